package com.jalvolio.app.city;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.City;
import com.jalvolio.ui.table.BaseTable;

/**
 * City list with the state and country names taken from the related objects.
 */
public class CityTable extends BaseTable {

  public CityTable() {
    super(City.DEFINITION);
    // re-map the STATE label so it is locale-sensitive.
    addColumn(City.NAME, true);
    // The state and country names are read through the city's relations and shown under localized
    // labels.
    addColumn(City.state().name(), Message.STATE);
    addColumn(City.country().name(), Message.COUNTRY);
  }
}
