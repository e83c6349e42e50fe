/*
 * Stand-in for the product DTO of the VSM sync DTOs (com.melnenix.vsm.sync.dto), which no registry
 * serves: one suite application (product) of a user with the user's settings in it.
 */
package com.melnenix.vsm.sync.dto;

import java.io.Serializable;
import java.util.List;

/**
 * A user's access to and settings in one suite application.
 */
public class Product implements Serializable {
	private static final long serialVersionUID = 1L;

	private String suiteApp;
	private Boolean enabled;
	private Boolean participateInContract;
	private String organizationUuid;
	private List<String> groupUuids;
	private Integer firstDayOfTheWeek;
	private String dataSourceAppId;
	private Long supplierId;
	private String homepage;
	private String defaultWizardMode;
	private String enabledModules;
	private List<String> linkedChildOrgs;
	private String landingPage;
	private String language;
	private String dateFormat;
	private String numberFormat;

	public String getSuiteApp() {
		return suiteApp;
	}

	public void setSuiteApp(String suiteApp) {
		this.suiteApp = suiteApp;
	}

	public Boolean getEnabled() {
		return enabled;
	}

	public void setEnabled(Boolean enabled) {
		this.enabled = enabled;
	}

	public Boolean getParticipateInContract() {
		return participateInContract;
	}

	public void setParticipateInContract(Boolean participateInContract) {
		this.participateInContract = participateInContract;
	}

	public String getOrganizationUuid() {
		return organizationUuid;
	}

	public void setOrganizationUuid(String organizationUuid) {
		this.organizationUuid = organizationUuid;
	}

	public List<String> getGroupUuids() {
		return groupUuids;
	}

	public void setGroupUuids(List<String> groupUuids) {
		this.groupUuids = groupUuids;
	}

	public Integer getFirstDayOfTheWeek() {
		return firstDayOfTheWeek;
	}

	public void setFirstDayOfTheWeek(Integer firstDayOfTheWeek) {
		this.firstDayOfTheWeek = firstDayOfTheWeek;
	}

	public String getDataSourceAppId() {
		return dataSourceAppId;
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		this.dataSourceAppId = dataSourceAppId;
	}

	public Long getSupplierId() {
		return supplierId;
	}

	public void setSupplierId(Long supplierId) {
		this.supplierId = supplierId;
	}

	public String getHomepage() {
		return homepage;
	}

	public void setHomepage(String homepage) {
		this.homepage = homepage;
	}

	public String getDefaultWizardMode() {
		return defaultWizardMode;
	}

	public void setDefaultWizardMode(String defaultWizardMode) {
		this.defaultWizardMode = defaultWizardMode;
	}

	public String getEnabledModules() {
		return enabledModules;
	}

	public void setEnabledModules(String enabledModules) {
		this.enabledModules = enabledModules;
	}

	public List<String> getLinkedChildOrgs() {
		return linkedChildOrgs;
	}

	public void setLinkedChildOrgs(List<String> linkedChildOrgs) {
		this.linkedChildOrgs = linkedChildOrgs;
	}

	public String getLandingPage() {
		return landingPage;
	}

	public void setLandingPage(String landingPage) {
		this.landingPage = landingPage;
	}

	public String getLanguage() {
		return language;
	}

	public void setLanguage(String language) {
		this.language = language;
	}

	public String getDateFormat() {
		return dateFormat;
	}

	public void setDateFormat(String dateFormat) {
		this.dateFormat = dateFormat;
	}

	public String getNumberFormat() {
		return numberFormat;
	}

	public void setNumberFormat(String numberFormat) {
		this.numberFormat = numberFormat;
	}
}
