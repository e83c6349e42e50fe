package com.jalvolio.app.admin.announcement;

import com.jalvolio.file.FileMetadata;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.file.DefaultFileControl;
import com.jalvolio.ui.form.AttachmentTab;

import nextapp.echo2.app.Component;

/**
 * Attachment tab whose file control has no edit action and shows file names without hyperlinks.
 */
public class MaintenanceAttachmentTab extends AttachmentTab {

  /**
   * Create the related content component.
   * @return the default file control
   */
  @Override
  protected Component createRelatedContent(Persistent object) {
    Component component = super.createRelatedContent(object);
    // Other component types are returned unchanged; only the default file control loses its name
    // links.
    if (component instanceof DefaultFileControl) {
      DefaultFileControl control = (DefaultFileControl)component;
      control.getTable().getColumn(FileMetadata.NAME).setHyperlink(false);
      return control;
    } else {
      return component;
    }
  }

  @Override
  protected boolean shouldAddEditAction() {
    // maintenance files are not edited here, so no edit action is added
    return false;
  }
}
