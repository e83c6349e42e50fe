/*
 * Stand-in for the component of the same name in the echo2consultas Echo2 add-ons (which no
 * registry serves): a column with rounded corners. An Echo2 Column drawn by Echo2's column
 * renderer; the corners it is asked to round are kept as properties, drawn square.
 */
package consultas.echo2consultas;

import nextapp.echo2.app.Column;

public class RoundedColumn extends Column {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_TOP_ROUNDED_CORNER = "topRoundedCorner";
	public static final String PROPERTY_BOTTOM_ROUNDED_CORNER = "bottomRoundedCorner";

	public void setTopRoundedCorner(boolean rounded) {
		setProperty(PROPERTY_TOP_ROUNDED_CORNER, Boolean.valueOf(rounded));
	}

	public void setBottomRoundedCorner(boolean rounded) {
		setProperty(PROPERTY_BOTTOM_ROUNDED_CORNER, Boolean.valueOf(rounded));
	}
}
