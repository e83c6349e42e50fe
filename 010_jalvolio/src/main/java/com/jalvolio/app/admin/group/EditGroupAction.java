/*
 * Decides whether the group edit action is enabled. In view mode the decision depends on the shown
 * group and on whether the user-roles edit action is allowed; in any other mode the base class
 * decides.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.user.EditRolesAction;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.form.FormMode;

public class EditGroupAction extends EditAction
{
    /**
     * Default constructor
     */
    public EditGroupAction()
    {
        super(AdfGroup.DEFINITION);
        
        setAllowed();
    }

    @Override
    public void resetState()
    {
        if(getForm() != null && getForm().getMode() == FormMode.VIEW)
        {
            Group g = (Group)getForm().getObject();
            boolean enabled = false;
            
            // Groups that are default groups, customer groups or not grantable keep the action
            // disabled, and no roles action is created for them.
            if(g.isGrantable() && !g.isDefault() && !g.isCustomerGroup())
            {
                EditRolesAction a = 
                    ApplicationUser.DEFINITION.createDataAction(EditRolesAction.class);
                
                enabled = a.isAllowed();
            }
            
            setEnabled(enabled);
        }
        else
        {
            super.resetState();
        }
    }
}
