/*
 * Builds the editing form for one property category, optionally narrowed to one group. Standard
 * categories get one collapsible section of controls per property group, while the category named
 * "custom" (any case) instead shows a table of custom Property objects. Saving runs
 * validateProperties, which collects per-control and per-group validator failures; any failure is
 * shown on its control and stops the save. Otherwise change warnings are gathered, and if there
 * are any a Yes/No dialog gates updateProperties, which stores each editable value and then
 * commits or discards the pending changes. The two maps filled by the constructor are the state
 * all these steps share.
 */
package com.jalvolio.app.admin.property;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.PropertyGroupValidator;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.Property;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.sso.SAMLSSOAdapter;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableEvent;
import com.jalvolio.ui.table.BaseTableListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

public class PropertyPane extends PlainForm
{
	public static Logger s_log = Logger.getLogger(PropertyPane.class.getName());

	/**
	 * Control created for each visible property on this pane. Validation, change warnings,
	 * updateProperties and the trailer refresh all iterate this map, so updateProperties saves
	 * only properties registered here.
	 */
	private Map<PropertyDefinition, FormControl> _allControlsByProperty = new HashMap<PropertyDefinition, FormControl>();
	/**
	 * Maps each untranslated group name to its properties. It is filled by the constructor and
	 * reused by validateProperties to run each group's validators on just that group's controls.
	 */
	private Map<String, ArrayList<PropertyDefinition>> _propertiesByGroup = new HashMap<String, ArrayList<PropertyDefinition>>();
	/**
	 * Category and group wrapped as messages for PropertyManager lookups of properties and
	 * validators. Each stays null when the matching constructor argument is null.
	 */
	private Message _categoryMessage;
	private Message _groupMessage;

	/**
	 * Set only for the custom category and null otherwise, which newObjectCreated checks before
	 * reloading.
	 */
	private PropertyTable _table = null;
	
	/**
	 * Creates no title, buttons, controls or table, and both maps stay empty.
	 */
	PropertyPane()
	{
		
	}
	
	/**
	 * Shows every group of the category rather than a single one.
	 */
	public PropertyPane(String category)
	{
		this(category, null);
	}

	PropertyPane(String category, String group)
	{
		// Set title	    	
		setTitle(new Message(category), "property24");

		// Create buttons
		BaseButton insert = new BaseButton(Message.INSERT_PROPERTY);
		insert.addActionListener(new BaseActionListener()
				{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				doInsert();
			}
				});

		BaseButton save = new BaseButton(Message.UPDATE_PROPERTIES);
		save.addActionListener(new BaseActionListener()
				{
			@Override
			public void actionPerformed(ActionEvent e)
			{
				doSave();
			}
				});

		// Find all properties in category, break by group, sort, then build collapsable
		// group control in order
		ArrayList<String> groups = new ArrayList<String>();
		_propertiesByGroup = new HashMap<String, ArrayList<PropertyDefinition>>();

		if(category != null)
		{
			_categoryMessage = new Message(category);
		}

		if(group != null)
		{
			_groupMessage = new Message(group);
		} 


		// The custom category is shown as a table of custom properties
		if(!category.equalsIgnoreCase("custom"))
		{
			// Only standard categories get the save action; the custom table has no bulk save.
			addStandardDataAction(save);
			// Results for the category and group messages are filtered again here. Hidden
			// properties are skipped, as are properties whose category does not equal the argument
			// and, when a group was given, properties from other groups.
			for(PropertyDefinition prop : PropertyManager.getInstance().getProperties(_categoryMessage, _groupMessage))
			{
				if(prop.isHidden())
					continue;

				if(!prop.getCategory().equals(category))
					continue;

				String propGroup = prop.getGroup().getUnTranslatedText();
				if((group != null) && !propGroup.equals(group))
				{
					continue;	
				}

				// Each group name is kept once, in first-seen order until the sort below.
				if(!groups.contains(propGroup))
				{
					groups.add(propGroup);
				}

				ArrayList<PropertyDefinition> groupProps = _propertiesByGroup.get(propGroup);
				if(groupProps == null)
				{
					groupProps = new ArrayList<PropertyDefinition>();
					_propertiesByGroup.put(propGroup, groupProps);
				}

				groupProps.add(prop);
			}

			// Alphabetize groups, then build display
			Collections.sort(groups);
			// Groups are shown alphabetically by untranslated name, and properties within a group
			// are shown in their natural ordering. Each group becomes a single-column collapsible
			// section labelled through LABEL_OB with the group name.
			for(String aGroup : groups)
			{
				ArrayList<PropertyDefinition> props = _propertiesByGroup.get(aGroup);
				Collections.sort(props);
				CollapsableControlGroup collapsableGroup = new CollapsableControlGroup(this, Message.LABEL_OB.args(new Message(aGroup)), 1);
				addGroup(collapsableGroup);

				for(PropertyDefinition prop : props)
				{
					if(!prop.isHidden())
					{
						FormControl ctrl = createControl(prop);
						collapsableGroup.addControl(ctrl);
						// Registering the control here is what makes it take part in validation,
						// change warnings and saving.
						_allControlsByProperty.put(prop, ctrl);
					}
				}
			}
		}
		else
		{
			// The custom category uses a paged, searchable, non-selectable table with saved
			// queries and delete hidden. Row-level security is applied to the same
			// custom-properties query that fills it.
			_table = new PropertyTable();
			_table.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
			_table.setShowFormWhenJustOneRow(false);
			_table.setQueriesVisible(false);
			_table.setSearchVisible(true);
			_table.setQuickSearchVisible(true);
			_table.setAdvanceSearchLinkVisible(true);
			_table.removeAllQueries();
			_table.setQueryActionApplicable(false);
			_table.getDeleteDataAction().setVisible(false);
			_table.setSelectable(false);
			_table.addListener(new PropertyTableActionListener());
			ObjectQuery<Property> query = ApplicationProperties.getCustomPropertiesQuery();
			_table.setRowLevelSecurity(query);
			_table.setObjects(query.execute(), query);
			add(_table);
		}
	}

	/**
	 * Only in multi-customer mode does the account scope decide editability. With no account, only
	 * a system administrator may edit; everyone else gets a read-only control with a GLOBAL
	 * trailer. Inside an account, overridable properties stay editable and show OVERRIDDEN if
	 * already overridden, while non-overridable ones are read-only with GLOBAL. Without
	 * multi-customer mode the control is returned as the definition created it.
	 */
	private static FormControl createControl(PropertyDefinition prop)
	{
		FormControl ctrl = prop.createControl();

		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED)
		{
			if (Application.getInstance().getApplicationAccountId() == null)
			{
				// current user is not within an account
				// everything is global
				if (!Application.getInstance().isSystemAdministrator())
				{
					// not system administrator.  Not editable
					ctrl.setEditable(false);
					ctrl.setTrailer(MessageAdministration.GLOBAL);
				}
			}
			else
			{
				// current user is in an account.
				if (prop.isOverridable())
				{
					// property can be overridden.  show a warning message if overridden
					if (Application.getInstance().getApplicationAccountId() != null)
					{
						if (prop.isOverridden())
						{
							ctrl.setTrailer(MessageAdministration.OVERRIDDEN);
						}
					}
				}
				else
				{
					// property cannot be overridden.  set to non-editable
					ctrl.setEditable(false);
					ctrl.setTrailer(MessageAdministration.GLOBAL);
				}
			}
		}
		
		return ctrl;
	}

	/**
	 * Opens a modal, edit-mode form on a fresh Property instance, built with Buttons.NONE.
	 */
	private void doInsert()
	{
		Persistent property = Property.DEFINITION.newInstance();
		BaseForm form = Property.DEFINITION.createForm(property);
		form.setMode(FormMode.EDIT);

		FormDialog dialog = new FormDialog(form, Buttons.NONE, true, false);
		dialog.setTitle("Create Property");
		dialog.setModal(true);
		dialog.setVisible(true);
	}

	/**
	 * Nothing is saved while any validation failure exists. With no failures, a save goes ahead
	 * directly, or only after the user answers the warning dialog.
	 */
	private void doSave()
	{
		// Validate and then if no issues -> save
		// TODO:  Save a copy of prior state so that we can rollback
		// if something goes wrong
		HashMap<ValidationException, FormControl> mapValidationExceptions = validateProperties();	

		if (! mapValidationExceptions.isEmpty())
		{
			// Keys and values are walked in step. Both views of the same HashMap iterate in the
			// same order, so each reason lands on the control it was stored with. A control with
			// several failures keeps the last reason set.
			Iterator<ValidationException> itKeys = mapValidationExceptions.keySet().iterator();
			Iterator<FormControl> itValues = mapValidationExceptions.values().iterator();
			while (itKeys.hasNext())
			{
				ValidationException ex = itKeys.next();
				itValues.next().setErrorMessage(ex.getReason());
			}
		}
		else
		{
			// Check to see if any of the changes have change warnings
			Set<Message> listWarnings = new TreeSet<Message>();
			// Only editable controls are compared against their current property values. The
			// TreeSet drops duplicate warnings and orders them by Message's comparison.
			for(PropertyDefinition propDef : _allControlsByProperty.keySet())
			{
				FormControl ctrl = _allControlsByProperty.get(propDef);
				if(!ctrl.isEditable())
					continue;
				
				Object newValue = ctrl.getValue();
				Object oldValue = propDef.getValue();

				Message warning = propDef.getChangeWarning(oldValue, newValue);
				if(warning != null)
				{
					listWarnings.add(warning);
				}
			}

			if(!listWarnings.isEmpty())
			{
				// Warnings are joined by newlines, then followed by a blank line and the continue
				// question. For example, warnings A and B give A, newline, B, blank line,
				// question.
				Message msg = new Message("");
				for(Message warning : listWarnings)
				{
					if(msg.length() > 0)
					{
						msg = msg.append("\n");
					}
					msg = msg.append(warning);
				}

				msg = msg.append("\n\n");
				msg = msg.append(Message.DO_YOU_STILL_WANT_TO_CONTINUE);

				MessageDialog warningDialog = new MessageDialog(Message.WARNING, msg, Buttons.YES_NO);
				// Saving resumes only from this close callback, through processUserInput.
				warningDialog.addListener(new DialogListener()
						{
					@Override
					public void dialogClosed(BaseDialog dialog)
					{
						processUserInput(dialog);
					}
						});
				warningDialog.setVisible(true);
			}
			else
			{
				updateProperties();
			}
		}
	}

	/**
	 * Returns one entry per failure, keyed by the exception, so the same control can appear more
	 * than once. An empty map means the save may proceed.
	 */
	private HashMap<ValidationException, FormControl> validateProperties()
	{
		HashMap<ValidationException, FormControl> mapValidationExceptions = new HashMap<ValidationException, FormControl>();
		// -1 means the limit was not validated on this pane, so the cross-check below runs only
		// when both username limits passed validation here.
		int maxLength = -1, minLength = -1;
		FormControl minimumLengthFormControl = null;
		
		// Validate properties
		for(PropertyDefinition propDef : _allControlsByProperty.keySet())
		{
			FormControl ctrl = _allControlsByProperty.get(propDef);
			if(!ctrl.isEditable())
				continue;
			Object value = ctrl.getValue();
			try
			{
				propDef.validate(value);
				ctrl.clearErrorMessage();
				if(propDef == PropertyDefinition.USERNAME_MAXIMUM_LENGTH)
				{
					// Parsed from the value's string form, and only after validate accepted it.
					maxLength = Integer.parseInt(value + "");
				}
				
				if(propDef == PropertyDefinition.USERNAME_MINIMUM_LENGTH)
				{
					minLength = Integer.parseInt(value + "");
					minimumLengthFormControl = ctrl;
				}
				
				// If the SSO-enabled-applications control holds a non-empty value, an adapter must
				// be chosen. The exception is thrown inside the try so it is recorded like any
				// other failure on this control.
				if(propDef == PropertyDefinition.SSO_ADAPTER)
				{
					FormControl ssoEnabledObj = _allControlsByProperty.get(PropertyDefinition.SSO_ENABLED_APPLICATIONS);
					Object ssoEnabledControlVal = ssoEnabledObj.getValue();
					if(ssoEnabledControlVal != null && !ssoEnabledControlVal.equals("")
							&& value == null)
							{
						throw new ValidationException(Message.IF_SSO_ENABLED_FOR_APPLICATION_SSO_ADAPTER_VALUE_HAS_TO_BE_PROVIDED.args(propDef.getLabel()));
							}
				}
			}
			catch(ValidationException e)
			{
				s_log.error(e);
				mapValidationExceptions.put(e, ctrl);
			}
		}

		// For example, min 8 and max 6 adds an error on the minimum-length control, while min 4
		// and max 6 passes.
		if(minLength > maxLength && minLength != -1 && maxLength != -1)
		{
			mapValidationExceptions.put(new ValidationException(Message.USERNAME_MINIMUM_LENGTH_CANNOT_BE_GREATER_THAN_USERNAME_MAXIMUM_LENGTH), minimumLengthFormControl);
		}
		
		// Validate against any validators
		for(String group : _propertiesByGroup.keySet())
		{	
			// Validators are looked up per group shown on this pane, using the pane's category
			// message.
			Message groupMessage = new Message(group);

			for(PropertyGroupValidator validator : PropertyManager.getInstance().getValidators(_categoryMessage, groupMessage))
			{
				// Build properties
				Map<PropertyDefinition, FormControl> groupControlsByProperty = new HashMap<PropertyDefinition, FormControl>();
				for(PropertyDefinition property : _propertiesByGroup.get(group))
				{
					FormControl ctrl = _allControlsByProperty.get(property);
					groupControlsByProperty.put(property, ctrl);
				}

				HashMap<ValidationException, FormControl> validationExceptions = validator.validate(groupControlsByProperty);
				// Each validator's failures are merged in; distinct exception keys keep them all.
				mapValidationExceptions.putAll(validationExceptions);
			}
		}

		return mapValidationExceptions;
	}

	/**
	 * The save proceeds only when the dialog reports it was not canceled.
	 */
	private void processUserInput(BaseDialog dialog)
	{
		if (! dialog.isCanceled())
		{
			updateProperties();
		}
	}

	/**
	 * Hands every value that is editable on both the definition and the control to saveOrUpdate,
	 * which returns the stored string form. Committing happens later, in persistProperties. Along
	 * the way the loop collects job- and app-server restart notices and the SAML keystore facts
	 * checked after it.
	 */
	private void updateProperties()
	{
		// The flags start permissive and flip only when the matching property is on this pane with
		// a "false" or null stored value.
		boolean isCertificateEmbedded = true;
		boolean hasKeystoreLocation = true, hasKeystorePassword = true;
		boolean usingSAML = false;
		List<Message> jobServerRestartWarning = new ArrayList<Message>();
		List<Message> appServerRestartWarning = new ArrayList<Message>();
		// Update properties
		for(PropertyDefinition propDef : _allControlsByProperty.keySet())
		{
			if(!propDef.isEditable())
			{
				continue;
			}

			FormControl ctrl = _allControlsByProperty.get(propDef);
			if(!ctrl.isEditable())
			{
				continue;
			}

			Object proposedValue = ctrl.getValue();

			String stringValue = null;
			try
			{
				stringValue = propDef.saveOrUpdate(proposedValue);
			}
			catch (RMException e)
			{
				// The first save failure shows an error dialog and ends the method. No commit,
				// restart notices or trailer refresh follow.
				new ErrorDialog(e).setVisible(true);
				return;
			}

			// SAML is detected by comparing the stored adapter name, ignoring case, with
			// SAMLSSOAdapter's class name.
			if (propDef == PropertyDefinition.SSO_ADAPTER && stringValue != null &&  stringValue.equalsIgnoreCase(SAMLSSOAdapter.class.getName()))
			{
				usingSAML = true;
			}
			
			// If is a property that need to be used by job server
			// send user a message to restart job server, for new changes to take affect
			if(propDef.isJobServerRestartReqd())
			{
				Message msg = Message.PROPERTY_LABEL_REQUIRES_JOB_SERVER_RESTART_TO_TAKE_EFFECT.args(propDef.getLabel());
				jobServerRestartWarning.add(msg);
			}
			
			
			// If is a property that need to be used by app server
			// send user a message to restart application server, for new changes to take affect
			if(propDef.isAppServerRestartReqd())
			{
				Message msg = Message.PROPERTY_NAME_REQUIRES_APPLICATION_SERVER_RESTART_TO_TAKE_EFFECT.args(propDef.getLabel());
				appServerRestartWarning.add(msg);
			}
			
			if (propDef == PropertyDefinition.SSO_CERTIFICATE_EMBEDDED_WITH_SAML)
			{
				if (stringValue.equals("false"))
				{
					isCertificateEmbedded = false;
				}
			}
			else if(propDef == PropertyDefinition.SSO_KEYSTORE_LOCATION)
			{
				if (stringValue == null)
				{
					hasKeystoreLocation = false;
				}
			}
			else if (propDef == PropertyDefinition.SSO_KEYSTORE_PASSWORD)
			{
				if (stringValue == null)
				{
					hasKeystorePassword = false;
				}
			}
		}
		
		// Every job-server notice gets a trailing blank line, so the notices read one per
		// paragraph in a single dialog.
		if(!jobServerRestartWarning.isEmpty())
		{
			Message msg = new Message("");
			for(Message warning : jobServerRestartWarning)
			{
				if(warning.length() > 0)
				{
					warning = warning.append("\n\n");
				}

				msg = msg.append(warning);
			}

			new MessageDialog(Message.WARNING, msg, Buttons.OK).setVisible(true);
		}
		
		// Application-server notices get their own dialog in the same format.
		if(!appServerRestartWarning.isEmpty())
		{
			Message msg = new Message("");
			for(Message warning : appServerRestartWarning)
			{
				if(warning.length() > 0)
				{
					warning = warning.append("\n\n");
				}

				msg = msg.append(warning);
			}

			new MessageDialog(Message.WARNING, msg, Buttons.OK).setVisible(true);
		}
		
		// With SAML, a certificate that is not embedded needs both a keystore location and a
		// password; if either is missing, nothing is committed and the saved values are dropped
		// from the session, so no later commit writes them.
		if (usingSAML && !isCertificateEmbedded && (!hasKeystoreLocation || !hasKeystorePassword))
		{
			PersistenceService.getInstance().evictAll();
			new MessageDialog(Message.ERROR, Message.SINCE_CERTIFICATE_IS_NOT_EMBEDDED_WITH_SAML_PLEASE_PROVIDE_KEYSTORE_LOCATION_AND_PASSWORD, Buttons.OK).setVisible(true);
		}
		else
		{
			persistProperties();
		}

        // Inside an account, trailers are refreshed after the save attempt so the OVERRIDDEN
        // markers follow each property's current state.
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && Application.getInstance().getApplicationAccountId() != null)
        {
        	for(PropertyDefinition propDef : _allControlsByProperty.keySet())
			{
				if(!propDef.isEditable())
				{
					continue;
				}

				FormControl ctrl = _allControlsByProperty.get(propDef);
				if(!ctrl.isEditable())
				{
					continue;
				}

				if (propDef.isOverridden())
				{
					ctrl.setTrailer(MessageAdministration.OVERRIDDEN);
				}
				else
				{
					// Clearing the trailer removes an OVERRIDDEN marker left from before the save.
					ctrl.setTrailer((Component) null);
				}
			}
        }
	}
	
	/**
	 * Commits the pending saves and wraps a persistence failure in an unchecked exception, so the
	 * reload, logger reset and success dialog are skipped on failure.
	 */
	private void persistProperties()
	{
		try 
		{
			PersistenceService.getInstance().commit();
		}
		catch (PersistenceException e1)
		{
			throw new RMRuntimeException(e1);
		}
		
		// The reload happens after the commit so application code reads the new values.
		ApplicationProperties.reload();
		
		// Reset logger if any logging property is on this pane
		for(PropertyDefinition propDef : _allControlsByProperty.keySet())
		{
			// One reset covers any number of properties whose name starts with "lots.log."
			// (case-insensitive).
			if(propDef.getName().toLowerCase().startsWith("lots.log."))
			{
				Logger.reset();
				break;
			}
		}

		new MessageDialog(Message.PROPERTIES_UPDATED, Message.PROPERTIES_UPDATED_SUCCESSFULLY, Buttons.OK).setVisible(true);
	}
	

	//************************************************************************************************
	// Class Definitions
	//************************************************************************************************

	private static final class PropertyTable extends BaseTable
	{
		/**
		 * Lists custom properties by name and current value, with edit-all turned off.
		 */
		private PropertyTable()
		{
			super(Property.DEFINITION);

			addColumn(Property.PROP_NAME, true);
			addColumn(Property.CURRENT_VALUE);

			setEditAllApplicable(false);
		}
	}
	
	/**
	 * Only newObjectCreated reacts to table events. It re-runs the custom-properties query with
	 * row-level security and refreshes the table so the new property appears.
	 */
	private class PropertyTableActionListener implements BaseTableListener
	{
		@Override
		public void actionPerformed(BaseTableEvent e)
		{
			
		}

		@Override
		public void selectionChanged(BaseTableEvent e)
		{
			
		}

		@Override
		public void tableChanged(BaseTableEvent e)
		{
			
		}

		@Override
		public void tableStyleChanged(BaseTableEvent e)
		{
			
		}

		@Override
		public void newObjectCreated(Persistent object)
		{
			if (_table != null)
			{
				ObjectQuery<Property> query = ApplicationProperties.getCustomPropertiesQuery();
				_table.setRowLevelSecurity(query);
				_table.setObjects(query.execute(), query);
				_table.refresh();
			}
		}
		
	}
}
