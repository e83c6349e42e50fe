/*
 * Button that works as a link in one of two ways. setURL makes a click open the URL in a new
 * browser window through a command queued on the application. setAction binds the button to an
 * Action: the action is added as its click listener, and the button listens to the action's
 * property changes. Those changes then update its text, enabled state, icon, tooltip, visibility
 * and bold font. setFont keeps a bold action's font bold and always sets an underlined rollover
 * font.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.LocaleButton;
import com.jalvolio.ui.image.BaseImage;

import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.EventListener;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.webcontainer.command.BrowserOpenWindowCommand;

public class Hyperlink extends LocaleButton implements PropertyChangeListener {

    /**
     * This flag makes sure repeated setURL calls register the open-URL listener only once; later
     * calls just change the URL it uses.
     */
    private boolean _listening = false;
    private String _url;
    private Action _action;

    /**
     * These default window features are used unless setURL is given a non-null features string.
     */
    private String _features = "menubar,resizable,scrollbars,addressbar,status,statusbar,tabs,location,toolbar";

    public Hyperlink(Action action) {
        super(action.getText(), "default");
        setAction(action);
    }

    public Hyperlink(Message message) {
        super(message, "default");
        setLineWrap(false);
    }

    public Hyperlink(Message message, Insets insets, boolean isEnabled) {
        this(message);
        setInsets(insets);
        setEnabled(isEnabled);
    }

    public void setURL(String url, String features) {
        // A null features argument keeps the features already set.
        if (features != null) _features = features;
        setURL(url);
    }

    public void setURL(String url) {

        if (!_listening) {
            addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doOpenURL();
                }
            });
            _listening = true;
        }

        _url = url;
    }

    private void doOpenURL() {
        // Clicking does nothing while no URL is set.
        if (_url != null) {
            // The window name comes from the current time in milliseconds, so clicks in different
            // milliseconds get different names and each opens its own window.
            BrowserOpenWindowCommand cmd = new BrowserOpenWindowCommand(_url, ""
                    + System.currentTimeMillis(), _features);
            Application.getInstance().enqueueCommand(cmd);
        }
    }

    public void propertyChange(PropertyChangeEvent e) {
        if (e.getPropertyName().equals("text")) {
            // Each property name from the bound action maps to the matching setter; names not
            // listed here are ignored.
            setText(e.getNewValue().toString());
        } else if (e.getPropertyName().equals("enabled")) {
            setEnabled((Boolean) e.getNewValue());
        } else if (e.getPropertyName().equals("icon")) {
            setIcon((BaseImage) e.getNewValue());
        } else if (e.getPropertyName().equals("description")) {
            setToolTipText((String) e.getNewValue());
        } else if (e.getPropertyName().equals("visible")) {
            setVisible((Boolean) e.getNewValue());
        } else if (e.getPropertyName().equals("bold")) {

            Font font = (Font) getRenderProperty("font");

            boolean bold = (Boolean) e.getNewValue();

            if (font == null) {
                if (bold) {
                    setFont(BaseFont.DEFAULT_BOLD_UNDERLINED);
                } else {
                    setFont(BaseFont.DEFAULT_UNDERLINED);
                }
            } else {
                if (bold) {
                    if (font.isUnderline()) {
                        setFont(new Font(font.getTypeface(), Font.BOLD | Font.UNDERLINE, font
                                .getSize()));
                    } else {
                        setFont(new Font(font.getTypeface(), Font.BOLD, font.getSize()));
                    }
                } else {
                    if (font.isUnderline()) {
                        setFont(new Font(font.getTypeface(), Font.UNDERLINE, font.getSize()));
                    } else {
                        setFont(new Font(font.getTypeface(), Font.PLAIN, font.getSize()));
                    }
                }
            }

            if (bold) setFont(BaseFont.DEFAULT_BOLD);
            else setFont(BaseFont.DEFAULT);
        }
    }

    public void setFont(Font font) {

        // A bold action forces a bold font, keeping underline if the given font had it, so callers
        // cannot unbold it by passing a plain font.
        if (_action != null && _action.isBold()) {
            if (font.isUnderline()) {
                font = new Font(font.getTypeface(), Font.BOLD | Font.UNDERLINE, font.getSize());
            } else {
                font = new Font(font.getTypeface(), Font.BOLD, font.getSize());
            }
        }

        super.setFont(font);

        // The rollover font keeps the face, size and boldness but always underlines, e.g. a plain
        // 10-point font shows as underlined 10-point on hover.
        Font rolloverFont = null;
        if (font.isBold()) {
            rolloverFont = new Font(font.getTypeface(), Font.BOLD | Font.UNDERLINE, font.getSize());
        } else {
            rolloverFont = new Font(font.getTypeface(), Font.UNDERLINE, font.getSize());
        }

        setRolloverFont(rolloverFont);
    }

    public void setForeground(Color fg) {
        super.setForeground(fg);
    }

    public void setAction(Action action) {

        // All BaseActionListener listeners are removed first, so the previous action no longer
        // runs on click.
        for (EventListener l : (EventListener[]) this.getEventListenerList().getListeners(
                BaseActionListener.class)) {
            removeActionListener((BaseActionListener) l);
        }

        // The button stops listening to the old action's property changes before switching.
        if (_action != null) _action.removeListener(this);
        _action = action;

        if (action == null) {
            // With no action the button reads "None" and is disabled.
            setText("None");
            setEnabled(false);
        } else {

            if (action.isBold()) {
                Font font = (Font) getRenderProperty("font");

                if (font == null) {
                    setFont(BaseFont.DEFAULT_BOLD_UNDERLINED);
                } else {
                    setFont(new Font(font.getTypeface(), Font.BOLD | Font.UNDERLINE, font.getSize()));
                }
            }

            Message text = action.getText();
            // Blank action text shows Message.NONE and disables the button, whatever the action's
            // own enabled state.
            if (text == null || text.trim().length() == 0) {
                text = Message.NONE;
                setEnabled(false);
            } else {
                setEnabled(action.isEnabled());
            }

            setText(text);

            // The action itself handles clicks, and this button listens to the action's property
            // changes.
            addActionListener(action);
            action.addListener(this);
        }
    }
}
