/*
 * Reads and changes one application user's group and role assignments, with the user held in a
 * field that setApplicationUser can swap between calls. updateGroups saves the user's primary
 * group, turns the chosen groups into reference strings and passes them to updateGroupsFromRefs.
 * That method loads the user's ApplicationUserGroup rows, keeps those of the requested type,
 * records a tracking entry, deletes rows whose ref is no longer chosen and creates rows for new
 * refs. getRelatedGroups and getAllowedGroups build group or role lists from GroupManager for
 * display and selection.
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
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.Group.GroupType;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.util.Mode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

import org.springframework.transaction.annotation.Transactional;

public class ApplicationUserService {

  /**
   * The user every update and lookup on the user works on; the update methods dereference it, so
   * it must be set before they are called.
   */
  private ApplicationUser _user;

  public ApplicationUserService(ApplicationUser user) {
    super();
    _user = user;
  }

  public void setApplicationUser(ApplicationUser user) {
    _user = user;
  }

  /**
   * Updates all the assigned roles or groups for this user.
   *
   * @param <T>
   *          the AdfGroup type of the assigned groups or roles
   * @param groups a List of the Assigned Roles or Groups
   * @param type the group type, i.e. GROUP or ROLE
   * @throws ValidationException if no primary group is chosen
   * @throws PersistenceException if the assignments cannot be saved
   */
  @SuppressWarnings("unchecked")
  public <T extends AdfGroup> void updateGroups(List<T> groups, GroupType type)
      throws ValidationException, PersistenceException {
    ApplicationGroup defAppGroup = _user.getPrimaryApplicationGroup();

    // A GroupService built with a null type is enough to resolve the primary application group to
    // its Group; if none resolves, the ValidationException is thrown before anything is saved.
    Group _primaryGroup = new GroupService(null).getGroup(defAppGroup);

    if (_primaryGroup == null) {
      throw new ValidationException(Message.NO_PRIMARY_GROUP_CHOSEN);
    }

    // The primary group is saved by its AdfGroup id before any assignment rows change, so a
    // failure here leaves the assignment rows untouched.
    updatePrimaryGroup(_primaryGroup.getId());

    List<String> groupRefs = new GroupService(type).getGroupRefs(groups);
    updateGroupsFromRefs(groupRefs, type);
  }

  public void updatePrimaryGroup(Long defAdfGroupId) throws PersistenceException {
    try {
      // The application group is taken from the AdfGroup with this id; an unknown id surfaces as a
      // PersistenceException wrapping the NoSuchObjectException.
      ApplicationGroup primaryApplicationGroup = AdfGroup.findByKey(defAdfGroupId).getApplicationGroup();
      _user.setPrimaryApplicationGroup(primaryApplicationGroup);
      _user.saveOrUpdate();
    } catch (NoSuchObjectException e) {
      throw new PersistenceException(e);
    }
  }

  /**
   * Rolls back on any Throwable. The query loads every assignment row of the user, roles and
   * groups alike; the overload narrows them by type.
   */
  @Transactional(rollbackFor = Throwable.class)
  public void updateGroupsFromRefs(List<String> groupRefs, GroupType type)
      throws PersistenceException {
    String auId = _user.getId();

    List allUserGroups = ApplicationUserGroup.select().where(ApplicationUserGroup.user().id().isEqualTo(auId)).execute();

    updateGroupsFromRefs(allUserGroups, groupRefs, type);
  }

  protected void updateGroupsFromRefs(List<ApplicationUserGroup> allUserGroups, List<String> groupRefs, GroupType type) throws PersistenceException {
    // Only rows of the requested type are compared, so updating roles never deletes group rows and
    // updating groups never deletes role rows.
    List<ApplicationUserGroup> appUserGroups = getListOfAssignedGroups(allUserGroups, type);

    // record the change of assigned groups for tracking
    createTrackingForUserGroups(appUserGroups, groupRefs, type);

    _user.updateModificationDate();
    _user.updateModifiedBy();

    // deletion
    List<String> groupRefsToAdd = new ArrayList<String>(groupRefs);

    for (ApplicationUserGroup appUserGroup : appUserGroups) {
      if (!groupRefs.contains(appUserGroup.getGroupRef())) {
        appUserGroup.delete();
      }

      groupRefsToAdd.remove(appUserGroup.getGroupRef());
    }

    // creation
    for (String groupRefToAdd : groupRefsToAdd) {
      // users aren't added to the default groups
      if (!groupRefToAdd.equals("Roles.Root.Default") && !groupRefToAdd.equals("Default.Root.Default")) {
        // Each new row links this user to the ref and is saved at once.
        ApplicationUserGroup appUserGroup = ApplicationUserGroup.DEFINITION.newInstance();
        appUserGroup.setUser(_user);
        appUserGroup.setGroupRef(groupRefToAdd);
        appUserGroup.saveOrUpdate();
      }
    }
  }

  /**
   * Type is decided by the "Roles." prefix: GROUP keeps refs without it and ROLE keeps refs with
   * it. Outside design mode the two design console administrator roles are left out of ROLE, so
   * they are never deleted by a role update there. Any other type throws RMRuntimeException.
   */
  public List<ApplicationUserGroup> getListOfAssignedGroups(List<ApplicationUserGroup> allUserGroups, GroupType type) {
    List<ApplicationUserGroup> appUserGroups = new ArrayList<ApplicationUserGroup>();
    Iterator iterator = allUserGroups.iterator();
    while (iterator.hasNext()) {
      ApplicationUserGroup appUserGroup = (ApplicationUserGroup) iterator.next();
      switch (type) {
        case GROUP:
          if (!appUserGroup.getGroupRef().startsWith("Roles.")) {
            appUserGroups.add(appUserGroup);
          }
          break;
        case ROLE:
          // The design console administrator roles are only included in design mode
          if (appUserGroup.getGroupRef().startsWith("Roles.")
              && (Mode.isDesign()
              || !(appUserGroup.getGroupRef().equals("Roles.Root.Design Console System Administrator")
              || appUserGroup.getGroupRef().equals("Roles.Root.Design Console SQL Administrator")))) {
            appUserGroups.add(appUserGroup);
          }
          break;
        default:
          throw new RMRuntimeException();
      }
    }
    return appUserGroups;
  }

  protected void createTrackingForUserGroups(List<ApplicationUserGroup> appUserGroups,
                                             List<String> groupRefs, GroupType type) throws PersistenceException {
    Message attributeLabel = null;

    if (type.equals(GroupType.GROUP)) {
      attributeLabel = new Message(ApplicationUser.GROUPS.toString());
    } else {
      attributeLabel = new Message(ApplicationUser.ROLES.toString());
    }

    // Generic groups are AdfGroups with no applications; only refs found among them are tracked,
    // and both lists are converted to display names.
    List genericGroupRefs = AdfGroup.select(AdfGroup.REF).where(AdfGroup.APPLICATIONS.isEqualTo(null)).execute();

    ArrayList currentlyAssignedRolesOrGroups = new ArrayList();
    for (String eachEntry : groupRefs) {
      if (genericGroupRefs.contains(eachEntry)) {
        currentlyAssignedRolesOrGroups.add(getGroupName(type, eachEntry));
      }
    }

    ArrayList originallyAssignedRolesOrGroups = new ArrayList();
    for (ApplicationUserGroup appUserGroup : appUserGroups) {
      if (genericGroupRefs.contains(appUserGroup.getGroupRef())) {
        originallyAssignedRolesOrGroups.add(getGroupName(type, appUserGroup.getGroupRef()));
      }
    }

    // Remove 'Default' role from the assigned roles
    currentlyAssignedRolesOrGroups.remove(Message.DEFAULT_WITHOUT_BRACKETS.toString());

    // Passes the label with the before and after name lists, so the tracking shows the change as
    // two lists of names.
    _user.createTrackingForUser(attributeLabel, originallyAssignedRolesOrGroups, currentlyAssignedRolesOrGroups, true);
  }

  public String getGroupName(GroupType type, String ref) {
    AdfGroup group = null;
    switch (type) {
      case GROUP:
        // GROUP refs are resolved through getGroup and ROLE refs through getRole, since the two
        // are looked up separately.
        group = GroupManager.getInstance().getGroup(ref);
        break;
      case ROLE:
        group = GroupManager.getInstance().getRole(ref);
        break;
      default:
        throw new RMRuntimeException();
    }
    return group.getName();
  }

  /**
   * Collects the groups or roles shown as related to the user: every default entry plus each whose
   * ref the user holds, sorted before return.
   */
  public ObjectList<? extends com.jalvolio.or.Persistent> getRelatedGroups(GroupType type) {
    ObjectList groups = new DefaultObjectList();
    switch (type) {
      case GROUP:
        Collection groupRefs = _user.getGroupRefs(true);
        // add the primary group's ref to the groupRefs
        ApplicationGroup primaryAppGroup = _user.getPrimaryApplicationGroup();
        if (primaryAppGroup != null) {
          // The primary group's ref is found by its application group id; only the first match is
          // added, and nothing is added when the query is empty.
          AttributeQuery groupQuery = AdfGroup.select(AdfGroup.REF).where(AdfGroup.applicationGroup().id().isEqualTo(primaryAppGroup.getId()));
          AttributeList refList = groupQuery.execute();
          if (!refList.isEmpty()) {
            groupRefs.add((String) refList.get(0));
          }
        }

        for (Group group : GroupManager.getInstance().getGroups()) {
          if (group.isDefault() || groupRefs.contains(group.getRef())) {
            groups.add(group);
          }
        }
        break;
      case ROLE:
        Collection roleRefs = _user.getRoleRefs(true);
        for (Role role : GroupManager.getInstance().getRoles()) {
          if (role.isDefault() || roleRefs.contains(role.getRef())) {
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

  public <T extends Group, R extends Persistent> List<T> getAllowedGroups(GroupType type, R app) {
    List<T> allowed = new ArrayList<T>();

    // Keeps the allowed groups of this type that pass isValidGroup and are grantable; each is cast
    // unchecked to the caller's T.
    for (Group group : GroupManager.getInstance().getAllowedGroups(type)) {
      if (isValidGroup(group, app) && group.isGrantable()) {
        allowed.add((T) group);
      }
    }

    return allowed;
  }

  @SuppressWarnings("unused")
  protected <T extends com.jalvolio.or.Persistent> boolean isValidGroup(Group group, T app) {
    // Always true here, so the filter rests on isGrantable alone unless a subclass overrides this
    // method.
    return true;
  }

}
