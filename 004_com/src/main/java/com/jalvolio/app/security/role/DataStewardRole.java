/*
 * Builds the data steward role entirely in its constructor: permissions on the records it touches,
 * row-level security queries for categories, regions and suppliers, named supplier lists, the
 * supplier actions it may run, and the supplier master module with its sub-modules. The supplier
 * queries are set up in grantSupplierQueries, which the constructor calls once. The role itself
 * neither derives nor assigns membership, since isDynamicMember answers false and grantUsers does
 * nothing.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.gateway.role.InternalUserAdministratorRole;
import com.jalvolio.app.gateway.role.InternalUserRole;
import com.jalvolio.app.mdm.address.action.DeleteAddressAction;
import com.jalvolio.app.mdm.category.CategorySubModule;
import com.jalvolio.app.mdm.discovery.DiscoverySubModule;
import com.jalvolio.app.mdm.phonenumber.action.DeleteSupplierPhoneAction;
import com.jalvolio.app.mdm.supplier.SupplierSubModule;
import com.jalvolio.app.mdm.supplier.action.ActivateSupplierAction;
import com.jalvolio.app.mdm.supplier.action.ApproveSupplierAction;
import com.jalvolio.app.mdm.supplier.action.CreateMasterSupplierAction;
import com.jalvolio.app.mdm.supplier.action.DiscontinueSupplierAction;
import com.jalvolio.app.mdm.supplier.action.LinkDataSourceSupplierToMasterAction;
import com.jalvolio.app.mdm.supplier.action.OnboardDiscoveredSupplierAction;
import com.jalvolio.app.mdm.supplier.action.UnapproveSupplierAction;
import com.jalvolio.app.mdm.supplier.action.UnlinkDataSourceSupplierAction;
import com.jalvolio.app.mdm.supplier.action.UnmarkDuplicateSupplierAction;
import com.jalvolio.app.module.VirtualSupplierMasterModule;
import com.jalvolio.app.region.RegionSubModule;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.action.EditAllRecordsAction;

/**
 * Role of the data stewards, who keep the master supplier data: they see the suppliers of every
 * data source, create master suppliers, link and unlink data source suppliers, and approve,
 * activate and discontinue suppliers. Categories and regions are read only.
 */
public class DataStewardRole extends InternalUserRole
{
    public static final String NAME = "Data Steward";

    public DataStewardRole()
    {
        super(NAME);

        grantView(InternalUserAdministratorRole.class);
        grantGrant(InternalUserAdministratorRole.class);
        grantView(AdministratorRole.class);
        grantGrant(AdministratorRole.class);

        // Addresses, suppliers and supplier phone numbers get full create, read, update and
        // delete; business processes, categories, organization addresses and regions are read
        // only.
        grantCRUD(Address.DEFINITION);
        grantRead(BusinessProcess.DEFINITION);
        grantRead(Category.DEFINITION);
        grantRead(OrganizationAddress.DEFINITION);
        grantRead(Region.DEFINITION);
        grantCRUD(Supplier.DEFINITION);
        grantCRUD(SupplierPhoneNumber.DEFINITION);

        // The query has no filter, so every category is visible, sorted by name and labelled with
        // the plural of the category definition.
        ObjectQuery<Category> allCategories = Category.select().orderBy(Category.NAME);
        allCategories.setName(Message.ALL_OBJECTS.args(Category.DEFINITION.getPlural()));
        setRowLevelSecurity(allCategories);

        ObjectQuery<com.jalvolio.model.Region> allRegions = Region.select().orderBy(Region.NAME);
        allRegions.setName(Message.ALL_OBJECTS.args(Region.DEFINITION.getPlural()));
        setRowLevelSecurity(allRegions);

        // Supplier visibility and the named supplier lists are set up separately in
        // grantSupplierQueries.
        grantSupplierQueries();

        // Actions the role may run: master creation, linking and unlinking, duplicate unmarking,
        // approval, activation, discontinuation and onboarding, plus bulk supplier edit and
        // address and phone deletes.
        grantDataAction(new CreateMasterSupplierAction());
        grantDataAction(new LinkDataSourceSupplierToMasterAction());
        grantDataAction(new UnlinkDataSourceSupplierAction());
        grantDataAction(new UnmarkDuplicateSupplierAction());
        grantDataAction(new ApproveSupplierAction());
        grantDataAction(new UnapproveSupplierAction());
        grantDataAction(new ActivateSupplierAction());
        grantDataAction(new DiscontinueSupplierAction());
        grantDataAction(new OnboardDiscoveredSupplierAction());
        grantDataAction(new EditAllRecordsAction(Supplier.DEFINITION));
        grantDataAction(new DeleteAddressAction());
        grantDataAction(new DeleteSupplierPhoneAction());

        // A single module instance is shared, so the category, region and supplier sub-modules
        // belong to the same module that becomes the default.
        VirtualSupplierMasterModule module = new VirtualSupplierMasterModule();
        grantModule(module, false);
        grantSubModule(new CategorySubModule(module));
        grantSubModule(new RegionSubModule(module));
        grantSubModule(new SupplierSubModule(module));

        // The discovery sub-module is added only when Equifax or D&B is a discovery provider; with
        // neither, stewards get no discovery sub-module.
        if (GatewayProperties.isDiscoveryProvider("Equifax") || GatewayProperties.isDiscoveryProvider("D&B"))
        {
            grantSubModule(new DiscoverySubModule(module));
        }

        setDefaultModule(module);
    }

    /**
     * No user becomes a member through this check; it answers false for every user.
     */
    @Override
    public boolean isDynamicMember(ApplicationUser user)
    {
        return false;
    }

    /**
     * Left empty, so the role itself assigns no users.
     */
    @Override
    protected void grantUsers()
    {
    }

    /**
     * Data stewards see the suppliers of every data source, with lists of the deleted, duplicate,
     * master, manually entered, unmastered and pending suppliers.
     */
    private void grantSupplierQueries()
    {
        // The query has no filter, so stewards see the suppliers of every data source, including
        // master and manually entered ones.
        ObjectQuery<Supplier> allSuppliers = Supplier.select().orderBy(Supplier.COMPANY_NAME);
        allSuppliers.setName(Message.ALL_OBJECTS.args(Supplier.DEFINITION.getPlural()));
        setRowLevelSecurity(allSuppliers);

        // RECORD_STATE 1 is the deleted state; those records show only with logical deletes on.
        ObjectQuery<Supplier> deleted = Supplier.select().where(Supplier.RECORD_STATE.isEqualTo(1))
                .orderBy(Supplier.COMPANY_NAME);
        deleted.setName(Message.DELETED);
        deleted.setShowLogicalDeletes(true);
        // Registered as a named base query, separate from the row-level security query set above.
        addBaseQuery(deleted);

        // RECORD_STATE 3 is the duplicate state.
        ObjectQuery<Supplier> duplicates = Supplier.select().where(Supplier.RECORD_STATE.isEqualTo(3))
                .orderBy(Supplier.COMPANY_NAME);
        duplicates.setName(MessageVSM.DUPLICATES);
        // Logically deleted records are left out of this list, unlike the deleted list above.
        duplicates.setShowLogicalDeletes(false);
        addBaseQuery(duplicates);

        // Matches through the data source relation, so suppliers without a data source never count
        // as master data.
        ObjectQuery<Supplier> masterData = Supplier.select().where(Supplier.dataSource().name().isEqualTo("Master"))
                .orderBy(Supplier.COMPANY_NAME);
        masterData.setName(MessageVSM.MASTER_DATA);
        addBaseQuery(masterData);

        // A supplier with no data source at all counts as manually entered.
        ObjectQuery<Supplier> manuallyEntered = Supplier.select().where(Supplier.DATA_SOURCE.isNull())
                .orderBy(Supplier.COMPANY_NAME);
        manuallyEntered.setName(MessageVSM.MANUALLY_ENTERED);
        addBaseQuery(manuallyEntered);

        // Unmastered means no master record, with either no data source or one not named Master;
        // e.g. a supplier from another source without a master record is listed, one from Master
        // never is, and a manual one without a master record appears here and under manually
        // entered.
        ObjectQuery<Supplier> unmapped = Supplier.select().where(Supplier.MASTER_RECORD.isNull()
                .and(Supplier.DATA_SOURCE.isNull().or(Supplier.dataSource().name().isNotEqualTo("Master"))))
                .orderBy(Supplier.COMPANY_NAME);
        unmapped.setName(MessageVSM.UNMASTERED_DATA);
        addBaseQuery(unmapped);

        // Stewards review every pending supplier, whoever created it.
        ObjectQuery<Supplier> pendingSuppliers = Supplier.select().where(Supplier.STATUS.isEqualTo("Pending"))
                .orderBy(Supplier.COMPANY_NAME);
        pendingSuppliers.setName(MessageVSM.PENDING_REVIEW);
        addBaseQuery(pendingSuppliers);
    }
}
