/*
 * Shows, as a related tab of one batch upload, the business objects whose BATCH_UPLOAD_OBJECT rows
 * belong to that upload and have one of the given statuses. createTable picks the table, using a
 * group table for the AdfGroup definition, and can strip its data actions. createRelatedContent
 * then turns off download, search and sorting. getQuery builds a raw SQL query and a matching
 * count query for paging, and filters out logically deleted rows when the definition has a
 * recordState attribute. setShowDataActions only has an effect if it is called before the table is
 * created.
 */
package com.jalvolio.app.admin.batchupload;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

import java.util.List;

import nextapp.echo2.app.Component;

/**
 * Related Table Tab Implementation for Batch Upload objects associated with
 * a Batch Upload
 */

public class BatchUploadObjectsTab extends RelatedTableTab {
    private static final Logger s_logger = Logger.getLogger(BatchUploadObjectsTab.class
            .getName());

    private BatchUpload _batchUpload;

    /**
     * The status values are written as quoted SQL literals in getQuery, so an empty list produces
     * the text "STATUS IN ()".
     */
    private List<String> _statusList;

    /**
     * Read only in createTable; the default of true keeps the table's data actions.
     */
    private boolean _showDataActions = true;
    
    /**
     * Default constructor for the tab
     * @param bod - Business object definition for which the table is being created
     * @param batchUpload - Batch upload instance associated with this tab.
     * @param statusList - A list of Strings representing the status of instances
     *                     to be shown in the table of this tab.
     */
    public BatchUploadObjectsTab(BusinessObjectDefinition<? extends Persistent> bod,
            BatchUpload batchUpload, List<String> statusList, Message label) {
        super(bod, label);
        _batchUpload = batchUpload;
        _statusList = statusList;
        this.setStateful(false);
    }
    
    /**
     * Flag to indicate whether data actions are to be displayed
     * 
     * @param showDataActions
     */
    public void setShowDataActions( boolean showDataActions ){
        _showDataActions = showDataActions;
    }

    /** (non-Javadoc)
     * @see com.jalvolio.ui.form.RelatedTableTab#createRelatedContent(com.jalvolio.or.Persistent)
     */
    protected Component createRelatedContent(Persistent object) {
    	BaseTable table = (BaseTable)super.createRelatedContent(object);
        
        table.getDownloadTableToExcelAction().setVisible(false);
        table.getDownloadTableToPDFAction().setVisible(false);
        table.setDownloadActionApplicable(false);
        table.setSearchable(false);
        table.setSearchVisible(false);
        table.setSortable(false);
        
        return table;
    }

    /**
     * @see com.jalvolio.ui.form.BaseTab#createTable(com.jalvolio.or.Persistent)
     */
    protected BaseTable createTable(Persistent object) {
        BaseTable table;
        if( getBusinessObjectDefinition() != null 
                && getBusinessObjectDefinition() == AdfGroup.DEFINITION ) {
            table = ComponentFactory.getInstance().createGroupTable(Group.GroupType.GROUP);
        } else {
            table = super.createTable(object);
        }

        if (!_showDataActions) {
            table.removeAllDataActions();
        }

        return table;
    }

    /**
     * @see com.jalvolio.ui.form.BaseTab#getQuery(com.jalvolio.or.Persistent)
     */
    protected ObjectQuery<? extends Persistent> getQuery(Persistent object) {
        // Joins the statuses into a quoted, comma-separated list; for example, ["error",
        // "created"] becomes 'error', 'created'.
        StringBuffer status = new StringBuffer();
        for (String s : _statusList) {
            if (status.length() > 0) {
                status.append(", ");
            }
            status.append("'");
            status.append(s);
            status.append("'");
        }

        ObjectQuery<? extends Persistent> query = getBusinessObjectDefinition()
                .select();

        boolean recordStateExists = false;
        // The recordState probe runs only when logical deletes are hidden; getAttribute throwing
        // RMRuntimeException is how the code learns the attribute is absent.
        if ( !getBusinessObjectDefinition().isShowLogicalDeletes()) {
            try{
                // only if recordState attribute exists add restriction conditions
                getBusinessObjectDefinition().getAttribute( "recordState" );
                recordStateExists = true;
            } catch( RMRuntimeException e ){
                recordStateExists = false;
            }
        }
        String table = getBusinessObjectDefinition().getTableMapping();
        String pkColumn = getBusinessObjectDefinition().getKeyAttribute()
                .getMapping();
        // The lowercased table name serves as the alias in the braced placeholders of the select.
        String alias = table.toLowerCase();
        
        // create query
        String sql =  "SELECT {" + alias + ".*} FROM "
                + table + " {" + alias + "} WHERE "
                + pkColumn + " IN (SELECT OBJ_ID FROM BATCH_UPLOAD_OBJECT WHERE BATCH_UPLOAD_ID = "
                + _batchUpload.getId() + " AND STATUS IN (" + status + "))";

        // Also create count query for paging support
        String countSql =  "SELECT COUNT(*) FROM BATCH_UPLOAD_OBJECT batchUploadObject,"
                + table + "  businessObjectTable WHERE batchUploadObject.BATCH_UPLOAD_ID = "
                + _batchUpload.getId() + " AND batchUploadObject.OBJ_ID = businessObjectTable."
                + pkColumn
                + " AND batchUploadObject.STATUS IN (" + status + ")";

        // exclude logically deleted records
        if (!getBusinessObjectDefinition().isShowLogicalDeletes() && recordStateExists ) {
            String recordState = getBusinessObjectDefinition().getAttribute(
                    "recordState").getMapping();
            // The recordState = 0 condition is appended to both queries, keeping the count
            // consistent with the rows returned.
            sql = sql + " AND " + recordState + " = 0";
            countSql = countSql + " AND + businessObjectTable." + recordState + " = 0";
        }
        s_logger.debug("related tab sql: " + sql);
        query.setSQL(sql);
        query.setCountSQL(countSql);

        return query;
    }

}
