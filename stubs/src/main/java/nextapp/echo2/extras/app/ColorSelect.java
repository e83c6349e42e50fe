/*
 * Stand-in for the component of the same name in the Echo2 Extras add-on, of which no registry
 * serves a version: a choice of colour. Here a text field for the colour as "#rrggbb" beside a
 * sample of it, built of Echo2 components.
 */
package nextapp.echo2.extras.app;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Label;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.TextField;

public class ColorSelect extends Row {
	private static final long serialVersionUID = 1L;

	private final TextField _text = new TextField();
	private final Label _sample = new Label("\u00a0\u00a0\u00a0\u00a0");

	public ColorSelect() {
		_text.setWidth(new Extent(70));
		add(_text);
		add(_sample);
	}

	/**
	 * @return the colour written in the field, or null if it names none
	 */
	public Color getColor() {
		String text = _text.getText() == null ? "" : _text.getText().trim();
		if (!text.matches("#?[0-9a-fA-F]{6}")) {
			return null;
		}
		return new Color(Integer.parseInt(text.substring(text.length() - 6), 16));
	}

	public void setColor(Color color) {
		_text.setText(color == null ? "" : String.format("#%06x", color.getRgb()));
		_sample.setBackground(color);
	}
}
