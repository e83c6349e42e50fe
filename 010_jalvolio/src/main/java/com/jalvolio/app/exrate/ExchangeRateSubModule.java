package com.jalvolio.app.exrate;

import com.jalvolio.model.ExchangeRate;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * This class contains a table of all the Exchange Rates setup.
 * 
 * @see com.jalvolio.ui.module.ModuleWithSubModules
 */
public class ExchangeRateSubModule extends TableSubModule {

    /*------------------------------------------------------------------------------------------------------------------
    | CONSTRUCTORS
    ------------------------------------------------------------------------------------------------------------------*/

    /**
     * <code>ExchangeRateSubModule</code> constructs <code>ExchangeRateSubModule</code> on behalf of
     * {@link com.jalvolio.ui.module.ModuleWithSubModules}.
     *
     * @param parent <code>ModuleWithSubModules</code> to which <code>ExchangeRateSubModule</code> belongs.
     */
    public ExchangeRateSubModule(ModuleWithSubModules parent) {
        // Binds the listed rows to ExchangeRate records.
        super(parent, ExchangeRate.DEFINITION);
    }

    /*------------------------------------------------------------------------------------------------------------------
    | EXTENDABLES
    ------------------------------------------------------------------------------------------------------------------*/

    /**
     * Factory method for {@link com.jalvolio.app.exrate.ExchangeRateTable}.
     */
    protected BaseTable createTable() {
        // Supplies the table with base, target, date, rate and current columns.
        return new ExchangeRateTable();
    }
}
