/*
 * Editable table of batch upload column definitions, one row per column with its label, usage,
 * attribute name and default value. The attribute-name cell depends on the business object class
 * chosen in the owning BatchUploadDefinitionForm. That form must be attached with
 * setBatchUploadDefinitionForm before rows are added or cells are built, because addRow and the
 * cell provider both read it. In edit mode that cell is an AttributeControl whose attribute tree
 * follows the chosen batch processor's selection mode; in view mode it is a label. A reorder
 * action validates and applies the edits, then opens a popup editor over all rows.
 */
package com.jalvolio.app.admin.batchuploaddefinition;

import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.BatchProcessorManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.PopupCollectionDialog;
import com.jalvolio.ui.misc.ReorderColumnsEditor;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.InternalTable;
import com.jalvolio.ui.table.ObjectTableRow;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;

import java.util.ArrayList;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 *
 * Table of columns, etc. that make up the body of a batch upload.
 *
 */
public class BatchUploadColumnDefinitionTable extends BaseTable {

    /**
     * Owning form that supplies the object class and processor values; stays null until
     * setBatchUploadDefinitionForm is called.
     */
    private BatchUploadDefinitionForm _batchUploadDefinitionForm;


    public BatchUploadColumnDefinitionTable() {
        super(BatchUploadColumnDefinition.DEFINITION);

        addColumn(BatchUploadColumnDefinition.COLUMN_LABEL);
        addColumn(BatchUploadColumnDefinition.COLUMN_USAGE);
        addColumn(BatchUploadColumnDefinition.ATTRIBUTE_NAME);
        addColumn(BatchUploadColumnDefinition.DEFAULT_VALUE);

        // The reorder button is registered as a data action, and its listener delegates to
        // doReorderColumns.
        BaseButton reorderColumns = new BaseButton(Message.REORDER_COLUMNS.append("..."));
        reorderColumns.setIconName("reorder-columns");
        reorderColumns.addActionListener(new BaseActionListener() {
            @Override public void actionPerformed(ActionEvent e) {
                doReorderColumns();
            }
        });
        addDataAction(reorderColumns);

        // The custom provider replaces the default cell only for the attribute-name column.
        setCellProvider(new MyTableCellProvider(this));
    }

    private void doReorderColumns() {
        try {
            // Validation runs first so that a failing control shows its reason and stops the
            // reorder before any values are applied.
            validateControls();
        } catch (ValidationException e) {
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            return;
        }
        // Applying the changes copies the control values into the row objects, so the editor below
        // works on current data.
        applyChanges();

        ArrayList<String> columns = new ArrayList<String>();
        ArrayList<Object> values = new ArrayList<Object>();
        // The editor gets a single heading column, and its values are the objects of every row
        // from 0 to getTotalRowCount() - 1.
        columns.add(MessageAdministration.COLUMN_DEFINITION.getTranslatedText());
        for (int i = 0; i < getTotalRowCount(); i++) {
            values.add(getObject(i));
        }

        ReorderColumnsEditor editor = new ReorderColumnsEditor(columns, values, this);
        // Popup dialog of 500 by 300 that hosts the reorder editor.
        PopupCollectionDialog dialog = new PopupCollectionDialog(Message.REORDER_BATCH_UPLOAD_COLUMNS, 500, 300, editor);
        dialog.setVisible(true);
    }

    /**
     * Ensure that the object class setting has been set.
     */
    public void addRow(TableRow row) {
        // New rows are refused until an object class is chosen, since the attribute-name cell
        // needs that class to build its attribute tree.
        if (_batchUploadDefinitionForm.getControl(BatchUploadDefinition.OBJECT_CLASS_NAME).getValue()==null) {
            new MessageDialog(Message.ERROR, Message.PLEASE_SELECT_THE_BUSINESS_OBJECT_TO_UPLOAD_DATA_FOR, Buttons.OK).setVisible(true);
            return;
        }
        super.addRow(row);
    }

    private static final class MyTableCellProvider extends DefaultTableCellProvider {

        private MyTableCellProvider(BaseTable table) {
            super(table);
        }

        public Component createTableCell(BaseTable table, int row, Attribute attribute) {
            if (attribute == BatchUploadColumnDefinition.ATTRIBUTE_NAME && table.getMode() == TableMode.FORM_EDIT) {
                AttributeControl control = (AttributeControl) ((ObjectTableRow) table.getRow(row)).getControlsByAttribute().get(BatchUploadColumnDefinition.ATTRIBUTE_NAME);

                // Reuses the control cached on the row, so re-rendering keeps the current
                // selection instead of rebuilding the control.
                if (control != null) {
                    return control;
                }
                BatchUploadDefinitionForm batchForm = ((BatchUploadColumnDefinitionTable) table).getBatchUploadDefinitionForm();

                String objClassName = (String) batchForm.getControl(BatchUploadDefinition.OBJECT_CLASS_NAME).getValue();
                
                String processorClassName = batchForm.getBatchDefinitionProcessorControlValue();

                // BATCH_UPLOAD is the default; it is replaced by the processor's mode and restored
                // below when the processor returns null.
                AttributeSelectionMode mode = AttributeSelectionMode.BATCH_UPLOAD;
                try {
                    BatchProcessor processor = BatchProcessorManager.getInstance().getProcessor(processorClassName);
                    mode = processor.getAttributeSelectionMode();
                } catch (RMException e) {
                    new ErrorDialog(e).setVisible(true);
                    // When the processor lookup fails, an error dialog is shown and control, which
                    // is null at this point, is returned as the cell.
                    return control;
                }

                if (mode == null) {
                    mode = AttributeSelectionMode.BATCH_UPLOAD;
                }

                // Builds the attribute tree for the chosen class, with its children produced
                // according to the selection mode.
                control = new AttributeControl(BusinessObjectDefinition.getInstance(objClassName), ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(mode));

                Persistent object = table.getObject(row);
                Object value = object.getValue(attribute);
                if (value != null) {
                    try {
                        // The stored value is an attribute name string, so it is resolved to that
                        // class's Attribute for display; on failure the error is shown and the raw
                        // string is kept.
                        value = BusinessObjectDefinition.getInstance(objClassName).getAttribute(value.toString());
                    } catch (Exception e) {
                        new ErrorDialog(e).setVisible(true);
                    }
                }
                control.setValue(value);

                ((ObjectTableRow) table.getRow(row)).getControlsByAttribute().put(BatchUploadColumnDefinition.ATTRIBUTE_NAME, control);
                return control;
            }
            // In view mode the cell is a label: it shows NONE when no value is stored, otherwise
            // the resolved attribute's text. There is no catch here, so errors from getAttribute
            // propagate.
            if (attribute==BatchUploadColumnDefinition.ATTRIBUTE_NAME && table.getMode()==TableMode.FORM_VIEW) {
                String objClassName = (String) ((BatchUploadColumnDefinitionTable) table).getBatchUploadDefinitionForm().getControl(BatchUploadDefinition.OBJECT_CLASS_NAME).getValue();
                Persistent object = table.getObject(row);
                Object value = object.getValue(attribute);
                Component tableCell = new BaseLabel(Message.NONE);
                if (value!=null) {
                    value = BusinessObjectDefinition.getInstance(objClassName).getAttribute(value.toString());
                    ((BaseLabel) tableCell).setText(new Message(value.toString()));
                }
                ((ObjectTableRow) table.getRow(row)).getControlsByAttribute().put(BatchUploadColumnDefinition.ATTRIBUTE_NAME, tableCell);
                return tableCell;
            }
            // Other columns, and modes other than form edit and form view, use the default cells.
            return super.createTableCell(table, row, attribute);
        }
    }

    public void setBatchUploadDefinitionForm(BatchUploadDefinitionForm batchUploadDefinitionForm) {
        _batchUploadDefinitionForm = batchUploadDefinitionForm;
    }

    public BatchUploadDefinitionForm getBatchUploadDefinitionForm() {
        return _batchUploadDefinitionForm;
    }

    /** {@inheritDoc} */
    @Override
    protected InternalTable rebuildInternalTable() {
        InternalTable internalTable = super.rebuildInternalTable();
        // Every rebuild turns off row selection and rollover on the freshly built internal table.
        internalTable.setSelectionEnabled(false);
        internalTable.setRolloverEnabled(false);
        return internalTable;
    }
}
