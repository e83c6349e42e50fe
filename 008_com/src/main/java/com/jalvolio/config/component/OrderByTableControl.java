/*
 * Edits a report's sort order as a table in which each row picks an attribute and a direction. The
 * outer control reads and writes List<OrderBy> values through the inner MyTable. MyTable rebuilds
 * its rows from a list, collects the rows back into a list, and offers add and remove actions.
 * Rows take their attribute choices from the report form, so setForm must be called before
 * setControlValue or the add action is used.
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
import com.jalvolio.ui.form.control.SelectOption;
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

public class OrderByTableControl extends TableControl {

	/**
	 * Wraps a fresh MyTable; getControlValue and setControlValue cast the wrapped control back to
	 * MyTable, so it has to stay one.
	 */
	OrderByTableControl() {
		super(new MyTable(), null, false);
	}
	
	protected Object getControlValue() {
		return ((MyTable)getControl()).getOrderBy();
	}
	
	protected void setControlValue(Object value) {
		((MyTable)getControl()).setOrderBy((List<OrderBy>)value);
	}
	
	public void setForm(EditReportForm form) {
		((MyTable)getControl()).setForm(form);
	}
	
	static final class MyTable extends BaseTable implements BaseTableListener  {
		
		private EditReportForm _form;
		private BaseButton _remove;

		private MyTable() {
			setSearchable(false);
			setSelectable(false);
			// Rows are chosen through a selection column, and single-select mode is set below, so
			// the remove action acts on the one chosen row.
			setRowSelectionColumnVisible(true);
			setQueriesVisible(false);
			setPageSize(0);
			// Column order matters: each row adds its attribute value before its direction value
			// to line up with these two columns.
			addColumn(Message.ATTRIBUTE);
			addColumn(Message.DIRECTION);
			
			BaseButton add = new BaseButton(Message.ADD_ATTRIBUTE);				
			add.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "add"));
			add.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doAdd();
				}
			});
			addDataAction(add);
			
			_remove = new BaseButton(MessageReport.REMOVE_ATTRIBUTE);
			_remove.setIcon(BaseImage.getImage(ResourcePath.IMAGE_REPORT, "remove"));
			_remove.setEnabled(false);
			_remove.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doRemove();
				}
			});
			addDataAction(_remove);
			
			setActionBarVisible(true);
			setMultiSelectMode(false);
			
			addListener(this);
			
		}
		
		private void setForm(EditReportForm form) {
			_form = form;
		}
		
		private void setOrderBy(List<OrderBy> orderBy) {
			// Existing rows are cleared first, and a null list leaves the table empty. Each new
			// row takes the current row count as its index, so rows are appended in list order.
			reset();
			if (orderBy!=null) {
				for (OrderBy ob : orderBy) {
					OrderByTableRow row = new OrderByTableRow(this, getRowCount(), _form, ob);
					addRow(row);
				}
			}
		}
		
		private List<OrderBy> getOrderBy() {
			List<OrderBy> orderBy = new ArrayList<OrderBy>();
			int numRows = getRowCount();
			// An empty table reads back as null, not as an empty list. Values come from each row's
			// select controls, so choices edited in the table are picked up.
			if (numRows == 0) {
				return null;
			}
			for (int i=0; i<numRows; i++) {
				OrderByTableRow row = (OrderByTableRow) getRow(i);
				Attribute attribute = (Attribute) row._attribute.getValue();
				SortDirection direction = (SortDirection) row._direction.getValue();
				orderBy.add(new OrderBy(attribute, direction));
			}
			return orderBy;
		}
		
		final void doAdd() {
			
			List<Attribute> columns = _form.getNonCrosstabColumns(true);
			// Adding is refused with an error dialog when the report has no non-crosstab columns
			// or already has subtotal attributes; otherwise a defaulted row is appended.
			if (columns==null || columns.isEmpty()) {
				new MessageDialog(Message.ERROR,  MessageReport.PLEASE_ADD_COLUMNS_TO_THE_REPORT_BEFORE_TRYING_TO_ADD_SORTING, Buttons.OK).setVisible(true);
			} else {
				List<Attribute> totalBy = _form.getTotalBy();
				if (totalBy == null || totalBy.isEmpty()) {
					OrderByTableRow row = new OrderByTableRow(this, getRowCount(), _form, null);
					addRow(row);
				} else {
					new MessageDialog(Message.ERROR,  MessageReport.SORTING_CRITERIA_IS_NOT_ALLOWED_FOR_REPORTS_WITH_SUB_TOTALS, Buttons.OK).setVisible(true);
				}
			}
			
		}
		
		final void doRemove() {
			
			removeRow(getSelectedRow());
			// The button stays disabled after a removal until selectionChanged sees a selection
			// again.
			_remove.setEnabled(false);
			
		}
			
		public BaseForm doInsert() {
			return super.doInsert();
		}					

		public void actionPerformed(BaseTableEvent e) {
		}

		public void newObjectCreated(Persistent object) {
		}

		public void selectionChanged(BaseTableEvent e) {
			if (getSelectionCount()==0) {
				_remove.setEnabled(false);
			} else {
				_remove.setEnabled(true);
			}
		}

		public void tableChanged(BaseTableEvent e) {
		}

		public void tableStyleChanged(BaseTableEvent e) {
		}
		
	}
	
	private static final class OrderByTableRow
		extends EditableTableRow {

		private SelectControl _attribute;
		private SelectControl _direction;

		private OrderByTableRow(BaseTable table, int row, EditReportForm form, OrderBy orderBy) {
			
			super(table, row);
			
			_attribute = new SelectControl(Message.ATTRIBUTE);
			_attribute.setDisplayNullOption(false);
			// Only sortable columns among the report's non-crosstab columns become attribute
			// options, each labelled with its column label.
			for (Attribute attribute : form.getNonCrosstabColumns(true)) {
				if (attribute.isSortable()) {
					_attribute.addOption(attribute, attribute.getColumnLabel());
				}
			}
			_attribute.setMode(FormMode.EDIT);
			
			_direction = new SelectControl(Message.DIRECTION);
			_direction.setDisplayNullOption(false);
			_direction.addOption(SortDirection.ASCENDING);
			_direction.addOption(SortDirection.DESCENDING);
			_direction.setMode(FormMode.EDIT);
			
			// A new row defaults to the first attribute option and to ascending. The option may be
			// either a SelectOption wrapping the attribute or the attribute itself, so both shapes
			// are unwrapped.
			if (orderBy==null) {
				Attribute firstAttribute = null;
				Object option = _attribute.getOption(0);
				if (option instanceof SelectOption) {
					firstAttribute = (Attribute) ((SelectOption)option).getCode();
				} else {
					firstAttribute = (Attribute) option;
				}
				_attribute.setValue(firstAttribute);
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
		
		protected Component createControl (Attribute attribute) {
			// Cells are matched by column attribute name: "attribute", in any case, gets the
			// attribute selector, and every other column gets the direction selector.
			if (attribute.getName().equalsIgnoreCase("attribute")) {
				return _attribute;
			} else 
			return _direction;
		}
		
	}

}
