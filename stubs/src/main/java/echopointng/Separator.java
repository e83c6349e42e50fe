/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): a thin two-tone line between groups of items. An Echo2 Column holding the two
 * lines, each drawn by its border.
 */
package echopointng;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;

public class Separator extends Column {
	private static final long serialVersionUID = 1L;

	private final Column _top = new Column();
	private final Column _bottom = new Column();

	public Separator() {
		_top.setBorder(new Border(1, Color.DARKGRAY, Border.STYLE_SOLID));
		_bottom.setBorder(new Border(1, Color.WHITE, Border.STYLE_SOLID));
		add(_top);
		add(_bottom);
	}

	public void setTopColor(Color color) {
		_top.setBorder(new Border(_top.getBorder().getSize(), color, Border.STYLE_SOLID));
	}

	/**
	 * @param size the thickness of the lower line; 0 for none
	 */
	public void setBottomSize(Extent size) {
		_bottom.setBorder(new Border(size, _bottom.getBorder().getColor(), Border.STYLE_SOLID));
		_bottom.setVisible(size.getValue() > 0);
	}
}
