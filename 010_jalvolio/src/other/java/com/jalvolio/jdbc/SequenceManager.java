/*
 * Produces primary keys for business objects from named database sequences. It keeps one
 * SequenceGenerator per upper-cased sequence name and picks the dialect's subclass on first use.
 * generateSequence returns the next number in the key attribute's Java type.
 * generateAssignedSequence keeps an identifier the object already has, or else builds a dated
 * string key with a prefix. On the telco-interface server type, numbers from getNextSequence are
 * negated and formatted keys use a colon separator.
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
	 * setInstance replaces this for every later getInstance caller; the constructor is protected,
	 * so a subclass can be installed.
	 */
	private static SequenceManager s_instance = new SequenceManager();
	
	/**
	 * Keyed by upper-cased name, so "seq_a" and "SEQ_A" share one generator and one batch.
	 */
	private HashMap<String, SequenceGenerator> _generatorsBySequenceName = new HashMap<String, SequenceGenerator>();
	/**
	 * Null until the first getSequenceNames call, and replaced on each reload.
	 */
	private ArrayList<String> _sequenceNames = null;
	
	protected SequenceManager() {
	}
	
	public static SequenceManager getInstance() {
		return s_instance;
	}

	public static void setInstance(SequenceManager instance) {
		s_instance = instance;
	}

	/**
	 * A non-null obj must be Persistent or the method throws, and a non-null identifier it already
	 * has is returned unchanged. Otherwise HrInfo in unit-test mode gets the current time in
	 * milliseconds as text. The five listed definitions get a prefixed formatted key, and any
	 * other definition throws.
	 */
	public Serializable generateAssignedSequence(BusinessObjectDefinition bod, Object obj) {
		Serializable identifier = null;
		
		if (obj != null) {
			if (!(obj instanceof Persistent)) {
				throw new RMRuntimeException();
			}
			
			Persistent object = (Persistent) obj;
			if (object != null) {
				identifier = object.getIdentifier();
			}
		}
		
		if (identifier == null) {
			String className = bod.getClassName();
			String sequenceName = MetadataManager.getInstance().getSequenceName(className);
			
			// Some entities, in test mode, should be generated uniquely
			if (bod == HrInfo.DEFINITION && Mode.isUnitTest()) {
				identifier = "" + System.currentTimeMillis();
			} else {
				String prefix = null;
				if (bod == ApplicationAccount.DEFINITION) {
					prefix = "AA";
				} else if (bod == ApplicationGroup.DEFINITION) {
					prefix = "AG";
				} else if (bod == ApplicationUser.DEFINITION) {
					prefix = "AU";
				} else if (bod == Report.DEFINITION) {
					prefix = "R";
				} else if (bod == HrInfo.DEFINITION) {
					prefix = "HR";
				} else {
					throw new RMRuntimeException("Don't know how to generate the primary key for " + bod);
				}
				// With prefix AU and sequence value 42 on a normal server, the key takes the form
				// "AU-yyyyMMdd-42".
				identifier = getNextFormattedSequence(prefix, sequenceName);
			}
		}
		return identifier;
	}

	/**
	 * The number comes from getNextSequence, so it is negative on the telco-interface server. For
	 * Integer keys the long is cast to int, so values beyond Integer.MAX_VALUE wrap around.
	 */
	public Serializable generateSequence(BusinessObjectDefinition bod) {
		String sequenceName = MetadataManager.getInstance().getSequenceName(bod.getClassName());
		long nextSequence = getNextSequence(sequenceName);

		Attribute keyAttribute = bod.getKeyAttribute();
		Class keyType = keyAttribute.getType().getJavaClass();
		if (Long.class.isAssignableFrom(keyType)) {
			return new Long(nextSequence);
		}
		if (Integer.class.isAssignableFrom(keyType)) {
			return new Integer((int) nextSequence);
		}
		if (String.class.isAssignableFrom(keyType)) {
			return "" + nextSequence;
		}

		throw new RMRuntimeException("Unexpected key attribute type for " + bod.getClassName() + "." + keyAttribute.getName() + ": " + keyType);
	}
	
	/**
	 * Builds prefix-yyyyMMdd-number, leaving out the prefix and its dash when the prefix is empty;
	 * a null prefix throws. The generator is called directly, so the number is never negated here.
	 */
	public String getNextFormattedSequence(String prefix, String sequenceName) {
		StringBuffer seq = new StringBuffer();
		
		// Append the prefix for the object if there is one
		if (prefix.length() > 0) {
			seq.append(prefix);
			seq.append("-");
		}
		
		// Append the date
		Calendar cal = Calendar.getInstance();
		seq.append(cal.get(Calendar.YEAR));
		// Calendar.MONTH counts from 0, so indexes 0 to 8 are months 1 to 9, which need a leading
		// zero: index 2 gives "03", while index 9 gives "10".
		if (cal.get(Calendar.MONTH) < 9) {
			seq.append('0');
		}
		seq.append(cal.get(Calendar.MONTH) + 1);
		// Days 1 to 9 are padded, so 7 becomes "07".
		if (cal.get(Calendar.DAY_OF_MONTH) < 10) {
			seq.append('0');
		}
		seq.append(cal.get(Calendar.DAY_OF_MONTH));

		// Different separators when the server type is Telco Interface
		if (ServerType.getInstance() == ServerType.TELCO_INTERFACE) {
			seq.append(":");
		} else {
			seq.append("-");
		}
		
		// The sequence value is not padded, so the width of the key varies.
		seq.append(getGenerator(sequenceName).getNextSequence());

		return seq.toString();
	}

	public long getNextSequence(String sequenceName) {
		long nextSequence = getGenerator(sequenceName).getNextSequence();
		
		// We will use negative sequence numbers in data sets for data that was imported from telco interface 
		if (ServerType.getInstance() == ServerType.TELCO_INTERFACE) {
			// For example, 57 becomes -57.
			nextSequence = -1L * nextSequence;
		}
		
		return nextSequence;
	}

	/**
	 * Synchronized so that at most one generator exists per name; a dialect that is not handled
	 * throws.
	 */
	private synchronized SequenceGenerator getGenerator(String sequenceName) {
		// Oracle has upper case sequence names, and we use this for lookup of sequences, so make sure it's uppercase
		sequenceName = sequenceName.toUpperCase();
		
		SequenceGenerator generator = _generatorsBySequenceName.get(sequenceName);
		if (generator == null) {
			if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
				generator = new OracleSequenceGenerator(sequenceName);
			} else if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
				generator = new MySQLSequenceGenerator(sequenceName);
			} else if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
				generator = new SqlServerSequenceGenerator(sequenceName);
			} else if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				generator = new DB2SequenceGenerator(sequenceName);
			} else {
				throw new RMRuntimeException();
			}

			_generatorsBySequenceName.put(sequenceName, generator);
		}
		
		return generator;
	}

	/**
	 * Only the cached name list is refreshed; existing generators and their batches are kept.
	 */
	public void reloadSequences() {
		// Reloads the list of sequences from the database
		getSequenceNames(true);
	}

	private ArrayList<String> getSequenceNames() {
		return getSequenceNames(false);
	}

	/**
	 * DB2 reads SYSCAT.SEQUENCES for the current schema, Oracle reads USER_SEQUENCES, and any
	 * other dialect reads the rows of the SEQUENCE table.
	 */
	private synchronized ArrayList<String> getSequenceNames(boolean reload) {
		if (reload || _sequenceNames == null) {
			_sequenceNames = new ArrayList<String>();
			
			if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
				ResultSet rs = JDBCUtil.executeQuery("SELECT SEQNAME FROM SYSCAT.SEQUENCES WHERE SEQSCHEMA = '" + SchemaManager.getInstance().getSchemaName() + "'");
				int numSequences = rs.getRowCount();
				for (int i=0; i<numSequences; i++) {
					_sequenceNames.add((String) rs.getRow(i).getString("SEQNAME"));
				}

			} else if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
				ResultSet rs = JDBCUtil.executeQuery("SELECT SEQUENCE_NAME FROM USER_SEQUENCES");
				int numSequences = rs.getRowCount();
				for (int i=0; i<numSequences; i++) {
					_sequenceNames.add((String) rs.getRow(i).getString("SEQUENCE_NAME"));
				}
			} else { // MySQL and MS SQL Server
				// The sequence names are the names of the rows in the SEQUENCE table
				ResultSet rs = JDBCUtil.executeQuery("SELECT NAME FROM SEQUENCE");
				int numSequences = rs.getRowCount();
				for (int i=0; i<numSequences; i++) {
					_sequenceNames.add((String) rs.getRow(i).getString("NAME"));
				}
			}
		}

		return _sequenceNames;
	}

	/**
	 * Only Oracle and DB2 check the list; every other dialect reports true. The contains check is
	 * case-sensitive, unlike getGenerator, so the name must match the catalog's spelling.
	 */
	public boolean isSequenceDefined(String sequenceName) {
		if (DatabaseDialect.getDialect() != DatabaseDialect.ORACLE && DatabaseDialect.getDialect() != DatabaseDialect.DB2) {
			return true;
		} else {
			return getSequenceNames().contains(sequenceName);
		}
	}
	
}
