/*
 * Abstract column that groups form controls belonging to a BaseForm. Subclasses decide the layout
 * through the abstract add, remove and row methods and report their controls through getControls.
 * This class builds on that list to spread the form mode to controls, validate controls, and copy
 * control values onto a Persistent. Validation checks every qualifying control before it throws,
 * so one ValidationException carries every failure. applyChanges collects attribute errors in the
 * same way.
 */
package com.jalvolio.ui.form.group;

import bsh.Interpreter;
import bsh.TargetError;

import com.jalvolio.config.component.eventconfig.EventConfigData;
import com.jalvolio.config.component.eventconfig.EventConfigUtil;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.AttributeValidationException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseColor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Border;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

public abstract class ControlGroup extends Column {
    private BaseForm _form;
    private boolean _hideOnNew = false;
    private Persistent _object;
    /**
     * Dotted reference; toString shows only its last segment.
     */
    private String _ref;
    private boolean _groupInitialized;

    protected ControlGroup(BaseForm form)
    {
        _form = form;
    }

    public void setRef(String ref)
    {
        _ref = ref;
    }

    public String getRef()
    {
        return _ref;
    }

    public void setHideOnNew(boolean hideOnNew)
    {
        _hideOnNew = hideOnNew;
    }

    public boolean shouldHideOnNew()
    {
        return _hideOnNew;
    }

    /**
     * Returns null when the group was built without a form.
     */
    public FormMode getMode()
    {
        if (_form == null)
        {
            return null;
        }
        return getForm().getMode();
    }

    public void setObject(Persistent object)
    {
        _object = object;
    }

    public Persistent getObject()
    {
        return _object;
    }

    public BaseForm getForm()
    {
        return _form;
    }

    public void setMode(FormMode mode)
    {
        setMode(this, mode);
    }

    /**
     * Form controls get the mode directly and are not searched further. Other containers are
     * searched recursively, and a TableControlGroup subtree is skipped entirely, even when the
     * group being set is itself one.
     */
    private static void setMode(Component parent, FormMode mode)
    {
        if (parent instanceof TableControlGroup)
        {
            // Do not set the mode on anything inside a table control group.
            return;
        }
        else
        {
            for (Component child : parent.getComponents())
            {
                if (child instanceof FormControl)
                {
                    ((FormControl)child).setMode(mode);
                }
                else
                {
                    setMode(child, mode);
                }
            }
        }
    }

    public void setHighlighted(boolean highlighted)
    {
        if (highlighted)
        {
            // Highlighting draws a 2-pixel dashed red border; turning it off removes the border
            // completely.
            setBorder(new Border(new Extent(2), BaseColor.DEFAULT_RED, Border.STYLE_DASHED));
        }
        else
        {
            setBorder(null);
        }
    }

    public boolean isAllowed()
    {
        return true;
    }

    public void startNewRow()
    {
        startNewRow(true);
    }

    public abstract void addControl(Component control);

    public abstract void removeControl(Component control);

    public abstract void startNewRow(boolean stretchPrevious);

    public abstract void setWidth(Extent width);

    public abstract void removeAllControls();

    public abstract Collection<FormControl> getControls();

    /**
     * For example, "a.b.address" gives "address", a ref with no dot is returned whole, and a null
     * ref falls back to Column's text.
     */
    public String toString()
    {
        if(_ref != null)
        {
            int index = _ref.lastIndexOf(".");
            if(index == -1)
            {
                return _ref;
            }
            return _ref.substring(index + 1);
        }

        return super.toString();
    }

    public void validateControls() throws ValidationException
    {
        validateControls(false);
    }


    /**
     * The flag is passed to each control's validateValue. Every control is checked before anything
     * is thrown, so the exception lists all failures together.
     */
    public void validateControls(boolean skipRequiredFieldsValidation) throws ValidationException
    {
        ArrayList<Message> errors = new ArrayList<Message>();
        for(FormControl control:this.getControls())
        {
            validateFormControl(control, errors, skipRequiredFieldsValidation);
        }
        if(!errors.isEmpty())
        {
            throw new ValidationException(errors);
        }
    }

    /**
     * Only controls that are allowed, visible and editable are checked. After validateValue, a
     * configured onValidation event takes precedence, and the script implementation runs only when
     * there is no event config. On any ValidationException a collapsible group is restored so the
     * failing control can be seen, and the reasons are collected instead of thrown.
     */
    private void validateFormControl(FormControl control, ArrayList<Message> errors, boolean skipRequiredFieldsValidation) {
        if(control.isAllowed() && control.isVisible() && control.isEditable())
        {
            try
            {
                control.validateValue(skipRequiredFieldsValidation);
                EventConfigData onValidationEventConfig = control.getOnValidationEventConfig();
                if(onValidationEventConfig != null )
                {
                    EventConfigUtil.executeOnValidation(_form, control, onValidationEventConfig);
                }
                else
                {
                    String onValidateImpl = control.getOnValidateImplementation();
                    if(onValidateImpl != null)
                    {
                        validate(control, onValidateImpl);
                    }
                }
            }
            catch(ValidationException e)
            {
                if (this instanceof CollapsableControlGroup)
                {
                    ((CollapsableControlGroup) this).setRestored();
                }
                errors.addAll(e.getReasons());
            }
        }
    }

    /**
     * Controls in the list (matched by contains) are skipped, and required-field checks stay on
     * for all the others.
     */
    public void validateControls(List<FormControl> skipFormCtrlValidation) throws ValidationException
    {
        ArrayList<Message> errors = new ArrayList<Message>();
        for(FormControl control:this.getControls())
        {
            if(skipFormCtrlValidation.contains(control)){
                continue;
            }
            validateFormControl(control, errors, false);
        }
        if(!errors.isEmpty())
        {
            throw new ValidationException(errors);
        }
    }

    /**
     * Runs the script in a new BeanShell interpreter with form, ctrl, value and object bound;
     * object is the form's object, not the one given to setObject. A ValidationException thrown by
     * the script reaches this code wrapped in TargetError and is rethrown as is. Any other
     * failure, including a script that cannot be parsed, becomes a ValidationException whose
     * message is the throwable's toString.
     */
    protected void validate(FormControl ctrl, String onValidateImpl) throws ValidationException
    {
        try
        {
            Object value = ctrl.getValue();

            // Expose form, control, value and object to the beanshell script.
            BaseForm form = getForm();
            Persistent object = form.getObject();
            Interpreter i = new Interpreter();
            i.set("form", form);
            i.set("ctrl", ctrl);
            i.set("value", value);
            i.set("object", object);

            i.eval(onValidateImpl);

        }
        catch(Throwable t)
        {
            if(t instanceof TargetError)
            {
                TargetError te = (TargetError)t;
                if(te.getTarget() instanceof ValidationException)
                {
                    throw (ValidationException)te.getTarget();
                }
            }
            throw new ValidationException(new Message(t.toString()));

        }

    }

    /**
     * Skips controls that have no attribute, are hidden or are not allowed. Currency amounts use
     * setCurrencyAmount, expressions are stored as their XML form, and any other value is set as
     * it is. Each AttributeValidationException is shown on its control and collected, and they are
     * thrown together after the loop.
     */
    public void applyChanges(Persistent object) throws ValidationException
    {
        ArrayList<Message> errors = new ArrayList<Message>();
        for(FormControl control:this.getControls())
        {
            Attribute attribute = control.getAttribute();
            if(attribute == null || !control.isVisible() || !control.isAllowed()){
                continue;
            }

            Object value = null;
            try
            {
                value = control.getValue();

                if(value instanceof CurrencyAmount)
                {
                    object.setCurrencyAmount(attribute, (CurrencyAmount)value);
                }
                else if(value instanceof Expression)
                {
                    object.setValue(attribute, ((Expression)control.getValue()).toXML());
                }
                else
                {
                    object.setValue(attribute, value);
                }
            }
            catch(AttributeValidationException e)
            {
                errors.add(e.getReason());
                control.setErrorMessage(e.getReason());
            }
        }
        if(!errors.isEmpty())
        {
            throw new ValidationException(errors);
        }
    }

    /**
     * Does nothing here.
     */
    public void saveOrUpdate(Persistent object) throws PersistenceException
    {
    }

    public abstract boolean isEmpty();

    public boolean isGroupInitialized()
    {
        return _groupInitialized;
    }

    public void setGroupInitialized(boolean initialized)
    {
        _groupInitialized = initialized;
    }

    /**
     * Returns null here.
     */
    public Boolean getStartNewRowAfter(FormControl c)
    {
        return null;
    }
}
