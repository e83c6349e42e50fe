/*
 * Edits the translations of one message. The constructor builds one LanguagePhraseForm per enabled
 * language, in name order, and binds each form to that language's phrase for the message. doOK
 * validates every modified form, then saves every modified form, and calls super.doOK only when
 * both passes succeed.
 */
package com.jalvolio.config.message;

import com.jalvolio.app.admin.language.LanguagePhraseForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import nextapp.echo2.app.Column;

class EditMessageDialog extends BaseDialog
{
	private List<LanguagePhraseForm> _forms = new ArrayList<LanguagePhraseForm>();
	
	EditMessageDialog(Message label, Message msg, BusinessObjectDefinition<? extends Persistent> anchor)
	{
		super(label, 850, 550, true, Buttons.OK_CANCEL);
		
		ObjectList<Language> languages = Language.select()
		                                         .where(Language.ENABLED.isTrue())
		                                         .orderBy(Language.NAME)
		                                         .execute();
		
		Column col = new Column();
		
		// The untranslated text is the key for each language's phrase, while the text translated
		// through that locale's TextManager for the current account gives the starting
		// translation.
		String fromPhrase = msg.getUnTranslatedText();
		ApplicationAccount customer = Application.getInstance().getApplicationAccount();
		
		for (Language language : languages)
		{
			Locale locale = language.getLocale();
			
			TextManager textMgr = TextManager.getInstance(locale, customer);
			String toPhrase = msg.getTranslatedText(textMgr);
			
			LanguagePhrase phrase = language.getOrCreateLanguagePhrase(fromPhrase, toPhrase);
			
			LanguagePhraseForm form = new LanguagePhraseForm(anchor);
			form.setPlain();
			// Inserts and updates trigger no follow-up action, and with the data actions removed,
			// saving is left to doOK.
			form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
			form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
			
			form.removeAllDataActions();
			form.setObject(phrase);
			form.setMode(FormMode.EDIT);
			
			col.add(form);
			_forms.add(form);
		}
		
		setContent(col);
	}
	
	@Override
	public void doOK()
	{
		// All modified forms are validated before any save, so one invalid form stops the whole
		// commit; unmodified forms are skipped in both passes.
		try
		{
			// Perform validation
			
			for (LanguagePhraseForm form : _forms)
			{
				if (form.isModified())
				{
					form.validateControls();
				}
			}
		}
		catch (ValidationException e)
		{
			new ErrorDialog(e).setVisible(true);
			return;
		}
		
		try
		{
			// Commit changes
			
			for (LanguagePhraseForm form : _forms)
			{
				if (form.isModified())
				{
					form.saveChanges();
				}
			}
		}
		catch (RMException e)
		{
			// A save failure shows the error and returns without calling super.doOK.
			new ErrorDialog(e).setVisible(true);
			return;
		}
		
		super.doOK();
	}
}
