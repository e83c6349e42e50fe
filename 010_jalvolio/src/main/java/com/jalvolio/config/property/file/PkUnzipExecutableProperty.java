/*
 * Declares the system setting that holds the location of the PK unzip executable. It has a null
 * default, and its label and description come from the administration messages.
 */
package com.jalvolio.config.property.file;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

public class PkUnzipExecutableProperty extends PropertyDefinition {

	public PkUnzipExecutableProperty() {
		super("LOTS.file.PK_UNZIP_EXECUTABLE", null);
		setCategory(Message.SYSTEM);
		setGroup(Message.GENERAL);
		setLabel(MessageAdministration.PK_UNZIP_EXECUTABLE);
		setDescription(MessageAdministration.THE_LOCATION_OF_THE_PK_UNZIP_EXECUTABLE);
	}
	
}
