/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a piece of HTML put into the page as it is. Drawn by DirectHtmlPeer.
 */
package echopointng;

import nextapp.echo2.app.Component;

public class DirectHtml extends Component {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_TEXT = "text";

	public DirectHtml() {
		super();
	}

	public DirectHtml(String text) {
		setText(text);
	}

	public String getText() {
		return (String) getProperty(PROPERTY_TEXT);
	}

	public void setText(String text) {
		setProperty(PROPERTY_TEXT, text);
	}
}
