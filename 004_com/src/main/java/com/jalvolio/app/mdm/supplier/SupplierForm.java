package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.app.mdm.supplier.hierarchy.SupplierHierarchyContainer;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTab;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ObjectUtil;

import nextapp.echo2.app.Component;

/**
 * The supplier form: details, primary address and phone numbers (maintained on the address and
 * phone number tabs), external identifiers, financials, ownership and miscellaneous data, with tabs
 * for the addresses, phone numbers, contacts and users, children, source records of a master,
 * duplicates, the supplier hierarchy and the closest matches of an unmastered data source
 * supplier.
 * <p>
 * In "create master" mode (the create master wizard) the form edits a new master record: the data
 * source is the master one and the related tabs are hidden, as nothing is saved yet.
 */
@SuppressWarnings("serial")
public class SupplierForm extends BaseForm {

    /**
     * Values shown on the cards of the hierarchy tab besides name and address.
     */
    private static final Attribute[] HIERARCHY_ATTRIBUTES = new Attribute[] {Supplier.DATA_SOURCE, Supplier.VSM_ID, Supplier.STATUS};

    /**
     * Must be set before setObject, which reads it to fix the data source and hide the related
     * tabs.
     */
    private boolean _createMasterAction = false;

    /**
     * These controls are kept so setObject can change their editability and visibility for each
     * supplier.
     */
    private SupplierDataSourceSelectControl _dataSourceControl;
    private FormControl _vsmIdControl;
    private FormControl _masterRecordControl;
    private FormControl _duplicateOfControl;

    private RelatedTableTab _addressesTab;
    private RelatedTableTab _phoneNumbersTab;
    private SupplierContactsTab _contactsTab;
    private RelatedTableTab _childrenTab;
    private RelatedTableTab _sourceRecordsTab;
    private RelatedTableTab _duplicatesTab;
    private SupplierHierarchyTab _hierarchyTab;
    private ClosestMatchesTab _closestMatchesTab;

    public SupplierForm() {
        super(Supplier.DEFINITION);

        addGroup(MessageVSM.SUPPLIER_DETAILS, 3);
        addControl(Supplier.COMPANY_NAME);
        addControl(Supplier.LEGAL_NAME);
        addControl(Supplier.ALIAS);
        _dataSourceControl = new SupplierDataSourceSelectControl(FormMode.EDIT);
        addControl(Supplier.DATA_SOURCE, _dataSourceControl);
        // Status, VSM id, master record, duplicate of and approval are shown read only; the user
        // does not edit them here.
        addControl(Supplier.STATUS).setEditable(false);
        _vsmIdControl = addControl(Supplier.VSM_ID);
        _vsmIdControl.setEditable(false);
        addControl(Supplier.PARENT);
        _masterRecordControl = addControl(Supplier.MASTER_RECORD);
        _masterRecordControl.setEditable(false);
        _duplicateOfControl = addControl(Supplier.DUPLICATE_OF);
        _duplicateOfControl.setEditable(false);
        addControl(Supplier.WEBSITE);
        addControl(Supplier.EMAIL_ADDRESS);
        addControl(Supplier.PRIMARY_CONTACT);
        addControl(Supplier.BUSINESS_TYPE);
        addControl(Supplier.APPROVED).setEditable(false);
        // The two descriptions start on a row of their own.
        startNewRow();
        addControl(Supplier.BUSINESS_DESCRIPTION);
        addControl(Supplier.NARRATIVE_DESCRIPTION);

        // The primary address and numbers are records of their own, kept on their tabs; here they
        // are only shown.
        addGroup(MessageVSM.PRIMARY_ADDRESS, 3);
        addReadOnlyControl(Supplier.legalAddress().street1());
        addReadOnlyControl(Supplier.legalAddress().street2());
        addReadOnlyControl(Supplier.legalAddress().city());
        addReadOnlyControl(Supplier.legalAddress().state());
        addReadOnlyControl(Supplier.legalAddress().country());
        addReadOnlyControl(Supplier.legalAddress().postalCode());
        addReadOnlyControl(Supplier.primaryPhoneNumber().number());
        addReadOnlyControl(Supplier.primaryFaxNumber().number());

        addGroup(MessageVSM.EXTERNAL_IDENTIFIERS, 3);
        addControl(Supplier.DUNS_NUMBER);
        addControl(Supplier.EQUIFAX_NUMBER);
        addControl(Supplier.BVD_NUMBER);
        addControl(Supplier.SAP_ID);
        addControl(Supplier.ERP_NUMBER);
        // The id the data source knows the supplier by is read only.
        addControl(Supplier.DATA_SOURCE_APP_ID).setEditable(false);
        addControl(Supplier.EXT_ID1);
        addControl(Supplier.EXT_ID2);
        addControl(Supplier.EXT_ID3);
        addControl(Supplier.EXT_ID4);
        addControl(Supplier.EXT_ID5);
        addControl(Supplier.FEDERAL_TAX_ID);
        addControl(Supplier.VAT_NUMBER);
        addControl(Supplier.TAX_EXEMPT);
        addControl(Supplier.W9_NAME);
        addControl(Supplier.W9_BUSINESS_NAME);

        addGroup(MessageVSM.SUPPLIER_FINANCIALS, 3);
        addControl(Supplier.ANNUAL_SALES);
        addControl(Supplier.CURRENCY);
        addControl(Supplier.NUM_EMPLOYEES);
        addControl(Supplier.FISCAL_YEAR_END);
        addControl(Supplier.DATE_ESTABLISHED);
        addControl(Supplier.STOCK_SYMBOL);
        addControl(Supplier.STOCK_EXCHANGE);
        addControl(Supplier.EQUIFAX_RATING);

        addGroup(MessageVSM.SUPPLIER_OWNERSHIP_CLASSIFICATION, 3);
        addControl(Supplier.OWNERSHIP_GENDER);
        addControl(Supplier.OWNERSHIP_ETHNICITY);
        addControl(Supplier.OWNERSHIP_VETERAN);
        addControl(Supplier.OWNERSHIP_DISABLED);
        addControl(Supplier.OWNERSHIP_CITIZENSHIP);

        addGroup(MessageVSM.SUPPLIER_MISCELLANEOUS_GROUP, 3);
        addControl(Supplier.PRIMARY_NAICS);
        addControl(Supplier.PRIMARY_SIC);
        addControl(Supplier.PRIMARY_REGION);
        addControl(Supplier.CBSA);
        addControl(Supplier.CBSA_DESCRIPTION);
        addControl(Supplier.CBSA_TYPE);
        addControl(Supplier.CMSA);
        addControl(Supplier.CMSA_DESCRIPTION);
        addControl(Supplier.PMSA);
        addControl(Supplier.PMSA_DESCRIPTION);
        addControl(Supplier.CONGRESSIONAL_DISTRICT);
        addControl(Supplier.DEAD_STATUS);
        addControl(Supplier.DEAD_DATE);

        _addressesTab = addRelatedTab(Supplier.ADDRESSES);
        _phoneNumbersTab = addRelatedTab(Supplier.PHONE_NUMBERS);
        _contactsTab = new SupplierContactsTab();
        addRelatedTab(_contactsTab);
        _childrenTab = addRelatedTab(Supplier.CHILDREN, Supplier.COMPANY_NAME);
        // Ties the children tab to the Parent attribute of the child suppliers.
        _childrenTab.setBackReference(Supplier.PARENT);
        _sourceRecordsTab = addRelatedTab(Supplier.SOURCE_RECORDS, Supplier.COMPANY_NAME);
        _duplicatesTab = addRelatedTab(Supplier.DUPLICATES, Supplier.COMPANY_NAME);
        _hierarchyTab = new SupplierHierarchyTab();
        addRelatedTab(_hierarchyTab);
        _closestMatchesTab = new ClosestMatchesTab();
        addRelatedTab(_closestMatchesTab);
    }

    /**
     * Adds the control for the attribute and makes it read only.
     */
    private void addReadOnlyControl(Attribute attribute) {
        FormControl control = addControl(attribute);
        control.setEditable(false);
    }

    /**
     * Puts the form in "create master" mode, used to edit a new master record.
     */
    public void setCreateMasterAction(boolean createMasterAction) {
        _createMasterAction = createMasterAction;
    }

    @Override
    public void setObject(Persistent object) {
        // The base form gets the object first, even null; the controls are adjusted afterwards.
        super.setObject(object);
        Supplier supplier = (Supplier) object;
        // With no supplier the controls keep the state set for the previous object.
        if (supplier == null) {
            return;
        }
        boolean saved = supplier.isSaved();
        boolean master = supplier.isMaster();

        // The data source is chosen when the supplier is created; it is then fixed. A new master
        // record always belongs to the master data source.
        if (_createMasterAction) {
            _dataSourceControl.setValue(DataSource.getMaster());
            _dataSourceControl.setEditable(false);
        }
        else {
            // Editable only until the supplier is saved.
            _dataSourceControl.setEditable(!saved);
        }

        // Shown for a master, or for a data source supplier that already has a VSM id.
        _vsmIdControl.setVisible(master || supplier.getVsmId() != null);
        // Shown only for a data source supplier linked to a master record.
        _masterRecordControl.setVisible(!master && supplier.getMasterRecord() != null);
        _duplicateOfControl.setVisible(supplier.isDuplicate());

        // Related tabs list records of a saved supplier; in create master mode nothing is saved
        // yet, so they are hidden.
        boolean showTabs = saved && !_createMasterAction;
        _addressesTab.setVisible(showTabs);
        _phoneNumbersTab.setVisible(showTabs);
        _contactsTab.setVisible(showTabs);
        _childrenTab.setVisible(showTabs);
        _sourceRecordsTab.setVisible(showTabs && master);
        // Listed only on a data source supplier that has duplicates.
        _duplicatesTab.setVisible(showTabs && !master && !supplier.getDuplicates().isEmpty());
        _hierarchyTab.setVisible(showTabs);
        // Closest matches help decide how to master a data source supplier that has no master yet.
        _closestMatchesTab.setVisible(showTabs && !master && supplier.getVsmId() == null);
    }

    /**
     * Besides the control checks: a data source must be chosen unless manually entered suppliers
     * are allowed, and the parent must be an active supplier of the same data source that is not
     * this supplier or one of its descendants.
     */
    @Override
    public void validateControls() throws ValidationException {
        super.validateControls();

        // Checked before the parent, so a missing data source is reported first; the message is
        // set on the control and carried by the exception.
        if (!_dataSourceControl.hasRequiredValue()) {
            _dataSourceControl.setErrorMessage(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Supplier.DATA_SOURCE.getFormLabel()));
            throw new ValidationException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_OBJECT.args(Supplier.DATA_SOURCE.getFormLabel()));
        }

        Supplier supplier = (Supplier) getObject();
        FormControl parentControl = getControl(Supplier.PARENT);
        // The form may lack a Parent control; with no control or no parent chosen the parent rules
        // do not apply.
        Supplier parent = parentControl == null ? null : (Supplier) parentControl.getValue();
        if (supplier == null || parent == null) {
            return;
        }
        // A supplier cannot be its own parent, nor the child of one of its descendants, which
        // would make the hierarchy a cycle.
        if (parent == supplier || parent.equals(supplier) || parent.isDescendant(supplier)) {
            parentControl.setErrorMessage(MessageVSM.ERROR_CHILD_OBJECT_AS_PARENT.args(Supplier.DEFINITION.getName()));
            throw new ValidationException(MessageVSM.ERROR_CHILD_OBJECT_AS_PARENT.args(Supplier.DEFINITION.getName()));
        }
        if (parent.isDiscontinued()) {
            parentControl.setErrorMessage(MessageVSM.DISCONTINUED_SUPPLIER_CAN_NOT_BE_PARENT);
            throw new ValidationException(MessageVSM.DISCONTINUED_SUPPLIER_CAN_NOT_BE_PARENT);
        }
        // The data source is the one chosen on the form, so an unsaved supplier is checked against
        // its pending choice.
        DataSource dataSource = (DataSource) _dataSourceControl.getValue();
        if (!ObjectUtil.equals(dataSource, parent.getDataSource())) {
            parentControl.setErrorMessage(MessageVSM.ERROR_CHILD_PARENT_DATA_SOURCE.args(Supplier.DEFINITION.getName()));
            throw new ValidationException(MessageVSM.ERROR_CHILD_PARENT_DATA_SOURCE.args(Supplier.DEFINITION.getName()));
        }
    }

    /**
     * Validates the values entered, required fields included, without saving; used by the create
     * master wizard before it applies the values to the new master.
     */
    public void validateRequiredFields() throws ValidationException {
        // Runs the same checks as validateControls, saving nothing.
        validateControls();
    }

    /**
     * Once saved, the supplier is handed to its data source processor, which copies master data to
     * the subscribing data sources or applies the data source rules to a data source supplier. A
     * new master record of the create master wizard is processed by the wizard itself, after its
     * sources are linked.
     */
    @Override
    public void commitChanges() throws PersistenceException {
        // Processing runs only after the commit succeeds, so the processor sees the saved
        // supplier.
        super.commitChanges();
        if (!_createMasterAction) {
            DataSourceProcessorManager.getInstance().process((Supplier) getObject());
        }
    }

    /**
     * The contacts and users of the supplier. For a mastered data source supplier the users are
     * those of its master record.
     */
    public static class SupplierContactsTab extends RelatedTableTab {

        public SupplierContactsTab() {
            super(ApplicationUser.DEFINITION, MessageVSM.SUPPLIER_USERS_CONTACTS);
            setIconName("user");
        }

        @Override
        protected BaseTable createTable(Persistent object) {
            return new SupplierContactsTable();
        }

        /**
         * The table is handed the supplier and decides whose users to list.
         */
        @Override
        protected void populateTable(BaseTable table, Persistent object) {
            ((SupplierContactsTable) table).setSupplier((Supplier) object);
        }
    }

    /**
     * The corporate hierarchy of the supplier, rebuilt each time the tab is shown.
     */
    private static class SupplierHierarchyTab extends RelatedTab {

        SupplierHierarchyTab() {
            super(Supplier.DEFINITION, new Message("Hierarchy"));
            setIconName("hierarchy");
            // Not stateful, so the hierarchy is built again rather than kept between displays.
            setStateful(false);
        }

        @Override
        protected Component createRelatedContent(Persistent object) {
            return new SupplierHierarchyContainer((Supplier) object, HIERARCHY_ATTRIBUTES);
        }

        @Override
        public void setObject(Persistent object) {
            // The content is replaced on every setObject, so the hierarchy always shows the
            // current supplier.
            setContent(createRelatedContent(object));
        }
    }
}
