/*
 * Lists application users in a table with display name, username and last access date columns, and
 * hides the add-to-group and remove-from-group data actions. Forms opened from the table are made
 * non-dependent when their parent form is a group form. For downloads, the stored
 * email-on-completion value is replaced by its display message.
 */
package com.jalvolio.app.user;

import com.jalvolio.app.admin.group.AddUsersToGroupAction;
import com.jalvolio.app.admin.group.GroupForm;
import com.jalvolio.app.admin.group.RemoveUsersFromGroupAction;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.general.SendEmailOnJobCompletionPreference;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;

public class ApplicationUserTable extends BaseTable
{
    public ApplicationUserTable()
    {
        super(ApplicationUser.DEFINITION);
        addColumn(ApplicationUser.DISPLAY_NAME, true);
        addColumn(ApplicationUser.USERNAME);
        addColumn(ApplicationUser.LAST_ACCESS_DATE);
        // Only the no-argument constructor hides these two group actions.
        getDataAction(AddUsersToGroupAction.class).setVisible(false);
        getDataAction(RemoveUsersFromGroupAction.class).setVisible(false);
    }

    /**
     * Unlike the no-argument constructor, this one adds no columns and hides no data actions.
     */
    protected ApplicationUserTable(int pageSize)
    {
        super(ApplicationUser.DEFINITION, pageSize);
    }

    @Override
    protected BaseForm createForm(Persistent object)
    {
        BaseForm form = super.createForm(object);
        BaseForm parentForm = form.getParentForm();
        // Only forms whose parent is a GroupForm get setDependent(false). Every other form keeps
        // whatever the base class created.
        if (parentForm != null && parentForm instanceof GroupForm)
        {
            form.setDependent(false);
        }
        return form;
    }

    @Override
    protected Object getUnmappedAttributeValueForDownload(Persistent object, Attribute attribute, Object value)
    {
        // Only a String value of the email-on-completion attribute is translated. Other
        // attributes, and non-String values such as null, are returned unchanged.
        if (ApplicationUser.SEND_EMAIL_ON_COMPLETION_STATUS.equals(attribute))
        {
            if (value instanceof String)
            {
                return SendEmailOnJobCompletionPreference.getDisplayMessage((String) value); // Show the display message instead of the stored value
            }
        }
        return value;
    }
}
