/*
 * Defines the administration module and the ordered list of its sub-modules. createSubModules adds
 * them in a fixed order. Reference, site, web service and SQL query sub-modules come from
 * protected factory methods that a subclass can override. A null from the web service or SQL query
 * factory leaves that sub-module out. The SQL query sub-module also needs
 * SystemProperties.SQL_ACCESS_ENABLED. getSubModules turns on parent-hierarchy checking for every
 * sub-module it returns.
 */
package com.jalvolio.app.module;

import com.jalvolio.app.admin.batchupload.BatchUploadSubModule;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionSubModule;
import com.jalvolio.app.admin.bpm.BusinessProcessSubModule;
import com.jalvolio.app.admin.bpm.WorkflowSubModule;
import com.jalvolio.app.admin.group.GroupSubModule;
import com.jalvolio.app.admin.implementation.ImplementationSubModule;
import com.jalvolio.app.admin.job.JobSubModule;
import com.jalvolio.app.admin.language.LanguageSubModule;
import com.jalvolio.app.admin.logger.LoggerSubModule;
import com.jalvolio.app.admin.property.PropertySubModule;
import com.jalvolio.app.admin.reference.ReferenceSubModule;
import com.jalvolio.app.admin.search.SearchSubModule;
import com.jalvolio.app.admin.service.WebServiceSubModule;
import com.jalvolio.app.admin.session.SessionSubModule;
import com.jalvolio.app.admin.sqlquery.SQLQuerySubModule;
import com.jalvolio.app.admin.system.SystemSubModule;
import com.jalvolio.app.admin.table.TableSubModule;
import com.jalvolio.app.applicationaccount.ApplicationAccountSubModule;
import com.jalvolio.app.country.CountrySubModule;
import com.jalvolio.app.currency.CurrencySubModule;
import com.jalvolio.app.datasource.DataSourceSubModule;
import com.jalvolio.app.exrate.ExchangeRateSubModule;
import com.jalvolio.app.mail.EmailSubModule;
import com.jalvolio.app.region.RegionSubModule;
import com.jalvolio.app.site.SiteSubModule;
import com.jalvolio.app.state.StateSubModule;
import com.jalvolio.app.user.ApplicationUserSubModule;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;

import java.util.ArrayList;
import java.util.List;

public class AdministrationModule
extends
    ModuleWithSubModules
{
    public AdministrationModule() {
        super(
            MessageAdministration.ADMINISTRATION,
            MessageAdministration.ADMINISTRATION_SHORT_LABEL,
            "admin",
            260
        );
    }

    @Override
    protected List<SubModule> createSubModules() {
        // The list keeps the order of the add calls, so moving a line changes where that
        // sub-module appears.
        List<SubModule> subModules = new ArrayList<SubModule>();
        subModules.add(new BatchUploadSubModule(this));
        subModules.add(new BatchUploadDefinitionSubModule(this));
        subModules.add(new BusinessProcessSubModule(this));
        subModules.add(new CountrySubModule(this));
        subModules.add(new CurrencySubModule(this));
        subModules.add(new ApplicationAccountSubModule(this));
        subModules.add(new DataSourceSubModule(this));
        subModules.add(new EmailSubModule(this));
        subModules.add(new ExchangeRateSubModule(this));

        // The same GroupSubModule class serves groups here and roles further down, told apart only
        // by GroupType.
        subModules.add(new GroupSubModule(this, Group.GroupType.GROUP));
        subModules.add(new ImplementationSubModule(this));
        subModules.add(new JobSubModule(this));
        subModules.add(new LanguageSubModule(this));
        subModules.add(new LoggerSubModule(this));
        subModules.add(new PropertySubModule(this));

        // Built through an overridable factory so a subclass can supply its own reference
        // sub-module.
        subModules.add(createReferenceSubModule());

        subModules.add(new RegionSubModule(this));
        subModules.add(new GroupSubModule(this, Group.GroupType.ROLE));
        subModules.add(new SearchSubModule(this));
        subModules.add(new SessionSubModule(this));
        subModules.add(createSiteSubModule());
        SubModule subModule = createSQLQuerySubModule();
        // Both conditions must hold. SQL_ACCESS_ENABLED must be true, and the factory must return
        // a module, which the default does only when IS_CLARITY_ENABLED is false. For example,
        // with SQL access on and IS_CLARITY_ENABLED true, the sub-module is left out.
        if (SystemProperties.SQL_ACCESS_ENABLED && subModule != null) {
            subModules.add(subModule);
        }
        subModules.add(new StateSubModule(this));
        subModules.add(new SystemSubModule(this));
        subModules.add(new TableSubModule(this));
        subModules.add(new ApplicationUserSubModule(this));
        // The subModule variable is reused from the SQL query step. A subclass can return null
        // from the factory to drop the web service sub-module.
        subModule = createWebServiceSubModule();
        if (subModule != null) {
            subModules.add(subModule);
        }
        subModules.add(new WorkflowSubModule(this));

        return subModules;
    }

    /**
     * The default factory builds a ReferenceSubModule tied to this module.
     */
    protected SubModule createReferenceSubModule() {
        return new ReferenceSubModule(this);
    }

    /**
     * The default factory builds a SiteSubModule tied to this module.
     */
    protected SubModule createSiteSubModule() {
        return new SiteSubModule(this);
    }

    /**
     * The default factory builds a WebServiceSubModule; a subclass may return null to omit it.
     */
    protected SubModule createWebServiceSubModule() {
        return new WebServiceSubModule(this);
    }

    @Override
    public List<SubModule> getSubModules() {
        // The flag is set on each call, on whatever list the base class returns, before that list
        // is handed back.
        List<SubModule> subModules = super.getSubModules();
        for (SubModule subModule : subModules) {
            subModule.setCheckParentHierarchy(true);
        }

        return subModules;
    }

    @Override
    public String getLegacyCode() {
        // Returns the fixed code admin, the same string given to the constructor.
        return "admin";
    }

    /**
     * Returns null when IS_CLARITY_ENABLED is true, which createSubModules treats as having no SQL
     * query sub-module.
     */
    protected SubModule createSQLQuerySubModule() {
        if (!ApplicationProperties.IS_CLARITY_ENABLED) {
            return new SQLQuerySubModule(this);
        } else {
            return null;
        }
    }
}
