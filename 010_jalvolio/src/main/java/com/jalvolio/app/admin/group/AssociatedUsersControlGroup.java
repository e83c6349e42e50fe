/*
 * Form section that lists the users assigned to a group, offering add and remove actions only in
 * edit mode. getQuery builds a user query for the shown group, filtered by row-level security.
 * setMode rebuilds the table's actions each time editing starts, so they point at the current
 * group.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.user.ApplicationUserTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;

public class AssociatedUsersControlGroup extends TableControlGroup
{

	AssociatedUsersControlGroup(BaseForm form)
    {
		
        super(form, Message.ASSIGNED_USERS, new ApplicationUserTable(), false);
    }

    @Override
    protected ObjectQuery<? extends Persistent> getQuery(Persistent object)
    {
        AdfGroup group = (AdfGroup) object;
        // A user counts as assigned either through an explicit group link or by having this
        // group's application group as primary. setDistinct keeps a user who matches both from
        // appearing twice.
        Expression where = ApplicationUser.applicationUserGroups().groupRef()
            .isEqualTo(group.getRef());

        // A group without an application group matches on explicit links alone.
        if (group.getApplicationGroup() != null)
        {
            String primaryAppGroupId = group.getApplicationGroup().getId();
            where = where.or(ApplicationUser.primaryApplicationGroup().id()
                             .isEqualTo(primaryAppGroupId));
        }

        ObjectQuery<ApplicationUser> query = ApplicationUser.DEFINITION.getRowLevelSecurity()
            .where(where).orderBy(ApplicationUser.DISPLAY_NAME);
        query.setDistinct(true);
        return query;
    }

    @Override
    protected Message getTitle(Persistent object)
    {
        return Message.ASSIGNED_USERS;
    }

    @Override
    public void setMode(FormMode mode) {
        super.setMode(mode);

        if (mode == FormMode.EDIT) {
            BaseTable table = getTable();
            // We may need to update the available options.
            table.removeAllDataActions();

            // The form object is a Group here, while both actions need its AdfGroup.
            Group group = (Group) getObject();
            AdfGroup adfGroup = group.getAdfGroup();

            AddUsersToGroupAction add = ComponentFactory.getInstance().createAddUsersToGroupAction();
            add.setGroup(adfGroup);
            // Each action is added only when its isAllowed check passes, so either one may be
            // absent from the table.
            if (add.isAllowed())
            {
                table.addDataAction(add);
            }

            RemoveUsersFromGroupAction remove = ComponentFactory.getInstance().createRemoveUsersFromGroupAction();
            remove.setGroup(adfGroup);
            if (remove.isAllowed()) {
                table.addDataAction(remove);
            }
        }
    }

}
