/*
 * Stand-in for the interface of the same name in the Echo2 file transfer add-on, of which no
 * registry serves a version: told of each file uploaded through an UploadSelect.
 */
package nextapp.echo2.app.filetransfer;

import java.util.EventListener;

public interface UploadListener extends EventListener {
	/**
	 * A file arrived; its content is read from the event's input stream.
	 */
	void fileUpload(UploadEvent e);

	/**
	 * A file was refused (too large); the event names it and has no content.
	 */
	void invalidFileUpload(UploadEvent e);
}
