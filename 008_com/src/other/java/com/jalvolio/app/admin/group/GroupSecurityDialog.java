/*
 * Builds a modal OK/Cancel dialog where the administrator sets, for one allowed group, whether
 * each other group and each role is viewable, editable and grantable. The form holds two tables of
 * the same kind: one over all groups and one over all roles. Each row is loaded from the stored
 * AdfGroupSecurity records of the allowed group. The form listens to every viewable checkbox and,
 * on each change, clears and locks the edit and grant boxes of rows that are not viewable; the
 * select-all header cells apply the same rule to a whole column. Saving writes back every row of
 * each table, then refreshes the allowed group's security and closes the dialog.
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

/**
 * Dialog for one allowed group; the inner form does the loading, the rule keeping and the saving.
 */
class GroupSecurityDialog extends FormDialog
{
    /***********************************************************************/
    /** constructor
    /**********************************************************************/
    GroupSecurityDialog(Group allowedGroup)
    {
        // The form is built before the dialog, so both tables have their stored values loaded by
        // the time the dialog is shown.
        super(new GroupSecurityForm(allowedGroup), Buttons.OK_CANCEL, true);
        setHeight(550);
        setModal(true);
        setTitle(MessageAdministration.CONFIGURE_SECURITY_FOR_GROUP.args(allowedGroup));
    }

    /***********************************************************************/
    /************************** group_security form ************************/
    /***********************************************************************/
    private static final class GroupSecurityForm extends PlainForm
            implements BaseActionListener
    {
        /**
         * Group whose security is edited; after saving, its security is reloaded.
         */
        private Group _allowedGroup;

        private GroupSecurityForm(Group allowedGroup)
        {
            _allowedGroup = allowedGroup;

            // Both tables are built for the same allowed group, one over every group and one over
            // every role from GroupManager, and the form treats them the same way.
            TableControlGroup groups = new TableControlGroup(Message.GROUPS, new GroupSecurityTable(allowedGroup, GroupManager.getInstance().getGroups()));
            groups.setTableEditMode(TableMode.FORM_EDIT);
            addGroup(groups);

            TableControlGroup roles = new TableControlGroup(Message.ROLES, new GroupSecurityTable(allowedGroup, GroupManager.getInstance().getRoles()));
            roles.setTableEditMode(TableMode.FORM_EDIT);
            addGroup(roles);

            setMode(FormMode.EDIT);

            // Only the two TableControlGroups added above exist, so this cast holds for every
            // control group.
            for (ControlGroup controlGroup : getControlGroups()) {
                BaseTable table = ((TableControlGroup) controlGroup).getTable();
                table.validate();
                table.setSelectable(false);
                // The total row count is used, so every row gets the listener, not just a visible
                // page.
                int numRows = table.getTotalRowCount();
                for (int i = 0; i < numRows; i++) {
                    TableRow row = table.getRow(i);
                    FormControl ctrl = (FormControl) row.getControl(AdfGroupSecurity.VIEWABLE);
                    // Each viewable checkbox reports its changes to this form's actionPerformed.
                    ctrl.addActionListener(this);
                }
            }
            // Runs the rule once with no event, which works because actionPerformed never reads
            // its argument; this locks edit and grant on rows loaded as not viewable.
            actionPerformed(null);
        }

        /**
         * Rescans every row of both tables on any viewable change rather than only the changed
         * row; for example, a row holding viewable false and editable true ends with edit and
         * grant both false and locked.
         */
        public void actionPerformed(ActionEvent e)
        {
            for (ControlGroup controlGroup : getControlGroups()) {
                BaseTable table = ((TableControlGroup) controlGroup).getTable();
                int numRows = table.getTotalRowCount();
                for (int i = 0; i < numRows; i++) {
                    TableRow row = table.getRow(i);
                    /** if the group can view it, allow it to be editable or grantable, 
                     *  else set those fields false and not editable*/
                    boolean view = (Boolean) ((FormControl) row.getControl(AdfGroupSecurity.VIEWABLE)).getValue();
                    // Turning viewable back on only unlocks the two boxes; their values stay false
                    // until the user checks them.
                    if (view) {
                        ((FormControl) row.getControl(AdfGroupSecurity.EDITABLE)).setEditable(true);
                        ((FormControl) row.getControl(AdfGroupSecurity.GRANTABLE)).setEditable(true);
                    } else {
                        ((FormControl) row.getControl(AdfGroupSecurity.EDITABLE)).setValue(false);
                        ((FormControl) row.getControl(AdfGroupSecurity.EDITABLE)).setEditable(false);
                        ((FormControl) row.getControl(AdfGroupSecurity.GRANTABLE)).setValue(false);
                        ((FormControl) row.getControl(AdfGroupSecurity.GRANTABLE)).setEditable(false);
                    }
                }
            }
        }

        /***********************************************************************/
        /** save and cleanup
        /**********************************************************************/
        public void saveChanges()
            throws ValidationException, PersistenceException, RMException
        {
            // Each table commits its own changes, so the groups table is stored before the roles
            // table is written.
            for (ControlGroup controlGroup : getControlGroups()) {
                ((TableControlGroup) controlGroup).getTable().saveChanges();
            }
            // Security is reloaded only after both tables have committed, so the allowed group
            // sees the saved rows; if a save throws, close is never reached and the dialog stays
            // open.
            _allowedGroup.refreshSecurity();
            close(BaseForm.LastAction.SAVED);
        }
    }

    /***********************************************************************/
    /************************ a table of group_security ********************/
    /***********************************************************************/
    private static final class GroupSecurityTable extends BaseTable
    {
        /**
         * Allowed group whose records this table loads and saves.
         */
        private Group _allowedGroup;

        /**
         * Builds one row per group with the values group, viewable, editable and grantable.
         * saveChanges reads them back by indexes 0 to 3, so the column order and the addValue
         * order must stay aligned.
         */
        private GroupSecurityTable(Group allowedGroup, List<? extends Group> groups)
        {
            super(AdfGroupSecurity.DEFINITION);
            _allowedGroup = allowedGroup;
            // Search, paging, sorting, rollover and selection are all turned off, so the table
            // shows just the fixed rows set below.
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
            // The custom provider gives the three flag columns select-all headers.
            setCellProvider(new MyTableCellProvider(this));
            addColumn(AdfGroupSecurity.GROUP, false);
            addColumn(AdfGroupSecurity.VIEWABLE);
            addColumn(AdfGroupSecurity.EDITABLE);
            addColumn(AdfGroupSecurity.GRANTABLE);
            // Queried once here. Each group's flags come from the first record whose group id
            // matches; a group with no record gets all three flags false. For example, a record
            // for group 7 with viewable true, editable false and grantable true yields the row
            // [group 7, true, false, true].
            List<AdfGroupSecurity> securities = AdfGroupSecurity.select().where(AdfGroupSecurity.allowedGroup().id().isEqualTo(allowedGroup.getId())).execute();
            List<TableRow> rows = new ArrayList<TableRow>();
            for (Group group : groups) {
                // the system group and the system administrator role are left out of the table.
                if (group instanceof SystemGroup) continue;
                if (group instanceof SystemAdministratorRole) continue;

                BaseTableRow btr = new BaseTableRow(this);
                btr.addValue(group);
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
            setRows(rows);
        }
        public Component getControl(int row, Attribute attribute)
        {
            return super.getControl(row, attribute);
        }
        /**
         * Writes every row back as an AdfGroupSecurity record of the allowed group, creating a
         * record only where none exists for that group, and commits once after all rows.
         */
        public void saveChanges()
            throws PersistenceException
        {
            // applyChanges runs first so the row values read below hold what the user entered in
            // the controls.
            applyChanges();
            int numRows = getTotalRowCount();
            // The records are queried again at save time rather than kept from the constructor.
            List<AdfGroupSecurity> securities = AdfGroupSecurity.select().where(AdfGroupSecurity.allowedGroup().id().isEqualTo(_allowedGroup.getId())).execute();
            PersistenceService ps = PersistenceService.getInstance();
            for (int i=0; i<numRows; i++) {
                TableRow row = getRow(i);
                // Indexes 0 to 3 match the order of the constructor's addValue calls; the flags
                // are unboxed, so each must hold a Boolean.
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
                // A new record links the allowed group and this row's group through their AdfGroup
                // objects; an existing record keeps its links and only gets new flags.
                if (groupSecurity == null) {
                    groupSecurity = (AdfGroupSecurity) AdfGroupSecurity.DEFINITION.newInstance();
                    groupSecurity.setAllowedGroup(_allowedGroup.getAdfGroup());
                    groupSecurity.setGroup(group.getAdfGroup());
                }
                // a group that is not viewable cannot be editable or grantable.
                groupSecurity.setViewable(view);
                if (view) {
                    groupSecurity.setEditable(edit);
                    groupSecurity.setGrantable(grant);
                } else {
                    groupSecurity.setEditable(false);
                    groupSecurity.setGrantable(false);
                }
                // saveOrUpdate covers both new and existing records, and the commit after the loop
                // stores them all together.
                ps.saveOrUpdate(groupSecurity);
            }
            ps.commit();
        }
    }

    /***********************************************************************/
    /** the table cell provider is really really simple.                   */
    /**********************************************************************/
    private static final class MyTableCellProvider
            extends DefaultTableCellProvider
    {
        private MyTableCellProvider(BaseTable table)
        {
            super(table);
        }
        public Component createHeaderCell(BaseTable table, Attribute attribute)
        {
            int col = table.getColumnIndex(attribute);
            // Column 0 is the group column, which keeps the default header; each flag column gets
            // a select-all header that remembers its index.
            if (col == 0) return super.createHeaderCell(table, attribute);
            return new MySelectAllHeaderCell(table, attribute.getColumnLabel(), col);
        }
    }

    private static final class MySelectAllHeaderCell extends SelectAllHeaderCell
    {
        /** keep track of the column this is associated with */
        private int _column;

        /**
         * The index is kept because the click handler looks up its attribute by column index.
         */
        private MySelectAllHeaderCell(BaseTable table, Message columnLabel, int column)
        {
            super(table, columnLabel, true);
            _column = column;
        }
        /**
         * Sets every editable control in this column to true on a select-all click and to false
         * otherwise. Locked controls are skipped, so the edit and grant boxes of non-viewable rows
         * stay false.
         */
        public void actionPerformed(ActionEvent e)
        {
            Object value = (Object) (new Boolean(isSelectAllEvent(e)));
            BaseTable table = getTable();
            Attribute attribute = table.getAttribute(_column);
            int numRows = table.getTotalRowCount();
            for (int i = 0; i < numRows; i++) {
                TableRow row = table.getRow(i);
                FormControl ctrl = (FormControl) row.getControl(attribute);
                if (ctrl.isEditable()) {
                    ctrl.setValue(value);
                }
            }
            // Only a click on the viewable column acts on the edit and grant columns of every
            // row. This mirrors the viewable rule for the whole table.
            if (!AdfGroupSecurity.VIEWABLE.equals(attribute)) {
                // The edit and grant headers change only their own column.
            } else if (!(boolean) (Boolean) value) {
                /** selecting none turns off both the edit and grant fields. */
                for (int i = 0; i < numRows; i++) {
                    TableRow row = table.getRow(i);
                    ((FormControl) row.getControl(AdfGroupSecurity.EDITABLE)).setValue(false);
                    ((FormControl) row.getControl(AdfGroupSecurity.EDITABLE)).setEditable(false);
                    ((FormControl) row.getControl(AdfGroupSecurity.GRANTABLE)).setValue(false);
                    ((FormControl) row.getControl(AdfGroupSecurity.GRANTABLE)).setEditable(false);
                }
            } else {
                // Selecting all viewable boxes only unlocks edit and grant in every row; their
                // values are left as they were.
                for (int i = 0; i < numRows; i++) {
                    TableRow row = table.getRow(i);
                    ((FormControl) row.getControl(AdfGroupSecurity.EDITABLE)).setEditable(true);
                    ((FormControl) row.getControl(AdfGroupSecurity.GRANTABLE)).setEditable(true);
                }
            }
        }
    }

}
