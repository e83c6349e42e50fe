/*
 * Builds the edit form for a job notification, where the subscriber is either one application user
 * or one group, chosen with a pair of radio buttons. The constructor lays out the notification
 * type, then a user row and a group row. Each radio button's listener selects itself, deselects
 * the other and shows only its own control. setObject loads the record and sets the pair from
 * whether a group is stored, validateControls requires a value in the chosen control, and
 * applyChanges writes that choice back while clearing the other, so a saved notification holds a
 * user or a group but not both.
 */
package com.jalvolio.app.admin.job;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.job.JobNotification;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.DrillTarget;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class JobNotificationForm extends BaseForm
{
	/**
	 * The two radio buttons are not joined in a button group; they exclude each other only through
	 * the listeners below and setObject.
	 */
	private RadioButton _userRb;
	private FormControl _userControl;
	private RadioButton _groupRb;
	private SelectControl _groupControl;
	
	public JobNotificationForm()
	{
		super(JobNotification.DEFINITION);
		addGroup(Message.GENERAL);
		addControl(JobNotification.TYPE);
		
		addGroup(Message.SUBSCRIBERS, 1);
		
		// User
		Row userRow = new Row();
		_userRb = new RadioButton(Message.USER.getTranslatedText());
		userRow.add(_userRb);

		addControl(userRow);

		_userControl = new PopupListControl(Message.USER, false, ApplicationUser.DEFINITION);
		((PopupListControl)_userControl).setRowLevelSecurity(ApplicationUser.DEFINITION.getRowLevelSecurity());
		_userControl.setViewModeComponent(new DrillTarget());
		
		RowLayoutData rld = new RowLayoutData();
		// Leaves a 10-unit gap on the left so the picker sits apart from its radio button; the
		// group control below uses the same spacing.
		rld.setInsets(new Insets(10,0,0,0));
		_userControl.setLayoutData(rld);
		
		userRow.add(_userControl);
		
		// Group
		Row groupRow = new Row();
		_groupRb = new RadioButton(Message.GROUP.getTranslatedText());
		groupRow.add(_groupRb);

		_groupControl = new SelectControl(Message.GROUP, false);

		rld = new RowLayoutData();
		rld.setInsets(new Insets(10,0,0,0));
		_groupControl.setLayoutData(rld);

		List<Group> groups = null;

		// In multi-customer mode only the groups the manager allows are offered, roles first and
		// then plain groups, before the combined list is sorted; otherwise every group and role is
		// listed.
		if(ApplicationProperties.MULTI_CUSTOMER_ENABLED)
		{
			groups = GroupManager.getInstance().getAllowedGroups(Group.GroupType.ROLE);
	        groups.addAll(GroupManager.getInstance().getAllowedGroups(Group.GroupType.GROUP));
		}
		else
		{
	    	groups = GroupManager.getInstance().getGroupsAndRoles();
		}

    	// Sorting uses Group's natural ordering, so option order follows compareTo rather than the
    	// order the manager returned.
    	Collections.sort(groups);

    	for(Group group : groups)
    	{
			// hide personal and system groups
    		if(!(group instanceof PersonalGroup) && !(group instanceof SystemGroup))
    		{
            	_groupControl.addOption(group);
    		}
    	}
		
		groupRow.add(_groupControl);
		addControl(groupRow);
		
		_userRb.addActionListener(new BaseActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				_userRb.setSelected(true);
				_userControl.setVisible(true);
				_groupRb.setSelected(false);
				_groupControl.setVisible(false);
			}
		});
		
		_groupRb.addActionListener(new BaseActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				_userRb.setSelected(false);
				_userControl.setVisible(false);
				_groupRb.setSelected(true);
				_groupControl.setVisible(true);
			}
		});
	}

	@Override
	public void setObject(Persistent object)
	{
		// The cast comes before super.setObject, so an object that is not a JobNotification fails
		// here before the base form is touched.
		JobNotification notification = (JobNotification)object;
		super.setObject(object);
		
		// A stored group takes precedence, and the user is not shown in that case. The group is
		// looked up through GroupManager by its ref because the select holds Group options, while
		// the notification stores the type that applyChanges gets from getAdfGroup.
		if(notification.getGroup() != null)
		{
			_groupControl.setValue(GroupManager.getInstance().getGroupOrRole(notification.getGroup().getRef()));
			_userRb.setSelected(false);
			_userControl.setVisible(false);
			_groupRb.setSelected(true);
			_groupControl.setVisible(true);
		}
		else
		{
			// With no group the user branch runs even when the user is null, as for a new
			// notification, so a fresh form starts with User selected.
			_userControl.setValue(notification.getUser());
			_userRb.setSelected(true);
			_userControl.setVisible(true);
			_groupRb.setSelected(false);
			_groupControl.setVisible(false);
		}
	}

	@Override
	public void applyChanges() throws ValidationException
	{
		JobNotification notification = (JobNotification)getObject();
		// The base form applies its bound controls first; the subscriber rows were added without
		// field bindings, so they are written by hand afterwards.
		super.applyChanges();
		
		// Any state other than User selected is treated as the group choice.
		if(_userRb.isSelected())
		{
			notification.setUser((ApplicationUser)_userControl.getValue());
			notification.setGroup(null);
		}
		else
		{
			notification.setUser(null);
			// This expects a non-null group, which validateControls enforces, and converts the
			// form-side Group back with getAdfGroup.
			notification.setGroup(((Group)_groupControl.getValue()).getAdfGroup());

		}
	}

	@Override
	public void validateControls() throws ValidationException
	{
		// Base checks run first, so their errors are reported before the subscriber check.
		super.validateControls();
		
		// Only the chosen kind is required. A leftover value in the hidden control is ignored here
		// and cleared on the object by applyChanges.
		if(_userRb.isSelected())
		{
			if(_userControl.getValue() == null)
			{
				throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.USER));
			}
		}
		else
		{
			if(_groupControl.getValue() == null)
			{
				throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Message.GROUP));
			}
		}
	}
}
