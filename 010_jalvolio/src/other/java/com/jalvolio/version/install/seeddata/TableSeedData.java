/*
 * Loads rows from a CSV file named after a table into that table during installation. The
 * constructor resolves the table's metadata and finds the first column that references
 * APPLICATION_ACCOUNT. It then reads the CSV header to map header names to columns, collects the
 * unique-key columns marked with '*', and registers them as constraints with SeedDataReader.
 * synchronize() rereads the file and passes each row to SeedDataReader.insertSeedData once per
 * account id. It also adds a pass with a null id when the table has no account column or its
 * security manager marks that column optional.
 */
package com.jalvolio.version.install.seeddata;

import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileHeader;
import com.jalvolio.file.FileRow;
import com.jalvolio.file.csv.CsvIterator;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.version.install.handler.SeedDataReader;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Required column file format:
 * 
 * COL1*, COL2, COL3*, NAME1, NAME2
 * 
 * Columns whose name contains an '*' are part of the unique key.
 */
public class TableSeedData extends SeedData
{

	private TableDefinition _table;
	/**
	 * Keyed by the raw header name, asterisk included, because that is the name FileRow.getString
	 * is called with.
	 */
	private Map<String, ColumnDefinition> _columnsByName = new HashMap<String, ColumnDefinition>();
	/**
	 * The column whose referenced table is the APPLICATION_ACCOUNT definition; null when the table
	 * is not account-scoped.
	 */
	private ColumnDefinition _customerIdCol;
	/**
	 * True only when the business object's security manager is a DefaultDatasetSecurityManager
	 * that reports optional.
	 */
	private boolean _customerIdColAllowsNull = false;

	public TableSeedData(String tableName)
	{
		_table = MetadataManager.getInstance().getTable(tableName);
		TableDefinition appAcctTable = MetadataManager.getInstance().getTable("APPLICATION_ACCOUNT");
		//find customer account id column (if exists)
		int numColumns = _table.getColumnCount();
		for (int i = 0; i < numColumns; i++)
		{
			ColumnDefinition col = _table.getColumn(i);
			// Compared by reference against the definition fetched above. The null check keeps the
			// first match if several columns reference accounts.
			if (_customerIdCol == null && col.getReferences() == appAcctTable)
				_customerIdCol = col;
		}
		
		// For the registry's constants, this failure surfaces while SeedDataRegistry is first
		// initialized.
		BusinessObjectDefinition<? extends Persistent> bod = MetadataManager.getInstance().getBusinessObjectDefinition(tableName);
		if (bod == null)
			throw new RMRuntimeException("No business object found mapped to " + tableName + "!");
		DatasetSecurityManager secMgr = bod.getSecurityManager();
		if (secMgr != null && secMgr instanceof DefaultDatasetSecurityManager)
			_customerIdColAllowsNull = ((DefaultDatasetSecurityManager)secMgr).isOptional();
		
		InputStream is = getStream();
		CsvIterator iter = null;
		try
		{
			iter = new CsvIterator(is, true, ',');
			if (!iter.hasNext())
				throw new RMRuntimeException("Invalid seed data: " + getSeedDataPath());
			FileHeader header = iter.getHeader();
			List<ColumnDefinition> uniqueColumns = new ArrayList<ColumnDefinition>();
			for (String columnName : header.keySet())
			{
				// For example, header 'CODE*' maps to column CODE and marks it unique, while
				// 'NAME' maps to NAME only.
				ColumnDefinition column = _table.getColumn(StringUtil.replace(columnName, "*", ""));
				_columnsByName.put(columnName, column);
				if (columnName.indexOf("*") != -1)
					uniqueColumns.add(column);
			}
			if (uniqueColumns.isEmpty())
				throw new RMRuntimeException("Seed data does not specify any unique columns (using an asterisk): " + getSeedDataPath());
			
			//register the unique key columns as constraints
			if (_customerIdCol != null)
				SeedDataReader.addConstraint(_table.getName(), _customerIdCol.getName());
			// The account column, if any, is registered before the starred columns.
			for (ColumnDefinition uniqueColumn : uniqueColumns)
				SeedDataReader.addConstraint(_table.getName(), uniqueColumn.getName());
			
		}
		catch (IOException e)
		{
			throw new RMRuntimeException(e);
		}
		finally
			{
				if (iter != null)
					iter.close();
				try { is.close(); } catch (IOException ignore) {}
			}
	}

	private InputStream getStream()
	{
		InputStream is = StreamUtil.getStream(getSeedDataPath());
		if (is == null)
			throw new RMRuntimeException("Seed data not found: " + getSeedDataPath());
		return is;
	}
	
	private String getSeedDataPath()
	{
		// For table COUNTRY this resolves to com/jalvolio/version/install/seeddata/COUNTRY.csv.
		return "com/jalvolio/version/install/seeddata/" + _table.getName() + ".csv";
	}

	/**
	 * @see com.jalvolio.version.install.seeddata.SeedData#synchronize()
	 */
	public void synchronize() throws RMException
	{
		List<String> aaIdList = getCustomerIdList();
			
		List<FileRow> rows = readSeedData();
		// Each row is inserted once per id. For example, ids A1, A2 and null with 10 rows give 30
		// insertSeedData calls.
		for (String aaId : aaIdList)
			synchronize(aaId, rows);
	}
	
	private void synchronize(String aaId, List<FileRow> rows) throws RMException
	{
		SeedDataReader seedDataReader = new SeedDataReader();
		for (FileRow row : rows)
		{
			// A fresh map is built per row. The account value is put first, so a CSV column with
			// the same definition would overwrite it.
			Map<ColumnDefinition, String> columnMap = new HashMap<ColumnDefinition, String>();
			if (_customerIdCol != null)
				columnMap.put(_customerIdCol, aaId);
			for (String columnName : _columnsByName.keySet())
			{
				ColumnDefinition column = _columnsByName.get(columnName);
				String value = row.getString(columnName);
				columnMap.put(column, value);
			}
			seedDataReader.insertSeedData(_table, columnMap, true);
		}
	}
	
	private List<String> getCustomerIdList()
	{
		List<String> aaIdList = new ArrayList<String>();
		if (_customerIdCol != null)
		{
			// The account ids are the key values of the referenced account table.
			TableDefinition accountTable = _customerIdCol.getReferences();
			// Reads the first key column of whatever table the account column references. DISTINCT
			// keeps each id once.
			ResultSet rs = JDBCUtil.executeQuery("SELECT DISTINCT " + accountTable.getKeyColumns().get(0).getName() + " FROM " + accountTable.getName());
			int numAaIds = rs.getRowCount();
			for (int i = 0; i < numAaIds; i++)
				aaIdList.add(rs.getRow(i).getString(0));
		}
		//make sure null is included
		if ((_customerIdCol == null || _customerIdColAllowsNull) && !aaIdList.contains(null))
			aaIdList.add(null);
		// Null is present when there is no account column or the column is optional, and at most
		// once because of the contains check.
		return aaIdList;
	}
	
	private List<FileRow> readSeedData()
	{
		InputStream is = getStream();
		CsvIterator iter = null;
		try
		{
			iter = new CsvIterator(is, true, ',');
			if (!iter.hasNext())
				throw new RMRuntimeException("Invalid seed data: " + getSeedDataPath());
			List<FileRow> rows = new ArrayList<FileRow>();
			// Rows are buffered in memory so they can be replayed for every account id.
			while (iter.hasNext())
				rows.add(iter.next());
			return rows;
		}
		catch (IOException e)
		{
			// Unlike the constructor, read failures here keep the file path in the message.
			throw new RMRuntimeException("Invalid seed data: " + getSeedDataPath(), e);
		}
		finally
		{
			if (iter != null)
				iter.close();
			try { is.close(); } catch (IOException ignore) {}
		}
	}
}
