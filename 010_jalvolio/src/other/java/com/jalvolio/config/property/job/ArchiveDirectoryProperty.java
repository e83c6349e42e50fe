/*
 * Declares the job server text field setting that names the directory files are archived to.
 */
package com.jalvolio.config.property.job;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

import java.io.File;

public class ArchiveDirectoryProperty extends PropertyDefinition {

    public ArchiveDirectoryProperty() {
        // The constructor's default is a root-level archive path, but the setDefaultValue call
        // below replaces it with an archive folder under the user home value.
        super("LOTS.server.ARCHIVE_DIR", File.separator + "archive");
        setCategory(Message.JOB_SERVER);
        setControlType(ControlType.TEXT_FIELD);
        setGroup(Message.GENERAL);
        setLabel(Message.ARCHIVE_DIRECTORY);
        setDefaultValue(SystemProperties.USER_HOME + File.separator + "archive");
        setDescription(Message.DIRECTORY_NAME_WHERE_FILES_SHOULD_BE_ARCHIVE_TO);
    }

}
