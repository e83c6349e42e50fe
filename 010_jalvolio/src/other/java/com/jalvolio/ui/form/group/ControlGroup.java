/*
 * Base for a form's groups of controls: a column that knows its form, the object it edits, an
 * optional dotted reference and whether it hides on new. Subclasses supply the layout and the
 * control list through the abstract methods, and the shared validation and applyChanges work over
 * getControls(). Validation runs each control's own check and then its validation event or
 * BeanShell script, gathering every message into one ValidationException.
 */
package com.jalvolio.ui.form.group;

import bsh.Interpreter;
import bsh.TargetError;

import com.jalvolio.config.component.eventconfig.EventConfigData;
import com.jalvolio.config.component.eventconfig.EventConfigUtil;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

public abstract class ControlGroup extends Column
{
	private BaseForm _form;
	private boolean _hideOnNew = false;
	private Persistent _object;
	private String _ref;

    /**
     * Creates a new empty ControlGroup for the specified form.
     *
     * @param form the form this ControlGroup is associated with
     */
    protected ControlGroup(BaseForm form) {
        super();
        _form = form;
    }

	public void setRef(String ref) {
		_ref = ref;
	}

	public String getRef() {
		return _ref;
	}

	public void setHideOnNew(boolean hideOnNew) {
		_hideOnNew = hideOnNew;
	}

    public boolean shouldHideOnNew() {
        return _hideOnNew;
    }

    
	public FormMode getMode()
	{
		// Returns null when the group was built without a form, instead of failing on getMode.
		if(_form==null) {
			return null;
		}
		return getForm().getMode();
	}

	public void setObject(Persistent object) {
		_object = object;
	}

	public Persistent getObject() {
		return _object;
	}

    public BaseForm getForm() {
        return _form;
    }

	/**
	 * Sets the mode of all form controls in this control group.
	 *
	 * @param mode the mode this control group is operating in
	 */
	public void setMode(FormMode mode)	{
		setMode(this, mode);
	}

    /**
     * Walks the component tree depth-first. A FormControl gets the mode and its children are not
     * visited, and any TableControlGroup subtree is left untouched, this group included if it is
     * one.
     */
    private static void setMode(Component parent, FormMode mode) {
		if(parent instanceof TableControlGroup) {
			return;
		}
    	for(Component child : parent.getComponents()) {
    		if(child instanceof FormControl) {
    			((FormControl)child).setMode(mode);
    		} else {
    			setMode(child, mode);
    		}
    	}
    }

	public void setHighlighted(boolean highlighted) {
		if(highlighted) {
			// Highlights with a 2-pixel red border; false clears the border entirely.
			setBorder(new Border(new Extent(2),Color.RED,8));
		} else {
			setBorder(null);
		}
	}

	public boolean isAllowed()
	{
		return true;
	}
	
	public void startNewRow() {
		startNewRow(true);
	}

	public abstract void addControl(Component control);

	public abstract void removeControl(Component control);

	public abstract void startNewRow(boolean stretchPrevious);

	public abstract void setWidth(Extent width);

	public abstract void removeAllControls();
	
	public abstract Collection<FormControl> getControls();

	/**
	 * Shows the last dotted segment of the ref, so "customer.address" gives "address". A ref
	 * without dots is returned whole, and a null ref falls back to the default text.
	 */
	public String toString() {
		if(_ref!=null) {
			int index = _ref.lastIndexOf(".");
			if(index == -1) {
				return _ref;
			} else {
				return _ref.substring(index+1);
			}
		}
		return super.toString();
	}

	public void validateControls() throws ValidationException {
		validateControls(false);
	}

	/**
	 * Collects errors from every control before throwing, so one ValidationException lists all
	 * failures rather than only the first.
	 */
	public void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException {
	    ArrayList<Message> errors = new ArrayList<Message>();
        for (FormControl control : getControls()) {
            validateFormControl(control, errors, skipRequiredFieldsValidation);
        }
	    if (!errors.isEmpty()) {
	        throw new ValidationException(errors);
	    }
	}
	
	private void validateFormControl(FormControl control, ArrayList<Message> errors, boolean skipRequiredFieldsValidation) {
	    // Controls that are not allowed, not visible or not editable are skipped entirely, so
	    // neither their value check nor any validation hook runs.
	    if (!control.isAllowed() || !control.isVisible() || !control.isEditable()) {
	        return;
	    }
	    try {
            control.validateValue(skipRequiredFieldsValidation);
            // A configured validation event takes precedence; the script is evaluated only when no
            // event config is set.
            EventConfigData onValidationEventConfig = control.getOnValidationEventConfig();
            if (onValidationEventConfig != null) {
            	EventConfigUtil.executeOnValidation(_form, control, onValidationEventConfig);
            } else {
                String onValidateImpl = control.getOnValidateImplementation();
                if (onValidateImpl != null) {
                    validate(control, onValidateImpl);
                }
            }
        } catch (ValidationException e) {
            errors.addAll(e.getReasons());
        }
	}

    /**
     * Validates controls with exception of 'skipFormCtrlValidation' argument
     * 
     * @param skipFormCtrlValidation
     *            list of form controls for which validation should be skipped
     * @throws ValidationException
     */
    public void validateControls(List<FormControl> skipFormCtrlValidation) throws ValidationException {
        ArrayList<Message> errors = new ArrayList<Message>();
        for (FormControl control : getControls()) {
            if (skipFormCtrlValidation.contains(control)) {
                continue;
            }
            validateFormControl(control, errors, false);
        }
        if (!errors.isEmpty()) {
            throw new ValidationException(errors);
        }
    }
	protected void validate(FormControl ctrl, String onValidateImpl) throws ValidationException {
		try {
			Object value = ctrl.getValue();
	        BaseForm form = getForm();
	        Persistent object = form.getObject();

	        // Uses a fresh BeanShell interpreter per call, with form, ctrl, value and object bound
	        // as script variables. The object comes from the form, not from this group's own
	        // setObject value.
	        Interpreter i = new Interpreter();

	        i.set("form", form);
	        i.set("ctrl", ctrl);
	        i.set("value", value);
	        i.set("object", object);
	        i.eval(onValidateImpl);
		} catch(Throwable t) {
			// A ValidationException thrown inside the script arrives wrapped in a TargetError and
			// is rethrown as is. Any other failure, script errors included, becomes a
			// ValidationException whose message is the throwable's text.
			if(t instanceof TargetError) {
				TargetError te = (TargetError)t;
				if(te.getTarget() instanceof ValidationException) {
					throw (ValidationException)te.getTarget();
				}
			}
			throw new ValidationException(new Message(t.toString()));
		}
	}

	public void applyChanges(Persistent object) {
		for(FormControl control : getControls()) {
			Attribute attribute = control.getAttribute();
			// Controls without an attribute have nothing to write and are skipped. Unlike
			// validation, the editable flag is not checked before copying.
			if(attribute!=null) {
				if(control.isVisible() && control.isAllowed()) {
					Object value = control.getValue();
					// CurrencyAmount values go through setCurrencyAmount; everything else, null
					// included, goes through setValue.
					if(value instanceof CurrencyAmount) {
						object.setCurrencyAmount(attribute, (CurrencyAmount)value);
					} else {
						object.setValue(attribute, value);
					}
				}
			}
		}
	}

	public void saveOrUpdate(Persistent object) throws PersistenceException {
	}

	public abstract boolean isEmpty();
}
