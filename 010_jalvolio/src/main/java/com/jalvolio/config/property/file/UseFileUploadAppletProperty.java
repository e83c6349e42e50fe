/*
 * Declares a system checkbox setting in the general group that controls whether applets are used
 * for file uploads.
 */
package com.jalvolio.config.property.file;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;

public class UseFileUploadAppletProperty extends PropertyDefinition {

    public UseFileUploadAppletProperty() {
        // The default is the string "true" rather than a Boolean, and a third argument, true, is
        // passed to the superclass constructor.
        super("LOTS.file.USE_FILE_UPLOAD_APPLET", "true", true);
        setCategory(Message.SYSTEM);
        setControlType(ControlType.CHECKBOX);
        setGroup(Message.GENERAL);
        setLabel(Message.USE_FILE_UPLOAD_APPLET);
        setDescription(Message.CONTROLS_WHETHER_OR_NOT_APPLETS_ARE_USED_TO_FACILITATE_FILE_UPLOADS);
    }

}
