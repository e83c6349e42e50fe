/*
 * LabelEx in the "default" style, with newlines interpreted and line wrap on, built from either a
 * translated Message or a plain string.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.i18n.Message;

import echopointng.LabelEx;

public class BaseLabel extends LabelEx {

    /**
     * Each constructor sets only one of _text and _stringText; setText(Message) updates _text and
     * leaves _stringText as it was.
     */
    protected Message _text;
    protected String _stringText;

    public BaseLabel(Message text) {
        _text = text;
        setStyleName("default");

        setIntepretNewlines(true);
        if (_text != null) {
            setTextInternal(_text.getTranslatedText());
        } else {
            setTextInternal(null);
        }
        setLineWrap(true);
    }

    public BaseLabel(String text) {
        _stringText = text;
        setStyleName("default");

        setIntepretNewlines(true);
        setTextInternal(_stringText);
        setLineWrap(true);
    }

    public void setText(Message text) {
        if (text == null) {
            // A null message becomes an empty one, so _text is never null after this call.
            text = new Message("");
        }
        _text = text;
        setTextInternal(_text.getTranslatedText());
    }

    /**
     * Every text change goes through here, so a subclass can override it to change how text
     * reaches LabelEx.
     */
    protected void setTextInternal(String text) {
        super.setText(text);
    }

    public String toString() {
        return "BaseLabel(" + getText() + ")";
    }
}
