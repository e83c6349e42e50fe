/*
 * Sets up a role for requesting supplier data. It grants CRUD on addresses, suppliers and supplier
 * phone numbers and read on business processes, categories, organization addresses and regions. It
 * then scopes categories, regions and suppliers with row-level queries, and grantSupplierQueries
 * adds one pending view limited to suppliers created by the runtime user. The constructor grants
 * the supplier master module with category, region and supplier submodules, and adds the discovery
 * submodule only for either of two configured discovery providers. Finally it makes that module
 * the default and grants address and phone delete actions.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.gateway.role.InternalUserAdministratorRole;
import com.jalvolio.app.gateway.role.InternalUserRole;
import com.jalvolio.app.mdm.address.action.DeleteAddressAction;
import com.jalvolio.app.mdm.category.CategorySubModule;
import com.jalvolio.app.mdm.discovery.DiscoverySubModule;
import com.jalvolio.app.mdm.phonenumber.action.DeleteSupplierPhoneAction;
import com.jalvolio.app.mdm.supplier.SupplierSubModule;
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
import com.jalvolio.or.expression.RuntimeParameter;

public class DataRequestorRole extends InternalUserRole
{
    public static final String NAME = "Data Requestor";

    public DataRequestorRole()
    {
        super(NAME);

        grantView(InternalUserAdministratorRole.class);
        grantGrant(InternalUserAdministratorRole.class);
        grantView(DataStewardRole.class);
        grantGrant(DataStewardRole.class);
        grantView(AdministratorRole.class);
        grantGrant(AdministratorRole.class);

        // Addresses, suppliers and supplier phone numbers are writable, while the other four types
        // granted here are read only.
        grantCRUD(Address.DEFINITION);
        grantRead(BusinessProcess.DEFINITION);
        grantRead(Category.DEFINITION);
        grantRead(OrganizationAddress.DEFINITION);
        grantRead(Region.DEFINITION);
        grantCRUD(Supplier.DEFINITION);
        grantCRUD(SupplierPhoneNumber.DEFINITION);

        ObjectQuery<Category> allCategories = Category.select().orderBy(Category.NAME);
        allCategories.setName(Message.ALL_OBJECTS.args(Category.DEFINITION.getPlural()));
        setRowLevelSecurity(allCategories);

        ObjectQuery<com.jalvolio.model.Region> allRegions = Region.select().orderBy(Region.NAME);
        allRegions.setName(Message.ALL_OBJECTS.args(Region.DEFINITION.getPlural()));
        setRowLevelSecurity(allRegions);

        // Same scope as the data observer role's supplier query: a source named Master, or a
        // source id in USER_ENLABLED_DATASOURCE_IDS.
        ObjectQuery<Supplier> allSuppliers = Supplier.select().where(Supplier.dataSource().name().isEqualTo("Master")
                .or(Supplier.dataSource().id().isContainedIn(GatewayRuntimeParameter.USER_ENLABLED_DATASOURCE_IDS))).orderBy(Supplier.COMPANY_NAME);
        allSuppliers.setName(Message.ALL_OBJECTS.args(Supplier.DEFINITION.getPlural()));
        setRowLevelSecurity(allSuppliers);

        grantSupplierQueries();

        VirtualSupplierMasterModule module = new VirtualSupplierMasterModule();
        grantModule(module, false);
        grantSubModule(new CategorySubModule(module));
        grantSubModule(new RegionSubModule(module));
        grantSubModule(new SupplierSubModule(module));

        // The discovery submodule is granted only when GatewayProperties reports one of the two
        // providers checked here. With any other provider, or none, the role lacks it.
        if (GatewayProperties.isDiscoveryProvider("Equifax") || GatewayProperties.isDiscoveryProvider("D&B"))
        {
            grantSubModule(new DiscoverySubModule(module));
        }

        setDefaultModule(module);

        // Granted after the module setup; both actions cover types given CRUD above.
        grantDataAction(new DeleteAddressAction());
        grantDataAction(new DeleteSupplierPhoneAction());
    }

    @Override
    public boolean isDynamicMember(ApplicationUser user)
    {
        // Returns false for every user, so membership is never computed from the user object.
        return false;
    }

    /**
     * Grants the appropriate supplier queries.
     */
    private void grantSupplierQueries()
    {
        // Pending suppliers are matched on CREATED_BY, not ASSIGNED_USER as in the observer role,
        // so this view lists the pending suppliers the runtime user created.
        ObjectQuery<Supplier> pendingSuppliers = Supplier.select().where(Supplier.STATUS.isEqualTo("Pending"))
                .and(Supplier.CREATED_BY.isEqualTo(RuntimeParameter.USER)).orderBy(Supplier.COMPANY_NAME);
        pendingSuppliers.setName(MessageVSM.PENDING_REVIEW);

        addBaseQuery(pendingSuppliers);
    }

    /**
     * Empty override, so this hook adds no users for the role.
     */
    @Override
    protected void grantUsers()
    {
    }
}
