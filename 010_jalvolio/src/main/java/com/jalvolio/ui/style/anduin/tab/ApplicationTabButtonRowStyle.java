/*
 * Adds no properties of its own, so every value comes from the inherited AnduinStyle setup.
 */
package com.jalvolio.ui.style.anduin.tab;

import com.jalvolio.ui.style.anduin.AnduinStyle;

public class ApplicationTabButtonRowStyle extends AnduinStyle {
	
	public ApplicationTabButtonRowStyle() {
	}
	

}
