/*
 * Produces primary key values for business objects, through one process-wide instance that
 * setInstance can replace. generateAssignedSequence keeps any identifier the object already has.
 * Otherwise it builds a prefixed, date-stamped string with getNextFormattedSequence.
 * generateSequence instead converts the raw next value to the key attribute's Java type. Both
 * paths reach the database through getGenerator, which creates and caches one SequenceGenerator
 * per upper-cased sequence name for the current DatabaseDialect. A separately cached list of the
 * database's sequence names answers isSequenceDefined and is refreshed by reloadSequences.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.HrInfo;
import com.jalvolio.model.Report;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ServerType;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class SequenceManager {
    /**
     * Returned by getInstance; setInstance can swap in a subclass, which the protected constructor
     * allows.
     */
    private static SequenceManager s_instance  = new SequenceManager();

    /**
     * Keyed by the upper-cased sequence name and filled lazily by getGenerator, so every caller of
     * one sequence shares a single generator.
     */
    private HashMap<String, SequenceGenerator> _generatorsBySequenceName = new HashMap<String, SequenceGenerator>();
    /**
     * Stays null until getSequenceNames first queries the database.
     */
    private ArrayList<String>                  _sequenceNames            = null;

    protected SequenceManager() {
    }

    public static SequenceManager getInstance() {
        return s_instance;
    }

    public static void setInstance(SequenceManager instance) {
        s_instance = instance;
    }

    /**
     * Computes an assigned primary key for a business object.
     * @param o this may be a stub or a fully loaded object
     */
    public Serializable generateAssignedSequence(BusinessObjectDefinition bod, Object o) {
        Serializable identifier = null;
        // A null object is treated like one without an identifier, so a fresh key is generated.
        if(o != null) {
            if(!(o instanceof Persistent)) {
                throw new RMRuntimeException();
            }
            Persistent object = (Persistent)o;
            if(object != null) {
                identifier = object.getIdentifier();
            }
        }
        // An identifier that is already set is returned unchanged, so calling this again on a
        // saved object yields the same key.
        if(identifier == null) {
            String className = bod.getClassName();
            String sequenceName = MetadataManager.getInstance().getSequenceName(className);
            if(bod == HrInfo.DEFINITION && Mode.isUnitTest()) {
                // In the unit test environment we can run this test multiple times and
                // the uniqueness constraint on HR_INFO.ACCOUNT_NUM may be violated.  To
                // get around this we make sure that are account number is fairly unique
                // by using the time as a seed.
                identifier = "" + System.currentTimeMillis();
            }
            else {
                // Only the five definitions below have a prefix; any other definition throws, so a
                // new business object with assigned keys needs its own branch here.
                String prefix = null;
                if(bod == ApplicationAccount.DEFINITION) {
                    prefix = "AA";
                }
                else if(bod == ApplicationGroup.DEFINITION) {
                    prefix = "AG";
                }
                else if(bod == ApplicationUser.DEFINITION) {
                    prefix = "AU";
                }
                else if(bod == Report.DEFINITION) {
                    prefix = "R";
                }
                else if(bod == HrInfo.DEFINITION) {
                    prefix = "HR";
                }
                else {
                    throw new RMRuntimeException("Don't know how to generate the primary key for " + bod);
                }
                // For example, ApplicationAccount with generator value 100000 gives "AA-", the
                // date digits, then "-100000".
                identifier = getNextFormattedSequence(prefix, sequenceName);
            }
        }
        return identifier;
    }

    /**
     * Reads the unique key for the business object directly from the sequence
     * If the key is an integer/long then the next sequence value is returned
     * If the key is a string then the next sequence value is returned as a string.
     * @param bod Business object definition
     */
    public Serializable generateSequence(BusinessObjectDefinition bod) {
        String sequenceName = MetadataManager.getInstance().getSequenceName(bod.getClassName());
        // Get the next sequence value
        long nextSequence = getNextSequence(sequenceName);
        // The key attribute's Java class picks the returned type, checked by assignability in the
        // order Long, Integer, String; any other type throws.
        Attribute keyAttribute = bod.getKeyAttribute();
        Class keyType = keyAttribute.getType().getJavaClass();
        if(Long.class.isAssignableFrom(keyType)) {
            return new Long(nextSequence);
        }
        if(Integer.class.isAssignableFrom(keyType)) {
            // The cast keeps only the low 32 bits, so a sequence value above Integer.MAX_VALUE
            // wraps around.
            return new Integer((int)nextSequence);
        }
        if(String.class.isAssignableFrom(keyType)) {
            // A value of 42 becomes "42"; on a TELCO_INTERFACE server it becomes "-42", because
            // getNextSequence negates it.
            return nextSequence + "";
        }
        throw new RMRuntimeException("Unexpected key attribute type for " + bod.getClassName() + "." +  keyAttribute.getName() + ": " + keyType);
    }

    /**
     * Formats and returns the next sequence based on a prefix
     * and returning a value in the format "XX-20080908-100000"
     */
    public String getNextFormattedSequence(String prefix, String sequenceName) {
        // Builds prefix, dash, year, month, day, separator and the raw generator value; unlike
        // getNextSequence, the value is not negated on TELCO_INTERFACE servers.
        StringBuffer seq = new StringBuffer();
        /*
         * Prefix
         */
        if(prefix.length() > 0) {
            seq.append(prefix);
            seq.append ( "-");
        }
        // Calendar.getInstance uses the default time zone, so the date digits follow the server's
        // clock and zone.
        Calendar cal = Calendar.getInstance();
        /*
         * Year
         */
        seq.append(cal.get(Calendar.YEAR));
        /*
         * Month
         */
        if(cal.get(Calendar.MONTH) < 9) {
            seq.append('0');
        }
        seq.append(cal.get(Calendar.MONTH)+1);
        /*
         * Day
         */
        if(cal.get(Calendar.DAY_OF_MONTH) < 10) {
            seq.append('0');
        }
        seq.append(cal.get(Calendar.DAY_OF_MONTH));
        // TELCO_INTERFACE servers put a colon before the number; all others use a dash.
        if(ServerType.getInstance() == ServerType.TELCO_INTERFACE) {
            seq.append(":");
        }
        else {
            seq.append("-");
        }
        seq.append(getGenerator(sequenceName).getNextSequence());
        return seq.toString();
    }

    public long getNextSequence(String sequenceName) {
        long nextSequence = getGenerator(sequenceName).getNextSequence();
        if(ServerType.getInstance() == ServerType.TELCO_INTERFACE) {
            // For example, 42 becomes -42.
            nextSequence *= -1;
        }
        return nextSequence;
    }

    /**
     * Synchronized so two threads asking for a new name cannot each build a generator;
     * upper-casing makes "log_seq" and "LOG_SEQ" share one entry.
     */
    private synchronized SequenceGenerator getGenerator(String sequenceName) {
        SequenceGenerator generator;
        sequenceName = sequenceName.toUpperCase();
        generator = _generatorsBySequenceName.get(sequenceName);
        if(generator == null) {
            // The generator class follows the current global DatabaseDialect; a dialect other than
            // these four throws.
            if(DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
                generator = new OracleSequenceGenerator(sequenceName);
            }
            else if(DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
                generator = new MySQLSequenceGenerator(sequenceName);
            }
            else if(DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
                generator = new SqlServerSequenceGenerator(sequenceName);
            }
            else if(DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                generator = new DB2SequenceGenerator(sequenceName);
            }
            else {
                throw new RMRuntimeException();
            }
            _generatorsBySequenceName.put(sequenceName, generator);
        }
        return generator;
    }

    /**
     * Discards the cached list and queries the database again.
     */
    public void reloadSequences() {
        getSequenceNames(true);
    }

    private ArrayList<String> getSequenceNames() {
        return getSequenceNames(false);
    }

    /**
     * Synchronized, so only one thread loads or reloads the list at a time.
     */
    private synchronized ArrayList<String> getSequenceNames(boolean reload) {
        if(reload || _sequenceNames == null) {
            _sequenceNames = new ArrayList<String>();
            // DB2 is limited to the current schema's sequences and Oracle to the connected user's;
            // other dialects read the NAME column of the SEQUENCE table.
            if(DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                ResultSet rs = JDBCUtil.executeQuery("SELECT SEQNAME FROM SYSCAT.SEQUENCES WHERE SEQSCHEMA = '" + SchemaManager.getInstance().getSchemaName() + "'");
                int numSequences = rs.getRowCount();
                for(int i=0; i<numSequences; i++) {
                    _sequenceNames.add(rs.getRow(i).getString("SEQNAME"));
                }
            }
            else if(DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
                ResultSet rs = JDBCUtil.executeQuery("SELECT SEQUENCE_NAME FROM USER_SEQUENCES");
                int numSequences = rs.getRowCount();
                for(int i=0; i<numSequences; i++) {
                    _sequenceNames.add(rs.getRow(i).getString("SEQUENCE_NAME"));
                }
            }
            else {
                ResultSet rs = JDBCUtil.executeQuery("SELECT NAME FROM SEQUENCE");
                int numSequences = rs.getRowCount();
                for(int i=0; i<numSequences; i++) {
                    _sequenceNames.add(rs.getRow(i).getString("NAME"));
                }
            }
        }
        return _sequenceNames;
    }

    public boolean isSequenceDefined(String sequenceName) {
        if(DatabaseDialect.getDialect() != DatabaseDialect.ORACLE && DatabaseDialect.getDialect() != DatabaseDialect.DB2) {
            // MySQL and SQL Server define sequences implicitly
            return true;
        }
        // The lookup is case-sensitive and uses the name as given, unlike getGenerator, which
        // upper-cases it.
        return getSequenceNames().contains(sequenceName);
    }

}
