/*
 * Registers the default, Jaro and Levenshtein supplier matching algorithms as rows of the
 * IMPLEMENTATION table using plain SQL. synchronize calls initMatchingAlgorithm once per class,
 * each time with a localized description built from the supplier definition's name. A row is
 * inserted only when no row with the same fully qualified class name exists, so repeated runs add
 * nothing.
 */
package com.jalvolio.app.gateway.seeddata;

import com.jalvolio.app.mdm.matching.MatchingAlgorithm;
import com.jalvolio.app.mdm.supplier.DefaultSupplierMatchingAlgorithm;
import com.jalvolio.app.mdm.supplier.JaroSupplierMatchingAlgorithm;
import com.jalvolio.app.mdm.supplier.LevenshteinSupplierMatchingAlgorithm;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.install.seeddata.SeedData;

public class VSMSeedData extends SeedData {
    
    @Override
    public void synchronize() throws RMException {
        
        initMatchingAlgorithm(DefaultSupplierMatchingAlgorithm.class, MessageVSM.DEFAULT_SUPPLIER_MATCHING_ALGORITHM.args(Supplier.DEFINITION.getName()));
        initMatchingAlgorithm(JaroSupplierMatchingAlgorithm.class, MessageVSM.JARO_SUPPLIER_MATCHING_ALGORITHM.args(Supplier.DEFINITION.getName()));
        initMatchingAlgorithm(LevenshteinSupplierMatchingAlgorithm.class, MessageVSM.LEVENSHTEIN_SUPPLIER_MATCHING_ALGORITHM.args(Supplier.DEFINITION.getName()));
        
    }
    
    /**
     * Each new row takes its id from the IMPLEMENTATION_SEQ sequence and records MatchingAlgorithm
     * as the implemented interface. It uses the simple class name as NAME, such as
     * "JaroSupplierMatchingAlgorithm", and sets RECORD_STATE to 0.
     */
    @SuppressWarnings("unused")
	private void initMatchingAlgorithm(Class c, Message description) {
        
        if (JDBCUtil.executeCount("SELECT COUNT(*) FROM IMPLEMENTATION WHERE CLASS_NAME = '" + c.getName() + "'") == 0) {
            
            long id = SequenceManager.getInstance().getNextSequence("IMPLEMENTATION_SEQ");
            // The dialect's current-date expression goes into the SQL unquoted, so the database
            // evaluates it when the insert runs.
            String creationDate = DatabaseDialect.getDialect().getSysdate();
            
            // Localized descriptions may contain apostrophes; double them for the SQL literal
            String escapedDescription = String.valueOf(description).replace("'", "''");
            
            StringBuilder sql = new StringBuilder();
            sql.append("INSERT INTO IMPLEMENTATION (IMPLEMENTATION_ID, CLASS_NAME, CREATION_DATE, DESCRIPTION, IMPLEMENTS, NAME, RECORD_STATE) ");
            sql.append("VALUES (").append(id).append(", ").append("'").append(c.getName()).append("', ").append(creationDate).append(", '").append(escapedDescription).append("', ").append("'").append(MatchingAlgorithm.class.getName()).append("', ").append("'").append(c.getSimpleName()).append("', ").append("0)");
            
            JDBCUtil.executeInsert(sql.toString());
            
        }
                
    }
    
}
