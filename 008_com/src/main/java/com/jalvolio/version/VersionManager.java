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
import java.util.HashMap;
import java.util.List;

/**
 * The VersionManager is responsible for handling upgrade operations.
 */
public class VersionManager {
    private static final Logger s_log = Logger.getLogger(VersionManager.class.getName());
    private static final VersionManager s_instance = new VersionManager();
	
	private UpgradeHandler _baseUpgradeHandler = null;
	private HashMap<Version, UpgradeHandler> _handlersByFromVersion = new HashMap<Version, UpgradeHandler>();
	private Version _version = null;
	private boolean _upgrading = false;
	private int _numUpgradeHandlersRun = 0;
	
	private VersionManager()	{
		// Initialize our base upgrade handler.
		_baseUpgradeHandler = new UpgradeFrom0to6000();
		// Until handlers register, the software version is the base handler's target.
		_version = _baseUpgradeHandler.getToVersion();
	}
	
	/**
	 * Static method to return the VersionManager instance.
	 * @return The VersionManager instance.
	 */
	public static VersionManager getInstance()	{
		return s_instance;
	}
	
	/**
	 * Registers an UpgradeHandler so the handler will fire when an upgrade is
	 * triggered.
	 * @param upgradeHandler The UpgradeHandler to register.
	 */
	public void registerUpgradeHandler(UpgradeHandler upgradeHandler)	{
		// One handler per from-version; a second with an equal from-version is rejected.
		if (_handlersByFromVersion.containsKey(upgradeHandler.getFromVersion()))	{
			throw new RMRuntimeException("Already have an upgrade handler registered " +
					"for from-version " + upgradeHandler.getFromVersion() + "!");
		}
		
		// If version is not set or the target version of this version is further along
		// then set version to the "toVersion" of this handler.
		_handlersByFromVersion.put(upgradeHandler.getFromVersion(), upgradeHandler);
		// The software version becomes the highest to-version among all handlers, whatever the
		// order of registration.
		if (_version == null || _version.isBefore(upgradeHandler.getToVersion()))	{
			_version = upgradeHandler.getToVersion();
		}
	}
	
	public void runOldUpgradeHandlers()	{
	}
	
	/**
	 * Executes the auto-upgrade mechanism.  First, the current version is determined
	 * by querying the VERSION table.  A set of UpgradeHandlers are then returned (each
	 * has a getFromVersion() method) used to sequentially execute the upgrades.
	 *
	 */
	public void doUpgrade()	throws UpgradeException	{
		doUpgrade(false);
	}
	
	/**
     * @param executePrePSInitUpgradeHandlersOnly If <code>true</code>, only the
     * upgrade handlers that should run before the Persistence Catalog is
     * initialized are executed.
     */
    public void doUpgrade(boolean executePrePSInitUpgradeHandlersOnly) throws UpgradeException   {
		String subsystem = Application.NAME;
		ResultSet rs = null;
		try {
			s_log.debug("Getting current version from database...");
			
			// The subsystem name is embedded in the SQL text, so it must not contain a quote.
			rs = JDBCUtil.executeQuery(
    				"SELECT MAJOR, MINOR, MAINTENANCE, PATCH_LEVEL, DEV_BUILD, BUILT FROM VERSION WHERE SUBSYSTEM = '"+subsystem+"'");
		}
		catch (Throwable t)	{
			s_log.error(t);
			throw new UpgradeException(t);
		}
		
		s_log.debug("Software version: " + _version.toString(true));
		// If the upgrade throws, the flag is left true because it is not reset in a finally block.
		_upgrading = true;
		doUpgrade(subsystem, rs, executePrePSInitUpgradeHandlersOnly);
		_upgrading = false;
	}
	
	private void doUpgrade(String subsystem, ResultSet rs, boolean executePrePersistenceInitUpgradeHandlersOnly) throws UpgradeException	{
		Version dbVersion = null;
		// No row, or no result, leaves dbVersion null, which selects the base handler as a fresh
		// install; two or more rows throw.
		if (rs != null && rs.getRowCount() == 1)	{
			Row row = rs.getRow(0);
			
			dbVersion = new Version(row.getInt(0), row.getInt(1), row.getInt(2), row.getInt(3), row.getInt(4), row.getDate(5));
		}
		else if (rs != null && rs.getRowCount() > 1)	{
			throw new RMRuntimeException();
		}
		
		if (dbVersion != null)	{
			s_log.debug("Schema version: " + dbVersion + "." + dbVersion.getDevBuild());
		}
		
		ArrayList<UpgradeHandler> handlers = new ArrayList<UpgradeHandler>();
		Version fromVersion = dbVersion;
		UpgradeHandler handler = getUpgradeHandler(fromVersion);
		if (handler != null)	{
			// The chain is built first: each handler's to-version looks up the next, until none
			// matches.
			while (handler != null)	{
				handlers.add(handler);
				
				fromVersion = handler.getToVersion();
				handler = getUpgradeHandler(fromVersion);
			}
			
			for (UpgradeHandler aHandler : handlers)	{
				String handlerFromVersion = "[NEW INSTALL]";
				String handlerToVersion = aHandler.getToVersion() + "." + aHandler.getToVersion().getDevBuild();
				if (aHandler.getFromVersion() != null)	{
					handlerFromVersion = aHandler.getFromVersion() + "." + aHandler.getFromVersion().getDevBuild();
				}
				
				s_log.debug("Auto-upgrading application from " + handlerFromVersion + " to " + handlerToVersion + "...");
                // In the pre-persistence pass, only flagged handlers run and the stored version is
                // not updated; in the normal pass, flagged handlers are skipped but their version
                // is still written, since they ran earlier.
                if (executePrePersistenceInitUpgradeHandlersOnly &&
                       aHandler.shouldExecutePrePersistenceInitialization()) {
                    aHandler.doUpgrade();
                }else if (!executePrePersistenceInitUpgradeHandlersOnly){
    				// Actually do the upgrade...
    				if (!aHandler.shouldExecutePrePersistenceInitialization()) { 
                        aHandler.doUpgrade();
    				}

    				// Update the version after each upgrade step.
    				updateVersion(subsystem, aHandler.getToVersion());
    			}
				
				// Counted for each handler in the chain even when the current pass skipped it.
				_numUpgradeHandlersRun++;
			}
			
			if (!handlers.isEmpty())	{
				s_log.debug("Upgrade of subsystem '" + subsystem + "' to version " + _version + "." + _version.getDevBuild() + " complete!");
			}
		}
	}
	
	public int getNumUpgradeHandlersRun()	{
		return _numUpgradeHandlersRun;
	}
	
	public boolean isUpgrading()	{
		return _upgrading;
	}
	
	private UpgradeHandler getUpgradeHandler(Version fromVersion)	{
		// If fromVersion is null, we must be starting from scratch...
		if (fromVersion == null)	{
			return _baseUpgradeHandler;
		}
		
		// First, check for an exact handler match.
		UpgradeHandler handler = _handlersByFromVersion.get(fromVersion);
		// With no exact match, the wildcard handler with the smallest from-version that is still
		// after fromVersion is used; e.g. from 6.1 with wildcards at 6.max and 7.max, 6.max is
		// chosen.
		if (handler == null)	{
			// Is there a wildcard handler?
			List<UpgradeHandler> wildcardUpgradeHandlers = getWildcardUpgradeHandlers();
			for (UpgradeHandler wildcardUpgradeHandler : wildcardUpgradeHandlers)	{
				// get the smallest wildcard version that's still greater than the current version
				if (fromVersion.isBefore(wildcardUpgradeHandler.getFromVersion()))	{
					if (handler == null || wildcardUpgradeHandler.getFromVersion().isBefore(handler.getFromVersion()))	{
						handler = wildcardUpgradeHandler;
					}
				}
			}
		}
		
		return handler;
	}
	
	private List<UpgradeHandler> getWildcardUpgradeHandlers()	{
		List<UpgradeHandler> wildcardUpgradeHandlers = new ArrayList<UpgradeHandler>();
		for (UpgradeHandler upgradeHandler : _handlersByFromVersion.values())	{
			Version fromVersion = upgradeHandler.getFromVersion();
			// A from-version is a wildcard when any of minor, maintenance, patch level or dev
			// build is Integer.MAX_VALUE.
			if (fromVersion.getDevBuild() == Integer.MAX_VALUE || fromVersion.getPatchLevel() == Integer.MAX_VALUE ||
					fromVersion.getMaintenance() == Integer.MAX_VALUE || fromVersion.getMinor() == Integer.MAX_VALUE)	{
				wildcardUpgradeHandlers.add(upgradeHandler);
			}
		}
		
		return wildcardUpgradeHandlers;
	}
	
	/**
	 * Inserts a row into VERSION to update the version number of the application.
	 * @param subsystem
	 * @param version
	 */
	public static void updateVersion(String subsystem, Version version)	{
		// Replace the stored version.
    	JDBCUtil.executeUpdate("DELETE FROM VERSION WHERE SUBSYSTEM = '" + subsystem + "'");
		
    	JDBCUtil.executeInsert("INSERT INTO VERSION " +
    			"(MAJOR, MINOR, MAINTENANCE, DEV_BUILD, BUILT, SUBSYSTEM, PATCH_LEVEL) " +
    			"VALUES " +
    			"(" +
    			version.getMajor() + ", " +
    			version.getMinor() + ", " +
    			version.getMaintenance() + ", " +
    			version.getDevBuild() + ", " +
    			DateUtil.getOracleToDate(version.getBuilt()) + ", " +
    			"'" + subsystem + "', " +
    			version.getPatchLevel() + ")");
	}
	
	/**
	 * Returns the current version of the application.  If no version is known, this method
	 * returns a version of 1.6.0.
	 * @return The current version of the application.
	 */
	public Version getVersion()	{
		if (_version == null)	{
			return new Version(1, 6, 0, 0);
		}
		
		return _version;
	}
}
