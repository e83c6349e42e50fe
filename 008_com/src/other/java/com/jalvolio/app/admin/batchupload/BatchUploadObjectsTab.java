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

public class BatchUploadObjectsTab extends RelatedTableTab {

    /**
     * logger
     */
    private static final Logger s_logger = Logger.getLogger(BatchUploadObjectsTab.class.getName());

    /**
     * holds the current batch upload
     */
    private BatchUpload _batchUpload;

    /**
     * holds the status list
     */
    private List<String> _statusList;

    /**
     * holds showDataActions
     */
    private boolean _showDataActions = true;

    /**
     * Constructor. Create a tab with the given label showing the objects of the
     * given batch upload that have one of the given statuses.
     * 
     * @param bod the business object definition of the object being tracked
     * @param batchUpload the batchUpload record
     * @param statusList the status of objects requested
     * @param label the message for the title of the tab
     */
    public BatchUploadObjectsTab(BusinessObjectDefinition<? extends Persistent> bod, final BatchUpload batchUpload, final List<String> statusList, final Message label) {
        super(bod, label);
        _batchUpload = batchUpload;
        _statusList = statusList;
        // A non-stateful tab rebuilds its content instead of keeping it, so the rows follow the
        // current object statuses.
        setStateful(false);
    }

    /**
     * used to set showDataActions
     *
     * @param showDataActions a boolean indicating whether to show data actions
     */
    public void setShowDataActions(final boolean showDataActions) {
        _showDataActions = showDataActions;
    }

    /**
     * @see com.jalvolio.ui.form.RelatedTableTab#createRelatedContent(com.jalvolio.or.Persistent)
     */
    @Override
    protected Component createRelatedContent(Persistent object) {
        BaseTable table = (BaseTable) super.createRelatedContent(object);
        // Downloading, searching and sorting are turned off because the rows come from the custom
        // SQL in getQuery rather than from a regular attribute query.
        table.getDownloadTableToExcelAction().setVisible(false);
        table.getDownloadTableToPDFAction().setVisible(false);
        table.setDownloadActionApplicable(false);
        table.setSearchable(false);
        table.setSearchVisible(false);
        table.setSortable(false);
        return table;
    }

    /**
     * @see com.jalvolio.ui.form.RelatedTableTab#createTable(com.jalvolio.or.Persistent)
     */
    @Override
    protected BaseTable createTable(Persistent object) {
        BaseTable table;

        // Group definitions use the group table from the component factory instead of the default
        // related table.
        if ((this.getBusinessObjectDefinition() != null) && (this.getBusinessObjectDefinition() == AdfGroup.DEFINITION)) {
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
     * @see com.jalvolio.ui.form.RelatedTableTab#getQuery(com.jalvolio.or.Persistent)
     */
    @Override
    protected ObjectQuery<? extends Persistent> getQuery(Persistent object) {
        /*
         * Generate the inclause list from the _statusList string list. We need
         * a string of the form "'val1', 'val2'...'valN'" where val1 - valN are
         * the status values we want to include
         */
        StringBuffer status = new StringBuffer();
        // Builds the IN list by quoting each status, so ["error", "updated"] becomes "'error',
        // 'updated'". The values are placed in the SQL text as they are, and an empty list gives
        // "IN ()".
        for (String s : _statusList) {
            if (status.length() > 0) {
                status.append(", ");
            }
            status.append("'");
            status.append(s);
            status.append("'");
        }

        ObjectQuery<? extends Persistent> query = getBusinessObjectDefinition().select();

        // Exclude logically deleted records unless the BOD shows them and it has a recordState attribute
        boolean recordStateExists = false;
        // getAttribute throws RMRuntimeException when the definition has no such attribute, so the
        // catch is how a missing recordState is detected.
        if (!this.getBusinessObjectDefinition().isShowLogicalDeletes()) {
            try {
                this.getBusinessObjectDefinition().getAttribute("recordState");
                recordStateExists = true;
            } catch (RMRuntimeException r) {
                recordStateExists = false;
            }
        }

        /*
         * The following parts in the sql statement must be formed from the
         * configured value in the BOD definition
         */
        String table = getBusinessObjectDefinition().getTableMapping();
        String pkColumn = getBusinessObjectDefinition().getKeyAttribute().getMapping();
        // The lower-cased table name is used as the alias in the {alias.*} placeholders of the
        // query.
        String alias = table.toLowerCase();

        /*
         * select the objects of this batch upload whose batch upload object
         * has one of the requested statuses
         */
        String sql = "SELECT {" + alias + ".*} FROM " + table + " {" + alias + "} WHERE " + pkColumn + " IN (SELECT OBJ_ID FROM BATCH_UPLOAD_OBJECT WHERE BATCH_UPLOAD_ID = " + _batchUpload.getId() + " AND STATUS IN (" + status + "))";
        /*
         * the matching count query
         */
        String countSql = "SELECT COUNT(*) FROM BATCH_UPLOAD_OBJECT batchUploadObject," + table + "  businessObjectTable WHERE batchUploadObject.BATCH_UPLOAD_ID = " + _batchUpload.getId() + " AND batchUploadObject.OBJ_ID = businessObjectTable." + pkColumn + " AND batchUploadObject.STATUS IN (" + status + ")";

        // Rows whose recordState is non-zero are left out only when the definition hides logical
        // deletes and has a recordState attribute.
        if (!this.getBusinessObjectDefinition().isShowLogicalDeletes() && recordStateExists) {
            String recordState = this.getBusinessObjectDefinition().getAttribute("recordState").getMapping();

            sql += " AND " + recordState + " = 0";
            countSql += " AND + businessObjectTable." + recordState + " = 0";

        }
        s_logger.debug("related tab sql: " + sql);
        query.setSQL(sql);
        query.setCountSQL(countSql);
        return query;

    }
}
