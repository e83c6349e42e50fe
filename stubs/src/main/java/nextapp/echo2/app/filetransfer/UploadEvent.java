/*
 * Stand-in for the event of the same name in the Echo2 file transfer add-on, of which no registry
 * serves a version: one uploaded file.
 */
package nextapp.echo2.app.filetransfer;

import java.io.InputStream;
import java.util.EventObject;

public class UploadEvent extends EventObject {
	private static final long serialVersionUID = 1L;

	private final String _fileName;
	private final transient InputStream _in;

	/**
	 * @param fileName the name the browser gave, which may hold the client's path
	 * @param in the content, or null for a refused file
	 */
	public UploadEvent(UploadSelect source, String fileName, InputStream in) {
		super(source);
		_fileName = fileName;
		_in = in;
	}

	public String getFileName() {
		return _fileName;
	}

	public InputStream getInputStream() {
		return _in;
	}
}
