/*
 * Supplier-master gateway application: it registers its codes, lists its modules and keeps a
 * fixed, sorted list of top-level business object definitions that also drives reporting.
 * getAllModules returns two built-in modules followed by any custom modules from the current
 * application's security manager. Unlike the program-management variant, it adds no ClarityModule.
 * drillTo forces deleted records to show whenever the object being drilled into is a Supplier.
 */
package com.jalvolio.app;

import com.jalvolio.app.module.GatewayAdministrationModule;
import com.jalvolio.app.module.VirtualSupplierMasterModule;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Language;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.BusinessObjectDefinitionComparator;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Country;
import com.jalvolio.model.Report;
import com.jalvolio.model.State;
import com.jalvolio.model.mdm.Address;
import com.jalvolio.model.mdm.BatchUpload;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.IndustryCode;
import com.jalvolio.model.mdm.OrganizationAddress;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.mdm.SupplierPhoneNumber;
import com.jalvolio.model.org.Organization;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.module.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class VSMApplication extends GatewayApplication {

    public static final String CODE = "vsm";

    /**
     * Built and sorted once in the static initializer and shared by every instance through
     * getTopLevelBusinessObjects.
     */
    private static List<BusinessObjectDefinition<? extends Persistent>> s_topLevelBusinessObjects;

    /**
     * Constructor.
     */
    public VSMApplication() {
        setCode(CODE);
        addCode("VSM");
    }

    public List<Module> getAllModules() {
        ArrayList<Module> modules = new ArrayList<Module>();
        modules.add(new GatewayAdministrationModule());
        modules.add(new VirtualSupplierMasterModule());

        // Uses the globally registered application, so with no application or no security manager
        // only the two built-in modules are returned.
        Application app = Application.getInstance();
        if (app != null && app.getSecurityManager() != null) {
            // Each created instance must be a Module for the cast below to succeed.
            Collection customModules = app.getSecurityManager().createInstances(null, null, "module");
            for (Object o : customModules) {
                modules.add((Module) o);
            }
        }

        return modules;
    }

    public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects() {
        return s_topLevelBusinessObjects;
    }

    @Override
    public FormDialog drillTo(final Persistent object, boolean showLogicalDeletes) throws NoSuchObjectException {

        // Ensure deleted data shows in drills
        if (object instanceof Supplier) {
            // Overrides the caller's flag only for Supplier: drillTo(supplier, false) calls
            // super.drillTo(supplier, true), while other objects keep the value they were passed.
            showLogicalDeletes = true;
        }

        return super.drillTo(object, showLogicalDeletes);
    }

    static {
        // The adds can go in any order, since the comparator sort at the end decides the final
        // order.
        s_topLevelBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();

        s_topLevelBusinessObjects.add(Address.DEFINITION);
        s_topLevelBusinessObjects.add(ApplicationAccount.DEFINITION);
        s_topLevelBusinessObjects.add(ApplicationUser.DEFINITION);
        s_topLevelBusinessObjects.add(BatchUpload.DEFINITION);
        s_topLevelBusinessObjects.add(BatchUploadDefinition.DEFINITION);
        s_topLevelBusinessObjects.add(BusinessProcess.DEFINITION);
        s_topLevelBusinessObjects.add(FileMetadata.DEFINITION);
        s_topLevelBusinessObjects.add(Organization.DEFINITION);
        s_topLevelBusinessObjects.add(OrganizationAddress.DEFINITION);

        s_topLevelBusinessObjects.add(Category.DEFINITION);
        s_topLevelBusinessObjects.add(Country.DEFINITION);
        s_topLevelBusinessObjects.add(DataSource.DEFINITION);
        s_topLevelBusinessObjects.add(Email.DEFINITION);
        s_topLevelBusinessObjects.add(IndustryCode.DEFINITION);
        s_topLevelBusinessObjects.add(Language.DEFINITION);

        s_topLevelBusinessObjects.add(Region.DEFINITION);
        s_topLevelBusinessObjects.add(Report.DEFINITION);
        s_topLevelBusinessObjects.add(SupplierPhoneNumber.DEFINITION);

        s_topLevelBusinessObjects.add(State.DEFINITION);
        s_topLevelBusinessObjects.add(Supplier.DEFINITION);

        Collections.sort(s_topLevelBusinessObjects, new BusinessObjectDefinitionComparator());
    }

}
