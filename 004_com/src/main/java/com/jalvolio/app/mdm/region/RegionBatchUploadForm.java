package com.jalvolio.app.mdm.region;

import com.jalvolio.app.admin.batchupload.BatchUploadForm;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.Region;

/**
 * Form to start a region batch upload: only upload definitions of regions are offered.
 */
@SuppressWarnings("serial")
public class RegionBatchUploadForm extends BatchUploadForm
{
	public RegionBatchUploadForm()
	{
		super();
		// Compared with the class's fully qualified name, so moving or renaming the Region class
		// hides the definitions saved under the old name.
		getControl( BatchUpload.UPLOAD_DEFINITION ).setRowLevelSecurityQuery(
				BatchUploadDefinition.OBJECT_CLASS_NAME.isEqualTo( Region.class.getName() ) );
	}
}
