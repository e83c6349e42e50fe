/*
 * Defines the allowed attachment file extensions as a text-area setting in the attachments group,
 * defaulting to a comma-separated list of extensions.
 */
package com.jalvolio.config.property.attachment;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.ControlType;

public class FileExtensionsAllowedProperty extends PropertyDefinition
{
	/**
	 * Entries are lowercase and separated by commas, with no dots or spaces.
	 */
	private static final String ALLOWED_FILE_EXT = "docx,log,msg,rtf,txt,wpd,wps,csv,dat,efx,gbr,key,pps,ppt,pptx,sdf,vcf,xml,indd,pct,pdf,qxd,qxp,rels,xlr,xls,xlsx,htm,html,rar,zip,zipx,bmp,gif,jpg,png,psd,pspimage,thm,tif,yuv,car";
	
	public FileExtensionsAllowedProperty()
	{
		super("LOTS.file.ALLOWED_FILE_EXT", ALLOWED_FILE_EXT);
		
		setCategory(MessageAdministration.ADMINISTRATION);
		setGroup(Message.ATTACHMENTS);
		setLabel(MessageAdministration.ATTACHMENTS_ALLOWED_FILE_EXT);
		setDescription(MessageAdministration.ATTACHMENTS_ALLOWED_FILE_EXT_DESC);
		setControlType(ControlType.TEXT_AREA);
	}
}
