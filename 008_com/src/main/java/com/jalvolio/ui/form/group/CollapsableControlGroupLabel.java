package com.jalvolio.ui.form.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.misc.BaseLabel;

/**
 * The title text of a collapsible group, styled by the style sheets as such ("default" style of
 * this class).
 */
public class CollapsableControlGroupLabel extends BaseLabel
{
	public CollapsableControlGroupLabel(Message title)
	{
		super(title);
		// No wrapping, so the title stays on one line however narrow the group is.
		setLineWrap(false);
	}
}
