/*
 * Defines the base registry for an application. A subclass supplies the abstract register and
 * create hooks, and init runs them once, in a fixed order, to load forms, groups, jobs, messages,
 * reports, tables, security and search settings into shared singleton managers. Property objects
 * are created lazily and cached by synchronized getters, and the property manager is always
 * created before the application properties. The protected helpers pass each registration to a
 * manager or to the object definition. The report helpers build definitions from classes or XML
 * resources, file them in folders derived from the package or path, and rewrite dashboard
 * references through a shared map.
 */
package com.jalvolio.app.registry;

import com.jalvolio.app.auth.ExternalAuthTokenProcessor;
import com.jalvolio.app.auth.ExternalAuthTokenProcessorRegistry;
import com.jalvolio.app.util.Utility;
import com.jalvolio.app.util.UtilityManager;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.BatchProcessorManager;
import com.jalvolio.bpm.BusinessProcessManager;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.config.importexport.ImportFactory;
import com.jalvolio.config.importexport.ImportableReport;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.ResourceBundleUtil;
import com.jalvolio.job.IJob;
import com.jalvolio.job.JobCatalog;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.Reference;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.report.CustomReportDefinition;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.search.ISearchManager;
import com.jalvolio.search.IndexBuilder;
import com.jalvolio.search.SearchManagerType;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.TableManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.version.InstallHandler;
import com.jalvolio.version.UpgradeHandler;
import com.jalvolio.version.VersionManager;
import com.jalvolio.xml.XMLDocument;

import java.util.Map;
import java.util.StringTokenizer;

/**
 *  This class is the main point of entry into the overall system
 *  framework and is responsible for registration of all components,
 *  such as Objects, Jobs, Messages, Forms, Security Groups, Access
 *  Roles, and handlers for version upgrades.
 *
 */
public abstract class ComponentRegistry
{
    /**
     * One logger is shared by every registry instance; init and the lazy getters log each step at
     * debug level.
     */
    private static final Logger s_log =
        Logger.getLogger(ComponentRegistry.class.getName());

    /**
     * Set once by the constructor and only read back by the getter in this class.
     */
    private String _metadataFileName;
    /**
     * Becomes true only after every step of init has returned, so an exception part way through
     * leaves it false.
     */
    private boolean _initialized = false;
    /**
     * Holds the result of createPropertyManager; if the subclass returns null it stays null and
     * the next getter call tries creation again.
     */
    private PropertyManager _propMgr;
    /**
     * Never null after the first getProperties call, because a plain ApplicationProperties is used
     * when the subclass supplies none.
     */
    private ApplicationProperties _props;
    /**
     * Defaults to true, so registerDefaultForm and registerDefaultTable replace the existing
     * default unless the subclass turns merging off.
     */
    private boolean _merge = true;
    /**
     * Created lazily by its getter and falls back to a plain AppServerContextProperties, in the
     * same way as the application properties.
     */
    private AppServerContextProperties _contextProps;

    /**
     * Creates a registry that uses the given metadata file to load
     * object metadata into the system.
     *
     * @param metadataFileName
     */
    protected ComponentRegistry(String metadataFileName)
    {
        // The name is stored as given, with no check for null or for a file that exists.
        _metadataFileName = metadataFileName;
    }

    // derived classes will default to the form/table merge unless
    // they call this method to disable - this only affects merging for
    // the default form/table
    protected void setMerge(boolean merge)
    {
        // The flag is read each time a default form or table is registered, so it only affects
        // registrations made after this call.
        _merge = merge;
    }

    /**
     * Returns the name of the metadata file used to load object
     * metadata into the system.
     */
    public String getMetadataFileName()
    {
        return _metadataFileName;
    }

    public synchronized PropertyManager getPropertyManager()
    {
        // Creation runs under the instance lock, so concurrent first callers cannot each build a
        // manager.
        if (_propMgr == null)
        {
            s_log.debug("Initializing property manager...");
            _propMgr = createPropertyManager();
            // A null result is logged but not cached, so later calls invoke createPropertyManager
            // and log again.
            if (_propMgr == null)
            {
                s_log.debug("This registry declares no " +
                    "property manager of its own.");
            }
            else
            {
                s_log.debug("Initialized property manager: " +
                    _propMgr.getClass().getName());
            }
        }
        return _propMgr;
    }

    public synchronized ApplicationProperties getProperties()
    {
        if (_props == null)
        {
            // Forces the property manager to exist before the subclass builds its properties; init
            // also creates it first.
            getPropertyManager();

            s_log.debug("Initializing properties...");
            _props = createProperties();
            if (_props == null)
            {
                s_log.debug("This registry declares no " +
                    "properties of its own.");
                // With this fallback, callers never receive null from this getter.
                _props = new ApplicationProperties();
            }
            else
            {
                s_log.debug("Initialized properties: " +
                    _props.getClass().getName());
            }
        }
        return _props;
    }

    public void init()
    {
        // A second call throws instead of registering everything again into the shared managers.
        if (_initialized)
        {
            throw new RMRuntimeException(this + " already initialized!");
        }

        // The start time is taken before any step so the final debug line reports the whole
        // duration in milliseconds.
        long t0 = System.currentTimeMillis();
        s_log.debug("Initializing application registry: " +
            getClass().getName());

        // The property manager is created before any registration hook runs.
        getPropertyManager();

        // init does not call registerDataActions, registerSeedData, registerUpgradeHandlers,
        // scheduleSystemJobs, registerPseudoAttributes or systemInitialized, so they run only if
        // other code calls them.
        s_log.debug("Registering batch processors...");
        registerBatchProcessors();

        s_log.debug("Registering event types...");
        registerEventTypes();

        s_log.debug("Registering forms...");
        registerForms();

        s_log.debug("Registering groups...");
        registerGroups();

        s_log.debug("Registering system jobs...");
        registerSystemJobs();

        s_log.debug("Registering jobs...");
        registerJobs();

        s_log.debug("Register messages...");
        // The reports step comes after messages, groups and jobs, but within it the subclass must
        // register referenced reports before the dashboards that use them, as the reference map is
        // filled in call order.
        registerMessages();

        s_log.debug("Registering preferences...");
        registerPreferences();

        s_log.debug("Registering reports...");
        registerReports();

        s_log.debug("Registering utilities...");
        registerUtilities();

        s_log.debug("Registering runtime parameters...");
        registerRuntimeParameters();

        s_log.debug("Registering roles...");
        registerRoles();

        s_log.debug("Registering index builders...");
        registerIndexBuilders();

        s_log.debug("Registering search managers...");
        registerSearchManagers();

        s_log.debug("Registering dataset security managers...");
        registerSecurityManagers();

        s_log.debug("Registering tables...");
        registerTables();

        s_log.debug("Registering translatable tables...");
        registerTranslatableTables();

        s_log.debug("Registering excluded translatable attributes...");
        registerExcludedTranslatableAttributes();

        s_log.debug("Registering workflow / process definitions...");
        registerProcesses();

        s_log.debug("Registering jobs disabled for restart...");
        registerJobsDisabledForRestart();

        s_log.debug("Initializing system users...");
        // System users are set up after every register step except the external auth processors.
        initSystemUsers();

        s_log.debug("Initializing external auth processors...");
        registerExternalAuthProcessors();

        // Reached only when every hook has returned without throwing.
        _initialized = true;

        long t1 = System.currentTimeMillis();
        s_log.debug("Initialized " + getClass().getName() +
            " in " + (t1 - t0) + "ms");
    }

    // does nothing by default
    protected void registerPseudoAttributes()
    {
    }

    /**
     * Empty by default, and no method in this class calls it.
     */
    protected void systemInitialized()
    {
    }

    protected abstract void initSystemUsers();

    /**
     * Registers the batch processors for this application.
     */
    protected abstract void registerBatchProcessors();

    /**
     * Registers the data actions for the entity classes.
     */
    public abstract void registerDataActions();
    
    protected abstract void registerEventTypes();

    protected abstract void registerForms();

    protected abstract void registerGroups();

    protected abstract void registerJobs();

    /**
     * Performs the initialization of all custom labels, strings, and
     * messages across the system.
     */
    protected abstract void registerMessages();

    protected abstract void registerPreferences();

    protected abstract void registerReports();

    /**
     * Sets the object definition specific search type and adds any
     * custom index builders for rebuilding the search index.
     */
    protected abstract void registerIndexBuilders();

    /**
     * Sets the object definition specific and adds any
     * custom search managers for generic search functionality.
     */
    protected abstract void registerSearchManagers();

    /**
     * Sets the object definition specific and adds any
     * custom security manager for dataset-related security.
     */
    protected abstract void registerSecurityManagers();

    protected abstract void registerSystemJobs();

    protected abstract void registerTables();

    protected abstract void registerTranslatableTables();

    /**
     * This hook has an empty default, so a subclass with no exclusions need not override it.
     */
    protected void registerExcludedTranslatableAttributes()
    {
    }

    protected abstract void registerUtilities();

    protected abstract void registerRoles();

    protected abstract void registerRuntimeParameters();

    protected abstract void registerProcesses();

    /**
     * This hook has an empty default, unlike most hooks, which are abstract.
     */
    protected void registerJobsDisabledForRestart()
    {
    }

    /**
     * Creates the database seed data.
     */
    public abstract void registerSeedData();

    /**
     * Registers the upgrade handlers.
     */
    public abstract void registerUpgradeHandlers();
    /**
     * Abstract, and nothing in this class calls it.
     */
    protected abstract InstallHandler getInstallHandler();

    /**
     * Schedules or reschedules the system jobs which are to run
     * automatically.
     *
     * @param node
     * @param version 
     **/
    public abstract void scheduleSystemJobs(Node node, String version);

    //
    // helper methods suitable for common usage in derived classes
    //
    protected void registerProcessor(BatchProcessor processor)
    {
        // This helper and the ones below pass their arguments straight to a singleton manager or
        // to the object definition.
        BatchProcessorManager.getInstance().registerProcessor(processor);
    }

    protected void registerDataAction(BusinessObjectDefinition<? extends Persistent> bod, 
    		Class<? extends DataAction> actionClass)
    {
        // Each data action registered through this helper passes true as its second argument.
        DataActionManager.getDataActionManager(bod)
            .registerDataAction(actionClass, true);
    }

    // replaces the default form when merging, otherwise registers it
    protected void registerDefaultForm(BusinessObjectDefinition<? extends Persistent> bod, 
    		Class<? extends BaseForm> formClass)
    {
        // With merging on, the subclass's form replaces the current default instead of being
        // registered beside it.
        if(_merge)
        {
            FormManager.getFormManager(bod).replaceDefaultForm(formClass);
        }
        else
        {
            FormManager.getFormManager(bod).registerDefaultForm(formClass);
        }
    }

    protected void registerForm(BusinessObjectDefinition<? extends Persistent> bod,
                                Expression selectionExpression, Class<? extends BaseForm> formClass)
    {
        // Pairs the form class with a selection expression in the object's form manager.
        FormManager.getFormManager(bod)
            .registerForm(selectionExpression, formClass);
    }

    protected void registerNamedForm(BusinessObjectDefinition<? extends Persistent> bod, 
    		Class<? extends BaseForm> formClass)
    {
        FormManager.getFormManager(bod).registerNamedForm(formClass);
    }

    protected void registerNamedForm(BusinessObjectDefinition<? extends Persistent> bod, 
    		Class<? extends BaseForm> formClass, String customFormName)
    {
        // This overload registers the form under an explicit name instead of the one-argument
        // form.
        FormManager.getFormManager(bod)
            .registerNamedForm(formClass, customFormName);
    }

    protected void registerGroup(Group group)
    {
        GroupManager.getInstance().registerGroup(group);
    }

    protected void registerRole(Role role)
    {
        // Roles go through the same registerGroup call as groups, so both end up in the
        // GroupManager registry.
        GroupManager.getInstance().registerGroup(role);
    }

    /**
     * Abstract, and no method in this class calls it.
     */
    protected abstract void grantThingsEveryRoleShouldHave(Group group);

    protected void registerMessages(Class c)
    {
        Message.registerMessages(c);
    }

    protected void registerSystemJob(SystemJob job)
    {
        SystemJob.registerSystemJob(job);
    }

    protected void registerJob(IJob job)
    {
        JobCatalog.getInstance().registerJob(job);
    }

    protected void registerJobDisabledForRestart(IJob job)
    {
        // Reduces the job to its class name, so two instances of the same class give the same
        // catalog entry.
        registerJobDisabledForRestart(job.getClass().getName());
    }

    protected void registerJobDisabledForRestart(String jobClassName)
    {
        JobCatalog.getInstance().addJobDisabledForRestart(jobClassName);
    }

    protected void registerPreference(Preference preference)
    {
        UserPreferences.addPreference(preference);
    }

    protected void registerReport(Class c)
    {
        // With no folder or name, the folder is derived from the class's package and the name from
        // its simple class name.
        registerReport(c, null, null);
    }

    protected void registerReport(Class c, Message reportName)
    {
        registerReport(c, null, reportName);
    }

    protected void registerReport(Class c, String folderName, Message reportName)
    {
        // Each class-based report starts as a new custom definition built from
        // Reference.DEFINITION.
        CustomReportDefinition report =
            new CustomReportDefinition(Reference.DEFINITION);

        // set the folder in a block of code to support folderName or
        // derived folder name from a packageName
        Folder folder = null;
        if (folderName == null)
        {
            // derive folder hierarchy from the report class name
            folder = getOrCreateFolderByPackage(c);
        }
        else
        {
            // An explicit folder name gives a single folder directly under the shared reports
            // folder, even if the name contains dots.
            folder = SharedReportsFolder.getInstance();
            folder =
                folder.getOrCreateFolder(new Message(folderName), true);
        }
        report.setFolder(folder);

        report.setImplementation(c.getName());

        String simpleName = ClassUtil.getSimpleName(c);
        // The simple class name becomes the ref, so report classes with the same simple name in
        // different packages get the same ref.
        report.setRef(simpleName);

        if (reportName == null)
        {
            // If no name is given, a label is built from the simple class name.
            reportName =
                StringUtil.createLabel(new Message(simpleName));
        }
        report.setName(reportName);
        // Class-based reports always go to the private overload with internalUseOnly set to false.
        registerReport(report);
    }

    private void registerReport(ReportDefinition report)
    {
        registerReport(report, false);
    }

    private void registerReport(ReportDefinition report, boolean internalUseOnly)
    {
        Folder folder = report.getFolder();
        // Ordinary reports must have a folder, while dashboards may have none.
        if ((folder == null) && !(report instanceof DashboardDefinition))
        {
            throw new RMRuntimeException();
        }
        // A dashboard's REPORTS value is a string of report refs; each original ref found there is
        // replaced by the ref the report received at import.
        if (report instanceof DashboardDefinition)
        {
            // replace reference ids for any dashlets
            String reportRefs = (String) report.getValue(ReportDefinition.REPORTS);
            if (reportRefs == null)
            {
                throw new RMRuntimeException();
            }

            // go through every reference map and make the appropriate
            // replacements
            Map<String, String> referenceMap = ReportRegistry.getInstance().getReferenceMap();
            // The map holds only reports already registered from XML, so for an entry "A" to "B",
            // every "A" in the string becomes "B", and a dashboard can only pick up mappings for
            // reports registered before it.
            for (String origRef : referenceMap.keySet())
            {
                String newRef = referenceMap.get(origRef);
                reportRefs = StringUtil.replace(reportRefs, origRef, newRef);
            }
            report.setValue(ReportDefinition.REPORTS, reportRefs);
        }
        // The report is handed to ReportManager, and the flag is passed on unchanged.
        ReportManager.getInstance().addBaseReport(report, internalUseOnly);
    }

    protected void registerDashboard(ResourcePath resourcePath,
        String xmlReportFileName)
    {
        // Passes the same false flag as registerReport, so the two helpers behave the same;
        // whether a dashboard results depends on the XML.
        registerReport(resourcePath, xmlReportFileName, false);
    }

    protected void registerInternalDashboard(ResourcePath resourcePath,
        String xmlReportFileName)
    {
        // The true flag sends the import through the internal-use settings and createDashboard.
        registerReport(resourcePath, xmlReportFileName, true);
    }

    protected void registerReport(ResourcePath resourcePath,
        String xmlReportFileName)
    {
        registerReport(resourcePath, xmlReportFileName, false);
    }

    private void registerReport(ResourcePath resourcePath,
        String xmlReportFileName, boolean internalUseOnly)
    {
        try
        {
            // Reads the whole resource at the path joined with the file name into one string.
            String xml = StreamUtil.getString(resourcePath.
                createPath(xmlReportFileName).toString());
            XMLDocument doc = new XMLDocument(xml);
            // The import runs as the system group, and the cast requires that the XML produces an
            // ImportableReport.
            ImportableReport importable = (ImportableReport)
                ImportFactory.getInstance().createImportable(SystemGroup.getInstance(), doc);
            // The original ref is saved before creation, because generating a new ref may change
            // it.
            String origRef = importable.getRef();
            ReportDefinition report = null;
            if (internalUseOnly)
            {
                // For internal dashboards, no import folder is created, refs inside the dashboard
                // are kept, and the dashboard itself gets a new ref.
                importable.setCreateImportFolder(false);
                importable.setInternalUseOnly(true);
                importable.setGenerateNewRefForReferences(false);
                importable.setGenerateNewRef(true);
                report = importable.createDashboard();
            }
            else
            {
                report = importable.createBaseReport();
            }

            // Every XML report records the mapping from its original ref to its current ref, even
            // when the two are the same, for later dashboards.
            ReportRegistry.getInstance().getReferenceMap().put(origRef, report.getRef());

            // derive the folder from the resource path
            if (!(report instanceof DashboardDefinition))
            {
                // A path such as com/jalvolio/app/report/rwum/X.xml files the report under the
                // folder "Real-time Wireless".
                report.setFolder(getOrCreateFolderByPath(resourcePath.
                    createPath(xmlReportFileName).toString()));
            }
            registerReport(report, internalUseOnly);
        }
        catch (Throwable t)
        {
            // Any failure, such as a missing resource, bad XML, the wrong import type, or the bare
            // exceptions from the private registerReport, is logged and swallowed, so init
            // continues without that report.
            s_log.error(t);
            // just log the error and move on
        }
    }

    private static Folder getOrCreateFolderByPackage(Class c)
    {
        // Uses the class's dotted name as the path, so classes and XML resources are mapped by the
        // same rules.
        return getOrCreateFolderByPath(c.getName());
    }

    /**
     * Maps a resource path or class name under the shared reports folder to a nested folder chain.
     * Slashes become dots and a trailing ".xml" is dropped, so
     * "com/jalvolio/app/report/asset/Usage.xml" and the class
     * "com.jalvolio.app.report.asset.Usage" both yield folders "Asset" under the shared reports
     * folder. Paths outside the prefix land directly in the shared reports folder.
     */
    private static Folder getOrCreateFolderByPath(String path)
    {
        // Converting slashes first lets resource paths and class names share one code path.
        path = StringUtil.replace(path, "/", ".");
        // The extension check ignores case, so "Usage.XML" is also trimmed.
        if (path.toLowerCase().endsWith(".xml"))
        {
            path = path.substring(0, (path.length() - 4)); // remove .xml
        }

        Folder folder = SharedReportsFolder.getInstance();

        String prefix = "com.jalvolio.app.report";
        if (path.startsWith(prefix))
        {
            int index = path.lastIndexOf(".");
            // Takes the text between the prefix and the last dot, so the last segment (the class
            // or file name) never becomes a folder. A path with no package segment after the
            // prefix, such as "com.jalvolio.app.report.Usage", gives an empty folder spec and
            // lands directly in the shared reports folder.
            String folderSpec = (index > prefix.length()) ?
                path.substring((prefix.length() + 1), index) : "";

            StringTokenizer tokenizer = new StringTokenizer(folderSpec, ".");
            while (tokenizer.hasMoreTokens())
            {
                String s = tokenizer.nextToken();
                Message folderName = null;
                // Two segment names get fixed labels; every other segment is turned into a label
                // by createLabel.
                if (s.equalsIgnoreCase("rwum"))
                {
                    folderName = new Message("Real-time Wireless");
                }
                else if (s.equalsIgnoreCase("decisionengine"))
                {
                    folderName = new Message("Decision Engine");
                }
                else
                {
                    folderName =
                        StringUtil.createLabel(new Message(s));
                }
                // Each segment nests under the previous one and is created when missing, so
                // repeated registrations reuse the same chain.
                folder = folder.getOrCreateFolder(folderName, true);
            }
            return folder;
        }
        // Any path that does not start with the prefix returns the shared reports folder itself.
        return folder;
    }

    protected void registerSearchManager(SearchManagerType type,
                                         ISearchManager searchManager)
    {
        SearchManagerRegistry.getInstance()
            .registerSearchManager(type, searchManager);
    }

    protected void registerIndexBuilder(BusinessObjectDefinition<? extends Persistent> bod,
                                        String searchType)
    {
        registerIndexBuilder(bod, searchType, null);
    }

    protected void registerIndexBuilder(BusinessObjectDefinition<? extends Persistent> bod,
                                        String searchType,
                                        Class<? extends IndexBuilder> indexBuilder)
    {
        // The search type is always set, but the index builder is only set when it is non-null, so
        // passing null keeps whatever builder the definition had.
        bod.setSearchType(searchType);
        if (indexBuilder != null)
        {
            bod.setIndexBuilder(indexBuilder);
        }
    }

    protected void registerSecurityManager(BusinessObjectDefinition<? extends Persistent> bod,
                                           Attribute datasetAttribute)
    {
        // Defaults optional to false.
        registerSecurityManager(bod, datasetAttribute, false);
    }

    protected void registerSecurityManager(BusinessObjectDefinition<? extends Persistent> bod,
                                           Attribute datasetAttribute,
                                           boolean optional)
    {
        // Wraps the dataset attribute in a DefaultDatasetSecurityManager and registers it through
        // the overload below.
        registerSecurityManager(bod,
            new DefaultDatasetSecurityManager(datasetAttribute, optional));
    }

    protected void registerSecurityManager(BusinessObjectDefinition<? extends Persistent> bod, 
    		DatasetSecurityManager secMgr)
    {
        // Sets this manager on the definition, replacing any manager set earlier.
        bod.setSecurityManager(secMgr);
    }

    protected void registerDefaultTable(BusinessObjectDefinition<? extends Persistent> bod,
    		Class<? extends BaseTable> tableClass)
    {
        // Follows the same merge rule as registerDefaultForm.
        if(_merge)
        {
            TableManager.getTableManager(bod).replaceDefaultTable(tableClass);
        }
        else
        {
            TableManager.getTableManager(bod).registerDefaultTable(tableClass);
        }
    }

    protected void registerNamedTable(BusinessObjectDefinition<? extends Persistent> bod,
    		Class<? extends BaseTable> tableClass)
    {
        TableManager.getTableManager(bod).registerNamedTable(tableClass);
    }

    protected void registerTable(BusinessObjectDefinition<? extends Persistent> bod,
                                 Expression selectionExpression,
                                 Class<? extends BaseTable> tableClass)
    {
        TableManager.getTableManager(bod)
            .registerTable(selectionExpression, tableClass);
    }

    protected void registerTranslatableTable(String sqlSelect)
    {
        // The SQL select text is handed unchanged to ResourceBundleUtil.
        ResourceBundleUtil.registerTranslatableTable(sqlSelect);
    }

    protected void registerExcludedTranslatableAttributes(Attribute attribute)
    {
        // Adds one attribute to ResourceBundleUtil's excluded list per call.
        ResourceBundleUtil.registerExcludedAttributes(attribute);
    }

    protected void registerUtility(Module module, Message title,
                                   Class<? extends Utility> utilityClass)
    {
        // Registers the utility class with its title under the given module.
        UtilityManager.getInstance()
            .registerUtility(module, title, utilityClass);
    }

    protected void registerUpgradeHandler(UpgradeHandler upgradeHandler)
    {
        // Adds the handler to VersionManager; registerUpgradeHandlers is where subclasses are
        // expected to call this, and init does not call it.
        VersionManager.getInstance().registerUpgradeHandler(upgradeHandler);
    }

    protected void updateSortValidationValues(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // set sort validation values to false for numeric values
        for (Attribute attribute : bod.getAttributes())
        {
            // Only numeric attributes are changed, and the cast means each of them must be an
            // AttributeDefinition or a ClassCastException follows.
            if (attribute.isNumeric())
            {
                ((AttributeDefinition) attribute).setSortValidationValues(false);
            }
        }
    }

    protected void registerProcess(ResourcePath resourcePath,
        String xmlReportFileName)
    {
        // The resource path and file name are passed unchanged to BusinessProcessManager.
        BusinessProcessManager.getInstance().registerProcess(resourcePath,
            xmlReportFileName);
    }

    /**
     * May return null; getPropertyManager then logs this and tries again on the next call.
     */
    protected abstract PropertyManager createPropertyManager();

    protected abstract ApplicationProperties createProperties();

    /**
     * Abstract, and not called anywhere in this class.
     */
    protected abstract ApplicationProperties createProperties(String spaceName);
    
    /**
     * Empty by default, like installCustomEcho2Services below.
     */
    public void uninstallCustomEcho2Services(){}
    
    public void installCustomEcho2Services(){}
    
    // Returns custom web service descriptors; none by default
    public String getCustomWebServiceDescriptors(){
    	// Returning null means the registry declares no custom web service descriptors.
    	return null;
    }


    /**
     * Register all external auth processors.
     */
    protected void registerExternalAuthProcessors()
    {

    }


    /**
     * Register a external auth procssor for specified auth type.
     */
    protected void registerExternalAuthProcessor(String type, 
    		ExternalAuthTokenProcessor processor)
    {
        // Registers the processor under its auth type in the shared processor registry.
        ExternalAuthTokenProcessorRegistry.getInstance().registerAuthTokenProcessor(
            type, processor);
    }
    
    protected abstract AppServerContextProperties createAppServerContextProperties();
    
    public synchronized AppServerContextProperties getAppServerContextProperties()
    {
    	// Unlike getProperties, this getter does not create the property manager first, and it
    	// runs under the same instance lock.
    	if (_contextProps == null)
        {

            s_log.debug("Initializing properties...");
            _contextProps = createAppServerContextProperties();
            if (_contextProps == null)
            {
                s_log.debug("This registry declares no " +
                    "properties of its own.");
                // With this fallback, callers never receive null from this getter.
                _contextProps = new AppServerContextProperties();
            }
            else
            {
                s_log.debug("Initialized properties: " +
                		_contextProps.getClass().getName());
            }
        }
        return _contextProps;
    }
}
