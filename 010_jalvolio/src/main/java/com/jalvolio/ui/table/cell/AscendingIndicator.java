/*
 * Icon subclass constructed with the fixed argument "default", like DescendingIndicator.
 */
package com.jalvolio.ui.table.cell;

import com.jalvolio.ui.image.Icon;

public class AscendingIndicator extends Icon {
	public AscendingIndicator() {
		super("default");
	}
}
