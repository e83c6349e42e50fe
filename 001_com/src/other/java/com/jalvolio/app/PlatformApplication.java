/*
 * Platform application with modules; its title comes from the branding browser-title property and
 * it registers under the code "pform". getAllModules lists the administration and Clarity modules,
 * followed by any custom modules the current application's security manager creates. A static
 * block builds two class-wide lists of business-object definitions once per class load: 22
 * top-level and 12 reportable. Each list is sorted by BusinessObjectDefinitionComparator, and the
 * getters hand back the lists themselves.
 */
package com.jalvolio.app;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.file.FileMetadata;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LanguagePhrase;
import com.jalvolio.job.Job;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.BusinessObjectDefinitionComparator;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.BatchUpload;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.Contact;
import com.jalvolio.model.Country;
import com.jalvolio.model.Currency;
import com.jalvolio.model.DataSource;
import com.jalvolio.model.ExchangeRate;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.model.HrInfo;
import com.jalvolio.model.Reference;
import com.jalvolio.model.Region;
import com.jalvolio.model.Report;
import com.jalvolio.model.State;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.report.ClarityModule;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

public class PlatformApplication extends ApplicationWithModules
{    
    public static final String CODE = "pform";
    /**
     * Shared by every instance; filled and sorted in the static block and returned directly by its
     * getter, so a change made by one caller is seen everywhere.
     */
    private static List<BusinessObjectDefinition<? extends Persistent>> s_topLevelBusinessObjects;
    private static List<BusinessObjectDefinition<? extends Persistent>> s_reportableBusinessObjects;
    
    public PlatformApplication()
    {
        super(BrandingUtility.getProperty(Branding.BROWSER_TITLE.getName()));
        
        setCode(CODE);
    }
    
    public List<Module> getAllModules()
    {
        // A new list is built on each call, so callers can change it without affecting other
        // calls.
        ArrayList<Module> modules = new ArrayList<Module>();
        modules.add(new AdministrationModule());
        modules.add(new ClarityModule());
        
        // Uses the global Application instance, which need not be this object, to find the
        // security manager.
        Application app = Application.getInstance();
        
        // With no global application or no security manager, only the two built-in modules are
        // returned.
        if ((app != null) && (app.getSecurityManager() != null))
        {
            // Every created instance is cast to Module, so an object of any other type causes a
            // ClassCastException.
            Collection customModules = app.getSecurityManager().createInstances(null, null, "module");
            
            for (Object o : customModules)
            {
                modules.add((Module)o);
            }
        }
        
        return modules;
    }

    /**
     * Runs once when the class loads, before any instance exists, so both lists are ready for the
     * first getter call.
     */
    static
    {
        s_topLevelBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
        s_topLevelBusinessObjects.add(ApplicationAccount.DEFINITION);
        s_topLevelBusinessObjects.add(ApplicationUser.DEFINITION);
        s_topLevelBusinessObjects.add(BatchUpload.DEFINITION);
        s_topLevelBusinessObjects.add(BatchUploadDefinition.DEFINITION);
        s_topLevelBusinessObjects.add(Branding.DEFINITION);
        s_topLevelBusinessObjects.add(BusinessProcess.DEFINITION);
        s_topLevelBusinessObjects.add(Contact.DEFINITION);
        s_topLevelBusinessObjects.add(Country.DEFINITION);
        s_topLevelBusinessObjects.add(Currency.DEFINITION);
        s_topLevelBusinessObjects.add(DataSource.DEFINITION);
        s_topLevelBusinessObjects.add(Email.DEFINITION);
        s_topLevelBusinessObjects.add(ExchangeRate.DEFINITION);
        s_topLevelBusinessObjects.add(FieldTracking.DEFINITION);
        s_topLevelBusinessObjects.add(FileMetadata.DEFINITION);
        s_topLevelBusinessObjects.add(HrInfo.DEFINITION);
        s_topLevelBusinessObjects.add(Job.DEFINITION);
        s_topLevelBusinessObjects.add(Language.DEFINITION);
        s_topLevelBusinessObjects.add(LanguagePhrase.DEFINITION);
        s_topLevelBusinessObjects.add(Region.DEFINITION);
        s_topLevelBusinessObjects.add(Report.DEFINITION);
        s_topLevelBusinessObjects.add(State.DEFINITION);
        s_topLevelBusinessObjects.add(Reference.DEFINITION);
        // Sorting makes insertion order irrelevant; Reference, added last, ends up wherever the
        // comparator places it.
        Collections.sort(s_topLevelBusinessObjects, new BusinessObjectDefinitionComparator());
        
        // Reportable objects are a subset of the top-level ones; for example, Branding, Contact
        // and Currency are left out.
        s_reportableBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
        s_reportableBusinessObjects.add(ApplicationAccount.DEFINITION);
        s_reportableBusinessObjects.add(ApplicationUser.DEFINITION);
        s_reportableBusinessObjects.add(BatchUpload.DEFINITION);
        s_reportableBusinessObjects.add(BatchUploadDefinition.DEFINITION);
        s_reportableBusinessObjects.add(BusinessProcess.DEFINITION);
        s_reportableBusinessObjects.add(FileMetadata.DEFINITION);
        s_reportableBusinessObjects.add(Country.DEFINITION);
        s_reportableBusinessObjects.add(Email.DEFINITION);
        s_reportableBusinessObjects.add(Language.DEFINITION);
        s_reportableBusinessObjects.add(Region.DEFINITION);
        s_reportableBusinessObjects.add(Report.DEFINITION);
        s_reportableBusinessObjects.add(State.DEFINITION);
        Collections.sort(s_reportableBusinessObjects, new BusinessObjectDefinitionComparator());
    }
    
    public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects()
    {
        return s_topLevelBusinessObjects;
    }

    public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects()
    {
        return s_reportableBusinessObjects;
    }

    public String getVersion()
    {
        throw new UnsupportedOperationException();
    }
}
