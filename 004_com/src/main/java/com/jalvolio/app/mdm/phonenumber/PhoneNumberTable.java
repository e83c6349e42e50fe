package com.jalvolio.app.mdm.phonenumber;

import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of a supplier's phone numbers (the supplier form's Phone Numbers tab).
 */
public class PhoneNumberTable extends BaseTable {

    public PhoneNumberTable() {
        super(SupplierPhoneNumber.DEFINITION);
        // Columns appear in the order added: the type first, then the number.
        addColumn(SupplierPhoneNumber.TYPE, true);
        addColumn(SupplierPhoneNumber.NUMBER);
    }
}
