package com.jalvolio.app.user;

import com.jalvolio.app.admin.group.AddUsersToGroupAction;
import com.jalvolio.app.admin.group.GroupForm;
import com.jalvolio.app.admin.group.RemoveUsersFromGroupAction;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;

public class ApplicationUserTable extends BaseTable {

    public ApplicationUserTable() {
        super(ApplicationUser.DEFINITION);
        addColumn(ApplicationUser.DISPLAY_NAME, true);
        addColumn(ApplicationUser.USERNAME);
        addColumn(ApplicationUser.LAST_ACCESS_DATE);

        // Actions for adding users to a group and removing them are hidden in this table.
        getDataAction(AddUsersToGroupAction.class).setVisible(false);
        getDataAction(RemoveUsersFromGroupAction.class).setVisible(false);
    }

    /**
     * Creates the form; a form whose parent form is a group form is not
     * marked as dependent.
     * 
     * @param object object used in form.
     * @return form.
     */
    protected BaseForm createForm(Persistent object) {
        BaseForm form = super.createForm(object);
        BaseForm parentForm = form.getParentForm();
        // instanceof is false for null, so the null check here is redundant.
        if (parentForm != null && parentForm instanceof GroupForm) {
            form.setDependent(false);
        }
        return form;
    }

}
