package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.form.PlainForm;

/**
 * Form that creates a new group or role beneath the matching root.
 */
public class CreateNewGroupForm extends PlainForm
{
    private Group.GroupType _type = Group.GroupType.GROUP;

    public CreateNewGroupForm(Group.GroupType type)
    {
        super(AdfGroup.DEFINITION);
        _type = type;
        addGroup(Message.GENERAL, 1);
        addControl(AdfGroup.NAME);
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException, RMException
    {
        validateControls();
        validateObject();
        AdfGroup group = AdfGroup.DEFINITION.newInstance();
        applyControlValues(group);
        createGroup(group);
        setObject(group);
        doPostSaveChanges(false);
    }

    @Override
    protected void validateObject() throws ValidationException
    {
        String groupName = getControl(AdfGroup.NAME).getValue().toString();
        // make sure we have no other objects with the same name
        if (!AdfGroup.select().where(AdfGroup.NAME.isEqualTo(groupName)).execute().isEmpty()) {
            throw new ValidationException(Message.THE_IS_ALREADY_IN_USE.args(groupName));
        }
    }

    protected void applyControlValues(AdfGroup group) throws ValidationException
    {
        super.applyChanges(group);
    }

    private void createGroup(AdfGroup newGroup) throws RMException
    {
        AdfGroup root = null;
        switch (_type) {
        case GROUP:
            root = GroupManager.getInstance().getGroupRoot();
            root.addChildren(newGroup);
            newGroup.setRowLevelSecurityInferred(false);
            // The ref is made unique with the current time in milliseconds. Two creations within
            // the same millisecond would get the same ref.
            newGroup.setRef("Default.Root." + System.currentTimeMillis());
            // create or look up the matching application group
            ApplicationGroup appGroup = newGroup.createOrSelectAppGroup(newGroup.getName());
            if (appGroup != null) {
                // save first so the generated id can be used as the group short name
                // The first save assigns the id, and the second save stores that id as the short
                // name. Swapping these two saves would store a short name taken before any id
                // exists. On failure the group is already attached to the root but not committed,
                // so the error is passed on (the dialog shows it) and saveChanges stops before
                // setObject.
                PersistenceService.getInstance().saveOrUpdate(appGroup);

                appGroup.setGroupShortName(appGroup.getId());
                PersistenceService.getInstance().saveOrUpdate(appGroup);

                newGroup.setApplicationGroup(appGroup);
                newGroup.commit();
            }
            else {
                // abort without committing the new group; the dialog shows the error
                throw new RMException(Message.ERROR_OCCURRED_WHEN_CLONING_GROUP);
            }
            break;
        case ROLE:
            root = GroupManager.getInstance().getRoleRoot();
            root.addChildren(newGroup);
            newGroup.setRowLevelSecurityInferred(false);
            newGroup.setRef("Roles.Root." + System.currentTimeMillis());
            newGroup.commit();
            break;
        default: throw new RMRuntimeException();
        }
    }
}
