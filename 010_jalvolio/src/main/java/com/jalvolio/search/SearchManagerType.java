/*
 * Names the two search-manager kinds that SearchManager picks from: LOCAL with a shared home,
 * REMOTE otherwise.
 */
package com.jalvolio.search;

public enum SearchManagerType {
	LOCAL,
	REMOTE;
}
