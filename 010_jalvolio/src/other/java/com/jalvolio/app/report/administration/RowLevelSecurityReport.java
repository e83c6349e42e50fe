/*
 * Builds a read-only table of row-level security settings. It has one row per top-level business
 * object, sorted by translated name, and one column per security group except the personal group.
 * A final column shows the business object's own row-level security. Each cell shows "Unspecified"
 * when there is no query, "All " plus the object's plural when the query has no where clause, and
 * otherwise the where expression's text. The table is built entirely in the constructor, so each
 * call to execute gives a snapshot of the settings at that moment.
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

/**
 * The display name comes from toString. Execute does not use its where and topResults arguments;
 * each call returns a newly built table.
 */
public class RowLevelSecurityReport implements Report {

    @Override
    public String toString() {
        return "Row-level Security Report";
    }

    @Override
    public Component execute(Expression where, int topResults) throws ReportException {
        return new RowLevelSecurityTable();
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
            // These three download getters are called only for their effect, and their return
            // values are discarded.
            getDownloadTableToExcelAction();
            getDownloadTableToPDFAction();
            getDownloadTableToConfluenceAction();

            // Names are sorted separately and then looked up in the map. If two definitions share
            // a translated name, the list holds the name twice but the map keeps only the later
            // definition, so that definition fills both rows.
            List<String> boNames = new ArrayList<String>();
            Map<String, BusinessObjectDefinition<? extends Persistent>> businessObjectsByName = new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
            for(BusinessObjectDefinition<? extends Persistent> bod : Application.getInstance().getTopLevelBusinessObjects()) {
                boNames.add(bod.getName().getTranslatedText());
                businessObjectsByName.put(bod.getName().getTranslatedText(), bod);
            }
            Collections.sort(boNames);

            List<TableRow> rows = new ArrayList<TableRow>();

            addColumn(Message.BUSINESS_OBJECT);
            
            // Copying into a new ArrayList makes the removal below affect only this report's list.
            // That list then sets both the column order and the cell order in every row.
            List<Group> groups = new ArrayList<Group>(Application.getInstance().getSecurityManager().getGroups());
            PersonalGroup pg = PersonalGroup.getInstance();
            groups.remove(pg); // Don't show the personal group in this report
            for(Group group : groups) {
                String name = group.getName();
                // A group named exactly "Default" gets a localized header. A Role gets the
                // default-role message and any other group gets the default-group message; all
                // other groups use their raw name as the header.
                if(name.equals("Default")) {
                    if(group instanceof Role) {
                        addColumn(MessageAdministration.DEFAULT_ROLE);
                    } else {
                        addColumn(MessageAdministration.DEFAULT_GROUP);
                    }
                } else {
                    addColumn(new Message(name));
                }
            }
            // The last column is added after the group columns, so each row must add its group
            // cells before the business object's own setting.
            addColumn(Message.ROW_LEVEL_SECURITY);
            
            for(String boName : boNames) {
                BusinessObjectDefinition<? extends Persistent> bod = businessObjectsByName.get(boName);

                BaseTableRow row = new BaseTableRow(this);
                row.addValue(bod.getName());
                
                // Cells follow the same order as the columns. For each group, a null query gives
                // "Unspecified", a query with a null where gives, for example, "All Orders" when
                // getPlural returns "Orders", and any other query gives the expression's toString.
                for(Group group : groups) {
                    ObjectQuery<? extends Persistent> rls = Application.getInstance().getSecurityManager().getRowLevelSecurity(bod, group);
                    if(rls == null) {
                        row.addValue("Unspecified");
                    } else {
                        Expression where = rls.getWhere();
                        if(where == null) {
                            row.addValue("All " + bod.getPlural());
                        } else {
                            row.addValue(where.toString());
                        }
                    }
                }

                // Same three-way rule as the group cells, but applied to the query held by the
                // business object definition itself rather than to the per-group setting from the
                // security manager.
                ObjectQuery<? extends Persistent> rls = bod.getRowLevelSecurity();
                if(rls == null) {
                    row.addValue("Unspecified");
                } else {
                    Expression where = rls.getWhere();
                    if(where == null) {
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
