/*
 * Icon the user clicks in the title bar to collapse a group.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.ui.image.Icon;

public class CollapseIcon extends Icon
{
	public CollapseIcon() {
		super("default");
	}
}
