/*
 * Maintains an application user's primary group and its group and role memberships. Memberships
 * are stored as ApplicationUserGroup rows, each holding a group reference string. Roles are told
 * apart from groups only by the 'Roles.' prefix on that reference. updateGroups sets the primary
 * group, then replaces the chosen kind of membership with a new list of references, records a
 * tracking entry and commits. getRelatedGroups and getAllowedGroups read memberships and grantable
 * choices back from GroupManager. Each method works on whichever user was last set through the
 * constructor or setApplicationUser.
 */
package com.jalvolio.service;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class ApplicationUserService 
{
   private ApplicationUser _user;
   
   public ApplicationUserService(ApplicationUser user)
   {
      _user = user;
   }
   
   public void setApplicationUser(ApplicationUser user)
   {
      _user = user;
   }

   /**
    * The primary group must resolve through GroupService, otherwise a ValidationException is
    * thrown before anything is saved. The primary group is saved before the memberships are
    * rewritten.
    */
   public <T extends AdfGroup> void updateGroups(List<T> groups, 
         Group.GroupType type) throws ValidationException, PersistenceException
   {
      ApplicationGroup defAppGroup = _user.getPrimaryApplicationGroup();
      Group _primaryGroup = new GroupService(null).getGroup(defAppGroup);
      if (_primaryGroup == null)
      {
         throw new ValidationException(Message.NO_PRIMARY_GROUP_CHOSEN);  
      }
      
      updatePrimaryGroup(_primaryGroup.getId());
      
      updateGroupsFromRefs(new GroupService(type).getGroupRefs(groups), type);
   }

   /**
    * Resolves the AdfGroup id to its application group and saves the user at once; an unknown id
    * is rethrown as PersistenceException. This method itself does not commit.
    */
   public void updatePrimaryGroup(Long defAdfGroupId) throws PersistenceException
   {
      try
      {
         ApplicationGroup primaryApplicationGroup =
               AdfGroup.findByKey(defAdfGroupId).getApplicationGroup();
         _user.setPrimaryApplicationGroup(primaryApplicationGroup);
         PersistenceService.getInstance().saveOrUpdate(_user);
      }
      catch (NoSuchObjectException e)
      {
         throw new PersistenceException(e);
      }

   }

   /**
    * Rewrites only the memberships of the given type: refs starting with 'Roles.' are roles and
    * all others are groups, so updating roles leaves group rows alone. Rows whose ref is not in
    * groupRefs are deleted, refs without a row are inserted, and everything is committed at the
    * end.
    */
   public void updateGroupsFromRefs(List<String> groupRefs, 
         final Group.GroupType type) throws PersistenceException
   {
      final String auId = _user.getId();
      final ObjectList<ApplicationUserGroup> allUserGroups =
            ApplicationUserGroup.select().where(
            ApplicationUserGroup.user().id().isEqualTo(auId)).execute();

      List<ApplicationUserGroup> appUserGroups = new ArrayList<ApplicationUserGroup>();

      for (ApplicationUserGroup appUserGroup : allUserGroups)
      {
         switch (type)
         {
            case GROUP:
               if (!appUserGroup.getGroupRef().startsWith("Roles."))
                  appUserGroups.add(appUserGroup);
               break;
            case ROLE:
               if (appUserGroup.getGroupRef().startsWith("Roles."))
                  appUserGroups.add(appUserGroup);
               break;
            default:
               throw new RMRuntimeException();
         }
      }
      Message attributeLabel = null;
      if (type.equals(Group.GroupType.GROUP))
         attributeLabel = new Message(ApplicationUser.GROUPS.toString());
      else
         attributeLabel = new Message(ApplicationUser.ROLES.toString());

      final ArrayList<String> currentlyAssignedRolesOrGroups = new ArrayList<String>();
      for (String eachEntry : groupRefs)
      {
         currentlyAssignedRolesOrGroups.add(getGroupName(type, eachEntry));
      }
      // The before and after lists of display names feed the user's change tracking. 'Default' is
      // always added to the before list only.
      final ArrayList<String> originallyAssignedRolesOrGroups = new ArrayList<String>();
      for (ApplicationUserGroup appUserGroup : appUserGroups)
      {
         originallyAssignedRolesOrGroups.add(getGroupName(type, 
               appUserGroup.getGroupRef()));
      }
      originallyAssignedRolesOrGroups.add("Default");

      _user.createTrackingForUser(attributeLabel, originallyAssignedRolesOrGroups, 
            currentlyAssignedRolesOrGroups, true);
      _user.updateModificationDate();
      _user.updateModifiedBy();

      // Every existing ref is removed from the add list, whether its row is kept or deleted. For
      // existing [A, B] and new [B, C], A is deleted, B stays and only C is inserted.
      final ArrayList<String> groupRefsToAdd = new ArrayList<String>(groupRefs);
      for (final ApplicationUserGroup appUserGroup : appUserGroups)
      {
         if (!groupRefs.contains(appUserGroup.getGroupRef()))
            appUserGroup.delete();
         groupRefsToAdd.remove(appUserGroup.getGroupRef());
      }
      for (final String groupRefToAdd : groupRefsToAdd)
      {
         // The two default references are never stored as rows, even when they are listed.
         if (groupRefToAdd.equals("Roles.Root.Default")
               || groupRefToAdd.equals("Default.Root.Default"))
            continue;
         ApplicationUserGroup appUserGroup =
               (ApplicationUserGroup) ApplicationUserGroup.DEFINITION.newInstance();
         appUserGroup.setUser(_user);
         appUserGroup.setGroupRef(groupRefToAdd);
         PersistenceService.getInstance().saveOrUpdate(appUserGroup);
      }
      PersistenceService.getInstance().commit();
   }
   
   /**
    * Looks the ref up as a group or as a role, depending on type, and returns that object's name.
    */
   private String getGroupName(Group.GroupType type, String ref)
   {
      AdfGroup group = null;
      switch (type)
      {
         case GROUP: group = GroupManager.getInstance().getGroup(ref); break;
         case ROLE: group = GroupManager.getInstance().getRole(ref); break;
         default: throw new RMRuntimeException();
      }
      return group.getName();
   }

   /**
    * Default groups or roles are included for every user, plus those the user references; the
    * result is sorted with Collections.sort.
    */
   public ObjectList<? extends Persistent> getRelatedGroups(Group.GroupType type)
   {
      ObjectList<AdfGroup> groups = new DefaultObjectList<AdfGroup>();
      
      switch (type)
      {
         case GROUP:
               Collection<String> groupRefs = _user.getGroupRefs(true);
               
               //we need to also see if the primary app group is in here.  If so, then add
               //it to the list as well.
               ApplicationGroup primaryAppGroup = _user.getPrimaryApplicationGroup();
               if ( primaryAppGroup != null )
               {
                  // The primary application group is mapped back to an AdfGroup ref so that group
                  // is listed too; only the first ref returned is used.
                  AttributeQuery groupQuery = AdfGroup.select( AdfGroup.REF).where( 
                        AdfGroup.applicationGroup().id().isEqualTo( primaryAppGroup.getId() ));
                  AttributeList refList = groupQuery.execute();
                  if ( !refList.isEmpty() )
                  {
                     groupRefs.add((String)refList.get(0));
                  }
               }
               
            for (Group group : GroupManager.getInstance().getGroups())
            {               
               if ( group.isDefault() || groupRefs.contains(group.getRef()))
               {
                  groups.add(group);
               }
            }
            break;
         case ROLE:
            Collection<String> roleRefs = _user.getRoleRefs(true);
            for (Role role : GroupManager.getInstance().getRoles())
            {
               if ( role.isDefault() || roleRefs.contains(role.getRef()))
               {
                  groups.add(role);
               }
            }
            break;
         default:
            throw new RMRuntimeException();
      }
      
      Collections.sort(groups);
      return groups;
   }

   /**
    * Keeps the groups GroupManager allows for the type that are grantable and pass isValidGroup;
    * the cast to T is unchecked.
    */
   public <T extends Group, R extends Persistent> List<T> getAllowedGroups(
         Group.GroupType type, R app)
   {
      List<T> allowed = new ArrayList<T>();
      for(Group group : GroupManager.getInstance().getAllowedGroups(type))
      {
         if (isValidGroup(group, app) && group.isGrantable())
         {
            allowed.add((T)group);
         }
      }
      return allowed;
   }

   /**
    * Accepts every group here; being protected, it can be overridden to filter on the app
    * argument.
    */
   protected <T extends Persistent> boolean isValidGroup(Group group, T app)
   {
      return true;
   }
   
}
