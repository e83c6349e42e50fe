package com.melnenix.echos.apptemplatesdk.archive;

import java.io.File;

/**
 * Represents only the summary information about an appliance archive.
 * This is light-weight, as it just contains information from the
 * manifest. This is useful in GUIs for displaying a list of ApplianceArchives.
 */
public class ApplianceArchiveSummary {
	private String archiveName;
	private String archiveDisplayName;
	private ApplianceArchiveManifest manifest;
	private File archiveFile;

	/*
	 * If this is true, then the archive is encrypted
	 */
	private boolean encrypted = false;

	public String getArchiveName() {
		return archiveName;
	}

	public void setArchiveName(String archiveName) {
		this.archiveName = archiveName;
	}

	/**
	 * Returns the archiveDisplayName setting. If null, returns
	 * the archiveName.
	 *
	 * @return The archiveDisplayName
	 */
	public String getArchiveDisplayName() {
		// Falls back to archiveName, so toString shows the file base name when no display name is
		// set.
		return (archiveDisplayName != null) ? archiveDisplayName : archiveName;
	}

	public void setArchiveDisplayName(String archiveDisplayName) {
		this.archiveDisplayName = archiveDisplayName;
	}

	public ApplianceArchiveManifest getManifest() {
		return manifest;
	}

	public void setManifest(ApplianceArchiveManifest manifest) {
		this.manifest = manifest;
	}

	public boolean isEncrypted() {
		return encrypted;
	}

	public void setEncrypted(boolean encrypted) {
		this.encrypted = encrypted;
	}

	@Override
	public String toString() {
		return getArchiveDisplayName();
	}

	public File getArchiveFile() {
		return archiveFile;
	}

	public void setArchiveFile(File archiveFile) {
		this.archiveFile = archiveFile;
	}
}
