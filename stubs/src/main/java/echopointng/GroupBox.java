/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a framed group of components under a title. An Echo2 Column with a border;
 * the title label stands first in it.
 */
package echopointng;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Label;

public class GroupBox extends Column {
	private static final long serialVersionUID = 1L;

	private Label _title;

	public GroupBox() {
		setBorder(new Border(1, Color.LIGHTGRAY, Border.STYLE_GROOVE));
		setInsets(new Insets(5));
	}

	public void setTitleLabel(Label title) {
		if (_title != null) {
			remove(_title);
		}
		_title = title;
		if (title != null) {
			add(title, 0);
		}
	}
}
