package com.jalvolio.app.mdm.supplier.rule;

import com.jalvolio.app.mdm.integration.DataSourceProcessor;
import com.jalvolio.app.mdm.integration.DataSourceProcessorFactory;
import com.jalvolio.app.mdm.supplier.action.StartDataSourceSupplierHierarchyProcessAction;
import com.jalvolio.app.mdm.supplier.action.StartDataSourceSupplierProcessAction;
import com.jalvolio.app.mdm.supplier.rule.SupplierMasterStatus.ResultAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.DataSourceRule.RuleType;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.util.ClassUtil;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * This class processes the data source rules of a supplier.
 */

public class SupplierMasterRuleProcessor {

  /**
   * This maps each rule type to the class that implements it; a type with no entry gives a null
   * class to the instance factory in getRule.
   */
  static Map<RuleType, Class<? extends SupplierMasterRule>> s_ruleRegistry = new HashMap<RuleType, Class<? extends SupplierMasterRule>>();
  private static SupplierMasterRuleProcessor _instance;
  static {
    s_ruleRegistry.put(RuleType.CREATE_MASTER_SUPPLIER, CreateAutoMasterRule.class);
    s_ruleRegistry.put(RuleType.CREATE_MASTER_SUPPLIER_WITH_CONDITION, CreateMasterWithConditionRule.class);
    s_ruleRegistry.put(RuleType.CREATE_MASTER_SUPPLIER_WITH_THRESHOLD, CreateMasterWithThresholdRule.class);
    s_ruleRegistry.put(RuleType.CREATE_MASTER_SUPPLIER_WITH_CONDITIONAL_THRESHOLD, CreateMasterWithConditionalThresholdRule.class);
    s_ruleRegistry.put(RuleType.CREATE_LINK_MASTER_SUPPLIER_WITH_CONDITION, LinkToMasterWithConditionRule.class);
    s_ruleRegistry.put(RuleType.CREATE_SOURCE_SUPPLIER, CreateSourceSupplierRule.class);

    _instance = new SupplierMasterRuleProcessor();
  }

  private SupplierMasterRuleProcessor()
  {
  }

  public static SupplierMasterRuleProcessor getInstance() {
    return _instance;
  }

  public <T extends SupplierMasterRule> T getRule(RuleType ruleType) throws RMException {
    Class<? extends SupplierMasterRule> ruleClass = s_ruleRegistry.get(ruleType);
    // Each call makes a fresh rule instance, so the data source rule set on it afterwards is never
    // shared between calls.
    return (T)ClassUtil.newInstance(ruleClass);
  }

  /**
   * This method will apply the active data source rules associated with the specified supplier's data source, in the
   * order they are returned. Further processing is aborted when a rule has determined a master or duplicate supplier
   * that is not a cloned one; that supplier is returned by this method.
   * 
   * @param supplier to apply rules to
   * @return the mastered or duplicate supplier or null if no rules were applied or no rule determined one
   * 
   */
  public Supplier applyRules(Supplier supplier) throws Exception {
    // A supplier that already has a VSM id is never run through the rules again.
    if (supplier.getVsmId() != null) {
      return null;
    }

    DataSource ds = supplier.getDataSource();

    List<DataSourceRule> rules = ds.getActiveRules();
    if (rules.isEmpty()) {
      return null;
    }

    SupplierMasterStatus masterStatus = null;
    Supplier masterOrDuplicateSupplier = null;
    for (DataSourceRule rule : rules) {
      // get the data source rule and then return the rule that it maps to
      String type = rule.getType();
      // valueOf throws IllegalArgumentException if a stored type string is not a RuleType
      // constant.
      RuleType ruleType = RuleType.valueOf(type);
      SupplierMasterRule ruleProcessor = getRule(ruleType);
      ruleProcessor.setDataSourceRule(rule);
      masterStatus = ruleProcessor.apply(supplier);

      if (masterStatus == null) {
        continue;
      }

      masterOrDuplicateSupplier = masterStatus.getSupplier();
      // A status that names no supplier, or one marked as cloned, does not stop the loop; only a
      // real master or duplicate ends it.
      if (masterOrDuplicateSupplier == null || masterStatus.isClonedSupplier()) {
        continue;
      }
      else {
        break;
      }
    }

    // Only the last status is acted on: the one from the rule that broke the loop, or else the
    // last rule's, which may be null.
    if (masterStatus != null && masterStatus.getResultAction() != null) {
      final ResultAction resultAction = masterStatus.getResultAction();
      DataSourceProcessorFactory dspfInstance = DataSourceProcessorFactory.getInstance();
      DataSourceProcessor<Supplier> dsProcessor;
      // A status whose result action was never set does not reach this switch.
      switch (resultAction) {
        case MASTERED: {
          DataSourceProcessor<Supplier> masterDsProcessor = dspfInstance.getProcessor("Supplier", DataSource.getMaster());
          // A mastered result is processed by the master data source's processor, acting on the
          // master supplier rather than the source supplier.
          masterDsProcessor.process(masterStatus.getSupplier());
          break;
        }
        case DUPLICATED:
          dsProcessor = dspfInstance.getProcessor("Supplier", supplier.getDataSource());
          dsProcessor.writeToQueue(supplier);
          break;
        case SEND_TO_WORKFLOW: {
          StartDataSourceSupplierProcessAction workflowAction = new StartDataSourceSupplierProcessAction();
          workflowAction.startWorkflow(supplier);
          break;
        }
        case RESOLVE_HIERARCHY_MANUALLY: {
          StartDataSourceSupplierHierarchyProcessAction hierarchyWorkflowAction = new StartDataSourceSupplierHierarchyProcessAction();
          hierarchyWorkflowAction.startWorkflow(supplier);
          break;
        }
        case LINKED_TO_MASTER:
          dsProcessor = dspfInstance.getProcessor("Supplier", supplier.getDataSource());
          dsProcessor.process(supplier);
          break;
      }
    }

    return masterOrDuplicateSupplier;
  }

}
