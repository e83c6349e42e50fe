package com.jalvolio.model.mdm.branding;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.Mode;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import org.apache.log4j.Logger;

/**
 * Reads the bytes of branding logo images: the default logos the webapp serves from its
 * branding_logos directory, and the logos uploaded to a branding package's attachments directory.
 */
public final class LogoUtil {
	private static final Logger s_log = Logger.getLogger(LogoUtil.class);

	/** Start of the names of the default logos, which lie in the webapp */
	private static final String DEFAULT_LOGOS_PREFIX = "branding_logos/";

	private LogoUtil() {
	}

	/**
	 * The bytes of a default logo, named by its path in the webapp (e.g.
	 * "branding_logos/favicon.ico"); read from the class path when no webapp is at hand. Null when
	 * the image cannot be read.
	 */
	public static byte[] getResourceBytes(String resourcePath) {
		if (resourcePath == null) {
			return null;
		}
		// The webapp copy is used when there is one. The class path is read instead in unit tests,
		// without a RequestContext or webapp root, or when the file is missing there.
		if (!Mode.isUnitTest() && RequestContext.getInstance() != null && RequestContext.getInstance().getWebappRoot() != null) {
			File file = new File(RequestContext.getInstance().getWebappRoot(), resourcePath);
			if (file.isFile()) {
				return readFile(file);
			}
		}
		InputStream in = LogoUtil.class.getClassLoader().getResourceAsStream(resourcePath);
		if (in == null) {
			s_log.warn("Logo image not found: " + resourcePath);
			return null;
		}
		try {
			return read(in);
		} catch (IOException e) {
			s_log.error("Cannot read logo image " + resourcePath, e);
			return null;
		}
	}

	/**
	 * The bytes of the logo fileName of the branding package brandingId: a default logo when the
	 * name starts with "branding_logos/", else the file uploaded to the package's attachments
	 * directory. Null when there is no such image.
	 */
	public static byte[] getResourceBytes(Long brandingId, String fileName) {
		if (fileName == null) {
			return null;
		}
		// These names never reach the attachments directory, so brandingId is not used for them.
		if (fileName.startsWith(DEFAULT_LOGOS_PREFIX)) {
			return getResourceBytes(fileName);
		}
		String dir = BrandingUtility.getBrandingAttachmentsDirName(brandingId);
		// A package without an attachments directory has no uploaded logos, and nothing is logged.
		if (dir == null) {
			return null;
		}
		File file = new File(dir, fileName);
		if (!file.isFile()) {
			s_log.warn("Logo image not found: " + file.getPath());
			return null;
		}
		return readFile(file);
	}

	private static byte[] readFile(File file) {
		try {
			// read closes the stream, whether it succeeds or fails.
			return read(new FileInputStream(file));
		} catch (IOException e) {
			s_log.error("Cannot read logo image " + file.getPath(), e);
			return null;
		}
	}

	private static byte[] read(InputStream in) throws IOException {
		try {
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			byte[] buffer = new byte[8192];
			int count;
			while ((count = in.read(buffer)) != -1) {
				out.write(buffer, 0, count);
			}
			return out.toByteArray();
		} finally {
			// The stream is closed here even when a read fails, so callers hand it over and never
			// close it themselves.
			in.close();
		}
	}
}
