/*
 * Form control of the CUSTOM type that edits a colour with an Echo2 ColorSelect and hands its
 * value out as a BaseColor. It is never marked required and ignores width.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.misc.BaseColor;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Extent;
import nextapp.echo2.extras.app.ColorSelect;

public class ColorControl extends FormControl {
	public ColorControl(Message label) {
		super(ControlType.CUSTOM, new ColorSelect(), label, false);
	}

	/**
	 * A plain Echo2 Color from the selector is rebuilt as a BaseColor from its red, green and blue
	 * parts, so callers get a BaseColor or null.
	 */
	protected Object getControlValue() {
		Object color = ((ColorSelect)getControl()).getColor();
		if (color != null && !(color instanceof BaseColor)) {
			Color c = (Color)color;
			color = new BaseColor(c.getRed(), c.getGreen(), c.getBlue());
		}
		return color;
	}

	public Extent getWidth() {
		return null;
	}

	/**
	 * Values must be BaseColor or null; any other type fails the cast with a ClassCastException.
	 */
	protected void setControlValue(Object value) {
		((ColorSelect)getControl()).setColor((BaseColor)value);
	}

	public void setWidth(Extent width) {
		// Do nothing
	}
}
