/*
 * Builds a read-only table of row-level security filters: one row per top-level business object,
 * with one cell per security group and a last cell for the object's own default filter. execute
 * builds a new table on each call, and all the work happens in the table's constructor. The
 * constructor first sorts the objects by translated name. It then adds a column per group in the
 * security manager's order, minus the personal group, and fills each row in that same order from
 * the security manager's per-group query.
 */
package com.jalvolio.app.report.administration;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.Report;
import com.jalvolio.report.ReportException;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.security.Role;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Component;

public class RowLevelSecurityReport implements Report {
    /** @see java.lang.Object#toString() */
    @Override
    public String toString() {
        return "Row-level Security Report";
    }

    /** @see com.jalvolio.report.Report#execute(com.jalvolio.or.expression.Expression, int) */
    @Override
    public Component execute(Expression where, int topResults) throws ReportException {
        RowLevelSecurityTable table = new RowLevelSecurityTable();
        return table;
    }

    private static final class RowLevelSecurityTable extends BaseTable {
        private RowLevelSecurityTable() {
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
            // Translated names are the map keys, so two objects with the same translated name both
            // resolve to the definition put last.
            Map<String, BusinessObjectDefinition<? extends Persistent>> businessObjectsByName = new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
            for (BusinessObjectDefinition<? extends Persistent> bod : Application.getInstance()
                    .getTopLevelBusinessObjects()) {
                boNames.add(bod.getName().getTranslatedText());
                businessObjectsByName.put(bod.getName().getTranslatedText(), bod);
            }
            Collections.sort(boNames);

            List<TableRow> rows = new ArrayList<TableRow>();
            addColumn(Message.BUSINESS_OBJECT);
            // Get the User Groups and Roles:
            List<Group> groups = new ArrayList<Group>(Application.getInstance().getSecurityManager().getGroups());
            // Remove PersonalGroup:
            PersonalGroup pg = PersonalGroup.getInstance();
            // The removal only affects this copy, so the security manager's own collection keeps
            // the personal group.
            groups.remove(pg);
            for (Group group : groups) {
                String name = group.getName();
                // A group literally named "Default" gets a localized header, and whether it is a
                // Role picks the role or group wording.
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
            // This last column holds the filter taken from the business object definition itself
            // (see the Default lookup below), not from any group.
            addColumn(Message.ROW_LEVEL_SECURITY);

            for (String boName : boNames) {
                BusinessObjectDefinition<? extends Persistent> bod = businessObjectsByName.get(boName);
                BaseTableRow row = new BaseTableRow(this);
                row.addValue(bod.getName());
                // Cells are added in the same group order as the header columns, so each value
                // lines up under its group.
                for (Group group : groups) {
                    ObjectQuery<? extends Persistent> rls = Application.getInstance().getSecurityManager()
                            .getRowLevelSecurity(bod, group);
                    // Three outcomes: no query gives "Unspecified", a query with no where clause
                    // gives "All " plus the plural name (for example "All Customers"), and
                    // otherwise the where expression's text is shown.
                    if (rls == null) {
                        row.addValue("Unspecified");
                    } else {
                        Expression where = rls.getWhere();
                        if (where == null) {
                            row.addValue("All " + bod.getPlural());
                        } else {
                            row.addValue(where.toString());
                        }
                    }
                }
                // Same three-way formatting as the per-group cells, but the query comes from the
                // definition rather than the security manager.
                ObjectQuery<? extends Persistent> rls = bod.getRowLevelSecurity(); // Default
                if (rls == null) {
                    row.addValue("Unspecified");
                } else {
                    Expression where = rls.getWhere();
                    if (where == null) {
                        row.addValue("All " + bod.getPlural());
                    } else {
                        row.addValue(where.toString());
                    }
                }
                rows.add(row);
            }
            setRows(rows);
        }
    }
}
