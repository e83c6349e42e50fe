/*
 * Stand-in for the class of the same name in the Echo2 file transfer add-on, of which no registry
 * serves a version: reads the files of a multipart upload request with Apache Commons FileUpload
 * and hands each one to the UploadSelect's listener. The upload service (UploadService) uses the
 * class named in the system property nextapp.echo2.webcontainer.filetransfer.MultipartUploadSPI,
 * which must be this class or a subclass of it; without the property, this class.
 */
package nextapp.echo2.webcontainer.filetransfer;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import javax.servlet.ServletException;

import nextapp.echo2.app.filetransfer.UploadEvent;
import nextapp.echo2.app.filetransfer.UploadSelect;
import nextapp.echo2.webrender.Connection;

import org.apache.commons.fileupload.FileItem;
import org.apache.commons.fileupload.FileUploadBase;
import org.apache.commons.fileupload.FileUploadException;
import org.apache.commons.fileupload.disk.DiskFileItemFactory;
import org.apache.commons.fileupload.servlet.ServletFileUpload;

public class JakartaCommonsFileUploadProvider {
	public static final String PROVIDER_PROPERTY = "nextapp.echo2.webcontainer.filetransfer.MultipartUploadSPI";

	/**
	 * @return the largest file taken, in bytes; zero or less for no limit (the default)
	 */
	public int getFileUploadSizeLimit() throws UnsupportedOperationException {
		return -1;
	}

	/**
	 * @return where files larger than the memory threshold wait while they are read: the system's
	 *         temporary folder
	 */
	public File getDiskCacheLocation() throws IOException, UnsupportedOperationException {
		return new File(System.getProperty("java.io.tmpdir"));
	}

	/**
	 * @return the size up to which a file is kept in memory: 16 KiB
	 */
	public int getMemoryCacheThreshold() throws UnsupportedOperationException {
		return 16 * 1024;
	}

	/**
	 * Reads the request's files and hands each to the component's listener; a file over the size
	 * limit is handed on as refused.
	 */
	public void updateComponent(Connection conn, UploadSelect uploadSelect) throws IOException, ServletException {
		ServletFileUpload upload = new ServletFileUpload(
				new DiskFileItemFactory(getMemoryCacheThreshold(), getDiskCacheLocation()));
		upload.setHeaderEncoding(conn.getRequest().getCharacterEncoding());
		if (getFileUploadSizeLimit() > 0) {
			upload.setFileSizeMax(getFileUploadSizeLimit());
		}
		try {
			for (FileItem item : upload.parseRequest(conn.getRequest())) {
				if (item.isFormField() || item.getName() == null || item.getName().length() == 0) {
					continue;
				}
				try (InputStream in = item.getInputStream()) {
					uploadSelect.notifyListener(new UploadEvent(uploadSelect, item.getName(), in), true);
				} finally {
					item.delete();
				}
			}
		} catch (FileUploadBase.FileSizeLimitExceededException e) {
			uploadSelect.notifyListener(new UploadEvent(uploadSelect, e.getFileName(), null), false);
		} catch (FileUploadException e) {
			throw new ServletException(e);
		}
	}
}
