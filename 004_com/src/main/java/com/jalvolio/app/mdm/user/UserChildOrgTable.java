/*
 * Organization table limited to one user's child organizations, offering only add and remove
 * actions. Each action is added only when isAllowed returns true, and is given the user first.
 * refresh reapplies the user's query so that added or removed rows appear.
 */
package com.jalvolio.app.mdm.user;

import com.jalvolio.app.gateway.org.OrganizationTable;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.UserChildOrg;
import com.jalvolio.ui.table.TableMode;

public class UserChildOrgTable extends OrganizationTable
{
	private ApplicationUser _user;
	
	public UserChildOrgTable(ApplicationUser user)
	{
		super();
		_user = user;
		setMode(TableMode.FORM_ADD_REMOVE);
		setQueriesVisible(false);
        setAdvanceSearchLinkVisible(false);
        
       	removeAllDataActions();
       	
        // Add in the add child orgs data action
        AddChildOrgsToUserAction add = UserChildOrg.DEFINITION.createDataAction(AddChildOrgsToUserAction.class);
        if (add.isAllowed())
        {
        	add.setUser(_user);
        	addDataAction(add);
        }
        
        // Add in the remove child orgs data action
        RemoveChildOrgsFromUserAction remove = UserChildOrg.DEFINITION.createDataAction(RemoveChildOrgsFromUserAction.class);
        if (remove.isAllowed())
        {
        	remove.setUser(_user);
        	addDataAction(remove);
        }
        
        // Row-level security is set before the first query so only this user's organizations are
        // listed.
        setRowLevelSecurity(_user.getUserChildOrgsQuery());
    	executeDefaultQuery();
	}
	/**
	 * @see com.jalvolio.ui.table.BaseTable#refresh()
	 */

	public void refresh()
	{
		// The query is rebuilt from the user on each refresh, after the actions have changed its
		// links.
		setRowLevelSecurity(_user.getUserChildOrgsQuery());
    	super.refresh();
	}
}
