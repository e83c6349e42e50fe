/*
 * Builds the admin-console tree branch for data sync server MBeans: when expanded, createChildren
 * looks up each supported MBean type in the AdminConsoleJmxRegistry, orders the instances by
 * display name and creates one JmxNode per instance, grouping them under a type node when needed.
 * Display names come from a per-class override, else the bean's Name attribute, then a fixed
 * mapping of raw names to translated messages. Each JmxNode receives a per-class
 * MBeanNamingFactory that turns attribute, operation, group and value names into translated
 * labels. Transmitter nodes also receive rules deciding when start, stop, pause and wakeUp are
 * enabled. Both per-class maps are static, filled once during class initialization and shared by
 * every node instance.
 */
package com.jalvolio.app.mdm.datasyncserver.admin;

import com.melnenix.sync.server.LocalMessageTransmitter;
import com.melnenix.sync.server.MessageTransmitter;
import com.melnenix.sync.server.SyncQueue;
import com.melnenix.sync.server.cache.LruDtoCacheProvider;
import com.melnenix.sync.server.config.AuditTablePurgeTimeUnit;
import com.melnenix.sync.server.config.SyncServerConfigMBean;
import com.melnenix.sync.server.monitor.DtoMonitor;
import com.melnenix.sync.service.SynchronizationRecoveryService;
import com.melnenix.util.aconsole.jmx.AdminConsoleJmxRegistry;
import com.melnenix.util.aconsole.jmx.AdminConsoleMBeanIntf;
import com.jalvolio.app.jmx.JmxNode;
import com.jalvolio.app.jmx.MBeanNamingFactory;
import com.jalvolio.app.jmx.OperationEnablementRule;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.ui.form.DescriptionForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ResourcePath;

import java.lang.management.ManagementFactory;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import javax.management.InstanceNotFoundException;
import javax.management.IntrospectionException;
import javax.management.MBeanAttributeInfo;
import javax.management.MBeanInfo;
import javax.management.MBeanOperationInfo;
import javax.management.MBeanParameterInfo;
import javax.management.MBeanServer;
import javax.management.ObjectName;
import javax.management.ReflectionException;

import nextapp.echo2.app.Component;

/**
 * Tree node listing the data sync server MBeans registered with the admin console JMX registry.
 */
public class DsfJmxNode extends SubModuleTreeNode {
  /**
   * Per-class operation enablement rules, keyed by operation descriptors; filled only in the
   * static block and read in createChildren. Both transmitter classes share one map instance,
   * which is null when no MessageTransmitter was registered at class initialization.
   */
  private static final Map<Class<?>, Map<MBeanOperationInfo, OperationEnablementRule>> enablementRuleMap
      = new HashMap<Class<?>, Map<MBeanOperationInfo, OperationEnablementRule>>();
  /**
   * Per-class label factories; a class absent here makes the lookup in createChildren hand JmxNode
   * a null naming factory.
   */
  private static final Map<Class<?>, MBeanNamingFactory> namingFactoryMap
      = new HashMap<Class<?>, MBeanNamingFactory>();
  /**
   * Icon key used both for this node's tree icon and for the description form shown as its
   * content.
   */
  private static final String iconName = "job";

  static {
    // Runs once at class initialization, so the rule set reflects only transmitters registered at
    // that moment; later registrations do not rebuild it.
    Map<MBeanOperationInfo, OperationEnablementRule> transmitterEnablementRules = getMessageTransmitterOppRules();
    enablementRuleMap.put(MessageTransmitter.class, transmitterEnablementRules);
    enablementRuleMap.put(LocalMessageTransmitter.class, transmitterEnablementRules);

    // One factory instance serves both transmitter classes, so local and remote transmitters get
    // the same attribute and operation labels.
    MBeanNamingFactory transmitterNamingFactory = getMessageTransmitterNamingFactory();
    namingFactoryMap.put(MessageTransmitter.class, transmitterNamingFactory);
    namingFactoryMap.put(LocalMessageTransmitter.class, transmitterNamingFactory);
    namingFactoryMap.put(SynchronizationRecoveryService.class, getSynchronizationRecoveryServiceNamingFactory());
    namingFactoryMap.put(LruDtoCacheProvider.class, getCacheProviderNamingFactory());
    namingFactoryMap.put(DtoMonitor.class, getDtoMonitorNamingFactory());
    namingFactoryMap.put(SyncQueue.class, getSyncQueueNamingFactory());
    namingFactoryMap.put(SyncServerConfigMBean.class, getSyncConfigNamingFactory());
  }

  /**
   * Only sets the icon; children are not built here but in createChildren.
   */
  public DsfJmxNode(final BaseTree tree, final AbstractTreeNode parent, final SubModule subModule, final Message nodeName) {
    super(tree, parent, subModule, nodeName);
    super.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, iconName));
  }

  @Override
  protected Component createContent() {
    // The node's own content is a static description form, not live MBean data.
    return new DescriptionForm(MessageVSM.DATA_SYNC_MANAGEMENT,
        MessageVSM.DATA_SYNC_MANAGEMENT_DESCRIPTION,
        iconName);
  }

  @Override
  public boolean isLeaf() {
    // Always reports children, even when no sync MBeans are registered and createChildren returns
    // an empty list.
    return false;
  }

  @Override
  protected Collection<? extends AbstractTreeNode> createChildren() {
    // The registry supplies only object names; the platform MBean server is used to read each
    // bean's Name attribute.
    final MBeanServer server = ManagementFactory.getPlatformMBeanServer();
    final ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

    // Types are processed in this order, but the top-level result is re-sorted by display name at
    // the end, so the order mainly decides when group nodes are first created.
    final Class<?>[] mbeanClasses = new Class[]{SynchronizationRecoveryService.class, DtoMonitor.class,
        LocalMessageTransmitter.class, MessageTransmitter.class,
        SyncQueue.class, LruDtoCacheProvider.class, SyncServerConfigMBean.class};
    // Fixed translated labels that replace the bean's Name attribute entirely, so every instance
    // of such a class gets the same label.
    final Map<Class<?>, String> nameOverrides = new HashMap<Class<?>, String>();
    nameOverrides.put(SynchronizationRecoveryService.class, MessageVSM.DATA_SYNC_SYNCHRONIZATION_RECOVERY_SERVICE.getTranslatedText());
    nameOverrides.put(DtoMonitor.class, MessageVSM.DATA_SYNC_DTO_MONITOR.getTranslatedText());
    nameOverrides.put(LruDtoCacheProvider.class, MessageVSM.DATA_SYNC_DTO_CACHE.getTranslatedText());
    nameOverrides.put(SyncServerConfigMBean.class, MessageVSM.DATA_SYNC_CONFIG.getTranslatedText());

    // Maps raw Name attribute values to translated labels; applied after the class override, and
    // also passed to sortObjectNames so ordering matches the displayed text.
    final Map<String, Message> mbeanNameOverrides = new HashMap<String, Message>();
    mbeanNameOverrides.put("srm-app", MessageVSM.SUPPLIER_LIFECYCLE_MANAGEMENT);
    mbeanNameOverrides.put("ECM", MessageVSM.CONTRACT_MANAGEMENT);
    mbeanNameOverrides.put("ESP", MessageVSM.SOURCING);
    mbeanNameOverrides.put("Spend", MessageVSM.SPEND_ANALYSIS);

    // Nodes of these classes are marked persistent; only the sync server configuration bean is
    // listed.
    final Set<Class<?>> persistentMBeans = new HashSet<Class<?>>();
    persistentMBeans.add(SyncServerConfigMBean.class);

    // Predefined group nodes for both transmitter types and queues; they are created on every call
    // but only join the returned list once at least one instance of their type is found.
    final Map<Class<?>, AbstractTreeNode> parents = new HashMap<Class<?>, AbstractTreeNode>();
    JmxNode defaultParent = new JmxNode(getTree(), this, getSubModule(),
        MessageVSM.DATA_SYNC_LOCAL_TRANSMITTERS, MessageVSM.DATA_SYNC_LOCAL_TRANSMITTERS_DESCRIPTION);
    parents.put(LocalMessageTransmitter.class, defaultParent);

    defaultParent = new JmxNode(getTree(), this, getSubModule(),
        MessageVSM.DATA_SYNC_REMOTE_TRANSMITTERS, MessageVSM.DATA_SYNC_REMOTE_TRANSMITTERS_DESCRIPTION);
    parents.put(MessageTransmitter.class, defaultParent);

    defaultParent = new JmxNode(getTree(), this, getSubModule(),
        MessageVSM.DATA_SYNC_QUEUES, MessageVSM.DATA_SYNC_QUEUES_DESCRIPTION);
    parents.put(SyncQueue.class, defaultParent);

    for (Class<?> clazz : mbeanClasses) {
      // The cast only satisfies lookupByType's parameter type; generics are erased, so no runtime
      // check happens.
      @SuppressWarnings("unchecked") final Class<AdminConsoleMBeanIntf> adminMbeanClass = (Class<AdminConsoleMBeanIntf>) clazz;
      // A failure reading any Name attribute while sorting escapes as RMRuntimeException out of
      // createChildren, because it happens outside the per-bean try block.
      Set<ObjectName> objNames = sortObjectNames(AdminConsoleJmxRegistry.getInstance().lookupByType(adminMbeanClass), mbeanNameOverrides);
      // Instances default to direct children of this node; the group decision is made once per
      // class on the first instance and then reused.
      AbstractTreeNode parent = this;
      boolean firstTime = true;
      for (ObjectName obj : objNames) {
        // group under a parent node when there are several instances or a predefined parent exists
        if (firstTime && (objNames.size() > 1 || parents.containsKey(clazz))) {
          // Example: three SyncQueue beans, or even one, go under the predefined queues node; two
          // DtoMonitor beans get a new group node named by the simple class name; a single
          // DtoMonitor stays a direct child.
          parent = parents.get(clazz);
          if (parent == null) {
            parent = new JmxNode(getTree(), this, getSubModule(), new Message(clazz.getSimpleName()), null);
            parents.put(clazz, parent);
          }
          // The contains check keeps a group node from being listed twice; the group stays listed
          // even if every bean in it later fails in the try block.
          if (!children.contains(parent) && parent != this) {
            children.add(parent);
          }
          firstTime = false;
        }
        try {
          // Resolution order is class override, else the Name attribute; e.g. a bean whose Name is
          // "ECM" is then relabelled with the translated contract management message.
          String name = nameOverrides.get(clazz);
          if (name == null) {
            name = (String) server.getAttribute(obj, "Name");
          }
          if (mbeanNameOverrides.containsKey(name)) {
            name = mbeanNameOverrides.get(name).getTranslatedText();
          }
          // The node is created with its final parent, but it still has to be attached explicitly
          // below.
          JmxNode node = new JmxNode(getTree(), parent, getSubModule(), obj, new Message(name));
          if (persistentMBeans.contains(clazz)) {
            node.setPersistent(true);
          }
          // Classes without entries get null from both maps; for transmitters the rule map itself
          // may be null, as built in the static block.
          MBeanNamingFactory namingFactory = namingFactoryMap.get(clazz);
          Map<MBeanOperationInfo, OperationEnablementRule> enablmentRuleMapping = enablementRuleMap.get(clazz);
          node.setNamingFactory(namingFactory);
          node.setOppEnablementRules(enablmentRuleMapping);

          // Direct children go into the returned list; grouped ones are attached to their group
          // node, which itself is in the list.
          if (this == parent) {
            children.add(node);
          }
          else {
            parent.addChild(node);
          }
        }
        catch (Throwable e) {
          // Any failure on one bean, including an Error, is printed and skipped so the remaining
          // beans still appear.
          e.printStackTrace();
        }
      }
    }

    // Sorts only the top-level entries by translated name, with null entries first; nodes inside
    // groups keep the order from sortObjectNames.
    Collections.sort(children, new Comparator<AbstractTreeNode>() {
      public int compare(final AbstractTreeNode object1, final AbstractTreeNode object2) {
        if (object1 != null && object2 != null) {
          Message o1Name = object1.getName();
          Message o2Name = object2.getName();
          return o1Name.getTranslatedText().compareTo(o2Name.getTranslatedText());
        } else if (object1 == null) {
          return -1;
        }
        return 1;
      }
    });

    return children;
  }

  /**
   * Copies the set into a TreeSet ordered by display name, using the same override mapping as
   * createChildren so sibling order matches the labels. A TreeSet keeps one element per equal
   * comparison, so two beans resolving to the same name yield a single entry; a missing Name
   * counts as the empty string and sorts first.
   */
  private Set<ObjectName> sortObjectNames(final Set<ObjectName> unsorted, final Map<String, Message> mbeanNameOverrides) {
    final Set<ObjectName> sorted = new TreeSet<ObjectName>(new Comparator<ObjectName>() {
      // The comparator reads both Name attributes on every comparison, so sorting n beans costs on
      // the order of n log n attribute calls.
      private final MBeanServer server = ManagementFactory.getPlatformMBeanServer();

      public int compare(final ObjectName object1, final ObjectName object2) {
        if (object1 != null) {
          if (object2 != null) {

            try {
              String o1Name = (String) server.getAttribute(object1, "Name");
              String o2Name = (String) server.getAttribute(object2, "Name");
              o1Name = (o1Name != null ? o1Name : "");
              o2Name = (o2Name != null ? o2Name : "");

              if (mbeanNameOverrides.containsKey(o1Name)) {
                o1Name = mbeanNameOverrides.get(o1Name).getTranslatedText();
              }
              if (mbeanNameOverrides.containsKey(o2Name)) {
                o2Name = mbeanNameOverrides.get(o2Name).getTranslatedText();
              }

              return o1Name.compareTo(o2Name);
            } catch (Exception e) {
              // Checked JMX exceptions cannot leave compare, so they are wrapped unchecked and
              // abort the whole addAll.
              throw new RMRuntimeException(e);
            }
          }
          // Non-null sorts after null; two nulls compare equal.
          return 1;
        }
        return object2 == null ? 0 : -1;
      }
    });

    sorted.addAll(unsorted);
    return sorted;
  }

  private static MBeanNamingFactory getMessageTransmitterNamingFactory() {
    // The anonymous subclass's instance initializer fills the inherited maps; keys are raw MBean
    // attribute and operation names, values the translated labels.
    return new MBeanNamingFactoryBase() {
      {
        attributeNames.put("AutoRestart", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_AUTORESTART);
        attributeNames.put("ClientNodeStickiness", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_CLIENT_NODE_STICKINESS);
        attributeNames.put("CompressionThreshold", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_COMPRESSION_THRESHOLD);
        attributeNames.put("CountFailed", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_FAILED_SYNC_COUNT);
        attributeNames.put("CountPendingResponses", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_PENDING_RESPONSES_COUNT);
        attributeNames.put("CountSynced", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_SYNCED_COUNT);
        attributeNames.put("CountUnknown", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_UNKNOWN_STATUS_COUNT);
        attributeNames.put("Destination", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_DESTINATION);
        attributeNames.put("DoCompress", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_DO_COMPRESS);
        attributeNames.put("DoDtoPrefetch", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_DO_DTO_PREFETCH);
        attributeNames.put("DoLogMessages", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_DO_LOG_MESSAGES);
        attributeNames.put("MaxSyncErrors", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_MAX_SYNC_ERRORS);
        attributeNames.put("MaxTransientErrors", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_MAX_TRANSIENT_ERRORS);
        attributeNames.put("Name", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_NAME);
        attributeNames.put("PauseTime", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_PAUSE_TIME);
        attributeNames.put("Paused", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_PAUSED);
        attributeNames.put("Prefetches", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_PREFETCHES);
        attributeNames.put("Running", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_RUNNING);
        attributeNames.put("ShutdownUnexpected", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_ATTRIBUTE_SHUTDOWN_UNEXPECTED);

        // Description keys are canonical class names, matched against a passed class name or the
        // class name held in MBeanInfo.
        beanDescription.put(MessageTransmitter.class.getCanonicalName(), MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_DESCRIPTION);

        // wakeUp is matched here case-sensitively, whereas the enablement rules compare lowercased
        // names.
        operationNames.put("pause", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_PAUSE);
        operationNames.put("ping", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_PING);
        operationNames.put("start", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_START);
        operationNames.put("stop", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_STOP);
        operationNames.put("wakeUp", MessageVSM.DSF_JMX_MESSAGE_TRANSMITTER_WAKEUP);
      }
    };
  }

  /**
   * These operation labels apply only to operations without parameters; any operation with
   * parameters gets the generic execute label instead.
   */
  private static MBeanNamingFactory getCacheProviderNamingFactory() {
    return new MBeanNamingFactoryBase() {
      {
        attributeNames.put("CacheDeepSize", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_DEEP_SIZE);
        attributeNames.put("CacheSize", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_SIZE);
        attributeNames.put("Enabled", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_ENABLED);
        attributeNames.put("Evictions", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_EVICTIONS);
        attributeNames.put("HitRatio", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_HIT_RATIO);
        attributeNames.put("Hits", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_HITS);
        attributeNames.put("MaxSecondLevelSize", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_MAX_L2_SIZE);
        attributeNames.put("MaxSize", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_MAX_SIZE);
        attributeNames.put("Misses", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_MISSES);
        attributeNames.put("Name", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_NAME);
        attributeNames.put("TimeToLive", MessageVSM.DSF_JMX_CACHE_PROVIDER_ATTRIBUTE_CACHE_TTL);

        beanDescription.put(LruDtoCacheProvider.class.getCanonicalName(), MessageVSM.DSF_JMX_CACHE_PROVIDER_DESCRIPTION);

        operationNames.put("clear", MessageVSM.DSF_JMX_CACHE_PROVIDER_CLEAR);
        operationNames.put("disable", MessageVSM.DSF_JMX_CACHE_PROVIDER_DISABLE);
        operationNames.put("enable", MessageVSM.DSF_JMX_CACHE_PROVIDER_ENABLE);
      }
    };
  }

  private static MBeanNamingFactory getSynchronizationRecoveryServiceNamingFactory() {
    return new MBeanNamingFactoryBase() {
      {
        attributeNames.put("OldestFailedSyncRequests", MessageVSM.DSF_JMX_RECOVERY_SERVICE_ATTRIBUTE_OLDEST_FAILED_SYNCS);

        // groupNames is read by getGroupMessage by operation name, giving these operations a
        // heading apart from the per-operation label, which for parameterised operations is the
        // generic execute message.
        groupNames.put("getOldestFailedSyncRequests", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_GET_OLDEST_FAILED);
        groupNames.put("getRangeFailedSyncRequests", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_GET_RANGE_FAILED);
        groupNames.put("recover", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_RECOVER);
        groupNames.put("resyncClient", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_CLIENT);

        beanDescription.put(SynchronizationRecoveryService.class.getCanonicalName(), MessageVSM.DSF_JMX_RECOVERY_SERVICE_DESCRIPTION);

        // Keys such as resync_ECM must equal the operation name exactly; their suffixes match the
        // raw names relabelled in createChildren.
        operationNames.put("recoverAll", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_RECOVER_ALL_CLIENTS);
        operationNames.put("resync_ECM", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_CONTRACTS);
        operationNames.put("resync_Spend", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_SPEND);
        operationNames.put("resync_ESP", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_SOURCING);
        operationNames.put("resync_srm-app", MessageVSM.DSF_JMX_SYNC_RECOVERY_SERVICE_RESYNC_SLM);
      }
    };
  }

  /**
   * Queues get attribute labels and a description but no operation labels, so any queue operation
   * shows its raw name or the execute label.
   */
  private static MBeanNamingFactory getSyncQueueNamingFactory() {
    return new MBeanNamingFactoryBase() {
      {
        attributeNames.put("FailedCount", MessageVSM.DSF_JMX_SYNC_QUEUE_ATTRIBUTE_FAILED_SYNC_COUNT);
        attributeNames.put("Name", MessageVSM.DSF_JMX_SYNC_QUEUE_ATTRIBUTE_NAME);
        attributeNames.put("PendingCount", MessageVSM.DSF_JMX_SYNC_QUEUE_ATTRIBUTE_PENDING_COUNT);
        attributeNames.put("RecordFetchSize", MessageVSM.DSF_JMX_SYNC_QUEUE_ATTRIBUTE_RECORD_FETCH_SIZE);
        attributeNames.put("RunningCount", MessageVSM.DSF_JMX_SYNC_QUEUE_ATTRIBUTE_RUNNING_SYNC_COUNT);
        attributeNames.put("Size", MessageVSM.DSF_JMX_SYNC_QUEUE_ATTRIBUTE_SIZE);
        attributeNames.put("SyncedCount", MessageVSM.DSF_JMX_SYNC_QUEUE_ATTRIBUTE_SYNCED_COUNT);
        attributeNames.put("UnknownCount", MessageVSM.DSF_JMX_SYNC_QUEUE_ATTRIBUTE_UNKNOWN_STATUS_COUNT);

        beanDescription.put(SyncQueue.class.getCanonicalName(), MessageVSM.DSF_JMX_QUEUE_DESCRIPTION);
      }
    };
  }

  private static MBeanNamingFactory getSyncConfigNamingFactory() {
    return new MBeanNamingFactoryBase() {
      {
        // Attribute keys here are full property-style names, matched exactly against the MBean
        // attribute names.
        attributeNames.put("com.ibm.melnenix.dsf.audit.table.purge.age", MessageVSM.DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE);
        attributeNames.put("com.ibm.melnenix.dsf.audit.table.purge.age.units", MessageVSM.DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNITS);
        attributeNames.put("com.ibm.melnenix.dsf.audit.table.purge.enabled", MessageVSM.DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_ENABLE);

        beanDescription.put(SyncServerConfigMBean.class.getCanonicalName(), MessageVSM.DSF_JMX_SERVER_CONFIG_DESCRIPTION);

        // valueLabels is keyed by the enum constants themselves, so getValueLabel translates a
        // value only when it is the AuditTablePurgeTimeUnit object, not its string form.
        valueLabels.put(AuditTablePurgeTimeUnit.DAY, MessageVSM.DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNIT_DAYS);
        valueLabels.put(AuditTablePurgeTimeUnit.WEEK, MessageVSM.DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNIT_WEEKS);
        valueLabels.put(AuditTablePurgeTimeUnit.MONTH, MessageVSM.DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNIT_MONTHS);
        valueLabels.put(AuditTablePurgeTimeUnit.YEAR, MessageVSM.DSF_JMX_CONFIG_ATTRIBUTE_AUDIT_PURGE_UNIT_YEARS);
      }
    };
  }

  /**
   * DtoMonitor beans get labels for their two attributes and a description.
   */
  private static MBeanNamingFactory getDtoMonitorNamingFactory() {
    return new MBeanNamingFactoryBase() {
      {
        attributeNames.put("DtoAccessStats", MessageVSM.DSF_JMX_DTO_MONITOR_ATTRIBUTE_ACCESS_STATS);
        attributeNames.put("Name", MessageVSM.DSF_JMX_DTO_MONITOR_ATTRIBUTE_NAME);

        beanDescription.put(DtoMonitor.class.getCanonicalName(), MessageVSM.DSF_JMX_DTO_MONITOR_DESCRIPTION);
      }
    };
  }

  /**
   * Subclasses only fill the protected maps; every lookup falls back to the raw name, so an
   * unmapped attribute or operation still gets a label.
   */
  private static abstract class MBeanNamingFactoryBase implements MBeanNamingFactory {
    protected final Map<String, Message> attributeNames = new HashMap<String, Message>();
    protected final Map<String, Message> groupNames = new HashMap<String, Message>();
    protected final Map<String, Message> operationNames = new HashMap<String, Message>();
    protected final Map<Object, Message> valueLabels = new HashMap<Object, Message>();
    protected final Map<Object, Message> beanDescription = new HashMap<Object, Message>();

    public Message getMessage(MBeanAttributeInfo attribInfo) {
      return getMessage(attribInfo.getName(), attributeNames);
    }

    public Message getMessage(MBeanOperationInfo oppInfo) {
      final MBeanParameterInfo[] signature = oppInfo.getSignature();
      // Parameters take precedence over operationNames: an operation taking one argument shows the
      // execute label even if its name is mapped.
      if (signature != null && signature.length > 0) {
        return MessageVSM.DSF_JMX_EXECUTE;
      }
      return getMessage(oppInfo.getName(), operationNames);
    }

    public Message getGroupMessage(MBeanOperationInfo oppInfo) {
      return getMessage(oppInfo.getName(), groupNames);
    }

    public Message getValueLabel(Object value) {
      Message m = valueLabels.get(value);
      // Unmapped values fall back to their toString text.
      return m != null ? m : new Message(value.toString());
    }

    private Message getMessage(String raw, Map<String, Message> map) {
      Message m = map.get(raw);
      return m != null ? m : new Message(raw);
    }

    public String getMBeanDescription(String className) {
      Message descriptionMsg = beanDescription.get(className);
      if (descriptionMsg == null) {
        // Fallback is the simple name after the last dot, e.g. "a.b.SyncQueue" gives "SyncQueue";
        // with no dot, lastIndexOf returns -1 and the whole name is kept.
        String description = className.substring(className.lastIndexOf('.') + 1);
        descriptionMsg = new Message(description);
      }

      return descriptionMsg.getTranslatedText();
    }

    public String getMBeanDescription(final MBeanInfo beanInfo) {
      // Lookup order is the MBeanInfo itself as key, then its class name, then the bean's own
      // description, then the simple class name.
      Message descriptionMsg = beanDescription.get(beanInfo);
      if (descriptionMsg == null) {
        descriptionMsg = beanDescription.get(beanInfo.getClassName());
      }
      if (descriptionMsg == null) {
        String description = beanInfo.getDescription();
        if (description == null) {
          description = beanInfo.getClassName();
          description = description.substring(description.lastIndexOf('.') + 1);
        }
        descriptionMsg = new Message(description);
      }

      return descriptionMsg.getTranslatedText();
    }
  }

  /**
   * Returns null when no MessageTransmitter is registered, and an empty map when the inspected
   * bean has none of the four operations. Names are lowercased before comparison, so wakeUp
   * matches "wakeup".
   */
  private static Map<MBeanOperationInfo, OperationEnablementRule> getMessageTransmitterOppRules() {
    Map<MBeanOperationInfo, OperationEnablementRule> ruleMapping = null;
    final Set<ObjectName> objNames = AdminConsoleJmxRegistry.getInstance().lookupByType(MessageTransmitter.class);
    if (!objNames.isEmpty()) {
      // Only the first instance's operation list is inspected, and rules are keyed by its
      // descriptors; each rule reads state from the ObjectName passed to isEnabled, not from this
      // one.
      final ObjectName objName = objNames.iterator().next();

      ruleMapping = new HashMap<MBeanOperationInfo, OperationEnablementRule>();
      try {
        final MBeanInfo info = ManagementFactory.getPlatformMBeanServer().getMBeanInfo(objName);
        final MBeanOperationInfo[] opps = info.getOperations();
        for (MBeanOperationInfo oppInfo : opps) {
          final String name = oppInfo.getName();
          OperationEnablementRule rule = null;
          final String lowerMethodName = name.toLowerCase();

          if ("stop".equals(lowerMethodName)) {
            rule = new OperationEnablementRule() {
              // Stop is enabled only while Running is true; any exception, including a null
              // Running value failing to unbox, comes out as RMRuntimeException.
              public boolean isEnabled(final ObjectName objName) {
                try {
                  final MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
                  final boolean isRunning = (Boolean) mbeanServer.getAttribute(objName, "Running");
                  return isRunning;
                } catch (Exception e) {
                  throw new RMRuntimeException(e);
                }
              }
            };
          } else if ("start".equals(lowerMethodName)) {
            rule = new OperationEnablementRule() {
              public boolean isEnabled(final ObjectName objName) {
                try {
                  final MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
                  final boolean isRunning = (Boolean) mbeanServer.getAttribute(objName, "Running");
                  // Start is the inverse of stop: enabled only when not running.
                  return !isRunning;
                } catch (Exception e) {
                  throw new RMRuntimeException(e);
                }
              }
            };
          } else if ("pause".equals(lowerMethodName)) {
            rule = new OperationEnablementRule() {
              public boolean isEnabled(final ObjectName objName) {
                try {
                  final MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
                  final boolean isPaused = (Boolean) mbeanServer.getAttribute(objName, "Paused");
                  final boolean isRunning = (Boolean) mbeanServer.getAttribute(objName, "Running");
                  // Pause needs the transmitter running and not yet paused; e.g. Running=true with
                  // Paused=false enables it, while Paused=true disables it.
                  return isRunning & !isPaused;
                } catch (Exception e) {
                  throw new RMRuntimeException(e);
                }
              }
            };
          } else if ("wakeup".equals(lowerMethodName)) {
            rule = new OperationEnablementRule() {
              public boolean isEnabled(final ObjectName objName) {
                try {
                  final MBeanServer mbeanServer = ManagementFactory.getPlatformMBeanServer();
                  final boolean isPaused = (Boolean) mbeanServer.getAttribute(objName, "Paused");
                  // wakeUp is enabled whenever Paused is true, regardless of Running.
                  return isPaused;
                } catch (Exception e) {
                  throw new RMRuntimeException(e);
                }
              }
            };
          }

          // Operations other than these four get no rule.
          if (rule != null) {
            ruleMapping.put(oppInfo, rule);
          }
        }
      } catch (IntrospectionException e) {
        // Since this runs from the static block, these wrapped failures abort class initialization
        // of DsfJmxNode.
        throw new RMRuntimeException(e);
      } catch (InstanceNotFoundException e) {
        throw new RMRuntimeException(e);
      } catch (ReflectionException e) {
        throw new RMRuntimeException(e);
      }
    }

    return ruleMapping;
  }
}
