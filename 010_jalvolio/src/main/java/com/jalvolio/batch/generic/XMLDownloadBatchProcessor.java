package com.jalvolio.batch.generic;

import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.DownloadException;
import com.jalvolio.exception.RMException;
import com.jalvolio.file.download.DownloadData;
import com.jalvolio.file.download.XMLDownloadData;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.util.StringUtil;

/**
 * A download batch processor that downloads in the XML format for {@link Exportable} {@link com.jalvolio.or.Persistent}s.
 * For such tables it returns a {@link com.jalvolio.file.download.XMLDownloadData}; otherwise
 * it falls back to the generic download.
 */
public class XMLDownloadBatchProcessor extends GenericBatchProcessor {
    /**
     * Gets the downloaded data based on the batch upload definition and the table of information.
     * If the type of object in the table is an {@link Exportable}, then it is output with XML marshalling.
     */
    @Override
    public DownloadData download(BatchUploadDefinition batchDefn, BaseTable table) throws DownloadException {
        // Null for tables not backed by a business object definition, which then take the generic
        // download.
        BusinessObjectDefinition<? extends Persistent> bod = table.getBusinessObjectDefinition();
        // XML output is used only for Exportable types whose first row is an object row; an empty
        // table falls through to the generic download.
        if(	bod != null
                && Exportable.class.isAssignableFrom(bod.getJavaClass())
                && table.getRowCount() > 0
                && table.getRow(0) instanceof ObjectTableRow) {
	
            // Root name is the lower-cased plural of the definition reference.
            XMLDownloadData data = new XMLDownloadData(StringUtil.getPlural(bod.getRef()).toLowerCase());
            // Uses the total row count rather than the row count checked above, so every row is
            // exported, not just those counted by getRowCount.
            int numRows = table.getTotalRowCount();
            for(int i = 0; i < numRows; i++) {
                data.add(table.getObject(i));
            }
            return data;
        }
        return super.download(batchDefn, table);
    }
	
    /**
     * Gets the <code>XML Download Batch Processor</code>.
     */
    @Override
    public Message getName() {
        return MessageAdministration.XML_DOWNLOAD_BATCH_PROCESSOR;
    }

    @Override
    protected void validateCreateOrUpdate(int isCreateOrUpdate) throws RMException {
        // Download-only processor; create-or-update validation is not supported.
        throw new UnsupportedOperationException();
    }
}
