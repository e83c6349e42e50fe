/*
 * Lets a user pick the default sub module of one module, storing the sub module's label Message.
 * createControl looks for a module with a matching ref, lists its sub modules except action sub
 * modules, and preselects the stored label. It passes the matching sub module to the linked
 * DefaultFolderPreference, and a listener repeats that lookup on every change. The name-only
 * constructor leaves the module ref and folder preference null, so no module matches and no folder
 * preference is updated.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.MessagePreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.action.ActionSubModule;
import com.jalvolio.util.ObjectUtil;

import nextapp.echo2.app.event.ActionEvent;

public class DefaultSubModulePreference 
extends MessagePreference 
{
	private String _moduleRef;
	private SelectControl _select;
	private DefaultFolderPreference _folderPref;
	/**
	 * Set directly by the name constructor; otherwise built and cached by the first getName call.
	 */
	private String _name;
	
	public DefaultSubModulePreference( ModuleWithSubModules module, DefaultFolderPreference folderPref )
	{
		super( module.getLabel(), Message.DEFAULTS, Message.DEFAULT_SUBMODULE, null );
		_moduleRef = module.getRef();
		_folderPref = folderPref;
	}
	
	public DefaultSubModulePreference( String name )
	{
		super( new Message(name), Message.DEFAULTS, Message.DEFAULT_SUBMODULE, null );
		_name = name;
	}

	protected boolean shouldRegister()
	{
		return false;
	}

	public String getName()
	{
		// Built once and cached; for module ref "files" the name becomes "files." followed by the
		// inherited name.
		if( _name == null )
		{
			StringBuffer name = new StringBuffer();
			name.append( _moduleRef );
			name.append( "." );
			name.append( super.getName() );
			_name = name.toString();
		}
		
		return _name;
	}
	
	public FormControl createControl( Group group, Configurable configurable )
	{
		if( _select != null )
			throw new RMRuntimeException();
		
		_select = new SelectControl( getLabel(), false );
		_select.setNullText( new Message( "[" ).append( Message.DEFAULT_WITHOUT_BRACKETS ).append( "]" ) );
		_select.setInvalidOptionMode( 2 );
		
		for( Module module : ApplicationWithModules.getInstanceWithModules().getModules() )
		{
			if( module instanceof ModuleWithSubModules && module.getRef().equals( _moduleRef ) )
			{
				Message selectedSubModuleLabel = null;
				if( configurable.getValue( this ) != null )
					selectedSubModuleLabel = (Message)configurable.getValue( this );
				
				for( SubModule subModule : ( (ModuleWithSubModules) module ).getSubModules() )
				{
					// Action sub modules are left out, so they can be neither chosen nor passed to
					// the folder preference.
					if( subModule instanceof ActionSubModule )
						continue;
					
					_select.addOption( subModule.getLabel() );
					
					// The folder preference learns the sub module matching the stored label while
					// the list is built, so it matches the current choice before any change event.
					if( _folderPref != null && ObjectUtil.equals( selectedSubModuleLabel, subModule.getLabel() ) )
						_folderPref.setSubModule( subModule );
				}
				
				_select.setValue( selectedSubModuleLabel );
				// Only the first module with a matching ref fills the list.
				break;
			}
		}

		_select.addActionListener( new BaseActionListener()
		{
			public void actionPerformed( ActionEvent e )
			{
				doSubModuleChanged();
			}
		} );
		
		return _select;
	}

	private void doSubModuleChanged()
	{
		// The break below ends only the sub module loop, and the remaining modules are still
		// scanned.
		Message selectedSubModuleLabel = (Message)_select.getValue();
		SubModule sm = null;
		// Clearing the select leaves sm null, and that null is passed on to reset the folder
		// preference.
		if( selectedSubModuleLabel != null )
		{
			for( Module module : ApplicationWithModules.getInstanceWithModules().getModules() )
			{
				if( module instanceof ModuleWithSubModules && module.getRef().equals( _moduleRef ) )
				{
					for( SubModule subModule : ( (ModuleWithSubModules) module ).getSubModules() )
					{
						if( subModule.getLabel().equals( selectedSubModuleLabel ) )
						{
							sm = subModule;
							break;
						}
					}
				}
			}
		}
		
		if( _folderPref != null )
			_folderPref.setSubModule( sm );
	}
}
