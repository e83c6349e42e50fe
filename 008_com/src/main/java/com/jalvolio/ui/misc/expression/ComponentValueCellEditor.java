/*
 * Wraps a swappable inner control that edits the value side of a component condition. reset
 * chooses the inner control from the target, property and operator, and value access, validation,
 * width and format all pass through to whichever control is current. The wrapper starts as a
 * required text field in edit mode. The table render id is remembered so each replacement control
 * can be tied to the same cell.
 */
package com.jalvolio.ui.misc.expression;

import com.jalvolio.app.admin.group.ValidationValuesControl;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.eventconfig.EventConfigProperty;
import com.jalvolio.config.component.eventconfig.EventConfigPropertyFactory;
import com.jalvolio.config.component.eventconfig.EventConfigPropertySelectionMode;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.or.multiselect.MultiSelectPopupControl;
import com.jalvolio.security.Group;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Extent;

public class ComponentValueCellEditor extends FormControl {

	// data members
	private EventConfigPropertySelectionMode _selectionMode;
	/**
	 * Replaced on every reset; all reads and writes of the value go through this control, so it
	 * must never be left null.
	 */
	private FormControl _actualCtrl = null;
	private Group _group;
	/**
	 * Kept so that a control built later by reset is associated with the same table cell as the
	 * one it replaces.
	 */
	private String _associatedRenderId;

	
	public ComponentValueCellEditor(Group group) {
		this(group, null);
	}
	
	public ComponentValueCellEditor(Group group, EventConfigPropertySelectionMode selectionMode) {
		super(ControlType.TEXT_FIELD, new TextFieldControl(), Message.BLANK, false);
		
		// A null selection mode falls back to CONDITION.
		if (selectionMode == null) {
			_selectionMode = EventConfigPropertySelectionMode.CONDITION;
		} else {
			_selectionMode = selectionMode;
		}
		_group = group;
		
		// Until the first reset, the inner control is the TextFieldControl passed to the
		// superclass.
		_actualCtrl = (FormControl)getControl();
		_actualCtrl.setMode(FormMode.EDIT);
		_actualCtrl.setLabel(Message.VALUE);
		setMode(FormMode.EDIT);
		setRequired(true);
	}
	
	public void reset(ConfigurableProperty configurableProperty, Configurable target, Object value) {
		reset(configurableProperty, target, value, null);
	}
	
	/**
	 * With a target, the property's own control is built first and then overridden: IN or NOT_IN
	 * gives a 350-wide bulk search popup, a multi-select control with a single-value operator
	 * becomes a plain text control, and any other multi-select is wrapped in a popup. Without a
	 * target it falls back to a new TextFieldControl.
	 */
	public void reset(ConfigurableProperty configurableProperty, Configurable target, Object value,
			Operator operator) {
		if (target != null) {
			EventConfigPropertyFactory eventConfigPropertyFactory = EventConfigPropertyFactory.getInstance();
			EventConfigProperty property = eventConfigPropertyFactory.getProperty(target, configurableProperty);
			_actualCtrl = property.createControl(configurableProperty, target, _group, value, _selectionMode);
			// IN and NOT_IN replace whatever control the property produced, even a multi-select
			// one.
			if (operator == Operator.IN || operator == Operator.NOT_IN) {
				BulkSearchPopupControl ctrl = new BulkSearchPopupControl();
				ctrl.setMode(FormMode.EDIT);
				ctrl.setWidth(350);
				_actualCtrl = ctrl;
				_actualCtrl.setValue(value);
			} else if (_actualCtrl instanceof MultiSelectControl) {
				// A null operator keeps the multi-select behaviour; only an operator that says it
				// is not multi-select downgrades to text.
				if (operator != null && !operator.isMultiSelect()) {
					_actualCtrl = new TextControl();
					_actualCtrl.setValue(value);
				} else {
					_actualCtrl = new MultiSelectPopupControl((MultiSelectControl) _actualCtrl);
					if (value instanceof String) {
						// A stored CSV-escaped string such as a list of codes is split into a list
						// before the multi-select popup receives it.
						value = StringUtil.getListFromCsvEscapedString((String) value);
					}
					_actualCtrl.setValue(value);
				}
			}
		} else {
			_actualCtrl = new TextFieldControl();
		}
		// These settings apply to whichever control was chosen, and the required flag is copied
		// from the wrapper so swapping controls does not change it.
		_actualCtrl.setEditable(true);
		_actualCtrl.setMode(FormMode.EDIT);
		_actualCtrl.setLabel(Message.VALUE);
		_actualCtrl.setRequired(isRequired());
		if (_associatedRenderId != null) {
			_actualCtrl.associateTableComponent(_associatedRenderId);
		}
		// Makes the newly chosen control the one the wrapper renders.
		setControl(_actualCtrl);
	}

	
	@Override
	public void associateTableComponent(String renderId) {
		_associatedRenderId = renderId;
		super.associateTableComponent(renderId);
	}

	
	@Override
	protected void setControlValue(Object value) {
		_actualCtrl.setValue(value);
	}
	
	
	@Override
	protected Object getControlValue() {
		return _actualCtrl.getValue();
	}
	
	/**
	 * Returns null unless the current inner control is a ValidationValuesControl.
	 */
	public String getValidationType() {
		if (_actualCtrl != null && _actualCtrl instanceof ValidationValuesControl) {
			ValidationValuesControl validationValuesControl = (ValidationValuesControl)_actualCtrl;
			return validationValuesControl.getValidationType();
		}
		return null;
	}
	
	@Override
	public void validateValue() throws ValidationException {
		_actualCtrl.validateValue();
	}
	
	@Override
	public void setWidth(Extent width) {
		_actualCtrl.setWidth(width);
	}
	
	/**
	 * Width is set only on the inner control; the wrapper reports none of its own.
	 */
	@Override
	public Extent getWidth() {
		return null;
	}
	
	public Format getControlFormat() {
		return _actualCtrl.getFormat();
	}
	
	/**
	 * To ease the required condition we want to check during runtime instead
	 * @return
	 */
	public boolean easeRequired() {
		// Only a multi-select popup is made optional on both wrapper and inner control, returning
		// false; every other control stays as it was and true is returned.
		if (_actualCtrl instanceof MultiSelectPopupControl) {
			setRequired(false);
			_actualCtrl.setRequired(false);
			return false;
		}
		return true;
	}
}
