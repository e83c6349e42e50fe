/*
 * Echo2 Column base class for search field widgets. It satisfies SearchFieldComponent with setters
 * that do nothing and getters that return null, and leaves addActionListener abstract. Each
 * subclass therefore wires its own controls and overrides only the accessors it backs with real
 * state.
 */
package com.jalvolio.ui.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.event.ActionListener;

public abstract class AbstractSearchFieldComponent extends Column implements
		SearchFieldComponent {

	/***
	 * Constructor.
	 */
	public AbstractSearchFieldComponent() {
		super();
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jalvolio.ui.search.SearchFieldComponent#setSearchString(java.lang.
	 * String)
	 */
	@Override
	public void setSearchString(String searchString) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.search.SearchFieldComponent#getSearchString()
	 */
	@Override
	public String getSearchString() {

		// A subclass that does not override this gives callers a null search string.
		return null;
	}

	/***
	 * Add action listeners
	 */
	public abstract void addActionListener(ActionListener listener);

	/*
	 * (non-Javadoc)
	 * 
	 * @see
	 * com.jalvolio.ui.search.SearchFieldComponent#setLastEntityTypeSearched
	 * (com.jalvolio.metadata.BusinessObjectDefinition)
	 */
	@Override
	public void setLastEntityTypeSearched(
			BusinessObjectDefinition<? extends Persistent> lastEntityTypeSearched) {

	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.jalvolio.ui.search.SearchFieldComponent#getLastEntityTypeSearched
	 * ()
	 */
	@Override
	public BusinessObjectDefinition<? extends Persistent> getLastEntityTypeSearched() {

		// No entity type is stored at this level: the setter above discards its argument and this
		// always returns null.
		return null;
	}
}
