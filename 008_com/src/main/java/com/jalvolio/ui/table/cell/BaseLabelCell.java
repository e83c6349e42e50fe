package com.jalvolio.ui.table.cell;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;

/**
 * A label shown as a table cell, in the table's data font.
 */
public class BaseLabelCell extends BaseLabel
{
	/**
	 * Both constructors set the same font, so message and plain text cells look alike.
	 */
	public BaseLabelCell(Message text)
	{
		super(text);
		setFont(BaseFont.TABLE_DATA);
	}

	public BaseLabelCell(String text)
	{
		super(text);
		setFont(BaseFont.TABLE_DATA);
	}
}
