package com.jalvolio.bpm;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.version.VersionManager;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The manager for a collection of {@link BusinessProcess}es.  On startup, the process resource paths
 * should be registered with the manager.  Upon synchronizing the business processes, the old
 * base processes are cleared out and new ones added corresponding to the current paths.
 */
public class BusinessProcessManager {
	private static final Logger s_log = Logger.getLogger(BusinessProcessManager.class.getName());
	/**
	 * Single shared instance; the lists below are unsynchronized, so registration and sync share
	 * state without locking.
	 */
	private static final BusinessProcessManager s_instance = new BusinessProcessManager();
	
	private List<ResourcePath> _processResourcePaths = new ArrayList<ResourcePath>();
	private List<String> _baseWorkflowNames = new ArrayList<String>();
	private List<String> _baseProcessNames = new ArrayList<String>();
	
	private BusinessProcessManager() {}
	
	public static BusinessProcessManager getInstance() {
		return s_instance;
	}
	
	/**
	 * Adds a base process to manage.
	 * @param path The path for the folder in which the base process is relative to.
	 * @param xmlFileName The name of the XML definition for the process, relative to the path.
	 */
	public void registerProcess(ResourcePath path, String xmlFileName) {
		// Registration only records the path; the XML is not read until
		// synchronizeBusinessProcesses.
		_processResourcePaths.add(path.createPath(xmlFileName));
	}
	
	/*
	 * Re-creates all system defined processes from their definitions.
	 */
	public void synchronizeBusinessProcesses(boolean isNewInstall) throws PersistenceException {
		s_log.debug("Synchronizing process definitions...");
		long t0 = System.currentTimeMillis();
		// Base-name lists are rebuilt on every sync, even when the database step is skipped below,
		// so isBaseWorkflow and isBaseProcess always reflect the registered files.
		this._baseProcessNames.clear();
		this._baseWorkflowNames.clear();
		
		/*
		 * First load each process from XML.  This secures all processes in memory
		 * before we destroy the old base processes.
		 */
		List<BusinessProcess> businessProcesses = new ArrayList<BusinessProcess>();
		for(ResourcePath processResourcePath : this._processResourcePaths) {
			BusinessProcess process = null;
			try {
				process = loadProcess(processResourcePath);
			} catch(RMException e) {
				// Any failure to load one definition aborts the whole sync before anything is
				// deleted.
				throw new PersistenceException(e);
			}
			businessProcesses.add(process);
			if(process.isWorkflowDefinition()) {
				_baseWorkflowNames.add(process.getName());
			} else if(process.isProcessDefinition()) {
				_baseProcessNames.add(process.getName());
			} else {
				// Unknown type.  This should never happen.
				throw new RMRuntimeException();
			}
		}
		
		// Process sync runs on a new install, on Windows, or after an upgrade.
		if(isNewInstall) {
			s_log.debug("Detected new install, hence should perform process sync");
		} else if(SystemProperties.OS_NAME.toLowerCase().indexOf("windows") == -1
				&& VersionManager.getInstance().getNumUpgradeHandlersRun() == 0) {
			// Returns before the delete/insert step; the in-memory name lists are already filled
			// at this point.
			return;	// Not an upgrade, and not Windows, so return w/o process sync
		}
		
		// Delete the old processes and keep track of their current status
		s_log.debug("Deleting business processes...");
		// Keeps each deleted definition's status by name so the reloaded definition of the same
		// name keeps it.
		Map<String, String> existingStatusByName = new HashMap<String, String>();
		ObjectQuery<BusinessProcess> query = BusinessProcess.select().where(
			BusinessProcess.TYPE.isEqualTo("workdef")
					.or(BusinessProcess.TYPE.isEqualTo("procdef")));
		// The dataset filter is turned off so definitions outside the current dataset are also
		// found and replaced.
		query.setApplyDatasetExpression(false);	// wants to delete processes even when current dataset
		ObjectList<BusinessProcess> processDefinitions = query.execute();
		for(BusinessProcess processDef : processDefinitions) {
			if(processDef.isWorkflowDefinition()) {
				// Only definitions whose names match a registered file are deleted; user-defined
				// ones with other names are left alone.
				if(this._baseWorkflowNames.contains(processDef.getName())) {
					existingStatusByName.put(processDef.getName(), processDef.getStatus());
					// Turn off flag updating before deleting the old definition
					processDef.setUpdateFlags(false);
					processDef.delete();					
				}
			} else if(processDef.isProcessDefinition()) {
				if(this._baseProcessNames.contains(processDef.getName())) {
					existingStatusByName.put(processDef.getName(), processDef.getStatus());
					// Turn off flag updating before deleting the old definition
					processDef.setUpdateFlags(false);
					processDef.delete();
				}
			}
		}
		// Deletions are committed before inserts, so a failed insert leaves the old base
		// definitions already removed.
		PersistenceService.getInstance().commit();
		s_log.debug("Completed deletion of business processes...");
		
		// Insert the new processes
		s_log.debug("Inserting base business processes...");
		for(BusinessProcess process : businessProcesses) {
			String status = existingStatusByName.get(process.getName());
			// Only definitions that existed before keep their status; new ones keep the status
			// from their XML.
			if(status != null) {
				process.setStatus(status);
			}
			process.setCreatedBy(AdminUser.getInstance().getUser());
			process.commit();
		}
		// Recomputes latest-definition flags once all inserts are in, since they were turned off
		// during deletion.
		BusinessProcess.updateLatestDefinitionFlags();
		
		long t1 = System.currentTimeMillis();
		s_log.debug("Synchronized process definitions in "+(t1-t0)+"ms");
	}
	
	private BusinessProcess loadProcess(ResourcePath resourcePath) throws RMException {
		// The resource path's string form is used as the stream location for the XML text.
		String xml = StreamUtil.getString(resourcePath.toString());
		XMLDocument doc = new XMLDocument(xml);
		return new BusinessProcess(doc);
	}
	
	public boolean isBaseWorkflow(String name) {
		return this._baseWorkflowNames.contains(name);
	}
	
	public boolean isBaseProcess(String name) {
		return this._baseProcessNames.contains(name);
	}

}
