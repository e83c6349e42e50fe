/*
 * Builds the runtime metadata model once, when the class loads, by merging configured-property
 * rows from ADF_CONFIGURED_PROPERTY with live JDBC schema metadata. Unless the system runs
 * standalone, the static initializer first reads the group id list and default role id. It then
 * creates business objects and attributes from 'I' rows for that role. Next it registers table
 * definitions for every database table MetadataManager does not yet know, and attaches access
 * criteria. Finally, it turns unmapped table columns into attributes and writes their settings
 * back as new property rows. Subclasses implement reload and use the protected static helpers to
 * select business objects to map and to derive key columns, inverses and cascade types.
 */
package com.jalvolio.or;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.SchemaManager;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeComparator;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * Abstract base whose static state is filled once per class loader by the static initializer
 * below; every subclass instance sees the same group list and default role.
 */
public abstract class PersistenceServiceConfiguration {

	private static final Logger s_log = Logger.getLogger(PersistenceServiceConfiguration.class.getName());

	/**
	 * Filled only by initMetadata, so it stays null in standalone mode; getGroupIdList returns it
	 * as is.
	 */
	private static List<Long> s_groupIdList;
	
	/**
	 * Every ADF_CONFIGURED_PROPERTY select and insert in this class filters on or writes this
	 * value as GROUP_ID. When it is 0 (including standalone mode), unmapped columns are not turned
	 * into attributes.
	 */
	private static int s_defaultRoleId;
	static {
		if (!SystemProperties.STANDALONE) {
			PersistenceServiceConfiguration.initMetadata();
		}
	}
	
	protected PersistenceServiceConfiguration() {
		super();
	}

	public abstract void reload() throws RMException;

	/**
	 * The order of steps matters. The role id must be known before the property queries that embed
	 * it. Business objects must exist before attributes are attached to them. Tables must be
	 * registered before access criteria are set and before unmapped columns are turned into
	 * attributes.
	 */
	private static void initMetadata() {
		
		// Read before any query below, because the queries concatenate s_defaultRoleId into their
		// WHERE clauses.
		s_groupIdList = GroupManager.getInstance().getGroupIdList();
		s_defaultRoleId = GroupManager.getInstance().getDefaultRoleId();
		
		s_log.debug("Adding customer-added business objects...");
		// Must precede addCustomerAddedAttributes, which accepts only attribute refs whose prefix
		// names a business object already registered in MetadataManager.
		addCustomerAddedBusinessObjects();

		s_log.debug("Adding customer-added attributes...");
		addCustomerAddedAttributes();
		
		Map<String,ArrayList<MyColumn>> columnsByTable = null;
		Connection connection = null;
		String schema = SchemaManager.getInstance().getSchemaName();
		// Uses and returns its own pooled connection and throws if no case variant of the schema
		// name yields any column, so an empty map never reaches the loop below.
		columnsByTable = getColumnsByTable(schema);
		MetadataManager mm = MetadataManager.getInstance();
		DatabaseMetaData dmd = null;
		long t0 = System.currentTimeMillis();
		try {
			// Look for tables that haven't already been defined
			for (String tableName : columnsByTable.keySet()) {
				// Tables already defined keep their existing definitions; only unknown ones are
				// synthesized from JDBC metadata.
				if (!mm.isTableDefined(tableName)) {
					String ucTableName = tableName.toUpperCase();
					// Table names with a '$', names starting with QRTZ_ or SYM_, and names of the
					// form RPT_..._VW are never registered.
					if (ucTableName.indexOf("$") != -1 
							|| ucTableName.startsWith("QRTZ_")
							|| ucTableName.startsWith("SYM_")
							|| (ucTableName.startsWith("RPT_") && ucTableName.endsWith("_VW"))) {
						continue;
					}
					List<String> keyColumnNames = new ArrayList<String>();
					Map<String,Integer> keyIndexesByColumnName = new HashMap<String,Integer>();
					ResultSet keyColumns = null;
					ResultSet foriegnkeyColumns = null;
					Map<String,String> foriegnkeyColumnMap = new HashMap<String,String>();
					try {
						// The connection is opened lazily on the first undefined table and reused
						// for all later ones. If every table is already defined, no connection is
						// borrowed here.
						if (dmd == null) {
							connection = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
							dmd = connection.getMetaData();
						}
						// KEY_SEQ is the 1-based position of the column within the primary key;
						// for a key (A, B), A maps to 1 and B maps to 2.
						keyColumns = dmd.getPrimaryKeys(null, schema, tableName);
						while (keyColumns.next()) {
							String columnName = keyColumns.getString("COLUMN_NAME").toUpperCase();
							int partOfKeyIndex = keyColumns.getInt("KEY_SEQ");
							keyColumnNames.add(columnName);
							keyIndexesByColumnName.put(columnName, partOfKeyIndex);
						}

						// Maps each foreign-key column to the table it references. If one column
						// appears in several imported keys, the last row read wins.
						foriegnkeyColumns = dmd.getImportedKeys(null, schema, tableName);
						while( foriegnkeyColumns.next() )
					    {
					      String pkTableName  = foriegnkeyColumns.getString("PKTABLE_NAME").toUpperCase();
					      String fkColumnName= foriegnkeyColumns.getString("FKCOLUMN_NAME").toUpperCase();
					      foriegnkeyColumnMap.put(fkColumnName, pkTableName);
					    }
					}
					catch (SQLException e) {
						// Wrapped unchecked; the inner finally still closes both result sets and
						// the outer finally returns the connection.
						throw new RMRuntimeException(e);
					}
					finally {
						if (keyColumns != null) {
							try {
								keyColumns.close();
							} catch (SQLException e) {
								// ignore
							}
						}
						if (foriegnkeyColumns != null) {
							try {
								foriegnkeyColumns.close();
							} catch (SQLException e) {
								// ignore
							}
						}
					}
					// Marked as not defined in metadata because it is built purely from JDBC
					// column data.
					TableDefinition table = new TableDefinition(tableName);
					table.setIsDefinedInMetadata(false);
					for (MyColumn column : (List<MyColumn>) columnsByTable.get(tableName)) {
						// Lookups use the upper-cased column name, matching how key names were
						// stored. Non-key columns keep index 0.
						boolean partOfKey = keyColumnNames.contains(column._name.toUpperCase());
						int partOfKeyIndex = 0;
						if (partOfKey) {
							partOfKeyIndex = keyIndexesByColumnName.get(column._name.toUpperCase()).intValue();
						}
						// This one table/column pair is left out of the table definition entirely.
						if((table.getName().equalsIgnoreCase("WAMSCompany") && column._name.equalsIgnoreCase("SAMLPassword")) ||
								(table.getName().equalsIgnoreCase("WAMSCompany") && column._name.equalsIgnoreCase("SAMLPassword"))){
							continue;
						}
						String pkTable = foriegnkeyColumnMap.get(column._name.toUpperCase());
						ColumnDefinition colDefn = null;
						// A column gets a reference to its target table definition only when that
						// table is already registered, which includes tables added earlier in this
						// same loop. Otherwise the plain constructor is used.
						if(pkTable != null && mm.isTableDefined(pkTable)){
							TableDefinition pkTableDef = mm.getTable(pkTable);
							colDefn = new ColumnDefinition(table, column._name, partOfKey, partOfKeyIndex, column._type, column._size, column._precision, column._allowsNull, null, pkTableDef, true);
						}else{
							colDefn = new ColumnDefinition(table, column._name, partOfKey, partOfKeyIndex, column._type, column._size, column._precision, column._allowsNull, null);
						}
						table.addColumn(colDefn);
					}
					mm.addTable(table);
				}
			}
			// Set access criteria for customer-added attributes
			initCustomerAddedAttributesAccessCriteria();
			long t1 = System.currentTimeMillis();
			if (s_log.isDebugEnabled()) {
				s_log.debug(new StringBuilder("It took ")
					.append(t1-t0)
					.append("ms to load unrecognized tables")
					.toString());
			}
		} finally {
			// Non-null only if the loop above borrowed a connection.
			if (connection != null) {
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(connection, false);
			}
		}
		
		// Add attributes for unmapped columns
		List<String> customerAddedRefs = new ArrayList<String>();
		// Collects refs of attributes that already have 'I' property rows for any group.
		// addCustomColumnsAsAttributes uses them to avoid writing a second set of rows for the
		// same generated attribute.
		com.jalvolio.jdbc.ResultSet rs = JDBCUtil.executeQuery("select distinct ref from adf_configured_property where action = 'I' and component_type = 'attribute'");
		int numRefs = rs.getRowCount();
		for (int i=0;i<numRefs;i++) {
			customerAddedRefs.add(rs.getRow(i).getString(0));
		}
		int numTypes = mm.getTypeCount();
		for (int i=0;i<numTypes;i++) {
			Type type = mm.getType(i);
			// When the default role id is 0, unmapped columns are not turned into attributes for
			// any business object.
			if (type instanceof BusinessObjectDefinition && s_defaultRoleId != 0) {
				addCustomColumnsAsAttributes(

						columnsByTable, customerAddedRefs, (BusinessObjectDefinition<? extends Persistent>) type);
			}
		}
	}
	
	/**
	 * Value fixed at class load; null in standalone mode.
	 */
	protected List<Long> getGroupIdList() {
		return s_groupIdList;
	}
	
	/**
	 * Value fixed at class load; 0 in standalone mode.
	 */
	protected int getDefaultRoleId() {
		return s_defaultRoleId;
	}

	/**
	 * Groups property rows by REF into one factory per business object and creates each object.
	 * UNIQUE_ATTRIBUTES and EAGER_ATTRIBUTES rows are held back until the object exists and is
	 * registered. They are then applied to the factory, and the resolved lists are copied onto the
	 * object.
	 */
	private static void addCustomerAddedBusinessObjects() {

		com.jalvolio.jdbc.ResultSet props = JDBCUtil.executeQuery(
				new StringBuilder(
						"SELECT PROP_NAME, CURRENT_VALUE, REF FROM ADF_CONFIGURED_PROPERTY WHERE COMPONENT_TYPE = 'businessObject' AND ACTION = 'I' AND GROUP_ID = ")
						.append(s_defaultRoleId).toString());
		// Row columns are 0 = PROP_NAME, 1 = CURRENT_VALUE, 2 = REF, as selected above.
		int numProps = props.getRowCount();
		Map<String, ConfigurableFactory> factoriesByRef = new HashMap<String, ConfigurableFactory>();
		Map<String, AdfConfiguredProperty> uniqueAttributesByRef = new HashMap<String, AdfConfiguredProperty>();
		Map<String, AdfConfiguredProperty> eagerAttributesByRef = new HashMap<String, AdfConfiguredProperty>();

		for (int i = 0; i < numProps; i++) {
			String ref = props.getRow(i).getString(2);
			ConfigurableFactory factory = factoriesByRef
					.get(ref);
			if (factory == null) {
				factory = ConfigurableFactory.getFactory("businessObject",
						ref);
				factoriesByRef.put(ref, factory);
			}
			AdfConfiguredProperty property = AdfConfiguredProperty.DEFINITION
					.newInstance();
			// Marked as an insert of component type businessObject, matching the ACTION and
			// COMPONENT_TYPE filters of the query.
			property.setInsert();
			property.setComponentType("businessObject");
			property.setValue(props.getRow(i).getString(1));
			property.setName(props.getRow(i).getString(0));
			property.setRef(props.getRow(i).getString(2));
			if (property.getName().equals(
					BusinessObjectDefinition.UNIQUE_ATTRIBUTES.getName())) {
				uniqueAttributesByRef.put(ref, property);
			} else if (property.getName().equals(
					BusinessObjectDefinition.EAGER_ATTRIBUTES.getName())) {
				eagerAttributesByRef.put(ref, property);
			} else {
				factory.setProperty(property);
			}
		}

		for (Iterator factoryIter = factoriesByRef.keySet().iterator(); factoryIter
				.hasNext();) {
			String ref = (String) factoryIter.next();
			ConfigurableFactory factory = factoriesByRef
					.get(ref);
			BusinessObjectDefinition<? extends Persistent> bod = null;
			try {
				// Created with a null argument. Any failure is logged and only this ref is
				// skipped, so the other business objects are still built.
				bod = (BusinessObjectDefinition) factory.newInstance(null);
			} catch (Throwable t) {
				s_log.error(new StringBuilder(
						"Failed to create customer-added business object from configured properties: ")
						.append(factory).toString(), t);
				continue;
			}
			bod.setCreatedByGroupRef("Roles.Root.Default");
			// Registered before the unique and eager attribute lists are applied.
			MetadataManager.getInstance().addType(bod);

			AdfConfiguredProperty uniqueAttributes = uniqueAttributesByRef
					.get(ref);
			if (uniqueAttributes != null) {
				factory.setProperty(uniqueAttributes);
				List<Attribute> uniqueAttributeList = (List<Attribute>) factory
						.getValue(BusinessObjectDefinition.UNIQUE_ATTRIBUTES);
				// A null resolved list leaves the object's own value unchanged.
				if (uniqueAttributeList != null) {
					bod.setValue(BusinessObjectDefinition.UNIQUE_ATTRIBUTES,
							uniqueAttributeList);
				}
			}

			AdfConfiguredProperty eagerAttributes = eagerAttributesByRef
					.get(ref);
			if (eagerAttributes != null) {
				factory.setProperty(eagerAttributes);
				List<Attribute> eagerAttributeList = (List<Attribute>) factory
						.getValue(BusinessObjectDefinition.EAGER_ATTRIBUTES);
				if (eagerAttributeList != null) {
					bod.setValue(BusinessObjectDefinition.EAGER_ATTRIBUTES,
							eagerAttributeList);
				}
			}
			// Each business object created here gets the insert, edit and delete actions.
			DataActionManager dataActionMgr = DataActionManager
					.getDataActionManager(bod);
			dataActionMgr.registerDataAction(InsertAction.class);
			dataActionMgr.registerDataAction(EditAction.class);
			dataActionMgr.registerDataAction(DeleteAction.class);
			// Secure the dataset by the first attribute that references an account
			for (Iterator iter = bod.getAttributes().iterator(); iter.hasNext();) {
				Attribute attribute = (Attribute) iter.next();
				if (attribute.getType() == ApplicationAccount.DEFINITION) {
					AttributePath path = new AttributePath(new AttributePath(), attribute);
					path = new AttributePath(path, ApplicationAccount.ID);
					bod.setSecurityManager(new DefaultDatasetSecurityManager(path, true));
					break;
				}
			}
		}
	}

	/**
	 * Builds one factory per attribute ref from property rows. ACCESS_CRITERIA_QUERY rows are
	 * skipped here and applied later by initCustomerAddedAttributesAccessCriteria. Derived
	 * attributes are added only after every non-derived attribute has been tried.
	 */
	private static void addCustomerAddedAttributes() {
		com.jalvolio.jdbc.ResultSet props = JDBCUtil
				.executeQuery(new StringBuilder(
						"SELECT PROP_NAME, CURRENT_VALUE, REF FROM ADF_CONFIGURED_PROPERTY WHERE COMPONENT_TYPE = 'attribute' AND ACTION = 'I' AND GROUP_ID = ")
						.append(s_defaultRoleId).toString());
		int numProps = props.getRowCount();

		Map<String, ConfigurableFactory> factoriesByRef = new HashMap<String, ConfigurableFactory>();
		for (int i = 0; i < numProps; i++) {
			String ref = props.getRow(i).getString(2);
			ConfigurableFactory factory = factoriesByRef
					.get(ref);
			if (factory == null) {
				factory = ConfigurableFactory.getFactory("attribute", ref);
				factoriesByRef.put(ref, factory);
			}
			AdfConfiguredProperty property = AdfConfiguredProperty.DEFINITION
					.newInstance();
			property.setValue(props.getRow(i).getString(1));
			property.setName(props.getRow(i).getString(0));
			property.setRef(props.getRow(i).getString(2));
			if (!AttributeDefinition.ACCESS_CRITERIA_QUERY.getName().equals(
					property.getName())) {
				try {
					// A property that fails to apply is logged and dropped, but the factory is
					// kept and still used to build the attribute.
					factory.setProperty(property);
				} catch (Throwable t) {
					s_log.error(t);
				}
			}
		}
		
		// Limit ourselves to attributes declared on known business objects.
		List<String> validBoRefs = new ArrayList<String>();
		// Includes the business objects just added by addCustomerAddedBusinessObjects.
		for (Type type : MetadataManager.getInstance().getTypes()) {
			if (type instanceof BusinessObjectDefinition) {
				validBoRefs.add(type.getRef());
			}
		}

		Map<String, ConfigurableFactory> derivedAttributeFactoriesByRef = new HashMap<String, ConfigurableFactory>();
		for (Iterator iter = factoriesByRef.keySet().iterator(); iter.hasNext();) {
			String ref = (String) iter.next();
			ConfigurableFactory factory = factoriesByRef
					.get(ref);
			// A null mapping type, or any type other than DERIVED, is handled in the first pass.
			MappingType mappingType = (MappingType) factory
					.getValue(AttributeDefinition.MAPPING_TYPE);
			if (mappingType == MappingType.DERIVED) {
				derivedAttributeFactoriesByRef.put(ref, factory);
				continue;
			}
			addCustomerAddedAttribute(ref, factory, validBoRefs);
		}
		for (Iterator iter = derivedAttributeFactoriesByRef.keySet().iterator(); iter.hasNext();) {
			String ref = (String) iter.next();
			ConfigurableFactory factory = derivedAttributeFactoriesByRef
					.get(ref);
			addCustomerAddedAttribute(ref, factory, validBoRefs);
		}
	}

	/**
	 * Applies ACCESS_CRITERIA_QUERY rows for the default role. Each value is converted to an
	 * Expression through the attribute ConfigurableProperty and set on the attribute named by the
	 * ref. A failure on one row is logged and the remaining rows are still processed.
	 */
	private static void initCustomerAddedAttributesAccessCriteria() {
		com.jalvolio.jdbc.ResultSet props = JDBCUtil
		.executeQuery(new StringBuilder(
				"SELECT PROP_NAME, CURRENT_VALUE, REF, ADF_CONFIGURED_PROPERTY_DATA FROM ADF_CONFIGURED_PROPERTY WHERE COMPONENT_TYPE = 'attribute' AND " +
				"PROP_NAME = '").append(AttributeDefinition.ACCESS_CRITERIA_QUERY.getName()).append("' AND " +
				"ACTION = 'I' AND GROUP_ID = ")
				.append(s_defaultRoleId).toString());
		int numProps = props.getRowCount();
		
		for (int i = 0; i < numProps; i++) {
			AdfConfiguredProperty property = AdfConfiguredProperty.DEFINITION.newInstance();
			property.setName(props.getRow(i).getString(0));
			String propValue = props.getRow(i).getString(1);
			String ref = props.getRow(i).getString(2);
			// When CURRENT_VALUE is null, the value is taken from ADF_CONFIGURED_PROPERTY_DATA,
			// the fourth selected column.
			if(propValue == null){
				propValue = props.getRow(i).getString(3);
			}
			property.setValue(propValue);
			property.setRef(ref);
			try {
				ConfigurableProperty configurableProperty = ConfigurableProperty.getProperty("attribute", property.getName());
				Expression value = (Expression) configurableProperty.toValue(property, null);
				BusinessObjectDefinition<? extends Persistent> declaredBy = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
				// The attribute name is the text after the last dot; for example, ref
				// "Invoice.amount" gives "amount". An unknown name makes the cast or setter fail,
				// and that is caught and logged below.
				int index = ref.lastIndexOf(".");
				String attName = ref.substring(index+1);
				AttributeDefinition attr = (AttributeDefinition)declaredBy.getAttribute(attName);
				attr.setAccessCriteriaQuery(value);
			} catch(Throwable t) {
				s_log.error(new StringBuilder("Error while setting the attribute access criteria:").append(ref).toString(), t);
			}
		}
	}
	
	/**
	 * Adds one customer-added attribute to its business object unless the ref has no dot or an
	 * unknown prefix, instantiation fails, the name is already defined, or a non-multi-select
	 * attribute reuses a mapped column.
	 */
	private static void addCustomerAddedAttribute(String ref, ConfigurableFactory factory, List<String> validBoRefs) {
		int index = ref.indexOf(".");
		if(index == -1){
			s_log.error(new StringBuilder("Error adding custom attribute for ref: ").append(ref).toString());
			return;
		}
		// The prefix before the first dot is the business-object ref; "Invoice.note" gives
		// "Invoice".
		String boRef = ref.substring(0, index);
		if (!validBoRefs.contains(boRef)) {
			return;
		}
		BusinessObjectDefinition<? extends Persistent> declaredBy = AdfConfiguredProperty
				.extractBusinessObjectDefinition(ref);
		AttributeDefinition attr = null;
		try {
			// The attribute is instantiated against its declaring business object. Any failure is
			// logged and the attribute is dropped.
			attr = (AttributeDefinition) factory.newInstance(declaredBy);
			attr.setCreatedByGroupRef("Roles.Root.Default");
		} catch (Throwable t) {
			s_log.error("Error instantiating customer-added attribute", t);
			return;
		}
		// An existing attribute with the same name always wins over the configured one.
		if (declaredBy.isAttributeDefined(attr.getName())) {
			s_log.warn(new StringBuilder("Ignoring customer-added attribute ")
					.append(declaredBy).append(".").append(attr.getName())
					.append(" ").append(
							"because it is already defined in base.")
					.toString());
			return;
		}
		List<String> mappedColumnNames = attr.getMappedColumnNames();

		// Ignore the attribute if one of its columns is already in use,
		// unless the attribute is multi-select
		boolean alreadyMapped = false;
		// Only mapped attributes are checked; multi-select attributes may share a column with an
		// attribute already mapped.
		if (attr.isMapped()) {
			for (Iterator<String> iter = declaredBy.getMappedColumnNames()
					.iterator(); iter.hasNext();) {
				String alreadyMappedColumnName = iter.next();
				if (mappedColumnNames.contains(alreadyMappedColumnName)
						&& !attr.isMultiSelect()) {
					s_log
							.warn(new StringBuilder(
									"Ignoring customer-added attribute ")
									.append(declaredBy).append(".").append(
											attr.getName()).append(" ")
									.append(
											"because it uses a column already in use: ")
									.append(alreadyMappedColumnName).toString());
					alreadyMapped = true;
					break;
				}
			}
		}
		if (!alreadyMapped) {
			declaredBy.addAttribute(attr);
		}
	}

	/**
	 * Ignores its argument and returns a new array with the same eight cascade types on every
	 * call.
	 */
	protected static CascadeType[] getCascadeTypes(Attribute attribute) {

		return new CascadeType[] { CascadeType.EVICT, CascadeType.DELETE,
				CascadeType.DELETE_ORPHAN, CascadeType.LOCK,
				CascadeType.MERGE, CascadeType.PERSIST, CascadeType.REPLICATE,
				CascadeType.SAVE_UPDATE };
	}

	/**
	 * Reads column metadata for the schema and retries with case variants when nothing is found.
	 * "App" is tried as "App", then "APP", then "app". For "app", the upper-case "APP" is tried,
	 * and the lower-case variant is skipped because it equals the original. It throws if every
	 * attempt is empty.
	 */
	private static Map<String, ArrayList<MyColumn>> getColumnsByTable(
			String schemaPattern) {
		long t0 = System.currentTimeMillis();
		Connection con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
		try {
			DatabaseMetaData dmd = con.getMetaData();
			Map<String, ArrayList<MyColumn>> columnsByTable = getColumnsByTable(
					dmd, schemaPattern);
			if (columnsByTable.isEmpty()) {
				s_log.warn(new StringBuilder("No metadata for for schema '")
						.append(schemaPattern).append("'!").toString());

				String try2 = schemaPattern.toUpperCase();
				// Retried only when upper-casing actually changes the name.
				if (!try2.equals(schemaPattern)) {
					if (s_log.isDebugEnabled()) {
						s_log.debug("Trying an upper-case version of that schema...");
					}
					columnsByTable = getColumnsByTable(dmd, try2);
				}

				if (columnsByTable.isEmpty()) {
					s_log.warn(new StringBuilder(
							"No metadata for for schema '")
							.append(schemaPattern).append("'!").toString());

					String try3 = schemaPattern.toLowerCase();
					// Skipped when the lower-case form matches a name already tried.
					if (!try3.equals(schemaPattern) && !try3.equals(try2)) {
						if (s_log.isDebugEnabled()) {
							s_log.debug("Trying an lower-case version of that schema...");
						}
						columnsByTable = getColumnsByTable(dmd, try3);
					}

					if (columnsByTable.isEmpty()) {
						throw new RMRuntimeException(
								new StringBuilder(
										"Unable to read any JDBC metadata against the schema '")
										.append(schemaPattern).append("'!")
										.toString());
					}
				}
			}
			long t1 = System.currentTimeMillis();
			if (s_log.isDebugEnabled()) {
				s_log.debug(new StringBuilder(
						"Retrieved JDBC metadata in ").append(t1 - t0).append(
						"ms").toString());
			}
			return columnsByTable;
		} catch (SQLException e) {
			throw new RMRuntimeException(e);
		} finally {
			// The connection was taken before the try, so it is returned on success and on every
			// exception thrown inside it.
			if (con != null) {
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, false);
			}
		}
	}

	/**
	 * Lists all columns of all tables in the schema, since the table and column patterns are null.
	 * Table and column names are upper-cased, and columns keep result-set order within each table.
	 */
	private static Map<String, ArrayList<MyColumn>> getColumnsByTable(
			DatabaseMetaData dmd, String schemaPattern) {
		if (s_log.isDebugEnabled()) {
			s_log.debug(new StringBuilder("Reading JDBC metadata for schema '")
					.append(schemaPattern).append("'...").toString());
		}
		Map<String, ArrayList<MyColumn>> columnsByTable = new HashMap<String, ArrayList<MyColumn>>();
		ResultSet columns = null;
		try {
            columns = dmd.getColumns(null, schemaPattern, null, null);
			while (columns.next()) {
				String tableName = columns.getString("TABLE_NAME").toUpperCase();
				String columnName = columns.getString("COLUMN_NAME").toUpperCase();
				int type = columns.getInt("DATA_TYPE");
				int size = columns.getInt("COLUMN_SIZE");
				int precision = columns.getInt("DECIMAL_DIGITS");
				// Per JDBC, NULLABLE 1 is columnNullable; 0 (no nulls) and 2 (unknown) are both
				// treated as not nullable.
				boolean allowsNull = columns.getInt("NULLABLE") == 1 ? true : false;
				ArrayList<MyColumn> columnList = columnsByTable.get(tableName);
				if (columnList == null) {
					columnList = new ArrayList<MyColumn>();
					columnsByTable.put(tableName, columnList);
				}
				columnList.add(new MyColumn(columnName, type, size, precision, allowsNull));
			}
			return columnsByTable;
		} catch (SQLException e) {
			throw new RMRuntimeException(e);
		} finally {
			if (columns != null) {
				try {
					columns.close();
				} catch (SQLException e) {
					// ignore
				}
			}
		}
	}

	/**
	 * Add any columns that aren't mapped by name to the table def and add attributes for them
	 */
	private static void addCustomColumnsAsAttributes(
			Map<String, ArrayList<MyColumn>> columnsByTable,
			List<String> customerAddedRefs,
			BusinessObjectDefinition<? extends Persistent> bod) {

		// Matches the trimmed, upper-cased table mapping against the upper-cased keys. A table
		// with no JDBC columns leaves the business object unchanged.
		List<MyColumn> columnsDefinedInTheDatabase = (List<MyColumn>) columnsByTable
				.get(bod.getTableMapping().trim().toUpperCase());

		if (columnsDefinedInTheDatabase == null) {
			return;
		}

		TableDefinition table = MetadataManager.getInstance().getTable(
				bod.getTableMapping());
		List<String> mappedColumnNames = bod.getMappedColumnNames();

		// Make sure we don't add a column when there's already an attribute
		List<String> attributeNames = getAttributeNames(bod);
		int numColumnsDefinedInDatabase = columnsDefinedInTheDatabase.size();
		for (int j = 0; j < numColumnsDefinedInDatabase; j++) {
			MyColumn column = columnsDefinedInTheDatabase.get(j);
			String lcColumnName = column._name.toLowerCase();
			// Columns missing from the table definition are added as nullable non-key columns with
			// key index -1.
			if (!table.isColumnDefined(lcColumnName)) {
				// This table/column pair gets neither a column definition nor an attribute.
				if((table.getName().equalsIgnoreCase("WAMSCompany") && lcColumnName.equalsIgnoreCase("SAMLPassword"))){
					continue;
				}
				ColumnDefinition colDef = new ColumnDefinition(
						table, column._name, false, -1, column._type,
						column._size, column._precision, true, null);
				table.addColumn(colDef);
			}
			// A column already mapped, or named like an existing attribute, produces no new
			// attribute.
			if (mappedColumnNames.contains(lcColumnName)
					|| attributeNames.contains(lcColumnName)) {
				continue;
			}

			// The generated attribute uses fixed defaults: a direct mapping to the column, the
			// column name as name, editable, searchable and sortable, not required and not unique,
			// with size and precision taken from JDBC.
			Message columnLabel = StringUtil.createLabel(new Message(column._name));
			ControlType controlType = ControlType.DEFAULT;
			String defaultValue = null;
			Message description = null;
			int editAllSetting = 2;
			boolean editable = true;
			Message formLabel = StringUtil.createLabel(new Message(column._name));
			Format format = Format.NONE;
			String getterImpl = null;
			MappingType mappingType = MappingType.DIRECT;
			String mapping = column._name;
			String name = column._name;
			int precision = column._precision;
			boolean required = false;
			boolean searchable = true;
			String setterImpl = null;
			int size = column._size;
			boolean sortable = true;
			// Throws for any JDBC type getType does not map, which aborts class initialization.
			Type type = getType(column._name, column._type);
			boolean unique = false;
			String validationReferenceCategory = null;
			String validationSQL = null;
			List<ValidationValue> validationValues = null;

			AttributeDefinition attr = new AttributeDefinition(bod, columnLabel,
					controlType, defaultValue, description, editAllSetting,
					editable, formLabel, format, getterImpl, mappingType,
					mapping, name, required, searchable, setterImpl, size,
					sortable, precision, type, unique,
					validationReferenceCategory, validationSQL,
					validationValues);
			// The attribute is added whether or not its property rows are written below.
			bod.addAttribute(attr);

			// Make sure the configured property doesn't already exist
			if (!customerAddedRefs.contains(new StringBuilder(String.valueOf(bod.getRef()))
					.append(".").append(name).toString())) {
				// Store the new attribute's settings as configured properties
				insertConfiguredProperty(attr, AttributeDefinition.CONTROL_TYPE, controlType);
				insertConfiguredProperty(attr, AttributeDefinition.EDITABLE, editable);
				insertConfiguredProperty(attr, AttributeDefinition.FORM_LABEL, formLabel);
				insertConfiguredProperty(attr, AttributeDefinition.MAPPING_TYPE, mappingType);
				insertConfiguredProperty(attr, AttributeDefinition.MAPPING, mapping);
				insertConfiguredProperty(attr, AttributeDefinition.NAME, name);
				insertConfiguredProperty(attr, AttributeDefinition.PRECISION, precision);
				insertConfiguredProperty(attr, AttributeDefinition.SEARCHABLE, searchable);
				insertConfiguredProperty(attr, AttributeDefinition.SIZE, size);
				insertConfiguredProperty(attr, AttributeDefinition.SORTABLE, sortable);
				insertConfiguredProperty(attr, AttributeDefinition.TYPE, type);
				
			}

		}
	}

	/**
	 * Inserts one 'I' row of component type attribute for the default role. Quotes are doubled in
	 * the ref and the value, so O'Brien becomes 'O''Brien'. A null value appends the bare word
	 * null, which SQL reads as NULL.
	 */
	private static void insertConfiguredProperty(Configurable configurable,
			ConfigurableProperty property, Object value) {
		String ref = configurable.getRef();
		// Escape single quotes for the SQL literals
		if (ref != null) {
			ref = StringUtil.replace(ref, "'", "''");
		}
		String stringValue = property.toString(value);
		if (stringValue != null) {
			stringValue = new StringBuilder("'").append(
					StringUtil.replace(stringValue, "'", "''")).append(
					"'").toString();
		}
		
		// Under SQL Server the id column is omitted from the insert. Other dialects take the id
		// from the ADF_CONFIGURED_PROPERTY_SEQ sequence first.
		if (DatabaseDialect.getDialect() == DatabaseDialect.SQLSERVER) {
			JDBCUtil
					.executeUpdate(new StringBuilder(
							"INSERT INTO ADF_CONFIGURED_PROPERTY (REF, GROUP_ID, ACTION, COMPONENT_TYPE, PROP_NAME, CURRENT_VALUE) VALUES ('")
							.append(ref)
							.append("', ")
							.append(s_defaultRoleId)
							.append(", 'I', '")
							.append("attribute")
							.append("', '")
							.append(property.getName())
							.append("', ")
							.append(stringValue)
							.append(")").toString());
		} else {
			long configuredPropId = SequenceManager.getInstance().getNextSequence(
					"ADF_CONFIGURED_PROPERTY_SEQ");
			JDBCUtil
					.executeInsert(new StringBuilder(
							"INSERT INTO ADF_CONFIGURED_PROPERTY (CONFIGURED_PROPERTY_ID, REF, GROUP_ID, ACTION, COMPONENT_TYPE, PROP_NAME, CURRENT_VALUE) VALUES (")
							.append(configuredPropId)
							.append(", '")
							.append(ref)
							.append("', ")
							.append(s_defaultRoleId)
							.append(", 'I', '")
							.append("attribute")
							.append("', '")
							.append(property.getName())
							.append("', ")
							.append(stringValue)
							.append(")").toString());
		}
	}

	/**
	 * Returns the lower-cased names of every attribute, in the business object's attribute order.
	 */
	private static List<String> getAttributeNames(
			BusinessObjectDefinition<? extends Persistent> bod) {
		ArrayList<String> attributeNames = new ArrayList<String>();
		for (Iterator iter = bod.getAttributes().iterator(); iter.hasNext();) {
			Attribute attr = (Attribute) iter.next();
			attributeNames.add(attr.getName().toLowerCase());
		}
		return attributeNames;
	}

	/**
	 * Maps a java.sql.Types code to a registered type. BIT, TINYINT, SMALLINT and INTEGER become
	 * Integer. Binary codes and BLOB become Serializable. CHAR, VARCHAR, LONGVARCHAR and CLOB
	 * become String. NUMERIC, DECIMAL and DOUBLE become Double. DATE and TIMESTAMP become
	 * java.util.Date. Any other code, such as BIGINT, throws with the column name and code.
	 */
	private static Type getType(String columnName, int columnType) {

		switch (columnType) {
		case Types.BIT:
		case Types.TINYINT:
		case Types.INTEGER:
		case Types.SMALLINT:
			return MetadataManager.getInstance().getType(
					Integer.class.getName());

		case Types.LONGVARBINARY:
		case Types.VARBINARY:
		case Types.BINARY:
		case Types.BLOB:
			return MetadataManager.getInstance().getType(
					Serializable.class.getName());

		case Types.LONGVARCHAR:
		case Types.CHAR:
		case Types.VARCHAR:
			return MetadataManager.getInstance().getType(
					String.class.getName());

		case Types.NUMERIC:
		case Types.DECIMAL:
		case Types.DOUBLE:
			return MetadataManager.getInstance().getType(
					Double.class.getName());

		case Types.DATE:
		case Types.TIMESTAMP:
			return MetadataManager.getInstance().getType(
					Date.class.getName());

		case Types.CLOB:
			return MetadataManager.getInstance().getType(
					String.class.getName());

		default:
			throw new RMRuntimeException(new StringBuilder(
					"Unrecognized datatype for ").append(columnName).append(":")
					.append(" ").append(columnType).toString());
		}
	}

	/**
	 * A result of 0 makes getBusinessObjectsToMap skip the business object.
	 */
	protected static int getNumKeyAttributes(
			BusinessObjectDefinition<? extends Persistent> bod) {

		int numKeyAttributes = 0;
		for (Attribute attribute : bod.getReorderedAttributes()) {
			if (attribute.isPartOfKey()) {
				numKeyAttributes++;
			}
		}
		return numKeyAttributes;
	}

	/**
	 * Returns the first non-collection attribute on the target business object whose mapping
	 * equals this attribute's mapping, with spaces removed and case ignored. Its type class name
	 * must also match the declaring class. Returns null for non-business-object types, unmapped
	 * attributes, or when nothing matches.
	 */
	protected static Attribute getInverse(Attribute attribute) {

		if (!(attribute.getType() instanceof BusinessObjectDefinition)
				|| !attribute.isMapped() || attribute.getMapping() == null) {
			return null;
		}

		BusinessObjectDefinition declaredBy = attribute.getDeclaredBy();
		String mapping = StringUtil.replace(attribute.getMapping().trim(), " ",
				"");
		BusinessObjectDefinition<? extends Persistent> type = (BusinessObjectDefinition<? extends Persistent>) attribute
				.getType();
		for (Attribute anAttribute : type.getReorderedAttributes()) {
			if (anAttribute.isCollection()) {
				continue;
			}
			String attributeMapping = anAttribute.getMapping();
			// Candidates without a mapping are skipped; the rest are compared with spaces
			// removed, so "A.X = B.Y" matches "A.X=B.Y".
			if (attributeMapping == null) {
				continue;
			}
			attributeMapping = StringUtil.replace(attributeMapping.trim(), " ",
					"");
			if (attributeMapping.equalsIgnoreCase(mapping)) {
				Type attributeType = anAttribute.getType();
				if (attributeType.getClassName().equals(
						declaredBy.getClassName())) {
					return anAttribute;
				}
			}
		}
		return null;
	}

	/**
	 * Takes the text before "=" and drops the table prefix up to the first dot.
	 * "ORDERS.cust_id=CUST.id" becomes "CUST_ID", which is then looked up upper-cased. A mapping
	 * without "=" throws.
	 */
	protected static boolean isAlreadyMapped(Attribute attribute,
			List<String> columnsMappedDirectly) {
		int index = attribute.getMapping().indexOf("=");
		if (index == -1) {
			throw new RMRuntimeException(
					new StringBuilder("ManyToOne mapping for ").append(
							attribute).append(
							" should specify SOURCE_TABLE.FK_COL=TARGET_TABLE.PK_COL in the mapping")
							.toString());
		}
		String fkColumn = attribute.getMapping().substring(0, index);
		index = fkColumn.indexOf(".");
		fkColumn = fkColumn.substring(index + 1);
		return columnsMappedDirectly.contains(fkColumn.toUpperCase());
	}

	/**
	 * Attributes whose type class name starts with "java." use their mapping as the column name.
	 * Other attributes are joins: the mapping is split on " AND " in any case, and the left column
	 * of each piece is taken. "ORD.A=X.A AND ORD.B=X.B" gives A and B.
	 */
	protected static ArrayList<String> getKeyColumns(
			ArrayList<Attribute> keyAttributes) {

		int numKeys = keyAttributes.size();
		ArrayList<String> keyColumns = new ArrayList<String>();
		for (int i = 0; i < numKeys; i++) {

			Attribute keyAttribute = keyAttributes.get(i);
			if (!keyAttribute.getType().getClassName().startsWith("java.")) {
				if (keyAttribute.isCollection()) {
					throw new RMRuntimeException(
							new StringBuilder(
									"Can't have a key attribute marked as a collection: ")
									.append(keyAttribute).toString());
				}
				String mapping = keyAttribute.getMapping();
				int startAt = 0;
				int index = mapping.toUpperCase().indexOf(" AND ");
				while (index != -1) {
					keyColumns.add(extractKeyColumn(keyAttribute
							.getDeclaredBy(), mapping.substring(startAt, index)));
					// Skips past the five characters of " AND " to the start of the next piece.
					startAt = index + 5;
					index = mapping.toUpperCase().indexOf(" AND ", startAt);
				}
				keyColumns.add(extractKeyColumn(keyAttribute.getDeclaredBy(),
						mapping.substring(startAt)));
			} else {
				// A simple key attribute must have a non-blank mapping.
				if (keyAttribute.getMapping() == null
						|| keyAttribute.getMapping().trim().length() == 0) {
					throw new RMRuntimeException(new StringBuilder(
							"Key attribute ").append(keyAttribute).append(
							" isn't mapped!").toString());
				}
				keyColumns.add(keyAttribute.getMapping());
			}
		}
		return keyColumns;
	}

	/**
	 * Expects "TABLE.COLUMN=..." and returns COLUMN. The table part must equal the business
	 * object's table mapping exactly, case included, or it throws.
	 */
	private static String extractKeyColumn(
			BusinessObjectDefinition<? extends Persistent> bod, String join) {
		int index = join.indexOf("=");
		String left = join.substring(0, index);
		index = left.indexOf(".");
		String table = left.substring(0, index);
		String column = left.substring(index + 1);
		if (!table.equals(bod.getTableMapping())) {
			throw new RMRuntimeException(new StringBuilder(
					"Inconsistent mapping found for ").append(bod).append(": ")
					.append(join).toString());
		}
		return column;
	}

	/**
	 * Returns the non-obsolete business objects that have a table mapping and at least one key
	 * attribute, in sorted type order. As a side effect it sorts each object's attributes in
	 * place, unmaps non-base attributes whose columns are missing from the table, and warns about
	 * string sizes.
	 */
	protected static List<BusinessObjectDefinition<? extends Persistent>> getBusinessObjectsToMap() {

		List<BusinessObjectDefinition<? extends Persistent>> businessObjectsToMap = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();

		MetadataManager mm = MetadataManager.getInstance();
		mm.sortTypes();
		int numTypes = mm.getTypeCount();
		for (int i = 0; i < numTypes; i++) {
			Type type = mm.getType(i);
			if (!(type instanceof BusinessObjectDefinition)) {
				continue;
			}
			BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) type;
			if (bod.isObsolete()) {
				continue;
			}
			// Make sure attributes are sorted.
			Collections.sort(bod.getAttributes(), new AttributeComparator());
			if (bod.getTableMapping() == null
					|| bod.getTableMapping().trim().length() == 0) {
				s_log.debug(new StringBuilder("Skipping unmapped class: ")
						.append(bod.getClassName()).toString());
				continue;
			}
			if (getNumKeyAttributes(bod) == 0) {
				s_log.warn(new StringBuilder(
						"No key attributes defined for ").append(
						bod.getClassName()).toString());
				continue;
			}
			// In unit-test mode, business objects whose table is not registered are skipped;
			// otherwise the table is looked up unconditionally.
			if (!Mode.isUnitTest() || mm.isTableDefined(bod
					.getTableMapping().trim())) {
				TableDefinition tableDefn = mm.getTable(bod
						.getTableMapping().trim());
				for (Attribute a : bod.getAttributes()) {
					if (a instanceof AttributeDefinition) {
						AttributeDefinition attr = (AttributeDefinition) a;
						// Attributes that are unmapped, derived or have no mapping type are left
						// as they are.
						if (attr.getMappingType() == null
								|| attr.getMappingType() == MappingType.UNMAPPED
								|| attr.getMappingType() == MappingType.DERIVED) {
							continue;
						}
						for (String mappedColumnName : attr
								.getMappedColumnNames()) {
							if (!tableDefn.isColumnDefined(mappedColumnName)) {
								// A base attribute keeps its mapping, and its remaining columns
								// are not checked.
								if (attr.isBase()) {
									break;
								}
								s_log.warn(new StringBuilder("Unmapping attribute ").append(type).append(".").append(a.getName()).append(" because it references an unrecognized column: ").append(mappedColumnName).toString());
								// The attribute is changed in place to unmapped, and its mapping
								// is cleared.
								attr.setValue(AttributeDefinition.MAPPING_TYPE,
										MappingType.UNMAPPED);
								attr.setValue(AttributeDefinition.MAPPING, null);
							}
						}
						if (attr.getMappingType() == MappingType.DIRECT
								&& attr.getType() == SimpleType.STRING) {
							int size = attr.getSize();
							ColumnDefinition column = tableDefn
									.getColumn(attr
											.getMappedColumnNames().get(0));
							int length = column.getSize();
							// Warns only when the attribute is shorter than the column and the
							// column is not exactly four times its size. Size 50 with a 200-wide
							// column gives no warning; size 50 with a 100-wide column warns.
							if (size < length && size * 4 != length) {
								s_log.warn(new StringBuilder("Attribute ").append(type).append(".").append(a.getName()).append(" has a size ").append(size).append(" which is less than the length of mapped column : ").append(length).toString());
							}
						}
					}
				}
				businessObjectsToMap.add(bod);
			} else {
				s_log.warn(new StringBuilder(
						"Skipping table as not defined in metadata ").append(
						bod.getTableMapping().trim()).toString());
			}

		}
		return businessObjectsToMap;
	}

	/**
	 * Holds one JDBC column row: the upper-cased name, the java.sql.Types code, COLUMN_SIZE,
	 * DECIMAL_DIGITS and whether NULLABLE was 1.
	 */
	private static class MyColumn implements Serializable {
		String _name;
		int _type;
		int _size;
		int _precision;
		boolean _allowsNull;

		MyColumn(String name, int type, int size, int precision, boolean allowsNull) {
			_name = name;
			_type = type;
			_size = size;
			_precision = precision;
			_allowsNull = allowsNull;
		}
	}

}
