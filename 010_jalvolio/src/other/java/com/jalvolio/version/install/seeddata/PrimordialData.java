/*
 * Seeds an empty database with the records everything else hangs off. These are the application
 * row, two root groups each with a default child, a group hierarchy and a role hierarchy pointing
 * at those roots, a system account and a vendor account each with a customer account, and one
 * organization per account. Everything runs only when no ADF_APPLICATION row carries the
 * application's name, so a second call inserts nothing. Ids are drawn from sequences as the
 * inserts proceed, and later rows reference earlier ids, so the steps cannot be reordered freely.
 */
package com.jalvolio.version.install.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.JDBCUtil;

/**
 * Class to insert primordial records into the database, e.g., initial accounts, groups and hierarchies.
 */
public class PrimordialData
{

	/**
	 * Never instantiated; all work happens in the static methods.
	 */
	private PrimordialData()
	{
	}

	public static void synchronize() throws RMException
	{
		// The dialect supplies SQL text for the current time. It is concatenated unquoted into
		// each insert, so the database evaluates it.
		String sysdate = DatabaseDialect.getDialect().getSysdate();
		
		//application
		ResultSet adfAppResult = JDBCUtil.executeQuery("SELECT APPLICATION_ID FROM ADF_APPLICATION WHERE NAME = '" + Application.NAME + "'");
		// Only a zero (or negative) row count seeds anything. If the application row exists,
		// nothing below runs, including the accounts and organizations.
		if (adfAppResult.getRowCount() <= 0)
		{
			long appId = SequenceManager.getInstance().getNextSequence("ADF_APPLICATION_SEQ");
			JDBCUtil.executeInsert("INSERT INTO ADF_APPLICATION (APPLICATION_ID, NAME, CREATION_DATE) VALUES (" + appId + " , '" + Application.NAME + "', " + sysdate + ")");
		
			//root role
			long rolesRootId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
			// Roles and groups share ADF_GROUP and its sequence. The REF prefix ('Roles.' or
			// 'Default.') separates the two trees, and root rows carry no PARENT_GROUP_ID.
			String sql = "INSERT INTO ADF_GROUP (GROUP_ID, NAME, REF, RLS_INFERRED, CREATION_DATE) VALUES (" + rolesRootId + ", 'Root', 'Roles.Root', 0, " + sysdate + ")";
			JDBCUtil.executeInsert(sql);
			
			//root group
			long groupsRootId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
			sql = "INSERT INTO ADF_GROUP (GROUP_ID, NAME, REF, RLS_INFERRED, CREATION_DATE) VALUES (" + groupsRootId + ", 'Root', 'Default.Root', 0, " + sysdate + ")";
			JDBCUtil.executeInsert(sql);
			
			//default role
			long defaultRoleId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
			// Each default node is parented to the root of its own tree through the id captured
			// above, and its REF extends that root's REF.
			sql = "INSERT INTO ADF_GROUP (GROUP_ID, NAME, REF, RLS_INFERRED, CREATION_DATE, PARENT_GROUP_ID) VALUES (" + defaultRoleId + ", 'Default', 'Roles.Root.Default', 0, " + sysdate + "," + rolesRootId + ")";
			JDBCUtil.executeInsert(sql);
			
			//default group
			long defaultGroupId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_SEQ");
			sql = "INSERT INTO ADF_GROUP (GROUP_ID, NAME, REF, RLS_INFERRED, CREATION_DATE, PARENT_GROUP_ID) VALUES (" + defaultGroupId + ", 'Default', 'Default.Root.Default', 0, " + sysdate + ", " + groupsRootId + ")";
			JDBCUtil.executeInsert(sql);
			
			//group hierarchy
			long groupHierarchyId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_HIERARCHY_SEQ");
			// Both hierarchies belong to the application id inserted above and name their root
			// group. MULTI_MEMBERSHIP_ALLOWED is set to 1.
			sql = "INSERT INTO ADF_GROUP_HIERARCHY(GROUP_HIERARCHY_ID, APPLICATION_ID, CREATION_DATE, MODIFICATION_DATE, MULTI_MEMBERSHIP_ALLOWED, NAME, REF, ROOT_GROUP_ID) " +
					"VALUES (" + groupHierarchyId + ", " + appId + ", " + sysdate + ", " + sysdate + ", 1, 'Default', 'Default', " + groupsRootId + ")";
			JDBCUtil.executeInsert(sql);

			//role hierarchy
			long rolesHierarchyId = SequenceManager.getInstance().getNextSequence("ADF_GROUP_HIERARCHY_SEQ");
			sql = "INSERT INTO ADF_GROUP_HIERARCHY(GROUP_HIERARCHY_ID, APPLICATION_ID, CREATION_DATE, MODIFICATION_DATE, MULTI_MEMBERSHIP_ALLOWED, NAME, REF, ROOT_GROUP_ID) " +
					"VALUES (" + rolesHierarchyId + ", " + appId + ", " + sysdate + ", " + sysdate + ", 1, 'Roles', 'Roles', " + rolesRootId + ")";
			JDBCUtil.executeInsert(sql);

			//accounts available at startup
			
			String aaIdForSystem = createAccount("System"); 
			// createAccount returns the formatted AA id, which the organization inserts below use
			// as their AA_ID.
			String aaIdForVendor = createAccount("Northbeam");
			
			// create default organization (company code) for the vendor account
			String agIdForDefault = SequenceManager.getInstance().getNextFormattedSequence("AG", "APPLICATION_GROUP_SEQ");
			// The 'Default' organization belongs to the vendor account. Its id is later written
			// onto the default group, not the default role.
			JDBCUtil.executeInsert("INSERT INTO APPLICATION_GROUP (AG_ID, AA_ID, GROUP_NAME, GROUP_SHORT_NAME, CREATION_DATE)" +
					" VALUES ('" + agIdForDefault + "', '" + aaIdForVendor + "', 'Default', 'Default', " + sysdate + ")");
			
			// create system organization
			String agIdForSystem = SequenceManager.getInstance().getNextFormattedSequence("AG", "APPLICATION_GROUP_SEQ");
			JDBCUtil.executeInsert("INSERT INTO APPLICATION_GROUP (AG_ID, AA_ID, GROUP_NAME, GROUP_SHORT_NAME, CREATION_DATE) VALUES ('" + agIdForSystem + "', '" + aaIdForSystem + "', 'System', 'System', " + sysdate + ")");
			
			//store organization ID on the default group
			JDBCUtil.executeUpdate("UPDATE ADF_GROUP SET AG_ID = '" + agIdForDefault + "' where GROUP_ID = " + defaultGroupId);
		}
	}
	
	/**
	 * Inserts an application account that uses the name as both company and short name, then a
	 * customer account linked back through AA_ID. Because the application account row is written
	 * before its customer account, CUSTOMER_CAID is filled in by the final update.
	 */
	private static String createAccount(String name)
	{
		// This id is a formatted string, so it is quoted in the SQL, unlike the numeric sequence
		// ids.
		String aaId = SequenceManager.getInstance().getNextFormattedSequence("AA", "APPLICATION_ACCOUNT_SEQ");
		String sysdate = DatabaseDialect.getDialect().getSysdate();
		
		JDBCUtil.executeInsert("INSERT INTO APPLICATION_ACCOUNT (AA_ID, COMPANY_NAME, CO_SHORT_NAME, ORDER_CLASS, CREATION_DATE)" +
			" VALUES ('" + aaId + "', '" + name + "', '" + name + "', 1, " + sysdate + ")");
	
		//create customer account as well
		
		long caId = SequenceManager.getInstance().getNextSequence("CUSTOMER_ACNT_SEQ");
		JDBCUtil.executeInsert("INSERT INTO CUSTOMER_ACCOUNT (CA_ID, AA_ID, COMPANY_NAME)" +
			" VALUES (" + caId + ", '" + aaId + "', '" + name + "')");
		
		//set customer account on application account
		JDBCUtil.executeUpdate("UPDATE APPLICATION_ACCOUNT SET CUSTOMER_CAID = " + caId + " WHERE AA_ID = '" + aaId + "'");
	
		return aaId;
	}
}
