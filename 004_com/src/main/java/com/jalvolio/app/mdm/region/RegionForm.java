/*
 * Edits a region as a hierarchy form with a countries tab and per-language fields. Behaviour
 * splits on whether the current thread is a JobThread: batch imports save through the form
 * service, while interactive edits copy UI language fields before commit and refresh parent info
 * after apply. Deletion is hidden, and a save closes the form.
 */
package com.jalvolio.app.mdm.region;

import com.jalvolio.app.mdm.hierarchy.HierarchyForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.job.JobThread;
import com.jalvolio.log.Logger;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.service.AbstractFormService;
import com.jalvolio.service.AbstractFormServiceFactory;

import java.util.HashMap;

public class RegionForm extends HierarchyForm
{
	private static final Logger s_log = Logger.getLogger( RegionTable.class.getName() );

	public RegionForm()
	{
		// Defaults to editing an existing region rather than creating one.
		this( false );
	}

	public RegionForm( boolean isCreate )
	{
		super( Region.DEFINITION, false, isCreate, true );
		addRelatedTab( Region.COUNTRIES );
		setFormForUserLanguage();
	}

	@Override
	public void setObject( Persistent object )
	{
		super.setObject( object );
		// The delete action is hidden and its listener removed each time an object is set, before
		// postRenderForm runs.
		getDeleteAction().setVisible( false );
		removeListener( getDeleteAction() );
		postRenderForm();
	}

	@Override
	public void saveChanges() throws ValidationException, PersistenceException, RMException
	{
		if( Thread.currentThread() instanceof JobThread )
		{
			AbstractFormService<Persistent> abstractFormService = AbstractFormServiceFactory.getInstance().getFormService( getBusinessObjectDefinition() );
			HashMap<String, Object> _lookupValuesByAttributeName = new HashMap<String, Object>();
			// The existing record is matched only by code, using the code control's current value,
			// and the service result decides whether language fields are imported as a create or
			// an update.
			_lookupValuesByAttributeName.put( Region.CODE.getName(), getControl( Region.CODE ).getValue() );
			// a result of 0 means the imported region does not exist yet
			boolean isCreate = abstractFormService.isCreateOrUpdate( _lookupValuesByAttributeName ) == 0 ? true : false;
			processBatchImportsLanguageFields( isCreate );
		}
		else
		{
			super.saveChanges();
		}
	}

	@Override
	public void applyChanges() throws ValidationException
	{
		super.applyChanges();
		// The level and the level1..level10 ancestors follow the parent, as for seeded regions;
		// batch uploads rebuild them for all regions after the upload (RegionBatchProcessor).
		if( !( Thread.currentThread() instanceof JobThread ) )
		{
			( ( Region ) getObject() ).updateParentInfo();
		}
	}

	@Override
	protected void doPostSaveChanges( boolean updating ) throws RMException
	{
		super.doPostSaveChanges( updating );
		// The form closes after the inherited post-save steps, both on create and on update.
		close();
	}

	@Override
	public void discontinue( Persistent object )
	{
		Region region = ( Region ) object;
		// Only the record state changes here; nothing is saved.
		region.setRecordState( Region.RECORD_STATE_DISCONTINUED );
	}

	@Override
	public void activate( Persistent object )
	{
		// Leaves the object unchanged and only logs an error.
		s_log.error( "Activate not supported" );
	}

	@Override
	protected Message getObjectDetailsMessage()
	{
		return MessageAdministration.REGION_DETAILS;
	}
	
	@Override
	public void commitChanges() throws PersistenceException
	{
		if(!(Thread.currentThread() instanceof JobThread)) {

			/*
			 * Copy the data from the UI fields to the region before saving
			 */
			processUILanguageFields();
		}
		// Batch jobs skip the UI copy.
		super.commitChanges();
	}
}
