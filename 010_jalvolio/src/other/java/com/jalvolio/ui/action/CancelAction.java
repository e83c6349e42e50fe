package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The cancel action subclass.
 */
public final class CancelAction extends DataAction
{
	/**
	 * The constructor.
	 */
	public CancelAction()
	{
		// The same image is used for both constructors so cancel looks identical with or without a
		// definition.
		super(Message.CANCEL, Message.CANCEL_CHANGES, BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"), false, true);
	}
	
	
	/**
	 * If you set the businessObjectDefinion, this is "allowed" based on whether the edit is allowed.
	 * Otherwise, this is always displayed.
	 * @param bod The business object definition of the cancel button.
	 */
	public CancelAction(BusinessObjectDefinition<? extends Persistent> bod)
	{
		super(bod, Message.CANCEL, Message.CANCEL_CHANGES, BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"), false, true);
	}
	
	
	/**
	 * This simply invokes the form's cancel changes.
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		getForm().cancelChanges();
	}

	
	/**
	 * whether the cancel button is visible or not based on the 
	 * form mode.
	 */
	@Override
	public void resetState()
	{
		BaseForm form = getForm();
		if(form != null)
		{
			// View mode hides cancel. Edit and popup-list creation show and enable it. Other modes
			// leave the state as it is.
			switch(form.getMode())
			{
				case VIEW:
					setVisible(false);
					break;
					
				case EDIT:
				case POPUP_LIST_CREATION:
					setVisible(true);
					setEnabled(true);
					break;
					
				default:
					// nothing to do...
					break;
			}
		}
	}
	
	
	/**
	 * Is cancel allowed?  It is allowed if explicitly allowed, or if editing
	 * the business object definition is allowed.
	 */
	public boolean isAllowed()
	{
		// An explicitly allowed cancel skips the permission check. Without a definition, cancel is
		// always allowed.
		if(_explicitlyAllowed)
		{
			return true;
		}
		else if(getBusinessObjectDefinition() != null)
		{
			// Cancel is permitted exactly when editing the definition is permitted, since cancel
			// only matters during an edit.
			return getBusinessObjectDefinition().createEditAction().isAllowed();
		}
		else
		{
			return true;
		}
	}
}
