/*
 * Sets up a data observer role in its constructor. It calls grantView and grantGrant for three
 * administrator-type roles, grants read on categories, regions and suppliers, and attaches queries
 * that limit and group those records. grantSupplierQueries builds the supplier row-level query and
 * six named supplier views. The constructor then grants the supplier master module with category,
 * region and supplier submodules and makes that module the default. No CRUD grant is made here,
 * only read.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.gateway.role.InternalUserAdministratorRole;
import com.jalvolio.app.gateway.role.InternalUserRole;
import com.jalvolio.app.mdm.category.CategorySubModule;
import com.jalvolio.app.mdm.supplier.SupplierSubModule;
import com.jalvolio.app.module.VirtualSupplierMasterModule;
import com.jalvolio.app.region.RegionSubModule;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.expression.RuntimeParameter;

public class DataObserverRole extends InternalUserRole {

    public static final String NAME = "Data Observer";

    public DataObserverRole() {
        super(NAME);

        grantView(InternalUserAdministratorRole.class);
        grantGrant(InternalUserAdministratorRole.class);
        grantView(DataStewardRole.class);
        grantGrant(DataStewardRole.class);
        grantView(AdministratorRole.class);
        grantGrant(AdministratorRole.class);

        // Only read rights are granted here; no type in this role gets CRUD.
        grantRead(Category.DEFINITION);
        grantRead(Region.DEFINITION);
        grantRead(Supplier.DEFINITION);

        ObjectQuery<Category> allCategories = Category.select().orderBy(Category.NAME);
        allCategories.setName(Message.ALL_OBJECTS.args(Category.DEFINITION.getPlural()));
        // The category scope has no filter, only a name sort, so every category is in it.
        setRowLevelSecurity(allCategories);

        grantSupplierQueries();

        // The type argument is com.jalvolio.model.Region while the query is built from the mdm
        // Region, so the two types have to stay compatible.
        ObjectQuery<com.jalvolio.model.Region> allRegions = Region.select().orderBy(Region.NAME);
        allRegions.setName(Message.ALL_OBJECTS.args(Region.DEFINITION.getPlural()));
        setRowLevelSecurity(allRegions);

        VirtualSupplierMasterModule virtualSupplierMasterModule = new VirtualSupplierMasterModule();
        // One module instance is shared by the grant, all three submodules and the default-module
        // call.
        grantModule(virtualSupplierMasterModule, false);
        grantSubModule(new CategorySubModule(virtualSupplierMasterModule));
        grantSubModule(new RegionSubModule(virtualSupplierMasterModule));
        grantSubModule(new SupplierSubModule(virtualSupplierMasterModule));

        setDefaultModule(virtualSupplierMasterModule);
    }

    @Override
    public boolean isDynamicMember(ApplicationUser user) {
        // Returns false for every user, so membership is never computed from the user object.
        return false;
    }

    /**
     * Empty override, so this hook adds no users for the role.
     */
    @Override
    protected void grantUsers() {
    }

    /**
     * Adds one row-level supplier query and six named base queries, each sorted by company name.
     * The views can overlap: a supplier whose source is named Master matches both the row-level
     * query and the master data view.
     */
    private void grantSupplierQueries()
    {
        // A supplier is in scope when its data source is named exactly "Master" or its data source
        // id is in USER_ENLABLED_DATASOURCE_IDS.
        ObjectQuery<Supplier> allSuppliers = Supplier.select().where(Supplier.dataSource().name().isEqualTo("Master")
                .or(Supplier.dataSource().id().isContainedIn(GatewayRuntimeParameter.USER_ENLABLED_DATASOURCE_IDS))).orderBy(Supplier.COMPANY_NAME);
        allSuppliers.setName(Message.ALL_OBJECTS.args(Supplier.DEFINITION.getPlural()));
        setRowLevelSecurity(allSuppliers);

        // RECORD_STATE 1 with the logical-delete flag on. The duplicates view below uses 3 with
        // the flag off, so the two views differ in both filter and flag.
        ObjectQuery<Supplier> deleted = Supplier.select().where(Supplier.RECORD_STATE.isEqualTo(1))
                .orderBy(Supplier.COMPANY_NAME);
        deleted.setName(Message.DELETED);
        deleted.setShowLogicalDeletes(true);

        addBaseQuery(deleted);

        ObjectQuery<Supplier> duplicates = Supplier.select().where(Supplier.RECORD_STATE.isEqualTo(3))
                .orderBy(Supplier.COMPANY_NAME);
        duplicates.setName(MessageVSM.DUPLICATES);
        duplicates.setShowLogicalDeletes(false);

        addBaseQuery(duplicates);

        ObjectQuery<Supplier> masterData = Supplier.select().where(Supplier.dataSource().name().isEqualTo("Master"))
                .orderBy(Supplier.COMPANY_NAME);
        masterData.setName(MessageVSM.MASTER_DATA);

        addBaseQuery(masterData);

        // Suppliers with no data source fall here. Such a supplier can never appear in the master
        // data view above, which needs a source named Master.
        ObjectQuery<Supplier> manuallyEntered = Supplier.select().where(Supplier.DATA_SOURCE.isNull())
                .orderBy(Supplier.COMPANY_NAME);
        manuallyEntered.setName(MessageVSM.MANUALLY_ENTERED);

        addBaseQuery(manuallyEntered);

        // Matches suppliers with no master record whose source is missing or not named Master. For
        // example, no master record and a source named Import matches, while no master record and
        // source Master does not. Any supplier that has a master record is excluded.
        ObjectQuery<Supplier> unmapped = Supplier.select().where(Supplier.MASTER_RECORD.isNull()
                .and(Supplier.DATA_SOURCE.isNull().or(Supplier.dataSource().name().isNotEqualTo("Master"))))
                .orderBy(Supplier.COMPANY_NAME);
        unmapped.setName(MessageVSM.UNMASTERED_DATA);

        addBaseQuery(unmapped);

        // Pending suppliers are compared with RuntimeParameter.USER rather than a literal user, so
        // one query definition serves whoever runs it.
        ObjectQuery<Supplier> pendingSuppliers = Supplier.select().where(Supplier.STATUS.isEqualTo("Pending"))
                .and(Supplier.ASSIGNED_USER.isEqualTo(RuntimeParameter.USER)).orderBy(Supplier.COMPANY_NAME);
        pendingSuppliers.setName(MessageVSM.PENDING_REVIEW);

        addBaseQuery(pendingSuppliers);
    }
}
