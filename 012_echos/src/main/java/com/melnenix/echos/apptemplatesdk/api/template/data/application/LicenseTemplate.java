/*
 * Holds a license template's versions and an acceptance status, and builds its template key from
 * name and version alone. Licenses take no maintenance information. The getter always returns null
 * and the setter always throws, so no packaging type ever reaches the key.
 */
package com.melnenix.echos.apptemplatesdk.api.template.data.application;

import com.melnenix.echos.apptemplatesdk.api.repository.TemplatePackageType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.DomainTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.TemplateKey;

import org.apache.commons.lang.builder.ToStringBuilder;

/**
 * License template.  Represents the data contained in a license
 * template xml file.
 *
 */
public class LicenseTemplate extends DomainTemplate {

	private String templateVersion;
	private String templateFormatVersion;
	/**
	 * The setter stores any string; nothing here limits status to the two constants below.
	 */
	private String status;  //!Enum values: STATUS_REJECTED, STATUS_ACCEPTED
	public static final String STATUS_ACCEPTED = "ACCEPTED";
	public static final String STATUS_REJECTED = "REJECTED";


	@Override
	public TemplateKey getTemplateKey() {
		// Uses the three-argument key, which carries no packaging type.
		TemplateKey key = new TemplateKey(name, templateVersion,
				TemplatePackageType.License);
		return key;
	}


	public String getStatus() {
		return status;
	}


	public void setStatus(String status) {
		this.status = status;
	}


	public String getTemplateVersion() {
		return templateVersion;
	}


	public void setTemplateVersion(String templateVersion) {
		this.templateVersion = templateVersion;
	}


	public String getTemplateFormatVersion() {
		return templateFormatVersion;
	}


	public void setTemplateFormatVersion(String templateFormatVersion) {
		this.templateFormatVersion = templateFormatVersion;
	}

	@Override
	public String toString() {
		return ToStringBuilder.reflectionToString(this);
	}


	@Override
	public MaintenanceInfoTemplate getMaintenanceInfoTemplates() {
		return null;
	}

	@Override
	public void setMaintenanceInfoTemplates(
			MaintenanceInfoTemplate maintenanceInfoTemplate) {
		// Throws even for null, so callers can't clear the value either.
		throw new UnsupportedOperationException("Licenses have no maintenance information.");
	}
}
