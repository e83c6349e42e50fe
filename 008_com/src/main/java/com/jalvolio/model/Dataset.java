package com.jalvolio.model;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.AttributeList;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Provides a container for values specific to a dataset (e.g., Application Account).
 */
public class Dataset {
  private static Map<String, Dataset> s_datasetsByAaId = new HashMap<String, Dataset>();
  private static Dataset s_defaultDataset = null;

  private Dataset _parent;
  private String _aaId;
  private Map<String,Map<String, Reference>> _referencesBySubcategoryByCategory;
  private ApplicationProperties _props;
  private Boolean _overridesExchangeRates;
  private Map<BusinessObjectDefinition<? extends Persistent>, Collection<BusinessProcess>> _insertWorkflowsByBusinessObject =
    new HashMap<BusinessObjectDefinition<? extends Persistent>, Collection<BusinessProcess>>();
  private Map<BusinessObjectDefinition<? extends Persistent>, Collection<BusinessProcess>> _updateWorkflowsByBusinessObject =
    new HashMap<BusinessObjectDefinition<? extends Persistent>, Collection<BusinessProcess>>();
  private Map<String, Collection<BusinessProcess>> _actionWorkflowsByActionRef = new HashMap<String, Collection<BusinessProcess>>();
  
  private Map<BusinessObjectDefinition<? extends Persistent>, Boolean> _activeOrUpdateExistByBusinessObject =
      new HashMap<BusinessObjectDefinition<? extends Persistent>, Boolean>(); 
  
  private Dataset() {
    this(null, null);
  }
  
  private Dataset(Dataset parent, String aaId) {
    _parent = parent;
    _aaId = aaId;
    if (aaId == null) {
      _props = ApplicationProperties.getDefaultInstance();
    } else {
      _props = ApplicationProperties.createInstance(aaId);
    }
  }

  /**
   * Retrieves the dataset for the current configuration.
   * 
   * @return the dataset associated with the current configuration.
   */
  public static synchronized Dataset getInstance() {
    Dataset dataset = null;
    if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
      Application app = Application.getInstance();
      if (app != null) {
        String aaId = app.getApplicationAccountId();
        if (aaId != null) {
          dataset = s_datasetsByAaId.get(aaId);
          if (dataset == null) {
            dataset = new Dataset(getDefaultDataset(), aaId);
            s_datasetsByAaId.put(aaId, dataset);
          }
        }
      }
    }
    if (dataset == null) {
      dataset = getDefaultDataset();
    }
    return dataset;
  }

  public static synchronized Dataset getDefaultDataset() {
    if (s_defaultDataset == null) {
      s_defaultDataset = new Dataset();
    }

    return s_defaultDataset;
  }

  public synchronized void resetReference(String category) {
    
    // *******  For category, try both a mathcing the complete name or just the suffix. ******** //

    if (isDefault()) {
      if (_referencesBySubcategoryByCategory != null) {
        
        // The check runs on the key set's string form, so one key anywhere containing "%" sends
        // every category, wildcard or not, through the loop below.
        if (_referencesBySubcategoryByCategory.keySet().toString().contains("%")) {
          
          for (String key : _referencesBySubcategoryByCategory.keySet()) {
            
            // A key such as "prefix%suffix" matches any category ending in "suffix"; the
            // comparison is case-sensitive against the category as passed, unlike the lower-cased
            // exact match below.
            if (key.contains("%") && category.endsWith(key.substring(key.indexOf("%")+1, key.length()))) {
              _referencesBySubcategoryByCategory.remove(key);
              // Only the first matching key is removed per call, since the iterator is abandoned
              // right after the removal.
              break; // removing the concerned element and then breaking so that it doesnt throw Concurrent Modification Exception
            }
            
            if (key.equals(category.toLowerCase())) {
              _referencesBySubcategoryByCategory.remove(category.toLowerCase());
              break;
            }
          }
        } else {
          _referencesBySubcategoryByCategory.remove(category.toLowerCase());
        }  
      }
    }
    else {
      // A non-default dataset drops its whole cache, not just the category, and the next
      // getReferences call reloads all of its account's references.
      _referencesBySubcategoryByCategory = null;
      if (_parent != null) {
        // Cascades to the default dataset so the shared system references for the category are
        // reloaded too.
        _parent.resetReference(category);
      }
    }
  }

  public void resetExchangeRates() {
    _overridesExchangeRates = null;
  }

  public synchronized Map<String, Reference> getReferenceMap(String category) {
    Map<String, Map<String,Reference>> referencesBySubcategoryByCategory = getReferences();
    // Keys are stored lower-cased, so callers may pass the category in any case; the inner maps
    // are case-insensitive by subcategory.
    Map<String, Reference> referencesBySubcategory = referencesBySubcategoryByCategory.get(category.toLowerCase());
    if (referencesBySubcategory == null) {
      if (isDefault()) {
        Expression where = Reference.OWNER_ACCOUNT.isNull();
        // A category starting with "%" is matched by a contains filter rather than equality, and
        // the result is cached under that "%..." key, which resetReference treats as a suffix
        // pattern.
        if(category.startsWith("%")){
          where = where.and(Reference.CATEGORY.containsIgnoreCase(category));
        }
        else{
          where = where.and(Reference.CATEGORY.isEqualToIgnoreCase(category));
        }
      
        ObjectQuery<Reference> query = Reference.select().
                 where(where).
                 orderBy(Reference.TEXT);
        // Later references with the same subcategory, compared ignoring case, replace earlier
        // ones, so with the TEXT ordering the last in text order wins.
        referencesBySubcategory = new TreeMap<String, Reference>(String.CASE_INSENSITIVE_ORDER);
        for (Reference ref : query.execute()) {
          referencesBySubcategory.put(ref.getSubcategory(), ref);
        }
        
        referencesBySubcategoryByCategory.put(category.toLowerCase(), referencesBySubcategory);
      } else {
        // A non-default dataset with no own references for the category reuses the default map and
        // does not cache it locally, so every lookup goes through the parent.
        referencesBySubcategory = _parent.getReferenceMap(category);
      }
    }
    return referencesBySubcategory;
  }

  public synchronized Reference getReference(String category, String subcategory) {
    Map<String, Reference> referencesBySubcategory = getReferenceMap(category);
    // Subcategories missing from this dataset's own category map are looked up in the parent's
    // map, so custom sets may override only some entries.
    if (!referencesBySubcategory.containsKey(subcategory) && !isDefault()) {
      // Fall back to the parent references.
      referencesBySubcategory = _parent.getReferenceMap(category);
    }
    return referencesBySubcategory.get(subcategory);
  }

  /**
   * Returns an object expression for loading system and/or custom references, dependent
   * on the provided category.
   *
   * @param category the reference category.
   * @return a reference expression
   */
  public Expression getReferenceExpression(String category) {
    Expression expr;
    // Custom references replace the system ones for a category as a whole: once the account has
    // any reference in the category, only account-owned rows match.
    if (isDefault() || !getReferences().containsKey(category.toLowerCase())) {
      // For the default dataset or if there are no custom references, only return system references
      expr = Reference.OWNER_ACCOUNT.isNull();
    } else {
      // For multi-customer non-default datasets, return custom references
      expr = Reference.ownerAccount().id().isEqualTo(Application.getInstance().getApplicationAccountId());
    }
    return expr;
  }

  /**
   * Returns an object expression for loading system and/or custom exchange rates.
   * @return an exchange rate expression
   */
  public Expression getExchangeRateExpression() {
    Expression expr;
    if (overridesExchangeRates()) {
      // For multi-customer non-default datasets, return custom rates
      expr = ExchangeRate.ownerAccount().id().isEqualTo(Application.getInstance().getApplicationAccountId());
    } else {
      // Otherwise, only return system rates
      expr = ExchangeRate.OWNER_ACCOUNT.isNull();
    }
    return expr;
  }

  /**
   * Determines whether this dataset has independent exchange rates.
   * Only the resulting boolean is cached, not the exchange rates themselves.
   * @return true if custom exchange rates exist for the current application account
   */
  public boolean overridesExchangeRates() {
    // Lazily cached per dataset; resetExchangeRates clears it. The count uses the account of the
    // current application, not this dataset's _aaId.
    if (_overridesExchangeRates == null) {
      // Check whether there are custom exchange rates.
      AttributeQuery query = new AttributeQuery(ExchangeRate.DEFINITION, null, AttributeOperator.COUNT).
        where(ExchangeRate.ownerAccount().id().isEqualTo(com.jalvolio.ui.app.Application.getInstance().getApplicationAccountId()));
      // Turned off so the query counts only rows owned by the account, without the dataset filter
      // added on top.
      query.setApplyDatasetExpression(false);

      int count = (Integer)query.execute().get(0);
      _overridesExchangeRates = count > 0;
    }
    return _overridesExchangeRates.booleanValue();
  }

  /**
   * Determines whether this dataset has an independent set of references for the provided category.
   *
   * @param category the category to check for
   * @return true if the dataset overrides the category's references; False if the default references are used.
   */
  public boolean overridesReference(String category) {
    return getReferences().containsKey(category.toLowerCase());
  }

  public Expression getPropertyExpression(String prefix) {
    Expression expr;
    // Configuration id 1 holds the default properties; a dataset switches to its own configuration
    // only when it defines at least one property with the prefix.
    if (isDefault() || _props.getPropertiesStartingWith(prefix).isEmpty()) {
      expr = Property.CONFIGURATION_ID.isEqualTo(1);
    } else {
      expr = Property.CONFIGURATION_ID.isEqualTo(Configuration.getInstance().getId());
    }
    return expr;
  }

  /**
   * Map of references by their category, then subcategory.
   * This method loads the dataset references the first time it is called.  On subsequent requests,
   * the cached map of references is returned.
   *
   * @return a map containing references by their category and subcategory, respectively.
   */
  private Map<String, Map<String,Reference>> getReferences() {
    if (_referencesBySubcategoryByCategory == null) {
      _referencesBySubcategoryByCategory = new HashMap<String, Map<String, Reference>>();
      if (!isDefault()) {
        List<OrderBy> orderBy = new ArrayList<OrderBy>();
        orderBy.add(new OrderBy(Reference.CATEGORY));
        orderBy.add(new OrderBy(Reference.TEXT));

        // Load only non-filtered references
        ObjectQuery<Reference> query = Reference.select().
          where(Reference.ownerAccount().id().isEqualTo(_aaId)).
          orderBy(orderBy);
        // The owner filter above already scopes the rows, so the automatic dataset expression is
        // left off.
        query.setApplyDatasetExpression(false);

        for (Reference ref : query.execute()) {
          // Categories are keyed lower-case to match the lookups, which lower-case the argument.
          String lcCat = ref.getCategory().toLowerCase();
          Map<String, Reference> referencesBySubcategory = _referencesBySubcategoryByCategory.get(lcCat);
          if (referencesBySubcategory == null) {
            referencesBySubcategory = new TreeMap<String, Reference>(String.CASE_INSENSITIVE_ORDER);
            _referencesBySubcategoryByCategory.put(lcCat, referencesBySubcategory);
          }
          referencesBySubcategory.put(ref.getSubcategory(), ref);
        }
      }
    }
    return _referencesBySubcategoryByCategory;
  }

  private boolean isDefault() {
    if (_aaId == null) {
      return true;
    }

    return false;
  }

  public String getString(PropertyDefinition prop) {
    // ****************************
    // Check the parent chain first
    //****************************

    String defaultValue = null;

    // Parent configuration properties (System, etc.)
    if (_parent != null) {
      // Resolution goes from root to leaf: the parent's value, or failing that the definition
      // default, becomes the fallback, and this dataset's own property wins if set.
      defaultValue = _parent.getString(prop);
    }


    // Last resort, uses the property definition default value
    if (defaultValue == null) {
      defaultValue = prop.getDefaultString();
    }

    return _props.getString(prop.getName(), defaultValue);
  }

  public String getString(String name, String defaultValue) {
    String theDefaultValue = null;

    // Parent configuration properties (System, etc.)
    if (_parent != null) {
      // The parent is asked with a null default so that its own value, if any, takes precedence
      // over the caller's default.
      theDefaultValue = _parent.getString(name, null);
    }

    if (theDefaultValue == null) {
      theDefaultValue = defaultValue;
    }

    return _props.getString(name, theDefaultValue);
  }

  public ApplicationProperties getProperties() {
    return _props;
  }

  /**
   * Determines whether the provided property is overridden for this dataset.
   *
   * @param prop the property to check
   * @return true if it is overridden, false otherwise
   */
  public boolean isOverridden(PropertyDefinition prop) {
    // The default dataset has no parent and is never reported as overriding.
    if (_parent == null) {
      return false;
    } else {
      return _props.containsKey(prop.getName());
    }
  }


  public void reloadProperties() {
    _props.reloadProperties();
  }

  /**
   * Return the Application Account ID for this dataset. In the context of non-multi customer mode, it will always return null.
   * @return the application account id for this dataset to return
   */
  public String getApplicationAccountId() {
    return _aaId;
  }

  /**
   * Retrieve the ApplicationAccount for this dataset. In the context of non-multi customer mode, it will always return null.
   * @return the application account for this dataset to return
   */
  public ApplicationAccount getApplicationAccount() {
    if (_aaId == null) {
      return null;
    } else {
      try {
        return ApplicationAccount.findByKey(_aaId);
      } catch (NoSuchObjectException e) {
        throw new RMRuntimeException(e);
      }
    }
  }

  public synchronized Collection<BusinessProcess> getWorkflowDefinitionsForInserted(
      BusinessObjectDefinition<? extends Persistent> bod) {
    Collection<BusinessProcess> datasetAgnosticWorkflows = null;
    if(_parent!=null) {
      datasetAgnosticWorkflows = _parent.getWorkflowDefinitionsForInserted(bod);
    }

    Collection<BusinessProcess> datasetSpecificWorkflows = _insertWorkflowsByBusinessObject.get(bod);
    if(datasetSpecificWorkflows==null) {
      List<String> eventTypes = new ArrayList<String>();
      eventTypes.add("insert");
      eventTypes.add("insupd");
      datasetSpecificWorkflows = getWorkflows(bod.getClassName(), eventTypes);
      _insertWorkflowsByBusinessObject.put(bod, datasetSpecificWorkflows);
    }
    
    // Parent workflows come first, then this dataset's; both are cloned so callers never change
    // the cached instances.
    return prepareWorkflows(datasetAgnosticWorkflows, datasetSpecificWorkflows);
  }
  
  public synchronized List<String> getWorkflowNamesForInserted(
      BusinessObjectDefinition<? extends Persistent> bod) {
    List<String> workflowNames = new AttributeList<String>();
    List<String> eventTypes = new ArrayList<String>();
    eventTypes.add("insert");
    eventTypes.add("insupd");
    if(_parent!=null) {
      // Replaces the empty list with the parent's names, and this dataset's names are then
      // appended to it; only insert and insupd workflows are named.
      workflowNames = _parent.getWorkflowNames(bod.getClassName(), eventTypes);
    }
    
    workflowNames.addAll(getWorkflowNames(bod.getClassName(), eventTypes));
    return workflowNames;
  }
  
  public synchronized Collection<BusinessProcess> getWorkflowDefinitionsByName(String nextWorkflowToExecuteName){
      
      Expression expr = BusinessProcess.TYPE.isEqualTo("workdef").and(
                        BusinessProcess.NAME.isEqualTo(nextWorkflowToExecuteName).and(BusinessProcess.STATUS.isEqualTo("active")));
      
      // Outside multi-customer mode no account filter is applied, so workflows of every account
      // can match the name.
      if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
          if (_aaId == null) {
            expr = expr.and(BusinessProcess.APPLICATION_ACCOUNT.isNull());
          } else {
            expr = expr.and(BusinessProcess.applicationAccount().id().isEqualTo(_aaId));
          }
      }
      
      ObjectList<BusinessProcess> workflows = BusinessProcess.select().where(expr).execute();
      // Exactly one active workflow definition with the name must exist; none or several raise a
      // runtime error.
      if(workflows.size() == 0){
          throw new RMRuntimeException(new Exception("Workflow with name "+ nextWorkflowToExecuteName + " not found"));
      }
      if(workflows.size()>1){
        throw new RMRuntimeException(new Exception("More than one workflows with name "+ nextWorkflowToExecuteName + " found!!"));
      }
      return prepareWorkflows(null, workflows);
  }

  public synchronized Collection<BusinessProcess> getWorkflowDefinitionsForUpdated(
      BusinessObjectDefinition<? extends Persistent> bod) {
    Collection<BusinessProcess> datasetAgnosticWorkflows = null;
    if(_parent!=null) {
      datasetAgnosticWorkflows = _parent.getWorkflowDefinitionsForUpdated(bod);
    }
    
    Collection<BusinessProcess> datasetSpecificWorkflows = _updateWorkflowsByBusinessObject.get(bod);
    if(datasetSpecificWorkflows==null) {
      List<String> eventTypes = new ArrayList<String>();
      eventTypes.add("update");
      eventTypes.add("insupd");
      datasetSpecificWorkflows = getWorkflows(bod.getClassName(), eventTypes);
      _updateWorkflowsByBusinessObject.put(bod, datasetSpecificWorkflows);
    }

    return prepareWorkflows(datasetAgnosticWorkflows, datasetSpecificWorkflows);
  }

  public synchronized Collection<BusinessProcess> getWorkflowsForAction(DataAction dataAction) {

    // Actions without a business object have no workflows; an empty list is returned without
    // consulting the parent.
    if(dataAction.getBusinessObjectDefinition() == null) {
      return new ArrayList<BusinessProcess>(0);
    }
    
    Collection<BusinessProcess> datasetAgnosticWorkflows = null;
    if(_parent!=null) {
      datasetAgnosticWorkflows = _parent.getWorkflowsForAction(dataAction);
    }

    // The cache is keyed by the action's ref, which refreshWorkflowFlagsInternal clears by the
    // "<business object ref>." prefix.
    Collection<BusinessProcess> datasetSpecificWorkflows = _actionWorkflowsByActionRef.get(dataAction.getRef());
    if(datasetSpecificWorkflows==null) {
      List<String> eventTypes = new ArrayList<String>();
      eventTypes.add("action"); 
      datasetSpecificWorkflows = getWorkflows(dataAction.getBusinessObjectDefinition().getClassName(), eventTypes, dataAction.getRef());
      _actionWorkflowsByActionRef.put(dataAction.getRef(), datasetSpecificWorkflows);
    }

    return prepareWorkflows(datasetAgnosticWorkflows, datasetSpecificWorkflows);
  }

  private static Collection<BusinessProcess> prepareWorkflows(Collection<BusinessProcess> datasetAgnosticWorkflows, Collection<BusinessProcess> datasetSpecificWorkflows){
    List<BusinessProcess> workflows = new ArrayList<BusinessProcess>();
    try {
      // datasetAgnosticWorkflows is loaded from the parent dataset - in most cases the System dataset
      if(datasetAgnosticWorkflows!=null) {
        for(BusinessProcess workflow : datasetAgnosticWorkflows) {
          // Clones are taken so each caller gets its own instances, separate from the cached
          // definitions.
          workflows.add((BusinessProcess)workflow.clone());
        }
      }
      // datasetSpecificWorkflows is loaded from the database based on the definition of this dataset
      if(datasetSpecificWorkflows!=null) {
        for(BusinessProcess workflow : datasetSpecificWorkflows) {
          workflows.add((BusinessProcess)workflow.clone());
        }
      }
    } catch(java.lang.CloneNotSupportedException e) {
      throw new RMRuntimeException(e);
    }
    return Collections.unmodifiableCollection(workflows);
  }

  private Collection<BusinessProcess> getWorkflows(String boClassName, List<String> eventTypes) {
    return getWorkflows(boClassName, eventTypes, null);
  }
  
  private Collection<BusinessProcess> getWorkflows(String boClassName, List<String> eventTypes, String actionRef) {
    Expression expr = BusinessProcess.BUSINESS_OBJECT_CLASS_NAME.isEqualTo(boClassName).
                      and(BusinessProcess.TYPE.isEqualTo("workdef").
                          and(BusinessProcess.STATUS.isEqualTo("active").
                              and(BusinessProcess.EVENT.isContainedIn(eventTypes))));
    if(actionRef!=null) {
      expr = expr.and(BusinessProcess.DATA_ACTION.isEqualTo(actionRef));
    }
    if(ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
      if(_aaId==null) {
        expr = expr.and(BusinessProcess.APPLICATION_ACCOUNT.isNull());
      } else {
        expr = expr.and(BusinessProcess.applicationAccount().id().isEqualTo(_aaId));
      }
    }

    ObjectQuery<BusinessProcess> query = BusinessProcess.select().where(expr);
    // Account scoping is done explicitly above, so the automatic dataset expression is turned off
    // to avoid a second filter.
    query.setApplyDatasetExpression(false);
    List<BusinessProcess> workflows = query.execute();

    // Evict the loaded workflows from the persistence service and reset them.
    if(workflows.isEmpty()==false) {
      for(BusinessProcess workflow : workflows) {
        // Evicted and reset so the cached definitions are detached from the persistence session
        // that loaded them.
        PersistenceService.getInstance().evict(workflow);
        workflow.reset();
      }
    } else {
      workflows = new ArrayList<BusinessProcess>(0);
    }
    return Collections.unmodifiableCollection(workflows);
  }
  
  private List<String> getWorkflowNames(String boClassName, List<String> eventTypes){
    
    Expression expr = BusinessProcess.BUSINESS_OBJECT_CLASS_NAME.isEqualTo(boClassName).
                         and(BusinessProcess.TYPE.isEqualTo("workdef").
                             and(BusinessProcess.STATUS.isEqualTo("active")));
    
    if(eventTypes != null){
      expr = expr.and(BusinessProcess.EVENT.isContainedIn(eventTypes));
    }
    
    if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
      if (_aaId == null) {
        expr = expr.and(BusinessProcess.APPLICATION_ACCOUNT.isNull());
      } else {
        expr = expr.and(BusinessProcess.applicationAccount().id().isEqualTo(_aaId));
      }
    }

    AttributeQuery query = BusinessProcess.select(BusinessProcess.NAME).where(expr);
    query.setApplyDatasetExpression(false);
    return query.execute();
  }

  public static Dataset getDatasetForConfigId(long configId) {
    // first see if it's in the cache map
    for(Dataset dataset : s_datasetsByAaId.values()) {
      // An account's configuration is the number its id ends with.
      if(ApplicationProperties.getConfigurationId(dataset.getApplicationAccountId()) == configId)
        return dataset;
    }

    // try looking through all internal instances
    for(Dataset instanceDataset : getInstances()) {
      if(ApplicationProperties.getConfigurationId(instanceDataset.getApplicationAccountId()) == configId)
        return instanceDataset;
    }

    return null;
  }

  private static synchronized List<Dataset> getInstances() {
    List<Dataset> datasets = new ArrayList<Dataset>();

    AttributeQuery query = ApplicationAccount.select(ApplicationAccount.ID).
                           where(ApplicationAccount.ORDER_CLASS.isEqualTo(ApplicationAccount.ORDER_CLASS_INTERNAL));
    query.setApplyDatasetExpression(false);

    for (Object o : query.execute()) {
      String aaId = String.valueOf(o);
      datasets.add(Dataset.getInstance(aaId));
    }
    return datasets;
  }
  
  public static void refreshWorkflowFlags(BusinessObjectDefinition<? extends Persistent> bod) {
    // The default dataset is not stored in the account map, so it is refreshed separately.
    getDefaultDataset().refreshWorkflowFlagsInternal(bod);
    for (Dataset dataset : s_datasetsByAaId.values()) {
      dataset.refreshWorkflowFlagsInternal(bod);
    }
  }
  
  private synchronized void refreshWorkflowFlagsInternal(BusinessObjectDefinition<? extends Persistent> bod) {
    _insertWorkflowsByBusinessObject.remove(bod);
    _updateWorkflowsByBusinessObject.remove(bod);
    _activeOrUpdateExistByBusinessObject.remove(bod);
    // Keys are gathered first and removed afterwards, so the key set is not modified while it is
    // iterated.
    List<String> actionRefsToRemove = new ArrayList<String>();
    String actionRefPrefix = bod.getRef() + ".";
    for (String actionRef : _actionWorkflowsByActionRef.keySet()) {
      if (actionRef.startsWith(actionRefPrefix)) {
        actionRefsToRemove.add(actionRef);
      }
    }
    for (String actionRefToRemove : actionRefsToRemove) {
      _actionWorkflowsByActionRef.remove(actionRefToRemove);
    }
  }

  /**
   * Every account-specific dataset gets the default dataset as its parent, so chains are at most
   * two levels deep.
   */
  public static synchronized Dataset getInstance(String aaId) {
    Dataset ds = s_datasetsByAaId.get(aaId);
    if (ds == null) {
      ds = new Dataset(Dataset.getDefaultDataset(), aaId);
      s_datasetsByAaId.put(aaId, ds);
    }

    return ds;
  }

  @Override
  public String toString() {
    return MessageAdministration.DATASET_WITH_BRACKET.
      args(ApplicationAccount.DEFINITION.getName(), _aaId).getTranslatedText();
  }

}
