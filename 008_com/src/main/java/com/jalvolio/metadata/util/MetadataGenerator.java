/*
 * Reads JDBC metadata for one schema and writes an XML application definition with two sections: a
 * types section and a tables section. The types section lists basic Java types, then one
 * business-object type per table with its attribute mappings, and the tables section describes
 * each table's columns. processTables collects the tables, derives a class name for each, then
 * calls getMetadata per class and getTableMetadata per table. Static maps cache primary-key names
 * and foreign-key columns per table, and s_schema, set by processTables, scopes every metadata
 * query. Attributes refer to their type by its index in the types list, so that list's order must
 * match the order the types are written.
 */
package com.jalvolio.metadata.util;

import com.jalvolio.adf.ColumnType;
import com.jalvolio.util.ColumnMetadata;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

public class MetadataGenerator {
	/**
	 * Filled on demand by getPrimaryKeyColumnNames with each table's key columns in key-sequence
	 * order; nothing clears it, so entries last for the life of the class.
	 */
	private static HashMap<String, ArrayList<String>> s_pkNamesByTable = new HashMap<String, ArrayList<String>>();
	/**
	 * Written by getManyToOneMappings, one entry per table it visits, replacing any earlier entry
	 * for that table.
	 */
	private static HashMap<String, ArrayList<ManyToOneMapping>> s_manyToOneMappingsByTable = new HashMap<String, ArrayList<ManyToOneMapping>>();
	/**
	 * Written by getManyToOneMappings and read by getForeignKeyColumnNames, which throws when a
	 * table has no entry, so a table's many-to-one pass must run before its direct mappings are
	 * built.
	 */
	private static HashMap<String, ArrayList<String>> s_fkColumnNamesByTable = new HashMap<String,ArrayList<String>>();
	/**
	 * Passed as the schema argument of every DatabaseMetaData call here; under JDBC a null value
	 * means the schema does not narrow the search.
	 */
	private static String s_schema;
	
	/**
	 * Only static members, so no instances are made.
	 */
	private MetadataGenerator() {
	}
	
	/**
	 * Loads the driver, opens the connection and the output file, and runs processTables; any
	 * checked failure prints its stack trace and ends the process with status -1.
	 */
	public static void main(String[] args) {
		File file = new File("c:/workspaces/main/app/src/com/jalvolio/metadata/util/Test.adf");
		Connection con = null;
		FileOutputStream fos = null;
		String driver = "oracle.jdbc.OracleDriver";
		String url = "jdbc:oracle:thin:@localhost:1521:DEVDB";
		String username = "mdm";
		String password = "PASSWORD";
		String rootPackage = "com.jalvolio.model";
		String schemaPattern = "MDM";
		String tableNamePattern = null;

		try {
			// Loading the driver class lets DriverManager find it in getConnection.
			Class.forName(driver);
			con = DriverManager.getConnection(url, username, password);
			fos = new FileOutputStream(file);
			processTables(con, fos, schemaPattern, tableNamePattern, rootPackage);
		} catch (SQLException e) {
			e.printStackTrace();
			System.exit(-1);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			System.exit(-1);
		} catch (IOException e) {
			e.printStackTrace();
			System.exit(-1);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
			System.exit(-1);
		} finally {
			// Errors from flush or close are ignored so they cannot replace the outcome of the
			// run.
			if(fos != null) {
				try {
					fos.flush();
					fos.close();
				} catch (IOException e) {
					// swallow
				}
			}
		}
	}
	
	/**
	 * Runs in three phases: collect tables and class names, build the ordered types list, then
	 * append the types and tables sections to one buffer that is written to os at the end.
	 */
	private static void processTables(Connection con, OutputStream os,
			String schemaPattern, String tableNamePattern, String rootPackage) throws SQLException, IOException {
		DatabaseMetaData dmd = con.getMetaData();
		String catalog = null;
		s_schema = schemaPattern;
		ResultSet tablesRs;
		// A null types argument asks for every table type; views are filtered out in the loop
		// below.
		tablesRs = dmd.getTables(catalog, s_schema, tableNamePattern, null);
		ArrayList<String> simpleClassNames = new ArrayList<String>();
		HashMap<String, ClassTableMetadata> classTableMap = new HashMap<String, ClassTableMetadata>();
		
		ArrayList<String> tableNames = new ArrayList<String>();
		while(tablesRs.next()) {
			String tableName = tablesRs.getString("TABLE_NAME");
			String schema = tablesRs.getString("TABLE_SCHEM");
			String type = tablesRs.getString("TABLE_TYPE");
			// Skips views, any name containing '$' and any name starting with '/'.
			if(type.equalsIgnoreCase("VIEW") || tableName.indexOf("$") != -1 || tableName.startsWith("/")) {
				continue;
			}
			log("Table: "+schema+"."+tableName+" ("+type+")");
			// Example: ORDER_ITEMS becomes OrderItems through createJavaIdentifier, then OrderItem
			// through getSingular.
			String simpleClassName = getSingular(createJavaIdentifier(tableName, true));
			simpleClassNames.add(simpleClassName);
			classTableMap.put(simpleClassName, new ClassTableMetadata(rootPackage, simpleClassName, tableName));
			tableNames.add(tableName);
		}
		tablesRs.close();
		// Sorting fixes the order of generated classes and with it each class's index in the types
		// list.
		Collections.sort(simpleClassNames);
		
		//set up types: the basic Java types first, then one per generated class
		ArrayList<String> types = new ArrayList<String>();
		// The eight basic types take indices 0 to 7; generated classes start at 8 in sorted order,
		// and attribute type references rely on these positions.
		types.add(Boolean.class.getName());
		types.add(Date.class.getName());
		types.add(Double.class.getName());
		types.add(Float.class.getName());
		types.add(Integer.class.getName());
		types.add(Long.class.getName());
		types.add(Object.class.getName());
		types.add(String.class.getName());
		int numClasses = simpleClassNames.size();
		HashMap<String,String> classNamesByTableName = new HashMap<String,String>();
		HashMap<String,String> tableNamesByClassName = new HashMap<String,String>();
		for(int i=0; i<numClasses; i++) {
			String simpleClassName = simpleClassNames.get(i);
			ClassTableMetadata ctm = classTableMap.get(simpleClassName);
			// For example, rootPackage com.jalvolio.model and class OrderItem give
			// com.jalvolio.model.OrderItem.
			String className = ctm._packageName+"."+ctm._simpleClassName;
			types.add(className);
			
			// The two maps let getMetadata turn a referenced table into a class name and let the
			// types loop find the table behind each class.
			classNamesByTableName.put(ctm._tableName, className);
			tableNamesByClassName.put(className, ctm._tableName);
		}
		
		StringBuffer xml = new StringBuffer();
		if (schemaPattern == null) {
			schemaPattern = "";
		}
		xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
		xml.append("<com.jalvolio.adf:ApplicationDefinition "
				+ "xmi:version=\"2.0\" "
				+ "xmlns:xmi=\"http://www.omg.org/XMI\" "
				+ "xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" "
				+ "xmlns:com.jalvolio.adf=\"http:///com/jalvolio/adf.ecore\" " 
				+ "name=\"SampleApp\">\n");

		xml.append("<types>\n");
		int numTypes = types.size();
		for(int i=0; i<numTypes; i++) {
			String className = types.get(i);
			String simpleName = className;
			int index = className.lastIndexOf(".");
			if(index != -1) {
				simpleName = className.substring(index+1);
			}
			// All eight basic types sit in java. packages, so that prefix separates them from
			// generated classes, which get full metadata.
			if (className.startsWith("java.")) {
				xml.append("  <types className=\"" + className + "\" name=\""
						+ simpleName + "\"/>");
			} else {
				String tableName = tableNamesByClassName.get(className);
				log("");
				log("Generating metadata for "+className+" -> "+tableName);
				// Each call also fills the foreign-key cache for this table before its own direct
				// mappings read it.
				xml.append(getMetadata(dmd, types, classNamesByTableName, tableName, className));
			}
			xml.append('\n');
		}
		xml.append("</types>\n");
		
		xml.append("<tables>\n");
		// Tables are sorted on their own, so the tables section is in table-name order regardless
		// of class order.
		Collections.sort(tableNames);
		int numTables = tableNames.size();
		for(int i=0; i<numTables; i++) {
			String tableName = tableNames.get(i);
			log("");
			log("Generating metadata for "+tableName);
			xml.append(getTableMetadata(dmd, null, tableName));
			xml.append('\n');
		}
		xml.append("</tables>\n");
		
		xml.append("</com.jalvolio.adf:ApplicationDefinition>");
		os.write(xml.toString().getBytes());
	}

	/**
	 * Builds one tables element with a columns child per column, sorted by ColumnMetadata's
	 * ordering, and flags key columns from the cached primary-key list.
	 */
	private static String getTableMetadata(DatabaseMetaData dmd,
			String catalog, String tableName) throws SQLException {
		StringBuffer xml = new StringBuffer();
		xml.append("    <tables name=\""+tableName+"\">\n");
		ArrayList<String> keyColumnNames = getPrimaryKeyColumnNames(dmd, catalog, tableName);
		ResultSet rs = dmd.getColumns(catalog, s_schema, tableName, null);
		ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();
		while(rs.next()) {
			// The check depends only on the table name, so a table whose name starts with QRTZ
			// produces an element with no columns.
			if(tableName.startsWith("QRTZ")) {
				continue;
			}
			ColumnMetadata cmd = new ColumnMetadata(rs);
			cmd.setPartOfKey(keyColumnNames.contains(cmd.getColumnName()));
			columns.add(cmd);
		}
		rs.close();
		Collections.sort(columns);
		int numColumns = columns.size();
		for(int i=0; i<numColumns; i++) {
			ColumnMetadata cmd = columns.get(i);
			xml.append("        <columns name=\""+cmd.getColumnName()+"\" ");
			String name = null;
			// CLOB is written as Blob without a lookup; every other SQL type must resolve through
			// ColumnType.get or the whole run stops.
			if(cmd.getDatatype() == Types.CLOB) {
				name = "Blob";
			} else {
				ColumnType type = ColumnType.get(cmd.getDatatype());
				if(type == null) {
					throw new RuntimeException("Unrecognized datatype coming back from the database: "+cmd.getDatatype());
				}
				name = type.getName();
			}
			xml.append("type=\""+name+"\" ");
			boolean partOfKey = keyColumnNames.contains(cmd.getColumnName());
			// The index is the column's position in key-sequence order and -1 when it is not a key
			// column; with key (ORDER_ID, LINE_NO), LINE_NO gets 1.
			int partOfKeyIndex = keyColumnNames.indexOf(cmd.getColumnName());
			xml.append("partOfKey=\""+partOfKey+"\" ");
			xml.append("partOfKeyIndex=\""+partOfKeyIndex+"\" ");
			xml.append("size=\""+cmd.getSize()+"\" ");
			xml.append("precision=\""+cmd.getPrecision()+"\" ");
			boolean allowsNull = (cmd.isRequired() == false);
			xml.append("nullable=\""+allowsNull+"\" ");
			// String concatenation writes a null default as the text null.
			xml.append("default=\""+cmd.getDefaultValue()+"\"/>\n");
		}
		xml.append("    </tables>");
		return xml.toString();
	}

	/**
	 * Gathers all mappings for one table, sorts them with AbstractMapping's ordering, and writes
	 * one attributes element for each. Each element's type attribute is the index of its Java type
	 * in the types list.
	 */
	private static String getMetadata(DatabaseMetaData dmd, ArrayList<String> types, HashMap<String,String> classNamesByTableName, String tableName, String className) throws SQLException {
		String catalog = null;
		String columnNamePattern = null;
		ArrayList<String> primaryKeyColumnNames = getPrimaryKeyColumnNames(dmd, catalog, tableName);
		ArrayList<AbstractMapping> attributeMappings = new ArrayList<AbstractMapping>();
		ArrayList<String> proposedAttributeNames = new ArrayList<String>();
		// The three mapping kinds share proposedAttributeNames, so earlier kinds claim a plain
		// name and later clashes get a numeric suffix. The many-to-one pass must also precede
		// getForeignKeyColumnNames, which reads what it stores.
		attributeMappings.addAll(getOneToManyMappings(dmd, catalog, tableName, proposedAttributeNames));
		attributeMappings.addAll(getManyToOneMappings(dmd, catalog, tableName, proposedAttributeNames, primaryKeyColumnNames));

		ArrayList foreignKeyColumnNames = getForeignKeyColumnNames(tableName);
		log("foreignKeyColumnNames = "+foreignKeyColumnNames);

		// Foreign-key columns are excluded here because the many-to-one attributes already
		// represent them.
		attributeMappings.addAll(getDirectMappings(dmd, catalog, tableName, foreignKeyColumnNames, proposedAttributeNames, primaryKeyColumnNames));
		Collections.sort(attributeMappings);
		int numAttributes = attributeMappings.size();
		StringBuffer xml = new StringBuffer();
		// Example: ORDER_ITEM gives name Order Item, iconName order-item and plural Order Items;
		// CATEGORY gives Categories.
		String name = createLabel(tableName);
		String iconName = name.toLowerCase().replace(' ', '-');
		String plural = name+"s";
		if(name.endsWith("y")) {
			plural = name.substring(0, name.length()-1)+"ies";
		}
		xml.append("  <types xsi:type=\"com.jalvolio.adf:BusinessObjectDefinition\" className=\""+className+"\" "
				+"tableMapping=\""+tableName+"\" name=\""+name+"\" plural=\""+plural+"\" iconName=\""+iconName+"\">\n");
		log("getting columns, catalog = "+catalog+", schema = "+s_schema+", tableName = "+tableName+", columnNamePattern = "+columnNamePattern);

		for(int i=0; i<numAttributes; i++) {
			AbstractMapping am = attributeMappings.get(i);
			log("Processing "+am._attributeName);
			String mapping = null;
			String attributeName = am._attributeName;
			String label = null;
			// These -1 and false defaults stay in the output for mapping kinds that do not set
			// them.
			int size = -1;
			int precision = -1;
			int type = -1;
			boolean partOfKey = false;
			int partOfKeySequence = -1;
			boolean collection = false;
			boolean required = false;
			String mappingType = null;
			if(am instanceof DirectMapping) {
				DirectMapping dm = (DirectMapping)am;
				mapping = dm._cmd.getColumnName();
				label = createLabel(dm._cmd.getColumnName());
				size = dm._cmd.getSize();
				precision = dm._cmd.getPrecision();
				partOfKey = primaryKeyColumnNames.contains(dm._cmd.getColumnName());
				partOfKeySequence = primaryKeyColumnNames.indexOf(dm._cmd.getColumnName());
				required = dm._cmd.isRequired();
				mappingType = "Direct";
				switch(dm._cmd.getDatatype()) {
				case Types.CHAR:
				case Types.VARCHAR:
				case Types.LONGVARCHAR:
					// Single-character text columns are taken as Boolean flags; longer ones become
					// String.
					if(dm._cmd.getSize() == 1) {
						type = types.indexOf(Boolean.class.getName());
					} else {
						type = types.indexOf(String.class.getName());
					}
					break;
				case Types.LONGVARBINARY:
				case Types.VARBINARY:
				case Types.OTHER:
				case Types.BLOB:
				case Types.CLOB:
					type = types.indexOf(Object.class.getName());
					break;
				case Types.DECIMAL:
					// A positive getPrecision maps to Double. Otherwise key columns and names
					// ending in _ID become Integer up to size 9, since nine digits always fit an
					// int, and Long above that; a CUSTOMER_ID of size 10 becomes Long.
					if(precision > 0) {
						type = types.indexOf(Double.class.getName());
					} else {
						if(partOfKey || dm._cmd.getColumnName().toUpperCase().endsWith("_ID")) {
							if(size <= 9) {
								type = types.indexOf(Integer.class.getName());
							} else {
								type = types.indexOf(Long.class.getName());
							}
						} else {
							type = types.indexOf(Double.class.getName());
						}
					}
					break;
				case Types.INTEGER:
					type = types.indexOf(Integer.class.getName());
					break;
				case Types.DATE:
				case Types.TIMESTAMP:
					type = types.indexOf(Date.class.getName());
					break;
				// Any SQL type not listed above stops the whole run.
				default:
					throw new RuntimeException("Unrecognized datatype for "+tableName+"."+dm._cmd.getColumnName()+": "+dm._cmd.getDatatype());
				}
			} else if(am instanceof ManyToOneMapping) {
				ManyToOneMapping mtom = (ManyToOneMapping)am;
				// The referenced table must be one collected in processTables; a reference to a
				// skipped table or a view throws here.
				String referencedClass = classNamesByTableName.get(mtom._referencedTable);
				if(referencedClass == null) {
					throw new RuntimeException("Could not determine what class is mapped to "+mtom._referencedTable+"!");
				}
				type = types.indexOf(referencedClass);
				label = createLabel(mtom._referencedTable);
				mapping = mtom.toString();
				mappingType = "ManyToOne";

				int numJoins = mtom._joins.size();
				for(int j=0; j<numJoins; j++) {
					Join join = mtom._joins.get(j);
					// When several join columns are key columns, partOfKeySequence ends as the
					// index of the last one found.
					if(primaryKeyColumnNames.contains(join._leftColumn)) {
						partOfKey = true;
						partOfKeySequence = primaryKeyColumnNames.indexOf(join._leftColumn);
						if(numJoins > 1) {
							log("Encountered a many-to-one using a composite key where one of the foreign keys is part of the primary key: mtom = "+mtom+", join = "+join+", left column = "+join._leftColumn);
						}
					}
				}

				// The mapping text is blanked when there are no joins or when the referenced table
				// has no primary key; the key lookup is cached, so repeating it per attribute
				// queries the database only once per table.
				if(numJoins == 0) {
					log("No joins defined for "+mtom+"!");
					mapping = "";
				} else {
					if(getPrimaryKeyColumnNames(dmd, catalog, mtom._referencedTable).isEmpty()) {
						log("blanking out mapping for "+mtom+" because the table it refers to has no key columns defined");
						mapping = "";
					}
				}
			} else if(am instanceof OneToManyMapping) {
				OneToManyMapping otmm = (OneToManyMapping)am;
				String referencedClass = classNamesByTableName.get(otmm._referencedTable);
				if(referencedClass == null) {
					throw new RuntimeException("Could not determine what class is mapped to "+otmm._referencedTable+"!");
				}
				type = types.indexOf(referencedClass);
				// Example: referenced table ORDER_LINE gives label Order Lines.
				label = getPlural(createLabel(otmm._referencedTable));
				mapping = otmm.toString();
				mappingType = "OneToMany";
				collection = true;
				if(getPrimaryKeyColumnNames(dmd, catalog, otmm._referencedTable).isEmpty()) {
					log("blanking out mapping for "+otmm+" because the table it refers to has no key columns defined");
					mapping = "";
				}
			} else if(am instanceof ManyToManyMapping) {
				ManyToManyMapping mtmm = (ManyToManyMapping)am;
				String referencedClass = mtmm._referencedClassName;
				type = types.indexOf(referencedClass);
				label = attributeName;
				mapping = mtmm.toString();
				mappingType = "ManyToMany";
				collection = true;
			} else {
				throw new RuntimeException("Unexpected mapping type: "+am.getClass().getName());
			}

			// indexOf yields -1 when the resolved class is not in the types list, which stops the
			// run rather than writing a bad reference.
			if(type == -1) {
				throw new RuntimeException("Could not determine datatype for "+am._attributeName+": "+am);
			}
			// The type path points at entry number type inside the first types element, matching
			// the index built in processTables.
			xml.append("    <attributes name=\""+attributeName+"\" type=\"//@types."+0+"/@types."+type+"\" required=\""+required+"\" label=\""+label.toString()+"\" "
					+ "mapping=\""+mapping+"\" mappingType=\""+mappingType+"\" size=\""+size+"\" "
					+ "precision=\""+precision+"\" collection=\""+collection+"\" "
					+ "partOfKey=\""+partOfKey+"\" partOfKeySequence=\""+partOfKeySequence+"\" "
					+ "generateAccessors=\"true\" generateMutators=\"true\"/>\n");
		}
		xml.append("  </types>");
		return xml.toString();
	}

	/**
	 * A table with no imported keys still has an empty list stored, so this throws only for a
	 * table whose many-to-one pass has not run.
	 */
	private static ArrayList getForeignKeyColumnNames(String tableName) {
		ArrayList fkColumnNames = s_fkColumnNamesByTable.get(tableName);
		if(fkColumnNames == null) { 
			throw new RuntimeException("No fk columns found for "+tableName+"!");
		}
		return fkColumnNames;
	}

	/**
	 * Returns one DirectMapping per non-foreign-key column in getColumns order. Example: table
	 * ORDERS with single key ORDER_ID gives attribute id, because getAttributeName turns a lone
	 * key ending in _ID into ID.
	 */
	private static ArrayList<DirectMapping> getDirectMappings(DatabaseMetaData dmd, String catalog, String tableName, ArrayList foreignKeyColumnNames, ArrayList<String> proposedAttributeNames, ArrayList<String> keyColumnNames) throws SQLException {
		ArrayList<DirectMapping> directMappings = new ArrayList<DirectMapping>();
		ResultSet columns = dmd.getColumns(catalog, s_schema, tableName, null);
		while(columns.next()) {
			ColumnMetadata cmd = new ColumnMetadata(columns);
			if(!foreignKeyColumnNames.contains(cmd.getColumnName())) {
				boolean partOfKey = keyColumnNames.contains(cmd.getColumnName());
				String attributeName = getAttributeName(tableName, cmd.getColumnName(), proposedAttributeNames, false, partOfKey, keyColumnNames.size());
				DirectMapping mapping = new DirectMapping(attributeName, cmd);
				mapping.partOfKey = partOfKey;
				directMappings.add(mapping);
			}
		}
		columns.close();
		return directMappings;
	}

	/**
	 * Rows with KEY_SEQ 1 start a new mapping, and each later row adds a column pair to the
	 * current one. This needs every key's rows to follow its KEY_SEQ 1 row, as the JDBC ordering
	 * by foreign table and KEY_SEQ gives.
	 */
	private static ArrayList<OneToManyMapping> getOneToManyMappings(DatabaseMetaData dmd, String catalog, String tableName, ArrayList<String> proposedAttributeNames) throws SQLException {
		ArrayList<OneToManyMapping> oneToManyMappings = new ArrayList<OneToManyMapping>();
		ResultSet exportedKeys = dmd.getExportedKeys(catalog, s_schema, tableName);
		OneToManyMapping otmm = null;
		while(exportedKeys.next()) {
			String pkColumnName = exportedKeys.getString("PKCOLUMN_NAME");
			String fkTableName = exportedKeys.getString("FKTABLE_NAME");
			String fkColumnName = exportedKeys.getString("FKCOLUMN_NAME");
			if(exportedKeys.getInt("KEY_SEQ") == 1) {
				String nameToken = fkTableName;
				// Example: parent ORDER and child ORDER_LINE lose the shared prefix to give LINE,
				// then line, then the plural lines.
				String attributeName = getAttributeName(tableName, nameToken, proposedAttributeNames, true, false, 0);
				otmm = new OneToManyMapping(attributeName, fkTableName, fkColumnName, tableName, pkColumnName);
				oneToManyMappings.add(otmm);
			} else {
				otmm.addKey(fkColumnName, pkColumnName);
			}
		}
		exportedKeys.close();
		return oneToManyMappings;
	}

	/**
	 * Derives a camel-case name from a table or column name, stripping the parent table's name as
	 * a prefix. The proposal is recorded in proposedAttributeNames, and a name already proposed
	 * gets a numeric suffix.
	 */
	private static String getAttributeName(String parentTable, String s, ArrayList<String> proposedAttributeNames, boolean plural, boolean partOfKey, int numKeys) {
		String s2 = s;
		// The prefix check ignores case, but the cut uses the parent name's length.
		if(s.toUpperCase().startsWith(parentTable.toUpperCase())) {
			s2 = s.substring(parentTable.length());
		}
		if(s2.startsWith("_")) {
			s2 = s2.substring(1);
		}
		// Stripping can leave nothing, as in a self-reference from ORDER to ORDER, so the full
		// name is restored.
		if(s2.length() == 0) {
			s2 = s;
		}
		if(s2.toUpperCase().endsWith("_ID") && partOfKey && numKeys == 1) {
			s2 = "ID";
		}
		String proposedAttributeName = createJavaIdentifier(s2, false);
		if(plural) {
			proposedAttributeName = getPlural(proposedAttributeName);
		}
		String attributeName = proposedAttributeName;
		// The list keeps every proposal, duplicates included, so the count is the number of
		// earlier uses: a second customer becomes customer2, a third customer3.
		if(proposedAttributeNames.contains(proposedAttributeName)) {
			int count = count(proposedAttributeNames, proposedAttributeName);
			attributeName = proposedAttributeName+(count+1);
		}
		proposedAttributeNames.add(proposedAttributeName);
		return attributeName;
	}

	/**
	 * Builds one ManyToOneMapping per imported key, grouped by KEY_SEQ as in getOneToManyMappings.
	 * It also gathers the distinct foreign-key columns and stores both lists in the static maps
	 * under tableName.
	 */
	private static ArrayList<ManyToOneMapping> getManyToOneMappings(DatabaseMetaData dmd, String catalog, String tableName, ArrayList<String> proposedAttributeNames, ArrayList<String> primaryKeyColumnNames) throws SQLException {
		ArrayList<ManyToOneMapping> manyToOneMappings = new ArrayList<ManyToOneMapping>();
		ArrayList<String> foreignKeyColumnNames = new ArrayList<String>();

		ResultSet importedKeys = dmd.getImportedKeys(catalog, s_schema, tableName);
		ManyToOneMapping mtom = null;
		while(importedKeys.next()) {
			String pkTableName = importedKeys.getString("PKTABLE_NAME");
			String pkColumnName = importedKeys.getString("PKCOLUMN_NAME");
			String fkColumnName = importedKeys.getString("FKCOLUMN_NAME");
			if(importedKeys.getInt("KEY_SEQ") == 1) {
				String nameToken = pkTableName;
				// Named after the referenced table, with this table's name stripped as a prefix.
				String attributeName = getAttributeName(tableName, nameToken, proposedAttributeNames, false, false, 0);
				mtom = new ManyToOneMapping(attributeName, tableName, fkColumnName, pkTableName, pkColumnName);
				manyToOneMappings.add(mtom);
			} else {
				mtom.addKey(fkColumnName, pkColumnName);
			}
            // A mapping is flagged as part of the key as soon as any one of its foreign-key
            // columns is also a primary-key column.
            if(primaryKeyColumnNames.contains(fkColumnName)) {
            	mtom.partOfKey = true;
            }
			if(!foreignKeyColumnNames.contains(fkColumnName)) {
				foreignKeyColumnNames.add(fkColumnName);
			}
		}
		importedKeys.close();
		s_manyToOneMappingsByTable.put(tableName, manyToOneMappings);
		s_fkColumnNamesByTable.put(tableName, foreignKeyColumnNames);
		return manyToOneMappings;
	}
	
	/**
	 * Queries a table's key columns once, orders them with OrderedColumn built from KEY_SEQ, and
	 * caches the names. A table with no primary key caches an empty list, so later calls skip the
	 * query too.
	 */
	private static ArrayList<String> getPrimaryKeyColumnNames(DatabaseMetaData dmd, String catalog, String tableName) throws SQLException {
		ArrayList<String> keyNames = s_pkNamesByTable.get(tableName);
		if(keyNames == null) {
			ResultSet primaryKeys = dmd.getPrimaryKeys(catalog, s_schema, tableName);
			ArrayList<OrderedColumn> primaryKeyList = new ArrayList<OrderedColumn>();
			while(primaryKeys.next()){ 
				String keyColName = primaryKeys.getString("COLUMN_NAME");
                int keyColSeq  = primaryKeys.getInt("KEY_SEQ");
                primaryKeyList.add(new OrderedColumn(keyColName, keyColSeq));
			}
			primaryKeys.close();
			Collections.sort(primaryKeyList);
			int numKeys = primaryKeyList.size();
			keyNames = new ArrayList<String>();
			for(int i=0; i<numKeys; i++) {
				OrderedColumn oc = primaryKeyList.get(i);
				keyNames.add(oc._columnName);
			}
			s_pkNamesByTable.put(tableName, keyNames);
			return keyNames;
		} else {
			return keyNames;
		}
	}

	/**
	 * Counts elements equal to s by equals; getAttributeName uses the count to pick the suffix.
	 */
	private static int count(ArrayList<String> l, String s) {
		int size = l.size();
		int count = 0;
		for(int i=0; i<size; i++) {
			if(l.get(i).equals(s)) {
				count++;
			}
		}
		return count;
	}
	
	/**
	 * Splits on underscores into words, capitalising each word's first letter and lowering the
	 * rest; ORDER_LINE gives Order Line. A space goes in only between words, so leading or
	 * repeated underscores add none.
	 */
	private static String createLabel(String s) {
		int length = s.length();
		StringBuffer identifier = new StringBuffer();
		boolean nextShouldBeUpper = true;
		for(int i=0; i<length; i++) {
			char c = s.charAt(i);
			if(c == '_') {
				nextShouldBeUpper = true;
				continue;
			} else {
				if(nextShouldBeUpper) {
					if(identifier.length() > 0) {
						identifier.append(' ');
					}
					c = Character.toUpperCase(c);
					nextShouldBeUpper = false;
				} else {
					c = Character.toLowerCase(c);
				}
				identifier.append(c);
			}
		}
		return identifier.toString();
	}

	/**
	 * Writes to standard output with a timestamp prefix.
	 */
	private static void log(String msg) {
		System.out.println(new Date()+" : "+msg);
	}

	/**
	 * Example: status stays status, category becomes categories and line becomes lines.
	 */
	private static String getPlural(String s) {
		if(s.endsWith("s")) {
			return s;
		} else if(s.endsWith("y")) {
			return s.substring(0, s.length()-1)+"ies";
		} else {
			return s+"s";
		}
	}

	/**
	 * Turns a database name into a Java name, capitalised or not. The five listed reserved words
	 * are matched against the raw input and replaced before any other step.
	 */
	private static String createJavaIdentifier(String s, boolean firstLetterCapitalized) {
		if(s.equalsIgnoreCase("interface")) {
			if(firstLetterCapitalized) {
				return "TheInterface";
			} else {
				return "theInterface";
			}
		}
		if(s.equalsIgnoreCase("class")) {
			if(firstLetterCapitalized) {
				return "TheClass";
			} else {
				return "theClass";
			}
		}
		if(s.equalsIgnoreCase("default")) {
			if(firstLetterCapitalized) {
				return "TheDefault";
			} else {
				return "theDefault";
			}
		}
		if(s.equalsIgnoreCase("implements")) {
			if(firstLetterCapitalized) {
				return "DoesImplement";
			} else {
				return "doesImplement";
			}
		}
		if(s.equalsIgnoreCase("protected")) {
			if(firstLetterCapitalized) {
				return "IsProtected";
			} else {
				return "isProtected";
			}
		}
		// Drops characters that cannot appear in an identifier.
		s = createJavaIdentifier(s);
		int length = s.length();
		
		// if there are no underscores
		if(s.indexOf("_") == -1) {
			// check to see if all upper-case
			boolean allUpperCase = true;
			// Digits are not upper case, so ADDR2 counts as mixed case and keeps its letters, with
			// only the first one adjusted.
			for(int i=0; i<length; i++) {
				if(!Character.isUpperCase(s.charAt(i))) {
					allUpperCase = false;
					break;
				}
			}
			// if all upper case, lower-case everything after the first letter
			if(allUpperCase) {
				if(firstLetterCapitalized) {
					return s.substring(0, 1).toUpperCase()+s.substring(1).toLowerCase();
				} else {
					return s.toLowerCase();
				}
			} else {
				if(firstLetterCapitalized) {
					return s.substring(0, 1).toUpperCase()+s.substring(1);
				} else {
					return s.substring(0, 1).toLowerCase()+s.substring(1);
				}
			}
		} else {
			// A single leading character followed by an underscore is joined to what follows:
			// X_RAY becomes XRAY before camel-casing.
			if(length > 2) {
				if((s.charAt(0) != '_') && (s.charAt(1) == '_')) {
					s = s.charAt(0)+s.substring(2);
					length = s.length();
				}
			}
		}
		
		// Underscores mark word starts and every other letter is lowered; ORDER_LINE gives
		// orderLine, or OrderLine when capitalised.
		StringBuffer identifier = new StringBuffer();
		boolean nextShouldBeUpper = false;
		if(firstLetterCapitalized) {
			nextShouldBeUpper = true;
		}
		for(int i=0; i<length; i++) {
			char c = s.charAt(i);
			if(c == '_') {
				nextShouldBeUpper = true;
				continue;
			} else {
				if(nextShouldBeUpper) {
					c = Character.toUpperCase(c);
					nextShouldBeUpper = false;
				} else {
					c = Character.toLowerCase(c);
				}
				identifier.append(c);
			}
		}
		return identifier.toString();
	}
	
	/**
	 * Until a valid start character is kept, other characters are dropped; after that, any
	 * identifier part is kept. For example, 2ND_ADDR gives ND_ADDR.
	 */
	private static String createJavaIdentifier(String s) {
		StringBuffer identifier = new StringBuffer();
		int length = s.length();
		for(int i=0; i<length; i++) {
			char c = s.charAt(i);
			if(identifier.length() == 0) {
		        if(Character.isJavaIdentifierStart(c)) {
		        	identifier.append(c);
		        }
		    } else {
		        if(Character.isJavaIdentifierPart(c)) {
		        	identifier.append(c);
		        }
		    }
		}
		return identifier.toString();
	}

	/**
	 * Case-sensitive and run on camel-cased names: Categories gives Category and OrderItems gives
	 * OrderItem.
	 */
	private static String getSingular(String s) {
		if(s.endsWith("ies")) {
			return s.substring(0, s.length()-3)+"y";
		} else if(s.endsWith("s")) {
			return s.substring(0,s.length()-1);
		}
		return s;
	}
}
