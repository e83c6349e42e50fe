/*
 * Form control for editing which groups or roles of one suite application are assigned. doPopup
 * copies the control's current value into a DefaultObjectList and opens AssociatedGroupsDialog
 * around an associated-groups control in edit mode. On OK, the dialog's list goes to
 * notifyPopupClosed.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.PopupControl;

import java.util.List;

class SuiteApplicationGroupsControl extends PopupControl
{
	private SuiteApplication _app;
	private Group.GroupType _groupType;
	
	SuiteApplicationGroupsControl(SuiteApplication app, Group.GroupType groupType)
	{
        super(ControlType.POPUP_FORM, getLabel(groupType), false);
        _app = app;
        _groupType = groupType;
	}
	
	/**
	 * Maps the group type to its label; any type other than GROUP or ROLE throws
	 * RMRuntimeException, so the constructor fails for it.
	 */
	private static Message getLabel(Group.GroupType groupType)
	{
		switch (groupType)
		{
			case GROUP:
				return Message.ASSIGNED_GROUPS;
			case ROLE:
				return Message.ASSIGNED_ROLES;
		}
		throw new RMRuntimeException();
	}

	/**
	 * @see com.jalvolio.ui.form.control.Control#doPopup()
	 */
	public void doPopup()
	{
    	DefaultObjectList<Group> currentValue = null;
    	// A null value is passed on as null rather than wrapped in a list.
    	if (getValue() != null)
    	{
    		currentValue = new DefaultObjectList<Group>((List<Group>) getValue());
    	}
        AssociatedGroupsDialog dialog = new AssociatedGroupsDialog(_app, getLabel(), _groupType, currentValue);
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
            	   if (!d.isCanceled())
                   {
            		    List<Group> groups = ((AssociatedGroupsDialog)d).getSelectedGroups();
                        notifyPopupClosed(groups);
                    }
            }
        });
        dialog.setVisible(true);
	}
	
    private static final class AssociatedGroupsDialog extends BaseDialog
    {
    	private GatewayAssociatedGroupsControl _groups;
    	
    	private AssociatedGroupsDialog(SuiteApplication app, Message title, Group.GroupType groupType, List<Group> value)
    	{
			super(title, 900, 500, true, Buttons.OK_CANCEL);
			// OK takes the assigned list as it stands, no row of it needs to be selected
			setEnforceRowSelection(false);
			
	        // The factory result is cast, so for this group type the factory must return a
	        // GatewayAssociatedGroupsControl or a ClassCastException follows.
	        _groups = (GatewayAssociatedGroupsControl) ComponentFactory.getInstance().createAssociatedGroupsControl(groupType, app.getUser());
	        _groups.setApplication(app);
	        _groups.setValue(value);
	        _groups.setMode(FormMode.EDIT);
	        setContent(_groups);
		}
    	
    	
    	/**
    	 * Returns the edited control value, which OK passes to notifyPopupClosed.
    	 */
    	private List<Group> getSelectedGroups()
    	{
    		return (List<Group>) _groups.getValue();
    	}
    }
}
