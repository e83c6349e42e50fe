/*
 * Builds a modal dialog that sets, for one group, which other groups and roles it may view, edit
 * and grant, and stores the choices as AdfGroupSecurity records. The form holds two tables, one
 * over GroupManager's groups and one over its roles. Each table loads the existing records for the
 * allowed group into rows of four values: group, view, edit and grant. The form listens to every
 * view control and re-applies the rule that edit and grant follow view, and the column header
 * cells apply the same rule to a whole column. The form's saveChanges has each table write its
 * rows, then refreshes the allowed group's security and closes the form.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.SystemAdministratorRole;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.metadata.AdfGroupSecurity;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.SelectAllHeaderCell;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

class GroupSecurityDialog extends FormDialog {
	/**
	 * The dialog wraps a GroupSecurityForm for the same group and names that group in its title.
	 */
	GroupSecurityDialog(Group allowedGroup) {
		super(new GroupSecurityForm(allowedGroup), Buttons.OK_CANCEL, true);
		setHeight(550);
		setModal(true);
		setTitle(MessageAdministration.CONFIGURE_SECURITY_FOR_GROUP.args(allowedGroup));
	}

	/**
	 * Form with one table for groups and one for roles, both pointed at the same allowed group.
	 */
	private static final class GroupSecurityForm extends PlainForm implements
			BaseActionListener {
		/**
		 * Kept so that saveChanges can refresh this group's security once every table has been
		 * written.
		 */
		private Group _allowedGroup;

		private GroupSecurityForm(Group allowedGroup) {
			_allowedGroup = allowedGroup;

			TableControlGroup groups = new TableControlGroup(
					Message.GROUPS,
					new GroupSecurityTable(allowedGroup, GroupManager
							.getInstance().getGroups()));
			groups.setTableEditMode(TableMode.FORM_EDIT);
			addGroup(groups);

			TableControlGroup roles = new TableControlGroup(
					Message.ROLES,
					new GroupSecurityTable(allowedGroup, GroupManager
							.getInstance().getRoles()));
			roles.setTableEditMode(TableMode.FORM_EDIT);
			addGroup(roles);

			this.setMode(FormMode.EDIT);

			// Each table is validated before its rows are read. The cast holds because only the
			// two TableControlGroups were added above. The form registers as listener on the view
			// control of every row, so ticking or unticking view re-runs the rule.
			for (ControlGroup controlGroup : getControlGroups()) {
				BaseTable table = ((TableControlGroup) controlGroup).getTable();
				table.validate();
				table.setSelectable(false);
				int numRows = table.getTotalRowCount();
				for (int i = 0; i < numRows; i++) {
					TableRow row = table.getRow(i);
					FormControl ctrl = (FormControl) row
							.getControl(AdfGroupSecurity.VIEWABLE);
					ctrl.addActionListener(this);
				}
			}

			// Applies the view rule once to the loaded values, so rows without view start with
			// edit and grant cleared and locked. The event argument is never read, so null is fine
			// here.
			actionPerformed(null);
		}

		// Edit and grant rights are only available while the view right is set
		public void actionPerformed(ActionEvent e) {
			// The method ignores which control fired and rescans every row of both tables. For
			// example, unticking view on a row whose edit is true sets edit to false and locks it,
			// and ticking view again unlocks edit but leaves it false.
			for (ControlGroup controlGroup : getControlGroups()) {
				BaseTable table = ((TableControlGroup) controlGroup).getTable();
				int numRows = table.getTotalRowCount();
				for (int i = 0; i < numRows; i++) {
					TableRow row = table.getRow(i);
					// The value is unboxed, so it must be a non-null Boolean; rows built by
					// GroupSecurityTable always hold one.
					boolean view = (Boolean) ((FormControl) row
							.getControl(AdfGroupSecurity.VIEWABLE))
							.getValue();
					if (view) {
						((FormControl) row
								.getControl(AdfGroupSecurity.EDITABLE))
								.setEditable(true);
						((FormControl) row
								.getControl(AdfGroupSecurity.GRANTABLE))
								.setEditable(true);
					} else {
						((FormControl) row.getControl(AdfGroupSecurity.EDITABLE))
								.setValue(false);
						((FormControl) row.getControl(AdfGroupSecurity.EDITABLE))
								.setEditable(false);
						((FormControl) row
								.getControl(AdfGroupSecurity.GRANTABLE)).setValue(false);
						((FormControl) row
								.getControl(AdfGroupSecurity.GRANTABLE)).setEditable(false);
					}
				}
			}
		}

		/**
		 * Each table saves and commits in turn, and the allowed group's security is refreshed only
		 * after all of them succeed. An exception from a table propagates before the refresh and
		 * the close, so the form stays open.
		 */
		public void saveChanges() throws ValidationException,
				PersistenceException, RMException {
			for (ControlGroup controlGroup : getControlGroups()) {
				((TableControlGroup) controlGroup).getTable().saveChanges();
			}
			_allowedGroup.refreshSecurity();
			close(BaseForm.LastAction.SAVED);
		}
	}

	/**
	 * Table of one row per group or role, with view, edit and grant flags for the allowed group.
	 */
	private static final class GroupSecurityTable extends BaseTable {
		private Group _allowedGroup;

		private GroupSecurityTable(Group allowedGroup, List<? extends Group> groups) {
			super(AdfGroupSecurity.DEFINITION);
			_allowedGroup = allowedGroup;
			setActionBarVisible(false);
			setAdvanceSearchLinkVisible(false);
			setPagingBarVisible(false);
			setQueriesVisible(false);
			setQuickSearchVisible(false);
			setRolloverEnabled(false);
			setSearchVisible(false);
			setSelectable(false);
			setSortable(false);
			removeAllDataActions();
			setCellProvider(new MyTableCellProvider(this));

			// The column order fixes the row value order that saveChanges reads back: 0 group, 1
			// view, 2 edit, 3 grant.
			addColumn(AdfGroupSecurity.GROUP, false);
			addColumn(AdfGroupSecurity.VIEWABLE);
			addColumn(AdfGroupSecurity.EDITABLE);
			addColumn(AdfGroupSecurity.GRANTABLE);

			// Every security record of the allowed group is loaded once, and each row is matched
			// against it by group id.
			List<AdfGroupSecurity> securities = AdfGroupSecurity.select()
			.where(AdfGroupSecurity.allowedGroup().id().isEqualTo(
					allowedGroup.getId())).execute();

			List<TableRow> rows = new ArrayList<TableRow>();
			for (Group group : groups) {
				// System groups and the system administrator role get no row, so their records are
				// never shown or rewritten.
				if (group instanceof SystemGroup
						|| group instanceof SystemAdministratorRole) {
					continue;
				}
				BaseTableRow btr = new BaseTableRow(this);
				btr.addValue(group);
				
				// A group with no record gets false for all three flags. Each scan stops at the
				// first match, so if a group has duplicate records only the first one counts.
				boolean view = false;
				for (AdfGroupSecurity security : securities) {
					if (security.getGroup().getId().equals(group.getId())) {
						view = security.isViewable();
						break;
					}
				}
				btr.addValue(view);
				
				boolean edit = false;
				for (AdfGroupSecurity security : securities) {
					if (security.getGroup().getId().equals(group.getId())) {
						edit = security.isEditable();
						break;
					}
				}
				btr.addValue(edit);
				
				boolean grant = false;
				for (AdfGroupSecurity security : securities) {
					if (security.getGroup().getId().equals(group.getId())) {
						grant = security.isGrantable();
						break;
					}
				}
				btr.addValue(grant);

				rows.add(btr);
			}
			this.setRows(rows);
		}

		/**
		 * applyChanges runs before the rows are read. The records are read again so that an
		 * existing record for a group is updated rather than a second one added. Every row is
		 * saved, changed or not, and all of them are committed together.
		 */
		public void saveChanges() throws PersistenceException {
			applyChanges();
			int numRows = getTotalRowCount();
			List<AdfGroupSecurity> securities = AdfGroupSecurity.select()
					.where(AdfGroupSecurity.allowedGroup().id()
							.isEqualTo(_allowedGroup.getId())).execute();
			PersistenceService ps = PersistenceService.getInstance();
			for (int i = 0; i < numRows; i++) {
				TableRow row = getRow(i);
				// The row indexes follow the column order set in the constructor.
				Group group = (Group) row.getValue(0);
				boolean view = (Boolean) row.getValue(1);
				boolean edit = (Boolean) row.getValue(2);
				boolean grant = (Boolean) row.getValue(3);

				AdfGroupSecurity groupSecurity = null;

				for (AdfGroupSecurity security : securities) {
					if (security.getGroup().getId().equals(group.getId())) {
						groupSecurity = security;
						break;
					}
				}

				// A group with no record gets a new one linking the allowed group to the row's
				// group.
				if (groupSecurity == null) {
					groupSecurity = AdfGroupSecurity.DEFINITION
							.newInstance();
					groupSecurity.setAllowedGroup(_allowedGroup.getAdfGroup());
					groupSecurity.setGroup(group.getAdfGroup());
				}
				groupSecurity.setViewable(view);
				// This repeats the form's rule when storing: a row with view false and edit true
				// is saved with edit false.
				if (view) {
					groupSecurity.setEditable(edit);
					groupSecurity.setGrantable(grant);
				} else {
					groupSecurity.setEditable(false);
					groupSecurity.setGrantable(false);
				}
				ps.saveOrUpdate(groupSecurity);
			}

			ps.commit();
		}

		@Override
		public Component getControl(int row, Attribute attribute) {
			// Only passes the call on to BaseTable.
			return super.getControl(row, attribute);
		}
	}

	/**
	 * The group column keeps the default header, and each flag column gets a select-all header.
	 */
	private static final class MyTableCellProvider extends
			DefaultTableCellProvider {
		private MyTableCellProvider(BaseTable table) {
			super(table);
		}

		@Override
		public Component createHeaderCell(BaseTable table, Attribute attribute) {

			// Index 0 is the group column because it was added first.
			int col = table.getColumnIndex(attribute);
			if (col == 0) {
				return super.createHeaderCell(table, attribute);
			}
			return new MySelectAllHeaderCell(table, attribute.getColumnLabel(),
					col);
		}
	}

	private static final class MySelectAllHeaderCell extends
			SelectAllHeaderCell {
		/**
		 * Index of the column that this header sets.
		 */
		private int _column;

		private MySelectAllHeaderCell(BaseTable table, Message columnLabel, int column) {
			super(table, columnLabel, true);
			_column = column;
		}

		public void actionPerformed(ActionEvent e) {
			// True when the event selects all and false when it clears all.
			Object value = new Boolean(isSelectAllEvent(e));
			BaseTable table = this.getTable();
			
			Attribute attribute = table.getAttribute(_column);
			
			int numRows = table.getTotalRowCount();
			for (int i = 0; i < numRows; i++) {
				TableRow row = table.getRow(i);
				FormControl ctrl = (FormControl) row.getControl(attribute);
				// Only editable controls change, so select-all on edit or grant skips the rows
				// whose view is off.
				if (ctrl.isEditable()) {
					ctrl.setValue(value);
				}
			}
			
			// Only a click on the view header clears and locks the edit and grant cells of every
			// row, or in the else branch unlocks them, so they follow the view column.
			boolean viewColumn = _column == table.getColumnIndex(AdfGroupSecurity.VIEWABLE);
			// For example, clearing the view header sets view false on every editable row, then
			// sets edit and grant to false and locks them in every row.
			if (viewColumn && !(Boolean)value) {
				for (int i = 0 ; i < numRows; i++) {
					TableRow row = table.getRow(i);
					((FormControl)row
							.getControl(AdfGroupSecurity.EDITABLE))
							.setValue(false);
					((FormControl)row
							.getControl(AdfGroupSecurity.EDITABLE))
							.setEditable(false);
					((FormControl)row
							.getControl(AdfGroupSecurity.GRANTABLE)).setValue(false);
					((FormControl)row
							.getControl(AdfGroupSecurity.GRANTABLE)).setEditable(false);
				}
			} else if (viewColumn) {
				// Unlocking leaves the current edit and grant values as they were.
				for (int i = 0 ; i < numRows; i++) {
					TableRow row = table.getRow(i);
					((FormControl)row
							.getControl(AdfGroupSecurity.EDITABLE))
							.setEditable(true);
					((FormControl)row
							.getControl(AdfGroupSecurity.GRANTABLE)).setEditable(true);
				}
			}
		}
	}

}
