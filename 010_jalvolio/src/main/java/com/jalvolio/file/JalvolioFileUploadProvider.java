package com.jalvolio.file;

import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.app.Application;

import java.io.File;
import java.io.IOException;

import javax.servlet.ServletException;

import nextapp.echo2.app.filetransfer.UploadSelect;
import nextapp.echo2.webcontainer.filetransfer.JakartaCommonsFileUploadProvider;
import nextapp.echo2.webrender.Connection;

/**
 * Override the default in order to set the character encoding to be UTF-8.
 */
public class JalvolioFileUploadProvider extends JakartaCommonsFileUploadProvider {

	public int getFileUploadSizeLimit() throws UnsupportedOperationException {
		return super.getFileUploadSizeLimit();
	}

	public File getDiskCacheLocation() throws IOException, UnsupportedOperationException {
		return super.getDiskCacheLocation();
	}

	public int getMemoryCacheThreshold() throws UnsupportedOperationException {
		return super.getMemoryCacheThreshold();		
	}

	public void updateComponent(Connection conn, UploadSelect uploadSelect) throws IOException, ServletException {
		// The charset must be set before the parent reads the multipart request, or field values
		// are decoded with the container default.
		conn.getRequest().setCharacterEncoding("UTF-8");
		// The upload is no synchronize request, so the application's persistence service is set
		// and disconnected here as ApplicationServlet does for one; else the listeners' sessions
		// are nobody's and keep their connections.
		PersistenceService.setInstance(Application.getInstance().getPersistenceService());
		try {
			super.updateComponent(conn, uploadSelect);
		} finally {
			PersistenceService.disconnectInstance();
			PersistenceService.clearInstance();
		}
	}
	
}
