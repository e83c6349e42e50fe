/*
 * Configures, entirely in its constructor, a role for maintaining categories and the batch uploads
 * tied to them. It calls grantView and grantGrant for three administrator-type roles and gives
 * CRUD on categories, batch upload definitions and batch uploads. It revokes everything on
 * organizations and their addresses and narrows each granted type through named queries. It then
 * grants the category, batch upload and edit-all actions and the category submodule under the
 * supplier master module. It also adds two batch upload submodules under an administration module
 * and sets the supplier master module as the default.
 */
package com.jalvolio.app.security.role;

import com.jalvolio.app.admin.batchupload.BatchUploadSubModule;
import com.jalvolio.app.admin.batchupload.action.CreateBatchUploadDefinitionFromFileAction;
import com.jalvolio.app.admin.batchupload.action.DownloadFileFromBatchUploadDefinitionAction;
import com.jalvolio.app.admin.batchupload.action.ExportBatchUploadDefinitionAction;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionSubModule;
import com.jalvolio.app.gateway.GatewayRuntimeParameter;
import com.jalvolio.app.gateway.role.InternalUserAdministratorRole;
import com.jalvolio.app.gateway.role.InternalUserRole;
import com.jalvolio.app.mdm.category.ActivateCategoryAction;
import com.jalvolio.app.mdm.category.CategoryBatchProcessor;
import com.jalvolio.app.mdm.category.CategorySubModule;
import com.jalvolio.app.mdm.category.DiscontinueCategoryAction;
import com.jalvolio.app.mdm.category.TranslateCategoryAction;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.app.module.VirtualSupplierMasterModule;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.ui.action.EditAllRecordsAction;

public class CategoryAdministratorRole extends InternalUserRole {

    /**
     * Passed to the superclass constructor as the role name.
     */
    public static final String NAME = "Category Administrator";

    public CategoryAdministratorRole() {
        super(NAME);

        grantView(InternalUserAdministratorRole.class);
        grantGrant(InternalUserAdministratorRole.class);
        grantView(DataStewardRole.class);
        grantGrant(DataStewardRole.class);
        grantView(AdministratorRole.class);
        grantGrant(AdministratorRole.class);

        grantCRUD(BatchUploadDefinition.DEFINITION);
        grantCRUD(BatchUpload.DEFINITION);
        grantCRUD(Category.DEFINITION);

        // Every permission on organizations and organization addresses is revoked here, after the
        // base class constructor has already run.
        revokeAll(Organization.DEFINITION);
        revokeAll(OrganizationAddress.DEFINITION);

        // The category row-level query has no filter, only a sort by name, so it spans every
        // category.
        ObjectQuery<Category> allCategories = Category.select().orderBy(Category.NAME);
        allCategories.setName(Message.ALL_OBJECTS.args(Category.DEFINITION.getPlural()));
        setRowLevelSecurity(allCategories);

        // A category matches only when RECORD_STATE is 2 and its data source id is in the
        // publish-only data source runtime parameter; both conditions must hold.
        ObjectQuery<Category> discontinued = Category.select().where(Category.RECORD_STATE.isEqualTo(2))
                .and(Category.dataSource().id().isContainedIn(GatewayRuntimeParameter.CATEGORY_PUBLISHONLY_DATASOURCE_IDS)).orderBy(Category.NAME);
        discontinued.setName(MessageVSM.DISCONTINUED);
        // The logical-delete flag is switched on for this query only; the all-categories query
        // leaves it unset.
        discontinued.setShowLogicalDeletes(true);

        addBaseQuery(discontinued);

        // Only definitions whose DEFINITION_TYPE equals the category batch processor's fully
        // qualified class name are in scope. Renaming or moving that class changes which rows
        // match.
        ObjectQuery<BatchUploadDefinition> allBAtchUploadDefinations = BatchUploadDefinition.select().
                where(BatchUploadDefinition.DEFINITION_TYPE.isEqualTo(CategoryBatchProcessor.class.getName())).orderBy(BatchUploadDefinition.ID);
        allBAtchUploadDefinations.setName(Message.ALL_OBJECTS.args(BatchUploadDefinition.DEFINITION.getPlural()));
        setRowLevelSecurity(allBAtchUploadDefinations);

        // Batch uploads are scoped through their upload definition's object class name, which must
        // equal Category's fully qualified class name. This ties the filter to that class name in
        // the same way.
        ObjectQuery<BatchUpload> batchUploads = BatchUpload.select().where(BatchUpload.uploadDefinition().objectClassName().isEqualTo(Category.class.getName()));
        batchUploads.setName(Message.ALL_OBJECTS.args(BatchUpload.DEFINITION.getPlural()));
        setRowLevelSecurity(batchUploads);

        grantDataAction(new ActivateCategoryAction());
        grantDataAction(new CreateBatchUploadDefinitionFromFileAction());
        grantDataAction(new DiscontinueCategoryAction());
        grantDataAction(new DownloadFileFromBatchUploadDefinitionAction());
        grantDataAction(new ExportBatchUploadDefinitionAction());
        // Edit-all actions are granted per record definition, one for each of the three types
        // given CRUD above.
        grantDataAction(new EditAllRecordsAction(BatchUploadDefinition.DEFINITION));
        grantDataAction(new EditAllRecordsAction(BatchUpload.DEFINITION));
        grantDataAction(new EditAllRecordsAction(Category.DEFINITION));
        grantDataAction(new TranslateCategoryAction());

        VirtualSupplierMasterModule virtualSupplierMasterModule = new VirtualSupplierMasterModule();
        // The same module instance goes to grantModule, the category submodule and
        // setDefaultModule, so all three refer to one object.
        grantModule(virtualSupplierMasterModule, false);
        grantSubModule(new CategorySubModule(virtualSupplierMasterModule));

        // A separate AdministrationModule instance parents the two batch upload submodules; it is
        // never passed to grantModule.
        AdministrationModule admin = new AdministrationModule();
        grantSubModule(new BatchUploadDefinitionSubModule(admin));
        grantSubModule(new BatchUploadSubModule(admin));

        setDefaultModule(virtualSupplierMasterModule);
    }

    /**
     * Returns false for every user, so membership is never computed from the user object here.
     */
    @Override
    public boolean isDynamicMember(ApplicationUser user) {
        return false;
    }

    /**
     * Left empty, so this hook adds no users for the role.
     */
    @Override
    protected void grantUsers() {
    }
}
