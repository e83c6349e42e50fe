/*
 * Dissociates the table's selected business units, held as Organization rows, from a user once the
 * user confirms. actionPerformed opens an OK/Cancel dialog. On OK, doRemoveUserChildOrgs collects
 * the selected organizations and passes them to removeChildOrgs. removeChildOrgs deletes the
 * matching UserChildOrg links, writes a tracking entry, commits, then refreshes and syncs the
 * user. setUser is package-private and must run before the action fires; UserChildOrgTable calls
 * it when it adds this action.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.UserChildOrg;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

public class RemoveChildOrgsFromUserAction extends DataAction
{
	private ApplicationUser _user;
    
	void setUser(ApplicationUser user)
	{
		_user=user;
	}
	
	/**
     * Construct a RemoveChildOrgsFromUserAction.
     */
    public RemoveChildOrgsFromUserAction()
    {

    	super(Organization.DEFINITION,
    			Message.REMOVE, 
    			MessageVSM.DISSOCIATE_BUSINESS_UNITS_FROM_THIS_USER, 
    			BaseImage.getImage(ResourcePath.IMAGE_ICON, "remove"),
                false,
                false);
    }

    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e)
    {
        MessageDialog dialog = new MessageDialog(MessageVSM.REMOVE_BUSINESS_UNITS, MessageVSM.ARE_YOU_SURE_YOU_WANT_TO_DISSOCIATE_SELECTED_BUSINESS_UNITS_FROM_THIS_USER, Buttons.OK_CANCEL);
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d)
            {
                // Cancel skips the removal entirely.
                if (!d.isCanceled())
                {
                    doRemoveUserChildOrgs();
                }
            } 
        });
        
        dialog.setVisible(true);
    } 
    
    /**
     * Method to remove the selected child organizations from the user
     */
    private void doRemoveUserChildOrgs()
    {
        BaseTable table = getTable(); 
        // The list stays local and is passed as an argument, so nothing is kept between runs.
        ArrayList<Organization> childOrgsToRemove = new ArrayList<Organization>();
		List<Persistent> selected = getSelectedObjects();
		for (Persistent object : selected)
		{
			childOrgsToRemove.add((Organization) object);
		}
		
		try
		{ 
			// After success only the table is reloaded; the selection is not cleared here. A
			// PersistenceException shows an error dialog instead.
			removeChildOrgs(childOrgsToRemove);
            table.refresh();
		}
		catch (PersistenceException pe)
		{
			new ErrorDialog(pe).setVisible(true);
		}
	}
    
    private void removeChildOrgs(ArrayList<Organization> childOrgsToRemove) throws PersistenceException
    {
    	// Collect the ids of the child organizations to remove
    	List<Long> childOrgIds = new ArrayList<Long>();
    	for (Organization childOrg : childOrgsToRemove)
    	{
    		childOrgIds.add(childOrg.getId());
    	}
        // Only this user's links whose organization id is in the list match, so the same
        // organization stays linked to other users.
        ObjectList<UserChildOrg> userChildOrgs = UserChildOrg.select().where(UserChildOrg.USER.isEqualTo(_user).and(UserChildOrg.childOrg().id().isContainedIn(childOrgIds))).execute();
        
        // delete the matching user child org links
        for (UserChildOrg userChildOrg : userChildOrgs)
		{
			userChildOrg.delete();
		}
        
        _user.createTrackingForUser(MessageVSM.REMOVE_BUSINESS_UNITS, new ArrayList<Organization>(), childOrgsToRemove);
         
        // Commit precedes refresh, so the reloaded user, and the query UserChildOrgTable rebuilds
        // from it, no longer include the deleted links.
        PersistenceService.getInstance().commit();
        // refresh the user to reflect the removed child organizations
        _user.refresh();
 		// sync the user onto the domain object
        _user.sync();
	}

	

}
