package com.jalvolio.version.install.handler;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.UpgradeTask;

/**
 * Fills install-specific property values and creates the system group row.
 */
public class PostInstallUpdatesTask implements UpgradeTask
{

  public PostInstallUpdatesTask()
  {
  }

  public void doTask() throws TaskException
  {
    String jalvolioHome = SystemProperties.JALVOLIO_HOME;
    // Skipped when JALVOLIO_HOME is null or empty, which leaves '$JALVOLIO_HOME' and
    // '[@JALVOLIO_HOME]' property values unreplaced.
    if (jalvolioHome != null && jalvolioHome.length() > 0)
    {
      // escape single quotes so the path can be embedded in a SQL literal
      String escapedHome = jalvolioHome.replace("'", "''");
      JDBCUtil
          .executeUpdate("update property set current_value = '" + escapedHome + "' where prop_name = '$JALVOLIO_HOME'");
      // Replaces the '[@JALVOLIO_HOME]' placeholder inside any property value with the home path.
      JDBCUtil.executeUpdate("update property set current_value = replace(current_value, '[@JALVOLIO_HOME]', '"
          + escapedHome + "') where current_value like '%[@JALVOLIO_HOME]%'");
    }

    // The group id is taken from ADF_GROUP_SEQ; running this twice inserts a second system group.
    long groupId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
    String sql = "insert into adf_group(group_id, name, ref, rls_inferred, creation_date, modification_date)";
    sql += " VALUES (";
    sql += groupId + ",";
    sql += "'System Group', ";
    sql += "'System', ";
    sql += 0 + ", ";

    // The dialect's sysdate expression is embedded as SQL so the database sets both dates.
    sql += DatabaseDialect.getDialect().getSysdate() + ",";
    sql += DatabaseDialect.getDialect().getSysdate() + ")";
    JDBCUtil.executeInsert(sql);

  }

  public String getDescription()
  {
    return "Performs post install tasks";

  }

}
