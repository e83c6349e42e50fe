package com.jalvolio.ui.misc;

import echopointng.DirectHtml;

import nextapp.echo2.app.Component;

/**
 * A plain HTML link (an A element) with a CSS class. Being a DirectHtml, it can be placed in a
 * {@link StyledDiv}.
 */
@SuppressWarnings("serial")
public class Anchor extends DirectHtml {

	private String _text;
	private String _url;
	private String _cssClass;

	/**
	 * @param text the text shown for the link
	 * @param url the URL the link goes to
	 * @param cssClass the CSS class of the link, or null for none
	 */
	public Anchor(String text, String url, String cssClass) {
		// The superclass gets empty markup; the fields are set afterwards, and resetHtml then
		// writes the real link.
		super("");
		_text = text;
		_url = url;
		_cssClass = cssClass;
		resetHtml();
	}

	/**
	 * Changes the URL and rebuilds the markup.
	 */
	public void setUrl(String url) {
		_url = url;
		resetHtml();
	}

	/**
	 * An anchor holds no child components.
	 */
	public boolean isValidChild(Component child) {
		return false;
	}

	/**
	 * The whole markup is rebuilt from the fields on every change.
	 */
	private void resetHtml() {
		StringBuffer html = new StringBuffer();
		html.append("<A HREF=\"");
		// A null URL or text becomes an empty string, since escape would throw on null.
		html.append(escape(_url == null ? "" : _url));
		html.append("\"");
		// With no CSS class, the CLASS attribute is left out entirely.
		if (_cssClass != null) {
			html.append(" CLASS=\"");
			html.append(escape(_cssClass));
			html.append("\"");
		}
		html.append(">");
		html.append(escape(_text == null ? "" : _text));
		html.append("</A>");
		setText(html.toString());
	}

	/**
	 * Escapes the characters that would end an attribute or start markup.
	 */
	private static String escape(String s) {
		// For example, a<b&"c" becomes a&lt;b&amp;&quot;c&quot;; every other character is copied
		// as it is.
		StringBuffer sb = new StringBuffer(s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			switch (c) {
				case '&':
					sb.append("&amp;");
					break;
				case '<':
					sb.append("&lt;");
					break;
				case '>':
					sb.append("&gt;");
					break;
				case '"':
					sb.append("&quot;");
					break;
				default:
					sb.append(c);
			}
		}
		return sb.toString();
	}
}
