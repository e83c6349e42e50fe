/*
 * Program-management gateway application: it registers its codes, builds its module list and keeps
 * a fixed list of top-level business object definitions that the base class also uses for reports.
 * getAllModules builds a new list on each call. That list holds three built-in modules, then any
 * custom modules from the current application's security manager, then ClarityModule. The
 * definitions list is filled and sorted once when the class loads and is shared by every instance.
 */
package com.jalvolio.app;

import com.jalvolio.app.module.GatewayAdministrationModule;
import com.jalvolio.app.module.ProgramManagementModule;
import com.jalvolio.app.module.RequestManagementModule;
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
import com.jalvolio.model.mdm.BatchUpload;
import com.jalvolio.model.mdm.BatchUploadDefinition;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.Request;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.pm.Contract;
import com.jalvolio.model.pm.Issue;
import com.jalvolio.model.pm.Milestone;
import com.jalvolio.model.pm.Objective;
import com.jalvolio.model.pm.Party;
import com.jalvolio.model.pm.Program;
import com.jalvolio.model.pm.Project;
import com.jalvolio.model.pm.Requisition;
import com.jalvolio.model.pm.RequisitionItem;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.model.pm.Task;
import com.jalvolio.model.pm.TaskRule;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.report.ClarityModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PGMApplication extends GatewayApplication {

    public static final String CODE = "pgm";

    public static final int MAX_SELECT_CONTROL_THRESHOLD = 50;

    /**
     * Filled and sorted only in the static initializer; the getter returns this same list object,
     * so any change made through it is seen by every instance.
     */
    private static List<BusinessObjectDefinition<? extends Persistent>> s_topLevelBusinessObjects;
    
    /**
     * Constructor.
     */
    public PGMApplication() {
        // Sets the lowercase code and adds the uppercase form as an additional code.
        setCode(CODE);
        addCode("PGM");
    }

    public List<Module> getAllModules() {
        ArrayList<Module> modules = new ArrayList<Module>();
        modules.add(new GatewayAdministrationModule());
        modules.add(new ProgramManagementModule());
        modules.add(new RequestManagementModule());

        // Custom modules come from the globally registered application, not necessarily this one;
        // with no application or no security manager only the built-in modules are returned.
        Application app = Application.getInstance();
        if (app != null && app.getSecurityManager() != null) {
            // Every object created for the "module" type must be a Module, or the cast below
            // throws ClassCastException.
            Collection customModules = app.getSecurityManager().createInstances(null, null, "module");
            for (Object o : customModules) {
                modules.add((Module) o);
            }
        }

        // Added after the custom modules, so ClarityModule is always last.
        modules.add(new ClarityModule());
        return modules;
    }

    public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects() {
        return s_topLevelBusinessObjects;
    }

    static {
        // The order of the adds below does not matter, because the list is sorted at the end; a
        // new definition can go anywhere in this block.
        s_topLevelBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();

        s_topLevelBusinessObjects.add(ApplicationAccount.DEFINITION);
        s_topLevelBusinessObjects.add(ApplicationUser.DEFINITION);

        s_topLevelBusinessObjects.add(BatchUpload.DEFINITION);
        s_topLevelBusinessObjects.add(BatchUploadDefinition.DEFINITION);
        s_topLevelBusinessObjects.add(BusinessProcess.DEFINITION);
        s_topLevelBusinessObjects.add(FileMetadata.DEFINITION);
        s_topLevelBusinessObjects.add(Organization.DEFINITION);

        s_topLevelBusinessObjects.add(Category.DEFINITION);
        s_topLevelBusinessObjects.add(Contract.DEFINITION);
        s_topLevelBusinessObjects.add(Country.DEFINITION);
        s_topLevelBusinessObjects.add(Email.DEFINITION);
        s_topLevelBusinessObjects.add(Issue.DEFINITION);
        s_topLevelBusinessObjects.add(Language.DEFINITION);
        s_topLevelBusinessObjects.add(Milestone.DEFINITION);
        s_topLevelBusinessObjects.add(Objective.DEFINITION);
        s_topLevelBusinessObjects.add(Party.DEFINITION);

        s_topLevelBusinessObjects.add(Program.DEFINITION);
        s_topLevelBusinessObjects.add(Project.DEFINITION);
        s_topLevelBusinessObjects.add(Region.DEFINITION);

        s_topLevelBusinessObjects.add(Report.DEFINITION);

        s_topLevelBusinessObjects.add(Request.DEFINITION);

        s_topLevelBusinessObjects.add(Requisition.DEFINITION);
        s_topLevelBusinessObjects.add(RequisitionItem.DEFINITION);
        s_topLevelBusinessObjects.add(Saving.DEFINITION);
        s_topLevelBusinessObjects.add(SourcingEvent.DEFINITION);
        s_topLevelBusinessObjects.add(State.DEFINITION);
        s_topLevelBusinessObjects.add(Supplier.DEFINITION);
        s_topLevelBusinessObjects.add(Task.DEFINITION);
        s_topLevelBusinessObjects.add(TaskRule.DEFINITION);

        // Sorting by BusinessObjectDefinitionComparator fixes the order that callers of
        // getTopLevelBusinessObjects and getReportableBusinessObjects see.
        Collections.sort(s_topLevelBusinessObjects, new BusinessObjectDefinitionComparator());
    }

}
