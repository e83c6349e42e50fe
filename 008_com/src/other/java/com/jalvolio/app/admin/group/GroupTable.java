package com.jalvolio.app.admin.group;

import com.ibm.melnenix.tx.synchronization.AfterCommitSynchronizationTask;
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

import org.springframework.transaction.annotation.Transactional;

/**
 * Table to display a list of roles/groups for the role/group module.
 */
public class GroupTable extends BaseTable {
   //-----------------------------------------------------------------------------------------------------------------
   // Static Attributes 
   //-----------------------------------------------------------------------------------------------------------------  
   /**
    * Internal logger
    */
   private static final Logger s_log =
      Logger.getLogger(GroupTable.class.getName());

   //-----------------------------------------------------------------------------------------------------------------
   // Attributes 
   //-----------------------------------------------------------------------------------------------------------------  
   private GroupSubModuleRoot _parent;
   private Group.GroupType _type;

   /**
    * The optional user comment for configuration tracking (if enabled by the subclass).  Used to store the string
    * entered by the user so it can be persisted with its associated ConfigurationTracking object.
    */
   private String _configurationCommentForTracking = null;

   /**
    * Boolean flag controlling whether we should display the comment prompt to the user when
    * deleting an object that tracks user changes.  Cleared while a delete is completed after
    * the prompt, then reset to allow proper prompting when the next object is deleted.
    */
   private boolean _shouldDisplayCommentPromptForTracking = true;

   //-----------------------------------------------------------------------------------------------------------------
   // Constructors 
   //-----------------------------------------------------------------------------------------------------------------
   /**
    * Default Constructor
    */
   public GroupTable() {
      // This table has no type or parent, so inserting is removed and the type-specific setup
      // below is skipped.
      super(AdfGroup.DEFINITION);
      addColumn(AdfGroup.NAME, true);
      removeInsertAction();
   }

   /**
    * Constructor without a parent tree node
    * @param type the type
    */
   public GroupTable(Group.GroupType type) {
      this(null, type);
   }

   //-----------------------------------------------------------------------------------------------------------------
   // Methods 
   //-----------------------------------------------------------------------------------------------------------------
   /**
    * Set the group parent.
    * @param parent the parent
    */
   public void setParent(GroupSubModuleRoot parent) {
      _parent = parent;
   }

   /**
    * Alternate constructor that takes the parent tree node
    * @param parent the parent tree node
    * @param type the type
    */
   public GroupTable(GroupSubModuleRoot parent, Group.GroupType type) {
      super(AdfGroup.DEFINITION);
      _parent = parent;
      _type = type;

      // The tracking action may already exist if the base constructor added data actions; it gets
      // this table's query only once _type is set, since the query depends on the type.
      DataAction action = getDataAction(ConfigurationTrackingAction.class);
      if (action != null) {
         ((ConfigurationTrackingAction) action).setTrackingQuery(getTrackingQuery());
      }
      switch (type) {
         case GROUP:
            setBusinessObjectName(Message.GROUP);
            setBusinessObjectPlural(Message.GROUPS);
            this.getInsertDataAction().setDescription(Message.CREATE_A_NEW_OBJECTS.args(Message.GROUP));
            setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "group24"));
            break;
         case ROLE:
            setBusinessObjectName(Message.ROLE);
            setBusinessObjectPlural(Message.ROLES);
            this.getInsertDataAction().setDescription(Message.CREATE_A_NEW_OBJECTS.args(Message.ROLE));
            setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "role24"));
            break;
         // Only GROUP and ROLE are supported; any other type fails construction.
         default:
            throw new RMRuntimeException();
      }
      addColumn(AdfGroup.NAME, true);

      // With a parent tree node, selection is single so delete and edit act on exactly one group.
      if (parent != null) {
         setMultiSelectMode(false);
      }

      setOptionsVisible(false);
   }

   protected void addNonStandardDataActionsToRight() {
      super.addNonStandardDataActionsToRight();

      if (shouldAddTrackingAction()) {
         ConfigurationTrackingAction configurationTrackingAction =
                 new ConfigurationTrackingAction();
         configurationTrackingAction.setTrackingQuery(getTrackingQuery());
         addDataAction(configurationTrackingAction);
      }
   }

   protected boolean shouldAddTrackingAction() {
      return true;
   }

   /**
    * Boolean flag to determine if we should track changes in this module.
    * By default always tracks.  For groups, we have to track at the sub-table level to determine if roles or groups
    * need tracking, as well as distinguishing between each type of group to track.  This is why we always return true here.
    * @return true if the table should populate the user comment prompt dialog on an insert or save
    * (true is default), otherwise false to not prompt the dialog and not to persist a tracking object.
    */
   protected boolean shouldEnableTracking() {
      return true;
   }

   protected ObjectQuery<ConfigurationTracking> getTrackingQuery() {
      // Entries are matched on both table name and component type, because groups and roles share
      // the same table and only the component type tells them apart; newest entries come first.
      ObjectQuery<ConfigurationTracking> trackingQuery = ConfigurationTracking.select().and(
              ConfigurationTracking.TABLE.isContainedIn(getTableNames())).and(
              ConfigurationTracking.COMPONENT_TYPE.isEqualTo(getTrackingComponentType())).orderBy(
              ConfigurationTracking.ID, SortDirection.DESCENDING);

      return trackingQuery;
   }

   protected List<String> getTableNames() {
      List<String> tableNames = new ArrayList<String>();
      tableNames.add(AdfGroup.DEFINITION.getTableMapping());
      return tableNames;
   }

   private String getTrackingComponentType() {
      // A null type falls through to the role component type, so a table from the default
      // constructor reads and writes tracking under the role label.
      if (_type != null && _type.equals(Group.GroupType.GROUP)) {
         return Message.GROUP.getUnTranslatedText();
      } else {
         return Message.ROLE.getUnTranslatedText();
      }
   }

   public void doPromptDelete() {
      Group group = (Group) getSelectedObject();
      if (group != null) {
         // Base groups and groups that still have users are refused with a message before the
         // standard delete confirmation is shown.
         if (group.isBase()) {
            (new MessageDialog(Message.DELETE_OBJECT
                    .args(group.getTypeName()), Message.SORRY_BUT_THIS_IS_A_BASE_OBJECT_AND_CAN_NOT_BE_DELETED
                    .args(group.getTypeName()
                            .toLowerCase()), Buttons.CLOSE)).setVisible(true);
            return;
         } else {
            int count = group.getUsers()
                    .size();
            if (count > 0) {
               (new MessageDialog(Message.DELETE_OBJECT.args(group.getTypeName()),
                                  Message.YOU_MUST_REMOVE_ALL_USERS_FROM_THIS_TYPE_BEFORE_IT_CAN_BE_DELETED
                                  .args(group.getTypeName()
                                          .toLowerCase()), Buttons.CLOSE)).setVisible(true);
               return;
            }
         }
         super.doPromptDelete();
      }
   }

   /**
    * Checks to see if we should show the comment prompt dialog, then brings it up if required.
    * Otherwise allows the table to complete the delete process.
    */
   protected void promptCommentDialogForDelete() {
      // If we should display our comment prompt dialog, do so
      if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
         final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
         // Add a listener so we can handle the dialog being closed.  Either continue the delete if they
         // entered a comment and clicked commit, or do nothing if they clicked cancel.
         promptDialog.addListener(new DialogListener() {
            public void dialogClosed(final BaseDialog baseDialog) {
               // Continue the delete if they entered a comment and hit commit
               if (!baseDialog.isCanceled()) {
                  completeDelete(promptDialog.getEnteredText());
               }
            }
         });
         // Show the dialog and wait for the action/callback to continue
         promptDialog.setVisible(true);
      } else {
         // No comment required to be entered, just do the delete
         completeDelete(null);
      }
   }

   /**
    * Completes the delete process by clearing the prompt dialog shown boolean (for this pass), storing the user
    * comment (if present), then calling doDelete().
    *
    * @param configurationComment The string entered by the user in the comment dialog for this delete, if present
    */
   private void completeDelete(final String configurationComment) {
      // Any exception from doDelete() is shown to the user and logged here rather than rethrown,
      // because this can run from a dialog callback with no caller to handle it.
      try {
         // Clear our boolean flag, and store the entered remark
         _shouldDisplayCommentPromptForTracking = false;
         _configurationCommentForTracking = configurationComment;
         // Now we have a comment (or don't need one), do the delete
         doDelete();
      } catch (Exception e) {
         // Error occurred when deleting - show the error
         (new ErrorDialog(e)).setVisible(true);
         s_log.error(e);
      }
   }

   /**
    * Initiate the tracking prompt dialog if required before deleting an object.
    *
    * @throws ValidationException Object invalid
    * @throws PersistenceException Error occurred with persistence
    */
   public void doDelete() throws ValidationException, PersistenceException {
      // Deletion refreshes and reselects through the parent tree node, so a table built without
      // one cannot delete.
      if (_parent == null) {
         // We should NEVER get here!
         throw new RMRuntimeException();
      }

      // Next, check whether we need to display the comment prompt
      if (_shouldDisplayCommentPromptForTracking) {
         // Clear our delete comment boolean so we don't use an old value and null the class variable for storing comments
         _configurationCommentForTracking = null;
         // Prompt the user to enter a comment for this delete
         promptCommentDialogForDelete();
         // Return here - doDelete() will be called again from the promptCommentDialogForDelete() method
         // after the user response is received
         return;
      }

      Group group = (Group) getSelectedObject();
      try {
         AdfGroup adfGroup = AdfGroup.findByKey(group.getId());
         adfGroup.delete();
         // The group row is committed before the in-memory GroupManager is updated and before
         // tracking is written, so a failure in either later step leaves the row deleted.
         PersistenceService.getInstance()
                 .commit();

         GroupManager.getInstance()
                 .removeGroup(group);

         // Configuration Tracking...
         try {
            // Tracking is built from the AdfGroup already deleted and committed above; any failure
            // here is logged only and does not undo the delete.
            ConfigurationTracking configurationTracking =
            ConfigurationTracking.createTrackingForGroupOrRole(adfGroup, _configurationCommentForTracking);
            configurationTracking.setCategory(ConfigurationTracking.CATEGORY_DELETE);
            //We do not want to delete the tracking if this fails so we do not want to add it to our persist.
            configurationTracking.commit();
         } catch (Exception e) {
            s_log.error(e);
         }

         // After successful delete and tracking, reset tracking boolean, and set the tracking comment to null
         _shouldDisplayCommentPromptForTracking = true;
         _configurationCommentForTracking = null;
      } catch (NoSuchObjectException e) {
         throw new RuntimeException(e);
      }

      _parent.refresh();
      _parent.setSelected();
   }

   public BaseForm doInsert() {
      Message title = Message.CREATE_NEW_ROLE;
      if (_type == Group.GroupType.GROUP) {
         title = Message.CREATE_NEW_GROUP;
      }

      // The factory result is cast to CreateNewGroupForm, which GroupFormDialog.doOK() also relies
      // on to fetch the new AdfGroup.
      CreateNewGroupForm groupForm = (CreateNewGroupForm) ComponentFactory.getInstance()
              .createNewGroupForm(_type);
      final GroupFormDialog dialog = new GroupFormDialog(groupForm, Buttons.OK_CANCEL);
      // The form's own cancel action is hidden so cancelling goes through the dialog, which also
      // closes the form.
      groupForm.getCancelAction()
              .setVisible(false);
      dialog.setTitle(title);
      dialog.addListener(new DialogListener() {
         public void dialogClosed(BaseDialog d) {
            if (!d.isCanceled()) {
               // at this point what we want to do is to use the newly created
               // object that is within the form and refresh the tree and display
               // that record in the table.
               AdfGroup group = (AdfGroup) groupForm.getObject();
               // The new record is found in the tree by its name after refresh, so the refresh
               // must come first for the child node to exist.
               _parent.refresh();
               _parent.getChild(new Message(group.getName()))
                       .setSelected();
            }
         }
      });
      dialog.setVisible(true);

      // Creation is completed by the dialog listener, so no form is returned to the caller.
      return null;
   }

   protected Persistent getObjectForEditing(int row) throws PersistenceException {
      Persistent object = super.getObjectForEditing(row);
      return getGroup(object);
   }

   /**
    * Rows may load as plain AdfGroup records; these are wrapped in a Group so callers such as
    * doPromptDelete() can always cast the result to Group.
    */
   private Persistent getGroup(Persistent object) {
      if (!(object instanceof Group)) {
         AdfGroup adfGroup = (AdfGroup) object;
         Group group = new Group(adfGroup);
         return group;
      } else {
         return object;
      }
   }

   public Persistent getObject(int row) {
      Persistent object = super.getObject(row);
      return getGroup(object);
   }

   public void refresh() {
      if (_parent == null) {
         // Without a parent node, the only option is to refresh the table
         super.refresh();
         return;
      }
      // Collapsing and re-clicking the node reloads its children before re-expanding, so the tree
      // matches the table after insert or delete.
      _parent.setCollapsed();
      _parent.doTreeNodeClicked();
      _parent.setExpanded();
      super.refresh();
   }

   static class GroupFormDialog extends FormDialog
           implements AfterCommitSynchronizationTask {
      GroupFormDialog(BaseForm form, Buttons buttons) {
         super(form, buttons, true);
      }

      public void doCancel() {
         closeFormAfterCancel(getForm());
      }

      /**
       * @see FormDialog#closeFormAfterCancel(BaseForm)
       */
      public void closeFormAfterCancel(BaseForm form) {
         form.close();
         super.closeFormAfterCancel(form);
      }

      /**
       * @see FormDialog#closeFormAfterSave(BaseForm)
       */
      public void closeFormAfterSave(BaseForm form) {
         form.close();
         super.closeFormAfterSave(form);
      }

      /**
       * Save the form and record a configuration tracking entry for the
       * newly created group.
       */
      @Transactional(rollbackFor = Throwable.class)
      public void doOK() {
         BaseForm form = getForm();
         AdfGroup adfGroup;

         try {
            form.saveChanges();
            adfGroup = ((CreateNewGroupForm)getForm()).getAdfGroup();
         } catch (RMException e) {
            (new ErrorDialog(e)).setVisible(true);
            return;
         }

         try {
            ConfigurationTracking configurationTracking = ConfigurationTracking.createTrackingForGroupOrRole(adfGroup,
                                                                                                             null);
            configurationTracking.setCategory(ConfigurationTracking.CATEGORY_CREATE);
            configurationTracking.saveOrUpdate();
         } catch (Exception e) {
            s_log.error(e);
         }
      }

      /**
       * After-commit callback implementation.
       */
      @Override
      public void afterCommit() {
         BaseForm form = getForm();

         if (form.getObject() != null) {
            closeFormAfterSave(form);
         }

      }
   }
}
