/*
 * Lists states by short name and name, plus the related country's name shown under the country
 * label.
 */
package com.jalvolio.app.state;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.State;
import com.jalvolio.ui.table.BaseTable;

public class StateTable extends BaseTable {

    public StateTable() {
        super(State.DEFINITION);
        addColumn(State.SHORT_NAME, true);
        addColumn(State.NAME);
        addColumn(State.country().name(), Message.COUNTRY);
    }
}
