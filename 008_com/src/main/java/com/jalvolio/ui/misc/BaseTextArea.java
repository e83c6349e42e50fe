package com.jalvolio.ui.misc;

import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.ui.util.RenderIdentifierUtil;

import nextapp.echo2.app.TextArea;

/**
 * Multi-line text field in the application's default style, the text area counterpart of
 * {@link BaseTextField}.
 */
public class BaseTextArea extends TextArea {

	public BaseTextArea() {
		super();
		setStyleName("default");
		// The role tells assistive technology that the area is a text box.
		ElementAttributes.set(this, "role", "textbox");
		setFocusTraversalParticipant(true);
		RenderIdentifierUtil.setRenderId(this, Message.BLANK);
	}

	/**
	 * Names the area for screen readers by the given label's text.
	 */
	public void associateLabel(Message label) {
		// The label must not be null; its text is translated once, here, and stays in that
		// language.
		ElementAttributes.set(this, "aria-label", label.getTranslatedText());
	}
}
