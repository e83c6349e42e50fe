package com.jalvolio.app.branding;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.file.FileUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.servlet.RequestContext;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.io.FileUtils;
import org.apache.log4j.Logger;

/**
 * Form for the navigation bar logos branding. The logos are edited in a temporary directory
 * inside the webapp, so the browser can show them: when an object is set, the logos it names are
 * copied there (the default logos from the webapp's branding_logos directory, the others from
 * the branding's attachments directory); saving copies the uploaded logos to the attachments
 * directory. Several controls may name the same file, so the form counts its users and a
 * control deletes the file only when it was the last one.
 */
public class LogoBrandingForm extends BrandingForm {
	private static final Logger s_log = Logger.getLogger(LogoBrandingForm.class);

	/** Start of the names of the default logos, which the webapp serves from its root. */
	private static final String DEFAULT_LOGOS_PREFIX = "branding_logos/";

	private static final Message LOGOS_GROUP = new Message("Logos and Images");

	/**
	 * Maps a file name to the number of controls showing it. A name whose count drops to zero is
	 * removed, never kept at 0.
	 */
	private final Map<String, Integer> _useCounts = new HashMap<String, Integer>();

	public LogoBrandingForm() {
		super(Branding.BrandingType.NavbarLogos.name());
		startNewRow();
		addGroup(LOGOS_GROUP, 1);
		populateImagesGroup();
	}

	protected void populateImagesGroup() {
		addControl(new LogoImageControl(this, Branding.FAVORITE_ICON, 16, 16));
		addControl(new LogoImageControl(this, Branding.LEFT_HEADER_LOGO, 29, 38));
		addControl(new LogoImageControl(this, Branding.RIGHT_HEADER_LOGO, 88, 38));
	}

	/**
	 * @return the directory inside the webapp holding the logos being edited
	 */
	public File getTemporaryAttachmentsDir() {
		return new File(RequestContext.getInstance().getWebappRoot(), getTmpDirectory());
	}

	/**
	 * @return the address, relative to the application, of the directory holding the logos being
	 *         edited; the name of a logo file follows it
	 */
	public String getLogoPrefix() {
		// For example, a temporary directory "tmp/x" and the logo "a.png" give "tmp/x/a.png".
		return getTmpDirectory() + "/";
	}

	/**
	 * Counts one more control showing the file.
	 */
	void incrementUseCount(String fileName) {
		Integer count = _useCounts.get(fileName);
		_useCounts.put(fileName, count == null ? 1 : count + 1);
	}

	/**
	 * Counts one control less showing the file.
	 * 
	 * @return the number of controls still showing it
	 */
	int decrementUseCount(String fileName) {
		Integer count = _useCounts.get(fileName);
		// An unknown name and a last user both give 0, so extra calls never go below zero.
		int remaining = (count == null || count <= 1) ? 0 : count - 1;
		if (remaining == 0) {
			_useCounts.remove(fileName);
		} else {
			_useCounts.put(fileName, remaining);
		}
		return remaining;
	}

	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		// The previous object's logos and counts are dropped before the new object's logos are
		// copied in, so the two never mix.
		deleteTemporaryAttachmentsDir();
		_useCounts.clear();

		Branding branding = (Branding) object;
		File attachmentsDir = getAttachmentsDir(branding);
		for (FormControl control : getControls()) {
			if (control instanceof LogoImageControl) {
				LogoImageControl logoControl = (LogoImageControl) control;
				String fileName = (String) branding.getValue(logoControl.getAttribute());
				logoControl.setImageFileName(fileName);
				if (fileName != null) {
					// Counted even if the copy below fails, as the control still names the file.
					incrementUseCount(fileName);
					// Default logos are taken from the webapp itself and the others from the
					// attachments directory. For an unsaved branding that directory is null, which
					// leaves the name alone.
					File source = fileName.startsWith(DEFAULT_LOGOS_PREFIX)
						? new File(RequestContext.getInstance().getWebappRoot(), fileName)
						: new File(attachmentsDir, fileName);
					copy(source, new File(getTemporaryAttachmentsDir(), fileName));
				}
				logoControl.setMode(getMode());
			}
		}
	}

	/**
	 * Copies the uploaded logos the object names to its attachments directory.
	 */
	@Override
	public void saveChanges() throws ValidationException, PersistenceException, RMException {
		// The attachments directory is looked up only after the save, as a branding without an id
		// has none.
		super.saveChanges();

		Branding branding = (Branding) getObject();
		File attachmentsDir = getAttachmentsDir(branding);
		for (FormControl control : getControls()) {
			if (control instanceof LogoImageControl) {
				String fileName = ((LogoImageControl) control).getImageFileName();
				// Default logos stay in the webapp and are never copied to the attachments.
				if (fileName != null && !fileName.startsWith(DEFAULT_LOGOS_PREFIX)) {
					// A failed copy is only logged, so saving the object still succeeds.
					copy(new File(getTemporaryAttachmentsDir(), fileName), new File(attachmentsDir, fileName));
				}
			}
		}
	}

	@Override
	public void setMode(FormMode mode) {
		super.setMode(mode);
		getGroup(LOGOS_GROUP).setMode(mode);
	}

	@Override
	protected void deleteTempDirectory() {
		super.deleteTempDirectory();
		deleteTemporaryAttachmentsDir();
	}

	private void deleteTemporaryAttachmentsDir() {
		File dir = getTemporaryAttachmentsDir();
		if (dir.exists()) {
			FileUtil.delete(dir);
		}
	}

	/**
	 * @return the attachments directory of the branding, or null for one not saved yet
	 */
	private static File getAttachmentsDir(Branding branding) {
		if (branding.getId() == null) {
			return null;
		}
		return new File(BrandingUtility.getBrandingAttachmentsDirName(branding.getId()));
	}

	private static void copy(File source, File target) {
		// A null or missing source and a failed copy are only logged, and the caller goes on
		// either way. copyFile creates the target's parent directories.
		if (source == null || !source.exists()) {
			s_log.warn("BRANDING : Logo " + source + " not found");
			return;
		}
		try {
			FileUtils.copyFile(source, target);
		} catch (IOException e) {
			s_log.error("BRANDING : Failed to copy " + source + " to " + target, e);
		}
	}
}
