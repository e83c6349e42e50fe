/*
 * Creates and removes association tables that hold many values of one attribute for an owning
 * business object definition. createAssociationTableAndBod takes the next free name of the form
 * OWNER_MULTI_n, builds and runs the table's DDL, registers the table with MetadataManager, saves
 * a matching business object definition through an AssociationBusinessObjectForm and returns an
 * AssociationMapping. It also leaves a join condition in _mapping, so getMapping is meant to be
 * read after that call. removeAssociationTableAndBod undoes these steps and clears the owner's
 * cached index, which is a static map shared by all instances.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.exception.RMException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.multiselect.AssociationMapping;
import com.jalvolio.security.Group;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.ValidateSchema;

import java.sql.Types;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public class AssociationHelper
{
	private ConfigurableTreeNode _root;
	private Group _group;
	/**
	 * Stays null until createAssociationTableAndBod finds an owner key column; it then holds a
	 * join such as NEWTABLE.KEY=OWNERTABLE.KEY.
	 */
	private String _mapping = null;
	private static final String MULTI = "_MULTI_";
	
	protected AssociationHelper(ConfigurableTreeNode root, Group group) 
	{
		_root = root;
		_group = group;
	}
	
	protected String getMapping()
	{
		return _mapping;
	}
	
	/**
	 * Keyed by the owner's untranslated name; the value is the highest table suffix already used
	 * for that owner.
	 */
	private static Map<String, Integer> MULTI_INDEX_BY_BODNAME = new HashMap<String, Integer>();
	
	/**
	 * Reserves a suffix by storing it before returning, e.g. an owner table mapped as "order" with
	 * cached index 2 yields ORDER_MULTI_3 and stores 3, so the next call gives ORDER_MULTI_4.
	 */
	private static synchronized String getMultiTableName(BusinessObjectDefinition<? extends Persistent> ownerBod)
	{
		String ownerBodName = ownerBod.getName().getUnTranslatedText();
		String tablePrefix = ownerBod.getTableMapping().toUpperCase() + MULTI;
		Integer index = getCurrentMultiIndex(ownerBodName, tablePrefix);
		index++;
		MULTI_INDEX_BY_BODNAME.put(ownerBodName, index);
		return tablePrefix + index;
	}
	
	/**
	 * Only reads the index; unlike getMultiTableName it does not reserve the next one.
	 */
	public static Integer getCurrentMultiIndex(BusinessObjectDefinition<? extends Persistent> ownerBod)
	{
		String ownerBodName = ownerBod.getName().getUnTranslatedText();
		String tablePrefix = ownerBod.getTableMapping().toUpperCase() + MULTI;
		return getCurrentMultiIndex(ownerBodName, tablePrefix);
	}

	/**
	 * On the first call for an owner, scans all known tables for the prefix. Tables ORDER_MULTI_1
	 * and ORDER_MULTI_7 give 7, and no match gives 0. A suffix that is not an integer becomes -1
	 * and never beats the starting 0.
	 */
	private static synchronized Integer getCurrentMultiIndex(String ownerBodName, String tablePrefix)
	{
		Integer ret = MULTI_INDEX_BY_BODNAME.get(ownerBodName);
		if (ret != null)
		{
			return ret;
		}

		int max = 0;
		for (TableDefinition table : MetadataManager.getInstance().getTables())
		{
			String upperTableName = table.getName().toUpperCase();
			if (upperTableName.startsWith(tablePrefix))
			{
				int idx = -1;
				try
				{
					idx = Integer.parseInt(upperTableName.substring(tablePrefix.length()));
				}
				catch (NumberFormatException e)
				{
				}
				max = Math.max(max, idx);
			}
		}
		ret = max;
		MULTI_INDEX_BY_BODNAME.put(ownerBodName, ret);
		return ret;
	}
	
	
	@SuppressWarnings({"unchecked"})
	protected AssociationMapping createAssociationTableAndBod(BusinessObjectDefinition<? extends Persistent> ownerBod, String attrName, int attrSize) throws RMException
	{
		
		String tableName = getMultiTableName(ownerBod);
		TableDefinition table = new TableDefinition(tableName);
		ColumnDefinition column = null;
		
		// Primary key
		column = new ColumnDefinition(table, tableName + "_ID",  true, 0, Types.DOUBLE, 22, 0, false, null);
		table.addColumn(column);
		column = new ColumnDefinition(table, "OWNER_AID",  false, 0, Types.VARCHAR, 20, 0, true, null);
		table.addColumn(column);
		
		TableDefinition ownerTable = MetadataManager.getInstance().getTable(ownerBod.getTableMapping());
		String keyColName = null;
		// Only the first owner key column is copied, keeping its type, size and nullability; the
		// break skips the rest. With no key column, _mapping is left unchanged.
		for (Iterator i = ownerTable.getKeyColumns().iterator(); i.hasNext();)
		{
			ColumnDefinition c = (ColumnDefinition)i.next();
			keyColName = c.getName();
			column = new ColumnDefinition(table, keyColName, false, 0, c.getType(), c.getSize(), c.getPrecision(), c.isNullable(), c.getDefault(), c.getTable(), true);
			table.addColumn(column);
			_mapping = tableName + "." + keyColName + "=" + ownerTable.getName() + "." + keyColName;
			break;
		}
		
		// Each row holds one value, sized by attrSize.
		table.addColumn(new ColumnDefinition(table, "VALUE", false, 0, Types.VARCHAR, attrSize, 0, true, null));

		
		// A failure in the DDL or the index creation becomes an RMException, so the table is never
		// added to the metadata.
		try {
			JDBCUtil.executeUpdate(table.getCreateDDL());
			ValidateSchema.getInstance().createMissingIndices(table.getFKColumnNames(), Collections.EMPTY_MAP, 0, table, true);
		} catch (Throwable t) {
			throw new RMException(t);
		}
				
		MetadataManager.getInstance().addTable(table);
		
		BusinessObjectDefinition bod = BusinessObjectDefinition.createAssociationBusinessObjectDefinition(ownerBod, attrName);
		
		//bye table and bod creation as they should automatically show up in the tree node
		AssociationBusinessObjectForm form = new AssociationBusinessObjectForm(_root, _group, bod, table, ownerBod, attrName);
		form.saveChanges();

		// Construct the AssociationMapping mapping object for the variable.

		String ownerBodClassName = ownerBod.getClassName();
		// The owner property name is the decapitalized simple class name, e.g. com.x.SalesOrder
		// gives salesOrder. "value" names the value property.
		AssociationMapping info = new AssociationMapping(
			bod.getClassName(),
			StringUtil.decapitalize(ownerBodClassName.substring(ownerBodClassName.lastIndexOf(".") + 1)),
			"value");
		return info;		
	}

	/**
	 * Steps run in order: delete the definition, drop the table, drop the sequence, unregister the
	 * table, then clear the cache. A failed drop throws before the metadata and cache are touched.
	 */
	protected void removeAssociationTableAndBod(BusinessObjectDefinition<? extends Persistent> ownerBod, String attrName, String className) throws PersistenceException
	{
		MetadataManager metadataManager = MetadataManager.getInstance();
		BusinessObjectDefinition bod = BusinessObjectDefinition.getInstance(className);
		String tableName = bod.getTableMapping();
		String sequenceName = bod.getSequenceGeneratorValue();		
		TableDefinition tableDefinition = metadataManager.getTable(tableName);

		//bye table and bod deletion as they should automatically show up in the tree node
		AssociationBusinessObjectForm form = new AssociationBusinessObjectForm(_root, _group, bod, tableDefinition, ownerBod, attrName);
		form.doDelete(bod);

		try
		{
			String sql = "DROP TABLE " + tableName;
			// On Oracle, CASCADE CONSTRAINTS also drops the constraints that reference the table.
			if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE)
			{
				sql += " CASCADE CONSTRAINTS";
			}
			JDBCUtil.executeUpdate(sql);
		}
		catch (Throwable t)
		{
			throw new PersistenceException(t);
		}
		
		try {
				String sql = "DROP SEQUENCE " + sequenceName;
				JDBCUtil.executeUpdate(sql);
		} catch (Throwable t) {
			throw new PersistenceException(t);
		}

		metadataManager.removeTable(tableDefinition);
		
		// Removing the entry makes the next name request rescan the remaining tables for the
		// highest suffix.
		synchronized(MULTI_INDEX_BY_BODNAME)
		{
			MULTI_INDEX_BY_BODNAME.remove(ownerBod.getName().getUnTranslatedText());
		}
	}
}
