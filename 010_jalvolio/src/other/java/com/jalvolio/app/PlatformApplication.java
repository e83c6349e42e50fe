/*
 * Defines a module-based application with a fixed set of top-level business objects. Its modules
 * are an administration module and a report module, plus any modules created through the current
 * application's security manager. The top-level business object list is static: it is filled once
 * when the class loads and then sorted with BusinessObjectDefinitionComparator. Callers therefore
 * see it in the comparator's order, not in insertion order. getTopLevelBusinessObjects returns
 * that shared list itself, so every instance sees the same contents. The browser title comes from
 * an app server context property, and getVersion is unsupported.
 */
package com.jalvolio.app;

import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.AppServerContextProperties;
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
   * Shared by all instances and handed out directly, so a change made through one caller's
   * reference is seen by every other caller.
   */
  private static List<BusinessObjectDefinition<? extends Persistent>> s_topLevelBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();

  static
  {
    s_topLevelBusinessObjects.add(ApplicationAccount.DEFINITION);
    s_topLevelBusinessObjects.add(ApplicationUser.DEFINITION);
    s_topLevelBusinessObjects.add(BatchUpload.DEFINITION);
    s_topLevelBusinessObjects.add(BatchUploadDefinition.DEFINITION);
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

    // Its position here does not matter because the sort below reorders the whole list.
    s_topLevelBusinessObjects.add(Reference.DEFINITION);
    
    // Runs after every add, so the list is already ordered before any caller can reach it.
    Collections.sort(s_topLevelBusinessObjects, new BusinessObjectDefinitionComparator());
  }
  
  public PlatformApplication()
  {
    super(AppServerContextProperties.BROWSER_TITLE.toString());
    setCode(CODE);
  }
  
  @Override
  public List<Module> getAllModules()
  {
    // A new list is built on each call, so callers may modify it without affecting each other.
    ArrayList<Module> modules = new ArrayList<Module>();
    modules.add(new AdministrationModule());
    modules.add(new ClarityModule());
    
    // Uses the static current Application, which may be null, for example outside a request;
    // custom modules are skipped in that case.
    Application app = Application.getInstance();
    
    // add custom modules provided through the security manager
    if (app != null && app.getSecurityManager() != null)
    {
      // Each created object is cast to Module below, so a non-Module result stops the call with a
      // ClassCastException.
      Collection customModules = app.getSecurityManager().createInstances(null, null, "module");

      for(Object o : customModules)
      {
        modules.add((Module) o);
      }
    }
    
    return modules;
  }

  @Override
  public List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects()
  {
    return s_topLevelBusinessObjects;
  }

  @Override
  public String getVersion()
  {
    throw new UnsupportedOperationException();
  }
}
