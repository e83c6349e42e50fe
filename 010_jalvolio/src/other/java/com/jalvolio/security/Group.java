/*
 * Holds one security group or role: the permission settings it grants on modules, sub-modules,
 * business object definitions, data actions, queries, reports, folders and utilities, plus the
 * rules for who may see, edit or grant the group itself. It works in two phases. Before
 * initialization, the grant and revoke methods write settings through setProperty into the
 * inherited AdfGroup storage and note which boolean keys have a base value of true. reloadFrom
 * then builds a PropertyCache from a persisted AdfGroup, rebuilds the non-base queries and form
 * and table registry entries from the cache's factories, and sets the initialized flag. From then
 * on reads and writes go through getValue and setValue on the cache, the inherited property
 * accessors throw, and commit writes the cache's pending changes and refreshes the security
 * profiles that reference the group.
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

/**
 * A group grants access to objects.  Users associated with the group
 * will have access to the objects that the group has access to.
 */
public class Group extends AdfGroup implements Exportable {
    private static final Logger s_log = Logger.getLogger(Group.class.getName());
    /**
     * Class names of the business object definitions that have a row level security query. Created
     * lazily by setRowLevelSecurity, so null means no type has one; isRowLevelSecurityDefinedFor
     * treats null as false.
     */
    private ArrayList<String> _rowLevelSecurityDefinedFor;
    /**
     * Class names of the types that already have a default query. Only the first non row level
     * base query added for a type is marked DEFAULT; later ones for the same type are only marked
     * ALLOWED.
     */
    private ArrayList<String> _defaultQueriesDefinedFor;

    /**
     * Returned by getType, chosen from isRole.
     */
    public enum GroupType {GROUP, ROLE}

    /**
     * True for groups built in code through the name-only constructor and false for groups wrapped
     * from a persisted AdfGroup; reloadFrom forces it to true for the names "system" and
     * "unit-test". isModified compares values only when this is true.
     */
    private boolean _base = true;
    
    /**
     * Queries keyed by ref. Base queries added in code survive reloads, while non-base ones are
     * dropped and rebuilt from the cache's query factories by refreshQueries.
     */
    private Map<String, ObjectQuery<? extends Persistent>> _queriesByRef =
        new HashMap<String, ObjectQuery<? extends Persistent>>();

    /**
     * Base entries stay across refreshes; non-base entries are rebuilt from
     * TableRegistryEntryFactory instances by refreshTableRegistryEntries.
     */
    private List<TableRegistryEntry> _tableRegistryEntries =
        new ArrayList<TableRegistryEntry>();
    /**
     * Same rules as the table entries: base entries stay, non-base ones are rebuilt by
     * refreshFormRegistryEntries, including any added through addFormRegistryEntry.
     */
    private List<FormRegistryEntry> _formRegistryEntries =
        new ArrayList<FormRegistryEntry>();
    /**
     * Null until reloadFrom runs. The methods that delegate to it directly, such as getFactories,
     * commit, revert and delete, need reloadFrom to have run first.
     */
    private PropertyCache _cache = null;
    /**
     * Built only when this instance is a DefaultRole; for other groups it stays null and the event
     * config methods do nothing or return null.
     */
    private EventConfigCache _eventConfigCache = null;
    /**
     * Keys of the form configurable ref + "." + property name whose base boolean value was set to
     * true before initialization. The list is handed to the PropertyCache in reloadFrom and is
     * also answered by isBaseValueTrue.
     */
    private List<String> _keysWhoseBaseValueIsTrue = new ArrayList<String>();

    /**
     * Phase flag. False means settings go through setProperty into the inherited storage; true
     * means the PropertyCache owns the values and setProperty, getProperty and the other inherited
     * accessors throw.
     */
    private boolean _initialized = false;
    /**
     * Computed once in the constructor from the application_account table and never updated
     * afterwards.
     */
    private boolean _customerGroup = false;
    
    /**
     * Refs of groups allowed to view this group, loaded on the first isViewable call;
     * refreshSecurity sets it back to null so the next call queries again.
     */
    private List<String> _groupRefsThatCanViewThisGroup = null;
    /**
     * Loaded on the first isEditable call and reset by refreshSecurity.
     */
    private List<String> _groupRefsThatCanEditThisGroup = null;
    /**
     * Loaded on the first isGrantable call and reset by refreshSecurity.
     */
    private List<String> _groupRefsThatCanGrantThisGroup = null;
    
    /**
     * Id of the creator copied from the persisted group by reloadFrom; the creator always passes
     * the view, edit and grant checks.
     */
    private String _createdByUserId;
    /**
     * Id of the owning account copied by reloadFrom; when set, it restricts visibility and dynamic
     * membership to that account.
     */
    private String _ownerAccountId;
    /**
     * Fallback returned by getApplications when the stored applications value is null or blank.
     */
    private String _defaultApplications;

    /**
     * Group classes registered through grantView, grantEdit and grantGrant before initialization.
     * reloadFrom sets all three lists to null and does not rebuild them, so for a group wrapped
     * from an AdfGroup the getters return null.
     */
    private List<Class<? extends Group>> _viewers = new ArrayList<Class<? extends Group>>();
    private List<Class<? extends Group>> _editors = new ArrayList<Class<? extends Group>>();
    private List<Class<? extends Group>> _granters = new ArrayList<Class<? extends Group>>();

    /**
     * Wraps a persisted group as a non-base group, copies its id and row level flag, then calls
     * reloadFrom. The result is already initialized, so further writes must go through setValue
     * rather than the grant methods.
     */
    public Group(AdfGroup group) {
        this(group.getName(), group.getRef(), false);
        this.setId(group.getId());
        this.setRowLevelSecurityInferred(group.isRowLevelSecurityInferred());
        this.reloadFrom(group);
    }
    
    /**
     * Builds a base group in code, deriving the ref from the name: the name "Sales" gives the ref
     * "Default.Root.Sales". The group stays uninitialized, so the grant methods can call
     * setProperty until reloadFrom runs.
     */
    protected Group(String name) {
        this(name, "Default.Root." + name, true);
        setRowLevelSecurityInferred(false);
    }
    
    protected Group(String name, String ref, boolean base) {
        super(name, ref);
        _base = base;
        
        // Only refs under "Default.Root." are checked for being customer groups. A group counts as
        // one when at least one application_account row has the group's name as its company name
        // with record_state 0 and order_class 1. Single quotes in the name are doubled for the SQL
        // literal, so A'B is sent as 'A''B'.
        if(ref != null && ref.startsWith("Default.Root.")) {
            _customerGroup = JDBCUtil.executeCount("select count(*) from application_account where company_name = '" +
                    StringUtil.replace(name, "'", "''") +
                    "' and record_state = 0 and order_class = 1") > 0;
        }
    }
    
    /**
     * Grants the module and, through the two-argument overload, its sub-modules.
     */
    public void grantModule(Module module) {
        grantModule(module, true);
    }
    
    /**
     * Marks the module as allowed. When grantSubModules is true and the module has sub-modules,
     * each one is granted as well.
     */
    public void grantModule(Module module, boolean grantSubModules) {
        setProperty(module, Module.ALLOWED, true, true, false);

        if (module instanceof ModuleWithSubModules && grantSubModules) {
            for (SubModule subModule : ((ModuleWithSubModules) module).createSubModules(false, false)) {
                // Sub-modules whose class is a ProjectSubModule are matched by class name and
                // skipped, so they are never granted here and need an explicit grantSubModule
                // call.
                if(ClassUtil.instanceOf(subModule, "com.jalvolio.app.project.ProjectSubModule")) {
                    continue;
                }
                grantSubModule(subModule);
            }
        }
    }
    
    public void grantSubModule(SubModule subModule) {
        setProperty(subModule, SubModule.ALLOWED, true, true, false);
    }

    /**
     * Writes ALLOWED as false, then rewrites the base value of the returned property to the string
     * form of false. The rewrite is skipped when setProperty returns null.
     */
    public void revokeSubModule(SubModule subModule) {
        AdfConfiguredProperty configured = setProperty(subModule, SubModule.ALLOWED, false, false, false);       
        if(configured != null) {
            configured.setBaseValue(SubModule.ALLOWED.toString(false));
        }
    }
    
    /**
     * Marks the module as the default one for this group; setDefaultSubModule below does the same
     * for a sub-module.
     */
    public void setDefaultModule(Module module) {
        setProperty(module, Module.DEFAULT, true, true, false);
    }

    public void setDefaultSubModule(SubModule subModule) {
        setProperty(subModule, SubModule.DEFAULT, true, true, false);
    }

    /**
     * Full access: the type is allowed (viewable), and its insert, edit and delete data actions
     * are granted. The grant variants below combine the same steps in smaller sets.
     */
    public void grantCRUD(BusinessObjectDefinition<? extends Persistent> bod) {
        setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
        grantDataAction(bod.createInsertAction());
        grantDataAction(bod.createEditAction());
        grantDataAction(bod.createDeleteAction());
    }

    /**
     * Reverses grantCRUD through the six-argument overload with an extra trailing true, the same
     * call revokeDataAction uses, then revokes the insert, edit and delete actions.
     */
    public void revokeAll(BusinessObjectDefinition<? extends Persistent> bod) {
        setProperty(bod, BusinessObjectDefinition.ALLOWED, false, false, false, true);
        revokeDataAction(bod.createInsertAction());
        revokeDataAction(bod.createEditAction());
        revokeDataAction(bod.createDeleteAction());
    }

    /**
     * Read-only access: only the type's ALLOWED flag is set, and no data actions are granted.
     */
    public void grantRead(BusinessObjectDefinition<? extends Persistent> bod) {
        setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
    }
    
    public void grantReadUpdate(BusinessObjectDefinition<? extends Persistent> bod) {
        setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
        grantDataAction(bod.createEditAction());
    }
    
    public void grantReadDelete(BusinessObjectDefinition<? extends Persistent> bod) {
        setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
        grantDataAction(bod.createDeleteAction());
    }
    
    public void grantCreateReadUpdate(BusinessObjectDefinition<? extends Persistent> bod) {
        setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
        grantDataAction(bod.createInsertAction());
        grantDataAction(bod.createEditAction());
    }
    
    public void grantCreateRead(BusinessObjectDefinition<? extends Persistent> bod) {
        setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
        grantDataAction(bod.createInsertAction());
    }
    
    public void grantCreateReadDelete(BusinessObjectDefinition<? extends Persistent> bod) {
        setProperty(bod, BusinessObjectDefinition.ALLOWED, true, true, false);
        grantDataAction(bod.createInsertAction());
        grantDataAction(bod.createDeleteAction());
    }
    
    /**
     * Every CRUD grant reaches a data action through this single setProperty call on
     * DataAction.ALLOWED.
     */
    public void grantDataAction(DataAction dataAction) {
        setProperty(dataAction, DataAction.ALLOWED, true, true, false);
    }

    /**
     * Removes only the insert action; the type stays viewable. revokeDelete and revokeUpdate do
     * the same for the delete and edit actions.
     */
    public void revokeCreate(BusinessObjectDefinition<? extends Persistent> bod) {
        revokeDataAction(bod.createInsertAction());
    }

    public void revokeDelete(BusinessObjectDefinition<? extends Persistent> bod) {
        revokeDataAction(bod.createDeleteAction());
    }

    public void revokeDataAction(DataAction dataAction) {
        setProperty(dataAction, DataAction.ALLOWED, false, false, false, true);
    }

    public void revokeUpdate(BusinessObjectDefinition<? extends Persistent> bod) {
        revokeDataAction(bod.createEditAction());
    }
    
    /**
     * Same as the two-argument form with grantRead true, so the type is also granted for reading.
     */
    public void setRowLevelSecurity(ObjectQuery<? extends Persistent> query) {
        setRowLevelSecurity(query, true);
    }
    
    /**
     * Installs query as the row level security filter for its type. Only one filter per type is
     * kept: a second call for the same type removes the earlier base filter before adding the new
     * one. When grantRead is true the type is granted, and ALLOW_ALL is set to true when the query
     * has no where clause and to false when it does.
     */
    public void setRowLevelSecurity(ObjectQuery<? extends Persistent> query, boolean grantRead) {
        if(_rowLevelSecurityDefinedFor == null) {
            _rowLevelSecurityDefinedFor = new ArrayList<String>();
        }

        // Only the last row level security query for a type is kept,
        // so remove the existing one if there is one
        if(isRowLevelSecurityDefinedFor(query.getFrom())) {
            // The earlier filter is found by the same type instance, the base flag and the row
            // level flag, and only the first match is removed.
            for(ObjectQuery<? extends Persistent> aQuery : getQueries()) {
                if(aQuery.isBase() && aQuery.getFrom() == query.getFrom() &&
                        aQuery.isRowLevelSecurity()) {
                    removeQuery(aQuery.getRef());
                    break;
                }
            }
        } else {
            _rowLevelSecurityDefinedFor.add(query.getFrom().getClassName());
        }
        
        // Marked as row level before addBaseQuery, so addQuery does not make it an ALLOWED or
        // DEFAULT query. A page size of 0 is set on the query.
        query.setRowLevelSecurity(true);
        query.setPageSize(0);

        if(grantRead) {
            grantRead(query.getFrom());
            
            if(query.getWhere() == null) {
                // Users can see all records of this type
                setProperty(query.getFrom(), BusinessObjectDefinition.ALLOW_ALL, true, true, false);
            } else {
                setProperty(query.getFrom(), BusinessObjectDefinition.ALLOW_ALL, false, false, false);
            }
        }

        // Stored under a ref derived from the type ref and the query name, so a second filter with
        // the same name only logs a warning unless the earlier one was removed above.
        addBaseQuery(query);
    }

    /**
     * Base queries get their ref assigned from the type ref and the query name, so any ref already
     * on the query is overwritten.
     */
    public void addBaseQuery(ObjectQuery<? extends Persistent> query) {
        addQuery(query, true);
    }
    
    /**
     * Non-base queries must already carry a ref, or addQuery throws.
     */
    public void addQuery(ObjectQuery<? extends Persistent> query) {
        addQuery(query, false);
    }
        
    /**
     * For base queries the ref becomes type ref + "." + untranslated name: a query named "Open" on
     * a type with ref "Project" gets "Project.Open". A base query whose ref is already present is
     * logged and ignored. A non-base query replaces any entry with the same ref.
     */
    private void addQuery(ObjectQuery<? extends Persistent> query, boolean isBase) {
        if(isBase) {
            query.setRef(query.getFrom().getRef() + "." + query.getName().getUnTranslatedText());
            query.setBase(true);
        } else if(query.getRef() == null) {
            throw new RMRuntimeException(
                    "Non-base query had a null reference!");
        } else {
            query.setBase(false);
        }

        if(isBase && _queriesByRef.containsKey(query.getRef())) {
            s_log.warn("Already added " + query.getRef() + " to " + this + "!");
            return;
        }

        _queriesByRef.put(query.getRef(), query);

        // Only base queries that are not row level filters are granted here. The first such query
        // per type also becomes that type's default.
        if(isBase && !query.isRowLevelSecurity()) {
            if(_defaultQueriesDefinedFor == null) {
                _defaultQueriesDefinedFor = new ArrayList<String>();
            }
            
            // After initialization setProperty throws, so the value goes through setValue and the
            // PropertyCache instead.
            if(_initialized) {
                setValue(query, ObjectQuery.ALLOWED, true);
            } else {
                setProperty(query, ObjectQuery.ALLOWED, true, true, false);
            }
            
            // The type is recorded the first time, so later base queries for the same type are
            // allowed but not marked DEFAULT.
            if(!_defaultQueriesDefinedFor.contains(query.getFrom().getClassName())) {
                if(_initialized) {
                    setValue(query, ObjectQuery.DEFAULT, true);
                } else {
                    setProperty(query, ObjectQuery.DEFAULT, true, true, false);
                }
                _defaultQueriesDefinedFor.add(query.getFrom().getClassName());
            }
        }
    }
    
    /**
     * Grants the report and then every folder from its own folder up through the parent chain. A
     * report in Sales/Monthly grants Monthly and then Sales, so the report can be reached from the
     * top.
     */
    public void grantReport(ReportDefinition report) {
        setProperty(report, ReportDefinition.ALLOWED, true, true, false);

        Folder folder = report.getFolder();
        while(folder != null) {
            grantFolder(folder);
            folder = folder.getParent();
        }
    }

    public void grantFolder(Folder folder) {
        setProperty(folder, Folder.ALLOWED, true, true, false);
    }

    public void grantUtility(UtilityDefinition utility) {
        setProperty(utility, UtilityDefinition.ALLOWED, true, true, false);
    }

    public boolean isBase() {
        return _base;
    }
    
    public void setBase(boolean base) {
        _base = base;
    }

    /**
     * Rebuilds all state from a persisted group. The initialized flag is cleared first so that the
     * inherited property methods work while the old properties are removed. Non-base queries are
     * dropped before the PropertyCache is built. The registries and queries are refreshed only
     * after the cache exists because they read its factories. The flag is set again at the end.
     * The method is synchronized, so two reloads of the same group cannot interleave.
     */
    synchronized void reloadFrom(AdfGroup group) {
        if(!(this instanceof PersonalGroup) && _initialized) {
            s_log.debug("Reloading " + this);
        }
        
        _initialized = false;
        _cache = null;
        _createdByUserId = null;
        _ownerAccountId = null;
        _viewers = null;
        _editors = null;
        _granters = null;
        
        setId(group.getId());
        setApplicationGroup(group.getApplicationGroup());
        
        ApplicationUser createdBy = group.getCreatedBy();
        if(createdBy != null) {
            _createdByUserId = createdBy.getId();
        }

        ApplicationAccount ownerAccount = group.getOwnerAccount();
        if(ownerAccount != null) {
            _ownerAccountId = ownerAccount.getId();
        }
        
        setApplications(group.getApplications());
        
        // Groups named "system" or "unit-test", in any letter case, are always treated as base.
        if(group.getName() != null && (
                group.getName().equalsIgnoreCase("system") ||
                group.getName().equalsIgnoreCase("unit-test")
        )) {
            setBase(true);
        }

        setRecordState(group.getRecordState());

        removeAllConfiguredProperties();

        // Non-base queries from the previous load are removed so that only the base queries
        // defined in code carry over. refreshQueries then adds the factory-built ones back.
        Iterator<ObjectQuery<? extends Persistent>> queries = _queriesByRef.values().iterator();
        while (queries.hasNext()) {
            ObjectQuery<? extends Persistent> query = queries.next();
            if(!query.isBase()) {
                queries.remove();
            }
        }
        
        // The cache takes the persisted configured properties together with the base-true keys
        // collected by setProperty before initialization.
        _cache = new PropertyCache(this,
                group.getConfiguredProperties(),
                _keysWhoseBaseValueIsTrue);

        // Make sure _formRegistryEntries and _tableRegistryEntries are init
        refreshFormRegistryEntries();
        refreshTableRegistryEntries();
        refreshQueries();

        // Only DefaultRole instances get an event config cache.
        if(this instanceof DefaultRole) {
            _eventConfigCache = new EventConfigCache(this);
        }
        
        _initialized = true;
    }
    
    
    /**
     * Clears the cached event configuration for one form; for groups without an event cache this
     * does nothing.
     */
    public void resetEventConfigCache(String formRef) {
        if (_eventConfigCache != null) {
            _eventConfigCache.resetEventConfigByFormRef(formRef);
        }
    }
    
    /**
     * Returns null when the group has no event cache, so callers have to handle null for plain
     * groups.
     */
    public EventConfigData getEventConfigData(String formRef, String ref, String eventType) {
        if (_eventConfigCache != null) {
            return _eventConfigCache.getEventConfigData(formRef, ref, eventType);
        }
        return null;
    }

    /**
     * Drops non-base entries, then instantiates each TableRegistryEntryFactory from the cache with
     * a null parent. A factory that throws is logged and skipped, so one bad factory does not stop
     * the rest. Results that are not TableRegistryEntry instances are ignored.
     */
    public void refreshTableRegistryEntries() {
        clearNonBaseObjects(_tableRegistryEntries);
        
        Collection<ConfigurableFactory> factories = _cache.getFactories();
        for(ConfigurableFactory factory : factories) {
            if(factory instanceof TableRegistryEntryFactory) {
                Configurable configurable = null;
                try {
                    configurable = factory.newInstance(null);
                } catch(Throwable t) {
                    s_log.error(t);
                    continue;
                }

                if(configurable instanceof TableRegistryEntry) {
                    _tableRegistryEntries.add((TableRegistryEntry) configurable);
                }
            }
        }
    }

    /**
     * Same steps as refreshTableRegistryEntries for form entries. Entries added through
     * addFormRegistryEntry that are not base are also dropped here.
     */
    public void refreshFormRegistryEntries() {
        clearNonBaseObjects(_formRegistryEntries);
        
        Collection<ConfigurableFactory> factories = _cache.getFactories();
        for(ConfigurableFactory factory : factories) {
            if(factory instanceof FormRegistryEntryFactory) {
                Configurable configurable = null;
                try {
                    configurable = factory.newInstance(null);
                } catch(Throwable t) {
                    s_log.error(t);
                    continue;
                }

                if(configurable instanceof FormRegistryEntry) {
                    _formRegistryEntries.add((FormRegistryEntry) configurable);
                }
            }
        }
    }
    
    /**
     * Rebuilds the non-base queries from the ObjectQueryFactory instances. A failing factory is
     * logged at warn level with its message only and skipped. Each built query goes through
     * addQuery as non-base, so it must carry a ref; that exception is raised outside the try block
     * and stops the refresh.
     */
    public void refreshQueries() {
        clearNonBaseObjects(_queriesByRef);
        
        Collection<ConfigurableFactory> factories = _cache.getFactories();
        for(ConfigurableFactory factory : factories) {
            if(factory instanceof ObjectQueryFactory) {
                Configurable configurable = null;
                try {
                    configurable = factory.newInstance(null);
                } catch(Throwable t) {
                    s_log.warn(t.getMessage());
                    continue;
                }

                if(configurable instanceof ObjectQuery) {
                    addQuery((ObjectQuery<? extends Persistent>) configurable, false);
                }
            }
        }
    }
    
    /**
     * Removes non-base items in place through the iterator, so the list can be edited while it is
     * traversed.
     */
    private static void clearNonBaseObjects(List<? extends Configurable> objects) {
        Iterator<Configurable> iter = (Iterator<Configurable>) objects.iterator();
        while (iter.hasNext()) {
            Configurable configurable = iter.next();
            if (!configurable.isBase()) {
                iter.remove();
            }
        }
    }

    /**
     * The keys are copied first so that removing entries while looping does not hit the map's live
     * key set.
     */
    private static void clearNonBaseObjects(Map<String, ? extends Configurable> map) {
        List<String> keys = new ArrayList<String>(map.keySet());
        for (String key : keys) {
            Configurable configurable = map.get(key);
            if (!configurable.isBase()) {
                map.remove(key);
            }
        }
    }
    
    /**
     * The entry is kept only until the next refreshFormRegistryEntries unless it is a base entry.
     */
    public void addFormRegistryEntry(FormRegistryEntry formRegistryEntry) {
        _formRegistryEntries.add(formRegistryEntry);
    }
    
    /**
     * Builds configurables from the cached factories under refPrefix and parent; only valid after
     * reloadFrom.
     */
    public Collection<Object> createInstances(Configurable parent,
            String refPrefix, String componentType) {
        if(!_initialized) {
            throw new UnsupportedOperationException();
        }
        
        return _cache.createInstances(parent, refPrefix, componentType);
    }
    
    public Collection<ObjectQuery<? extends Persistent>> getQueries() {
        return getQueries(null);
    }

    /**
     * Returns a new sorted list, so callers can modify it freely. A null bod returns all queries;
     * otherwise queries are kept only when their type is the same instance, not just an equal one.
     */
    public Collection<ObjectQuery<? extends Persistent>> getQueries(
            BusinessObjectDefinition<? extends Persistent> bod) {
        
        ArrayList<ObjectQuery<? extends Persistent>> queries =
            new ArrayList<ObjectQuery<? extends Persistent>>();
        
        for (ObjectQuery<? extends Persistent> query : _queriesByRef.values()) {
            if(bod != null && query.getFrom() != bod) {
                continue;
            }
            queries.add(query);
        }

        Collections.sort(queries);
        
        return queries;
    }
    
    /**
     * Unknown refs are ignored. Base queries removed this way are not restored by reloadFrom.
     */
    public void removeQuery(String ref) {
        _queriesByRef.remove(ref);
    }
    
    public Object getValue(Configurable configurable, ConfigurableProperty property) {
        return getValue(configurable, property, true);
    }
    
    /**
     * Read through the PropertyCache. Calling it before reloadFrom throws RMRuntimeException.
     */
    public Object getValue(Configurable configurable, ConfigurableProperty property,
            boolean returnUnconfiguredIfNotSet) {
        Object value = null;
        
        if(!_initialized) {
            throw new RMRuntimeException();
        }
        
        value = _cache.getValue(configurable, property, returnUnconfiguredIfNotSet);
        
        return value;
    }

    /**
     * The ref-based lookup supports only returnUnconfiguredIfNotSet false; true throws. It also
     * throws before initialization.
     */
    public Object getValue(String ref, ConfigurableProperty property,
            boolean returnUnconfiguredIfNotSet) {
        if(returnUnconfiguredIfNotSet) {
            throw new RMRuntimeException();
        }

        if(!_initialized) {
            throw new RMRuntimeException();
        }
        
        return _cache.getValue(ref, property, returnUnconfiguredIfNotSet);
    }

    /**
     * The value the configurable has without this group's settings; isModified compares against
     * it.
     */
    public Object getUnconfiguredValue(Configurable configurable, ConfigurableProperty property) {
        if(!_initialized) {
            throw new RMRuntimeException();
        }

        return _cache.getUnconfiguredValue(configurable, property);
    }

    /**
     * Loads the persisted AdfGroup by id on every call, with no caching here. Persistence failures
     * are rethrown unchecked.
     */
    public AdfGroup getAdfGroup() {
        try {
            return (AdfGroup) PersistenceService.getInstance().load(AdfGroup.class, getId());
        } catch(PersistenceException e) {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Looks up a missing id by ref and caches it through setId. A ref equal to "System", in any
     * letter case, is searched by ref alone. Other refs are searched only among the ids
     * GroupManager lists. Anything other than exactly one match throws, reporting the count.
     */
    @Override
    public Long getId() {
        Long id = super.getId();

        if(id == null) {
            ObjectList<AdfGroup> groups = null;
            
            if(getRef().equalsIgnoreCase("System")) {
                groups = AdfGroup.select().where(
                        AdfGroup.REF.isEqualTo(getRef())).execute();
            } else {
                List<Long> groupIds = GroupManager.getInstance().getGroupIdList();
                groups = AdfGroup.select().where(
                        AdfGroup.ID.isContainedIn(groupIds).and(
                                AdfGroup.REF.isEqualTo(getRef()))
                ).execute();
            }
            
            if(groups.size() != 1) {
                throw new RMRuntimeException("Got back " + groups.size() +
                        " groups with ref '" + getRef() + "', expecting 1.");
            }

            id = groups.get(0).getId();
            setId(id);
        }
        
        return id;
    }
    
    /**
     * Returns the first query in sorted order for the type whose ROW_LEVEL_SECURITY value in this
     * group is true, or null when none has it set.
     */
    public ObjectQuery<? extends Persistent> getRowLevelSecurity(
            BusinessObjectDefinition<? extends Persistent> bod) {
        
        for (ObjectQuery<? extends Persistent> query : getQueries(bod)) {
            boolean required = (Boolean) getValue(query, ObjectQuery.ROW_LEVEL_SECURITY);
            if(required) {
                return query;
            }
        }
        
        return null;
    }
    
    /**
     * Matches on the same definition instance; returns an empty list when nothing matches.
     */
    public List<TableRegistryEntry> getTableRegistryEntries(
            BusinessObjectDefinition<? extends Persistent> bod) {
        ArrayList<TableRegistryEntry> entries = new ArrayList<TableRegistryEntry>();
        for (TableRegistryEntry entry : _tableRegistryEntries) {
            if(entry.getBusinessObjectDefinition() == bod) {
                entries.add(entry);
            }
        }
        return entries;
    }

    public List<FormRegistryEntry> getFormRegistryEntries(
            BusinessObjectDefinition<? extends Persistent> bod) {
        
        ArrayList<FormRegistryEntry> entries = new ArrayList<FormRegistryEntry>();
        for (FormRegistryEntry entry : _formRegistryEntries) {
            if(entry.getBusinessObjectDefinition() == bod) {
                entries.add(entry);
            }
        }
        return entries;
    }
    
    /**
     * Compares by class name, so a different definition instance for the same class still matches.
     */
    public boolean isRowLevelSecurityDefinedFor(BusinessObjectDefinition<? extends Persistent> bod) {
        if(_rowLevelSecurityDefinedFor != null) {
            return _rowLevelSecurityDefinedFor.contains(bod.getClassName());
        }
        return false;
    }

    /**
     * Calls setProperty on ALLOWED for each attribute that is an AttributeDefinition, with a first
     * value of true and a second of false, where grantAttribute passes true for both. Other
     * attribute kinds are skipped.
     */
    public void revokeAllAttributes(BusinessObjectDefinition<? extends Persistent> bod) {
        for (Attribute attribute : bod.getAttributes()) {
            if(attribute instanceof AttributeDefinition) {
                setProperty((AttributeDefinition) attribute, AttributeDefinition.ALLOWED,
                        true, false, false);
            }
        }
    }

    public void grantAttribute(Attribute attribute) {
        if(attribute instanceof AttributeDefinition) {
            setProperty((AttributeDefinition) attribute, AttributeDefinition.ALLOWED,
                    true, true, false);
        }
    }
    
    /**
     * Labels follow isRole, as do getTypeNamePlural and getType.
     */
    public String getTypeName() {
        if (isRole()) {
            return "Role";
        } else {
            return "Group";
        }
    }

    public String getTypeNamePlural() {
        if (isRole()) {
            return "Roles";
        } else {
            return "Groups";
        }
    }
    
    public GroupType getType() {
        if (isRole()) {
            return GroupType.ROLE;
        } else {
            return GroupType.GROUP;
        }
    }
    
    /**
     * Produces an XML description in three passes: one node per business object definition with
     * its CRUD flags and configured properties, one per module or sub-module property, and one per
     * group-security row that names this group. The security manager is pointed at this group for
     * the duration so that isAllowed and the data action values reflect this group. The finally
     * block switches it back even when an exception occurs.
     */
    public String toXML() {
        XMLDocument doc = new XMLDocument();
        Element adfGroup = doc.getRoot();
        adfGroup.setName("adfGroup");
        adfGroup.setAttribute("name", getName());
        adfGroup.setAttribute("ref", getRef());
        
        String applications = getApplications();
        if(applications != null) {
            adfGroup.setAttribute("applications", applications);
        }

        // The EXTERNAL custom value is read from a freshly loaded AdfGroup and written only when
        // it is present.
        Object external = getAdfGroup().getCustomValue("EXTERNAL");
        if(external != null) {
            adfGroup.setAttribute("external", external.toString());
        }
        
        ApplicationSecurityManager appSecurityManager =
            Application.getInstance().getSecurityManager();
        
        appSecurityManager.setGroup(this);
        try {
        
        // Only business object definitions are described. For a plain group, not a role, every
        // type is skipped when group authorization is off, so the first pass writes nothing.
        for(Type type : MetadataManager.getInstance().getTypes()) {
            if(!(type instanceof BusinessObjectDefinition)) {
                continue;
            } else if(isGroup() && !ComponentFactory.getInstance().allowGroupAuthorization()) {
                continue;
            }

            @SuppressWarnings("unchecked")
            BusinessObjectDefinition<? extends Persistent> bod =
                (BusinessObjectDefinition<? extends Persistent>) type;
            
            Element node = new Element("permissionDesc");
            adfGroup.addChild(node);
            node.setAttribute("BORef", bod.getRef());
            DataActionManager dam = DataActionManager.getDataActionManager(bod);
            
            // Read while this group is the security manager's current group, so it gives this
            // group's view permission.
            boolean viewAllowed = bod.isAllowed();

            node.setAttribute("view", ""+viewAllowed);
            node.setAttribute("insert", ""+dam.createInsert().getValue(DataAction.ALLOWED));
            node.setAttribute("edit", ""+dam.createEdit().getValue(DataAction.ALLOWED));
            node.setAttribute("delete", ""+dam.createDelete().getValue(DataAction.ALLOWED));
                        
            Element configurableNode = new Element("configurableDesc");
            node.addChild(configurableNode);

            String ref = type.getRef();
            configurableNode.setAttribute("ref", ref);
            configurableNode.setAttribute("type", type.getComponentType());
            configurableNode.setAttribute("base", "" + type.isBase());

            // Non-update properties are grouped by how deep their ref lies below the type ref, so
            // shallower components are written before deeper ones. For type "Project",
            // "Project.name" splits into ["", "name"] and goes in bucket 1, while
            // "Project.name.label" goes in bucket 2. The capacity of 5 is only an initial size.
            ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevel =
                new ArrayList<ArrayList<AdfConfiguredProperty>>(5);

            for(AdfConfiguredProperty configured : getAdfGroup().getConfiguredProperties()) {
                // The trailing dot keeps type "Project" from matching refs of another type such as
                // "ProjectTask.x".
                if(configured.getRef().indexOf(ref + ".") == 0) {
                    // Update entries are written at once as update nodes. All other entries wait
                    // in entriesByLevel.
                    if(configured.isUpdate()) {
                        Element updateNode = new Element("update");
                        updateNode.setAttribute("name", configured.getName());
                        updateNode.setAttribute("ref", configured.getRef());
                        updateNode.setAttribute("value", configured.getValue());
                        updateNode.setAttribute("type", configured.getComponentType());
                        configurableNode.addChild(updateNode);
                    } else {
                        String[] parts = configured.getRef().substring(ref.length()).split("\\.");
                        if(parts.length > entriesByLevel.size()) {
                            for(int i = entriesByLevel.size(); i < parts.length; ++i) {
                                entriesByLevel.add(new ArrayList<AdfConfiguredProperty>());
                            }
                        }
                        entriesByLevel.get(parts.length - 1).add(configured);
                    }
                }
            }
            
            for(ArrayList<AdfConfiguredProperty> entries : entriesByLevel) {
                for(AdfConfiguredProperty entry : entries) {
                    String entryRef = entry.getRef(); 
                    String value = "" + entry.getValue();

                    // A plus sign in a mapping value is written as %2B, so "a+b" becomes "a%2Bb".
                    if(entry.getName().equals(AttributeDefinition.MAPPING.toString())) {
                        // Escape + in mapping values
                        value = value.replace("+", "%2B");
                    }

                    Element componentNode = new Element("component");
                    componentNode.setAttribute("ref", entryRef);
                    componentNode.setAttribute("type", entry.getComponentType());
                    componentNode.setAttribute("base", "false");
                    configurableNode.addChild(componentNode);

                    Element propertyNode = new Element("property");
                    propertyNode.setAttribute("name", entry.getName());
                    propertyNode.setAttribute("value", value);
                    componentNode.addChild(propertyNode);
                }
            }
        }

        // Module and sub-module properties are matched by component type in any letter case. view
        // holds Boolean.valueOf of the stored string, so anything other than "true" in any case
        // gives false. The insert, edit and delete attributes are always "false".
        for(AdfConfiguredProperty configured : getAdfGroup().getConfiguredProperties()) {
            if(!configured.getComponentType().equalsIgnoreCase("module") &&
               !configured.getComponentType().equalsIgnoreCase("subModule") ) {
                continue;
            }
            Element node = new Element("permissionDesc");
            adfGroup.addChild(node);
            node.setAttribute("BORef", configured.getRef());
            node.setAttribute("view", "" + Boolean.valueOf(configured.getValue()));
            node.setAttribute("insert", "false");
            node.setAttribute("edit", "false");
            node.setAttribute("delete", "false");

            Element configurableNode = new Element("configurableDesc");
            node.addChild(configurableNode);

            configurableNode.setAttribute("ref", configured.getRef());
            configurableNode.setAttribute("type", configured.getComponentType());
            configurableNode.setAttribute("base", "true");

            if(configured.isUpdate()) {
                Element updateNode = new Element("update");
                updateNode.setAttribute("name", configured.getName());
                updateNode.setAttribute("ref", configured.getRef());
                updateNode.setAttribute("value", configured.getValue());
                updateNode.setAttribute("type", configured.getComponentType());
                configurableNode.addChild(updateNode);
            }
        }

        // Rows where this group is the allowed group. Each row's other group becomes the BORef,
        // with its view, edit and grant flags copied.
        List<AdfGroupSecurity> securities = AdfGroupSecurity.select().where(
                AdfGroupSecurity.allowedGroup().id().isEqualTo(getId())).execute();
        
        for (AdfGroupSecurity security : securities) {
            Element node = new Element("permissionDesc");
            adfGroup.addChild(node);
            node.setAttribute("BORef", security.getGroup().getRef());
            node.setAttribute("view", security.isViewable().toString());
            node.setAttribute("insert", "false");
            node.setAttribute("edit", security.isEditable().toString());
            node.setAttribute("delete", "false");
            node.setAttribute("grant", security.isGrantable().toString());

            Element configurableNode = new Element("configurableDesc");
            node.addChild(configurableNode);

            configurableNode.setAttribute("ref", security.getGroup().getRef());
            configurableNode.setAttribute("type", "security");
            configurableNode.setAttribute("base", "false");

            Element updateNode = new Element("update");
            updateNode.setAttribute("name", security.getGroup().getName());
            updateNode.setAttribute("ref", security.getGroup().getRef());
            updateNode.setAttribute("value", "true");
            updateNode.setAttribute("type", "security");
            configurableNode.addChild(updateNode);
        }
        
        } finally {
        // Set back to the assigned groups
        appSecurityManager.revertToAssignedGroups();
        }

        return doc.toXML();
    }
    
    /**
     * After initialization the PropertyCache owns the values, so the inherited accessors here and
     * below throw instead of returning stale data.
     */
    @Override
    public Set<AdfConfiguredProperty> getConfiguredProperties() {
        if(!_initialized) {
            return super.getConfiguredProperties();
        }

        throw new RMRuntimeException();
    }

    @Override
    public AdfConfiguredProperty getProperty(String ref, String propName) {
        if(!_initialized) {
            return super.getProperty(ref, propName);
        }
        
        throw new RMRuntimeException();
    }

    @Override
    public AdfConfiguredProperty getProperty(Configurable configurable, ConfigurableProperty configurableProp) {
        if(!_initialized) {
            return super.getProperty(configurable, configurableProp);
        }
        
        throw new RMRuntimeException();
    }
    
    /**
     * Before initialization the call goes to the inherited storage. It also records ref + "." +
     * property name when a boolean property that is not on an ObjectQuery gets a base value of
     * Boolean true with insert false; for example granting a module adds its ALLOWED key. After
     * initialization it always throws.
     */
    @Override
    public AdfConfiguredProperty setProperty(Configurable configurable,
        ConfigurableProperty configurableProp, Object baseValue,
        Object currentValue, boolean insert, boolean force,
        boolean isBaseChange) {
        
        if(!_initialized) {
            AdfConfiguredProperty property = super.setProperty(configurable,
                    configurableProp, baseValue, currentValue, insert, force, isBaseChange);

            if(configurableProp instanceof BooleanProperty && !(configurable instanceof ObjectQuery) && baseValue instanceof Boolean &&
                    ((Boolean) baseValue).booleanValue() && !insert) {
                _keysWhoseBaseValueIsTrue.add(configurable.getRef() + "." + configurableProp.getName());
            }
            return property;
        }
        
        throw new RMRuntimeException("Group.setProperty is not intended to be called after initialization;  use setValue," +
                " instead.");
    }
    
    /**
     * True only for keys recorded by setProperty before initialization.
     */
    public boolean isBaseValueTrue(String key) {
        return _keysWhoseBaseValueIsTrue.contains(key);
    }
    
    /**
     * Writes by ref through the cache, passing null for the configurable; only valid after
     * initialization.
     */
    public void setValue(String ref, ConfigurableProperty property, Object value, boolean insert) {
        if(!_initialized) {
            throw new RMRuntimeException();
        }

        _cache.setValue(ref, property, null, value, insert);
    }

    public void unsetValue(String ref, ConfigurableProperty property, boolean insert) {
        if(!_initialized) {
            throw new RMRuntimeException();
        }

        _cache.unsetValue(ref, property, insert);
    }

    /**
     * Decides whether the write counts as an insert by this group. A base configurable, or one
     * created by another group, is written as an update (false). One with no creator is stamped
     * with this group's ref and inserted (true). One already created by this group keeps insert
     * true. Returns that decision.
     */
    @Override
    public boolean setValue(Configurable configurable, ConfigurableProperty property,
            Object value) {

        if(!_initialized) {
            throw new RMRuntimeException(
                    "Group.setValue is not intended to be called until" +
                    " after initialization!");
        }
        
        boolean insert = true;
        
        if (configurable.isBase()) {
            insert = false;
        } else if (configurable.getCreatedByGroupRef() != null
                && !configurable.getCreatedByGroupRef().equals(getRef())) {
            insert = false;
        } else if (configurable.getCreatedByGroupRef() == null) {
            configurable.setCreatedByGroupRef(getRef());
            insert = true;
        }
        
        _cache.setValue(configurable, property, value, insert);

        return insert;
    }

    /**
     * Always throws, because the configured properties are only replaced through reloadFrom.
     */
    @Override
    public void setConfiguredProperties(Set<AdfConfiguredProperty> configuredProperties) {
        throw new UnsupportedOperationException();
    }
    
    /**
     * Allowed only during the uninitialized phase, like setProperty.
     */
    @Override
    public void addConfiguredProperty(AdfConfiguredProperty configuredProperty) {
        if(!_initialized) {
            super.addConfiguredProperty(configuredProperty);
            return;
        }
        
        throw new RMRuntimeException();
    }
    
    /**
     * Like the other delegating methods below, this needs the cache built by reloadFrom.
     */
    public Collection<ComponentProperties> getComponentProperties() {
        return _cache.getComponentProperties();
    }
    
    public ComponentProperties getComponentProperties(String componentType, String ref) {
        return _cache.getComponentProperties(componentType, ref);
    }
    
    public Collection<ConfigurableFactory> getFactories() {
        return _cache.getFactories();
    }
    
    public ConfigurableFactory getFactory(String componentType, String ref) {
        return _cache.getFactory(componentType, ref);
    }

    public String getPendingChangesDescription() {
        return _cache.getPendingChangesDescription();
    }
    
    public void clearPendingChanges() {
        _cache.clearPendingChanges();
    }
    
    /**
     * Wraps the single property in a list for the list-based revert.
     */
    public void revert(Configurable configurable, ConfigurableProperty property) {
        List<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
        properties.add(property);
        revert(configurable, properties);
    }
    
    public void revert(Configurable configurable, List<? extends ConfigurableProperty> properties) {
        _cache.revert(configurable, properties);
    }

    public void revert(String ref, ConfigurableProperty property) {
        _cache.revert(ref, property);
    }
    
    public void revert(String parentRef, String... componentTypes) {
        _cache.revert(parentRef, componentTypes);
    }
    
    /**
     * Compares the value this group currently yields with the unconfigured value.
     */
    public boolean isModified(Configurable configurable, ConfigurableProperty property) {
        return isModified(configurable, property, getValue(configurable, property));
    }
    
    /**
     * Returns false whenever the group or the configurable is not base. Only base against base is
     * compared, using ObjectUtil.equals, so two nulls count as unmodified.
     */
    public boolean isModified(Configurable configurable, ConfigurableProperty property,
            Object currentValue) {
        
        boolean modified = false;
        
        // Only a base configurable of a base group is compared with its unconfigured value
        if(isBase() && configurable.isBase()) {
            Object unconfiguredValue = getUnconfiguredValue(configurable, property);
            modified = !ObjectUtil.equals(unconfiguredValue, currentValue);
        }
        
        return modified;
    }
    
    @Override
    public void commit() {
        commit(true);
    }
    
    /**
     * Order matters. The persistence service's group state is cleared first, the cache writes its
     * pending changes, and the AdfGroup is evicted so the next getAdfGroup loads the new state.
     * Security profiles are refreshed only when something changed and refreshSecurityProfiles is
     * true. When the current user's name equals this group's ref, that user's personal group is
     * reloaded. Persistence errors are rethrown unchecked.
     */
    public PendingChanges commit(boolean refreshSecurityProfiles) {
        PersistenceService.getInstance().clearGroup(this);

        PendingChanges pendingChanges = null;
        try {
            pendingChanges = _cache.commit();

            PersistenceService.getInstance().evict(getAdfGroup());

            if( pendingChanges != null &&
                pendingChanges.size() > 0 &&
                refreshSecurityProfiles) {
                
                SecurityProfile.refreshProfilesReferencing(this);
            }
            
            if(isPersonal() || this instanceof PersonalGroup) {
                String userName = Application.getInstance().getUsername();
                if(userName != null && userName.equals(getRef())) {
                    ApplicationSecurityManager securityManager =
                        Application.getInstance().getSecurityManager();
                    if(securityManager != null) {
                        securityManager.getPersonalGroup().reload();
                    }
                }
            }
        } catch (PersistenceException e) {
            throw new RMRuntimeException(e);
        }

        return pendingChanges;
    }
    
    public void reload() {
        reload(true);
    }
    
    /**
     * A group with pending changes cannot be reloaded and throws, except a personal group, which
     * commits them first without refreshing profiles. The AdfGroup is then refreshed from storage
     * and everything is rebuilt through reloadFrom.
     */
    public void reload(boolean refreshSecurityProfiles) {
        if(_initialized && _cache.hasPendingChanges()) {
            if(!(this instanceof PersonalGroup)) {
                throw new RMRuntimeException(
                        "Request to reload a group with pending changes!");
            } else {
                commit(false);
            }
        }

        AdfGroup adfGroup = getAdfGroup();
        try {
            adfGroup.refresh();
        } catch (PersistenceException e) {
            throw new RMRuntimeException(e);
        }
        reloadFrom(adfGroup);
        
        if(refreshSecurityProfiles) {
            SecurityProfile.refreshProfilesReferencing(this);
        }

        // When this personal group belongs to the current user but is not the instance the
        // security manager holds, that instance is reloaded too so both stay in step.
        if(isPersonal() || this instanceof PersonalGroup) {
            if(Application.getInstance().getUsername().equals(getRef()) &&
                    Application.getInstance().getSecurityManager().getPersonalGroup() !=
                    this) {
                Application.getInstance().getSecurityManager().getPersonalGroup().reload();
            }
        }
    }

    /**
     * The delete overloads delegate to the cache; cascade is passed on unchanged.
     */
    public void delete(String ref, boolean cascade) {
        _cache.delete(ref, cascade);
    }
    
    public void delete(Configurable configurable, boolean cascade) {
        _cache.delete(configurable, cascade);
    }
    
    public void delete(String parentRef, String componentType,
            List<String> validRefs) {
        _cache.delete(parentRef, componentType, validRefs);
    }

    public void dereferenceAttribute(AttributeDefinition attribute) {
        _cache.dereferenceAttribute(attribute);
    }

    /**
     * Sets the value directly on the stored query object, not through the cache; refs with no
     * query are ignored.
     */
    public void updateQuery(String ref, ConfigurableProperty property, Object value) {
        ObjectQuery<? extends Persistent> query = _queriesByRef.get(ref);
        if(query != null) {
            query.setValue(property, value);
        }
    }

    /**
     * Package-private, so only code in this package can drop a component's cached properties.
     */
    void removeComponentProperties(String componentType, String ref) {
        _cache.removeComponentProperties(componentType, ref);
    }

    /**
     * A blank list, or no running application, means the group applies everywhere. Otherwise it is
     * a comma-separated list of codes compared case-insensitively with the application's codes:
     * "crm,hr" matches an application with code "HR". List entries are not trimmed, so "crm, hr"
     * does not match "hr".
     */
    public boolean isEnabledForApplication() {
        String value = getApplications();
        Application app = Application.getInstance();
        if(value == null || value.trim().length() == 0 || app == null) {
            // Null value means all applications are enabled.
            return true;
        }
        
        for(String enabledApp : value.split(",")) {
            for(String code : app.getCodes()) {
                if(code.equalsIgnoreCase(enabledApp)) {
                    return true;
                }
            }
        }

        return false;
    }
    
    /**
     * Membership that does not come from explicit assignment. A customer group matches when the
     * selected account's company name equals the group name, whatever the user. An owner account
     * different from the current account rules the user out. Otherwise the user must satisfy the
     * dynamic expression, checked by a count query limited to the user's id. With no expression
     * the result is false.
     */
    public boolean isDynamicMember(ApplicationUser user) {
        if(_customerGroup) {
            ApplicationAccount selectedCustomer = ApplicationAccount.getInstance();
            if(selectedCustomer != null && selectedCustomer.getCompanyName().equals(getName())) {
                return true;
            }
            return false;
        }

        if(_ownerAccountId != null && Application.getInstance() != null &&
                !ObjectUtil.equals(_ownerAccountId, Application.getInstance().getApplicationAccountId())) {
            return false;
        }
        
        Expression expression = getDynamicExpression();
        if(expression != null) {
            AttributeQuery query = new AttributeQuery(ApplicationUser.DEFINITION, null,
                    AttributeOperator.COUNT);

            query = query.where(expression.and(
                    ApplicationUser.ID.isEqualTo(user.getId())));

            AttributeList list = query.execute();
            s_log.debug("Group membership Query: " + query);
            // The count comes back as the first element, so any value above zero means the user
            // matches the expression.
            if(!list.isEmpty() && list.get(0) != null && ((Integer) list.get(0)).intValue() > 0) {
                s_log.debug(user.getUsername() + " is member of " + this.getName() + ": true");
                return true;
            }
            s_log.debug(user.getUsername() + " is member of " + this.getName() + ": false");
            return false;
        }
        return false;
        
    }
    
    public List<ApplicationUser> getUsers() {
        return getUserQuery().execute();
    }
    
    /**
     * For a customer group, users linked to an account whose company name equals the group name.
     * For other groups, users explicitly assigned the group's ref, or users matching the dynamic
     * expression when one exists. Both forms are sorted by display name.
     */
    @SuppressWarnings("unchecked")
    public ObjectQuery<ApplicationUser> getUserQuery() {
        ObjectQuery<ApplicationUser> query = null;
        
        if(_customerGroup) {
            query = ApplicationUser.select().where(
                    ApplicationUser.applicationUserAccounts().account().companyName().isEqualTo(getName())
            ).orderBy(ApplicationUser.DISPLAY_NAME);
        } else {
            Expression expr = ApplicationUser.applicationUserGroups().groupRef().isEqualTo(getRef());

            Expression dynExpr = getDynamicExpression();
            if(dynExpr != null) {
                expr = expr.or(dynExpr);
            }

            query = ApplicationUser.select().where(expr).orderBy(ApplicationUser.DISPLAY_NAME);
        }
        
        return query;
    }

    /**
     * For each component type, writes an updates section from the component properties and an
     * inserts section from the factories, each sorted first so the output order is stable. Empty
     * sections and empty component types are left out. The element name is the plural of the
     * component type.
     */
    @Override
    public Element export(boolean exportReferences) {
        Element e = new Element("group");
        e.setAttribute("ref", getRef());
        e.setAttribute("name", getName());

        List<ComponentProperties> componentProps = new ArrayList<ComponentProperties>(getComponentProperties());
        Collections.sort(componentProps);
        List<ConfigurableFactory> factories = new ArrayList<ConfigurableFactory>(getFactories());
        Collections.sort(factories);
        
        for(String componentType : ConfigurableProperty.getComponentTypes()) {
            String plural = StringUtil.getPlural(componentType);

            Element componentTypeNode = new Element(plural);

            Element updates = new Element("updates");
            for(ComponentProperties cp : componentProps) {
                if(cp.getComponentType().equals(componentType)) {
                    updates.addChild(cp.export(exportReferences));
                }
            }
            if(updates.getChildCount() > 0) {
                componentTypeNode.addChild(updates);
            }

            Element inserts = new Element("inserts");
            for(ConfigurableFactory factory : factories) {
                if(factory.getComponentType().equals(componentType)) {
                    inserts.addChild(factory.export(exportReferences));
                }
            }
            if(inserts.getChildCount() > 0) {
                componentTypeNode.addChild(inserts);
            }
            
            if(componentTypeNode.getChildCount() > 0) {
                e.addChild(componentTypeNode);
            }
        }
        
        return e;
    }
    
    /**
     * Stored as a dataset value under "dynExpr"; fromDatasetString parses the stored string back
     * into an Expression.
     */
    public Expression getDynamicExpression() {
        return (Expression) getDatasetValue("dynExpr");
    }

    public void setDynamicExpression(Expression dynamicExpression) {
        setDatasetValue("dynExpr", dynamicExpression);
    }
    
    public boolean isCustomerGroup() {
        return _customerGroup;
    }
    
    /**
     * "dynExpr" is parsed as XML against the ApplicationUser definition, and parse errors are
     * rethrown unchecked; other attributes use the inherited conversion.
     */
    @Override
    public Object fromDatasetString(String attributeName, String stringValue) {
        if(attributeName.equals("dynExpr")) {
            try {
                return Expression.fromXML(ApplicationUser.DEFINITION, stringValue);
            } catch(InvalidExpressionException e) {
                throw new RMRuntimeException(e);
            }
        }

        return super.fromDatasetString(attributeName, stringValue);
    }
    
    /**
     * The view list is loaded before any check, even when a later rule decides the result. When
     * the group has an owner account and an account is active, ownership alone decides. A customer
     * group is hidden from every other customer. After that, the group is visible to a system
     * administrator, a member of the group, its creator, or a member of any group in the view
     * list, in that order.
     */
    public boolean isViewable() {
        if(_groupRefsThatCanViewThisGroup == null) {
            _groupRefsThatCanViewThisGroup = AdfGroupSecurity.select(AdfGroupSecurity.group().ref()).where(
                    AdfGroupSecurity.allowedGroup().id().isEqualTo(getId()).and(
                            AdfGroupSecurity.VIEWABLE.isTrue())).execute();
        }

        if(_ownerAccountId != null) {
            String currentApplicationAccountId = Application.getInstance().getApplicationAccountId();

            if(currentApplicationAccountId != null) {
                return _ownerAccountId.equals(currentApplicationAccountId);
            }
        }
        
        if(isCustomerGroup()) {
            String currentApplicationAccountId = Application.getInstance().getApplicationAccountId();

            if(currentApplicationAccountId != null) {
                // A customer group is only visible for the customer with its name
                String customerName = Application.getInstance().getApplicationAccount().getCompanyName();
                if(!getName().equals(customerName)) {
                    return false;
                }
            }
        }
        
        if(Application.getInstance().isSystemAdministrator()) {
            return true;
        }
        
        List<String> groupRefs = Application.getInstance().getGroupRefs();

        if(groupRefs.contains(getRef())) {
            return true;
        }

        if(ObjectUtil.equals(_createdByUserId, Application.getInstance().getUserId())) {
            return true;
        }

        for(String groupRef : groupRefs) {
            if(_groupRefsThatCanViewThisGroup.contains(groupRef)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Plain groups also need group authorization turned on; roles only need isEditable.
     */
    public boolean allowGroupAuthorization() {
        if(isGroup()) {
            return ComponentFactory.getInstance().allowGroupAuthorization() && isEditable();
        }
        return isEditable();
    }
    
    /**
     * Same order as isViewable but with no owner or customer rules: system administrator, then
     * creator, then a shared group in the edit list. Membership in this group alone does not grant
     * edit rights.
     */
    public boolean isEditable() {
        if(_groupRefsThatCanEditThisGroup == null) {
            _groupRefsThatCanEditThisGroup = AdfGroupSecurity.select(AdfGroupSecurity.group().ref()).where(
                    AdfGroupSecurity.allowedGroup().id().isEqualTo(getId()).and(
                            AdfGroupSecurity.EDITABLE.isTrue())).execute();
        }
        
        if(Application.getInstance().isSystemAdministrator()) {
            return true;
        }

        if(ObjectUtil.equals(_createdByUserId, Application.getInstance().getUserId())) {
            return true;
        }

        List<String> groupRefs = Application.getInstance().getGroupRefs();

        for(String groupRef : groupRefs) {
            if(_groupRefsThatCanEditThisGroup.contains(groupRef)) {
                return true;
            }
        }

        return false;
    }

    /**
     * Same rules as isEditable, applied to the grant list.
     */
    public boolean isGrantable() {
        if(_groupRefsThatCanGrantThisGroup == null) {
            _groupRefsThatCanGrantThisGroup = AdfGroupSecurity.select(AdfGroupSecurity.group().ref()).where(
                    AdfGroupSecurity.allowedGroup().id().isEqualTo(getId()).and(
                            AdfGroupSecurity.GRANTABLE.isTrue())).execute();
        }
        
        if(Application.getInstance().isSystemAdministrator()) {
            return true;
        }

        if(ObjectUtil.equals(_createdByUserId, Application.getInstance().getUserId())) {
            return true;
        }

        List<String> groupRefs = Application.getInstance().getGroupRefs();

        for(String groupRef : groupRefs) {
            if(_groupRefsThatCanGrantThisGroup.contains(groupRef)) {
                return true;
            }
        }

        return false;
    }
    
    /**
     * Drops the three cached lists so the next view, edit or grant check queries them again.
     */
    public void refreshSecurity() {
        _groupRefsThatCanEditThisGroup = null;
        _groupRefsThatCanGrantThisGroup = null;
        _groupRefsThatCanViewThisGroup = null;
    }
    
    public void setDefaultApplications(String defaultApplications) {
        _defaultApplications = defaultApplications;
    }
    
    /**
     * The stored value wins unless it is null or blank, in which case the default set through
     * setDefaultApplications is used.
     */
    @Override
    public String getApplications() {
        String applications = super.getApplications();

        if(applications == null || applications.trim().length() == 0) {
            applications = _defaultApplications;
        }
        return applications;
    }

    /**
     * Refetches the persisted AdfGroup loaded through getAdfGroup; the inherited refetch runs only
     * when that load returns null.
     */
    @Override
    public Persistent refetch() throws PersistenceException {
        if(getAdfGroup() != null) {
            return PersistenceService.getInstance().refetch(getAdfGroup());
        }
        
        return super.refetch();
    }
    
    /**
     * Registration must happen before initialization, or it throws; grantEdit and grantGrant
     * follow the same rule.
     */
    protected void grantView(Class<? extends Group> viewer) {
        if(_initialized) {
            throw new RMRuntimeException("grantView is not intended to be called after initialization!");
        }
        _viewers.add(viewer);
    }

    protected void grantEdit(Class<? extends Group> editor) {
        if(_initialized) {
            throw new RMRuntimeException("grantEdit is not intended to be called after initialization!");
        }
        _editors.add(editor);
    }

    protected void grantGrant(Class<? extends Group> granter) {
        if(_initialized) {
            throw new RMRuntimeException("grantGrant is not intended to be called after initialization!");
        }
        _granters.add(granter);
    }

    /**
     * Returns the live list, not a copy, so changes made by the caller affect this group.
     */
    public List<Class<? extends Group>> getViewers() {
        return _viewers;
    }

    public List<Class<? extends Group>> getEditors() {
        return _editors;
    }

    public List<Class<? extends Group>> getGranters() {
        return _granters;
    }
}
