/*
 * Lists suppliers for search and selection. When a caller supplier is set, searches keep to the
 * caller's data source and drop the caller's descendants, and can also drop its duplicates. The
 * table reads the data source and record-state rules out of its row-level-security expression.
 * These feed the data-source search control, the defaults for new records and isRecordStateActive.
 * Deleting asks for a custom confirmation before the base delete prompt runs.
 */
package com.jalvolio.app.mdm.supplier;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;

public class SupplierTable extends BaseTable {
    private static final Logger s_log = Logger.getLogger(SupplierTable.class.getName());
    private Supplier _callerSupplier = null;
    private DataSource _callerSupplierDataSource = null;
    private boolean _showCallerDuplicates = true;
   
    public SupplierTable() {
        super(Supplier.DEFINITION);
        addColumn(Supplier.ID);
        addColumn(Supplier.COMPANY_NAME, true);
        addColumn(Supplier.LEGAL_NAME);
        addColumn(Supplier.STATUS, false);
        addColumn(Supplier.DATA_SOURCE, false);
        addColumn(Supplier.VSM_ID);
        addColumn(Supplier.DUPLICATE_OF);
        addColumn(Supplier.legalAddress().street1());
        addColumn(Supplier.legalAddress().city());
        addColumn(Supplier.legalAddress().state(), false);
        addColumn(Supplier.legalAddress().country().countryCode(), Address.COUNTRY.getColumnLabel(), false);
        addColumn(Supplier.legalAddress().postalCode());
        addColumn(Supplier.legalAddress().country().region(), false);
        addColumn(Supplier.LINKING_STATUS, false);
        
        // Suppliers without a data source are displayed as manually entered.
        setNullText(Supplier.DATA_SOURCE, MessageVSM.MANUALLY_ENTERED);
        setPreserveSelectionsAcrossPages(true);
        setSelectAllRowsThreshold(500);
    }
       
    public void setCallerSupplier(Supplier supplier) {
        _callerSupplier = supplier;
    }
    
    public void setCallerSuppplierDataSource(DataSource source) {
     _callerSupplierDataSource = source;
    }
    
    public void showCallerDuplicates(boolean showCallerDuplicates) {
        _showCallerDuplicates = showCallerDuplicates;
    }
    
    @Override
    public <E extends Persistent> void search(ObjectQuery<E> query) {
        // The manual-entry filter is applied before the caller filter, and both are combined with
        // AND.
        query = modifyForManuallyEntered(query);
        if(_callerSupplier != null) {
         query = query.and(Supplier.DATA_SOURCE.isEqualTo(_callerSupplierDataSource));
        }
        // Logically deleted rows are shown here if row-level security allows it or the query is
        // the discontinued one.
        if(getRowLevelSecurity() != null && getRowLevelSecurity().getShowLogicalDeletes()) {
          query.setShowLogicalDeletes(true);
        }
        if(MessageVSM.DISCONTINUED.equals(query.getName())) {
            query.setShowLogicalDeletes(true);
        }
        
        search(query, false);

        // add handling for removing of children from the table
        if (_callerSupplier != null) {
          // Rows are scanned from the end down to the count of rows already kept, and matches are
          // removed. The row count is then read again, and the scan repeats until it no longer
          // exceeds the kept count. For example, with 5 rows where rows 4 and 1 match, one pass
          // removes both and keeps 3, so n becomes 3 and the loop stops.
          int n = getRowCount();
          int checkedCount = 0;
          while (n > 0 && n > checkedCount) {
            int lastCheckedCount = checkedCount;
            for (int i = n - 1; i >= lastCheckedCount; i--) {
              Supplier sup = (Supplier)getObject(i);
              boolean isChild = sup.isDescendant(_callerSupplier);
              boolean isDuplicate = false;
              // Duplicates are checked in both directions, but only when caller duplicates are
              // hidden.
              if (!_showCallerDuplicates) {
                if(sup.getDuplicateOf() != null) {
                    isDuplicate = sup.getDuplicateOf().equals(_callerSupplier);
                }
                if(!isDuplicate && _callerSupplier.getDuplicateOf() != null) {
                    isDuplicate = _callerSupplier.getDuplicateOf().equals(sup);
                }
              }
              if (isChild || isDuplicate) {
                removeRow(i);
              } else {
                checkedCount++;
              }
            }
            n = getRowCount();
          }
        }
        
        // This check runs after the search.
        if(MessageVSM.MASTER_DATA.equals(query.getName())) {
            removeInsertAction();
        }
    }

    /**
     * A null value with a selected index above 0 means an explicit null option, such as manually
     * entered, was chosen rather than no selection at index 0. In that case the query is limited
     * to suppliers with no data source.
     */
    private ObjectQuery modifyForManuallyEntered(ObjectQuery query) {
        BaseTableColumn col = getColumn(Supplier.DATA_SOURCE);
        if(col != null) {
            // For the data source column, createSearchControl always returns a SelectControl or a
            // subclass of it.
            SelectControl dataSourceSearchCtrl = (SelectControl)col.getSearchControl();
            if(dataSourceSearchCtrl != null) {
                Object val = dataSourceSearchCtrl.getValue();
                BaseSelectField sel = (BaseSelectField)dataSourceSearchCtrl.getControl();
                int idx = sel.getSelectedIndex();
                if (val == null && idx > 0) {
                    query = query.and(Supplier.DATA_SOURCE.isNull());
                }
            }
        }
        return query;
    }
    
    @Override
    public FormControl createSearchControl(Attribute attribute) {
        FormControl result = null;
        if (attribute.getName().equals(Supplier.DATA_SOURCE.getName())) {
          DataSource ds = null;
          // The caller's data source wins over the one taken from row-level security. A known
          // source becomes a single fixed option with no null choice. Otherwise the full view-mode
          // control is used, with its value set to null.
          if(_callerSupplier != null) {
           ds = _callerSupplier.getDataSource();
          } else {
           ds = getDataSource();
          }
          if(ds != null) {
              SelectControl sel = new SelectControl();
              sel.addOption(ds);
              sel.setDisplayNullOption(false);
              result = sel;
          } else {
              result = new SupplierDataSourceSelectControl(FormMode.VIEW);
            result.setValue(ds);
          }
        }
        else {
            result = getCellProvider().createSearchControl(this, attribute);
        }
        return result;
    }

    @Override
    protected BaseForm createDefaultForm(Persistent object) {
        DataSource dataSource = getDataSource();
        // New records get the row-level-security data source only when it is internal.
        if (dataSource != null && dataSource.isIsInternal()) {
            Supplier supplier = (Supplier)object;
            supplier.setDataSource((com.jalvolio.model.mdm.DataSource)dataSource);
        }
        return super.createDefaultForm(object);
    }

    public DataSource getDataSource() {
          if (getRowLevelSecurity() != null) {
              return getDataSource(getRowLevelSecurity().getWhere());
          }
          return null;
      }

      /**
       * AND and OR nodes are searched depth-first, left before right, and the first data source
       * found is returned. A leaf counts only if it compares the data source or its id. For
       * example, "RECORD_STATE = 0 AND DATA_SOURCE = 7" finds nothing on the left and loads source
       * 7 on the right.
       */
      private DataSource getDataSource(Expression where) {
          if (where == null) {
              return null;
          }
          if ((where.getOperator() == Operator.AND) || (where.getOperator() == Operator.OR)) {
              DataSource ds = getDataSource((Expression)where.getLeft());
              if (ds != null) {
                  return ds;
              }
              ds = getDataSource((Expression)where.getRight());
              if (ds != null) {
                  return ds;
              }
              return null;
          }

          Object left = where.getLeft();
          if (left.equals(Supplier.RECORD_STATE)) {
              int recordState = (Integer)where.getRight();
              if (where.getOperator().equals(Operator.EQUAL_TO)) {
                  if (recordState != 0) {
                      return null;
                  }
              }
              else {
                  if (recordState == 0) {
                      return null;
                  }
              }
          }

          if (left.equals(Supplier.dataSource().id()) || left.equals(Supplier.DATA_SOURCE)) {
              long dsId = -1;
              // The right side may be a DataSource object or a Long id. Anything else leaves -1,
              // and no lookup is made.
              if (where.getRight() instanceof DataSource) {
                  dsId = (((DataSource)where.getRight()).getId());
              }
              else if (where.getRight() instanceof Long) {
                  dsId = (Long)where.getRight();
              }

              if (dsId != -1) {
                  try {
                    return DataSource.findByKey(dsId);
                  }
                  catch (NoSuchObjectException e) {
                      // A key that no longer exists is logged and treated as no data source.
                      s_log.error(e);
                  }
              }
          }
          return null;
      }

      /**
       * Without row-level security, records count as active, meaning state 0.
       */
      public boolean isRecordStateActive() {
          if (getRowLevelSecurity() != null) {
              return checkRecordState(getRowLevelSecurity().getWhere(), 0);
          }
          return true;
      }

      /**
       * AND needs both sides to allow the state and OR needs either. Leaves that do not test
       * RECORD_STATE allow it. For example, "RECORD_STATE != 0" gives false for state 0, and
       * "RECORD_STATE = 0 OR RECORD_STATE = 1" gives true.
       */
      private boolean checkRecordState(Expression where, Integer recordState) {
          if (where == null) {
              return true;
          }
          if (where.getOperator() == Operator.AND) {
              return checkRecordState((Expression)where.getLeft(), recordState)
                && checkRecordState((Expression)where.getRight(), recordState);
          }
          else if (where.getOperator() == Operator.OR) {
              return checkRecordState((Expression)where.getLeft(), recordState)
                || checkRecordState((Expression)where.getRight(), recordState);
          }

          Object left = where.getLeft();
          if (left.equals(Supplier.RECORD_STATE)) {
              int recordStateValue = (Integer)where.getRight();
              if (where.getOperator().equals(Operator.EQUAL_TO)) {
                  if (!recordState.equals(recordStateValue)) {
                      return false;
                  }
              }
              else {
                  if (recordState.equals(recordStateValue)) {
                      return false;
                  }
              }
          }
          return true;
      }
      
      // Editing several suppliers at once is not offered.
      public boolean isEditAllApplicable() {
       return false;
      }
      
      @Override
      public void setSearchMode() {
       // Insert is removed before the base class enters search mode and is not restored by this
       // method.
       removeInsertAction();
       super.setSearchMode();
      }
      
      @Override
      public void doPromptDelete() {
       Message boName = getBusinessObjectName();
       MessageDialog dialog = new MessageDialog(Message.DELETE_OBJECT.args(boName),
         MessageVSM.ALL_USERS_AND_CONTACTS_WILL_BE_DELETED_CONFIRM, Buttons.YES_NO);
       dialog.addListener(new DeleteDialogListener(SupplierTable.this));
       dialog.setVisible(true);
      }
      
      private class DeleteDialogListener implements DialogListener {
       private SupplierTable table;
       public DeleteDialogListener(SupplierTable baseTable) {
        table = baseTable;
       }
       @Override
       public void dialogClosed(BaseDialog d) {
        // Only a dialog closed without cancelling goes on to the base delete prompt.
        if (!d.isCanceled()) {
         table.doSupplierPromptDelete();
        }
       }
      }
      
      void doSupplierPromptDelete(){
       // Lets the listener reach the base-class prompt without calling this class's override,
       // which would open the confirmation dialog again.
       super.doPromptDelete();
      }
}
