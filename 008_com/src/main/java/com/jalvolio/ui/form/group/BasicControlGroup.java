/*
 * Lays out a form group's controls in one grid chosen at construction: a ControlGrid when labels
 * are shown, otherwise a plain BaseGrid at full width. Adding, removing, sizing and row breaks go
 * to that grid, and getControls finds controls by walking the component tree below the group.
 */
package com.jalvolio.ui.form.group;

import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.ControlGrid;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;

import java.util.ArrayList;
import java.util.Collection;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

public class BasicControlGroup extends ControlGroup {
    
    private BaseGrid _grid;
            
    public BasicControlGroup(BaseForm form, int controlsPerRow, boolean displayLabels, BaseAlignment labelAlignment) {
        super(form);
        
        if (displayLabels) {
            _grid = new ControlGrid(controlsPerRow, labelAlignment);
        } else {
            _grid = new BaseGrid(controlsPerRow);
            // Only the unlabelled grid gets a fixed 100% width here; the labelled grid keeps
            // whatever width ControlGrid gives it.
            _grid.setWidth(new Extent(100, Extent.PERCENT));
        }
        
        add(_grid);
    }
    
    @Override
    public void addControl(Component control) {
        
        // Labelled grids take controls through their own addControl; plain grids take them as
        // ordinary children.
        if (_grid instanceof ControlGrid)
        {
            ((ControlGrid) _grid).addControl(control);
        }
        else {
            _grid.add(control);
        }
    }

    @Override
    public void removeControl(Component control) {
        
        if (_grid instanceof ControlGrid)
        {
            ((ControlGrid) _grid).remove(control);
        }
        else {
            _grid.remove(control);
        }
    }    
    
    @Override
    public void setWidth(Extent width) {
        _grid.setWidth(width);
    }

    public void setWidth(int column, Extent width) {
        _grid.setColumnWidth(column, width);
    }

    @Override
    public void startNewRow(boolean strechPrevious) {
        _grid.startNewRow(strechPrevious);
    }

    @Override
    public void removeAllControls() {
        _grid.removeAll();
    }
    
    @Override
    public Collection<FormControl> getControls() {
        
        ArrayList<FormControl> controls = new ArrayList<>();
        
        // The search starts at the group itself, so it passes through the grid, which is not a
        // FormControl, to reach the controls in it.
        getControls(this, controls);
        
        return controls;
    }
    
    // Collects form controls recursively, descending into non-control containers
    private void getControls(Component parent, ArrayList<FormControl> controls)
    {
        for (Component c : parent.getComponents())
        {
            if (c instanceof FormControl) {
                controls.add((FormControl) c);
            } else {
                // Only non-control components are descended into, so anything nested inside a
                // FormControl is not collected.
                getControls(c, controls);
            }
        }
    }

    @Override
    public boolean isEmpty() {
        
        // The group is non-empty if any FormControl sits below it, or else if the grid holds any
        // child at all.
        if (getControls() != null && !getControls().isEmpty()) return false;
        
        if (_grid.getComponentCount() > 0) return false;
                
        return true;
    }
}
