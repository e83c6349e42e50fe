package com.jalvolio.ui.form.group;

import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * A container for two ControlGroups.  This class is an extension of
 * the <code>ControlGroup</code> class that contains another two ControlGroups.
 */
public class ControlGroupGroup extends ControlGroup {

	/**
	 * The two halves are held here but attached to this component only on the first validate call.
	 */
	private ControlGroup _left;
	private ControlGroup _right;
	private Row _row;
	private boolean _validated = false;
	
	/**
	 * Creates a new ControlGroupGroup for the specified form, containing
	 * <code>left</code> (the left ControlGroup) and <code>right</code> (the
	 * right ControlGroup).
	 *
	 * @param form the form this ControlGroupGroup is associated with
	 * @param left the left ControlGroup this ControlGroupGroup contains
	 * @param right the right ControlGroup this ControlGroupGroup contains
	 */
	public ControlGroupGroup(BaseForm form, ControlGroup left, ControlGroup right) {
		
		super(form);

		_left = left;
		_right = right;
		
		/* Create a new row. */
		_row = new Row();
		add(_row);
	}

	/**
	 * All control editing is delegated to the right group only; the left group is never modified
	 * through this class.
	 */
	public void addControl(Component control) {
		_right.addControl(control);
	}
	
	public Collection<FormControl> getControls() {
		ArrayList<FormControl> controls = new ArrayList<FormControl>();
		controls.addAll(_left.getControls());
		controls.addAll(_right.getControls());
		return controls;
	}
	
	public boolean isEmpty() {
		return _left.isEmpty() && _right.isEmpty();
	}

	public void removeAllControls() {
		_right.removeAllControls();
	}

	public void removeControl(Component control) {
		_right.removeControl(control);
	}

	public void setWidth(Extent width) {
		_right.setWidth(width);
	}

	public void startNewRow(boolean stretchPrevious) {
		_right.startNewRow(stretchPrevious);
	}

	/**
	 * Overrides the <code>validate</code> method of <code>Component</code>.
	 * This method validates the ControlGroup and sets the layouts
	 * for the left and right ControlGroups.
	 */ 
	public void validate() {

		// Layout is built once. The flag prevents adding the children to the row again on later
		// validate calls.
		if (!_validated) {

			// When only one side is allowed, the empty row is removed and that side is added
			// directly to this column, taking the full width.
			if (_left.isAllowed() && !(_right.isAllowed())) {
				
				remove(_row);
				add(_left);
			}
			else if (!(_left.isAllowed()) && _right.isAllowed()) {
				remove(_row);
				add(_right);
			}
			else {
				/* Allow the left ControlGroup. */
				if (_left.isAllowed()) {
					
					/* Initialize the layout data for the left ControlGroup. */
					RowLayoutData rld = new RowLayoutData();
		
					/* Set the alignment of the left side. */
					rld.setAlignment(BaseAlignment.NORTHWEST);

					/* Set the width of the left side. */
					rld.setWidth(new Extent(100, Extent.PERCENT));
		
					/* Add the left control group to the row with the layout data. */
					_left.setLayoutData(rld);
					_row.add(_left);
					
					//Force the validation of the left side.
					_left.validate();
				}
	
				/* Allow the right ControlGroup. */
				if (_right.isAllowed()) {
		
					/* Initialize the layout data for the right ControlGroup. */
					RowLayoutData rld = new RowLayoutData();
		
					/* Set the alignment of the right side. */
					rld.setAlignment(BaseAlignment.NORTHEAST);

					/* Set the width of the right side. */
					rld.setWidth(new Extent(100, Extent.PERCENT));
		
					/* Add the right ControlGroup to the row with the layout data. */
					_right.setLayoutData(rld);
					_row.add(_right);
					
					//Force the validation of the right side.
					_right.validate();
				}
			}
			
			// If neither side is allowed, the row stays empty and nothing is added.
			_validated = true;
		}
		
		super.validate();
	}
	
	public ControlGroup getLeft() {
		return _left;
	}
	
	public ControlGroup getRight() {
		return _right;
	}
}
