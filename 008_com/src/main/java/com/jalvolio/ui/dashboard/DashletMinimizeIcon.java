package com.jalvolio.ui.dashboard;

import com.jalvolio.ui.action.BaseActionListener;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Title bar button of a dashlet: Makes a maximized dashlet wide again, a wide one narrow. Its image comes from the style sheet.
 */
public class DashletMinimizeIcon extends Button
{
	private Dashlet _dashlet;

	DashletMinimizeIcon(Dashlet dashlet)
	{
		_dashlet = dashlet;
		// The "default" style, looked up in the style sheet with this class, supplies the button's
		// image.
		setStyleName("default");
		addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doMinimize();
			}
		});
	}

	private void doMinimize()
	{
		_dashlet.minimize();
	}
}
