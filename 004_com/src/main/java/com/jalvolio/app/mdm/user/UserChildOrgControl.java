/*
 * Popup control that opens a table of the user's business units, held as child organizations, for
 * editing. doPopup shows a message instead of opening while no organization is set. Otherwise it
 * opens UserChildOrgDialog around a UserChildOrgTable, whose add and remove actions change the
 * user's links directly.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.org.Organization;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupControl;

import java.util.List;

public class UserChildOrgControl extends PopupControl
{
	private ApplicationUser _user;
	private Organization _org;
	
	public UserChildOrgControl(ApplicationUser user, Organization org)
	{
		super(ControlType.POPUP_FORM, MessageVSM.BUSINESS_UNITS, false);
		_user = user;
		_org = org;
	}

	public void setOrganization(Organization org)
	{
		_org = org;
	}
	/**
	 * @see com.jalvolio.ui.form.control.Control#doPopup()
	 */
	public void doPopup()
	{
		// The org is only checked here, never passed to the dialog; setOrganization must be called
		// once the user's organization is known.
		if (_org == null)
		{
			new MessageDialog(Message.ERROR, MessageVSM.PLEASE_SET_ORGANIZATION_AND_SAVE, Buttons.OK).setVisible(true);
			return;
		}
        UserChildOrgDialog userChildOrgDialog = new UserChildOrgDialog(MessageVSM.BUSINESS_UNITS);
        userChildOrgDialog.addListener(new DialogListener()
        {
            // The dialog has only a Close button, so there is no cancel check; the user's current
            // list is reported after every close.
            public void dialogClosed(BaseDialog dialog)
            {
                List<Organization> userChildOrgs = ((UserChildOrgDialog)dialog).getSelectedUserChildOrgs();
                notifyPopupClosed(userChildOrgs);
            }
        });
        userChildOrgDialog.setVisible(true);
	}
	
    private final class UserChildOrgDialog extends BaseDialog
    { 
    	private UserChildOrgTable _userChildOrg; 
    	
        public UserChildOrgDialog(Message title)
        {
            super(title, 800, 400, true, Buttons.CLOSE);
            _userChildOrg = new UserChildOrgTable(_user);
            setContent(_userChildOrg);
        }
        
        private List<Organization> getSelectedUserChildOrgs()
        {
    		// Reads the list from the user, not the table, so it reflects links the actions have
    		// already committed.
    		return _user.getUserChildOrgsAsList();
    	}
    }
}
