/*
 * Stand-in for the component of the same name in the Echo2 file transfer add-on, of which no
 * registry serves a version: a file field in the page; each file sent through it goes to its one
 * upload listener. The page side is nextapp.echo2.webcontainer.filetransfer.UploadSelectPeer.
 */
package nextapp.echo2.app.filetransfer;

import java.util.TooManyListenersException;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

public class UploadSelect extends Component {
	private static final long serialVersionUID = 1L;

	public static final String PROPERTY_WIDTH = "width";
	public static final String PROPERTY_HEIGHT = "height";
	public static final String PROPERTY_SEND_BUTTON_DISPLAYED = "sendButtonDisplayed";
	public static final String PROPERTY_SEND_BUTTON_TEXT = "enabledSendButtonText";

	private UploadListener _listener;

	public UploadSelect() {
		setProperty(PROPERTY_SEND_BUTTON_DISPLAYED, Boolean.TRUE);
	}

	/**
	 * @throws TooManyListenersException if a listener is set already
	 */
	public void addUploadListener(UploadListener listener) throws TooManyListenersException {
		if (_listener != null) {
			throw new TooManyListenersException("An UploadSelect takes one upload listener.");
		}
		_listener = listener;
	}

	public void removeUploadListener(UploadListener listener) {
		if (_listener == listener) {
			_listener = null;
		}
	}

	public UploadListener getUploadListener() {
		return _listener;
	}

	/**
	 * Hands an uploaded or refused file to the listener.
	 *
	 * @param valid false for a refused file
	 */
	public void notifyListener(UploadEvent e, boolean valid) {
		if (_listener == null) {
			return;
		}
		if (valid) {
			_listener.fileUpload(e);
		} else {
			_listener.invalidFileUpload(e);
		}
	}

	public Extent getWidth() {
		return (Extent) getProperty(PROPERTY_WIDTH);
	}

	public void setWidth(Extent width) {
		setProperty(PROPERTY_WIDTH, width);
	}

	public Extent getHeight() {
		return (Extent) getProperty(PROPERTY_HEIGHT);
	}

	public void setHeight(Extent height) {
		setProperty(PROPERTY_HEIGHT, height);
	}

	/**
	 * @param displayed false to send each file as soon as it is chosen
	 */
	public void setSendButtonDisplayed(boolean displayed) {
		setProperty(PROPERTY_SEND_BUTTON_DISPLAYED, Boolean.valueOf(displayed));
	}

	public boolean isSendButtonDisplayed() {
		return Boolean.TRUE.equals(getProperty(PROPERTY_SEND_BUTTON_DISPLAYED));
	}

	public void setEnabledSendButtonText(String text) {
		setProperty(PROPERTY_SEND_BUTTON_TEXT, text);
	}

	public String getEnabledSendButtonText() {
		return (String) getProperty(PROPERTY_SEND_BUTTON_TEXT);
	}
}
