/*
 * Builds a two-column table of property names and values once, when the table is constructed. It
 * first adds every JVM system property, sorted by name, and then each stored application property
 * of configuration 1, ordered by name. Both sets go into one row list that is set on the table in
 * a single call, so system properties always come before app properties.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.model.Property;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.Collections;

class PropertyTable extends BaseTable {

  PropertyTable() {
    addColumn("Property");
    addColumn("Value");
    setAdvanceSearchLinkVisible(false);

    ArrayList<TableRow> rows = new ArrayList<TableRow>();

    //  Add the JVM system properties.
    ArrayList<String> systemPropNames = new ArrayList<String>();
    for (Object propName : System.getProperties().keySet())
      systemPropNames.add(propName.toString());
    // Properties keys come back in hash order, so sorting the names is what makes these rows
    // alphabetical.
    Collections.sort(systemPropNames);
    for (String propName : systemPropNames) {
      String value = System.getProperty(propName);
      BaseTableRow row = new BaseTableRow(this);
      row.addValue(propName);
      row.addValue(value);
      rows.add(row);
    }

    //  Add the app properties.
    ObjectQuery<Property> query = Property.select()
      .where(Property.CONFIGURATION_ID.isEqualTo(new Long(1L)))
      .orderBy(Property.PROP_NAME);
    for (Property prop : query.execute()) {
      BaseTableRow row = new BaseTableRow(this);
      row.addValue(prop.getPropName());
      row.addValue(prop.getCurrentValue());
      rows.add(row);
    }

    setRows(rows);
  }
}
