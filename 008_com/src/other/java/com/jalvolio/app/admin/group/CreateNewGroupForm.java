/*
 * Creates a new security group or role from a one-field name form and attaches it under the group
 * root or the role root, according to the type given to the constructor. saveChanges validates the
 * controls and checks that the name is unused, builds a fresh AdfGroup from its definition, copies
 * the control values into it and then hands it to createGroup, which commits it. In the group case
 * an application group is also created or selected and linked before the commit. afterCommit then
 * runs the post-save processing, and getAdfGroup exposes the committed result.
 */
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
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.PlainForm;

import org.springframework.transaction.annotation.Transactional;

/**
 * Form that creates a new group or role under the matching root.
 *
 */
public class CreateNewGroupForm extends PlainForm
{
    /**
     * The constructor always overwrites this default with the type it is given.
     */
    private Group.GroupType _type = Group.GroupType.GROUP;
    /**
     * Set only after the new group has been committed in createGroup.
     */
    private AdfGroup _adfGroup;


    public CreateNewGroupForm(Group.GroupType type)
    {
        super(AdfGroup.DEFINITION);
        _type = type;

        //groups
        addGroup(Message.GENERAL, 1);
        // The form shows a single control, the name, under the general section.
        addControl(AdfGroup.NAME);
    }


    @Override
    @Transactional(rollbackFor = Throwable.class)
    public void saveChanges() throws ValidationException, PersistenceException, RMException
    {
        // The controls are validated before the uniqueness query, so that query reads a value that
        // has already passed control validation.
        validateControls();
        validateObject();
        AdfGroup group = (AdfGroup) AdfGroup.DEFINITION.newInstance();
        applyControlValues(group);
        createGroup(group);
        setObject(group);
        _lastAction = BaseForm.LastAction.SAVED;
    }


    @Override
    protected boolean isUpdating()
    {
        // Always false, so every save of this form is treated as a creation and never as an edit
        // of an existing group.
        return false;
    }


    @Override
    protected void validateObject() throws ValidationException
    {
        // The query does not filter by root, so a new role cannot reuse the name of an existing
        // group, and a new group cannot reuse the name of an existing role.
        String groupName = getControl(AdfGroup.NAME).getValue().toString();
        if (!AdfGroup.select().where(AdfGroup.NAME.isEqualTo(groupName)).execute().isEmpty())
        {
            throw new ValidationException(Message.THE_IS_ALREADY_IN_USE.args(groupName));
        }
    }


    protected void applyControlValues(AdfGroup group) throws ValidationException
    {
        // Delegates to the inherited applyChanges so that the control values land on the new,
        // uncommitted group.
        super.applyChanges(group);
    }


    private void createGroup(AdfGroup newGroup)
    {
        AdfGroup root = null;

        switch (_type)
        {
        case GROUP:
            root = GroupManager.getInstance().getGroupRoot();
            root.addChildren(newGroup);
            newGroup.setRowLevelSecurityInferred(false);
            // The ref is the group-root prefix followed by the current time in milliseconds.
            newGroup.setRef("Default.Root." + System.currentTimeMillis());

            // create or reuse the application group and store its id as short name
            ApplicationGroup appGroup = newGroup.createOrSelectAppGroup(newGroup.getName());
            // A null application group stops creation with an exception, so the save is rolled
            // back and nothing is committed.
            if (appGroup != null)
            {
                try
                {
                    // The first save comes before getId is read, and the second save stores the
                    // short name copied from that id.
                    PersistenceService.getInstance().saveOrUpdate(appGroup);
                    appGroup.setGroupShortName(appGroup.getId());
                    PersistenceService.getInstance().saveOrUpdate(appGroup);
                }
                catch (PersistenceException e)
                {
                    // On a persistence failure the error is shown and an exception aborts the save
                    // without committing.
                    new ErrorDialog(e).setVisible(true);
                    throw new RMRuntimeException();
                }
                newGroup.setApplicationGroup(appGroup);

                // The commit happens only after the application group has been linked.
                newGroup.commit();
                _adfGroup = newGroup;
            }
            else
            {
                new MessageDialog(Message.ERROR, Message.ERROR_OCCURRED_WHEN_CLONING_GROUP, Buttons.OK).setVisible(true);
                throw new RMRuntimeException();
            }
            break;
        // Roles get no application group; they are only attached, given a role-root ref and
        // committed.
        case ROLE:
            root = GroupManager.getInstance().getRoleRoot();
            root.addChildren(newGroup);
            newGroup.setRowLevelSecurityInferred(false);
            newGroup.setRef("Roles.Root." + System.currentTimeMillis());
            
            newGroup.commit();
            _adfGroup = newGroup;
            break;
        default:
            // Any type other than GROUP or ROLE aborts the save without committing.
            throw new RMRuntimeException();
        }
    }
    
    @Override
    public void afterCommit()
    {
        super.afterCommit();
        // Post-save processing runs only after the superclass has finished its own afterCommit
        // handling.
        doPostSaveProcessing();
    }
    
    /**
     * Returns null until a create succeeds, and also after a failed create.
     */
    public AdfGroup getAdfGroup()
    {
        return _adfGroup;
    }
}
