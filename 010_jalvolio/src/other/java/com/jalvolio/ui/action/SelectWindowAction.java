/*
 * Brings a chosen internal window to the front of the main content pane. The action takes its
 * label from the window title and its icon from the window or from the form of a form dialog.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.window.ApplicationWindow;
import com.jalvolio.ui.window.BaseWindow;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.event.ActionEvent;

public class SelectWindowAction extends AbstractAction {

    private BaseWindow _window;
    
    public SelectWindowAction(BaseWindow window) {
        // The title serves both as label and description.
        super(new Message(window.getTitle()), new Message(window.getTitle()), getIcon(window));
        _window = window;
    }

    public BaseWindow getWindow() {
        return _window;
    }

    
    /**
     * Uses the window's own icon, falling back to the form's icon for a form dialog; the result is
     * returned only when it is a BaseImage, so other image types give null.
     */
    private static BaseImage getIcon(BaseWindow window) {
        ImageReference imgRef = window.getIcon();
        if (imgRef == null) {
            if (window instanceof FormDialog) {
                Icon icon = ((FormDialog)window).getForm().getIcon();
                if (icon != null) {
                    imgRef = icon.getIcon();
                }
            }
        }
        if (imgRef != null && imgRef instanceof BaseImage) {
            return (BaseImage)imgRef;
        }
        return null;
    }
    
    /**
     * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
        ContentPane cp = ApplicationWindow.getInstance().getContent();
        // Starts at 0, so with no other windows the selected one gets z-index 1.
        int highestZIndex = 0;
        
        // Finds the highest z-index among windows in the content pane, including this window
        // itself.
        for (Component child : cp.getComponents()) {
            if (child instanceof BaseWindow) {
                BaseWindow win = (BaseWindow)child;
                if (win.getZIndex() > highestZIndex) {
                    highestZIndex = win.getZIndex();
                }
            }
        }
        
        if (_window.isMinimized()) {
            _window.setMinimized(false);
        }
        // One above the current top: windows at 3 and 7 put this one at 8, even when it already
        // held 7.
        _window.setZIndex(highestZIndex + 1);
    }

}
