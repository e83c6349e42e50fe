/*
 * Table of postal code records showing code, city and text columns, with edit-all turned off.
 */
package com.jalvolio.app.postalcode;

import com.jalvolio.model.PostalCode;
import com.jalvolio.ui.table.BaseTable;

public class PostalCodeTable
extends
    BaseTable
{
    public PostalCodeTable() {
        super(PostalCode.DEFINITION);
        addColumn(PostalCode.POSTAL_CODE, true);
        addColumn(PostalCode.CITY);
        addColumn(PostalCode.TEXT);
        setEditAllApplicable(false);
    }
}
