/*
 * Builds the starting HTML page on top of the Echo2 base document. It adds placeholder-text colour
 * rules, optionally adds an X-UA-Compatible meta tag, and makes the body fill the window without
 * scrollbars.
 */
package com.jalvolio.ui.style;

import nextapp.echo2.webrender.output.CssStyle;

import org.w3c.dom.Element;
import org.w3c.dom.Node;

/**
 * Default <code>BaseHtmlDocument</code> implementation.
 */
public class BaseHtmlDocument extends nextapp.echo2.webrender.BaseHtmlDocument {

	/**
	 * Creates a new <code>BaseHtmlDocument</code>.
	 *
	 * @param contentId the id passed to the base document
	 * @param emulateIEVer the X-UA-Compatible value to emit, or null for none
	 */
	public BaseHtmlDocument(String contentId, String emulateIEVer) {
		super(contentId);

		StringBuffer style = new StringBuffer();
		style.append("::-webkit-input-placeholder {\n");
		style.append("    color: #DDDDDD;\n");
		style.append("}\n");
		style.append(":-moz-placeholder {\n");
		style.append("    color: #DDDDDD;\n");
		style.append("}\n");

		// Uses the first style element the base document created. If none exists, item(0) returns
		// null and the append fails.
		Node styleNode = getDocument().getElementsByTagName("style").item(0);
		styleNode.appendChild(getDocument().createTextNode(style.toString()));

		if (emulateIEVer != null ) {
			Element ieDirective = getDocument().createElement("meta");
			ieDirective.setAttribute("http-equiv", "X-UA-Compatible");
			ieDirective.setAttribute("content", emulateIEVer);
			// The meta tag goes in before the title. If there is no title, item(0) is null and
			// insertBefore appends it at the end of the head.
			Node title = getHeadElement().getElementsByTagName("title").item(0);
			getHeadElement().insertBefore(ieDirective, title);
		}

		CssStyle cssStyle = new CssStyle();
		cssStyle.setAttribute("position", "absolute");
		cssStyle.setAttribute("font-family", "verdana, arial, helvetica, sans-serif");
		cssStyle.setAttribute("font-size", "10pt");
		cssStyle.setAttribute("height", "100%");
		cssStyle.setAttribute("width", "100%");
		cssStyle.setAttribute("padding", "0px");
		cssStyle.setAttribute("margin", "0px");
		cssStyle.setAttribute("overflow", "hidden");

		Element bodyElement = getBodyElement();
		// setAttribute replaces any style the body already had with these inline declarations.
		bodyElement.setAttribute("style", cssStyle.renderInline());
	}
}
