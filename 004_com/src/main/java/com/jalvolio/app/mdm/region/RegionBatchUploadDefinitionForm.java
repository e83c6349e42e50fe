package com.jalvolio.app.mdm.region;

import com.jalvolio.app.mdm.batch.BatchUploadDefinitionForm;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.or.Persistent;

/**
 * Definition form of a region batch upload: the uploaded object is always the region, and the
 * field tracking options are offered.
 */
@SuppressWarnings("serial")
public class RegionBatchUploadDefinitionForm extends BatchUploadDefinitionForm
{
	public RegionBatchUploadDefinitionForm()
	{
		super();
		setVisibleTrackingControls( true );
	}

	/**
	 * A new definition can only be made for regions.
	 */
	@Override
	public void setObject( Persistent object )
	{
		super.setObject( object );
		// The object must not be null. A saved definition keeps its object; only a new one is
		// limited.
		if ( !object.isSaved() )
		{
			// Clearing first leaves the region as the single option offered.
			_businessObject.removeAllOptions();
			_businessObject.addOption( Region.DEFINITION.getClassName(), Region.DEFINITION.getName() );
			setBusinessObject( Region.DEFINITION );
		}
	}
}
