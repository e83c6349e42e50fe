package com.jalvolio.ui.dashboard;

import com.jalvolio.ui.action.BaseActionListener;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Title bar button of a dashlet: Makes a narrow dashlet wide, a wide one fill the dashboard. Its image comes from the style sheet.
 */
public class DashletMaximizeIcon extends Button
{
	private Dashlet _dashlet;

	DashletMaximizeIcon(Dashlet dashlet)
	{
		_dashlet = dashlet;
		// The "default" style, looked up in the style sheet with this class, supplies the button's
		// image.
		setStyleName("default");
		addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doMaximize();
			}
		});
	}

	private void doMaximize()
	{
		_dashlet.maximize();
	}
}
