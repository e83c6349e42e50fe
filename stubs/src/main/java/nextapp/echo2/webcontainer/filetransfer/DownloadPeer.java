/*
 * Part of the stand-in for the Echo2 file transfer add-on, of which no registry serves a version:
 * sends an active Download to the browser, which opens the DownloadService's address for its file.
 */
package nextapp.echo2.webcontainer.filetransfer;

import nextapp.echo2.app.Command;
import nextapp.echo2.app.filetransfer.Download;
import nextapp.echo2.webcontainer.CommandSynchronizePeer;
import nextapp.echo2.webcontainer.RenderContext;
import nextapp.echo2.webcontainer.command.BrowserOpenWindowCommand;
import nextapp.echo2.webcontainer.syncpeer.BrowserCommandPeer;

public class DownloadPeer implements CommandSynchronizePeer {
	public void render(RenderContext rc, Command command) {
		Download download = (Download) command;
		if (!download.isActive() || download.getProvider() == null) {
			return;
		}
		String uri = DownloadService.register(rc.getContainerInstance(), download.getProvider());
		new BrowserCommandPeer().render(rc, new BrowserOpenWindowCommand(uri, "_blank", null));
	}
}
