/*
 * Shared part of the stand-ins' Echo2 renderers: draws a stand-in component that has nothing to
 * show (a modal dimmer, a key stroke listener) as an empty element, so that a screen holding it
 * renders.
 */
package stubs.echo2;

import nextapp.echo2.app.Component;
import nextapp.echo2.webcontainer.RenderContext;

import org.w3c.dom.Element;

public class HiddenPeer extends HtmlPeer {
	protected Element render(RenderContext rc, Component component, Element element) {
		element.setAttribute("style", "display:none;");
		return element;
	}
}
