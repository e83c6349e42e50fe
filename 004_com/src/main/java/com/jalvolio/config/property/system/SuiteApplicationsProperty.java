package com.jalvolio.config.property.system;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;

import java.util.ArrayList;
import java.util.List;

/**
 * The suite applications installed beside the gateway, as a comma-separated list of application
 * codes (for example "SLM,ESP,ECM"). The value comes from the system property suite.apps, which
 * is copied in at start-up; codes are matched in any case and unknown ones are left out.
 */
public class SuiteApplicationsProperty extends PropertyDefinition {

	private static SuiteApplicationsProperty s_instance;

	/**
	 * Synchronized, so two first callers cannot create two instances.
	 */
	public static synchronized SuiteApplicationsProperty getInstance() {
		if (s_instance == null) {
			s_instance = new SuiteApplicationsProperty();
		}
		return s_instance;
	}

	private SuiteApplicationsProperty() {
		// The default is read from suite.apps when the instance is built, and is empty when that
		// property is not set.
		super("LOTS.system.SUITE_APPLICATIONS", System.getProperty("suite.apps", ""));
		setSystemPropName("suite.apps");
		// The system property takes precedence over a stored value, and while it is set the field
		// cannot be edited.
		setOverrideWithSystemPropValue(true);
		setEditableIfSystemPropValueSet(false);
		setCategory(Message.SYSTEM);
		setGroup(Message.GENERAL);
		setLabel(MessageAdministration.APPLICATIONS);
		setDescription(MessageAdministration.APPLICATIONS);
		setHidden(true);
	}

	/**
	 * The codes of the installed applications, spelled as in
	 * SuiteApplicationDefinition.SUITE_APP_NAMES
	 * and in that order.
	 */
	public List<String> getInstalledAppNames() {
		List<String> configured = new ArrayList<String>();
		Object value = getValue();
		if (value != null) {
			// An empty value splits into one empty code, which matches no application.
			for (String code : value.toString().split(",")) {
				// Trimmed and lowercased, so " esp" and "ESP" both match.
				configured.add(code.trim().toLowerCase());
			}
		}
		List<String> installed = new ArrayList<String>();
		// Walking SUITE_APP_NAMES fixes the order and spelling, drops unknown codes and lists
		// duplicates once: "esp,slm,ESP" gives SLM, ESP.
		for (String appName : SuiteApplicationDefinition.SUITE_APP_NAMES) {
			if (configured.contains(appName.toLowerCase())) {
				installed.add(appName);
			}
		}
		return installed;
	}

	/**
	 * The definitions of the installed applications.
	 */
	public List<SuiteApplicationDefinition> getInstalledApps() {
		List<SuiteApplicationDefinition> installed = new ArrayList<SuiteApplicationDefinition>();
		for (String appName : getInstalledAppNames()) {
			// Throws RMRuntimeException if the registry has no definition for an installed code.
			installed.add(SuiteApplicationRegistry.getInstance().getApplication(appName));
		}
		return installed;
	}

	/**
	 * Whether the application with the given code (in any case) is installed.
	 */
	public boolean isAppInstalled(String appName) {
		// The value is parsed again on each call.
		for (String installed : getInstalledAppNames()) {
			if (installed.equalsIgnoreCase(appName)) {
				return true;
			}
		}
		return false;
	}
}
