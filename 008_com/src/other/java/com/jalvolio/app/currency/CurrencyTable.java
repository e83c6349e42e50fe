/*
 * Shows currencies as table rows with code, name, symbol and record state columns, with the name
 * column flagged true when added. A nested cell provider draws the record state as a coloured
 * Active or Inactive label instead of the raw number.
 */
package com.jalvolio.app.currency;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Currency;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.TableCell;

import nextapp.echo2.app.Component;

/**
 * Table for the {@link Currency} {@link RMBusinessObject}.
 * 
 */
public class CurrencyTable extends BaseTable {

	public CurrencyTable() {
		super(Currency.DEFINITION);

		addColumn(Currency.CURRENCY_CODE);
		addColumn(Currency.CURRENCY_NAME, true);
		addColumn(Currency.SYMBOL);
		addColumn(Currency.RECORD_STATE);
		
		setCellProvider(new MyTableCellProvider(this));
		
		getDeleteDataAction().setVisible(false);
	}

	private static final class MyTableCellProvider extends DefaultTableCellProvider {
		private MyTableCellProvider(BaseTable table) {
			super(table);
		}

		@Override
		public Component createTableCell(BaseTable table, int row, Attribute attribute) {
			// Only record state gets custom cells: 0.0 gives a green Active label, 1.0 a red
			// Inactive one, and any other value, or null, throws a runtime exception.
			if(attribute == Currency.RECORD_STATE){
				Double recordState = (Double) table.getValueAt(row, attribute);
				if(recordState != null){
					if(recordState.doubleValue() == 0.0){
						TableCell tableCell = new TableCell(Message.ACTIVE, row,table.getAlignment(attribute), true);
						tableCell.setForeground(BaseColor.DARK_GREEN);
						return tableCell;
					}else if(recordState.doubleValue() == 1.0){
						TableCell tableCell = new TableCell(Message.INACTIVE, row,table.getAlignment(attribute), true);
						tableCell.setForeground(BaseColor.DEFAULT_RED);
						return tableCell;
					}else{
						throw new RMRuntimeException("Illegal RECORD_STATE found in CURRENCY table : "+recordState);
					}
				}
				// Reached only when the state is null, so this message always ends in null.
				throw new RMRuntimeException("RECORD_STATE in CURRENCY table can not be null :"+recordState);
			}
			// Every other column uses the default cell.
			return super.createTableCell(table, row, attribute);
		}
	}

	@Override
	public void refreshRow(int row) {
		super.refreshRow(row);
		// After the base class refreshes the row, the whole table is refreshed too.
		refresh();
	}
}
