/*
 * Provides an Echo2 form control for choosing a Size, with a select field that offers three preset
 * sizes and a custom option. Width and height text fields appear only while custom is selected,
 * and doSizeTypeChanged keeps their visibility in step with the selection. setControlValue puts a
 * Size onto the select or the custom fields, and getControlValue builds a Size back from them.
 * validateValue reports a NumberFormatException raised during base validation as an invalid-number
 * error.
 */
package com.jalvolio.config.component;

import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.misc.Size;

import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Control for editing <code>Size</code>s.
 *
 */
class SizeControl extends FormControl {
	private BaseSelectField _select;
	private BaseLabel _widthLabel;
	private BaseTextField _width;
	private BaseLabel _heightLabel;
	private BaseTextField _height;

	SizeControl() {
		super(ControlType.CUSTOM, new Row(), Message.SIZE, true);
		
		Row row = (Row) getControl();
		
		_select = new BaseSelectField(Message.SIZE);
		_select.addOption(Size.MAXIMIZED);
		_select.addOption(Size.NARROW);
		_select.addOption(Size.WIDE);
		// The custom option is a Message, not a Size, which is how getControlValue and
		// doSizeTypeChanged tell it apart from the presets.
		_select.addOption(Message.CUSTOM);
		_select.addActionListener(new BaseActionListener() {
			public void actionPerformed(ActionEvent e) {
				doSizeTypeChanged();
			}
		});
		row.add(_select);
		
		_widthLabel = new BaseLabel(Message.WIDTH.append(":"));
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(10, 0, 0, 0));
		_widthLabel.setLayoutData(rld);
		row.add(_widthLabel);
		
		_width = new BaseTextField();
		rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 0, 0));
		_width.setLayoutData(rld);
		row.add(_width);
		_heightLabel = new BaseLabel(Message.HEIGHT.append(":"));
		rld = new RowLayoutData();
		rld.setInsets(new Insets(10, 0, 0, 0));
		_heightLabel.setLayoutData(rld);
		row.add(_heightLabel);
		
		_height = new BaseTextField();
		rld = new RowLayoutData();
		rld.setInsets(new Insets(5, 0, 0, 0));
		_height.setLayoutData(rld);
		row.add(_height);
		
		// Runs once at construction so the custom fields start hidden or shown to match whatever
		// the select initially holds.
		doSizeTypeChanged();
	}

	private void doSizeTypeChanged() {
		Object selectedItem = _select.getSelectedItem();
		// Matches by identity, so only the exact Message.CUSTOM constant shows the width and
		// height fields.
		if ((selectedItem instanceof Message) && (selectedItem == Message.CUSTOM)) {
			_widthLabel.setVisible(true);
			_width.setVisible(true);
			_heightLabel.setVisible(true);
			_height.setVisible(true);
		} else {
			_widthLabel.setVisible(false);
			_width.setVisible(false);
			_heightLabel.setVisible(false);
			_height.setVisible(false);
		}
	}

	protected Object getControlValue() {
		Object selectedItem = _select.getSelectedItem();
		// Before any choice, as when a new control goes into edit mode, there is no size.
		if (selectedItem == null || selectedItem instanceof Size) return selectedItem;

		// parseInt throws NumberFormatException for text such as "" or "12.5", so a custom size is
		// built only when both fields hold whole numbers, e.g. "640" and "480" give Size(640,
		// 480).
		int width = Integer.parseInt(_width.getText());
		int height = Integer.parseInt(_height.getText());
		return new Size(width, height);
	}

	/**
	 * A custom width or height that is empty or not a whole number is reported as not a valid
	 * number.
	 */
	@Override
	public void validateValue(boolean skipRequiredFieldsValidation) throws ValidationException {
		try {
			super.validateValue(skipRequiredFieldsValidation);
		} catch (NumberFormatException e) {
			setErrorMessage(Message.NOT_A_VALID_NUMBER);
			throw new ValidationException(Message.NOT_A_VALID_NUMBER);
		}
	}

	public Extent getWidth() {
		return null;
	}

	protected void setControlValue(Object value) {
		// The value must be a non-null Size; null would fail at isMaximized.
		Size size = (Size) value;
		if (size.isMaximized()) {
			_select.setSelectedItem(value);
		} else if (size.isNarrow()) {
			_select.setSelectedItem(value);
		} else if (size.isWide()) {
			_select.setSelectedItem(value);
		} else {
			// Any size that is not maximized, narrow or wide is shown through the custom option
			// and its two fields.
			_select.setSelectedItem(Message.CUSTOM);
			int width = ((Size) value).getWidth();
			int height = ((Size) value).getHeight();
			// Writes the numbers as decimal text, so a width of 640 becomes "640", which
			// getControlValue can parse back.
			_width.setText(new StringBuilder().append(width).toString());
			_height.setText(new StringBuilder().append(height).toString());
		}

		// Called again so the fields' visibility follows the selection just set.
		doSizeTypeChanged();
	}

	public void setWidth(Extent width) {
	}
}
