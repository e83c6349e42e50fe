/*
 * Copies a list of strings into a new string array of the list's size.
 */
package com.jalvolio.util;

import java.util.List;

public class ListUtil {
	
	private ListUtil() {
		
	}
	
	public static String[] toArray(List<String> list) {
		return list.toArray(new String[0]);
	}

}
