/*
 * Label for a form control that renders its text with an optional "* " required marker and a
 * trailing colon, in the default font unless one is given.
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
		// Re-renders the translated message so the marker appears or disappears at once.
		_required = required;
		setTextInternal(_text.getTranslatedText());
	}

	void setColonVisible(boolean labelColonVisible) {
		// Works on the text already displayed and calls the superclass directly, so the marker and
		// colon logic is not applied a second time.
		String text = getText();
		if (labelColonVisible) {
			if (!text.endsWith(":")) {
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

	/**
	 * A required "Name" becomes "* Name:", while "Active?" gets no colon. An empty text gives just
	 * the marker, and null gives an empty string.
	 */
	private String getLabelToDisplay(String text) {
		StringBuffer labelToDisplay = new StringBuffer();
		if (text != null) {
			if (_required) {
				labelToDisplay.append("* ");
			}

			labelToDisplay.append(text);
			if ((text.length() > 0) && !text.endsWith("?")) {
				labelToDisplay.append(":");
			}
		}

		return labelToDisplay.toString();
	}

	public void setLabel(Message label) {
		setText(label);
	}
}
