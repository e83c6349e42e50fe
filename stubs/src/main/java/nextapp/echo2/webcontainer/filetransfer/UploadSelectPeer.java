/*
 * Part of the stand-in for the Echo2 file transfer add-on, of which no registry serves a version:
 * draws an UploadSelect as a frame holding the UploadService's page.
 */
package nextapp.echo2.webcontainer.filetransfer;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.filetransfer.UploadSelect;
import nextapp.echo2.webcontainer.RenderContext;

import org.w3c.dom.Element;

import stubs.echo2.HtmlPeer;

public class UploadSelectPeer extends HtmlPeer {
	protected Element render(RenderContext rc, Component component, Element element) {
		UploadSelect select = (UploadSelect) component;
		Element frame = element.getOwnerDocument().createElement("iframe");
		frame.setAttribute("src", UploadService.getUri(rc.getContainerInstance(), select));
		frame.setAttribute("frameborder", "0");
		frame.setAttribute("scrolling", "no");
		StringBuilder style = new StringBuilder();
		style.append(css("width", select.getWidth())).append(css("height", select.getHeight()));
		Color background = (Color) select.getRenderProperty(Component.PROPERTY_BACKGROUND);
		if (background != null) {
			style.append(String.format("background-color:#%06x;", background.getRgb()));
		}
		frame.setAttribute("style", style.toString());
		element.appendChild(frame);
		return element;
	}

	private static String css(String name, Extent extent) {
		if (extent == null) {
			return "";
		}
		return name + ":" + extent.getValue() + (extent.getUnits() == Extent.PERCENT ? "%;" : "px;");
	}
}
