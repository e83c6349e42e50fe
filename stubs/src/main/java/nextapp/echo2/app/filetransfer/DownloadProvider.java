/*
 * Stand-in for the interface of the same name in the Echo2 file transfer add-on, of which no
 * registry serves a version: the file a Download sends to the browser.
 */
package nextapp.echo2.app.filetransfer;

import java.io.IOException;
import java.io.OutputStream;

public interface DownloadProvider {
	String getContentType();

	/**
	 * @return the name the browser saves the file under, or null
	 */
	String getFileName();

	/**
	 * @return the length in bytes, or a negative number if not known
	 */
	int getSize();

	void writeFile(OutputStream out) throws IOException;
}
