/*
 * Edits a step that assigns values to process variables, as a one-column table of assignments
 * backed by the step's assignment list. Adding or editing a row opens a prompt dialog. The
 * dialog's container lets the user pick a target attribute, an operation (set, add, remove, remove
 * all) and either a literal value or another variable. On OK the dialog validates the choice, and
 * the table row is created or updated in place. When the step editor applies its changes, the
 * table contents are written back to the step, and each assignment's description is rebuilt
 * against the process's effective definition.
 */
package com.jalvolio.ui.bpm.editor;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.NextStep;
import com.jalvolio.bpm.step.SetVariableStep;
import com.jalvolio.bpm.step.VariableAssignment;
import com.jalvolio.bpm.step.VariableAssignmentFromValue;
import com.jalvolio.currency.CurrencyAmount;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.ControlLabel;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.CollectionEditor;
import com.jalvolio.ui.misc.expression.AttributeControl;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.util.ComponentUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Step editor whose body is a single assignment table; the step it edits is always cast to
 * SetVariableStep.
 */
public class SetVariableStepEditor extends StepEditor {
    /**
     * Table editor holding the working copy of the assignments until applyEditorChanges writes
     * them back to the step.
     */
    private VariableAssignmentCollectionEditor _editor;

    /* package */ SetVariableStepEditor(NextStep nextStep) {
        this(nextStep, MessageAdministration.SET_VARIABLES);
    }

    protected SetVariableStepEditor(NextStep nextStep, Message title) {
        super(nextStep, title);
        // Called from the constructor, so an overriding factory method runs before the subclass's
        // own field initializers.
        _editor = createVariableAssignmentCollectionEditor();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 15, 0, 0));
        _editor.setLayoutData(cld);
        add(_editor);
    }

    protected VariableAssignmentCollectionEditor createVariableAssignmentCollectionEditor() {
        return new VariableAssignmentCollectionEditor((SetVariableStep) getStep());
    }

    @Override
    protected void applyEditorChanges() {
        // Flushes the table into the editor value, then rebuilds every assignment's description so
        // it matches the current effective definition before the list replaces the step's
        // assignments.
        SetVariableStep step = (SetVariableStep) getStep();
        _editor.applyChanges();
        // The editor value is cast to ArrayList without a check, so it must be that type or null.
        ArrayList<VariableAssignment> assignments = (ArrayList) _editor.getValue();
        if (assignments != null) {
            BusinessProcess process = step.getBusinessProcess();
            BusinessObjectDefinition<? extends Persistent> bod = process.getEffectiveDefinition();
            for (VariableAssignment assignment : assignments) {
                assignment.setDescription(assignment.createDescription(process, bod));
            }
        } else {
            assignments = new ArrayList<VariableAssignment>();
        }
        step.setAssignments(assignments);
    }


    /**
     * Table of assignments for one step; rows carry the assignment objects themselves, and the add
     * and edit dialogs build or mutate those objects.
     */
    static final class VariableAssignmentCollectionEditor extends CollectionEditor {

        /**
         * Process and effective definition are kept so the dialog listeners can rebuild
         * descriptions without going back to the step.
         */
        BusinessProcess _businessProcess;
        BusinessObjectDefinition<? extends Persistent> _bod;
        private Message _addTitle;
        private Message _editTitle;

        private VariableAssignmentCollectionEditor(SetVariableStep step) {
            super(createColumns(), step.getAssignments());
            _businessProcess = step.getBusinessProcess();
            _bod = _businessProcess.getEffectiveDefinition();
            // Both titles default to the same message; the package-level setters below let callers
            // give the add and edit dialogs different titles.
            _addTitle = MessageAdministration.UPDATE_VARIABLE;
            _editTitle = MessageAdministration.UPDATE_VARIABLE;
        }

        void setAddTitle(Message addTitle) {
            _addTitle = addTitle;
        }

        void setEditTitle(Message editTitle) {
            _editTitle = editTitle;
        }

        /**
         * One column, whose cell shows the assignment's toString text.
         */
        private static List<Message> createColumns() {
            ArrayList<Message> columns = new ArrayList<Message>();
            columns.add(Message.ASSIGNMENT);
            return columns;
        }

        /**
         * Returns the row's own assignment object rather than a copy, so doEdit changes the very
         * object that is stored in the table.
         */
        @Override
        protected Object createElement(BaseTable table, int row) {
            VariableAssignmentRow r = (VariableAssignmentRow) table.getRow(row);
            return r.getAssignment();
        }

        @Override
        protected TableRow createRow(BaseTable table, Object element) {
            // Only value-based assignments can be shown; any other assignment kind in the step's
            // list makes the table fail with UnsupportedOperationException.
            if (element instanceof VariableAssignmentFromValue == false) throw new UnsupportedOperationException();
            return new VariableAssignmentRow(table, (VariableAssignment) element);
        }

        @Override
        protected void doAdd(final BaseTable table) {
            // Starts from a blank assignment: no variable spec, SET and no value, so the dialog
            // opens with Set and the literal-value option selected.
            VariableAssignment variableAssignment = new VariableAssignmentFromValue(null, VariableAssignment.Operation.SET, null);
            VariableAssignmentPromptDialog prompt = new VariableAssignmentPromptDialog(_addTitle, _businessProcess, variableAssignment);
            prompt.addListener(new DialogListener() {
                @Override
                public void dialogClosed(BaseDialog dialog) {
                    // A cancelled dialog adds nothing; on OK, doOK has already rejected a missing
                    // attribute, so getAttribute is non-null here.
                    if (!dialog.isCanceled()) {
                        Attribute attribute = ((VariableAssignmentPromptDialog) dialog).getAttribute();
                        VariableAssignment.Operation operation = ((VariableAssignmentPromptDialog) dialog).getOperation();
                        // The variable is stored by its full attribute name; the container later
                        // resolves that name back to an attribute through the effective
                        // definition.
                        String variableSpec = attribute.getFullName();
                        Serializable value = ((VariableAssignmentPromptDialog) dialog).getValue();
                        VariableAssignment assignment = new VariableAssignmentFromValue(variableSpec, operation, value);
                        assignment.setDescription(assignment.createDescription(_businessProcess, _bod));
                        // A new VariableAssignmentFromValue object is built from the dialog's
                        // choices rather than reusing the blank one passed to the dialog.
                        VariableAssignmentRow row = (VariableAssignmentRow) createRow(table, assignment);
                        table.addRow(row);
                    }
                }
            });
            prompt.setVisible(true);
        }

        @Override
        protected void doEdit(final BaseTable table, int selectedRow) {
            // Passes the stored assignment to the dialog only so it can prefill its controls; the
            // changes are applied in the listener below.
            VariableAssignment variableAssignment = (VariableAssignment) createElement(table, selectedRow);
            final VariableAssignmentPromptDialog prompt = new VariableAssignmentPromptDialog(_editTitle, _businessProcess, variableAssignment);
            prompt.addListener(new DialogListener() {
                @Override
                public void dialogClosed(BaseDialog dialog) {
                    if (!dialog.isCanceled()) {
                        // The row is looked up again from the table's current selection when the
                        // dialog closes, not from the selectedRow argument.
                        VariableAssignmentRow row = (VariableAssignmentRow) table.getRow(table.getSelectedRow());
                        Attribute attribute = ((VariableAssignmentPromptDialog) dialog).getAttribute();
                        String variableSpec = attribute.getFullName();
                        VariableAssignment.Operation operation = ((VariableAssignmentPromptDialog) dialog).getOperation();
                        Serializable value = ((VariableAssignmentPromptDialog) dialog).getValue();
                        // Mutates the stored assignment in place, so the row keeps the same object
                        // and only its displayed text needs refreshing.
                        VariableAssignment assignment = row.getAssignment();
                        assignment.setVariableSpec(variableSpec);
                        assignment.setOperation(operation);
                        ((VariableAssignmentFromValue) assignment).setValue(value);
                        assignment.setDescription(assignment.createDescription(_businessProcess, _bod));
                        // The row text was captured from toString when the row was built, so the
                        // cell is rewritten here to show the changed assignment.
                        table.setValueAt(table.getSelectedRow(), table.getAttribute(0), assignment.toString());
                    }
                }
            });
            prompt.setVisible(true);
            // An error raised while the dialog read the existing value is shown in a separate
            // message dialog; the prompt still opens with the value left empty.
            if (prompt.getError() != null) {
                new MessageDialog(Message.ERROR, prompt.getError(), Buttons.OK).setVisible(true);
            }
        }
    }

    /**
     * Table row that keeps the assignment object alongside the text shown in its single cell.
     */
    private static final class VariableAssignmentRow extends BaseTableRow {
        private VariableAssignment _assignment;

        private VariableAssignmentRow(BaseTable table, VariableAssignment assignment) {
            super(table);
            _assignment = assignment;
            addValue(assignment.toString());
        }

        final VariableAssignment getAssignment() {
            return _assignment;
        }
    }

    /**
     * Prompt dialog around a VariableAssignmentContainer; its getters read the container's current
     * state, and doOK checks that state before allowing super.doOK.
     */
    private static final class VariableAssignmentPromptDialog extends PromptDialog {

        private VariableAssignmentPromptDialog(Message title, BusinessProcess businessProcess, VariableAssignment variableAssignment) {
            super(title, new VariableAssignmentContainer(businessProcess, variableAssignment), title, Buttons.OK_CANCEL);
            setWidth(500);
            setHeight(250);
        }

        private Message getError() {
            return ((VariableAssignmentContainer) getComponent()).getError();
        }

        final Attribute getAttribute() {
            VariableAssignmentContainer grid = (VariableAssignmentContainer) getComponent();
            return grid.getAttribute();
        }

        final VariableAssignment.Operation getOperation() {
            VariableAssignmentContainer grid = (VariableAssignmentContainer) getComponent();
            return grid.getOperation();
        }

        /**
         * Turns the chosen value into a storable form. A variable choice becomes its full
         * attribute name, and a currency amount becomes a double. For example, a currency entry of
         * 12.50 is stored as the Double 12.5, which the container turns back into a CurrencyAmount
         * when the dialog reopens.
         */
        final Serializable getValue() {
            VariableAssignmentContainer grid = (VariableAssignmentContainer) getComponent();
            Object value = grid.getValue();
            if (value instanceof Attribute) {
                value = ((Attribute) value).getFullName();
            }
            if (value instanceof CurrencyAmount) {
                value = ((CurrencyAmount) value).doubleValue();
            }
            return (Serializable) value;
        }

        @Override
        public void doOK() {
            Attribute attribute = this.getAttribute();
            if (attribute == null) {
                new MessageDialog(Message.ERROR, Message.YOU_MUST_SPECIFY_A_VARIABLE_ATTRIBUTE, Buttons.OK).setVisible(true);
                return;
            }
            // SET on a collection is allowed only through a path whose final element is not a
            // collection and whose left part is a collection. That is, the set applies to a
            // single-valued attribute reached through a collection of objects.
            if (attribute.isCollection() && getOperation() == VariableAssignment.Operation.SET) {
                if (attribute instanceof AttributePath == false) {
                    new MessageDialog(Message.ERROR, 
                            Message.CAN_T_SET_BECAUSE_THE_LAST_ELEMENT_IS_A_COLLECTION_OBJECTS.args(attribute), Buttons.OK).setVisible(true);
                    return;
                }
                AttributePath path = (AttributePath) attribute;
                if (path.getRight().isCollection()) {
                    new MessageDialog(Message.ERROR, 
                            Message.CAN_T_SET_BECAUSE_THE_LAST_ELEMENT_IS_A_COLLECTION_OBJECTS.args(attribute), Buttons.OK).setVisible(true);
                    return;
                }
                Attribute left = path.getLeft();
                if (left.isCollection() == false) {
                    new MessageDialog(Message.ERROR, 
                            Message.EXPECTING_OBJECTS_TO_BE_A_COLLECTION.args(left.getFullName()), Buttons.OK).setVisible(true);
                    return;
                }
            }
            // Only a variable value is type-checked here; a literal value is taken as entered in
            // the control built for the target attribute.
            VariableAssignmentContainer grid = (VariableAssignmentContainer) getComponent();
            Object value = grid.getValue();
            if (value != null && value instanceof Attribute) {
                Attribute valueAttribute = (Attribute) value;
                Type attributeType = attribute.getType();
                // For an association-table attribute the variable must match the type of the
                // association's far side, not the association type itself.
                if (isAssociativeAttribute(attribute)) {
                    attributeType = getAssociativeAttribute(attribute).getType();
                }
                // Types are compared by identity, so a variable of a subtype or a merely equal
                // type is rejected.
                if (valueAttribute.getType() != attributeType) {
                  new MessageDialog(Message.ERROR,
                      Message.IS_NOT_A_VALID.args(valueAttribute.getFormLabel(), attributeType.getName()), Buttons.OK).setVisible(true);
                  return;
                }
            }
            super.doOK();
        }
    }

    /**
     * Form inside the prompt: target attribute picker, four operation radio buttons, and a
     * value-or-variable pair of radio buttons each guarding its own input. Exactly one of the two
     * inputs is visible at a time.
     */
    private static final class VariableAssignmentContainer extends Column implements BaseActionListener {
        private BusinessProcess _businessProcess;
        private AttributeControl _attribute;
        private BaseRadioButton _operationSetRb;
        private BaseRadioButton _operationAddRb;
        private BaseRadioButton _operationRemoveRb;
        private BaseRadioButton _operationRemoveAllRb;
        private BaseRadioButton _valueRb;
        /**
         * Replaced by doAttributeChanged with a control suited to the chosen attribute, so this
         * field must always point at the control currently in the layout.
         */
        private FormControl _value;
        private BaseRadioButton _runtimeValueRb;
        private AttributeControl _runtimeValue;
        /**
         * Set only when reading the existing value fails in the constructor; the edit dialog then
         * reports it.
         */
        private Message _error;

        private VariableAssignmentContainer(BusinessProcess businessProcess, VariableAssignment variableAssignment) {
            _businessProcess = businessProcess;
            BusinessObjectDefinition<? extends Persistent> bod = businessProcess.getEffectiveDefinition();

            // The target picker offers only attributes that can be set, while the variable picker
            // below offers only non-collection attributes.
            _attribute = new AttributeControl(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.ATTRIBUTES_THAT_CAN_BE_SET));
            _attribute.setRequired(true);
            _attribute.setMode(FormMode.EDIT);
            // Choosing a different target rebuilds the value control and re-enables the operation
            // buttons to suit that attribute.
            _attribute.addActionListener(new BaseActionListener() { public void actionPerformed(ActionEvent e) { doAttributeChanged(); }});
            Row attributeRow = new Row();
            attributeRow.add(_attribute.getLabelControl());
            attributeRow.setAlignment(Alignment.ALIGN_LEFT);
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            // Under Internet Explorer the picker is stretched to full width; other browsers keep
            // the default width.
            if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
                rld.setWidth(new Extent(100, Extent.PERCENT));
            }
            _attribute.setLayoutData(rld);
            attributeRow.add(_attribute);
            add(attributeRow);

            Row operationRow = new Row();
            operationRow.setAlignment(Alignment.ALIGN_LEFT);
            ControlLabel operationLabel = new ControlLabel(Message.OPERATION, BaseFont.DEFAULT, true);
            operationRow.add(operationLabel);
            // The four operation buttons share one group, so selecting one deselects the others.
            BaseButtonGroup operationGroup = new BaseButtonGroup();
            _operationSetRb = new BaseRadioButton(operationGroup, Message.SET, operationLabel);
            _operationSetRb.setDisabledForeground(BaseColor.DISABLED_FOREGROUND);
            operationRow.add(_operationSetRb);
            // Set shares Add's handler, which re-enables both value inputs after Remove all has
            // disabled them.
            _operationSetRb.addActionListener(new BaseActionListener() {public void actionPerformed(ActionEvent e) { doAddSelected(); }});
            _operationAddRb = new BaseRadioButton(operationGroup, Message.ADD, operationLabel);
            _operationAddRb.setDisabledForeground(BaseColor.DISABLED_FOREGROUND);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            _operationAddRb.setLayoutData(rld);
            operationRow.add(_operationAddRb);
            _operationAddRb.addActionListener(new BaseActionListener() {public void actionPerformed(ActionEvent e) { doAddSelected(); }});
            _operationRemoveRb = new BaseRadioButton(operationGroup, Message.REMOVE, operationLabel);
            _operationRemoveRb.setDisabledForeground(BaseColor.DISABLED_FOREGROUND);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            _operationRemoveRb.setLayoutData(rld);
            operationRow.add(_operationRemoveRb);
            _operationRemoveRb.addActionListener(new BaseActionListener() {public void actionPerformed(ActionEvent e) { doRemoveSelected(); }});
            _operationRemoveAllRb = new BaseRadioButton(operationGroup, Message.REMOVE_ALL, operationLabel);
            _operationRemoveAllRb.setDisabledForeground(BaseColor.DISABLED_FOREGROUND);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            _operationRemoveAllRb.setLayoutData(rld);
            operationRow.add(_operationRemoveAllRb);
            _operationRemoveAllRb.addActionListener(new BaseActionListener() {public void actionPerformed(ActionEvent e) { doRemoveAllSelected(); }});

            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setInsets(new Insets(0, 10, 0, 0));
            operationRow.setLayoutData(cld);
            add(operationRow);

            // A second group, separate from the operation group, makes literal value and variable
            // mutually exclusive.
            BaseButtonGroup valueOrVariableRbGroup = new BaseButtonGroup();
            _valueRb = new BaseRadioButton(valueOrVariableRbGroup, Message.VALUE);
            _valueRb.setDisabledForeground(BaseColor.DISABLED_FOREGROUND);
            Row valueRow = new Row();
            valueRow.add(_valueRb);
            valueRow.setAlignment(Alignment.ALIGN_LEFT);
            // A plain text field serves only until an attribute is chosen, at which point
            // doAttributeChanged swaps in the attribute's default control.
            _value = new TextFieldControl(Message.VALUE, true);
            _value.setMode(FormMode.EDIT);
            _value.associateLabel(_valueRb, false);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            rld.setWidth(new Extent(130));
            _value.setLayoutData(rld);
            valueRow.add(_value);
            cld = new ColumnLayoutData();
            cld.setInsets(new Insets(0, 10, 0, 0));
            valueRow.setLayoutData(cld);
            add(valueRow);

            _runtimeValueRb = new BaseRadioButton(valueOrVariableRbGroup, Message.VARIABLE);
            _runtimeValueRb.setDisabledForeground(BaseColor.DISABLED_FOREGROUND);
            Row runtimeValueRow = new Row();
            runtimeValueRow.setAlignment(Alignment.ALIGN_LEFT);
            runtimeValueRow.add(_runtimeValueRb);
            _runtimeValue = new AttributeControl(bod, ComponentFactory.getInstance().createAttributeTreeNodeChildFactory(AttributeSelectionMode.NON_COLLECTIONS));
            _runtimeValue.setLabel(Message.VARIABLE);
            _runtimeValue.setRequired(true);
            _runtimeValue.setMode(FormMode.EDIT);
            rld = new RowLayoutData();
            rld.setInsets(new Insets(10, 0, 0, 0));
            if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
                rld.setWidth(new Extent(100, Extent.PERCENT));
            }
            _runtimeValue.setLayoutData(rld);
            runtimeValueRow.add(_runtimeValue);
            cld = new ColumnLayoutData();
            cld.setInsets(new Insets(0, 5, 0, 0));
            runtimeValueRow.setLayoutData(cld);
            add(runtimeValueRow);

            // A null or non-value assignment throws UnsupportedOperationException here, before any
            // prefill.
            if (variableAssignment instanceof VariableAssignmentFromValue == false) throw new UnsupportedOperationException();
            if (variableAssignment != null) {
                Attribute attribute = null;
                if (variableAssignment.getVariableSpec() != null) {
                    // Calling doAttributeChanged before restoring the operation matters: for a
                    // non-collection attribute it forces Set. The stored operation selected next
                    // then wins.
                    attribute = bod.getAttribute(variableAssignment.getVariableSpec());
                    _attribute.setValue(attribute);
                    doAttributeChanged();
                }
                switch (variableAssignment.getOperation()) {
                case SET:
                    _operationSetRb.setSelected(true);
                    break;
                case REMOVE_ALL:
                    _operationRemoveAllRb.setSelected(true);
                    break;
                case ADD:
                    _operationAddRb.setSelected(true);
                    break;
                case REMOVE:
                    _operationRemoveRb.setSelected(true);
                    break;
                default:
                    throw new RMRuntimeException();
                }
                Object value = null;
                // Reading the value can fail; the failure is kept as a message for the caller
                // instead of aborting, and the value stays null.
                try {
                    value = ((VariableAssignmentFromValue) variableAssignment).getValue(_businessProcess);
                } catch (Throwable t) {
                    _error = new Message(t.getMessage());
                }
                // A runtime parameter means the assignment copies another variable, so the
                // variable input is shown and prefilled with the attribute of the same name.
                if (value != null && value instanceof RuntimeParameter) {
                    _runtimeValueRb.setSelected(true);
                    _runtimeValue.setVisible(true);
                    _runtimeValue.setValue(_businessProcess.getEffectiveDefinition().getAttribute(((RuntimeParameter)value).getName()));
                    _valueRb.setSelected(false);
                    _value.setVisible(false);
                    _value.setValue(null);
                } else {
                    _runtimeValueRb.setSelected(false);
                    _runtimeValue.setVisible(false);
                    _runtimeValue.setValue(null);
                    _valueRb.setSelected(true);
                    _value.setVisible(true);
                    // Currency values are stored as Double, so they are wrapped back into a
                    // CurrencyAmount when the control for the attribute is a currency control.
                    if (attribute != null && _value instanceof CurrencyControl && value instanceof Double) {
                        value = new CurrencyAmount((Double) value);
                    }
                    _value.setValue(value);
                }
            }
            // The value and variable radio listeners are registered only after the initial
            // selection and visibility are set.
            _valueRb.addActionListener(this);
            _runtimeValueRb.addActionListener(this);
        }

        private Message getError() {
            return _error;
        }

        /**
         * With no attribute chosen, the current control and button states stay as they are; only
         * the Remove all check below still runs.
         */
        final void doAttributeChanged() {
            Attribute attribute = (Attribute) _attribute.getValue();
            if (attribute != null) {
                FormControl ctrl = null;
                // For an association-table attribute the value control is built from the far-side
                // attribute, so the user picks the associated object directly.
                if (isAssociativeAttribute(attribute)) {
                    ctrl = getAssociativeAttribute(attribute).createDefaultControl();
                } else {
                    ctrl = attribute.createDefaultControl();
                }
                ctrl.setEditable(true);
                ctrl.setMode(FormMode.EDIT);
                // The component tree and the field are updated together; getValue and the enable
                // logic read _value, so leaving the old control would read a detached input.
                ComponentUtil.replaceComponent(_value, ctrl);
                _value = ctrl;

                if (attribute.isCollection()) {
                    _operationSetRb.setEnabled(true);
                    _operationAddRb.setEnabled(true);
                    _operationRemoveRb.setEnabled(true);
                    _operationRemoveAllRb.setEnabled(true);
                } else {
                    _operationSetRb.setEnabled(true);
                    _operationAddRb.setEnabled(false);
                    _operationRemoveRb.setEnabled(false);
                    _operationRemoveAllRb.setEnabled(false);
                    _operationSetRb.setSelected(true);
                }
            }
            boolean valuesEnabled = true;
            // Remove all takes no value, so both inputs and both radio buttons are disabled while
            // it is selected.
            if (_operationRemoveAllRb.isSelected()) {
                valuesEnabled = false;
            }
            _value.setEditable(valuesEnabled);
            _valueRb.setEnabled(valuesEnabled);
            _runtimeValue.setEditable(valuesEnabled);
            _runtimeValueRb.setEnabled(valuesEnabled);
        }

        /**
         * Re-enables the inputs that Remove all disabled; doRemoveSelected does the same for
         * Remove.
         */
        final void doAddSelected() {
            _value.setEditable(true);
            _valueRb.setEnabled(true);
            _runtimeValue.setEditable(true);
            _runtimeValueRb.setEnabled(true);
        }

        final void doRemoveSelected() {
            _value.setEditable(true);
            _valueRb.setEnabled(true);
            _runtimeValue.setEditable(true);
            _runtimeValueRb.setEnabled(true);
        }

        /**
         * Clears the literal value as well as disabling the inputs, but it does not change which
         * of the value or variable radio buttons is selected.
         */
        final void doRemoveAllSelected() {
            _value.setValue(null);
            _value.setEditable(false);
            _valueRb.setEnabled(false);
            _runtimeValue.setEditable(false);
            _runtimeValueRb.setEnabled(false);
        }

        private Attribute getAttribute() {
            return (Attribute) _attribute.getValue();
        }

        /**
         * Maps the selected operation button to its enum; with none selected it throws.
         */
        private VariableAssignment.Operation getOperation() {
            if (_operationSetRb.isSelected()) return VariableAssignment.Operation.SET;
            if (_operationAddRb.isSelected()) return VariableAssignment.Operation.ADD;
            if (_operationRemoveRb.isSelected()) return VariableAssignment.Operation.REMOVE;
            if (_operationRemoveAllRb.isSelected()) return VariableAssignment.Operation.REMOVE_ALL;
            throw new RMRuntimeException();
        }

        /**
         * Returns the literal control's value or the chosen variable attribute, depending on the
         * selected radio button; with neither selected it throws.
         */
        private Object getValue() {
            if (_valueRb.isSelected()) {
                return _value.getValue();
            } else if (_runtimeValueRb.isSelected()) {
                return _runtimeValue.getValue();
            }
            throw new RMRuntimeException();
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            if (e.getSource() == _valueRb) {
                _runtimeValueRb.setSelected(false);
                _runtimeValue.setVisible(false);
                _runtimeValue.setValue(null);
                _valueRb.setSelected(true);
                _value.setVisible(true);
            } else {
                _runtimeValueRb.setSelected(true);
                _runtimeValue.setVisible(true);
                _valueRb.setSelected(false);
                _value.setVisible(false);
                _value.setValue(null);
            }
        }
    }

    /**
     * Detects an attribute whose type is an association table linking back to the attribute's
     * declaring definition. For example, an attribute typed by a two-attribute definition whose
     * first attribute's type is the declaring definition qualifies.
     */
    private static boolean isAssociativeAttribute(Attribute attribute) {
        Type type = attribute.getType();
        BusinessObjectDefinition<? extends Persistent> declaredBy = attribute.getDeclaredBy();
        // if attribute is an attribute path, this method actually operates on the tail (right)
        if (attribute instanceof AttributePath) {
            declaredBy = ((AttributePath) attribute).getRight().getDeclaredBy();
        }

        // Non-object types can never be associations.
        if (type instanceof BusinessObjectDefinition == false) return false;
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) type;
        if (!isAssocitiveTable(bod)) return false;

        // Only the first two attributes are checked, so the association's two link attributes must
        // come first in the definition's attribute list.
        if (bod.getAttributes().get(0).getType() == declaredBy) return true;
        if (bod.getAttributes().get(1).getType() == declaredBy) return true;

        return false;
    }

    /**
     * Returns the far side of the association: the link attribute that does not point at the
     * declaring definition. Callers check isAssociativeAttribute first, because every non-matching
     * case throws here.
     */
    private static Attribute getAssociativeAttribute(Attribute attribute) {
        Type type = attribute.getType();
        BusinessObjectDefinition<? extends Persistent> declaredBy = attribute.getDeclaredBy();
        // if attribute is an attribute path, this method actually operates on the tail (right)
        if (attribute instanceof AttributePath) {
            declaredBy = ((AttributePath) attribute).getRight().getDeclaredBy();
        }

        if (type instanceof BusinessObjectDefinition == false) throw new RMRuntimeException();
        BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) type;
        if (!isAssocitiveTable(bod)) throw new RMRuntimeException();

        // When both link attributes point at the declaring definition, the first check wins and
        // the second attribute is returned.
        if (bod.getAttributes().get(0).getType() == declaredBy) {
            return bod.getAttributes().get(1);
        }
        if (bod.getAttributes().get(1).getType() == declaredBy) {
            return bod.getAttributes().get(0);
        }

        throw new RMRuntimeException();
    }

    // an association table has exactly two attributes, or five or six including the audit attributes
    private static boolean isAssocitiveTable(BusinessObjectDefinition bod) {
        // An association table is recognised only by the count and names of its attributes, not by
        // any explicit marker.
        if (bod.getAttributes().size() == 2) return true;
        if ((bod.getAttributes().size() == 5 || bod.getAttributes().size() == 6) &&
                bod.getAttribute("createdBy") != null &&
                bod.getAttribute("creationDate") != null &&
                bod.getAttribute("modificationDate") != null) return true;
        return false;
    }

}
