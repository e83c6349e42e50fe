/*
 * Upgrade task that synchronizes seed data. Built with no argument, it calls synchronize() on
 * every SeedData the registry returns, in that order; otherwise it calls it only on the one given.
 * An RMException from any item stops the loop and is rethrown as TaskException, so later items are
 * not synchronized. The description names the single item when one was given.
 */
package com.jalvolio.version.install;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.version.UpgradeTask;
import com.jalvolio.version.install.seeddata.SeedData;
import com.jalvolio.version.install.seeddata.SeedDataRegistry;

public class SynchronizeSeedDataTask implements UpgradeTask
{
  /**
   * Null means all registered seed data.
   */
  private SeedData _seedData;

  public SynchronizeSeedDataTask()
  {
  }

  public SynchronizeSeedDataTask(SeedData seedData)
  {
    _seedData = seedData;
  }

  public String getDescription()
  {
    if (_seedData == null)
    {
      return "Synchronizes seed data";
    }

    return "Synchronize seed data: " + _seedData;
  }

  public void doTask() throws TaskException
  {
    if (_seedData == null)
    {
      for (SeedData seedData : SeedDataRegistry.getInstance().getSeedData())
      {
        synchronizeSeedData(seedData);
      }
    }
    else
    {
      synchronizeSeedData(_seedData);
    }
  }

  private static void synchronizeSeedData(SeedData seedData) throws TaskException
  {
    try
    {
      seedData.synchronize();
    }
    catch (RMException e)
    {
      throw new TaskException(e);
    }
  }
}
