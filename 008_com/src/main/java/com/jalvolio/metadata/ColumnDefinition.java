/*
 * Describes one table column (name, JDBC type code, size, precision, nullability, default, key
 * position and optional foreign-key target) and turns it into database-specific SQL. getDdlType
 * picks a column type string from the type code and the current DatabaseDialect, and the DDL
 * builders combine it with the table and column names. A column is built either from an ADF
 * column, whose foreign-key target is then looked up lazily in MetadataManager, or from explicit
 * values. Java serialization sends only table and column names and resolves back to the registered
 * instance, while two custom formats, a binary stream and a Base64 comma-separated string, carry
 * all fields.
 */
package com.jalvolio.metadata;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.sql.Types;

import org.apache.commons.codec.binary.Base64;

/**
 * This class coordinates the table definition for a column.  It provides
 * SQL generation methods among other things.  This will provide
 * the type-specific SQL bits.
 *
 */

public class ColumnDefinition implements Comparable<ColumnDefinition>, Serializable {

  // ----- MEMBERS -----

  private final TableDefinition _table;

  private final String _name;
  private final boolean _partOfKey;
  /**
   * A value of -1 means not set; the DECIMAL branch of getDdlType treats any size of zero or less
   * as missing.
   */
  private int _partOfKeyIndex = -1;
  private int _type = -1;
  private boolean _fkCascade;
  private int _size = -1;
  private int _precision = -1;
  private boolean _nullable = false;
  private String _defaultValue = null;

  /**
   * For ADF-built columns this starts null and is filled on the first getReferences call, which
   * then sets the flag so the lookup runs at most once.
   */
  private TableDefinition _references;
  private boolean _referencesInitialized = false;

  //This is used to indicate that the ColumnDefinition loaded
  //from an ADF file
  private com.jalvolio.adf.ColumnDefinition _column;



  // ----- CONSTRUCTOR -----

  public ColumnDefinition(TableDefinition table, com.jalvolio.adf.ColumnDefinition column) {

    // Copies every value out of the ADF column; the reference target is not read here but later by
    // getReferences, so the referenced table only has to be registered in MetadataManager by then.
    _table = table;
    _column = column;
    _name = column.getName();
    _partOfKey = column.isPartOfKey();
    _partOfKeyIndex = column.getPartOfKeyIndex();
    _type = column.getType().getValue();
    _size = column.getSize();
    _precision = column.getPrecision();
    _nullable = column.isNullable();
    _defaultValue = column.getDefault();
    _fkCascade = false;
  }

  public ColumnDefinition(TableDefinition table, String name, boolean partOfKey, int partOfKeyIndex, int type, int size,
                          int precision, boolean nullable, String defaultValue) {
    this(table, name, partOfKey, partOfKeyIndex, type, size, precision, nullable, defaultValue, null);
  }

  public ColumnDefinition(TableDefinition table, String name, boolean partOfKey, int partOfKeyIndex, int type, int size,
                          int precision, boolean nullable, String defaultValue, TableDefinition references) {
    this(table, name, partOfKey, partOfKeyIndex, type, size, precision, nullable, defaultValue, references, false);
  }

  /**
   * Leaves the ADF column null, so getReferences returns the references argument as given, and
   * null means no foreign key.
   */
  public ColumnDefinition(TableDefinition table, String name, boolean partOfKey, int partOfKeyIndex, int type, int size,
      int precision, boolean nullable, String defaultValue, TableDefinition references, boolean fkCascade) {
    _table = table;
    _name = name;
    _partOfKey = partOfKey;
    _partOfKeyIndex = partOfKeyIndex;
    _type = type;
    _size = size;
    _precision = precision;
    _nullable = nullable;
    _defaultValue = defaultValue;
    _references = references;
    _fkCascade = fkCascade;
  }

  // ----- PUBLIC METHODS -----

  public TableDefinition getTable() {
    return _table;
  }

  public String getName() {
    return _name;
  }

  public boolean isPartOfKey() {
    return _partOfKey;
  }

  public int getPartOfKeyIndex() {
    return _partOfKeyIndex;
  }

  public int getType() {
    return _type;
  }

  public String getDdlType() {
    // The result depends on the current dialect, so the same column yields different DDL under
    // MySQL, SQL Server, DB2 or Oracle; an unhandled type code throws.
    switch(_type) {

      case Types.DECIMAL:
      case Types.NUMERIC:
      case Types.DOUBLE: {
          String ddlType = "NUMBER";
          // Any dialect other than MySQL and SQL Server keeps NUMBER.
          if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
              ddlType = "DECIMAL";
          } else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
              ddlType = "NUMERIC";
          }
          // Without an explicit size the column gets a size of 22;
          // MySQL always uses 18.  The scale comes from the precision,
          // or 0 if none is set.
          int size = getSize();
          // Example on Oracle: DECIMAL with size 0 and precision 2 becomes NUMBER(22,2).
          if(size <= 0) {
            size = 22;
          }

          // Example on MySQL: size 10 and precision 2 still become DECIMAL(18,2), because this
          // override replaces any size.
          if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            size = 18;
          }
          // A precision of zero or less gives scale 0, so SQL Server with size 12 and no precision
          // yields NUMERIC(12,0).
          int scale = 0;
          if(size > 0) {
            if(getPrecision() > 0) {
              scale = getPrecision();
            }
            ddlType = ddlType + "("  + size + "," + scale + ")" ;
          }
          return ddlType;

        }

      case Types.INTEGER:
        return "INTEGER";
      case Types.SMALLINT:
          return "SMALLINT";

      case Types.BIGINT: {
        // Dialects other than DB2, MySQL and SQL Server get a bare NUMBER with no size.
        String ddlType = "NUMBER";

        if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
          ddlType = "BIGINT";
        } else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            ddlType = "BIGINT";
        } else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
            ddlType = "NUMERIC";
        }
        return ddlType;
      }

      case Types.CHAR:
        if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
          return "CHAR2(" + getSize() + ")";
        } else {
          return "CHAR(" + getSize() + ")";
        }

      // MySQL and SQL Server produce VARCHAR(n); DB2 and every other dialect produce VARCHAR2(n),
      // apart from the DB2 size-4000 case.
      case Types.VARCHAR:
        if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            return "VARCHAR(" + getSize() + ")";
        } else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
            return "VARCHAR(" + getSize() + ")";
        } else if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
            if(getSize() == 4000) { // Using this a flag for clobs.
                return "CLOB";
            }
            return "VARCHAR2(" + getSize() + ")";
        } else {
            return "VARCHAR2(" + getSize() + ")";
        }


      case Types.CLOB:
        return "CLOB";

      case Types.BLOB:
          if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
              return "IMAGE";
          }
          return "BLOB";

      case Types.LONGVARBINARY:
      // Both binary codes map the same way: LONGBLOB on MySQL, IMAGE on SQL Server, BLOB
      // elsewhere.
      case Types.VARBINARY: {
          if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
              return "LONGBLOB";
          } else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
              return "IMAGE";
          } else if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
              return "BLOB";
          }
          return "BLOB";
      }

      case Types.DATE:
      case Types.TIMESTAMP:
          if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE ||
              DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
              return "DATE";
          } else {
              return "DATETIME";
          }

     default:
          // Codes not listed, including FLOAT, REAL and TINYINT that isNumeric counts as numeric,
          // throw here; isBinary and the DDL builders call this method and throw with it.
          throw new RMRuntimeException("Could not find a valid type for, " +
                  "column: " + getName() + ", type: " + this._type);

    }
  }

  public int getSize() {
    return _size;
  }

  public int getPrecision() {
    return _precision;
  }

  public boolean isNullable() {
    return _nullable;
  }

  public String getDefault() {
    return _defaultValue;
  }


  public TableDefinition getReferences() {
    // Resolved once: for ADF-built columns the referenced table is looked up by name in
    // MetadataManager, and a null lookup result is kept too because the flag is set either way.
    if (!_referencesInitialized) {
      if (this._column != null) {
        if (this._column.getReferences() != null) {
          this._references = MetadataManager.getInstance().getTable(this._column.getReferences().getName());
        }

      }
      _referencesInitialized = true;
    }
    return _references;
  }

  /**
   * Orders key columns before non-key columns, key columns by key index and the rest by name, e.g.
   * key index 1, key index 2, then ADDRESS, NAME. A null argument compares as equal.
   */
  public int compareTo(ColumnDefinition that) {
    if (that == null) {
      return 0;
    }
    if (isPartOfKey() && !that.isPartOfKey()) {
      return -1;
    } else if (!isPartOfKey() && that.isPartOfKey()) {
      return 1;
    } else if (isPartOfKey() && that.isPartOfKey()) {
      return new Integer(getPartOfKeyIndex()).compareTo(new Integer(that.getPartOfKeyIndex()));
    } else {
      return getName().compareTo(that.getName());
    }
  }

  /**
   * Builds e.g. ALTER TABLE CUSTOMER ADD EMAIL VARCHAR2(100) DEFAULT 'x' NOT NULL on Oracle; the
   * default is wrapped in single quotes whatever the type and is left out when null or empty.
   */
  public String getAddColumnDDL() {
    StringBuffer ddl = new StringBuffer();
    ddl.append("ALTER TABLE ");
    ddl.append(getTable().getName());
    ddl.append(" ADD ");
    ddl.append(getName());
    ddl.append(" ");
    ddl.append(getDdlType());

    if (this.getDefault() != null && this.getDefault().length() > 0) {
      ddl.append(" DEFAULT '").append(this.getDefault()).append("'");
    }
    if (this.isNullable()) {
      ddl.append(" NULL");
    } else {
      ddl.append(" NOT NULL");
    }
    return ddl.toString();
  }

  /**
   * Only NUMERIC, DECIMAL, INTEGER, SMALLINT and DATE defaults are left unquoted, e.g. DEFAULT 0;
   * every other type, BIGINT included, gets single quotes.
   */
  public String getDefaultDDL() {
    if (getType() == Types.NUMERIC || getType() == Types.DECIMAL || getType() == Types.INTEGER || getType() == Types.SMALLINT) {
      return " DEFAULT " + this.getDefault();
    } else if (this.getType() == Types.DATE) {
      return " DEFAULT " + this.getDefault();
    } else {
      return " DEFAULT '" + this.getDefault() + "'";
    }
  }

  /**
   * Returns null when the column has no target table, so callers must check before running it.
   * Example: column cust_id referencing table customer with key id, cascade on, gives ALTER TABLE
   * orders ADD FOREIGN KEY (CUST_ID) REFERENCES CUSTOMER(ID) ON DELETE CASCADE.
   */
  public String getAddForeignKeyDDL() {
    TableDefinition references = getReferences();
    if (references == null) {
      return null;
    }

    StringBuffer ddl = new StringBuffer();
    ddl.append("ALTER TABLE ");
    ddl.append(getTable().getName());
    ddl.append(" ADD FOREIGN KEY (");
    // Column, referenced table and key column names are trimmed and upper-cased; the owning table
    // name is used as stored.
    ddl.append(this.getName().trim().toUpperCase());
    ddl.append(") REFERENCES ");
    ddl.append(references.getName().trim().toUpperCase());
    ddl.append("(");
    int colCounter = 0;
    // The referenced table's key columns are listed comma-separated in the order getKeyColumns
    // returns them.
    for (ColumnDefinition keyCol : references.getKeyColumns()) {
      if (colCounter > 0) {
        ddl.append(", ");
      }
      ddl.append(keyCol.getName().trim().toUpperCase());
      colCounter++;
    }
    ddl.append(")");

    // The ADF constructor always sets this flag false, so only explicitly built or imported
    // columns can cascade.
    if(this._fkCascade) {
      ddl.append(" ON DELETE CASCADE");
    }

    return ddl.toString();
  }

  public boolean isNumeric() {
    switch (getType()) {
      case Types.BIGINT:
      case Types.INTEGER:
      case Types.DECIMAL:
      case Types.FLOAT:
      case Types.DOUBLE:
      case Types.REAL:
      case Types.NUMERIC:
      case Types.TINYINT:
      case Types.SMALLINT: {
        return true;
      }

      default:  {
        return false;
      }
    }

  }

  public String toString() {
    return getName();
  }



  /**
   * Java serialization writes only the table and column names; the proxy's readResolve swaps in
   * the instance MetadataManager holds, so the table must be registered on the reading side and
   * contain the column.
   */
  private Object writeReplace() throws ObjectStreamException {
    return new ColumnDefinitionProxy(getTable().getName(), getName());
  }

  public boolean isBinary() {
    // Matches only the exact strings BLOB, LONG RAW and CLOB, so dialect names such as LONGBLOB on
    // MySQL or IMAGE on SQL Server count as not binary; getDdlType runs up to three times and
    // throws for unmapped types.
    if( this.getDdlType().equals("BLOB") || this.getDdlType().equals("LONG RAW") || this.getDdlType().equals("CLOB")) {
      return true;
    }
    else {
      return false;
    }
  }

  public boolean isFkOnDeleteCascade() {

      return this._fkCascade;
  }

  private static class ColumnDefinitionProxy implements Serializable {
    private final String _tableName;
    private final String _columnName;

    private ColumnDefinitionProxy(String tableName, String columnName) {
      _tableName = tableName;
      _columnName = columnName;
    }

    private Object readResolve() throws ObjectStreamException {
      return MetadataManager.getInstance().getTable(_tableName).getColumn(_columnName);
    }
  }

  /**
   * Sentinel written in place of a null default or reference by exportCustomColumn and recognised
   * through equals in importCustomColumn.
   */
  private static final Object MY_NULL = new Integer(-9999);

  // ----- SERIALIZE -----
  public static void exportCustomColumn(ColumnDefinition column, ObjectOutputStream oos) throws IOException {
      // Field order here is the wire format and must match the reads in importCustomColumn
      // exactly; the reference is written as the target table's name.
      oos.writeObject(column.getName());
      oos.writeBoolean(column._partOfKey);
      oos.writeInt(column._partOfKeyIndex);
      oos.writeInt(column._type);
      oos.writeInt(column._size);
      oos.writeInt(column._precision);
      oos.writeBoolean(column._nullable);
      oos.writeObject(column._defaultValue == null ? MY_NULL : column._defaultValue);
      oos.writeObject(column._references == null ? MY_NULL : column._references.getName());
      oos.writeBoolean(column._fkCascade);
  }


  public static ColumnDefinition importCustomColumn(TableDefinition table, ObjectInputStream ois) throws IOException, ClassNotFoundException {
      // Reads in the same order exportCustomColumn writes; the referenced table is resolved by
      // name through MetadataManager, so it must be registered before import.
      String name = (String)ois.readObject();
      boolean partOfKey = ois.readBoolean();
      int partOfKeyIndex = ois.readInt();
      int type = ois.readInt();
      int size = ois.readInt();
      int precision = ois.readInt();
      boolean nullable = ois.readBoolean();

      Object ob = ois.readObject();
      String defaultValue = null;
      if (! MY_NULL.equals(ob)) {
          defaultValue = (String) ob;
      }

      ob = ois.readObject();
      String refName = null;
      TableDefinition references = null;
      if (!MY_NULL.equals(ob)) {
          refName = (String)ob;
          references = MetadataManager.getInstance().getTable(refName);
      }

      boolean fkCascade = ois.readBoolean();
      return new ColumnDefinition(table, name, partOfKey, partOfKeyIndex, type, size, precision, nullable, defaultValue, references, fkCascade);
  }

  // ----- SERIALIZE AS STRING -----
  public static String exportCustomColumnAsString(ColumnDefinition column) {
        // Produces
        // name,partOfKey,keyIndex,type,size,precision,nullable,defaultLength,default,refTable,fkCascade
        // and Base64-encodes it with the platform default charset, e.g.
        // ID,true,0,4,-1,-1,false,-1,null,,false for an integer key column with no default or
        // reference.
        StringBuffer sb = new StringBuffer();
        sb.append(column._name).append(',');
        sb.append(column._partOfKey).append(',');
        sb.append(column._partOfKeyIndex).append(',');
        sb.append(column._type).append(',');
        sb.append(column._size).append(',');
        sb.append(column._precision).append(',');
        sb.append(column._nullable).append(',');

        // A null default is recorded as length -1 followed by the text null, so the importer can
        // tell it apart from an empty default, which has length 0.
        if(column._defaultValue == null) {
          sb.append(-1).append(',');
          sb.append(column._defaultValue);
        }
        else {
          sb.append(column._defaultValue.length()).append(',');
          sb.append(column._defaultValue);
        }
        sb.append(',');

      // No reference leaves an empty field between two commas.
      if(column._references == null) {
         sb.append("");
      }
      else {
        sb.append(column._references.getName());
      }

      sb.append(',');

      sb.append(column._fkCascade);

      return new String(Base64.encodeBase64(sb.toString().getBytes()));
  }

  public static ColumnDefinition importCustomColumnAsString(TableDefinition table, String encodedString) {
        // Decodes with the platform default charset, matching the export.
        byte [] bytes = Base64.decodeBase64(encodedString.getBytes());
        String rawString = new String(bytes);

        // split keeps the empty reference field because the cascade flag always follows it; fields
        // are read by fixed position, index 7 being the default's length.
        String [] values = rawString.split(",");

        String name = values[0];
        boolean partOfKey = Boolean.parseBoolean(values[1]);
        int partOfKeyIndex = Integer.parseInt(values[2]);
        int type = Integer.parseInt(values[3]);
        int size= Integer.parseInt(values[4]);
        int precision = Integer.parseInt(values[5]);
        boolean nullable = Boolean.parseBoolean(values[6]);
        String defaultValue = null;

        int defaultValueLength = Integer.parseInt(values[7]);
        // Length -1 restores null; any other length takes the field text, including an empty
        // string for length 0.
        if(defaultValueLength >= 0) {
            defaultValue = values[8];
        }

        String refName = values[9];
        TableDefinition references = null;
        // An empty name means no foreign key; otherwise the table is fetched from MetadataManager.
        if(!refName.equals("")) {
          references = MetadataManager.getInstance().getTable(refName);
        }

        boolean fkCascade = Boolean.parseBoolean(values[10]);
        return new ColumnDefinition(table, name, partOfKey, partOfKeyIndex, type, size, precision, nullable, defaultValue, references, fkCascade);
  }


}
