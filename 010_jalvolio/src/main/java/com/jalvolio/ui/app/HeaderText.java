/*
 * Title-bar label built from a Message or plain text, both using the "default" style.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseLabel;

/**
 * Text appearing in title bar.
 */
public class HeaderText extends BaseLabel {
	HeaderText(Message text) {
		super(text);
		setStyleName("default");
	}

	HeaderText(String text) {
		super(text);
		setStyleName("default");
	}

}
