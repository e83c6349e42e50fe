/*
 * Declares the gateway's seed data sets as public static final SeedData constants, each built once
 * when the class initializes. Most are ReferenceSeedData made from a lowercase code string. The
 * rest are a TableSeedData given an uppercase name, plus dedicated no-argument types from the
 * gateway seeddata package. The empty init lets code in this package force that initialization,
 * and the private constructor blocks instances.
 */
package com.jalvolio.app.gateway;

import com.jalvolio.app.gateway.seeddata.CognosReportingSeedData;
import com.jalvolio.app.gateway.seeddata.DataSourceSeedData;
import com.jalvolio.app.gateway.seeddata.MigrationFunctionalIndexesSeedData;
import com.jalvolio.app.gateway.seeddata.RegionSeedData;
import com.jalvolio.app.gateway.seeddata.TrustedAttributeRuleSeedData;
import com.jalvolio.app.gateway.seeddata.VSMSeedData;
import com.jalvolio.version.install.seeddata.SeedData;
import com.jalvolio.version.install.seeddata.TableSeedData;
import com.jalvolio.version.install.seeddata.reference.ReferenceSeedData;

public class GatewaySeedData {

	/**
	 * All constants are public and created in declaration order, so reading any one of them from
	 * another package creates the whole list.
	 */
	public static final SeedData DATA_SOURCE = new DataSourceSeedData();
	
	/**
	 * Each ReferenceSeedData gets one lowercase code, and every code appears only once in this
	 * class; two constants with the same code would still be two separate objects.
	 */
	public static final SeedData REFERENCE_ADDRESS_TYPE = new ReferenceSeedData("address_type");
	/**
	 * The constant name drops the supplier_ prefix that its code string carries.
	 */
	public static final SeedData REFERENCE_BUSINESS_TYPE = new ReferenceSeedData("supplier_business_type");
	public static final SeedData REFERENCE_CONTRACT_CLASS = new ReferenceSeedData("contract_class");
	public static final SeedData REFERENCE_CONTRACT_MANAGEMENT_LANDING_PAGE = new ReferenceSeedData("contract_management_landing_page");
	public static final SeedData REFERENCE_ISSUE_SEVERITY = new ReferenceSeedData("issue_severity");
	public static final SeedData REFERENCE_ISSUE_TYPE = new ReferenceSeedData("issue_type");
	public static final SeedData REFERENCE_OBJECTIVE_TYPE = new ReferenceSeedData("objective_type");
	public static final SeedData REFERENCE_PROJECT_TYPE = new ReferenceSeedData("project_type");
	public static final SeedData REFERENCE_SAVING_TYPE = new ReferenceSeedData("saving_type");
	public static final SeedData REFERENCE_TASK_TYPE = new ReferenceSeedData("task_type");
	
	/**
	 * Within each of the first two blocks the constants run in alphabetical order, which shows
	 * where a new reference set belongs.
	 */
	public static final SeedData REFERENCE_CONTRACT_STATUS = new ReferenceSeedData("contract_status");
	public static final SeedData REFERENCE_ISSUE_STATUS = new ReferenceSeedData("issue_status");
	public static final SeedData REFERENCE_LOB = new ReferenceSeedData("lob");
	public static final SeedData REFERENCE_MILESTONE_STATUS = new ReferenceSeedData("milestone_status");
	public static final SeedData REFERENCE_MILESTONE_TYPE = new ReferenceSeedData("milestone_type");
	public static final SeedData REFERENCE_PHONE_TYPE = new ReferenceSeedData("phone_type");
	public static final SeedData REFERENCE_PROGRAM_STATUS = new ReferenceSeedData("program_status");
	public static final SeedData REFERENCE_PROGRAM_TYPE = new ReferenceSeedData("program_type");
	public static final SeedData REFERENCE_PROJECT_STATUS = new ReferenceSeedData("project_status");
	public static final SeedData REFERENCE_REQUEST_STATUS = new ReferenceSeedData("request_status");
	public static final SeedData REFERENCE_REQUEST_TYPE = new ReferenceSeedData("request_type");
	public static final SeedData REFERENCE_REQUISITION_STATUS = new ReferenceSeedData("requisition_status");
	public static final SeedData REFERENCE_REQUISITION_TYPE = new ReferenceSeedData("requisition_type");
	public static final SeedData REFERENCE_SAVING_STATUS = new ReferenceSeedData("saving_status");
	
	public static final SeedData REFERENCE_SOURCING_DATE_FORMAT = new ReferenceSeedData("sourcing_date_format");  // TODO: transform it in a TableSeedData?
	
	/**
	 * This block mixes status, style and type codes with settings such as language and homepage,
	 * all through the same ReferenceSeedData constructor.
	 */
	public static final SeedData REFERENCE_SOURCING_EVENT_STATUS = new ReferenceSeedData("sourcing_event_status");
	public static final SeedData REFERENCE_SOURCING_EVENT_STYLE = new ReferenceSeedData("sourcing_event_style");
	public static final SeedData REFERENCE_SOURCING_EVENT_TYPE = new ReferenceSeedData("sourcing_event_type");
	public static final SeedData REFERENCE_SOURCING_LANGUAGE = new ReferenceSeedData("sourcing_language");
	public static final SeedData REFERENCE_SOURCING_NUMBER_FORMAT = new ReferenceSeedData("sourcing_number_format");  // TODO: transform it in a TableSeedData?
	public static final SeedData REFERENCE_SOURCING_HOMEPAGE = new ReferenceSeedData("sourcing_homepage");
	public static final SeedData REFERENCE_SOURCING_WIZARD_MODE = new ReferenceSeedData("sourcing_wizard_mode");
	public static final SeedData REFERENCE_SUPPLIER_CONTACT_TYPE = new ReferenceSeedData("supplier_contact_type");
	public static final SeedData REFERENCE_SUPPLIER_STATUS = new ReferenceSeedData("supplier_status");
	public static final SeedData REFERENCE_TASK_STATUS = new ReferenceSeedData("task_status");
	
	/**
	 * REGION_SEED_DATA uses its own no-argument type, while TIME_ZONE_SEED_DATA uses the generic
	 * TableSeedData with an uppercase name rather than a lowercase code.
	 */
	public static final SeedData REGION_SEED_DATA = new RegionSeedData();
	public static final SeedData TIME_ZONE_SEED_DATA = new TableSeedData("TIME_ZONE");
	
	/**
	 * These four take no arguments, so what they seed is fixed inside their own types rather than
	 * chosen here.
	 */
	public static final SeedData VSM_SEED_DATA = new VSMSeedData();
	public static final SeedData TRUSTED_ATTRIBUTE_RULE_SEED_DATA = new TrustedAttributeRuleSeedData();
	public static final SeedData COGNOS_REPORTING_SEED_DATA = new CognosReportingSeedData();
	public static final SeedData MIGRATION_FUNCTIONAL_INDEXES_SEED_DATA = new MigrationFunctionalIndexesSeedData();
	
	// Empty on purpose: calling it loads the class, which creates all seed data above
	static void init() {
	}
	
	/**
	 * With this constructor private and no instance members, the class is used only through its
	 * static fields and init.
	 */
	private GatewaySeedData() { // prevent direct instances 
	}
}
