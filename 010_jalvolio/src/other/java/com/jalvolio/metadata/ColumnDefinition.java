/*
 * Describes one database column: name, JDBC type code, size, precision, nullability, default, key
 * position and owning table. It turns these into DDL for the active database dialect: column type
 * text, ADD COLUMN statements and foreign key statements. An instance is built either from a raw
 * column definition, which also makes the referenced table available, or from explicit values.
 * getReferences resolves the referenced table lazily through MetadataManager and caches the
 * result. When serialized, a column becomes a table-and-column-name proxy that is looked up again
 * on the receiving side.
 */
package com.jalvolio.metadata;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.sql.Types;

/**
 * <p>
 * This is the container for a Column Definition. It is a convenience class that provides a
 * thin layer of abstraction over the raw column definitions.
 * </p>
 */
public class ColumnDefinition implements Comparable<ColumnDefinition>,Serializable
{
  /**
   * Raw source definition. It stays null for columns built with the explicit-value constructor, so
   * those columns never report a referenced table.
   */
  private com.jalvolio.adf.ColumnDefinition _column;
  private String _defaultValue = null;
  private String _name;
  private boolean _nullable = false;
  private boolean _partOfKey;
  /**
   * -1 (and size, precision and type -1) marks a value that was never set from a source
   * definition.
   */
  private int _partOfKeyIndex = -1;
  private int _precision = -1;
  private TableDefinition _references;
  /**
   * Set once the lookup has run, so a column with no referenced table is not looked up again on
   * every call.
   */
  private boolean _referencesInitialized = false;
  private int _size = -1;
  private TableDefinition _table;
  private int _type = -1;

  public ColumnDefinition (TableDefinition table,
                           com.jalvolio.adf.ColumnDefinition column)
  {
    _table          = table;
    _column         = column;
    _name           = column.getName();
    _partOfKey      = column.isPartOfKey();
    _partOfKeyIndex = column.getPartOfKeyIndex();
    // The JDBC code from java.sql.Types, which getDdlType and isNumeric switch on.
    _type           = column.getType().getValue();
    _size           = column.getSize();
    _precision      = column.getPrecision();
    _nullable       = column.isNullable();
    _defaultValue   = column.getDefault();
  }

  public ColumnDefinition (TableDefinition table,
                           String name,
                           boolean partOfKey,
                           int partOfKeyIndex,
                           int type,
                           int size,
                           int precision,
                           boolean nullable,
                           String defaultValue)
  {
    _table          = table;
    _name           = name;
    _partOfKey      = partOfKey;
    _partOfKeyIndex = partOfKeyIndex;
    _type           = type;
    _size           = size;
    _precision      = precision;
    _nullable       = nullable;
    _defaultValue   = defaultValue;
  }

  public TableDefinition getTable ()
  {
    return _table;
  }

  public String getName ()
  {
    return _name;
  }

  public boolean isPartOfKey ()
  {
    return _partOfKey;
  }

  public int getPartOfKeyIndex ()
  {
    return _partOfKeyIndex;
  }

  public int getType ()
  {
    return _type;
  }

  /**
   * Maps the JDBC type code to column type text for the current dialect. The dialect is read on
   * every call, so the same column can give different text under different dialects. Types not
   * listed here throw RMRuntimeException.
   */
  public String getDdlType ()
  {
    switch (_type)
    {
      case Types.SMALLINT:
        return "SMALLINT";
      case Types.INTEGER:
        return "INTEGER";
      case Types.NUMERIC:
      case Types.DOUBLE:
      case Types.DECIMAL:
        String ddlType = "NUMBER";

        // Oracle keeps a bare NUMBER. Other dialects get NUMBER, DECIMAL (MySQL) or NUMERIC (SQL
        // Server) with a size and scale appended.
        if (DatabaseDialect.getDialect() != DatabaseDialect.ORACLE)
        {
          if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
          {
            ddlType = "DECIMAL";
          }
          else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
          {
            ddlType = "NUMERIC";
          }

          // A missing size defaults to 22, and MySQL always uses 18. A missing precision becomes
          // 0. For example, on SQL Server size 0 with precision 2 gives "NUMERIC(22,2)", and on
          // MySQL size 10 with precision -1 gives "DECIMAL(18,0)".
          int size = getSize();

          if (size <= 0)
          {
            size = 22;
          }

          if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
          {
            size = 18;
          }

          if (size > 0)
          {
            int precision = 0;

            if (getPrecision() > 0)
              precision = getPrecision();

            ddlType += "(" + size + "," + precision + ")";
          }
        }

        return ddlType;

      case Types.CHAR:
        if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE)
        {
          return "CHAR2(" + getSize() + ")";
        }
        else
        {
          return "CHAR(" + getSize() + ")";
        }
      case Types.VARCHAR:
        if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
        {
          return "VARCHAR(" + getSize() + ")";
        }
        else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
        {
          return "VARCHAR(" + getSize() + ")";
        }
        else if (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
        {
          // On DB2 a size of 4000 is mapped to CLOB
          if (getSize() == 4000)
            return "CLOB";
          else
            return "VARCHAR2(" + getSize() + ")";
        }
        else
        {
          return "VARCHAR2(" + getSize() + ")";
        }
      case Types.DATE:
      case Types.TIMESTAMP:
         // Both DATE and TIMESTAMP map to DATE on Oracle and DB2 and to DATETIME elsewhere, so
         // time precision depends on the dialect.
         if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE || DatabaseDialect.getDialect() == DatabaseDialect.DB2)
        {
          return "DATE";
        }
        else
        {
          return "DATETIME";
        }
      case Types.LONGVARBINARY:
      case Types.VARBINARY:
       if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL)
       {
         return "LONGBLOB";
       }
       else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
       {
         return "IMAGE";
       }
       else if (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
       {
         return "BLOB";
       }
       else
       {
         return "LONG RAW";
       }
      case Types.BLOB:
      {
        if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER)
        {
          return "IMAGE";
        }
        else
        {
          return "BLOB";
        }
      }
      case Types.CLOB:
        return "CLOB";
    }

    throw new RMRuntimeException("Could not find a valid type for, column: " + getName() + ", type: "
    + _type);
  }

  public int getSize ()
  {
    return _size;
  }

  public int getPrecision ()
  {
    return _precision;
  }

  public boolean isNullable ()
  {
    return _nullable;
  }

  public String getDefault ()
  {
    return _defaultValue;
  }

  public TableDefinition getReferences ()
  {
    if (!_referencesInitialized)
    {
      if (_column != null && _column.getReferences() != null)
      {
        _references = MetadataManager.getInstance().getTable(_column.getReferences().getName());
      }

      _referencesInitialized = true;
    }

    return _references;
  }

  /**
   * Puts key columns before non-key ones. Key columns are ordered by key index, and non-key
   * columns by name. For example, key columns at indexes 2 and 0 sort as index 0 then index 2,
   * both ahead of a non-key column "A". A null argument compares as equal.
   */
  @Override
  public int compareTo (ColumnDefinition that)
  {
    if (that==null)
      return 0;

    if (isPartOfKey() && !that.isPartOfKey())
      return -1;

    if (!isPartOfKey() && that.isPartOfKey())
      return 1;

    if (isPartOfKey() && that.isPartOfKey())
      return new Integer (getPartOfKeyIndex()).compareTo (new Integer (that.getPartOfKeyIndex()));

    else
      return getName().compareTo(that.getName());
  }
  
  /**
   * Builds "ALTER TABLE t ADD c TYPE [DEFAULT 'v'] NULL|NOT NULL". The default is always quoted,
   * whatever the column type, and is left out when null or empty.
   */
  public String getAddColumnDDL()
  {
    StringBuffer ddl = new StringBuffer();
        
    ddl.append("ALTER TABLE ");
    ddl.append(getTable().getName());
    ddl.append(" ADD ");
    ddl.append(getName());
    ddl.append(" ");
    ddl.append(getDdlType());

    if (getDefault() != null && getDefault().length() > 0)
    {
      ddl.append(" DEFAULT '" + getDefault() + "'");
    }

    if (isNullable())
    {
      ddl.append(" NULL");
    }
    else
    {
      ddl.append(" NOT NULL");
    }
    
    return ddl.toString();
  }

  /**
   * Leaves numeric and DATE defaults unquoted and quotes all other types. A null default produces
   * the text "null".
   */
  public String getDefaultDDL()
  {
    if (getType() ==  java.sql.Types.DECIMAL || getType() == java.sql.Types.NUMERIC ||
        getType() == java.sql.Types.INTEGER || getType() == java.sql.Types.SMALLINT)
    {
      return  " DEFAULT " + getDefault();
    }
    else if (getType() ==  java.sql.Types.DATE)
    {
      return  " DEFAULT " + getDefault();
    }
    else //assume char or varchar
    {
      return " DEFAULT '" + getDefault() + "'";
    }
  }
  
  /**
   * Returns null when the column references no table. Otherwise it names the referenced table's
   * key columns in the order getKeyColumns gives, all trimmed and upper-cased. For example: "ALTER
   * TABLE ORDERS ADD FOREIGN KEY (CUST_ID) REFERENCES CUSTOMER(ID)".
   */
  public String getAddForeignKeyDDL()
  {
    TableDefinition references = getReferences();

    if (references == null)
    {
      return null;
    }

    StringBuffer ddl = new StringBuffer();

    ddl.append("ALTER TABLE ");
    ddl.append(getTable().getName());
    ddl.append(" ADD FOREIGN KEY (");
    ddl.append(getName().trim().toUpperCase());
    ddl.append(") REFERENCES ");
    ddl.append(references.getName().trim().toUpperCase());
    ddl.append("(");

    int colCounter = 0;

    for (ColumnDefinition keyCol : references.getKeyColumns())
    {
      if (colCounter > 0) {
        ddl.append(", ");
      }

      ddl.append(keyCol.getName().trim().toUpperCase());
      colCounter++;
    }

    ddl.append(")");

    return ddl.toString();
  }

  public boolean isNumeric () {
    switch (getType()) {
      case Types.BIGINT   :
      case Types.NUMERIC  :
      case Types.DECIMAL  :
      case Types.DOUBLE   :
      case Types.FLOAT    :
      case Types.INTEGER  :
      case Types.REAL     :
      case Types.SMALLINT :
      case Types.TINYINT  :
        return (true);
      default             :
        return (false);
    }
  }

  @Override
  public String toString() {
    return (getName());
  }

  // Serialize as a proxy that resolves back to the shared instance on deserialization
  private Object writeReplace() throws ObjectStreamException {
    return new ColumnDefinitionProxy(getTable().getName(), getName());
  }
  
  /**
   * Works from the dialect-specific type text rather than the JDBC code. For example, a VARCHAR of
   * size 4000 on DB2 maps to CLOB and so counts as binary. A type getDdlType cannot map throws
   * here too.
   */
  public boolean isBinary()
  {
    if (    !getDdlType().equals("BLOB") 
        &&  !getDdlType().equals("LONG RAW") 
        &&  !getDdlType().equals("CLOB")
    )
      return false;
    else
      return true;
  }
  
 //Helper class for deserialization    
  private static class ColumnDefinitionProxy implements Serializable {
    /**
     * Only the table and column names are written, and they are resolved again through
     * MetadataManager when read back.
     */
    private String _tableName;
    private String _columnName;

    private ColumnDefinitionProxy(String tableName, String columnName) {
      super();

      _tableName = tableName;
      _columnName = columnName;
    }

    // Resolve deserialized objects into their shared counterparts
    private Object readResolve() throws ObjectStreamException {
      return MetadataManager.getInstance().getTable(_tableName).getColumn(_columnName);
    }
  }
}
