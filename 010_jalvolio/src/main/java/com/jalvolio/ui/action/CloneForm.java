/*
 * Builds the form shown inside ClonePrompt: a radio row for a plain copy with a quantity field
 * and, when allowed, a second radio row for the opposite kind of object. Both radios share one
 * button group, so choosing one deselects the other. When multiple copies are supported, each
 * radio's listener makes the quantity editable only while the plain-copy radio is selected.
 * ClonePrompt reads the package-visible fields directly after the dialog closes, and
 * validateControls checks the quantity first.
 */
package com.jalvolio.ui.action;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.misc.BaseLabel;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public class CloneForm extends PlainForm
{

	private BaseRadioButton _copy;
	/**
	 * Package-visible so ClonePrompt can read the chosen quantity; it starts at 1.
	 */
	NumberControl _numCopies;
	/**
	 * Stays null when the template row is not built, and ClonePrompt then treats the source's kind
	 * as unchanged.
	 */
	BaseRadioButton _saveAsTemplate;
	private boolean _template;

	public CloneForm(BusinessObjectDefinition<? extends Persistent> bod, boolean cloneMultiple, boolean saveAsTemplate, boolean isTemplate)
	{

		_template = isTemplate;
		// The labels swap when the source is a template: the first row then names the template
		// kind and the second names the definition, so the second row always offers the kind the
		// source is not.
		Message originalName = isTemplate() ? Message.TEMPLATE : bod.getName();
		Message cloneName = isTemplate() ? bod.getName() : Message.TEMPLATE;

		addGroup(Message.COPY_AS, 1);
		BaseButtonGroup buttonGroup = new BaseButtonGroup();

		Row row = new Row();
		_copy = new BaseRadioButton(buttonGroup);
		row.add(_copy);
		BaseLabel l = new BaseLabel(Message.LABEL_OB.args(originalName));
		l.setLineWrap(false);
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(10, 0, 30, 0));
		l.setLayoutData(rld);
		row.add(l);
		_numCopies = new NumberControl(Message.QUANTITY, true, SimpleType.INTEGER, 0, Format.NONE);
		((TextField) _numCopies.getControl()).setWidth(new Extent(40));
		_numCopies.setValue(1);

		// Without multi-copy support the quantity stays at 1 and cannot be edited, and no radio
		// listener is added that could change that.
		if (cloneMultiple)
		{
			_numCopies.setMode(FormMode.EDIT);
		}
		else
		{
			_numCopies.setEditable(false);
		}

		row.add(_numCopies.getLabelControl());
		rld = new RowLayoutData();
		rld.setInsets(new Insets(10, 0, 0, 0));
		_numCopies.setLayoutData(rld);
		row.add(_numCopies);

		if (cloneMultiple)
		{
			_copy.addActionListener(new BaseActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					updateNumCopiesEnablement();
				}
			});
		}
		_copy.setSelected(true);

		addControl(row);

		// The template row requires the recordState attribute, which CloneAction writes on a
		// template copy.
		if (saveAsTemplate && bod.isAttributeDefined("recordState"))
		{
			row = new Row();
			_saveAsTemplate = new BaseRadioButton(buttonGroup);
			if (cloneMultiple)
			{
				_saveAsTemplate.addActionListener(new BaseActionListener()
				{
					public void actionPerformed(ActionEvent e)
					{
						updateNumCopiesEnablement();
					}
				});
			}
			row.add(_saveAsTemplate);

			l = new BaseLabel(Message.LABEL_OB.args(cloneName));
			l.setLineWrap(false);
			rld = new RowLayoutData();
			rld.setInsets(new Insets(10, 0, 0, 0));
			l.setLayoutData(rld);
			row.add(l);
			addControl(row);
		}

		setMode(FormMode.EDIT);
	}

	public boolean isTemplate()
	{
		return _template;
	}

	private void updateNumCopiesEnablement()
	{
		if (_copy.isSelected())
		{
			_numCopies.setEditable(true);
		}
		else
		{
			_numCopies.setEditable(false);
		}
	}

	@Override
	public void validateControls() throws ValidationException
	{
		super.validateControls();
		// The quantity's own validation runs only while a plain copy is chosen, but the null and
		// positive checks below run in every case; for example, a quantity of 0 fails with a
		// not-valid-value message.
		if (_copy.isSelected())
		{
			_numCopies.validateValue();
		}

		if (_numCopies.getValue() == null)
		{
			throw new ValidationException(Message.IS_NOT_A_VALID_VALUE.args("", Message.QUANTITY.toLowerCase()));
		}
		int value = Integer.parseInt(_numCopies.getValue().toString());
		if (value <= 0)
		{
			throw new ValidationException(Message.IS_NOT_A_VALID_VALUE.args(value, Message.QUANTITY.toLowerCase()));
		}
	}
}
