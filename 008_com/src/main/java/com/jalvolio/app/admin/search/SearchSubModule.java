package com.jalvolio.app.admin.search;

import com.jalvolio.search.SearchIndex;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Sub-module that lists the search indexes, one per searchable type and account, with their
 * status.
 */
public class SearchSubModule extends TableSubModule {

    public SearchSubModule(ModuleWithSubModules module) {
        super(module, SearchIndex.DEFINITION);
    }

    @Override
    protected BaseTable createTable() {
        // A new table on every call.
        return new SearchIndexTable();
    }

    /**
     * List of search indexes keyed by entity type.
     */
    private static final class SearchIndexTable extends BaseTable {
        private SearchIndexTable() {
            super(SearchIndex.DEFINITION);

            addColumn(SearchIndex.ENTITY_TYPE, true);
            // The columns appear left to right in the order they are added.
            addColumn(SearchIndex.STATUS);
            addColumn(SearchIndex.PERCENT_COMPLETE);
            addColumn(SearchIndex.ROW_COUNT);
            addColumn(SearchIndex.MODIFICATION_DATE);
        }
    }
}
