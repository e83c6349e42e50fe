/*
 * Icon the user clicks in the title bar to restore a collapsed group.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.ui.image.Icon;

public class RestoreIcon extends Icon
{
	RestoreIcon() {
		super("default");
	}
}
