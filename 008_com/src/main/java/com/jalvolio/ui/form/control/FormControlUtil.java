package com.jalvolio.ui.form.control;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.Currency;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Utility class for frequently used form control methods. Examples:
 * <ul>
 * <li><i>linking</i> one control to another (choosing a value from one control
 * will cause the other to be updated with an attribute path value)</li>
 * <li>updating all controls related to an attribute when a user selects an
 * instance from a dropdown</li>
 * </ul>
 */
public class FormControlUtil {

	/**
	 * <i>link</i> one <code>FormControl</code> to another. Parent must be linked
	 * to Child by an attribute path.
	 * 
	 * @param parent
	 * @param child
	 */
	public static void link(FormControl parent, FormControl child) {
		// The child must be bound to an AttributePath, because the listener casts to it on every
		// event. Checking here fails at link time instead of on the first selection.
		Attribute attr = child.getAttribute();
		if (attr != null && attr instanceof AttributePath) {
			parent.addActionListener(new ControlListener(child));
		} else {
			throw new RMRuntimeException();
		}
	}

	/**
	 * Link a "parent" <code>FormControl</code> with a <code>CurrencyControl</code>; configure this parent so 
	 * that when its {@link ActionEvent} is fired, the child should be 
	 * configured with the same currency that the parent references.
	 * @param parent
	 * @param child
	 */
	public static void currencyLink(FormControl parent, FormControl child) {
		parent.addActionListener(new CurrencyControlListener(child));
	}

	// listens to ActionEvent on a parent control
	// and sets the child's value from the parent's selected object
	private final static class ControlListener implements BaseActionListener {

		private FormControl _child;

		private ControlListener(FormControl child) {
			super();
			_child = child;
		}

		@Override
		public void actionPerformed(ActionEvent e) {

			AttributePath attrPath = (AttributePath) _child.getAttribute();

			// The cast assumes the listener was registered only on a FormControl, as link does.
			FormControl parent = (FormControl) e.getSource();
			Object parentValue = parent.getValue();
			// A null or non-Persistent parent value clears the child. A currency amount is read
			// only when the child is a CurrencyControl and the sub path is a currency.
			if (parentValue != null && parentValue instanceof Persistent) {
				AttributePath subPath = attrPath.getSubAttributePath();
				Object childValue = _child instanceof CurrencyControl && subPath.isCurrency() ? ((Persistent) parentValue)
						.getCurrencyAmount(subPath)
						: ((Persistent) parentValue).getValue(subPath);
				_child.setValue(childValue);
			} else {
				_child.setValue(null);
			}
		}
	}

	// an ActionListener on the "parent" FormControl that sets the parent's currency on the
	// child CurrencyControl
	private final static class CurrencyControlListener implements BaseActionListener {

		private FormControl _child;

		private CurrencyControlListener(FormControl child) {
			super();
			_child = child;
		}

		@Override
		public void actionPerformed(ActionEvent e) {
			FormControl parent = (FormControl) e.getSource();
			Object parentValue = parent.getValue();
			// Acts only when the parent value is a Currency and the child is a CurrencyControl;
			// otherwise the child keeps its previous currency.
			if (parentValue != null && parentValue instanceof Currency && _child instanceof CurrencyControl) {
				Currency currency = (Currency) parentValue;
				CurrencyControl currencyChildControl = (CurrencyControl) _child;
				if (currency != null) {
					currencyChildControl.setCurrency(currency);
				}
			}
		}

	}

	/**
	 * Update all controls related to a relatedAttribute by looking at the value
	 * of relatedObject. Ex: If a user changes the "Student" instance, the
	 * controls for "Student" and all other related controls on the form should
	 * be populated with the relatedAttribute values. The user provided value
	 * for the "Student" control will be ignored.
	 * 
	 * @param relatedObject
	 * @param form
	 * @param bo
	 * @param relatedAttribute
	 */
	public final static void updateRelatedObjectControls(Persistent relatedObject, BaseForm form,
			BusinessObjectDefinition<?> bo, Attribute relatedAttribute) {
		Type relatedAttributeType = relatedAttribute.getType();
		for (FormControl ctrl : form.getControls()) {
			Attribute attr = ctrl.getAttribute();
			// The related attribute's own control is skipped by this loop.
			if (bo.isRelatedAttribute(relatedAttribute, attr) && !attr.equals(relatedAttribute)) {
				// Value stays null when relatedObject is null or no sub attribute of the related
				// type exists, so such controls are cleared.
				Object value = null;
				if (relatedObject != null) {
					Attribute subAttr = bo.getSubAttributeOfType(attr, relatedAttributeType);
					if (subAttr != null) {
						if (subAttr.isCurrency() && ctrl instanceof CurrencyControl) {
							value = relatedObject.getCurrencyAmount(subAttr);
						} else {
							value = relatedObject.getValue(subAttr);
						}
					}
				}
				// Every matched control is set to view mode and disabled, including cleared ones.
				ctrl.setValue(value);
				ctrl.setMode(FormMode.VIEW);
				ctrl.setEnabled(false);
			}
		}
	}

}
