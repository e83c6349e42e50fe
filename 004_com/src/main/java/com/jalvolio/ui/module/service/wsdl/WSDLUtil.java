package com.jalvolio.ui.module.service.wsdl;

import com.ibm.emptoris.ssm.service.MessageWS;
import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.servlet.RequestContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * A utility to handle wsdls
 *
 */
public class WSDLUtil {
	
	private static final Logger s_log = Logger.getLogger(WSDLUtil.class.getName());
	private String _versionURI;
	
	/**
	 * Constructor.
	 * 
	 * @param version version
	 */
	public WSDLUtil(String version) {
		_versionURI = version;
		
	}
	
	/**
	 * getter for version
	 * @return version
	 */
	public String getVersionURI() {
		return _versionURI;
	}
	
	/**
	 * Creates a zip file based on the wsdls and xsds found in the
	 * wsdl directory of this version.
	 * 
	 * @return a ByteArrayOutputStream
	 * @throws RMException if error occurs.
	 */
	public ByteArrayOutputStream createZipFile() throws RMException {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		InputStream is = null;
    	ZipOutputStream zos = null;
		try {
	
			FileFilter filter = new FileFilter() {
				@Override
				public boolean accept(File file) {
					// Schemas are zipped along with the wsdls so imports resolve offline.
					return file.isFile() && (file.getName().endsWith(".wsdl") || file.getName().endsWith(".xsd"));
				}
			};
			
			List<File> files = getFiles(filter);
	    	
			zos = new ZipOutputStream(baos);
			for (File file : files) {
				if (file.isFile()) {
					// Only file names are used, so all entries sit at the top level of the zip.
					ZipEntry ze = new ZipEntry(file.getName());
					// The size passed is the bytes written so far, not this file's length.
					ze.setSize(baos.size());
					zos.setLevel(Deflater.BEST_SPEED);
					zos.putNextEntry(ze);
					s_log.info("open stream for " + file.getName());
					is = new FileInputStream(file);
					s_log.info("reading file " + file.getName());
					int byteData;
					while ((byteData = is.read()) != -1) {
						zos.write(byteData);
					}
					// Reset to null after closing so finally does not close it again.
					is.close();
					is = null;
					zos.flush();
					zos.closeEntry();
				}
			}
		} catch (IOException e) {
			// Any I/O failure is wrapped; the partly written buffer is discarded.
			throw new RMException(MessageWS.WSDL_GENERATION_ERROR, e);
		} finally {
			if (is != null) {
				try {
					is.close();
				} catch (IOException e) {}
				is = null;
			}
			
			if (zos != null) {
				try {
					zos.flush();
					// Closing writes the zip central directory; the bytes are incomplete until
					// then, which is why baos is returned only after finally.
					zos.close();
				} catch (IOException e) {}
				zos = null;
			}
		}
		return baos;
	}
	
	/**
	 * Gets the files in the wsdl directory of this version that match the filter.
	 * @param filter a file filter
	 * @return the matching files
	 */
	public List<File> getFiles(FileFilter filter) {
		File root = RequestContext.getInstance().getWebappRoot();
		
		List<File> files = new ArrayList<File>();
		String absoluteRoot = root.getAbsoluteFile().getAbsolutePath();
		// Throws NullPointerException when the version directory does not exist, as listFiles then
		// returns null.
		files.addAll(Arrays.asList(new File(absoluteRoot + "/META-INF/wsdl/" + _versionURI).listFiles(filter)));
			
		return files;
	}
}
