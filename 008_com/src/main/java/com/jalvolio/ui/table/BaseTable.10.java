package com.jalvolio.ui.table;

import com.jalvolio.config.Configurable;
import com.jalvolio.currency.MultiCurrencyAware;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.service.ServiceRequestContext;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormCloseHandler;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ViewModeListener;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.event.TableModelEvent;
import nextapp.echo2.app.event.TableModelListener;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

public abstract class BaseTable extends Column implements StyleSheetListener, MultiCurrencyAware, ViewModeListener, Configurable {
    static private final Logger s_log;

    protected BaseTableModel _model;

    private boolean _addNewRowsToTable = true;

    private ArrayList<Serializable> _lastIdentifiersDeleted;
    private ArrayList<Persistent> _lastObjectsDeleted;

    private ArrayList<Persistent> _pendingInserts = null;
    private ArrayList<Persistent> _pendingUpdates = null;
    private ArrayList<Persistent> _pendingDeletes = null;

    private final static class MyTableModelListener implements TableModelListener {
        private final BaseTable _table;
        private boolean _ignoreTableChanged = false;

        private MyTableModelListener (BaseTable table) {
            _table = table;
        }
        /**
         * Keeps the pending insert, update and delete lists in step with model events while the
         * table is in one of the form modes; in other modes only the event is passed on.
         */
        public void tableChanged(TableModelEvent e) {
            if (_ignoreTableChanged) {
                return;
            }
            
            // event types: 1 delete, 2 insert, 3 update, 4 structure changed
            int type = 3;
            switch (e.getType()) {
            case 1:
                type = 1;
                rowsDeleted();
                break;
                
            case 2:
                type = 2;
                rowsInserted(e);
                break;

            case 3:
                type = 3;
                rowsUpdated(e);
                break;
                
            case 4:
                type = 4;
                break;
                
            // Any event type outside 1 to 4 is rejected rather than forwarded.
            default:
                throw new RMRuntimeException();    
            }
            
            // Delete events go through fireRowsDeleted so listeners also receive the identifiers
            // and objects recorded by the most recent form delete; for other events they may be
            // null.
            if (e.getType() == 1) {
                _table.fireRowsDeleted(e.getFirstRow(), e.getLastRow(), _table._lastIdentifiersDeleted, _table._lastObjectsDeleted);
            } else {
                _table.fireTableChanged(type, e.getFirstRow(), e.getLastRow());
            }
        }

        private void rowsDeleted() {
            switch (_table.getMode()) {
            case FORM_VIEW:
            case FORM_INSERT_DELETE:
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
                if (_table._lastObjectsDeleted != null) {
                    for (Persistent object : _table._lastObjectsDeleted) {
                        // An object inserted and then deleted before saving cancels out: it leaves
                        // the pending inserts and is never queued as a delete.
                        if (_table._pendingInserts != null && _table._pendingInserts.contains(object)) {
                            _table._pendingInserts.remove(object);
                        } else {
                            if (_table._pendingDeletes == null) {
                                _table._pendingDeletes = new ArrayList<Persistent>();
                            }
                            if (!_table._pendingDeletes.contains(object)) {
                                _table._pendingDeletes.add(object);    
                            }
                        }
                    }
                }
                break;
            }
        }

        private void rowsUpdated(TableModelEvent e) {
            switch (_table.getMode()) {
            case FORM_VIEW:
            case FORM_INSERT_DELETE:
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
                // A first row of -1 marks a whole-table update, after which rows already queued
                // for deletion are stripped from the reloaded model so they stay hidden.
                if (e.getFirstRow() == -1) {
                    if (_table._pendingDeletes != null) {
                        // Removing rows here fires delete events back into this listener; the flag
                        // suppresses them so the pending lists are not altered while they are
                        // iterated.
                        _ignoreTableChanged = true;
                        try {
                            for (Persistent object : _table._pendingDeletes) {
                                removeObjectFromModel(object);
                            }
                        } finally {
                            _ignoreTableChanged = false;
                        }
                    }
                    
                } else {
                    Collection<Persistent> objects = _table.getObjects(e.getFirstRow(), e.getLastRow());
                    for (Persistent object : objects) {
                        // Unsaved objects are skipped because they are already held in the pending
                        // inserts and will be written as new records.
                        if (!object.isSaved()) {
                            continue;
                        }
                        if (_table._pendingUpdates == null) {
                            _table._pendingUpdates = new ArrayList<Persistent>();
                        }
                        if (!_table._pendingUpdates.contains(object)) {
                            _table._pendingUpdates.add(object);
                        }
                    }            
                }
                break;
            }
        }

        private void rowsInserted(TableModelEvent e) {
            switch (_table.getMode()) {
            case FORM_VIEW:
            case FORM_INSERT_DELETE:
            case FORM_ADD_REMOVE:
            case FORM_EDIT:
                if (_table._pendingInserts == null) {
                    _table._pendingInserts = new ArrayList<Persistent>();
                }
                
                _table._pendingInserts.addAll(_table.getObjects(e.getFirstRow(), e.getLastRow()));
                break;
            }
        }

        /**
         * Scans the live model and removes every row whose object equals the given one; duplicates
         * of the same object are all removed.
         */
        private void removeObjectFromModel(Persistent object) {
            int numRows = _table._model.getRowCount();
            for (int i = 0; i < numRows; ++i) {
                TableRow row = _table._model.getRow(i);
                if (row instanceof ObjectTableRow) {
                    Persistent anObject = ((ObjectTableRow)row).getObject();
                    if (anObject.equals(object)) {
                        _table._model.removeRow(i);
                        // After removeRow the later rows shift up by one, so the bound shrinks and
                        // the index steps back to re-examine the row that moved into slot i.
                        --numRows;
                        --i;                     
                    }
                }
            }
        }
    }
    
    /**
     * Listener used to close forms and refresh rows in the parent window.
     */
    static private class PopupFormListener implements FormCloseHandler, Serializable {
        private final BaseTable _table;
        private final FormDialog _dialog;
        private final int _row;
        private boolean _added = false;
        
        private PopupFormListener(BaseTable table, FormDialog dialog, int row) {
            _table = table;
            _dialog = dialog;
            _row = row;
        }
        
        public void closeFormAfterCancel(BaseForm form) {
            _dialog.close();
            if (_table.isRegistered()) {
                if (_table.shouldRefreshTableOnFormClose()) {
                    _table.refresh();
                } else {
                    BusinessObjectDefinition bod = _table.getBusinessObjectDefinition();
                    
                    // Without a current query, a new row (negative index) or an unsaved object
                    // there is nothing to re-check against the query, so only an existing row is
                    // redrawn.
                    if (_table.getCurrentQuery() == null || _row < 0 || !_table.getObject(_row).isSaved()) {
                        if (_row >= 0) {
                            _table.refreshRow(_row);
                        }                        
                    } else {
                        processRow(bod);
                    }
                }
            }
        }
        
        @Transactional(
                propagation = Propagation.REQUIRED,
                rollbackFor  = Throwable.class 
        )
        public void closeFormAfterSave(BaseForm form) {
            _dialog.close();
            if (Mode.isUnitTest() || _table.isRegistered() || ServiceRequestContext.isServiceRequest()) {
                if (_table.shouldRefreshTableOnFormClose()) {
                    s_log.info("closeFormAfterSave : Defect 65510 : Task is updated from Task Form. Refresh the table from Tasks Folder....");
                    _table.refresh();
                    return;
                } else {
                    BusinessObjectDefinition bod = _table.getBusinessObjectDefinition();
                    
                    if (_table.getCurrentQuery() == null || _row < 0 || !_table.getObject(_row).isSaved()) {
                        if (_row >= 0) {
                            _table.refreshRow(_row);
                        } else if (_table._addNewRowsToTable && !_added) {
                            Persistent objectToAdd = _dialog.getForm().getObject();
                            // When the table supports unsaved records, an object already shown on
                            // the current page is not added a second time.
                            if (objectToAdd != null && 
                                    (!_table.supportsAddingUnsavedRecords() ||
                                            !_table.containsOnCurrentPage(objectToAdd))) {
                                _table.addObject(objectToAdd);
                                _added = true;
                            }
                        }                        
                    } else {
                        processRow(bod);
                    }                    
                }
            }
            // A negative row means the form created a new object, so listeners are told about the
            // creation whether or not the table was updated.
            if (_row < 0) {
                _table.fireNewObjectCreated(_dialog.getForm().getObject());
            }
            _table.fireRelatedDataChanged();
        }

        /**
         * Re-runs the current filter narrowed to this row's key: if the edited object no longer
         * matches, its row is dropped, otherwise it is redrawn.
         */
        private void processRow(BusinessObjectDefinition<? extends Persistent> bod) {
            Expression pkExpression = createPkExpression();
            if (pkExpression != null) {
                // Without a where clause every object matches, so redrawing the row is enough.
                if (_table.getCurrentQuery().getWhere() != null) {
                    // an IN query refreshes the whole table
                    if (_table.getCurrentQuery().getWhere().getOperator() == Operator.IN) {
                        _table.refresh();
                    } else if (_table.shouldRefreshTableOnFormClose()) {
                        _table.refresh();
                    } else {
                        ObjectQuery query = new ObjectQuery(bod).where(_table.getCurrentQuery().getWhere().and(pkExpression));
                        // Carries over the logical-delete setting so the check matches the same
                        // rows the table currently shows.
                        query.setShowLogicalDeletes(_table.getCurrentQuery().getShowLogicalDeletes());
                        ObjectList list = query.execute();
                        int size = list.size();
                        // No match means the saved changes moved the object out of the current
                        // filter.
                        if (size == 0) {
                            _table.removeRow(_row);
                        } else {
                            _table.refreshRow(_row);
                        }
                    }
                } else if (_row >= 0) {
                    _table.refreshRow(_row);
                }
            } else if (_row >= 0) {
                _table.refreshRow(_row);
            }
        }

        public void closeFormAfterDelete(BaseForm form) {
            _dialog.close();
            // Fresh lists are built for each delete so fireRowsDeleted reports only this object;
            // an unsaved object contributes no identifier.
            _table._lastIdentifiersDeleted = new ArrayList<Serializable>();
            _table._lastObjectsDeleted = new ArrayList<Persistent>();
            _table._lastObjectsDeleted.add(form.getObject());
            if (form.getObject().isSaved()) {
                _table._lastIdentifiersDeleted.add(form.getObject().getPrimaryKey());    
            }
            
            if (_table.isRegistered()) {
                int rowCount = _table.getRowCount();
                // The selection is cleared before the row is removed; rows are removed only for an
                // existing row and when the table allows removal after a form delete.
                if (_row >= 0 && _table.shouldRemoveRowsAfterDeleteOnForm()) {
                    _table.removeSelectionInterval(rowCount - 1, rowCount);
                    _table.removeRow(_row);
                }
            }
            _table.fireRelatedDataChanged();
        }
        
        /**
         * Returns null when the definition has no key attribute, and the callers then fall back to
         * redrawing the row.
         */
        private Expression createPkExpression() {
            try {
                Attribute att = _table.getBusinessObjectDefinition().getKeyAttribute();
                Object value = _table.getObject(_row).getValue(att);
                Expression pkExpression = new Expression(att, Operator.EQUAL_TO, value);
                return pkExpression;
            } catch (UnsupportedOperationException e) {
                // key attribute is not defined
            }
            return null;
        }
    }

    /**
     * Listener used to close a creation form and select the new object in the list.
     */
    static private class PopupListCreationFormListener implements FormCloseHandler, Serializable {
        private final BaseTable _table;
        private final FormDialog _dialog;
        
        private PopupListCreationFormListener(BaseTable table, FormDialog dialog) {
            _table = table;
            _dialog = dialog;
        }
        
        public void closeFormAfterCancel(BaseForm form) {
            _dialog.close();
        }
        
        /**
         * After a creation the table is reset so the new object becomes the only row, which is
         * then selected and reported as an action on row 0.
         */
        public void closeFormAfterSave(BaseForm form) {
            _dialog.close();
            if (Mode.isUnitTest() || _table.isRegistered()) {
                _table.reset();
                _table.addObject(_dialog.getForm().getObject());
                _table.selectRow(0);
                _table.fireActionPerformed(0);
            }
        }
        
        public void closeFormAfterDelete(BaseForm form) {
            _dialog.close();
        }
    }
}
