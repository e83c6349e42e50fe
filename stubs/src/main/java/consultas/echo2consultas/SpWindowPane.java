/*
 * Stand-in for the component of the same name in the echo2consultas Echo2 add-ons (which no
 * registry serves): an Echo2 WindowPane that can be maximized (moved to the top left corner, and
 * back where it was when restored) and minimized to the tray (hidden until restored). Drawn by
 * Echo2's window pane renderer; its title bar has no maximize or minimize buttons.
 */
package consultas.echo2consultas;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.WindowPane;

public class SpWindowPane extends WindowPane {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_MAXIMIZABLE = "maximizable";
	public static final String PROPERTY_MINIMIZABLE = "minimizable";

	private boolean _maximized;
	private boolean _minimized;
	private Extent _restoreX;
	private Extent _restoreY;

	public SpWindowPane() {
	}

	public SpWindowPane(String title, Extent width, Extent height) {
		super(title, width, height);
	}

	public void setMaximizable(boolean maximizable) {
		setProperty(PROPERTY_MAXIMIZABLE, Boolean.valueOf(maximizable));
	}

	public void setMinimizable(boolean minimizable) {
		setProperty(PROPERTY_MINIMIZABLE, Boolean.valueOf(minimizable));
	}

	public boolean isMaximized() {
		return _maximized;
	}

	public void setMaximized(boolean maximized) {
		if (maximized == _maximized) {
			return;
		}
		_maximized = maximized;
		if (maximized) {
			_restoreX = getPositionX();
			_restoreY = getPositionY();
			setPositionX(new Extent(0));
			setPositionY(new Extent(0));
		} else {
			setPositionX(_restoreX);
			setPositionY(_restoreY);
		}
	}

	public boolean isMinimized() {
		return _minimized;
	}

	/**
	 * @param minimized true to hide the window in the tray, false to show it again
	 */
	public void setMinimized(boolean minimized) {
		_minimized = minimized;
		setVisible(!minimized);
	}

	public boolean isMinimizedToTray() {
		return _minimized;
	}
}
