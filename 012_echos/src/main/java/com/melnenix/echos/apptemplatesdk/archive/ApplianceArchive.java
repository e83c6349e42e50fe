package com.melnenix.echos.apptemplatesdk.archive;

import java.util.HashMap;
import java.util.Map;

/**
 * A whole appliance archive: the summary (name, file, manifest) plus the configuration XML, its
 * comment and the attachments by id.
 */
public class ApplianceArchive extends ApplianceArchiveSummary {

	private String configuration;
	private String comment;
	/**
	 * Attachment content is kept whole in memory, keyed by id. The getter hands out this map, and
	 * the setter stores the given one as is.
	 */
	private Map<String, byte[]> attachments = new HashMap<String, byte[]>();

	public String getConfiguration() {
		return configuration;
	}

	public void setConfiguration(String configuration) {
		this.configuration = configuration;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public Map<String, byte[]> getAttachments() {
		return attachments;
	}

	public void setAttachments(Map<String, byte[]> attachments) {
		this.attachments = attachments;
	}
}
