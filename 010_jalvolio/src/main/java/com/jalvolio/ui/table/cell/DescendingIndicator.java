/*
 * Icon subclass constructed with the fixed argument "default", like AscendingIndicator.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.ui.image.Icon;

public class DescendingIndicator extends Icon {
	public DescendingIndicator() {
		super("default");
	}
}
