/*
 * Builds the action bar shown above a table: a left side with a named-query selector and
 * quick/advanced search links, a right side holding data action buttons and icons, and a hidden
 * search-hint row below. The owning table drives it through package-private calls: it adds or
 * removes actions, switches visibility per TableMode, re-syncs the query list against its own
 * queries, and refreshes the search links after a search is toggled. The remembered link labels
 * and the two visibility flags let later refreshes restore what an earlier call replaced with a
 * reset label or hid.
 */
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
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.SelectOption;
import com.jalvolio.ui.image.ActionIcon;
import com.jalvolio.ui.image.Icon;
import com.jalvolio.ui.misc.BaseBar;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.table.cell.TableHeaderCell;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ClassUtil;

import java.util.ArrayList;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.ImageReference;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class TableActionBar extends Column {

	private BaseTable _table;
	
	private BaseBar _bar;
	private BaseLabel _view;
	private SelectControl _queries;
	
	private Hyperlink _quickSearch;
	private BaseLabel _pipe;
	private Hyperlink _advancedSearch;
	private BaseLabel _searchDesc;
	
	/**
	 * Remembered labels; updateSearchLinks and doQuery write RESET_RESULTS or restore these, so
	 * the link text can be put back after a search.
	 */
	private Message _quickSearchText = Message.SEARCH;
	private Message _advancedSearchText = Message.ADVANCED_SEARCH;
	
	/**
	 * Read by updateNamedQueries, which shows the query control only while this is true; it still
	 * hides the control when there is nothing to pick.
	 */
	private boolean _queriesVisible = true;
	/**
	 * Read by updateSearchLinks to decide whether the advanced link and pipe come back when no
	 * search is showing.
	 */
	private boolean _showAdvancedSearch = true;
	
	TableActionBar(BaseTable table) {
		
		_table = table;
		_bar = new BaseBar("default");		
				
		setStyleName("default");
		
		// Table queries: label
		_view = new BaseLabel(Message.VIEW);
		_view.setFont(BaseFont.LABEL_BOLD);
		_view.setVisible(false);
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 5, 0));
		_view.setLayoutData(rld);
		_bar.addLeft(_view);
		
		// Table Queries Control on left
		_queries = new SelectControl(Message.TABLE_QUERIES.args(table.getTitle()), false, true);
		_queries.setLabelVisible(false);		
		// updateNamedQueries never removes option 0 and hides the control when at most one option
		// remains.
		_queries.setNullText(Message.SEARCH_COLON_OBJECT.args(table.getTitle()).append("..."));
		_queries.setMode(FormMode.EDIT);
		_queries.setVisible(false);
		_queries.setWidth(150);
		// Picking an option runs the named query; choosing the null entry does nothing in doQuery.
		_queries.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doQuery();
			}
		});
		rld = new RowLayoutData();
		rld.setInsets(new Insets(0, 0, 5, 0));
		_queries.setLayoutData(rld);
		_bar.addLeft(_queries);
		
		// Search link controls on left
		_quickSearch = new Hyperlink(_quickSearchText);
		_quickSearch.setFont(BaseFont.DEFAULT);
		_quickSearch.setForeground(Color.BLACK);
		_quickSearch.setRolloverEnabled(true);
		_quickSearch.setRolloverForeground(BaseColor.JALVOLIO_BLUE);
		_quickSearch.setLineWrap(false);
		_quickSearch.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				_table.toggleQuickSearch();
			}
		});
		
		_advancedSearch = new Hyperlink(_advancedSearchText);
		_advancedSearch.setFont(BaseFont.DEFAULT);
		_advancedSearch.setForeground(Color.BLACK);
		_advancedSearch.setRolloverEnabled(true);
		_advancedSearch.setRolloverForeground(BaseColor.JALVOLIO_BLUE);
		_advancedSearch.setLineWrap(false);
		_advancedSearch.setLineWrap(false);
		_advancedSearch.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				_table.toggleAdvancedSearch();
			}
		});
		
		// Quick link, pipe and advanced link share one row so hiding the pipe keeps the two links
		// visually separated only when both show.
		Row searchRow = new Row();
		searchRow.add(_quickSearch);
		
		_pipe = new BaseLabel("|");
		_pipe.setForeground(Color.DARKGRAY);
		rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 5, 0));
		_pipe.setLayoutData(rld);
		searchRow.add(_pipe);
		
		searchRow.add(_advancedSearch);
		_bar.addLeft(searchRow);
		
		Row searchDescRow = new Row();
	    _searchDesc = new BaseLabel(MessageCommon.TO_SEARCH_INPUT_CRITERIA);
	    _searchDesc.setForeground(Color.BLUE);
	    _searchDesc.setFont(BaseFont.DEFAULT_ITALIC);
	    // Starts hidden; the table reaches it through getSearchDescription to show or change the
	    // hint.
	    _searchDesc.setVisible(false);
	
	    rld = new RowLayoutData();
	    rld.setInsets(new Insets(10,10,10,10));
	    _searchDesc.setLayoutData(rld);
	
	    searchDescRow.add(_searchDesc);
		
				
		// Add bar
		add(_bar);
		add(searchDescRow);
		
		// Runs last because it reads _queries and _view and decides their visibility from the
		// table's queries.
		updateNamedQueries();
	}
	
	/**
	 * Only the null text follows the new title; the select label built in the constructor keeps
	 * the original title.
	 */
	void setTitle(Message title) {
		 _queries.setNullText(Message.SEARCH_COLON_OBJECT.args(title).append("..."));
	}
	
	private void doQuery() {
		// A null value means the null entry is selected, so no query runs.
		Message queryName = (Message) _queries.getValue();
		if (queryName != null) {
			_table.executeQuery(queryName);
			_table.hideSearchFields();
			// The quick link may be showing RESET_RESULTS, so its saved label is restored once
			// search fields are hidden.
			_quickSearch.setText(_quickSearchText);
		}
	}
	
	void addDataAction(Action action) {
		addDataAction(new ActionButton(action));
	}
	
	void addDataAction(Component c) {
		
		initRenderId(c);
		
		// layout
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 0, 0));
		c.setLayoutData(rld);
		// Buttons go before the first Icon in the right row; if none exists the index equals the
		// component count and the button is appended. Example: right row [Button A, Icon X, Icon
		// Y] gives index 1, so the new button lands between A and X.
		if (c instanceof BaseButton) {// add buttons to the left of the first icon
			Row right = _bar.getRightRow();
			int index = 0;
			for (Component child : right.getComponents()) {
				if (child instanceof Icon) {
					break;
				}
				index++;
			}
			_bar.addRight(c, index);
		} else {
			_bar.addRight(c);
		}
	}
	
	/**
	 * Render id is the table ref followed by the DataAction ref, the action's simple class name,
	 * or the button text; other components get the table ref alone.
	 */
	private void initRenderId(Component c) {
		
		StringBuffer renderId = new StringBuffer();
		renderId.append(_table.getRef());
		if (c instanceof ActionButton) {
			// DataAction
			Action action = ((ActionButton) c).getAction();
			if (action instanceof DataAction) {
				renderId.append(((DataAction) action).getRef());
			} else {
				renderId.append(ClassUtil.getSimpleName(action));
			}
		} else if (c instanceof Button) {
			renderId.append(((Button) c).getText());
		}
		RenderIdentifierUtil.setRenderId(c, new Message(renderId.toString()));
	}
	
	boolean hasDataAction(Action action) {
		// right
		for (Component c : _bar.getRightRow().getComponents()) {
			// Matches by identity or when the bar's action class equals or is a superclass of the
			// given action's class, so passing a subclass instance of an existing InsertAction
			// returns true.
			if (getAction(c) != null && action != null && (getAction(c) == action 
					|| getAction(c).getClass().isAssignableFrom(action.getClass()))) {
				return true;
			}
		}
		
		// left
		for (Component c : _bar.getLeftRow().getComponents()) {
			if (getAction(c) != null && action != null && (getAction(c) == action 
					|| getAction(c).getClass().isAssignableFrom(action.getClass()))) {
				return true;
			}
		}
		return false;
	}
	
	void removeAllDataActions() {
		_bar.removeAllFromRight();
	}
	
	void removeDataAction(Action action) {
		
		// right
		removeDataAction(action, _bar.getRightRow());
		
		// left
		removeDataAction(action, _bar.getLeftRow());
	}
	
	/**
	 * Removes at most one match per row; the break also stops iteration right after the row is
	 * modified.
	 */
	private void removeDataAction(Action action, Row row) {
		
		// compare, including subclasses
		for (Component c : row.getComponents()) {			
			if (getAction(c) != null && action != null && (getAction(c) == action || 
					getAction(c).getClass().isAssignableFrom(action.getClass()))) {				
				row.remove(c);
				break;
			}
		}
	}
	
	public void updateNamedQueries() {
		
		// add any new queries
		ArrayList<Message> validQueryNames = new ArrayList<Message>();
		// Adds each table query name not yet present, collecting all names so stale options can be
		// found below.
		for (ObjectQuery<? extends Persistent> query : _table.getQueries()) {
			validQueryNames.add(query.getName());
			
			if (!_queries.containsOption(query.getName())) {
				_queries.addOption(query.getName());
			}
		}
		
		// remove any invalid queries
		int numOptions = _queries.getOptionCount();
		// Starts at 1 so option 0 is kept. After a removal, i and numOptions both drop so the
		// option that shifted down is not skipped. Example: options [null, A, B, C] with valid {A,
		// C}: B is removed at i=2, i returns to 1 then 2, which now holds C, and the loop ends at
		// numOptions 3.
		for (int i = 1; i < numOptions; i++) {
			// The option code is rebuilt as a Message so List.contains can compare it with the
			// collected names by equals.
			Message queryName = new Message(((SelectOption)_queries.getOption(i)).getCode().toString());
			if (!validQueryNames.contains(queryName)) {
				_queries.removeOption(i);
				i--;
				numOptions--;
			}
		}
		
		
		// hide queries if query control is of no value!
		if (_queries.getOptionCount() <= 1) {
			_view.setVisible(false);
			_queries.setVisible(false);
		} else {
			// only show if queries are enabled (left unchanged otherwise)
			if (_queriesVisible) {
				_view.setVisible(true);
				_queries.setVisible(true);
			}
			
			// Keeps the selection in step with the table's current query, falling back to the null
			// entry.
			if (_table.getCurrentQuery() == null) {
				// set to null
				_queries.setValue(null);
			} else {
				_queries.setValue(_table.getCurrentQuery().getName());
			}
		}
	}
	
	void setSearchVisible(boolean visible) {
		_quickSearch.setVisible(visible);
		_advancedSearch.setVisible(visible);
		_pipe.setVisible(visible);
		
		// reset text if turning on!
		if (visible) {
			// Links may still show RESET_RESULTS from an earlier search, so turning them on
			// restores the saved labels.
			_quickSearch.setText(_quickSearchText);
			_advancedSearch.setText(_advancedSearchText);
		}
	}
	
	void setQueriesVisible(boolean visible) {
		// Stored so a later updateNamedQueries does not re-show a control hidden here.
		_queriesVisible = visible;
		_view.setVisible(visible);
		_queries.setVisible(visible);
	}
	
	/**
	 * Only the right row is touched. Components carrying an action are toggled through the action,
	 * others directly. A mode without a case, such as FORM_VIEW_DO_NOTHING, reaches the default
	 * and throws.
	 */
	void setTableMode(TableMode tableMode) {
		
		Row rightRow = _bar.getRightRow();
		int numActions = rightRow.getComponentCount();
		switch (tableMode) {
		
			case NORMAL :
			case EXPLORER :
				
				// Show all buttons
				for (int i = 0; i < numActions; i++) {
					Component c = rightRow.getComponent(i);
					Action action = getAction(c);
					if (action != null) {
						action.setVisible(true);
					} else {
						c.setVisible(true);
					}
				}
				break;
			
			case FORM_INSERT_DELETE :
			case FORM_ADD_REMOVE :
			case FORM_EDIT : 
				
				// Show all except the download and refresh actions
				for (int i = 0; i < numActions; i++) {
					Component c = rightRow.getComponent(i);
					Action action = getAction(c);
					if (action != null) {
						if (action instanceof DownloadTableToExcelAction ||
								action instanceof DownloadTableToPDFAction ||
								action instanceof DownloadTableToCSVAction ||
								action instanceof RefreshTableAction) {
							action.setVisible(false);
						} else {
						action.setVisible(true);
						}
					} else {
						c.setVisible(true);
					}
				}
				break;
				
			case FORM_VIEW : 
					
					// Hide all except refresh and export to Excel and PDF
					for (int i = 0; i < numActions; i++) {
						Component c = rightRow.getComponent(i);
						Action action = getAction(c);
						if (action != null) {
							if (action instanceof DownloadTableToExcelAction ||
									action instanceof DownloadTableToPDFAction ||
									action instanceof RefreshTableAction) {
								action.setVisible(true);
							} else {
							action.setVisible(false);
							}
						} else {
							c.setVisible(false);
						}
					}
					break;
				
			case POPUP_LIST :
				
				for (int i = 0; i < numActions; i++) {
					Component c = rightRow.getComponent(i);
					Action action = getAction(c);
					if (action != null) {
						// Only an InsertAction whose isAllowed is true stays visible in a popup
						// list; everything else is hidden.
						if (action instanceof InsertAction && ((InsertAction)action).isAllowed()) {
							action.setVisible(true);
						} else {
							action.setVisible(false);
						}
					} else {
						c.setVisible(false);
					}
				}
				break;
				
			case CONFIGURATION :
				
				// Hide export, insert, delete and refresh; replace other buttons with non-functional stubs
				setSearchVisible(false);
				setQueriesVisible(false);
				for (int i = 0; i < numActions; i++) {
					Component c = rightRow.getComponent(i);
					Action action = getAction(c);
					if (action != null) {
						if (action instanceof DownloadTableToExcelAction
								|| action instanceof DownloadTableToPDFAction
							    || action instanceof InsertAction
							    || action instanceof DeleteAction
								|| action instanceof RefreshTableAction) {
							action.setVisible(false);
						} else {
							// replaceWithStub swaps the component at the same index, so the row
							// count and numActions stay equal and the loop index stays valid.
							replaceWithStub(c);
						}
					} else if (c instanceof BaseButton) {
						replaceWithStub(c);
					} else {
						c.setVisible(false);
					}
				}
				break;
				
			default: 
				throw new RMRuntimeException();
		}
	}
	
	/**
	 * @param c - button or button/action
	 */
	private static void replaceWithStub(Component c) {
		
		Action action = getAction(c);		
		Message text = null;
		ImageReference icon = null;
		if (action == null) {
			if (!(c instanceof BaseButton)) {
				throw new RMRuntimeException();
			}
			text = new Message(((BaseButton)c).getText());
			icon  = ((BaseButton)c).getIcon();
		} else {
			text = action.getText();
			icon = action.getIcon();
		}
		
		BaseButton stub = new BaseButton(text);
		stub.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				new MessageDialog(Message.CONFIGURATION_MODE, Message.THIS_BUTTON_IS_NON_FUNCTIONAL_IN_CONFIGURATION_MODE, Buttons.OK).setVisible(true);
			}
		});
		stub.setIcon(icon);
		
		Component parent = c.getParent();
		int index = parent.indexOf(c);
		parent.remove(index);
		parent.add(stub, index);
	}
	
	/**
	 * Only ActionIcon and ActionButton carry an action; null for everything else, which callers
	 * treat as a plain component.
	 */
	private static Action getAction(Component c) {
		if (c instanceof ActionIcon) {
			return ((ActionIcon)c).getAction();
		} else if (c instanceof ActionButton) {
			return ((ActionButton) c).getAction();
		}
		return null;
	}
	
	/**
	 * Changes only the select options; updateNamedQueries later removes any name not among the
	 * table's queries.
	 */
	void addQuery(Message name) {
		_queries.addOption(name);
	}
	
	void removeQuery(Message name) {
		_queries.removeOption(name);
	}
	
	void removeAllQueries() {
		_queries.removeAllOptions();
	}
	
	void setSelectedQuery(Message name) {
		_queries.setValue(name);
	}
	
	void setAdvancedSearchText(Message label) {
		_advancedSearch.setText(label);
		// Stored so later resets in updateSearchLinks and setSearchVisible reuse the new label.
		_advancedSearchText = label;
	}
	
	void setAdvancedSearchVisible(boolean visible) {
		_advancedSearch.setVisible(visible);
		_showAdvancedSearch = visible;
		// The pipe goes with the advanced link, since it only separates the two links.
		_pipe.setVisible(visible);
	}

	/**
	 * Three states: quick search fields showing, advanced search showing, or neither. While a
	 * search shows, its link becomes a reset link and the other link and pipe are hidden.
	 */
	void updateSearchLinks() {
		
		
		if (_table.isSearchFieldsShowing()) {
			_quickSearch.setVisible(true);
			_quickSearch.setText(Message.RESET_RESULTS);
			_advancedSearch.setVisible(false);
			_pipe.setVisible(false);
		} else if (_table.isAdvancedSearchShowing()) {
			_quickSearch.setVisible(false);
			_advancedSearch.setVisible(true);
			_advancedSearch.setText(Message.RESET_RESULTS);
			_pipe.setVisible(false);
		} else {
			// reset text
			if (_table.isSearchable()) {
				_quickSearch.setVisible(true);
				_quickSearch.setText(_quickSearchText);
				
				// clear out any filters set on prior search
				for (TableHeaderCell headerCell : _table.getHeaderCells()) {
					FormControl control = headerCell.getSearchControl();
					if (control != null) {
						control.setValue(null);
					}
				}
				
				// advanced search?
				if (_showAdvancedSearch) {
					_advancedSearch.setVisible(true);
					_advancedSearch.setText(_advancedSearchText);
					_pipe.setVisible(true);
				} else {
					_pipe.setVisible(false);
				}		
			} else {
				// no search at all
				_quickSearch.setVisible(false);
				_advancedSearch.setVisible(false);
				_pipe.setVisible(false);
			}
		}
	}

	/**
	 * Given to the table so it can show or change the search hint row.
	 */
	BaseLabel getSearchDescription() {	
		return _searchDesc;
	}
}
