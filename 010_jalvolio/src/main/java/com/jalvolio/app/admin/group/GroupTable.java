/*
 * Table of AdfGroup records listing groups or roles, used as the content of GroupSubModuleRoot.
 * Delete refuses base groups and groups that still have users; otherwise it deletes the record,
 * commits, removes the group from GroupManager and refreshes the parent node. Insert opens a
 * dialog with a create form and, when the dialog closes without cancel, selects the new group's
 * node. Rows are handed out as Group objects, and plain AdfGroup records are wrapped on the way
 * out.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

public class GroupTable extends BaseTable {

	/**
	 * May be null through GroupTable(type) until setParent is called; doDelete throws without it.
	 */
	private GroupSubModuleRoot _parent;
	private Group.GroupType _type;

	/**
	 * Sets only the name column and removes the insert action; no type or parent is set.
	 */
	public GroupTable() {
		super(AdfGroup.DEFINITION);
		addColumn(AdfGroup.NAME, true);
		removeInsertAction();
	}

	public GroupTable(Group.GroupType type) {
		// Delegates with no parent; GroupSubModuleRoot sets one afterwards through setParent.
		this(null, type);
	}

	public void setParent(GroupSubModuleRoot parent) {
		_parent = parent;
	}
	
	public GroupTable(GroupSubModuleRoot parent, Group.GroupType type) {
		super(AdfGroup.DEFINITION);
		_parent = parent;
		_type = type;

		// The type chooses the labels, the insert description and the icon; any other type throws.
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

		default:
			throw new RMRuntimeException();
		}

		addColumn(AdfGroup.NAME, true);
		// With a parent the table allows only single selection.
		if (parent != null) {
			setMultiSelectMode(false);
		}
		setOptionsVisible(false);
	}

	@Override
	public void doPromptDelete() {
		// Nothing happens when no row is selected.
		Group group = (Group)getSelectedObject();
		if (group != null) {
			// The checks run in order, base first and then users. Each failure shows a message and
			// returns without the standard delete prompt.
			if (group.isBase()) {
				new MessageDialog(
						Message.DELETE_OBJECT.args(group.getTypeName()), 
						Message.SORRY_BUT_THIS_IS_A_BASE_OBJECT_AND_CAN_NOT_BE_DELETED
						.args(group.getTypeName().toLowerCase()),
						Buttons.CLOSE)
						.setVisible(true);
				return;
			}
			int count = group.getUsers().size();
			if (count > 0) {
				new MessageDialog(
						Message.DELETE_OBJECT.args(group.getTypeName()),
						Message.YOU_MUST_REMOVE_ALL_USERS_FROM_THIS_TYPE_BEFORE_IT_CAN_BE_DELETED
						.args(group.getTypeName().toLowerCase()),
						Buttons.CLOSE)
						.setVisible(true);
				return;
			}
			super.doPromptDelete();
		}
	}

	@Override
	public void doDelete() throws ValidationException, PersistenceException {
		if (_parent == null) {
			throw new RMRuntimeException();
		}
		Group group = (Group) getSelectedObject();
		// The record is looked up again by the group's id, and a NoSuchObjectException is rethrown
		// unchecked.
		try {
			AdfGroup adfGroup = AdfGroup.findByKey(group.getId());
			adfGroup.delete();
			// The commit comes before the group is removed from GroupManager and the parent is
			// refreshed, so the refreshed node no longer sees the group.
			PersistenceService.getInstance().commit();
			GroupManager.getInstance().removeGroup(group);
			_parent.refresh();
			_parent.setSelected();
		} catch (NoSuchObjectException e) {
			throw new RuntimeException(e); 
		}
	}

	@Override
	public BaseForm doInsert() {
		// Defaults to the role title, and only the GROUP type switches to the group title.
		Message title = Message.CREATE_NEW_ROLE;
		if (_type == Group.GroupType.GROUP) {
			title = Message.CREATE_NEW_GROUP;
		}
		final CreateNewGroupForm groupForm = ComponentFactory.getInstance().createNewGroupForm(_type);
		GroupFormDialog dialog = new GroupFormDialog(
				groupForm, Buttons.OK_CANCEL);
		// The form's own cancel action is hidden, and cancelling goes through the dialog's
		// buttons.
		groupForm.getCancelAction().setVisible(false);
		dialog.setTitle(title);
		dialog.addListener(new DialogListener() {

			public void dialogClosed(BaseDialog d) {
				// The parent is refreshed first so that the new group's node exists, then that
				// node is selected by name.
				if (!d.isCanceled()) {
					AdfGroup group = (AdfGroup)groupForm.getObject();
					_parent.refresh();
					_parent.getChild(new Message(group.getName())).setSelected();			
				}
			}
			
		});
		dialog.setVisible(true);
		// Returns null because the form lives in the dialog shown above.
		return null;
	}

	@Override
	protected Persistent getObjectForEditing(int row) throws PersistenceException {
		Persistent object = super.getObjectForEditing(row);
		return getGroup(object);
	}

	// Wraps a plain AdfGroup into a Group
	private Persistent getGroup(Persistent object) {
		// Records that are not already Group are assumed to be AdfGroup and are wrapped.
		if (!(object instanceof Group)) {
			AdfGroup adfGroup = (AdfGroup)object;
			return new Group(adfGroup);
		}
		return object; 
	}

	public Persistent getObject(int row) {
		Persistent object = super.getObject(row);
		return getGroup (object);
	}

	private static class GroupFormDialog extends FormDialog {
		GroupFormDialog(BaseForm form, Buttons buttons) {
			super(form, buttons, true);
		}

		@Override
		public void doCancel() {
			// Cancel goes through closeFormAfterCancel, which closes the form before the default
			// handling.
			closeFormAfterCancel(getForm());
		}

		@Override
		public void closeFormAfterCancel(BaseForm form) {
			form.close();
			super.closeFormAfterCancel(form);
		}


		@Override
		public void doOK() {
			BaseForm form = getForm();
			// When save throws RMException, an error dialog is shown and the form stays open.
			// After a successful save, the form closes only if it holds an object.
			try {
				getForm().saveChanges();
			} catch (RMException e) {
				new ErrorDialog(e).setVisible(true);
				return;
			}
			if (form.getObject() != null) {
				closeFormAfterSave(form);
			}
		}

		@Override
		public void closeFormAfterSave(BaseForm form) {
			form.close();
			super.closeFormAfterSave(form);
		}
	}

	@Override
	public void refresh() {
		// With a parent, the node is collapsed, clicked and expanded again before the table's own
		// refresh.
		if (_parent != null) {
			_parent.setCollapsed();
			_parent.doTreeNodeClicked();
			_parent.setExpanded();
		}
		
		super.refresh();
	}

}
