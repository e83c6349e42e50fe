package com.jalvolio.ui.dialog;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.NoteLabel;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Lists the objects selected on all pages of a table, those of the current page first, each with
 * a check box, so the user can uncheck some before going on.
 */
public class AllPagesSelectionsDialog extends BaseDialog
{
	private NoteLabel _instructions;
	private ButtonGroupControl _selections;
	private List<Object> _objects = new ArrayList<Object>();

	public AllPagesSelectionsDialog(Message title, Message selectionsTitle, List allSelections, List currentPageSelections,
	                                ButtonGroupControl.Style style)
	{
		super(title, 500, 400, true, Buttons.OK_CANCEL);
		setMaximizable(false);

		// Objects of the current page come first, but only those that are also in allSelections.
		for (Object o : currentPageSelections)
		{
			if (allSelections.contains(o))
			{
				_objects.add(o);
			}
		}
		// Then the rest, in their given order; contains, by equals, keeps each object once.
		for (Object o : allSelections)
		{
			if (!_objects.contains(o))
			{
				_objects.add(o);
			}
		}

		Column col = new Column();
		// Empty until setInstructions is called.
		_instructions = new NoteLabel("");
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0, 0, 0, 10));
		_instructions.setLayoutData(cld);
		col.add(_instructions);

		// One check box for each object; getUnchosenSelections reads the objects back from the
		// boxes.
		_selections = new ButtonGroupControl(selectionsTitle, false, List.class, style);
		for (Object o : _objects)
		{
			_selections.addChoice(o);
		}
		_selections.setVerticalOrientation(1);
		_selections.setMode(FormMode.EDIT);
		col.add(_selections);

		setContent(col);
	}

	public void setInstructions(Message instructions)
	{
		_instructions.setText(instructions);
	}

	/**
	 * Checks or unchecks every listed object.
	 */
	public void setCheckboxesSelected(boolean selected)
	{
		for (BaseCheckBox cbx : _selections.getCheckBoxes())
		{
			cbx.setSelected(selected);
		}
	}

	/**
	 * @return the listed objects the user left unchecked.
	 */
	public List getUnchosenSelections()
	{
		// An empty list means every object was left checked.
		List<Object> unchosen = new ArrayList<Object>();
		for (BaseCheckBox cbx : _selections.getCheckBoxes())
		{
			if (!cbx.isSelected())
			{
				unchosen.add(cbx.getValue());
			}
		}
		return unchosen;
	}
}
