/*
 * Menu action without an icon that asks the application to close all its open windows.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;

import nextapp.echo2.app.event.ActionEvent;

public class CloseAllWindowsAction extends AbstractAction
{

	public CloseAllWindowsAction()
	{
		super(Message.CLOSE_ALL, Message.CLOSE_ALL_WINDOWS, null);
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Application.getInstance().closeAllWindows();
	}
}
