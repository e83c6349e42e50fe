package com.jalvolio.config;

import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.Component;

/**
 * A component that allows easy search of historic configuration changes.
 */
public abstract class ConfigurationTrackingTable extends BaseTable {
    /**
     * Creates a ConfigurationTrackingTable with a default query for entries in the trackable entity
     * log.
     */
    public ConfigurationTrackingTable() {
        // The page size and visibility settings below run before any subclass field is assigned.
        super(ConfigurationTracking.DEFINITION);
        setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());

        setQueriesVisible(false);
        setSearchVisible(true);
        setQuickSearchVisible(false);
        setAdvanceSearchLinkVisible(false);
        setSelectable(false);
        getInsertDataAction().setVisible(false);
        getDeleteDataAction().setVisible(false);
        setQueryActionApplicable(false);
        setEditAllApplicable(false);
        // Runs during super construction, so a subclass override sees its own fields still unset;
        // subclasses that need them must set the query again.
        setRowLevelSecurity(createTrackingQuery());

        addColumn(ConfigurationTracking.DATE);
        addColumn(ConfigurationTracking.USER);
        // Hook placed so subclass columns fall between the user column and the old and new value
        // columns.
        addAdditionalPreFieldColumns();
        addColumn(ConfigurationTracking.OLD_VALUE);
        addColumn(ConfigurationTracking.NEW_VALUE);
        addColumn(ConfigurationTracking.DESCRIPTION);
    }

    /**
     * Add additional columns before the field columns. Can be overridden by subclasses
     */
    protected void addAdditionalPreFieldColumns() {
    }

    @Override
    public void rebuild() {
        super.rebuild();

        // Re-setting the dialog content makes a hosting dialog pick up the rebuilt table.
        Component parent = getParent();
        if (parent instanceof BaseDialog) {
            BaseDialog dialog = (BaseDialog) parent;
            dialog.setContent(this);
        }
    }

    /**
     * Create a base tracking query that will be used at the start
     */
    protected abstract ObjectQuery<ConfigurationTracking> createTrackingQuery();
}
