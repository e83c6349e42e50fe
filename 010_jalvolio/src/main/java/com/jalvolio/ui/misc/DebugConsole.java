/*
 * A dialog of 900 by 250 that lists timestamped messages in green monospace on black, with a Clear
 * button that empties the list. Showing the console registers it with the Application singleton,
 * and closing it clears that registration, so other code can reach the open console to append
 * lines through addMessage.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;

import java.util.Date;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * The debug console.
 */
public class DebugConsole extends BaseDialog {
    
    /**
     * Holds one Label per message, in the order added; Clear removes them all.
     */
    private Column _messages = new Column();
    
    public DebugConsole() {
        super(Message.DEBUG_CONSOLE, 900, 250, false, Buttons.CLOSE);
        _messages.setBackground(Color.BLACK);
        setContent(_messages);
        
        BaseButton clear = new BaseButton(Message.CLEAR);
        clear.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                _messages.removeAll();
            }
        });
        addButton(clear);
    }
    
    public void addMessage(String msg) {
        // The timestamp is Date.toString(), in the default format and time zone of the JVM.
        Label l = new Label(new Date() + " : " + msg);
        // Wrapping is off so each message stays on a single row, however long.
        l.setLineWrap(false);
        l.setFont(new Font(Font.MONOSPACE, Font.PLAIN, new Extent(11)));
        l.setForeground(Color.GREEN);
        
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.WEST);
        l.setLayoutData(cld);
        
        _messages.add(l);
    }
    
    /**
     * @see com.jalvolio.ui.dialog.BaseDialog#close()
     */
    public void close() {
        super.close();
        // Runs after super.close() so the Application no longer holds a console that has been
        // closed.
        Application.getInstance().setDebugConsole(null);
    }

    /**
     * @see nextapp.echo2.app.Component#setVisible(boolean)
     */
    public void setVisible(boolean visible) {
        super.setVisible(visible);
        // Registers on every call, whatever the argument, replacing any console registered before.
        Application.getInstance().setDebugConsole(this);
    }
}
