/*
 * Creates or replaces three reporting views each time seed data is synchronized: one row of
 * security attributes per user, a list of groups, and user-to-group links. On MySQL the method
 * returns before any SQL is built, so none of the views exist there. Users are identified by their
 * uuid, and rows without one are left out of the first and third views. Each statement is a
 * separate update, run in a fixed order.
 */
package com.jalvolio.app.gateway.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.version.install.seeddata.SeedData;

public class CognosReportingSeedData extends SeedData {

    /**
     * Because every statement uses CREATE OR REPLACE, running this again redefines the views
     * instead of failing on ones that already exist.
     */
    @Override
    public void synchronize() throws RMException {
        // The views are written in Oracle's dialect (NVL, DECODE, (+) outer joins), which DB2 reads in
        // its compatibility mode; MySQL has no form of the (+) join, so it gets no reporting views.
        if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            // Nothing is created or dropped on this path.
            return;
        }
        
        // The outer joins keep a user who has no hr_info or security-attribute row, and NVL fills
        // the gaps with a blank name or 0. is_active is 1 only for status 'Active'. TIME_ZONE uses
        // the attribute row's value, else the user's TimeZonePreference with the latest creation
        // date (or modification date when creation is null); LOCALE_ID is taken the same way but
        // has no fallback. Each report flag keeps a stored 1, otherwise becomes 1 when the user is
        // in the Reporting Administrator group, else 0; for example, a stored writer flag of 0
        // plus that membership yields 1.
        String createViewUserSecurityAttributesSQL = 
            "CREATE OR REPLACE VIEW USER_SECURITY_ATTRIBUTES"
            + " (AU_ID, USER_ID, ECM_USER_ID, USERNAME, PASSWORD, FIRST_NAME, MIDDLE_NAME, LAST_NAME, EMAIL_ADDRESS, USER_STATUS,"
            + " IS_ACTIVE, EMPLOYEE_TITLE, ORGANIZATION_ID, ORGANIZATION_NAME, TIME_ZONE, LOCALE_ID, SUFFIX, IS_REPORT_ADMINISTRATOR,"
            + " IS_REPORT_WRITER, IS_REPORT_USER, CAN_VIEW_CLAUSE_TEMPLATE, CAN_VIEW_CLAUSE_TMPLT_BODY, CAN_VIEW_APPROVAL_RULE_SET,"
            + " CAN_VIEW_CONTRACT_TEMPLATE, CAN_VIEW_INDIVIDUAL, CAN_VIEW_INTERNAL_ORG, CAN_VIEW_PRODUCT, CAN_VIEW_EXTERNAL_ORG)"
            + " "
            + " AS SELECT au.au_id AU_ID,"
            + "      au.uuid user_id,"
            + "      ecm.ecm_user_id ecm_user_id,"
            + "      au.username,"
            + "      au.PASSWORD,"
            + "      NVL(hri.first_name,' ') first_name,"
            + "      NVL(hri.middle_name,' ') middle_name,"
            + "      NVL(hri.last_name,' ') last_name,"
            + "      hri.email_address,"
            + "      au.user_status,"
            + "      CASE au.user_status"
            + "        WHEN 'Active'"
            + "        THEN 1"
            + "        WHEN 'Suspended'"
            + "        THEN 0"
            + "        ELSE 0"
            + "      END is_active,"
            + "      hri.employee_title,"
            + "      hierarchy_id organization_id,"
            + "      (SELECT name"
            + "      FROM hierarchy h"
            + "      WHERE h.hierarchy_id = au.hierarchy_id"
            + "      ) organization_name,"
            + "      NVL( ECM.time_zone, "
            + "     ("
            + "        SELECT  current_value"
            + "           FROM adf_configured_property,"
            + "             adf_group"
            + "           WHERE component_type = 'preferences'"
            + "           AND prop_name = 'TimeZonePreference'"
            + "           AND adf_configured_property.group_id = adf_group.group_id"
            + "           AND adf_group.au_id = au.au_id"
            + "          AND NVL(adf_configured_property.creation_date, adf_configured_property.modification_date) ="
            + "                (SELECT MAX(NVL(adf_configured_property.creation_date, adf_configured_property.modification_date))"
            + "                FROM adf_configured_property, adf_group "
            + "                WHERE component_type = 'preferences'"
            + "                 AND prop_name = 'TimeZonePreference'"
            + "                 AND adf_configured_property.group_id = adf_group.group_id"
            + "                 AND adf_group.au_id = au.au_id"
            + "               )"
            + "         )"
            + "         ) TIME_ZONE, "
            + "      ("
            + "        SELECT  current_value"
            + "           FROM adf_configured_property,"
            + "             adf_group"
            + "           WHERE component_type = 'preferences'"
            + "           AND prop_name = 'DefaultLanguagePreference'"
            + "           AND adf_configured_property.group_id = adf_group.group_id"
            + "           AND adf_group.au_id = au.au_id"
            + "          AND NVL(adf_configured_property.creation_date, adf_configured_property.modification_date) ="
            + "                (SELECT MAX(NVL(adf_configured_property.creation_date, adf_configured_property.modification_date))"
            + "                FROM adf_configured_property, adf_group "
            + "                WHERE component_type = 'preferences'"
            + "                 AND prop_name = 'DefaultLanguagePreference'"
            + "                 AND adf_configured_property.group_id = adf_group.group_id"
            + "                 AND adf_group.au_id = au.au_id"
            + "               )"
            + "             ) LOCALE_ID,"
            + "      ecm.suffix,"
            + "      NVL(DECODE(ecm.is_report_administrator, 1, ecm.is_report_administrator,"
            + "      (SELECT 1"
            + "      FROM application_user_group"
            + "      WHERE group_ref ='Default.Root.Reporting Administrator'"
            + "      AND AU_ID       = AU.au_ID"
            + "      ) ) ,0 ) is_report_administrator,"
            + "      NVL(DECODE(ecm.is_report_writer, 1, ecm.is_report_writer,"
            + "      (SELECT 1"
            + "      FROM application_user_group"
            + "      WHERE group_ref ='Default.Root.Reporting Administrator'"
            + "      AND AU_ID       = AU.au_ID"
            + "      ) ) ,0 ) is_report_writer,"
            + "      NVL(DECODE(ecm.is_report_user, 1, ecm.is_report_user,"
            + "      (SELECT 1"
            + "      FROM application_user_group"
            + "      WHERE group_ref ='Default.Root.Reporting Administrator'"
            + "      AND AU_ID       = AU.au_ID"
            + "      ) ) ,0 ) is_report_user,"
            + "      NVL(ecm.can_view_clause_template, 0) can_view_clause_template,"
            + "      NVL(ecm.can_view_clause_tmplt_body, 0) can_view_clause_tmplt_body,"
            + "      NVL(ecm.can_view_approval_rule_set, 0) can_view_approval_rule_set,"
            + "      NVL(ecm.can_view_contract_template, 0) can_view_contract_template,"
            + "      NVL(ecm.can_view_individual, 0) can_view_individual,"
            + "      NVL(ecm.can_view_internal_org, 0) can_view_internal_org,"
            + "      NVL(ecm.can_view_product, 0) can_view_product,"
            + "      NVL(ecm.can_view_external_org, 0) can_view_external_org"
            + "    FROM application_user au,"
            + "      hr_info hri,"
            + "      app_user_security_attributes ecm"
            + "    WHERE hri.hr_id (+)  = au.hr_id"
            + "    AND ecm.ssm_uuid (+) = au.uuid"
            + "    AND au.uuid IS NOT NULL";

        // Every APPLICATION_GROUP row is exposed unfiltered as a GROUP_ID and GROUP_NAME pair.
        String viewSuiteReportingGroupsSQL  = 
            "CREATE OR REPLACE  VIEW SUITE_REPORTING_GROUPS "
             + " AS  SELECT AG.AG_ID GROUP_ID,AG.GROUP_NAME GROUP_NAME from APPLICATION_GROUP AG";

        // Memberships are resolved by matching application_user_group.group_ref to ADF_Group.ref.
        // A user in three groups yields three rows, and pairs with a null group id or user uuid
        // are dropped.
        String viewSuiteReportingUserGroupsSQL  = 
            "CREATE OR REPLACE VIEW SUITE_REPORTING_USER_GROUPS AS "
            + " SELECT au.uuid USER_ID, ag.ag_id GROUP_ID"
            + " FROM ADF_Group ag,"
            + " application_user au,"
            + " application_user_group aug"
            + " WHERE au.au_id = aug.au_id"
            + " AND aug.group_ref = ag.ref"
            + " AND ag.ag_id IS NOT NULL"
            + " AND au.uuid IS NOT NULL";

        // None of the three views reads from another, so they can run in any order.
        JDBCUtil.executeUpdate(createViewUserSecurityAttributesSQL);
        JDBCUtil.executeUpdate(viewSuiteReportingGroupsSQL);
        JDBCUtil.executeUpdate(viewSuiteReportingUserGroupsSQL);
    }
}
