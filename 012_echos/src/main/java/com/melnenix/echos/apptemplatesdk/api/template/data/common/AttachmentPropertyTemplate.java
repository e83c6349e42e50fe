package com.melnenix.echos.apptemplatesdk.api.template.data.common;

/**
 * A property whose value is a file attached to the configuration, stored under the file name.
 */
public class AttachmentPropertyTemplate extends PropertyTemplate {

	/**
	 * Holds only the file name the content is stored under, not the content itself.
	 */
	private String filename;

	public String getFilename() {
		return filename;
	}

	public void setFilename(String filename) {
		this.filename = filename;
	}
}
