/*
 * An empty style that adds nothing to what the AnduinStyle constructor sets.
 */
package com.jalvolio.ui.style.ibm.app;

import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationHeaderRowStyle extends AnduinStyle {

	public ApplicationHeaderRowStyle() {
		super();
	}
}
