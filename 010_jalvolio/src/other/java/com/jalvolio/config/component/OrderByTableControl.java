/*
 * Edits a report's sort criteria as a table with one editable row per OrderBy, each row holding an
 * attribute drop-down and a direction drop-down. The outer control passes values in and out of the
 * inner MyTable, which rebuilds its rows from a list and reads them back into a new list. Rows
 * take their attribute choices from the EditReportForm, so setForm has to be called before any row
 * is created, whether by setControlValue with a non-empty list or by the add button. Add and
 * remove buttons in the table's action bar change the rows, and selection events switch the remove
 * button on and off.
 */
package com.jalvolio.config.component;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TableControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.report.EditReportForm;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;
import com.jalvolio.ui.table.EditableTableRow;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Allows the user to select sort criteria for a report. Note that the getControlValue() and
 * setControlValue() methods are overridden.
 * <p/>
 *
 */
public class OrderByTableControl extends TableControl {

  OrderByTableControl() {
    super(new MyTable(), null, false);
  }

  //-------------------------------------------------------------------------
  //
  // Overriden Methods
  //
  //-------------------------------------------------------------------------
  @Override
  protected Object getControlValue() {
    // Returns null, not an empty list, when the table has no rows.
    return ((MyTable) getControl()).getOrderBy();
  }

  /**
   * The value is cast to a list of OrderBy; null clears all rows.
   */
  @Override
  protected void setControlValue(Object value) {
    ((MyTable) getControl()).setOrderBy((List<OrderBy>) value);
  }

  //-------------------------------------------------------------------------
  //
  // Non-Overriden Methods
  //
  //-------------------------------------------------------------------------
  public void setForm(EditReportForm form) {
    ((MyTable) getControl()).setForm(form);
  }

  //-------------------------------------------------------------------------
  //
  // Inner Classes
  //
  //-------------------------------------------------------------------------
  private static final class MyTable extends BaseTable implements BaseTableListener {

    /**
     * Supplies the selectable columns and the sub-total settings; null until setForm is called.
     */
    private EditReportForm _form;
    /**
     * Kept as a field so selection changes and removals can enable or disable it.
     */
    private BaseButton _remove;

    private MyTable() {
      setSearchable(false);
      setSelectable(false);
      setRowSelectionColumnVisible(true);
      setQueriesVisible(false);
      setPageSize(0);

      addColumn(Message.ATTRIBUTE);
      addColumn(Message.DIRECTION);

      BaseButton add = new BaseButton(Message.ADD_ATTRIBUTE);
      add.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "add"));
      add.addActionListener(new BaseActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          doAdd();
        }
      });
      addDataAction(add);

      _remove = new BaseButton(MessageReport.REMOVE_ATTRIBUTE);
      _remove.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "remove"));
      _remove.setEnabled(false);
      _remove.addActionListener(new BaseActionListener() {
        @Override
        public void actionPerformed(ActionEvent e) {
          doRemove();
        }
      });
      addDataAction(_remove);

      setActionBarVisible(true);
      // Only one row can be selected at a time, and that row is the one doRemove removes.
      setMultiSelectMode(false);

      // Registers the table as its own listener so that selectionChanged can toggle the remove
      // button.
      addListener(this);
    }

    private void setForm(EditReportForm form) {
      _form = form;
    }

    private void setOrderBy(List<OrderBy> orderBy) {
      // Existing rows are cleared first, so the rows match the given list in its order.
      reset();
      if (orderBy != null) {
        for (OrderBy ob : orderBy) {
          OrderByTableRow row = new OrderByTableRow(this, getRowCount(), _form, ob);
          addRow(row);
        }
      }
    }

    private List<OrderBy> getOrderBy() {
      List<OrderBy> orderBy = new ArrayList<>();

      int numRows = getRowCount();
      if (numRows == 0) {
        return null;
      } else {
        // Rows are read in the order shown, and each OrderBy takes its values from that row's two
        // drop-downs.
        for (int i = 0; i < numRows; i++) {
          OrderByTableRow row = (OrderByTableRow) getRow(i);
          Attribute attribute = (Attribute) row._attribute.getValue();
          SortDirection direction = (SortDirection) row._direction.getValue();
          orderBy.add(new OrderBy(attribute, direction));
        }
        return orderBy;
      }
    }

    private void doAdd() {
      List<Attribute> columns = _form.getNonCrosstabColumns(true);
      // Adding is refused with an error dialog when the form has no non-crosstab columns to sort
      // by.
      if (columns == null || columns.isEmpty()) {
        new MessageDialog(Message.ERROR,
                MessageReport.PLEASE_ADD_COLUMNS_TO_THE_REPORT_BEFORE_TRYING_TO_ADD_SORTING,
                Buttons.OK).setVisible(true);
      } else {
        // Sorting is not allowed together with sub-totals
        List<Attribute> totalBy = _form.getTotalBy();
        // Only a null or empty total-by list lets a new row through, and OrderByTableRow then
        // fills that row with defaults.
        if (totalBy == null || totalBy.isEmpty()) {
          OrderByTableRow row = new OrderByTableRow(this, getRowCount(), _form, null);
          addRow(row);
        } else {
          new MessageDialog(Message.ERROR, MessageReport.
                  SORTING_CRITERIA_IS_NOT_ALLOWED_FOR_REPORTS_WITH_SUB_TOTALS, Buttons.OK).
                  setVisible(true);
        }
      }
    }

    private void doRemove() {
      removeRow(getSelectedRow());
      // The removed row was the selection, so nothing is selected afterwards and the remove button
      // is disabled again.
      _remove.setEnabled(false);
    }

    /**
     * Row actions need no handling here; only selection changes affect this table's state.
     */
    @Override
    public void actionPerformed(BaseTableEvent e) {
    }

    @Override
    public BaseForm doInsert() {
      return super.doInsert();
    }

    @Override
    public void newObjectCreated(Persistent object) {
      /* Ignore */
    }

    @Override
    public void selectionChanged(BaseTableEvent e) {
      // The remove button is enabled exactly while at least one row is selected.
      if (getSelectionCount() == 0) {
        _remove.setEnabled(false);
      } else {
        _remove.setEnabled(true);
      }
    }

    @Override
    public void tableChanged(BaseTableEvent e) {
      // Ignore
    }

    @Override
    public void tableStyleChanged(BaseTableEvent e) {
      // Ignore
    }
  }

  private static final class OrderByTableRow extends EditableTableRow {

    /**
     * Lists only the form's non-crosstab columns that are sortable, with no empty entry.
     */
    private SelectControl _attribute = new SelectControl();
    private SelectControl _direction;

    private OrderByTableRow(BaseTable table, int row, EditReportForm form, OrderBy orderBy) {
      super(table, row);

      _attribute.setDisplayNullOption(false);
      for (Attribute attribute : form.getNonCrosstabColumns(true)) {
        if (attribute.isSortable()) {
          _attribute.addOption(attribute);
        }
      }
      _attribute.setMode(FormMode.EDIT);

      _direction = new SelectControl();
      _direction.setDisplayNullOption(false);
      _direction.addOption(SortDirection.ASCENDING);
      _direction.addOption(SortDirection.DESCENDING);
      _direction.setMode(FormMode.EDIT);

      // A new row defaults to the first sortable attribute and ascending order; a given OrderBy is
      // copied into both drop-downs instead.
      if (orderBy == null) {
        Attribute firstAttribute = (Attribute) _attribute.getOption(0);
        _attribute.setValue(firstAttribute);
        // Values are added attribute first, then direction, matching the order in which the
        // ATTRIBUTE and DIRECTION columns were added to the table.
        addValue(firstAttribute);

        _direction.setValue(SortDirection.ASCENDING);
        addValue(SortDirection.ASCENDING);
      } else {
        Attribute attribute = orderBy.getAttribute();
        _attribute.setValue(attribute);
        addValue(attribute);

        SortDirection direction = orderBy.getDirection();
        _direction.setValue(direction);
        addValue(direction);
      }
    }

    @Override
    protected Component createControl(Attribute attribute) {
      // The column named attribute, compared case-insensitively, gets the attribute drop-down;
      // every other column gets the direction drop-down.
      if (attribute.getName().equalsIgnoreCase("attribute")) {
        return _attribute;
      } else {
        return _direction;
      }
    }
  }
}
