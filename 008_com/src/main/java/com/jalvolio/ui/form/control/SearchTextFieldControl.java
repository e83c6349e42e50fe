package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.form.FormMode;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Editable text field for a search: Enter in the field, or the search button beside it, tells the
 * control's action listeners to search.
 */
public class SearchTextFieldControl extends TextFieldControl
{
	public SearchTextFieldControl(Message label, boolean required)
	{
		super(label, required);
		// The control starts in edit mode so the field can be typed in.
		setMode(FormMode.EDIT);

		BaseButton search = new BaseButton(Message.SEARCH);
		search.setIconName("search");
		search.addActionListener(new BaseActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// The button tells the same listeners as Enter does, so both start one search.
				doActionPerformed();
			}
		});
		setTrailer(search);
	}
}
