/*
 * Rolls the current configuration back to the version selected in a table of configuration
 * versions. resetState enables the action only when exactly one row is selected. actionPerformed
 * asks for confirmation in a yes/no dialog, and only a close that is not cancelled runs doRestore.
 * doRestore shuts down the running state, hands the selected version to the backup manager, and
 * then reports success or shows the persistence error.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.version.BackupManager;

import nextapp.echo2.app.event.ActionEvent;

public class RestoreConfigurationAction extends DataAction {
  public RestoreConfigurationAction() {
    super(AdfConfigurationVersion.DEFINITION,
        MessageAdministration.RESTORE,
        MessageAdministration.ROLLS_BACK_THE_CURRENT_CONFIGURATION_TO_THE_SELECTED_VERSION,
        BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"), true, false);
  }

  @Override
  public void resetState() {
    // Restoring needs a single target version, so selecting zero rows or several rows disables the
    // action.
    if (getTable().getSelectionCount() == 1)
      setEnabled(true);
    else
      setEnabled(false);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    MessageDialog dialog = new MessageDialog(MessageAdministration.RESTORE_CONFIGURATION,
        Message.ARE_YOU_SURE,
        Buttons.YES_NO);
    dialog.addListener(new DialogListener() {
      @Override
      public void dialogClosed(BaseDialog dialog) {
        if (!dialog.isCanceled())
          doRestore();
      }
    });
    dialog.setVisible(true);
  }

  private void doRestore() {
    // The selected version is read only after all windows and the persistence service are closed,
    // so the table's selection must still hold after those calls.
    Application.getInstance().closeAllWindows();
    PersistenceService.closeInstance();
    AdfConfigurationVersion version = (AdfConfigurationVersion)getTable().getSelectedObject();
    try {
      BackupManager.getInstance().restore(version);
      new MessageDialog(MessageAdministration.RESTORE,
          MessageAdministration.CONFIGURATION_HAS_BEEN_RESTORED_TO_VERSION.args(version),
          Buttons.OK).setVisible(true);
    } catch (PersistenceException e) {
      new ErrorDialog(e).setVisible(true);
    }
  }
}
