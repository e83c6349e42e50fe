package com.jalvolio.app.mdm.datasyncserver.admin;

import com.jalvolio.exception.DownloadException;
import com.jalvolio.file.download.DownloadColumn;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.DownloadRow;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSyncRecord;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;

import java.util.Iterator;
import java.util.List;

public abstract class DsfBaseTable extends BaseTable {

    protected final String entityAttributeName;

    protected DsfBaseTable(BusinessObjectDefinition<?> def, String entityAttributeName) {
        super((BusinessObjectDefinition) def);
        this.entityAttributeName = entityAttributeName;

        super.setQueriesVisible(false);
        super.setQueryActionApplicable(false);
        super.setCustomizeActionApplicable(false);
        super.setEditAllApplicable(false);
    }

    /**
     * Datasync framework does not need optimized downloads.
     * 
     */
    @Override
    public DownloadData getDownloadData(boolean optimized) throws DownloadException {
        // Always uses the non-optimized download whatever the caller asks for, because rows are
        // rewritten below.
        DownloadData dd = super.getDownloadData(false); //get a non-optimized version of download data
        List<DownloadColumn> cols = dd.getHeader();

        // find the indexes for the entityAttributeName
        int idx = -1;
        // All three indexes start at -1 and are fixed at the first matching column; only one index
        // is set per column, which works because each column matches at most one name.
        int entityIdx = idx;
        int entityTypeIdx = idx;
        int entityIdIdx = idx;

        boolean foundEntityIdx = false;
        boolean foundEntityTypeIdx = false;
        boolean foundEntityIdIdx = false;

        for (DownloadColumn col : cols) {
            idx++;

            foundEntityIdx = foundEntityIdx || entityAttributeName.equals(col.getAttribute().getName());
            foundEntityTypeIdx = foundEntityTypeIdx || DataSyncRecord._ENTITY__TYPE.getName().equals(col.getAttribute().getName());
            foundEntityIdIdx = foundEntityIdIdx || DataSyncRecord._ENTITY__ID.getName().equals(col.getAttribute().getName());

            if (entityIdx == -1 && foundEntityIdx) {
                entityIdx = idx;
            } else if (entityTypeIdx == -1 && foundEntityTypeIdx) {
                entityTypeIdx = idx;
            } else if (entityIdIdx == -1 && foundEntityIdIdx) {
                entityIdIdx = idx;
            } else if (foundEntityIdx && foundEntityTypeIdx && foundEntityIdIdx) {
                //short-circuit break of the loop if all data is found before iterating all columns
                break;
            }
        }

        DataSourceSyncHelper dssh = DataSourceSyncHelper.getInstance();
        Iterator<DownloadRow> rows = dd.iterator(false); // get a non-optimized row iterator

        // create a dummy DataSyncRecord that can be used later to fetch values
        //from the download cell and use it to get the value of the entity column
        DataSyncRecord dummyRecord = new DataSyncRecord() {
        };

        while (rows.hasNext()) {
            DownloadRow row = rows.next();
            List<?> values = row.getValues();
            // Throws if the id or type column is absent (index -1) or the cell value is null.
            dummyRecord.setENTITY_ID(values.get(entityIdIdx).toString());
            dummyRecord.setENTITY_TYPE(values.get(entityTypeIdx).toString());

            Persistent record;
            try {
                record = dssh.getEntity(dummyRecord);
                if (record != null) {
                    // Replaces the entity column with the display name; entities that cannot be
                    // found keep their original value.
                    row.setValue(entityIdx, record.toDisplay());
                } 
                //else: default to not changing the download if object cannot be found

            } catch (NoSuchObjectException e) {
                // A missing object only prints a stack trace, so one bad row does not abort the
                // download.
                e.printStackTrace();
            }
        }

        return dd;
    }
}
