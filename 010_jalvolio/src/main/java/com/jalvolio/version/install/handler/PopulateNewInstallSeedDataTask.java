/*
 * Loads seed data for a fresh install in a fixed order. The schema's columns are loaded first.
 * Then the base and common SQL scripts run, followed by one dialect-specific startup script. Six
 * XML seed files are then fed through SeedDataReader. Last, on MySQL only, one reference row's
 * file-type value is rewritten. Any Throwable from any step is rethrown as TaskException.
 */
package com.jalvolio.version.install.handler;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SchemaManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.RunSQLScript;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.version.UpgradeTask;

import java.io.InputStream;

public class PopulateNewInstallSeedDataTask implements UpgradeTask
{

  public PopulateNewInstallSeedDataTask()
  {
  }

  public void doTask() throws TaskException
  {
    try
    {
      // Get the Schema
      SchemaManager.getInstance().getColumns(true);

      // insert new seed data from files
      String filePath = ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseSchema.sql").toString();
      InputStream is = StreamUtil.getStream(filePath);
      // The script is handled entirely through the RunSQLScript constructor; the instance is not
      // kept.
      new RunSQLScript(is, true);
      is.close(); 


      filePath = ResourcePath.SEEDDATA_SCRIPTS.createPath("Common_StartupSeedData.sql").toString();
      is = StreamUtil.getStream(filePath);

      new RunSQLScript(is, true);
      is.close(); 

      // Exactly one of the two startup scripts runs, chosen by the active dialect.
      if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
      {
        filePath =
            ResourcePath.SEEDDATA_SCRIPTS.createPath("MySQL_StartupSeedData.sql").toString();
        is = StreamUtil.getStream(filePath);

        new RunSQLScript(is, true);

      }
      else
      {
        filePath = ResourcePath.SEEDDATA_SCRIPTS.createPath("StartupSeedData_1.sql").toString();
        is = StreamUtil.getStream(filePath);
        new RunSQLScript(is, true);

      }

    
      // Each file goes through its own reader, in this order. The single-argument read never
      // updates rows, so a row whose constraint columns already match is skipped.
      new SeedDataReader().read(ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseReference_1.xml").toString());
      new SeedDataReader().read(ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseProperty.xml").toString());
      new SeedDataReader().read(ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseInvoiceLoadConfig.xml").toString());
      new SeedDataReader().read(ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseFMException.xml").toString());
      new SeedDataReader().read(ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseContractReference.xml").toString());
      new SeedDataReader().read(ResourcePath.SEEDDATA_SCRIPTS.createPath("BaseContractType.xml").toString());
      
      // This runs after BaseReference_1.xml has been read, so the file_types row it targets may
      // already be present.
      if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
      {
    	  String updateSQL="update reference "+
    			           "set additional_text ='.+' "+
    			           "where category='file_types' and subcategory='*.*'";
    	  JDBCUtil.executeUpdate(updateSQL);
      }
    }
    catch (Throwable t)
    {
      // Catching Throwable also turns an initialization error from SeedDataReader's static block
      // into a TaskException.
      throw new TaskException(t);
    }
  }

  public String getDescription()
  {
    return "Inserts seed data from XML files";

  }

}
