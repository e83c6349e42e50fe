/*
 * Shows the results of a query in a related tab of the query tool. Before any search the tab holds
 * a placeholder label; each call to search builds new content and replaces it, selecting this tab
 * first. Text beginning with "select " goes to a SQL table, and any other text is run as an object
 * query whose results go into a paged table.
 */
package com.jalvolio.ui.misc.query;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.sql.SQLTable;

import java.util.HashMap;

import nextapp.echo2.app.Component;

/**
 * This related tab shows the results of a query.
 */
class QueryResultsTab extends RelatedTab {

	QueryResultsTab() {
		super(Message.RESULTS);
		setStateful(true);
	}

	/**
	 * Placeholder shown until the first search replaces the content; the persistent object passed
	 * in is not used.
	 */
	protected Component createRelatedContent(Persistent object) {
		return new BaseLabel(Message.NO_RESULTS_RETURNED);
	}

	/**
	 * Left empty because the tab's content comes only from search and never from a selected
	 * object.
	 */
	public void setObject(Persistent object) {
	}
	
	/**
	 * Performs a query.
	 * @param text The query text.
	 */
	void search(String text) {
		Component content = null;

		// The check trims and lowercases first, so "  SELECT x" also takes the SQL path, while
		// "selectx" does not because the space is required.
		if (text.trim().toLowerCase().startsWith("select ")) {
			SQLTable table = new SQLTable(new ObjectQuery(text));
			table.setTitleVisible(false);
			// An empty parameter map is passed because the query text is run as typed, with
			// nothing to bind.
			table.search(new HashMap());
			
			content = table;
		} else {
			ObjectQuery query = new ObjectQuery(text);
			// Only the first page, of the user's default page size, is fetched here; the results
			// table pages from there on.
			query.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
			query.setFirstResult(0);
			
			PersistenceService ps = PersistenceService.getInstance();
			
			ObjectList objects = null;
			
			// On a failed query the error dialog is shown and the method returns before the tab is
			// selected, so the previous content stays.
			try {
				objects = ps.getObjects(query);
			} catch (Throwable e) {
				new ErrorDialog(e).setVisible(true);
				return;
			}
			
			try {
				// An empty result gets a label, because the results table takes its columns from
				// the first object and needs at least one.
				if (objects.size() == 0) {
					content = new BaseLabel(Message.QUERY_RETURNED_NO_RESULTS);
				} else {
					content = new QueryResultsTable(objects, query);
				}
			} catch (Throwable e) {
				new MessageDialog(Message.EXECUTE_QUERY, Message.QUERY_EXECUTED_SUCCESSFULLY_AND_RETURNED.args(objects.size()), Buttons.OK).setVisible(true);
				return;
			}
		}
		
		getTabbedPane().selectTab(this);
		setContent(content);
	}

}
