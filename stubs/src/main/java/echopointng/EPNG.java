/*
 * Stand-in for the class of the same name in EchoPointNG (an Echo2 component library no registry
 * serves): the library's own fallback style sheet. It starts empty; the style asked for a
 * component class is made on first asking, so that callers may change that class's defaults.
 * (Echo2 reads a component's styles from the application's style sheet; the stand-in components
 * take none from this one.)
 */
package echopointng;

import nextapp.echo2.app.MutableStyle;
import nextapp.echo2.app.MutableStyleSheet;
import nextapp.echo2.app.Style;
import nextapp.echo2.app.StyleSheet;

public final class EPNG {
	public static final StyleSheet FALLBACK_STYLESHEET = new MutableStyleSheet() {
		private static final long serialVersionUID = 1L;

		public synchronized Style getStyle(Class componentClass, String styleName) {
			Style style = super.getStyle(componentClass, styleName);
			if (style == null) {
				style = new MutableStyle();
				addStyle(componentClass, styleName, style);
			}
			return style;
		}
	};

	private EPNG() {
	}
}
