package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.misc.NoteLabel;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Fixed dialog shown in place of the application when single sign-on fails or ends: the message,
 * and a link to the sign-on address when one is known.
 */
public class SSOMessageDialog extends BaseDialog
{
	public SSOMessageDialog(Message title, Message message, String url)
	{
		super(title, 450, 200, true, Buttons.NONE);
		// No window controls and Buttons.NONE: the dialog cannot be closed or moved from within
		// it.
		setClosable(false);
		setMaximizable(false);
		setMinimizable(false);
		setMovable(false);
		setPositionX(null);
		setPositionY(null);

		Column col = new Column();
		NoteLabel label = new NoteLabel(message);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.NORTHWEST);
		label.setLayoutData(cld);
		col.add(label);

		// With a null or empty url only the message is shown.
		if (url != null && url.length() > 0)
		{
			// The address itself is the link text.
			Hyperlink link = new Hyperlink(new Message(url));
			link.setURL(url);
			cld = new ColumnLayoutData();
			cld.setInsets(new Insets(0, 10, 0, 0));
			link.setLayoutData(cld);
			col.add(link);
		}

		setContent(col);
	}
}
