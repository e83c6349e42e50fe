/*
 * Renders its DirectHtml children as one DIV with the given CSS class, rebuilding the whole HTML
 * text after every add or remove so that the markup matches the current children.
 */
package com.jalvolio.ui.misc;

import echopointng.DirectHtml;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.IllegalChildException;

public class StyledDiv extends DirectHtml {
	private String _cssClass;
	public StyledDiv(String cssClass) {
		super("");
		_cssClass = cssClass;
		resetHtml();
	}
	
	private void resetHtml() {
		StringBuffer html = new StringBuffer();
		html.append("<DIV CLASS=\"");
		html.append(_cssClass);
		html.append("\">");
		
		for (Component c : getComponents()) {
			// isValidChild admits only DirectHtml, which makes this cast hold.
			html.append(((DirectHtml)c).getText());
		}
		
		html.append("</DIV>");
		setText(html.toString());
	}
	
	public boolean isValidChild(Component child) {
		return child instanceof DirectHtml;
	}
	
	@Override
	public void add(Component c, int n) throws IllegalChildException {
		super.add(c, n);
		resetHtml();
	}
	@Override
	public void remove(Component c) {
		super.remove(c);
		resetHtml();
	}
	@Override
	public void removeAll() {
		super.removeAll();
		resetHtml();
	}
	
}
