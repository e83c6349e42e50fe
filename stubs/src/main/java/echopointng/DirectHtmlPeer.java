/*
 * Part of the stand-in for EchoPointNG (an Echo2 component library no registry serves): draws a
 * DirectHtml. Its text is read as XHTML (HTML's unclosed void elements and &nbsp; taken as XHTML
 * writes them) and put into the page; text that is not well-formed XHTML is shown as plain text.
 */
package echopointng;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import nextapp.echo2.app.Component;
import nextapp.echo2.webcontainer.RenderContext;

import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;
import org.xml.sax.helpers.DefaultHandler;

import stubs.echo2.HtmlPeer;

public class DirectHtmlPeer extends HtmlPeer {
	protected Element render(RenderContext rc, Component component, Element element) {
		String text = ((DirectHtml) component).getText();
		if (text == null) {
			return element;
		}
		// HTML's void elements and its &nbsp; as XHTML has them
		text = text.replace("&nbsp;", "&#160;").replaceAll("<(img|br|hr|input)\\b([^>]*?)/?>", "<$1$2/>");
		try {
			DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
			factory.setExpandEntityReferences(false);
			factory.setFeature("http://apache.org/xml/features/disallow-doctype-decl", true);
			DocumentBuilder builder = factory.newDocumentBuilder();
			builder.setErrorHandler(new DefaultHandler());
			Document parsed = builder.parse(new InputSource(new StringReader("<div>" + text + "</div>")));
			for (Node n = parsed.getDocumentElement().getFirstChild(); n != null; n = n.getNextSibling()) {
				element.appendChild(element.getOwnerDocument().importNode(n, true));
			}
		} catch (Exception e) {
			element.appendChild(element.getOwnerDocument().createTextNode(text));
		}
		return element;
	}
}
