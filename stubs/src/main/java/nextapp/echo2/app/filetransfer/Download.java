/*
 * Stand-in for the command of the same name in the Echo2 file transfer add-on, of which no
 * registry serves a version: enqueued on the application, an active download makes the browser
 * fetch its provider's file (see nextapp.echo2.webcontainer.filetransfer.DownloadPeer).
 */
package nextapp.echo2.app.filetransfer;

import nextapp.echo2.app.Command;

public class Download implements Command {
	private static final long serialVersionUID = 1L;

	private DownloadProvider _provider;
	private boolean _active;

	public DownloadProvider getProvider() {
		return _provider;
	}

	public void setProvider(DownloadProvider provider) {
		_provider = provider;
	}

	public boolean isActive() {
		return _active;
	}

	/**
	 * @param active true for the browser to fetch the file when the command is sent
	 */
	public void setActive(boolean active) {
		_active = active;
	}
}
