/*
 * Builds a new database for install by running a schema synchronization task and then a seed-data
 * synchronization task over all registered seed data. Each step rethrows a TaskException as
 * InstallException. The description is a fixed sentence unless a subclass passes its own. Progress
 * and status queries are not supported.
 */
package com.jalvolio.version.install.handler;

import com.jalvolio.exception.InstallException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.version.InstallHandler;
import com.jalvolio.version.handler.SynchronizeSchemaTask;
import com.jalvolio.version.install.SynchronizeSeedDataTask;

public class JalvolioInstallHandler implements InstallHandler
{
  private String _description;

  public JalvolioInstallHandler()
  {
    this("Creates database tables and populates seed data.");
  }

  protected JalvolioInstallHandler(String description)
  {
    _description = description;
  }
  
  public String getDescription()
  {
    return _description;
  }
  
  /**
   * Callers must not poll for progress: both this and getStatus throw
   * UnsupportedOperationException.
   */
  public int getPercentComplete()
  {
    throw new UnsupportedOperationException();
  }

  public String getStatus()
  {
    throw new UnsupportedOperationException();
  }
  
  public void createSchema() throws InstallException
  {
    try
    {
      new SynchronizeSchemaTask(false,true).doTask();
    }
    catch (TaskException e)
    {
      throw new InstallException(e);
    }
  }
  
  public void populateSeedData() throws InstallException
  {
    try
    {
      // The no-argument task synchronizes every SeedData from the registry, not one item.
      new SynchronizeSeedDataTask().doTask();
    }
    catch (TaskException e)
    {
      throw new InstallException(e);
    }
  }  
}
