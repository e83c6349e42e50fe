package com.jalvolio.ui.dashboard;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;

import nextapp.echo2.app.Button;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Title bar button of a dashlet: Closes the dashlet (takes its report off the dashboard). Its image comes from the style sheet.
 */
public class DashletCloseIcon extends Button
{
	private Dashlet _dashlet;

	DashletCloseIcon(Dashlet dashlet)
	{
		_dashlet = dashlet;
		// The "default" style, looked up in the style sheet with this class, supplies the image;
		// the tooltip names the button.
		setStyleName("default");
		setToolTipText(Message.CLOSE.getTranslatedText());
		addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				doClose();
			}
		});
	}

	private void doClose()
	{
		_dashlet.close();
	}
}
