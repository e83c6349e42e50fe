/*
 * Reassigns requests that are not Closed to another internal user, or unassigns them.
 * Interactively, actionPerformed shows a popup user table limited by getRowLevelSecurity, and the
 * picked user passes through doUserSelected to assignRequest, followed by a refresh and a
 * confirmation dialog. Programmatically, setCandidateUser must be called before performAction,
 * which checks the candidate's username against the same security query and throws a
 * ValidationException if it is not found. assignRequest commits the new assignment, records the
 * change, fires workflows, and moves the old user's incomplete inbox items to the new user or
 * deletes them on unassign.
 */
package com.jalvolio.app.mdm.request.action;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.mdm.user.ApplicationUserTable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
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

import org.apache.log4j.Logger;

public class AssignRequestAction
	extends DataAction
{
	private static final Logger s_logger = Logger.getLogger(AssignRequestAction.class);
	/**
	 * Target of performAction; null means unassign, and in that case the username permission check
	 * is skipped.
	 */
	private ApplicationUser _candidateUser = null;
	
	public AssignRequestAction()
	{
		super(Request.DEFINITION, Message.ASSIGN.append("..."), Message.ASSIGN.append("..."), BaseImage.getImage(ResourcePath.IMAGE_ICON, "user"), true, true);
		setBaseRule(Request.STATUS.isNotEqualTo("Closed"));
	}

	/**
	 * Sets the candidate user that {@link #performAction()} assigns to the selected requests.
	 *
	 * @param user Candidate user Record
	 */
	public void setCandidateUser(ApplicationUser user)
	{
		_candidateUser = user;
	}

	/**
	 * Get the default internal user row level security - Find all internal users enabled for PGM in the visible hierarchy
	 * that belong to a group allowed to close requests.
	 * @return the query with the enhanced RLS
	 */
	public static ObjectQuery<com.jalvolio.model.ApplicationUser> getDefaultRowLevelSecurity()
	{
		// Builds the user query: the PGM application enabled, membership in a group from
		// GROUPS_CAN_CLOSE_REQUESTS, and the user's or the application's organization id in the
		// allowed list, sorted by display name.
		List<Long> allowedOrgIds = null;
		try
		{
			allowedOrgIds = ((List<Long>)GatewayRuntimeParameter.ALLOWED_ORG_IDS.resolve());
		}
		catch (RMException e)
		{
			s_logger.error("Error evaluating ALLOWED_ORG_IDS runtime parameter", e);
			// When the runtime parameter cannot be resolved the list becomes the single value -1
			// instead of staying null, so both isContainedIn expressions still receive a non-empty
			// list.
			allowedOrgIds = Collections.singletonList(-1L);
		}
		Expression inOrgHierarchy =
			ApplicationUser.organization().id().isContainedIn(allowedOrgIds)
			.or(ApplicationUser.applications().organization().id().isContainedIn(allowedOrgIds));

		Expression enabledForPGM =
			ApplicationUser.applications().enabled().isTrue()
			.and(ApplicationUser.applications().name().isEqualTo("PGM"));

		// Check that uploader has sufficient security to close requests.
		Expression canCloseRequest = ApplicationUser.applicationUserGroups().groupRef()
			.isContainedIn(GatewayRuntimeParameter.GROUPS_CAN_CLOSE_REQUESTS);

		ObjectQuery<com.jalvolio.model.ApplicationUser> rls =
			new ObjectQuery<com.jalvolio.model.ApplicationUser>(ApplicationUser.DEFINITION)
			.where(enabledForPGM)
			.and(canCloseRequest)
			.and(inOrgHierarchy)
			.orderBy(ApplicationUser.DISPLAY_NAME, SortDirection.ASCENDING);

		rls.setRowLevelSecurity(true);
		rls.setName(MessageVSM.INTERNAL_USERS);

		return rls;
	}

	/**
	 * Get the internal user row level security - Find all internal users enabled for PGM in the visible hierarchy, or the <code>ASSIGNED_USER</code> RLS.
	 * @return the query with the applied RLS.
	 */
	private ObjectQuery<com.jalvolio.model.ApplicationUser> getRowLevelSecurity()
	{
		// An explicit row level security query on the ASSIGNED_USER attribute is combined with the
		// ApplicationUser definition's own security; only without one is the default query used.
		ObjectQuery<com.jalvolio.model.ApplicationUser> rls = null;
		// Apply specified RLS
		if (Request.ASSIGNED_USER.getRowLevelSecurityQuery() != null)
		{
			rls = ApplicationUser.DEFINITION.getRowLevelSecurity().and(Request.ASSIGNED_USER.getRowLevelSecurityQuery());
		}
		// Apply Default RLS
		else
		{
			rls = getDefaultRowLevelSecurity();
		}
		// The name is set on both branches because the combined query from the first branch does
		// not get it elsewhere.
		rls.setName(MessageVSM.INTERNAL_USERS);
		return rls;
	}

	
	/**
	 * {@inheritDoc}
	 */
	@Override
	public void performAction()
		throws RMException
	{
		// Requests already assigned to the candidate are dropped: selecting three requests, two of
		// which already belong to the candidate, leaves one to update.
		List<Request> requests = new ArrayList<Request>();
		
		for (Persistent object:getSelectedObjects())
		{
			if (object instanceof Request)
			{
				Request request = (Request)object;
				if (ObjectUtil.equals(request.getAssignedUser(), _candidateUser)) continue;
				requests.add(request);
			}
		}

		// Returning here means no security query runs when nothing would change.
		if (requests.size() == 0)
		{
			return;
		}
		
		// Check if the selected user to be assigned to the request exists in the list
		if (_candidateUser != null)
		{
			final String candidateUsername = _candidateUser.getUsername();
			// The candidate is accepted only if the security query, narrowed to that username,
			// returns at least one row.
			ObjectList<com.jalvolio.model.ApplicationUser> ret = getRowLevelSecurity().and(ApplicationUser.USERNAME.isEqualTo(candidateUsername)).execute();
			if (ret.size() == 0)
			{
				throw new ValidationException(MessagePGM.REQUEST_UPLOADER_USER_IS_NOT_PERMITTED_TO_BE_ASSIGNED_TO_THE_REQUEST.args(candidateUsername));
			}
		}

		// Now update the assignment if necessary
		for (Request request:requests)
			assignRequest(request, _candidateUser);
	}
		
	/**
	 * {@inheritDoc}
	 */
	public void actionPerformed(final ActionEvent e)
	{
		// Selection table
		ApplicationUserTable table = new ApplicationUserTable();
		// The popup offers the same users that performAction would accept.
		table.setRowLevelSecurity(getRowLevelSecurity());
		table.removeColumn(ApplicationUser.supplier().companyName());
		
		final PopupListControl listControl = new PopupListControl(Message.SELECT_USER, true, table, true);
		listControl.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent actionEvent)
			{
				try
				{
					// The popup value is passed on as is; doUserSelected treats null as unassign
					// and reports it as NONE.
					ApplicationUser user = (ApplicationUser)listControl.getValue();
					doUserSelected(user);
				}
				catch (RMException ex)
				{
					new ErrorDialog(ex).setVisible(true);
				}
			}
		});
		listControl.doPopup();
	}
	
	/**
	 * Same filtering as performAction, but the user comes from the security-limited popup, so no
	 * username query is made here.
	 */
	private void doUserSelected(ApplicationUser newUser)
		throws RMException
	{
		List<Request> requests = new ArrayList<Request>();
		
		for (Persistent object:getSelectedObjects())
		{
			if (object instanceof Request)
			{
				Request request = (Request)object;
				if (ObjectUtil.equals(request.getAssignedUser(), newUser)) continue;
				requests.add(request);
			}
		}

		if (requests.size() == 0)
		{
			return;
		}
		
		for (Request request : requests)
		{
			assignRequest(request, newUser);
		}
		
		// Unlike the approve and close actions, both the table and the form are refreshed when
		// both are present.
		if (getTable() != null)
		{
			getTable().refresh();
		}
		if (getForm() != null)
		{
			getForm().doRefresh();
		}
		
		Message objectName = Request.DEFINITION.getName();
		String userDisplayName = (newUser == null ? Message.NONE.getTranslatedText() : newUser.getDisplayName());
		new MessageDialog(MessageVSM.OBJECT_ASSIGNED.args(objectName), MessageVSM.THE_SELECTED_OBJECTS_HAS_BEEN_ASSIGNED_TO_USER.args(objectName, userDisplayName), Buttons.OK).setVisible(true);
	}
	
	private void assignRequest(Request request, ApplicationUser newUser)
		throws RMException
	{
		// The old user is captured before the change, both for the tracking entry and to find that
		// user's inbox items.
		ApplicationUser oldUser = request.getAssignedUser();
		
		request.setAssignedUser(newUser);
		request.commit();
		
		createFieldTracking(request, Request.ASSIGNED_USER, oldUser, newUser);
		triggerDataActionWorkflows(request);
		
		// Reassign any incomplete inbox items
		if (oldUser != null)
		{			
			List<InboxItem> incompleteInboxItems = request.getIncompleteInboxItems();
			for (InboxItem inboxItem:incompleteInboxItems)
			{
				// Only items addressed to the old user move; items addressed to anyone else stay
				// as they are.
				if (ObjectUtil.equals(inboxItem.getTo(), oldUser))
				{
					if (newUser == null)
					{
						inboxItem.delete();
						// Unassigning deletes the item, because there is no recipient left to move
						// it to.
						PersistenceService.getInstance().commit();
					}
					else
					{
						inboxItem.setTo(newUser);
						inboxItem.setStatus("unread");
						// commit before sending the email
						PersistenceService.getInstance().commit();
						
						inboxItem.sendEmail();
					}
				}
			}
		}
	}
}
