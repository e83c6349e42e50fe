/*
 * Lists AdfConfigurationVersion records by id, creator, creation date and comments, with the
 * insert action, queries and search hidden. Deleting walks each selection interval. For each
 * selected version it removes the backed-up property rows with direct SQL, then deletes the
 * version object. It commits once and refreshes.
 */
package com.jalvolio.app.admin.system;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.model.metadata.AdfConfigurationVersion;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.JDBCUtil;

import java.util.Iterator;

@SuppressWarnings("serial")
public class ConfigurationVersionTable extends BaseTable {

    public ConfigurationVersionTable(){
        super(AdfConfigurationVersion.DEFINITION);
        addColumn(AdfConfigurationVersion.ID);
        addColumn(AdfConfigurationVersion.CREATED_BY);
        addColumn(AdfConfigurationVersion.CREATION_DATE);
        addColumn(AdfConfigurationVersion.COMMENTS);

        getInsertDataAction().setVisible(false);
        setQueriesVisible(false);
        setSearchable(false);
    }

    @Override
    public void doDelete() throws ValidationException, PersistenceException {
        Iterator<?> iterator = getSelectionIntervals().iterator();
        while (iterator.hasNext()){
            TableRowInterval interval = (TableRowInterval)iterator.next();
            int minSelectedRow = interval.getFirstRow();
            int maxSelectedRow = interval.getLastRow();
            for (int i = minSelectedRow; i <= maxSelectedRow; i++){
                // An interval's bounds do not guarantee that every row inside it is selected, so
                // each row is checked.
                if (isSelected(i)){
                    AdfConfigurationVersion version = (AdfConfigurationVersion)getObject(i);

                    //  remove the backed-up properties of this version directly
                    //  in the database before the version itself is deleted
                    JDBCUtil.executeUpdate("delete from adf_configured_property_bak where configuration_version_id = " + version.getId());

                    version.delete();
                }
            }
        }
        // The commit comes only after every selected version is handled, and an exception from any
        // delete leaves before it.
        PersistenceService.getInstance().commit();
        refresh();
    }

}
