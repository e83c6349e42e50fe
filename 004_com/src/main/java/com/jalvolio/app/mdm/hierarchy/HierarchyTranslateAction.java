/*
 * Adds a translate action to a hierarchy form. When the action fires, it lists the languages from
 * HierarchyTranslationManager as checkbox prompts in a dialog. Once the user confirms, it puts the
 * form into edit mode with only language controls editable and passes the chosen languages to the
 * form. It then registers a listener that closes the form when it is saved or cancelled. Firing
 * the action with no form attached throws RMRuntimeException.
 */
package com.jalvolio.app.mdm.hierarchy;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class HierarchyTranslateAction extends DataAction
{
	
	public HierarchyTranslateAction( BusinessObjectDefinition<?> definition)
	{
		super ( definition, MessageVSM.TRANSLATE, MessageVSM.TRANSLATE_TIP, null, false, true);
	}
	
	
	
	
	public void actionPerformed(ActionEvent e)
	{

		if ( getForm() != null	)
		{
		
		// One prompt is built per language, in list order, so the dialog shows exactly the
		// languages the manager returns.
		List<HierarchyTranslationManager.HierarchyTraslationLanguage> langs = HierarchyTranslationManager.getInstance().getTranslationLanguages();
		List<Message> prompts = new ArrayList<Message>();
		for ( final HierarchyTranslationManager.HierarchyTraslationLanguage lang : langs )
		{
			prompts.add(new Message( lang.getName()));			
		}
		
		// The checkbox control type lets the user pick any number of languages;
		// getSelectedCheckboxPrompt later returns the ticked prompts.
		PromptDialog d = new PromptDialog(MessageVSM.TRANSLATE, prompts, MessageVSM.SELECT_TRANSLATION_LANGUAGES, Buttons.OK_CANCEL, null, ControlType.CHECKBOX);
		d.addListener(  new DialogListener()
		{

			
			public void dialogClosed(BaseDialog  d)
			{
				// A cancelled dialog leaves the form untouched; only confirmation switches it into
				// translation mode.
				if ( !d.isCanceled() )
				{
					PromptDialog p = (PromptDialog)d;
					ArrayList<Message> selectedLangs = p.getSelectedCheckboxPrompt();
					
					setTranslateModes(selectedLangs);
					
				}
				
			}
			
			
		});
		
		d.setVisible(true);
		}
		else
			throw new RMRuntimeException();
	}
	
	
	private void setTranslateModes(ArrayList<Message> selectedLangs) 
	{
		// The cast assumes the action is attached to a HierarchyForm. Edit mode is set first so
		// the per-control modes below can narrow it.
		final HierarchyForm hForm = (HierarchyForm)getForm();		
		hForm.setMode(FormMode.EDIT);
		
		List<FormControl> ctrls = hForm.getControls();
		
		for ( FormControl ctrl : ctrls )
		{
			
			String attrName = ctrl.getAttribute().getName();
			// A control stays editable when the four characters before its last character are
			// "Lang". For example, "nameLang1" (length 9) gives substring(4,8) = "Lang". Every
			// other control is switched to VIEW, so only the translation fields can change.
			if ( attrName.length() >= 5 && "Lang".equals(attrName.substring(attrName.length() -5, attrName.length() -1)))
				continue;			
			ctrl.setMode(FormMode.VIEW);				
		}
		
		hForm.setFormForTranslations(selectedLangs);

		// Saving or cancelling closes the translation form; the other callbacks do nothing.
		hForm.addListener(new FormListener()
		{

			
			public void formSaved(BaseForm form)
			{
				form.close();

			}

			
			public void formObjectSet(BaseForm form)
			{
			}

			
			public void formCancelled(BaseForm form)
			{
				form.close();
			}

			
			public void formDeleted(BaseForm form)
			{
			}

			
			public void formReplaced(BaseForm oldForm, BaseForm newForm)
			{
			}

			
			public void formModeChanged(BaseForm form)
			{
			}
			
			public void formRelatedDataChanged(BaseForm form)
		    {
		    }
			
		});
		
	}
}
