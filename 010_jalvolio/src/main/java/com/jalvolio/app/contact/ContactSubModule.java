/*
 * Primary table sub-module for contacts. Its table is the definition's default table, restricted
 * to contacts whose remote table is set and ordered by last name, then first name.
 */
package com.jalvolio.app.contact;

import com.jalvolio.i18n.Message;
import com.jalvolio.model.Contact;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

import java.util.ArrayList;
import java.util.List;

public class ContactSubModule extends TableSubModule {

  public ContactSubModule(ModuleWithSubModules module) {
    super(module, Contact.DEFINITION);
    setPrimary();
  }

  @Override
  protected BaseTable createTable() {
    // The cast requires the contact definition's default table to be a ContactTable.
    ContactTable table = (ContactTable) Contact.DEFINITION.createDefaultTable();
    List<OrderBy> contactOrderBy = new ArrayList<OrderBy>();
    contactOrderBy.add(new OrderBy(Contact.LAST_NAME));
    contactOrderBy.add(new OrderBy(Contact.FIRST_NAME));
    // Order matters: last name is the primary sort key and first name breaks ties.
    ObjectQuery<Contact> contactRls = Contact.select().where(Contact.REMOTE_TABLE.isNotNull()).orderBy(contactOrderBy);
    // The filter is named with the ALL_OBJECTS message, filled in with the definition's plural
    // name.
    contactRls.setName(Message.ALL_OBJECTS.args(Contact.DEFINITION.getPlural()));
    table.setRowLevelSecurity(contactRls);
    return table;
  }
}
