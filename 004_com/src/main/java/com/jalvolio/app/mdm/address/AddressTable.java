/*
 * Builds a table over the Address definition with seven columns: address type, first street line,
 * city, state, country, postal code and the primary marker.
 */
package com.jalvolio.app.mdm.address;

import com.jalvolio.model.mdm.Address;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of a supplier's addresses (the supplier form's Addresses tab).
 */
public class AddressTable extends BaseTable {

    public AddressTable() {
        super(Address.DEFINITION);
        addColumn(Address.TYPE, true);
        addColumn(Address.STREET1);
        addColumn(Address.CITY);
        addColumn(Address.STATE);
        addColumn(Address.COUNTRY);
        addColumn(Address.POSTAL_CODE);
        addColumn(Address.IS_PRIMARY);
    }
}
