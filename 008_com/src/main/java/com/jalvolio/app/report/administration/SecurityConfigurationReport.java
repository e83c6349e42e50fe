/*
 * Builds a screen where an administrator picks groups and roles and then sees what each of them
 * may do. createUtility lays out a heading, the group picker, a run button and an empty result
 * column, and keeps the picker and column in fields. Clicking the button calls doRunReport, which
 * reads the current selection and rebuilds the result column. The rebuilt column holds one
 * sub-module table per module that has sub-modules, in label order, then a business-object
 * permission table and a data-action table. Every table has one column per selected group in
 * selection order, and marks cells "X" when allowed and "-" when not. createUtility must run
 * before the button can be clicked, since doRunReport uses both fields.
 */
package com.jalvolio.app.report.administration;

import com.jalvolio.app.util.Utility;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageBuffer;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.HeadingLabel;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class SecurityConfigurationReport implements Utility {
    /**
     * Created by createUtility and read on every run, so later runs reflect the current selection.
     */
    private GroupControl _groups;
    /**
     * Emptied and refilled on each run, so old tables never stay alongside new ones.
     */
    private Column _reportContainer;

    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        return "Security Configuration Report";
    }

    /** @see com.jalvolio.app.util.Utility#createUtility() */
    @Override
    public Component createUtility() {
        Column col = new Column();

        BaseLabel l = new HeadingLabel(MessageReport.SELECT_GROUPS_ROLES, 1);
        l.setFont(BaseFont.LABEL_BIGGER);
        l.setForeground(BaseColor.JALVOLIO_BLUE);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.WEST);
        l.setLayoutData(cld);
        col.add(l);

        _groups = new GroupControl();
        col.add(_groups);

        BaseButton run = new BaseButton(Message.RUN_REPORT);
        run.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "run"));
        run.addActionListener(new BaseActionListener() {
            /** @see com.jalvolio.ui.action.BaseActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent) */
            @Override
            public void actionPerformed(ActionEvent e) {
                // The selection is read here at click time, not when the button is built.
                doRunReport();
            }
        });
        Row row = new Row();
        row.add(run);
        col.add(row);

        _reportContainer = new Column();
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 10, 0, 0));
        _reportContainer.setLayoutData(cld);
        col.add(_reportContainer);

        return col;
    }

    /** Processes the Report, using the configuration the user specified. */
    private void doRunReport() {
        // Clearing happens before the empty check, so running with nothing selected leaves a blank
        // area rather than the previous report.
        _reportContainer.removeAll();

        // The raw list is handed unchecked to table constructors that treat each element as a
        // Group.
        List groups = (List) _groups.getValue();
        if (groups.isEmpty()) {
            return;
        }

        // Sort Modules By Name:
        List<String> moduleNames = new ArrayList<String>();
        Map<String, Module> modulesByName = new HashMap<String, Module>();
        // The unconditional cast requires the running application to be an ApplicationWithModules,
        // or this throws ClassCastException.
        for (Module module : ((ApplicationWithModules) Application.getInstance()).getAllModules()) {
            // Labels are map keys, so modules with the same translated label resolve to the one
            // put last.
            moduleNames.add(module.getLabel().getTranslatedText());
            modulesByName.put(module.getLabel().getTranslatedText(), module);
        }
        Collections.sort(moduleNames);

        for (String moduleName : moduleNames) {
            Module module = modulesByName.get(moduleName);
            // Modules without sub-modules are skipped and produce no table.
            if (module instanceof ModuleWithSubModules) {
                ModuleTable modTable = new ModuleTable(groups, (ModuleWithSubModules) module);
                ColumnLayoutData cld = new ColumnLayoutData();
                cld.setInsets(new Insets(0, 0, 0, 20));
                modTable.setLayoutData(cld);
                _reportContainer.add(modTable);
            }
        }

        // The business-object and data-action tables always come after all module tables, whatever
        // the module names.
        BusinessObjectTable boTable = new BusinessObjectTable(groups);
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 20));
        boTable.setLayoutData(cld);
        _reportContainer.add(boTable);

        DataActionTable actionTable = new DataActionTable(groups);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 20));
        actionTable.setLayoutData(cld);
        _reportContainer.add(actionTable);
    }

    private static final class BusinessObjectTable extends BaseTable {
        private BusinessObjectTable(List<Group> groups) {
            setPageSize(0);
            setAdvanceSearchLinkVisible(false);
            setQueriesVisible(false);
            setSearchable(false);
            setSortable(false);
            setActionBarVisible(true);
            setTitle(Message.BUSINESS_OBJECTS);
            getDownloadTableToExcelAction();
            getDownloadTableToPDFAction();
            getDownloadTableToConfluenceAction();

            // Sort the object names
            List<String> boNames = new ArrayList<String>();
            Map<String, BusinessObjectDefinition<? extends Persistent>> businessObjectsByName = new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
            for (BusinessObjectDefinition<? extends Persistent> bod : Application.getInstance()
                    .getTopLevelBusinessObjects()) {
                boNames.add(bod.getName().getTranslatedText());
                businessObjectsByName.put(bod.getName().getTranslatedText(), bod);
            }
            Collections.sort(boNames);

            List<TableRow> rows = new ArrayList<TableRow>();
            addColumn(Message.BUSINESS_OBJECT);
            // Header columns and the per-row cells below walk the same list, so cell order matches
            // column order.
            for (Group group : groups) {
                String name = group.getName();
                if (name.equals("Default")) {
                    if (group instanceof Role) {
                        addColumn(MessageAdministration.DEFAULT_ROLE);
                    } else {
                        addColumn(MessageAdministration.DEFAULT_GROUP);
                    }
                } else {
                    addColumn(new Message(name));
                }
            }

            for (String boName : boNames) {
                BusinessObjectDefinition<? extends Persistent> bod = businessObjectsByName.get(boName);
                BaseTableRow row = new BaseTableRow(this);
                row.addValue(bod.getName());
                for (Group group : groups) {
                    // Each value is unboxed from Boolean, so getValue must return a non-null
                    // Boolean for every object and action, or this throws NullPointerException.
                    boolean view = (Boolean) group.getValue(bod, BusinessObjectDefinition.ALLOWED);
                    boolean create = (Boolean) group.getValue(bod.createInsertAction(), DataAction.ALLOWED);
                    boolean edit = (Boolean) group.getValue(bod.createEditAction(), DataAction.ALLOWED);
                    boolean delete = (Boolean) group.getValue(bod.createDeleteAction(), DataAction.ALLOWED);
                    // Example decisions: no view gives "-"; view with no create, edit or delete
                    // gives read-only; view with edit only gives update-only; all three give "X";
                    // any other mix lists the rights, e.g. create and delete give "Create,
                    // Delete".
                    if (!view) {
                        row.addValue("-");
                    } else {
                        if (!create && !edit && !delete) {
                            row.addValue(MessageAdministration.READ_ONLY);
                        } else if (!create && !delete) {
                            row.addValue(MessageReport.UPDATE_ONLY);
                        } else if (create && edit && delete) {
                            row.addValue("X");
                        } else {
                            MessageBuffer mb = new MessageBuffer();
                            if (create) {
                                mb.append(Message.CREATE);
                            }
                            if (edit) {
                                // The comma goes in only when an earlier right was already
                                // written, so the list never starts with a separator.
                                if (mb.length() > 0) {
                                    mb.append(", ");
                                }
                                mb.append(Message.EDIT);
                            }
                            if (delete) {
                                if (mb.length() > 0) {
                                    mb.append(", ");
                                }
                                mb.append(Message.DELETE);
                            }
                            row.addValue(mb.toMessage());
                        }
                    }
                }
                rows.add(row);
            }
            setRows(rows);
        }
    }

    private static final class DataActionTable extends BaseTable {
        private DataActionTable(List<Group> groups) {
            setPageSize(0);
            setAdvanceSearchLinkVisible(false);
            setQueriesVisible(false);
            setSearchable(false);
            setSortable(false);
            setActionBarVisible(true);
            setTitle(MessageAdministration.DATA_ACTIONS);
            getDownloadTableToExcelAction();
            getDownloadTableToPDFAction();
            getDownloadTableToConfluenceAction();

            // Sort the object names
            List<String> boNames = new ArrayList<String>();
            Map<String, BusinessObjectDefinition<? extends Persistent>> bodsByName = new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
            for (BusinessObjectDefinition<? extends Persistent> bod : Application.getInstance()
                    .getTopLevelBusinessObjects()) {
                boNames.add(bod.getName().getTranslatedText());
                bodsByName.put(bod.getName().getTranslatedText(), bod);
            }
            Collections.sort(boNames);

            addColumn(Message.DATA_ACTION);
            for (Group group : groups) {
                String name = group.getName();
                if (name.equals("Default")) {
                    if (group instanceof Role) {
                        addColumn(MessageAdministration.DEFAULT_ROLE);
                    } else {
                        addColumn(MessageAdministration.DEFAULT_GROUP);
                    }
                } else {
                    addColumn(new Message(name));
                }
            }

            List<TableRow> rows = new ArrayList<TableRow>();
            for (String boName : boNames) {
                BusinessObjectDefinition<? extends Persistent> bod = bodsByName.get(boName);
                // Rows here are per data action rather than per object, so one object can produce
                // several rows.
                DataActionManager daMgr = DataActionManager.getDataActionManager(bod);
                // Run through the DataActions:
                for (DataAction da : daMgr.getDataActions()) {
                    BaseTableRow row = new BaseTableRow(this);
                    // Every "..." is stripped from the action's label, so an action labelled
                    // "Export..." on "Customer" shows as "Customer->Export".
                    String dataActionName = StringUtil.replace(da.getText().getTranslatedText(), "...", "");
                    row.addValue(boName + "->" + dataActionName);

                    for (Group group : groups) {
                        // Unboxing again requires a non-null Boolean from getValue for every
                        // action.
                        boolean allowed = (Boolean) group.getValue(da, DataAction.ALLOWED);
                        if (allowed) {
                            row.addValue("X");
                        } else {
                            row.addValue("-");
                        }
                    }

                    rows.add(row);
                }
            }
            setRows(rows);
        }
    }

    private static final class ModuleTable extends BaseTable {
        /**
         * Accepts any collection of groups; doRunReport passes the same selected list used by the
         * other tables.
         */
        private ModuleTable(Collection<? extends Group> groups, ModuleWithSubModules module) {
            setPageSize(0);
            setAdvanceSearchLinkVisible(false);
            setQueriesVisible(false);
            setSearchable(false);
            setSortable(false);
            setActionBarVisible(true);
            setTitle(module.getLabel());
            getDownloadTableToExcelAction();
            getDownloadTableToPDFAction();
            getDownloadTableToConfluenceAction();

            List<TableRow> rows = new ArrayList<TableRow>();
            addColumn(MessageReport.SUB_MODULE);
            for (Group group : groups) {
                String name = group.getName();
                if (name.equals("Default")) {
                    if (group instanceof Role) {
                        addColumn(MessageAdministration.DEFAULT_ROLE);
                    } else {
                        addColumn(MessageAdministration.DEFAULT_GROUP);
                    }
                } else {
                    addColumn(new Message(name));
                }
            }

            // One row per sub-module returned for this module, each with the group's allowed flag
            // as "X" or "-".
            for (SubModule subModule : module.createSubModules(false, false)) {
                BaseTableRow row = new BaseTableRow(this);
                row.addValue(subModule.getLabel());
                for (Group group : groups) {
                    // Same non-null Boolean requirement as the other tables; a missing value
                    // throws NullPointerException.
                    boolean allowed = (Boolean) group.getValue(subModule, SubModule.ALLOWED);
                    if (allowed) {
                        row.addValue("X");
                    } else {
                        row.addValue("-");
                    }
                }
                rows.add(row);
            }
            setRows(rows);
        }
    }

    /** AddRemoveListControl listing Roles and Groups. */
    private static final class GroupControl extends AddRemoveListControl {
        private GroupControl() {
            super(MessageAdministration.GROUPS_ROLES, false, 150);
            setMode(FormMode.EDIT);
        }

        /** @see com.jalvolio.ui.form.control.AddRemoveListControl#getChooseFromItems() */
        @SuppressWarnings("unchecked")
        @Override
        protected List getChooseFromItems() {
            List items = new ArrayList();
            // Each option pairs the Group object with a display label, so a selection carries the
            // Group itself, not just its name.
            for (Group group : GroupManager.getInstance()
                    .getAllowedGroups(true, true, true, true, false)) {
                String name = group.getName();
                Message displayName = null;
                // Uses the same "Default" wording as the table headers, so picker entries match
                // the column titles.
                if (name.equals("Default")) {
                    if (group instanceof Role) {
                        displayName = MessageAdministration.DEFAULT_ROLE;
                    } else {
                        displayName = MessageAdministration.DEFAULT_GROUP;
                    }
                } else {
                    displayName = new Message(name);
                }
                items.add(new SelectOption(group, displayName));
            }
            return items;
        }
    }
}
