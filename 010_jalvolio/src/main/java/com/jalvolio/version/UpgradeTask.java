package com.jalvolio.version;

import com.jalvolio.exception.TaskException;

/**
 * Interface for an upgrade task
 */
public interface UpgradeTask {

    public String getDescription();
    public void doTask() throws TaskException;
}
