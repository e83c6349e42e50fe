/*
 * Defines the administration setting that holds the list of file extensions accepted for
 * attachments, registering its key and the built-in list as the default value, and placing it in
 * the attachments group with a text area for editing.
 */
package com.jalvolio.config.property.attachment;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class FileExtensionsAllowedProperty extends PropertyDefinition {

    /**
     * This is the default list of supported file types for attachments.
     */
    private static final String ALLOWED_FILE_EXT =
        "bmp,car,csv,dat,doc,docx,efx,gbr,gif,htm,html,ico,indd,jpeg,jpg,key,log,msg,pct,pdf,png,pps,ppt,pptx,psd,pspimage,qxd,qxp,rar,rels,rtf,sdf,thm,tif,txt,vcf,wpd,wps,xlr,xls,xlsx,xml,yuv,zip,zipx";

    public FileExtensionsAllowedProperty() {
        super("LOTS.file.ALLOWED_FILE_EXT", ALLOWED_FILE_EXT);
        setCategory(MessageAdministration.ADMINISTRATION);
        setGroup(Message.ATTACHMENTS);
        setLabel(MessageAdministration.ATTACHMENTS_ALLOWED_FILE_EXT);
        setDescription(MessageAdministration.ATTACHMENTS_ALLOWED_FILE_EXT_DESC);
        setControlType(ControlType.TEXT_AREA);
    }
}
