/*
 * Reads JDBC database metadata for the tables in one schema and writes an XML application
 * definition that describes one business-object class per table plus every table's columns. main
 * connects through a connection pool, sets the shared schema and calls processTables.
 * processTables lists the tables, assigns class names and packages, then emits a types section
 * (one entry per class built by getMetadata, followed by built-in java types) and a tables section
 * built by getTableMetadata. getMetadata builds attributes from exported keys, imported keys and
 * plain columns. These helpers share static maps: primary-key names are cached per table, and
 * getOneToOneMappings records each table's foreign-key columns, which getForeignKeyColumnNames
 * later requires.
 */
package com.jalvolio.metadata.util;

import com.jalvolio.adf.ColumnType;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.StandAloneConnectionPool;
import com.jalvolio.log.Logger;
import com.jalvolio.util.ColumnMetadata;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;

/**
 * Used to generate a metadata file based on database metadata.
 */
public class ObjectModelUtil
{
  private static final Logger s_log = Logger.getLogger(ObjectModelUtil.class.getName());

  /**
   * Cache of primary-key column names per table name, filled by getPrimaryKeyColumnNames. An empty
   * list is stored for a table with no key, so the database is asked only once per table name.
   */
  private static HashMap<String, ArrayList<String>> s_pkNamesByTable = new HashMap();
  /**
   * Filled by getOneToOneMappings with each table's one-to-one mappings, keyed by table name.
   */
  private static HashMap<String, ArrayList<OneToOneMapping>> s_oneToOneMappingsByTable = new HashMap<String, ArrayList<OneToOneMapping>>();
  /**
   * Foreign-key column names per table, recorded by getOneToOneMappings. getForeignKeyColumnNames
   * throws if a table has no entry, so the one-to-one pass for a table must run before that
   * lookup.
   */
  private static HashMap<String, ArrayList<String>> s_fkColumnNamesByTable = new HashMap<String, ArrayList<String>>();

  /**
   * Schema passed to every DatabaseMetaData query. main sets it from the pool's user name or the
   * -schema argument, and processTables falls back to "dbo" when it is still null.
   */
  private static String s_schema;

  private static StandAloneConnectionPool s_pool;

  private ObjectModelUtil()
  {
  }

  /**
   * Builds the whole XML document in memory and writes it to file in one go, replacing any
   * previous content. All table names matching tableNamePattern (null matches all) are read first,
   * so every class name and the full types list exist before any attribute refers to a type by its
   * index.
   */
  private static void processTables(Connection con, File file, String tableNamePattern, String packageName) throws SQLException, IOException
  {

    DatabaseMetaData dmd = con.getMetaData();

    String catalog = null;
    if (s_schema == null)
    {
      s_schema = "dbo";
    }

    ResultSet tablesRs = dmd.getTables(catalog, s_schema, tableNamePattern, null);

    ArrayList<String> simpleClassNames = new ArrayList<String>();

    HashMap<String, ClassTableMetadata> classTableMap = new HashMap<String, ClassTableMetadata>();

    ArrayList<String> tableNames = new ArrayList<String>();
    while (tablesRs.next())
    {
      String tableName = tablesRs.getString("TABLE_NAME");
      String schema = tablesRs.getString("TABLE_SCHEM");
      String type = tablesRs.getString("TABLE_TYPE");

      // Views, names containing '$' and names starting with '/' are left out, so they get neither
      // a class nor a tables entry.
      if (type.equalsIgnoreCase("VIEW") || tableName.indexOf("$") != -1 ||
          tableName.startsWith("/"))
      {
        continue;
      }

      log("Table: " + schema + "." + tableName + " (" + type + ")");

      String classPackageName = packageName;
      String simpleClassName = StringUtil.getSingular(StringUtil.createJavaIdentifier(tableName, true));
      // A FINANCE_ table drops that prefix and moves to the finance package, unless an earlier
      // table already produced the shortened simple name; in that case it keeps the class name
      // built from its full table name in packageName.
      if (tableName.toUpperCase().startsWith("FINANCE_"))
      {
        String proposedSimpleClassName = StringUtil.getSingular(StringUtil.createJavaIdentifier(tableName.substring("FINANCE_".length()), true));
        if (!simpleClassNames.contains(proposedSimpleClassName))
        {
          classPackageName = "com.jalvolio.model.finance";
          simpleClassName = proposedSimpleClassName;
        }
      }

      simpleClassNames.add(simpleClassName);
      // classTableMap is keyed by simple class name, which lets the sorted names below be linked
      // back to their package and table.
      classTableMap.put(simpleClassName, new ClassTableMetadata(classPackageName, simpleClassName, tableName));
      tableNames.add(tableName);
    }

    tablesRs.close();

    // Sorting fixes the order of the types list, and each entry's position in that list is the
    // index attributes later use to point at their type.
    Collections.sort(simpleClassNames);

    ArrayList<String> types = new ArrayList<String>();

    int numClasses = simpleClassNames.size();
    // Both lookups use the fully qualified class name. getMetadata uses classNamesByTableName to
    // resolve the class behind a referenced table.
    HashMap<String, String> classNamesByTableName = new HashMap<String, String>();
    HashMap<String, String> tableNamesByClassName = new HashMap<String, String>();
    for (int i = 0; i < numClasses; i++)
    {
      String simpleClassName = simpleClassNames.get(i);
      ClassTableMetadata ctm = classTableMap.get(simpleClassName);
      String className = ctm._packageName + "." + ctm._simpleClassName;
      types.add(className);

      classNamesByTableName.put(ctm._tableName, className);
      tableNamesByClassName.put(className, ctm._tableName);
    }

    // Built-in types go after all model classes. Their indexes are looked up by name later, so
    // only the emitted order has to match this list.
    types.add(Boolean.class.getName());
    types.add(Date.class.getName());
    types.add(Float.class.getName());
    types.add(Integer.class.getName());
    types.add(Long.class.getName());
    types.add(Object.class.getName());
    types.add(String.class.getName());

    StringBuffer xml = new StringBuffer();
    xml.append("<?xml version=\"1.0\" encoding=\"UTF-8\"?>\n");
    xml.append("<com.jalvolio.adf:ApplicationDefinition xmi:version=\"2.0\" ");
    xml.append("xmlns:xmi=\"http://www.omg.org/XMI\" ");
    xml.append("xmlns:xsi=\"http://www.w3.org/2001/XMLSchema-instance\" ");
    xml.append("xmlns:com.jalvolio.adf=\"http:///com/jalvolio/adf.ecore\" ");
    xml.append("name=\"Rivermine\">\n");

    xml.append("<types>\n");

    int numTypes = types.size();
    for (int i = 0; i < numTypes; i++)
    {
      String className = types.get(i);
      // Entries starting with "java." are the built-in types and get a bare element. Every other
      // entry is a model class whose full definition comes from getMetadata. Both kinds are
      // written in types-list order, so element N matches index N.
      if (className.startsWith("java."))
      {
        xml.append("  <types className=\"" + className + "\"/>");
      }
      else
      {
        String tableName = tableNamesByClassName.get(className);
        log("");
        log("Generating metadata for " + className + " -> " + tableName);
        xml.append(getMetadata(dmd, types, classNamesByTableName, tableName, className));
      }
      xml.append('\n');
    }

    xml.append("</types>\n");

    xml.append("<tables>\n");

    // Table entries are sorted by table name, independently of the class ordering above.
    Collections.sort(tableNames);

    int numTables = tableNames.size();
    for (int i = 0; i < numTables; i++)
    {
      String tableName = tableNames.get(i);
      log("");
      log("Generating metadata for " + tableName);
      xml.append(getTableMetadata(dmd, null, tableName));
      xml.append('\n');
    }


    xml.append("</tables>\n");
    xml.append("</com.jalvolio.adf:ApplicationDefinition>");

    // The stream is closed in finally even if the write fails, and the exception still propagates
    // to main.
    FileOutputStream fos = null;
    try
    {
      fos = new FileOutputStream(file);
      fos.write(xml.toString().getBytes());
      fos.flush();
    }
    finally
    {
      if (fos != null)
      {
        fos.close();
      }
    }
  }

  /**
   * Returns one tables element listing every column of tableName with its type, key position,
   * size, precision, nullability and default. partOfKeyIndex is the column's position in the
   * cached primary-key list, or -1 for non-key columns; for example, key (A, B) gives B the index
   * 1.
   */
  private static String getTableMetadata(DatabaseMetaData dmd, String catalog, String tableName) throws SQLException
  {
    StringBuffer xml = new StringBuffer();
    xml.append("    <tables name=\"" + tableName + "\">\n");

    ArrayList<String> keyColumnNames = getPrimaryKeyColumnNames(dmd, catalog, tableName);

    // Columns are read after the key lookup so that each one can be flagged as part of the key.
    ResultSet rs = dmd.getColumns(catalog, s_schema, tableName, null);
    ArrayList<ColumnMetadata> columns = new ArrayList<ColumnMetadata>();

    while (rs.next())
    {
      // For tables whose names start with QRTZ, the raw metadata row of each column is also dumped
      // to the debug log.
      if (tableName.startsWith("QRTZ"))
      {
        printOutRS(rs);
      }
      ColumnMetadata cmd = new ColumnMetadata(rs);
      cmd.setPartOfKey(keyColumnNames.contains(cmd.getColumnName()));
      columns.add(cmd);
    }

    // Column order comes from ColumnMetadata's own ordering, not from the order the driver
    // returns.
    Collections.sort(columns);

    int numColumns = columns.size();
    for (int i = 0; i < numColumns; i++)
    {
      ColumnMetadata cmd = columns.get(i);

      xml.append("        <columns name=\"" + cmd.getColumnName() + "\" ");

      ColumnType type = ColumnType.get(cmd.getDatatype());
      // A JDBC type without a ColumnType aborts the whole run, because main does not catch runtime
      // exceptions.
      if (type == null)
      {
        throw new RuntimeException("Unrecognized datatype coming back from the database: " + cmd.getDatatype());
      }

      xml.append("type=\"" + type.getName() + "\" ");

      boolean partOfKey = keyColumnNames.contains(cmd.getColumnName());
      int partOfKeyIndex = keyColumnNames.indexOf(cmd.getColumnName());

      xml.append("partOfKey=\"" + partOfKey + "\" ");
      xml.append("partOfKeyIndex=\"" + partOfKeyIndex + "\" ");
      xml.append("size=\"" + cmd.getSize() + "\" ");
      xml.append("precision=\"" + cmd.getPrecision() + "\" ");
      boolean allowsNull = !cmd.isRequired();
      xml.append("nullable=\"" + allowsNull + "\" ");
      xml.append("default=\"" + cmd.getDefaultValue() + "\"/>\n");
    }

    xml.append("    </tables>");
    return xml.toString();
  }

  /**
   * Returns the types element for one class. Its attributes come from exported keys (one-to-many),
   * imported keys (one-to-one) and the remaining columns (direct). Each is written with a type
   * index into types, the list that processTables emits in the same order.
   */
  private static String getMetadata(DatabaseMetaData dmd, ArrayList<String> types,
      HashMap<String, String> classNamesByTableName,
      String tableName, String className)
      throws SQLException
  {
    String catalog = null;
    String columnNamePattern = null;

    ArrayList<String> primaryKeyColumnNames = getPrimaryKeyColumnNames(dmd, catalog, tableName);

    ArrayList<AbstractMapping> attributeMappings = new ArrayList<AbstractMapping>();

    // proposedAttributeNames is shared by the three collectors in this order, so one-to-many names
    // claim a base name first and later clashes get numeric suffixes. Changing the call order
    // changes the generated names.
    ArrayList<String> proposedAttributeNames = new ArrayList<String>();
    attributeMappings.addAll(getOneToManyMappings(dmd, catalog, tableName,
        proposedAttributeNames));
    attributeMappings.addAll(getOneToOneMappings(dmd, catalog, tableName, proposedAttributeNames,
        primaryKeyColumnNames));

    // Must follow getOneToOneMappings, which records this table's foreign-key columns. Those
    // columns are then excluded from direct mappings because the one-to-one attributes already
    // cover them.
    ArrayList<String> foreignKeyColumnNames = getForeignKeyColumnNames(tableName);
    log("foreignKeyColumnNames = " + foreignKeyColumnNames);
    attributeMappings.addAll(getDirectMappings(dmd, catalog, tableName,
        foreignKeyColumnNames, proposedAttributeNames, primaryKeyColumnNames));

    // Output order follows AbstractMapping's ordering, not the order in which the mappings were
    // collected.
    Collections.sort(attributeMappings);

    int numAttributes = attributeMappings.size();

    StringBuffer xml = new StringBuffer();
    xml.append("  <types xsi:type=\"com.jalvolio.adf:BusinessObjectDefinition\" className=\"" + className +
        "\" tableMapping=\"" + tableName + "\">\n");

    log("getting columns, catalog = " + catalog + ", schema = " + s_schema + ", tableName = " + tableName + ", columnNamePattern = " + columnNamePattern);

    for (int i = 0; i < numAttributes; i++)
    {
      AbstractMapping am = attributeMappings.get(i);

      log("Processing " + am._attributeName);

      String mapping = null;
      String attributeName = am._attributeName;
      Message label = null;
      int size = -1;
      int precision = -1;
      int type = -1;
      boolean partOfKey = false;
      int partOfKeySequence = -1;
      boolean collection = false;
      boolean required = false;

      if (am instanceof DirectMapping)
      {
        DirectMapping dm = (DirectMapping) am;
        mapping = dm._cmd.getColumnName();
        label = createLabel(dm._cmd.getColumnName());
        size = dm._cmd.getSize();
        precision = dm._cmd.getPrecision();
        partOfKey = primaryKeyColumnNames.contains(dm._cmd.getColumnName());
        partOfKeySequence = primaryKeyColumnNames.indexOf(dm._cmd.getColumnName());
        required = dm._cmd.isRequired();

        // Maps the column's JDBC type to a built-in type index. Binary and OTHER columns become
        // Object, one-character strings Boolean, other strings String, dates and timestamps Date,
        // and INTEGER Integer; any other type stops the run.
        switch (dm._cmd.getDatatype())
        {
          case Types.LONGVARBINARY:
          case Types.VARBINARY:
          case Types.OTHER:
          case Types.BLOB:
            type = types.indexOf(Object.class.getName());
            break;
          case Types.LONGVARCHAR:
          case Types.CHAR:
          case Types.VARCHAR:
            // A CHAR(1) or VARCHAR(1) column is treated as a flag and typed Boolean.
            if (dm._cmd.getSize() == 1)
            {
              type = types.indexOf(Boolean.class.getName());
              break;
            }
            type = types.indexOf(String.class.getName());
            break;
          case Types.DATE:
          case Types.TIMESTAMP:
            type = types.indexOf(Date.class.getName());
            break;
          // A DECIMAL with a positive precision value is Float. Otherwise it falls through to the
          // key check below.
          case Types.DECIMAL:
            if (precision > 0)
            {
              type = types.indexOf(Float.class.getName());
              break;
            }

        if (partOfKey || dm._cmd.getColumnName().toUpperCase().endsWith("_ID"))
            {
              // Key columns and columns ending in "_ID" map to Integer or Long
              // depending on their size.
              if (size <= 9)
              {
                // A size of 9 or less fits Integer. A 10-digit key column goes to Long, since ten
                // digits can exceed Integer's range.
                type = types.indexOf(Integer.class.getName());
              }
              else
              {
                type = types.indexOf(Long.class.getName());
              }

              break;
            }

            // A DECIMAL without positive precision that is neither a key nor an _ID column still
            // becomes Float.
            type = types.indexOf(Float.class.getName());
            break;
          case Types.INTEGER:
            type = types.indexOf(Integer.class.getName());
            break;
          default:
            throw new RuntimeException("Unrecognized datatype for " + tableName + "." +
                dm._cmd.getColumnName() + ": " + dm._cmd.getDatatype());
        }
      }
      else if (am instanceof OneToOneMapping)
      {
        OneToOneMapping otom = (OneToOneMapping) am;

        // The referenced table must have been read by processTables, or the run stops here. For
        // example, a foreign key into a view or into a table outside the name pattern has no
        // class.
        String referencedClass = classNamesByTableName.get(otom._referencedTable);
        if (referencedClass == null)
        {
          throw new RuntimeException("Could not determine what class is mapped to " +
              otom._referencedTable + "!");
        }

        type = types.indexOf(referencedClass);

        label = createLabel(otom._referencedTable);

        // Labels drop the FINANCE_ prefix, matching the way class names are formed.
        if (otom._referencedTable.toUpperCase().startsWith("FINANCE_"))
        {
          label = createLabel(otom._referencedTable.substring("FINANCE_".length()));
        }

        mapping = otom.toString();
        int numJoins = otom._joins.size();
        // The attribute counts as part of the key when any join's left column is in this table's
        // primary key. When several joins qualify, the position of the last one is kept.
        for (int j = 0; j < numJoins; j++)
        {
          Join join = otom._joins.get(j);
          if (primaryKeyColumnNames.contains(join._leftColumn))
          {
            partOfKey = true;
            partOfKeySequence = primaryKeyColumnNames.indexOf(join._leftColumn);

            if (numJoins > 1)
            {
              if (s_log.isDebugEnabled())
              {
                s_log.debug("Encountered a one-to-one using a composite key where one of the " +
                    "foreign keys is part of the primary key: otom = " + otom + ", join = " +
                    join + ", left column = " + join._leftColumn);
              }
            }
          }
        }

        // With no joins there is nothing to map, so the attribute is still written but with an
        // empty mapping.
        if (numJoins == 0)
        {
          log("No joins defined for " + otom + "!");
          mapping = "";
        }
        else
        {
          // If the table this one-to-one references has no key columns
          // defined, don't include a mapping to that table.
          ArrayList<String> columnNames = getPrimaryKeyColumnNames(dmd, catalog, otom._referencedTable);
          if (columnNames.isEmpty())
          {
            log("blanking out mapping for " + otom + " because the table it refers to " +
                "has no key columns defined");
            mapping = "";
          }
        }
      }
      else if (am instanceof OneToManyMapping)
      {
        OneToManyMapping otmm = (OneToManyMapping) am;

        String referencedClass = classNamesByTableName.get(otmm._referencedTable);
        if (referencedClass == null)
        {
          throw new RuntimeException("Could not determine what class is mapped to " +
              otmm._referencedTable + "!");
        }

        type = types.indexOf(referencedClass);

        // Collection attributes get a plural label, again built without any FINANCE_ prefix.
        label = StringUtil.getPlural(createLabel(otmm._referencedTable));

        if (otmm._referencedTable.toUpperCase().startsWith("FINANCE_"))
        {
          label = StringUtil.getPlural(createLabel(otmm._referencedTable.substring("FINANCE_".length())));
        }

        mapping = otmm.toString();
        // One-to-many attributes are marked as collections, while their size and precision stay at
        // -1 and required stays false.
        collection = true;

        // If the table this one-to-many references has no key columns
        // defined, don't include a mapping to that table.
        ArrayList<String> columnNames = getPrimaryKeyColumnNames(dmd, catalog, otmm._referencedTable);
        if (columnNames.isEmpty())
        {
          log("blanking out mapping for " + otmm + " because the table it refers to " +
              "has no key columns defined");
          mapping = "";
        }
      }
      else if (am instanceof ManyToManyMapping)
      {
        ManyToManyMapping mtmm = (ManyToManyMapping) am;

        String referencedClass = mtmm._referencedClassName;
        type = types.indexOf(referencedClass);
        // Many-to-many attributes use the attribute name itself as the label and take their class
        // name directly from the mapping rather than from a table lookup.
        label = new Message(attributeName);
        mapping = mtmm.toString();
        collection = true;
      }
      else
      {
        throw new RuntimeException("Unexpected mapping type: " +
            am.getClass().getName());
      }

      // indexOf gives -1 when a class is missing from types, for example a many-to-many class name
      // that processTables never added.
      if (type == -1)
      {
        throw new RuntimeException("Could not determine datatype for " +
            am._attributeName + ": " + am);
      }


      // type is written as a path to the Nth child of the first types element. It stays valid only
      // because the types list and the emitted elements share one order.
      xml.append("    <attributes name=\"" + attributeName +
          "\" type=\"//@types.0/@types." + type + "\" required=\"" + required +
          "\" label=\"" + label.toString() + "\" " +
          "mapping=\"" + mapping + "\" size=\"" + size + "\" " +
          "precision=\"" + precision + "\" collection=\"" + collection + "\" " +
          "partOfKey=\"" + partOfKey + "\" partOfKeySequence=\"" + partOfKeySequence + "\" " +
          "generateAccessors=\"true\" generateMutators=\"true\"" +
          "/>\n");
    }

    xml.append("  </types>");

    return xml.toString();
  }

  /**
   * Returns what getOneToOneMappings stored. A table whose imported-key pass has not run yet fails
   * here rather than having every column treated as direct, while a table with no foreign keys
   * gets an empty list.
   */
  private static ArrayList<String> getForeignKeyColumnNames(String tableName)
  {
    ArrayList<String> fkColumnNames = s_fkColumnNamesByTable.get(tableName);
    if (fkColumnNames == null)
    {
      throw new RuntimeException("No fk columns found for " + tableName + "!");
    }

    return fkColumnNames;
  }

  /**
   * Creates one direct attribute for every column of tableName that is not a foreign-key column.
   * Each is named by getAttributeName and flagged as a key when it appears in keyColumnNames, so a
   * lone key column ending in _ID is named from "ID".
   */
  private static ArrayList<DirectMapping> getDirectMappings(DatabaseMetaData dmd, String catalog,
      String tableName, ArrayList<String> foreignKeyColumnNames,
      ArrayList<String> proposedAttributeNames, ArrayList<String> keyColumnNames) throws SQLException
  {
    ArrayList<DirectMapping> directMappings = new ArrayList<DirectMapping>();

    ResultSet columns = dmd.getColumns(catalog, s_schema, tableName, null);

    while ((columns.next()))
    {
      ColumnMetadata cmd = new ColumnMetadata(columns);
      if (foreignKeyColumnNames.contains(cmd.getColumnName()))
      {
        continue;
      }

      boolean partOfKey = keyColumnNames.contains(cmd.getColumnName());

      String attributeName = getAttributeName(tableName, cmd.getColumnName(),
          proposedAttributeNames, false, partOfKey, keyColumnNames.size());

      DirectMapping mapping = new DirectMapping(attributeName, cmd);
      mapping.partOfKey = partOfKey;

      directMappings.add(mapping);
    }

    columns.close();

    return directMappings;
  }

  /**
   * Turns each foreign key that other tables hold on tableName into a plural attribute named after
   * the referencing table. A row with KEY_SEQ 1 starts a mapping and later rows add their column
   * pair to the most recent one, so each key's rows are expected to arrive together, with sequence
   * 1 first.
   */
  private static ArrayList<OneToManyMapping> getOneToManyMappings(DatabaseMetaData dmd, String catalog,
      String tableName, ArrayList<String> proposedAttributeNames) throws SQLException
  {
    ArrayList<OneToManyMapping> oneToManyMappings = new ArrayList<OneToManyMapping>();

    ResultSet exportedKeys = dmd.getExportedKeys(catalog, s_schema, tableName);

    OneToManyMapping otmm = null;
    while (exportedKeys.next())
    {
      String pkColumnName = exportedKeys.getString("PKCOLUMN_NAME");
      String fkTableName = exportedKeys.getString("FKTABLE_NAME");
      String fkColumnName = exportedKeys.getString("FKCOLUMN_NAME");

      int keySeq = exportedKeys.getInt("KEY_SEQ");
      if (keySeq == 1)
      {
        // A finance_ prefix is stripped case-insensitively before naming.
        String nameToken = fkTableName;
        if (nameToken.toLowerCase().startsWith("finance_"))
        {
          nameToken = fkTableName.substring("finance_".length());
        }
        String attributeName = getAttributeName(tableName, nameToken,
            proposedAttributeNames, true, false, 0);
        otmm = new OneToManyMapping(attributeName, fkTableName, fkColumnName, tableName, pkColumnName);
        oneToManyMappings.add(otmm);
      }
      else
      {
        otmm.addKey(fkColumnName, pkColumnName);
      }
    }

    exportedKeys.close();

    return oneToManyMappings;
  }

  /**
   * Derives an attribute name by removing the parent table's name, or the table name without
   * FINANCE_, as a prefix of name, then one leading underscore, falling back to name if nothing
   * remains. For example, parent ORDER with ORDER_DATE gives DATE, and parent ORDER with ORDER
   * gives ORDER. The base name is recorded on every call, so its second and third uses get the
   * suffixes 2 and 3.
   */
  private static String getAttributeName(String parentTable, String name,
      ArrayList<String> proposedAttributeNames, boolean plural,
      boolean partOfKey, int numKeys)
  {
    String attributeToken = name;
    if (name.toUpperCase().startsWith(parentTable.toUpperCase()))
    {
      attributeToken = name.substring(parentTable.length());
    }
    else if (parentTable.toUpperCase().startsWith("FINANCE_"))
    {
      String temp = parentTable.substring("FINANCE_".length());
      if (name.toUpperCase().startsWith(temp.toUpperCase()))
      {
        attributeToken = name.substring(temp.length());
      }
    }

    if (attributeToken.startsWith("_"))
    {
      attributeToken = attributeToken.substring(1);
    }

    if (attributeToken.length() == 0)
    {
      attributeToken = name;
    }

    // Only a key column in a single-column key is renamed. For example, ORDER_ID in ORDERS with
    // key (ORDER_ID) becomes ID, but in a two-column key it keeps its own name.
    if (attributeToken.toUpperCase().endsWith("_ID"))
    {
      if (partOfKey && numKeys == 1)
      {
        attributeToken = "ID";
      }
    }

    String proposedAttributeName = StringUtil.createJavaIdentifier(attributeToken, false);
    if (plural)
    {
      proposedAttributeName = StringUtil.getPlural(new Message(proposedAttributeName)).getUnTranslatedText();
    }

    String attributeName = proposedAttributeName;

    if (proposedAttributeNames.contains(proposedAttributeName))
    {
      int count = count(proposedAttributeNames, proposedAttributeName);
      attributeName = proposedAttributeName + (count + 1);
    }
    proposedAttributeNames.add(proposedAttributeName);

    return attributeName;
  }

  /**
   * Turns each foreign key held by tableName into a single-valued attribute named after the
   * referenced table, grouping composite keys the same way getOneToManyMappings does. It also
   * collects the distinct local foreign-key columns and stores them and the mappings in the static
   * maps that getMetadata relies on before it builds direct mappings.
   */
  private static ArrayList<OneToOneMapping> getOneToOneMappings(DatabaseMetaData dmd, String catalog, String tableName,
      ArrayList<String> proposedAttributeNames,
      ArrayList<String> primaryKeyColumnNames) throws SQLException
  {
    ArrayList<OneToOneMapping> oneToOneMappings = new ArrayList<OneToOneMapping>();
    ArrayList<String> foreignKeyColumnNames = new ArrayList<String>();

    ResultSet importedKeys = dmd.getImportedKeys(catalog, s_schema, tableName);
    OneToOneMapping otom = null;

    while (importedKeys.next())
    {
      String pkTableName = importedKeys.getString("PKTABLE_NAME");
      String pkColumnName = importedKeys.getString("PKCOLUMN_NAME");
      String fkColumnName = importedKeys.getString("FKCOLUMN_NAME");

      int keySeq = importedKeys.getInt("KEY_SEQ");
      if (keySeq == 1)
      {
        String nameToken = pkTableName;
        if (nameToken.toLowerCase().startsWith("finance_"))
        {
          nameToken = pkTableName.substring("finance_".length());
        }
        String attributeName = getAttributeName(tableName, nameToken,
            proposedAttributeNames, false, false, 0);
        otom = new OneToOneMapping(attributeName, tableName, fkColumnName, pkTableName, pkColumnName);
        oneToOneMappings.add(otom);
      }
      else
      {
        otom.addKey(fkColumnName, pkColumnName);
      }

      // A mapping is marked as a key when any of its local columns belongs to the primary key;
      // this is checked on every row of a composite key.
      if (primaryKeyColumnNames.contains(fkColumnName))
      {
        otom.partOfKey = true;
      }

      if (!foreignKeyColumnNames.contains(fkColumnName))
      {
        foreignKeyColumnNames.add(fkColumnName);
      }
    }

    importedKeys.close();


    // Stored after the loop, so the entries hold the complete lists, empty ones included.
    s_oneToOneMappingsByTable.put(tableName, oneToOneMappings);
    s_fkColumnNamesByTable.put(tableName, foreignKeyColumnNames);

    return oneToOneMappings;
  }

  /**
   * Returns the primary-key column names of tableName, with the rows sorted by OrderedColumn's
   * ordering built from each column's KEY_SEQ. Results are cached by table name for the rest of
   * the process, so later schema changes are not seen and every caller gets the same list object.
   */
  private static ArrayList<String> getPrimaryKeyColumnNames(DatabaseMetaData dmd, String catalog, String tableName) throws SQLException
  {
    ArrayList<String> keyNames = s_pkNamesByTable.get(tableName);
    if (keyNames == null)
    {
      ResultSet primaryKeys = dmd.getPrimaryKeys(catalog, s_schema, tableName);
      ArrayList<OrderedColumn> primaryKeyList = new ArrayList<OrderedColumn>();
      while (primaryKeys.next())
      {
        String keyColName = primaryKeys.getString("COLUMN_NAME");
        int keyColSeq = primaryKeys.getInt("KEY_SEQ");
        primaryKeyList.add(new OrderedColumn(keyColName, keyColSeq));
      }

      primaryKeys.close();

      Collections.sort(primaryKeyList);

      int numKeys = primaryKeyList.size();
      keyNames = new ArrayList<String>();
      for (int i = 0; i < numKeys; i++)
      {
        OrderedColumn oc = primaryKeyList.get(i);
        keyNames.add(oc._columnName);
      }

      s_pkNamesByTable.put(tableName, keyNames);

      return keyNames;
    }
    else
    {
      return keyNames;
    }
  }


  /**
   * Counts the entries equal to value. getAttributeName uses the count to pick the numeric suffix
   * for a repeated name.
   */
  private static int count(ArrayList<String> list, String value)
  {
    int size = list.size();
    int count = 0;
    for (int i = 0; i < size; i++)
    {
      String temp = list.get(i);
      if (temp.equals(value))
      {
        count++;
      }
    }

    return count;
  }

  /**
   * Turns an underscore-separated name into spaced title case; for example, ORDER_LINE_ITEM gives
   * "Order Line Item". Leading underscores and runs of underscores add no extra spaces, because a
   * space is only added before a letter when earlier output exists.
   */
  private static Message createLabel(String name)
  {
    int length = name.length();

    StringBuffer identifier = new StringBuffer();
    boolean nextShouldBeUpper = true;
    for (int i = 0; i < length; i++)
    {
      char c = name.charAt(i);

      if (c == '_')
      {
        nextShouldBeUpper = true;
        continue;
      }

      if (nextShouldBeUpper)
      {
        if (identifier.length() > 0)
        {
          identifier.append(' ');
        }
        c = Character.toUpperCase(c);
        nextShouldBeUpper = false;
      }
      else
      {
        c = Character.toLowerCase(c);
      }

      identifier.append(c);
    }

    return new Message(identifier.toString());
  }

  /**
   * Sends msg to the logger only when debug is enabled.
   */
  private static void log(String msg)
  {
    if (s_log.isDebugEnabled())
    {
      s_log.debug(msg);
    }
  }

  /**
   * Options are read in pairs: -tableName (an upper-cased pattern), -metadataFile, -package,
   * -connection (the name of the connection properties) and -schema; defaults apply to any option
   * not given. With no table pattern, an existing output file is deleted first. The schema
   * defaults to the pool's user name unless -schema is given.
   */
  public static void main(String[] args)
  {
    String tableNamePattern = null;
    String metadataFile = "C:/workspaces/anduin/anduin/src/com/jalvolio/metadata/Jalvolio.adf";
    String packageName = "com.jalvolio.model";

    String connectionPropertiesName = "unit-test";
    String schema = null;
    for (int i = 0; i < args.length; i++)
    {
      if (args[i].equals("-tableName"))
      {
        tableNamePattern = args[i + 1].toUpperCase();
      }
      else if (args[i].equals("-metadataFile"))
      {
        metadataFile = args[i + 1];
      }
      else if (args[i].equals("-package"))
      {
        packageName = args[i + 1];
      }
      else if (args[i].equals("-connection"))
      {
        connectionPropertiesName = args[i + 1];
      }
      else if (args[i].equals("-schema"))
      {
        schema = args[i + 1];
      }
    }

    File file = new File(metadataFile);
    if (file.exists())
    {
      if (tableNamePattern == null)
      {
        file.delete();
      }
    }

    s_pool = new StandAloneConnectionPool(connectionPropertiesName);
    s_schema = s_pool.getUsername();
    if (schema != null)
    {
      s_schema = schema;
    }

    Connection con = null;

    try
    {
      con = s_pool.getConnection();
      processTables(con, file, tableNamePattern, packageName);
    }
    catch (SQLException e)
    {
      // SQL and I/O failures are only logged. Runtime exceptions from the generation leave main
      // after the finally block has run.
      s_log.error(e);
    }
    catch (IOException e)
    {
      s_log.error(e);
    }
    finally
    {
      // The connection and the pool are released on every path out of the try.
      if (con != null)
      {
        try
        {
          con.close();
        }
        catch (SQLException e)
        {
          e.printStackTrace();
        }
      }

      s_pool.dispose();
    }
  }


  /**
   * Logs the name and value of each column in the current row at debug level. A value that cannot
   * be read is logged and skipped, so one bad column does not stop the rest of the dump.
   */
  private static void printOutRS(ResultSet rs) throws SQLException
  {
    ResultSetMetaData rsmd = rs.getMetaData();
    int numberOfColumns;
    numberOfColumns = rsmd.getColumnCount();
    String columnName = null;
    for (int i = 1; i <= numberOfColumns; i++)
    {
      columnName = rsmd.getColumnName(i);
      if (s_log.isDebugEnabled())
        s_log.debug("column index: " + i + ", " + rsmd.getColumnName(i));
      try
      {
        if (s_log.isDebugEnabled())
          s_log.debug("column value: " + i + ", " + rs.getObject(i));
      }
      catch (SQLException e)
      {
        if (s_log.isDebugEnabled())
          s_log.debug("Cannot get definition for the the following column name: " + columnName);
      }
    }
  }

}
