/*
 * Places two control groups side by side as one group. Adding, removing, width and new-row calls
 * all go to the right-hand group only, while getControls and isEmpty combine both groups. The
 * layout is decided once, in validate, using whether each side is allowed.
 */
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

public class ControlGroupGroup extends ControlGroup
{
    private ControlGroup _left;
    private ControlGroup _right;
    private Row _row;
    /**
     * Guards the layout so repeated validate calls do not add the children again.
     */
    private boolean _validated = false;

    public ControlGroupGroup(BaseForm form, ControlGroup left, ControlGroup right)
    {
        super(form);

        _left = left;
        _right = right;
        _row = new Row();
        add(_row);
    }

    /**
     * New controls always go to the right-hand group; the left-hand group is filled only through
     * its own reference.
     */
    public void addControl(Component control)
    {
        _right.addControl(control);
    }

    /**
     * Left-hand controls come first, so validation and applyChanges process the left-hand group
     * before the right.
     */
    public Collection<FormControl> getControls() {

        ArrayList<FormControl> controls = new ArrayList<FormControl>();
        controls.addAll(_left.getControls());
        controls.addAll(_right.getControls());

        return controls;
    }

    public boolean isEmpty()
    {
        if (_left.isEmpty() && _right.isEmpty())
        {
            return true;
        }
        return false;
    }

    public void removeAllControls()
    {
        _right.removeAllControls();
    }

    public void removeControl(Component control)
    {
        _right.removeControl(control);
    }

    public void setWidth(Extent width)
    {
        _right.setWidth(width);
    }

    public void startNewRow(boolean stretchPrevious)
    {
        _right.startNewRow(stretchPrevious);
    }

    /**
     * If only one side is allowed, the row is removed and that group is added directly. Otherwise
     * each allowed side is put in the row at 100% width, left aligned north-west and right
     * north-east. If neither is allowed, the row stays empty. super.validate runs on every call.
     */
    public void validate()
    {
        if (!_validated)
        {
            if (_left.isAllowed() && !_right.isAllowed())
            {
                remove(_row);
                add(_left);
            }
            else if (!_left.isAllowed() && _right.isAllowed())
            {
                remove(_row);
                add(_right);
            }
            else
            {
                if (_left.isAllowed())
                {
                    RowLayoutData rld = new RowLayoutData();
                    rld.setAlignment(BaseAlignment.NORTHWEST);
                    rld.setWidth(new Extent(100, Extent.PERCENT));
                    _left.setLayoutData(rld);
                    _row.add(_left);
                    // The child groups' validate is called here only when they are placed in the
                    // shared row.
                    _left.validate();
                }
                if (_right.isAllowed())
                {
                    RowLayoutData rld = new RowLayoutData();
                    rld.setAlignment(BaseAlignment.NORTHEAST);
                    rld.setWidth(new Extent(100, Extent.PERCENT));
                    _right.setLayoutData(rld);
                    _row.add(_right);
                    _right.validate();
                }
            }
            _validated = true;
        }
        super.validate();
    }

    public ControlGroup getLeft()
    {
        return _left;
    }

    public ControlGroup getRight()
    {
        return _right;
    }
}
