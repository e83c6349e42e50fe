/*
 * Contract for a search input widget that exposes its current search text and the business object
 * definition last searched, both of them settable and readable.
 */
package com.jalvolio.ui.search;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public interface SearchFieldComponent {

	public void setSearchString(String search);

	public String getSearchString();

	public void setLastEntityTypeSearched(
			BusinessObjectDefinition<? extends Persistent> boDef);

	public BusinessObjectDefinition<? extends Persistent> getLastEntityTypeSearched();
}
