package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.HostConfiguration;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import org.springframework.util.Assert;

/**
 * <p>
 * Represents a logical grouping of modules (and applications) of an appliance that share the same
 * {@link HostConfiguration}, i.e. a logical host. The nature of this host is determined by the
 * {@link HostBinding} and {@link HostCredentials} values contained in the underlying modules.
 * </p>
 */
public class HostAssignment {
    private Appliance appliance;
    private HostConfiguration hostConfiguration;

    /**
     * Both arguments are required; Assert.notNull throws IllegalArgumentException on null.
     */
    public HostAssignment(Appliance a, HostConfiguration hc) {
	Assert.notNull(a);
	Assert.notNull(hc);

	this.appliance = a;
	this.hostConfiguration = hc;
    }

    /**
     * Equality is by host configuration name, not object identity.
     */
    public boolean hasHostConfiguration(HostConfiguration hc) {
	return hostConfiguration.getHostConfigurationName().equals(hc.getHostConfigurationName());
    }

    /**
     * @return the list of applications named in this {@link HostAssignment}
     */
    public List<Application> getApplicationsForHost() {
	List<Module> modulesForHost = getModulesForHost();
	List<Application> applicationsForHost = getModuleApplications(modulesForHost);

	return applicationsForHost;
    }

    /**
     * @return the list of modules assigned to this host configuration.
     */
    public List<Module> getModulesForHost() {
	// Recomputed on every call from the appliance, so results track current module settings; a
	// module whose host configuration is null throws.
	List<Module> modulesConfiguredForHost = new ArrayList<Module>();

	for (Module m : appliance.getAllModules()) {
	    HostConfiguration hc = m.findHostConfigurationForModule();

	    if (hc.getHostConfigurationName().equals(hostConfiguration.getHostConfigurationName())) {
		modulesConfiguredForHost.add(m);
	    }
	}

	return modulesConfiguredForHost;
    }

    /**
     * @return the list of modules currently without a host binding
     */
    public List<Module> findModulesWithoutHostBinding() {
	List<Module> unassignedModules = new ArrayList<Module>();

	for (Module m : getModulesForHost()) {
	    if (m.getHostBinding() == null) {
		unassignedModules.add(m);
	    }
	}

	return unassignedModules;
    }

    /**
     * Get IP Address assigned to this host.
     * 
     * @return the IP address of the host binding, or null if none is assigned
     */
    public String getAssignedIpAddress() {
	HostBinding hb = findHostBinding();

	return hb != null ? hb.getIpAddress() : null;
    }

    /**
     * @return the credentials shared by the modules of this host
     */
    public HostCredentials getHostCredentials() {
	// Every module on the host must hold equal credentials, otherwise a RuntimeException is
	// thrown. No modules gives null; a null first credential makes the next comparison throw.
	List<Module> modules = getModulesForHost();
	HostCredentials credentials = null;

	// Need to assert that all HostCredentials associated with the host configuration are equal

	for (Module m : modules) {
	    if (credentials == null) {
		credentials = m.getHostCredentials();
	    } else {
		if (!credentials.equals(m.getHostCredentials())) {
		    throw new RuntimeException("Conflicting credentials detected.");
		}
	    }
	}

	return credentials;
    }

    /**
     * Determine the {@link HostBinding} for the set of modules belonging to this {@link HostConfiguration}.
     * 
     * @return the host binding, or null if no module has one
     */
    public HostBinding findHostBinding() {
	List<Module> modules = getModulesForHost();
	HostBinding hostBinding = null;

	// More than one distinct binding across the host's modules is rejected, so when this returns a
	// binding all non-null bindings are equal.
	if (modules != null && modules.size() != 0) {
	    HashSet<HostBinding> set = new HashSet<HostBinding>();

	    // For all modules belonging to a given HostConfiguration, determine which ones have a HostBinding
	    // set; use the last non-null HostBinding encountered.
	    for (Module m : modules) {
		HostBinding hb = m.getHostBinding();
		if (hb != null) {
		    hostBinding = hb;
		    set.add(hb);
		}
	    }

	    if (set.size() > 1) {
		throw new RuntimeException("Modules that belong to the same host have different IP addresses assigned to them - this may be okay if/when we support multiple IP addresses per Host.");
	    }
	}

	return hostBinding;
    }

    /**
     * Update {@link Module} instances associated with this host to have the same set of values assigned to them.
     * 
     * @param hb
     */
    public void assignHost(HostBinding hb) {
	for (Module m : getModulesForHost()) {
	    // Each module gets its own copy so later edits to one module's binding do not leak to
	    // others.
	    m.setHostBinding(hb != null ? hb.copy() : null);
	}
    }

    /**
     * Update {@link Module} instances associated with this host to have the same set of values assigned to them.
     * 
     * @param hc
     */
    public void assignCredentials(HostCredentials hc) {
	for (Module m : getModulesForHost()) {
	    m.setHostCredentials(hc != null ? hc.copy() : null);
	}
    }

    /**
     * Find all {@link Module}s on-host (i.e.
     * {@link Module#findHostConfigurationForModule()}.getHostConfigurationName() equals this host's host
     * configuration name) where a HostBinding is not set. For such modules, associate this value with the
     * currently-set value. Where explicit bindings exist, retain existing values (i.e. this is "lazy")
     */
    public void assignCurrentHostBindingToModulesWithoutHostBinding() {
	HostBinding currentHostBinding = findHostBinding();

	// Modules that already have a binding keep it; only unbound ones receive a copy of the current
	// binding, which may be null.
	for (Module m : findModulesWithoutHostBinding()) {
	    m.setHostBinding(HostBinding.copyUnlessNull(currentHostBinding));
	}
    }

    /**
     * @param modules
     * @return a <u>unique</u> set of applications associated with a list of {@link Module}s
     */
    private List<Application> getModuleApplications(List<Module> modules) {
	// Uniqueness relies on Application.equals via contains, so the cost is quadratic in the module
	// count.
	List<Application> applications = new ArrayList<Application>();

	for (Module m : modules) {
	    Application app = m.getApplication();

	    if (!applications.contains(app)) {
		applications.add(app);
	    }
	}

	return applications;
    }

    public Appliance getAppliance() {
	return appliance;
    }

    public HostConfiguration getHostConfiguration() {
	return hostConfiguration;
    }

    public String getHostConfigurationName() {
	return hostConfiguration.getHostConfigurationName();
    }
}
