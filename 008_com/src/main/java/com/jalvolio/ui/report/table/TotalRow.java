package com.jalvolio.ui.report.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.ObjectTableRow;

import java.util.List;

/**
 * A subtotal row of a report table: the object holding the sums of the rows above it, and the
 * description of what was totalled (e.g. "Total for Books").
 */
public class TotalRow extends ObjectTableRow<Persistent>
{
	private Message _totalDescription;

	/**
	 * attributes are read from totalObject the same way a data row reads its object; the
	 * description is held only by this row.
	 */
	public TotalRow(BaseTable table, List<Attribute> attributes, Persistent totalObject, Message totalDescription)
	{
		super(table, attributes, totalObject);
		_totalDescription = totalDescription;
	}

	public Message getTotalDescription()
	{
		return _totalDescription;
	}
}
