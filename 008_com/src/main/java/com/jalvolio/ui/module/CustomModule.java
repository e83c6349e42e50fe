/*
 * Shows a configurable HTML page as a module: the constructors store the HTML, the allowed flag
 * and a stateful setting. createContent fills in the parameters of the stored HTML and wraps the
 * result in a BaseHtml component. When no HTML is set, or parameter replacement throws an
 * RMException, it shows an explanatory NoteLabel instead.
 */
package com.jalvolio.ui.module;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.ui.misc.BaseHtml;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Component;

public class CustomModule extends Module
{
	public CustomModule(Message label, Message shortLabel, String html)
	{
		// Without an explicit flag the module is allowed.
		this(label, shortLabel, html, true);
	}

	public CustomModule(Message label, Message shortLabel, String html,
	                    Boolean isAllowed)
	{
		super(label, shortLabel, "module");
		setBase(false);
		this.setAllowed(isAllowed);
		this.setHTML(html);
		this.setStateful(true);
	}

	@Override
	public String getLegacyCode()
	{
		return null;
	}

	@Override
	protected Component createContent()
	{
		String html = this.getHTML();
		if (html == null) {
			return new NoteLabel(MessageAdministration.HTML_FOR_THIS_MODULE_HAS_NOT_BEEN_CONFIGURED);
		}
		else {
			try {
				// Parameter replacement can throw an RMException; the catch below turns it into a
				// visible note rather than an error.
				html = StringUtil.replaceParameters(html, null, true, false);
				BaseHtml baseHtml = new BaseHtml(html);
				baseHtml.setFocusTraversalParticipant(true);
				return baseHtml;
			}
			catch (RMException e) {
				// Concatenating with "" keeps a null exception message from passing null into the
				// Message.
				return new NoteLabel(new Message("" + e.getMessage()));
			}
		}
	}
}
