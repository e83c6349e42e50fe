/*
 * Builds a form for one security group: its name, then two paged, searchable tables of the
 * property values the group sets, one for modified components and one for new components. Each
 * table reads its rows straight from the shared Group object and filters them against its own
 * search field, so the form's refresh methods only delegate to the tables. An action in a search
 * field, or on its search button, re-filters that table alone. The Reload action first reloads the
 * group and then refreshes both tables.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.OrderBy;
import com.jalvolio.security.ComponentProperties;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.event.ActionEvent;

class GroupForm extends PlainForm
{
    /**
     * The group being shown. Both tables read from this same instance, so a reload here is seen by
     * both on their next refresh.
     */
    private Group _group = null;
    /**
     * Filter text for the modified-components table. The table keeps a reference to this control
     * and reads its value on every refresh.
     */
    private TextFieldControl _searchUpdates = null;
    private GroupUpdatesTable _updates = null;
    /**
     * Filter text for the new-components table, read by that table in the same way.
     */
    private TextFieldControl _searchInserts = null;
    private GroupInsertsTable _inserts = null;

    GroupForm(Group group)
    {
        _group = group;

        addGroup(Message.GENERAL, 1);
        TextFieldControl name = new TextFieldControl(AdfGroup.NAME.getFormLabel(), false);
        name.setValue(group.getName());
        addControl(name);

        addGroup(MessageAdministration.MODIFIED_COMPONENTS, 1);

        // The field has no label and is put in edit mode so a filter can be typed. The search
        // button below is shown as its trailer.
        _searchUpdates = new TextFieldControl(null, false);
        _searchUpdates.setMode(FormMode.EDIT);
        // An action on the field itself re-filters the table, so the button is not the only way to
        // search.
        _searchUpdates.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                refreshUpdates();
            }
        });
        // The button carries only the search icon, with an empty message as its text.
        BaseButton search = new BaseButton(new Message(""));
        search.setIconName("search");
        search.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                refreshUpdates();
            }
        });
        _searchUpdates.setTrailer(search);
        addControl(_searchUpdates);

        // The table is given the search control rather than its current text, so later edits to
        // the field take effect at each refresh.
        _updates = new GroupUpdatesTable(_group, _searchUpdates);
        addControl(_updates);

        addGroup(MessageAdministration.NEW_COMPONENTS, 1);

        // Same wiring as the modified-components search, but bound to the new-components table.
        _searchInserts = new TextFieldControl(null, false);
        _searchInserts.setMode(FormMode.EDIT);
        _searchInserts.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                refreshInserts();
            }
        });
        search = new BaseButton(new Message(""));
        search.setIconName("search");
        search.addActionListener(new BaseActionListener()
        {
            public void actionPerformed(ActionEvent e)
            {
                refreshInserts();
            }
        });
        _searchInserts.setTrailer(search);
        addControl(_searchInserts);

        _inserts = new GroupInsertsTable(_group, _searchInserts);
        addControl(_inserts);

        // Reload re-reads the group before redrawing, while the search buttons only redraw from
        // what is already loaded.
        BaseButton reload = new BaseButton(Message.RELOAD);
        reload.setIconName("refresh");
        reload.addActionListener(new BaseActionListener()
                {
                    public void actionPerformed(ActionEvent e)
                    {
                        doReload();
                    }
                });
        addStandardDataAction(reload);

        // Both tables already filled themselves in their constructors; these calls run the same
        // filtering again with the fields' current values.
        refreshUpdates();
        refreshInserts();
    }

    /**
     * The group must be reloaded before the tables refresh, because the tables read its current
     * component properties and factories; refreshing first would redraw the old data.
     */
    private void doReload()
    {
        _group.reload();
        refreshUpdates();
        refreshInserts();
    }

    private void refreshUpdates()
    {
        _updates.refresh();
    }

    private void refreshInserts()
    {
        _inserts.refresh();
    }

    /**
     * Lists what the group changes on existing components, one row per property value, taken from
     * the group's ComponentProperties.
     */
    private static final class GroupUpdatesTable extends BaseTable
    {
        private Group _group = null;
        private TextFieldControl _search = null;

        private GroupUpdatesTable(Group group, TextFieldControl search)
        {
            _group = group;
            _search = search;

            // The table's own search and query tools are turned off, so filtering only goes
            // through the search field above. Results are paged 20 rows at a time.
            setAdvanceSearchLinkVisible(false);
            setOptionsVisible(false);
            setPageSize(20);
            setPagingBarVisible(true);
            setQueriesVisible(false);
            setQuickSearchVisible(false);

            addColumn(MessageAdministration.COMPONENT_TYPE);
            addColumn(MessageAdministration.REF);
            addColumn(Message.PROPERTY);
            addColumn(Message.VALUE);

            // Fills the table once on creation, reading the search field the form already built.
            refresh();
        }

        /**
         * Rebuilds every row from the group and re-applies the filter. A row is kept when the
         * search text is null or appears, ignoring case, in the ref, the property name or the
         * value's text. For example, a search of Timeout is lowered to timeout and keeps a
         * property named connectionTimeout. An empty search string is found at index 0 of any
         * text, so it keeps the same rows as a null one.
         */
        public void refresh()
        {
            String searchText = (String) _search.getValue();
            if (searchText != null)
            {
                searchText = searchText.toLowerCase();
            }

            List<TableRow> rows = new ArrayList<TableRow>();
            for (ComponentProperties cp : _group.getComponentProperties())
            {
                String componentType = cp.getComponentType();
                // Component properties without a component type get no rows at all, whatever their
                // values.
                if (componentType == null)
                {
                    continue;
                }
                String ref = cp.getRef();
                Map<ConfigurableProperty, Object> valuesByProperty = cp.getValuesByProperty();

                // Each property of the component yields at most one row, so a component with three
                // set values gives up to three rows.
                for (ConfigurableProperty property : valuesByProperty.keySet())
                {
                    String propName = property.getName();
                    Object value = valuesByProperty.get(property);

                    // The checks run in order and stop at the first hit. The value is compared by
                    // its toString text and skipped when null, so a null value can still match
                    // through the ref or the property name.
                    boolean matches = false;
                    if (searchText == null)
                    {
                        matches = true;
                    }
                    else if (ref.toLowerCase().indexOf(searchText) != -1)
                    {
                        matches = true;
                    }
                    else if (propName.toLowerCase().indexOf(searchText) != -1)
                    {
                        matches = true;
                    }
                    else if (value != null && value.toString().toLowerCase().indexOf(searchText) != -1)
                    {
                        matches = true;
                    }

                    if (matches)
                    {
                        BaseTableRow row = new BaseTableRow(this);
                        row.addValue(componentType);
                        row.addValue(ref);
                        row.addValue(propName);
                        row.addValue(value);
                        rows.add(row);
                    }
                }
            }

            // Rows are set and validated, then sorted by component type, then ref, then property
            // name.
            setRows(rows);
            validate();

            List<OrderBy> orderBy = new ArrayList<OrderBy>();
            orderBy.add(new OrderBy(getAttribute(0)));
            orderBy.add(new OrderBy(getAttribute(1)));
            orderBy.add(new OrderBy(getAttribute(2)));
            sort(orderBy);
        }
    }

    /**
     * Same layout and filter as the modified-components table, but fed from the group's
     * ConfigurableFactory entries, shown under the new-components heading.
     */
    private static final class GroupInsertsTable extends BaseTable
    {
        private Group _group = null;
        private TextFieldControl _search = null;

        private GroupInsertsTable(Group group, TextFieldControl search)
        {
            _group = group;
            _search = search;

            setAdvanceSearchLinkVisible(false);
            setOptionsVisible(false);
            setPageSize(20);
            setPagingBarVisible(true);
            setQueriesVisible(false);
            setQuickSearchVisible(false);

            addColumn(MessageAdministration.COMPONENT_TYPE);
            addColumn(MessageAdministration.REF);
            addColumn(Message.PROPERTY);
            addColumn(Message.VALUE);

            refresh();
        }

        public void refresh()
        {
            String searchText = (String) _search.getValue();
            if (searchText != null)
            {
                searchText = searchText.toLowerCase();
            }

            List<TableRow> rows = new ArrayList<TableRow>();
            // Unlike the modified-components table, entries are not checked here for a null
            // component type.
            for (ConfigurableFactory factory : _group.getFactories())
            {
                String componentType = factory.getComponentType();
                String ref = factory.getRef();
                Map<ConfigurableProperty, Object> valuesByProperty = factory.getValuesByProperty();
                for (ConfigurableProperty property : valuesByProperty.keySet())
                {
                    String propName = property.getName();
                    Object value = valuesByProperty.get(property);

                    boolean matches = false;
                    if (searchText == null)
                    {
                        matches = true;
                    }
                    else if (ref.toLowerCase().indexOf(searchText) != -1)
                    {
                        matches = true;
                    }
                    else if (propName.toLowerCase().indexOf(searchText) != -1)
                    {
                        matches = true;
                    }
                    else if (value != null && value.toString().toLowerCase().indexOf(searchText) != -1)
                    {
                        matches = true;
                    }

                    if (matches)
                    {
                        BaseTableRow row = new BaseTableRow(this);
                        row.addValue(componentType);
                        row.addValue(ref);
                        row.addValue(propName);
                        row.addValue(value);
                        rows.add(row);
                    }
                }
            }

            // Sorted by component type, ref and property name, as in the other table.
            setRows(rows);
            validate();

            List<OrderBy> orderBy = new ArrayList<OrderBy>();
            orderBy.add(new OrderBy(getAttribute(0)));
            orderBy.add(new OrderBy(getAttribute(1)));
            orderBy.add(new OrderBy(getAttribute(2)));
            sort(orderBy);
        }
    }

}
