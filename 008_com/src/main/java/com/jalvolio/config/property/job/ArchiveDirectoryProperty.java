/*
 * Defines the job server setting that holds the name of the directory files are archived to,
 * edited as a plain text field under the general group.
 */
package com.jalvolio.config.property.job;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

import java.io.File;

public class ArchiveDirectoryProperty extends PropertyDefinition {

	public ArchiveDirectoryProperty() {
		super("LOTS.server.ARCHIVE_DIR",File.separator+"archive");
		setCategory(Message.JOB_SERVER);
		setControlType(ControlType.TEXT_FIELD);
		setGroup(Message.GENERAL);
		setLabel(Message.ARCHIVE_DIRECTORY);
		// The default passed to the constructor is replaced here by a directory named archive
		// under SystemProperties.USER_HOME.
		setDefaultValue(SystemProperties.USER_HOME+File.separator+"archive");
		setDescription(Message.DIRECTORY_NAME_WHERE_FILES_SHOULD_BE_ARCHIVE_TO);
	}
}
