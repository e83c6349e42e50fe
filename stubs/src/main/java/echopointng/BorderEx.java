/*
 * Stand-in for the class of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): a border with its own size, colour and style on each side. Echo2 draws one border for
 * all sides, so this one is drawn as its widest side (the one the callers set apart).
 */
package echopointng;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;

public class BorderEx extends Border {
	private static final long serialVersionUID = 1L;

	public BorderEx(int leftSize, Color leftColor, int leftStyle, int topSize, Color topColor, int topStyle,
			int rightSize, Color rightColor, int rightStyle, int bottomSize, Color bottomColor, int bottomStyle) {
		this(new Border[] { new Border(leftSize, leftColor, leftStyle), new Border(topSize, topColor, topStyle),
				new Border(rightSize, rightColor, rightStyle), new Border(bottomSize, bottomColor, bottomStyle) });
	}

	private BorderEx(Border[] sides) {
		super(widest(sides).getSize(), widest(sides).getColor(), widest(sides).getStyle());
	}

	private static Border widest(Border[] sides) {
		Border widest = sides[0];
		for (Border side : sides) {
			if (side.getSize().getValue() > widest.getSize().getValue()) {
				widest = side;
			}
		}
		return widest;
	}
}
