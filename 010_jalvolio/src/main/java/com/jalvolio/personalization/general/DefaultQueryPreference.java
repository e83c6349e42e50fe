/*
 * Offers each module a default-query choice as a string preference, shown in a select whose
 * options are the query names of the last table sub module passed in. setTableSubModule and
 * createControl may run in either order: the sub module is stored and replayed when the control is
 * built.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.personalization.StringPreference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;

public class DefaultQueryPreference 
extends StringPreference 
{
	private String _moduleRef;
	private SelectControl _select;
	private TableSubModule _lastSelectedTableSubModule;
	
	public DefaultQueryPreference(ModuleWithSubModules module)
	{
		super(  module.getLabel(), Message.DEFAULTS, Message.DEFAULT_QUERY, null);
		_moduleRef = module.getRef();
	}
	
	protected boolean shouldRegister()
	{
		return false;
	}

	/**
	 * The module ref keeps each module's stored value apart; for ref "docs" the name is "docs."
	 * followed by the inherited name.
	 */
	public String getName()
	{
		StringBuffer name = new StringBuffer();
		name.append( _moduleRef );
		name.append( "." );
		name.append( super.getName() );
		return name.toString();
	}
	
	public FormControl createControl( Group group, Configurable configurable )
	{
		// A second call throws, because _select must remain the one control that setTableSubModule
		// refills.
		if( _select != null )
			throw new RMRuntimeException();
		
		_select = new SelectControl( getLabel(), false );
		_select.setNullText( new Message( "[" ).append( Message.DEFAULT_WITHOUT_BRACKETS ).append( "]" ) );
		_select.setInvalidOptionMode( SelectControl.INVALID_OPTION_IGNORE );
		
		// If the module already has a selected table sub module, update the preference select control.
		if( _lastSelectedTableSubModule != null ) 
			setTableSubModule( _lastSelectedTableSubModule ); 
		
		return _select;
	}
	
	/**
	 * Sets the table sub module which has been selected.
	 * 
	 * NOTE: This method may be called before or after {@link #createControl(Group, Configurable)} is called.
	 */
	void setTableSubModule( TableSubModule tsm )
	{
		_lastSelectedTableSubModule = tsm;
		
		if( _select != null )
		{
			// Old options are cleared first, so no queries of a previous sub module remain; a null
			// sub module leaves no query options.
			_select.removeAllOptions();
			
			if( tsm != null )
			{
				for( ObjectQuery query : tsm.getQueries() )
					_select.addOption( query.getName(), query.getName() );
			}
			
			// The stored value is applied again because the options it must match were just
			// rebuilt.
			Object value = UserPreferences.getInstance().getValue( this );
			_select.setValue( value );
		}
	}
}
