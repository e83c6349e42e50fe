/*
 * Modal form that adds a variable to a business process, or edits or just shows an existing one.
 * The constructor fills the name, type, required and description controls and builds the value
 * control with doTypeChanged. It returns early, leaving the form view-only, for built-in variables
 * or processes the table would not let the user edit. In edit mode, changing the type rebuilds the
 * value control with the matching control type. saveChanges validates the value against the chosen
 * type, writes the variable with an "@"-prefixed name, commits the process, then closes the form
 * and refreshes the owning VariablesTable.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.Variable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.CancelAction;
import com.jalvolio.ui.action.SaveAction;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ObjectUtil;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Edit a variable definition
 */
class VariableForm
    extends PlainForm
{
    /**
     * This is the table to refresh after a successful save.
     */
    private VariablesTable _table;
    private BusinessProcess _process;
    /**
     * A null variable means the form is adding a new variable; otherwise that existing variable is
     * edited or shown.
     */
    private Variable _variable;

    private TextFieldControl _name;
    private SelectControl _type;
    private CheckBoxControl _required;
    private TextFieldControl _description;
    /**
     * This control is rebuilt by doTypeChanged whenever the type changes, so it has no fixed
     * control class.
     */
    private FormControl _value;

    VariableForm(VariablesTable table, BusinessProcess process)
    {
        this(table, process, null);
    }

    VariableForm(VariablesTable table, BusinessProcess process, Variable variable)
    {
        _table = table;
        _process = process;
        _variable = variable;

        setPostCancelInsertAction(BaseForm.PostCancelInsertAction.CLOSE);
        setPostCancelUpdateAction(BaseForm.PostCancelUpdateAction.CLOSE);
        setPrefersMaximized(false);

        // The view-only rule matches the action-bar rule in VariablesTable, with built-in
        // variables added. Only the title is set on that path, so no save or cancel action is
        // offered.
        if (variable != null &&
          (variable.isBuiltIn() ||
          !(process.isDefinition() && (!process.isBase() || Mode.isDev()))))
        {
            setTitle(Message.VARIABLE_OBJECTS.args(variable.getLabel()));
        }
        else
        {
            setActionBarVisible(true);
            if (variable == null)
            {
                setTitle(Message.ADD_VARIABLE);
            }
            else
            {
                setTitle(Message.EDIT_VARIABLE.args(variable.getLabel()));
            }
            addStandardDataAction(new SaveAction());
            addStandardDataAction(new CancelAction());
        }

        addGroup(Message.GENERAL, 1);
        _name = new TextFieldControl(Message.NAME, true);
        addControl(_name);

        _type = new SelectControl(Message.TYPE, true);
        // Only types that report themselves valid as process variable types can be chosen.
        for (Type type : MetadataManager.getInstance().getTypes())
        {
            if (type.isValidBPMVariableType())
            {
                _type.addOption(type, type.getName());
            }
        }
        addControl(_type);

        _required = new CheckBoxControl(Message.REQUIRED);
        addControl(_required);

        _description = new TextFieldControl(Message.DESCRIPTION, true);
        addControl(_description);

        if (variable != null)
        {
            _name.setValue(variable.getLabel());
            _type.setValue(variable.getType());
            _required.setValue(Boolean.valueOf(variable.isRequired()));
            _description.setValue(variable.getDescription());
        }

        // The value control is built here from the type just set. Without this call, _value would
        // still be null when it is used below.
        doTypeChanged();

        if (variable != null)
        {
            if (variable.isBuiltIn())
            {
                _value.setNullText(Message.THIS_IS_A_BUILT_IN_VARIABLE_AND_CAN_NOT_BE_CHANGED);
            }
            else
            {
                try
                {
                    _value.setValue(variable.get());
                }
                catch (RMException e)
                {
                    _value.setErrorMessage(e.getReason());
                }
            }
        }
        // A view-only form stops here, without edit mode or the type listener, so the value
        // control stays in the mode it was built in.
        if ((variable != null) &&
          (variable.isBuiltIn() ||
            !(process.isDefinition() && (!process.isBase() || Mode.isDev()))))
        {
            return;
        }

        // Once we get this far, we'll enable editing

        setMode(FormMode.EDIT);

        _type.addActionListener(new BaseActionListener()
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                // Changed type, so re-render.
                doTypeChanged();
            }
        });

        // The value control is built again after switching to EDIT, because each control takes its
        // mode from the form when it is built. doTypeChanged carries the current value over to the
        // new control.
        doTypeChanged();
    }

    private void doTypeChanged()
    {
        // With no type selected nothing happens, and any existing value control is kept unchanged.
        Type type = (Type) _type.getValue();
        if (type != null)
        {
            // The "temp" attribute definition is never stored; it exists only to get the default
            // control for the chosen type.
            AttributeDefinition temp = new AttributeDefinition(BusinessProcess.DEFINITION, "temp", type);
            FormControl ctrl = temp.createDefaultControl();
            ctrl.setLabel(Message.VALUE);
            ctrl.setRequired(false);
            ctrl.setMode(getMode());
            if (_value != null)
            {
                // The old value is copied before the old control is removed, so switching types
                // keeps what was entered wherever the new control accepts it.
                ctrl.setValue(_value.getValue());
                removeControl(_value);
            }
            addControl(ctrl);
            _value = ctrl;
        }
    }

    @Override
    public void saveChanges()
        throws ValidationException, PersistenceException
    {
        validateControls();

        Type type = (Type) _type.getValue();
        Object value = _value.getValue();

        // Make sure they are not trying to enter a string for an integer or anything else
        if (value != null && !value.getClass().getName().contains(type.getClassName()))
        {
            throw new ValidationException(Message.IS_NOT_A_VALID.args(value, type.getName()));
        }

        // If the process is active and a required value is empty we need to stop them here
        if (_process.isActive() && value == null && (Boolean) _required.getValue())
        {
            throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT
              .args(_name.getValue()));
        }

        if (_variable != null)
        {
            String origName = _variable.getName();
            // Stored names carry an "@" prefix while labels keep the raw text. For example,
            // entering "amount" gives the name "@amount" and the label "amount".
            String newName = "@" + (String) _name.getValue();

            // A rename is refused while the old name is still referenced by the process; saving
            // under the same name is always allowed here.
            if (!ObjectUtil.equals(origName, newName) && (_process.getReferencedVariableNames().contains(origName)))
            {
                throw new ValidationException(Message.VARIABLE_IN_USE.args(_variable.getLabel()));
            }
            _variable.setName("@" + (String) _name.getValue());
            _variable.setLabel(new Message(_name.getValue().toString()));
            _variable.setType(type);
            _variable.setRequired((Boolean) _required.getValue());
            _variable.setDescription(new Message((String) _description.getValue()));
            _variable.set(value);
        }
        else
        {
            String name = (String) _name.getValue();
            // A new variable gets its name, label and type from the constructor; required,
            // description and value are then set as for an edit.
            Variable variable = new Variable("@" + name, new Message(name), type);
            variable.setRequired((Boolean) _required.getValue());
            variable.setDescription(new Message((String) _description.getValue()));
            variable.set(value);

            _process.addVariable(variable);
        }

        // Is a workflow then flag the BOD of the fact
        if (_process.isWorkflowDefinition())
        {
            // For workflow definitions, the metadata type named by the process's business object
            // class is looked up and cast to a business object definition so its workflow flags
            // can be recomputed.
            BusinessObjectDefinition processBOD = (BusinessObjectDefinition) MetadataManager.getInstance().getType(_process.getBusinessObjectClassName());
            processBOD.refreshWorkflowFlags();
        }

        // If the commit throws, the form stays open and the table is not refreshed. close and
        // refresh run only after a successful commit.
        _process.commit();
        close();
        _table.refresh();
    }
}
