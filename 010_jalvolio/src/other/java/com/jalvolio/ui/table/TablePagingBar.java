/*
 * Builds the paging strip shown with a table: a row-count label on the right and, on the left,
 * first, previous, numbered page, next and last links that call the table's paging methods. The
 * four fixed links are created once in the constructor, and refresh rebuilds the left row each
 * time, re-adding those same links around a fresh window of numbered links. The table listener
 * callbacks here are all empty, so the links change only when refresh is called. The options menu
 * bar sits on the right at index 1, after the row count at index 0.
 */
package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.misc.BaseBar;
import com.jalvolio.ui.misc.Hyperlink;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Class that represents the paging bar portion of a table that displays the
 * record count, navigation hyperlinks, etc.
 * 
 */
public class TablePagingBar extends Column implements BaseTableListener {

	private static final int TOP_INSET = 5;

	private BaseTable			_table;
	private BaseBar _bar;
	
	private Hyperlink			_first;
	private Hyperlink			_last;
	private Hyperlink			_previous;
	private Hyperlink			_next;

	private BaseMenuBar			_optionsMenuBar;
	
	/**
	 * Upper bound on how many numbered page links refresh shows at once; setMaxPageLinks changes
	 * it, taking effect on the next refresh.
	 */
	private int					_maxPageLinks	= 11;

	TablePagingBar(BaseTable table) {
		_table = table;
		
		_bar = new BaseBar("default");
		
		setStyleName("default");
		
		// The row-count label registers itself with the table and updates its own text, so refresh
		// never touches the right side.
		addRowCount();
		
		_first = new Hyperlink(Message.FIRST);
		_first.setInsets(new Insets(0, TOP_INSET, 0, 0));
		// Each fixed link starts hidden; refresh makes them visible only when the table has more
		// than one page, and otherwise leaves them out of the cleared left row.
		_first.setVisible(false);
		_first.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				_table.firstPage();
			}
		});
		_bar.addLeft(_first);
		
		_previous = new Hyperlink(Message.PREVIOUS);
		_previous.setInsets(new Insets(TOP_INSET, TOP_INSET, 0, 0));
		_previous.setVisible(false);
		_previous.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				_table.previousPage();
			}
		});
		_bar.addLeft(_previous);
		
		_next = new Hyperlink(Message.NEXT);
		_next.setInsets(new Insets(TOP_INSET, TOP_INSET, 0, 0));
		_next.setVisible(false);
		_next.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				_table.nextPage();
			}
		});
		_bar.addLeft(_next);
		
		_last = new Hyperlink(Message.LAST);
		_last.setInsets(new Insets(TOP_INSET, TOP_INSET, 0, 0));
		_last.setVisible(false);
		_last.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				_table.lastPage();
			}
		});
		_bar.addLeft(_last);
		
		add(_bar);
		
		refresh();
		
		_table.addListener(this);
	}
	
	void setMaxPageLinks(int maxPageLinks) {
		_maxPageLinks = maxPageLinks;
	}

	/**
	 * A new label is created on every call, which lets removeOptionsMenuBar rebuild the right side
	 * after clearing it.
	 */
	private void addRowCount() {
		TableRowCount title = new TableRowCount(_table);
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(TOP_INSET, TOP_INSET, TOP_INSET, 0));
		title.setLayoutData(rld);
		_bar.addRight(title, 0);
	}
	
	public void tableChanged(BaseTableEvent e) {
	}

	/**
	 * Refreshes the component to reflect the state of the table.
	 */
	public void refresh() {
		int tablePageSize = _table.getPageSize();
		int tablePageCount = _table.getPageCount();
		
		Row leftRow = _bar.getLeftRow();
		// Clearing first means that a page size below 1 or a single page leaves no navigation
		// links at all.
		leftRow.removeAll();
		
		if (tablePageSize < 1 || tablePageCount <= 1) {
			return;
		}
		
		int currentPage = _table.getPage();

		// build the "pageLinks" mechanism
		int pagesToShow = Math.min(tablePageCount, _maxPageLinks);
		int beginningPage = 0;
		int endingPage = pagesToShow - 1;
		
		// Centring example with 20 pages, at most 11 links and current page 15: 11 / 2 = 5, so
		// pages 10 to 20, then clamped to 9 to 19. Only the left ellipsis appears. With current
		// page 3, pages 0 to 10 stay and only the right ellipsis appears.
		if (tablePageCount > _maxPageLinks) {
			// we've met the offset threshold; adjust the beginning and ending pages
			// to set our current page in the middle of the shown offsets.
			if (currentPage > pagesToShow / 2) {
				beginningPage = currentPage - pagesToShow / 2;
				endingPage = beginningPage + pagesToShow - 1;
			}

			// ensure that we don't run off the end of the table.
			if (endingPage > tablePageCount - 1) {
				endingPage = tablePageCount - 1;
				beginningPage = endingPage - pagesToShow + 1;
			}
		}

		// The same link objects are re-added on each refresh, so their listeners are attached only
		// once.
		leftRow.add(_first);
		leftRow.add(_previous);
		
		// the ellipsis to the left marks pages hidden before the beginning page
		if (beginningPage > 0){
			leftRow.add(new Hyperlink(new Message("..."), new Insets(TOP_INSET, TOP_INSET, 0, 0), false));
		}
		for (int i=beginningPage; i<=endingPage; i++) {
			PageLink pageLink = new PageLink(_table,i);
			
			if (i == currentPage) {
				// The current page's link is disabled, so it marks the position and cannot be
				// clicked.
				pageLink.setEnabled(false);
			}
			else {
				pageLink.setEnabled(true);
			}
			
			leftRow.add(pageLink);
		}
		
		// the ellipsis to the right marks pages hidden after the ending page
		if (endingPage < tablePageCount - 1){
			leftRow.add(new Hyperlink(new Message("..."), new Insets(TOP_INSET, TOP_INSET, 0, 0), false));
		}
		
		leftRow.add(_next);
		leftRow.add(_last);

		// set to visible
		_first.setVisible(true);
		_previous.setVisible(true);
		_next.setVisible(true);
		_last.setVisible(true);
		
		// disable appropriate links
		if (currentPage == 0) {
			_first.setEnabled(false);
			_previous.setEnabled(false);
			_next.setEnabled(true);
			_last.setEnabled(true);
		} else if (currentPage == tablePageCount - 1){
			_first.setEnabled(true);
			_previous.setEnabled(true);
			_next.setEnabled(false);
			_last.setEnabled(false);
		}
		else {
			_first.setEnabled(true);
			_previous.setEnabled(true);
			_next.setEnabled(true);
			_last.setEnabled(true);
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

	/**
	 * Reloads the options menu bar from the table.
	 */
	public void reloadOptionsMenuBar() {
		_optionsMenuBar = _table.getOptionsMenuBar();
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(0, TOP_INSET - 1, 0, 0));
		_optionsMenuBar.setLayoutData(rld);
		// Index 1 places the options menu after the row-count label at index 0.
		_bar.addRight(_optionsMenuBar, 1);
	}

	/**
	 * Sets this bar's options menu bar.
	 */
	void setOptionsMenuBar(OptionsMenuBar optionsMenuBar) {
		_optionsMenuBar = optionsMenuBar;
	}
	
	public void removeOptionsMenuBar() {
		if (_bar != null && _optionsMenuBar != null) {
			// Clearing the right side also drops the row-count label, so addRowCount puts a new
			// one back.
			_bar.removeAllFromRight();
			addRowCount();
		}
	}

	/**
	 * Numbered link holding a zero-based page index and labelled with index + 1; clicking it asks
	 * the table to show that page.
	 */
	private static class PageLink extends Hyperlink implements BaseActionListener {

		private BaseTable	_table;
		private int			_page;

		PageLink(BaseTable table, int page) {
			super(new Message(""+(page+1)));

			_table = table;
			_page = page;
			
			addActionListener(this);
			
			setInsets(new Insets(TOP_INSET, TOP_INSET, 0, 0));
		}
		
		public void actionPerformed(ActionEvent e) {
			_table.setPage(_page);
		}
	}
}
