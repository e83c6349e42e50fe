package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.inbox.InboxDialog;

import nextapp.echo2.app.event.ActionEvent;

/**
 * The <tt>Action</tt> to display the inbox.
 */
public class InboxAction extends AbstractAction implements DialogListener {

	/** The number of unread items. */
	private int _numUnread = -1;

	/** The inbox dialog. */
	private InboxDialog _dialog;

	/**
	 * Create the <tt>InboxAction</tt>.
	 */
	public InboxAction() {
		super(Message.INBOX, Message.INBOX, null);
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// A second click brings the open dialog forward instead of opening another.
		if (_dialog != null) {
			new SelectWindowAction(_dialog).actionPerformed(e);

		} else {
			_dialog = new InboxDialog();
			_dialog.addListener(this);
			_dialog.setVisible(true);
		}
	}

	@Override
	public void dialogClosed(BaseDialog dialog) {
		// Clearing the reference lets the next click create a new dialog.
		_dialog = null;
	}

	/**
	 * Update the number of open and unread items.
	 */
	public void updateCount() {
		// The displayed total counts every item not complete, read and unread alike; only unread
		// items set bold.
		AttributeQuery countQuery = new AttributeQuery(InboxItem.DEFINITION, null, AttributeOperator.COUNT)
			.where(InboxItem.TO.isEqualTo(Application.getInstance().getApplicationUser())
			.and(InboxItem.STATUS.isNotEqualTo("complete")));

		int count = (Integer) countQuery.execute().get(0);

		AttributeQuery numUnreadQuery = new AttributeQuery(InboxItem.DEFINITION, null, AttributeOperator.COUNT)
			.where(InboxItem.TO.isEqualTo(Application.getInstance().getApplicationUser())
			.and(InboxItem.STATUS.isEqualTo("unread")));

		_numUnread = (Integer) numUnreadQuery.execute().get(0);

		setNumUnread(count, _numUnread);
	}

	/**
	 * Display the item count next to the inbox hyperlink.
	 *
	 * @param count the number of inbox items
	 * @param numUnread the number of unread items.
	 */
	public void setNumUnread(int count, int numUnread) {
		_numUnread = numUnread;
		setText(Message.INBOX.append(" (" + Format.NUMBER.getFormattedValue(Integer.valueOf(count)) + ")"));

		if (numUnread == 0) {
			setBold(false);
		} else {
			setBold(true);
		}
	}

	/**
	 * Return the number of unread items.
	 *
	 * @return the number of unread items.
	 */
	public int getNumUnread() {
		// The count is loaded lazily on first request; later calls return the cached value until
		// updateCount or setNumUnread runs.
		if (_numUnread == -1) {
			updateCount();
		}

		return _numUnread;
	}
}
