package com.jalvolio.version.install.handler;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.UpgradeTask;

/**
 * Post-install step that fills in the home path in PROPERTY and adds the system group row.
 */
public class PostInstallUpdatesTask implements UpgradeTask {

  public PostInstallUpdatesTask() {
  }

  public void doTask() throws TaskException {
    //Setting the JALVOLIO_HOME system property to the location of the workdirectory in the PROPERTY table.
    String jalvolioHome = SystemProperties.JALVOLIO_HOME; 
    // Both updates are skipped when the home path is null or empty, which leaves the
    // $JALVOLIO_HOME row and any [@JALVOLIO_HOME] placeholders as they are.
    if(jalvolioHome != null && jalvolioHome.length() > 0) {
      StringBuilder updateJalvolioHomeSql = new StringBuilder("update property set current_value = '").append(jalvolioHome)
                                          .append("' where prop_name = '$JALVOLIO_HOME'");
      JDBCUtil.executeUpdate(updateJalvolioHomeSql.toString());
      
      // Replaces every occurrence of the placeholder; for example, "[@JALVOLIO_HOME]/logs" with
      // home "/opt/rm" becomes "/opt/rm/logs".
      StringBuilder updatePropertiesSql = new StringBuilder("update property set current_value = replace(current_value, '[@JALVOLIO_HOME]', '")
                                          .append(jalvolioHome).append("') where current_value like '%[@JALVOLIO_HOME]%'");
      JDBCUtil.executeUpdate(updatePropertiesSql.toString());
    }
    
    
    //Adding Jalvolio system group entry
    long groupId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
    // This insert runs with no check for an existing group, so running the task twice adds a
    // second System Group row.
    StringBuilder groupSql = new StringBuilder("insert into adf_group(group_id, name, ref, rls_inferred, creation_date, modification_date)");
    groupSql.append(" VALUES (");
    groupSql.append(groupId).append(",");
    groupSql.append("'System Group', ");
    groupSql.append("'System', ");
    groupSql.append("0, ");
    groupSql.append(DatabaseDialect.getDialect().getSysdate()).append(",");
    groupSql.append(DatabaseDialect.getDialect().getSysdate()).append(")");
    
    JDBCUtil.executeInsert(groupSql.toString());
  }

  public String getDescription() {
    return "Performs post install tasks";
  }

}
