package com.jalvolio.app.mdm.user;

import com.jalvolio.app.user.AssociatedGroupsTab;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.form.control.AddRemoveControl;
import com.jalvolio.util.StringUtil;

import java.util.List;

/**
 * The generic groups or roles of a user (those of no suite application); the groups of the suite
 * applications are kept on the applications tab. Saving this tab therefore keeps the user's suite
 * application groups.
 */
@SuppressWarnings("serial")
public class GatewayAssociatedGroupsTab extends AssociatedGroupsTab
{
	private com.jalvolio.services.mdm.ApplicationUserService _gatewayUserService;

	public GatewayAssociatedGroupsTab(Group.GroupType type)
	{
		super(type);
	}

	/**
	 * The gateway service, which lists the generic groups only.
	 */
	@Override
	protected com.jalvolio.service.ApplicationUserService getApplicationUserService(ApplicationUser user)
	{
		// Created once and reused. The user is set on every call, so the service follows the user
		// passed in.
		if (_gatewayUserService == null)
		{
			_gatewayUserService = new com.jalvolio.services.mdm.ApplicationUserService((com.jalvolio.model.mdm.ApplicationUser) user);
		}
		_gatewayUserService.setApplicationUser((com.jalvolio.model.mdm.ApplicationUser) user);
		return _gatewayUserService;
	}

	@Override
	protected void saveChanges(Persistent object, AddRemoveControl control) throws ValidationException, PersistenceException
	{
		ApplicationUser user = (ApplicationUser) object;
		// The primary group is only saved when the tab has that field; a field left empty is an
		// error.
		if (_primaryGroup != null)
		{
			if (_primaryGroup.getValue() == null)
			{
				throw new ValidationException(Message.NO_PRIMARY_GROUP_CHOSEN);
			}
			// The primary group is updated before the group list.
			getApplicationUserService(user).updatePrimaryGroup(((AdfGroup) _primaryGroup.getValue()).getId());
		}

		// This list is added to below, so it must be modifiable.
		List<String> refs = getSelectedGroupRefs(control, _type);
		// The suite application groups of the user are not shown here, so they are carried over.
		List<String> currentRefs = _type == Group.GroupType.ROLE ? user.getRoleRefs(true) : user.getGroupRefs(true);
		for (String ref : currentRefs)
		{
			Group group = _type == Group.GroupType.ROLE ? GroupManager.getInstance().getRole(ref) : GroupManager.getInstance().getGroup(ref);
			// Groups the GroupManager does not know, or that have no applications, are kept only
			// if selected here. Refs already in the list are not added twice.
			if (group != null && !StringUtil.isEmptyString(group.getApplications()) && !refs.contains(ref))
			{
				refs.add(ref);
			}
		}
		getApplicationUserService(user).updateGroupsFromRefs(refs, _type);
	}
}
