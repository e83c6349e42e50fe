package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.window.ApplicationWindow;
import com.jalvolio.ui.window.BaseWindow;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Action which selects the specified <code>BaseWindow</code>.
 */
public class SelectWindowAction
extends AbstractAction {

	private BaseWindow _window;
	
	/**
	 * Constructor.
	 * 
	 * @param _window <code>BaseWindow</code> to be selected
	 */
	public SelectWindowAction(BaseWindow _window) {
		// Title is used for both the label and the description; the window must not be null here
		// because it is dereferenced before the field is set.
		super(new Message(_window.getTitle()), new Message(_window.getTitle()), SelectWindowAction.getIcon(_window));
		this._window = _window;
	}

	/**
	 * Returns the <code>BaseWindow</code> on which this <code>Action</code> acts.
	 * 
	 * @return the selected <code>BaseWindow</code>
	 */
	public BaseWindow getWindow() {
		return _window;
	}
	
	/**
	 * Returns the icon associated with the <code>BaseWindow</code>.
	 * 
	 * @param window the <code>BaseWindow</code>
	 * @return an corresponding icon
	 */
	private static BaseImage getIcon(BaseWindow window) {
		// An explicit window icon takes precedence; only when it is absent does a FormDialog fall
		// back to its form's icon.
		ImageReference imgRef = window.getIcon();
		if (imgRef == null 
				&& window instanceof FormDialog) {
			Icon icon = ((FormDialog)window).getForm().getIcon();
			if (icon != null) {
				imgRef = icon.getIcon();
			}
		}
		// Any icon that is not a BaseImage is dropped, so the action may end up with no icon at
		// all.
		if (imgRef != null 
				&& imgRef instanceof BaseImage) {
			return (BaseImage)imgRef;
		}
		return null;
	}
	
    /* (non-Javadoc)
     * @see com.jalvolio.ui.action.AbstractAction#actionPerformed(nextapp.echo2.app.event.ActionEvent)
     */
    public void actionPerformed(ActionEvent e) {
		ContentPane cp = ApplicationWindow.getInstance().getContent();
		// Starting at 0 means that when there are no windows, or all have negative z-indexes, the
		// selected window gets z-index 1.
		int highestZIndex = 0;
		for(Component child : cp.getComponents()) {
			if(child instanceof BaseWindow) {
				BaseWindow win = (BaseWindow) child;
				if(win.getZIndex() > highestZIndex) {
					highestZIndex = win.getZIndex();
				}
			}
		}
		// A minimized window is restored before being raised, so selecting it always makes it
		// visible.
		if(_window.isMinimized()) {
			_window.setMinimized(false);
		}
		// One above the current maximum puts this window on top, e.g. 3, 5 and 7 give 8, even when
		// the window itself was already at 7.
		_window.setZIndex(highestZIndex + 1);
    }

}
