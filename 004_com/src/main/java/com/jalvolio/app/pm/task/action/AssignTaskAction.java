/*
 * Reassigns the selected tasks to one user, or unassigns them when that user is null, along two
 * paths. actionPerformed opens a popup user list limited by the row level security query, and the
 * chosen user goes to doUserSelected, which reassigns the tasks, refreshes the table and form and
 * shows a confirmation. performAction instead uses the user given to setCandidateUser: it first
 * checks that user against the same query and throws a ValidationException if the user is not
 * found. Both paths skip non-task objects and tasks already assigned to the target. Each remaining
 * task goes to assignTask, which commits it, tracks the change, triggers workflows and hands over
 * the old user's open inbox items.
 */
package com.jalvolio.app.pm.task.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.mdm.user.ApplicationUserTable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.pm.Task;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * A task action which allows the current user to assign many tasks to a user.
 */
public class AssignTaskAction extends DataAction {

	private static final Logger s_logger = Logger.getLogger(AssignTaskAction.class);

	/**
	 * Read only by performAction; the popup path passes the chosen user directly and leaves this
	 * field alone.
	 */
	private ApplicationUser _candidateUser = null;

	public AssignTaskAction() {
		super(Task.DEFINITION, Message.ASSIGN.append("..."), Message.ASSIGN.append("..."), BaseImage.getImage(ResourcePath.IMAGE_ICON,
				"user"), true, true);
		// Only tasks whose project has recordState 0 and whose status is neither "Complete" nor
		// "Closed" qualify.
		setBaseRule(Task.project().recordState().isEqualTo(0).and(
				Task.STATUS.isNotEqualTo("Complete").and(Task.STATUS.isNotEqualTo("Closed"))));
	}

	/**
	 * @param user
	 *            the user that {@link #performAction()} assigns the selected
	 *            tasks to; null unassigns them.
	 */
	public void setCandidateUser(ApplicationUser user) {
		_candidateUser = user;
	}

	/**
	 * Row level security for ApplicationUserTable for internal users. Every
	 * table should define the getDefaultRowLevelSecurity so that other actions
	 * and queries can reuse this d.r.l.s
	 * 
	 * @return A row level security query for getting internal users, limited
	 *         to the allowed organizations unless the current user is a
	 *         Program Administrator
	 */
	public static ObjectQuery<com.jalvolio.model.ApplicationUser> getDefaultRowLevelSecurity() {
		List<Long> allowedOrgIds = null;
		try {
			// If resolving fails, the org list becomes a single -1 instead of null, so the org
			// filter still has a list to test against.
			allowedOrgIds = (List<Long>) GatewayRuntimeParameter.ALLOWED_ORG_IDS.resolve();
		} catch (RMException e) {
			s_logger.error("Error evaluating ALLOWED_ORG_IDS runtime parameter", e);
			allowedOrgIds = Collections.singletonList(-1L);
		}
		// A user is in the hierarchy when his own organization, or the organization of any of his
		// applications, is one of the allowed ids.
		Expression inOrgHierarchy = ApplicationUser.organization().id().isContainedIn(allowedOrgIds).or(
				ApplicationUser.applications().organization().id().isContainedIn(allowedOrgIds));
		Expression enabledForPGM = ApplicationUser.applications().enabled().isTrue().and(
				ApplicationUser.applications().name().isEqualTo("PGM")); //make sure the user is enabled for PGM
		
		// Only users in one of the groups named by GROUPS_CAN_COMPLETE_TASKS are offered.
		Expression canCompleteTask = ApplicationUser.applicationUserGroups().groupRef().isContainedIn(GatewayRuntimeParameter.GROUPS_CAN_COMPLETE_TASKS);

		
		ObjectQuery<com.jalvolio.model.ApplicationUser> rls = null;
		// Program Administrators get the same query without the org condition; every other user
		// also needs inOrgHierarchy.
		if (Application.getInstance().getApplicationUser().getGrantedRoles().contains("Program Administrator")) {
			rls = new ObjectQuery(ApplicationUser.DEFINITION).where(enabledForPGM).and(canCompleteTask).orderBy(ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
		}
		else {
			rls = new ObjectQuery(ApplicationUser.DEFINITION).where(enabledForPGM).and(canCompleteTask).and(inOrgHierarchy).orderBy(ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);
		}
		// The name is set so the query shows as the internal-users list; a user is listed once
		// however many of his roles may complete tasks.
		rls.setDistinct(true);
		rls.setRowLevelSecurity(true);
		rls.setName(MessageVSM.INTERNAL_USERS);
		return rls;

	}

	private ObjectQuery<com.jalvolio.model.ApplicationUser> getRowLevelSecurity() {
		
		ObjectQuery<com.jalvolio.model.ApplicationUser> rls = null;
		// When the assigned-user field has its own row level security query, that query is joined
		// to the user definition's rule instead of using the default.
		if (Task.ASSIGNED_USER.getRowLevelSecurityQuery() != null) {
			rls = ApplicationUser.DEFINITION.getRowLevelSecurity().and(Task.ASSIGNED_USER.getRowLevelSecurityQuery());
		}
		else {
			// No row level security on the field, so fall back to the default query
			rls = getDefaultRowLevelSecurity();
		}
		rls.setName(MessageVSM.INTERNAL_USERS);
		return rls;
	}

	@Override
	public void performAction() throws RMException {
		List<Task> tasks = new ArrayList<Task>();
		for (Persistent object : getSelectedObjects()) {
			if (!(object instanceof Task)) {
				continue;
			}

			Task task = (Task) object;
			// Tasks already assigned to the candidate are skipped, so they get no commit, no
			// tracking entry and no inbox change.
			if (ObjectUtil.equals(task.getAssignedUser(), _candidateUser)) {
				continue;
			}

			tasks.add(task);
		}

		// With nothing to change, this returns before the permission check, so an unpermitted
		// candidate raises no error in that case.
		if (tasks.size() == 0) {
			return;
		}
		
		if (_candidateUser != null) {
			String candidateUsername = _candidateUser.getUsername();
			// Looks up the candidate by username within the row level security query. The check
			// runs before any task is touched, so a rejected user leaves every task as it was; a
			// null candidate skips the check.
			ObjectList<com.jalvolio.model.ApplicationUser> ret = getRowLevelSecurity().and(ApplicationUser.USERNAME.isEqualTo(candidateUsername)).execute();
			if (ret.size() == 0) {
				throw new ValidationException(MessagePGM.TASK_UPLOADER_USER_IS_NOT_PERMITTED_TO_BE_ASSIGNED_TO_THE_TASK.args(candidateUsername));
			}
		}
		
		for (Task task : tasks) {
			assignTask(task, _candidateUser);
		}
	}

	public void actionPerformed(ActionEvent e) {
		ApplicationUserTable table = new ApplicationUserTable();
		table.setRowLevelSecurity(getRowLevelSecurity());
		table.removeColumn(ApplicationUser.supplier().companyName());

		
		final PopupListControl listControl = new PopupListControl(Message.SELECT_USER, true, table, true);
		listControl.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent actionEvent) {
				try {
					ApplicationUser user = (ApplicationUser) listControl.getValue();
					// Any RMException from the reassignment is shown in an error dialog instead of
					// leaving the listener; tasks committed before the failure stay committed.
					doUserSelected(user);
				} catch (RMException e) {
					new ErrorDialog(e).setVisible(true);
				}

			}
		});

		listControl.doPopup();

		
	}

	private void doUserSelected(ApplicationUser newUser) throws RMException {
		List<Task> tasks = new ArrayList<Task>();
		for (Persistent object : getSelectedObjects()) {
			if (!(object instanceof Task)) {
				continue;
			}

			Task task = (Task) object;
			if (ObjectUtil.equals(task.getAssignedUser(), newUser)) {
				continue;
			}

			tasks.add(task);
		}

		// If no selected task needs a change, this returns without refreshing and without showing
		// the confirmation.
		if (tasks.size() == 0) {
			return;
		}

		for (Task task : tasks) {
			assignTask(task, newUser);
		}

		if (getTable() != null) {
			getTable().refresh();
		}

		if (getForm() != null) {
			getForm().doRefresh();
		}

		Message objectName = Task.DEFINITION.getName();
		// A null user means the tasks were unassigned, and the dialog shows the translated NONE
		// text as the user's name.
		String userDisplayName = newUser == null ? Message.NONE.getTranslatedText() : newUser.getDisplayName();

		new MessageDialog(MessageVSM.OBJECT_ASSIGNED.args(objectName),
				MessageVSM.THE_SELECTED_OBJECTS_HAS_BEEN_ASSIGNED_TO_USER.args(objectName, userDisplayName), Buttons.OK).setVisible(true);
	}

	private void assignTask(Task task, ApplicationUser newUser) throws RMException {
		// The old user is captured before the set, so the tracking entry and the inbox handling
		// below can use it.
		ApplicationUser oldUser = task.getAssignedUser();

		task.setAssignedUser(newUser);

		// The commit comes first; tracking and workflow triggering run only if it returns without
		// throwing.
		task.commit();

		// Track the assignment.
		createFieldTracking(task, Task.ASSIGNED_USER, oldUser, newUser);

		// Try to trigger any workflows.
		triggerDataActionWorkflows(task);
		
		// Inbox items are handled only when the task had a previous user, and only the incomplete
		// items addressed to that user are touched.
		if (oldUser != null) {
			List<InboxItem> incompleteInboxItems = task.getIncompleteInboxItems();
			
			for(InboxItem inboxItem : incompleteInboxItems) {
				if (ObjectUtil.equals(inboxItem.getTo(), oldUser)) {
					// Unassigning deletes the old user's item. Reassigning moves the item to the
					// new user, marks it "unread" and commits before sending the email; each item
					// is committed on its own.
					if (newUser == null) {
						inboxItem.delete();
						PersistenceService.getInstance().commit();
					} else {
						inboxItem.setTo(newUser);
						inboxItem.setStatus("unread");
						PersistenceService.getInstance().commit();
						inboxItem.sendEmail();
					}
				}
			}
		}

	}
}
