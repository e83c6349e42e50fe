package com.jalvolio.ui.dashboard;

import com.jalvolio.ui.action.BaseActionListener;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Title bar button of a dashlet: Gives a maximized dashlet back its place on the dashboard. Its image comes from the style sheet.
 */
public class DashletRestoreIcon extends Button
{
	private Dashlet _dashlet;

	DashletRestoreIcon(Dashlet dashlet)
	{
		_dashlet = dashlet;
		// The "default" style, looked up in the style sheet with this class, supplies the button's
		// image.
		setStyleName("default");
		addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doRestore();
			}
		});
	}

	private void doRestore()
	{
		_dashlet.restore();
	}
}
