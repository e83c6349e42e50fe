package com.jalvolio.app.admin.announcement;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.Announcement;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;

/**
 * Sub module that contains all the announcement lists.
 */
public class AnnouncementSubModule extends TableSubModule {

  /**
   * Default constructor
   * @param module the parent module
   */
  public AnnouncementSubModule(ModuleWithSubModules module) {
    // The sub-module is titled with the maintenance notification message even though it lists all
    // announcement types.
    super(module,Announcement.DEFINITION,MessageAdministration.MAINTENANCE_NOTIFICATION);
  }

  @Override
  protected BaseTable createTable() {
    return new AnnouncementTable();
  }
}
