package com.jalvolio.app.mdm.supplier.integration;

import com.melnenix.sync.common.SynchronizationServiceRuntimeException;
import com.melnenix.sync.service.SynchronizationException;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.datarule.TrustedAttributeRuleHelper;
import com.jalvolio.app.mdm.datasyncserver.VSMDataSyncHelper;
import com.jalvolio.app.mdm.integration.DataSourceProcessor;
import com.jalvolio.app.mdm.supplier.SupplierManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.ObjectUtil;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public abstract class AbstractDataSourceSupplierProcessor implements DataSourceProcessor<Supplier> {

    private boolean _enableFieldTracking = true;
    private boolean _clonePrimaryContact = false;

    @Override
    public Supplier create(Supplier masterSupplier, DataSource targetDataSource) throws Exception {
	// Always returns null here.
	return null;
    }

    @Override
    public void writeToQueue(Supplier supplier) throws RMException {
	DataSource ds = supplier.getDataSource();

	// Only suppliers from an internal data source are sent to the sync channel. Others, or a
	// supplier with no data source, are ignored.
	if (ds != null && ds.isIsInternal()) {
	    writeToDSFChannel(supplier);
	}
    }

    /**
     * Sends the supplier id and data source name to the organization sync service. Both checked
     * and runtime sync failures are wrapped in RMException, so callers handle a single type.
     */
    public static void writeToDSFChannel(Supplier supplier) throws RMException {

	try {
	    VSMDataSyncHelper.getInstance().getSupplierOrganizationSyncService()
		    .sync(supplier.getId().toString(), supplier.getDataSource().getName());
	} catch (SynchronizationException e) {
	    throw new RMException(e);
	} catch (SynchronizationServiceRuntimeException e) {
	    throw new RMException(e);
	}
    }

    /**
     * Returns the first match in query order, or null when there is none. Duplicates are not
     * reported.
     */
    protected Supplier findSupplierByVsmIdAndDataSource(String vsmId, DataSource ds) {

	ObjectQuery<Supplier> query = Supplier.DEFINITION.select().where(Supplier.VSM_ID.isEqualTo(vsmId))
	    .and(Supplier.DATA_SOURCE.isEqualTo(ds));

	ObjectList<Supplier> suppliers = query.execute();

	return suppliers.size() > 0 ? suppliers.get(0) : null;
    }

    /**
     * Returns every match, possibly empty, for callers that must handle duplicates.
     */
    protected ObjectList<Supplier> findAllSupplierByVsmIdAndDataSource(String vsmId, DataSource ds) {

	ObjectQuery<Supplier> query = Supplier.DEFINITION.select().where(Supplier.VSM_ID.isEqualTo(vsmId))
	    .and(Supplier.DATA_SOURCE.isEqualTo(ds));

	return query.execute();
    }

    /**
     * Clones the given supplier into the target data source:
     * <ul>
     * <li> The primary contact is deleted from the clone unless cloning it is enabled.
     * <li> The addresses and phone numbers of the clone are cleared and then rebuilt from the source supplier.
     * </ul>
     * 
     * @param sourceSupplier
     * @param targetDataSource
     * @return the cloned supplier
     * @throws CloneNotSupportedException
     * @throws PersistenceException
     */
    protected Supplier clone(Supplier sourceSupplier, DataSource targetDataSource) throws CloneNotSupportedException, PersistenceException {

	// Relies on Supplier.clone. The clone keeps source references until they are cleared below.
	Supplier targetSupplier = (Supplier) sourceSupplier.clone();

	targetSupplier.setDataSource(targetDataSource);
	// The clone starts in record state 0 regardless of the source's state.
	targetSupplier.setRecordState(0);

	// With contact cloning off, the contact on the clone is deleted and detached. updateSupplier
	// may then attach the master's contact if the source is a master.
	if (!_clonePrimaryContact) {
	    ApplicationUser contact = targetSupplier.getPrimaryContact();
	    if (contact != null) {
		contact.delete(true);
		targetSupplier.setPrimaryContact(null);
	    }
	}

	// The copied address and phone references are cleared so that updateSupplier rebuilds them as
	// separate records owned by the clone, rather than sharing the source's.
	Address legalAddress = targetSupplier.getLegalAddress();
	if (legalAddress != null) {
	    targetSupplier.setLegalAddress(null);
	}

	Address poboxAddress = targetSupplier.getPoboxAddress();
	if (poboxAddress != null) {
	    targetSupplier.setPoboxAddress(null);
	}

	SupplierPhoneNumber primaryPhone = targetSupplier.getPrimaryPhoneNumber();
	if (primaryPhone != null) {
	    targetSupplier.setPrimaryPhoneNumber(null);
	}

	SupplierPhoneNumber faxNumber = targetSupplier.getPrimaryFaxNumber();
	if (faxNumber != null) {
	    targetSupplier.setPrimaryFaxNumber(null);
	}

	updateSupplier(sourceSupplier, targetSupplier);

	return targetSupplier;
    }

    /**
     * False when the supplier has no data source.
     */
    protected boolean isMasterSupplier(Supplier supplier) {

	if (supplier.getDataSource() != null && supplier.getDataSource().isMaster()) {
	    return true;
	}
	return false;
    }

    protected void updateSupplier(Supplier sourceSupplier, Supplier targetSupplier) throws PersistenceException, CloneNotSupportedException {

	// For a master source the company name goes into the master company name field, so the target
	// keeps its own company name unless propagation below applies. It is updated when the names
	// differ, or when an already set master name is stale.
	if (isMasterSupplier(sourceSupplier)) {
	    if (!sourceSupplier.getCompanyName().equals(targetSupplier.getCompanyName())) {
		targetSupplier.setMasterCompanyName(sourceSupplier.getCompanyName());
	    }
	    else if (targetSupplier.getMasterCompanyName() != null && !targetSupplier.getMasterCompanyName().equals(sourceSupplier.getCompanyName())) {
		targetSupplier.setMasterCompanyName(sourceSupplier.getCompanyName());
	    }

	    // Fills in a missing contact from the master, before checkAndSetPrimaryContact runs
	    // further down.
	    if (targetSupplier.getPrimaryContact() == null) {
		targetSupplier.setPrimaryContact(sourceSupplier.getPrimaryContact());
	    }

	    // Propagation only overwrites the company name of non-external primary-source records,
	    // both on the target and on every record in the master's primary-source map.
	    if (GatewayProperties.isPropagateCompanyNameChangeToPrimarySuppliersProperty()) {
		// Propagate changes in company name
		if (targetSupplier.isPrimarySource() && !targetSupplier.isExternalSupplier()) {
		    targetSupplier.setCompanyName(sourceSupplier.getCompanyName());
		    targetSupplier.setMasterCompanyName(sourceSupplier.getCompanyName());
		}

		// The primary-source map is only read for a saved master.
		if (sourceSupplier.isSaved()) {
		    Map<DataSource, Supplier> primaryDSRecords = sourceSupplier.getPrimarySourceRecordMap();
		    for (Supplier supplier : primaryDSRecords.values()) {
			if (!supplier.isExternalSupplier()) {
			    supplier.setCompanyName(sourceSupplier.getCompanyName());
			    supplier.setMasterCompanyName(sourceSupplier.getCompanyName());
			}
		    }
		}
	    }
	}
	else {
	    setAttributeValue(Supplier.COMPANY_NAME, sourceSupplier, targetSupplier);
	}

	setAttributeValue(Supplier.LEGAL_NAME, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.WEBSITE, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.ALIAS, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.ANNUAL_SALES, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.APPROVED, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.BUSINESS_DESCRIPTION, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.NARRATIVE_DESCRIPTION, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.BUSINESS_TYPE, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.DATE_ESTABLISHED, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.NUM_EMPLOYEES, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.DEAD_STATUS, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.DEAD_DATE, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.EMAIL_ADDRESS, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.FISCAL_YEAR_END, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.STOCK_EXCHANGE, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.STOCK_SYMBOL, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.OWNERSHIP_CITIZENSHIP, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.OWNERSHIP_DISABLED, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.OWNERSHIP_GENDER, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.OWNERSHIP_ETHNICITY, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.OWNERSHIP_VETERAN, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.TAX_EXEMPT, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.W9_NAME, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.W9_BUSINESS_NAME, sourceSupplier, targetSupplier);

	setAttributeValue(Supplier.CMSA, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.CMSA_DESCRIPTION, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.PMSA, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.PMSA_DESCRIPTION, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.CBSA, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.CBSA_DESCRIPTION, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.CBSA_TYPE, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.CONGRESSIONAL_DISTRICT, sourceSupplier, targetSupplier);

	setAttributeValue(Supplier.EQUIFAX_RATING, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.EQUIFAX_NUMBER, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.DUNS_NUMBER, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.ERP_NUMBER, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.BVD_NUMBER, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.SAP_ID, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.FEDERAL_TAX_ID, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.VAT_NUMBER, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.VSM_ID, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.EXT_ID1, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.EXT_ID2, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.EXT_ID3, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.EXT_ID4, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.EXT_ID5, sourceSupplier, targetSupplier);
	setAttributeValue(Supplier.MERGED_VSM_ID, sourceSupplier, targetSupplier);

	// ***** ADDRESS INFO *******//
	updateLegalAddress(sourceSupplier, targetSupplier);
	updatePoboxAddress(sourceSupplier, targetSupplier);

	// Additional addresses are copied only from a master. They must follow the legal and PO box
	// updates, because the master's legal and PO box ids are excluded there.
	if (isMasterSupplier(sourceSupplier)) {
	    updateAdditionalAddresses(sourceSupplier, targetSupplier);
	}

	// ****** PRIMARY CONTACT *******//
	SupplierManager.getInstance().checkAndSetPrimaryContact(targetSupplier, sourceSupplier.getPrimaryContact());

	// ***** PHONE NUMBERS INFO *******//
	updatePrimaryPhoneNumber(sourceSupplier, targetSupplier);
	updatePrimaryFaxNumber(sourceSupplier, targetSupplier);

	if (isMasterSupplier(sourceSupplier)) {
	    updateAdditionalPhoneNumbers(sourceSupplier, targetSupplier);
	}

	targetSupplier.setPrimaryNaics(sourceSupplier.getPrimaryNaics());
	targetSupplier.setPrimarySic(sourceSupplier.getPrimarySic());

	// The VSM id is already copied by setAttributeValue when tracking is on. This line fills it
	// from a master even when tracking is off, and never overwrites an existing id.
	if (sourceSupplier.getDataSource().isMaster() && targetSupplier.getVsmId() == null) {
	    targetSupplier.setVsmId(sourceSupplier.getVsmId());
	}

	// Records the source as the last updater. The echo guard in the additional address and phone
	// copy reads this value.
	targetSupplier.setLastUpdatedSourceRecord(sourceSupplier);

    }

    private void updateAdditionalAddresses(Supplier sourceSupplier, Supplier targetSupplier) throws CloneNotSupportedException, PersistenceException {

	/* Getting all addresses from the target (sub) record that have corresponding addresses in the master supplier */
	Set<Long> targetSupplierAddressIdSet = new HashSet<Long>();

	// Only a saved target can have persisted addresses to query. The set holds ids of master
	// addresses already mirrored, for example {17, 23} when the target has copies of master
	// addresses 17 and 23.
	if (targetSupplier.isSaved()) {
	    ObjectQuery<Address> targetAddresses = Address.select().where(Address.SUPPLIER.isEqualTo(targetSupplier));
	    for (Address address : targetAddresses.execute()) {
		if (address.getReferenceMasterRecord() != null) {
		    targetSupplierAddressIdSet.add(address.getReferenceMasterRecord().getId());
		}
	    }
	}

	/************************
	 * CLONE ADDRESSES *
	 *************************/

	/*
	 * If master supplier has a POBOX or a Legal address, it should not be added as an additional address.
	 */
	Long legalAddressId = new Long(0);
	Long poboxAddressId = new Long(0);

	if (sourceSupplier.getLegalAddress() != null) {
	    legalAddressId = sourceSupplier.getLegalAddress().getId();
	}

	if (sourceSupplier.getPoboxAddress() != null) {
	    poboxAddressId = sourceSupplier.getPoboxAddress().getId();
	}

	if (sourceSupplier.isSaved()) {
	    // Looping through all addresses of the master supplier to check if there are any new addresses.
	    ObjectQuery<Address> addressQuery = Address.select().where(Address.SUPPLIER.isEqualTo(sourceSupplier));

	    for (Address masterSupplierAddress : addressQuery.execute()) {
		// An address is skipped if the target already has a copy that references it, or if it is
		// the master's legal or PO box address. Those two are handled by updateLegalAddress and
		// updatePoboxAddress, which run first.
		if (!(targetSupplierAddressIdSet.contains(masterSupplierAddress.getId()))
		    && !(masterSupplierAddress.getId().equals(legalAddressId) || masterSupplierAddress.getId().equals(poboxAddressId))) {
		    Address additionalAddressToCreate = (Address) masterSupplierAddress.clone();
		    additionalAddressToCreate.setSupplier(targetSupplier);

		    // The cloned address references the master supplier's address
		    additionalAddressToCreate.setReferenceMasterRecord(masterSupplierAddress);

		    PersistenceService.getInstance().saveOrUpdate(additionalAddressToCreate);
		    targetSupplier.addAddresse(additionalAddressToCreate);
		}
	    }
	}
	else {
	    Set<Address> additionalAddresses = sourceSupplier.getAddresses();

	    for (Address address : additionalAddresses) {

		// For an unsaved master, its in-memory addresses are all cloned unless the target is the
		// record that last updated the master. This stops changes from being echoed back to their
		// source. The check does not depend on the address, so it includes either all addresses or
		// none.
		if (!ObjectUtil.equals(sourceSupplier.getLastUpdatedSourceRecord(), targetSupplier)) {
		    Address additionalAddress = (Address) address.clone();

		    additionalAddress.setSupplier(targetSupplier);

		    // The cloned address references the master supplier's address
		    additionalAddress.setReferenceMasterRecord(address);

		    PersistenceService.getInstance().saveOrUpdate(additionalAddress);
		    targetSupplier.addAddresse(additionalAddress);
		}
	    }
	}
    }

    private void updateLegalAddress(Supplier sourceSupplier, Supplier targetSupplier) throws CloneNotSupportedException {

	Address sourceLegalAddress = sourceSupplier.getLegalAddress();

	if (sourceLegalAddress != null) {
	    // check whether the address reference has been set in the address list
	    boolean hasAddressBeenSet = false;

	    // Searches the target's addresses for one already linked to the source legal address. The
	    // current PO box is skipped so that one address cannot serve as both. Entries with no
	    // master link are skipped, since they cannot match.
	    for (Address targetSupplierAddress : targetSupplier.getAddresses()) {
		if (ObjectUtil.equals(targetSupplierAddress, targetSupplier.getPoboxAddress()) ||
		// If it is null or the corresponding master supplier address is null, it's not
		// tied to any of the masterSupplier's addresses
		    (targetSupplierAddress == null || targetSupplierAddress.getReferenceMasterRecord() == null)) {
		    continue;
		}
		// In case the reference master record is not saved for some reason
		else if (!targetSupplierAddress.getReferenceMasterRecord().isSaved()) {
		    if (ObjectUtil.equals(targetSupplierAddress.getReferenceMasterRecord(), sourceLegalAddress)) {

			// ** update the address details if the address in the target is referring to the source address
			copyAddressDetails(sourceLegalAddress, targetSupplierAddress);

			targetSupplier.setLegalAddress(targetSupplierAddress);
			hasAddressBeenSet = true;
		    }
		}
		// 1 to 1 mapping with the id of the source legal address
		else if (ObjectUtil.equals(sourceLegalAddress.getId(), targetSupplierAddress.getReferenceMasterRecord().getId())) {
		    // ** update the address details if the address in the target is referring to the source address
		    copyAddressDetails(sourceLegalAddress, targetSupplierAddress);

		    targetSupplier.setLegalAddress(targetSupplierAddress);
		    hasAddressBeenSet = true;
		}
	    }

	    // No linked address was found. The existing legal address is updated in place if there is
	    // one, otherwise the source address is cloned. The master link is set only when the source
	    // is the master, so a copy from a non-master record is never linked back to it.
	    if (!hasAddressBeenSet) {
		Address targetLegalAddress = targetSupplier.getLegalAddress();

		if (targetLegalAddress == null) {
		    targetLegalAddress = (Address) sourceLegalAddress.clone();
		    targetLegalAddress.setSupplier(targetSupplier);
		}
		else {
		    copyAddressDetails(sourceLegalAddress, targetLegalAddress);
		}

		if (sourceSupplier.getDataSource().isMaster()) {
		    targetLegalAddress.setReferenceMasterRecord(sourceLegalAddress);
		}

		targetSupplier.setLegalAddress(targetLegalAddress);
	    }
	}
	else if (sourceSupplier.isMaster()) {
	    // If the address is set to null in the master supplier, set it to null
	    targetSupplier.setLegalAddress(sourceLegalAddress);
	}
    }

    private void updatePoboxAddress(Supplier sourceSupplier, Supplier targetSupplier) throws CloneNotSupportedException {

	Address sourcePoboxAddress = sourceSupplier.getPoboxAddress();

	if (sourcePoboxAddress != null) {
	    // check whether the address reference has been set in the address list
	    boolean hasAddressBeenSet = false;

	    // Mirrors updateLegalAddress, skipping the current legal address so that one address is
	    // not used for both roles.
	    for (Address targetSupplierAddress : targetSupplier.getAddresses()) {
		if (ObjectUtil.equals(targetSupplierAddress, targetSupplier.getLegalAddress()) ||
		// If it is null or the corresponding master supplier address is null, it's not
		// tied to any of the masterSupplier's addresses
		    (targetSupplierAddress == null || targetSupplierAddress.getReferenceMasterRecord() == null)) {
		    continue;
		}
		// In case the reference master record is not saved for some reason
		else if (!targetSupplierAddress.getReferenceMasterRecord().isSaved()) {
		    if (ObjectUtil.equals(targetSupplierAddress.getReferenceMasterRecord(), sourcePoboxAddress)) {

			// ** update the address details if the address in the target is referring to the source address
			copyAddressDetails(sourcePoboxAddress, targetSupplierAddress);

			targetSupplier.setPoboxAddress(targetSupplierAddress);
			hasAddressBeenSet = true;
		    }
		}
		// 1 to 1 mapping with the id of the source PO box address
		else if (ObjectUtil.equals(sourcePoboxAddress.getId(), targetSupplierAddress.getReferenceMasterRecord().getId())) {
		    // ** update the address details if the address in the target is referring to the source address
		    copyAddressDetails(sourcePoboxAddress, targetSupplierAddress);

		    targetSupplier.setPoboxAddress(targetSupplierAddress);
		    hasAddressBeenSet = true;
		}
	    }

	    if (!hasAddressBeenSet) {
		Address targetPoboxAddress = targetSupplier.getPoboxAddress();

		if (targetPoboxAddress == null) {
		    targetPoboxAddress = (Address) sourcePoboxAddress.clone();
		    targetPoboxAddress.setSupplier(targetSupplier);
		}
		else {
		    copyAddressDetails(sourcePoboxAddress, targetPoboxAddress);
		}

		if (sourceSupplier.getDataSource().isMaster()) {
		    targetPoboxAddress.setReferenceMasterRecord(sourcePoboxAddress);
		}

		targetSupplier.setPoboxAddress(targetPoboxAddress);
	    }
	}
	else if (sourceSupplier.isMaster()) {
	    // If the address is set to null in the master supplier, set it to null
	    targetSupplier.setPoboxAddress(sourcePoboxAddress);
	}
    }

    private void updateTrustedLegalAddress(Supplier trustedSupplier, Supplier masterSupplier) throws CloneNotSupportedException {

	Address trustedLegalAddress = trustedSupplier.getLegalAddress();
	if (trustedLegalAddress != null) {
	    // A trusted address that already links to a master address reuses that master address and
	    // overwrites its details. This avoids creating a duplicate master address on every run.
	    if (trustedLegalAddress.getReferenceMasterRecord() != null) {
		/* The address is already linked to a master address, so do not clone it again */
		masterSupplier.setLegalAddress(trustedLegalAddress.getReferenceMasterRecord());

		// ** update the master address details from the trusted address
		copyAddressDetails(trustedSupplier.getLegalAddress(), masterSupplier.getLegalAddress());
	    }
	    else {
		/* Clone the address */
		Address targetLegalAddress = (Address) trustedLegalAddress.clone();

		targetLegalAddress.setSupplier(masterSupplier);

		// ** update the master address details from the trusted address
		copyAddressDetails(trustedLegalAddress, targetLegalAddress);

		// Links the trusted address back to the new master copy, so the next update takes the
		// reuse branch.
		trustedLegalAddress.setReferenceMasterRecord(targetLegalAddress);
		masterSupplier.setLegalAddress(targetLegalAddress);

	    }
	}
	else {
	    // If the address on the trustedSupplier is set to null, set the address on the masterSupplier to null
	    masterSupplier.setLegalAddress(null);
	}
    }

    private void updateTrustedPOBoxAddress(Supplier trustedSupplier, Supplier masterSupplier) throws CloneNotSupportedException {

	Address trustedPOBoxAddress = trustedSupplier.getPoboxAddress();
	if (trustedPOBoxAddress != null) {
	    if (trustedPOBoxAddress.getReferenceMasterRecord() != null) {
		/* The address is already linked to a master address, so do not clone it again */
		masterSupplier.setPoboxAddress(trustedPOBoxAddress.getReferenceMasterRecord());

		// ** update the master address details from the trusted address
		copyAddressDetails(trustedSupplier.getPoboxAddress(), masterSupplier.getPoboxAddress());

	    }
	    else {
		/* Clone the address */
		Address targetPOBoxAddress = (Address) trustedPOBoxAddress.clone();

		targetPOBoxAddress.setSupplier(masterSupplier);

		// ** update the master address details from the trusted address
		copyAddressDetails(trustedPOBoxAddress, targetPOBoxAddress);

		// Back-link from the trusted PO box to its new master copy, so later runs reuse it.
		trustedPOBoxAddress.setReferenceMasterRecord(targetPOBoxAddress);
		masterSupplier.setPoboxAddress(targetPOBoxAddress);
	    }
	}
	else {
	    // If the address on the trustedSupplier is set to null, set the address on the masterSupplier to null
	    masterSupplier.setPoboxAddress(null);
	}
    }

    private void updateTrustedPrimaryPhone(Supplier trustedSupplier, Supplier masterSupplier) throws CloneNotSupportedException {

	SupplierPhoneNumber trustedPrimaryPhone = trustedSupplier.getPrimaryPhoneNumber();

	if (trustedPrimaryPhone != null) {
	    // The same reuse-or-clone rule as for addresses. In the clone branch, the clone keeps the
	    // trusted phone's number and type as copied.
	    if (trustedPrimaryPhone.getReferenceMasterRecord() != null) {
		/* The phone is already linked to a master phone, so do not clone it again */
		masterSupplier.setPrimaryPhoneNumber(trustedPrimaryPhone.getReferenceMasterRecord());

		// ** update the master phone details from the trusted phone
		copyPhoneDetails(trustedPrimaryPhone, masterSupplier.getPrimaryPhoneNumber());
	    }
	    else {
		/* Clone the phone */
		SupplierPhoneNumber primaryPhone2 = (SupplierPhoneNumber) trustedPrimaryPhone.clone();

		primaryPhone2.setSupplier(masterSupplier);

		masterSupplier.setPrimaryPhoneNumber(primaryPhone2);
		trustedPrimaryPhone.setReferenceMasterRecord(primaryPhone2);
	    }
	}
	else {
	    masterSupplier.setPrimaryPhoneNumber(null);
	}
    }

    private void updateTrustedPrimaryFax(Supplier trustedSupplier, Supplier masterSupplier) throws CloneNotSupportedException {

	SupplierPhoneNumber trustedFax = trustedSupplier.getPrimaryFaxNumber();

	if (trustedFax != null) {
	    if (trustedFax.getReferenceMasterRecord() != null) {
		/* The fax is already linked to a master fax, so do not clone it again */
		masterSupplier.setPrimaryFaxNumber(trustedFax.getReferenceMasterRecord());

		// ** update the master fax details from the trusted fax
		copyPhoneDetails(trustedFax, masterSupplier.getPrimaryFaxNumber());
	    }
	    else {
		/* Clone the fax */
		SupplierPhoneNumber faxPhone2 = (SupplierPhoneNumber) trustedFax.clone();

		faxPhone2.setSupplier(masterSupplier);

		masterSupplier.setPrimaryFaxNumber(faxPhone2);
		trustedFax.setReferenceMasterRecord(faxPhone2);
	    }
	}
	else {
	    masterSupplier.setPrimaryFaxNumber(null);
	}
    }

    private void updatePrimaryPhoneNumber(Supplier sourceSupplier, Supplier targetSupplier) throws CloneNotSupportedException {

	SupplierPhoneNumber primaryPhone = sourceSupplier.getPrimaryPhoneNumber();

	if (primaryPhone != null) {
	    // check whether the phone reference has been set in the phone number list
	    boolean hasPhoneBeenSet = false;

	    // Finds the target phone already linked to the source primary phone, skipping the current
	    // fax and any unlinked entries.
	    for (SupplierPhoneNumber phone : targetSupplier.getPhoneNumbers()) {
		if ((ObjectUtil.equals(phone, targetSupplier.getPrimaryFaxNumber()) ||
		// If it is null or the corresponding master supplier phone number is null it's not
		// tied to any of the masterSupplier's phone numbers
		    (phone == null) || (phone.getReferenceMasterRecord() == null))) {
		    continue;
		}
		// In case the reference master record is not saved for some reason
		else if (!phone.getReferenceMasterRecord().isSaved()) {

		    if (ObjectUtil.equals(phone.getReferenceMasterRecord(), primaryPhone)) {

			// ** update the phone details if the phone in the target is referring to the source phone
			copyPhoneDetails(primaryPhone, phone);

			targetSupplier.setPrimaryPhoneNumber(phone);
			hasPhoneBeenSet = true;
		    }
		}
		// 1 to 1 mapping with the id of the source primary phone
		else if (ObjectUtil.equals(phone.getReferenceMasterRecord().getId(), primaryPhone.getId())) {
		    // ** update the phone details if the phone in the target is referring to the source phone
		    copyPhoneDetails(primaryPhone, phone);

		    targetSupplier.setPrimaryPhoneNumber(phone);
		    hasPhoneBeenSet = true;
		}
	    }

	    // No linked phone was found. The existing primary phone is reused or the source phone is
	    // cloned, and number and type are copied either way. It is linked to the source only when
	    // the source is the master.
	    if (!hasPhoneBeenSet) {
		SupplierPhoneNumber primaryPhone2 = targetSupplier.getPrimaryPhoneNumber();

		if (primaryPhone2 == null) {
		    primaryPhone2 = (SupplierPhoneNumber) primaryPhone.clone();
		    primaryPhone2.setSupplier(targetSupplier);
		    targetSupplier.setPrimaryPhoneNumber(primaryPhone2);
		}

		primaryPhone2.setNumber(primaryPhone.getNumber());
		primaryPhone2.setType(primaryPhone.getType());

		if (sourceSupplier.getDataSource().isMaster()) {
		    primaryPhone2.setReferenceMasterRecord(primaryPhone);
		}
	    }
	}
	else if (sourceSupplier.isMaster()) {
	    // If the phone is set to null in the master supplier, set it to null
	    targetSupplier.setPrimaryPhoneNumber(primaryPhone);
	}
    }

    private void updatePrimaryFaxNumber(Supplier sourceSupplier, Supplier targetSupplier) throws CloneNotSupportedException {

	SupplierPhoneNumber primaryFax = sourceSupplier.getPrimaryFaxNumber();

	if (primaryFax != null) {
	    // check whether the fax reference has been set in the phone number list
	    boolean hasPhoneBeenSet = false;

	    // Mirrors the primary phone search, skipping the current primary phone so that one number
	    // is not used as both phone and fax.
	    for (SupplierPhoneNumber fax : targetSupplier.getPhoneNumbers()) {
		if ((ObjectUtil.equals(fax, targetSupplier.getPrimaryPhoneNumber()) ||
		// If it is null or the corresponding master supplier phone number is null it's not
		// tied to any of the masterSupplier's phone numbers
		    (fax == null) || (fax.getReferenceMasterRecord() == null))) {
		    continue;
		}
		// In case the reference master record is not saved for some reason
		else if (!fax.getReferenceMasterRecord().isSaved()) {

		    if (ObjectUtil.equals(fax.getReferenceMasterRecord(), primaryFax)) {

			// ** update the fax details if the fax in the target is referring to the source fax
			copyPhoneDetails(primaryFax, fax);

			targetSupplier.setPrimaryFaxNumber(fax);
			hasPhoneBeenSet = true;
		    }
		}
		// 1 to 1 mapping with the id of the source fax
		else if (ObjectUtil.equals(fax.getReferenceMasterRecord().getId(), primaryFax.getId())) {
		    // ** update the fax details if the fax in the target is referring to the source fax
		    copyPhoneDetails(primaryFax, fax);

		    targetSupplier.setPrimaryFaxNumber(fax);
		    hasPhoneBeenSet = true;
		}
	    }

	    if (!hasPhoneBeenSet) {
		SupplierPhoneNumber primaryFax2 = targetSupplier.getPrimaryFaxNumber();

		if (primaryFax2 == null) {
		    primaryFax2 = (SupplierPhoneNumber) primaryFax.clone();
		    primaryFax2.setSupplier(targetSupplier);
		    targetSupplier.setPrimaryFaxNumber(primaryFax2);
		}

		primaryFax2.setNumber(primaryFax.getNumber());
		primaryFax2.setType(primaryFax.getType());

		if (sourceSupplier.getDataSource().isMaster()) {
		    primaryFax2.setReferenceMasterRecord(primaryFax);
		}
	    }
	}
	else if (sourceSupplier.isMaster()) {
	    // If the fax is set to null in the master supplier, set it to null
	    targetSupplier.setPrimaryFaxNumber(primaryFax);
	}
    }

    private void copyAddressDetails(Address sourceAddress, Address targetAddress) {

	targetAddress.setType(sourceAddress.getType());
	targetAddress.setStreet1(sourceAddress.getStreet1());
	targetAddress.setStreet2(sourceAddress.getStreet2());
	targetAddress.setCity(sourceAddress.getCity());
	targetAddress.setState(sourceAddress.getState());
	targetAddress.setPostalCode(sourceAddress.getPostalCode());
	targetAddress.setCountry(sourceAddress.getCountry());
    }

    private void copyPhoneDetails(SupplierPhoneNumber sourcePhone, SupplierPhoneNumber targetPhone) {

	targetPhone.setNumber(sourcePhone.getNumber());
	targetPhone.setType(sourcePhone.getType());
    }

    /**
     * When field tracking is disabled this returns before copying, so no plain attribute is copied
     * at all, not just left untracked. This applies to updateSupplier and to trusted attributes
     * alike.
     */
    private void setAttributeValue(Attribute attribute, Supplier source, Supplier target) throws PersistenceException {

	if (!_enableFieldTracking) {
	    return;
	}

	Object targetValue = target.getValue(attribute);
	Object sourceValue = source.getValue(attribute);

	// ObjectUtil.equals decides whether anything changes, so an unchanged value writes nothing and
	// creates no tracking row. Values that differ, including one side null, are copied and
	// tracked.
	if (!ObjectUtil.equals(targetValue, sourceValue)) {
	    // Actually update the value
	    target.setValue(attribute, sourceValue);

	    // Only track changes on records that are already saved
	    if (target.isSaved()) {
		FieldTracking fieldTracking = FieldTracking.createTrackingForUpdate(target, attribute, targetValue, sourceValue);
		PersistenceService.getInstance().saveOrUpdate(fieldTracking);
	    }
	}
    }

    private void updateAdditionalPhoneNumbers(Supplier sourceSupplier, Supplier targetSupplier) throws CloneNotSupportedException,
	PersistenceException {

	/* Getting all phone numbers from the target (sub) record that have corresponding phone numbers in the master supplier */
	Set<Long> targetSupplierPhoneIdSet = new HashSet<Long>();

	// Collects the ids of master phone numbers that this saved target already mirrors. An unsaved
	// target starts with an empty set.
	if (targetSupplier.isSaved()) {
	    ObjectQuery<SupplierPhoneNumber> phoneNumberQuery = SupplierPhoneNumber.select().where(
		SupplierPhoneNumber.SUPPLIER.isEqualTo(targetSupplier));
	    for (SupplierPhoneNumber phone : phoneNumberQuery.execute()) {
		if (phone.getReferenceMasterRecord() != null) {
		    targetSupplierPhoneIdSet.add(phone.getReferenceMasterRecord().getId());
		}
	    }
	}

	/************************
	 * CLONE PHONES *
	 *************************/

	/*
	 * If master supplier has a primary number or a fax number, it should not be added as an additional number
	 */
	Long primaryPhoneId = new Long(0);
	Long faxNumberId = new Long(0);

	if (sourceSupplier.getPrimaryPhoneNumber() != null) {
	    primaryPhoneId = sourceSupplier.getPrimaryPhoneNumber().getId();
	}

	if (sourceSupplier.getPrimaryFaxNumber() != null) {
	    faxNumberId = sourceSupplier.getPrimaryFaxNumber().getId();
	}

	if (sourceSupplier.isSaved()) {
	    ObjectQuery<SupplierPhoneNumber> phoneNumberQuery = SupplierPhoneNumber.select().where(
		SupplierPhoneNumber.SUPPLIER.isEqualTo(sourceSupplier));

	    for (SupplierPhoneNumber masterSupplierPhoneNumber : phoneNumberQuery.execute()) {

		// Skips numbers already mirrored in the target, and skips the master's primary phone and
		// fax. Those two are handled by updatePrimaryPhoneNumber and updatePrimaryFaxNumber.
		if (!(targetSupplierPhoneIdSet.contains(masterSupplierPhoneNumber.getId()))
		    && !(
		    (masterSupplierPhoneNumber.getId().equals(primaryPhoneId)
		    || masterSupplierPhoneNumber.getId().equals(faxNumberId)))) {

		    SupplierPhoneNumber additionalPhonesToCreate = (SupplierPhoneNumber) masterSupplierPhoneNumber.clone();

		    additionalPhonesToCreate.setSupplier(targetSupplier);

		    // The cloned phone number references the master supplier's phone number
		    additionalPhonesToCreate.setReferenceMasterRecord(masterSupplierPhoneNumber);

		    PersistenceService.getInstance().saveOrUpdate(additionalPhonesToCreate);
		    targetSupplier.addPhoneNumber(additionalPhonesToCreate);
		}
	    }
	}
	else {
	    Set<SupplierPhoneNumber> additionalPhones = sourceSupplier.getPhoneNumbers();

	    for (SupplierPhoneNumber phone : additionalPhones) {

		// Same echo guard as for addresses: no phone numbers are cloned back into the record that
		// last updated the master.
		if (!ObjectUtil.equals(sourceSupplier.getLastUpdatedSourceRecord(), targetSupplier)) {
		    SupplierPhoneNumber additionalPhone = (SupplierPhoneNumber) phone.clone();

		    additionalPhone.setSupplier(targetSupplier);

		    // The cloned phone number references the master supplier's phone number
		    additionalPhone.setReferenceMasterRecord(phone);

		    PersistenceService.getInstance().saveOrUpdate(additionalPhone);
		    targetSupplier.addPhoneNumber(additionalPhone);
		}
	    }
	}
    }

    /**
     * Copies only the attributes the data-source rules mark as trusted for this source into the
     * master. Returns false and changes nothing when no rule applies. Relational attributes go
     * through their own reuse-or-clone handling, and every other attribute goes through
     * setAttributeValue.
     */
    protected boolean copyTrustedAttributes(Supplier source, Supplier masterRecord) throws Exception {
	final List<String> dsTrustedAttributes = TrustedAttributeRuleHelper.getInstance().getTrustedAttribute(
	    Supplier.DEFINITION.getName().toString(), source.getDataSource());

	if (dsTrustedAttributes.size() > 0) {

	    for (String attributeName : dsTrustedAttributes) {
		Attribute attribute = Supplier.DEFINITION.getAttribute(attributeName);

		if (Supplier.PRIMARY_CONTACT.equals(attribute)) {
		    ApplicationUser primaryContact = source.getPrimaryContact();
		    // The contact moves to the master supplier. For an internal data source, the suite
		    // application named after that data source is pointed back at the source record.
		    if (primaryContact != null) {
			masterRecord.setPrimaryContact(primaryContact);
			primaryContact.setSupplier(masterRecord);

			// Bring the contact's suite applications up to date
			primaryContact.addOrUpdateSuiteApplications();

			DataSource dataSource = source.getDataSource();
			if (dataSource != null && dataSource.isIsInternal()) {
			    final SuiteApplication suiteApp = primaryContact.getSuiteApplication(source.getDataSource().getName());
			    suiteApp.setSupplier(source);
			}

		    }
		    else {
			masterRecord.setPrimaryContact(null);
		    }
		}
		else if (Supplier.LEGAL_ADDRESS.equals(attribute)) {
		    updateTrustedLegalAddress(source, masterRecord);
		}
		else if (Supplier.POBOX_ADDRESS.equals(attribute)) {
		    updateTrustedPOBoxAddress(source, masterRecord);
		}
		else if (Supplier.PRIMARY_PHONE_NUMBER.equals(attribute)) {
		    updateTrustedPrimaryPhone(source, masterRecord);
		}
		else if (Supplier.PRIMARY_FAX_NUMBER.equals(attribute)) {
		    updateTrustedPrimaryFax(source, masterRecord);
		}
		else {
		    setAttributeValue(attribute, source, masterRecord);
		}
	    }

	    // Update the last updated source record
	    masterRecord.setLastUpdatedSourceRecord(source);
	    return true;
	}
	return false;
    }

    /**
     * Does nothing when there is no primary contact.
     */
    protected void syncPrimaryContact(Supplier supplier) {
	// Synchronize the primary contact, if there is one
	if (supplier.getPrimaryContact() != null) {
	    supplier.getPrimaryContact().sync();
	}
    }

    public void setEnableFieldTracking(boolean enableFieldTracking) {
	this._enableFieldTracking = enableFieldTracking;
    }

    public void setClonePrimaryContact(boolean clonePrimaryContact) {
	this._clonePrimaryContact = clonePrimaryContact;
    }

}
