package com.jalvolio.ui.action;

import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.ui.app.Application;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The arrange all windows action.
 * Allows this to be contained within a menu or button.
 */
public class ArrangeAllWindowsAction extends AbstractAction
{
	/**
	 * The constructor.
	 */
	public ArrangeAllWindowsAction()
	{
		// No icon is given, so this action shows as text only.
		super(MessageCommon.ARRANGE_ALL, MessageCommon.ARRANGE_ALL_WINDOWS, null);
	}
	
	
	/**
	 * Invoke the application to arrange all windows.
	 * @param e The action event.
	 */
	public void actionPerformed(ActionEvent e)
	{
		Application.getInstance().arrangeAllWindows();
	}
}
