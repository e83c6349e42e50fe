/*
 * Data action on the LanguagePhrase table that clears the translated-text cache held by Message
 * and reports the outcome in a dialog.
 */
package com.jalvolio.app.admin.language;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * DataAction to reset the cache mechanism in the Message class
 */
public class ResetMessageCacheAction extends DataAction {

  public ResetMessageCacheAction() {
    super(LanguagePhrase.DEFINITION, MessageAdministration.RESET_MESSAGE_CACHE, MessageAdministration.RESET_MESSAGE_CACHE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "text"), true, false);
    setAllowed();
  }

  /**
   * A failure while clearing shows an ErrorDialog built from the exception in place of the success
   * message, and nothing is retried.
   */
  public void actionPerformed(ActionEvent event) {
    try {
      Message.resetTranslatedText();
      new MessageDialog(Message.INFORMATION, MessageAdministration.RESET_MESSAGE_CACHE_COMPLETED_SUCCESSFULLY, Buttons.OK).setVisible(true);
    } catch (RMException e) {
      new ErrorDialog(e).setVisible(true);
    }
  }

  /**
   * Always enabled, because actionPerformed reads no selected row or form object and so has
   * nothing to wait for.
   */
  public void resetState() {
    setEnabled(true);
  }

}
