/*
 * Moves from version 9.0.0.0.12 to 9.0.0.0.13 by placing users with no hierarchy, other than
 * admin, gwadmin and workflow, under one new internal organization built from the admin user's
 * account details. doUpgrade first reads the admin row. Only when such users exist does it insert
 * an organization_detail row, then a hierarchy row linked to it, then suite_application rows, and
 * finally update the users. The helper must run before the type update, since it selects users by
 * a null type. Each statement is built as a SQL string, with the admin's text values passed
 * through escape.
 */
package com.jalvolio.version.handler90;

import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.UpgradeException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.security.AdminUser;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.UuidUtil;
import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class UpgradeFrom900012to900013 extends MultiTaskUpgradeHandler
{
	public UpgradeFrom900012to900013()
	{
		super(new Version(9,0,0,0,12), new Version(9,0,0,0,13));		
	}

	@Override
	public void doUpgrade() throws UpgradeException
	{
		// Create a organization and assign all users without organization under this new org.
		// First, get information from admin user.
		String sql = "select au_id, aa.aa_id, company_name, address_street1, address_street2, address_city, address_zip from application_account aa, application_user au where aa.aa_id = au.aa_id and au.username='admin'";
		// Takes the first row of the account and user join for username admin; that account
		// supplies the company name and address copied into the new organization.
		Row row = JDBCUtil.executeQuery(sql).getRow(0);
		String au_id = row.getString(0);
		String aa_id = row.getString(1);
		String company_name = escape(row.getString(2));
		String address_street1 = escape(row.getString(3));
		String address_street2 = escape(row.getString(4));
		String address_city = escape(row.getString(5));
		String address_zip = escape(row.getString(6));
		String sysdate = DatabaseDialect.getDialect().getSysdate();
		// This quoted list is spliced into each NOT IN clause below, so every select and update
		// skips these three accounts.
		String adminUsers = "'admin', 'gwadmin', 'workflow'";
		
		sql = "select count(*) from application_user where hierarchy_id is null and username not in (" + adminUsers + ")";
		row = JDBCUtil.executeQuery(sql).getRow(0);
		int count = row.getInt(0);
		// When no user lacks a hierarchy, nothing is inserted or updated, and that includes the
		// suite_application rows.
		if(count > 0)
		{
			// Organization detail
			long orgDetailId = SequenceManager.getInstance().getNextSequence("organization_detail_seq");
			String uuid = UuidUtil.newUuid();
			sql = "insert into organization_detail (organization_detail_id, address_line1, address_line2, city, zip, uuid ) values ("
					+ orgDetailId + ", '" + address_street1 + "', '" + address_street2 + "', '" + address_city + "', '" + address_zip + "', '" + uuid + "')";
			JDBCUtil.executeInsert(sql);
				
			// Organization 
			long hierarchyId = SequenceManager.getInstance().getNextSequence("hierarchy_seq");
			// The hierarchy uses the company name as both code and name, with level 1 and type
			// internal_org, owned by the admin's account and created by the admin user; sysdate is
			// a dialect expression and so is spliced in unquoted.
			sql = "insert into hierarchy (hierarchy_id, code, name, created_by, creation_date, hierarchy_level, hierarchy_type, owner_aid, record_state, organization_detail_id) values (" 
						+ hierarchyId + ", '" + company_name + "', '" + company_name + "', '" + au_id + "', " + sysdate + ", 1, '" + "internal_org" +"', '" + aa_id + "', 0, " + orgDetailId + ")";
			JDBCUtil.executeInsert(sql);
			
			// New suite application table
			updateSuiteApplicationTable(adminUsers);
			
			// Update the hierarchy id and user type for them.
			sql = "update application_user set hierarchy_id = " + hierarchyId + " where hierarchy_id is null and username not in (" + adminUsers + ")";
			// Uses the same filter as the count query, so the users matched there receive the new
			// hierarchy id.
			JDBCUtil.executeInsert(sql);
			
			// Runs after updateSuiteApplicationTable because that method selects users whose type
			// is null; setting the type first would leave it no users to insert rows for.
			sql = "update application_user set type = '" + ApplicationUser.UserType.Internal_User.name() + "' where type is null and username not in (" + adminUsers + ")";
			JDBCUtil.executeInsert(sql);
		}

	}
	
	// Doubles single quotes so the value can be embedded in a SQL string literal
	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
	
	/**
	 * Gives each user without a type one suite_application row per installed application, each
	 * with its own id from suite_application_seq; for example, 3 such users and 2 installed apps
	 * give 6 rows.
	 */
	private void updateSuiteApplicationTable(String adminUsers)
	{
		List<String> userIdsList = new ArrayList<>();
		
		// Step 1: Get users with type is null
		String sql = "select au_id from application_user where type is null and username not in (" + adminUsers + ")";
		ResultSet rs = JDBCUtil.executeQuery(sql);
		for(int i = 0; i < rs.getRowCount(); i++)
		{
			Row row = rs.getRow(i);
			String userid = row.getString(0);
			userIdsList.add(userid);
		}
		
		// Step 2: Get suite application list
		List<String> appNamesList = new ArrayList<>();
		List<SuiteApplicationDefinition> installedProducts = SuiteApplicationsProperty.getInstance().getInstalledApps();
		for(SuiteApplicationDefinition app : installedProducts)
		{
			appNamesList.add(app.getName());
		}
		
		// Get admin user id
		String adminId = AdminUser.getInstance().getUser().getId();
		String sysdate = DatabaseDialect.getDialect().getSysdate();
		
		// Step 3: Insert rows to new suite application table
		for(String userId : userIdsList)
		{
			for(String appName : appNamesList)
			{
				long saId = SequenceManager.getInstance().getNextSequence("suite_application_seq");
				// Only the application named PGM starts enabled; with PGM and one other app
				// installed, a user gets is_enabled 1 for PGM and 0 for the other.
				int enableApp = appName.equals("PGM") ? 1 : 0;

				// Calendar.MONDAY is the int 2, so 2 is stored as the week-start preference;
				// created_by is the admin user's id, not the id of the user receiving the row.
				sql = "insert into suite_application (suite_application_id, au_id, name, first_day_of_the_week_pref, is_enabled, created_by, creation_date) values ("
						+ saId + ", '" + userId + "', '" + appName + "', " + Calendar.MONDAY + ", " + enableApp + ", '" + adminId + "', " + sysdate + ")";
				JDBCUtil.executeInsert(sql);	
			}
		}
		
	}

}
