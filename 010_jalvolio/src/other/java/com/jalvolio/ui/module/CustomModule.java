/*
 * Module whose page is administrator-supplied HTML: parameters in the HTML are replaced each time
 * the content is built and the result is shown as HTML, with a label instead when no HTML is set
 * or the replacement fails.
 */
package com.jalvolio.ui.module;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.misc.BaseHtml;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Component;

public class CustomModule extends Module {

	public CustomModule(Message label, Message shortLabel, String html) {
		// The three-argument form always creates an allowed module.
		this(label, shortLabel, html, Boolean.TRUE);
	}

	public CustomModule(Message label, Message shortLabel, String html, Boolean isAllowed) {
		super(label, shortLabel, "module");
		setBase(false);
		setAllowed(isAllowed.booleanValue());
		setHTML (html);
		setStateful(true);
	}

	@Override
	public String getLegacyCode() {
		return null;
	}

	@Override
	protected Component createContent() {
		String outputHTML = getHTML();
		if (outputHTML == null) {
			return new BaseLabel(MessageAdministration.HTML_FOR_THIS_MODULE_HAS_NOT_BEEN_CONFIGURED);
		}
		try {
			outputHTML = StringUtil.replaceParameters(outputHTML, null, true, false);
			return new BaseHtml(outputHTML);
		} catch (RMException e) {
			// Concatenating with an empty string turns a null exception message into the text
			// "null" instead of passing null to Message.
			return new BaseLabel(new Message(e.getMessage() + ""));
		}
	}

}
