package com.jalvolio.app.gateway.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.install.seeddata.SeedData;

/**
 * Creates the internal "Master" data source that holds the master records of the gateway, unless
 * it already exists.
 */
public class DataSourceSeedData extends SeedData {

    @Override
    public void synchronize() throws RMException {

        // Insert only when no data source has the master name, so rerunning synchronize adds no
        // duplicate.
        if (JDBCUtil.executeCount("SELECT COUNT(*) FROM DATA_SOURCE WHERE NAME = '" + DataSource.MASTER + "'") == 0) {

            // The sequence is read only when the row will be inserted, so a rerun uses no sequence
            // value.
            long id = SequenceManager.getInstance().getNextSequence("DATA_SOURCE_SEQ");
            // The dialect's sysdate is inserted unquoted, so the database evaluates it.
            String creationDate = DatabaseDialect.getDialect().getSysdate();

            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO DATA_SOURCE (DATA_SOURCE_ID, CREATION_DATE, IS_INTERNAL, NAME, RECORD_STATE) ");
            // The name is quoted as a string literal, while the id and the sysdate expression go
            // in unquoted.
            sql.append("VALUES (").append(id).append(", ").append(creationDate).append(", 1, '").append(DataSource.MASTER).append("', 0)");

            JDBCUtil.executeInsert(sql.toString());
        }
    }
}
