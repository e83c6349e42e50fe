package com.jalvolio.app.admin.group;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
import com.ibm.melnenix.tx.synchronization.BeforeTransactionalCreationAspect;
import com.ibm.melnenix.tx.synchronization.RegistersTransactionalCallbackAspect;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import org.aspectj.lang.JoinPoint;
import org.aspectj.runtime.reflect.Factory;
import org.springframework.transaction.annotation.Transactional;
import org.springframework.transaction.aspectj.AbstractTransactionAspect;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;

/**
 * 
 * This is the table under the Groups branch in the tree. It shows all
 * groups/roles. The first column shows the name only.
 * 
 */

public class GroupTable extends BaseTable
{
    /**
     * Dialog for creating a new group or role; the form is closed once the
     * transaction has committed.
     */
    static class GroupFormDialog extends FormDialog implements AfterCommitSynchronizationTask {
        /**
         * Static join point for doOK, filled in by ajc$preClinit during class initialisation.
         */
        private static JoinPoint.StaticPart ajc$tjp_0;

        static {
            // Must run before any doOK call, since the transaction advice receives ajc$tjp_0.
            ajc$preClinit();
        }

        GroupFormDialog(BaseForm form, Buttons buttons) {
            super(form, buttons, true);
        }

        @Override
        public void closeFormAfterCancel(BaseForm form) {
            // The form is closed before the base class handles the cancel.
            form.close();
            super.closeFormAfterCancel(form);
        }

        @Override
        public void closeFormAfterSave(BaseForm form) {
            // The form is closed before the base class handles the save.
            form.close();
            super.closeFormAfterSave(form);
        }

        /**
         * Runs the save through the transaction aspect; the actual work is done in doOK_aroundBody0.
         */
        @Override
        @Transactional(rollbackFor = Throwable.class)
        public void doOK() {
            // Runs before the transaction starts, ahead of the around advice.
            BeforeTransactionalCreationAspect.aspectOf()
                    .ajc$before$com_ibm_melnenix_tx_synchronization_BeforeTransactionalCreationAspect$1$7a77242b(this);
            AbstractTransactionAspect aspect = AnnotationTransactionAspect.aspectOf();
            Object[] args = new Object[1];
            args[0] = this;
            // The transaction advice opens the transaction and invokes doOK_aroundBody0 through
            // the closure; it rolls back on any Throwable.
            aspect.ajc$around$org_springframework_transaction_aspectj_AbstractTransactionAspect$1$2a73e96c(this,
                    new GroupTable$GroupFormDialog$AjcClosure1(args), ajc$tjp_0);
        }

        @Override
        public void doCancel() {
            closeFormAfterCancel(getForm());
        }

        /**
         * Called after the transaction has committed.
         */
        public void afterCommit() {
            // The form is closed only when it holds an object, so a save that produced none leaves
            // the dialog open.
            BaseForm form = getForm();
            if (form.getObject() != null) {
                closeFormAfterSave(form);
            }
        }

        /**
         * Transactional body of doOK. Every exit path reports to the callback aspect:
         * afterReturning on a normal or early return, afterThrowing before a rethrow.
         */
        static final void doOK_aroundBody0(GroupFormDialog dialog) {
            try {
                RegistersTransactionalCallbackAspect.aspectOf()
                        .ajc$before$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$1$613f5f03(dialog);
                BaseForm form = dialog.getForm();
                AdfGroup group;

                try {
                    form.saveChanges();
                    group = ((CreateNewGroupForm)dialog.getForm()).getAdfGroup();
                } catch (RMException e) {
                    // A failed save shows an error and returns normally, so no exception reaches
                    // the transaction advice.
                    new ErrorDialog(e).setVisible(true);
                    RegistersTransactionalCallbackAspect.aspectOf()
                            .ajc$afterReturning$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$2$7a77242b(dialog,
                            null);
                    return;
                }

                //when a new group is created - we create a tracking entry
                try {
                    // A null comment is passed because creation prompts for none.
                    ConfigurationTracking tracking = ConfigurationTracking.createTrackingForGroupOrRole(group,null);
                    tracking.setCategory(ConfigurationTracking.CATEGORY_CREATE);
                    tracking.saveOrUpdate();
                } catch (Exception e) {
                    // Tracking failures are only logged, so the new group is still kept.
                    s_log.error(e);
                }
                RegistersTransactionalCallbackAspect.aspectOf()
                        .ajc$afterReturning$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$2$7a77242b(dialog,
                        null);
            } catch (Throwable e) {
                RegistersTransactionalCallbackAspect.aspectOf()
                        .ajc$afterThrowing$com_ibm_melnenix_tx_synchronization_RegistersTransactionalCallbackAspect$3$7a77242b(dialog,
                        e);
                // Rethrown so the transaction advice can roll back.
                throw e;
            }
        }

        /**
         * Builds the static join point describing doOK for the transaction advice.
         */
        private static void ajc$preClinit() {
            Factory factory = new Factory("GroupTable.java", GroupFormDialog.class);
            ajc$tjp_0 = factory.makeSJP("method-execution",
                    factory.makeMethodSig("1-doOK-com.jalvolio.app.admin.group.GroupTable$GroupFormDialog----void-"),
                    398);
        }
    }

    private static final Logger s_log = Logger.getLogger(GroupTable.class.getName());

    private GroupSubModuleRoot _parent;
    private Group.GroupType _type;

    //holds the text entered as comment while deleting the group
    private String _configurationCommentForTracking = null;

    //controls whether the comment prompt should be displayed or not
    //before deleting the group
    private boolean _shouldDisplayCommentPromptForTracking = true;

    /**
     * Without a type, getTrackingComponentType falls back to the role value.
     */
    public GroupTable() {
        super(AdfGroup.DEFINITION);

        addColumn(AdfGroup.NAME, true);
        // This table cannot create new rows through the standard insert action.
        removeInsertAction();
    }

    public GroupTable(Group.GroupType type) {
        // No parent is given, so doDelete will throw until setParent is called.
        this(null, type);
    }

    public void setParent(GroupSubModuleRoot parent)
    {
        _parent = parent;
    }

    /**
     * Define this with a parent. If the parent is defined
     * only a single row can be selected.
     */
    public GroupTable(GroupSubModuleRoot parent, Group.GroupType type)
    {
        super(AdfGroup.DEFINITION);

        _parent = parent;
        _type = type;

        //set appropriate data on the tracking action
        DataAction tracking = getDataAction( ConfigurationTrackingAction.class );

        // The action may not exist yet; addNonStandardDataActionsToRight also sets the query when
        // it adds the action.
        if(tracking != null)
            ((ConfigurationTrackingAction)tracking).setTrackingQuery(getTrackingQuery());

        switch (type){
            case GROUP:
                setBusinessObjectName(Message.GROUP);
                setBusinessObjectPlural(Message.GROUPS);
                getInsertDataAction().setDescription(Message.CREATE_A_NEW_OBJECTS.args(Message.GROUP));
                setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "group24"));
                break;

            case ROLE:
                setBusinessObjectName(Message.ROLE);
                setBusinessObjectPlural(Message.ROLES);
                getInsertDataAction().setDescription(Message.CREATE_A_NEW_OBJECTS.args(Message.ROLE));
                setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "role24"));
                break;

            default:
                // Only GROUP and ROLE are accepted; any other type fails construction.
                throw new RMRuntimeException();
        }

        addColumn(AdfGroup.NAME, true);

        // With a parent, only one row can be selected.
        if(parent != null)
        {
            setMultiSelectMode(false);
        }

        setOptionsVisible(false);
    }


    /**
     * Override to add additional tracking action if necessary.
     */
    @Override
    protected void addNonStandardDataActionsToRight() {
        super.addNonStandardDataActionsToRight();

        if (shouldAddTrackingAction()) {
            ConfigurationTrackingAction trackingAction = new ConfigurationTrackingAction();
            trackingAction.setTrackingQuery(getTrackingQuery());
            addDataAction(trackingAction);
        }
    }

    /**
     * Override this if tracking is displayed for this group or role
     * @return - true if the tracking button should be displayed in the
     * group and role tables - false otherwise - defaults to true
     */
    protected boolean shouldAddTrackingAction() {
        return true;
    }

    /**
     * override if change tracking should be turned off
     * @return - true if change tracking should be enabled for this group or role - false otherwise - defaults to true
     */
    protected boolean shouldEnableTracking() {
        return true;
    }

    /**
     * @return - a query that will be passed into the tracking form dialog
     */
    protected ObjectQuery<ConfigurationTracking> getTrackingQuery() {
        ObjectQuery<ConfigurationTracking> query = null;

        // Newest entries come first, because IDs are sorted in descending order.
        query = ConfigurationTracking.select()
                .and( ConfigurationTracking.TABLE.isContainedIn( getTableNames() ) )
                .and( ConfigurationTracking.COMPONENT_TYPE.isEqualTo( getTrackingComponentType() ) )
                .orderBy( ConfigurationTracking.ID, SortDirection.DESCENDING );

        return query;
    }

    /**
     * @return - the names of all of the table names that the tracking query that uses this for the where clause should contain
     */
    protected List<String> getTableNames() {
        List<String> tableNames = new ArrayList<String>();
        tableNames.add( AdfGroup.DEFINITION.getTableMapping() );
        return tableNames;
    }

    /**
     * @return - the component type that the tracking query should search for, group or role
     */
    private String getTrackingComponentType() {
        // Anything other than GROUP, including a null type, is tracked as a role.
        if( _type != null && _type.equals( Group.GroupType.GROUP ) ){
            return Message.GROUP.getUnTranslatedText();
        }
        else{
            return Message.ROLE.getUnTranslatedText();
        }
    }

    /**
     * Perform any pre-work required before a delete: make sure the group is not a base
     * type and there are no users in the group.
     */
    @Override
    public void doPromptDelete() {

        Group group = (Group) getSelectedObject();
        if (group != null){
            // Base groups are refused with a message and never reach the delete prompt.
            if (group.isBase()){
                MessageDialog dlg = new MessageDialog(Message.DELETE_OBJECT.args(group.getTypeName()),
                        Message.SORRY_BUT_THIS_IS_A_BASE_OBJECT_AND_CAN_NOT_BE_DELETED.args(group.getTypeName().toLowerCase()),
                        Buttons.CLOSE);
                dlg.setVisible(true);
            }
            else {
                int count = group.getUsers().size();
                // The delete is offered only when the group has no users.
                if (count > 0){
                    MessageDialog dlg = new MessageDialog(Message.DELETE_OBJECT.args(group.getTypeName()),
                            Message.YOU_MUST_REMOVE_ALL_USERS_FROM_THIS_TYPE_BEFORE_IT_CAN_BE_DELETED.args(group.getTypeName()
                            .toLowerCase()), Buttons.CLOSE);
                    dlg.setVisible(true);
                }
                else{
                    super.doPromptDelete();
                }
            }
        }
    }

    /**
     * Brings up a comment dialog for tracking purposes, if configured, before deleting.
     */
    protected void promptCommentDialogForDelete(){

        // When no prompt is configured, the delete goes ahead with a null comment.
        if( ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt() ){
            final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();

            DialogListener listener = new DialogListener(){

                public void dialogClosed(BaseDialog baseDialog) {
                    // A cancelled comment dialog aborts the delete.
                    if( !baseDialog.isCanceled() ){
                        completeDelete(promptDialog.getEnteredText() );
                    }
                }
            };

            promptDialog.addListener(listener);

            promptDialog.setVisible(true);
        }
        else {
           completeDelete(null);
        }
    }

    /**
     * Finish the delete after the comment dialog is displayed
     *
     * @param configurationComment - the comment text entered from the dialog
     */
    private void completeDelete( String configurationComment ) {
        try {
            // The flag is cleared so the doDelete call below deletes instead of prompting again.
            _shouldDisplayCommentPromptForTracking = false;
            _configurationCommentForTracking = configurationComment;
            doDelete();
        } catch (Exception e) {
            new ErrorDialog(e).setVisible(true);
            s_log.error(e);
        }
    }

    /**
     * Deletes the selected group, asking for a tracking comment first.
     *
     * @see com.jalvolio.ui.table.BaseTable#doDelete()
     */
    @Override
    public void doDelete() throws ValidationException, PersistenceException {
        // A delete needs a parent to refresh afterwards.
        if (_parent == null)
        {
            throw new RMRuntimeException();
        }

        //get a comment from the user first
        if( _shouldDisplayCommentPromptForTracking ){
            _configurationCommentForTracking = null;
            promptCommentDialogForDelete();
            return;
        }

        Group group = (Group)getSelectedObject();

        try {
            AdfGroup adfGroup = AdfGroup.findByKey(group.getId());
            adfGroup.delete();

            // The delete is committed before the in-memory group is removed and before tracking is
            // recorded.
            PersistenceService.getInstance().commit();

            GroupManager.getInstance().removeGroup(group);

            // Tracking is committed separately, so a failure here leaves the delete in place.
            try {
                // Create a record of the deletion of this group or role
                ConfigurationTracking tracking = ConfigurationTracking.createTrackingForGroupOrRole(adfGroup,
                        _configurationCommentForTracking);
                tracking.setCategory(ConfigurationTracking.CATEGORY_DELETE);
                tracking.commit();
            } catch (Exception e) {
                // The deletion is already committed at this point.
                s_log.error(e);
            }

            // The state is reset so the next delete prompts again. An exception thrown earlier
            // skips this reset.
            _shouldDisplayCommentPromptForTracking = true;
            _configurationCommentForTracking = null;

            //refresh the parent so the deleted group is no longer shown
            _parent.refresh();
            _parent.setSelected();

        } catch (NoSuchObjectException e) {
            // this should not happen
            throw new RuntimeException(e);
        }
    }


	@Override
    public BaseForm doInsert() {

        //set the title based on the type
        Message title = Message.CREATE_NEW_ROLE;
        // Any type other than GROUP gets the role title.
        if (_type == Group.GroupType.GROUP){
            title = Message.CREATE_NEW_GROUP;
        }

        //create a new group form dialog
        final CreateNewGroupForm groupForm = ComponentFactory.getInstance().createNewGroupForm(_type);
        GroupFormDialog dialog = new GroupFormDialog(groupForm, Buttons.OK_CANCEL);
        // The form's own cancel action is hidden, so the dialog's Cancel button is the only way
        // out.
        groupForm.getCancelAction().setVisible( false );
        dialog.setTitle(title);
        dialog.addListener(new DialogListener(){

            public void dialogClosed(BaseDialog d) {
                // After a successful save, the tree is reloaded and the new group's node is
                // selected by its name.
                if (!d.isCanceled()){
                    AdfGroup group = (AdfGroup)groupForm.getObject();
                    _parent.refresh();
                    _parent.getChild( new Message(group.getName()) ).setSelected();
                }
            }
        });

        //display dialog
        dialog.setVisible(true);
        // Returns null because the dialog shows the form itself.
        return null;
    }

    @Override
	protected Persistent getObjectForEditing(int row) throws PersistenceException{
        Persistent object = super.getObjectForEditing(row);
        return getGroup(object);
    }

    /**
     * Assumes any non-Group object is an AdfGroup; anything else throws ClassCastException.
     */
    private Persistent getGroup(Persistent object) {

        if (!(object instanceof Group)){
            AdfGroup adfGroup = (AdfGroup)object;
            Group group = new Group(adfGroup);
            return group;
        }

        return object;
    }

    @Override
    public Persistent getObject(int i) {
        Persistent object = super.getObject(i);
        return getGroup(object);
    }

    @Override
    public void refresh()
    {
        // Without a parent, only the table itself is refreshed.
        if (_parent == null)
        {
            super.refresh();
        }
        else
        {
            //collapse and expand the parent node so the tree is reloaded
            _parent.setCollapsed();
            _parent.doTreeNodeClicked();
            _parent.setExpanded();
            super.refresh();
        }
    }
}
