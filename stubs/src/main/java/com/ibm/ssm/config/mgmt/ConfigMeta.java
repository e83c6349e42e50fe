/*
 * Stand-in for the setting metadata of the configuration-server client
 * (com.ibm.ssm.config.mgmt), which no registry serves: the key, type, default and flags of one
 * setting.
 */
package com.ibm.ssm.config.mgmt;

public class ConfigMeta {

	private String key;
	private String shortDescription;
	private String description;
	private DataType dataType;
	/** Default of a STRING setting. */
	private String defaultValue;
	/** Default of a BINARY setting. */
	private byte[] defaultValueBlob;
	private boolean visible;
	private boolean editable;
	private boolean retired;
	private ConfigScope scope;
	private ConfigGroup group;

	public void setKey(String key) {
		this.key = key;
	}

	public String getShortDescription() {
		return shortDescription;
	}

	public void setShortDescription(String shortDescription) {
		this.shortDescription = shortDescription;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDataType(DataType dataType) {
		this.dataType = dataType;
	}

	public void setDefaultValue(String defaultValue) {
		this.defaultValue = defaultValue;
	}

	public void setDefaultValueBlob(byte[] defaultValueBlob) {
		this.defaultValueBlob = defaultValueBlob;
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
	}

	public void setEditable(boolean editable) {
		this.editable = editable;
	}

	public void setRetired(boolean retired) {
		this.retired = retired;
	}

	public void setScope(ConfigScope scope) {
		this.scope = scope;
	}

	public void setGroup(ConfigGroup group) {
		this.group = group;
	}

	@Override
	public String toString() {
		return "ConfigMeta[" + key + ", " + dataType + ", " + scope + "]";
	}
}
