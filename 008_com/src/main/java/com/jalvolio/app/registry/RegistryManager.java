/*
 * Keeps one shared, ordered list of component registries and sends each lifecycle call to every
 * registry in that order. The list is built once, when the class is first used: the platform
 * registry is added first, then each class named in the comma-separated registries system
 * property, with names already loaded skipped. Lookups that expect a single answer (properties,
 * property manager, app-server context properties) fail when two registries answer. Other calls
 * either collect results from all registries or just call each one. getInstallHandlers puts the
 * platform handler at the front. init runs its steps in a fixed order and then closes runtime
 * parameter registration.
 */
package com.jalvolio.app.registry;

import com.jalvolio.app.platform.PlatformPropertyManager;
import com.jalvolio.app.platform.PlatformRegistry;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.security.Group;
import com.jalvolio.system.Node;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.version.InstallHandler;
import com.jalvolio.version.install.handler.JalvolioInstallHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * Singleton that loads the component registries named in the jalvolio.registries system property
 * and fans each lifecycle call out to them in load order, with the platform registry always first.
 */
public class RegistryManager {

	private static final Logger s_log = Logger.getLogger(RegistryManager.class.getName());

	/**
	 * Created during static initialization, so an exception thrown by the constructor surfaces as
	 * ExceptionInInitializerError on the first use of the class.
	 */
	private static final RegistryManager s_instance = new RegistryManager();

	/**
	 * Holds the class names already instantiated, so a name that appears twice in the property
	 * produces only one registry.
	 */
	private List<String> _registryClassesLoaded = new ArrayList<String>();
	/**
	 * Load order matters, because every fan-out method and getInstallHandlers walk this list from
	 * the front.
	 */
	private List<ComponentRegistry> _registries = new ArrayList<ComponentRegistry>();

	private RegistryManager() {

		String registries = SystemProperties.REGISTRIES;
		// A null value, an empty value or one made only of spaces stops startup here, before any
		// registry is created.
		if (registries == null || registries.trim().length() == 0) {
			throw new RMRuntimeException("No application registries defined!  Registries must be defined via the -Drivermine.registries system property.");
		}

		long t0 = System.currentTimeMillis();

		s_log.debug("Loading platform registry...");

		_registries.add(PlatformRegistry.getInstance());
		// Entries are not trimmed, so "a.App, b.Other" passes " b.Other", with its leading space,
		// to Class.forName, which then fails.
		for (String registryClassName : registries.split(",")) {
			try {
				// Class.forName runs before loadRegistry, so an unknown name fails here, wrapped
				// in RMRuntimeException.
				if (Class.forName(registryClassName).getName() == PlatformRegistry.class.getName()) {
					s_log.debug("Skipping loading platform registry as the registry specified is platform..");
					continue;
				}
			} catch (ClassNotFoundException e) {
				throw new RMRuntimeException(e);
			}
			loadRegistry(registryClassName);
		}

		long t1 = System.currentTimeMillis();
		s_log.debug("Application registries loaded in " + (t1 - t0) + "ms");
	}

	public static RegistryManager getInstance() {
		return s_instance;
	}

	private void loadRegistry(String className) {

		if (!_registryClassesLoaded.contains(className)) {
			s_log.debug("Loading application registry: " + className);
			try {
				// Needs an accessible no-argument constructor. A class that does not implement
				// ComponentRegistry throws ClassCastException, which is not wrapped.
				_registries.add((ComponentRegistry) Class.forName(className).newInstance());
				_registryClassesLoaded.add(className);
			} catch (InstantiationException e) {
				throw new RMRuntimeException(e);
			} catch (IllegalAccessException e) {
				throw new RMRuntimeException(e);
			} catch (ClassNotFoundException e) {
				throw new RMRuntimeException(e);
			}
		}
	}

	/**
	 * Returns the internal list itself rather than a copy, so any change a caller makes affects
	 * every later fan-out.
	 */
	public List<ComponentRegistry> getRegistries() {
		return _registries;
	}

	/**
	 * Unlike getProperties, this does not skip the platform registry. If the platform and an
	 * application registry both return non-null properties, it throws.
	 */
	public ApplicationProperties createProperties(String aaId) {
		ApplicationProperties props = null;
		for (ComponentRegistry registry : getRegistries()) {
			ApplicationProperties registryProps = registry.createProperties(aaId);
			if (registryProps != null) {
				if (props != null) {
					throw new RMRuntimeException("We do not yet support more than one registry returning properties!");
				}
				props = registryProps;
			}
		}
		return props;
	}

	public ApplicationProperties getProperties() {
		ApplicationProperties props = null;
		for (ComponentRegistry registry : getRegistries()) {
			// The platform registry is ignored whenever anything else is loaded. With registries
			// "a.App", the list is [platform, App] and only App's properties count. The platform
			// answers only when the list holds nothing but itself.
			if (getRegistries().size() > 1 && registry instanceof PlatformRegistry) {
				continue;
			}
			ApplicationProperties registryProps = registry.getProperties();
			if (registryProps != null) {
				if (props != null) {
					throw new RMRuntimeException("We do not yet support more than one registry returning properties!");
				}
				props = registryProps;
			}
		}
		return props;
	}

	/**
	 * At most one registry may supply a PropertyManager (the platform registry only when it is the
	 * sole registry); with none, a new PlatformPropertyManager is returned.
	 */
	public PropertyManager getPropertyManager() {

		PropertyManager propMgr = null;

		for (ComponentRegistry registry : getRegistries()) {
			// As for the properties, an application registry's manager overrides the platform's.
			if (getRegistries().size() > 1 && registry instanceof PlatformRegistry) {
				continue;
			}
			PropertyManager registryPropMgr = registry.getPropertyManager();
			if (registryPropMgr != null) {
				if (propMgr != null) {
					throw new RMRuntimeException("We do not yet support more than one registry returning a PropertyManager!");
				}
				propMgr = registryPropMgr;
			}
		}

		if (propMgr == null) {
			propMgr = new PlatformPropertyManager();
		}

		return propMgr;
	}

	public void grantThingsEveryRoleShouldHave(Group group) {
		for (ComponentRegistry registry : getRegistries()) {
			registry.grantThingsEveryRoleShouldHave(group);
		}
	}

	public void systemInitialized() {
		for (ComponentRegistry registry : getRegistries()) {
			registry.systemInitialized();
		}
	}

	public void scheduleSystemJobs(Node node, String aaId) {
		for (ComponentRegistry registry : getRegistries()) {
			registry.scheduleSystemJobs(node, aaId);
		}
	}

	/**
	 * Only a handler whose class is exactly JalvolioInstallHandler counts as the platform handler.
	 * If two registries return one, the later one replaces the earlier one, which is dropped.
	 */
	public List<InstallHandler> getInstallHandlers() {

		List<InstallHandler> installHandlers = new ArrayList<InstallHandler>();
		InstallHandler platformInstallHandler = null;

		for (ComponentRegistry registry : getRegistries()) {
			InstallHandler installHandler = registry.getInstallHandler();
			if (installHandler != null) {
				// Matches the exact class only, so a subclass of JalvolioInstallHandler is
				// treated as an ordinary application handler.
				if (installHandler.getClass() == JalvolioInstallHandler.class) {
					platformInstallHandler = installHandler;
				} else {
					installHandlers.add(installHandler);
				}
			}
		}

		//platform must be first
		if (platformInstallHandler == null) {
			throw new RMRuntimeException("Platform install handler not found!");
		}
		installHandlers.add(0, platformInstallHandler);

		return installHandlers;
	}

	public void registerSeedData() {
		for (ComponentRegistry registry : getRegistries()) {
			registry.registerSeedData();
		}
	}

	public void registerPseudoAttributes() {
		for (ComponentRegistry registry : getRegistries()) {
			registry.registerPseudoAttributes();
		}
	}

	public void registerUpgradehandlers() {
		for (ComponentRegistry registry : getRegistries()) {
			registry.registerUpgradeHandlers();
		}
	}

	/**
	 * Joins the descriptors in registry order with no separator. Null results are skipped, and it
	 * returns an empty string when no registry supplies one.
	 */
	public String getCustomWebServiceDescriptors() {
		StringBuffer ret = new StringBuffer();
		for (ComponentRegistry registry : getRegistries()) {
			String webServices = registry.getCustomWebServiceDescriptors();
			if (webServices != null) {
				ret.append(webServices);
			}
		}
		return ret.toString();
	}

	public void init() {

		for (ComponentRegistry registry : getRegistries()) {
			registry.registerDataActions();
		}

		//create default data actions
		MetadataManager metadataMgr = MetadataManager.getInstance();
		for (Type type : metadataMgr.getTypes()) {
			if (type instanceof BusinessObjectDefinition) {
				// Default Insert, Edit and Delete actions are added only for business object
				// types. They are added after every registry's own data actions have been
				// registered.
				@SuppressWarnings("unchecked") BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;
				DataActionManager mgr = DataActionManager.getDataActionManager(bod);
				mgr.registerDataAction(InsertAction.class);
				mgr.registerDataAction(EditAction.class);
				mgr.registerDataAction(DeleteAction.class);
			}
		}

		//init each registry after the default data actions are in place
		for (ComponentRegistry registry : getRegistries()) {
			registry.init();
		}

		//close runtime parameter registration once all registries are initialized
		RuntimeParameter.setRegistrationOpen(false);
	}

	/**
	 * Returns true whatever the registries do. An exception from any registry stops the loop and
	 * propagates.
	 */
	public boolean uninstallCustomEcho2Services() {
		for (ComponentRegistry registry : getRegistries()) {
			registry.uninstallCustomEcho2Services();
		}
		return true;
	}

	@SuppressWarnings("deprecation")
	public void installCustomEcho2Services() {
		for (ComponentRegistry registry : getRegistries()) {
			registry.installCustomEcho2Services();
		}
	}

	/**
	 * Uses the same rule as getProperties: the platform registry answers only when it is the only
	 * one loaded, and a second non-null answer throws.
	 */
	public AppServerContextProperties getAppServerContextProperties() {
		AppServerContextProperties props = null;
		for (ComponentRegistry registry : getRegistries()) {
			if (getRegistries().size() > 1 && registry instanceof PlatformRegistry) {
				continue;
			}
			AppServerContextProperties registryProps = registry.getAppServerContextProperties();
			if (registryProps != null) {
				if (props != null) {
					throw new RMRuntimeException("We do not yet support more than one registry returning properties!");
				}
				props = registryProps;
			}
		}
		return props;
	}
}
