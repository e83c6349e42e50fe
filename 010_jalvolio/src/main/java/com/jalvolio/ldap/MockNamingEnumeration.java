/*
 * Replays a fixed list of search results through the NamingEnumeration interface, so hasMore/next
 * loops walk the list in order, and close does nothing.
 */
package com.jalvolio.ldap;

import java.util.ArrayList;

import javax.naming.NamingEnumeration;
import javax.naming.NamingException;
import javax.naming.directory.SearchResult;

class MockNamingEnumeration implements NamingEnumeration<SearchResult> {

	private ArrayList<SearchResult> _list;
	/**
	 * Index of the last element returned, where -1 means none yet, which is why hasMoreElements
	 * tests _pointer + 1 against the size.
	 */
	private int _pointer = -1;
	
	MockNamingEnumeration(ArrayList<SearchResult> list) {
		_list = list;
	}

	@Override
	public void close() throws NamingException {
	}

	@Override
	public boolean hasMore() throws NamingException {
		return hasMoreElements();
	}

	@Override
	public SearchResult next() throws NamingException {
		return nextElement();
	}

	@Override
	public boolean hasMoreElements() {
		if (_pointer + 1 < _list.size()) {
			return true;
		}
		return false;
	}

	@Override
	public SearchResult nextElement() {
		_pointer++;
		return _list.get(_pointer);
	}
	
}
