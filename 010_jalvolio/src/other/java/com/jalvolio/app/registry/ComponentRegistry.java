/*
 * Base for an application's registry, which wires its components into the platform's global
 * managers at startup. Subclasses supply the content through the abstract register hooks, and init
 * runs those hooks once in a fixed order, from batch processors through forms, groups, jobs,
 * reports, security and tables to system users. The protected helpers each forward one item to a
 * platform manager, while reports take a longer path through XML import, reference rewriting and
 * folder mapping. The property manager and properties are created lazily and cached under the
 * instance lock.
 */
package com.jalvolio.app.registry;

import com.jalvolio.app.util.Utility;
import com.jalvolio.app.util.UtilityManager;
import com.jalvolio.batch.BatchProcessor;
import com.jalvolio.batch.BatchProcessorManager;
import com.jalvolio.bpm.BusinessProcessManager;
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

import java.util.Iterator;
import java.util.Map;
import java.util.StringTokenizer;

public abstract class ComponentRegistry
{
	private static final Logger s_log = Logger.getLogger(ComponentRegistry.class.getName());
	
	/**
	 * Set only after every init step returns, so a step that throws leaves it false.
	 */
	private boolean _initialized = false;
	private PropertyManager _propMgr;
	private ApplicationProperties _props;
	private String _metadataFileName;
	/**
	 * Chooses replace over register for default forms and tables; it stays true unless a subclass
	 * calls setMerge.
	 */
	private boolean _merge = true;

	/**
	 * The file name is only stored here and returned by getMetadataFileName; nothing in this class
	 * reads it.
	 */
	protected ComponentRegistry(String metadataFileName)
	{
		_metadataFileName = metadataFileName;
	}
	/**
	 * Affects only registerDefaultForm and registerDefaultTable, so it must be set before those
	 * run.
	 */
	protected void setMerge(boolean merge)
	{
		_merge = merge;
	}
	public String getMetadataFileName()
	{
		return _metadataFileName;
	}
	/**
	 * Builds the manager on the first call through createPropertyManager. A null result is logged
	 * but not cached, so every later call asks the subclass again.
	 */
	public synchronized PropertyManager getPropertyManager()
	{
		if (_propMgr == null)
		{
			s_log.debug("Initializing property manager...");
			_propMgr = createPropertyManager();

			if (_propMgr == null)
			{
				s_log.debug("This registry declares no property manager of its own.");
			}
			else
			{
				s_log.debug("Initialized property manager: " + _propMgr.getClass().getName());
			}
		}
		return _propMgr;
	}
	/**
	 * Builds the properties once and caches them. A null from createProperties is replaced with an
	 * empty ApplicationProperties, so this method never returns null.
	 */
	public synchronized ApplicationProperties getProperties()
	{
		if (_props == null)
		{
				// Forces the property manager to exist before createProperties runs.
				getPropertyManager();
				s_log.debug("Initializing properties...");
				_props = createProperties();
	
			if (_props == null)
			{
				s_log.debug("This registry declares no properties of its own.");
				_props = new ApplicationProperties();
			}
			else
			{
				s_log.debug("Initialized properties: " + _props.getClass().getName());
			}
		}
		
		return _props;
	}
	/**
	 * Runs the subclass hooks in the order below and throws RMRuntimeException on a second call.
	 * registerDataActions, registerUpgradeHandlers, registerSeedData and scheduleSystemJobs are
	 * not called here.
	 */
	public void init()
	{
		if (_initialized)
			throw new RMRuntimeException(this + " already initialized!");
		
		long t0 = System.currentTimeMillis();
		
		s_log.debug("Initializing application registry: " + getClass().getName());

		// The property manager is set up before any registration step.
		getPropertyManager();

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
		registerMessages();

		s_log.debug("Registering preferences...");
		registerPreferences();
		
		s_log.debug("Registering reports...");
		// Report registration relies on the shared reference map, so a dashboard can only rewrite
		// references to reports that were registered before it.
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

		s_log.debug("Registering workflow / process definitions...");
		registerProcesses();

		s_log.debug("Registering jobs disabled for restart...");
		registerJobsDisabledForRestart();

		s_log.debug("Initializing system users...");
		initSystemUsers();

		// If any step throws, this flag is never set, and a later call to init runs all steps
		// again from the start.
		_initialized = true;
		long t1 = System.currentTimeMillis();
		s_log.debug("Initialized " + getClass().getName() + " in " + (t1 - t0) + "ms");
	}

	protected void registerProcessor(BatchProcessor processor)
	{
		BatchProcessorManager.getInstance().registerProcessor(processor);
	}

	/**
	 * Always passes true as the second argument to the definition's DataActionManager.
	 */
	protected void registerDataAction(BusinessObjectDefinition<? extends Persistent> bod, Class<? extends DataAction> actionClass)
	{
		DataActionManager.getDataActionManager(bod).registerDataAction(actionClass, true);
	}
	/**
	 * With _merge set, the class replaces any existing default form; otherwise it goes through
	 * registerDefaultForm.
	 */
	protected void registerDefaultForm(BusinessObjectDefinition<? extends Persistent> bod, Class<? extends BaseForm> formClass)
	{
		if (_merge)
			FormManager.getFormManager(bod).replaceDefaultForm(formClass);
		else
			FormManager.getFormManager(bod).registerDefaultForm(formClass);
	}


	protected void registerForm(BusinessObjectDefinition<? extends Persistent> bod, Expression selectionExpression, Class<? extends BaseForm> formClass)
	{
		FormManager.getFormManager(bod).registerForm(selectionExpression, formClass);
	}
	protected void registerNamedForm(BusinessObjectDefinition<? extends Persistent> bod, Class<? extends BaseForm> formClass)
	{
		FormManager.getFormManager(bod).registerNamedForm(formClass);
	}
	protected void registerNamedForm(BusinessObjectDefinition<? extends Persistent> bod, Class<? extends BaseForm> formClass, String customFormName)
	{
		FormManager.getFormManager(bod).registerNamedForm(formClass, customFormName);
	}
	protected void registerGroup(Group group)
	{
	    GroupManager.getInstance().registerGroup(group);
	}
	/**
	 * Roles go through the same GroupManager call as groups.
	 */
	protected void registerRole(Role role)
	{
        GroupManager.getInstance().registerGroup(role);
	}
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

	/**
	 * Keys the entry on the job's runtime class name, so it covers the class rather than this one
	 * instance.
	 */
	protected void registerJobDisabledForRestart(IJob job)
	{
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
	/**
	 * Passes no folder name, so the folder is derived from the class's package.
	 */
	protected void registerReport(Class c)
	{
	    registerReport(c, null, null);
	}
	protected void registerReport(Class c, Message reportName)
	{
	    registerReport(c, null, reportName);
	}
	/**
	 * Builds a CustomReportDefinition on Reference.DEFINITION for a report class. With no folder
	 * name, the folder comes from the package; otherwise it is a subfolder of that name under
	 * Shared Reports. The ref is the simple class name, and when no name is given, a label made
	 * from that name is used.
	 */
	protected void registerReport(Class c, String folderName, Message reportName)
	{
		CustomReportDefinition report = new CustomReportDefinition(Reference.DEFINITION);
		Folder folder = null;
		
		if (folderName == null)
		{
		    folder = getOrCreateFolderByPackage(c);
		}
		else
		{
	        folder = SharedReportsFolder.getInstance();
	        folder = folder.getOrCreateFolder(new Message(folderName), true);
		}
		
		report.setFolder(folder);
		report.setImplementation(c.getName());

		String simpleName = ClassUtil.getSimpleName(c);
		report.setRef(simpleName);
		
		if (reportName == null)
		{
		    reportName = StringUtil.createLabel(new Message(simpleName));
		}
    	report.setName(reportName);
		
		registerReport(report);
	}
	private void registerReport(ReportDefinition report)
	{
		registerReport(report, false);
	}
	/**
	 * Checks and adds a report to ReportManager. A non-dashboard must have a folder, and a
	 * dashboard must have a REPORTS value; if either is missing, it throws RMRuntimeException.
	 */
	private void registerReport(ReportDefinition report, boolean internalUseOnly)
	{
		Folder folder = report.getFolder();
		
		// every report other than a dashboard MUST have a folder set
		if (folder == null && !(report instanceof DashboardDefinition))
		{
			throw new RMRuntimeException();
		}
		
		if (report instanceof DashboardDefinition)
		{
			// every dashboard MUST have individual reports set
			String reportRefs = (String)report.getValue(ReportDefinition.REPORTS);
			
			if (reportRefs == null)
			{
				throw new RMRuntimeException();
			}
			
			// Replaces each original ref in the dashboard's REPORTS text with the ref its report
			// received on import. Only reports registered before this point are in the map.
			Map<String, String> referenceMap = ReportRegistry.getInstance().getReferenceMap();
			
			for (String origRef : referenceMap.keySet())
			{
				String newRef = referenceMap.get(origRef);
				
				reportRefs = StringUtil.replace(reportRefs, origRef, newRef);
			}
			
			report.setValue(ReportDefinition.REPORTS, reportRefs);
		}
		
		// Dashboards reach this line with or without a folder, since the folder check above skips
		// them.
		ReportManager.getInstance().addBaseReport(report, internalUseOnly);
	}
	protected void registerDashboard(ResourcePath path, String xmlFileName)
	{
		registerReport(path, xmlFileName, false);
	}
	protected void registerInternalDashboard(ResourcePath path, String xmlFileName)
	{
		registerReport(path, xmlFileName, true);
	}
	protected void registerReport(ResourcePath path, String xmlFileName)
	{
		registerReport(path, xmlFileName, false);
	}
    /**
     * Reads the XML file from the resource path and imports it as a report under the system group.
     * It records the original-to-new ref mapping, files non-dashboards under the folder derived
     * from the file path, and then validates and registers the result.
     */
    private void registerReport(ResourcePath path, String xmlFileName, boolean internalUseOnly)
    {
        try
        {
            String xml = StreamUtil.getString(path.createPath(xmlFileName).toString());
            XMLDocument doc = new XMLDocument(xml);
            ImportableReport importable = (ImportableReport)ImportFactory.getInstance().createImportable(SystemGroup.getInstance(), doc);
            String origRef = importable.getRef();
            ReportDefinition report = null;
            // Internal dashboards are imported without an import folder and flagged internal. They
            // get a new ref of their own but keep the refs they point to.
            if (internalUseOnly)
            {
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

        	// The mapping is stored before registration, so dashboards registered later can
        	// rewrite their references to this report.
        	ReportRegistry.getInstance().getReferenceMap().put(origRef, report.getRef());

            // Dashboards keep no folder, which the later check allows.
            if (!(report instanceof DashboardDefinition))
            {
                report.setFolder(getOrCreateFolderByPath(path.createPath(xmlFileName).toString()));
            }

            registerReport(report, internalUseOnly);
        }
        catch (Throwable t)
        {
            s_log.error(t);
        }
    }
    /**
     * The fully qualified class name is treated as a path, so its last segment, the class name, is
     * dropped like a file name.
     */
    private static Folder getOrCreateFolderByPackage(Class c)
    {
        return getOrCreateFolderByPath(c.getName());
    }
    /**
     * Maps a resource or class path to a folder under Shared Reports. For example,
     * "com/jalvolio/app/report/cost/Summary.xml" becomes "com.jalvolio.app.report.cost.Summary",
     * which gives the folder "Cost" (label of "cost"). Paths outside the prefix land in the shared
     * root.
     */
    private static Folder getOrCreateFolderByPath(String path)
    {
        // Slashes become dots, so resource paths and class names share one form.
        path = StringUtil.replace(path, "/", ".");
        
        if (path.toLowerCase().endsWith(".xml"))
        {
        	// Strips the four-character .xml suffix, whatever its case.
        	path = path.substring(0, path.length() - 4);
        }
        
        Folder folder = SharedReportsFolder.getInstance();
        String prefix = "com.jalvolio.app.report";
        if (path.startsWith(prefix))
        {
            // The last dot marks the file or class name, which never becomes a folder.
            int index = path.lastIndexOf(".");
            // items directly under the prefix package have no sub-folders
            String folderSpec = index > prefix.length() ? path.substring(prefix.length() + 1, index) : "";
            
            // Each remaining segment becomes one folder nested in the previous one. For example,
            // "cost.detail" gives a Cost folder and then a folder for "detail" inside it.
            StringTokenizer tokenizer = new StringTokenizer(folderSpec, ".");
            while (tokenizer.hasMoreTokens())
            {
                String s = tokenizer.nextToken();
                Message folderName = null;
                // These two segment names get fixed folder titles instead of a generated label.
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
                    folderName = StringUtil.createLabel(new Message(s));
                }
                
                folder = folder.getOrCreateFolder(folderName, true);
            }
        }
        
        return folder;
    }
	protected void registerSearchManager(SearchManagerType type, ISearchManager searchManager)
	{
		SearchManagerRegistry.getInstance().registerSearchManager(type, searchManager);
	}
	protected void registerIndexBuilder(BusinessObjectDefinition<? extends Persistent> bod, String searchType)
	{
		registerIndexBuilder(bod, searchType, null);
	}
	/**
	 * Always sets the search type, but replaces the index builder only when one is given, so the
	 * two-argument form leaves any existing builder in place.
	 */
	protected void registerIndexBuilder(BusinessObjectDefinition<? extends Persistent> bod, String searchType, Class<? extends IndexBuilder> indexBuilder)
	{
		bod.setSearchType(searchType);

		if (indexBuilder != null)
		{
			bod.setIndexBuilder(indexBuilder);
		}
	}

	protected void registerSecurityManager(BusinessObjectDefinition<? extends Persistent> bod, Attribute datasetAttribute)
	{
		registerSecurityManager(bod, datasetAttribute, false);
	}

	/**
	 * Wraps the dataset attribute in a DefaultDatasetSecurityManager; the two-argument form passes
	 * false for optional.
	 */
	protected void registerSecurityManager(BusinessObjectDefinition<? extends Persistent> bod, Attribute datasetAttribute, boolean optional)
	{
		registerSecurityManager(bod, new DefaultDatasetSecurityManager(datasetAttribute, optional));
	}

	protected void registerSecurityManager(BusinessObjectDefinition<? extends Persistent> bod, DatasetSecurityManager secMgr)
	{
		bod.setSecurityManager(secMgr);
	}
	/**
	 * Like registerDefaultForm: with _merge set, the class replaces the current default table;
	 * otherwise it is registered.
	 */
	protected void registerDefaultTable(BusinessObjectDefinition<? extends Persistent> bod, Class<? extends BaseTable> tableClass)
	{
		if (_merge)
			TableManager.getTableManager(bod).replaceDefaultTable(tableClass);
		else
			TableManager.getTableManager(bod).registerDefaultTable(tableClass);
	}

    protected void registerNamedTable(BusinessObjectDefinition<? extends Persistent> bod, Class<? extends BaseTable> tableClass)
	{
		TableManager.getTableManager(bod).registerNamedTable(tableClass);
	}
	protected void registerTable(BusinessObjectDefinition<? extends Persistent> bod, Expression selectionExpression, Class<? extends BaseTable> tableClass)
	{
		TableManager.getTableManager(bod).registerTable(selectionExpression, tableClass);
	}

	protected void registerTranslatableTable(String sqlSelect)
	{
		ResourceBundleUtil.registerTranslatableTable(sqlSelect);
	}
	protected void registerUtility(Module module, Message title, Class<? extends Utility> utilityClass)
	{
		UtilityManager.getInstance().registerUtility(module, title, utilityClass);
	}
	protected void registerUpgradeHandler(UpgradeHandler upgradeHandler)
	{
		VersionManager.getInstance().registerUpgradeHandler(upgradeHandler);
	}
	/**
	 * Turns off sort validation values for each numeric attribute of the definition, casting it to
	 * AttributeDefinition to do so.
	 */
	protected void updateSortValidationValues(BusinessObjectDefinition<? extends Persistent> bod)
   {
      Iterator it = bod.getAttributes().iterator();
      while (it.hasNext())
      {
         Attribute attribute = (Attribute)it.next();
         if (attribute.isNumeric())
         {
            ((AttributeDefinition)attribute).setSortValidationValues(false);
         }
      }
   }

	protected void registerProcess(ResourcePath path, String xmlFileName)
	{
		BusinessProcessManager.getInstance().registerProcess(path, xmlFileName);
	}
    /**
     * Optional hooks with empty defaults that subclasses override as needed. Of these, only
     * registerJobsDisabledForRestart is called by init.
     */
    protected void registerJobsDisabledForRestart()
    {
    }
    protected void systemInitialized() 
    {
    }
    public void uninstallCustomEcho2Services()
    {
    }
    public void installCustomEcho2Services()
    {
    }
    /**
     * Null by default, meaning this registry adds no descriptors.
     */
    public String getCustomWebServiceDescriptors()
    {
        return null;
    }

    //
    // The following methods MUST be implemented
    //
    abstract protected PropertyManager createPropertyManager();
    /**
     * May return null, in which case getProperties substitutes an empty ApplicationProperties.
     */
    abstract protected ApplicationProperties createProperties();
    /**
     * Not called anywhere in this class.
     */
    abstract protected ApplicationProperties createProperties(String fileName);
    abstract protected void registerBatchProcessors();
	/**
	 * Public, and unlike the other register hooks it is not invoked by init.
	 */
	abstract public void registerDataActions();
    abstract protected void registerEventTypes();
    abstract protected void registerForms();
    abstract protected void registerGroups();
    abstract protected void registerSystemJobs();
    abstract protected void registerJobs();
    abstract protected void registerMessages();
    abstract protected void registerPreferences();
	abstract protected void registerReports();
    abstract protected void registerUtilities();
    abstract protected void registerRuntimeParameters();
    abstract protected void registerRoles();
    abstract protected void registerIndexBuilders();
    abstract protected void registerSearchManagers();
    abstract protected void registerSecurityManagers();
    abstract protected void registerTables();
    abstract protected void registerTranslatableTables();
	abstract protected void registerProcesses();
    /**
     * The last step of init.
     */
    abstract protected void initSystemUsers();
    
    /**
     * Not used by this class; the other public hooks below are also not called from here.
     */
    abstract protected InstallHandler getInstallHandler();
    abstract protected void grantThingsEveryRoleShouldHave(Group group);
    abstract public void registerUpgradeHandlers();
    abstract public void registerSeedData();
    abstract public void scheduleSystemJobs(Node node, String build);
}
