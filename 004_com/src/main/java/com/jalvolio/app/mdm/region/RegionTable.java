package com.jalvolio.app.mdm.region;

import com.jalvolio.app.mdm.hierarchy.HierarchyTable;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.or.Persistent;

/**
 * Table of the master data regions: the hierarchy of "region" rows with names in the user's
 * language and the VSM id. As on the region form, regions are retired by discontinuing them.
 */
@SuppressWarnings("serial")
public class RegionTable extends HierarchyTable
{
	private static final Logger s_log = Logger.getLogger( RegionTable.class.getName() );

	public RegionTable()
	{
		super( Region.DEFINITION, true, null, new String[] { "region" } );
		addColumn( Region.VSM_ID, false );
		// regions are not deleted, only discontinued
		removeDeleteAction();
	}

	@Override
	public void discontinue( Persistent object )
	{
		Region region = ( Region ) object;
		// Only the record state is set here; the change is saved with the rest of the table's
		// work.
		region.setRecordState( Region.RECORD_STATE_DISCONTINUED );
	}

	@Override
	public void activate( Persistent object )
	{
		// Regions cannot be reactivated from the table; the call logs an error and changes
		// nothing.
		s_log.error( "Activate not supported" );
	}
}
