/*
 * Declares the system setting in the general group that holds the location of the CAM unzip
 * executable, with a null default value.
 */
package com.jalvolio.config.property.file;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;

public class CamUnzipExecutableProperty extends PropertyDefinition {

    public CamUnzipExecutableProperty() {
        super("LOTS.file.CAM_UNZIP_EXECUTABLE", null);
        setCategory(Message.SYSTEM);
        setGroup(Message.GENERAL);
        setLabel(Message.CAM_UNZIP_EXECUTABLE);
        setDescription(Message.THE_LOCATION_OF_THE_CAM_UNZIP_EXECUTABLE);
    }

}
