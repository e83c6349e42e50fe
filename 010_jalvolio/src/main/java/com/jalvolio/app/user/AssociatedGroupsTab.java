/*
 * Backs one user-form tab that edits either the user's groups or the user's roles, chosen by the
 * type given to the constructor. Related rows are read and written through an
 * ApplicationUserService bound to the current user. For the group type only, a header dropdown
 * holds the primary group, limited to the assigned groups. Saving sends the primary group, if any,
 * and then the refs of every non-dynamic assigned group. The nested control blocks adds and
 * removes that would break rules on the system administrator role, default groups or dynamic
 * membership.
 */
package com.jalvolio.app.user;

import com.jalvolio.app.admin.group.GroupTable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.service.ApplicationUserService;
import com.jalvolio.service.GroupService;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedAddRemoveTab;
import com.jalvolio.ui.form.RowSelectionAction;
import com.jalvolio.ui.form.control.AddRemoveControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class AssociatedGroupsTab extends RelatedAddRemoveTab
{
   /**
    * Fixed at construction. It picks the label, icon, header, the related data and the control
    * built by the factory.
    */
   protected Group.GroupType _type;
   /**
    * Only created by createHeader for the group type. It stays null for roles, so every use is
    * behind a null check.
    */
   protected SelectControl _primaryGroup;
   private ApplicationUserService _userService;

   /**
    * Any type other than GROUP or ROLE throws RMRuntimeException, so no other type can reach the
    * rest of the tab.
    */
   public AssociatedGroupsTab(Group.GroupType type)
   {
      super(AdfGroup.DEFINITION, Message.BLANK);
      _type = type;
      switch (type)
      {
         case GROUP:
            setLabel(Message.GROUPS);
            setIconName("group");
            break;

         case ROLE:
            setLabel(Message.ROLES);
            setIconName("role");
            break;

         default:
            throw new RMRuntimeException();
      }
   }

   /**
    * Creates one service lazily, then rebinds it to the given user on every call, so each caller
    * works on the user it passes in.
    */
   protected ApplicationUserService getApplicationUserService(ApplicationUser user)
   {
      if (_userService == null)
      {
         _userService = new ApplicationUserService(user);
      }

      _userService.setApplicationUser(user);

      return _userService;
   }

   /**
    * Editing of the add/remove control is decided by the EditRolesAction permission, separately
    * from the primary group dropdown, which goes to view mode when the object is not updatable.
    */
   @Override
   public void setObject(Persistent object)
   {
      super.setObject(object);
      if (_primaryGroup != null)
      {
         refreshPrimaryGroupDropdown(getTable());
         if (!object.isUpdatable())
            _primaryGroup.setMode(FormMode.VIEW);
      }

      boolean isEditAllowed = isEditAllowed(object);

      if (isEditAllowed)
      {
         getControl().setEditable(true);
         getControl().setMode(FormMode.EDIT);
         setDataActionBarVisible(true);
      }
      else
      {
         getControl().setEditable(false);
         getControl().setMode(FormMode.VIEW);
      }
   }

   /**
    * Both the general permission and its rule for this particular object must pass.
    */
   protected boolean isEditAllowed(Persistent object)
   {
      EditRolesAction editRolesAction = ApplicationUser.DEFINITION.createDataAction(EditRolesAction.class);
      boolean allowed = editRolesAction.isAllowed();
      boolean enabledForObject = editRolesAction.isEnabledFor(object);
      return allowed && enabledForObject;
   }

   @Override
   public void tableChanged(BaseTableEvent e)
   {
      super.tableChanged(e);
      if (_primaryGroup != null)
      {
         refreshPrimaryGroupDropdown((BaseTable) e.getSource());
      }
   }

   /**
    * Keeps the previous primary group only if that same instance is still assigned. Otherwise a
    * lone remaining row is chosen, and with two or more rows no value is set here.
    */
   private void refreshPrimaryGroupDropdown(BaseTable assignedGroupsTable)
   {
      AdfGroup currentlySelectedPrimaryGroup = (AdfGroup) _primaryGroup.getValue();
      _primaryGroup.removeAllOptions();
      boolean stillPresent = false;
      int numRows = assignedGroupsTable.getRowCount();
      for (int i = 0; i < numRows; i++)
      {
         AdfGroup group = (AdfGroup) assignedGroupsTable.getObject(i);
         _primaryGroup.addOption(group);
         if (group == currentlySelectedPrimaryGroup)
         {
            stillPresent = true;
         }
      }
      if (stillPresent)
      {
         _primaryGroup.setValue(currentlySelectedPrimaryGroup);
      }
      else
      {
         if (numRows == 1)
         {
            _primaryGroup.setValue(assignedGroupsTable.getObject(0));
         }
      }
   }

   /**
    * The dropdown value is the Group that GroupService resolves from the user's stored primary
    * ApplicationGroup, so it can match rows in the assigned table. Role tabs fall back to the
    * parent's header.
    */
   @Override
   protected Component createHeader(Persistent object)
   {
      if (_type == Group.GroupType.GROUP)
      {
         Row header = new Row();
         ApplicationUser user = (ApplicationUser) object;
         _primaryGroup = new SelectControl(Message.PRIMARY_GROUP, false);
         _primaryGroup.setMode(FormMode.EDIT);

         ApplicationGroup defAppGroup = user.getPrimaryApplicationGroup();
         Group adfGroup = new GroupService(null).getGroup(defAppGroup);

         _primaryGroup.setValue(adfGroup);

         // A change of primary group alone enables Save.
         _primaryGroup.addActionListener(new BaseActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               AssociatedGroupsTab.this.setSaveEnabled(true);
            }
         });
         header.add(_primaryGroup.getLabelControl());
         RowLayoutData rld = new RowLayoutData();
         rld.setInsets(new Insets(10, 0, 0, 0));
         _primaryGroup.setLayoutData(rld);
         header.add(_primaryGroup);
         return header;
      }
      else
      {
         return super.createHeader(object);
      }
   }

   @Override
   protected AddRemoveControl createAddRemoveControl()
   {
      ApplicationUser user = (ApplicationUser) getObject();
      return ComponentFactory.getInstance().createAssociatedGroupsControl(_type, user);
   }

   /**
    * The service returns groups or roles depending on _type.
    */
   @Override
   protected ObjectList<? extends Persistent> getRelatedData(Persistent object)
   {
      return getApplicationUserService((ApplicationUser) object).getRelatedGroups(_type);
   }

   /**
    * For group tabs the primary group is checked and written before the membership refs. A missing
    * choice throws before anything is sent.
    */
   @Override
   protected void saveChanges(Persistent object, AddRemoveControl control)
   throws ValidationException, PersistenceException
   {
      if (_primaryGroup != null)
      {
         if (_primaryGroup.getValue() == null)
         {
            throw new ValidationException(Message.NO_PRIMARY_GROUP_CHOSEN);
         }

         Long defAdfGroupId = ((AdfGroup) _primaryGroup.getValue()).getId();

         getApplicationUserService((ApplicationUser) object).updatePrimaryGroup(defAdfGroupId);
      }

      List<String> groupRefs = getSelectedGroupRefs(control, _type);

      getApplicationUserService((ApplicationUser) object).updateGroupsFromRefs(groupRefs, _type);
   }

   /**
    * Returns refs in table order and skips groups the user belongs to dynamically, so only manual
    * memberships are stored. Example: rows G1 (static) and G2 (dynamic for this user) give just
    * G1's ref.
    */
   protected List<String> getSelectedGroupRefs(AddRemoveControl control, Group.GroupType type)
   {
      BaseTable groupsTable = control.getTable();
      int numGroups = groupsTable.getRowCount();
      List<String> groupRefs = new ArrayList<String>();

      ApplicationUser user = (ApplicationUser) getObject();

      for (int i = 0; i < numGroups; i++)
      {
         Group group = (Group) groupsTable.getObject(i);
         if (group.isDynamicMember(user))
         {
            // Don't add dynamic members manually
            continue;
         }

         groupRefs.add(group.getRef());
      }
      return groupRefs;
   }

   /**
    * Public and static so ComponentFactory can create it. Both tables are GroupTables of the same
    * type.
    */
   public static class AssociatedGroupsControl extends AddRemoveControl
   {
      private Group.GroupType _type;
      private ApplicationUser _user;

      public AssociatedGroupsControl(Group.GroupType type, ApplicationUser user)
      {
         super(new GroupTable(type), new GroupTable(type), getAvailableTitle(type), getAssignedTitle(type), false);
         _type = type;
         _user = user;
         getChooseFrom().setRowSelectionAction(RowSelectionAction.JUST_SELECT);
         getTable().setRowSelectionAction(RowSelectionAction.JUST_SELECT);
      }

      /**
       * Static because it is evaluated in the super constructor call, before the instance exists.
       * Unknown types throw RMRuntimeException.
       */
      private static Message getAvailableTitle(Group.GroupType type)
      {
         switch (type)
         {
            case GROUP:
               return Message.AVAILABLE_GROUPS;

            case ROLE:
               return Message.AVAILABLE_ROLES;

            default:
               throw new RMRuntimeException();
         }
      }

      private static Message getAssignedTitle(Group.GroupType type)
      {
         switch (type)
         {
            case GROUP:
               return Message.ASSIGNED_GROUPS;

            case ROLE:
               return Message.ASSIGNED_ROLES;

            default:
               throw new RMRuntimeException();
         }
      }

      protected ApplicationUser getUser()
      {
         return _user;
      }

      /**
       * Builds a new service on each call, bound to the edited user.
       */
      protected ApplicationUserService getApplicationUserService()
      {
         return new ApplicationUserService(getUser());
      }

      /**
       * Protected hook whose result is passed to getAllowedGroups. Here it supplies null unless a
       * subclass overrides it.
       */
      protected <R extends Persistent> R getApplication()
      {
         return null;
      }

      @Override
      protected List getChooseFromObjects()
      {
         return getApplicationUserService().getAllowedGroups(_type, getApplication());
      }

      /**
       * The check runs only when the signed-in user is not the admin user. Each row in each
       * selection interval is rechecked with isSelected. One selected system administrator role
       * cancels the whole add, including any other selected rows.
       */
      @Override
      protected void doAdd()
      {
         // Prevent the adding of the system administrator role unless
         // the current user is a system administrator.
         if (!Application.getInstance().getApplicationUser().isAdminUser())
         {
            BaseTable table = getChooseFrom();
            List<TableRowInterval> intervals = table.getSelectionIntervals();
            for (TableRowInterval interval : intervals)
            {
               int firstRow = interval.getFirstRow();
               int lastRow = interval.getLastRow();
               for (int i = firstRow; i <= lastRow; i++)
               {
                  if (table.isSelected(i))
                  {
                     AdfGroup group = (AdfGroup) table.getObject(i);
                     if (group.getRef().equals("Roles.Root.System Administrator"))
                     {
                        // If allowGrantSysAdminRoleToOtherSystemAdmins is false, no non-admin user can add the System Administrator role.
                        // If allowGrantSysAdminRoleToOtherSystemAdmins=true, a user can add the System Administrator role if and only if
                        // the user has the System Administrator role
                        if (!ComponentFactory.getInstance().allowGrantSysAdminRoleToOtherSystemAdmins())
                        {
                           // Reached when granting the role to other system administrators is
                           // turned off.
                           new MessageDialog(Message.INFO, MessageAdministration.ONLY_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK).setVisible(true);
                           return;
                        }
                        else if (!Application.getInstance().isSystemAdministrator())
                        {
                           // Reached when granting is on but the signed-in user lacks the system
                           // administrator role.
                           new MessageDialog(Message.INFO, MessageAdministration.ONLY_SYS_ADMIN_USER_CAN_GRANT_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK).setVisible(true);
                           return;
                        }
                     }
                  }
               }
            }
         }
         super.doAdd();
      }

      /**
       * Each selected assigned row is checked in turn. The first blocked row shows a dialog and
       * cancels the removal of every selected row, so nothing is removed partially.
       */
      @Override
      protected void doRemove()
      {
         BaseTable table = getTable();
         List<TableRowInterval> intervals = table.getSelectionIntervals();
         // Prevent the removal of the system administrator role unless:
         // 1) the role is being removed by the admin user, from a user other than the admin user
         // 2) the role is being removed by a system administrator unless
         // allowGrantSysAdminRoleToOtherSystemAdmins is false.
         boolean isAdminUser = Application.getInstance().getApplicationUser().isAdminUser();

         for (TableRowInterval interval : intervals)
         {
            int firstRow = interval.getFirstRow();
            int lastRow = interval.getLastRow();
            for (int i = firstRow; i <= lastRow; i++)
            {
               if (table.isSelected(i))
               {
                  AdfGroup group = (AdfGroup) table.getObject(i);
                  Message msg;

                  // Default groups and roles can never be removed. The message names a role or a
                  // group to match the row.
                  if (group.isDefault())
                  {
                     msg = Message.YOU_CAN_T_REMOVE_THE_DEFAULT_GROUP;
                     if (group.isRole())
                     {
                        msg = Message.YOU_CAN_T_REMOVE_THE_DEFAULT_ROLE;
                     }
                     new MessageDialog(Message.ERROR, msg, Buttons.OK).setVisible(true);
                     return;
                  }

                  if (group.getRef().equals("Roles.Root.System Administrator"))
                  {
                     if (_user.isAdminUser())
                     {
                        // If the edited user is the admin user then always block the removal of the system administrator role.
                        new MessageDialog(Message.INFO, MessageAdministration.SYSTEM_ADMIN_ROLE_CANT_BE_REVOKED_FROM_ADMIN, Buttons.OK).setVisible(true);
                        return;
                     }
                     else if (!isAdminUser)
                     {
                        // Only the admin user can remove the role if allowGrantSysAdminRoleToOtherSystemAdmins is false.
                        // ...but a non-admin user can remove the role if allowGrantSysAdminRoleToOtherSystemAdmins is true
                        // only if the current user has that role.
                        if (!ComponentFactory.getInstance().allowGrantSysAdminRoleToOtherSystemAdmins())
                        {
                           new MessageDialog(Message.INFO, MessageAdministration.ONLY_ADMIN_USER_CAN_REVOKE_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK).setVisible(true);
                           return;
                        }
                        else if (!Application.getInstance().isSystemAdministrator())
                        {
                           new MessageDialog(Message.INFO, MessageAdministration.ONLY_SYS_ADMIN_USER_CAN_REVOKE_SYSTEM_ADMINISTRATOR_ROLE, Buttons.OK).setVisible(true);
                           return;
                        }
                     }
                  }

                  // The dynamic check uses the group looked up by ref from GroupManager, not the
                  // table's AdfGroup row.
                  Group nonAdfGroup = GroupManager.getInstance().getGroupOrRole(group.getRef());
                  if (!canRemoveDynamicMember(nonAdfGroup, _user))
                  {
                     return;
                  }
               }
            }
         }

         super.doRemove();
      }

      /**
       * Returns false after showing an error dialog that names the user and the group, when the
       * membership is dynamic. Otherwise it returns true and has no side effect.
       */
      protected boolean canRemoveDynamicMember(Group group, ApplicationUser user)
      {
         if (group.isDynamicMember(user))
         {
            Message msg = MessageAdministration.YOU_CANNOT_REMOVE_THE_0_FROM_1_SINCE_THIS_IS_DYNAMIC_MEMBERSHIP.args(user.getDisplayName(), group.getName());
            new MessageDialog(Message.ERROR, msg, Buttons.OK).setVisible(true);
            return false;
         }

         return true;
      }

   }
}
