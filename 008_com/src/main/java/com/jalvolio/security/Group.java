/*
 * Holds one security group or role in memory and manages its permissions on modules, submodules,
 * business objects, data actions, queries, reports, folders and utilities. It works in two phases.
 * Before initialization, code-defined grants go through setProperty. reloadFrom then builds a
 * PropertyCache from the persisted AdfGroup, rebuilds non-base queries and registry entries, and
 * sets _initialized. From then on, reads and writes go through getValue and setValue on that
 * cache, and commit persists the pending changes. The same object also answers membership and
 * visibility questions and renders itself as client permission XML or as an export element.
 */
package com.jalvolio.security;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.app.util.UtilityDefinition;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.config.component.FormRegistryEntryFactory;
import com.jalvolio.config.component.ObjectQueryFactory;
import com.jalvolio.config.component.TableRegistryEntryFactory;
import com.jalvolio.config.component.eventconfig.EventConfigData;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.AdfGroupSecurity;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.InvalidExpressionException;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.module.Folder;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Inherits the persisted fields (name, ref, configured properties, applications) from AdfGroup and
 * overrides the inherited property accessors so that, once initialized, they throw instead of
 * going around the cache.
 */
public class Group extends AdfGroup implements Exportable
{	
	private static final Logger s_log = Logger.getLogger(Group.class.getName());
    
	/**
	 * Class names of the BOs for which row-level security has been defined.
	 */
	private ArrayList<String> _rowLevelSecurityDefinedFor;
	/**
	 * Class names of the BOs for which a default query has been defined.
	 * Used when we insert or load a query to decide whether to make it a default query.
	 */
	private ArrayList<String> _defaultQueriesDefinedFor;
	/**
	 * True for groups built through the protected name constructor and false for groups wrapped
	 * from a persisted AdfGroup, except that reloadFrom forces it to true for the groups named
	 * system and unit-test. isModified only reports changes while this is true.
	 */
	private boolean _base = true;

	/**
	 * Map of ObjectQueries by reference
	 */
	private final Map<String,ObjectQuery<? extends Persistent>> _queriesByRef = new HashMap<String,ObjectQuery<? extends Persistent>>();
	
	/**
	 * Both registry lists mix base entries added in code with non-base entries built from the
	 * cache's factories; the refresh methods drop only the non-base ones before rebuilding them.
	 */
	private final List<TableRegistryEntry> _tableRegistryEntries = new ArrayList<TableRegistryEntry>();
	private final List<FormRegistryEntry> _formRegistryEntries = new ArrayList<FormRegistryEntry>();

	/**
	 * Null until reloadFrom runs, and set to null again at its start. The methods that call it
	 * without checking _initialized (getFactories, commit, revert, delete and the others)
	 * therefore need a group that has been reloaded.
	 */
	private PropertyCache _cache = null;
	/**
	 * Created only for DefaultRole instances in reloadFrom; for other groups it stays null, so the
	 * event-config methods return null or do nothing.
	 */
	private EventConfigCache _eventConfigCache = null;

	/**
	 * A list of the keys (in the form of TypeRef.PropertyName) whose
	 * base value is true.  This cannot change, so we keep this list in memory for quick access.
	 */
	private final List<String> _keysWhoseBaseValueIsTrue = new ArrayList<String>();
	/**
	 * Decides which API is legal. While false, setProperty, addConfiguredProperty and the
	 * inherited getters work and the cache-backed getValue and setValue throw; while true it is
	 * the reverse. reloadFrom clears it at its start and sets it at its end.
	 */
	private boolean _initialized = false;
	/**
	 * Computed once in the constructor, and only for refs under Default.Root. When true,
	 * membership and the user query are based on the company name of application accounts instead
	 * of group-membership rows and the dynamic expression.
	 */
	private boolean _customerGroup = false;
	//for performance, we will store lists of the groups that can view, edit, and grant this group here
	private List<String> _groupRefsThatCanViewThisGroup = null; 
	/**
	 * These lists start as null. The first call to isViewable, isEditable or isGrantable fills its
	 * list with the refs of groups that hold that right over this group, and refreshSecurity
	 * clears them so the next check queries AdfGroupSecurity again.
	 */
	private List<String> _groupRefsThatCanEditThisGroup = null;
	private List<String> _groupRefsThatCanGrantThisGroup = null;
	/**
	 * Copied as ids from the AdfGroup's creator in reloadFrom and compared with the current
	 * Application's user id through ObjectUtil.equals in the view, edit and grant checks.
	 */
	private String _createdByUserId;
	/**
	 * When set, isViewable compares it with the current application account id, and
	 * isDynamicMember returns false when the current application belongs to a different account.
	 */
	private String _ownerAccountId;
	/**
	 * Note:  This is not persisted; it is used by getApplications
	 * when no applications are set.
	 */
	private String _defaultApplications;
	
	/**
	 * Returned by getType, which chooses the value from isRole.
	 */
	public enum GroupType { GROUP, ROLE }
	
	/**
	 * List of Group classes that should be allowed to view this group
	 */
	private List<Class<? extends Group>> _viewers = new ArrayList<Class<? extends Group>>();
	/**
	 * List of Group classes that should be allowed to edit this group
	 */
	private List<Class<? extends Group>> _editors = new ArrayList<Class<? extends Group>>();
	/**
	 * List of Group classes that should be allowed to grant this group
	 */
	private List<Class<? extends Group>> _granters = new ArrayList<Class<? extends Group>>();

	/**
	 * Wraps a persisted group. Base is false, the id and the inferred row-level-security flag are
	 * copied, and reloadFrom fully initializes the object, so unlike the name constructor the
	 * result is ready for cache-backed reads and writes.
	 */
	public Group(AdfGroup group){
		this(group.getName(), group.getRef(), false);
		this.setId(group.getId());
		this.setRowLevelSecurityInferred(group.isRowLevelSecurityInferred());
		reloadFrom(group);
	}

	protected Group(String name)
	{
		// A code-defined group gets a ref built from its name: name Sales gives
		// Default.Root.Sales. That prefix also makes the other constructor run its customer-group
		// check.
		this(name, "Default.Root." + name, true);
		this.setRowLevelSecurityInferred(false);
	}
	
	protected Group(String name,String ref, boolean isBase){
		super(name, ref);
		_base = isBase;
		// Only refs that begin with Default.Root. are checked. The count query doubles each single
		// quote in the name to keep it inside the SQL string literal, and the group counts as a
		// customer group when at least one matching account row exists.
		if(ref != null){
			if( ref.startsWith("Default.Root.") ) {
	            _customerGroup = (JDBCUtil.executeCount("select count(*) from application_account where company_name = '" + StringUtil.replace(name, "'", "''") + "' and record_state = 0 and order_class = 1") > 0); 
	        }
		}

	}

	public void grantModule(Module module){
		// Same as grantModule(module, true), so the module and its submodules are both granted.
		grantModule(module, true);
	}

	public void grantModule(Module module, boolean resetSubModules){
		// Grants the module itself first. When asked to, it then builds the submodule list fresh
		// and grants each submodule except those of the project submodule class, which is matched
		// by class name.
		this.setProperty(module, Module.ALLOWED, true, true, false);
		if(module instanceof ModuleWithSubModules && resetSubModules){
			List<SubModule> subModules = ((ModuleWithSubModules)module).createSubModules(false, false);
			for(SubModule subModule : subModules){
				
				if(ClassUtil.instanceOf(subModule, "com.jalvolio.app.project.ProjectSubModule")) {
					continue;
				}
				grantSubModule(subModule);
			}
		}
	}
	public void grantSubModule(SubModule subModule){
		this.setProperty(subModule, SubModule.ALLOWED, true, true, false);
	}
	
	public void revokeSubModule(SubModule subModule){
		// setProperty may return null, so the base value is overwritten only when a property
		// object came back.
		AdfConfiguredProperty property = this.setProperty(subModule, SubModule.ALLOWED, false, false, false);
		//set the base value to false so we don't default grant this if it's new and wasn't previously granted
		if(property != null)
			property.setBaseValue(SubModule.ALLOWED.toString(Boolean.FALSE));
	}
	
	public void setDefaultModule(Module module){
		this.setProperty(module, Module.DEFAULT, true, true, false);
	}
	
	public void setDefaultSubModule(SubModule subModule)
	{
		this.setProperty(subModule, SubModule.DEFAULT, true, true, false);
	}
	
	public void grantCRUD(BusinessObjectDefinition<? extends Persistent> bod){
		// Read access is the BO's own ALLOWED flag, while create, update and delete are separate
		// DataAction grants built from the definition; grantCRUD is grantRead plus all three
		// action grants.
		this.setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);

		grantDataAction(bod.createInsertAction());
		grantDataAction(bod.createEditAction());
		grantDataAction(bod.createDeleteAction());
	}
	public void revokeAll(BusinessObjectDefinition<? extends Persistent> bod){
		// Uses the six-argument setProperty overload with a trailing true, as revokeDataAction
		// does, and then revokes the three data actions, so the BO's own ALLOWED flag is cleared
		// along with the actions.
		this.setProperty(bod, BusinessObjectDefinition.ALLOWED, false, false, false, true);

		revokeDataAction(bod.createInsertAction());
		revokeDataAction(bod.createEditAction());
		revokeDataAction(bod.createDeleteAction());
	}

	/**
	 * Grants only the BO's ALLOWED flag. The grant methods that follow add a chosen subset of the
	 * insert, edit and delete actions on top of it.
	 */
	public void grantRead(BusinessObjectDefinition<? extends Persistent> bod){
		this.setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
	}
	
	public void grantReadUpdate(BusinessObjectDefinition<? extends Persistent> bod){
		this.setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
		grantDataAction(bod.createEditAction());
	}
	
	public void grantReadDelete(BusinessObjectDefinition<? extends Persistent> bod){
		this.setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
		grantDataAction(bod.createDeleteAction());
	}

	public void grantCreateReadUpdate(BusinessObjectDefinition<? extends Persistent> bod){
		this.setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
		grantDataAction(bod.createInsertAction());
		grantDataAction(bod.createEditAction());
	}
	
	public void grantCreateRead(BusinessObjectDefinition<? extends Persistent> bod){
		this.setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
		grantDataAction(bod.createInsertAction());
	}
	
	public void grantCreateReadDelete(BusinessObjectDefinition<? extends Persistent> bod){
		this.setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
		grantDataAction(bod.createInsertAction());
		grantDataAction(bod.createDeleteAction());
	}
	
	public void grantDataAction(DataAction dataAction){
		this.setProperty(dataAction, DataAction.ALLOWED, true, true, false);
	}

	public void revokeCreate(BusinessObjectDefinition<? extends Persistent> bod){
		// Each revoke helper builds a fresh action from the definition and revokes its ALLOWED
		// flag, leaving the BO's read flag untouched.
		DataAction insertAction = bod.createInsertAction();
		revokeDataAction(insertAction);
	}
	public void revokeDelete(BusinessObjectDefinition<? extends Persistent> bod){
		DataAction deleteAction = bod.createDeleteAction();
		revokeDataAction(deleteAction);
	}
	public void revokeDataAction(DataAction dataAction){
		this.setProperty(dataAction, DataAction.ALLOWED, false, false, false, true);
	}
	public void revokeUpdate(BusinessObjectDefinition<? extends Persistent> bod){
		DataAction updateAction = bod.createEditAction();
		revokeDataAction(updateAction);
	}
	
	public void setRowLevelSecurity(ObjectQuery<? extends Persistent> query) {
		// By default, read access to the query's BO is also granted.
		setRowLevelSecurity(query, true);
	}

	public void setRowLevelSecurity(ObjectQuery<? extends Persistent> query, boolean grantReadAccess){
		// A lazily created list of BO class names; this method adds a class name the first time
		// and nothing here removes it.
		if (_rowLevelSecurityDefinedFor == null){
			_rowLevelSecurityDefinedFor = new ArrayList<String>();
		}
		// When row-level security already exists for this BO, the old base row-level query is
		// removed first. addQuery rejects a base query whose ref is already present, so a
		// replacement with the same name would otherwise be dropped with a warning. Only the first
		// match is removed.
		if (isRowLevelSecurityDefinedFor(query.getFrom()))
		{
			// getQueries returns a sorted copy, so removing from the map inside this loop does not
			// disturb the iteration; queries are matched by the identical definition object.
			Iterator<ObjectQuery<? extends Persistent>> queries = getQueries().iterator();
			while (queries.hasNext())
			{
				ObjectQuery<? extends Persistent> aQuery= queries.next();
				if(aQuery.isBase() && aQuery.getFrom() == query.getFrom() && aQuery.isRowLevelSecurity())
				{
					removeQuery(aQuery.getRef());
					break;
				}
			}
		}
		else
		{
			_rowLevelSecurityDefinedFor.add(query.getFrom().getClassName());
		}
		// The row-level flag and a page size of 0 are set before addBaseQuery, which skips the
		// ALLOWED and DEFAULT grants for row-level queries.
		query.setRowLevelSecurity(true);
		query.setPageSize(0);
		// With grantReadAccess false, neither read access nor ALLOW_ALL is touched.
		if (grantReadAccess) {
			grantRead(query.getFrom());
			//grant otherwise unspecified bos by default when the query has no qualifier
			if (query.getWhere() == null) {
				this.setProperty(query.getFrom(), BusinessObjectDefinition.ALLOW_ALL, true, true, false);
			} else {
				this.setProperty(query.getFrom(), BusinessObjectDefinition.ALLOW_ALL, false, false, false);
			}
		}
		addBaseQuery(query);
	}

	public void addBaseQuery(ObjectQuery<? extends Persistent> query){
		addQuery(query, true);
	}
	
	public void addQuery(ObjectQuery<? extends Persistent> query)
	{
		addQuery(query, false);
	}

	/**
	 * A base query gets its ref from the BO ref and its untranslated name: BO ref Project and
	 * query name Open give Project.Open. A non-base query, as built from persisted factories, must
	 * already carry a ref or the call throws.
	 */
	private void addQuery(ObjectQuery<? extends Persistent> query, boolean base){

		if (base) {
			query.setRef(query.getFrom().getRef() + "." + query.getName().getUnTranslatedText());
			query.setBase(true);
		} else {
			if (query.getRef() == null) 
				throw new RMRuntimeException("Non-base query had a null reference!");
			
			query.setBase(false);
		}

		// A non-base query replaces any entry with the same ref, base or not. A duplicate base
		// query is logged and ignored, and none of the grants below are applied to it.
		if(! base || !_queriesByRef.containsKey(query.getRef())){ //if it's not a base query ignore this check, since both parent and child can have it
			_queriesByRef.put(query.getRef(), query);
		}
		else
		{
			s_log.warn("Already added " + query.getRef() + " to " + this + "!");
			return;
		}

		// Only base queries without row-level security receive grants: ALLOWED on each one, and
		// DEFAULT on the first one added per BO class. setValue is used once initialized and
		// setProperty before, matching the phase in which each of them is permitted.
		if (base) {
			if (!query.isRowLevelSecurity()){
				if(_defaultQueriesDefinedFor == null){
					_defaultQueriesDefinedFor = new ArrayList<String>();
				}
				//use setProperty for new Groups so the base value is set
				if (_initialized)
				{
					this.setValue(query, ObjectQuery.ALLOWED, true);
				}
				else
				{
					this.setProperty(query, ObjectQuery.ALLOWED, true, true, false);
				}
				// Adding base queries Open and then Closed for the same BO class makes both
				// allowed but only Open the default, because the class name is recorded after the
				// first one.
				if(!_defaultQueriesDefinedFor.contains(query.getFrom().getClassName())){
					//use setProperty for new Groups so the base value is set
					if (_initialized)
					{
						this.setValue(query, ObjectQuery.DEFAULT, true);
					}
					else
					{
						this.setProperty(query, ObjectQuery.DEFAULT, true, true, false);
					}
					_defaultQueriesDefinedFor.add(query.getFrom().getClassName());
				}
			}
		}
	}
	
	/**
	 * After the report is granted, the folder chain is walked upward and every ancestor is
	 * granted: a report in Monthly under Finance grants Monthly and then Finance.
	 */
	public void grantReport(ReportDefinition report){
		this.setProperty(report, ReportDefinition.ALLOWED, true, true, false);
		Folder folder = report.getFolder();
		while(folder != null){
			grantFolder(folder);
			folder = folder.getParent();
		}
	}

	public void grantFolder(Folder folder){
		this.setProperty(folder, Folder.ALLOWED, true, true, false);
	}

	public void grantUtility(UtilityDefinition utility){
		this.setProperty(utility, UtilityDefinition.ALLOWED, true, true, false);
	}
	
	public boolean isBase() {
		return _base;
	}

	public void setBase(boolean base) {
		_base = base;
	}

	/**
	 * Synchronized so that two reloads of one group cannot interleave their clearing and
	 * rebuilding. _initialized is cleared first so that removeAllConfiguredProperties, setProperty
	 * and addQuery, which are only allowed before initialization, work during the rebuild;
	 * getValue callers get an exception until it finishes.
	 */
	synchronized void reloadFrom(AdfGroup group) {
		if(! (this instanceof PersonalGroup) && _initialized)
			s_log.debug("Reloading " + this);
		
		_initialized = false;
		_cache = null;
		_createdByUserId = null;
		_ownerAccountId = null;
		// The viewer, editor and granter lists are set to null here and are not rebuilt.
		_viewers = null;
		_editors = null;
		_granters = null;
		this.setId(group.getId());
		setApplicationGroup(group.getApplicationGroup());
		ApplicationUser createdByUser = group.getCreatedBy();
		if (createdByUser != null) {
			_createdByUserId = createdByUser.getId();
		}
		ApplicationAccount account = group.getOwnerAccount();
		if (account != null) {
			_ownerAccountId = account.getId();
		}
		setApplications(group.getApplications());
		if (group.getName() != null) {
			//also override the base flag for the system and unit-test groups
			if(group.getName().equalsIgnoreCase("system") || group.getName().equalsIgnoreCase("unit-test"))
				setBase(true);
		}
		this.setRecordState(group.getRecordState());
		//we will be reloading from the ADF group, so remove any existing values;  they include our own version of the base values
		this.removeAllConfiguredProperties();
		//remove non-base queries from our list; these will be rebuilt when we refresh the queries below
		Iterator<ObjectQuery<? extends Persistent>> queryIterator = _queriesByRef.values().iterator();
		while(queryIterator.hasNext()){
			ObjectQuery<? extends Persistent> query = queryIterator.next();
			if(! query.isBase())
				queryIterator.remove();
		}
		// The cache must exist before the three refresh calls, which read its factories. It
		// receives the list of base-true keys that setProperty collected while the group was being
		// built.
		_cache = new PropertyCache(this, group.getConfiguredProperties(), _keysWhoseBaseValueIsTrue);

		refreshFormRegistryEntries();
		refreshTableRegistryEntries();
		refreshQueries();
		// Event configuration is cached only for DefaultRole instances.
		if( this instanceof DefaultRole ) {
			_eventConfigCache = new EventConfigCache(this);
		}
		
		// Set last, so the group becomes usable only once the cache, the registries and the
		// queries are in place.
		_initialized = true;
	}
	
	/**
	 * Does nothing when no event-config cache exists, which is the case for every group that is
	 * not a DefaultRole.
	 */
	public void resetEventConfigCache(String formRef) {
        if(_eventConfigCache != null) {
            _eventConfigCache.resetEventConfigByFormRef( formRef );
        }
    }
	
    public EventConfigData getEventConfigData(String formRef, String ref, String eventType) {
        if(_eventConfigCache != null) {
            return _eventConfigCache.getEventConfigData(formRef, ref, eventType);
        }
        else return null;
    }
	
	
	/**
	 * Rebuilds the non-base entries from the cache. Each TableRegistryEntryFactory is instantiated
	 * with no parent, a factory that throws anything is logged and skipped, and only results that
	 * are TableRegistryEntry objects are kept. Base entries stay in the list.
	 */
	public void refreshTableRegistryEntries(){
		//clear out previous, non-base table registry entries
		clearNonBaseObjects(_tableRegistryEntries);

		Collection<ConfigurableFactory> factories = _cache.getFactories();
		for(ConfigurableFactory factory : factories){
			if(factory instanceof TableRegistryEntryFactory){
				Configurable component = null;
				try
				{
					component = factory.newInstance(null);
				} 
				catch (Throwable t)
				{
					s_log.error(t);
					continue;
				}
				if(component instanceof TableRegistryEntry)
					_tableRegistryEntries.add((TableRegistryEntry)component);
			}
		}
	}

	/**
	 * Follows the same procedure as refreshTableRegistryEntries for form entries, logging a
	 * failing factory at error level and skipping it.
	 */
	public void refreshFormRegistryEntries(){
		//clear out previous, non-base form registry entries
		clearNonBaseObjects(_formRegistryEntries);
		
		Collection<ConfigurableFactory> factories = _cache.getFactories();
		for(ConfigurableFactory factory : factories){
			if(factory instanceof FormRegistryEntryFactory){
				Configurable component = null;				
				try
				{
					component = factory.newInstance(null);
				} 
				catch (Throwable t)
				{
					s_log.error(t);
					continue;
				}
				if(component instanceof FormRegistryEntry)
					_formRegistryEntries.add((FormRegistryEntry)component);
			}
		}
	}

	/**
	 * Drops the non-base queries and re-adds one per ObjectQueryFactory as a non-base query, so
	 * this path never grants ALLOWED or DEFAULT. Factory failures are logged as warnings carrying
	 * only the message.
	 */
	public void refreshQueries(){
		//clear out previous, non-base queries
		clearNonBaseObjects(_queriesByRef);
		
		Collection<ConfigurableFactory> factories = _cache.getFactories();
		for(ConfigurableFactory factory : factories){
			if(factory instanceof ObjectQueryFactory){
				Configurable component = null;
				try
				{
					component = factory.newInstance(null);
				} 
				catch (Throwable t)
				{
					s_log.warn(t.getMessage());
					continue;
				}
				if(component instanceof ObjectQuery<?>){
					addQuery((ObjectQuery<?>) component, false);
				}
			}
		}
	}

	/**
	 * Removes through the iterator, because removing from the list directly inside a for-each loop
	 * would throw ConcurrentModificationException.
	 */
	private static void clearNonBaseObjects(List<? extends Configurable> nonBaseList){
		Iterator<? extends Configurable> iter = nonBaseList.iterator();
		while(iter.hasNext()){
			Configurable component = iter.next();
			if(! component.isBase())
				iter.remove();
		}
	}

	private static void clearNonBaseObjects(Map<String,? extends Configurable> nonBaseList){
		// Iterates over a copy of the keys so that entries can be removed from the map during the
		// loop.
		List<String> keys = new ArrayList<String>(nonBaseList.keySet());
		for (String key : keys)
		{
			Configurable component = nonBaseList.get(key);
			if(!component.isBase()){
				nonBaseList.remove(key);
			}
		}
	}

	public void addFormRegistryEntry(FormRegistryEntry formRegistryEntry){
		_formRegistryEntries.add(formRegistryEntry);
	}
	
	/**
	 * Delegates to the cache. Before initialization there is no cache, and it throws
	 * UnsupportedOperationException rather than RMRuntimeException.
	 */
	public Collection<Object> createInstances(Configurable parent, String key, String componentType){
		if (_initialized)
		{
			return _cache.createInstances(parent, key, componentType);
		}
		throw new UnsupportedOperationException();
	}
	
	public Collection<ObjectQuery<? extends Persistent>> getQueries()
	{
		return this.getQueries(null);
	}
	
	/**
	 * A null definition returns every query; otherwise only queries whose from is the very same
	 * definition object are returned. The result is a new list sorted by ObjectQuery's natural
	 * order, so callers may change the map while they iterate it.
	 */
	public Collection<ObjectQuery<? extends Persistent>> getQueries(BusinessObjectDefinition<? extends Persistent> bod)
	{
		Collection<ObjectQuery<? extends Persistent>> queries = new ArrayList<ObjectQuery<? extends Persistent>>();
		for (ObjectQuery<? extends Persistent> query : _queriesByRef.values())
		{
			if (bod != null && query.getFrom() != bod) continue;
			queries.add(query);
		}
		Collections.sort((List<ObjectQuery<? extends Persistent>>)queries);
		return queries;
	}
	
	public void removeQuery(String queryRef){
		_queriesByRef.remove(queryRef);
	}

	public Object getValue(Configurable configurable, ConfigurableProperty property){
		return getValue(configurable, property, true);
	}
	
	/**
	 * Reads go through the property cache, which receives fall2Default as given; before
	 * initialization the call throws.
	 */
	public Object getValue(Configurable configurable, ConfigurableProperty property, boolean fall2Default){
		Object value = null;
		if (_initialized)
		{
			value = _cache.getValue(configurable, property, fall2Default);
		}
		else{
			throw new RMRuntimeException();
		}
		return value;
	}

	public Object getValue(String key, ConfigurableProperty property, boolean fall2Default){
		// Key-based lookups support only exact values. A request with fall2Default true is
		// rejected up front, even after initialization.
		if(fall2Default){
			throw new RMRuntimeException();
		}
		if (_initialized)
		{
			return _cache.getValue(key, property, fall2Default);
		}
		throw new RMRuntimeException();
	}

	public Object getUnconfiguredValue(Configurable configurable, ConfigurableProperty configurableProp) {
		if (_initialized)
		{
			return _cache.getUnconfiguredValue(configurable, configurableProp);
		}
		throw new RMRuntimeException();
	}
	
	/**
	 * Loads the persisted record by id on every call, and getId may first run a lookup by ref. A
	 * PersistenceException is rethrown as an unchecked RMRuntimeException.
	 */
	public AdfGroup getAdfGroup()
	{
		try
		{
			return (AdfGroup) PersistenceService.getInstance().load(AdfGroup.class, getId());
		}
		catch (PersistenceException e)
		{
			throw new RMRuntimeException(e);
		}
	}
	
	/**
	 * Lazily loads the id of the AdfGroup by its ref when it is not already set.
	 */
	@Override
	public Long getId() {
		Long appGroupId = super.getId();
		// When no id is set yet, the group is found by ref. The System ref, compared
		// case-insensitively, is searched among all groups, and any other ref only among the ids
		// that GroupManager lists. Exactly one match is required: zero or several throw with the
		// count in the message, and the id found is stored so later calls skip the query.
		if(appGroupId == null) {
			ObjectList<AdfGroup> applicationGroups;
			
			if (this.getRef().equalsIgnoreCase("System")) {
				applicationGroups = AdfGroup.select().where(AdfGroup.REF.isEqualTo(this.getRef())).execute();
			} else {				
				List groupIdList = GroupManager.getInstance().getGroupIdList();
				applicationGroups = AdfGroup.select().where( 
						AdfGroup.ID.isContainedIn(groupIdList)
						.and( AdfGroup.REF.isEqualTo(this.getRef()) ) ).execute();
			}

			if (applicationGroups.size() != 1) {
				throw new RMRuntimeException("Got back " + applicationGroups.size() + " groups with ref '" + this.getRef() + "', expecting 1.");
			} else {
				appGroupId = applicationGroups.get(0).getId();
				// set the id so we don't have to load it again
				this.setId(appGroupId);
			}
		}
		return appGroupId;
	}


	public ObjectQuery<? extends Persistent> getRowLevelSecurity(BusinessObjectDefinition<? extends Persistent> from) {
		// Scans this BO's queries in sorted order and returns the first whose ROW_LEVEL_SECURITY
		// value, read from the cache, is true, or null if there is none. The cache read means the
		// group must be initialized.
		Iterator<ObjectQuery<? extends Persistent>> iterator = getQueries(from).iterator();
		while (iterator.hasNext())
		{
			ObjectQuery<? extends Persistent> query = iterator.next();
			boolean isRowLevelSecurity = (Boolean)getValue(query, ObjectQuery.ROW_LEVEL_SECURITY);
			if(isRowLevelSecurity)
				return query;
 		}
		return null;
	}

	/**
	 * Filters by the identity of the definition object and returns a new list, which is empty when
	 * nothing matches; getFormRegistryEntries applies the same filter to form entries.
	 */
	public List<TableRegistryEntry> getTableRegistryEntries(BusinessObjectDefinition<? extends Persistent> from){
		List<TableRegistryEntry> universalNames = new ArrayList<TableRegistryEntry>();
		for (TableRegistryEntry entry : _tableRegistryEntries)
		{
			if(entry.getBusinessObjectDefinition() == from)
				universalNames.add(entry);
		}
		return universalNames;
	}

	public List<FormRegistryEntry> getFormRegistryEntries(BusinessObjectDefinition<? extends Persistent> from)
	{
		List<FormRegistryEntry> formRegistryEntries = new ArrayList<FormRegistryEntry>();
		for (FormRegistryEntry entry : _formRegistryEntries)
		{
			if(entry.getBusinessObjectDefinition() == from)
				formRegistryEntries.add(entry);
		}
		return formRegistryEntries;
	}

	/**
	 * Reflects only calls to setRowLevelSecurity on this instance, keyed by BO class name;
	 * persisted row-level queries loaded by refreshQueries are not recorded here.
	 */
	public boolean isRowLevelSecurityDefinedFor(BusinessObjectDefinition<? extends Persistent> from)
	{
		if(_rowLevelSecurityDefinedFor != null){
			return _rowLevelSecurityDefinedFor.contains(from.getClassName());
		}
		return false;
	}

	/**
	 * Only attributes that are AttributeDefinition instances are affected. Each one gets ALLOWED
	 * with false in the position where grantAttribute passes true, while the value before it stays
	 * true.
	 */
	public void revokeAllAttributes(BusinessObjectDefinition<? extends Persistent> bod){
		Collection<Attribute> attributes = bod.getAttributes();
		for (Attribute attribute : attributes)
		{
			if(attribute instanceof AttributeDefinition)
				this.setProperty((AttributeDefinition)attribute, AttributeDefinition.ALLOWED, true, false, false);
		}
	}

	//can be used to create new or update existing configured attributes so that they are granted
	public void grantAttribute(Attribute attribute){
		if(attribute instanceof AttributeDefinition)
			this.setProperty((AttributeDefinition)attribute, AttributeDefinition.ALLOWED, true, true, false);
	}

	/**
	 * The type name, its plural and getType all follow isRole.
	 */
	public String getTypeName()
	{
		if(this.isRole()){
			return "Role";
		}
		return "Group";
	}

	public String getTypeNamePlural(){
		if(this.isRole()){
			return "Roles";
		}
		return "Groups";
	}
	
	public GroupType getType(){
		if(this.isRole()){
			return GroupType.ROLE;
		}
		return GroupType.GROUP;
	}
	

	/**
	 * Builds the client permission XML. The security manager is pointed at this group while the
	 * document is built, and revertToAssignedGroups is called at the end, also when building fails.
	 */
	public String toXML(){
		// The root element is renamed adfGroup and carries the name, the ref, the applications
		// when present, and the EXTERNAL custom value from a freshly loaded AdfGroup.
		XMLDocument doc = new XMLDocument();
		Element group = doc.getRoot();
		group.setName("adfGroup");
		group.setAttribute("name", getName());
		group.setAttribute("ref", getRef());
		//set the group's applications, if any
		String applications = this.getApplications();
		if(applications != null)
			group.setAttribute("applications", applications);
		Object exportField = this.getAdfGroup().getCustomValue("EXTERNAL");
		if(exportField != null){
			group.setAttribute("external", exportField.toString());
		}
		
		// The view, insert, edit and delete attributes below are read while the security manager
		// is set to this group.
		ApplicationSecurityManager appSecurityManager = Application.getInstance().getSecurityManager();
		//the descendants must know the group when checking form visibility
		appSecurityManager.setGroup(this);
		try {
		// The configured properties come from a freshly loaded AdfGroup, because the inherited
		// getConfiguredProperties throws once this group is initialized.
		Set<AdfConfiguredProperty> adfProperties = this.getAdfGroup().getConfiguredProperties();
		for(Type type: MetadataManager.getInstance().getTypes()){
			//we might have types for which there is no BO
			if(type instanceof BusinessObjectDefinition<?>){
				// Business objects are listed when isGroup is false, and for groups only when the
				// component factory allows group authorization.
				if( !isGroup() || ComponentFactory.getInstance().allowGroupAuthorization() ) {
					BusinessObjectDefinition<?> bod = (BusinessObjectDefinition<?>) type;			
					Element permissionDesc = new Element("permissionDesc");
					group.addChild(permissionDesc);
					//set the objectType, ref
					permissionDesc.setAttribute("BORef", bod.getRef());
					
					DataActionManager dam = DataActionManager.getDataActionManager(bod);
					
					boolean viewAllowed = bod.isAllowed();
					permissionDesc.setAttribute("view", ""+viewAllowed);
					
					permissionDesc.setAttribute("insert", ""+dam.createInsert().getValue(DataAction.ALLOWED));
					permissionDesc.setAttribute("edit", ""+dam.createEdit().getValue(DataAction.ALLOWED));
					permissionDesc.setAttribute("delete", ""+dam.createDelete().getValue(DataAction.ALLOWED));
					
					//set the base flag
					Element configurableDesc = new Element("configurableDesc");
					permissionDesc.addChild(configurableDesc);
					
					String ref = type.getRef();
					configurableDesc.setAttribute("ref", ref);
					configurableDesc.setAttribute("type", type.getComponentType());
					configurableDesc.setAttribute("base", ""+type.isBase());			
					
					//sort them out to be sent to the client along with the its parent-child hierarchy
					ArrayList<ArrayList<AdfConfiguredProperty>> compTypAdfProperty = new ArrayList<ArrayList<AdfConfiguredProperty>>(5);
					// Collects the properties of this BO and its sub-components. A property
					// matches when its ref equals the BO ref or starts with the ref plus a dot, so
					// a BO ref Proj does not pick up Project.name. Update properties become update
					// children at once; the rest are bucketed by depth.
					for(AdfConfiguredProperty adfProperty: adfProperties){
						
						if(adfProperty.getRef().equals(ref) || adfProperty.getRef().indexOf(ref + ".") == 0){
							if(adfProperty.isUpdate()){
								Element update = new Element("update");
								//added name to be used to distinguish update types for BusinessObjects
								update.setAttribute("name", adfProperty.getName());
								update.setAttribute("ref", adfProperty.getRef());
								update.setAttribute("value", adfProperty.getValue());
								update.setAttribute("type", adfProperty.getComponentType());
								configurableDesc.addChild(update);
							}else{
								// Depth is the number of parts in the dot-split remainder of the
								// ref. For BO ref Project, the ref Project splits to one empty
								// part and goes to bucket 0, Project.name goes to bucket 1, and
								// Project.task.owner goes to bucket 2. Missing buckets are
								// appended first so that the index exists.
								String remainder = adfProperty.getRef().substring(ref.length());							
								String[] elements = remainder.split("\\.");
								
								//group the properties by the number of parts in their dotted name
								if(elements.length > compTypAdfProperty.size()){
									for(int i = compTypAdfProperty.size(); i < elements.length; i++){
										ArrayList<AdfConfiguredProperty> arr = new ArrayList<AdfConfiguredProperty>();
										compTypAdfProperty.add(arr);
									}
								}
								ArrayList<AdfConfiguredProperty> componentAdfProperty = compTypAdfProperty.get(elements.length-1);
								componentAdfProperty.add(adfProperty);
							}
						}
					}
					// Buckets are written shallowest first, so components appear in order of
					// nesting depth. Each non-update property becomes a component element marked
					// base false, with one property child.
					for(ArrayList<AdfConfiguredProperty> componentAdfProperties: compTypAdfProperty){
						for(AdfConfiguredProperty adfProperty: componentAdfProperties){
							String propRef = adfProperty.getRef();

							//always parse the value as a string
							String propValue = adfProperty.getValue() + "";
							// Concatenating with an empty string turns a null value into the text
							// null, and for the MAPPING property each + is written as %2B.
							if ( adfProperty.getName().equals(AttributeDefinition.MAPPING.toString()) )
							{
								propValue = propValue.replace("+", "%2B");
							}
							
							Element componentDesc = new Element("component");
							componentDesc.setAttribute("ref", propRef);
							componentDesc.setAttribute("type", adfProperty.getComponentType());
							componentDesc.setAttribute("base", "false");
							configurableDesc.addChild(componentDesc);
							
							Element update = new Element("property");
							update.setAttribute("name", adfProperty.getName());
							update.setAttribute("value", propValue);
							componentDesc.addChild(update);						}
					}
				}
			}
		}
		
		//after the BOs, send modules, submodules and folders
		List<String> doneList = new ArrayList<String>();
		// Modules and submodules get one permission element per property, with view true only when
		// the value parses as true. Folders are written once per ref, tracked in doneList, with
		// view true and every update property sharing that ref nested inside.
		for(AdfConfiguredProperty adfProperty: adfProperties){
			//export submodules together with the modules
			if(adfProperty.getComponentType().equalsIgnoreCase("module") || adfProperty.getComponentType().equalsIgnoreCase("subModule")){
				Element permissionDesc = new Element("permissionDesc");
				group.addChild(permissionDesc);
				//set the objectType, ref
				permissionDesc.setAttribute("BORef", adfProperty.getRef());
				permissionDesc.setAttribute("view", Boolean.valueOf(adfProperty.getValue())+"");
				permissionDesc.setAttribute("insert", false+"");
				permissionDesc.setAttribute("edit", false+"");
				permissionDesc.setAttribute("delete", false+"");
				//set the base flag
				Element configurableDesc = new Element("configurableDesc");
				permissionDesc.addChild(configurableDesc);
				configurableDesc.setAttribute("ref", adfProperty.getRef());
				configurableDesc.setAttribute("type", adfProperty.getComponentType());
				configurableDesc.setAttribute("base", true + "");
				if(adfProperty.isUpdate()){
					Element update = new Element("update");
					//added name to be used to distinguish update types for BusinessObjects
					update.setAttribute("name", adfProperty.getName());
					update.setAttribute("ref", adfProperty.getRef());
					update.setAttribute("value", adfProperty.getValue());
					update.setAttribute("type", adfProperty.getComponentType());
					configurableDesc.addChild(update);
				}
			}
			//folder might have duplicates, send them only once
			if(adfProperty.getComponentType().equalsIgnoreCase("folder") && !doneList.contains(adfProperty.getRef())){
				doneList.add(adfProperty.getRef());
				Element permissionDesc = new Element("permissionDesc");
				group.addChild(permissionDesc);
				//set the objectType, ref
				permissionDesc.setAttribute("BORef", adfProperty.getRef());
				
				permissionDesc.setAttribute("view", true+"");
				permissionDesc.setAttribute("insert", false+"");
				permissionDesc.setAttribute("edit", false+"");
				permissionDesc.setAttribute("delete", false+"");
					
				//set the base flag
				Element configurableDesc = new Element("configurableDesc");
				permissionDesc.addChild(configurableDesc);
				configurableDesc.setAttribute("ref", adfProperty.getRef());
				configurableDesc.setAttribute("type", adfProperty.getComponentType());
				// The base attribute takes the base value of the first folder property seen for
				// this ref.
				configurableDesc.setAttribute("base", adfProperty.getBaseValue());
				for(AdfConfiguredProperty adfProperty2: adfProperties){
					if(adfProperty2.getComponentType().equalsIgnoreCase("folder") 
							&& adfProperty.getRef().equals(adfProperty2.getRef())){						
						if(adfProperty2.isUpdate()){
							Element update = new Element("update");
							//added name to be used to distinguish update types for BusinessObjects
							update.setAttribute("name", adfProperty2.getName());
							update.setAttribute("ref", adfProperty2.getRef());
							update.setAttribute("value", adfProperty2.getValue());
							update.setAttribute("type", adfProperty2.getComponentType());
							configurableDesc.addChild(update);
						}
					}
				}
			}
		}
		
		//now do the SecurityProfile permissions for the Role
		List<AdfGroupSecurity> adfGroupSecurities = AdfGroupSecurity.select().where( 
				AdfGroupSecurity.allowedGroup().id().isEqualTo(this.getId())
				).execute();

		// Each AdfGroupSecurity row that names this group as the allowed group yields a permission
		// for the target group. The view, edit and grant flags come from the row, insert and
		// delete are fixed to false, and the type is security.
		for(AdfGroupSecurity adfGroupSecurity: adfGroupSecurities){
			Element permissionDesc = new Element("permissionDesc");
			group.addChild(permissionDesc);

			//set the objectType, ref
			permissionDesc.setAttribute("BORef", adfGroupSecurity.getGroup().getRef());

			permissionDesc.setAttribute("view", adfGroupSecurity.isViewable().toString());
			permissionDesc.setAttribute("insert", "false");
			permissionDesc.setAttribute("edit", adfGroupSecurity.isEditable().toString());
			permissionDesc.setAttribute("delete", "false");
			permissionDesc.setAttribute("grant", adfGroupSecurity.isGrantable().toString());

			//set the base flag
			Element configurableDesc = new Element("configurableDesc");
			permissionDesc.addChild(configurableDesc);
			configurableDesc.setAttribute("ref", adfGroupSecurity.getGroup().getRef());
			configurableDesc.setAttribute("type", "security");
			configurableDesc.setAttribute("base", "false");				

			Element update = new Element("update");
			//added name to be used to distinguish update types for BusinessObjects
			update.setAttribute("name", adfGroupSecurity.getGroup().getName());
			update.setAttribute("ref", adfGroupSecurity.getGroup().getRef());
			update.setAttribute("value", "true");
			update.setAttribute("type", "security");
			configurableDesc.addChild(update);

		}
		} finally {
		appSecurityManager.revertToAssignedGroups();
		}
		// The document is serialized only after the security manager has been reverted.
		return doc.toXML();
	}
	
	@Override
	public Set<AdfConfiguredProperty> getConfiguredProperties(){
		// Before initialization this exposes the inherited set that is used while the group is
		// built; afterwards the cache owns the values and the call throws.
		if (!_initialized)
		{
			return super.getConfiguredProperties();			
		}
		//the Group is not intended to be used like this
		throw new RMRuntimeException();
	}

	@Override
	public AdfConfiguredProperty getProperty(String componentRef, String propertyName)
	{
		// As with getConfiguredProperties, direct property lookup is only allowed before
		// initialization.
		if (!_initialized)
		{
			return super.getProperty(componentRef, propertyName);
		}
		//the Group is not intended to be used like this
		throw new RMRuntimeException();
	}

	@Override
	public AdfConfiguredProperty getProperty(Configurable configurable, ConfigurableProperty configurableProp)
	{
		if (!_initialized)
		{
			return super.getProperty(configurable, configurableProp);
		}
		//the Group is not intended to be used like this
		throw new RMRuntimeException();
	}
	
	@Override
	public AdfConfiguredProperty setProperty(Configurable configurable, ConfigurableProperty configurableProp, Object baseValue, Object currentValue, boolean insert, boolean force, boolean isBaseChange){
		// Records ref.name keys whose base value is a Boolean true for a BooleanProperty,
		// excluding ObjectQuery components and inserts. A component with ref Reports and a
		// property named allowed adds Reports.allowed, which isBaseValueTrue later answers.
		if (!_initialized)
		{
			AdfConfiguredProperty property = super.setProperty(configurable, configurableProp, baseValue, currentValue, insert, force, isBaseChange);
			//make sure if this property is a BooleanProperty and its base value is true, we remember this.
			if (configurableProp instanceof BooleanProperty && !(configurable instanceof ObjectQuery) && baseValue instanceof Boolean && ((Boolean)baseValue).booleanValue() && !insert)
			{
				_keysWhoseBaseValueIsTrue.add(configurable.getRef() + "." + configurableProp.getName());
			}
			return property;
		}
		throw new RMRuntimeException("Group.setProperty is not intended to be called after initialization;  use setValue, instead.");
	}

	public boolean isBaseValueTrue(String key)
	{
		// The key must use the format built in setProperty: the component ref and the property
		// name joined by a dot.
		return _keysWhoseBaseValueIsTrue.contains(key);
	}
	
	public void setValue(String ref, ConfigurableProperty property, Object newValue, boolean createdByGroupRef) {
		if (_initialized)
		{
			// Passes null as the third cache argument and lets the caller state whether the
			// component was created by this group.
			_cache.setValue(ref, property, null, newValue, createdByGroupRef);
		}
		else
		{
			throw new RMRuntimeException();
		}
	}

	public void unsetValue(String ref, ConfigurableProperty property, boolean createdByGroupRef)
	{
		if (_initialized)
		{
			_cache.unsetValue(ref, property, createdByGroupRef);
		}
		else
		{
			throw new RMRuntimeException();
		}
	}

	@Override
	public boolean setValue(Configurable configurable, ConfigurableProperty configurableProp, Object value)
	{
		// Decides whether this group owns the component. Base components, and components created
		// by another group, are not ours. A component with no creator is claimed by stamping this
		// group's ref on it, and one already stamped with this ref stays ours. The flag is passed
		// to the cache and returned.
		if (_initialized)
		{
			boolean createdByUs = true;
			if (configurable.isBase())
			{
				createdByUs = false;
			}
			else if (configurable.getCreatedByGroupRef() != null && !configurable.getCreatedByGroupRef().equals(this.getRef()))
			{
				createdByUs = false;
			}
			else if (configurable.getCreatedByGroupRef() == null)
			{
				configurable.setCreatedByGroupRef(this.getRef());
				createdByUs = true;
			}
			_cache.setValue(configurable, configurableProp, value, createdByUs);
			return createdByUs;
		}
		throw new RMRuntimeException("Group.setValue is not intended to be called until after initialization!");
	}

	@Override
	public void setConfiguredProperties(Set<AdfConfiguredProperty> configuredProperties)
	{
		// Bulk replacement is rejected unconditionally; properties arrive through reloadFrom or
		// addConfiguredProperty instead.
		throw new UnsupportedOperationException();
	}

	@Override
	public void addConfiguredProperty(AdfConfiguredProperty configuredProperty){
		// Adding raw configured properties is only allowed while the group is being built.
		if (!_initialized)
		{
			super.addConfiguredProperty(configuredProperty);
		}
		else throw new RMRuntimeException();
	}

	/**
	 * This method and the cache delegators that follow have no initialization check, so they need
	 * a reloaded group.
	 */
	public Collection<ComponentProperties> getComponentProperties()
	{
		return _cache.getComponentProperties();
	}

	public ComponentProperties getComponentProperties(String componentType, String key)
	{
		return _cache.getComponentProperties(componentType, key);
	}
	
	public Collection<ConfigurableFactory> getFactories()
	{
		return _cache.getFactories();
	}

	public ConfigurableFactory getFactory(String componentType, String key)
	{
		return _cache.getFactory(componentType, key);
	}

	public String getPendingChangesDescription()
	{
		return _cache.getPendingChangesDescription();
	}
	
	public void clearPendingChanges()
	{
		_cache.clearPendingChanges();
	}
	
	public void revert(Configurable configurable, ConfigurableProperty configurableProp){
		// Wraps the single property in a list and uses the list form.
		List<ConfigurableProperty> configurableProperties = new ArrayList<ConfigurableProperty>();
		configurableProperties.add(configurableProp);
		revert(configurable, configurableProperties);
	}
	
	public void revert(Configurable configurable, List<? extends ConfigurableProperty> configurableProperties)
	{
		_cache.revert(configurable, configurableProperties);
	}

	public void revert(String ref, ConfigurableProperty property)
	{
		_cache.revert(ref, property);
	}

	public void revert(String key, String... componentTypes)
	{
		_cache.revert(key, componentTypes);
	}

	public boolean isModified(Configurable configurable, ConfigurableProperty property){
		// Compares the current value with the base value.
		return isModified(configurable, property, getValue(configurable, property));
	}

	/**
	 * Only a base group and a base component can report a change, by comparing the new value with
	 * the unconfigured value through ObjectUtil.equals. Any non-base group or component gives
	 * false.
	 */
	public boolean isModified(Configurable configurable, ConfigurableProperty property, Object newValue)
	{
		boolean modified = false;
		if (this.isBase())
		{
			if (configurable.isBase())
			{
				Object baseValue = getUnconfiguredValue(configurable, property);
				modified = ! ObjectUtil.equals(baseValue, newValue);
			}
			
		}
		return modified;
	}
	
	@Override
	public void commit()
	{
		commit(true);
	}

	/**
	 * Spring joins the caller's transaction or starts a new one, and rolls back on any Throwable,
	 * checked exceptions included.
	 */
	@Transactional ( propagation = Propagation.REQUIRED, rollbackFor = Throwable.class )
	@Advise.Transactional(beforeTxCreation=true)
	@Advise.RegistersTransactionalCallback
	public PendingChanges commit(boolean refreshSecurityProfiles)
	{
		// The group is taken off the transactional callback's pending list before the commit runs.
		PersistenceService.getSecurityTransactionalCallback().clearGroupWithPendingChanges(this);
		PendingChanges pendingChanges = null;
		try
		{
			// The cache writes its pending changes and returns them. Evicting the AdfGroup
			// afterwards makes the next getAdfGroup load a fresh copy rather than a session-cached
			// one.
			pendingChanges = _cache.commit();
			//evict the top level AdfGroup as well
			PersistenceService.getInstance().evict(getAdfGroup());
			/**
			 * Refresh the security profiles that include us.
			 */
			if (pendingChanges != null && pendingChanges.size() > 0 && refreshSecurityProfiles == true)
			{	
				SecurityProfile.refreshProfilesReferencing(this);
			}
			// When the committed group is the personal group of the logged-in user, recognised by
			// a ref equal to the username, the security manager's personal group is reloaded.
			if (isPersonal() || this instanceof PersonalGroup)
			{
				String username = Application.getInstance().getUsername();
				if (username != null && username.equals(getRef()))
				{
					ApplicationSecurityManager securityManager = Application.getInstance().getSecurityManager();
					if (securityManager != null)
					{
						securityManager.getPersonalGroup().reload();
					}
				}
			}
		}
		catch (PersistenceException e)
		{
			throw new RMRuntimeException(e);
		}
		return pendingChanges;
	}

	public void reload(){
		reload(true);
	}
	
	public void reload(boolean refresh){
		reload(refresh, true);
	}
	
	public void reload(boolean refresh, boolean refreshAdfGroup)
	{
		// Pending changes block a reload. A personal group commits them first without refreshing
		// profiles, and any other group throws.
		if (_initialized && _cache.hasPendingChanges()){
			if (this instanceof PersonalGroup) {
				//on a personal group with a pending change, we simply commit this change
				this.commit(false);
			} else {
				throw new RMRuntimeException("Request to reload a group with pending changes!");
			}
		}
		// The persisted record is loaded by id and, unless refreshAdfGroup is false, refreshed
		// from the database before reloadFrom rebuilds the cache from it.
		AdfGroup adfGroup = getAdfGroup();
		if (refreshAdfGroup)
		{
			try
			{
				adfGroup.refresh();
			}
			catch (PersistenceException e)
			{
				throw new RMRuntimeException(e);
			}
		}
	    reloadFrom(adfGroup);
	    if (refresh)
	    {
	    	SecurityProfile.refreshProfilesReferencing(this);
	    }

	    //verify whether the currently logged in user is the any personal group that has been updated.
		//if yes reload the application security objects under the updated personal group
	    if ((isPersonal() || this instanceof PersonalGroup)){
	    	String userName = Application.getInstance().getUsername();
	    	if (userName.equals(getRef())){
	    		//reload the application's group	    		
	    		if( Application.getInstance().getSecurityManager().getPersonalGroup() != this) {
	    			Application.getInstance().getSecurityManager().getPersonalGroup().reload();
	    		}
	    	}
	    }
	}
	
	/**
	 * The delete methods and dereferenceAttribute forward straight to the cache without an
	 * initialization check.
	 */
	public void delete(String ref, boolean delete)
	{
		_cache.delete(ref, delete);
		
	}
	
	public void delete(Configurable configurable, boolean delete)
	{
		_cache.delete(configurable, delete);
	}
	public void delete(String key, String componentType, List<String> subRefsToDelete){
		_cache.delete(key, componentType, subRefsToDelete);
	}
	
	
	/**
	 * Removes references to the attribute from the property cache.
	 */
    public void dereferenceAttribute(AttributeDefinition attributeDefinition)
    {
		_cache.dereferenceAttribute(attributeDefinition);				
    }

	public void updateQuery(String ref, ConfigurableProperty configurableProp, final Object value)
	{
		// Changes the query object itself instead of going through the cache; an unknown ref is
		// ignored.
		ObjectQuery<?> query = _queriesByRef.get(ref);
		if (query != null)
		{
			query.setValue(configurableProp, value);
		}
		
	}

	void removeComponentProperties(String componentType, String ref)
	{
		_cache.removeComponentProperties(componentType, ref);
	}
	/**
	 * Determines whether or not this Group is enabled for the current Application.
	 * A Group with no applications set, or checked without a current Application, is enabled;
	 * otherwise one of its comma-separated applications must match one of the Application's codes.
	 */
	public boolean isEnabledForApplication(){
		// With applications crm,HR and an app code hr, the match is case-insensitive and returns
		// true. Split entries are not trimmed, so crm, HR yields an entry with a leading space,
		// which does not equal HR.
		String value = this.getApplications();
		Application app = Application.getInstance(); //NOTE: This may be null
		//if we don't have a value set then let's assume enabled, otherwise enabled check.
		//also if we're null assume true as well
		if(value == null || value.trim().length() == 0 || app == null){
			return true;
		}
		String[] codes = value.split(",");
		for(String enabledApp: codes){
			for(String code: app.getCodes()){
				if(code.equalsIgnoreCase(enabledApp)){
					return true;
				}	
			}
		}
		return false;
	}
	
	public boolean isDynamicMember(ApplicationUser user)
	{
		// A customer group ignores the user. Membership holds only when the current application
		// account's company name equals the group name, and the dynamic expression is not
		// consulted.
		if (_customerGroup)
		{
			ApplicationAccount account = ApplicationAccount.getInstance();
			if (account != null && account.getCompanyName().equals(getName()))
			{
				return true;
			}
			return false;
		}
		else
		{
			// For other groups, an owner account that differs from the current application's
			// account excludes the user before the expression runs; with no current Application
			// this check is skipped.
			if (_ownerAccountId != null)
			{
				if (Application.getInstance() != null && !ObjectUtil.equals(_ownerAccountId, Application.getInstance().getApplicationAccountId()))
				{
					return false;
				}
			}
		}
		Expression expression = this.getDynamicExpression();
		if (expression != null)
		{
			// Counts the users that match both the group's expression and the user's id, and a
			// first result above zero means membership. Without an expression the answer is false,
			// so static membership is not checked here.
			AttributeQuery query = new AttributeQuery(ApplicationUser.DEFINITION,null, AttributeOperator.COUNT);
			//We'll use where here so we can leverage the where clause of the expression
			query = query.where(expression.and(ApplicationUser.ID.isEqualTo(user.getId())));
			AttributeList results = query.execute();
			s_log.debug("Group membership Query: " + query);
			
			if ( (results.isEmpty() == false) && (results.get(0) != null) && ((Integer)results.get(0)).intValue() > 0 )
			{
				s_log.debug(user.getUsername() + " is member of "+this.getName() + ": true");
				return true;
			}
			else
			{
				s_log.debug(user.getUsername() + " is member of "+this.getName() + ": false");
				return false;
			}
		}
		else
		{			
			return false;
		}
	}
	
	/**
	 * Returns a List of the Users that belong to this Group,
	 * either by static membership or through the dynamic expression.
	 */
	public List<ApplicationUser> getUsers()
	{
		return getUserQuery().execute();
	}
	
	/**
	 * Customer groups select users by the company name of their accounts. Other groups select
	 * users with a membership row for this ref, or users matching the dynamic expression when one
	 * is set. Both queries are ordered by display name and returned without being executed.
	 */
	public ObjectQuery<ApplicationUser> getUserQuery()
	{
		ObjectQuery<ApplicationUser> query = null;
		if (_customerGroup)
		{
			query = ApplicationUser.select()
			.where(ApplicationUser.applicationUserAccounts().account().companyName().isEqualTo(this.getName())).orderBy(ApplicationUser.DISPLAY_NAME);
		}
		else
		{
			Expression expr = ApplicationUser.applicationUserGroups().groupRef().isEqualTo(this.getRef());
			
			Expression dynExpr = getDynamicExpression();
			if (dynExpr != null)
			{
				expr = expr.or(dynExpr);
			}
			query = ApplicationUser.select().where(expr).orderBy(ApplicationUser.DISPLAY_NAME);
		}
		return query;
	}
	
	
	@Override
	public Element export(boolean exportReferences){
		
		// For each component type, an element with the plural type name holds updates from the
		// component properties and inserts from the factories of that type. Empty updates or
		// inserts sections, and empty type elements, are left out. Both inputs are sorted first,
		// so repeated exports list their children in the same order.
		Element e = new Element("group");
		e.setAttribute("ref", getRef());
		e.setAttribute("name", getName());	
			
		List<ComponentProperties> componentProps = new ArrayList<ComponentProperties>(getComponentProperties());
		Collections.sort(componentProps);

		List<ConfigurableFactory> factories = new ArrayList<ConfigurableFactory>(getFactories());
		Collections.sort(factories);
		
		for ( String componentType : ConfigurableProperty.getComponentTypes()){
			Element componentTypeNode = new Element(StringUtil.getPlural(componentType));
			//add export for updates
			Element updates = new Element("updates");
			for(ComponentProperties cp : componentProps){
				if ( cp.getComponentType().equals(componentType))
					updates.addChild( cp.export(exportReferences));
			}	
			if ( updates.getChildCount() > 0 ) componentTypeNode.addChild(updates);

			//add export for inserts
			Element inserts = new Element("inserts");
			for(ConfigurableFactory factory : factories ){
				if ( factory.getComponentType().equals(componentType))
					inserts.addChild( factory.export(exportReferences));
			}	
			if ( inserts.getChildCount() > 0 ) componentTypeNode.addChild(inserts);	
			if ( componentTypeNode.getChildCount() > 0 ) e.addChild(componentTypeNode);
		}
		return e;
	}
	
	public Expression getDynamicExpression()
	{
		// The expression is stored in the dataset under dynExpr, and fromDatasetString turns its
		// stored XML back into an Expression over ApplicationUser.
		return (Expression)this.getDatasetValue("dynExpr");
	}
	
	public void setDynamicExpression(Expression dynamicExpression)
	{
		this.setDatasetValue("dynExpr", dynamicExpression);
	}
	
	public boolean isCustomerGroup()
	{
		return _customerGroup;
	}
	
	@Override
	public Object fromDatasetString(String datasetKey, String datasetStringValue)
	{
		// Only dynExpr gets special parsing: invalid expression XML becomes an unchecked
		// RMRuntimeException, and other keys go to the superclass.
		if (datasetKey.equals("dynExpr"))
		{
			try
			{
				return Expression.fromXML(ApplicationUser.DEFINITION, datasetStringValue);
			}
			catch (InvalidExpressionException e)
			{
				throw new RMRuntimeException(e);
			}
		}
		return super.fromDatasetString(datasetKey, datasetStringValue);
	}
	
	public boolean isViewable(){
		// The view list is loaded first, before any early return, because isGrantedView reads it.
		// Whenever a current account id exists, an owner account then decides alone, and the group
		// is viewable only in that account. A customer group is hidden when a current account
		// exists whose company name differs from the group name.
		if (_groupRefsThatCanViewThisGroup == null) {
			_groupRefsThatCanViewThisGroup = 
				AdfGroupSecurity.select( AdfGroupSecurity.group().ref() )
				.where( AdfGroupSecurity.allowedGroup().id().isEqualTo(this.getId())
						.and(AdfGroupSecurity.VIEWABLE.isTrue())).execute();
		}
		if(_ownerAccountId != null){
			String currentApplicationAccountId = Application.getInstance().getApplicationAccountId();
			if(currentApplicationAccountId != null){
				return _ownerAccountId.equals(currentApplicationAccountId);
			}
		}
		if(isCustomerGroup()){
			//For a CustomerGroup check whether the group instance belongs to the customer company before
			//checking viewable against the SecurityProfile.  For the GroupSelector we won't have a selected ApplicationAccount,
			//so don't restrict that group selector drop-down
			String currentApplicationAccountId = Application.getInstance().getApplicationAccountId();
			if(currentApplicationAccountId != null){
				String name = Application.getInstance().getApplicationAccount().getCompanyName();
				if(! this.getName().equals(name))
					return false;
			}
			
		}		
		return isGrantedView();
	}
	
	public boolean isGrantedView(){
		// Granted to system administrators, to members of this group, to its creator, and to
		// anyone in a group on the view list. The list is filled by isViewable, so isViewable must
		// have run first whenever the loop is reached.
		if(Application.getInstance().isSystemAdministrator())
			return true;
		
		List<String> groupRefs = Application.getInstance().getGroupRefs();
		if (groupRefs.contains(this.getRef())) return true;
		if (ObjectUtil.equals(_createdByUserId, Application.getInstance().getUserId()))
		{
			return true;
		}
		
		for (String groupRef : groupRefs)
		{
			if (_groupRefsThatCanViewThisGroup.contains(groupRef)) return true;
		}
		return false;
	}

	public boolean allowGroupAuthorization(){
		// For roles this is the same as isEditable; for groups it also requires the component
		// factory to allow group authorization.
		if(isGroup() ) {
			boolean bGC = ComponentFactory.getInstance().allowGroupAuthorization() ;
			if( bGC ) {
				if( isEditable() ) {
					return true;
				} else return false;
			}
			else return false;
		}
		else return isEditable();
	}

	public boolean isEditable(){
		// Uses the same checks as view access, except that membership in this group alone gives no
		// edit right; the edit list is loaded lazily before the checks run.
		if (_groupRefsThatCanEditThisGroup == null) {
			_groupRefsThatCanEditThisGroup = 
				AdfGroupSecurity.select( AdfGroupSecurity.group().ref() )
				.where( AdfGroupSecurity.allowedGroup().id().isEqualTo(this.getId())
						.and(AdfGroupSecurity.EDITABLE.isTrue())).execute();
		}
		
		if(Application.getInstance().isSystemAdministrator())
			return true;
		
		if (ObjectUtil.equals(_createdByUserId, Application.getInstance().getUserId()))
		{
			return true;
		}
		
		List<String> groupRefs = Application.getInstance().getGroupRefs();
		for (String groupRef : groupRefs)
		{
			if (_groupRefsThatCanEditThisGroup.contains(groupRef)) return true;
		}
		return false;
	}
	
	public boolean isGrantable(){
		// Follows the same pattern as isEditable, using the grantable rows.
		if (_groupRefsThatCanGrantThisGroup == null) {
			_groupRefsThatCanGrantThisGroup = 
				AdfGroupSecurity.select( AdfGroupSecurity.group().ref() )
				.where( AdfGroupSecurity.allowedGroup().id().isEqualTo(this.getId())
						.and(AdfGroupSecurity.GRANTABLE.isTrue())).execute();
		}

		if(Application.getInstance().isSystemAdministrator())
			return true;
		
		if (ObjectUtil.equals(_createdByUserId, Application.getInstance().getUserId()))
		{
			return true;
		}
		
		List<String> groupRefs = Application.getInstance().getGroupRefs();
		for (String groupRef : groupRefs)
		{
			if (_groupRefsThatCanGrantThisGroup.contains(groupRef)) return true;
		}
		return false;
	}

	public void refreshSecurity(){
		// Clears the three lists so each permission check loads its rows again on next use.
		_groupRefsThatCanEditThisGroup = null;
		_groupRefsThatCanGrantThisGroup = null;
		_groupRefsThatCanViewThisGroup = null;
	}

	public void setDefaultApplications(String defaultApplications)
	{
		_defaultApplications = defaultApplications;
	}
	
	@Override
	public String getApplications()
	{
		// A null or blank stored value falls back to the in-memory default, which may itself be
		// null.
		String applications = super.getApplications();
		if (applications == null || applications.trim().length() == 0) applications = _defaultApplications;
		return applications;
	}
	
	@Override
	public Persistent refetch() throws PersistenceException
	{
		// Refetches the persisted AdfGroup when one is found by id, and otherwise falls back to
		// the inherited refetch.
		if (getAdfGroup() != null)
		{
			return PersistenceService.getInstance().refetch(getAdfGroup());
		}
		return super.refetch();
	}
	
	/**
	 * Registers a Group class that should be allowed to view this Group.
	 * May only be called before initialization.
	 */
	protected void grantView(Class<? extends Group> viewer){
		// Throws once the group is initialized, so registrations must happen before reloadFrom
		// runs; grantEdit and grantGrant follow the same rule.
		if (_initialized)
		{
			throw new RMRuntimeException("grantView is not intended to be called after initialization!");
		}
		_viewers.add(viewer);
	}
	
	/**
	 * Registers a Group class that should be allowed to edit this Group.
	 * May only be called before initialization.
	 */
	protected void grantEdit(Class<? extends Group> editor){
		if (_initialized)
		{
			throw new RMRuntimeException("grantEdit is not intended to be called after initialization!");
		}
		_editors.add(editor);
	}
	
	/**
	 * Registers a Group class that should be allowed to grant this Group.
	 * May only be called before initialization.
	 */
	protected void grantGrant(Class<? extends Group> grantor){
		if (_initialized)
		{
			throw new RMRuntimeException("grantGrant is not intended to be called after initialization!");
		}
		_granters.add(grantor);
	}

	/**
	 * @return the viewers
	 */
	public List<Class<? extends Group>> getViewers() {
		// Returns the field itself rather than a copy, and after reloadFrom these lists are null.
		return _viewers;
	}

	/**
	 * @return the editors
	 */
	public List<Class<? extends Group>> getEditors() {
		return _editors;
	}

	/**
	 * @return the granters
	 */
	public List<Class<? extends Group>> getGranters() {
		return _granters;
	}
}
