/*
 * Shows a set of choices as check boxes, radio buttons or caller-supplied buttons inside a Column,
 * and converts the selection to and from the form value. The constructor picks the container by
 * style: a bordered Row for CHECKBOX and BUTTON, or the Column itself plus a shared button group
 * for RADIO. addChoice adds one component per choice to _buttonContainer. The orientation methods
 * move the children added so far into a BaseGrid, which then receives any later choices. Clicks on
 * check boxes and radio buttons come back through actionPerformed and are re-sent to the
 * registered listeners.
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
	 * Chooses what each choice becomes and which value conversions apply; BUTTON has none, so
	 * reading or writing its value throws RMRuntimeException.
	 */
	public enum Style { RADIO, CHECKBOX, BUTTON }

	/**
	 * Decides the CHECKBOX value format: String gives a comma-joined string, and List or ArrayList
	 * give a list of values. Any other class makes value reads throw.
	 */
	private Class _dataType;
	private Style _style;
	/**
	 * Parent of the choice components; it starts as the Row or the Column and is replaced by a
	 * BaseGrid when an orientation is set.
	 */
	private Component _buttonContainer;
	/**
	 * Shared by the radio buttons so they form one group; created in the RADIO constructor branch
	 * and replaced in removeAllChoices.
	 */
	private BaseButtonGroup _group;
	private List<BaseActionListener> _actionListeners;

	public ButtonGroupControl(Message label, boolean required, Class dataType) {
		// Defaults to the CHECKBOX style.
		this(label, required, dataType, Style.CHECKBOX);
	}

	public ButtonGroupControl(Message label, boolean required, Class dataType, Style style) {
		super(ControlType.BUTTON, new Column(), label, required);
		_dataType = dataType;
		_style = style;

		switch(_style) {
		case CHECKBOX:
		case BUTTON:
			_buttonContainer = new Row();
			((Row)_buttonContainer).setBorder(new Border(1, BaseColor.CONTROL_BORDER, 1));
			// The 5 px bottom inset separates the choices from whatever follows them in the
			// Column.
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setInsets(new Insets(0, 0, 0, 5));
			_buttonContainer.setLayoutData(cld);
			getControl().add(_buttonContainer);
			break;

		case RADIO:
			// Radio buttons go straight into the Column, with no border around them.
			_buttonContainer = getControl();
			_group = new BaseButtonGroup();
			break;

		default:
			throw new RMRuntimeException();
		}
	}

	/**
	 * Rebuilds the container as a full-width BaseGrid holding the current children with their
	 * layout data cleared, then makes it the Column's only child. numColumns is passed to the
	 * grid's vertical orientation.
	 */
	public void setVerticalOrientation(int numColumns) {
		Component[] components = _buttonContainer.getComponents();

		_buttonContainer = new BaseGrid();
		((BaseGrid)_buttonContainer).setWidth(new Extent(100, Extent.PERCENT));

		for (Component c : components) {
			c.setLayoutData(null);
			_buttonContainer.add(c);
		}

		// Orientation is set after the components have been added
		((BaseGrid)_buttonContainer).setVerticalOrientation(numColumns);

		// Clears the Column, which for RADIO was the old container, before adding the grid with
		// the same 5 px bottom inset.
		getControl().removeAll();
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0, 0, 0, 5));
		_buttonContainer.setLayoutData(cld);
		getControl().add(_buttonContainer);
	}

	/**
	 * Same rebuild as setVerticalOrientation, but each child gets a 20 px right inset and the grid
	 * keeps its default width.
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

		// Orientation is set after the components have been added
		((BaseGrid)_buttonContainer).setHorizontalOrientation(numRows);

		getControl().removeAll();
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0, 0, 0, 5));
		_buttonContainer.setLayoutData(cld);
		getControl().add(_buttonContainer);
	}

	/**
	 * Each click is re-sent as a new event whose source is this control, so listeners see the
	 * group rather than the single box. BUTTON-style buttons are never wired to this method.
	 */
	public void actionPerformed(ActionEvent e) {
		if (_actionListeners != null) {
			ActionEvent forwarded = new ActionEvent(this, "actionPerformed");
			for (BaseActionListener l : _actionListeners) {
				l.actionPerformed(forwarded);
			}
		}
	}

	public void addActionListener(BaseActionListener l) {
		// The listener list is created lazily; adding the same listener twice keeps one entry.
		if (_actionListeners == null) {
			_actionListeners = new ArrayList<BaseActionListener>();
		}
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
		// Uses the choice's toString as the label text, so choice must not be null.
		return addChoice(choice, getLabel(choice));
	}

	protected Message getLabel(Object value) {
		return new Message(value.toString());
	}

	/**
	 * Render identifiers join the control label with the choice label and are set only when the
	 * control has a label. Inside a Row, check boxes and buttons get a 10 px right inset; inside a
	 * grid they keep no layout data.
	 */
	public Component addChoice(Object choice, Message label) {
		Component c = null;
		switch(_style) {
		case CHECKBOX:
			BaseCheckBox cbx = new BaseCheckBox(choice, label);
			if (getLabel() != null) {
				RenderIdentifierUtil.setRenderId(cbx, getLabel().append(label));
			}
			if (_buttonContainer instanceof Row) {
				RowLayoutData rld = new RowLayoutData();
				rld.setInsets(new Insets(0, 0, 10, 0));
				cbx.setLayoutData(rld);
			} else if (_buttonContainer instanceof BaseGrid) {
				// Do nothing
			}
			_buttonContainer.add(cbx);
			cbx.addActionListener(this);
			c = cbx;
			break;

		case BUTTON:
			// For BUTTON the choice itself must be a BaseButton, which is added as it is.
			BaseButton bb = (BaseButton)choice;
			if (getLabel() != null) {
				RenderIdentifierUtil.setRenderId(bb, getLabel().append(label));
			}
			if (_buttonContainer instanceof Row) {
				RowLayoutData rld = new RowLayoutData();
				rld.setInsets(new Insets(0, 0, 10, 0));
				bb.setLayoutData(rld);
			} else if (_buttonContainer instanceof BaseGrid) {
				// Do nothing
			}
			_buttonContainer.add(bb);
			c = bb;
			break;

		case RADIO:
			BaseRadioButton rb = new BaseRadioButton(_group, choice);
			rb.setText(label.getTranslatedText());
			if (getLabel() != null) {
				RenderIdentifierUtil.setRenderId(rb, getLabel().append(label));
			}
			_buttonContainer.add(rb);
			rb.addActionListener(this);
			c = rb;
			break;

		default:
			throw new RMRuntimeException();
		}

		return c;
	}

	protected Object getControlValue() {
		switch(_style) {
		case CHECKBOX:
			// With boxes a and c selected out of a, b and c, a String type gives "a,c" and a List
			// type gives [a, c]. With nothing selected, the String type gives an empty string.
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
			} else if ((_dataType == List.class) || (_dataType == ArrayList.class)) {
				List values = new ArrayList();
				for (BaseCheckBox cbx : getCheckBoxes(_buttonContainer)) {
					if (cbx.isSelected()) {
						values.add(cbx.getValue());
					}
				}
				return values;
			} else {
				throw new RMRuntimeException();
			}

		case RADIO:
			// RADIO returns the value of the first selected button in container order, or null
			// when none is selected.
			for (BaseRadioButton rb : getRadioButtons(_buttonContainer)) {
				if (rb.isSelected()) {
					return rb.getValue();
				}
			}
			return null;

		default:
			throw new RMRuntimeException();
		}
	}

	public List<BaseCheckBox> getCheckBoxes() {
		return getCheckBoxes(_buttonContainer);
	}

	/**
	 * Depth-first search: any child that is not a check box is searched in turn, which finds boxes
	 * inside a grid or a nested row.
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

	public Extent getWidth() {
		return null;
	}

	protected void setControlValue(Object value) {
		switch(_style) {
		case CHECKBOX:
			Collection values = null;
			// Null clears every box even for an unsupported data type, because this test runs
			// before the type checks.
			if (value == null) {
				values = new ArrayList();
			} else if (_dataType == String.class) {
				if (value instanceof String) {
					// For String data, "a,c" is split on commas and the boxes whose values equal a
					// and c are checked.
					values = StringUtil.toList((String)value, ",");
				} else {
					throw new IllegalArgumentException("Expecting a String, got a " + value.getClass().getName() + "!");
				}
			} else if ((_dataType == List.class) || (_dataType == ArrayList.class)) {
				if (value instanceof List) {
					values = (List)value;
				} else {
					throw new IllegalArgumentException("Expecting a List, got a " + value.getClass().getName() + "!");
				}
			} else {
				throw new RMRuntimeException("Expecting a String or List, got a " + value.getClass().getName() + "!");
			}

			// Uncheck everything
			for (BaseCheckBox cbx : getCheckBoxes(_buttonContainer)) {
				cbx.setSelected(false);
			}

			// Now check just the values we have
			for (Object element : values) {
				for(BaseCheckBox cbx : getCheckBoxes(_buttonContainer)) {
					if (ObjectUtil.equals(cbx.getValue(), element)) {
						cbx.setSelected(true);
						break;
					}
				}
			}

			break;

		case RADIO:
			// Null deselects every radio button. Otherwise the first button with an equal value is
			// selected and the loop stops; no match leaves the selection unchanged.
			for (BaseRadioButton rb : getRadioButtons(_buttonContainer)) {
				if (value == null) {
					rb.setSelected(false);
				} else if (ObjectUtil.equals(rb.getValue(), value)) {
					rb.setSelected(true);
					break;
				}
			}
			break;

		default:
			throw new RMRuntimeException();
		}
	}

	public void setWidth(Extent width) {
		// Do nothing
	}

	protected void removeAllChoices() {
		// A fresh group is made so radio buttons added afterwards are not grouped with the removed
		// ones.
		_buttonContainer.removeAll();
		_group = new BaseButtonGroup();
	}
}
