package com.jalvolio.app.mdm.datasource;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.datarule.TrustedAttributeRuleTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceObject;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.TrustedAttributeRule;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.ListControl;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

/**
 * Form for an MDM data source: picks which business objects (Category, Region, Supplier) it
 * manages and holds the per-object subscription option, plus the Supplier matching algorithm,
 * unique and trusted attributes.
 */
public class DataSourceForm extends com.jalvolio.app.datasource.DataSourceForm {
    
    private FormControl _isInternal;
    private Map<String, FormControl> _subscriptionOptionCtl = new HashMap<String, FormControl>();
    private FormControl _matchingAlgorithmCtl;
    private DataSourceObjectAttributesControl _uniqueAttributesCtl;
    private DataSourceObjectAttributesControl _trustedAttributesCtl;
    /**
     * Business object picker for this form instance.
     */
    private DataSourceObjectSelectControl _dataSourceObjectCtl;
    private RelatedTableTab _rulesRelatedTab;
    private boolean _trustedAttributesTabExists;
    
    public DataSourceForm(){
        addControl(DataSource.DISPLAY_NAME);
        _isInternal = addControl(DataSource.IS_INTERNAL);
        
        //Control to display Subscribed options for this datasource (Category,Region,Supplier)
        startNewRow();
        // Choices are added through setOption below; each choice value is a business object class
        // name, and the control value is a comma separated list of them.
        _dataSourceObjectCtl = new DataSourceObjectSelectControl(DataSourceObject.DEFINITION.getName());
        addControl(_dataSourceObjectCtl);
        
        FormControl formCtrl;
        ControlGroup ctrlGroup;
        
        //Category SubscriptionOption Control
        startNewRow();
        // Each subscription group is registered with the picker so it is shown only while its
        // class name is in the picker value.
        ctrlGroup = addGroup(MessageVSM.DATA_SUBSCRIPTION_DETAILS.args(Category.DEFINITION.getName()),1);
        formCtrl = DataSourceObject.SUBSCRIPTION_OPTION.createDefaultControl();
        addControl(formCtrl);
        // Every subscription option control starts at 3 and is read-only; setObject overwrites it
        // with the saved option of an existing DataSourceObject.
        formCtrl.setValue(3);
        formCtrl.setEditable(false);
        _dataSourceObjectCtl.setOption(Category.DEFINITION,ctrlGroup);
        // Keyed by class name so setObject and commitChanges can look up the control for each
        // selected business object.
        _subscriptionOptionCtl.put(Category.DEFINITION.getClassName(),formCtrl);
        
        // Region SubscriptionOption Control
        startNewRow();
        ctrlGroup = addGroup(MessageVSM.DATA_SUBSCRIPTION_DETAILS.args(Region.DEFINITION.getName()),1);
        formCtrl = DataSourceObject.SUBSCRIPTION_OPTION.createDefaultControl();
        addControl(formCtrl);
        formCtrl.setValue(3);
        formCtrl.setEditable(false);
        _dataSourceObjectCtl.setOption(Region.DEFINITION,ctrlGroup);
        _subscriptionOptionCtl.put(Region.DEFINITION.getClassName(),formCtrl);

        // Supplier SubscriptionOption Control
        startNewRow();
        ctrlGroup = addGroup(MessageVSM.DATA_SUBSCRIPTION_DETAILS.args(Supplier.DEFINITION.getName()),1);
        formCtrl = DataSourceObject.SUBSCRIPTION_OPTION.createDefaultControl();
        addControl(formCtrl);
        formCtrl.setValue(3);
        formCtrl.setEditable(false);

        //Function Class Path
        _matchingAlgorithmCtl = DataSourceObject.MATCHING_ALGORITHM_CLASS_NAME.createDefaultControl();
        _uniqueAttributesCtl = new DataSourceObjectAttributesControl(Supplier.DEFINITION, DataSourceObject.UNIQUE_ATTRIBUTES.getFormLabel());
        _trustedAttributesCtl = new DataSourceObjectAttributesControl(Supplier.DEFINITION, DataSourceObject.TRUSTED_ATTRIBUTES.getFormLabel());
  
        addControl(_matchingAlgorithmCtl);
        addControl(_trustedAttributesCtl);
        addControl(_uniqueAttributesCtl);

        // Registered after the Supplier controls are added, but it uses the ctrlGroup made for
        // Supplier above.
        _dataSourceObjectCtl.setOption(Supplier.DEFINITION,ctrlGroup);
        _subscriptionOptionCtl.put(Supplier.DEFINITION.getClassName(),formCtrl);
        
        _rulesRelatedTab = addRelatedTab(DataSource.RULES);
    }

    /** 
     * {@inheritDoc}
     */
    @Override
    public void cancelChanges(){
        super.cancelChanges();
    }

    /**
     * {@inheritDoc}
     */
    @Override
    public void setObject(Persistent object){
        super.setObject(object);
        // Assumes the form is only ever given DataSource objects; any other type fails this cast.
        DataSource ds = (DataSource)object;
        _matchingAlgorithmCtl.setValue(null);
        _uniqueAttributesCtl.setValue(null);
        _trustedAttributesCtl.setValue(null);
        
        // A saved data source keeps its name; only new ones may have NAME edited.
        if (object.isSaved()) {
            getControl(DataSource.NAME).setEditable(false);
            if (ds.isMaster()) {
                // Master data source so setup the form so the Data Source cannot be changed
                _isInternal.setVisible(false);
                _rulesRelatedTab.setVisible(false);
                showHideTrustedAttributesTab();
                _dataSourceObjectCtl.setVisible(false);
                // The master source has no business object selection, so commitChanges skips
                // DataSourceObject handling for it.
                _dataSourceObjectCtl.setValue(null);
            } else {
                // A non-master data source exists so setup the form appropriately
                StringBuffer value = new StringBuffer();
                Set<DataSourceObject> objects = ds.getValidObjects();
                boolean showRulesTab = false;
                // Counts down to put a comma between class names only, e.g. three objects give
                // "A,B,C" with no trailing comma.
                int size = objects.size();

                for (DataSourceObject dso : objects) {
                    String businessObjectClassName = dso.getBusinessObjectClassName();
                    if(businessObjectClassName.equals(Supplier.DEFINITION.getClassName())){
                        showRulesTab = true;
                    }
                    // Assumes every valid object's class name is one of the three registered keys;
                    // any other name makes get return null here.
                    _subscriptionOptionCtl.get(businessObjectClassName).setValue(dso.getSubscriptionOption());

                    if (Supplier.DEFINITION.getClassName().equals(businessObjectClassName)) {
                        _matchingAlgorithmCtl.setValue(dso.getMatchingAlgorithmClassName());
                        _uniqueAttributesCtl.setStringValue(dso.getUniqueAttributes());
                        // Unique attributes are hidden for internal sources and for discovery
                        // providers, but their value is still loaded.
                        if (ds.isIsInternal() || GatewayProperties.isDiscoveryProvider(ds.getName())) {
                            _uniqueAttributesCtl.setVisible(false);                        
                        } else {
                            _uniqueAttributesCtl.setVisible(true);                        
                        } 
                        _trustedAttributesCtl.setStringValue(dso.getTrustedAttributes());
                    }
                    value.append(businessObjectClassName);
                    if (--size > 0) {
                        value.append(",");
                    }
                }
                // The rules tab stays visible only when the data source has a Supplier object.
                if (!showRulesTab) {
                    _rulesRelatedTab.setVisible(false);
                }
                // An empty list clears the picker so no subscription groups are shown.
                if (value.length() == 0) {
                    value = null;
                    _dataSourceObjectCtl.setValue(null);
                } else {
                    _dataSourceObjectCtl.setValue(value.toString());
                }
                _dataSourceObjectCtl.setVisible(true);
            }
        } else {
            // New data source being created
            _dataSourceObjectCtl.setValue(null);
            _isInternal.setValue(false);
            ds.setIsSystem(false);
            _subscriptionOptionCtl.remove(Integer.valueOf(2));
            _subscriptionOptionCtl.remove(Integer.valueOf(1));
        }

        // Enabled discovery provider sources show trusted attributes read-only; the next block
        // decides the final visibility and also covers external sources.
        if (DataSource.getEnabledDiscoveryProviderDataSources().contains(ds.getName())) {
            _trustedAttributesCtl.setVisible(true);
            _trustedAttributesCtl.setEditable(false);
        } else {
            // Do not allow trusted attribute editing controls to be used on data sources that are not enabled
            _trustedAttributesCtl.setVisible(false);
            _subscriptionOptionCtl.remove(Integer.valueOf(2));
            _subscriptionOptionCtl.remove(Integer.valueOf(1));
        }
        
        if (DataSource.getEnabledDiscoveryProviderDataSources().contains(ds.getName())) {
            _trustedAttributesCtl.setVisible(true);
            _trustedAttributesCtl.setEditable(false);
        } else if (ds.isExternal()) {
            _trustedAttributesCtl.setVisible(true);
            _trustedAttributesCtl.setEditable(true);
        } else {
            // Do not allow trusted attribute editing controls to be used on data sources that are not enabled
            _trustedAttributesCtl.setVisible(false);
        }

        // Internal status is fixed once loaded; for new sources it is forced to false above.
        _isInternal.setEditable(false);
    }    
    
    /**
     * Shows the "Trusted Attributes" tab
     */
    private void showHideTrustedAttributesTab() {
        if (!_trustedAttributesTabExists) {
            RelatedTab trustedAttributesTab = new TrustedDataSourceRuleTab();
            trustedAttributesTab.setVisible(true);
            addRelatedTab(trustedAttributesTab);
            _trustedAttributesTabExists = true;
        }        
    }

    /**
     * Handle the management of the DataSourceObject contents.  This requires checking which controls
     * have values and making sure there is an associated DataSourceObject for the given business object.
     * If the option was selected to delete the data source object, then get the DataSourceObject for
     * that business object (if it exists) and delete it.
     * 
     * {@inheritDoc}
     */
    @Override
    public void commitChanges() throws PersistenceException {
        // Gets the object before super.commitChanges so the DataSourceObject changes below apply
        // to the same DataSource.
        DataSource ds = (DataSource)getObject();
        super.commitChanges();
        boolean wasSaved = ds.isSaved() || ds.isSaving();

        // Only saved, non-master sources have DataSourceObjects to sync.
        if (wasSaved && !ds.isMaster()) {
            // Add the values from the new Control to the Table
            String ctrlValues = (String)_dataSourceObjectCtl.getValue();
            if (!StringUtil.isEmptyString(ctrlValues)) {
                String[] values = ctrlValues.split(",");
                Set<String> processedOptions = new HashSet<String>();
                for(String boClassName : values){
                    // Only entries that look like class names are treated as business object
                    // selections.
                    if (boClassName.startsWith("com.")) {
                        // Create a new object if one does not already exist
                        DataSourceObject dso = ds.getObject(boClassName);
                        if (dso ==  null) {
                            dso = DataSourceObject.DEFINITION.newInstance();
                            dso.setDataSource(ds);
                            dso.setBusinessObjectClassName(boClassName);
                        }
                        // Throws if boClassName is not one of the registered option keys, since
                        // get returns null.
                        Integer optionValue = (Integer) _subscriptionOptionCtl.get(boClassName).getValue();
                        dso.setSubscriptionOption(optionValue);
                        
                        // If Supplier is being created or updated then add matchingAlgorithm and uniqueAttributes
                        if(Supplier.DEFINITION.getClassName().equals(boClassName)){
                            dso.setMatchingAlgorithmClassName((String) _matchingAlgorithmCtl.getValue());
                            dso.setUniqueAttributes(_uniqueAttributesCtl.getStringValue());
                            dso.setTrustedAttributes(_trustedAttributesCtl.getStringValue());
                        }
                        
                        // Keep track of control values that were processed
                        processedOptions.add(boClassName);
                        PersistenceService.getInstance().saveOrUpdate(dso);
                    }
                }
                // Determine whether any existing data source objects should be deleted
                for(String optionValue : _dataSourceObjectCtl.getOptionValues()) {
                    if (!processedOptions.contains(optionValue)) {
                        DataSourceObject d = ds.getObject(optionValue);
                        if (d != null) {
                            d.delete();
                            PersistenceService.getInstance().saveOrUpdate(d);
                        }
                    }
                }
            } else {
                // Delete all DataSourceObject's for this DataSource
                // (There should only be one but if multiple exist - they will all be deleted.)
                for (DataSourceObject dso : ds.getObjects()) {
                    dso.delete();
                }
            }
            // One commit covers all of the saves and deletes above.
            PersistenceService.getInstance().commit();            
        }
    }
    
    /**
     * Control that manages the set of Business Objects (Category, Region, and Supplier),
     * that used as the basis for determining which business object the data source is responsible for
     * managing. The picker control is based off of the ButtonGroupControl but additional
     * functionality is added to handle the associated sub ControlGroup.
     *
     */
    private static final class DataSourceObjectSelectControl extends ButtonGroupControl {
        
        private static final long serialVersionUID = 1L;
        Map<String,ControlGroup> _ctrlGroups = new HashMap<String,ControlGroup>();
        Set<String> _optionValues = new HashSet<String>();
        String _currentValue;
        
        DataSourceObjectSelectControl(Message label){
            super(label, false, String.class);
            setMode(FormMode.EDIT);
        }
        
        /**
         * Configures the onActionPerformed to behave differently based off of whether we are in EDIT or VIEW mode
         * 
         * {@inheritDoc}
         */
        @Override
        public void actionPerformed(ActionEvent e) {
            // In VIEW mode a click is undone by restoring the last value set programmatically.
            if (FormMode.VIEW.equals(getForm().getMode())) {
                setValue(_currentValue);
                return;
            }
            super.actionPerformed(e);
            // Hides every group first so deselected options lose their details before the selected
            // ones are shown again.
            hideOptionDetails();
            String ctrlValues = (String)getControlValue();
            if (!StringUtil.isEmptyString(ctrlValues)) {
                String[] values = ctrlValues.split(",");
                for (String v : values) {
                    if(_ctrlGroups.get(v) != null) {
                        _ctrlGroups.get(v).setVisible(true);
                    }
                }
            }
        }
        
        /**
         * Add a new option for the given BusinessObjectDefinition which corresponds to
         * the ControlGroup associated to that pick option.
         * @param bod - BusinessObjectDefinition for the option value.
         * @param ctrlGroup - ControlGroup with the configuration for that option value.
         */
        public void setOption(BusinessObjectDefinition<?extends Persistent> bod, ControlGroup ctrlGroup) {
            String className = bod.getClassName();
            super.addChoice(className,bod.getName());
            _optionValues.add(className);
            _ctrlGroups.put(className,ctrlGroup);
        }
        
        /**
         * {@inheritDoc}
         */
        @Override
        public void setValue(Object value){
            // Keeps _currentValue in step so VIEW mode clicks can restore it.
            super.setControlValue(value);
            _currentValue = (String)value;
            hideOptionDetails();
            showOptionDetails();
            // Stays in EDIT mode so the buttons still raise events, which actionPerformed then
            // handles according to the form's mode.
            setMode(FormMode.EDIT);
        }    
        
        /**
         * Show the ControlGroup details for the given values specified.
         */
        private void showOptionDetails(){
            if (!StringUtil.isEmptyString(_currentValue)) {
                String[] values = _currentValue.split(",");
                for(String v : values){
                    if(_ctrlGroups.get(v) != null)
                        _ctrlGroups.get(v).setVisible(true);
                }
            }
        }
        
        /**
         * Hide all the ControlGroup details for every value.
         */
        public void hideOptionDetails() {
            for(String cg : _ctrlGroups.keySet()){
                _ctrlGroups.get(cg).setVisible(false);
            }
        }
        
        /**
         * Gets the class names of the business objects added as options to this control
         * @return the set of option class names
         */
        public Set<String> getOptionValues() {
            return _optionValues;
        }
    }
    
    /**
     * List control holding attributes of the given business object, read and written
     * as a comma separated string of attribute names.
     */
    private static final class DataSourceObjectAttributesControl extends ListControl {
        private static final long serialVersionUID = 1L;
        
        BusinessObjectDefinition<?extends Persistent> _bod;

        DataSourceObjectAttributesControl(BusinessObjectDefinition<? extends Persistent> bod, Message label) {
            super(label, new DataSourceSupplierAttributesListEditor(label.getTranslatedText()));
            _bod = bod;
        }
        
        private Attribute getAttribute(String attributeName) {
            return _bod.getAttribute(attributeName);
        }
        
        /**
         * Joins full attribute names with commas, e.g. two attributes give "A,B"; null or empty
         * selections give "".
         */
        public String getStringValue() {
            List<Attribute> attributesList = (List<Attribute>)this.getValue();
            StringBuffer selectedAttributes = new StringBuffer();

            if (attributesList != null) {
                for (Attribute attribute : attributesList) {
                    if (selectedAttributes.length() > 0) {
                        selectedAttributes.append(",");
                    }
                    selectedAttributes.append(attribute.getFullName());
                }
            }
            return selectedAttributes.toString();
        }
        
        /**
         * Null or blank input leaves the current list unchanged instead of clearing it.
         */
        public void setStringValue(String attributesValue) {
            if (attributesValue != null && attributesValue.trim().length() > 0) {
                List<Attribute> attributeValueList = new ArrayList<Attribute>();
                for (String attributeName : attributesValue.split(",")) {
                    // Names come from the stored string and are resolved against _bod; a name it
                    // does not know adds whatever getAttribute returns for it.
                    attributeValueList.add(getAttribute(attributeName));
                }
                this.setValue(attributeValueList);
            }
        }
    }
    
    /** 
     * Related tab for DataSource Rules.
     */
    private final class TrustedDataSourceRuleTab extends RelatedTab {
        private TrustedDataSourceRuleTab() {
            super(TrustedAttributeRule.DEFINITION, MessageVSM.DATA_RULES);
        }

        protected Component createRelatedContent(Persistent object) {
            TrustedAttributeRuleTable table = new TrustedAttributeRuleTable(Supplier.DEFINITION);

            return table;
        }

        /**
         * Empty on purpose for this tab, so the base RelatedTab handling is skipped.
         */
        public void setObject(Persistent object) {

        }

    }    
}
