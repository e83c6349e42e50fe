/*
 * Supplies the gateway's property definitions to the shared PropertyManager.
 * initPropertyDefinitions forces GatewayPropertyDefinitions to initialize. getProperties takes the
 * superclass result for a category and group and removes the discovery settings of any provider
 * that GatewayProperties does not report as active.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.i18n.Message;

import java.util.Collection;

class GatewayPropertyManager extends PropertyManager {
	protected void initPropertyDefinitions() {
		// Make sure all static properties are created
		GatewayPropertyDefinitions.init();
	}
	
	@Override
	public Collection<PropertyDefinition> getProperties(Message category, Message group) {
		Collection<PropertyDefinition> properties = super.getProperties(category, group);
		
		// Each provider is checked on its own, so when neither is active both groups are removed.
		// A constant that is absent from the result is simply not found, so categories without
		// discovery settings pass through unchanged.
		if (!GatewayProperties.isDiscoveryProvider("D&B")) {
			properties.remove(GatewayPropertyDefinitions.DNB_DISCOVERY_ENABLED);
			properties.remove(GatewayPropertyDefinitions.DNB_DISCOVERY_KEY);
			properties.remove(GatewayPropertyDefinitions.DNB_DISCOVERY_PASSWORD);
			properties.remove(GatewayPropertyDefinitions.DNB_DISCOVERY_URL);
			properties.remove(GatewayPropertyDefinitions.DNB_DISCOVERY_USERNAME);
		}
		
		if (!GatewayProperties.isDiscoveryProvider("Equifax")) {
			properties.remove(GatewayPropertyDefinitions.EQUIFAX_DISCOVERY_ENABLED);
			properties.remove(GatewayPropertyDefinitions.EQUIFAX_DISCOVERY_PASSWORD);
			properties.remove(GatewayPropertyDefinitions.EQUIFAX_DISCOVERY_URL);
			properties.remove(GatewayPropertyDefinitions.EQUIFAX_DISCOVERY_USERNAME);
		}
		
		return properties;
	}
}
