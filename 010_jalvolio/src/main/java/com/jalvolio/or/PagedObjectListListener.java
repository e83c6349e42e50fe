/*
 * Callback interface told which PagedObjectList has changed.
 */
package com.jalvolio.or;

public interface PagedObjectListListener {
	public void listChanged(PagedObjectList list);
}
