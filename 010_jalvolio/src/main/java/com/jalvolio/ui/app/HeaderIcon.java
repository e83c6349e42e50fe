package com.jalvolio.ui.app;

import com.jalvolio.ui.image.Icon;

/**
 * Icon shown in the title bar.
 */
public class HeaderIcon extends Icon {
	/**
	 * Always uses the "default" icon.
	 */
	HeaderIcon() {
		super("default");
	}

}
