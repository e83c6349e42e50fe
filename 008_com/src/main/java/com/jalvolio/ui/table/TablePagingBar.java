/*
 * Builds the paging strip shown with a BaseTable: a row count and options menu on the right, and
 * first, previous, numbered-page, next and last links on the left. Each link calls the matching
 * paging method on the table. refresh() clears the left row and rebuilds it from the table's page
 * size, page count and current page, showing a window of at most _maxPageLinks page numbers around
 * the current page. The constructor builds the four fixed links once, and refresh() re-adds those
 * same instances on every call.
 */
package com.jalvolio.ui.table;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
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

public class TablePagingBar extends Column
  implements BaseTableListener
{
  private static final int TOP_INSET = 5;
  private BaseTable _table;
  private BaseBar _bar;
  private Hyperlink _first;
  private Hyperlink _last;
  private Hyperlink _previous;
  private Hyperlink _next;
  private BaseMenuBar _optionsMenuBar;
  /**
   * Upper limit on how many numbered page links one refresh shows; the window of pages is centred
   * on the current page where possible.
   */
  private int _maxPageLinks = 11;

  /**
   * The four fixed links start hidden and are only made visible by refresh() when there is more
   * than one page. The bar registers itself as a table listener only after the first refresh.
   */
  TablePagingBar(BaseTable table) {
    _table = table;
    _bar = new BaseBar("default");

    setStyleName("default");

    addRowCount();

    _first = new Hyperlink(Message.FIRST, MessageCommon.FIRST_PAGE);
    _first.setInsets(new Insets(0, 5, 0, 0));

    _first.setVisible(false);

    _first.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        _table.firstPage();
      }
    });
    _bar.addLeft(_first);

    _previous = new Hyperlink(Message.PREVIOUS, MessageCommon.PREVIOUS_PAGE);
    _previous.setInsets(new Insets(5, 5, 0, 0));

    _previous.setVisible(false);

    _previous.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        _table.previousPage();
      }
    });
    _bar.addLeft(_previous);

    _next = new Hyperlink(Message.NEXT, MessageCommon.NEXT_PAGE);
    _next.setInsets(new Insets(5, 5, 0, 0));

    _next.setVisible(false);

    _next.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        _table.nextPage();
      }
    });
    _bar.addLeft(_next);

    _last = new Hyperlink(Message.LAST, MessageCommon.LAST_PAGE);
    _last.setInsets(new Insets(5, 5, 0, 0));

    _last.setVisible(false);

    _last.addActionListener(new BaseActionListener() {
      public void actionPerformed(ActionEvent e) {
        _table.lastPage();
      }
    });
    this._bar.addLeft(this._last);

    add(this._bar);
    refresh();

    _table.addListener(this);
  }

  void setMaxPageLinks(int maxPageLinks)
  {
    // Does not rebuild the links; the new limit only takes effect at the next refresh().
    _maxPageLinks = maxPageLinks;
  }

  private void addRowCount() {
    // The row count always sits at index 0 of the right side, so an options menu bar added later
    // goes after it.
    TableRowCount title = new TableRowCount(_table);
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 5, 5, 0));
    title.setLayoutData(rld);
    _bar.addRight(title, 0);
  }

  public void tableChanged(BaseTableEvent e)
  {
  }

  public void refresh()
  {
    int tablePageSize = _table.getPageSize();
    int tablePageCount = _table.getPageCount();

    Row leftRow = _bar.getLeftRow();
    // Clearing first means the early return below leaves the left side empty: no paging links at
    // all for zero or one page.
    leftRow.removeAll();

    //If only one page (or none) don't show anything.
    if ((tablePageSize < 1) || (tablePageCount <= 1)) {
      return;
    }

    int currentPage = _table.getPage();

    // Create links
    int pagesToShow = Math.min(tablePageCount, _maxPageLinks);
    // Page numbers here are zero-based; PageLink adds one for display.
    int beginningPage = 0;
    int endingPage = pagesToShow - 1; //subtract one for zero based

    if (tablePageCount > _maxPageLinks)
    {
      // Centres the window once the current page is past the middle. With 20 pages, limit 11 and
      // current page 15: half is 5, so the window becomes 10..20.
      if (currentPage > pagesToShow / 2)
      {
        beginningPage = currentPage - pagesToShow / 2;
        endingPage = beginningPage + pagesToShow - 1;
      }

      // Clamps a window that runs past the last page and shifts it back to keep its full width. In
      // the example, 10..20 becomes 9..19, the last eleven pages. With current page 3 the window
      // stays 0..10.
      if (endingPage > tablePageCount - 1)
      {
        endingPage = tablePageCount - 1;
        beginningPage = endingPage - pagesToShow + 1;
      }
    }

    leftRow.add(_first);
    leftRow.add(_previous);

    // The "..." markers only show that pages exist beyond the window on that side; no listener is
    // attached to them here.
    if (beginningPage > 0)
    {
      leftRow.add(new Hyperlink(new Message("..."), new Insets(5, 5, 0, 0), false, MessageCommon.MORE_PREVIOUS_PAGES));
    }

    for (int i = beginningPage; i <= endingPage; ++i) {
      final PageLink pageLink = new PageLink(_table, i);

      // The link to the page already shown is disabled, so it cannot trigger a pointless page
      // change.
      if (i == currentPage)
        pageLink.setEnabled(false);
      else {
        pageLink.setEnabled(true);
      }
      leftRow.add(pageLink);
    }

    if (endingPage < tablePageCount - 1)
    {
      leftRow.add(new Hyperlink(new Message("..."), new Insets(5, 5, 0, 0), false, MessageCommon.MORE_NEXT_PAGES));
    }

    leftRow.add(_next);
    leftRow.add(_last);

    _first.setVisible(true);
    _previous.setVisible(true);
    _next.setVisible(true);
    _last.setVisible(true);

    // At least two pages exist here, so the first-page and last-page cases cannot both match.
    if (currentPage == 0)
    {
      _first.setEnabled(false);
      _previous.setEnabled(false);
      _next.setEnabled(true);
      _last.setEnabled(true);
    }
    else if (currentPage == tablePageCount - 1)
    {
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

  public void selectionChanged(BaseTableEvent e)
  {
  }

  public void actionPerformed(BaseTableEvent e)
  {
  }

  public void tableStyleChanged(BaseTableEvent e)
  {
  }

  public void newObjectCreated(Persistent object)
  {
  }

  /**
   * Stores the table's current options menu bar and places it at index 1 on the right side, after
   * the row count.
   */
  public void reloadOptionsMenuBar() {
    _optionsMenuBar = _table.getOptionsMenuBar();
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(0, 4, 0, 0));
    _optionsMenuBar.setLayoutData(rld);
    _bar.addRight(_optionsMenuBar, 1);
  }

  void setOptionsMenuBar(OptionsMenuBar optionsMenuBar) {
    _optionsMenuBar = optionsMenuBar;
  }

  public void removeOptionsMenuBar() {
    // Clearing the right side also removes the row count, so it is rebuilt afterwards; nothing
    // happens if no options menu bar was ever set.
    if ((_bar != null) && (_optionsMenuBar != null)) {
      _bar.removeAllFromRight();
      addRowCount();
    }
  }

  private static class PageLink extends Hyperlink
    implements BaseActionListener
  {
    private BaseTable _table;
    private int _page;

    PageLink(BaseTable table, int page)
    {
      // The label and the tooltip message both show the one-based page number, while _page keeps
      // the zero-based index passed to setPage.
      super(new Message(new StringBuilder().append(page + 1).toString()), MessageCommon.PAGE.args(new Object[]{Integer.valueOf(page + 1)}));

      _table = table;

      _page = page;

      addActionListener(this);

      setInsets(new Insets(5, 5, 0, 0));
    }

    public void actionPerformed(ActionEvent e)
    {
      _table.setPage(_page);
    }
  }
}
