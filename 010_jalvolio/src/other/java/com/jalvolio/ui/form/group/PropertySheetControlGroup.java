/*
 * Lays out form controls in a two-column grid: a header row of Property and Value titles, followed
 * by one label/control pair per row. Header colours come from the application's styled properties.
 * Each added control contributes two cells, so the grid's columns stay paired.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.style.StyledProperty;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * A PropertySheetControlGroup is a variation of a ControlGroup.
 * It is a series of label/control pairs that are arranged vertically.
 */
public class PropertySheetControlGroup extends ControlGroup
{
	private BaseGrid _grid = new BaseGrid(2);

	/**
	 * Creates a new empty PropertySheetControlGroup for the specified form.
	 *
	 * @param form the form this PropertySheetControlGroup is associated with
	 */
	public PropertySheetControlGroup(BaseForm form) {
		super(form);
		_grid.setWidth(new Extent(100, 2));
		add(_grid);
		BaseLabel property = new BaseLabel(Message.PROPERTY);
		property.setFont(BaseFont.DEFAULT);
		property.setInsets(new Insets(2,2,2,2));
		// Both header cells take their background and foreground from the application's styled
		// properties, using the same two entries for each.
		property.setBackground((Color)Application.getInstance().getStyledProperty(StyledProperty.PROPERTY_SHEET_TITLE_BACKGROUND));
		property.setForeground((Color)Application.getInstance().getStyledProperty(StyledProperty.PROPERTY_SHEET_TITLE_FOREGROUND));
		_grid.add(property);
		BaseLabel value = new BaseLabel(Message.VALUE);
		value.setFont(BaseFont.DEFAULT);
		value.setInsets(new Insets(2,2,2,2));
		value.setBackground((Color)Application.getInstance().getStyledProperty(StyledProperty.PROPERTY_SHEET_TITLE_BACKGROUND));
		value.setForeground((Color)Application.getInstance().getStyledProperty(StyledProperty.PROPERTY_SHEET_TITLE_FOREGROUND));
		_grid.add(value);
		_grid.setBorder(new Border(1, Color.LIGHTGRAY, 1));
	}

	/**
	 * Adds a FormControl and its label as a row of this PropertySheetControlGroup.
	 *
	 * @param control the FormControl to add to this group control
	 */
	public void addControl(Component control) {
		if(!(control instanceof FormControl)) {
			throw new IllegalArgumentException("PropertySheetControlGroup only supports form controls");
		}
		FormControl ctrl = (FormControl)control;
		// A control without a label control gets a NO_LABEL placeholder, so the pair still fills
		// two cells and later controls stay aligned.
		Component label = ctrl.getLabelControl();
		if(label == null) {
			label = new BaseLabel(Message.NO_LABEL);
		}
		GridLayoutData gld = new GridLayoutData();
		// The label cell gets a 2-pixel left and 4-pixel right inset; the control cell gets only
		// the 4-pixel right inset.
		gld.setInsets(new Insets(2,0,4,0));
		label.setLayoutData(gld);
		_grid.add(label);
		gld = new GridLayoutData();
		gld.setInsets(new Insets(0,0,4,0));
		ctrl.setLayoutData(gld);
		_grid.add(ctrl);
	}

	public void removeControl(Component control) {
		throw new UnsupportedOperationException();
	}

	public void setWidth(Extent width) {
		_grid.setWidth(width);
	}
	
	/**
	 * Sets one column's width: column 0 holds the labels and column 1 the controls.
	 */
	public void setWidth(int column, Extent width) {
		_grid.setColumnWidth(column, width);
	}
	
	public void startNewRow(boolean stretchPrevious) {
		_grid.startNewRow(stretchPrevious);
	}

	/**
	 * Clears every grid child, the two header cells included.
	 */
	public void removeAllControls() {
		_grid.removeAll();
	}

	/**
	 * Collects only the grid children that are FormControls, in grid order.
	 */
	public Collection<FormControl> getControls() {
		ArrayList<FormControl> controls = new ArrayList<FormControl>();
		for(Component c : _grid.getComponents()) {
			if(c instanceof FormControl) {
				controls.add((FormControl)c);
			}
		}
		return controls;
	}
	
	/**
	 * Returns false whatever the grid holds.
	 */
	public boolean isEmpty() {
		return false;
	}

}
