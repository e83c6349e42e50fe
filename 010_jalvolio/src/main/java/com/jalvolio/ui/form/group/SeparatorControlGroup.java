/*
 * Control group that only draws a Line of the given thickness between other groups. Every layout
 * and control-editing call throws UnsupportedOperationException.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.Line;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

/**
 * Displays a separator between other ControlGroups.
 */
public class SeparatorControlGroup extends ControlGroup
{
	/**
	 * Stays empty, so the validation and applyChanges inherited from ControlGroup find no controls
	 * here.
	 */
	private ArrayList<FormControl> _controls = new ArrayList<FormControl>(0);
	
	public SeparatorControlGroup(BaseForm form, int thickness) {
		super(form);
		add(new Line(thickness));
	}

	@Override
	public void addControl(Component control) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeControl(Component control) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void startNewRow(boolean stretchPrevious) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void setWidth(Extent width) {
		throw new UnsupportedOperationException();
	}

	@Override
	public void removeAllControls() {
		throw new UnsupportedOperationException();
	}

	public Collection<FormControl> getControls() {
		return _controls;
	}
	
	/**
	 * Reports false even though the group holds no controls.
	 */
	public boolean isEmpty() {
		return false;
	}

}
