package com.jalvolio.config;

import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;

import java.io.Serializable;

import nextapp.echo2.app.Extent;

/**
 * A {@code PropertyDefinition} that resolves into a {@code Persistent} instance. The actual
 * object whose value we are trying to describe is looked up based on reported value from the base class
 * {@code PropertyDefinition} (see its {@code getValue()} method), using the primary key of the passed in
 * {@code BusinessObjectDefinition}.
 */
public class PersistentPropertyDefinition
	extends PropertyDefinition {

	private BusinessObjectDefinition<? extends Persistent> _bod;
	
	protected PersistentPropertyDefinition(BusinessObjectDefinition<? extends Persistent> bod, String name, Object defaultValue) {
		
		super(name, defaultValue, true);
		_bod = bod;
		setControlType(ControlType.POPUP_LIST);
	}

	/**
	 * Creates a {@code FormControl} to control the property instance managed by this {@code PropertyDefinition}. The control's
	 * value is set to the property's value. Its control type is {@code POPUP_LIST}.
	 */
	public FormControl createControl() {
		FormControl ctrl = new PopupListControl(getLabel(), false, _bod);
		ctrl.setLabel(getLabel());
		ctrl.setHelpText(getDescription());
		// getValue is overridden below, so the control receives the resolved object, not the raw
		// key string.
		ctrl.setValue(getValue());
		ctrl.setRequired(isRequired());
		ctrl.setWidth(new Extent(375));
		if (isEditable())
			ctrl.setMode(FormMode.EDIT);
		else
			ctrl.setMode(FormMode.VIEW);
		return ctrl;
	}
	
	/**
	 * Attempts to find the {@code Persistent} instance identified by the key set to this {@code PropertyDefinition}.
	 * If it fails to resolve, simply returns null.
	 */
	public Object getValue() {
		// The base value is expected to be the key as a String; any other type fails this cast.
		String id = (String) super.getValue();
		if (id != null){
			try {
				return _bod.findByKey(
						(Serializable) _bod.getKeyAttribute().getType().toValue(id));
			} catch (NoSuchObjectException|NumberFormatException e){
				return null;
			}
		}
		return null;
	}
}
