/*
 * Stand-in for the component of the same name in the Tucana Echo2 add-ons (which no registry
 * serves): laid over a ContentPane, it greys the screen behind a modal window. It keeps its
 * opacity and speed; it draws as an empty element (stubs.echo2.HiddenPeer), so the screen is not
 * greyed.
 */
package tucana.echo2.app;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.FloatingPane;

public class ModalDimmer extends Component implements FloatingPane {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_DIM_OPACITY = "dimOpacity";
	public static final String PROPERTY_DIM_ANIMATION_SPEED = "dimAnimationSpeed";

	/**
	 * @param opacity from 0 (clear) to 1 (opaque)
	 */
	public void setDimOpacity(float opacity) {
		setProperty(PROPERTY_DIM_OPACITY, Float.valueOf(opacity));
	}

	/**
	 * @param speed how fast the grey fades in
	 */
	public void setDimAnimationSpeed(float speed) {
		setProperty(PROPERTY_DIM_ANIMATION_SPEED, Float.valueOf(speed));
	}

	public boolean isValidChild(Component child) {
		return false;
	}
}
