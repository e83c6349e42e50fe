package com.jalvolio.ui.table;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.pdf.DownloadTableToPDFAction;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.DownloadTableToCSVAction;
import com.jalvolio.ui.action.DownloadTableToExcelAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.action.RefreshTableAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.misc.BaseBar;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.table.cell.TableHeaderCell;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ClassUtil;

import java.util.ArrayList;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Composite component displayed at top of each table that contains buttons
 * and controls for table actions, named queries and search.
 */
public class TableActionBar
extends Column
{

//  ATTRIBUTES

  /** Table associated with this action bar. */
  private BaseTable _table;

  /** Horizontal button bar component. */
  private BaseBar _bar;

  /** Label shown beside query select box. */
  private BaseLabel _view;

  /** Named query (encapsulate ObjectQuery) selection box.  Choosing a query causes the
   *  table body to display the contents of the query. */
  private SelectControl _queries;

  /** Quick search link. */
  private Hyperlink _quickSearch;

  /** Vertical bar separator. */
  private BaseLabel _pipe;

  /** Search field description label visible above table when quick search fields are enabled. */
  private BaseLabel _searchDesc;

  /** Advanced search link. */
  private Hyperlink _advancedSearch;

  /** Text to display in quick search link. */
  private Message _quickSearchText = Message.SEARCH;

  /** Text to display in advanced search link. */
  private Message _advancedSearchText = Message.ADVANCED_SEARCH;

  /** Set to false if query select box and associated labels should not be visible. */
  private boolean _queriesVisible = true;

  /** Flag indicating whether advanced search link is shown on this page. */
  private boolean _showAdvancedSearch = true;


//  CONSTRUCTORS

  TableActionBar(BaseTable table) {
    _table = table;
    _bar = new BaseBar("default");

    setStyleName("default");

    // View
    _view = new BaseLabel(Message.VIEW);
    _view.setFont(BaseFont.LABEL_BOLD);
    _view.setVisible(false);
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 0, 5, 0));
    _view.setLayoutData(rld);
    _bar.addLeft(_view);

    // Query selection
    _queries = new SelectControl(Message.TABLE_QUERIES.args(table.getTitle()), false, true);
    _queries.setLabelVisible(false);
    _queries.setNullText(Message.SEARCH_COLON_OBJECT.args(table.getTitle()).append("..."));
    _queries.setMode(FormMode.EDIT);
    _queries.setVisible(false);
    // The View label is linked to the select box, so accessibility tools announce it as the box's
    // label.
    _queries.associateLabel(_view, false);
    _queries.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        doQuery();
      }
    });
    rld = new RowLayoutData();
    rld.setInsets(new Insets(0, 0, 5, 0));
    _queries.setLayoutData(rld);
    _bar.addLeft(_queries);

    // Quick search bar.
    _quickSearch = new Hyperlink(_quickSearchText);
    _quickSearch.setFont(BaseFont.DEFAULT);
    _quickSearch.setForeground(BaseColor.DEFAULT_BLACK);
    _quickSearch.setRolloverEnabled(true);
    _quickSearch.setRolloverForeground(BaseColor.JALVOLIO_BLUE);
    _quickSearch.setLineWrap(false);
    _quickSearch.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        _table.toggleQuickSearch();
        Application.getInstance().setFocusedComponent(_quickSearch, true);
      }
    });

    // Advanced search link.
    _advancedSearch = new Hyperlink(_advancedSearchText);
    _advancedSearch.setFont(BaseFont.DEFAULT);
    _advancedSearch.setForeground(BaseColor.DEFAULT_BLACK);
    _advancedSearch.setRolloverEnabled(true);
    _advancedSearch.setRolloverForeground(BaseColor.JALVOLIO_BLUE);
    _advancedSearch.setLineWrap(false);
    _advancedSearch.setLineWrap(false);
    _advancedSearch.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        _table.toggleAdvancedSearch();
        Application.getInstance().setFocusedComponent(_advancedSearch, true);
      }
    });

    // Add search bar components.
    Row searchRow = new Row();
    searchRow.add(_quickSearch);
    _pipe = new BaseLabel("|");
    _pipe.setForeground(BaseColor.DEFAULT_DARK_GRAY);
    rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 0, 5, 0));
    _pipe.setLayoutData(rld);
    searchRow.add(_pipe);
    searchRow.add(_advancedSearch);
    _bar.addLeft(searchRow);

    // Search field label
    Row searchDescRow = new Row();
    _searchDesc = new NoteLabel(MessageCommon.TO_SEARCH_ENTER_THE_CRITERIA_INTO_THE_NECESSARY_FIELD_S_LEAVE_CURSOR_IN_THE_FIELD_AND_PRESS_ENTER);
    _searchDesc.setForeground(BaseColor.DEFAULT_BLUE);
    _searchDesc.setFont(BaseFont.DEFAULT_ITALIC);
    _searchDesc.setVisible(false);
    rld = new RowLayoutData();
    rld.setInsets(new Insets(10, 10, 10, 10));
    _searchDesc.setLayoutData(rld);
    searchDescRow.add(_searchDesc);

    add(_bar);
    add(searchDescRow);

    // Fills the select box from the table's queries and shows or hides it depending on whether any
    // exist.
    updateNamedQueries();
  }


//  METHODS

  /**
   * Sets the title (to display in prompt).
   */
	void setTitle(Message title) {
		_queries.setNullText(Message.SEARCH_COLON_OBJECT.args(title).append("..."));
	}

  /**
   * Handler for named query selection box.
   */
  private void doQuery() {
    Message queryName = (Message)_queries.getValue();
    // The null option (the search prompt) yields no value, so selecting it runs no query.
    if ( queryName != null ) {
    	_table.executeQuery(queryName);
    	_table.hideSearchFields();
    	// Resets the link text, which may still read as a reset link from an open search.
    	_quickSearch.setText(_quickSearchText);
    }
  }

  /**
   * Adds a data action (button) to the table's action bar.
   */
  void addDataAction(Action action) {
    addDataAction(new ActionButton(action));
  }

  /**
   * Adds a data action (button) to the table's action bar.
   */
  void addDataAction(Component c) {
    // Set render id.
    initRenderId(c);
    // Set layout data.
    RowLayoutData rld = new RowLayoutData();
    rld.setInsets(new Insets(5, 0, 0, 0));
    c.setLayoutData(rld);
    // Buttons are inserted before the first ActionIcon.
    if ( c instanceof BaseButton ) {
      Row right = _bar.getRightRow();
      int index = 0;
      for ( Component child : right.getComponents() ) {
        if ( child instanceof ActionIcon ) {
          break;
        }
        index++;
      }
      _bar.addRight(c, index);
      return;
    }
    // Components that are not buttons are always appended at the end.
    _bar.addRight(c);
  }

  /**
   * Sets the render identifier for a component that is being added as data action.
   */
  private void initRenderId(Component c) {
  	StringBuffer renderId = new StringBuffer();
  	// The id is the table ref plus the action ref, the action's class name, or the button text, so
  	// each button's id differs from its table's.
  	renderId.append(_table.getRef());
  	if ( c instanceof ActionButton ) {
  		Action action = ((ActionButton)c).getAction();
  		if (action instanceof DataAction) {
  			renderId.append(((DataAction)action).getRef());
  		} else {
 		  	renderId.append(ClassUtil.getSimpleName(action));
  		}
  	} else if ( c instanceof Button ) {
  		renderId.append(((Button)c).getText());
  	}
  	RenderIdentifierUtil.setRenderId(c, new Message(renderId.toString()));
  }

  /**
   * Returns true if the specified action is associated with a data action button.
   */
  boolean hasDataAction(Action action) {
  	for ( Component c : _bar.getRightRow().getComponents() ) {
  		// Components with no action, such as plain buttons or labels, never match.
  		if ( (getAction(c) != null) && (action != null) ) {
  			// Also matches an action whose class is a subclass of a present action's class, so
  			// asking about a subclass finds a button with the base type.
  			if ((getAction(c) == action) || getAction(c).getClass().isAssignableFrom(action.getClass())) {
  				return true;
  			}
  		}
  	}
  	for ( Component c : _bar.getLeftRow().getComponents() ) {
  		if ( (getAction(c) != null) && (action != null) ) {
  			if ((getAction(c) == action) || getAction(c).getClass().isAssignableFrom(action.getClass())) {
  				return true;
  			}
  		}
  	}
  	return false;
  }

  /**
   * Removes all data actions from the right side of the action bar.
   */
  void removeAllDataActions() {
    _bar.removeAllFromRight();
  }

  /**
   * Removes the specified action from the table's configurable action bar.
   */
  void removeDataAction(Action action) {
    removeDataAction(action, _bar.getRightRow());
    removeDataAction(action, _bar.getLeftRow());
  }

  private void removeDataAction(Action action, Row row) {
    for ( Component c : row.getComponents() ) {
      if ( (getAction(c) != null) && (action != null) ) {
        if ((getAction(c) == action) || getAction(c).getClass().isAssignableFrom(action.getClass())) {
          row.remove(c);
          // Only the first match in each row is removed; the break also avoids changing the child
          // list while iterating over it.
          break;
        }
      }
    }
  }

  /**
   * Updates the named queries.
   */
  public void updateNamedQueries() {
    ArrayList<Message> validQueryNames = new ArrayList<>();
    for ( ObjectQuery<? extends Persistent> query : _table.getQueries() ) {
      validQueryNames.add(query.getName());
      if ( !_queries.containsOption(query.getName()) ) {
        _queries.addOption(query.getName());
      }
    }
    int numOptions = _queries.getOptionCount();
    // Index 0 is the null prompt option and is never removed.
    for ( int i = 1; i < numOptions; i++ ) { // Skip null option.
      // Option codes are wrapped in a Message so contains() compares them the same way as the
      // query names gathered above.
      Message queryName = new Message(((SelectOption)_queries.getOption(i)).getCode().toString());
      if ( !validQueryNames.contains(queryName) ) {
        _queries.removeOption(i);
        // After a removal the next option moves down to index i, so i and the count both step back
        // to check that option.
        i--;
        numOptions--;
      }
    }
    // Hides the box when no options remain besides the null option.
    if ( _queries.getOptionCount() <= 1 ) {
      // Hide query container.
      _view.setVisible(false);
      _queries.setVisible(false);
    }
    else {
      // Ensure query container shown (if queries enabled).
      if ( _queriesVisible ) {
        _view.setVisible(true);
        _queries.setVisible(true);
        _bar.autoAdjustControlWidth(true);
      }

      // Set selected query.
      if ( _table.getCurrentQuery() == null ) {
        _queries.setValue(null);
      }
      else {
        _queries.setValue(_table.getCurrentQuery().getName());
      }
    }
  }

  /**
   * Sets property indicating whether the search links should be visible.
   */
  void setSearchVisible(boolean visible) {
    _quickSearch.setVisible(visible);
    _advancedSearch.setVisible(visible);
    _pipe.setVisible(visible);

    // Turning the links back on also resets any reset-results text left from an earlier search.
    if ( visible ) {
      _quickSearch.setText(_quickSearchText);
      _advancedSearch.setText(_advancedSearchText);
    }
  }

  /**
   * Sets property indicating whether the queries - the combo box on top - is visible.
   */
  void setQueriesVisible(boolean visible) {
    _queriesVisible = visible;
    _view.setVisible(visible);
    _queries.setVisible(visible);
    _bar.autoAdjustControlWidth(visible);
  }

  /**
   * Sets the table mode.
   */
  void setTableMode(TableMode tableMode) {
    Row rightRow = _bar.getRightRow();
    // The count is read once; in CONFIGURATION mode replaceWithStub swaps components at the same
    // index, so the count stays valid.
    int numActions = rightRow.getComponentCount();
    Component c;
    Action action;
    // Only the right row's data actions are changed; the left row is left as it is.
    switch ( tableMode ) {
      case NORMAL:
      case EXPLORER:
        for ( int i = 0; i < numActions; i++ ) {
          c = rightRow.getComponent(i);
          action = getAction(c);
          // Components with an action have their visibility set through the action, and the rest
          // are set directly.
          if ( action != null ) {
            action.setVisible(true);
          }
          else {
            c.setVisible(true);
          }
        }
        break;

      case POPUP_LIST:
        // Hide all actions except insert.
        for ( int i = 0; i < numActions; i++ ) {
          c = rightRow.getComponent(i);
          action = getAction(c);
          if ( action != null ) {
        		// Insert stays visible only while its own isAllowed check passes.
        		if ( ((action instanceof InsertAction) && (((InsertAction)action).isAllowed()))) {
        			action.setVisible(true);
        		}
        		else {
        			action.setVisible(false);
        		}
          }
          else {
            c.setVisible(false);
          }
        }
        break;

      // CSV download is not in this list, so it is hidden in FORM_VIEW.
      case FORM_VIEW:
        // Show only Download, Refresh buttons (hide other buttons).
        for ( int i = 0; i < numActions; i++ ) {
          c = rightRow.getComponent(i);
          action = getAction(c);
          if ( action != null ) {
            if (
                ((action instanceof DownloadTableToExcelAction))
                || ((action instanceof DownloadTableToPDFAction))
                || ((action instanceof RefreshTableAction))
            ) {
              action.setVisible(true);
            }
            else {
              action.setVisible(false);
            }
          }
          else {
            c.setVisible(false);
          }
        }
        break;

      // CSV download is hidden in these modes as well.
      case FORM_INSERT_DELETE:
      case FORM_ADD_REMOVE:
      case FORM_EDIT:
        // Hide only Download, Refresh buttons (show other buttons).
        for ( int i = 0; i < numActions; i++ ) {
          c = rightRow.getComponent(i);
          action = getAction(c);
          if ( action != null ) {
            if (
                    ((action instanceof DownloadTableToExcelAction))
                    || ((action instanceof DownloadTableToPDFAction))
                    || ((action instanceof DownloadTableToCSVAction))
                    || ((action instanceof RefreshTableAction))
            ) {
              action.setVisible(false);
            }
            else {
              action.setVisible(true);
            }
          }
          else {
            c.setVisible(true);
          }
        }
        break;

      // The remaining action buttons and plain buttons are swapped for stubs that show a message,
      // so the layout stays the same while the buttons do nothing. Other components without an
      // action are hidden.
      case CONFIGURATION:
        setSearchVisible(false);
        setQueriesVisible(false);

        for ( int i = 0; i < numActions; i++ ) {
          c = rightRow.getComponent(i);
          action = getAction(c);
          if ( action != null ) {
            if (
                    ((action instanceof DownloadTableToExcelAction))
                    || ((action instanceof DownloadTableToPDFAction))
                    || ((action instanceof InsertAction))
                    || ((action instanceof DeleteAction))
                    || ((action instanceof RefreshTableAction))
            ) {
                action.setVisible(false);
            }
            else {
              replaceWithStub(c);
              continue;
            }
          }
          else {
            if ( c instanceof BaseButton ) {
              replaceWithStub(c);
              continue;
            }
            c.setVisible(false);
          }
        }

        break;

      default:
        // A mode not handled above throws instead of leaving the bar in an unknown state.
        throw new RMRuntimeException();
    }
  }

  /**
   * Replaces component with a stub button.
   */
  private static void replaceWithStub(Component c) {
    Action action = getAction(c);
    Message text = null;
    ImageReference icon = null;
    // Components without an action must be BaseButtons so a text and icon can be copied; anything
    // else throws.
    if ( action == null ) {
      if ( !(c instanceof BaseButton) ) {
        throw new RMRuntimeException();
      }
      text = new Message(((BaseButton)c).getText());
      icon = ((BaseButton)c).getIcon();
    }
    else {
      text = action.getText();
      icon = action.getIcon();
    }

    BaseButton stub = new BaseButton(text);
    stub.addActionListener(new BaseActionListener() {
      @Override
      public void actionPerformed(ActionEvent ae) {
        new MessageDialog(Message.CONFIGURATION_MODE, Message.THIS_BUTTON_IS_NON_FUNCTIONAL_IN_CONFIGURATION_MODE, Buttons.OK).setVisible(true);
      }
    });
    stub.setIcon(icon);

    Component parent = c.getParent();
    // The stub goes at the same index as the original so button order is kept.
    int index = parent.indexOf(c);
    parent.remove(index);
    parent.add(stub, index);
  }

  /**
   * Returns the action associated with a component (returning null if no action is
   * present).
   */
  private static Action getAction(Component c) {
    if ( c instanceof ActionIcon ) {
      return ((ActionIcon)c).getAction();
    }
    if ( c instanceof ActionButton ) {
      return ((ActionButton)c).getAction();
    }
    return null;
  }

  /**
   * Adds a query name to the named query select box.
   */
  void addQuery(Message name) {
    _queries.addOption(name);
  }

  /**
   * Removes a query name from the named query select box.
   */
  void removeQuery(Message name) {
    _queries.removeOption(name);
  }

  /**
   * Removes all query names from the named query select box.
   */
  void removeAllQueries() {
    _queries.removeAllOptions();
  }

  /**
   * Sets the currently selected named query within the named query select box.
   */
  void setSelectedQuery(Message name) {
    _queries.setValue(name);
  }

  /**
   * Sets advanced search link text.
   */
  void setAdvancedSearchText(Message label) {
    _advancedSearch.setText(label);
    _advancedSearchText = label;
  }

  /**
   * Sets property indicating whether advanced search link is visible.
   */
  void setAdvancedSearchVisible(boolean visible) {
    _advancedSearch.setVisible(visible);
    // The flag is saved so updateSearchLinks can restore this state after a search ends.
    _showAdvancedSearch = visible;
    _pipe.setVisible(visible);
  }

  /**
   * Updates search-related links based on search mode.
   */
  void updateSearchLinks() {
    // While a search panel is open, only its own link is shown, relabelled as reset-results, and
    // the pipe is hidden.
    if ( _table.isSearchFieldsShowing() ) {
      _quickSearch.setVisible(true);
      _quickSearch.setText(Message.RESET_RESULTS);
      _advancedSearch.setVisible(false);
      _pipe.setVisible(false);
    }
    else if ( _table.isAdvancedSearchShowing() ) {
      _quickSearch.setVisible(false);
      _advancedSearch.setVisible(true);
      _advancedSearch.setText(Message.RESET_RESULTS);
      _pipe.setVisible(false);
    }
    else {
      if ( _table.isSearchable() ) {
        _quickSearch.setVisible(true);
        _quickSearch.setText(_quickSearchText);
        // Reset data cells in search row.
        for ( TableHeaderCell headerCell : _table.getHeaderCells() ) {
          FormControl control = headerCell.getSearchControl();
          if ( control != null ) {
            control.setValue(null);
          }
        }

        if ( _showAdvancedSearch ) {
          _advancedSearch.setVisible(true);
          _advancedSearch.setText(_advancedSearchText);
          _pipe.setVisible(true);
        }
        else {
          _pipe.setVisible(false);
        }
      }
      else {
        _quickSearch.setVisible(false);
        _advancedSearch.setVisible(false);
        _pipe.setVisible(false);
      }
    }
  }

  /**
   * Returns the label to display when quick search fields are showing.
   */
  BaseLabel getSearchDescription() {
    return _searchDesc;
  }

}
