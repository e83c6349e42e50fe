/*
 * Read-only form for maintenance announcements showing creation date, enabled flag and file
 * modification date, with the time part visible on both date controls. It removes all data actions
 * and swaps in MaintenanceAttachmentTab, and areAttachmentsEditable reports false, so attached
 * files are shown but not changed here.
 */
package com.jalvolio.app.admin.announcement;

import com.jalvolio.app.DynamicForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.Announcement;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;

/**
 * Form that displays the maintenance announcement details.
 */
public class MaintenanceAnnouncementForm extends DynamicForm {

  /**
   * Default constructor.
   */
  public MaintenanceAnnouncementForm() {
    super(Announcement.DEFINITION,Announcement.DEFINITION.getName(),Announcement.TYPE);

    addGroup(Message.GENERAL_INFO);
    // The cast needs addControl to return a DateControl for this date attribute; any other control
    // type throws ClassCastException.
    FormControl createDateCtrl = addControl(Announcement.CREATION_DATE);
    ((DateControl)createDateCtrl).setTimeVisible();

    addControl(Announcement.ENABLED);

    FormControl fileDateCtrl = addControl(Announcement.FILE_MODIFICATION_DATE);
    ((DateControl)fileDateCtrl).setTimeVisible();
    fileDateCtrl.setHelpText(MessageAdministration.MAINTENANCE_FILE_MODIFICATION_DATE_HELP_TXT);

    setTitle(MessageAdministration.MAINTENANCE_NOTIFICATION);
    removeAllDataActions();
  }

  @Override
  protected AttachmentTab createAttachmentTab() {
    // Supplies the tab that adds no edit action and shows file names without hyperlinks.
    return new MaintenanceAttachmentTab();
  }

  /**
   * Attachments cannot be uploaded or changed on this form.
   * @return false
   */
  @Override
  public boolean areAttachmentsEditable() {
    return false;
  }

}
