package com.jalvolio.version;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.UpgradeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.log.Logger;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.DateUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.handler.UpgradeFrom0to6000;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

/**
 * Application VersionManager will run all upgrades based on the given schema version and automatically run the necessary upgrades.
 * 
 */
public class VersionManager
{
    private static final Logger s_log = Logger.getLogger(VersionManager.class.getName());
    private static final VersionManager s_instance = new VersionManager();
    private UpgradeHandler _baseUpgradeHandler = null;
    /**
     * Keys are from-versions; lookups rely on Version.equals, which ignores the built date.
     */
    private HashMap<Version, UpgradeHandler> _handlersByFromVersion = new HashMap<Version, UpgradeHandler>();
    private Version _version = null;
    private boolean _upgrading = false;
    private int _numUpgradeHandlersRun = 0; 

    private VersionManager()
    {
        // The base upgrade handler is used when the database has no version yet;
        // it is kept outside the handler registry.
        _baseUpgradeHandler = new UpgradeFrom0to6000();
        // Until other handlers are registered, the running version is the base handler's target,
        // so getVersion never hits its null default in practice.
        _version = _baseUpgradeHandler.getToVersion();
    }

    public static VersionManager getInstance()
    {
        return s_instance; 
    }

    public void registerUpgradeHandler(UpgradeHandler pUpgradeHandler)
    {
    	// Only one handler per from-version is allowed; a second one would make the upgrade chain
    	// ambiguous, so it fails at registration.
    	if(_handlersByFromVersion.containsKey(pUpgradeHandler.getFromVersion()))
    	{
    		throw new RMRuntimeException("Already have an upgrade handler registered for from-version " + pUpgradeHandler.getFromVersion() + "!");
    	}
    	
    	_handlersByFromVersion.put(pUpgradeHandler.getFromVersion(), pUpgradeHandler);

        // Update running version # if the passed in upgrade handler is greater.
        if(_version == null || _version.isBefore(pUpgradeHandler.getToVersion()))
        {
            // _version tracks the highest to-version registered, whatever the registration order.
            _version = pUpgradeHandler.getToVersion();
        }
    }

    public void doUpgrade() throws UpgradeException
    {
    				
			String subsystem = Application.NAME;
			ResultSet rs = null;
			
			try
			{
			  s_log.debug("Getting current version from database...");
			  
			  // An empty result means a new install: doUpgrade then sees a null dbVersion and
			  // starts from the base handler.
			  rs = JDBCUtil.executeQuery("SELECT MAJOR, MINOR, MAINTENANCE, PATCH_LEVEL, DEV_BUILD, BUILT FROM VERSION " +
			                              "WHERE SUBSYSTEM = '" + subsystem + "'");
			}
			catch(Throwable t)
			{ 
				s_log.error(t);
				throw new UpgradeException(t);
			}
			
			s_log.debug("Software version: " + _version.toString(true));
			// isUpgrading reports true only while the chain runs; if an UpgradeException escapes,
			// the flag is left true.
			_upgrading = true;
			
			// Problems upgrading the application are thrown as UpgradeException.
			doUpgrade(subsystem, rs);
		
		_upgrading = false;
	}
    
    public void runOldUpgradeHandlers()
    {
    	// No legacy upgrade handlers are registered.
    }

    /**
     * Runs the chain of upgrade handlers starting at the version stored in the database and records each
     * reached version. Handlers registered with wildcard from-versions are used when no exact match exists.
     * 
     * @param pSubsystem
     * @param pRS
     * @throws UpgradeException
     */
    private void doUpgrade(String pSubsystem, ResultSet pRS) throws UpgradeException
    {
			Version dbVersion = null;
			
			if(pRS != null && pRS.getRowCount() == 1)
			{
				Row row = pRS.getRow(0);
				
				// Columns are read by position in the order of the SELECT above, with PATCH_LEVEL
				// at index 3 and DEV_BUILD at index 4.
				dbVersion = new Version(row.getInt(0), row.getInt(1), row.getInt(2), row.getInt(3), row.getInt(4), row.getDate(5));
			}
			else if(pRS != null && pRS.getRowCount() > 1)
			{
				// More than one VERSION row for the subsystem leaves the current version
				// undefined, so the upgrade stops before running any handler.
				throw new RMRuntimeException();
			}
	
			if(dbVersion != null)
			{
				s_log.debug("Schema version: " + dbVersion + "." + dbVersion.getDevBuild());
			}
	
			// Build up list of all upgrades to run ...
			ArrayList<UpgradeHandler> handlers = new ArrayList<UpgradeHandler>();
	
			Version fromVersion = dbVersion;
			UpgradeHandler handler = getUpgradeHandler(fromVersion);
	
			// A null handler means there is nothing to upgrade; the chain ends
			// at the first version without a handler.
			if(handler != null)
			{
				// The chain follows to-version to from-version until no handler matches; a handler
				// whose to-version leads back to an earlier from-version would loop forever.
				while(handler != null)
				{
					handlers.add(handler);
					fromVersion = handler.getToVersion();
					handler = getUpgradeHandler(fromVersion);
				}
	
				// Run each upgrade handler between dbVersion and the current _version
				for(UpgradeHandler aHandler : handlers)
				{
					String handlerFromVersion = "[NEW INSTALL]";
					String handlerToVersion = aHandler.getToVersion() + "." + aHandler.getToVersion().getDevBuild();
	
					if(aHandler.getFromVersion() != null)
					{
						handlerFromVersion = aHandler.getFromVersion() + "." + aHandler.getFromVersion().getDevBuild(); 
					}
	
					
					s_log.debug("Auto-upgrading application from " + handlerFromVersion + " to " + handlerToVersion + "...");
					aHandler.doUpgrade();
					// The version row is rewritten after each handler, so a failure partway leaves
					// the database at the last version that completed.
					updateVersion(pSubsystem, aHandler.getToVersion());
					_numUpgradeHandlersRun++;
				}
				
				if(!handlers.isEmpty())
				{
					s_log.debug("Upgrade of subsystem '" + pSubsystem + "' to version " + _version + "." + _version.getDevBuild() + " complete!");
				}
			}
    }

    public int getNumUpgradeHandlersRun()
    {	
    	return _numUpgradeHandlersRun;
    }
    
    public boolean isUpgrading()
    {
        return _upgrading;
    }

    private UpgradeHandler getUpgradeHandler(Version pFromVersion)
    {
    	UpgradeHandler result = null;
    	
    	if(pFromVersion == null)
		{
			result = _baseUpgradeHandler;
		}
    	else
    	{
    		// An exact match is preferred; wildcard handlers are only considered when no handler
    		// has exactly this from-version.
    		result = _handlersByFromVersion.get(pFromVersion);
			
			if(result == null)
			{
				List<UpgradeHandler> wildcardUpgradeHandlers = getWildcardUpgradeHandlers();
				
				// Loop over the registered upgrade handlers and look for ones with a wildcard characters in the from-version
				// that descends the one we're looking for.  Example: We're looking for a handler for 4.1.2.6 and there is one 
				// registered with a from-version of 4.1.2.x.  fromVersion.isBefore(wildcardFromVersion) for the wildcard 
				// handler so we use it.
				for(UpgradeHandler wildcardUpgradeHandler : wildcardUpgradeHandlers)
				{
					// Use this one if it is closer in from-version than the current value of 'result' (minimizing the distance between actual from-version and the given from)
					if(	pFromVersion.isBefore(wildcardUpgradeHandler.getFromVersion()) && 
						(result == null || wildcardUpgradeHandler.getFromVersion().isBefore(result.getFromVersion())))
					{
						result = wildcardUpgradeHandler;
					}
				}
				
			}
    	}
        
        return result;
    }
    
    private List<UpgradeHandler> getWildcardUpgradeHandlers(){
    	List<UpgradeHandler> wildcardUpgradeHandlers = new ArrayList<UpgradeHandler>();
    	Collection<UpgradeHandler> upgradeHandlers = _handlersByFromVersion.values();
    	
        for(UpgradeHandler upgradeHandler : upgradeHandlers){   	
        	Version fromVersion = upgradeHandler.getFromVersion();
        	
        	// Major is not checked, so a handler with MAX_VALUE only in its major number is not
        	// treated as a wildcard.
        	if(fromVersion.getDevBuild() == Version.LATEST_LESS_THAN_THIS ||
        			fromVersion.getPatchLevel() == Version.LATEST_LESS_THAN_THIS ||
        			fromVersion.getMaintenance() == Version.LATEST_LESS_THAN_THIS ||
        			fromVersion.getMinor() == Version.LATEST_LESS_THAN_THIS){
        		wildcardUpgradeHandlers.add(upgradeHandler);
        	}
        	
        }

    	return wildcardUpgradeHandlers;
    }

    /**
     * Retrieve the latest version we know about in the system, based on the registered upgrade handlers.
     * 
     * @return
     */
    public Version getVersion()
    {
        // Default when no version is known.
        if(_version == null)
        {
            // This constructor stamps the current date, so each call returns a new instance.
            return new Version(1, 0, 0, 0 );
        }

        return _version;
    }

    /**
     * update the version in the database for the given subsystem
     * 
     * @param pSubsystem name of this subsystem
     * @param pVersion version table row to insert
     */
    public static void updateVersion(String pSubsystem, Version pVersion)
    {
        // update the version in the database
    	JDBCUtil.executeUpdate("DELETE FROM VERSION WHERE SUBSYSTEM = '" + pSubsystem + "'");

    	// Delete then insert keeps exactly one row per subsystem, the condition the row-count
    	// check in doUpgrade requires.
    	JDBCUtil.executeInsert("INSERT INTO VERSION (MAJOR, MINOR, MAINTENANCE, DEV_BUILD, BUILT, SUBSYSTEM, PATCH_LEVEL)" + 
                    		" VALUES (" + pVersion.getMajor() + ", " + pVersion.getMinor() + ", " + pVersion.getMaintenance() + ", " + pVersion.getDevBuild() + 
                    		", " + DateUtil.getOracleToDate(pVersion.getBuilt()) + ", '" + pSubsystem + "', "  + pVersion.getPatchLevel() + ")");
    }
}
