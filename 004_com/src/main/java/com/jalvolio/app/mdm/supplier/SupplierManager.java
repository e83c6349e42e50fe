package com.jalvolio.app.mdm.supplier;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.discovery.DiscoveryException;
import com.jalvolio.app.mdm.discovery.DiscoveryServiceProvider;
import com.jalvolio.app.mdm.discovery.DiscoveryServiceProviderFactory;
import com.jalvolio.app.mdm.integration.DataSourceProcessorManager;
import com.jalvolio.app.mdm.supplier.integration.InternalDataSourceSupplierProcessor;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterRuleProcessor;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.model.mdm.SupplierQualification;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SupplierManager {

    private static SupplierManager _instance = new SupplierManager();

    /**
     * Singleton class
     */
    private SupplierManager() {

    }

    /**
     * return singleton instance of SupplierManager
     *
     * @return singleton instance of SupplierManager
     */
    public static SupplierManager getInstance() {
        return _instance;
    }

    /**
     * Link source suppliers to master records. The primary addresses and phone numbers of each source record are moved to
     * its additional addresses and phone numbers, and all of them are cloned onto the master record.
     *
     * @param masterSupplier
     * @param suppliers
     * @throws PersistenceException
     */
    @SuppressWarnings("unchecked")
    public void linkToMasterSupplier(Supplier masterSupplier, List<? extends Persistent> suppliers) throws PersistenceException {

        PersistenceService peristenceService = PersistenceService.getInstance();
        Map<DataSource, Supplier> primarySourceRecordMap = masterSupplier.getPrimarySourceRecordMap();
        for (Persistent p : suppliers) {
            Supplier sourceSupplier = (Supplier) p;

            sourceSupplier.setMasterRecord(masterSupplier);
            sourceSupplier.setVsmId(masterSupplier.getVsmId());
            sourceSupplier.setRecordState(0);
            sourceSupplier.setLinkingStatus("Mastered");
            sourceSupplier.setLinked(true);

            // Only the first source seen for each data source becomes its primary. A source whose
            // data source already has a primary is linked but left unchanged. The map is the
            // master's own map, so later iterations see the entries added here.
            if (primarySourceRecordMap.get(sourceSupplier.getDataSource()) == null) {
                sourceSupplier.setPrimarySource(true);
                primarySourceRecordMap.put(sourceSupplier.getDataSource(), sourceSupplier);
            }

            linkSupplierContacts(peristenceService, masterSupplier, sourceSupplier);


            // The move must come before the copy. Once the legal and PO box addresses are in the
            // additional set, the copy to the master takes all of the source's addresses,
            // primaries included.
            movePrimaryAddressesToAdditionalAddresses(sourceSupplier);

            copySourceAddressesToMaster(masterSupplier, sourceSupplier);

            // Same order as for addresses: primary phone and fax join the additional phones before
            // they are cloned to the master.
            movePrimaryPhonesToAdditionalPhones(sourceSupplier);

            copySourcePhonesToMaster(masterSupplier, sourceSupplier);

            peristenceService.saveOrUpdate(sourceSupplier);
        }

        // Runs after the per-source saves and uses the master's own parent option, which the
        // four-argument overload sets to -1 before calling here.
        propagateParentChanges(masterSupplier, suppliers);

        // The commit comes before the integration calls below, so each processor sees the linked
        // state. Linking, parent propagation and the address and phone cloning all land in this
        // one commit.
        peristenceService.commit();

        // A second pass over the same list. Processing starts only after every source in the batch
        // has been linked and committed.
        for (Persistent p : suppliers) {
            Supplier sourceSupplier = (Supplier) p;
            // call integration adapter.
            sourceSupplier.setForceUpdateSourceRecord(true);
            DataSourceProcessorManager.getInstance().process(sourceSupplier);
        }

        // These run after the commit because they query suppliers by the master's VSM id, which
        // the sources only carry once linked. Each data source with subscription options then gets
        // the master's additional addresses and phones.
        updateAdditionaAddressForAllAttachedSources(masterSupplier);
        updateAdditionaPhonesForAllAttachedSources(masterSupplier);
    }

    /**
     * Set the parent relationship for the master record.
     */
    public void linkToMasterSupplier(Supplier masterSupplier, Supplier parentMasterSupplier,
                                     List<? extends Persistent> suppliers, int parentPropagateOption) throws PersistenceException {

        // An explicit parent master takes precedence and is propagated with option 4. Otherwise
        // the caller's option is applied against this master's own parent.
        if (parentMasterSupplier != null) {
            // use the parent link being passed
            propagateParentChanges(parentMasterSupplier, suppliers, 4);

        } else {
            propagateParentChanges(masterSupplier, suppliers, parentPropagateOption);
        }
        // Resetting the option here means the later propagateParentChanges inside
        // linkToMasterSupplier runs with -1, not with the caller's option.
        masterSupplier.setParentPropagateOption(-1);
        linkToMasterSupplier(masterSupplier, suppliers);

    }

    /**
     * Set the parent relationship on to all source records based on the parent option of the master record
     *
     * @param masterSupplier          the master supplier record
     * @param sourceSupplierRecords   list of source records to set the parent
     * @throws PersistenceException if a persistence error occurs
     */
    public void propagateParentChanges(Supplier masterSupplier, List<? extends Persistent> sourceSupplierRecords)
            throws PersistenceException {
        propagateParentChanges(masterSupplier, sourceSupplierRecords, masterSupplier.getParentPropagateOption());
    }

    /**
     * Set the parent relattionship on to all source records based on the parent option
     *
     * @param masterSupplier          the master supplier record
     * @param sourceSupplierRecords   list of objects to set the parent on
     * @param parentPropagateOption   3 clears the parent of all non-external source records, any other value
     *                                sets the matching parent source record of the master's parent
     * @throws PersistenceException if a persistence error occurs
     */
    public void propagateParentChanges(Supplier masterSupplier, List<? extends Persistent> sourceSupplierRecords, int parentPropagateOption)
            throws PersistenceException {

        // Option 3 clears the parent on every non-external source, whatever the master's parent
        // is.
        if (3 == parentPropagateOption) {

            for (Persistent p : sourceSupplierRecords) {

                Supplier sourceSupplier = (Supplier) p;
                DataSource dataSource = sourceSupplier.getDataSource();

                // Sources from external data sources keep their parent in every branch of this
                // method.
                if (dataSource != null && dataSource.isExternal())
                    continue;

                sourceSupplier.setParent(null);
                PersistenceService.getInstance().saveOrUpdate(sourceSupplier);
            }
        } else {

            // The master has no parent. Sources are changed only if the reset was made by hand;
            // otherwise they keep their current parents.
            if (masterSupplier.getParent() == null) {

                if (masterSupplier.isParentResetManuallyToNull()) {

                    for (Persistent p : sourceSupplierRecords) {

                        Supplier sourceSupplier = (Supplier) p;
                        DataSource dataSource = sourceSupplier.getDataSource();

                        if (dataSource != null && dataSource.isExternal())
                            continue;

                        // The master's parent is null here, so this clears each source's parent.
                        sourceSupplier.setParent(masterSupplier.getParent());
                        PersistenceService.getInstance().saveOrUpdate(sourceSupplier);
                    }
                }
                return;
            }

            Map<DataSource, Supplier> parentSourceRecordsByDataSource = masterSupplier.getParent().getPrimarySourceRecordMap();

            for (Persistent p : sourceSupplierRecords) {

                Supplier sourceSupplier = (Supplier) p;
                DataSource dataSource = sourceSupplier.getDataSource();

                if (dataSource != null && dataSource.isExternal())
                    continue;

                // Each source takes the primary source record of the master's parent from the same
                // data source. If the parent has no record for that data source, the lookup gives
                // null and the source's parent is cleared.
                Supplier parent = parentSourceRecordsByDataSource.get(sourceSupplier.getDataSource());
                sourceSupplier.setParent(parent);
                PersistenceService.getInstance().saveOrUpdate(sourceSupplier);
            }
        }
    }

    /**
     * Moves the legal and PO box addresses of a non-external source supplier into its additional addresses.
     *
     * @param source The source supplier you wish to transform with this procedure.
     */
    public void movePrimaryAddressesToAdditionalAddresses(Supplier source) {

        if (!source.isExternalSupplier()) {

            Address legalAddress = source.getLegalAddress();
            Address poBox = source.getPoboxAddress();

            if (legalAddress != null) {

                source.setLegalAddress(null);
                source.addAddresse(legalAddress);
            }

            if (poBox != null) {

                source.setPoboxAddress(null);
                source.addAddresse(poBox);
            }
        }
    }

    /**
     * Moves the primary phone and fax numbers of a non-external source supplier into its additional phone numbers.
     */
    public void movePrimaryPhonesToAdditionalPhones(Supplier source) {

        if (!source.isExternalSupplier()) {

            SupplierPhoneNumber primaryPhone = source.getPrimaryPhoneNumber();
            SupplierPhoneNumber primaryFax = source.getPrimaryFaxNumber();

            if (primaryFax != null) {

                source.setPrimaryFaxNumber(null);
                source.addPhoneNumber(primaryFax);
            }

            if (primaryPhone != null) {

                source.setPrimaryPhoneNumber(null);
                source.addPhoneNumber(primaryPhone);
            }
        }
    }

    /**
     * copy the address objects which are associated to source supplier and add them into the master supplier
     * If the source address is the same as the master supplier's legal or postbox address, link the master supplier's legal or postbox address
     * (of the same type) to the source supplier address, else clone the source address as an additional master address
     */
    public void copySourceAddressesToMasterAndAttachMasterReferenceToSourceAddress(Supplier sourceSupplier,
                                                                                   Supplier masterSupplier) throws CloneNotSupportedException, PersistenceException {

        ObjectQuery<Address> addressQuery = Address.select().where(Address.SUPPLIER.isEqualTo(sourceSupplier));

        // the source record is not the last updated source record of the master, so clone all of its addresses as additional master addresses
        if (!ObjectUtil.equals(masterSupplier.getLastUpdatedSourceRecord(), sourceSupplier)) {

            for (Address address : addressQuery.execute()) {
                cloneAddressToMaster(masterSupplier, address);
            }

        } else {


            Long legalAddressId = new Long(0);
            Long poboxAddressId = new Long(0);
            if (sourceSupplier.getLegalAddress() != null)
                legalAddressId = sourceSupplier.getLegalAddress().getId();
            if (sourceSupplier.getPoboxAddress() != null)
                poboxAddressId = sourceSupplier.getPoboxAddress().getId();

            // link the address objects of the same type(legal or po box address) only if the master address fields is same as source default address(legal or po box fields of same type)
            for (Address address : addressQuery.execute()) {
                if (address.getId().equals(legalAddressId) || address.getId().equals(poboxAddressId)) {
                    // this is a default source address object
                    if ((address.getId().equals(legalAddressId) && addressesEqual(address, masterSupplier.getLegalAddress()))
                            || (address.getId().equals(poboxAddressId) && addressesEqual(address, masterSupplier.getPoboxAddress()))) {

                        // The reference is chosen by the address type string, not by which id
                        // matched. An address of any type other than "legal" or "pobox" is saved
                        // without a reference.
                        if (address.getType().equals("legal")) {
                            address.setReferenceMasterRecord(masterSupplier.getLegalAddress());
                        } else if (address.getType().equals("pobox")) {
                            address.setReferenceMasterRecord(masterSupplier.getPoboxAddress());
                        }
                        PersistenceService.getInstance().saveOrUpdate(address);

                    } else {
                        // the source address differs from the master legal or postbox address,
                        // so clone the source address as new address for master
                        cloneAddressToMaster(masterSupplier, address);
                    }

                } else {
                    // this is not a default source address object, clone the existing source address to the new master
                    cloneAddressToMaster(masterSupplier, address);
                }
            }

        }

    }

    private void cloneAddressToMaster(Supplier masterSupplier, Address address) throws CloneNotSupportedException,
            PersistenceException {
        // The clone must be saved first so it has an identity before the source address refers to
        // it through setReferenceMasterRecord.
        Address additionalAddressToCreate = (Address) address.clone();
        additionalAddressToCreate.setSupplier(masterSupplier);
        PersistenceService.getInstance().saveOrUpdate(additionalAddressToCreate);
        // set reference master records for already saved address
        address.setReferenceMasterRecord(additionalAddressToCreate);
        PersistenceService.getInstance().saveOrUpdate(address);
        masterSupplier.addAddresse(additionalAddressToCreate);
    }

    /**
     * copy the phone number objects which are associated to source supplier and add them into the master supplier
     * If the source phone is the same as the master supplier's primary phone or primary fax, link the master supplier's primary phone or fax
     * (of the same type) to the source supplier phone, else clone the source phone as an additional master phone
     */
    public void copySourcePhoneNumbersToMasterAndAttachMasterReferenceToPhoneNumbers(Supplier sourceSupplier,
                                                                                     Supplier masterSupplier) throws CloneNotSupportedException, PersistenceException {

        ObjectQuery<SupplierPhoneNumber> phoneQuery = SupplierPhoneNumber.select().where(
                SupplierPhoneNumber.SUPPLIER.isEqualTo(sourceSupplier));

        // Mirrors the address rule. Only the master's last updated source record may map onto the
        // master's primary phone and fax.
        if (!ObjectUtil.equals(masterSupplier.getLastUpdatedSourceRecord(), sourceSupplier)) {

            for (SupplierPhoneNumber phoneNumber : phoneQuery.execute()) {
                clonePhoneNumberToMasterSupplier(masterSupplier, phoneNumber);
            }

        } else {
            Long primaryPhoneId = new Long(0);
            Long primaryFaxId = new Long(0);
            if (sourceSupplier.getPrimaryPhoneNumber() != null)
                primaryPhoneId = sourceSupplier.getPrimaryPhoneNumber().getId();
            if (sourceSupplier.getPrimaryFaxNumber() != null)
                primaryFaxId = sourceSupplier.getPrimaryFaxNumber().getId();

            for (SupplierPhoneNumber phoneNumber : phoneQuery.execute()) {

                if (phoneNumber.getId().equals(primaryPhoneId) || phoneNumber.getId().equals(primaryFaxId)) {
                    // this is a default source phone object

                    if ((phoneNumber.getId().equals(primaryPhoneId) && phoneNumbersEqual(phoneNumber, masterSupplier
                            .getPrimaryPhoneNumber()))
                            || (phoneNumber.getId().equals(primaryFaxId) && phoneNumbersEqual(phoneNumber, masterSupplier.getPrimaryFaxNumber()))) {
                        // The reference is picked by type string. Any type other than "main" or
                        // "fax" is saved with no reference set.
                        if (phoneNumber.getType().equals("main")) {
                            phoneNumber.setReferenceMasterRecord(masterSupplier.getPrimaryPhoneNumber());
                        } else if (phoneNumber.getType().equals("fax")) {
                            phoneNumber.setReferenceMasterRecord(masterSupplier.getPrimaryFaxNumber());
                        }

                        PersistenceService.getInstance().saveOrUpdate(phoneNumber);

                    } else {
                        // the source phone differs from the master primary phone or primary fax,
                        // so clone the source phone as the new phone for master
                        clonePhoneNumberToMasterSupplier(masterSupplier, phoneNumber);
                    }

                } else {
                    // this is not a default source phone object, clone the existing source phone to the new master
                    clonePhoneNumberToMasterSupplier(masterSupplier, phoneNumber);
                }

            }
        }

    }

    private void clonePhoneNumberToMasterSupplier(Supplier masterSupplier, SupplierPhoneNumber phoneNumber)
            throws CloneNotSupportedException, PersistenceException {
        // Saved before the source phone points at it, so the reference holds a persisted record.
        SupplierPhoneNumber additionalPhoneToCreate = (SupplierPhoneNumber) phoneNumber.clone();
        additionalPhoneToCreate.setSupplier(masterSupplier);
        PersistenceService.getInstance().saveOrUpdate(additionalPhoneToCreate);

        // set reference master records for already saved phone
        phoneNumber.setReferenceMasterRecord(additionalPhoneToCreate);
        PersistenceService.getInstance().saveOrUpdate(phoneNumber);
        masterSupplier.addPhoneNumber(additionalPhoneToCreate);
    }

    /**
     * add the addresses' of source supplier to master supplier
     *
     * @param masterSupplier
     * @param supplierToBeLinked
     * @throws PersistenceException
     */
    private void copySourceAddressesToMaster(Supplier masterSupplier, Supplier supplierToBeLinked)
            throws PersistenceException {

        try {
            // Iterates the source's in-memory address set, which by now also holds the former
            // legal and PO box addresses. Each one becomes a new master address.
            for (Address addtionalSourceAddress : supplierToBeLinked.getAddresses()) {
                cloneAddressToMaster(masterSupplier, addtionalSourceAddress);
                // The master is saved after every address, so each clone is added to the persisted
                // master inside the loop.
                PersistenceService.getInstance().saveOrUpdate(masterSupplier);
            }
        } catch (CloneNotSupportedException exception) {
            // A clone failure is rethrown as a PersistenceException, so callers handle one
            // exception type.
            throw new PersistenceException(exception);
        }
    }

    /**
     * Two nulls count as equal, and one null never does. Field values are compared one by one,
     * never ids. Example: the same street, city and type but different postal codes gives false.
     */
    private boolean addressesEqual(Address address1, Address address2) {

        return (address1 == null && address2 == null)
                || (address1 != null && address2 != null
                    && ObjectUtil.equals(address1.getCity(), address2.getCity())
                    && ObjectUtil.equals(address1.getCountry(), address2.getCountry())
                    && ObjectUtil.equals(address1.getPostalCode(), address2.getPostalCode())
                    && ObjectUtil.equals(address1.getState(), address2.getState())
                    && ObjectUtil.equals(address1.getStreet1(), address2.getStreet1())
                    && ObjectUtil.equals(address1.getStreet2(), address2.getStreet2())
                    && ObjectUtil.equals(address1.getType(), address2.getType()));
    }

    /**
     * Only number and type are compared, so "main" and "fax" with the same number are different.
     */
    private boolean phoneNumbersEqual(SupplierPhoneNumber phone1, SupplierPhoneNumber phone2) {

        return (phone1 == null && phone2 == null)
                || (phone1 != null && phone2 != null
                    && ObjectUtil.equals(phone1.getNumber(), phone2.getNumber())
                    && ObjectUtil.equals(phone1.getType(), phone2.getType()));
    }

    /**
     * add the phone numbers' of source supplier to master supplier
     *
     * @param masterSupplier
     * @param supplierToBeLinked
     * @throws PersistenceException
     */
    private void copySourcePhonesToMaster(Supplier masterSupplier, Supplier supplierToBeLinked)
            throws PersistenceException {

        try {
            // The source's phone set now includes the former primary phone and fax, so all of them
            // are cloned onto the master.
            for (SupplierPhoneNumber addtionalSourcePhones : supplierToBeLinked.getPhoneNumbers()) {
                clonePhoneNumberToMasterSupplier(masterSupplier, addtionalSourcePhones);
                PersistenceService.getInstance().saveOrUpdate(masterSupplier);
            }
        } catch (CloneNotSupportedException exception) {
            throw new PersistenceException(exception);
        }
    }


    private void updateAdditionaAddressForAllAttachedSources(Supplier masterSupplier) throws PersistenceException {

        PersistenceService ps = PersistenceService.getInstance();
        // Only data sources with subscription options take part. Suppliers in other data sources
        // get no additional addresses from the master.
        List<DataSource> dataSources = DataSource.getDataSourcesWithSubscriptionOptions(Supplier.DEFINITION, true);

        for (DataSource dataSource : dataSources) {
            ObjectQuery<Supplier> query = Supplier.DEFINITION.select().where(Supplier.VSM_ID.isEqualTo(masterSupplier.getVsmId()))
                    .and(Supplier.DATA_SOURCE.isEqualTo(dataSource));
            List<Supplier> attachedSuppliers = query.execute();

            for (Supplier attachedSupplier : attachedSuppliers) {
                // Collects the master addresses this attached supplier already mirrors, so running
                // again does not create duplicates.
                Set<Address> attachedSupplierAddresses = attachedSupplier.getAddresses();
                Set<Long> attachedSupplierAddressIdSet = new HashSet<Long>();
                for (Address address : attachedSupplierAddresses) {
                    if (address.getReferenceMasterRecord() != null) {
                        attachedSupplierAddressIdSet.add(address.getReferenceMasterRecord().getId());
                    }
                }

                ObjectQuery<Address> addressQuery = Address.select().where(Address.SUPPLIER.isEqualTo(masterSupplier));
                Long legalAddressId = new Long(0);
                Long poboxAddressId = new Long(0);
                if (masterSupplier.getLegalAddress() != null)
                    legalAddressId = masterSupplier.getLegalAddress().getId();
                if (masterSupplier.getPoboxAddress() != null)
                    poboxAddressId = masterSupplier.getPoboxAddress().getId();
                try {
                    for (Address masterSupplierAddress : addressQuery.execute()) {

                        // This master address is already mirrored on the supplier.
                        if (attachedSupplierAddressIdSet.contains(masterSupplierAddress.getId()))
                            continue;

                        // The master's legal and PO box addresses are never copied as additional
                        // addresses.
                        if (masterSupplierAddress.getId().equals(legalAddressId)
                                || masterSupplierAddress.getId().equals(poboxAddressId))
                            continue;

                        // The copy points back at its master address, which is what the id set
                        // above relies on next time.
                        Address additionalAddressToCreate = (Address) masterSupplierAddress.clone();

                        additionalAddressToCreate.setSupplier(attachedSupplier);
                        additionalAddressToCreate.setReferenceMasterRecord(masterSupplierAddress);
                        ps.saveOrUpdate(additionalAddressToCreate);
                        attachedSupplier.addAddresse(additionalAddressToCreate);
                        ps.saveOrUpdate(attachedSupplier);
                    }
                } catch (CloneNotSupportedException exception) {
                    throw new PersistenceException(exception);
                }
            }

            // One commit per data source, so an exception in a later data source leaves earlier
            // ones committed.
            ps.commit();

        }
    }

    private void updateAdditionaPhonesForAllAttachedSources(Supplier masterSupplier) throws PersistenceException {

        PersistenceService ps = PersistenceService.getInstance();
        // Same scope and rules as the address propagation above, applied to phone numbers.
        List<DataSource> dataSources = DataSource.getDataSourcesWithSubscriptionOptions(Supplier.DEFINITION, true);

        for (DataSource dataSource : dataSources) {
            ObjectQuery<Supplier> query = Supplier.DEFINITION.select().where(Supplier.VSM_ID.isEqualTo(masterSupplier.getVsmId()))
                    .and(Supplier.DATA_SOURCE.isEqualTo(dataSource));
            List<Supplier> attachedSuppliers = query.execute();

            for (Supplier attachedSupplier : attachedSuppliers) {
                Set<SupplierPhoneNumber> attachedSupplierPhones = attachedSupplier.getPhoneNumbers();
                Set<Long> attachedSupplierPhoneIdSet = new HashSet<Long>();
                for (SupplierPhoneNumber phone : attachedSupplierPhones) {
                    if (phone.getReferenceMasterRecord() != null) {
                        attachedSupplierPhoneIdSet.add(phone.getReferenceMasterRecord().getId());
                    }
                }

                ObjectQuery<SupplierPhoneNumber> phoneQuery = SupplierPhoneNumber.select().where(
                        SupplierPhoneNumber.SUPPLIER.isEqualTo(masterSupplier));
                Long primaryPhoneId = new Long(0);
                Long primaryFaxId = new Long(0);
                if (masterSupplier.getPrimaryPhoneNumber() != null)
                    primaryPhoneId = masterSupplier.getPrimaryPhoneNumber().getId();
                if (masterSupplier.getPrimaryFaxNumber() != null)
                    primaryFaxId = masterSupplier.getPrimaryFaxNumber().getId();
                try {
                    for (SupplierPhoneNumber masterSupplierPhone : phoneQuery.execute()) {

                        // This phone is already mirrored on the attached supplier.
                        if (attachedSupplierPhoneIdSet.contains(masterSupplierPhone.getId()))
                            continue;

                        // The master's primary phone and fax are never copied as additional
                        // phones.
                        if (masterSupplierPhone.getId().equals(primaryPhoneId)
                                || masterSupplierPhone.getId().equals(primaryFaxId))
                            continue;

                        SupplierPhoneNumber additionalPhoneToCreate = (SupplierPhoneNumber) masterSupplierPhone.clone();

                        additionalPhoneToCreate.setSupplier(attachedSupplier);
                        additionalPhoneToCreate.setReferenceMasterRecord(masterSupplierPhone);
                        ps.saveOrUpdate(additionalPhoneToCreate);
                        attachedSupplier.addPhoneNumber(additionalPhoneToCreate);
                        ps.saveOrUpdate(attachedSupplier);
                    }
                } catch (CloneNotSupportedException exception) {
                    throw new PersistenceException(exception);
                }
            }

            // Commits once per data source.
            ps.commit();

        }
    }


    /**
     * Moves the contacts of the source supplier to the master supplier and sets the master's primary contact on the
     * source supplier where it belongs to it.
     *
     * @param peristenceService
     * @param masterSupplier
     * @param sourceSupplier
     * @throws PersistenceException
     */
    private void linkSupplierContacts(PersistenceService peristenceService, Supplier masterSupplier, Supplier sourceSupplier)
            throws PersistenceException {

        // Contacts are re-pointed from the source supplier to the master. The source keeps none of
        // them after linking.
        ObjectQuery<ApplicationUser> query = com.jalvolio.model.mdm.ApplicationUser.select()
                .where(com.jalvolio.model.mdm.ApplicationUser.SUPPLIER.isEqualTo(sourceSupplier));
        ObjectList<ApplicationUser> contacts = query.execute();
        for (ApplicationUser contact : contacts) {
            ((com.jalvolio.model.mdm.ApplicationUser) contact).setSupplier(masterSupplier);
            peristenceService.saveOrUpdate(contact);
        }
        // The flush makes the moved contacts visible to the query in updateMasterSupplierContacts,
        // which selects contacts by supplier.
        peristenceService.flush();

        // update the contacts of the master record.
        updateMasterSupplierContacts(masterSupplier);

        // The source takes the master's primary contact only if it fits. A master with no primary
        // contact clears the source's primary contact.
        checkAndSetPrimaryContact(sourceSupplier, masterSupplier.getPrimaryContact());
    }

    /**
     * Sets the contact as primary contact of the target supplier if its suite application for the target's data source
     * belongs to the target supplier; clears the primary contact if no contact is given.
     *
     * @param targetSupplier
     * @param contact
     */
    public void checkAndSetPrimaryContact(Supplier targetSupplier, com.jalvolio.model.mdm.ApplicationUser contact) {
        // A null contact always clears the target's primary contact.
        if (contact == null) {
            targetSupplier.setPrimaryContact(null);
            return;
        }
        if (targetSupplier.getDataSource() != null) {
            if (targetSupplier.getDataSource() != null) {
                // The suite application is looked up by the target's data source name. It must
                // belong to this target; otherwise the primary contact is left unchanged.
                SuiteApplication suiteApp = contact.getSuiteApplication(targetSupplier.getDataSource().getName());
                if (suiteApp != null && targetSupplier.equals(suiteApp.getSupplier())) {
                    targetSupplier.setPrimaryContact(contact);
                }
            }
        }
    }

    /**
     * Disassociates a list of source record in a master record.
     *
     * @param masterSupplier the master supplier from which the source record needs to be removed
     * @param suppliers      the source records to be removed.
     * @throws PersistenceException if a persistence exception occurs.
     */
    public void unlinkSupplierFromMaster(Supplier masterSupplier, List<Persistent> suppliers) throws PersistenceException {

        PersistenceService peristenceService = PersistenceService.getInstance();
        Map<DataSource, Supplier> primarySourceRecordMap = masterSupplier.getPrimarySourceRecordMap();

        List<Supplier> processedSuppliers = new ArrayList<Supplier>();
        List<Supplier> masterSourceRecords = null;

        for (int index = 0; index < suppliers.size(); index++) {
            Supplier sourceSupplier = (Supplier) suppliers.get(index);
            // Handles removing the current primary of a data source. Another linked source from
            // that data source, if any, is promoted.
            Supplier primarySource = primarySourceRecordMap.get(sourceSupplier.getDataSource());
            // the removed record is the primary source of its data source, promote another remaining source record
            if (primarySource != null && sourceSupplier.equals(primarySource)) {

                if (masterSourceRecords == null) {

                    masterSourceRecords = getMasterSourceRecordsOrderByCreationDate(masterSupplier);
                }

                // The first remaining source with the same data source is promoted. Sources being
                // removed in this same call are skipped, so none of them can be promoted.
                for (Supplier nextPrimarySource : masterSupplier.getSourceRecords()) {

                    if (suppliers.contains(nextPrimarySource))
                        continue;

                    if (nextPrimarySource.getDataSource() != null
                            && nextPrimarySource.getDataSource().equals(sourceSupplier.getDataSource())) {
                        nextPrimarySource.setPrimarySource(true);
                        // A promoted primary may take the master's company name, depending on the
                        // gateway property.
                        propagateCompnayName(masterSupplier, nextPrimarySource);
                        peristenceService.saveOrUpdate(nextPrimarySource);
                        // The promoted record is added so it is also sent to the integration
                        // adapter after commit.
                        processedSuppliers.add(nextPrimarySource);
                        primarySourceRecordMap.put(sourceSupplier.getDataSource(), primarySource);
                        break;
                    }
                }
            }

            // Every removed source loses primary status and all master links, whether or not a
            // replacement was found.
            sourceSupplier.setPrimarySource(false);
            sourceSupplier.setMasterRecord(null);
            sourceSupplier.setVsmId(null);
            sourceSupplier.setMasterCompanyName(null);
            sourceSupplier.setRecordState(0);
            sourceSupplier.setLinkingStatus("Unmastered");

            ObjectQuery<SuiteApplication> rls = null;
            rls = SuiteApplication.DEFINITION.select().and(SuiteApplication.supplier().id().isEqualTo(sourceSupplier.getId()));
            ObjectList<SuiteApplication> suiteApplications = rls.execute();
            // Suite applications tied to the unlinked source are detached from it.
            for (SuiteApplication suiteApplication : suiteApplications) {
                suiteApplication.setSupplier(null);
                peristenceService.saveOrUpdate(suiteApplication);
            }

            // References from the source's addresses and phones to master copies are cleared. The
            // master's cloned copies stay in place.
            for (Address address : sourceSupplier.getAddresses()) {
                address.setReferenceMasterRecord(null);
                peristenceService.saveOrUpdate(address);
            }

            for (SupplierPhoneNumber phone : sourceSupplier.getPhoneNumbers()) {
                phone.setReferenceMasterRecord(null);
                peristenceService.saveOrUpdate(phone);
            }

            peristenceService.saveOrUpdate(sourceSupplier);

            processedSuppliers.add(sourceSupplier);
        }

        // One commit for the whole batch, before any integration call.
        peristenceService.commit();

        for (Supplier sourceSupplier : processedSuppliers) {
            // call integration adapter.
            DataSourceProcessorManager.getInstance().processSupplier(sourceSupplier, false, false);
        }
    }

    /**
     * @param masterSupplier
     * @return the source records of the master supplier ordered by creation date
     */
    private List<Supplier> getMasterSourceRecordsOrderByCreationDate(Supplier masterSupplier) {

        ObjectQuery<Supplier> query = Supplier.select().where(Supplier.MASTER_RECORD.isEqualTo(masterSupplier)).orderBy(
                Supplier.CREATION_DATE);
        return query.execute();
    }

    /**
     * Activates a supplier
     *
     * @param supplier the supplier to activate.
     * @throws RMException if an error occurs.
     */
    public void activate(Supplier supplier) throws RMException {
        // Master and source changes, and any changes to children, are committed together before
        // queueing.
        List<Supplier> activatedSuppliers = activateOrDiscontinue(supplier, true);

        PersistenceService.getInstance().commit();
        for (Supplier s : activatedSuppliers) {
            // call integration adapter.
            DataSourceProcessorManager.getInstance().writToQueue(s);
        }

    }

    /**
     * Activates a list of suppliers
     *
     * @param suppliers the suppliers to activate.
     * @throws RMException if an error occurs.
     */
    public void activate(List<Persistent> suppliers) throws RMException {

        List<Supplier> activatedSuppliers = new ArrayList<Supplier>();

        // All suppliers are changed first and committed once. Nothing is queued if any
        // activateOrDiscontinue call throws.
        for (Persistent p : suppliers) {
            List<Supplier> activeSuppliers = activateOrDiscontinue((Supplier) p, true);
            activatedSuppliers.addAll(activeSuppliers);
        }

        PersistenceService.getInstance().commit();
        for (Supplier s : activatedSuppliers) {
            // call integration adapter.
            DataSourceProcessorManager.getInstance().writToQueue(s);
        }
    }

    /**
     * Discontinues a supplier
     *
     * @param supplier the supplier to discontinue.
     * @throws RMException if an error occurs.
     */
    public void discontinue(Supplier supplier) throws RMException {
        List<Supplier> discontinuedSuppliers = activateOrDiscontinue(supplier, false);

        PersistenceService.getInstance().commit();
        for (Supplier s : discontinuedSuppliers) {
            // call integration adapter.
            DataSourceProcessorManager.getInstance().writToQueue(s);
        }

    }

    /**
     * Discontinues a list of suppliers
     *
     * @param suppliers the suppliers to discontinue.
     * @throws RMException if an error occurs.
     */
    public void discontinue(List<Persistent> suppliers) throws RMException {

        List<Supplier> discontinuedSuppliers = new ArrayList<Supplier>();

        for (Persistent p : suppliers) {
            List<Supplier> discontinueSuppliers = activateOrDiscontinue((Supplier) p, false);
            discontinuedSuppliers.addAll(discontinueSuppliers);
        }

        PersistenceService.getInstance().commit();
        for (Supplier s : discontinuedSuppliers) {
            // call integration adapter.
            DataSourceProcessorManager.getInstance().writToQueue(s);
        }
    }

    /**
     * Approve/Disapprove a supplier
     *
     * @param supplier
     * @param approve
     * @throws RMException
     */
    public void approve(Supplier supplier, Boolean approve) throws RMException {
        supplier.setApproved(approve);
        // The supplier is committed before processing, so the processor sees the new approval
        // flag.
        supplier.commit();
        DataSourceProcessorManager.getInstance().process(supplier);
    }

    /**
     * marks the selected supplier records as duplicates of the target.
     *
     * @param markedForDuplicates
     * @param target
     * @throws RMException
     */
    public void mergeSuppliers(Set<Supplier> markedForDuplicates, Supplier target) throws RMException {

        for (Object value : markedForDuplicates) {
            Supplier duplicteSupplier = (Supplier) value;
            duplicteSupplier.setStatus("Duplicate");
            // A merged VSM id is recorded only when both records are masters. For other pairs only
            // the status and the duplicate link are set.
            if (target.isMaster() && duplicteSupplier.isMaster()) {
                duplicteSupplier.setMergedVsmId(target.getVsmId());
            }
            target.addDuplicate(duplicteSupplier);
        }
        // The target's primary phone, fax and addresses are moved onto the target before the
        // commit, so they are saved with it.
        setMergedTargetSupplierRelatedPrimaryObjects(target);
        target.commit();
        DataSourceProcessorManager.getInstance().process(target);
        // The target is processed first, then each duplicate.
        for (Supplier duplicateSupplier : markedForDuplicates) {
            DataSourceProcessorManager.getInstance().process(duplicateSupplier);
        }
    }

    /**
     * Any primary object still owned by another supplier, for example one taken over from a
     * duplicate, is moved to the target and given the matching primary type.
     */
    private void setMergedTargetSupplierRelatedPrimaryObjects(Supplier target) throws RMException {

        SupplierPhoneNumber primaryPhoneNumber = target.getPrimaryPhoneNumber();
        if (primaryPhoneNumber != null) {
            if (!target.equals(primaryPhoneNumber.getSupplier())) {
                primaryPhoneNumber.setSupplier(target);
                primaryPhoneNumber.setType("main");
            }
            PersistenceService.getInstance().saveOrUpdate(primaryPhoneNumber);
        }

        SupplierPhoneNumber primaryFaxNumber = target.getPrimaryFaxNumber();

        if (primaryFaxNumber != null) {
            if (!target.equals(primaryFaxNumber.getSupplier())) {
                primaryFaxNumber.setSupplier(target);
                primaryFaxNumber.setType("fax");
            }
            PersistenceService.getInstance().saveOrUpdate(primaryFaxNumber);
        }

        Address legalAddress = target.getLegalAddress();
        if (legalAddress != null) {
            if (!target.equals(legalAddress.getSupplier())) {
                legalAddress.setSupplier(target);
                legalAddress.setType("legal");
            }
            PersistenceService.getInstance().saveOrUpdate(legalAddress);
        }

        Address poBoxAddress = target.getPoboxAddress();
        if (poBoxAddress != null) {
            if (!target.equals(poBoxAddress.getSupplier())) {
                poBoxAddress.setSupplier(target);
                poBoxAddress.setType("pobox");
            }
            PersistenceService.getInstance().saveOrUpdate(poBoxAddress);
        }

    }

    /**
     * Unmarks a supplier as not duplicate
     *
     * @param supplier the supplier to unmark as duplicate.
     * @throws RMException if an error occurs.
     */
    public void unmarkDuplicate(Supplier supplier) throws RMException {
        List<Supplier> unmarkedDuplicateSuppliers = clearDuplicateOf(supplier);
        PersistenceService.getInstance().commit();
        for (Supplier s : unmarkedDuplicateSuppliers) {
            // call integration adapter.
            DataSourceProcessorManager.getInstance().writToQueue(s);
        }

    }

    /**
     * Unmarks a list of suppliers as not duplicate.
     *
     * @param suppliers the list of suppliers to unmark as not duplicate.
     * @throws RMException if an error occurs.
     */
    public void unmarkDuplicate(List<Persistent> suppliers) throws RMException {

        List<Supplier> unmarkedDuplicateSuppliers = new ArrayList<Supplier>();

        for (Persistent p : suppliers) {
            List<Supplier> discontinueSuppliers = clearDuplicateOf((Supplier) p);
            unmarkedDuplicateSuppliers.addAll(discontinueSuppliers);
        }

        PersistenceService.getInstance().commit();
        for (Supplier s : unmarkedDuplicateSuppliers) {
            // call integration adapter.
            DataSourceProcessorManager.getInstance().writToQueue(s);
        }
    }

    protected List<Supplier> clearDuplicateOf(Supplier supplier) throws RMException {

        List<Supplier> processedSuppliers = new ArrayList<Supplier>();
        PersistenceService ps = PersistenceService.getInstance();

        // For a master, every source record is reactivated and its merged ids are cleared as well.
        if (supplier.isMaster()) {

            for (Supplier sourceSupplier : supplier.getSourceRecords()) {

                sourceSupplier.setActive(true);
                sourceSupplier.setMergedVsmId(null);
                sourceSupplier.setUltimateMergedVsmId(null);
                supplier.setStatus("Active");
                ps.saveOrUpdate(sourceSupplier);
                processedSuppliers.add(sourceSupplier);
            }

            supplier.setActive(true);
            supplier.setDuplicateOf(null);
            supplier.setMergedVsmId(null);
            supplier.setStatus("Active");
            ps.saveOrUpdate(supplier);
            processedSuppliers.add(supplier);

        } else {

            supplier.setActive(true);
            supplier.setDuplicateOf(null);
            supplier.setStatus("Active");
            ps.saveOrUpdate(supplier);
            processedSuppliers.add(supplier);
        }

        return processedSuppliers;
    }

    /**
     * Returns every supplier changed: sources, children whose parent was cleared, and the supplier
     * itself. Callers commit and queue this list.
     */
    protected List<Supplier> activateOrDiscontinue(Supplier supplier, boolean activate) throws RMException {

        List<Supplier> processedSuppliers = new ArrayList<Supplier>();
        PersistenceService psInstance = PersistenceService.getInstance();

        if (supplier.isMaster()) {

            for (Supplier sourceSupplier : supplier.getSourceRecords()) {

                sourceSupplier.setActive(activate);

                // Activation drops a link to an inactive parent. Discontinuation cuts active
                // children loose from this supplier.
                convertToTopLevel(psInstance, sourceSupplier, activate, processedSuppliers);

                activateContactsAndUsers(sourceSupplier, activate);
                psInstance.saveOrUpdate(sourceSupplier);
                processedSuppliers.add(sourceSupplier);
            }

            // When a master is activated, its parent is dropped if that parent is inactive.
            if (activate) {

                if (supplier.getParent() != null) {

                    if (!supplier.getParent().isActive()) {
                        supplier.setParent(null);
                    }
                }
            } else {
                // get all suppliers that are having parent relationship with the current supplier
                Set<Supplier> children = supplier.getChildren();
                // When a master is discontinued, each active child is detached. For master
                // children, their active source records are detached as well.
                for (Supplier childSupplier : children) {
                    if (childSupplier.isMaster()) {
                        // make all source records as parent as none for cascade disassociation
                        for (Supplier sourceSupplier : childSupplier.getSourceRecords()) {
                            if (sourceSupplier.isActive()) {
                                sourceSupplier.setParent(null);
                                psInstance.saveOrUpdate(sourceSupplier);
                                processedSuppliers.add(sourceSupplier);
                            }
                        }
                    }

                    if (childSupplier.isActive()) {
                        childSupplier.setParent(null);
                        psInstance.saveOrUpdate(childSupplier);
                        processedSuppliers.add(childSupplier);
                    }
                }
            }

        } else {

            convertToTopLevel(psInstance, supplier, activate, processedSuppliers);
        }

        supplier.setActive(activate);
        // Contacts of the supplier itself are handled only on discontinue. Activation never
        // reactivates them here.
        if (!activate) { // discontinue contacts and suite applications
            activateContactsAndUsers(supplier, activate);
        }
        psInstance.saveOrUpdate(supplier);
        processedSuppliers.add(supplier);

        return processedSuppliers;
    }

    /**
     * The name is kept as is. Activate: a parent link is cleared when the parent is inactive.
     * Discontinue: active children lose this supplier as parent.
     */
    private void convertToTopLevel(PersistenceService psInstance, Supplier supplier, boolean activate,
                                   List<Supplier> processedSuppliers) throws PersistenceException {
        if (activate) {

            if (supplier.getParent() != null) {

                if (!supplier.getParent().isActive()) {
                    supplier.setParent(null);
                }
            }
        } else {
            for (Supplier childSupplier : supplier.getChildren()) {

                if (childSupplier.isActive()) {
                    childSupplier.setParent(null);
                    psInstance.saveOrUpdate(childSupplier);
                    processedSuppliers.add(childSupplier);
                }
            }
        }
    }

    /**
     * Refreshes the master supplier and updates the suite applications of its external contacts and users.
     */
    public void updateMasterSupplierContacts(Supplier masterSupplier) throws PersistenceException {

        // The master is reloaded first, so the saved-or-not check and the contact query see stored
        // state.
        masterSupplier.refresh();
        if (masterSupplier.isSaved()) {

            // Only external contacts and external users get their suite applications refreshed.
            Expression isExternal = com.jalvolio.model.mdm.ApplicationUser.TYPE.isEqualTo(
                    com.jalvolio.model.mdm.ApplicationUser.UserType.External_Contact.name());
            isExternal = isExternal.or(com.jalvolio.model.mdm.ApplicationUser.TYPE.isEqualTo(
                    com.jalvolio.model.mdm.ApplicationUser.UserType.External_User.name()));
            ObjectQuery<ApplicationUser> contactsQuery = com.jalvolio.model.mdm.ApplicationUser.select().where(
                    com.jalvolio.model.mdm.ApplicationUser.SUPPLIER.isEqualTo(masterSupplier).and(isExternal));

            ObjectList<ApplicationUser> masterContacts = contactsQuery.execute();
            if (!masterContacts.isEmpty()) {
                for (ApplicationUser contact : masterContacts) {
                    ((com.jalvolio.model.mdm.ApplicationUser) contact).addOrUpdateSuiteApplications();
                }
            }

            // unsaved master supplier, use the contacts assigned to it
        } else if (!masterSupplier.getContactsOrUsers().isEmpty()) {

            for (Iterator iterator = masterSupplier.getContactsOrUsers().iterator(); iterator.hasNext(); ) {
                com.jalvolio.model.mdm.ApplicationUser contact = (com.jalvolio.model.mdm.ApplicationUser) iterator.next();
                contact.addOrUpdateSuiteApplications();
            }
        }
    }

    /**
     * Activates or suspends the contacts and users of a supplier
     *
     * @param supplier
     * @param activate
     */
    public void activateContactsAndUsers(Supplier supplier, boolean activate) throws RMException {

        PersistenceService ps = PersistenceService.getInstance();

        if (supplier.isSaved()) {

            // only for master records or source records that are not part of a master record
            if (supplier.isMaster() || supplier.getVsmId() == null) {

                com.jalvolio.model.mdm.ApplicationUser contact = supplier.getPrimaryContact();
                if (contact != null) {

                    if (activate) {
                        contact.activate();
                    } else {
                        contact.suspend();
                    }
                    ps.saveOrUpdate(contact);

                    if (!activate) {
                        contact.createTrackingForDiscontinuedSupplierUserOrContact();
                    }
                }

                ObjectList<ApplicationUser> users = com.jalvolio.model.mdm.ApplicationUser.select().where(
                        com.jalvolio.model.mdm.ApplicationUser.SUPPLIER.isEqualTo(supplier)).execute();

                for (int i = 0; i < users.size(); i++) {

                    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) users.get(i);
                    // The primary contact was already handled above, so it is skipped here to
                    // avoid acting on it twice.
                    if (user.equals(contact)) {
                        continue;
                    }

                    if (activate) {
                        user.activate();
                    } else {
                        user.suspend();
                    }
                    ps.saveOrUpdate(user);

                    if (!activate) {
                        user.createTrackingForDiscontinuedSupplierUserOrContact();
                    }
                }
            }

            // disable the suite applications of internal suppliers whether or not they are attached to a master
            if (supplier.isFromInternalApp() && !activate) {
                ObjectQuery<SuiteApplication> query = SuiteApplication.select().where(
                        SuiteApplication.SUPPLIER.isEqualTo(supplier));
                ObjectList<SuiteApplication> suiteApps = query.execute();
                for (SuiteApplication suiteApp : suiteApps) {
                    suiteApp.setEnabled(activate);
                    ps.saveOrUpdate(suiteApp);
                }
            }
        } else {

            // unsaved supplier, use the contacts assigned to it
            if (!supplier.getContactsOrUsers().isEmpty() && supplier.getVsmId() == null) {

                for (Iterator iterator = supplier.getContactsOrUsers().iterator(); iterator.hasNext(); ) {

                    com.jalvolio.model.mdm.ApplicationUser user = (com.jalvolio.model.mdm.ApplicationUser) iterator.next();

                    if (activate) {
                        user.activate();
                    } else {
                        user.suspend();
                    }

                    ps.saveOrUpdate(user);

                    if (!activate) {
                        user.createTrackingForDiscontinuedSupplierUserOrContact();
                    }
                }
            }
        }
    }

    /**
     * Clone the Supplier record to target Data Source
     */
    @SuppressWarnings({"unchecked"})
    public Supplier cloneDataSourceSupplier(Supplier supplier, DataSource targetDataSource) throws Exception {

        PersistenceService ps = PersistenceService.getInstance();
        InternalDataSourceSupplierProcessor dsProcessor = new InternalDataSourceSupplierProcessor();
        // no need to track the history with this data source
        dsProcessor.setEnableFieldTracking(false);
        dsProcessor.setClonePrimaryContact(true);

        Supplier dataSourceSupplier = dsProcessor.create(supplier, targetDataSource);

        com.jalvolio.model.mdm.ApplicationUser primaryContact = dataSourceSupplier.getPrimaryContact();
        String primaryContactUuid = null;

        // The primary contact is found by UUID, compared case-insensitively, because the contacts
        // below are clones of the original supplier's contacts.
        if (primaryContact != null) {
            primaryContactUuid = primaryContact.getUuId();
        }
        ObjectQuery<ApplicationUser> contactsQuery = com.jalvolio.model.mdm.ApplicationUser.select().where(
                com.jalvolio.model.mdm.ApplicationUser.SUPPLIER.isEqualTo(supplier));
        ObjectList<ApplicationUser> dsContacts = contactsQuery.execute();

        if (!dsContacts.isEmpty()) {
            for (ApplicationUser contact : dsContacts) {
                com.jalvolio.model.mdm.ApplicationUser sourceContact = (com.jalvolio.model.mdm.ApplicationUser) contact;

                boolean isPrimary = false;
                if (primaryContactUuid != null && primaryContactUuid.equalsIgnoreCase(sourceContact.getUuId())) {
                    isPrimary = true;
                }

                com.jalvolio.model.mdm.ApplicationUser appContact = (com.jalvolio.model.mdm.ApplicationUser) sourceContact.clone();
                appContact.setSupplier(dataSourceSupplier);
                // UUID and username are cleared, and all applications removed, so the clone does
                // not share identity or access with the original contact.
                appContact.setUuId(null);
                appContact.setUsername(null);
                appContact.removeAllApplications();
                dataSourceSupplier.convertToSupplierContact(appContact);

                if (isPrimary) {
                    dataSourceSupplier.setPrimaryContact(appContact);
                }
                ps.saveOrUpdate(appContact);
            }
        }

        // The clone starts with no last updated source record. A SupplierQualification row ties
        // the original to its clone.
        dataSourceSupplier.setLastUpdatedSourceRecord(null);
        SupplierQualification supplierQualification = SupplierQualification.DEFINITION.newInstance();
        supplierQualification.setSupplier(supplier);
        supplierQualification.setQualifySupplier(dataSourceSupplier);
        ps.saveOrUpdate(supplierQualification);

        ps.saveOrUpdate(dataSourceSupplier);
        // The commit comes before the queue write, so the queued record already exists.
        ps.commit();
        dsProcessor.writeToQueue(dataSourceSupplier);

        return dataSourceSupplier;
    }

    /**
     * Writes the active, unmastered supplier records of the data source into the data source data processing queue,
     * skipping records that are already waiting or in progress there.
     */
    public void writeUnprocessedDataToDataSourceProcessDataQueue(DataSource ds) throws RMException {

        // parents are queued before their children through the hierarchical query
        String insertSql = new StringBuilder().append("INSERT INTO DS_DATA_PROC_QUEUE ").append(
                "(DS_DATA_PROC_ID,BUSINESS_OBJECT,BUSINESS_OBJECT_ID,DS_SOURCE_ID,RETRY_ATTEMPTS,STATUS,CREATION_DATE,OWNER_AID) ").append("( SELECT ").append(
                "DS_DATA_PROC_QUEUE_SEQ.nextVal,'").append(Supplier.DEFINITION.getClassName()).append("',supplier_id,data_source_id,0,").append("'").append(
                "WAIT").append("',sysdate, owner_aid ").append(" FROM supplier s WHERE NOT EXISTS ( ").append(
                "SELECT business_object_id from ds_data_proc_queue q ").append(" WHERE q.status IN ('").append("WAIT").append("','").append(
                "INPROGRESS").append("')").append(" AND q.business_object_id = s.supplier_id AND q.business_object = '").append(
                Supplier.DEFINITION.getClassName()).append("') ").append(" AND data_source_id = ").append(ds.getId()).append(
                " AND record_state = 0 AND vsm_id IS NULL ").append(
                " START WITH parent_supplier_id IS NULL CONNECT BY PRIOR supplier_id = parent_supplier_id ) ").toString();


        // Runs as one INSERT ... SELECT, so the queue rows are built in a single statement. The
        // data source id comes from ds.getId() and is joined into the SQL text.
        JDBCUtil.executeUpdate(insertSql);
    }

    /**
     * Method that does the supplier search based on the trusted attributes of the data source
     */
    public Supplier getSupplier(Supplier dsSupplier, DataSource dataSource, String trustedAttributeCondition)
            throws ValidationException {
        Collection<Attribute> conditionTrustedAttributes = null;
        conditionTrustedAttributes = new ArrayList<Attribute>();
        // The condition is a comma-separated list of attribute names. Each becomes an AND term on
        // the query.
        for (String attributeName : trustedAttributeCondition.split(",")) {
            Attribute attribute = Supplier.DEFINITION.getAttribute(attributeName);
            conditionTrustedAttributes.add(attribute);
        }

        ObjectQuery query = Supplier.DEFINITION.select();

        for (Attribute attribute : conditionTrustedAttributes) {
            Object value = dsSupplier.getValue(attribute);
            // A null value matches only rows where that attribute is null. A collection value
            // matches any of its elements.
            if (value == null) {
                query = query.where(attribute.isNull());
            } else if (value instanceof Collection) {
                query = query.where(attribute.isContainedIn(new ArrayList((Collection) value)));
            } else {
                query = query.where(attribute.isEqualTo(value));
            }
        }
        query = query.where(Supplier.DATA_SOURCE.isEqualTo(dataSource));
        ObjectList<Supplier> result = query.execute();
        // Exactly one match is returned. More than one throws a ValidationException, and none
        // returns null.
        if (result.size() == 1) {
            return result.get(0);
        } else if (result.size() > 0) {
            throw new ValidationException(MessageVSM.FOUND_MORE_THAN_ONE_SUPPLIER_FOUND_WITH_TRUSTED_ATTRIBUTE_ERROR.args(
                    new Object[]{Supplier.DEFINITION.getName()}));
        }
        return null;
    }

    /**
     * Qualifies the supplier, applies the master rules and clones it to the SLM data source when no master or duplicate
     * was found
     */
    public void qualifySupplier(Supplier supplier) throws Exception {
        supplier.setStatus("Qualify");
        supplier.setRecordState(0);
        // The status change is committed before the rules run, so the rule processor sees the
        // qualified state.
        supplier.commit();
        Supplier masterOrDuplicateSupplier = null;
        if (supplier.getDataSource().hasActiveRules()) {
            masterOrDuplicateSupplier = SupplierMasterRuleProcessor.getInstance().applyRules(supplier);
        }
        // With no active rules, or when the rules find no master or duplicate, the supplier is
        // cloned into the "SLM" data source.
        if (masterOrDuplicateSupplier == null) {
            SupplierManager.getInstance().cloneDataSourceSupplier(supplier, DataSource.findByName("SLM"));
        }
    }

    /**
     * Discover a supplier and set the supplier data source to the discovery provider passed and process the discovered
     * supplier
     */
    public Supplier discoverSupplierForEnrichment(Supplier supplier, String discoveryProvider) throws DiscoveryException,
            ValidationException {

        List<String> enabledDiscoveryProviderDataSources = DataSource.getEnabledDiscoveryProviderDataSources();
        DataSource ds = DataSource.findByName(discoveryProvider);
        String dsTrustedAttributes = ds.getTrustedAttributes(Supplier.DEFINITION);

        Supplier trustedSupplier = SupplierManager.getInstance().getSupplier(supplier, ds, dsTrustedAttributes);
        if (trustedSupplier == null && enabledDiscoveryProviderDataSources.contains(discoveryProvider)) {
            trustedSupplier = Supplier.DEFINITION.newInstance();

            // The trusted attribute string is split on commas here, as in getSupplier.
            for (String attributeName : dsTrustedAttributes.split(",")) {
                Attribute att = Supplier.DEFINITION.getAttribute(attributeName);
                trustedSupplier.setValue(att, supplier.getValue(att));
            }
            trustedSupplier.setDataSource(ds);
        }

        // Only the first provider whose name matches and whose data source is enabled enriches the
        // record.
        if (ds != null) {
            for (DiscoveryServiceProvider dsp : DiscoveryServiceProviderFactory.getInstance().getProviders()) {
                if (dsp.getName().equals(discoveryProvider) && enabledDiscoveryProviderDataSources.contains(dsp.getName())) {
                    dsp.enrich(trustedSupplier);
                    break;
                }
            }
        }
        return trustedSupplier;
    }

    /**
     * Enriches the discovered supplier through its discovery provider, activates it and its parent and applies the
     * master rules
     */
    public void enrichAndOnboardDiscoveredSupplier(Supplier supplier) throws Exception {

        List<String> enabledDiscoveryProviderDataSources = DataSource.getEnabledDiscoveryProviderDataSources();
        DataSource ds = supplier.getDataSource();
        if (ds != null) {
            for (DiscoveryServiceProvider dsp : DiscoveryServiceProviderFactory.getInstance().getProviders()) {
                if (dsp.getName().equals(ds.getName()) && enabledDiscoveryProviderDataSources.contains(dsp.getName())) {
                    dsp.enrich(supplier);
                    break;
                }
            }
        }
        supplier.setStatus("Active");
        supplier.setRecordState(0);

        if (supplier.getParent() != null) {
            Supplier parent = supplier.getParent();
            parent.setStatus("Active");
            parent.setRecordState(0);
            PersistenceService.getInstance().saveOrUpdate(parent);
        }
        PersistenceService.getInstance().saveOrUpdate(supplier);
        PersistenceService.getInstance().commit();
        // The flag is set after the commit and just before the rules run.
        supplier.setApplyautoMasterCreateRule(true);
        SupplierMasterRuleProcessor.getInstance().applyRules(supplier);
    }

    /**
     * links a qualified source supplier record with a master supplier record.
     *
     * @param masterSupplier
     * @param sourceSupplier
     * @throws PersistenceException
     */
    public void linkQualifiedSourceSupplierToMaster(Supplier masterSupplier, Supplier sourceSupplier) throws PersistenceException {

        sourceSupplier.setMasterRecord(masterSupplier);
        sourceSupplier.setVsmId(masterSupplier.getVsmId());
        sourceSupplier.setRecordState(0);
        sourceSupplier.setLinkingStatus("Mastered");

        // set the qualified source record as primary for external data source source records
        if (sourceSupplier.isExternalSupplier())
            sourceSupplier.setPrimarySource(true);
        else
            sourceSupplier.setPrimarySource(false);

        sourceSupplier.commit();
    }

    private Map<String, String> getSupplierRelatedTableConstraints() {

        Map<String, String> constraintNames = new HashMap<String, String>();

        // Selects foreign-key constraints (type 'R') on SUPPLIER_ID in ADDRESS and
        // SUPPLIER_PHONE_NUMBER, keyed by constraint name.
        String constraintsSql = "SELECT CO.CONSTRAINT_NAME, CO.TABLE_NAME  FROM USER_CONSTRAINTS CO, USER_CONS_COLUMNS CC WHERE CO.OWNER = CC.OWNER AND CO.CONSTRAINT_NAME = CC.CONSTRAINT_NAME AND CO.CONSTRAINT_TYPE = 'R' AND CC.COLUMN_NAME = 'SUPPLIER_ID' AND CO.TABLE_NAME IN ('ADDRESS', 'SUPPLIER_PHONE_NUMBER')";

        ResultSet result = JDBCUtil.executeQuery(constraintsSql);

        for (int index = 0; index < result.getRowCount(); index++) {
            Row row = result.getRow(index);
            constraintNames.put(row.getString(0), row.getString(1));
        }

        return constraintNames;
    }


    public void enableOrDisableSupplierRelatedTableConstraints(boolean enable) {

        Map<String, String> constraintNames = getSupplierRelatedTableConstraints();

        for (String constraintName : constraintNames.keySet()) {

            String sql = "ALTER TABLE " + constraintNames.get(constraintName);
            // DB2 switches enforcement with ALTER FOREIGN KEY ... ENFORCED or NOT ENFORCED. Other
            // dialects use ENABLE or DISABLE CONSTRAINT.
            if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                sql += " ALTER FOREIGN KEY " + constraintName + (enable ? " ENFORCED" : " NOT ENFORCED");
            } else {
                sql += (enable ? " ENABLE" : " DISABLE") + " CONSTRAINT " + constraintName;
            }

            JDBCUtil.executeUpdate(sql);
        }
    }

    /**
     * @param masterSupplier
     * @param sourceSupplier
     */
    public void propagateCompnayName(Supplier masterSupplier, Supplier sourceSupplier) {
        // if configured property to update primary source records allow to update
        if (GatewayProperties.isPropagateCompanyNameChangeToPrimarySuppliersProperty()) {
            // process only primary, non-external source records
            if (sourceSupplier.isPrimarySource() && !sourceSupplier.isExternalSupplier()) {
                // The company name is set with the third argument false. The master company name
                // field then mirrors the master's name.
                sourceSupplier.setValue(Supplier.COMPANY_NAME, masterSupplier.getCompanyName(), false);
                sourceSupplier.setMasterCompanyName(masterSupplier.getCompanyName());
            }
        }
    }


}
