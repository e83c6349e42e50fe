/*
 * Builds the administration screen for one property category. For ordinary categories, the
 * constructor loads the visible property definitions, groups them under collapsible sections and
 * keeps a map from each definition to its form control. Saving runs in a fixed order:
 * validateProperties, optional change warnings, an optional comment prompt, then
 * doUpdateProperties, which saves each value and finally commits through persistProperties. The
 * "custom" category instead shows a searchable table of Property rows. A null category gives an
 * empty pane that only offers the configuration-tracking action.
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
import com.jalvolio.model.ConfigurationTracking;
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
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.TextAreaControl;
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
    /**
     * Shared logger; validation failures are logged here before they are shown on their controls.
     */
    public static Logger s_log = Logger.getLogger(PropertyPane.class.getName());

    /**
     * Filled only for ordinary categories, and only with visible definitions. Save, validation and
     * trailer refresh all walk this map, so a property missing from it is never validated or saved
     * by this pane.
     */
    private Map<PropertyDefinition, FormControl> _allControlsByProperty = new HashMap<PropertyDefinition, FormControl>();
    /**
     * Keyed by untranslated group text. It tells validateProperties which definitions to hand to
     * each group validator.
     */
    private Map<String, ArrayList<PropertyDefinition>> _propertiesByGroup = new HashMap<String, ArrayList<PropertyDefinition>>();
    /**
     * Stays null when the pane is built without a category; it is used as a filter for
     * PropertyManager lookups.
     */
    private Message _categoryMessage;
    /**
     * Null means all groups of the category are shown.
     */
    private Message _groupMessage;
    /**
     * Set only for the custom category. PropertyTableActionListener checks it for null before
     * refreshing.
     */
    private PropertyTable _table = null;

    /**
     * Builds a pane with no title, controls or actions.
     */
    PropertyPane()
    {
    }

    /**
     * Shows every group of the category.
     */
    public PropertyPane(String category)
    {
        this(category, null);
    }

    /**
     * A null category gives only the tracking action; PropertySubModuleRoot.createContent builds
     * that case. A non-null group limits the pane to that one group.
     */
    PropertyPane(String category, String group)
    {
        if (category != null)
        {
            setTitle(new Message(category), "property24");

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

            // Scoped to the same category and group, so the tracking it offers matches what this
            // pane edits.
            PropertyConfigurationTrackingAction configurationTrackingAction = new PropertyConfigurationTrackingAction(category, group);

            ArrayList<String> groups = new ArrayList<String>();
            _propertiesByGroup = new HashMap<String, ArrayList<PropertyDefinition>>();

            if (category != null)
            {
                _categoryMessage = new Message(category);
            }

            if (group != null)
            {
                _groupMessage = new Message(group);
            }

            // Case-insensitive match; "Custom" or "CUSTOM" also take the table branch below.
            if (!category.equalsIgnoreCase("custom"))
            {
            // The notifications category still gets its controls, but no save or tracking buttons.
            if (!category.equals(Message.NOTIFICATIONS.getUnTranslatedText()))
            {
                addStandardDataAction(save);
                addStandardDataAction(configurationTrackingAction);
            }

            // PropertyManager already filters by category and group messages. The checks below
            // filter again on the raw strings and skip hidden definitions.
            for (PropertyDefinition prop : PropertyManager.getInstance().getProperties(_categoryMessage, _groupMessage))
            {
                if (prop.isHidden())
                {
                    continue;
                }

                if (prop.getCategory().equals(category))
                {
                    String propGroup = prop.getGroup().getUnTranslatedText();
                    if (group != null)
                    {
                        if (!propGroup.equals(group))
                        {
                            continue;
                        }
                    }

                    // A list keeps insertion order; the contains check stops a group from being
                    // added twice.
                    if (!groups.contains(propGroup))
                    {
                        groups.add(propGroup);
                    }

                    ArrayList<PropertyDefinition> groupProps = _propertiesByGroup.get(propGroup);
                    if (groupProps == null)
                    {
                        groupProps = new ArrayList<PropertyDefinition>();
                        _propertiesByGroup.put(propGroup, groupProps);
                    }

                    groupProps.add(prop);
                }
            }

            // Groups are shown alphabetically by untranslated name, not in definition order.
            Collections.sort(groups);

            for (String aGroup : groups)
            {
                ArrayList<PropertyDefinition> props = _propertiesByGroup.get(aGroup);
                // Sorts the definitions in place inside _propertiesByGroup, so validators later
                // see the same sorted order.
                Collections.sort(props);

                CollapsableControlGroup collapsableGroup = new CollapsableControlGroup(this, Message.LABEL_OB.args(new Message(aGroup)), 1);
                addGroup(collapsableGroup);

                for (PropertyDefinition prop : props)
                {
                    // Always true here, because hidden definitions were skipped when the map was
                    // built.
                    if (!prop.isHidden())
                    {
                        FormControl ctrl = createControl(prop);
                        collapsableGroup.addControl(ctrl);

                        _allControlsByProperty.put(prop, ctrl);
                    }
                }
            }
            }
            else
            {
                // Custom properties are listed in a read-only table with search. Deleting,
                // selecting, saved queries and the one-row form shortcut are all switched off.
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

		// The same query both limits the rows the user may see and supplies the data.
		// newObjectCreated repeats these three lines to reload the table.
		ObjectQuery<Property> query = ApplicationProperties.getCustomPropertiesQuery();
                _table.setRowLevelSecurity(query);
                _table.setObjects(query.execute(), query);

                add(_table);
            }
        }
        else
        {
            PropertyConfigurationTrackingAction configurationTrackingAction = new PropertyConfigurationTrackingAction();
            addDataAction(configurationTrackingAction);
        }
    }

    /**
     * In multi-customer mode the session's account decides editability. With no account, only
     * system administrators may edit, and everyone else sees a read-only control with a global
     * trailer. With an account, non-overridable properties are read-only with a global trailer,
     * and overridable ones show an overridden trailer once an override exists.
     */
    private static FormControl createControl(PropertyDefinition prop)
    {
        FormControl ctrl = prop.createControl();
        if(ApplicationProperties.MULTI_CUSTOMER_ENABLED)
        {
            if(Application.getInstance().getApplicationAccountId()==null)
            {
                if(!Application.getInstance().isSystemAdministrator())
                {
                    ctrl.setEditable(false);
                    ctrl.setTrailer(MessageAdministration.GLOBAL);
                }
            }
            else
            {
                if(prop.isOverridable())
                {
                    if(Application.getInstance().getApplicationAccountId()!=null && prop.isOverridden())
                    {
                        ctrl.setTrailer(MessageAdministration.OVERRIDDEN);
                    }
                }
                else
                {
                    ctrl.setEditable(false);
                    ctrl.setTrailer(MessageAdministration.GLOBAL);
                }
            }
        }

        // Links the definition back to its control before the control is returned and stored in
        // the pane's map.
        prop.setControl(ctrl);
        return ctrl;
    }

    /**
     * Opens a modal edit form on a new Property instance. The dialog has no standard buttons, so
     * its actions come from the form itself.
     */
    private void doInsert()
    {
        Persistent property = Property.DEFINITION.newInstance();
        BaseForm form = Property.DEFINITION.createForm(property);
        form.setMode(FormMode.EDIT);

        FormDialog dialog = new FormDialog(form, Buttons.NONE, true, false);
        dialog.setTitle(MessageAdministration.CREATE_PROPERTY);
        dialog.setModal(true);
        dialog.setVisible(true);
    }

    /**
     * Shows nothing and saves nothing until validation passes. If it fails, each failing control
     * gets its reason. Otherwise the change warnings of edited properties are collected; if there
     * are any, the user must answer Yes before updateProperties runs.
     */
    private void doSave()
    {
        HashMap<ValidationException, FormControl> mapValidationExceptions = validateProperties();
        if (!mapValidationExceptions.isEmpty())
        {
            // A HashMap returns keySet and values in the same order, so these two iterators stay
            // paired entry by entry.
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
            // A TreeSet sorts the warnings and drops equal ones, so two properties that return the
            // same warning show it once.
            Set<Message> listWarnings = new TreeSet<Message>();
            for (PropertyDefinition propDef : _allControlsByProperty.keySet())
            {
                FormControl ctrl = _allControlsByProperty.get(propDef);

                // Read-only controls cannot change, so they never produce a warning.
                if (!ctrl.isEditable())
                {
                    continue;
                }

                Object newValue = ctrl.getValue();
                Object oldValue = propDef.getValue();
                Message warning = propDef.getChangeWarning(oldValue, newValue);

                if (warning != null)
                {
                    listWarnings.add(warning);
                }
            }

            if (!listWarnings.isEmpty())
            {
                Message msg = new Message("");

                for (Message warning : listWarnings)
                {
                    // A newline goes between warnings, but not before the first one.
                    if (msg.length()>0)
                    {
                        msg = msg.append("\n");
                    }

                    msg = msg.append(warning);
                }

                msg = msg.append("\n\n");
                msg = msg.append(Message.DO_YOU_STILL_WANT_TO_CONTINUE);

                MessageDialog warningDialog = new MessageDialog(Message.WARNING, msg, Buttons.YES_NO);

                warningDialog.addListener(new DialogListener()
                {
                    @Override
                    public void dialogClosed(BaseDialog dialog)
                    {
                        // A Yes answer continues to updateProperties; a No or cancel leaves
                        // everything unsaved.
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
     * Returns a map from each validation failure to the control that should show it; an empty map
     * means the save may go ahead. Read-only controls are skipped in the per-property checks, but
     * the group validators get every control of their group.
     */
    private HashMap<ValidationException, FormControl> validateProperties()
    {
        HashMap<ValidationException, FormControl> mapValidationExceptions = new HashMap<ValidationException, FormControl>();
        // -1 marks "not seen in this pane". The cross-check below needs both bounds to be present.
        int maxLength = -1;
        int minLength = -1;
        FormControl minimumLengthFormControl = null;
        for (PropertyDefinition propDef : _allControlsByProperty.keySet())
        {
            FormControl ctrl = _allControlsByProperty.get(propDef);

            if (!ctrl.isEditable())
            {
                continue;
            }

            Object value = ctrl.getValue();

            try
            {
                propDef.validate(value);
                // Clears any error left from an earlier save try once the value passes.
                ctrl.clearErrorMessage();

                if (propDef == PropertyDefinition.USERNAME_MAXIMUM_LENGTH)
                {
                    // Parsed from the value's string form only after validate has accepted it.
                    maxLength = Integer.parseInt(value+"");
                }

                if (propDef == PropertyDefinition.USERNAME_MINIMUM_LENGTH)
                {
                    minLength = Integer.parseInt(value+"");
                    minimumLengthFormControl = ctrl;
                }
                
                // The adapter is required when the SSO-enabled applications field is neither null
                // nor empty.
                if(propDef == PropertyDefinition.SSO_ADAPTER)
                {
                    
                    FormControl ssoEnabledObj = _allControlsByProperty.get(PropertyDefinition.SSO_ENABLED_APPLICATIONS);
                    Object ssoEnabledControlVal = ssoEnabledObj.getValue();
                    
                    if(!(ssoEnabledControlVal == null || ssoEnabledControlVal.equals("")))
                    {
                        if(value == null)
                        {
                            throw new ValidationException(Message.IF_SSO_ENABLED_FOR_APPLICATION_SSO_ADAPTER_VALUE_HAS_TO_BE_PROVIDED.args(propDef.getLabel()));
                        }
                    }
                }
            }
            catch (ValidationException e)
            {
                s_log.error(e);
                mapValidationExceptions.put(e, ctrl);
            }
        }

        // Example: a minimum of 8 and a maximum of 6 adds an error on the minimum-length control.
        // If either bound is not edited on this pane, no check is made.
        if (minLength > maxLength && minLength != -1 && maxLength != -1)
        {
            mapValidationExceptions.put(new ValidationException(Message.USERNAME_MINIMUM_LENGTH_CANNOT_BE_GREATER_THAN_USERNAME_MAXIMUM_LENGTH), minimumLengthFormControl);
        }

        for (String group : _propertiesByGroup.keySet())
        {
            Message groupMessage = new Message(group);

            // Validators are looked up per category and group. Each gets a fresh map holding only
            // its own group's controls.
            for (PropertyGroupValidator validator : PropertyManager.getInstance().getValidators(_categoryMessage, groupMessage))
            {
                Map<PropertyDefinition, FormControl> groupControlsByProperty = new HashMap<PropertyDefinition, FormControl>();
                for (PropertyDefinition property : _propertiesByGroup.get(group))
                {
                    FormControl ctrl = _allControlsByProperty.get(property);
                    groupControlsByProperty.put(property, ctrl);
                }

                HashMap<ValidationException, FormControl> validationExceptions = validator.validate(groupControlsByProperty);

                // Results are merged with putAll, so group-level errors sit beside the
                // per-property ones.
                mapValidationExceptions.putAll(validationExceptions);
            }
        }

        return mapValidationExceptions;
    }

    private void processUserInput(BaseDialog dialog)
    {
        // Only a confirmed warning dialog leads on to saving.
        if (!dialog.isCanceled())
        {
            updateProperties();
        }
    }

    /**
     * When change-comment prompting is on, the save waits for the user's comment. Cancelling the
     * prompt saves nothing. Otherwise the save runs at once with no comment.
     */
    private void updateProperties()
    {
        if(ApplicationProperties.isEnabledPropertyChangeCommentsPrompt())
        {
            // The text area is limited to the tracking description column size, so the comment
            // fits where it is stored.
            TextAreaControl ctrl = new TextAreaControl(null, true, ConfigurationTracking.DESCRIPTION.getSize());
            ctrl.setMode(FormMode.EDIT);
            PromptDialog prompt = new PromptDialog(MessageAdministration.CHANGE_COMMENT, ctrl, Message.PLEASE_ENTER_COMMENTS, Buttons.OK_CANCEL);
            prompt.addListener(new DialogListener()
            {
                @Override
                public void dialogClosed(BaseDialog d)
                {
                    if(!d.isCanceled())
                    {
                        doUpdateProperties(((PromptDialog)d).getEnteredText());
                    }
                }
            });

            prompt.setVisible(true);
        }
        else
        {
            doUpdateProperties();
        }
    }

    private void doUpdateProperties()
    {
        doUpdateProperties(null);
    }

    /**
     * Saves each editable property with the given tracking comment, then shows any warnings. It
     * commits only if the SAML keystore check passes. The comment may be null.
     */
    private void doUpdateProperties(String trackingComments)
    {
        // These default to true so a property that is not on this pane does not trip the SAML
        // check. Only a saved value can clear them.
        boolean isCertificateEmbedded = true;
        boolean hasKeystoreLocation = true;
        boolean hasKeystorePassword = true;
        boolean usingSAML = false;
        
        List<Message> jobServerRestartWarning = new ArrayList<Message>();
        List<Message> appServerRestartWarning = new ArrayList<Message>();
        List<Message> warningMessages = new ArrayList<Message>();
        for (PropertyDefinition propDef : _allControlsByProperty.keySet())
        {
            // Both the definition and its control must be editable, so read-only and global
            // properties are never saved.
            if (!propDef.isEditable())
            {
                continue;
            }

            FormControl ctrl = _allControlsByProperty.get(propDef);

            if (!ctrl.isEditable())
            {
                continue;
            }

            Object proposedValue = ctrl.getValue();
            String stringValue = null;
            try
            {
                // saveProperty returns the stored string form, which the SSO checks below use.
                stringValue = propDef.saveProperty(proposedValue, trackingComments);
            }
            catch (RMException e)
            {
                // Stops at the first failure, before persistProperties, so nothing is committed in
                // this call.
                new ErrorDialog(e).setVisible(true);
                return;
            }

            if (propDef == PropertyDefinition.SSO_ADAPTER)
            {
                // SAML counts as selected only when the adapter is set to SAMLSSOAdapter's class
                // name, ignoring case.
                if(stringValue!= null && stringValue.equalsIgnoreCase(SAMLSSOAdapter.class.getName()))
                {
                    usingSAML = true;
                }
            }
           
            if (propDef.isJobServerRestartReqd())
            {
                // Every saved property that needs a restart is listed, whether or not its value
                // changed.
                Message msg = Message.PROPERTY_LABEL_REQUIRES_JOB_SERVER_RESTART_TO_TAKE_EFFECT.args(propDef.getLabel());
                jobServerRestartWarning.add(msg);
            }

            if (propDef.isAppServerRestartReqd())
            {
                Message msg = Message.PROPERTY_NAME_REQUIRES_APPLICATION_SERVER_RESTART_TO_TAKE_EFFECT.args(propDef.getLabel());
                appServerRestartWarning.add(msg);
            }

            if (propDef.getMessageOnUpdate() != null)
            {
                Message msg = propDef.getMessageOnUpdate();
                warningMessages.add(msg);
            }
            
            if (propDef == PropertyDefinition.SSO_CERTIFICATE_EMBEDDED_WITH_SAML)
            {
                if(stringValue.equals("false"))
                {
                    isCertificateEmbedded = false;
                }
            }
            else if(propDef == PropertyDefinition.SSO_KEYSTORE_LOCATION)
            {
                if(stringValue == null)
                {
                    hasKeystoreLocation = false;
                }
            }
            else if(propDef == PropertyDefinition.SSO_KEYSTORE_PASSWORD)
            {
                if(stringValue == null)
                {
                    hasKeystorePassword = false;
                }
            }
        }

        // The three groups of messages each get their own dialog: update messages, job-server
        // restarts, then application-server restarts.
        if (!warningMessages.isEmpty())
        {
            Message msg = new Message("");
            for (Message warning : warningMessages)
            {
                // A blank line follows each non-empty message, so the messages are spaced apart in
                // the dialog.
                if (warning.length()>0)
                {
                    warning = warning.append("\n\n");
                }

                msg = msg.append(warning);
            }
            MessageDialog dialog = new MessageDialog(Message.WARNING, msg, Buttons.OK);
            dialog.setVisible(true);
        }

        if (!jobServerRestartWarning.isEmpty())
        {
            Message msg = new Message("");
            for (Message warning : jobServerRestartWarning)
            {
                if (warning.length()>0)
                {
                    warning = warning.append("\n\n");
                }

                msg = msg.append(warning);
            }
            MessageDialog dialog = new MessageDialog(Message.WARNING, msg, Buttons.OK);
            dialog.setVisible(true);
        }

        if (!appServerRestartWarning.isEmpty())
        {
            Message msg = new Message("");
            for (Message warning : appServerRestartWarning)
            {
                if (warning.length()>0)
                {
                    warning = warning.append("\n\n");
                }

                msg = msg.append(warning);
            }
            MessageDialog dialog = new MessageDialog(Message.WARNING, msg, Buttons.OK);
            dialog.setVisible(true);
        }
        
        // SAML without an embedded certificate needs both a keystore location and a password.
        // Otherwise nothing is committed: the values saved above are dropped from the session,
        // so no later commit writes them. The trailers below still refresh.
        if(usingSAML && !isCertificateEmbedded && (!hasKeystoreLocation || !hasKeystorePassword))
        {
            PersistenceService.getInstance().evictAll();
            MessageDialog dialog = new MessageDialog(Message.ERROR, Message.SINCE_CERTIFICATE_IS_NOT_EMBEDDED_WITH_SAML_PLEASE_PROVIDE_KEYSTORE_LOCATION_AND_PASSWORD, Buttons.OK);
            dialog.setVisible(true);
        }
        else
        {
            persistProperties();
        }
        
        // Only account-scoped sessions show overridden trailers. After the save, the trailers are
        // brought into line with the new override state.
        if(ApplicationProperties.MULTI_CUSTOMER_ENABLED && Application.getInstance().getApplicationAccountId()!=null)
        {
            for (PropertyDefinition propDef : _allControlsByProperty.keySet())
            {
                if (!propDef.isEditable())
                {
                    continue;
                }

                FormControl ctrl = _allControlsByProperty.get(propDef);

                if (!ctrl.isEditable())
                {
                    continue;
                }

                if(propDef.isOverridden())
                {
                    ctrl.setTrailer(MessageAdministration.OVERRIDDEN);
                }
                else
                {
                    // Removes the trailer from properties that are no longer overridden.
                    ctrl.setTrailer((Component) null);
                }
            }
        }
    }
    
    /**
     * Commits the pending changes and reloads the application properties so they take effect.
     * Logging is reset if this pane holds any logging property.
     */
    private void persistProperties()
    {
        try
        {
            PersistenceService.getInstance().commit();
        }
        catch (PersistenceException e1)
        {
            // A commit failure becomes an unchecked exception, so no reload or success message
            // follows it.
            throw new RMRuntimeException(e1);
        }
        
        ApplicationProperties.reload();

        for (PropertyDefinition propDef : _allControlsByProperty.keySet())
        {
            // Checks every property on the pane, not only the changed ones. A case-insensitive
            // "lots.log." prefix on any of them resets logging once.
            if (propDef.getName().toLowerCase().startsWith("lots.log."))
            {
                Logger.reset();
                break;
            }
        }

        new MessageDialog(Message.PROPERTIES_UPDATED, Message.PROPERTIES_UPDATED_SUCCESSFULLY, Buttons.OK).setVisible(true);
    }

    /**
     * Lists Property rows by name and current value, with edit-all turned off.
     */
    private static final class PropertyTable extends BaseTable
    {
        private PropertyTable()
        {
            super(Property.DEFINITION);
            addColumn(Property.PROP_NAME, true);
            addColumn(Property.CURRENT_VALUE);

            setEditAllApplicable(false);
        }
    }

    /**
     * Only newObjectCreated does anything. It reloads the custom table so a newly created property
     * shows up.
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
    
    /**
     * Returns null for properties not on this pane, such as hidden ones, other groups, or any
     * property on a custom or empty pane.
     */
    public FormControl getPropertyControl(PropertyDefinition pd){
    	return _allControlsByProperty.get(pd);
    }
}
