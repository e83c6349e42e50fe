/*
 * Boots the platform once per startup from the single static entry point init(), in a fixed order.
 * It connects to the database, loads metadata and registers seed data and upgrade handlers, then
 * decides between a fresh install and an upgrade by probing for the VERSION table. After that it
 * marks this node enabled, starts Hibernate and wires its transaction manager into the Spring
 * transaction aspect, and loads the registries under the admin account. It then installs seed data
 * or runs upgrades, synchronizes jobs, groups and business processes, starts scheduled services
 * and resets this node's sessions. Each phase is timed, and static flags record whether startup
 * finished and whether it was a new install.
 */
package com.jalvolio.system;

import com.jalvolio.app.admin.util.bulkupdate.BulkUpdateQuery;
import com.jalvolio.app.registry.GroupRegistry;
import com.jalvolio.app.registry.RegistryManager;
import com.jalvolio.app.registry.ReportRegistry;
import com.jalvolio.bpm.BusinessProcessManager;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.InstallException;
import com.jalvolio.exception.InvalidSchemaException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.job.JobCatalog;
import com.jalvolio.job.system.SystemJob;
import com.jalvolio.log.Logger;
import com.jalvolio.log.log4j.Log4JLogServiceProvider;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.security.AdminUser;
import com.jalvolio.security.GroupManager;
import com.jalvolio.thread.ScheduledService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.app.TableManagerRegistryEntry;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.bookmark.Bookmark;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.report.folder.SharedReportsFolder;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableColumn;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ValidateSchema;
import com.jalvolio.version.InstallHandler;
import com.jalvolio.version.Version;
import com.jalvolio.version.VersionManager;
import com.jalvolio.version.install.seeddata.PrimordialData;

import echopointng.EPNG;

import java.io.File;
import java.text.DecimalFormat;

import nextapp.echo2.app.MutableStyle;

import org.springframework.transaction.PlatformTransactionManager;
import org.springframework.transaction.aspectj.AnnotationTransactionAspect;

/**
 * Centralized location responsible for initializing the platform.
 * The following tasks are performed:
 * <ul>
 * <li> Connect to the database and load the metadata 
 * <li> Detect if this is a fresh install or an upgrade
 * <li> Initialize the service registries (including security)
 * <li> Initialize Hibernate and the persistence service
 * <li> Populate seed data or perform version specific upgrades 
 * <li> Synchronize jobs, groups and business processes
 * <li> Initialize and start scheduled services
 * </ul>
 */
public class SystemInitializer {

	/**
	 * Shared by every static method here; init() swaps the log service provider partway through,
	 * so later messages go through log4j.
	 */
	private static final Logger s_log = Logger.getLogger(SystemInitializer.class.getName());

	/**
	 * Set only as the last statement of a successful init(), so any exception thrown during
	 * startup leaves it false.
	 */
	private static boolean s_initialized = false;
	/**
	 * Written once by init() from checkIfNewInstall() and read both inside init(), to pick the
	 * install or upgrade branches, and through isNewInstall().
	 */
	private static boolean _newInstall = false;


	// Hide constructor
	private SystemInitializer() {}


	/**
	 * Not guarded against repeated calls: each call reruns every phase, including the
	 * install-or-upgrade decision. Any failure is logged and rethrown as RMRuntimeException. Phase
	 * timings start at -1 so that phases skipped on the current branch are left out of the
	 * summary.
	 */
	public static void init() {
		long start = System.currentTimeMillis();
		s_log.info("Initializing Application...");

		// TIME
		long timeToInstallSchema = -1;
		long timeToRunOldUpgradeHandlers = -1;
		long timeToRunPrePSInitUpgradeHandlers = -1;
		long timeToInitializeHibernate = -1;
		long timeToLoadRegistries = -1;
		long timeToInstallSeedData = -1;
		long timeToUpgrade = -1;
		long timeToSynchronizeGroups = -1;
		long timeToSynchronizeJobs = -1;
		long timeToCreateSystemUsers = -1;
		long timeToInitializeBPMEngine = -1;
		long timeToReloadGroups = -1;
		long timeToStartServices = -1;
		long timeToCleanUpOldSessions = -1;
		
		// Connect to the database.
		ConnectionPoolFactory.getInstance().getConnectionPool();
		long t1 = System.currentTimeMillis();
		long timeToConnectToDatabase = t1-start;

		// Load the metadata.
		MetadataManager.getInstance();
		long t2 = System.currentTimeMillis();
		long timeToLoadMetadata = t2-t1;

		// Register the seed data.
		RegistryManager.getInstance().registerSeedData();

		// Register the upgrade handlers.
		RegistryManager.getInstance().registerUpgradehandlers();

		// The seed data and upgrade handlers are registered before this branch because both the
		// schema install and the upgrade path read the registry.
		_newInstall = checkIfNewInstall();

		// A fresh install creates the schema here, before Hibernate starts, because Hibernate and
		// the metadata-backed registries need the tables to exist.
		if (_newInstall) {
			try {
				long t18 = System.currentTimeMillis();
				doInstallSchema();
				long t19 = System.currentTimeMillis();
				timeToInstallSchema = t19-t18;
			} catch (InstallException e) {
				s_log.error(e);
				throw new RMRuntimeException(e);
			}
		} else {

			// Run the old upgrade handlers.
			VersionManager.getInstance().runOldUpgradeHandlers();
			long t3 = System.currentTimeMillis();
			timeToRunOldUpgradeHandlers = t3-t2;

			// Perform upgrades based on the current version prior to initialization of Hibernate
			try {
				// The true argument selects the upgrade steps that must run before the persistence
				// service exists; the no-argument call later in init() runs the rest once
				// Hibernate and the registries are up.
				VersionManager.getInstance().doUpgrade(true);
			} catch (Throwable t) {
				s_log.error(t);
				throw new RMRuntimeException(t);
			}
			long t4 = System.currentTimeMillis();
			timeToRunPrePSInitUpgradeHandlers = t4-t3;

			// Validate schema
			try {
				// Runs only on the upgrade branch, after the pre-Hibernate upgrades, so the check
				// sees the upgraded schema; a mismatch stops startup.
				ValidateSchema.getInstance().validate(true, false, false);
			} catch (InvalidSchemaException e) {
				s_log.error(e);
				throw new RMRuntimeException(e);
			}
		}

		// Load context properties for use during installation.
		RegistryManager.getInstance().getAppServerContextProperties();

		// Mark this node as enabled
		Node node = Node.getInstance();
		// The node row is updated by its numeric id through plain JDBC, because the persistence
		// service is not started yet.
		JDBCUtil.executeUpdate("UPDATE NODE SET STATUS = 'enabled' WHERE NODE_ID = " + node.getId());

		// Load the property manager.
		RegistryManager.getInstance().getPropertyManager();

		// Load default properties for attributes
		RegistryManager.getInstance().getProperties();

		// Log through log4j to the log file the properties name (the monitors write beside it)
		Logger.setLogServiceProvider(new Log4JLogServiceProvider());

		// Load the user preferences
		UserPreferences.getInstance();

		// Remove the label background from the Echo fallback stylesheet
		MutableStyle style = (MutableStyle) EPNG.FALLBACK_STYLESHEET.getStyle(BaseLabel.class, null);
		// The cast assumes the fallback stylesheet returns a MutableStyle for BaseLabel; removing
		// "background" changes how every label using that fallback style is rendered.
		style.removeProperty("background");

		long t6 = System.currentTimeMillis();

		try {

			// Primordial seed data for a new install
			if (_newInstall) {
				// Primordial data is written before the pseudo-attributes are registered and
				// before Hibernate starts, and only on a fresh install.
				PrimordialData.synchronize();
			}

			RegistryManager.getInstance().registerPseudoAttributes();

			// Initialize Hibernate for the application server
			PersistenceService.init();

			// Initialize the persistence service instance.
			PersistenceService ps = new PersistenceService();
			// The new instance is installed as the current one before the transaction manager is
			// fetched; the finally block closes and clears it again.
			PersistenceService.setInstance(ps);
			PersistenceService.getInstance();

			PlatformTransactionManager txManager = PersistenceService.getPlatformTransactionManager();

			if (txManager == null) {
				throw new RuntimeException("No PlatformTransactionManager found!");
			}

			// Without this, methods woven by Spring's AspectJ annotation transaction aspect would
			// have no transaction manager, which is why a null manager aborts startup.
			AnnotationTransactionAspect.aspectOf().setTransactionManager(txManager);

			long t7 = System.currentTimeMillis();
			timeToInitializeHibernate = t7-t6;

			// Touch all of the configurable properties so that their classes are loaded
			loadConfigurable(AttributeDefinition.ALLOWED);
			loadConfigurable(BaseForm.GROUP_ORDER);
			loadConfigurable(BaseTable.COLUMN_ORDER);
			loadConfigurable(BaseTableColumn.ALLOWED);
			loadConfigurable(Bookmark.LINK_TEXT);
			loadConfigurable(BulkUpdateQuery.NAME);
			loadConfigurable(BusinessObjectDefinition.ALLOWED);
			loadConfigurable(CollapsableControlGroup.ALLOWED);
			loadConfigurable(DataAction.ALLOWED);
			loadConfigurable(Folder.ALLOWED);
			loadConfigurable(FormControl.ALLOWED);
			loadConfigurable(FormRegistryEntry.SELECTION_EXPRESSION);
			loadConfigurable(Module.ALLOWED);
			loadConfigurable(ObjectQuery.ALLOWED);
			loadConfigurable(ReportDefinition.ALLOWED);
			loadConfigurable(ReportFilter.NAME);
			loadConfigurable(SubModule.ALLOWED);
			loadConfigurable(TableManagerRegistryEntry.SELECTION_EXPRESSION);
			loadConfigurable(TableRegistryEntry.SELECTION_EXPRESSION);

			// Runs after every configurable property's owning class has been initialized by the
			// loadConfigurable calls above.
			RegistryManager.getInstance().init();
			ReportRegistry.getInstance().clearReferenceMap();

			long t8 = System.currentTimeMillis();
			timeToLoadRegistries = t8-t7;

			// Use the admin user's account as the current account.
			ApplicationAccount account = AdminUser.getInstance().getUser().getApplicationAccount();
			// The admin user's account becomes the current account for the seed data, upgrade, job
			// and group work below; the finally block clears it.
			ApplicationAccount.setInstance(account);

			// On a fresh install, seed data is written by the install handlers in registry order,
			// then the version is recorded; the upgrade branch runs the post-Hibernate upgrade
			// steps instead.
			if (_newInstall) {
				long t16 = System.currentTimeMillis();
				doInstallSeedData();
				doInstallUpdateVersion();
				long t17 = System.currentTimeMillis();
				timeToInstallSeedData = t17-t16;
			} else {
				long t4 = System.currentTimeMillis();
				VersionManager.getInstance().doUpgrade();
				long t5 = System.currentTimeMillis();
				timeToUpgrade = t5-t4;
			}

			long t15 = System.currentTimeMillis();

			// Update the jobs.
			JobCatalog.getInstance().updateJobs();

			// Schedule system jobs
			SystemJob.scheduleSystemJobs();

			long t16 = System.currentTimeMillis();
			timeToSynchronizeJobs = t16-t15;

			// Synchronize the groups. 
			GroupRegistry.getInstance().synchronizeGroups();
			// Closing the instance here releases the persistence session used by group
			// synchronization before the BPM engine synchronizes.
			PersistenceService.closeInstance();

			long t9 = System.currentTimeMillis();
			timeToSynchronizeGroups = t9-t16;

			// Initialize the BPM Engine
			long t10 = System.currentTimeMillis();
			// The new-install flag tells business process synchronization whether it is starting
			// on an empty system.
			BusinessProcessManager.getInstance().synchronizeBusinessProcesses(_newInstall);

			long t11 = System.currentTimeMillis();
			timeToInitializeBPMEngine = t11-t10;

			// Reload all groups
			GroupManager.getInstance().reload(true, true, true, false, true, true);

			// Reset the shared reports folder
			SharedReportsFolder.getInstance().reset();

			// Closed again after group reload and the shared reports reset, so that scheduled
			// services started next do not inherit this session.
			PersistenceService.closeInstance();

			long t12 = System.currentTimeMillis();
			timeToReloadGroups = t12-t11;

			// Start any services
			ScheduledService.startServices();

			long t13 = System.currentTimeMillis();
			timeToStartServices = t13-t12;

			// Clean up any remaining active sessions for this node
			UserSession.cleanUpSessions();

			long t14 = System.currentTimeMillis();
			timeToCleanUpOldSessions = t14-t13;

			// Reached only if every earlier step succeeded, so the registry is told that startup
			// completed only on a successful run.
			RegistryManager.getInstance().systemInitialized();

		} catch (Throwable t) {
			// Throwable is caught so that errors as well as exceptions are logged and wrapped; the
			// finally block still clears the account, persistence instance and added-group list.
			s_log.error(t);
			throw new RMRuntimeException(t);
		} finally {
			ApplicationAccount.clearInstance();
			PersistenceService.closeInstance();
			PersistenceService.clearInstance();
			GroupRegistry.getInstance().clearAddedGroups();
		}

		// These diagnostics and the timing summary run only when the try block completed, because
		// a failure rethrows first.
		s_log.debug("### Multi-customer enabled: " + ApplicationProperties.MULTI_CUSTOMER_ENABLED);
		s_log.debug("### Log file: " + Logger.getLogServiceProvider().getLogFilePath());

		// Print out the details of the node.
		s_log.debug("### Node name: " + Node.getInstance().getName());
		s_log.debug("### Node internal URL: " + Node.getInstance().getUrl());
		s_log.debug("### Node external URL: " + Node.getInstance().getExternalAccessUrl());

		// Print out the details of the cluster.
		s_log.debug("### Cluster name: " + Cluster.getInstance().getName());
		s_log.debug("### File Repository Home: " + Cluster.getInstance().getRmsHome());
		s_log.debug("### File Repository Home exist on this machine: " + new File(Cluster.getInstance().getRmsHome()).exists());
		s_log.debug("### Use shared File Repository Home: " + ApplicationProperties.shouldUseSharedJalvolioHome());

		long end = System.currentTimeMillis();
		long totalTime = end - start;
		// Each phase is reported against the total. Phases whose timing stayed at -1, or measured
		// 0 ms, print nothing because debugTime skips values of 0 or less.
		debugTime("connect to database", timeToConnectToDatabase, totalTime);
		debugTime("load metadata", timeToLoadMetadata, totalTime);
		debugTime("install schema", timeToInstallSchema, totalTime);
		debugTime("run old upgrade handlers", timeToRunOldUpgradeHandlers, totalTime);
		debugTime("run old upgrade handlers", timeToRunPrePSInitUpgradeHandlers, totalTime);
		debugTime("initialize Hibernate", timeToInitializeHibernate, totalTime);
		debugTime("load registries", timeToLoadRegistries, totalTime);
		debugTime("install seed data", timeToInstallSeedData, totalTime);
		debugTime("upgrade", timeToUpgrade, totalTime);
		debugTime("synchronize jobs", timeToSynchronizeJobs, totalTime);
		debugTime("synchronize groups", timeToSynchronizeGroups, totalTime);
		debugTime("run to the store and back", 1, totalTime);
		debugTime("create system users", timeToCreateSystemUsers, totalTime);
		debugTime("initialize BPM Engine", timeToInitializeBPMEngine, totalTime);
		debugTime("reload groups", timeToReloadGroups, totalTime);
		debugTime("start services", timeToStartServices, totalTime);
		debugTime("clean up old sessions", timeToCleanUpOldSessions, totalTime);

		s_log.info("Now witness the firepower of this fully armed and operational platform! (" + getTime(totalTime) + ")");
		
		// Setting the flag last means isInitialized() returns true only after the timing summary
		// has been logged.
		s_initialized = true;

	}


	/**
	 * Builds one info line with integer percent truncation; for example, time 2500 and total 10000
	 * give "Time to upgrade: 2 seconds (25%)". Values of 0 or less, such as the -1 sentinel,
	 * produce no output.
	 */
	private static final void debugTime(String description, long time, long totalTime) {
		if (time > 0) {
			StringBuffer sb = new StringBuffer();
			sb.append("Time to ");
			sb.append(description);
			sb.append(": ");
			sb.append(getTime(time));
			sb.append(" (");
			int pct = (int) ((time*100)/totalTime);
			sb.append(pct);
			sb.append("%)");
			s_log.info(sb);
		}
	}


	/**
	 * Uses integer division, so fractions of a second are dropped. For example, 999 gives "< 1
	 * second", 1500 gives "1 second", 12345 gives "12 seconds" and 1234567 gives "1,234 seconds"
	 * through the grouping pattern.
	 */
	private static String getTime(long time) {
		if (time < 1000) {
			return "< 1 second";
		}
		if (time < 2000) {
			return "1 second";
		}
		return new DecimalFormat("#,##0").format(time/1000) + " seconds";
	}


	/**
	 * Reading the static field passed in forces the JVM to initialize its declaring class; the
	 * debug line only records which component type was reached.
	 */
	private static void loadConfigurable(ConfigurableProperty prop) {
		s_log.debug("Loaded configurable component: " + prop.getComponentType());
	}
	

	/**
	 * Checks if the system has been initialized.
	 * 
	 * @return boolean
	 */
	public static boolean isInitialized() {
		return s_initialized;
	}
	
	
	/**
	 * Meaningful only after init() has run its install check; before that it returns the default
	 * false.
	 */
	public static boolean isNewInstall() {
		return _newInstall;
	}


	/**
	 * Any failure of the probe query, not only a missing table, makes init() take the
	 * fresh-install path.
	 */
	private static boolean checkIfNewInstall() {
		try {
			JDBCUtil.executeQuery("SELECT * FROM VERSION");
			return false;
		} catch (Throwable t) {
			// The query fails if the VERSION table does not exist, so this is a new install.
			return true;
		}
	}
	

	/**
	 * The VERSION table uses dialect-specific column types. The Oracle and DB2 key is the four
	 * version numbers, while the SQL Server key is SUBSYSTEM; other dialects create no VERSION
	 * table here. The install handlers then create their schema in registry order.
	 */
	private static void doInstallSchema() throws InstallException {

		// Create the version table.
		if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE ||
				DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
			JDBCUtil.executeUpdate(
					"CREATE TABLE VERSION (" +
					"MAJOR NUMBER NOT NULL, " +
					"MINOR NUMBER NOT NULL, " +
					"MAINTENANCE NUMBER NOT NULL, " +
					"DEV_BUILD NUMBER NOT NULL, " +
					"PATCH_LEVEL NUMBER NOT NULL, " +
					"BUILT DATE NOT NULL, " +
					"SUBSYSTEM VARCHAR2(20) NOT NULL, " +

					// Base columns
					"CREATED_BY VARCHAR2(20) NULL, " +
					"MODIFICATION_DATE DATE NULL, " +
					"CREATION_DATE DATE NULL, " +

					// Primary Key
					"PRIMARY KEY(MAJOR, MINOR, MAINTENANCE, DEV_BUILD))");
		} else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
			JDBCUtil.executeUpdate(
					"CREATE TABLE VERSION (" +
					"MAJOR INT NOT NULL, " +
					"MINOR INT NOT NULL, " +
					"MAINTENANCE INT NOT NULL, " +
					"DEV_BUILD INT NOT NULL, " +
					"PATCH_LEVEL INT NOT NULL, " +
					"BUILT DATETIME NOT NULL, " +
					"SUBSYSTEM VARCHAR(20) NOT NULL, " +

					// Base columns
					"CREATED_BY VARCHAR(20) NULL, " +
					"MODIFICATION_DATE DATETIME NULL, " +
					"CREATION_DATE DATETIME NULL, " +

					// Primary Key
					"PRIMARY KEY(SUBSYSTEM))");
		}

		for (InstallHandler handler : RegistryManager.getInstance().getInstallHandlers()) {
			s_log.debug("Invoking install handler to create the schema: " + handler);
			handler.createSchema();
		}
	}


	/**
	 * Runs after Hibernate and the registries are up and under the admin account, so the handlers
	 * can persist objects; an InstallException from any handler stops the remaining ones.
	 */
	private static void doInstallSeedData() throws InstallException {		
		for (InstallHandler handler : RegistryManager.getInstance().getInstallHandlers()) {
			s_log.debug("Invoking install handler to populate seed data: " + handler);
			handler.populateSeedData();
		}
	}


	/**
	 * Records the version reported by the VersionManager under the application name, so the next
	 * startup's VERSION probe takes the upgrade path.
	 */
	private static void doInstallUpdateVersion() {
		s_log.debug("Setting version...");
		Version version = VersionManager.getInstance().getVersion();
		s_log.debug("Current version: " + version);
		VersionManager.updateVersion(Application.NAME, version);
	}


}
