/*
 * Builds a search panel with a search field on top and a results column below. doSearch refills
 * the column each time the field fires its action, and also once at construction when a non-blank
 * initial text is given. doSearch queries the title field of every searchable business object
 * type, asking for at most RESULTS_SHOWN hits. It lists the hit count per type, then a link for
 * each hit with its description beneath when there is one. Clicking a link calls doOpen, which
 * converts the hit's key into the key type of its object definition and drills to that object.
 */
package com.jalvolio.ui.search;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.search.ISearchResults;
import com.jalvolio.search.SearchCount;
import com.jalvolio.search.SearchCriteria;
import com.jalvolio.search.SearchException;
import com.jalvolio.search.SearchField;
import com.jalvolio.search.SearchManager;
import com.jalvolio.search.SearchResult;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.NoteLabel;

import java.io.Serializable;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Searches the index of all searchable business objects: a search field and, below it, the
 * number of hits per type and the hits, each opening its object.
 */
public class SearchPane extends Column
{
	private static final Logger s_log = Logger.getLogger(SearchPane.class.getName());

	/**
	 * The number of hits requested per search, passed as the limit on results shown.
	 */
	private static final int RESULTS_SHOWN = 50;

	private SimpleSearchFieldComponent _field;
	private Column _results = new Column();

	public SearchPane() throws PersistenceException
	{
		this(null);
	}

	/**
	 * @param initialSearch text searched for at once, or null.
	 */
	public SearchPane(String initialSearch) throws PersistenceException
	{
		_field = new SimpleSearchFieldComponent(initialSearch);
		_field.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doSearch();
			}
		});
		add(_field);

		ColumnLayoutData cld = new ColumnLayoutData();
		// Insets of left 10, top 10, right 10 and bottom 0 indent the results from the field
		// above.
		cld.setInsets(new Insets(10, 10, 10, 0));
		_results.setLayoutData(cld);
		add(_results);

		// The search only runs at construction for non-blank text, so an empty initial value shows
		// just the field.
		if (initialSearch != null && initialSearch.trim().length() > 0)
		{
			doSearch();
		}
	}

	private void doSearch()
	{
		// Results are cleared before the blank check, so submitting an empty field empties the
		// list.
		_results.removeAll();
		String text = _field.getSearchString();
		if (text == null || text.trim().length() == 0)
		{
			return;
		}

		SearchCriteria criteria = new SearchCriteria();
		criteria.setQueryString(text.trim());
		criteria.setTypes(SearchManager.getSearchableBusinessObjects());
		// the objects' names (the titles of their index documents), the first page of hits
		criteria.setField(SearchField.TITLE);
		criteria.setNoOfResultsShow(RESULTS_SHOWN);
		ISearchResults results;
		try
		{
			results = SearchManager.search(criteria);
		}
		catch (SearchException e)
		{
			s_log.error(e);
			new ErrorDialog(e).setVisible(true);
			return;
		}

		// A total of zero shows a single note instead of count lines and links.
		if (results.getTotalCount() == 0)
		{
			_results.add(new NoteLabel(Message.NO_RECORDS_FOUND));
			return;
		}
		for (SearchCount count : results.getSearchCounts())
		{
			// Each count line is the type's plural name, then ': ' and the number. For example, a
			// type with 3 hits shows its plural followed by ': 3'.
			BaseLabel label = new BaseLabel(count.getBusinessObjectDefinition().getPlural().append(": " + count.getCount()));
			label.setFont(BaseFont.DEFAULT_BOLD);
			_results.add(label);
		}
		// result is final so that the listener created for each link opens its own hit.
		for (final SearchResult result : results.getSearchResults())
		{
			Hyperlink link = new Hyperlink(new Message(result.getTitle()));
			link.addActionListener(new BaseActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					doOpen(result);
				}
			});
			_results.add(link);
			if (result.getDescription() != null)
			{
				_results.add(new NoteLabel(result.getDescription()));
			}
		}
	}

	private void doOpen(SearchResult result)
	{
		BusinessObjectDefinition<? extends Persistent> bod = result.getBusinessObjectDefinition();
		try
		{
			// The search result carries the key in its stored form; the key attribute's type
			// converts it to the value drillTo needs. If the object is not found, an error dialog
			// is shown instead.
			Serializable key = (Serializable)bod.getKeyAttribute().getType().toValue(result.getKey());
			Application.getInstance().drillTo(bod, key);
		}
		catch (NoSuchObjectException e)
		{
			new ErrorDialog(e).setVisible(true);
		}
	}
}
