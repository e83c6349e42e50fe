/*
 * Table of user-to-group links that shows, for each row, the linked user's display name and
 * username.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.ui.table.BaseTable;

public class ApplicationUserGroupTable extends BaseTable
{
    public ApplicationUserGroupTable()
    {
        super(ApplicationUserGroup.DEFINITION);

        addColumn(ApplicationUserGroup.user().displayName());
        addColumn(ApplicationUserGroup.user().username());
    }
}
