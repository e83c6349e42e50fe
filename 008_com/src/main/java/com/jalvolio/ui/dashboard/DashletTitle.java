package com.jalvolio.ui.dashboard;

import nextapp.echo2.app.Label;

/**
 * The report title in a dashlet's title bar.
 */
public class DashletTitle extends Label
{
	DashletTitle()
	{
		setStyleName("default");
		// Kept on one line, so a long title does not wrap in the title bar.
		setLineWrap(false);
	}
}
