package com.jalvolio.app.gateway.org;

import com.jalvolio.model.org.Organization;
import com.jalvolio.ui.table.BaseTable;

/**
 * Table of organizations: name, code, type, parent organization and description.
 */
public class OrganizationTable extends BaseTable {

    public OrganizationTable() {
        super(Organization.DEFINITION);
        // Only the name column is added with true. The columns are added in the order name, code,
        // type, parent, description.
        addColumn(Organization.NAME, true);
        addColumn(Organization.CODE);
        addColumn(Organization.TYPE);
        addColumn(Organization.PARENT);
        addColumn(Organization.DESCRIPTION);
    }
}
