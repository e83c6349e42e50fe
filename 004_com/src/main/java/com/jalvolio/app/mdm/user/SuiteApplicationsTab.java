package com.jalvolio.app.mdm.user;

import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.services.mdm.ApplicationUserService;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.SaveTabAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * Tab listing one SuiteApplicationForm per installed and visible application, and saving groups,
 * roles and form controls for all of them together.
 */
class SuiteApplicationsTab extends RelatedTab implements BaseActionListener
{ 
	private SaveTabAction _save;
	private List<SuiteApplicationForm> _forms = new ArrayList<SuiteApplicationForm>();
	private ApplicationUserService _userService;
	
	SuiteApplicationsTab()
	{
		super(SuiteApplication.DEFINITION);
		setIconName("admin");
		_save = new SaveTabAction(this);
		addStandardDataAction(_save);
		_save.setEnabled(true);
		
		// we will manage our own content updates
		setStateful(false);		
	}
	
    /**
     * @return the userservice for the application user
     */
    private ApplicationUserService getUserService(ApplicationUser user)
    {
        // The service is created lazily and reused; the user is set again on each call so it
        // always acts on the form's current user.
        if (_userService == null)
        {
            _userService = new ApplicationUserService(null);
        }
        _userService.setApplicationUser(user);
        return _userService;
    } 
	
	/**
	 * @see com.jalvolio.ui.form.FormTab#saveChanges()
	 */
	@Override
	public void saveChanges() throws ValidationException, PersistenceException
	{
		// validate controls in all products
		for (SuiteApplicationForm form : _forms)
		{
			// Every form is validated before any saving, so an invalid form stops the whole save
			// with nothing written.
			try
			{
				form.validateControls();
			}
			catch (ValidationException e)
			{
				new ErrorDialog(e).setVisible(true);
				return;
			}
		}
		// save groups and roles
		saveGroups();
		// Groups and roles are saved before the forms; if a form save fails afterwards, the
		// earlier group and role updates are not rolled back here.
		saveRoles();
		
		// save controls in all products
		for (SuiteApplicationForm form : _forms)
		{
			try
			{
				form.saveChanges();
			}
			catch (RMException e)
			{
				new ErrorDialog(e).setVisible(true);
				return;
			}
		}
		// sync user control groups with changed status of application user
		ApplicationUser user = (ApplicationUser) getForm().getObject();
		ApplicationUser actor = (ApplicationUser)Application.getInstance().getApplicationUser();
		// Only an admin actor editing a non-system-administrator changes the warning group's
		// visibility.
		if(!user.isSystemAdministrator() && actor.isAdminUser())
		{
			List<ControlGroup> generalTabGroups = getForm().getControlGroups();
			ControlGroup warningMessage = null;
			for(ControlGroup cg : generalTabGroups)
			{
				if(cg.getRef().equalsIgnoreCase("warning_message"))
				{
					warningMessage = cg;
					break;
				}
			}
			
			if(warningMessage != null)
			{
				// show the warning only while the user is disabled for applications
				if(!user.isDisabledForApplications())
				{
					warningMessage.setVisible(false);
				}
				else
				{
					warningMessage.setVisible(true);
				}
			}
		}
		// sync the user onto the domain object
		user.sync();

		// its all good - lets show a message
		new MessageDialog(MessageVSM.SAVED, MessageVSM.YOUR_CHANGES_HAVE_BEEN_SAVED, Buttons.OK).setVisible(true);
	}

	/**
	 * Remove previously assigned groups and add groups associated with admin user 
	 */
	private void saveGroups() throws PersistenceException
	{
		// update the user groups
		ApplicationUser user = (ApplicationUser) getForm().getObject();
		List<String> groupRefs = new ArrayList<String>();

		// first collect all refs which are not dynamic
		for (SuiteApplicationForm form : _forms)
		{
			if (form.getGroups() != null)
			{
				List<String> dynamicGroupRefs = form.getDynamicGroupRefs();
				for (Group group : form.getGroups())
				{
					String groupRef = group.getRef();
					// Refs a form reports as dynamic are left out; a null dynamic list counts as
					// none being dynamic.
					if (dynamicGroupRefs == null || !dynamicGroupRefs.contains(groupRef))
					{
						if (!groupRefs.contains(groupRef))
						{
							// group is not already in list
							groupRefs.add(groupRef);
						}
					}
				}
			}
		}
		// next add all groups which are system groups
		for (String groupRef : user.getGroupRefs(true))
		{
			Group group = GroupManager.getInstance().getGroup(groupRef);
			// Groups with no applications are system groups, not shown in any form, so they are
			// carried over to keep updateGroupsFromRefs from dropping them.
			if (group != null && StringUtil.isEmptyString(group.getApplications()))
			{
				// No duplicate check here, unlike the loop above.
				groupRefs.add(groupRef);
			}
		}
		// delegate the work to the service
		getUserService(user).updateGroupsFromRefs(groupRefs, Group.GroupType.GROUP);
	}

	/**
	 * Remove previously assigned roles and add roles associated with admin user 
	 */
	private void saveRoles() throws PersistenceException
	{
		// update the user roles
		ApplicationUser user = (ApplicationUser) getForm().getObject();
		List<String> roleRefs = new ArrayList<String>();

		// first collect all refs which are not dynamic
		for (SuiteApplicationForm form : _forms)
		{
			if (form.getRoles() != null)
			{
				List<String> dynamicRoleRefs = form.getDynamicRoleRefs();
				for (Role role : form.getRoles())
				{
					String roleRef = role.getRef();
					if (dynamicRoleRefs == null || !dynamicRoleRefs.contains(roleRef))
					{
						if (!roleRefs.contains(roleRef))
						{
							// role is not already in list
							roleRefs.add(roleRef);
						}
					}
				}
			}
		}
		// next add all roles which are system roles
		for (String roleRef : user.getRoleRefs(true))
		{
			Role role = GroupManager.getInstance().getRole(roleRef);
			if (role != null && StringUtil.isEmptyString(role.getApplications()))
			{
				// Same handling as groups: system roles are added back without a duplicate check.
				roleRefs.add(roleRef);
			}
		}
		// delegate the work to the service
		getUserService(user).updateGroupsFromRefs(roleRefs, Group.GroupType.ROLE);
	}

	/**
	 * @see com.jalvolio.ui.form.RelatedTab#createRelatedContent(com.jalvolio.or.Persistent)
	 */
	@Override
	protected Component createRelatedContent(Persistent object)
	{
		List<SuiteApplicationDefinition> installedProducts = SuiteApplicationsProperty.getInstance().getInstalledApps();
		if (installedProducts.isEmpty())
		{
			BaseLabel l = new BaseLabel(MessageVSM.NO_PRODUCTS_INSTALLED);
			l.setForeground(Color.RED);
			return l;
		}
		// Forms are cleared only after the no-products check, so with nothing installed the old
		// forms stay in _forms.
		_forms.clear();
		ApplicationUser user = (ApplicationUser) object;
		BaseGrid grid = new BaseGrid();
		grid.setWidth(new Extent(100, Extent.PERCENT));
		
		boolean isEcmSystemUser = user.isEcmSystemUser();
		
		for (SuiteApplication suiteApp : user.getOrCreateSuiteApplications())
		{
			boolean displayApp = false;
			SuiteApplicationDefinition suiteApplicationDefinition = null;
			// An application whose definition lookup throws RMRuntimeException is skipped and gets
			// no form.
			try
			{
				suiteApplicationDefinition = suiteApp.getSuiteApplicationDefinition();
			}
			catch(RMRuntimeException rte)
			{
				// skip applications without a definition
				continue;
			}
			if (installedProducts.contains(suiteApplicationDefinition))
			{
				// use the suiteapplicationdefinition applicable user types to determine if we need to show the tab for this user
				displayApp = SuiteApplication.isApplicableForUserType(suiteApp.getName(), user);
			}
			// if the user being edited belongs to admin user, then do not allow the app to be
			// shown unless the admin user is provisioned for it
			ApplicationUser actor = (ApplicationUser)Application.getInstance().getApplicationUser();
			// A non-admin actor who can administer this user but not manage other applications
			// sees only the apps enabled for the actor.
			if (!actor.isAdminUser() && displayApp)
			{
				if (actor.canAdministerUsers(user) && !actor.canManageOtherApplications(user))
				{
					if (!actor.isSuiteAppEnabled(suiteApp.getName()))
					{
						// if the admin is not part of the group to manage an application, do not show the tab
						displayApp = false;
					}
				}
			}
			if (displayApp)
			{
				SuiteApplicationForm form = new SuiteApplicationForm(suiteApp);
				_forms.add(form);
				GridLayoutData gld = new GridLayoutData();
		        gld.setInsets(new Insets(10, 0, 10, 20));
		        gld.setAlignment(BaseAlignment.NORTHWEST);
				form.setLayoutData(gld);
				grid.add(form);
				
				if (isEcmSystemUser)
				{
					form.setEnabled(false);
				}
			}
		}
		
		// for ECM System Users, don't allow the save button
		if (isEcmSystemUser)
		{
			// For ECM system users the forms are shown disabled and the save action is both
			// disabled and hidden.
			_save.setEnabled(false);
			_save.setVisible(false);
		}
		else if (!user.isActive() && !user.hasNeverBeenSuspended())
		{
			// an inactive user that has been suspended before cannot be saved
			_save.setEnabled(false);
		}
		else
		{
			_save.setEnabled(true);
		}
		
		// hide the save button for employees of discontinued or deleted suppliers
		Supplier supplier = user.getSupplier();
		// Checked last, so a discontinued or deleted supplier hides save whatever the branches
		// above decided.
		if (supplier != null && (supplier.isDiscontinued() || supplier.isDeleted()))
		{
			_save.setVisible(false);
		}
		grid.setVerticalOrientation(2);
		return grid;
	}

	/**
	 * Override set object so that it is possible to rebuild the tab content
	 * @see com.jalvolio.ui.form.RelatedTab#setObject(com.jalvolio.or.Persistent)
	 */
	@Override
	public void setObject(Persistent object)
	{
		// Content is rebuilt only while the tab is selected; with setStateful(false) an unselected
		// tab keeps its old content.
		if (isSelected())
		{
			setContent(createRelatedContent(object));
		}
	}
	
	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e)
	{
		ApplicationUser user = (ApplicationUser) getForm().getObject();
		if (!user.isActive() && !user.hasNeverBeenSuspended())
		{
			// an inactive user that has been suspended before cannot be saved
			_save.setEnabled(false);
		}
		else
		{
			_save.setEnabled(true);	
		}
		
	}
}
