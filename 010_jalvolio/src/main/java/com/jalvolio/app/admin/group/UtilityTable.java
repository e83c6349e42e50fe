/*
 * Configuration table listing each utility once per ref for a group, with only the allowed flag
 * editable. In multi-customer mode, the administration module's base utilities are removed unless
 * the group is a role with no application account. Neither revert prompt is supported.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.app.util.UtilityDefinition;
import com.jalvolio.app.util.UtilityManager;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;

import java.util.ArrayList;
import java.util.List;

class UtilityTable extends ConfigurableTable {

	protected UtilityTable(ConfigurableTreeNode root, Group group) {
		super(root, group, Message.UTILITY, "utility", true, false);
		
		ArrayList<Configurable> configurableObjects = new ArrayList<Configurable>();
		ArrayList<String> configurableObjectsRef = new ArrayList<String>();
		
		List<UtilityDefinition> utility = UtilityManager.getInstance().getAllUtilities();
		// Example with multi-customer enabled: a role whose account is null keeps every utility,
		// while a non-role group or a role with an account loses the base administration
		// utilities.
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
			if (!(group.isRole() && group.getAdfGroup().getApplicationAccount() == null)) {
				utility.removeAll(UtilityManager.getInstance().getBaseUtilityDefinitions(new AdministrationModule()));
			}
		}
		for (UtilityDefinition utilities : utility) {
			// The first utility seen for each ref is kept, and later ones with the same ref are
			// skipped.
			if (!configurableObjectsRef.contains(utilities.getRef())) {
				configurableObjectsRef.add(utilities.getRef());
				configurableObjects.add(utilities);
			}
		}
		
		setConfigurableObjects(configurableObjects);
	}

	@Override
	protected List<ConfigurableProperty> getEditableProperties() {
		ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
		properties.add(UtilityDefinition.ALLOWED);
		return properties;
	}

	@Override
	protected Message getRevertPrompt() {
		// Throws instead of supplying a prompt.
		throw new UnsupportedOperationException();
	}

	@Override
	protected Message getRevertRecursivelyPrompt() {
		throw new UnsupportedOperationException();
	}

}
