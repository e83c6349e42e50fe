/*
 * Deletes every log row after the user confirms. A click only opens a confirmation dialog, and its
 * close listener runs the purge, refreshes the bound table and reports success. The action stays
 * enabled whatever object is selected and after every state reset.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class PurgeLogAction extends DataAction
{
	public PurgeLogAction()
	{
		super(LogMessage.DEFINITION, Message.PURGE_LOG, Message.PURGE_ALL_LOG_MESSAGES, BaseImage.getImage(ResourcePath.IMAGE_ICON, "delete"), true, false);
		setEnabled(true);
	}
	
	@Override
	public void actionPerformed(ActionEvent e)
	{
		MessageDialog dialog = new MessageDialog(Message.PURGE_LOG, Message.ARE_YOU_SURE, Buttons.OK_CANCEL);
		
		dialog.addListener(new DialogListener() {
			@Override
			public void dialogClosed(BaseDialog d)
			{
				// Cancel leaves the log untouched; any other close of the dialog runs the purge.
				if(!d.isCanceled())
					purgeLog();
			}
		});
		dialog.setVisible(true);
	}
	
	private void purgeLog()
	{
		// The statement has no WHERE clause, so all rows of the LOG table go, not just the rows
		// the table shows.
		JDBCUtil.executeUpdate("DELETE FROM LOG");
		getTable().refresh();
		new MessageDialog(Message.PURGE_LOG, Message.ALL_LOG_MESSAGES_HAVE_BEEN_DELETED, Buttons.OK).setVisible(true);
	}

	/**
	 * @see com.jalvolio.ui.action.DataAction#isEnabledFor(com.jalvolio.or.Persistent)
	 */
	@Override
	public boolean isEnabledFor(Persistent object)
	{
		return true;
	}
	
	/**
	 * @see com.jalvolio.ui.action.BaseAction#resetState()
	 */
	@Override
	public void resetState()
	{
		setEnabled(true);
	}
}
