package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.util.StringUtil;

/**
 * Represents the label that describes the total row count for the table.
 * 
 */
class TableRowCount extends BaseLabel implements BaseTableListener {

	private BaseTable _table;
	private String _baseTitle;
	
	TableRowCount(BaseTable table) {
		this(table, null);
	}

	TableRowCount(BaseTable table, String baseTitle) {
		// Starts blank, then gets its text at once from the direct tableChanged call.
		super(Message.BLANK);

		_table = table;
		_baseTitle = baseTitle;
		
		setFont(BaseFont.LABEL_BOLD);
		setLineWrap(false);

		// perform initial update of text
		tableChanged(new BaseTableEvent(table));
		
		table.addListener(this);
	}

	/**
	 * Updates the text of this title.
	 * 
	 * @param e
	 *            the table event, not used
	 */
	public void tableChanged(BaseTableEvent e) {
		// Page is 0-based; e.g. page size 25, page 2 and 25 rows give rows 51 - 75.
		int pageSize = _table.getPageSize();
		int page = _table.getPage();

		// add 1 to match values displayed in page links, which begin with 1		
		int firstRowOnPage = pageSize * page + 1;
		// Uses the rows actually loaded, so a short last page ends at the true last row.
		int lastRowOnPage = firstRowOnPage + _table.getRowCount() - 1;
		int totalRowCount = _table.getTotalRowCount();

		StringBuffer title = new StringBuffer();
		if (_baseTitle != null) {
			title.append(_baseTitle);
			title.append(" [");
		}
		
		if (_table.getRowCount() == 0) {
			// With a base title, gives e.g. "Title [<no records message>]".
			title.append(Message.NO_RECORDS_FOUND);
			if (_baseTitle != null) {
				title.append("]");
			}
			setText(new Message(title.toString()));
		} else {
			// maintains proper formatting for translations
			title.append("{0}");
			title.append(" - ");
			title.append("{1}");
			title.append(" of ");
			title.append("{2}");
			if (_baseTitle != null) {
				title.append("]");
			}

			setText(new Message(title.toString(), StringUtil.formatNumber(firstRowOnPage),
					StringUtil.formatNumber(lastRowOnPage), StringUtil.formatNumber(totalRowCount)));
		}
	}

	public void actionPerformed(BaseTableEvent e) {
	}

	public void selectionChanged(BaseTableEvent e) {
	}

	public void tableStyleChanged(BaseTableEvent e) {
	}

	public void newObjectCreated(Persistent object) {
	}

}
