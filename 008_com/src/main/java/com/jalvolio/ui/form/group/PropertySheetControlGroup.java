/*
 * Lays out form controls as a two-column property sheet inside a grid. The constructor adds a
 * styled header row, and each addControl call then appends a label cell followed by a control
 * cell, so every row pairs a label with its control. getControls rebuilds the control list by
 * filtering the grid's children, and width and row calls go straight to the grid.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.style.StyledProperty;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.GridLayoutData;

public class PropertySheetControlGroup extends ControlGroup {
	
	private BaseGrid _grid;
	
	/**
	 * Constructs a PropertySheetControlGroup.
	 * @param form The form this group belongs to
	 */
	public PropertySheetControlGroup(BaseForm form) {
		super(form);
		// Two columns: index 0 holds labels, index 1 holds controls or values.
		_grid= new BaseGrid(2);
		_grid.setWidth(new Extent(100, Extent.PERCENT));
		add(_grid);		
				
		BaseLabel property= new NoteLabel( Message.PROPERTY );
		property.setFont( BaseFont.DEFAULT );
		property.setInsets( new Insets( 2, 2, 2, 2 ) );
		property.setBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.PROPERTY_SHEET_TITLE_BACKGROUND));
		property.setForeground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.PROPERTY_SHEET_TITLE_FOREGROUND));		
		// The two title labels fill the grid's first row before any control is added.
		_grid.add( property );		

		BaseLabel value= new NoteLabel( Message.VALUE );
		value.setFont( BaseFont.DEFAULT );
		value.setInsets( new Insets( 2, 2, 2, 2 ) );
		value.setBackground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.PROPERTY_SHEET_TITLE_BACKGROUND));
		value.setForeground((BaseColor)Application.getInstance().getStyledProperty(StyledProperty.PROPERTY_SHEET_TITLE_FOREGROUND));		
		_grid.add( value );
		_grid.setBorder( new Border(1, BaseColor.DEFAULT_LIGHT_GRAY, Border.STYLE_SOLID) );		
	}
	
	/**
	 * @see com.jalvolio.ui.form.group.ControlGroup#addControl(nextapp.echo2.app.Component)
	 */
	public void addControl(Component control) {
		// Only FormControl supplies getLabelControl, which provides the left-hand cell.
		if (!(control instanceof FormControl)) {
			throw new IllegalArgumentException("PropertySheetControlGroup only supports form controls");
		}
		FormControl ctrl= (FormControl)control;
		Component label= ctrl.getLabelControl();
		// A fallback label keeps the cells paired; without it, the control would land in the label
		// column and shift every later row.
		if (label == null) {
			label= new BaseLabel( Message.NO_LABEL );
		}
		GridLayoutData gld= new GridLayoutData();
		// Labels get a left inset of 2, and both cells share a bottom inset of 4 for row spacing.
		gld.setInsets( new Insets( 2, 0, 4, 0) );
		label.setLayoutData(gld);		
		_grid.add( label );			

		gld= new GridLayoutData();
		gld.setInsets( new Insets( 0, 0, 4, 0) );
		ctrl.setLayoutData(gld);
		_grid.add( ctrl );			
	}
	
	/**
	 * @see com.jalvolio.ui.form.group.ControlGroup#removeControl(nextapp.echo2.app.Component)
	 */
	public void removeControl(Component control) {
		throw new UnsupportedOperationException();
	}
	
	@Override
	public void setWidth(Extent width) {
		_grid.setWidth(width);
	}
	
	/**
	 * The column index goes unchanged to the grid, so 0 sizes the label column and 1 the control
	 * column.
	 */
	public void setWidth(int column, Extent width) {
		_grid.setColumnWidth(column, width);
	}
	
	/**
	 * @see com.jalvolio.ui.form.group.ControlGroup#startNewRow(boolean)
	 */
	@Override
	public void startNewRow(boolean stretchPrevious) {
		_grid.startNewRow(stretchPrevious);
	}
	
	/**
	 * @see com.jalvolio.ui.form.group.ControlGroup#removeAllControls()
	 */
	@Override
	public void removeAllControls() {
		// This clears the header labels too, and nothing here adds them back.
		_grid.removeAll();
	}
	
	/**
	 * @see com.jalvolio.ui.form.group.ControlGroup#getControls()
	 */
	@Override
	public Collection<FormControl> getControls() {
		ArrayList<FormControl> controls= new ArrayList<FormControl>();
		// Only FormControl children are kept, so plain labels are not returned.
		for (Component c : _grid.getComponents()) {
			if (c instanceof FormControl) {
				controls.add((FormControl)c);
			}
		}
		return controls;
	}
	
	@Override
	public boolean isEmpty() {
		// Reports non-empty even when no control has been added.
		return false;
	}	
}
