/*
 * Provides the standard action that puts a form into edit mode, and on each state reset decides
 * from the form's mode, whether the form is dependent and whether a business object definition is
 * set, whether to show or enable itself before falling back to the inherited reset.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class EditAction extends DataAction {
   
	public EditAction(BusinessObjectDefinition<? extends Persistent> bod) {
		super(bod, Message.EDIT, Message.EDIT_THIS_OBJECTS
				.args(bod.getName()), BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"), false,
				true);
		setStandard(true);
	}

    /** Constructs the edit action */
	public EditAction(BusinessObjectDefinition<? extends Persistent> bod, Message text, Message description) {
		super(bod, text, description , BaseImage.getImage(
				ResourcePath.IMAGE_ICON, "edit"), false, true);
		setStandard(true);
	}

    /** Constructs the edit action */
	public EditAction() {
		super(Message.EDIT, Message.EDIT, BaseImage.getImage(
				ResourcePath.IMAGE_ICON, "edit"), false, true);
		setStandard(true);
	}

	/**
	 * Only switches the mode, so the action assumes a form is attached when it fires.
	 */
	public void actionPerformed(ActionEvent e) {
		getForm().setMode(FormMode.EDIT);
	}

	public void resetState() {
		BaseForm form = getForm();
        if (form != null) {
            // Without a definition, the enabled flag follows the mode alone: enabled only in VIEW.
            if (getBusinessObjectDefinition() == null) {
                switch (form.getMode()) {
                case VIEW:
                    setEnabled(true);
                    break;
                default:
                    setEnabled(false);
                    break;
                }
                // Returning here keeps the inherited reset from running over the enabled flag just
                // set.
                return;
            } else {
                // With a definition, the action hides in EDIT, in POPUP_LIST_CREATION and in VIEW
                // on a dependent form; any other case, or no form at all, goes to the inherited
                // reset.
                switch (form.getMode()) {
                case VIEW:
                    if (form.isDependent()) {
                        setVisible(false);
                        return;
                    }
                    break;
                case EDIT:
                case POPUP_LIST_CREATION:
                    setVisible(false);
                    return;
                default:
                    break;
                }
            }
        }

        super.resetState();
	}	
}
