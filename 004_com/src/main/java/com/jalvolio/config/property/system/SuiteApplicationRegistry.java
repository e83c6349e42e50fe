package com.jalvolio.config.property.system;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.suiteapplication.SuiteApplication;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Knows the definition of every suite application the gateway can provision users for, by its
 * code (SLM, ESP, ECM, Spend, PGM; see SuiteApplicationDefinition.SUITE_APP_NAMES). Which of them
 * are installed is told by SuiteApplicationsProperty.
 */
public class SuiteApplicationRegistry {

	/**
	 * Created on the first call to getInstance and never replaced afterwards.
	 */
	private static SuiteApplicationRegistry s_instance;

	/** definitions by application code, in the order of SUITE_APP_NAMES */
	private final Map<String, SuiteApplicationDefinition> _applications = new LinkedHashMap<String, SuiteApplicationDefinition>();

	/**
	 * Built on first use, since the definitions name SuiteApplication attributes, which need the
	 * metadata loaded.
	 */
	public static synchronized SuiteApplicationRegistry getInstance() {
		// The method is synchronized, so two first callers cannot build two registries.
		if (s_instance == null) {
			s_instance = new SuiteApplicationRegistry();
		}
		return s_instance;
	}

	private SuiteApplicationRegistry() {
		// Every application can have its own organization and language; the supplier applications
		// can also link an external user to a supplier. ESP grants roles as well as groups.
		register(new Definition("SLM", MessageVSM.SUPPLIER_LIFECYCLE_MANAGEMENT, false,
				SuiteApplication.ENABLED, SuiteApplication.ORGANIZATION, SuiteApplication.SUPPLIER,
				SuiteApplication.LANGUAGE, SuiteApplication.FIRST_DAY_OF_THE_WEEK_PREF));
		// true: ESP is the only application that grants roles, and the only one listing ROLES.
		register(new Definition("ESP", MessageVSM.SOURCING, true,
				SuiteApplication.ENABLED, SuiteApplication.ORGANIZATION, SuiteApplication.SUPPLIER,
				SuiteApplication.LANGUAGE, SuiteApplication.ROLES, SuiteApplication.HOMEPAGE,
				SuiteApplication.DEFAULT_WIZARD_MODE, SuiteApplication.ORGANIZATION_MODULE,
				SuiteApplication.DATE_FORMAT, SuiteApplication.NUMBER_FORMAT));
		register(new Definition("ECM", MessageVSM.CONTRACT_MANAGEMENT, false,
				SuiteApplication.ENABLED, SuiteApplication.ORGANIZATION, SuiteApplication.SUPPLIER,
				SuiteApplication.LANGUAGE, SuiteApplication.LANDING_PAGE));
		// Spend has no SUPPLIER attribute, so external users cannot be linked to a supplier there.
		register(new Definition("Spend", MessageVSM.SPEND_ANALYSIS, false,
				SuiteApplication.ENABLED, SuiteApplication.ORGANIZATION, SuiteApplication.LANGUAGE));
		// PGM has neither an organization nor a supplier; only enabling and language.
		register(new Definition("PGM", MessagePGM.PROGRAM_MANAGEMENT, false,
				SuiteApplication.ENABLED, SuiteApplication.LANGUAGE));
	}

	private void register(SuiteApplicationDefinition definition) {
		// A second definition with the same code would replace the first but keep the first one's
		// place in the order.
		_applications.put(definition.getName(), definition);
	}

	/**
	 * The definition of the application with the given code.
	 *
	 * @throws RMRuntimeException for a code no definition is registered for
	 */
	public SuiteApplicationDefinition getApplication(String name) {
		SuiteApplicationDefinition definition = _applications.get(name);
		if (definition == null) {
			// Throws rather than returning null; getSuiteAppCodeByName can be used to test a name
			// that may not exist.
			throw new RMRuntimeException("No suite application definition found for " + name + "!");
		}
		return definition;
	}

	/**
	 * All definitions, in the order of SuiteApplicationDefinition.SUITE_APP_NAMES.
	 */
	public List<SuiteApplicationDefinition> getApplications() {
		// A copy that callers cannot change; later registrations do not show up in it.
		return Collections.unmodifiableList(new ArrayList<SuiteApplicationDefinition>(_applications.values()));
	}

	/**
	 * The code of the application whose display name (untranslated or translated, in any case) is
	 * given, or null when there is none.
	 */
	public String getSuiteAppCodeByName(String displayName) {
		if (displayName == null) {
			return null;
		}
		for (SuiteApplicationDefinition definition : _applications.values()) {
			Message name = definition.getDisplayName();
			// A name matches in the base language or in the user's language; the first match in
			// registry order is returned.
			if (displayName.equalsIgnoreCase(name.getUnTranslatedText()) || displayName.equalsIgnoreCase(name.getTranslatedText())) {
				return definition.getName();
			}
		}
		return null;
	}

	/**
	 * The definition of one suite application. The applications that hold organizations (see
	 * SuiteApplicationDefinition.ORGANIZATION_APP_NAMES) exchange master data with the gateway
	 * and so have a data source; which objects it subscribes to is set on the data source form.
	 */
	private static class Definition extends SuiteApplicationDefinition {

		Definition(String name, Message displayName, boolean grantsRolesToUsers, Attribute... attributes) {
			super(name, displayName, true, grantsRolesToUsers, attributes);
		}

		@Override
		protected boolean hasDataSources() {
			// Only the codes in ORGANIZATION_APP_NAMES have data sources; every other application
			// returns false.
			return ORGANIZATION_APP_NAMES.contains(getName());
		}

		@Override
		protected void createDataSourceObjects(long dsId, String aaId) {
			// no objects of its own: the subscriptions are chosen on the data source form
		}
	}
}
