/*
 * Builds a CREATE INDEX statement from entries that are copied unchanged, so they may be
 * expressions rather than plain columns. The statement is run only when SchemaManager reports
 * support for functional indexes; otherwise doTask does nothing. A failure becomes a TaskException
 * unless errors are ignored.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SchemaManager;
import com.jalvolio.util.JDBCUtil;

/**
 * Creates a function based index on columns
 * 
 */
public class CreateFunctionBasedIndexTask implements UpgradeTask {

    private String _indexName;
    private String _tableName;
    private boolean _ignoreErrors;
    private String[] _columnList;   
    
    
    public CreateFunctionBasedIndexTask(String indexName, String tableName,
            boolean ignoreErrors, String... columnList) {
        super();
        this._indexName = indexName;
        this._tableName = tableName;
        this._ignoreErrors = ignoreErrors;
        this._columnList = columnList;
    }

    /**
     * Only create the index if the db supports functional indexes
     */
    public void doTask() throws TaskException {
        if (SchemaManager.getInstance().hasSupportForFunctionalIndexes()) {
            StringBuffer indexDdl = new StringBuffer();
            indexDdl.append("CREATE INDEX " + _indexName + " ON " + _tableName + "(");
            
            // Entries are joined by commas with none after the last. For example, "UPPER(NAME)"
            // and "ID" on table T give "CREATE INDEX idx ON T(UPPER(NAME),ID)". An empty list
            // gives "()".
            for (int i =0; i < _columnList.length; i++) {
                indexDdl.append(_columnList[i]);
                if (i != _columnList.length -1 ) {
                    indexDdl.append(",");
                }
            }
            
            indexDdl.append(")");
            try {
                JDBCUtil.executeUpdate(indexDdl.toString());
            } catch (Throwable t) {
                // With ignoreErrors set, a failed statement leaves no index and no error.
                if (!_ignoreErrors){
                throw new TaskException(t);
        		}
            }
        }
    }

    public String getDescription() {
        return "Creates function based index " + _indexName + " on table " + _tableName;
    }

}
