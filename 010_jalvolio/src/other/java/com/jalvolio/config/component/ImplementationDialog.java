/*
 * Edits the BeanShell code of one or more implementation properties: a select field picks the
 * property, a label shows its instructions and a text area holds its code. The text for each
 * property is cached in a map, seeded from the owning form's control values when a form is given.
 * On OK, doApply validates the selected property's text with its validator and keeps the compiled
 * instance. When both a group and a configurable are known, it then writes the value to the group,
 * copies it to the other forms for a control on a default form, and commits.
 */
package com.jalvolio.config.component;

import com.jalvolio.app.admin.group.ConfigurableForm;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectList;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.TextArea;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class ImplementationDialog
extends BaseDialog
{
	// private data members
	private Group _group;
	/**
	 * Null when the dialog is opened with bare code rather than from a form; then no values are
	 * seeded and no form is refreshed.
	 */
	private ConfigurableForm _form;
	private Configurable _configurable;
	private ImplementationProperty _property;
	private BaseSelectField _properties;
	private BaseLabel _instructions;
	private TextArea _implementation;
	/**
	 * Code text per property, seeded from the form's controls and overwritten by doApply; a blank
	 * entry is stored as null.
	 */
	private Map<ImplementationProperty,String> _implementationsByProperty;
	/**
	 * Instance compiled by the validator on the last apply; it is reset to null before each
	 * validation, so a failed validation leaves null.
	 */
	private Map<ImplementationProperty,Object> _instancesByProperty;

	/**
	 * Constructs a new <code>ImplementationDialog</code>.
	 */

	public ImplementationDialog(Group group, String impl, Message instructions, ImplementationValidator validator)
	{
		// Passing a null form and configurable means nothing is seeded and doApply persists
		// nothing, so the caller reads the result through getImplementation and
		// getLastInstanceCompiled.
		this(null, null, new MyProperty(instructions, validator));

		_group = group;
		// The one option is the MyProperty just created, so getProperty has something to return;
		// the text is set afterwards because the nested constructor has already filled the area
		// from the empty map.
		_property = (ImplementationProperty)_properties.getModel().get(0);
		_implementation.setText(impl);
	}


	/**
	 * Constructs a new <code>ImplementationDialog</code>
	 */

	public ImplementationDialog(ConfigurableForm form, Configurable configurable, ImplementationProperty... properties)
	{
		super(Message.EDIT_IMPLEMENTATION, 800, 500, true, Buttons.OK_CANCEL);

		this._implementationsByProperty = new HashMap<ImplementationProperty,String>();
		this._instancesByProperty = new HashMap<ImplementationProperty,Object>();

		_form = form;
		// The group comes from the form only when one is given; the single-property constructor
		// sets it itself afterwards.
		if(form != null) {
			_group = form.getGroup();
		}
		_configurable = configurable;
		Column col = new Column();

		// create _properties select field
		_properties = new BaseSelectField();
		for(ImplementationProperty property : properties) {
			_properties.addOption(property);

			if(form != null) {
				String impl = (String)form.getControlValue(property);
				_implementationsByProperty.put(property, impl);
			}
		}
		// Switching properties reloads the instructions and replaces the text area with the cached
		// text of the new selection; only doApply writes into the cache, so edits made before
		// switching are not kept.
		_properties.addActionListener(new BaseActionListener()
		{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				doPropertyChanged();
			}
		});

		// add event label and select field only when there are several properties
		Row row = new Row();
		BaseLabel l = new BaseLabel(Message.EVENT.append(":"));
		row.add(l);
		RowLayoutData rld = new RowLayoutData();
		rld.setInsets(new Insets(10,0,0,0));
		rld.setAlignment(BaseAlignment.WEST);
		_properties.setLayoutData(rld);
		row.add(_properties);

		// The event row is shown only for two or more properties, but the select field exists in
		// every case because doApply and doPropertyChanged read its selection.
		if(properties.length > 1) {
			ColumnLayoutData cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.WEST);
			cld.setInsets(new Insets(0,0,0,20));
			row.setLayoutData(cld);
			col.add(row);
		}

		// create _instructions
		l = new BaseLabel(Message.INSTRUCTIONS.append(":"));
		l.setFont(BaseFont.DEFAULT_BOLD);
		ColumnLayoutData cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.WEST);
		l.setLayoutData(cld);
		col.add(l);
		_instructions = new BaseLabel(Message.BLANK);
		cld = new ColumnLayoutData();
		cld.setAlignment(BaseAlignment.WEST);
		_instructions.setLayoutData(cld);
		col.add(_instructions);

		// create _implementation text area
		_implementation = new TextArea();
		_implementation.setHeight(new Extent(400));
		_implementation.setWidth(new Extent(100, Extent.PERCENT));
		cld = new ColumnLayoutData();
		cld.setInsets(new Insets(0,10,0,0));
		_implementation.setLayoutData(cld);
		// When SQL access is disabled, the code cannot be edited, and a red notice is added below
		// the text area.
		if (!SystemProperties.SQL_ACCESS_ENABLED) {
			_implementation.setEnabled(false);
			_implementation.setBackground(BaseColor.DISABLED_BACKGROUND);
		}
		col.add(_implementation);
		
		
		if (!SystemProperties.SQL_ACCESS_ENABLED) {
			l = new BaseLabel(MessageAdministration.CREATION_OR_EDIT_OF_BEANSHELL_IS_DISABLED);
			l.setFont(BaseFont.DEFAULT_BOLD);
			l.setForeground(Color.RED);
			cld = new ColumnLayoutData();
			cld.setAlignment(BaseAlignment.WEST);
			l.setLayoutData(cld);
			col.add(l);
		}

		// configure
		_properties.setSelectedIndex(0);
		doPropertyChanged();
		setContent(col);
		setMaximized(true);
	}


	private ImplementationProperty getProperty()
	{
		return _property;
	}


	/**
	 * Called when the selected property is changed.
	 */

	private void doPropertyChanged()
	{
		ImplementationProperty property = (ImplementationProperty)_properties.getSelectedItem();
		_instructions.setText(property.getInstructions());
		_implementation.setText(getImplementation(property));
	}


	/**
	 * Returns the current implementation.
	 */

	public String getImplementation()
	{
		return getImplementation(getProperty());
	}


	/**
	 * Returns the implementation of the specified property.
	 */

	public String getImplementation(ImplementationProperty property)
	{
		return _implementationsByProperty.get(property);
	}


	/**
	 * Returns the instance compiled from the current implementation.
	 */

	public Object getLastInstanceCompiled()
	{
		return getLastInstanceCompiled(getProperty());
	}


	/**
	 * Returns the instance compiled from the current implementation of the specified property.
	 */

	public Object getLastInstanceCompiled(ImplementationProperty property)
	{
		return _instancesByProperty.get(property);
	}


	/**
	 * Called when the <code>OK</code> button is clicked.
	 */

	@Override
	public void doOK()
	{
		// The base OK handling and the form refresh run only after doApply succeeds; on a
		// ValidationException an error dialog is shown and both are skipped.
		try {
			doApply();
			super.doOK();

			if(_form != null) {
				_form.refresh();
			}
		}
		catch(ValidationException e) {
			new ErrorDialog(e).setVisible(true);
		}
	}


	/**
	 * Called to apply the _implementation.
	 */

	private void	doApply()
	throws ValidationException
	{
		// get current property, implementation and instance
		ImplementationProperty property = (ImplementationProperty)_properties.getSelectedItem();
		String impl = _implementation.getText();
		// The instance is cleared first, so a failed validation does not leave an instance
		// compiled from earlier text.
		_instancesByProperty.put(property, null);

		// normalize empty implementation as null
		if(impl != null) {
			impl = impl.trim();
			if(impl.length() == 0) {
				impl = null;
			}
		}

		// validate implementation and compile instance
		_implementationsByProperty.put(property, impl);
		// Null text, including whitespace-only text trimmed to empty, skips validation and is
		// stored and persisted as null.
		if(impl != null) {
			Object instance = property.getValidator().validate(_configurable, impl);
			_instancesByProperty.put(property, instance);
		}

		// set implementation
		if(_group != null && _configurable != null) {
			_group.setValue(_configurable, property, impl);
			// copy the implementation of a default form control to the other forms
			String ref = _configurable.getRef();
			// For a control on a default form, the same value is written under the refs of every
			// other form. The control's ref is rewritten for each form, for example "DefaultForm."
			// becomes "OtherForm.", before each setValue call.
			if(_configurable instanceof FormControl && isDefaultForm()) {
				BaseForm form = getForm();
				FormControl ctrl = (FormControl)_configurable;
				String ctrlRef = ctrl.getRef();
				Class<? extends BaseForm> defaultFormClass = form.getClass();
				String replace = ClassUtil.getSimpleName(defaultFormClass) + ".";
				FormManager formManager = getFormManager();
				for(FormRegistryEntry entry : formManager.getRegistry()) {
					// Only non-default registry entries get the copy, since the default form's
					// value was written just above.
					if(!entry.isDefault()) {
						Class<? extends BaseForm> formClass = entry.getFormClass();
						String with = ClassUtil.getSimpleName(formClass) + ".";
						String newRef = StringUtil.replace(ctrlRef, replace, with);
						ctrl.setRef(newRef);
						_group.setValue(ctrl, property, impl);
					}
				}
				// Custom form names from getCustomForms are used as the class prefix in the same
				// way as registry forms.
				for(String customFormName : getCustomForms()) {
					String newRef = StringUtil.replace(ctrlRef, replace, customFormName +".");
					ctrl.setRef(newRef);
					_group.setValue(ctrl, property, impl);
				}
			}
			// Restores the configurable's original ref, which the copy loops overwrote on the same
			// object.
			_configurable.setRef(ref);

			// A single commit after all setValue calls stores the value for the original ref and
			// every copy together.
			_group.commit();
		}
	}


	boolean isDefaultForm() {
		// Only called after the configurable has been checked to be a FormControl, so getForm
		// returns a form here.
		return getForm().isDefault();
	}


	FormManager getFormManager() {
		// Uses the business object definition of the form the dialog was opened from.
		return FormManager.getFormManager(_form.getBusinessObjectDefinition());
	}


	/**
	 * Returns the distinct names of the configured custom forms.
	 */
	public static List<String> getCustomForms() {
		ArrayList<String> customForms = new ArrayList<String>();

		ObjectList<AdfConfiguredProperty> customFormProperties = AdfConfiguredProperty.select().where(AdfConfiguredProperty.COMPONENT_TYPE.isEqualTo("formRegistryEntry")).execute();
		for(AdfConfiguredProperty property : customFormProperties) {
			// Keeps the text after the last '.', for example "a.b.MyForm" gives "MyForm". A ref
			// without a dot is kept whole because lastIndexOf returns -1.
			String formName = property.getRef().substring(property.getRef().lastIndexOf(".")+1, property.getRef().length());
			// Several properties can share one form registry ref, so each name is added only once.
			if (!customForms.contains(formName)) {
				customForms.add(formName);
			}
		}

		return customForms;
	}


	/**
	 * <code>MyProperty</code> is a pseudo-property used to dynamically
	 * construct properties for generic implementation editing.
	 */

	private static final class MyProperty
	extends ImplementationProperty
	{
		/**
		 * Constructs a new <code>MyProperty</code>.
		 *
		 * @param instructions the instructions for the implementation
		 * @param validator the <code>ImplementationValidator</code> used
		 * to validate new implementations
		 */

		private MyProperty(Message instructions, ImplementationValidator validator)
		{
			// Null component type and name; the four-argument constructor gives it the default
			// Message.IMPLEMENTATION label.
			super(null, null, instructions, validator);
		}


		/**
		 * Returns false to avoid registration in the system.
		 */

		@Override
		protected boolean shouldRegister() {
			return false;
		}
	}

	private BaseForm getForm() {
		BaseForm form = null;
		// Returns null unless the configurable is a form control.
		if (_configurable instanceof FormControl) {
			form = ((FormControl)_configurable).getForm();
		}
		return form;
	}

}
