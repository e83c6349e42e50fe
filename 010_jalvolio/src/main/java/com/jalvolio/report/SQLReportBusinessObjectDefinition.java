/*
 * Describes a report's data source through nothing more than a name-to-attribute map. Apart from
 * the few members that read or change that map, almost every BusinessObjectDefinition operation
 * here throws UnsupportedOperationException. getInstanceForRef returns one shared definition per
 * ref string, while the no-argument constructor builds an unshared one. SQLReportDefinition drives
 * it: it adds attributes with addAttribute(Attribute), tests a name with isAttributeDefined before
 * fetching it with getAttribute, and clears everything with removeAllAttributes when its filters
 * are replaced. getAttribute throws for a name not in the map, which is why the check comes first.
 */
package com.jalvolio.report;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CacheType;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class SQLReportBusinessObjectDefinition extends BusinessObjectDefinition<Persistent> {
	
	/**
	 * Shared by all threads in the JVM and never emptied; a plain HashMap accessed only while
	 * holding its own lock, and one entry stays for each distinct ref ever asked for.
	 */
	private static final Map<String, SQLReportBusinessObjectDefinition> s_instancesByRef = new HashMap<>();
	
	/**
	 * The map belongs to each instance, so two definitions made by the no-argument constructor
	 * never share attributes. Callers of getInstanceForRef with the same ref do share them.
	 */
	private Map<String, Attribute> _attributesByName;
	
	/**
	 * Passes Persistent's own class name to the parent, so the definition names no specific entity
	 * class. The attribute map starts empty.
	 */
	public SQLReportBusinessObjectDefinition() {
		super(Persistent.class.getName());
		_attributesByName = new HashMap<String, Attribute>();
	}

	/**
	 * An unknown name raises RMRuntimeException rather than returning null.
	 * SQLReportDefinition.createAttribute calls isAttributeDefined first, so a missing name never
	 * reaches here from that path.
	 */
	@Override
	public Attribute getAttribute(String name) {
		Attribute attr = _attributesByName.get(name);
		if (attr == null) {
			throw new RMRuntimeException();
		}
		return attr;
	}
	
	/**
	 * Stores the attribute under attr.getName(), replacing any attribute already held under that
	 * name. A null attr fails with NullPointerException at the getName call.
	 */
	public void addAttribute(Attribute attr) {
		_attributesByName.put(attr.getName(), attr);
	}

	
	/**
	 * Only the Attribute overload stores anything; this AttributeDefinition overload throws, as
	 * removeAttribute(AttributeDefinition) also does.
	 */
	public void addAttribute(AttributeDefinition attributeDefinition) {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * Value access on Persistent objects (adding, getting, setting or removing attribute values)
	 * is not supported; each such method throws UnsupportedOperationException.
	 */
	public void addAttributeValue(Persistent object, Attribute relationship, Persistent related) {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * The workflow queries and flags throw as well, so no caller gets business-process information
	 * from this definition.
	 */
	public boolean workflowDefinitionsForActionExist(DataAction action) {
		throw new UnsupportedOperationException();
	}

	
	public boolean activeWorkflowsExistOrUpdateWorkflowsDefined() {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * No forms, tables or data actions can be created from this definition; each factory method
	 * throws.
	 */
	public <A extends DataAction> A createDataAction(Class<A> type) {
		throw new UnsupportedOperationException();
	}

	
	public BaseForm createDefaultForm() {
		throw new UnsupportedOperationException();
	}

	
	public BaseTable createDefaultTable() {
		throw new UnsupportedOperationException();
	}

	
	public DataAction createDeleteAction() {
		throw new UnsupportedOperationException();
	}

	
	public DataAction createEditAction() {
		throw new UnsupportedOperationException();
	}

	
	public BaseForm createForm(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	public DataAction createInsertAction() {
		throw new UnsupportedOperationException();
	}

	
	public BaseForm createNamedForm(Persistent object, String name) {
		throw new UnsupportedOperationException();
	}

	@Override
	public BaseTable createTable(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	/**
	 * All three findByKey overloads throw. getKeyAttribute, getNextSequence and getTableMapping
	 * throw too, so there is no key, sequence or table mapping to look rows up by.
	 */
	public Persistent findByKey(Serializable primaryKey, boolean applyDataSecurity) throws NoSuchObjectException {
		throw new UnsupportedOperationException();
	}

	
	public Persistent findByKey(Serializable primaryKey, Collection<Attribute> eagerFetchAttributes) throws PersistenceException {
		throw new UnsupportedOperationException();
	}

	
	public Persistent findByKey(Serializable primaryKey) throws NoSuchObjectException {
		throw new UnsupportedOperationException();
	}

	
	public ApplicationAccount getApplicationAccount(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	public Attribute getAttributeMappedToColumn(String columnName) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Throws rather than listing the map's values; reach attributes by name with
	 * isAttributeDefined and getAttribute.
	 */
	@Override
	public synchronized ArrayList<Attribute> getAttributes() {
		throw new UnsupportedOperationException();
	}
	
	public Object getAttributeValue(Persistent object, Attribute relationship) {
		throw new UnsupportedOperationException();
	}

	public Object getAttributeValue(Persistent object, String relationshipName) {
		throw new UnsupportedOperationException();
	}

	
	public CacheType getCacheType() {
		throw new UnsupportedOperationException();
	}

	
	public List<DataAction> getDataActions() {
		throw new UnsupportedOperationException();
	}

	
	public Expression getDatasetExpression(Expression expression) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Descriptive metadata such as the description, plural name and icon path is unavailable; each
	 * of these getters throws.
	 */
	@Override
	public Message getDescription() {
		throw new UnsupportedOperationException();
	}

	
	public Collection<Attribute> getEagerAttributes() {
		throw new UnsupportedOperationException();
	}

	
	public List<FormRegistryEntry> getFormRegistry() {
		throw new UnsupportedOperationException();
	}

	
	public String getIconPath() {
		throw new UnsupportedOperationException();
	}

	
	public Serializable getIdentifier(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	public Attribute getKeyAttribute() {
		throw new UnsupportedOperationException();
	}

	
	public synchronized List<Attribute> getKeyAttributes() {
		throw new UnsupportedOperationException();
	}

	public List<String> getMappedColumnNames() {
		throw new UnsupportedOperationException();
	}

	
	public long getNextSequence() {
		throw new UnsupportedOperationException();
	}

	
	public Message getPlural() {
		throw new UnsupportedOperationException();
	}

	
	public Serializable getPrimaryKey(Persistent object) {
		throw new UnsupportedOperationException();
	}
	
	public Collection<ObjectQuery<? extends Persistent>> getQueries() {
		throw new UnsupportedOperationException();
	}
	
	public ArrayList<Attribute> getReorderedAttributes() {
		throw new UnsupportedOperationException();
	}

	public ObjectQuery<Persistent> getRowLevelSecurity() {
		throw new UnsupportedOperationException();
	}
	
	public List<Attribute> getSearchByAttributes() {
		throw new UnsupportedOperationException();
	}

	public DatasetSecurityManager getSecurityManager() {
		throw new UnsupportedOperationException();
	}

	
	public int getSequenceGeneratorType() {
		throw new UnsupportedOperationException();
	}

	
	public String getSequenceGeneratorValue() {
		throw new UnsupportedOperationException();
	}
	public Attribute getSortByAttribute() {
		throw new UnsupportedOperationException();
	}

	
	public String getTableMapping() {
		throw new UnsupportedOperationException();
	}

	
	public List<TableRegistryEntry> getTableRegistry() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns whatever getAttributes returns, so it behaves exactly as that method does in this
	 * class.
	 */
	@Override
	public List<Attribute> getTopLevelAttributes() {
		return getAttributes();
	}

	
	public Type getType(String attribute) {
		throw new UnsupportedOperationException();
	}

	@Override
	public Collection<Attribute> getUniqueAttributes() {
		throw new UnsupportedOperationException();
	}
	
	public List<BusinessProcess> getWorkflowDefinitionsForAction(DataAction action) {
		throw new UnsupportedOperationException();
	}

	
	public List<BusinessProcess> getWorkflowDefinitionsForUpdated(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	public boolean hasCompositeKey() {
		throw new UnsupportedOperationException();
	}

	
	public boolean isAllowAll() {
		throw new UnsupportedOperationException();
	}

	
	public boolean isAllowed() {
		throw new UnsupportedOperationException();
	}

	/**
	 * True only for names added through addAttribute(Attribute) since the last
	 * removeAllAttributes. createAttribute uses it to choose between retyping an existing
	 * attribute and adding a new one.
	 */
	@Override
	public boolean isAttributeDefined(String attributeName) {
		return _attributesByName.containsKey(attributeName);
	}

	
	public boolean isDeletable(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	public boolean isInsertable() {
		throw new UnsupportedOperationException();
	}

	
	public boolean isMethodDefined(Attribute attribute) {
		throw new UnsupportedOperationException();
	}

	
	public boolean isPhysicalDelete() {
		throw new UnsupportedOperationException();
	}

	
	public boolean isTableRegistered() {
		throw new UnsupportedOperationException();
	}
	
	public boolean isTableRegistered(BaseTable table) {
		throw new UnsupportedOperationException();
	}

	
	public boolean isTopLevel() {
		throw new UnsupportedOperationException();
	}

	
	public boolean isUpdatable() {
		throw new UnsupportedOperationException();
	}

	
	public boolean isUpdatable(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	public Persistent newInstance() {
		throw new UnsupportedOperationException();
	}

	
	public void refreshWorkflowFlags() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Empties the map but leaves the instance in s_instancesByRef, so a shared definition keeps
	 * its identity while SQLReportDefinition.setFilters rebuilds its attributes.
	 */
	public void removeAllAttributes() {
		_attributesByName.clear();
	}

	
	public void removeAllAttributeValues(Persistent object, Attribute relationship) {
		throw new UnsupportedOperationException();
	}

	
	public void removeAttribute(AttributeDefinition attributeDefinition) {
		throw new UnsupportedOperationException();
	}

	public void removeAttributeValue(Persistent object, Attribute relationship, Persistent related) {
		throw new UnsupportedOperationException();
	}
	/**
	 * select throws, so no ObjectQuery can be built from this definition directly.
	 */
	public ObjectQuery<Persistent> select() {
		throw new UnsupportedOperationException();
	}

	public Attribute self() {
		throw new UnsupportedOperationException();
	}

	public void setActiveWorkflowExists() {
		throw new UnsupportedOperationException();
	}

	
	public void setAllowAll(boolean allowAll) {
	}

	
	public void setAllowed(boolean allowed) {
	}

	
	protected void setAttributes(ArrayList<Attribute> attributes) {
		throw new UnsupportedOperationException();
	}

	public void setAttributeValue(Persistent object, Attribute relationship, Object value) {
		throw new UnsupportedOperationException();
	}

	
	public void setAttributeValue(Persistent object, String attributeName, Object value) {
		throw new UnsupportedOperationException();
	}

	
	public void setDefaults(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	public void setSecurityManager(DatasetSecurityManager securityManager) {
		throw new UnsupportedOperationException();
	}

	public void setTableMapping(String tableMapping) {
		throw new UnsupportedOperationException();
	}

	/**
	 * The object-rendering forms toString(Persistent) and toTreeString throw; the inherited
	 * toString() is not overridden here.
	 */
	public String toString(Persistent object) {
		throw new UnsupportedOperationException();
	}

	public String toTreeString(Persistent object) {
		throw new UnsupportedOperationException();
	}

	
	public Object toValue(Object value) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns the shared definition for ref, creating and registering it on the first request. For
	 * example, two SQLReportDefinition objects built with ref "sales" get one instance and so one
	 * attribute map, and setFilters on either one replaces the attributes both of them see. A null
	 * ref is a valid HashMap key and maps to its own instance.
	 */
	public static BusinessObjectDefinition<? extends Persistent> getInstanceForRef(String ref) {
		synchronized (s_instancesByRef) {
			SQLReportBusinessObjectDefinition instance = s_instancesByRef.get(ref);
			// The check and the put run under the map's lock, so every caller gets the same
			// instance for a given ref.
			if (instance == null) {
				instance = new SQLReportBusinessObjectDefinition();
				s_instancesByRef.put(ref, instance);
			}
			return instance;
		}
	}
	
}
