package com.melnenix.echos.apptemplatesdk.api.template.data.common;

import java.util.ArrayList;
import java.util.List;

/**
 * A screen of property groups. A screen with a component license id is shown only where that
 * license is held, see LicensedNode.
 */
public class PropertyScreenTemplate extends BaseTemplate implements Licenseable {

	/**
	 * Enabled unless set otherwise; being boxed, it can also be set to null.
	 */
	private Boolean enabled = Boolean.TRUE;
	private String enableIfExpression;
	private String componentLicenseId;
	private List<PropertyGroupTemplate> properties = new ArrayList<PropertyGroupTemplate>();

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public String getEnableIfExpression() {
		return enableIfExpression;
	}

	public void setEnableIfExpression(String enableIfExpression) {
		this.enableIfExpression = enableIfExpression;
	}

	public String getComponentLicenseId() {
		return componentLicenseId;
	}

	public void setComponentLicenseId(String componentLicenseId) {
		this.componentLicenseId = componentLicenseId;
	}

	/**
	 * The property groups of this screen.
	 */
	public List<PropertyGroupTemplate> getProperties() {
		return properties;
	}

	public void setProperties(List<PropertyGroupTemplate> properties) {
		this.properties = properties;
	}

	/**
	 * Returns the first group in list order whose name equals the argument. Every group needs a
	 * non-null name, and a null argument finds nothing.
	 */
	public PropertyGroupTemplate findGroupTemplateByName(String name) {
		for (PropertyGroupTemplate g : properties) {
			if (g.getName().equals(name)) {
				return g;
			}
		}
		return null;
	}

	/**
	 * @return the first property template of that name in any group, or null
	 */
	public PropertyTemplate findPropertyTemplateByName(String name) {
		// Groups are searched in list order, so when two groups hold a property of the same name,
		// the earlier group's property wins.
		for (PropertyGroupTemplate g : properties) {
			for (PropertyTemplate p : g.getProperties()) {
				if (p.getName().equals(name)) {
					return p;
				}
			}
		}
		return null;
	}
}
