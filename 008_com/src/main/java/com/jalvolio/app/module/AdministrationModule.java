/*
 * Builds the administration module's list of sub modules and adjusts them each time they are
 * fetched. createSubModules creates every sub module with this module as parent. It uses
 * overridable factory methods for the reference, site, SQL query and web service entries. The SQL
 * query and web service entries are added only when their factories return non-null, and the SQL
 * query entry also needs the SQL access system property. getSubModules then sets the
 * parent-hierarchy check on every sub module the superclass returns.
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
import com.jalvolio.app.branding.BrandingSubModule;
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

/**
 * Module implementation for the Administration Module.
 */
public class AdministrationModule extends ModuleWithSubModules {

    /**
     * Creates a new AdministrationModule.
     */
    public AdministrationModule() {
        // Passes the full and short administration labels, the code "admin" (the same string
        // getLegacyCode returns) and a numeric argument to the superclass constructor.
        super(MessageAdministration.ADMINISTRATION, MessageAdministration.ADMINISTRATION_SHORT_LABEL, "admin", 260);
    }

    /**
     * Creates the SQL Query sub module.
     * @return the created SQL Query sub module, or null when Clarity is enabled.
     */
    protected SubModule createSQLQuerySubModule() {
        // The SQL query sub module is created only while the Clarity flag is off; with it on, null
        // is returned and createSubModules leaves the entry out.
        if (!ApplicationProperties.IS_CLARITY_ENABLED) {
            return new SQLQuerySubModule(this);
        }

        return null;
    }

    /**
     * @see com.jalvolio.ui.module.ModuleWithSubModules#createSubModules()
     */
    @Override
    protected List<SubModule> createSubModules() {
        // Sub modules are appended in a fixed sequence, so the list keeps exactly this order, and
        // a skipped conditional entry leaves the others in place.
        List<SubModule> subModules = new ArrayList<SubModule>();

        subModules.add(new BatchUploadSubModule(this));
        subModules.add(new BatchUploadDefinitionSubModule(this));
        subModules.add(new BrandingSubModule(this));
        subModules.add(new BusinessProcessSubModule(this));
        subModules.add(new CountrySubModule(this));
        subModules.add(new CurrencySubModule(this));
        subModules.add(new ApplicationAccountSubModule(this));
        subModules.add(new DataSourceSubModule(this));
        subModules.add(new EmailSubModule(this));
        subModules.add(new ExchangeRateSubModule(this));
        // The same GroupSubModule class is used twice, here with the GROUP type and further down
        // with the ROLE type, giving two separate entries.
        subModules.add(new GroupSubModule(this, Group.GroupType.GROUP));
        subModules.add(new ImplementationSubModule(this));
        subModules.add(new JobSubModule(this));
        subModules.add(new LanguageSubModule(this));
        subModules.add(new LoggerSubModule(this));
        subModules.add(new PropertySubModule(this));
        // Reference and site sub modules come from overridable factories documented as never
        // returning null, so they are added without a null check.
        subModules.add(createReferenceSubModule());
        subModules.add(new RegionSubModule(this));
        subModules.add(new GroupSubModule(this, Group.GroupType.ROLE));
        subModules.add(new SearchSubModule(this));
        subModules.add(new SessionSubModule(this));
        subModules.add(createSiteSubModule());

        SubModule sqlQuerySubModule = createSQLQuerySubModule();

        // Both conditions must hold. With SQL access enabled but Clarity on, the factory returns
        // null and nothing is added; with Clarity off but SQL access disabled, the created
        // instance is dropped.
        if (SystemProperties.SQL_ACCESS_ENABLED && sqlQuerySubModule != null) {
            subModules.add(sqlQuerySubModule);
        }

        subModules.add(new StateSubModule(this));
        subModules.add(new SystemSubModule(this));
        subModules.add(new TableSubModule(this));
        subModules.add(new ApplicationUserSubModule(this));

        SubModule webServiceSubModule = createWebServiceSubModule();

        // The default factory always returns an instance, but this check lets an overriding
        // factory return null to leave web services out.
        if (webServiceSubModule != null) {
            subModules.add(webServiceSubModule);
        }

        subModules.add(new WorkflowSubModule(this));

        return subModules;
    }

    /**
     * Creates and returns the Reference sub module.
     * @return the created reference sub module. Never null.
     */
    protected SubModule createReferenceSubModule() {
        return new ReferenceSubModule(this);
    }

    /**
     * Creates and returns the Site SubModule.
     * @return the created SiteSubModule. Never null.
     */
    protected SubModule createSiteSubModule() {
        return new SiteSubModule(this);
    }

    /**
     * Creates and returns the WebService SubModule.
     * @return the created WebServiceSubModule. May be null.
     */
    protected SubModule createWebServiceSubModule() {
        return new WebServiceSubModule(this);
    }

    /**
     * @see com.jalvolio.ui.module.ModuleWithSubModules#getSubModules()
     */
    @Override
    public List<SubModule> getSubModules() {
        // The loop runs on every call and sets the flag on each sub module in the list the
        // superclass returns.
        List<SubModule> subModules = super.getSubModules();

        for (SubModule subModule : subModules) {
            subModule.setCheckParentHierarchy(true);
        }

        return subModules;
    }

    /**
     * @see com.jalvolio.ui.module.Module#getLegacyCode()
     */
    @Override
    public String getLegacyCode() {
        return "admin";
    }
}
