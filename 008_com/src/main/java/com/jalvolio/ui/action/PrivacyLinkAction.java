/*
 * Action that opens a configured external URL in a new browser window, or shows an error dialog
 * when setExternalURL has not supplied one. The window is opened by queuing a browser command on
 * the application rather than directly.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.webcontainer.command.BrowserOpenWindowCommand;

public class PrivacyLinkAction extends AbstractAction
{

  /**
   * Feature string handed to the browser with the open-window command to control the new window's
   * chrome.
   */
  private String _features = "menubar,resizable,scrollbars,addressbar,status,statusbar,tabs,location,toolbar";

  private String _externalURL;

  public PrivacyLinkAction(Message text, Message description, BaseImage icon)
  {
    super(text, description, icon);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    doExternal();
  }

  private void doExternal()
  {
    String url = getExternalURL();
    
    // A null, empty or whitespace-only URL counts as unconfigured.
    if (url == null || url.trim().length() == 0)
    {
      new MessageDialog(Message.ERROR, Message.EXTERNAL_URL_HAS_NOT_BEEN_CONFIGURED, Buttons.OK).setVisible(true);
    }
    else
    {
      // The window name is the current time in milliseconds, so clicks made at different moments
      // open separate windows rather than reusing one.
      Command cmd = new BrowserOpenWindowCommand(url, String.valueOf(System.currentTimeMillis()), _features);
      Application.getInstance().enqueueCommand(cmd);
    }
  }

  /**
   * @return the externalURL
   */
  public String getExternalURL()
  {
    return _externalURL;
  }

  /**
   * @param externalURL
   *          the externalURL to set
   */
  public void setExternalURL(String externalURL)
  {
    _externalURL = externalURL;
  }
}
