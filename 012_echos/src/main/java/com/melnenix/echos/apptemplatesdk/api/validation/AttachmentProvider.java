package com.melnenix.echos.apptemplatesdk.api.validation;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.data.Property;

import java.io.IOException;
import java.io.InputStream;

/**
 * Gives validators the content of attachment properties.
 */
public interface AttachmentProvider {

	/**
	 * @return the attachment's content, or null when it is missing
	 */
	InputStream getAttachment(Property property) throws IOException;
}
