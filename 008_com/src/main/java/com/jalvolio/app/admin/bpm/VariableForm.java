/*
 * Form for adding one variable to a business process or changing an existing one; the owning
 * VariablesTable is refreshed after a save. The constructor makes the form read-only when the
 * variable is built-in, when the process is not a definition, or when the process is a base
 * process outside dev mode; otherwise it shows Save and Cancel and switches to EDIT mode.
 * doTypeChanged rebuilds the value control whenever the selected type changes, so the control
 * always matches the chosen type and keeps the previous value. saveChanges validates the input,
 * updates or creates the variable under an "@"-prefixed name, refreshes workflow flags for
 * workflow definitions, commits the process, and then closes the form.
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
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.Group;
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

class VariableForm extends PlainForm
{

    /**
     * Refreshed at the end of saveChanges so the new or changed variable shows up in the list.
     */
    private final VariablesTable _table;

    private final BusinessProcess _process;

    /**
     * Null when the form adds a new variable; saveChanges uses this to choose between updating and
     * creating.
     */
    private final Variable _variable;

    private final TextFieldControl _name;

    private final SelectControl _type;

    private final CheckBoxControl _required;

    private final TextFieldControl _description;

    /**
     * Not final because doTypeChanged replaces it on each type change; it stays null until a
     * non-null type is selected.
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
        // Cancelling closes the form in both insert and update cases.
        setPostCancelInsertAction(BaseForm.PostCancelInsertAction.CLOSE);
        setPostCancelUpdateAction(BaseForm.PostCancelUpdateAction.CLOSE);
        setPrefersMaximized(false);
        if ((variable != null) && ((variable.isBuiltIn()) || (!process.isDefinition()) || ((process.isBase()) && (!Mode.isDev()))))
        {
            setTitle(Message.VARIABLE_OBJECTS.args(variable.getLabel()));
        }
        else
        { 
            // The action bar and the Save and Cancel actions exist only in the editable case.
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
        // Only types that report themselves as valid BPM variable types are offered, each labelled
        // by its type name.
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
        _description = new TextFieldControl(Message.DESCRIPTION_0, true);
        addControl(_description);
        if (variable != null)
        {
            _name.setValue(variable.getLabel());
            _type.setValue(variable.getType());
            _required.setValue(variable.isRequired());
            _description.setValue(variable.getDescription());
        }
        // For an existing variable the type has just been set, so this call builds the value
        // control before the code below fills it. For a new variable no type is selected yet, so
        // _value stays null.
        doTypeChanged();
        if (variable != null)
        {
            if (variable.isBuiltIn())
            {
                // A built-in variable shows a note in place of its value.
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
                    // If reading the value fails, the error is shown on the control and the form
                    // still opens.
                    _value.setErrorMessage(e.getReason());
                }
            }
        }
        // This condition is the exact negation of the read-only test above, so it covers only the
        // editable case.
        if ((variable == null) || ( (!variable.isBuiltIn()) && (process.isDefinition()) && (!process.isBase() || Mode.isDev())))
        {
            // The mode is set before doTypeChanged runs again so the rebuilt control takes EDIT
            // mode from getMode(). The control from the first call was created in the earlier
            // mode.
            setMode(FormMode.EDIT);
            _type.addActionListener(new BaseActionListener()
            {
                @Override
                public void actionPerformed(ActionEvent e)
                {
                    doTypeChanged();
                }
            });
            doTypeChanged();
        }
    }

    private void doTypeChanged()
    {
        // With no type selected nothing changes and any existing value control is kept.
        Type type = (Type)_type.getValue();
        if (type != null)
        {
            // A throwaway attribute definition named "temp" on the BusinessProcess definition is
            // used only to get the default control for the chosen type.
            AttributeDefinition temp = new AttributeDefinition(BusinessProcess.DEFINITION, "temp", type);
            FormControl ctrl = temp.createDefaultControl();
            ctrl.setLabel(Message.VALUE);
            // The value is never marked required here; saveChanges enforces required values, and
            // only for active processes.
            ctrl.setRequired(false);
            ctrl.setMode(getMode());
            if (_value != null)
            {
                // The old value is copied into the new control and the old control is removed, so
                // the form keeps a single value control. A value that does not fit the new type is
                // caught by validateValue at save.
                ctrl.setValue(_value.getValue());
                removeControl(_value);
            }
            addControl(ctrl);
            _value = ctrl;
        }
    }

    /**
     * Determines if the specified value conforms to the specified type by checking that the class name of the value
     * contains the class name of the type.
     *
     * @param  value          the object to test against the type
     * @param  type           the type
     * @throws ValidationException if the object does not conform to the type
     */
    private void validateValue(Object value, Type type) throws ValidationException
    {
        // A null value passes without checking the type.
        if (value != null)
        {
            // Exception for adf groups
            if ((value.getClass().getName().equals(Group.class.getName())) && (type.getClassName().equals(AdfGroup.class.getName())))
            {
                // A Group value is accepted for the AdfGroup type even though its class name would
                // fail the contains test below.
                return;
            }
            else if (!value.getClass().getName().contains(type.getClassName()))
            {
                throw new ValidationException(Message.IS_NOT_A_VALID.args(value, type.getName()));
            }
        }
    }

    @Override
    public void saveChanges() throws ValidationException, PersistenceException
    {
        // The controls are checked first, so the required name, type and description are validated
        // before the casts and the type check that follow.
        validateControls();
        Type type = (Type)_type.getValue();
        Object value = _value.getValue();
        validateValue(value, type);
        // A missing required value is rejected only when the process is active; an inactive
        // process can be saved without it.
        if ((_process.isActive()) && (value == null) && ((Boolean)_required.getValue()))
        {
            throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(_name.getValue()));
        }
        if (_variable != null)
        {
            String origName = _variable.getName();
            // Names are stored with an "@" prefix, so a name entered as "amount" is compared and
            // saved as "@amount".
            String newName = new StringBuilder("@").append((String)_name.getValue()).toString();
            // A rename is refused when the old name is referenced in the process. Saving under the
            // same name is allowed even if it is referenced.
            if (!ObjectUtil.equals(origName, newName) && _process.getReferencedVariableNames().contains(origName))
            {
                throw new ValidationException(Message.VARIABLE_IN_USE.args(_variable.getLabel()));
            }
            _variable.setName(new StringBuilder("@").append((String)_name.getValue()).toString());
            // The label keeps the name as entered, without the "@" prefix.
            _variable.setLabel(new Message(_name.getValue().toString()));
            _variable.setType(type);
            _variable.setRequired((Boolean)_required.getValue());
            _variable.setDescription(new Message((String)_description.getValue()));
            _variable.set(value);
        }
        else
        {
            String name = (String)_name.getValue();
            Variable variable = new Variable(new StringBuilder("@").append(name).toString(), new Message(name), type);
            variable.setRequired((Boolean)_required.getValue());
            variable.setDescription(new Message((String)_description.getValue()));
            variable.set(value);
            // A new variable is attached to the process here and is persisted by the commit below.
            _process.addVariable(variable);
        }
        if (_process.isWorkflowDefinition())
        {
            // Tell the BOD that the workflow variables may have changed.
            BusinessObjectDefinition processBOD = (BusinessObjectDefinition)MetadataManager.getInstance().getType(_process.getBusinessObjectClassName());
            // This refreshes the definition of the process's business object class, not the
            // process's own definition.
            processBOD.refreshWorkflowFlags();
        }
        // The commit runs before close and refresh, so the table reloads committed data. Any
        // exception thrown earlier leaves the form open with nothing committed.
        _process.commit();
        close();
        _table.refresh();
    }

}
