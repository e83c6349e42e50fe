/*
 * Upgrade step that creates an index over a list of column expressions when the schema manager
 * reports support for functional indexes; otherwise it does nothing. Failures either abort the
 * task or are dropped, depending on the ignore flag.
 */
package com.jalvolio.version;

import com.jalvolio.exception.TaskException;
import com.jalvolio.jdbc.SchemaManager;
import com.jalvolio.util.JDBCUtil;

public class CreateFunctionBasedIndexTask implements UpgradeTask {

    private String _indexName;
    private String _tableName;
    private boolean _ignoreErrors;
    private String[] _columnList;

    /**
     * Constructor
     */
    public CreateFunctionBasedIndexTask(String indexName,
                                         String tableName,
                                         boolean ignoreErrors,
                                         String... columnList) {

        _indexName = indexName;
        _tableName = tableName;
        _ignoreErrors = ignoreErrors;
        _columnList = columnList;
    }

    public void doTask() throws TaskException {
        if( SchemaManager.getInstance().hasSupportForFunctionalIndexes() ){

            StringBuffer indexDdl = new StringBuffer();
            // For example, index IX on table T with columns upper(name) and id builds "CREATE
            // INDEX IX ON T(upper(name),id)"; a comma goes between entries but not after the last
            // one.
            indexDdl.append("CREATE INDEX " + _indexName + " ON " + _tableName + "(");

            for(int i = 0; i < _columnList.length; i++){
                indexDdl.append(_columnList[i]);
                if( i != _columnList.length - 1 ){
                    indexDdl.append(",");
                }
            }

            indexDdl.append(")");

            try {
                JDBCUtil.executeUpdate(indexDdl.toString());
            }
            catch (Throwable t) {
                // Any failure, not only SQL errors, is dropped silently when errors are ignored.
                if (!_ignoreErrors) {
                    throw new TaskException(t);
                }
            }
        }
    }

    public String getDescription() {
        return "Creates function based index " + _indexName +  " on table " + _tableName;
    }
}
