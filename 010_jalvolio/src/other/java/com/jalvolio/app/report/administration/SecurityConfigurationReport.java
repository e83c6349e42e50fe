/*
 * Provides an interactive security report. The user picks groups or roles in a list control and
 * presses a run button, which renders a stack of tables beneath. createUtility builds the controls
 * and stores the chooser and the output column in fields. doRunReport reads the chooser and
 * rebuilds the output, so it depends on createUtility having run first. The output holds one table
 * per module that has sub-modules, in module-label order, showing sub-module access per group. It
 * then adds a business-object table that summarizes view/create/edit/delete rights as one text per
 * cell, and a data-action table with one row per action of each business object. Every table has
 * one column per selected group, in selection order.
 */
package com.jalvolio.app.report.administration;

import com.jalvolio.app.util.Utility;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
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
     * The group chooser; it is set by createUtility and read by doRunReport each time the report
     * runs.
     */
    private GroupControl _groups;

    /**
     * Holds the generated tables; doRunReport empties and refills it on every run.
     */
    private Column _reportContainer;

    @Override
    public String toString() {
        return "Security Configuration Report";
    }

    @Override
    public Component createUtility() {
        Column col = new Column();

        BaseLabel l = new BaseLabel(MessageReport.SELECT_GROUPS_ROLES);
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
        // The listener only forwards to doRunReport, so every click rebuilds the report from the
        // chooser's current value.
        run.addActionListener(new BaseActionListener() {

            @Override
            public void actionPerformed(ActionEvent e) {
                doRunReport();
            }
        });
        Row row = new Row();
        row.add(run);
        col.add(row);

        _reportContainer = new Column();
        cld = new ColumnLayoutData();
        // This gives the output column a 10-pixel gap above it, separating it from the run button.
        cld.setInsets(new Insets(0, 10, 0, 0));
        _reportContainer.setLayoutData(cld);
        col.add(_reportContainer);

        return col;
    }

    private void doRunReport() {
        // Clearing first means an empty selection, which returns just below, leaves an empty
        // output area rather than the previous report.
        _reportContainer.removeAll();

        // The chooser's value is treated as a raw List of Group, and the tables read each entry as
        // a Group. The list order becomes the column order in all tables.
        List groups = (List) _groups.getValue();
        if(groups.isEmpty()) {
            return;
        }

        List<String> moduleNames = new ArrayList<String>();
        Map<String, Module> modulesByName = new HashMap<String, Module>();
        // The cast requires the running application to be an ApplicationWithModules, or a
        // ClassCastException is thrown.
        for(Module module : ((ApplicationWithModules) Application.getInstance()).getAllModules()) {
            moduleNames.add(module.getLabel().getTranslatedText());
            modulesByName.put(module.getLabel().getTranslatedText(), module);
        }
        Collections.sort(moduleNames);

        // Modules are walked in sorted label order. Only ModuleWithSubModules instances get a
        // table; any other module is skipped with no output.
        for(String moduleName : moduleNames) {
            Module module = modulesByName.get(moduleName);
            if(module instanceof ModuleWithSubModules) {
                ModuleTable modTable = new ModuleTable(groups, (ModuleWithSubModules) module);
                ColumnLayoutData cld = new ColumnLayoutData();
                cld.setInsets(new Insets(0, 0, 0, 20));
                modTable.setLayoutData(cld);
                _reportContainer.add(modTable);
            }
        }

        // The business-object table and the data-action table always follow the module tables.
        // Each table gets the same 20-pixel bottom inset.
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

    /**
     * One row per top-level business object, sorted by translated name. Each cell condenses four
     * permission checks for one group into a single text.
     */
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

            List<String> boNames = new ArrayList<String>();
            Map<String, BusinessObjectDefinition<? extends Persistent>> businessObjectsByName = new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
            for(BusinessObjectDefinition<? extends Persistent> bod : Application.getInstance().getTopLevelBusinessObjects()) {
                boNames.add(bod.getName().getTranslatedText());
                businessObjectsByName.put(bod.getName().getTranslatedText(), bod);
            }
            Collections.sort(boNames);

            List<TableRow> rows = new ArrayList<TableRow>();

            addColumn("Business Object");
            for(Group group : groups) {
                addColumn(group.getName());
            }

            for(String boName : boNames) {
                BusinessObjectDefinition<? extends Persistent> bod = businessObjectsByName.get(boName);

                BaseTableRow row = new BaseTableRow(this);
                row.addValue(bod.getName());
                for(Group group : groups) {
                    // Each getValue result is cast to Boolean and unboxed, so it must be non-null,
                    // or a NullPointerException is thrown while the report is built.
                    boolean view = (Boolean) group.getValue(bod, BusinessObjectDefinition.ALLOWED);
                    boolean create = (Boolean) group.getValue(bod.createInsertAction(), DataAction.ALLOWED);
                    boolean edit = (Boolean) group.getValue(bod.createEditAction(), DataAction.ALLOWED);
                    boolean delete = (Boolean) group.getValue(bod.createDeleteAction(), DataAction.ALLOWED);
                    // Without view the cell is "-", whatever the other rights are. With view the
                    // checks run in order. Nothing allowed gives "Read Only". Edit alone gives
                    // "Update Only", because the case with edit also false was already taken. All
                    // three give "X".
                    if(!view) {
                        row.addValue("-");
                    } else {
                        if(!create && !edit && !delete) {
                            row.addValue("Read Only");
                        } else if(!create && !delete) {
                            row.addValue("Update Only");
                        } else if(create && edit && delete) {
                            row.addValue("X");
                        } else {
                            // The remaining mixes are listed as comma-separated names. For
                            // example, create and delete without edit gives "Create, Delete", and
                            // delete alone gives "Delete".
                            StringBuffer sb = new StringBuffer();
                            if(create) {
                                sb.append("Create");
                            }
                            if(edit) {
                                if(sb.length() > 0) {
                                    sb.append(", ");
                                }
                                sb.append("Edit");
                            }
                            if(delete) {
                                if(sb.length() > 0) {
                                    sb.append(", ");
                                }
                                sb.append("Delete");
                            }
                            row.addValue(sb.toString());
                        }
                    }
                }
                rows.add(row);
            }

            setRows(rows);
        }
    }

    /**
     * Lists every data action of every top-level business object, grouped by business objects in
     * sorted name order. Within each object, actions keep the order returned by its
     * DataActionManager.
     */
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

            List<String> boNames = new ArrayList<String>();
            Map<String, BusinessObjectDefinition<? extends Persistent>> bodsByName = new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
            for(BusinessObjectDefinition<? extends Persistent> bod : Application.getInstance().getTopLevelBusinessObjects()) {
                boNames.add(bod.getName().getTranslatedText());
                bodsByName.put(bod.getName().getTranslatedText(), bod);
            }
            Collections.sort(boNames);

            addColumn("Data Action");
            for(Group group : groups) {
                addColumn(group.getName());
            }

            List<TableRow> rows = new ArrayList<TableRow>();

            for(String boName : boNames) {
                BusinessObjectDefinition<? extends Persistent> bod = bodsByName.get(boName);
                DataActionManager daMgr = DataActionManager.getDataActionManager(bod);

                for(DataAction da : daMgr.getDataActions()) {
                    BaseTableRow row = new BaseTableRow(this);
                    // The row label joins the business object name and the action text with "->",
                    // after "..." is replaced with an empty string in the action text.
                    String dataActionName = StringUtil.replace(da.getText().getTranslatedText(), "...", "");
                    row.addValue(boName + "->" + dataActionName);
                    for(Group group : groups) {
                        // As in the other tables, the Boolean must be non-null to unbox. Each cell
                        // is "X" when allowed and "-" otherwise.
                        boolean allowed = (Boolean) group.getValue(da, DataAction.ALLOWED);
                        if(allowed) {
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

    /**
     * One row per sub-module of the given module, titled with the module's label. Each row gives
     * "X" or "-" per group from SubModule.ALLOWED.
     */
    private static final class ModuleTable extends BaseTable {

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

            addColumn("Sub-Module");
            for(Group group : groups) {
                addColumn(group.getName());
            }

            // A fresh set of sub-modules is created for the report, and rows keep the order in
            // which createSubModules returns them.
            for(SubModule subModule : module.createSubModules(false, false)) {
                BaseTableRow row = new BaseTableRow(this);
                row.addValue(subModule.getLabel());
                for(Group group : groups) {
                    boolean allowed = (Boolean) group.getValue(subModule, SubModule.ALLOWED);
                    if(allowed) {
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

    /**
     * The selection list for the report. Its value is the list that doRunReport reads.
     */
    private static final class GroupControl extends AddRemoveListControl {

        private GroupControl() {
            super(MessageAdministration.GROUPS_ROLES, false, 150);
            // Edit mode is set here in the constructor, so the control is editable as soon as it
            // is shown.
            setMode(FormMode.EDIT);
        }

        @Override
        protected List getChooseFromItems() {
            // The items offered for selection come from GroupManager.getAllowedGroups with these
            // fixed flags.
            return GroupManager.getInstance().getAllowedGroups(true, true, true, true, false);
        }
    }
}
