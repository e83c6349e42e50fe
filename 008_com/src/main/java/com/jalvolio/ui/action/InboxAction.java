/*
 * Menu action that opens one inbox dialog, or brings it to the front if it is already open, and
 * shows the user's open inbox item count in its label. The label is bold while any item is unread.
 * The dialog reference is kept until the dialog reports its closing through the listener callback.
 * Counts load lazily: _numUnread starts at -1, and the first getNumUnread call runs the count
 * queries.
 */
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

public class InboxAction extends AbstractAction implements DialogListener
{
  /**
   * A value of -1 means the counts have not been queried yet, which is what getNumUnread checks.
   */
  private int _numUnread = -1;

  private InboxDialog _dialog;

  public InboxAction()
  {
    super(Message.INBOX, Message.INBOX, null);
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    if (_dialog != null)
    {
      new SelectWindowAction(_dialog).actionPerformed(e);
    }
    else
    {
      _dialog = new InboxDialog();
      // Registering as listener lets dialogClosed clear _dialog, so the next click builds a fresh
      // dialog instead of selecting a closed one.
      _dialog.addListener(this);
      _dialog.setVisible(true);
    }
  }

  @Override
  public void dialogClosed(BaseDialog dialog)
  {
    _dialog = null;
  }

  public void updateCount()
  {
    // Counts items addressed to the current user whose status is anything but "complete"; this
    // total is shown in the label.
    AttributeQuery countQuery = new AttributeQuery(InboxItem.DEFINITION, null, AttributeOperator.COUNT).where(InboxItem.TO.isEqualTo(Application.getInstance().getApplicationUser())
        .and(InboxItem.STATUS.isNotEqualTo("complete")));
    int count = (Integer) countQuery.execute().get(0);
    
    // Counts only the same user's "unread" items; this number decides bolding, not the label text.
    AttributeQuery numUnreadQuery = new AttributeQuery(InboxItem.DEFINITION, null, AttributeOperator.COUNT).where(InboxItem.TO.isEqualTo(Application.getInstance().getApplicationUser()).and(
        InboxItem.STATUS.isEqualTo("unread")));
    _numUnread = (Integer) numUnreadQuery.execute().get(0);

    setNumUnread(count, _numUnread);
  }

  public void setNumUnread(int count, int numUnread)
  {
    _numUnread = numUnread;
    setText(Message.INBOX.append(" (" + Format.NUMBER.getFormattedValue(count) + ")"));
    // For example, count 5 with 2 unread shows 5 in parentheses in bold, while 5 with 0 unread
    // shows it plain.
    if (numUnread == 0)
    {
      setBold(false);
    }
    else
    {
      setBold(true);
    }
  }

  public int getNumUnread()
  {
    // if someone is asking for this, we're going to assume that the count is valid
    if (_numUnread == -1)
    {
      updateCount();
    }
    return _numUnread;
  }

}
