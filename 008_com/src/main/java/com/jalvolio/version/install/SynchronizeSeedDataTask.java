/*
 * Runs seed data synchronization as an upgrade step, either for one given SeedData or for every
 * entry from SeedDataRegistry when none was given. An RMException from synchronize is wrapped in a
 * TaskException, and in the all-entries loop the first failure stops the entries after it.
 */
package com.jalvolio.version.install;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.TaskException;
import com.jalvolio.version.UpgradeTask;
import com.jalvolio.version.install.seeddata.SeedData;
import com.jalvolio.version.install.seeddata.SeedDataRegistry;

public class SynchronizeSeedDataTask implements UpgradeTask {

  /**
   * Null when built with the no-argument constructor, which makes doTask synchronize every
   * registered entry.
   */
  private SeedData _seedData;

  public SynchronizeSeedDataTask() {
  }

  /**
   * @param seedData
   */
  public SynchronizeSeedDataTask(SeedData seedData) {
    super();
    _seedData = seedData;
  }

  public String getDescription() {
    if (_seedData == null) {
      return "Synchronizes seed data";
    }
    // The seed data's string form names which entry this task covers.
    return "Synchronize seed data: " + _seedData;
    
  }

  public void doTask() throws TaskException {
    
    if (_seedData == null) {
      //Loop and synch them all
      for(SeedData sd : SeedDataRegistry.getInstance().getSeedData()) {
        synchronizeSeedData(sd);
      }
      return;
    }
    synchronizeSeedData(_seedData);

  }
  
  /**
   * Synchronizes the given seed data.
   * @param seedData to synch
   * @throws TaskException
   */
  private static void synchronizeSeedData(SeedData seedData) throws TaskException {
    try {
      seedData.synchronize();
    } catch (RMException e) {
      throw new TaskException(e);
    }
  }

}
