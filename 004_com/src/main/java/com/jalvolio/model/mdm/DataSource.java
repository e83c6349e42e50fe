package com.jalvolio.model.mdm;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

/**
 * A data source of the gateway: the master data source, the internal data sources of the suite
 * applications and external ones (discovery providers). Its data source objects say which business
 * objects it exchanges with the master data source (subscription option), its rules how its
 * suppliers are mastered.
 */
public class DataSource extends com.jalvolio.model.DataSource {
	/** Name of the master data source */
	public static final String MASTER = "Master";
	/** Status of a rule that is applied */
	public static final String RULE_STATUS_ACTIVE = "Active";
	/** Subscription option: the data source only publishes its records to the master data source */
	public static final int PUBLISH_ONLY = 0;
	/** Subscription option: the data source publishes its records and receives the master records */
	public static final int PUBLISH_AND_SUBSCRIBE = 1;
	/** Subscription option: the data source only receives the master records */
	public static final int SUBSCRIBE_ONLY = 2;
	/** Subscription option: the records are not exchanged with the master data source */
	public static final int NONE = 3;
	/** Subscription option of a business object the data source has no DataSourceObject for */
	public static final int NOT_MANAGED = -1;

	/**
	 * The gateway type of the DataSource, typed as the platform type it extends.
	 */
	public static final BusinessObjectDefinition<com.jalvolio.model.DataSource> DEFINITION = (BusinessObjectDefinition<com.jalvolio.model.DataSource>) MetadataManager
			.getInstance().getType("com.jalvolio.model.mdm.DataSource");
	public static final Attribute DISPLAY_NAME = DEFINITION.getAttribute("displayName");
	public static final Attribute IS_SYSTEM = DEFINITION.getAttribute("isSystem");
	public static final Attribute RULES = DEFINITION.getAttribute("rules");
	public static final Attribute OBJECTS = DEFINITION.getAttribute("objects");
	public static final Attribute OWNER_ACCOUNT = DEFINITION.getAttribute("ownerAccount");
	public static final Attribute RECORD_STATE = DEFINITION.getAttribute("recordState");

	protected DataSource() {
		super();
	}

	public String getDisplayName() {
		return (String) getValue(DISPLAY_NAME, false);
	}

	public void setDisplayName(String displayName) {
		setValue(DISPLAY_NAME, displayName, false);
	}

	public void setIsSystem(Boolean isSystem) {
		setValue(IS_SYSTEM, isSystem, false);
	}

	public Set<DataSourceRule> getRules() {
		return (Set<DataSourceRule>) getValue(RULES, false);
	}

	protected void setRules(Set<DataSourceRule> rules) {
		setValue(RULES, rules, false);
	}

	public Set<DataSourceObject> getObjects() {
		return (Set<DataSourceObject>) getValue(OBJECTS, false);
	}

	protected void setObjects(Set<DataSourceObject> objects) {
		setValue(OBJECTS, objects, false);
	}

	public ApplicationAccount getOwnerAccount() {
		return (ApplicationAccount) getValue(OWNER_ACCOUNT, false);
	}

	public void setOwnerAccount(ApplicationAccount ownerAccount) {
		setValue(OWNER_ACCOUNT, ownerAccount, false);
	}

	public static ObjectQuery<com.jalvolio.model.DataSource> select() {
		return new ObjectQuery<com.jalvolio.model.DataSource>(DEFINITION);
	}

	public static AttributeQuery select(Attribute attribute) {
		return new AttributeQuery(DEFINITION, attribute);
	}

	public static DataSource findByKey(Long id) throws NoSuchObjectException {
		return (DataSource) DEFINITION.findByKey(id);
	}

	/**
	 * The master data source, or null.
	 */
	public static DataSource getMaster() {
		return findByName(MASTER);
	}

	public boolean isMaster() {
		// Exact, case-sensitive match on the name.
		return MASTER.equals(getName());
	}

	/**
	 * A data source that is neither the master nor internal (discovery providers and other outside
	 * sources).
	 */
	public boolean isExternal() {
		// A null isInternal counts as not internal, so such a non-master source is external.
		return !isMaster() && !Boolean.TRUE.equals(isIsInternal());
	}

	/**
	 * The data source with this name, or null.
	 */
	public static DataSource findByName(String name) {
		ObjectQuery<com.jalvolio.model.DataSource> query = select().where(NAME.isEqualTo(name));
		// The dataset expression is turned off so the name lookup is not narrowed by it;
		// getAllDataSources keeps the default.
		query.setApplyDatasetExpression(false);
		ObjectList<com.jalvolio.model.DataSource> dataSources = query.execute();
		// With duplicate names the first row returned wins; the query has no ordering.
		return dataSources.isEmpty() ? null : (DataSource) dataSources.get(0);
	}

	/**
	 * Creates and commits a data source of the application account aaId; returns its id.
	 */
	public static long createDataSource(String name, String displayName, String aaId, boolean isInternal) {
		try {
			DataSource dataSource = (DataSource) DEFINITION.newInstance();
			dataSource.setValue(NAME, name, false);
			dataSource.setDisplayName(displayName);
			dataSource.setValue(IS_INTERNAL, Boolean.valueOf(isInternal), false);
			dataSource.setIsSystem(Boolean.FALSE);
			// An unknown aaId throws NoSuchObjectException before commit, so nothing is stored; it
			// is rethrown unchecked.
			dataSource.setOwnerAccount(ApplicationAccount.findByKey(aaId));
			dataSource.setRecordState(new Double(0));
			dataSource.commit();
			// The id is read after commit.
			return dataSource.getId().longValue();
		} catch (NoSuchObjectException e) {
			throw new RMRuntimeException(e);
		} catch (PersistenceException e) {
			throw new RMRuntimeException(e);
		}
	}

	/**
	 * The data source object (not deleted) of the business object class, or null.
	 */
	public DataSourceObject getObject(String businessObjectClassName) {
		// The first live object of the class wins; a null class name throws NullPointerException
		// once there is a live object.
		for (DataSourceObject object : getValidObjects()) {
			if (businessObjectClassName.equals(object.getBusinessObjectClassName())) {
				return object;
			}
		}
		return null;
	}

	/**
	 * The data source objects that are not deleted.
	 */
	public Set<DataSourceObject> getValidObjects() {
		// LinkedHashSet keeps the iteration order of getObjects.
		Set<DataSourceObject> validObjects = new LinkedHashSet<DataSourceObject>();
		for (DataSourceObject object : getObjects()) {
			// Read as Number, not through getRecordState, which casts to Integer; any numeric type
			// is accepted here.
			Number recordState = (Number) object.getValue(DataSourceObject.RECORD_STATE, false);
			// Null or 0 means live; any other record state is a logical delete and is left out.
			if (recordState == null || recordState.intValue() == 0) {
				validObjects.add(object);
			}
		}
		return validObjects;
	}

	/**
	 * The subscription option of the business object, or NOT_MANAGED when the data source does
	 * not manage it.
	 */
	public int getSubscriptionOption(BusinessObjectDefinition<? extends Persistent> definition) {
		DataSourceObject object = getObject(definition.getClassName());
		// A missing object and a null option both count as NOT_MANAGED.
		if (object == null || object.getSubscriptionOption() == null) {
			return NOT_MANAGED;
		}
		return object.getSubscriptionOption().intValue();
	}

	public boolean isSubscribeOnly(BusinessObjectDefinition<? extends Persistent> definition) {
		return getSubscriptionOption(definition) == SUBSCRIBE_ONLY;
	}

	public String getTrustedAttributes(BusinessObjectDefinition<? extends Persistent> definition) {
		DataSourceObject object = getObject(definition.getClassName());
		// Null when the business object is not managed; otherwise a comma separated list of
		// attribute names.
		return object == null ? null : object.getTrustedAttributes();
	}

	public String getUniqueAttributes(BusinessObjectDefinition<? extends Persistent> definition) {
		DataSourceObject object = getObject(definition.getClassName());
		return object == null ? null : object.getUniqueAttributes();
	}

	/**
	 * The active rules of the data source, by priority.
	 */
	public List<DataSourceRule> getActiveRules() {
		List<DataSourceRule> rules = new ArrayList<DataSourceRule>();
		for (DataSourceRule rule : getRules()) {
			// Status is compared ignoring case, so "active" also counts.
			if (RULE_STATUS_ACTIVE.equalsIgnoreCase(rule.getStatus())) {
				rules.add(rule);
			}
		}
		Collections.sort(rules, new Comparator<DataSourceRule>() {
			public int compare(DataSourceRule rule1, DataSourceRule rule2) {
				// A null priority sorts last. For priorities 2, null, 1 the order is 1, 2, null.
				int priority1 = rule1.getPriority() == null ? Integer.MAX_VALUE : rule1.getPriority().intValue();
				int priority2 = rule2.getPriority() == null ? Integer.MAX_VALUE : rule2.getPriority().intValue();
				// Compares rather than subtracts, so Integer.MAX_VALUE cannot overflow; the sort
				// is stable, so equal priorities keep the set's order.
				return priority1 < priority2 ? -1 : (priority1 == priority2 ? 0 : 1);
			}
		});
		return rules;
	}

	public boolean hasActiveRules() {
		return !getActiveRules().isEmpty();
	}

	/**
	 * All data sources (not deleted), by name.
	 */
	private static List<DataSource> getAllDataSources() {
		// Ordered by name; the dataset expression is applied as usual.
		ObjectQuery<com.jalvolio.model.DataSource> query = select().orderBy(NAME);
		List<DataSource> dataSources = new ArrayList<DataSource>();
		for (com.jalvolio.model.DataSource dataSource : query.execute()) {
			dataSources.add((DataSource) dataSource);
		}
		return dataSources;
	}

	/**
	 * The data sources that receive the master records of the business object (subscription
	 * option PUBLISH_AND_SUBSCRIBE or SUBSCRIBE_ONLY) or, when subscribersOnly is false, all data
	 * sources managing it; the master data source is left out.
	 */
	public static List<DataSource> getDataSourcesWithSubscriptionOptions(
			BusinessObjectDefinition<? extends Persistent> definition, boolean subscribersOnly) {
		return getDataSourcesWithSubscriptionOptions(definition, subscribersOnly, false);
	}

	/**
	 * As getDataSourcesWithSubscriptionOptions(definition, subscribersOnly), with the master data
	 * source first when includeMaster is set.
	 */
	public static List<DataSource> getDataSourcesWithSubscriptionOptions(
			BusinessObjectDefinition<? extends Persistent> definition, boolean subscribersOnly, boolean includeMaster) {
		List<DataSource> dataSources = new ArrayList<DataSource>();
		for (DataSource dataSource : getAllDataSources()) {
			if (dataSource.isMaster()) {
				if (includeMaster) {
					// The master is inserted at index 0, so it leads although the rest is ordered
					// by name.
					dataSources.add(0, dataSource);
				}
				continue;
			}
			int option = dataSource.getSubscriptionOption(definition);
			// With subscribersOnly, PUBLISH_ONLY and NONE are left out; without it every managed
			// option, NONE included, passes.
			if (subscribersOnly ? (option == PUBLISH_AND_SUBSCRIBE || option == SUBSCRIBE_ONLY) : option != NOT_MANAGED) {
				dataSources.add(dataSource);
			}
		}
		return dataSources;
	}

	/**
	 * The master data source and the data sources publishing the business object (subscription
	 * option PUBLISH_ONLY or PUBLISH_AND_SUBSCRIBE).
	 */
	public static List<DataSource> getDataSourcesWithPublishOption(BusinessObjectDefinition<? extends Persistent> definition) {
		List<DataSource> dataSources = new ArrayList<DataSource>();
		for (DataSource dataSource : getAllDataSources()) {
			int option = dataSource.getSubscriptionOption(definition);
			// The master is kept whatever its own option, in its name position rather than first.
			if (dataSource.isMaster() || option == PUBLISH_ONLY || option == PUBLISH_AND_SUBSCRIBE) {
				dataSources.add(dataSource);
			}
		}
		return dataSources;
	}

	/**
	 * The internal data sources where the current user may enter suppliers: those of the suite
	 * applications enabled for the user that publish suppliers; with the master data source first
	 * when includeMaster is set.
	 */
	public static List<DataSource> getUserEnabledDataSources(boolean includeMaster) {
		Application application = Application.getInstance();
		// Without an application there is no user, so the list holds at most the master.
		ApplicationUser user = application == null ? null : (ApplicationUser) application.getApplicationUser();
		List<DataSource> dataSources = new ArrayList<DataSource>();
		for (DataSource dataSource : getAllDataSources()) {
			if (dataSource.isMaster()) {
				if (includeMaster) {
					dataSources.add(0, dataSource);
				}
				continue;
			}
			int option = dataSource.getSubscriptionOption(Supplier.DEFINITION);
			// Subscribe-only sources are left out because they never publish suppliers; a null
			// isInternal counts as not internal.
			if (Boolean.TRUE.equals(dataSource.isIsInternal()) && option != NOT_MANAGED && option != SUBSCRIBE_ONLY
					&& user != null && user.isSuiteAppEnabled(dataSource.getName())) {
				dataSources.add(dataSource);
			}
		}
		return dataSources;
	}

	/**
	 * Names of the data sources of the discovery providers that are enabled (D&B, Equifax).
	 */
	public static List<String> getEnabledDiscoveryProviderDataSources() {
		List<String> names = new ArrayList<String>();
		// Fixed names, D&B before Equifax, each only when its property enables it.
		if (GatewayProperties.isDiscoveryEnabledForDNB()) {
			names.add("D&B");
		}
		if (GatewayProperties.isDiscoveryEnabledForEquifax()) {
			names.add("Equifax");
		}
		return names;
	}

	@Override
	public String toDisplay() {
		// Falls back to the name when no display name is set.
		return getDisplayName() != null ? getDisplayName() : getName();
	}
}
