/*
 * Shows the application's debug console, creating a new DebugConsole when the application returns
 * none.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.DebugConsole;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ViewDebugConsoleAction
extends AbstractAction {
    public ViewDebugConsoleAction() {
        super(Message.DEBUG_CONSOLE, Message.DEBUG_CONSOLE, BaseImage.getImage(ResourcePath.IMAGE_ICON, "debug-console"));
    }

    public void actionPerformed(ActionEvent e) {
        DebugConsole console = Application.getInstance().getDebugConsole();
        // A console returned by the application is reused as is; only the null case gets a freshly
        // built one.
        if (console == null) {
            console = new DebugConsole();
        }
        console.setVisible(true);
    }
}
