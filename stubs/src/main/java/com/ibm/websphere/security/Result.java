/*
 * Stand-in for the class of the same name in the application server's security API
 * (com.ibm.websphere.security), which no registry serves: a page of user or group names that a
 * user registry returns, and whether more names match.
 */
package com.ibm.websphere.security;

import java.io.Serializable;
import java.util.List;

public class Result implements Serializable {
	private static final long serialVersionUID = 1L;

	private List _list;
	private boolean _hasMore;

	public void setList(List list) {
		_list = list;
	}

	public List getList() {
		return _list;
	}

	public void setHasMore() {
		_hasMore = true;
	}

	public boolean hasMore() {
		return _hasMore;
	}
}
