/*
 * Shows the form registry entries of one business object definition in a configurable table. There
 * is one row per entry: first the definition's registry entries, then the group's entries. The
 * selection expression and the name are the editable columns. The constructor can add a legacy
 * notice, adds a create button for system administrators, and records once whether expression
 * editing is allowed. The tracking overrides narrow configuration-tracking queries and revert
 * records to this definition's ref. The create button opens CreateNamedFormDialog, which checks
 * that the name is unique, registers a named form, clones it into the group and refreshes the tree
 * from its root.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.registry.FormRegistry;
import com.jalvolio.app.user.EditFormSelectExpressionAction;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ExpressionProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.NamedFormforBod;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.misc.Spacer;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

/**
 * A ConfigurableTable for the Forms of a business object definition. It shows the
 * Form Registry Entries of the definition and of the group as rows, with the editable
 * properties (such as the selection expression) as columns.
 */
class FormTable
extends ConfigurableTable {

    /**
     * Definition whose forms are listed; it scopes tracking queries, revert records and new named
     * forms.
     */
    private BusinessObjectDefinition<? extends Persistent> _bod;
    /**
     * Set once in the constructor and read by every row when it builds a control for an expression
     * column.
     */
    private boolean _isEditFormSelectExpressionActionAllowed = false;

    /**
     * Constructs a <code>FormTable</code>.
     *
     * @param root The root node.
     * @param group The group to focus upon
     * @param bod The parent node's business object definition
     */
    public FormTable(ConfigurableTreeNode root,
            Group group,
            BusinessObjectDefinition<? extends Persistent> bod) {
        super(root, group, Message.FORM,  "form", true);
        _bod = bod;

        // For these two finance definitions, matched by class name, a red note row is inserted at
        // index 0 so it shows above the table.
        if (bod.getClassName().equals("com.jalvolio.model.finance.Invoice")
                 || bod.getClassName().equals("com.jalvolio.model.finance.LineItem")) {
            BaseLabel label = new NoteLabel(MessageAdministration.THESE_CONFIGURATION_ARE_FOR_LEGACY_PURPOSE);
            label.setForeground(BaseColor.DEFAULT_RED);
            Row row = new Row();
            row.add(new Spacer(5));
            row.add(label);
            add(row, 0);
        }

        // Only system administrators get the create button; its listener creates a form for this
        // table's definition.
        if (Application.getInstance().isSystemAdministrator()) {
            BaseButton create = new BaseButton(Message.CREATE.append("..."));
            create.setIconName("new");
            create.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    doCreate(_bod);
                }
            });
            addDataAction(create);
        }

        // Check if we are allowed to edit an expression selection criteria
        EditFormSelectExpressionAction editFormSelectExpressionAction = new EditFormSelectExpressionAction();
        if (editFormSelectExpressionAction.isAllowed()) {
            _isEditFormSelectExpressionActionAllowed = true;
        }

        // Definition entries come before group entries, and duplicates are not removed here,
        // unlike in FormsNode.getUniqueEntries.
        List<Configurable> configurableObjects = new ArrayList<Configurable>();
        configurableObjects.addAll(bod.getFormRegistry());
        configurableObjects.addAll(group.getFormRegistryEntries(bod));
        setConfigurableObjects(configurableObjects);
    }

    @Override
    protected Expression getTrackingExpression() {
        // Get the base query type, including the component type and prop names.
        Expression trackingExpression = ConfigurationTracking.COMPONENT_TYPE.isContainedIn(
                getComponentTypes())
            .and(ConfigurationTracking.PROP_NAME.isContainedIn(getPropertyNames())
                .or(ConfigurationTracking.CATEGORY.isContainedIn(getTrackingCategories())));

        // Further limit it to the business object definition's ref and its sub refs.
        if (_bod != null) {
            // Adds a limit to the definition's own ref or refs below it: with ref "D", both "D"
            // and "D.Main" match but "DX" does not.
            trackingExpression =
                    trackingExpression.and(ConfigurationTracking.REF.isEqualTo(_bod.getRef())
                            .or(ConfigurationTracking.REF.startsWith(
                                    _bod.getRef() + ".")));
        }
        return trackingExpression;
    }

    @Override
    protected String getRefForCascadeTracking() {
        // Falls back to the base behaviour only when no definition is set.
        if (_bod != null) {
            return _bod.getRef();
        } else {
            return super.getRefForCascadeTracking();
        }
    }

    private List<String> getComponentTypes() {
        List<String> componentTypes = new ArrayList<String>();
        componentTypes.add("formRegistryEntry");
        componentTypes.add("form");
        return componentTypes;
    }

    @Override
    protected ConfigurationTracking createTrackingForRevert(String trackingCategory) {
        ConfigurationTracking tracking = super.createTrackingForRevert(trackingCategory);
        if (_bod != null) {
            // Ties the revert record to the definition, matching the ref scope used by
            // getTrackingExpression.
            tracking.setRef(_bod.getRef());
        }
        return tracking;
    }

    @Override
    protected String getComponentTypeNameForTracking() {
        return "form";
    }

    @Override
    protected String getFieldNameForTracking() {
        // The untranslated text keeps the tracked field name the same whatever the user's locale.
        return Message.FORMS.getUnTranslatedText();
    }

    protected void doCreate(BusinessObjectDefinition<? extends Persistent> bod) {
        new CreateNamedFormDialog(bod, this).setVisible(true);
    }

    /**
     * Used to allow creation of a named form.
     */
    private static final class CreateNamedFormDialog
    extends FormDialog {

        private FormTable _formTable;
        private BusinessObjectDefinition<? extends Persistent> _bod;
        private Group _group;

        private CreateNamedFormDialog(BusinessObjectDefinition<? extends Persistent> bod,
                FormTable formTable) {
            // Each dialog owns a new MyNamedForm, and the group is taken from the table.
            super(new MyNamedForm(), Buttons.OK_CANCEL, true);
            _formTable = formTable;
            _bod = bod;
            _group = _formTable.getGroup();

            setTitle(MessageAdministration.CREATE_HYPHEN_NAMED_FORM);
            setHeight(250);
        }

        @Override
        public void doOK() {
            MyNamedForm form = (MyNamedForm) getForm();
            String newFormName = (String) form._name.getValue();
            // Adds a "Form" suffix unless the name already ends with it in any case: "Repair"
            // becomes "RepairForm", while "repairform" is left as it is.
            if ((newFormName != null) && !newFormName.toUpperCase().endsWith("FORM")) {
                newFormName += "Form";
            }
            // MyNamedForm sets this checkbox to true and disables it, so the user cannot change
            // it.
            boolean named = (Boolean) form._isNamedForm.getValue();


            // Verify that we have a unique name.
            try {
                // On failure the dialog stays open; validateName has already shown the error.
                validateName(newFormName);
                form.validateControls();
            } catch (ValidationException ve) {
                return;
            }

            // Register the named form.
            NamedFormforBod myForm =
                new NamedFormforBod(_bod);
            FormRegistry registry = FormRegistry.getInstance();
            registry.registerNamedForm(_bod, myForm.getClass(), newFormName);
            FormForm formForm = null;
            List<Group> groups = new ArrayList<Group>();
            groups.add(_group);
            for (FormRegistryEntry entry : _bod.getFormRegistry()) {
                if (newFormName.equals(entry.getName())) {
                    // Clones the registered entry into this group as a create-category change. It
                    // then asks the definition's FormManager to remove the registered entry, so
                    // the new form is kept as a group entry.
                    FormRegistryEntry.cloneForm(_bod, _group, entry,
                        newFormName, named, null, groups,
                        true, ConfigurationTracking.CATEGORY_CREATE);
                    formForm = new FormForm(_formTable.getRoot(), _group, myForm, entry);
                    FormManager.getFormManager(_bod).removeFromRegistry(entry);
                    break;
                }
            }
            // Refreshes from the tree root so the new form shows up as a node.
            formForm.getRoot().refresh();
            close();
        }

        /**
         * A name clashes if it matches any group entry or any definition entry; the first clash
         * shows an error dialog and throws. A null name passes.
         */
        private void validateName(String name)
        throws ValidationException {
            // Make sure that we have a unique name.
            if (name != null) {
                for (FormRegistryEntry entry : _group.getFormRegistryEntries(_bod)) {
                    if (name.equals(entry.getName())) {
                        Message text = Message.FORM_NAME_HAS_TO_BE_UNIQUE_PLEASE_CHOOSE_A_DIFFERENT_NAME;
                        new MessageDialog(Message.ERROR, text, Buttons.OK).setVisible(true);
                        throw new ValidationException(text);
                    }
                }
                for (FormRegistryEntry entry : _bod.getFormRegistry()) {
                    if (name.equals(entry.getName())) {
                        Message text = Message.FORM_NAME_HAS_TO_BE_UNIQUE_PLEASE_CHOOSE_A_DIFFERENT_NAME;
                        new MessageDialog(Message.ERROR, text, Buttons.OK).setVisible(true);
                        throw new ValidationException(text);
                    }
                }
            }
        }
    }

    private static final class MyNamedForm
    extends PlainForm {

        private TextFieldControl _name;
        private CheckBoxControl _isNamedForm;

        /**
         * The name field can be typed into because the form is in EDIT mode, while the named-form
         * flag is fixed at true.
         */
        private MyNamedForm() {
            addGroup(Message.GENERAL, 1);
            _name = new TextFieldControl(Message.FORM_NAME, true);
            addControl(_name);
            _isNamedForm = new CheckBoxControl(MessageAdministration.NAMED_FORM);
            addControl(_isNamedForm);
            _isNamedForm.setValue(true);
            _isNamedForm.setEditable(false);
            _isNamedForm.setEnabled(false);
            setMode(FormMode.EDIT);
        }
    }

    @Override
    protected TableRow createRow(int row, Configurable configurable, List<ConfigurableProperty> properties) {
        // The row index is not used; each row edits its own configurable with the properties
        // given.
        return new FormConfigurableTableRow(this, getGroup(), configurable, properties);
    }

    @Override
    protected List<ConfigurableProperty> getEditableProperties() {
        List<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        // The list order fixes the columns: properties index i is table column i + 1.
        properties.add(FormRegistryEntry.SELECTION_EXPRESSION);
        properties.add(FormRegistryEntry.NAME);
        return properties;
    }

    @Override
    protected Message getRevertPrompt() {
        return Message.REVERT_SELECTION_CRITERIA_I_E_THE_WHEN_TO_USE_CRITERIA_ONLY;
    }

    @Override
    protected Message getRevertRecursivelyPrompt() {
        return Message.REVERT_ALL_FORMS_BACK_TO_THEIR_BASE_CONFIGURATION_DELETES_ANY_FORMS_YOU_HAVE_ADDED;
    }

    private final class FormConfigurableTableRow
    extends ConfigurableTableRow {

        /**
         * Constructs a <code>FormConfigurableTableRow</code>.
         *
         * @param table The table that will be containing the row.
         * @param group The group to focus upon
         * @param configurable The configurable object
         * @param properties the properties to track
         */
        FormConfigurableTableRow(BaseTable table,
                Group group,
                Configurable configurable,
                List<ConfigurableProperty> properties) {
            super(table, group, configurable, properties);
        }

        /**
         * @see com.jalvolio.ui.table.TableRow#getControl(com.jalvolio.metadata.Attribute)
         */
        @Override
        public Component getControl(Attribute attribute) {
            // Column 0 holds the row's label, so the property for column c is at index c - 1:
            // column 1 is the selection expression and column 2 is the name.
            int column = getTable().getColumnIndex(attribute);
            if (column == 0) {
                // First column doesn't support the direct entry of data.
                return null;
            }
            Component control = super.getControl(attribute);
            ConfigurableProperty property = (ConfigurableProperty) getProperties().get(column - 1);
            // Expression cells become editable only when the action check in the constructor
            // allowed it; other cells keep what the base row set.
            if ((control != null) && (property instanceof ExpressionProperty) && _isEditFormSelectExpressionActionAllowed) {
                ((FormControl) control).setEditable(true);
            }
            return control;
        }
    }
}
