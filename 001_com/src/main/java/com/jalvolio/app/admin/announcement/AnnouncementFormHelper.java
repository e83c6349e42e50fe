/*
 * Maps announcement types to form classes in the form registry, so an announcement whose TYPE is
 * "Default" opens AnnouncementForm and one whose TYPE is "Maintenance" opens
 * MaintenanceAnnouncementForm.
 */
package com.jalvolio.app.admin.announcement;

import com.jalvolio.app.registry.FormRegistry;
import com.jalvolio.model.Announcement;

public class AnnouncementFormHelper {

  /**
   * Register the forms
   */
  public static void registerForms() {
    FormRegistry registry = FormRegistry.getInstance();
    registry.registerForm(Announcement.DEFINITION, Announcement.TYPE.isEqualTo("Default"), AnnouncementForm.class);
    registry.registerForm(Announcement.DEFINITION, Announcement.TYPE.isEqualTo("Maintenance"), MaintenanceAnnouncementForm.class);
  }
}
