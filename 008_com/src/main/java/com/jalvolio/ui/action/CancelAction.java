package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * <p>Default data object cancel form action implementation.</p>
 *
 */
public final class CancelAction extends DataAction
{
    public CancelAction()
    {
        super(Message.CANCEL, Message.CANCEL_CHANGES, BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"), false, true);
    }

    public CancelAction(BusinessObjectDefinition<? extends Persistent> bod)
    {
        super(bod, Message.CANCEL, Message.CANCEL_CHANGES, BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"), false, true);
    }

    public void actionPerformed(ActionEvent e)
    {
        // This assumes a form is attached; unlike resetState, there is no null check here.
        getForm().cancelChanges();
    }

    /**
     * Sets the states of the action.
     */
    @SuppressWarnings("incomplete-switch")
    public void resetState()
    {
        BaseForm form = getForm();
        if (form != null)
        {
            // Only VIEW, EDIT and POPUP_LIST_CREATION are handled; other modes leave the
            // visibility and enabled state unchanged.
            switch (form.getMode())
            {
                case VIEW:
                {
                    // In view mode there is nothing to cancel, so the action is hidden.
                    setVisible(false);
                    break;
                }
                case EDIT        :
                case POPUP_LIST_CREATION:
                {
                    setVisible(true);
                    setEnabled(true);
                    break;
                }
            }
        }
    }
    
    /**
     * @see com.jalvolio.ui.action.DataAction#isAllowed()
     */
    public boolean isAllowed()
    {
        // If explicitly allowed or no BOD is associated with it, return true
        if (_explicitlyAllowed)
        {
            return true;
        }
        else if (getBusinessObjectDefinition() != null)
        {
            // Return whether actual action is allowed to determine allowed state of this action
            return (getBusinessObjectDefinition().createEditAction().isAllowed());
        }
        
        // With no business object definition there is nothing to restrict, so the action is
        // permitted.
        return true;
    }
}
