/*
 * Checkbox for one row's selection. It starts checked if the table already has that row selected,
 * and each click asks the table to add or remove just that single row.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.event.ActionEvent;

public class RowSelectionCell extends BaseCheckBox implements BaseActionListener
{
	private BaseTable _table;
	private int _row;
	
	RowSelectionCell(BaseTable table, int row, EvenOdd evenOdd)
	{
		_table = table;
		_row = row;
		if (table.isSelected(row))
		{
			setSelected(true);
		}
		addActionListener(this);

        // Parity comes from the caller rather than from the row number; any other value, such as
        // null, throws RMRuntimeException.
        if (evenOdd == EvenOdd.EVEN){
            setStyleName("tces");
        }else if (evenOdd == EvenOdd.ODD) {
            setStyleName("tcos");
        }else{
            throw new RMRuntimeException();
        }
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		if (isSelected())
		{
			// If the table refuses the change, the checkbox is set back so it keeps matching the
			// table's selection.
			if (!_table.addSelectionInterval(_row, _row)){
				setSelected(false);
			}
		}
		else
		{
			if (!_table.removeSelectionInterval(_row, _row)){
				setSelected(true);
			}
		}
	}

	public int getRow(){
		return _row;
	}
}
