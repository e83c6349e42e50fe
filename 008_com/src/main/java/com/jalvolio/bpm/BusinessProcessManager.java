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
 * This class takes care of loading the various process definition xml files and synchronizing them
 * in the database.
 * 
 */
public class BusinessProcessManager
{
    /**
     * Collects process and workflow definition XML paths during registration, then replaces the
     * matching database definitions during synchronization.
     */
    private static final Logger s_log = Logger.getLogger(BusinessProcessManager.class.getName());


    /** Our singleton! */
    private static final BusinessProcessManager s_instance = new BusinessProcessManager();

    /** The resource paths to the process definition xml files */
    private List<ResourcePath> _processResourcePaths = new ArrayList<ResourcePath>();

    /** List of workflow names from system processes/file */
    private List<String> _baseWorkflowNames = new ArrayList<String>();

    /** List of process names from system processes/file */
    private List<String> _baseProcessNames = new ArrayList<String>();


    /**
     * Constructor
     */
    private BusinessProcessManager()
    {
    }


    /**
     * Returns the singleton instance of the BusinessProcessManager.
     * 
     * @return the singleton instance of the BusinessProcessManager
     * 
     * 
     */
    public static BusinessProcessManager getInstance()
    {
        return s_instance;
    }


    /**
     * Registers the path to the xml file containing a process definition.
     * 
     * @param path the path to the resources
     * @param xmlFileName the processes file name
     * 
     * 
     */
    public void registerProcess(ResourcePath path, String xmlFileName)
    {
        // Paths accumulate with no duplicate check, so registering the same file twice loads it
        // twice on every sync.
        _processResourcePaths.add(path.createPath(xmlFileName));
    }


    /**
     * Synchronize the business process definitions with the database.
     * 
     * @param isNewInstall set to true if inside install
     */
    public void synchronizeBusinessProcesses(boolean isNewInstall)
        throws PersistenceException
    {
        s_log.debug("Synchronizing process definitions...");
        long t0 = System.currentTimeMillis();

        // Refresh list of workflow and process names...
        _baseProcessNames.clear();
        _baseWorkflowNames.clear();

        // Create the definitions from the resource paths and add to a list...
        List<BusinessProcess> businessProcesses = new ArrayList<BusinessProcess>();
        BusinessProcess process;

        // Any load failure aborts the whole sync before the database is touched. A definition that
        // is neither a workflow nor a process raises a runtime error.
        for (ResourcePath processResourcePath : _processResourcePaths)
        {
            try
            {
                process = loadProcess(processResourcePath);
            }
            catch (RMException e)
            {
                throw new PersistenceException(e);
            }
            businessProcesses.add(process);

            // Build list of workflow names added...
            if (process.isWorkflowDefinition())
            {
                _baseWorkflowNames.add(process.getName());
            }
            else if (process.isProcessDefinition())
            {
                _baseProcessNames.add(process.getName());
            }
            else
            {
                throw new RMRuntimeException();
            }
        }

        // If new install then skip following
        if (isNewInstall)
        {
            s_log.debug("Detected new install, hence should perform process sync");
        }
        // Otherwise only sync on Windows, or if a version upgrade handler has been run...
        else if (SystemProperties.OS_NAME.toLowerCase().indexOf("windows") == -1
            && VersionManager.getInstance().getNumUpgradeHandlersRun() == 0)
        {
            return;
        }

        // Get a reference to the existing processes of the current binding...
        s_log.debug("Deleting business processes...");

        ObjectList<BusinessProcess> processDefinitions;

        // First detect all process and workflow definitions added and updated...
        Map<String, String> existingStatusByName = new HashMap<String, String>();

        ObjectQuery<BusinessProcess> query = BusinessProcess.select().where(
            BusinessProcess.TYPE.isEqualTo("workdef").or(
                BusinessProcess.TYPE.isEqualTo("procdef")));
        // Skips the dataset restriction, so definitions from every dataset are examined and
        // replaced.
        query.setApplyDatasetExpression(false);
        processDefinitions = query.execute();

        // Only definitions whose names appear in the loaded files are deleted. Definitions that
        // exist only in the database are kept.
        for (BusinessProcess processDef : processDefinitions)
        {
            if (processDef.isWorkflowDefinition())
            {
                if (_baseWorkflowNames.contains(processDef.getName()))
                {
                    // Save existing process status for updates...
                    existingStatusByName.put(processDef.getName(), processDef.getStatus());

                    processDef.setUpdateFlags(false);
                    processDef.delete();
                }
            }
            else if (processDef.isProcessDefinition())
            {
                if (_baseProcessNames.contains(processDef.getName()))
                {
                    // Save existing process status for updates...
                    existingStatusByName.put(processDef.getName(), processDef.getStatus());

                    processDef.setUpdateFlags(false);
                    processDef.delete();
                }
            }
        }

        // Commit the deletes of update/replaces process definitions
        PersistenceService.getInstance().commit();

        s_log.debug("Completed deletion of business processes...");

        // Now insert the processes in the list into the database, restoring status of matches...
        s_log.debug("Inserting base business processes...");

        for (BusinessProcess process2 : businessProcesses)
        {
            // Carries over the status the previous copy had under the same name, so a redeploy
            // does not reset, for example, an active or inactive setting.
            String status = existingStatusByName.get(process2.getName());
            if (status != null)
            {
                process2.setStatus(status);
            }
            // Set the creating user to the admin user
            process2.setCreatedBy(AdminUser.getInstance().getUser());
            process2.commit();
        }

        // Runs after every insert has committed, so the latest-definition flags are computed over
        // the final set.
        BusinessProcess.updateLatestDefinitionFlags();

        long t1 = System.currentTimeMillis();

        s_log.debug("Synchronized process definitions in " + (t1 - t0) + "ms");
    }


    /**
     * Called to parse the xml into a workflow or process
     * 
     * @param resourcePath the resource path to load from
     * @return the process loaded from the resources
     */
    private BusinessProcess loadProcess(ResourcePath resourcePath)
        throws RMException
    {
        String xml = StreamUtil.getString(resourcePath.toString());
        XMLDocument doc = new XMLDocument(xml);
        return new BusinessProcess(doc);
    }


    /**
     * Reflects only the most recent synchronizeBusinessProcesses call and is empty before the
     * first one.
     */
    public boolean isBaseWorkflow(String name)
    {
        return _baseWorkflowNames.contains(name);
    }


    public boolean isBaseProcess(String name)
    {
        return _baseProcessNames.contains(name);
    }
}
