/*
 * Lists the forms registered for one business object, followed by the named forms a group has
 * added, as rows whose selection expression and name can be edited. System administrators get a
 * Create button that opens a dialog. The dialog appends a Form suffix to the name and checks that
 * the name is unique among both the group's entries and the object's entries. It then registers a
 * named form, clones the matching registry entry for the group and refreshes from the root. Rows
 * come from an inner row class that makes expression cells editable when the user may run the edit
 * selection expression action. Invoice and line item objects get a red notice at the top that
 * marks these settings as legacy.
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
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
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
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.Spacer;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRow;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;

class FormTable extends ConfigurableTable {
	/**
	 * Set once in the constructor; rows read it when they build their expression cells.
	 */
	private boolean _isEditFormSelectExpressionActionAllowed = false;
	private BusinessObjectDefinition<? extends Persistent> _bod;
	
  /**
   * Constructor for FormTable.
   * @param root
   * @param group
   * @param bod
   */
  public FormTable(ConfigurableTreeNode root, Group group,
      BusinessObjectDefinition<? extends Persistent> bod) {
    super(root, group, Message.FORM, "form", true);
    
    _bod = bod;
    
    // The notice is inserted at index 0 so it appears above the table content.
    if (_bod.getClassName().equals("com.jalvolio.model.finance.Invoice") || _bod.getClassName().equals("com.jalvolio.model.finance.LineItem")) {
    	BaseLabel label = new BaseLabel(MessageAdministration.THESE_CONFIGURATION_ARE_FOR_LEGACY_PURPOSE);
    	label.setForeground(Color.RED);

    	Row row = new Row();
    	row.add(new Spacer(5));
    	row.add(label);
    	this.add(row, 0);
    }
    
    // Only system administrators get the create button.
    if(Application.getInstance().isSystemAdministrator()) {
      BaseButton create = new BaseButton(Message.CREATE.append("..."));
      create.setIconName("new");
      create.addActionListener(new ActionListener() {
        /**
         * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
         */
        public void actionPerformed(ActionEvent e) {
          doCreate(_bod);
        }
      });
      addDataAction(create);
    }
    
    EditFormSelectExpressionAction editFormSelectExpressionAction = new EditFormSelectExpressionAction();
    if (editFormSelectExpressionAction.isAllowed())
    	_isEditFormSelectExpressionActionAllowed = true;
    
    ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
    // The object's registered forms come first, followed by the entries this group added.
    configurableObjects.addAll(bod.getFormRegistry());
    configurableObjects.addAll(group.getFormRegistryEntries(bod));
    setConfigurableObjects(configurableObjects);
  }
  
  protected void doCreate(BusinessObjectDefinition<? extends Persistent> bod) {
    new CreateNamedFormDialog(bod, this).setVisible(true);
  }
  
  private static final class CreateNamedFormDialog extends FormDialog {
    private FormTable _formTable;
    private BusinessObjectDefinition<? extends Persistent> _bod;
    private Group _group;
    
    private CreateNamedFormDialog(BusinessObjectDefinition<? extends Persistent> bod, FormTable formTable) {
      super(new MyNamedForm(), Buttons.OK_CANCEL, true);
      
      _formTable = formTable;
      _bod = bod;
      // Taken from the table, so new entries belong to the group being administered.
      _group = _formTable.getGroup();
      
      setTitle("Create Named Form");
      setHeight(250);
    }

    public void doOK() {
    	MyNamedForm form = (MyNamedForm) getForm();
    	String newFormName = (String) form._name.getValue();
    	// The name gets a "Form" suffix unless it already ends with FORM in any case, so "Summary"
    	// becomes "SummaryForm" and "summaryform" stays as it is. An empty name is left to
    	// validation.
    	if (newFormName != null && !newFormName.toUpperCase().endsWith("FORM"))
    		newFormName = newFormName + "Form";
    	// The check box is preset to true and cannot be edited, so this is true for forms created
    	// here.
    	boolean named = (Boolean) form._isNamedForm.getValue();
    	try {
    		// Name uniqueness is checked before the form controls; on either failure the method
    		// returns without closing, so the dialog stays open for correction.
    		this.validateName(newFormName);
    		form.validateControls();
    	} catch (ValidationException e) {
    		return;
    	}

    	NamedFormforBod myForm = new NamedFormforBod(_bod);
    	FormRegistry registry = FormRegistry.getInstance();
    	// Registered first so that the loop below can find the new registry entry by its name.
    	registry.registerNamedForm(_bod, myForm.getClass(), newFormName);

    	FormForm formForm = null;
    	List<Group> groups = new ArrayList<Group>();
    	groups.add(_group);

    	// The entry just registered is found by name, cloned for this group as named or not, and
    	// used to build a form editor rooted at the table's root node.
    	for (FormRegistryEntry entry : _bod.getFormRegistry()) {
    		if (newFormName.equals(entry.getName())) {
    			FormRegistryEntry.cloneForm(_bod, _group, entry, newFormName, named, null, groups);
        	formForm = new FormForm(_formTable.getRoot(), _group, myForm, entry);
    			break;
    		}
    	}

    	// The refresh starts at the root node, and then the dialog closes.
    	formForm.getRoot().refresh();
    	close();
    }
    
    /**
     * A null name passes here and is left to the required name control. A name that matches any of
     * the group's entries or any of the object's registered entries shows an error dialog and then
     * throws.
     */
    private void validateName(String name) throws ValidationException{
    	if(name != null) {
    		for(FormRegistryEntry entry: _group.getFormRegistryEntries(_bod)) {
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
  
  private static final class MyNamedForm extends PlainForm {
    private TextFieldControl _name;
    private CheckBoxControl _isNamedForm;

    private MyNamedForm() {
    	// General group
    	addGroup(Message.GENERAL, 1);
			_name = new TextFieldControl(Message.FORM_NAME, true);
			addControl(_name);
			_isNamedForm = new CheckBoxControl(MessageAdministration.NAMED_FORM);
			addControl(_isNamedForm);
 			// Fixed to true and locked, so this dialog creates named forms.
 			_isNamedForm.setValue(Boolean.valueOf(true));
 			_isNamedForm.setEditable(false);
 			_isNamedForm.setEnabled(false);
      setMode(FormMode.EDIT);
    }
  }
  

  protected TableRow createRow(int row,
      Configurable configurable,
      List<ConfigurableProperty> properties) {
    return new FormConfigurableTableRow(this, getGroup(), configurable,
        properties);
  }
  
  protected List<ConfigurableProperty> getEditableProperties() {
    ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
    // The list order sets the column order: selection expression first, then name.
    properties.add(FormRegistryEntry.SELECTION_EXPRESSION);    
    properties.add(FormRegistryEntry.NAME);
    return properties;
  }

  protected Message getRevertPrompt() {
    return Message.REVERT_SELECTION_CRITERIA_I_E_THE_WHEN_TO_USE_CRITERIA_ONLY;
  }

  protected Message getRevertRecursivelyPrompt() {
    return Message.REVERT_ALL_FORMS_BACK_TO_THEIR_BASE_CONFIGURATION_DELETES_ANY_FORMS_YOU_HAVE_ADDED;
  }
  
  private final class FormConfigurableTableRow extends ConfigurableTableRow {
  	FormConfigurableTableRow(BaseTable table, Group group, Configurable configurable, List<ConfigurableProperty> properties) {
 			super(table, group, configurable, properties);
 		}

 		public Component getControl(Attribute attribute) {
 			// Column 0 has no control; other columns map to the property at column - 1, so column
 			// 1 is the selection expression.
 			int column = getTable().getColumnIndex(attribute);
 			if (column == 0) return null;
 			Component control = super.getControl(attribute);
 			ConfigurableProperty property = getProperties().get(column - 1);
 			// Expression cells become editable only when the action is allowed; all other cells
 			// keep the editability the base row gave them.
 			if (control != null && property instanceof ExpressionProperty && _isEditFormSelectExpressionActionAllowed)
 	  		((FormControl)control).setEditable(true);
 			return control;
 		}
  }
}
