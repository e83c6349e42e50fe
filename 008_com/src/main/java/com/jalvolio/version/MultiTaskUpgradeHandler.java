package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.exception.UpgradeException;
import com.jalvolio.log.Logger;

import java.util.ArrayList;

import nextapp.echo2.app.Component;

/**
 * Base class for upgrade handlers that perform upgrade operations in the
 * form of an arbitrary number of {@link UpgradeTask}s.  The class provides
 * the internal <code>List</code> to help maintain the order of execution
 * of the tasks.
 */
public abstract class MultiTaskUpgradeHandler implements UpgradeHandler    {
    private static final Logger s_log = Logger.getLogger(MultiTaskUpgradeHandler.class.getName());
    private Version _fromVersion;
    private Version _toVersion;
    /**
     * Tasks run in the order they were added; this list is the only ordering.
     */
    private ArrayList<UpgradeTask> _tasks = new ArrayList<UpgradeTask>();
    
    /**
     * Creates an instance that enables the handler to upgrade from the specified
     * version to the specified target version.
     * @param fromVersion The from version.
     * @param toVersion The target version.
     */
    protected MultiTaskUpgradeHandler(Version fromVersion, Version toVersion)   {
        _fromVersion = fromVersion;
        _toVersion = toVersion;
    }
    
    /**
     * Adds a task to this handler's queue.
     * @param task The task.
     */
    protected void addTask(UpgradeTask task)    {
        _tasks.add(task);
    }
    
    // Implements UpgradeHandler#getFromVersion
	public Version getFromVersion() {
		return _fromVersion;
	}
	
	// Inherit javadoc
	public Version getToVersion()	{
		return _toVersion;
	}

    // Does nothing.  Subclasses should override this method.
    public Component createContent()   {
        // Returns null when the handler has no UI content.
        return null;
    }
    
    // Implements UpgradeHandler#getDescription
	public String getDescription() {
        // Builds a numbered list, one task per line, e.g. "1. Drop table X\n2. Drop column T.C";
        // with no tasks it is empty.
        StringBuffer description = new StringBuffer();
        int counter = 1;
        for (UpgradeTask task : _tasks) {
            if (description.length() > 0)   {
                description.append("\n");
            }
            description.append(counter+". "+task.getDescription());
            counter++;
        }
        return description.toString();
	}

    // Implements UpgradeHandler#doUpgrade.
	public void doUpgrade() throws UpgradeException  {
        // The first failing task stops the loop, so later tasks never run and earlier ones are not
        // undone.
        for (UpgradeTask task : _tasks)    {
            try {
                if (s_log.isDebugEnabled()) {
                    s_log.debug("Executing task "+task+"...");
                }
                task.doTask();
            } catch (TaskException e)   {
                // A TaskException is wrapped; unchecked exceptions from a task pass through
                // unwrapped.
                throw new UpgradeException(e);
            }
        }
        
        if (s_log.isDebugEnabled())    {
            s_log.debug("upgrade successful");
        }
	}

    // implements UpgradeHandler#shouldExecutePrePersistenceInitialization
    public boolean shouldExecutePrePersistenceInitialization() {
        // By default handlers run only in the pass after persistence initialization.
        return false; 
    }

}
