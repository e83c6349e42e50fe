package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseLabel;

/**
 * Represents a table title that can be added to a table.
 * 
 */
public class TableTitle extends BaseLabel {
	
	TableTitle(Message text) {
		super(text);
		
		// No line wrap keeps the title on one line.
		setLineWrap(false);
		setStyleName("default");
	}

}
