/*
 * Lays out form components in a grid where each one takes two adjacent cells, a label cell
 * followed by the component cell, so the grid has two columns per control. addControl pairs each
 * component with its FormControl label or a blank label and gives it default layout data. Once an
 * image control is added, it spans many rows and every later control starts a new row.
 * setVerticalOrientation rebuilds the grid from the stored pairs so they fill down the columns
 * instead of across the rows.
 */
package com.jalvolio.ui.form;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.ImageControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Line;
import com.jalvolio.ui.servlet.RequestContext;

import java.util.ArrayList;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.GridLayoutData;

public class ControlGrid extends BaseGrid {

    private int              _controlsPerRow;
    private BaseAlignment    _labelAlignment;
    /**
     * Set by the first ImageControl and never cleared here, so from then on each addControl begins
     * a new row.
     */
    private boolean          _imageAdded = false;

    /**
     * 
     * @param labelAlignment - the alignment of labels within the form grid
     */
    public ControlGrid(int controlsPerRow, BaseAlignment labelAlignment) {
        // Each control needs a label cell and a control cell: 3 controls per row gives a grid of 6
        // columns.
        super(controlsPerRow * 2);
        _controlsPerRow = controlsPerRow;
        _labelAlignment = labelAlignment;
        // Must follow the assignment of _controlsPerRow because setAlignment divides by it; a
        // value of zero throws ArithmeticException for WEST and NORTHWEST.
        setAlignment(labelAlignment);
    }

    public void addControl(Component control) {
        
        if (_imageAdded) {
            startNewRow();
        } 
        Component label = null;
        int leftInset = 10;
        if (control instanceof FormControl) {
            label = ((FormControl) control).getLabelControl();
        }
        // Non-FormControls, and FormControls with no label, get a blank label so cells keep strict
        // label/control pairs, which setVerticalOrientation relies on.
        if (label == null) {
            label = new BaseLabel(Message.BLANK);
            leftInset = 10;
        }
        
        GridLayoutData gld = new GridLayoutData();
        gld.setAlignment(_labelAlignment);
        label.setLayoutData(gld);
        // Visibility is copied only at add time; later changes to the control are not mirrored on
        // the label.
        label.setVisible(control.isVisible());
        add(label);

        if (control instanceof ImageControl) {
            gld = new GridLayoutData();
            // A row span of 100 keeps the image in its column over the following rows while later
            // controls go on new rows.
            gld.setRowSpan(100);
            gld.setAlignment(BaseAlignment.NORTH);
            control.setLayoutData(gld);
            _imageAdded = true;
        }
        else if (control.getLayoutData() ==  null) {
            gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.WEST);
            gld.setInsets(new Insets(leftInset, 0, 10, 0));
            control.setLayoutData(gld);
        }
        
        add(control);
    }

    /**
     * Removes the control with its label
     * @param control
     */
    public void removeControl(Component control) {
        if (control instanceof FormControl) {
            Component labelControl = ((FormControl) control).getLabelControl(false);
            // If the label lookup returns null, only the control itself is removed.
            if (labelControl != null) {
                remove(labelControl);
            }
        }
        remove(control);
    }

    public void addSeparator(int thickness) {
        // Rows are broken both before and after, so the line sits on a row of its own.
        startNewRow();
        add(new Line(thickness));
        startNewRow();
    }

    /**
     * Sets the alignment of the grid
     * @param alignment
     */
    private void setAlignment(BaseAlignment alignment) {
        // Only west-aligned grids get explicit widths: a narrow 1% label column and an even share
        // of 99% for each control column.
        if (alignment == BaseAlignment.WEST || alignment == BaseAlignment.NORTHWEST) {
            // With 2 controls per row, mainPct is 49 and the four columns get 1%, 49%, 1%, 49%.
            final int mainPct = 99 / _controlsPerRow;
            int size = getSize();
            RequestContext context = RequestContext.getInstance();
            if (context != null && context.isInternetExplorer()) {
                this.setWidth(new Extent(99, Extent.PERCENT));
            }
            for (int i = 0; i < size; i += 2) {
                // assume i % 2 == 0 is a prompt
                setColumnWidth(i, new Extent(1, Extent.PERCENT));
                setColumnWidth(i + 1, new Extent(mainPct, Extent.PERCENT));
            }
        }
    }

    @Override
    public void setVerticalOrientation(int numColumns) {

        // Children are copied before removeAll so they can be re-added in a new order.
        ArrayList<Component> children = new ArrayList<Component>();
        for (Component child : getComponents()) {
            children.add(child);
        }
        int numComponents = children.size();
        
        // Assumes children alternate label, control; a trailing odd component is not counted.
        int numControls = numComponents / 2;
        
        // Rounds up: 5 controls in 2 columns gives 3 rows.
        int numRows = numControls / numColumns;
        if (numControls % numColumns != 0)
            numRows++;

        removeAll();
        setOrientation(ORIENTATION_HORIZONTAL);

        setSize(numColumns * 2);

        final int mainPct = 99 / numColumns;
        int size = getSize();

        if (RequestContext.getInstance() != null && RequestContext.getInstance().isFirefox()) {
            this.setWidth(new Extent(99, Extent.PERCENT));
        }

        for (int i = 0; i < size; i += 2) {
            // assume i % 2 == 0 is a prompt
            setColumnWidth(i, new Extent(1, Extent.PERCENT));
            setColumnWidth(i + 1, new Extent(mainPct, Extent.PERCENT));
        }
        
        
        // re-add the label/control pairs column by column
        for (int i = 0; i < numRows; i++) {
            for (int j = 0; j < numColumns * 2; j += 2) {
                // Pairs fill down each column. With 5 pairs, 2 columns and 3 rows, row 0 takes
                // indexes 0 and 6, row 1 takes 2 and 8, and row 2 takes 4 and then 10, which runs
                // past the end.
                int index = (j * numRows) + (i * 2);
                // Past the last pair, two empty Columns fill the label and control cells and the
                // rest of that row is skipped.
                if (index + 1 > numComponents - 1) {
                    add(new Column());
                    add(new Column());
                    break;
                }
                Component label = children.get(index);
                Component ctrl = children.get(index + 1);
                add(label);
                add(ctrl);
            }
        }
        
        
    }

    @Override
    public void setHorizontalOrientation(int numRows) {
        // We do not allow this for now
        throw new UnsupportedOperationException();
    }

}
