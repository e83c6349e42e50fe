/*
 * Shows one line-wrapping label in a 400x200 BaseDialog with the given buttons. The String-title
 * and Message-message constructors convert their arguments and delegate to the Message-title,
 * String-message constructor, and the label text can be read or replaced afterwards.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class MessageDialog extends BaseDialog {

    private BaseLabel _label;

    public MessageDialog(String title, String message, Buttons buttons) {
        this(new Message(title), message, buttons);
    }

    public MessageDialog(Message title,
                         Message message,
                         Buttons buttons) {
        // The message is translated here once, so from then on the label holds plain text.
        this(title, message.getTranslatedText(), buttons);
    }

    public MessageDialog(Message title,
                         String message,
                         Buttons buttons) {
        super(title, 400, 200, true, buttons);

        setMaximizable(false);
        setMinimizable(false);

        _label = new BaseLabel(message);
        _label.setLineWrap(true);
        _label.setFont(BaseFont.DEFAULT);

        Column col = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.NORTHWEST);
        _label.setLayoutData(cld);
        col.add(_label);

        this.setContent(col);

        // Same null X and Y position calls as LoginDialog makes.
        this.setPositionX(null);
        this.setPositionY(null);
    }

    public String getMessage() {
        return _label.getText();
    }

    public void setMessage(String msg) {
        _label.setText(msg);
    }

    /**
     * Produces "title: message" from the current title and label text.
     */
    public String toString() {
        return getTitle()+": "+getMessage();
    }
}
