/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): an editor of formatted text. Here an Echo2 TextArea, drawn by Echo2's text
 * area renderer: the markup is edited as text.
 */
package echopointng;

import nextapp.echo2.app.TextArea;
import nextapp.echo2.app.text.Document;

public class RichTextArea extends TextArea {
	private static final long serialVersionUID = 1L;

	public RichTextArea(Document document) {
		super(document, null, 0, 0);
	}
}
