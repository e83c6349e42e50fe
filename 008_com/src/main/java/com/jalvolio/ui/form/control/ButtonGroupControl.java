/*
 * Shows a set of choices as radio buttons, check boxes or caller-supplied buttons inside the
 * Column that serves as the form control. The style chosen at construction fixes which container
 * the choices go into and how the value is read and written. Choices are added one by one with
 * addChoice, and the orientation methods can later move them into a grid. getControlValue and
 * setControlValue find the buttons by searching the container tree, so they work whether the
 * choices sit in the Column, the Row or a grid. Clicks on radio buttons and check boxes are
 * re-sent to the group's own listeners.
 */
package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.misc.BaseCheckBox;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class ButtonGroupControl extends FormControl implements BaseActionListener {
    /**
     * Used only in CHECKBOX style, where String.class means a comma-joined string value and
     * List.class or ArrayList.class means a list value.
     */
    private Class _dataType;
    private Style _style;
    /**
     * Where new choices are added. It is the Column itself for RADIO, a bordered Row for CHECKBOX
     * and BUTTON, and a BaseGrid after either orientation method runs.
     */
    private Component _buttonContainer;
    /**
     * Set only for RADIO here and replaced by removeAllChoices. It holds the radio buttons that
     * belong together.
     */
    private BaseButtonGroup _group;
    /**
     * Created on the first addActionListener call, so it stays null until a listener is
     * registered.
     */
    private List<BaseActionListener> _actionListeners;
    
    /**
     * Checkbox style.
     * @param label
     * @param required
     * @param dataType
     */
    public ButtonGroupControl(Message label, boolean required, Class dataType) {
        this(label, required, dataType, Style.CHECKBOX);
    }
    
    public ButtonGroupControl(Message label, boolean required, Class dataType, Style style) {
        super(ControlType.BUTTON, new Column(), label, required);
        _dataType = dataType;
        _style = style;
        
        switch(_style) {
            case RADIO:
                // Radio buttons go straight into the outer Column with no extra container or
                // border.
                _buttonContainer = getControl();
                _group = new BaseButtonGroup();
                break;
            case CHECKBOX:
            case BUTTON:
                _buttonContainer = new Row();
                ((Row)_buttonContainer).setBorder(new Border(1, BaseColor.CONTROL_BORDER, Border.STYLE_SOLID));
                ColumnLayoutData cld = new ColumnLayoutData();
                // Leaves 5 pixels below the button row inside the Column.
                cld.setInsets(new Insets(0, 0, 0, 5));
                _buttonContainer.setLayoutData(cld);
                getControl().add(_buttonContainer);
                break;
            default:
                throw new RMRuntimeException();
        }
    }
    
    /**
     * Moves the current choices into a full-width BaseGrid that is laid out in numColumns columns,
     * then makes that grid the only child of the Column. Layout data is cleared because the Row
     * insets set by addChoice do not apply in a grid. The CHECKBOX border lived on the discarded
     * Row, so it is lost.
     */
    public void setVerticalOrientation(int numColumns) {
        Component[] components = _buttonContainer.getComponents();
        _buttonContainer = new BaseGrid();
        ((BaseGrid)_buttonContainer).setWidth(new Extent(100, Extent.PERCENT));
        for (Component c : components) {
            c.setLayoutData(null);
            _buttonContainer.add(c);
        }
        ((BaseGrid)_buttonContainer).setVerticalOrientation(numColumns);
        getControl().removeAll();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 5));
        _buttonContainer.setLayoutData(cld);
        getControl().add(_buttonContainer);
    }
    
    /**
     * Like setVerticalOrientation, but it lays the grid out in numRows rows, gives each child 20
     * pixels of right spacing, and does not set the grid to full width.
     */
    public void setHorizontalOrientation(int numRows) {
        Component[] components = _buttonContainer.getComponents();
        _buttonContainer = new BaseGrid();
        for (Component c : components) {
            GridLayoutData gld = new GridLayoutData();
            gld.setInsets(new Insets(0, 0, 20, 0));
            c.setLayoutData(gld);
            _buttonContainer.add(c);
        }
        ((BaseGrid)_buttonContainer).setHorizontalOrientation(numRows);
        getControl().removeAll();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 5));
        _buttonContainer.setLayoutData(cld);
        getControl().add(_buttonContainer);
    }
    
    /**
     * Sends a new event whose source is this control and whose command is "actionPerformed", so
     * listeners see the group rather than the single button that was clicked. Only radio buttons
     * and check boxes register this listener, so BUTTON-style choices are never forwarded.
     */
    public void actionPerformed(ActionEvent e) {
        // Forward event from children.
        if (_actionListeners != null) {
            ActionEvent newEvent = new ActionEvent(this, "actionPerformed");
            for (BaseActionListener l : _actionListeners) {
                l.actionPerformed(newEvent);
            }
        }
    }
    
    public void addActionListener(BaseActionListener l) {
        if (_actionListeners == null) {
            _actionListeners = new ArrayList<BaseActionListener>();
        }
        // A listener is stored once, however many times it is added.
        if (!_actionListeners.contains(l)) {
            _actionListeners.add(l);
        }
    }
    
    public void removeActionListener(BaseActionListener l) {
        if (_actionListeners != null) {
            _actionListeners.remove(l);
        }
    }

    public Component addChoice(Object choice) {
        // The choice must not be null, because its toString supplies the label.
        return addChoice(choice, getLabel(choice));
    }

    protected Message getLabel(Object value) {
        return new Message(value.toString());
    }

    /**
     * Returns the component it adds so the caller can style it further. For BUTTON style, the
     * choice must itself be a BaseButton and the label only names the render id.
     */
    public Component addChoice(Object choice, Message label) {
        Component c = null;
		
		BaseRadioButton rb = null;
		BaseCheckBox cbx = null;
		BaseButton bb = null;
		RowLayoutData rld = null;
        
        switch(_style) {
            case RADIO:
                rb = new BaseRadioButton(_group, choice, label);
				if (getLabel() != null) {
					// The render id joins the control's label with the choice label, which gives
					// each button in the group its own id.
					RenderIdentifierUtil.setRenderId(rb, getLabel().append(label));
				}
                _buttonContainer.add(rb);
                rb.addActionListener(this);
                c = rb;
                break;
            case CHECKBOX:
                cbx = new BaseCheckBox(choice, label);
				if (getLabel() != null) {
					RenderIdentifierUtil.setRenderId(cbx, getLabel().append(label));
				}
                if (_buttonContainer instanceof Row) {
                    rld = new RowLayoutData();
                    // Adds 10 pixels of space to the right of each check box in the Row. Inside a
                    // grid no layout data is set.
                    rld.setInsets(new Insets(0, 0, 10, 0));
                    cbx.setLayoutData(rld);
                } else if (_buttonContainer instanceof BaseGrid) {
                    // TODO RowSpan for BaseGrid--i.e., vertical orientation with > 1 columns.
                }
                _buttonContainer.add(cbx);
                cbx.addActionListener(this);
                c = cbx;
                break;
            case BUTTON:
                // Throws ClassCastException if the choice is not a BaseButton.
                bb = (BaseButton)choice;
				if (getLabel() != null) {
					RenderIdentifierUtil.setRenderId(bb, getLabel().append(label));
				}
                if (_buttonContainer instanceof Row) {
                    rld = new RowLayoutData();
                    rld.setInsets(new Insets(0, 0, 10, 0));
                    bb.setLayoutData(rld);
                } else if (_buttonContainer instanceof BaseGrid) {
                    // TODO RowSpan for BaseGrid--i.e., vertical orientation with > 1 columns.
                }
                _buttonContainer.add(bb);
                c = bb;
                break;
            default:
                throw new RMRuntimeException();
        }

        return c;
    }
    
    /**
     * RADIO returns the value of the first selected button, or null when none is selected.
     * CHECKBOX with String data joins the checked values in container order: with boxes a, b and c
     * where a and c are checked, it returns "a,c", and it returns "" when nothing is checked.
     * CHECKBOX with a list type returns a new ArrayList. Any other data type falls into the
     * default branch and throws, as does BUTTON style.
     */
    protected Object getControlValue() {
        switch(_style) {
            case RADIO:
                for (BaseRadioButton rb : getRadioButtons(_buttonContainer)) {
                    if (rb.isSelected()) {
                        return rb.getValue();
                    }
                }
                return null;
            case CHECKBOX:
                if (_dataType == String.class) {
                    StringBuffer sb = new StringBuffer();
                    for (BaseCheckBox cbx : getCheckBoxes(_buttonContainer)) {
                        if (cbx.isSelected()) {
                            if (sb.length() > 0) {
                                sb.append(",");
                            }
                            sb.append(cbx.getValue());
                        }
                    }
                    return sb.toString();
                } else if (_dataType == List.class || _dataType == ArrayList.class) {
                    List values = new ArrayList();
                    for (BaseCheckBox cbx : getCheckBoxes(_buttonContainer)) {
                        if (cbx.isSelected()) {
                            values.add(cbx.getValue());
                        }
                    }
                    return values;
                }
            default:
                throw new RMRuntimeException();
        }
    }

    public List<BaseCheckBox> getCheckBoxes() {
        return getCheckBoxes(_buttonContainer);
    }

    /**
     * Searches recursively into every child that is not a check box, so boxes are found whether
     * they sit in the Row, a grid or deeper.
     */
    private static List<BaseCheckBox> getCheckBoxes(Component parent) {
        List<BaseCheckBox> checkBoxes = new ArrayList<BaseCheckBox>();
        for (Component c : parent.getComponents()) {
            if (c instanceof BaseCheckBox) {
                checkBoxes.add((BaseCheckBox)c);
            } else {
                checkBoxes.addAll(getCheckBoxes(c));
            }
        }
        return checkBoxes;
    }

    public List<BaseRadioButton> getRadioButtons() {
        return getRadioButtons(_buttonContainer);
    }
    
    /**
     * Uses the same recursive search as getCheckBoxes, which is needed because radio buttons may
     * sit directly in the Column or inside a grid.
     */
    private static List<BaseRadioButton> getRadioButtons(Component parent) {
        List<BaseRadioButton> radioButtons = new ArrayList<BaseRadioButton>();
        for (Component c : parent.getComponents()) {
            if (c instanceof BaseRadioButton) {
                radioButtons.add((BaseRadioButton)c);
            } else {
                radioButtons.addAll(getRadioButtons(c));
            }
        }
        return radioButtons;
    }

    /**
     * This control does not track width: it always returns null, and setWidth ignores its
     * argument.
     */
    public Extent getWidth() {
        return null;
    }

    /**
     * For RADIO, null clears the selection and a value that matches no button leaves it
     * unchanged. For CHECKBOX, null unchecks all boxes. A string is split on commas, so "a,b"
     * checks the boxes whose values are "a" and "b". Values that match no box are ignored.
     */
    protected void setControlValue(Object value) {
        switch(_style) {
            case RADIO:
                for (BaseRadioButton rb : getRadioButtons(_buttonContainer)) {
                    if (value == null) {
                        rb.setSelected(false);
                    } else if (ObjectUtil.equals(rb.getValue(), value)) {
                        rb.setSelected(true);
                        break;
                    }
                }
                break;
            case CHECKBOX:
                Collection values = null;
                if (value == null) {
                    values = new ArrayList();
                } else if (_dataType == String.class) {
                    if (value instanceof String) {
                        values = StringUtil.toList((String)value, ",");
                    } else {
                        throw new IllegalArgumentException("Expecting a String, got a " + value.getClass().getName() + "!");
                    }
                } else if (_dataType == List.class || _dataType == ArrayList.class) {
                    if (value instanceof List) {
                        values = (Collection)value;
                    } else {
                        throw new IllegalArgumentException("Expecting a List, got a " + value.getClass().getName() + "!");
                    }
                } else {
                    // A non-null value with a data type other than String or List is rejected
                    // here, before any box is changed.
                    throw new RMRuntimeException("Expecting a String or List, got a " + value.getClass().getName() + "!");
                }
                // Uncheck all.
                for (BaseCheckBox cbx : getCheckBoxes(_buttonContainer)) {
                    cbx.setSelected(false);
                }
                // Check values.
                valueLoop:
                for (Object element : values) {
                    for (BaseCheckBox cbx : getCheckBoxes(_buttonContainer)) {
                        if (ObjectUtil.equals(cbx.getValue(), element)) {
                            cbx.setSelected(true);
                            // Only the first box whose value matches is checked. The search then
                            // moves on to the next value.
                            continue valueLoop;
                        }
                    }
                }
                break;
            default:
                throw new RMRuntimeException();
        }
    }

    public void setWidth(Extent width) {
    }

    public static enum Style {
        /**
         * RADIO allows a single selection, CHECKBOX allows several, and BUTTON holds buttons
         * supplied by the caller that carry no value.
         */
        RADIO, CHECKBOX, BUTTON;
    }

    protected void removeAllChoices() {
        _buttonContainer.removeAll();
        // A new group keeps radio buttons added later from being grouped with the ones just
        // removed.
        _group = new BaseButtonGroup();
    }
    
    @Override
    public Component getLabelControl(boolean buildIfRequired) {
        // The label is built only once and only when the control has a label text. After that, the
        // cached _controlLabel is returned, and it stays null until a caller asks for it to be
        // built.
        if (buildIfRequired && _controlLabel == null && getLabel() != null) {
            super.getLabelControl(true);
            associateLabel(getControlLabel());
        }
        return _controlLabel;
    }
    
    @Override
    protected Component[] getTargetControls() {
        // There is no single target control, so the buttons are the targets.
        if (_buttonContainer == null) { return super.getTargetControls(); }
        // Each button in the container becomes a target, so properties meant for the control's
        // target reach every choice.
        return _buttonContainer.getComponents();
    }
}
