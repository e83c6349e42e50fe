package com.jalvolio.app.admin.batchupload;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadObject;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableHeaderCell;

import nextapp.echo2.app.Component;

/**
 * Table of the objects processed by a batch upload.
 */
public class BatchUploadObjectTable extends BaseTable {
    
    /**
     * Default <code>BaseTable</code> implementation for the BatchUploadObjects table.
     * The data in this table does not allow data insert/delete.
     */
    public BatchUploadObjectTable(){
        // The status column is added with the extra true flag; error message and object id follow.
        super(BatchUploadObject.DEFINITION);
        
        addColumn(BatchUploadObject.STATUS,true);
        addColumn(BatchUploadObject.ERROR_MESSAGE);
        addColumn(BatchUploadObject.OBJECT_ID);
        
        // disable data actions
        getInsertDataAction().setVisible(false);
        // Rows are produced by the upload itself, so inserting or deleting them here is not
        // offered.
        getDeleteDataAction().setVisible(false);
        
        // Set custom cell provider
        setCellProvider(new MyTableCellProvider(this));
    }

    /**
     * @see com.jalvolio.ui.table.BaseTable#isDrillable(com.jalvolio.metadata.Attribute)
     */
    protected boolean isDrillable(Attribute attribute) {
        // Only the object id column drills to the uploaded business object; other columns keep the
        // default behaviour.
        if( attribute == BatchUploadObject.OBJECT_ID ){
            return true;
        }
        return super.isDrillable(attribute);
    }

    /**
     * Drill to the object form associated with the current <code>BatchUploadObject</code> object.
     * @see com.jalvolio.ui.table.BaseTable#doDrill(int, com.jalvolio.metadata.Attribute)
     */
    public void doDrill(int row, Attribute attribute) {
        if( attribute == BatchUploadObject.OBJECT_ID ){
            BatchUploadObject batchUploadObject = (BatchUploadObject) getObject( row);
            String objId = batchUploadObject.getObjectId();
            try {
                // The target type comes from the upload definition, so the same table works for
                // any kind of uploaded object.
                String classname = batchUploadObject.getBatchUpload().getUploadDefinition().getObjectClassName();
    
                BusinessObjectDefinition<? extends Persistent> _bod = BusinessObjectDefinition.getInstance( classname );

                // The stored object id is looked up in the definition's class; a persistence
                // failure shows an error dialog and no form opens.
                Persistent persistent = _bod.findByKey( objId );

                // drill to the object in the table
                BaseForm baseForm = Application.getInstance().drillTo(_bod, persistent.getIdentifier()).getForm();
                
                // add listener
                baseForm.addListener(new BatchUploadListener(batchUploadObject.getId(),this));
            } catch (PersistenceException e) {
                new ErrorDialog(e).setVisible(true);
                return;
            }

        } else {
            super.doDrill(row,attribute);
        }
    }
    
    /**
     * Custom cell provider for this <code>BaseTable</code> instance.
     */
    private class MyTableCellProvider extends DefaultTableCellProvider {
        
        /** Default constructor of the cell provider.
         * @param table
         */
        private MyTableCellProvider( BaseTable table ){
            super(table);
        }

        /**@see com.jalvolio.ui.table.cell.DefaultTableCellProvider#createHeaderCell(com.jalvolio.ui.table.BaseTable, com.jalvolio.metadata.Attribute)
         */
        public Component createHeaderCell(BaseTable table, Attribute attribute) {
           Component headerCell = super.createHeaderCell(table, attribute);
           
           if( attribute == BatchUploadObject.OBJECT_ID ){
               try {
                // The header label comes from the first row's upload definition; with no rows, or
                // on any error, the default header is kept.
                BatchUploadObject object = (BatchUploadObject) table.getObject(0);
                if( object != null ) {
                    // add dynamic label
                    headerCell = new TableHeaderCell(table, attribute, object.getBatchUpload().getUploadDefinition().getObjectSimpleName());
                }
               }
               catch( Exception e ){
                   // do nothing
               }
           }
           
           return headerCell;
        }
    }
}
