package com.melnenix.framework.security.antivirus;

/**
 * One virus found by a scan engine.
 */
public class VirusInfo {

	/**
	 * What the engine did with the infected file.
	 */
	public enum Resolution {
		/**
		 * The ClamAV provider always sets FILE_NOT_FIXED.
		 */
		FILE_NOT_FIXED, FILE_REPAIRED, FILE_DELETED
	}

	private String fileName;

	/**
	 * Of these fields only virusName can be read back here.
	 */
	private String virusName;

	private String virusId;

	private Resolution resolution;

	public void setFileName(String fileName) {
		this.fileName = fileName;
	}

	public String getVirusName() {
		return virusName;
	}

	public void setVirusName(String virusName) {
		this.virusName = virusName;
	}

	public void setVirusId(String virusId) {
		this.virusId = virusId;
	}

	public void setResolution(Resolution resolution) {
		this.resolution = resolution;
	}
}
