/*
 * A checkbox group for choosing total-by attributes, with a List as its value. Its choices are
 * rebuilt from the full attribute list whenever that list is set and after every action. As a
 * result the user can only tick attributes in order, and each selected attribute reveals the next
 * one.
 */
package com.jalvolio.config.component;

import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.ButtonGroupControl;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Controls the selection of columns to total by.
 *
 */
public class TotalByControl extends ButtonGroupControl
{
	/**
	 * The full ordered candidate list; it must be set before any action fires, because the rebuild
	 * iterates it.
	 */
	private List<Attribute> _allChooseFromAttributes;

	/**
	 * Instantiates a new total by control.
	 */
	public TotalByControl()
	{
		super(MessageReport.TOTAL_BY, false, List.class, ButtonGroupControl.Style.CHECKBOX);

		addActionListener(new BaseActionListener() {

			@Override
			public void actionPerformed(ActionEvent e)
			{
				resetChooseFromAttributes();
			}
		});
	}

	public void setAllChooseFromAttributes(List<Attribute> attributes)
	{
		_allChooseFromAttributes = attributes;
		resetChooseFromAttributes();
	}

	private void resetChooseFromAttributes()
	{
		List<Attribute> currentlySelectedAttributes = (List<Attribute>) getValue();
		if(currentlySelectedAttributes == null)
			currentlySelectedAttributes = new ArrayList<>();

		removeAllChoices();
		// Example: with candidates A, B and C and only A selected, A and B are shown; once B is
		// also selected, all three are shown.
		for(Attribute attribute : _allChooseFromAttributes) {
			addChoice(attribute);
			/*
			 * Stop adding choices after the first attribute that is not
			 * currently selected.
			 */
			if(!currentlySelectedAttributes.contains(attribute))
				break;
		}
		setValue(currentlySelectedAttributes);
		setHorizontalOrientation(1);
	}
}
