/*
 * Loads reference rows for one category from a CSV resource on the classpath and inserts each
 * subcategory that is missing from the REFERENCE table. It does this once for every owner that
 * already has reference rows and once for the rows with no owner. The whole CSV is read into a map
 * before any database work, so a missing or empty file fails before anything is written. Existing
 * rows are matched only by SUBCATEGORY; their TEXT is never updated and no row is deleted.
 */
package com.jalvolio.version.install.seeddata.reference;

import com.jalvolio.exception.RMException;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.csv.CsvIterator;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.version.install.seeddata.SeedData;

import java.io.IOException;
import java.io.InputStream;
import java.sql.Connection;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ReferenceSeedData extends SeedData
{
	/**
	 * Picks the CSV file (category X reads .../reference/X.csv) and is the CATEGORY value in every
	 * query and insert.
	 */
	private String _category;

	public ReferenceSeedData(String category)
	{
		_category = category;
	}

	@Override
    public void synchronize() throws RMException
    {
	    String path = "com/jalvolio/version/install/seeddata/reference/" + _category + ".csv";
	    InputStream is = StreamUtil.getStream(path);
	    if (is == null)
	    	throw new RMException(new Message("Seed data not found: " + path));

	    CsvIterator iter = null;
	    Map<String, String> textBySubcategory = new HashMap<String, String>();

	    try
	    {
	    	iter = new CsvIterator(is, true, ',');
	    	// A file that yields no row at all is rejected as invalid seed data.
	    	if (!iter.hasNext())
	    		throw new RMException(MessageAdministration.INVALID_SEED_DATA.args(path));

	    	while (iter.hasNext())
	    	{
	    		FileRow row = iter.next();
	    		String subcategory = row.getString("SUBCATEGORY");
	    		String text = row.getString("TEXT");
	    		// A subcategory repeated in the CSV keeps the TEXT of its last row, since put
	    		// overwrites.
	    		textBySubcategory.put(subcategory, text);
            }
        }
        catch (IOException e)
        {
	        throw new RMException(e);
        }
        finally
        {
        	if (iter != null)
        		iter.close();
	        // The stream is closed even when reading fails, and an error while closing is ignored
	        // so it cannot replace the exception already thrown.
	        try {is.close();} catch (IOException e) {}
        }

	    Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
	    try
	    {
	    	List<String> aaIdList = new ArrayList<String>();
	    	// Owners are taken from the whole table, not just this category, so an owner with rows
	    	// only in other categories still receives this category's seed rows.
	    	ResultSet rs = JDBCUtil.executeQuery("SELECT DISTINCT OWNER_AID FROM REFERENCE");
	    	int numAaIds = rs.getRowCount();
	    	for (int i = 0; i < numAaIds; i++)
	    		aaIdList.add(rs.getRow(i).getString(0));

	    	// rows without an owner are always synchronized as well
	    	if (!aaIdList.contains(null))
	    		aaIdList.add(null);

	    	for (String aaId : aaIdList)
	    		synchronize(con, aaId, textBySubcategory);
	    }
	    finally
	    {
	    	if (con != null)
	    		ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
	    }
    }

	/**
	 * Lists this category's subcategories for one owner (null means OWNER_AID IS NULL) and inserts
	 * a row for each CSV subcategory not among them. The match uses List.contains, so it is exact
	 * and case-sensitive. Each insert is committed on its own, so a failure part way through
	 * leaves the earlier inserts in place.
	 */
	private void synchronize(Connection con, String aaId, Map<String, String> textBySubcategory) throws RMException
	{
		StringBuffer sql = new StringBuffer();
		sql.append("SELECT SUBCATEGORY FROM REFERENCE WHERE CATEGORY = '");
		sql.append(escape(_category));
		sql.append("'");
		if (aaId == null)
			sql.append(" AND OWNER_AID IS NULL");
		else
		{
			sql.append(" AND OWNER_AID = '");
			sql.append(escape(aaId));
			sql.append("'");
		}
		ResultSet rs = JDBCUtil.executeQuery(sql.toString(), con);
		int numSubcategories = rs.getRowCount();
		List<String> existingSubcategories = new ArrayList<String>();
		for (int i = 0; i < numSubcategories; i++)
			existingSubcategories.add(rs.getRow(i).getString(0));

		for (String subcategory : textBySubcategory.keySet())
		{
			if (!existingSubcategories.contains(subcategory))
			{
				String text = textBySubcategory.get(subcategory);
				sql = new StringBuffer();
				// The insert sets OWNER_AID to this owner, or NULL for the ownerless group.
				sql.append("INSERT INTO REFERENCE (REF_ID, OWNER_AID, CATEGORY, SUBCATEGORY, TEXT, RECORD_STATE) VALUES (");
				// One value is taken from the reference_seq sequence for each inserted row.
				sql.append(SequenceManager.getInstance().getNextSequence("reference_seq"));
				sql.append(aaId == null ? ", NULL" : ", '" + escape(aaId) + "'");
				sql.append(", '");
				sql.append(escape(_category));
				sql.append("', '");
				sql.append(escape(subcategory));
				sql.append("', '");
				sql.append(escape(text));
				sql.append("', 0)");
				try
				{
					JDBCUtil.executeUpdate(sql.toString(), con);
					con.commit();
				}
				catch (SQLException e)
				{
					throw new RMException(e);
				}
			}
		}
	}

	// doubles single quotes so the value can be placed inside an SQL string literal
	private static String escape(String value)
	{
		return value == null ? null : value.replace("'", "''");
	}
}
