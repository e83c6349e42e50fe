/*
 * Callback interface told which PagedAttributeList has changed.
 */
package com.jalvolio.or;

public interface PagedAttributeListListener {
	public void listChanged(PagedAttributeList list);
}
