/*
 * Form label text that adds "* " in front when a value is required and ":" at the end. For
 * example, a required "Name" is shown as "* Name:". setTextInternal is overridden so every text
 * change gets these marks, and setColonVisible then adds or removes only the trailing colon.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;

public class ControlLabel extends BaseLabel {
    private boolean _required = false;

    public ControlLabel(Message label) {
        this(label, null, false);
    }
    
    public ControlLabel(Message label, BaseFont font, boolean displayRequiredIndicator) {
        super(label);
        if (font == null) {
            font = BaseFont.DEFAULT;
        }
        setFont(font);
        setLineWrap(false);
        
		if (displayRequiredIndicator) {
			setDisplayRequiredIndicator(true);
		}
    }
    
    void setDisplayRequiredIndicator(boolean required) {
        _required = required;
        // Rebuilds the shown text from the translated message, so the asterisk is added or dropped
        // at once.
        setTextInternal(_text.getTranslatedText());
    }
    
    void setColonVisible(boolean labelColonVisible) {
        String text = getText();
        if (labelColonVisible) {
            if (!text.endsWith(":")) {
                // Calls the parent's setTextInternal directly, because this class's override would
                // add the asterisk and colon to text that already has them.
                super.setTextInternal(text + ":");
            }
        } else {
            if (text.endsWith(":")) {
                super.setTextInternal(text.substring(0, text.length() - 1));
            }
        }
    }

    protected void setTextInternal(String text) {
        super.setTextInternal(getLabelToDisplay(text));
    }

    private String getLabelToDisplay(String text) {
        StringBuffer labelToDisplay = new StringBuffer();
        if (text != null) {
            if (_required) {
                labelToDisplay.append("* ");
            }
            labelToDisplay.append(text);
            // No colon is added to empty text or to text ending in "?": "Active?" stays as it is,
            // while "Active" becomes "Active:".
            if (text.length() > 0 && !text.endsWith("?")) {
                labelToDisplay.append(":");
            }
        }
        return labelToDisplay.toString();
    }

	public void setLabel(Message label) {
		this.setText(label);
	}
}
