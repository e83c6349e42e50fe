/*
 * Stand-in for the component of the same name in EchoPointNG (an Echo2 component library no
 * registry serves): an icon that shows a balloon of help when clicked. An Echo2 Row holding the
 * icon (a Button) and the balloon's component, shown and hidden by the icon.
 */
package echopointng;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Button;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

public class BalloonHelp extends Row {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_POPUP_ALIGNMENT = "popUpAlignment";
	public static final String PROPERTY_POPUP_ALWAYS_ON_TOP = "popUpAlwaysOnTop";

	private final Button _toggle = new Button();
	private Component _popUp;

	public BalloonHelp() {
		add(_toggle);
		_toggle.addActionListener(new ActionListener() {
			private static final long serialVersionUID = 1L;

			public void actionPerformed(ActionEvent e) {
				if (_popUp != null) {
					_popUp.setVisible(!_popUp.isVisible());
				}
			}
		});
	}

	/**
	 * @param popUp the balloon's content, hidden until the icon is clicked
	 */
	public void setPopUp(Component popUp) {
		if (_popUp != null) {
			remove(_popUp);
		}
		_popUp = popUp;
		popUp.setVisible(false);
		add(popUp);
	}

	public void setToggleIcon(ImageReference icon) {
		_toggle.setIcon(icon);
	}

	public void setPopUpAlignment(Alignment alignment) {
		setProperty(PROPERTY_POPUP_ALIGNMENT, alignment);
	}

	public void setPopUpAlwaysOnTop(boolean onTop) {
		setProperty(PROPERTY_POPUP_ALWAYS_ON_TOP, Boolean.valueOf(onTop));
	}

	/**
	 * @param width the icon's width
	 */
	public void setWidth(Extent width) {
		_toggle.setWidth(width);
	}

	/**
	 * @param height the icon's height
	 */
	public void setHeight(Extent height) {
		_toggle.setHeight(height);
	}
}
