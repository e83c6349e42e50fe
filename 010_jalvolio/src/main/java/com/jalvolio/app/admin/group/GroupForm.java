/*
 * Edits one security group or role in an admin form whose fields, actions and dynamic-membership
 * expression all act on the Group passed to setObject. setObject must run before anything else,
 * because nearly every method casts getObject() to Group. The constructor lays out the general,
 * users, message, expression and optional applications sections and adds the data actions.
 * saveChanges writes the expression and any applications value, commits, reloads
 * ApplicationProperties and returns to view mode. Cloning runs doClonePrompt, then doClone
 * (validate, create, apply, persist), while deletion is refused as long as users remain; _root,
 * when set, is the tree node whose parent is refreshed afterwards.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.misc.expression.ExpressionTableControl;
import com.jalvolio.ui.util.SystemUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

public class GroupForm extends PlainForm {
	
	/**
	 * Node the form was opened from, or null when a constructor without a node was used. Revert,
	 * and the tree refresh after a clone or delete, go through it; doDelete closes the form
	 * instead when it is null.
	 */
	private GroupNode _root;	
	private AssociatedUsersControlGroup _usersGroup;
	private BaseButton _revert;
	private CollapsableControlGroup _msgGroup;
	private BaseLabel _msg;
	private ExpressionTableControl _expressionPropertyControl;
	/**
	 * Null unless a subclass's createApplicationsControl returns a control. When it is set, the
	 * enabled-applications section is added and both saveChanges and setObject keep it in sync
	 * with the group.
	 */
	protected FormControl _enabledApplicationsCtrl;
	private BaseButton _security;

	public GroupForm() {
		// Without a node, the business object name falls back to the generic group message.
		this(null, Group.GroupType.GROUP);
	}

	public GroupForm(Group.GroupType type) {
		this(null, type);
	}
	
	public void setParent(GroupNode root) {
		_root = root;
	}
	
	public GroupForm(GroupNode root, Group.GroupType type) {
		super(AdfGroup.DEFINITION);
		_root = root;
		if (root == null) {
			setBusinessObjectName(Message.DC_GROUP);
		} else {
			// With a node, the business object name comes from the type name of the node's group;
			// setObject later replaces it with the current object's type name.
			setBusinessObjectName(new Message(root.getGroup().getTypeName()));
		}

		setPreferredWidth(700);
		setPreferredHeight(500);
		
		setPostInsertAction(BaseForm.PostInsertAction.CLOSE);
		
		//-- General Group
		addGroup(Message.GENERAL);
		FormControl ctrl = addControl(AdfGroup.NAME);
		// The name stays read-only here, and setObject disables it again for each object. New
		// names enter only through the clone prompt.
		ctrl.setEditable(false);
		
		//-- Users
		_usersGroup = new AssociatedUsersControlGroup(this);
		addGroup(_usersGroup);
		
		_msgGroup = (CollapsableControlGroup)addGroup(Message.ASSIGNED_USERS);
		// This text is a placeholder built from the constructor's type. setObject overwrites it
		// for default and customer groups, which are the only cases where the message section is
		// visible.
		_msg = new BaseLabel(Message.ALL_USERS_ARE_AUTOMATICALLY_MEMBERS_OF_THE_DEFAULT_TYPE.args(type.toString().toLowerCase()));
		_msg.setFont(BaseFont.DEFAULT_ITALIC);
		addControl(_msg);
		
		addGroup(MessageAdministration.DYNAMICALLY_ASSIGNED_USERS);
		_expressionPropertyControl = new ExpressionTableControl(ApplicationUser.DEFINITION, AttributeSelectionMode.ADVANCED_SEARCH);
		addControl(_expressionPropertyControl);
		
		//-- Revert
		if (Application.getInstance().isSystemAdministrator() && ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
			// Revert exists only for system administrators with multi-customer mode on. It starts
			// disabled, and setObject enables it only for base groups.
			_revert = new BaseButton(Message.REVERT.append("..."));
			_revert.setEnabled(false);
			_revert.setIconName("revert");
			_revert.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doRevertPrompt();
				}
			});
			addDataAction(_revert);
		}
		
		//-- Clone
		if (AdfGroup.DEFINITION.createInsertAction().isAllowed()) {
			// Clone is offered only when inserting AdfGroup rows is allowed.
			addDataAction(new CloneGroupAction(this, type));
		}
		
		//-- Export
		addDataAction(ComponentFactory.getInstance().createExportAction());
		
		if (Application.getInstance().isSystemAdministrator()) {
			// Security is offered only to system administrators and opens GroupSecurityDialog on
			// whichever group is current at click time.
			_security = new BaseButton(Message.SECURITY.append("..."));
			_security.setIconName("security");
			_security.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					Group group = ((Group)getObject());
					new GroupSecurityDialog(group).setVisible(true);				
				}
			});
			addDataAction(_security);
		}

		// Called from this constructor, so an override runs before the subclass's own field
		// initializers and constructor body and cannot rely on them.
		_enabledApplicationsCtrl = createApplicationsControl(type);
		if (_enabledApplicationsCtrl != null) {
			addGroup(MessageAdministration.ENABLED_APPLICATIONS);
			addControl(AdfGroup.APPLICATIONS, _enabledApplicationsCtrl);
		}
	}
	
	/**
	 * Returning null, as here, leaves the applications feature off entirely.
	 */
	protected FormControl createApplicationsControl(Group.GroupType type) {
		return null;
	}
	
	protected void updateApplicationsControl(FormControl enabledApplicationsCtrl) {

		// A null applications string is skipped, so the control keeps whatever value it held
		// before, possibly from an earlier object.
		Group group = (Group)getObject();
		String applications = group.getApplications();
		if (applications != null) {
			enabledApplicationsCtrl.setValue(applications);
		}
	}

	protected void doRevertPrompt() {
		// Only OK triggers the revert, which walks down from _root. A PersistenceException is
		// shown in an error dialog; Cancel changes nothing.
		MessageDialog dialog = new MessageDialog(
			Message.REVERT_OBJECT.args(getTypeName()),
			Message.THIS_WILL_REVERT_THIS_TYPENAME_BACK_TO_ITS_BASE_CONFIGURATION.args(getTypeName().toLowerCase()),
			Buttons.OK_CANCEL);
		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog d) {
				if (!d.isCanceled()) {
					try {
						_root.doRevertRecursively();
					} catch (PersistenceException ex) {
						new ErrorDialog(ex).setVisible(true);
						return;
					}
				}
			}
		});
		dialog.setVisible(true);
	}

	@Override
	public void saveChanges() throws ValidationException, PersistenceException {
		// The steps run in this order: the expression goes into the group, the optional
		// applications value goes into the group and its AdfGroup, one commit covers both, then
		// ApplicationProperties is reloaded and the form switches to VIEW. Any validation or
		// persistence exception leaves the form in its current mode.
		Group group = (Group)getObject();
		if (_expressionPropertyControl != null) {
			Expression expression = (Expression)_expressionPropertyControl.getValue();
			group.setDynamicExpression(expression);
			_expressionPropertyControl.setValue(expression);
		}
		
		if (_enabledApplicationsCtrl != null) {
			setApplication(group);
		}
	
		PersistenceService.getInstance().commit();
		ApplicationProperties.reload();

		setMode(FormMode.VIEW);

		// the applications control is optional, so it must be null checked here
		if (_enabledApplicationsCtrl != null) {
			updateApplicationsControl(_enabledApplicationsCtrl);
		}
	}

	protected void setApplication(Group group) throws PersistenceException {
		// The value is stored on both the Group and its backing AdfGroup. The AdfGroup is only
		// saved here; the commit happens afterwards in saveChanges, and a PersistenceException
		// propagates to it.
		String value = (String)_enabledApplicationsCtrl.getValue();
		group.setApplications(value);
		
		// -- save the applications value to the adf group value
		group.getAdfGroup().setApplications(value);
		PersistenceService.getInstance().saveOrUpdate(group.getAdfGroup());

		_enabledApplicationsCtrl.setValue(value);
	}

	/**
	 * @see com.jalvolio.ui.form.BaseForm#setObject(com.jalvolio.or.Persistent)
	 */
	public void setObject(Persistent object) {
		// The title uses the object's toString, and the icon is the lowercased type name plus
		// "24"; for example, type "Role" gives icon "role24".
		super.setObject(object);
		setBusinessObjectName(new Message(getTypeName()));
		setTitle(new Message(object.toString()), getTypeName().toLowerCase() + "24");
		setControlEnabled(AdfGroup.NAME, false);
		
		// Ordinary groups show the users section and hide the message. Default and customer groups
		// do the reverse: a default group gets the type-based message, otherwise the company
		// message naming the group.
		Group group = (Group)object;
		//-- Hide users group if we are a default or customer group.	 If it is the default Group, display an informational
		//-- message	
		if (!group.isDefault() && !group.isCustomerGroup()) {
			if (_usersGroup != null) {
				_usersGroup.setVisible(true);
			}
			_msgGroup.setVisible(false);
		} else {
			if (_usersGroup != null) {
				_usersGroup.setVisible(false);
			}
			_msgGroup.setVisible(true);
			if (group.isDefault()) {
				_msg.setText(Message.ALL_USERS_ARE_AUTOMATICALLY_MEMBERS_OF_THE_DEFAULT_TYPE.args(new Message(group.getTypeName())));
			} else {
				_msg.setText(MessageAdministration.ALL_COMPANY_USERS_ARE_AUTOMATICALLY_MEMBERS_OF_THIS_GROUP.args(group.getName()));
			}
		}

		if (_revert != null) {
			// Revert is enabled only for base groups, and is re-evaluated on every setObject.
			if (group.isBase()) {
				_revert.setEnabled(true);
			} else {
				_revert.setEnabled(false);
			}			
		}
		
		if (_expressionPropertyControl != null) {
			Expression expression = ((Group)object).getDynamicExpression();
			// A null expression clears whatever the control held from an earlier object.
			_expressionPropertyControl.setValue(expression);
		}
		
		if (_enabledApplicationsCtrl != null) {
			updateApplicationsControl(_enabledApplicationsCtrl);
		}
	}
	/**
     * Prompt the user to delete the selected object.
     */
    public void doPromptDelete() {
		Group group = (Group)getObject();
    	// Deletion is blocked while any user belongs to the group. A count above zero shows a
    	// close-only dialog and returns before the base delete prompt appears.
    	int count = group.getUsers().size();
    	
    	if (count > 0) {
    		new MessageDialog(
    				Message.DELETE_OBJECT.args(group.getTypeName()),
    				Message.YOU_MUST_REMOVE_ALL_USERS_FROM_THIS_TYPE_BEFORE_IT_CAN_BE_DELETED.args(group.getTypeName().toLowerCase()),
    				Buttons.CLOSE).setVisible(true);
    		return;
    	}
    	
    	super.doPromptDelete();
    }

	void doClonePrompt() {
		BaseDialog dialog = constructCloneGroupDialog();

		dialog.addListener(new DialogListener() {
			public void dialogClosed(BaseDialog dialog) {
				// doClone runs only when the dialog closes without being cancelled.
				if (!dialog.isCanceled()) {
					doClone(dialog);
				}
			}
		});

		dialog.setVisible(true);
	}
	
	@SuppressWarnings("unchecked")
	private void doClone(BaseDialog dialog) {
		try {
			validateNewGroup(dialog);
		} catch(ValidationException e) {
			new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
			return ;
		}
		
		AdfGroup group = createGroup();
		applyChanges(dialog, group);
		doCloneGroup(group);
	}
	
	protected BaseDialog constructCloneGroupDialog() {
		// The default dialog is a text prompt prefilled with a copy-of message built from the
		// current object's name. validateNewGroup and applyChanges cast the dialog to
		// PromptDialog, so a subclass returning another dialog type must override both.
		PromptDialog prompt = new PromptDialog(
				Message.CLONE_OBJECT.args(getTypeName()),
				ControlType.TEXT_FIELD,
				Message.NEW_OBJECT.args(getTypeName()),
				Buttons.OK_CANCEL);
		
		prompt.setWidth(300);
		prompt.setHeight(150);
		prompt.setText(Message.COPY_OF_OBJECT.args(getObject().toString()));
		return prompt;
	}
	
	protected void validateNewGroup(BaseDialog dialog) throws ValidationException {
	
		String newGroupName = ((PromptDialog) dialog).getEnteredText();
		validateNewGroupName(newGroupName, false);
	}
	
	protected void validateNewGroupName(String newGroupName, boolean deleted) throws ValidationException {
		// A null, empty or whitespace-only name fails first with PLEASE_ENTER_A_VALID_NAME.
		// Otherwise, any AdfGroup with exactly that name is a conflict; deleted decides whether
		// logically deleted groups count. validateNewGroup passes false, so only live groups are
		// checked, and each failure throws with a single message.
		List<Message> errors = new ArrayList();
		if (newGroupName == null || newGroupName.trim().equals("")) {
			errors.add(Message.PLEASE_ENTER_A_VALID_NAME);
			throw new ValidationException(errors);
		} else { //lets check if the name already exists
			ObjectQuery<AdfGroup> query = AdfGroup.select().where(AdfGroup.NAME.isEqualTo(newGroupName));
			query.setShowLogicalDeletes(deleted);
			if( !query.execute().isEmpty() ) {
				errors.add(Message.THE_NAME_GROUPNAME_ALREADY_EXISTS_PLEASE_ENTER_ANOTHER_NAME.args(newGroupName));
				throw new ValidationException(errors);
			} else {
				return;
			}
		}
	}
	
	private AdfGroup createGroup() {
		// The new group goes under the role root when the current object is a role, and under the
		// group root otherwise. It is attached before any field is set and is saved only later, in
		// doCloneGroup.
		AdfGroup newGroup = AdfGroup.DEFINITION.newInstance();
		AdfGroup groupParent = null;
		Group group = (Group)getObject();
		if(group.isRole()) {
			groupParent = GroupManager.getInstance().getRoleRoot();
		} else {
			groupParent = GroupManager.getInstance().getGroupRoot();
		}
		groupParent.addChildren(newGroup);
		return newGroup;
	}
	
	protected void applyChanges(BaseDialog dialog, AdfGroup newGroup) {
		String newGroupName = ((PromptDialog)dialog).getEnteredText();
		newGroup.setName(newGroupName);
		applyCustomValues(newGroup);
	}
	
	@SuppressWarnings("unchecked")
	protected void doCloneGroup(AdfGroup newGroup) {
		Group group = (Group)getObject();
		// A null application group skips everything below and shows the generic cloning error, so
		// nothing is saved.
		ApplicationGroup appGroup = newGroup.createOrSelectAppGroup(newGroup.getName());
		
		if(appGroup != null){
			try {
				PersistenceService.getInstance().saveOrUpdate(appGroup);
			} catch (PersistenceException e1) {
				new ErrorDialog(e1).setVisible(true);
				return ;
			}
			newGroup.setApplicationGroup(appGroup);
			newGroup.setRowLevelSecurityInferred(group.isRowLevelSecurityInferred());
			
			// The ref keeps everything up to the last dot and replaces the tail with the current
			// time in milliseconds; for example, "Roles.Root.Editor" becomes
			// "Roles.Root.<millis>". The source ref must contain a dot.
			String ref = group.getRef();
			int index = ref.lastIndexOf(".");
			ref = ref.substring(0, index) + "." + System.currentTimeMillis();
		
			newGroup.setRef(ref);
			newGroup.setApplications(group.getApplications());
			
			PersistenceService ps = PersistenceService.getInstance();
			try {
				ps.saveOrUpdate(newGroup);
			} catch (PersistenceException e) {
				new ErrorDialog(e).setVisible(true);
				return ;
			}
			
			// The saved group is flushed before the query copies below are attached to it.
			ps.flush();
			
			AdfGroup adfGroup = group.getAdfGroup();			
		    // Only base queries are copied. Each copy gets ref "<from ref>.<name>" and has its
		    // settings stored as properties on the new group, with ALLOWED forced to true.
		    for (ObjectQuery oq : group.getQueries()) {
		    	if (!oq.isBase()) {
		    		continue;
		    	}
		    	
		    	ObjectQuery query = new ObjectQuery<Persistent>(oq);
		    	query.setRef(query.getFrom().getRef() + "." + query.getName());
		    	newGroup.setProperty(query, ObjectQuery.ALLOWED, null, true, true);
		    	newGroup.setProperty(query, ObjectQuery.SHOW_LOGICAL_DELETES, null, query.getShowLogicalDeletes(), true);
		        newGroup.setProperty(query, ObjectQuery.NAME, null, query.getName(), true);
		        newGroup.setProperty(query, ObjectQuery.WHERE, null, query.getWhere(), true);
		        newGroup.setProperty(query, ObjectQuery.ORDER_BY, null, query.getOrderBy(), true);
		        newGroup.setProperty(query, ObjectQuery.ROW_LEVEL_SECURITY, null, query.isRowLevelSecurity(), true);
		        newGroup.setProperty(query, ObjectQuery.DISTINCT, null, query.getDistinct(), true);
		        newGroup.setProperty(query, ObjectQuery.PAGE_SIZE, null, query.getPageSize(), true);
		        newGroup.setProperty(query, ObjectQuery.IS_QUERY_FOLDER, null, query.isQueryFolder(), true);
		        newGroup.setProperty(query, ObjectQuery.SHOW_TOTALS, null, query.getShowTotals(), true);
		    }
		    
			// Because && binds tighter than ||, configured properties are copied for every role,
			// and for a group only when ComponentFactory allows group authorization.
			if (group.isRole()
					|| (group.isGroup())
					&& (ComponentFactory.getInstance().allowGroupAuthorization())) {

				for (AdfConfiguredProperty configured: adfGroup.getConfiguredProperties()) {
					// An existing property with the same ref and name is reused; otherwise a new
					// one is created. Query components get setInsert instead of the source's
					// action.
					AdfConfiguredProperty newConfigured = newGroup.getProperty(configured.getRef(), configured.getName());
					if (newConfigured == null) {
						newConfigured = AdfConfiguredProperty.DEFINITION.newInstance();
					}
					
					if(configured.getComponentType().equalsIgnoreCase("query")) {
						newConfigured.setInsert();
					} else {
						newConfigured.setAction(configured.getAction());	
					}
					newConfigured.setBaseValue(configured.getBaseValue());
					newConfigured.setComponentType(configured.getComponentType());
					newConfigured.setRef(configured.getRef());
					newConfigured.setName(configured.getName());
					newConfigured.setValue(configured.getValue());
					newGroup.addConfiguredProperty(newConfigured);
				}
			}
			
			try {
				// A commit failure is rethrown unchecked, unlike the earlier save failures, which
				// only show a dialog and return.
				ps.commit();
			} catch (PersistenceException e) {
				throw new RMRuntimeException(e);
			}			
			
			if (_root != null) {
				// After commit, the node's parent is refreshed and selected, then a metadata
				// reload is requested with the cloned-groups message.
				_root.getParent().refresh();
				_root.getParent().setSelected();
			}
			
			SystemUtil.reloadMetadata(MessageAdministration.METADATA_RELOAD_REQUIRED, MessageAdministration.METADATA_RELOAD_REQUIRED_FOR_CLONED_GROUPS);
		} else {
			new MessageDialog(Message.ERROR, Message.ERROR_OCCURRED_WHEN_CLONING_GROUP, Buttons.OK).setVisible(true);
		}
	}
		
	protected void applyCustomValues(AdfGroup newGroup) {
		// Every custom value of the current group is set on the new group under the same key.
		Map<String, Object> customValues = ((Group)getObject()).getCustomValues();
		Set<Map.Entry<String, Object>> entries = customValues.entrySet();
		
		for(Map.Entry<String, Object> entry : entries) {
			newGroup.setCustomValue(entry.getKey(), entry.getValue());
		}
	}
		
	@Override
	public void doDelete() throws ValidationException, PersistenceException {
		// The AdfGroup is looked up again by the current group's id; a missing row becomes an
		// RMRuntimeException. The commit happens before GroupManager drops the group, and then
		// either the parent node is refreshed or, without a node, the form closes.
		AdfGroup adfGroup = getAdfGroup();
		adfGroup.delete();
		PersistenceService.getInstance().commit();
		
		GroupManager.getInstance().removeGroup(adfGroup);
		
		if (_root != null) {
			_root.getParent().refresh();
			_root.getParent().setSelected();
		} else {
			close();
		}
	}
	
	private AdfGroup getAdfGroup() {
		Group group = (Group)getObject();
		try {
			return AdfGroup.findByKey(group.getId());
		} catch (NoSuchObjectException e) {
			throw new RMRuntimeException(e);
		}
	}

	@Override
	public void cancelChanges() {
		// Cancel only switches back to VIEW mode; this override does not call the base cancel.
		setMode(FormMode.VIEW);
	}
	
	Group getGroup() {
		return (Group)getObject();
	}
	
	private String getTypeName() {
		return getGroup().getTypeName();
	}
	
	public AssociatedUsersControlGroup getUsersGroup() {
		return _usersGroup;
	}
	
	protected boolean isDesignConsoleRole() {
		// Returns true only when the ref exactly equals one of the two fixed Design Console
		// administrator role refs.
		Group group = (Group)getObject();
		if (group.getRef().equals("Roles.Root.Design Console System Administrator") || group.getRef().equals("Roles.Root.Design Console SQL Administrator")) {
			return true;
		} else {
			return false;
		}
	}
}
