package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;

import nextapp.echo2.app.CheckBox;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * A component containing a checkbox and a label saying "Select/Deselect all"
 * which should be used in a FormPanel to give users a quick way of checking or
 * unchecking all checkboxes in the form.
 *
 */
public class SelectAllControl extends Row
{
	private CheckBox _checkBox;

	public SelectAllControl()
	{
		_checkBox = new BaseCheckBox();
		add(_checkBox);
		
		BaseLabel baseLabel = new BaseLabel(Message.SELECT_DESELECT_ALL);
		baseLabel.setFont(BaseFont.DEFAULT_BOLD);
		baseLabel.setLineWrap(false);
		RowLayoutData rld = new RowLayoutData();
		rld = new RowLayoutData();
		// Insets of 5 on the left and 10 on the right set the label apart from the checkbox and
		// from whatever follows.
		rld.setInsets(new Insets(5, 0, 10, 0));
		baseLabel.setLayoutData(rld);
		add(baseLabel);
	}
	
	public void addActionListener(BaseActionListener l)
	{
		_checkBox.addActionListener(l);
	}
	
	public boolean isSelected()
	{
		return _checkBox.isSelected();
	}
	
	public void setSelected(boolean value)
	{
		_checkBox.setSelected(value);
	}
}
