/*
 * Holds the runtime metadata for one persistent business object type: its attributes, keys, key
 * generation, configurable settings and its security, workflow and search hooks. The metadata is
 * merged from one or more ADF definitions through updateFrom. The attribute list and name map are
 * built lazily from those sources on first access. Reflective getter, setter, adder and remover
 * maps are built lazily from the Java class's public methods, and getAttributeValue and related
 * methods use them to read and write instances. findByKey, toValue and the search-query methods
 * build object queries or SQL from the key attributes. Workflow and group-assignment answers are
 * cached after one COUNT or distinct query and cleared by the refresh methods, while setClassName
 * drops the attribute, column-name, getter, setter and adder caches so they rebuild for the new
 * class.
 */
package com.jalvolio.metadata;

import com.jalvolio.adf.SequenceGeneratorType;
import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.bpm.step.Step;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.EnableTicketProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.component.EagerAttributesProperty;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.config.component.SequenceGeneratorTypeProperty;
import com.jalvolio.config.component.TableMappingProperty;
import com.jalvolio.config.component.ToStringImplementationValidator;
import com.jalvolio.config.component.UniqueAttributesProperty;
import com.jalvolio.exception.AttributeValidationException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.model.AdfGroupObject;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Currency;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.CompositeKey;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.multiselect.AssociationClassFactory;
import com.jalvolio.report.SQLReportBusinessObjectDefinition;
import com.jalvolio.search.IndexBuilder;
import com.jalvolio.search.SearchException;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.system.SystemInitializer;
import com.jalvolio.system.event.EventType;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.app.TableManager;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ClassUtil;
import com.jalvolio.util.DefaultComparator;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StreamUtil;
import com.jalvolio.util.StringUtil;

import java.io.File;
import java.io.IOException;
import java.io.ObjectStreamException;
import java.io.Serializable;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.math.BigDecimal;
import java.sql.SQLException;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.StringTokenizer;

import javassist.CannotCompileException;
import javassist.NotFoundException;

import org.apache.lucene.store.MMapDirectory;
import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

/**
 * Type parameter E is the Persistent class whose instances newInstance, findByKey and select
 * produce; every cast to E in this class is unchecked, so the definition must be registered
 * against the matching class.
 */
public class BusinessObjectDefinition<E extends Persistent> extends Type {
    private static final Logger s_log = Logger.getLogger(BusinessObjectDefinition.class.getName());

    /**
     * Component type string passed to the property constructors below that take one, grouping
     * their stored values under a common key.
     */
    public static final String COMPONENT_TYPE = "businessObject";

    /**
     * Each constant below is the key under which a per-definition setting is stored and read back
     * through the inherited getBoolean, getString, getInt, getMessage and getValue accessors; the
     * getters and setters in this class are thin wrappers over those keys.
     */
    public static final ConfigurableProperty ALLOW_ALL = new BooleanProperty(COMPONENT_TYPE, "allowAll", true,
            Message.VIEW_ALL);
    public static final ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true,
            Message.VIEW);
    public static final ConfigurableProperty DELETABLE = new BooleanProperty(COMPONENT_TYPE, "deletable", true,
            Message.DELETE);
    public static final ConfigurableProperty DESCRIPTION = new MessageProperty(COMPONENT_TYPE, "description",
            ControlType.TEXT_AREA);
    /**
     * Holds code text checked by ToStringImplementationValidator; getDisplayImpl and
     * getTreeDisplayImpl return the text exactly as stored, and this class does not evaluate it
     * itself.
     */
    public static final ConfigurableProperty DISPLAY_IMPL = new ImplementationProperty(COMPONENT_TYPE, "displayImpl",
            Message.PROVIDE_THE_JAVA_CODE_THAT_WILL_RETURN_THE_DISPLAY_VALUE_THAT_SHOULD_BE_USED_FOR_INSTANCES_OF_THIS_OBJECT,
            new ToStringImplementationValidator(), Message.DISPLAY_IMPLEMENTATION);
    public static final ConfigurableProperty DOWNLOAD_LIMIT = new IntProperty(COMPONENT_TYPE, "downloadLimit",
            MessageAdministration.DOWNLOAD_LIMIT);
    public static final ConfigurableProperty ENABLE_TICKETS = new EnableTicketProperty(COMPONENT_TYPE,
            "enableTickets", true);
    public static final ConfigurableProperty EAGER_ATTRIBUTES = new EagerAttributesProperty();
    public static final ConfigurableProperty ICON_PATH = new StringProperty(COMPONENT_TYPE, "iconPath");
    public static final ConfigurableProperty INSERTABLE = new BooleanProperty(COMPONENT_TYPE, "insertable", true,
            Message.CREATE);
    public static final ConfigurableProperty PHYSICAL_DELETE = new BooleanProperty(COMPONENT_TYPE, "physicalDelete",
            true);
    public static final ConfigurableProperty PLURAL = new MessageProperty(COMPONENT_TYPE, "plural",
            MessageAdministration.PLURAL);
    public static final ConfigurableProperty SEQUENCE_GENERATOR_TYPE = new SequenceGeneratorTypeProperty();
    public static final ConfigurableProperty SEQUENCE_GENERATOR_VALUE = new StringProperty(COMPONENT_TYPE,
            "seqGenValue", Message.SEQUENCE_GENERATOR_VALUE);
    public static final ConfigurableProperty TABLE_MAPPING = new TableMappingProperty();
    public static final ConfigurableProperty TREE_DISPLAY_IMPL = new ImplementationProperty(COMPONENT_TYPE,
            "treeDisplayImpl",
            Message.PROVIDE_THE_JAVA_CODE_THAT_WILL_RETURN_THE_DISPLAY_VALUE_THAT_SHOULD_BE_USED_WHEN_THIS_OBJECT_IS_DISPLAYED_IN_A_TREE,
            new ToStringImplementationValidator(), Message.TREE_DISPLAY_IMPLEMENTATION);
    public static final ConfigurableProperty UNIQUE_ATTRIBUTES = new UniqueAttributesProperty();
    public static final ConfigurableProperty UPDATABLE = new BooleanProperty(COMPONENT_TYPE, "updatable", true,
            Message.EDIT);
    /**
     * Read by isTopLevel either as a Boolean or as a string that is parsed, so both forms of
     * stored value are accepted.
     */
    public static final ConfigurableProperty TOP_LEVEL = new StringProperty(COMPONENT_TYPE, "topLevel");
    public static final ConfigurableProperty TABLE_DEFINITION = new StringProperty(COMPONENT_TYPE, "tableDefinition");

    /**
     * Values stored under SEQUENCE_GENERATOR_TYPE; the ADF constructor maps the ADF enum literals
     * onto these three, and getNextSequence switches on them.
     */
    public static final int SEQUENCE = 0;
    public static final int ASSIGNED = 1;
    public static final int FOREIGN = 2;

    /**
     * Fallback returned by getDownloadLimit when the stored DOWNLOAD_LIMIT is 0.
     */
    public static final int DOWNLOADLIMIT = 10000;

    /**
     * _attributes and _attributesByName form one index: the list is kept in AttributeComparator
     * order and the map is keyed by lower-cased attribute name. getAttributes builds both lazily,
     * and setClassName nulls them to force a rebuild.
     */
    private ArrayList<Attribute> _attributes;
    /**
     * Cache filled by getAttributeMappedToColumn, keyed by the column name exactly as the caller
     * passed it, so different spellings of one column are cached separately.
     */
    private HashMap<String, Attribute> _attributesByColumnName;
    private HashMap<String, Attribute> _attributesByName;
    /**
     * Reflection caches keyed by lower-cased attribute name and built together by
     * initMethodsByReflection; a null in any one of these maps makes its accessor rebuild all
     * five.
     */
    private HashMap<String, Method> _gettersByAttributeName;
    private HashMap<String, Method> _settersByAttributeName;
    private HashMap<String, Method> _addersByAttributeName;
    private HashMap<String, Method> _removersByAttributeName;
    private HashMap<String, Method> _removeAllersByAttributeName;
    /**
     * _bod is the ADF definition passed to the ADF constructor; _bods collects it and every
     * definition merged later through updateFrom, and getAttributes reads all of them in that
     * order.
     */
    private com.jalvolio.adf.BusinessObjectDefinition _bod;
    private List<com.jalvolio.adf.BusinessObjectDefinition> _bods;
    /**
     * _keyAttributes and _keyCount are filled together by getKeyAttributes, with _keyCount held at
     * -1 until then; _keyAttribute is set only when exactly one key attribute exists.
     */
    private ArrayList<Attribute> _keyAttributes;
    private Attribute _keyAttribute;
    private int _keyCount = -1;
    /**
     * Trimmed names taken from the ADF definition, set to null when blank so that the sort and
     * search lookups treat a blank value as unset.
     */
    private String _searchByAttributeNames;
    private String _sortByAttributeName;
    private Attribute _sortByAttribute;
    private List<Attribute> _searchByAttributes;
    /**
     * Set only in the constructors, from the ADF cache type or to CacheType.DEFAULT.
     */
    private CacheType _cacheType;
    /**
     * Both evaluators are created in every constructor with this definition as their source and
     * serve toString(Persistent) and toTreeString.
     */
    private ToStringEvaluator _toStringEvaluator;
    private ToTreeStringEvaluator _toTreeStringEvaluator;
    private List<String> _mappedColumnNames;
    private boolean _securityManagerInitialized = false;
    private DatasetSecurityManager _securityManager;
    /**
     * Distinct group ids that have explicit AdfGroupObject rows for this class; null means the
     * query has not run yet or was cleared by refreshExplicitlyAssignedObjectsFlags.
     */
    private List<Long> _groupIdsWithExplicitlyAssignedObjects;
    /**
     * The initialized flags distinguish "looked up and absent" from "not looked up yet", because
     * the attribute field itself stays null when no such attribute is defined.
     */
    private boolean _modificationDateAttributeInitialized = false;
    private Attribute _modificationDateAttribute = null;
    private boolean _modifiedByAttributeInitialized = false;
    private Attribute _modifiedByAttribute = null;
    /**
     * Tri-state caches where null means not computed; refreshWorkflowFlags resets all of them to
     * null, and setActiveWorkflowExists forces the combined flag to true.
     */
    private Boolean _workflowDefinitionsForInsertedExist = null;
    private Boolean _workflowDefinitionsForUpdatedExist = null;
    private Boolean _activeWorkflowsExistOrUpdateWorkflowsDefined = null;
    private List<String> _actionRefsForWhichWorkflowsDefined = null;
    private String _searchType;
    /**
     * When null, getIndexBuilder returns a plain IndexBuilder built for this definition instead of
     * instantiating a configured class.
     */
    private Class<? extends IndexBuilder> _indexBuilder = null;
    private String _query;
    private boolean _allowUserToResubmitWorkflow = false;
    /**
     * Null or empty means expands() answers false.
     */
    private List<Attribute> _expansionAttributes;
    private boolean _obsolete;
    private boolean _highVolume;
    private boolean _batchUploadable;
    private boolean _webServiceEnabled;
    private boolean _cloneable;
    private boolean _canBeSavedAsTemplate;
    private boolean _canCloneMultipleObjects;
    private boolean _supportsExplicitRLS;
    private boolean _purgeable;
    private List<Attribute> _toStringAttributes;
    /**
     * Unlike most flags here, bulk update, BPM create-object, attribute-selection mode and type
     * selection default to true.
     */
    private boolean _bulkUpdateable = true;
    private boolean _tableCanBeCloned;
    private String _extends;
    private boolean _isValidBPMCreateObjectType = true;
    private boolean _isValidForAttributeSelectionMode = true;
    /**
     * Compared by step class only in isInvalidBPMStepOption, so any Step instance added here
     * stands for its whole class.
     */
    private final List<Step> _invalidBPMSteps = new ArrayList<Step>();

    private boolean _supportsMultiselectAttributes = false;
    private boolean _segmentedByCustomer;
    private boolean _showLogicalDeletes;
    private boolean _isAssignedGeneratorSequenceType = false;

    private boolean _exportImportable = false;
    private Set<Attribute> _skipValidationOnSearchAttributes;
    /**
     * -1 marks a limit that has not been computed yet; the getters compute it from table metadata
     * once and then keep it.
     */
    private int _maxAttributeNameLength = -1;
    private int _maxAttributeFormLabelLength = -1;

    private boolean _allowShowLogicalDeletesOnBatchJob = false;
    private ArrayList<PseudoAttributeDefinition> _pseudoAttributes;
    private AccessCriteriaDefinition _accessCriteriaDefinition;
    private ArrayList<Attribute> _integerAttributesToApplyStringOperatorsTo;
    private ArrayList<String> _referenceCategoriesWithIntegerCodeValues;
    private ArrayList<String> _drillableAttributeNames;
    private boolean _allowInTypeSelection = true;

    /**
     * Holds step classes registered through addSupportsConditionalWorkflowStep; membership is
     * tested by exact Class.
     */
    private Set<Class<? extends Step>> _conditionallySupportedWorkFlowSteps = new HashSet<Class<? extends Step>>();

    /**
     * Builds a definition from an ADF definition. updateFrom runs first so that _bods holds bod_
     * before anything reads attributes. Blank search and sort names become null, and the ADF
     * sequence type literal is mapped onto SEQUENCE, ASSIGNED or FOREIGN; if it matches none of
     * them, no type is stored here.
     */
    public BusinessObjectDefinition(com.jalvolio.adf.BusinessObjectDefinition bod_) {
        super(bod_);
        _bod = bod_;
        _extends = bod_.getExtends();
        // Adds bod_ to _bods; it replaces the class name only if none is set yet or bod_ extends
        // the current class.
        updateFrom(bod_);
        _cacheType = CacheType.decode(_bod.getCacheType().getValue());
        _searchByAttributeNames = bod_.getSearchAttributes();
        if (_searchByAttributeNames != null) {
            _searchByAttributeNames = _searchByAttributeNames.trim();

            if (_searchByAttributeNames.length() == 0) {
                _searchByAttributeNames = null;
            }
        }
        _sortByAttributeName = bod_.getSortByAttribute();
        if (_sortByAttributeName != null) {
            _sortByAttributeName = _sortByAttributeName.trim();

            if (_sortByAttributeName.length() == 0) {
                _sortByAttributeName = null;
            }
        }
        _toStringEvaluator = new DefaultToStringEvaluator(this);
        _toTreeStringEvaluator = new DefaultToTreeStringEvaluator(this);

        // Icon, plural, delete mode, sequence value and table mapping are copied straight from the
        // ADF definition.
        this.setIconPath(_bod.getIconName());
        this.setPlural(new Message(_bod.getPlural()));
        setPhysicalDelete(_bod.isPhysicalDelete());

        if (_bod.getSequenceGeneratorType() == SequenceGeneratorType.SEQUENCE_LITERAL) {
            this.setSequenceGeneratorType(SEQUENCE);
        } else if (_bod.getSequenceGeneratorType() == SequenceGeneratorType.ASSIGNED_LITERAL) {
            this.setSequenceGeneratorType(ASSIGNED);
        } else if (_bod.getSequenceGeneratorType() == SequenceGeneratorType.FOREIGN_LITERAL) {
            this.setSequenceGeneratorType(FOREIGN);
        }
        this.setSequenceGeneratorValue(_bod.getSequenceGeneratorValue());
        setTableMapping(_bod.getTableMapping());

        // A null ADF description is stored as a null Message instead of being wrapped.
        Message msg = null;
        if (_bod.getDescription() != null) {
            msg = new Message(_bod.getDescription());
        }
        this.setDescription(msg);

    }

    /**
     * Builds a definition for a bare class name with no ADF source. The attribute list and name
     * map start empty rather than null, so getAttributes returns them as they are instead of
     * merging from _bods. The eager list is stored empty, which counts as configured, so
     * getEagerAttributes never back-fills it.
     */
    protected BusinessObjectDefinition(String className_) {
        super(className_);
        _attributes = new ArrayList<Attribute>();
        _attributesByName = new HashMap<String, Attribute>();
        _cacheType = CacheType.DEFAULT;
        _toStringEvaluator = new DefaultToStringEvaluator(this);
        _toTreeStringEvaluator = new DefaultToTreeStringEvaluator(this);
        setAllowed(true);
        setAllowAll(false);
        setEagerAttributes(new ArrayList<String>());
        setIconPath("businessobject");
        setName(new Message(getSimpleName()));
        setPhysicalDelete(true);
        // The plural is derived from the name set just above, so these two calls must stay in this
        // order.
        setPlural(StringUtil.getPlural(getName()));
        // Replaces the icon path set a few lines earlier with the lower-cased simple class name.
        setIconPath(getSimpleName().toLowerCase());
        setSequenceGeneratorType(ASSIGNED);
        setBase(false);
    }

    /**
     * Creates a definition for the first free custom class name with SEQUENCE key generation; _bod
     * stays null, so eager and unique attributes are never back-filled from ADF.
     */
    public static BusinessObjectDefinition createCustomBusinessObjectDefinition() {
        String className = getNextUnusedCustomClassName();

        BusinessObjectDefinition bod = new BusinessObjectDefinition(className);
        bod.setSequenceGeneratorType(SEQUENCE);
        bod.setBase(false);

        return bod;
    }

    /**
     * Tries the numbers 1 to 100, padded to three digits, and returns the first class name that is
     * not a known type and whose table name is not a known table, comparing tables
     * case-insensitively. Example: i = 7 gives class Custom007 in the custom model package and
     * table Custom007, and i = 42 gives Custom042. If all 100 are taken, it throws
     * RMRuntimeException with no message.
     */
    private static String getNextUnusedCustomClassName() {
        for (int i = 1; i <= 100; i++) {
            String className = null;
            String tableName = null;
            boolean classAlreadyInUse = false;
            boolean tableAlreadyInUse = false;

            if (i < 10) {
                className = "com.jalvolio.model.custom.Custom00" + i;
                tableName = "Custom00" + i;
            } else if (i < 100) {
                className = "com.jalvolio.model.custom.Custom0" + i;
                tableName = "Custom0" + i;
            } else {
                className = "com.jalvolio.model.custom.Custom" + i;
                tableName = "Custom" + i;
            }

            for (Type type : MetadataManager.getInstance().getTypes()) {
                if (type.getClassName().equals(className)) {
                    classAlreadyInUse = true;
                    break;
                }
            }
            for (TableDefinition aTable : MetadataManager.getInstance().getTables()) {
                if (aTable.getName().equalsIgnoreCase(tableName)) {
                    tableAlreadyInUse = true;
                    break;
                }
            }

            if (!classAlreadyInUse && !tableAlreadyInUse) {
                return className;
            }
        }
        throw new RMRuntimeException();
    }

    /**
     * Builds a definition with every configurable setting supplied. The attribute list and _bods
     * stay null, so the first getAttributes call creates an empty list. getNextSequence throws for
     * any sequenceGeneratorType_ other than SEQUENCE.
     */
    public BusinessObjectDefinition(String className_, String displayImpl_, Message name_, boolean physicalDelete_,
            Message plural_, int sequenceGeneratorType_, String sequenceGeneratorValue_, String tableMapping_,
            String treeDisplayImpl_, List<Attribute> uniqueAttributes_, int downloadLimit_, boolean enableTickets_) {
        super(className_);
        _toStringEvaluator = new DefaultToStringEvaluator(this);
        _toTreeStringEvaluator = new DefaultToTreeStringEvaluator(this);
        _cacheType = CacheType.DEFAULT;
        setAllowed(true);
        setAllowAll(false);
        setDisplayImpl(displayImpl_);
        setDownloadLimit(downloadLimit_);
        setEnableTickets(enableTickets_);
        setIconPath("businessobject");
        setName(name_);
        setPhysicalDelete(physicalDelete_);
        setPlural(plural_);
        setSequenceGeneratorType(sequenceGeneratorType_);
        setSequenceGeneratorValue(sequenceGeneratorValue_);
        setTableMapping(tableMapping_);
        setTreeDisplayImpl(treeDisplayImpl_);
        setUniqueAttributes(uniqueAttributes_);
        setBase(false);
    }

    /**
     * Returns null for a null or blank name; otherwise it trims the name and delegates to
     * getAttribute, which throws for unknown names, so only blank input yields null.
     */
    Attribute parseAttribute(String attributeName_) {
        if (attributeName_ != null && attributeName_.trim().length() > 0) {
            return getAttribute(attributeName_.trim());
        }
        return null;
    }

    /**
     * Splits the list with StringUtil.toList and skips blank entries; the result may be empty but
     * is never null, which getSearchByAttributes relies on.
     */
    private ArrayList<Attribute> parseAttributes(String attributeNames_) {
        ArrayList attributes = new ArrayList();
        for (String attributeName : StringUtil.toList(attributeNames_)) {
            Attribute attribute = parseAttribute(attributeName);
            if (attribute != null) {
                attributes.add(attribute);
            }
        }
        return attributes;
    }

    public String getTableMapping() {
        return getString(TABLE_MAPPING);
    }

    public void setTableMapping(String tableMapping_) {
        setString(TABLE_MAPPING, tableMapping_);
    }

    public int getSequenceGeneratorType() {
        return getInt(SEQUENCE_GENERATOR_TYPE);
    }

    private void setSequenceGeneratorType(int sequenceGeneratorType_) {
        setInt(SEQUENCE_GENERATOR_TYPE, sequenceGeneratorType_);
    }

    /**
     * Returns an ArrayList of attributes defined by this business object
     * 
     * @return ArrayList
     */
    public synchronized ArrayList<Attribute> getAttributes() {
        // Lazily merges the attributes of every ADF definition in _bods. Names are matched
        // case-insensitively: the first source that declares a name adds it, and a later source
        // with the same name updates the existing AttributeDefinition in place instead of adding a
        // duplicate.
        if (_attributes == null) {
            _attributes = new ArrayList<Attribute>();
            _attributesByName = new HashMap<String, Attribute>();
            // Without ADF sources, the new empty list itself is returned rather than a copy, and
            // later calls find it non-null.
            if (_bods == null) {
                return _attributes;
            }
            for (com.jalvolio.adf.BusinessObjectDefinition bod : _bods) {
                List bodAttributes = bod.getAttributes();
                if (bodAttributes == null) {
                    continue;
                }
                // Copies the ADF list so the loop runs over a snapshot.
                List attributes = new ArrayList(bodAttributes);
                for (com.jalvolio.adf.AttributeDefinition adfAttr : (List<com.jalvolio.adf.AttributeDefinition>) attributes) {
                    String key = bod.getName() + "." + adfAttr.getName();
                    Attribute attribute = new AttributeDefinition(this, adfAttr);
                    // Pending descriptions live in MetadataManager's shared map under
                    // "definitionName.attributeName"; each one is removed when read, so only the
                    // first definition to build that attribute applies it.
                    String description = MetadataManager.getInstance()._descriptionByNameMap.get(key);
                    MetadataManager.getInstance()._descriptionByNameMap.remove(key);

                    if (description != null) {
                        ((AttributeDefinition) attribute).setDescription(new Message(description));
                    }
                    String lcName = attribute.getName().toLowerCase();
                    Attribute existing = getAttributesByName(lcName);
                    if (existing != null) {
                        ((AttributeDefinition) existing).updateFrom(adfAttr);
                    } else {
                        _attributes.add(attribute);
                        putAttributesByName(lcName, attribute);
                    }
                }
            }

            // Sorted once after all sources are merged; addAttribute and removeAttribute sort
            // again after their changes.
            Collections.sort(_attributes, new AttributeComparator());
        }
        // Returns a copy so callers cannot reorder or modify the cached list.
        return new ArrayList<Attribute>(_attributes);
    }

    /**
     * Replaces the list outright and rebuilds the name map with lower-cased keys. The list is kept
     * as passed, not copied, and a later duplicate name overwrites the earlier map entry.
     */
    protected void setAttributes(ArrayList<Attribute> attributes_) {
        _attributes = attributes_;
        _attributesByName = new HashMap();
        for (Attribute attribute : attributes_) {
            putAttributesByName(attribute.getName().toLowerCase(), attribute);
        }
    }

    public Attribute getAttribute(String name_) {
        // A dotted name such as "owner.name" is resolved as an AttributePath. A plain name is
        // looked up case-insensitively: "COUNT" in any case falls back to AttributeOperator.COUNT
        // when no attribute has that name, and any other unknown name throws RMRuntimeException.
        int index = name_.indexOf(".");
        if (index != -1) {
            return getAttributePath(name_);
        }

        // lazily build the attribute maps
        if (_attributesByName == null) {
            getAttributes();
        }

        Attribute attr = getAttributesByName(name_.toLowerCase());
        if (attr == null) {
            if (name_.equalsIgnoreCase("COUNT")) {
                attr = AttributeOperator.COUNT;
            } else {
                throw new RMRuntimeException("Attribute '" + name_ + "' not found within " + this.getClassName());
            }
        }
        return attr;
    }

    public Attribute getAttributeByLabel(String label) {
        // Linear scan that compares each form label's untranslated text with label through
        // ObjectUtil.equals; it returns the first match or null.
        for (Attribute attr : _attributes) {
            if (ObjectUtil.equals(attr.getFormLabel().getUnTranslatedText(), label)) {
                return attr;
            }
        }
        return null;
    }

    private AttributePath getAttributePath(String name_) {
        // Builds the path from right to left. For "a.b" it recurses on "a", which becomes an
        // AttributePath over an empty path and attribute a, and then wraps that with the attribute
        // findAttribute resolves for "a.b". The last segment is therefore looked up on the type of
        // the segment before it, not on this definition.
        int index = name_.lastIndexOf(".");
        if (index == -1) {
            return new AttributePath(new AttributePath(), getAttribute(name_));
        }
        String firstPart = name_.substring(0, index);
        return new AttributePath(getAttributePath(firstPart), findAttribute(name_));
    }

    public Attribute findAttribute(String attributeReference_) {
        // Walks the dotted reference one segment at a time. Each segment is looked up on the
        // current definition, and every segment except the last must be typed by a
        // BusinessObjectDefinition, which becomes the definition for the next segment. Example:
        // "owner.name" looks up owner here and then name on owner's type. The final throw is
        // reached only for a reference with no segments.
        StringTokenizer tokenizer = new StringTokenizer(attributeReference_, ".");
        BusinessObjectDefinition declaredBy = this;
        while (tokenizer.hasMoreTokens()) {
            String attributeName = tokenizer.nextToken();
            Attribute attribute = declaredBy.getAttribute(attributeName);
            if (!tokenizer.hasMoreTokens()) {
                return attribute;
            }

            if (!(attribute.getType() instanceof BusinessObjectDefinition)) {
                throw new RMRuntimeException(attributeReference_
                        + " is not a valid attribute specification");
            }
            declaredBy = (BusinessObjectDefinition) attribute.getType();
        }
        throw new RMRuntimeException(attributeReference_ + " is not a valid attribute specification");
    }

    public boolean isAttributeDefined(String name_) {
        // Unlike getAttribute, this does not handle dotted names or COUNT; it checks only the
        // lower-cased name map and returns false instead of throwing.
        if (_attributesByName == null) {
            getAttributes();
        }

        Attribute attr = getAttributesByName(name_.toLowerCase());
        if (attr == null) {
            return false;
        }
        return true;
    }

    public String getSequenceGeneratorValue() {
        return getString(SEQUENCE_GENERATOR_VALUE);
    }

    private void setSequenceGeneratorValue(String sequenceGeneratorValue_) {
        setString(SEQUENCE_GENERATOR_VALUE, sequenceGeneratorValue_);
    }

    public Attribute getAttributeMappedToColumn(String columnName_) {
        // Returns the first attribute, in attribute order, whose mapping names columnName_, and
        // caches hits by the exact column name. Derived, one-to-many and unmapped attributes,
        // blank mappings and join mappings containing " AND " are skipped, as the checks below
        // show.
        if (_attributesByColumnName == null) {
            _attributesByColumnName = new HashMap<String, Attribute>();
        }

        // check the cache first, otherwise search the attributes
        Attribute attr = getAttributesByColumnName(columnName_);
        if (attr != null) {
            return attr;
        }

        for (Attribute anAttribute : getAttributes()) {
            MappingType mappingType = anAttribute.getMappingType();
            if (mappingType != null
                    && (mappingType.equals(MappingType.DERIVED)
                            || mappingType.equals(MappingType.ONE_TO_MANY) || mappingType
                            .equals(MappingType.UNMAPPED))) {
                continue;
            }
            String mapping = anAttribute.getMapping();
            if (mapping == null || mapping.trim().length() == 0) {
                continue;
            }
            // handle mapping strings for joins, e.g. "ACT_DOC_EVENTS.DOCUMENT_ID=DOCUMENT.ID AND
            // ACT_DOC_EVENTS.SEVERITY..."
            if (mapping.indexOf(" AND ") > -1) {
                continue;
            }
            // need to strip off possible prefix from naive mapping columns
            // e.g. "ACT_DOC_EVENTS.DOCUMENT_ID=DOCUMENT.ID" -> "DOCUMENT_ID"
            if (mapping.indexOf("=") > -1) {
                int index = mapping.indexOf("=");
                String left = mapping.substring(0, index).trim();
                String colName = left;
                if (left.indexOf(".") > -1) {
                    colName = left.substring(left.indexOf(".") + 1).trim();
                }
                // This branch compares case-sensitively, while the other three branches ignore
                // case. For example, "EVENTS.DOCUMENT_ID=DOCUMENT.ID" matches the column
                // "DOCUMENT_ID" but not "document_id".
                if (!colName.equals(columnName_)) {
                    continue;
                }
                attr = anAttribute;
                // e.g. "DOCUMENT.NAME" -> NAME
            } else if (mapping.indexOf(".") > -1) {
                // Compares the text after the last dot, so "DOCUMENT.NAME" matches both "NAME" and
                // "name".
                int idx = mapping.lastIndexOf(".");
                if (!mapping.substring(idx + 1).equalsIgnoreCase(columnName_)) {
                    continue;
                }
                attr = anAttribute;
                // strip off UserType, e.g. "CURRENCY_XR_RATE;RateToDollars" ->
                // "CURRENCY_XR_RATE"
            } else if (mapping.indexOf(";") > -1) {
                int idx = mapping.indexOf(";");
                if (!mapping.substring(0, idx).equalsIgnoreCase(columnName_)) {
                    continue;
                }
                attr = anAttribute;
            } else {
                // bad mapping according to our rules, but just compare the
                // straight column
                if (!mapping.equalsIgnoreCase(columnName_)) {
                    continue;
                }
                attr = anAttribute;
            }
            // Reaching here means a match was assigned, so the scan stops at the first hit.
            break;
        }

        // A miss throws, and misses are not cached, so every lookup of an unknown column scans all
        // attributes again.
        if (attr == null) {
            throw new RMRuntimeException("Attribute which maps to '"
                    + columnName_
                    + "' not found in "
                    + this
                    + ".  You will have to restart you application server for newly added database fields to be accounted for.");
        }

        putAttributesByColumnName(columnName_, attr);
        return attr;
    }

    public Message getPlural() {
        return getMessage(PLURAL);
    }

    public void setPlural(Message plural_) {
        setMessage(PLURAL, plural_);
    }

    public boolean isPhysicalDelete() {
        return getBoolean(PHYSICAL_DELETE);
    }

    private void setPhysicalDelete(boolean physicalDelete_) {
        setBoolean(PHYSICAL_DELETE, physicalDelete_);
    }

    public Object getAttributeValue(Persistent o_, Attribute attribute_) {
        // Calculated attributes bypass reflection and are computed with a null first argument; all
        // other attributes go through the reflective getter for their name.
        if (attribute_.isCalculated()) {
            return attribute_.getCalculatedValue(null, o_);
        }
        return getAttributeValue(o_, attribute_.getName());
    }

    public Object getAttributeValue(Persistent o_, String attributeName_) {
        // The getter map is keyed by lower-cased names, so "FirstName" and "firstName" find the
        // same getter. A missing getter throws instead of returning null, and reflection failures,
        // including exceptions thrown by the getter itself, are wrapped in RMRuntimeException.
        Method getter = getGettersByAttributeName().get(attributeName_.toLowerCase());
        if (getter == null) {
            throw new RMRuntimeException("Getter for " + getName() + "." + attributeName_ + " does not exist!");
        }

        Object[] args = new Object[0];
        try {
            return getter.invoke(o_, args);
        } catch (IllegalArgumentException e_) {
            throw new RMRuntimeException("Error trying to invoke getter for "
                    + getClassName() + "." + attributeName_, e_);
        } catch (IllegalAccessException e_) {
            throw new RMRuntimeException("Error trying to invoke getter for "
                    + getClassName() + "." + attributeName_, e_);
        } catch (InvocationTargetException e_) {
            throw new RMRuntimeException("Error trying to invoke getter for "
                    + getClassName() + "." + attributeName_, e_);
        }
    }

    public boolean isMethodDefined(Attribute attribute) {
        // Checks only for a getter; a property with a setter but no getter reports false.
        Method getter = getGettersByAttributeName().get(attribute.getName().toLowerCase());
        if (getter == null) {
            return false;
        }

        return true;
    }

    public void setAttributeValue(Persistent o_, Attribute attribute_, Object value_) {
        // Uses only the attribute's name, so calculated attributes get no special handling here,
        // unlike in getAttributeValue.
        setAttributeValue(o_, attribute_.getName(), value_);
    }

    public void setAttributeValue(Persistent o_, String attributeName_, Object value_) {
        // Looks up the one-argument setter for the lower-cased name and invokes it with value_. On
        // failure, the message adds the value's runtime class when value_ is not null, which shows
        // type mismatches such as a String passed to an Integer setter.
        Method setter = getSettersByAttributeName().get(attributeName_.toLowerCase());
        if (setter == null) {
            throw new RMRuntimeException("Setter for " + getSimpleName() + "." + attributeName_
                    + " does not exist!");
        }

        Object[] args = new Object[1];
        args[0] = value_;
        try {
            setter.invoke(o_, args);
        } catch (IllegalArgumentException e_) {
            String valueDescription = value_ + "";
            if (value_ != null) {
                valueDescription += " (" + value_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke setter for "
                    + getClassName() + "." + attributeName_ + " with "
                    + valueDescription, e_);
        } catch (IllegalAccessException e_) {
            String valueDescription = value_ + "";
            if (value_ != null) {
                valueDescription += " (" + value_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke setter for "
                    + getClassName() + "." + attributeName_ + " with "
                    + valueDescription, e_);
        } catch (InvocationTargetException e_) {
            String valueDescription = value_ + "";
            if (value_ != null) {
                valueDescription += " (" + value_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke setter for "
                    + getClassName() + "." + attributeName_ + " with "
                    + valueDescription, e_);
        }
    }

    public void addAttributeValue(Persistent o_, Attribute relationship_, Persistent related_) {
        // Adders are keyed both by the name derived from the method and by the matching collection
        // attribute's real name, so relationship_ may be named in singular or plural form relative
        // to the add method.
        Method adder = getAddersByAttributeName().get(relationship_.getName().toLowerCase());
        if (adder == null) {
            throw new RMRuntimeException("Adder for " + getSimpleName() + "."
                    + relationship_ + " does not exist!");
        }

        Object[] args = new Object[1];
        args[0] = related_;
        try {
            adder.invoke(o_, args);
        } catch (IllegalArgumentException e_) {
            String valueDescription = related_ + "";
            if (related_ != null) {
                valueDescription += " (" + related_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke adder for "
                    + getName() + "." + relationship_ + " with "
                    + valueDescription, e_);
        } catch (IllegalAccessException e_) {
            String valueDescription = related_ + "";
            if (related_ != null) {
                valueDescription += " (" + related_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke adder for "
                    + getName() + "." + relationship_ + " with "
                    + valueDescription, e_);
        } catch (InvocationTargetException e_) {
            String valueDescription = related_ + "";
            if (related_ != null) {
                valueDescription += " (" + related_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke adder for "
                    + getName() + "." + relationship_ + " with "
                    + valueDescription, e_);
        }
    }

    public void removeAttributeValue(Persistent o_, Attribute relationship_, Persistent related_) {
        // Same lookup scheme as addAttributeValue, using the one-argument remove methods.
        Method remover = getRemoversByAttributeName().get(relationship_.getName().toLowerCase());
        if (remover == null) {
            throw new RMRuntimeException("Remover for " + getSimpleName() + "."
                    + relationship_ + " does not exist!");
        }

        Object[] args = new Object[1];
        args[0] = related_;
        try {
            remover.invoke(o_, args);
        } catch (IllegalArgumentException e_) {
            String valueDescription = related_ + "";
            if (related_ != null) {
                valueDescription += " (" + related_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke remover for "
                    + getName() + "." + relationship_ + " with "
                    + valueDescription, e_);
        } catch (IllegalAccessException e_) {
            String valueDescription = related_ + "";
            if (related_ != null) {
                valueDescription += " (" + related_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke remover for "
                    + getName() + "." + relationship_ + " with "
                    + valueDescription, e_);
        } catch (InvocationTargetException e_) {
            String valueDescription = related_ + "";
            if (related_ != null) {
                valueDescription += " (" + related_.getClass() + ")";
            }
            throw new RMRuntimeException("Error trying to invoke remover for "
                    + getName() + "." + relationship_ + " with "
                    + valueDescription, e_);
        }
    }

    public void removeAllAttributeValues(Persistent o_, Attribute relationship_) {
        // Uses the no-argument removeAll methods, found through the same singular and plural
        // matching.
        Method removeAll = getRemoveAllersByAttributeName()
                .get(relationship_.getName().toLowerCase());
        if (removeAll == null) {
            throw new RMRuntimeException("Remove-all for " + getSimpleName()
                    + "." + relationship_ + " does not exist!");
        }

        Object[] args = new Object[0];
        try {
            removeAll.invoke(o_, args);
        } catch (IllegalArgumentException e_) {
            throw new RMRuntimeException("Error trying to invoke remove-all for "
                    + getName() + "." + relationship_, e_);
        } catch (IllegalAccessException e_) {
            throw new RMRuntimeException("Error trying to invoke remove-all for "
                    + getName() + "." + relationship_, e_);
        } catch (InvocationTargetException e_) {
            throw new RMRuntimeException("Error trying to invoke remove-all for "
                    + getName() + "." + relationship_, e_);
        }
    }

    private HashMap<String, Method> getGettersByAttributeName() {
        // Each of these lazy accessors calls initMethodsByReflection when its own map is null,
        // which rebuilds all five maps at once.
        if (_gettersByAttributeName == null) {
            initMethodsByReflection();
        }
        return _gettersByAttributeName;
    }

    private synchronized HashMap<String, Method> getSettersByAttributeName() {
        if (_settersByAttributeName == null) {
            initMethodsByReflection();
        }
        return _settersByAttributeName;
    }

    private HashMap<String, Method> getAddersByAttributeName() {
        if (_addersByAttributeName == null) {
            initMethodsByReflection();
        }
        return _addersByAttributeName;
    }

    private HashMap<String, Method> getRemoversByAttributeName() {
        if (_removersByAttributeName == null) {
            initMethodsByReflection();
        }
        return _removersByAttributeName;
    }

    private HashMap<String, Method> getRemoveAllersByAttributeName() {
        if (_removeAllersByAttributeName == null) {
            initMethodsByReflection();
        }
        return _removeAllersByAttributeName;
    }

    /**
     * Scans every public method of the class named by getClassName, inherited ones included, and
     * derives an attribute name by stripping the get, is, set, add, remove or removeAll prefix and
     * lower-casing the first remaining letter: "getFirstName" gives "firstName" and "isActive"
     * gives "active". Getters and removeAll methods must take no arguments; setters, adders and
     * removers take exactly one. Any failure is logged and rethrown as RMRuntimeException.
     */
    private void initMethodsByReflection() {
        try {

            // Makes sure the attribute name map exists, because the getter, setter and
            // collection-name matching below reads it.
            if (_attributesByName == null) {
                getAttributes();
            }

            _gettersByAttributeName = new HashMap();
            _settersByAttributeName = new HashMap();
            _addersByAttributeName = new HashMap();
            _removersByAttributeName = new HashMap();
            _removeAllersByAttributeName = new HashMap();

            Class c = null;
            try {
                // A missing class is rethrown as RMRuntimeException here and then wrapped again by
                // the outer catch.
                c = Class.forName(getClassName());
            } catch (ClassNotFoundException e_) {
                throw new RMRuntimeException(e_);
            }
            Method[] methods = c.getMethods();
            int numMethods = methods.length;
            for (int i = 0; i < numMethods; i++) {
                Method method = methods[i];
                String methodName = method.getName();
                // Methods named exactly with a prefix, such as get or remove, have no attribute
                // name left after stripping and are skipped.
                if (methodName.equals("set") || methodName.equals("get") || methodName.equals("is")
                        || methodName.equals("add") || methodName.equals("remove")
                        || methodName.equals("removeAll")) {
                    continue;
                }

                if (methodName.startsWith("get") || methodName.startsWith("is")
                        || methodName.startsWith("set") || methodName.startsWith("add")
                        || methodName.startsWith("remove")) {
                    // "removeAll" is tested before "remove" because it also starts with "remove".
                    // For example, removeAllItems strips 9 characters to "Items" and becomes
                    // "items", while removeItem strips 6 to "Item".
                    int prefixLength = 3;
                    if (methodName.startsWith("is")) {
                        prefixLength = 2;
                    } else if (methodName.startsWith("removeAll")) {
                        prefixLength = 9;
                    } else if (methodName.startsWith("remove")) {
                        prefixLength = 6;
                    }
                    String attributeName = methodName.substring(prefixLength);
                    // A one-letter remainder is lower-cased as a whole; longer ones lower-case
                    // only the first character, so "getURL" yields "uRL", which is stored under
                    // the key "url".
                    if (attributeName.length() == 1) {
                        attributeName = attributeName.toLowerCase();
                    } else {
                        attributeName = attributeName.substring(0, 1).toLowerCase()
                                + attributeName.substring(1);
                    }
                    // Getters and setters are stored under every derived name whether or not an
                    // attribute of that name exists, so reflective access also works for
                    // properties that are not declared attributes.
                    if (methodName.startsWith("get") || methodName.startsWith("is")) {
                        if (method.getParameterTypes().length == 0) {
                            Attribute attribute = getAttributesByName(attributeName
                                    .toLowerCase());
                            putGettersByAttributeName(attributeName.toLowerCase(), method);
                            if (attribute != null) {
                                putGettersByAttributeName(attributeName.toLowerCase(), method);
                            }
                        }
                    } else if (methodName.startsWith("set")) {
                        if (method.getParameterTypes().length == 1) {
                            Attribute attribute = getAttributesByName(attributeName
                                    .toLowerCase());
                            putSettersByAttributeName(attributeName.toLowerCase(), method);
                            if (attribute != null) {
                                putSettersByAttributeName(attributeName.toLowerCase(), method);
                            }
                        }
                    } else if (methodName.startsWith("add")) {
                        // Adders are stored under the derived name and, when
                        // getCollectionAttribute finds a singular or plural match, also under that
                        // attribute's real name. Example: addItem is stored under "item" and, if
                        // the attribute is "items", under "items" as well.
                        if (method.getParameterTypes().length == 1) {
                            putAddersByAttributeName(attributeName.toLowerCase(), method);
                            Attribute attribute = getCollectionAttribute(attributeName);
                            if (attribute != null) {
                                putAddersByAttributeName(attribute.getName().toLowerCase(),
                                        method);
                            }
                        }
                    } else if (methodName.startsWith("removeAll")) {
                        // This branch must stay ahead of the plain remove branch, which would
                        // otherwise also catch removeAll methods.
                        if (method.getParameterTypes().length == 0) {
                            putRemoveAllersByAttributeName(attributeName.toLowerCase(), method);
                            Attribute attribute = getCollectionAttribute(attributeName);
                            if (attribute != null) {
                                putRemoveAllersByAttributeName(attribute.getName().toLowerCase(),
                                        method);
                            }
                        }
                    } else if (methodName.startsWith("remove")) {
                        if (method.getParameterTypes().length == 1) {
                            putRemoversByAttributeName(attributeName.toLowerCase(), method);
                            Attribute attribute = getCollectionAttribute(attributeName);
                            if (attribute != null) {
                                putRemoversByAttributeName(attribute.getName().toLowerCase(),
                                        method);
                            }
                        }
                    }
                }
            }
        } catch (Throwable t) {
            s_log.error(t);
            throw new RMRuntimeException(t);
        }
    }

    private Attribute getCollectionAttribute(String attributeName_) {
        // Tries, in order: the name as given; for a name ending in "ies", that suffix dropped; for
        // a name ending in "s", the "s" dropped; for a name ending in "y", the "y" replaced by
        // "ies"; and finally the name plus "s". The first hit wins. Examples: "category" matches
        // "categories" through the "y" rule, "item" matches "items" through the last rule, and
        // "items" matches "item" through the "s" rule.
        Attribute attribute = getAttributesByName(attributeName_.toLowerCase());
        // Try both singular and plural
        if (attribute == null && attributeName_.endsWith("ies")) {
            attribute = getAttributesByName(attributeName_.substring(0,
                    attributeName_.length() - 3).toLowerCase());
        }
        if (attribute == null && attributeName_.endsWith("s")) {
            attribute = getAttributesByName(attributeName_.substring(0,
                    attributeName_.length() - 1).toLowerCase());
        }
        if (attribute == null && attributeName_.endsWith("y")) {
            attribute = getAttributesByName(attributeName_.substring(0,
                    attributeName_.length() - 1).toLowerCase()
                    + "ies");
        }
        if (attribute == null) {
            attribute = getAttributesByName(attributeName_.toLowerCase() + "s");
        }
        return attribute;
    }

    /**
     * Returns description (if available)
     * 
     * @return Message
     */
    public Message getDescription() {
        return getMessage(DESCRIPTION);
    }

    public void setDescription(Message description_) {
        setMessage(DESCRIPTION, description_);
    }

    /**
     * converts the name of the sort by attribute to the Attribute itself. If the attribute provided can't be parsed into
     * an Attribute, the Sort By attribute will be set to the Key attribute
     * 
     * @return first sort by attribute defined
     */
    public synchronized Attribute getSortByAttribute() {
        // Cached after the first call. Resolution order is the configured sort name, then the
        // first search-by attribute, then the first key attribute when the key is composite or
        // else getKeyAttribute. A candidate that is not mapped is dropped with a warning before
        // the key fallback is used.
        if (_sortByAttribute == null) {
            _sortByAttribute = getSortByAttribute(true);

            if (_sortByAttribute == null) {
                if (hasCompositeKey()) {
                    List<Attribute> keyAttributes = getKeyAttributes();
                    _sortByAttribute = keyAttributes.get(0);
                } else {
                    _sortByAttribute = getKeyAttribute();
                }
            }
        }
        return _sortByAttribute;
    }

    private Attribute getSortByAttribute(boolean failoverToSearchByAttribute_) {
        // The flag lets this method and getSearchByAttributes fall back on each other without
        // endless recursion, because each passes false when calling the other. A configured sort
        // name that is not an attribute makes getAttribute throw instead of falling back.
        Attribute sortByAttribute = null;
        if (_sortByAttributeName != null) {
            sortByAttribute = parseAttribute(_sortByAttributeName);
        }
        if (sortByAttribute == null && failoverToSearchByAttribute_) {
            List<Attribute> searchByAttributes = getSearchByAttributes(false);
            if (searchByAttributes != null && !searchByAttributes.isEmpty()) {
                sortByAttribute = searchByAttributes.iterator().next();
            }
        }

        // Can't use an unmapped attribute to sort !
        if (sortByAttribute != null && !sortByAttribute.isMapped()) {
            s_log.warn("Sort-by attribute (" + sortByAttribute + ") for " + this
                    + " is unmapped!  Ignoring this configuration.");
            sortByAttribute = null;
        }

        return sortByAttribute;
    }

    /**
     * converts the name of the search by attributes to a list of Attributes. If the attributes provided can't be parsed
     * into a list of Attributes, the Search By attributes will be set to the Key attribute list
     * 
     * @return ArrayList of Attributes
     */
    public synchronized List<Attribute> getSearchByAttributes() {
        // Cached after the first call, with a fallback to the sort-by attribute and then to the
        // first key attribute. Once search names are configured, the parsed list is used even if
        // it comes back empty, because only a null result triggers the fallbacks.
        if (_searchByAttributes == null) {
            _searchByAttributes = getSearchByAttributes(true);

            if (_searchByAttributes == null) {
                _searchByAttributes = new ArrayList<Attribute>();
                // With no configured names and no usable sort attribute, get(0) throws
                // IndexOutOfBoundsException when the definition has no key attributes.
                _searchByAttributes.add(getKeyAttributes().get(0));
            }
        }
        return _searchByAttributes;
    }

    private List<Attribute> getSearchByAttributes(boolean failoverToSortByAttribute_) {
        // Unlike the sort lookup, search attributes are not filtered by whether they are mapped,
        // and the sort fallback is taken only when no search names are configured.
        List<Attribute> searchByAttributes = null;
        if (_searchByAttributeNames != null) {
            searchByAttributes = parseAttributes(_searchByAttributeNames);
        }
        if (searchByAttributes == null && failoverToSortByAttribute_) {
            Attribute sortByAttribute = getSortByAttribute(false);
            if (sortByAttribute != null) {
                searchByAttributes = new ArrayList<Attribute>();
                searchByAttributes.add(sortByAttribute);
            }
        }
        return searchByAttributes;
    }

    public String getIconPath() {
        return getString(ICON_PATH);
    }

    private void setIconPath(String iconPath) {
        setString(ICON_PATH, iconPath);
    }

    /**
     * Returns a collection of Attributes configured to be an eager attribute.
     * 
     * @return Collection
     */
    public Collection<Attribute> getEagerAttributes() {
        // Reads the configured names. When none are stored and an ADF definition exists, it seeds
        // them from the ADF eager list plus every attribute flagged eager, and stores the merged
        // names so later calls skip this step. Each name is then resolved with getAttribute, which
        // throws for unknown names. A new list is returned on each call; it is empty when nothing
        // is configured and there is no ADF definition.
        ArrayList<Attribute> eagerAttributes = new ArrayList<Attribute>();
        Collection eagerAttributeNames = (Collection) getValue(EAGER_ATTRIBUTES);

        // Back-fill from the ADF definition when no eager attributes are configured.
        if (eagerAttributeNames == null && _bod != null) {
            eagerAttributeNames = StringUtil.toList(_bod.getEagerAttributes());

            for (Attribute attribute : getAttributes()) {
                if (attribute.isEager() && !eagerAttributeNames.contains(attribute.getName())) {
                    eagerAttributeNames.add(attribute.getName());
                }
            }
            setEagerAttributes(eagerAttributeNames);
        }
        if (eagerAttributeNames != null) {
            for (String attributeName : (Collection<String>) eagerAttributeNames) {
                eagerAttributes.add(getAttribute(attributeName));
            }

            return eagerAttributes;
        }
        return eagerAttributes;
    }

    private void setEagerAttributes(Collection<String> eagerAttributes_) {
        setValue(EAGER_ATTRIBUTES, eagerAttributes_);
    }

    /**
     * Returns a collection of unique attributes if defined.
     * 
     * @return Collection
     */
    public Collection<Attribute> getUniqueAttributes() {
        // Lazily resolves the ADF unique list with getAttribute, so its entries are treated as
        // attribute names, and stores the result. Without an ADF definition an empty list is
        // returned but not stored, so the check runs again on the next call.
        Collection uniqueAttributes = (Collection) getValue(UNIQUE_ATTRIBUTES);
        if (uniqueAttributes == null) {
            uniqueAttributes = new ArrayList<Attribute>();
            if (_bod != null) {
                List uniqueAttributeNames = StringUtil.toList(_bod.getUniqueColumns());
                for (String attributeName : (List<String>) uniqueAttributeNames) {
                    uniqueAttributes.add(getAttribute(attributeName));
                }
                setUniqueAttributes(uniqueAttributes);
                return uniqueAttributes;
            }
        }

        return uniqueAttributes;
    }

    private void setUniqueAttributes(Collection<Attribute> uniqueAttributes_) {
        setValue(UNIQUE_ATTRIBUTES, uniqueAttributes_);
    }

    /**
     * Returns the cache strategy defined for this business object
     * 
     * @return CacheType
     */
    public CacheType getCacheType() {
        return _cacheType;
    }

    /**
     * Adds the given attribute to the list of attributes
     * 
     * @param attribute_
     */
    public void addAttribute(AttributeDefinition attribute_) {
        // Forces the lazy build first so the new attribute joins the merged list instead of being
        // lost when the list is built later. The getter, setter and adder maps are cleared so the
        // next reflective access rescans the class and picks up the new attribute.
        getAttributes();
        _attributes.add(attribute_);
        Collections.sort(_attributes, new AttributeComparator());
        // Column names are appended only when the cache already exists; otherwise the next
        // getMappedColumnNames call builds it from scratch with the new attribute included.
        if (_mappedColumnNames != null) {
            _mappedColumnNames.addAll(attribute_.getMappedColumnNames());
        }

        if (_attributesByName == null) {
            _attributesByName = new HashMap();
        }
        String lcName = attribute_.getName().toLowerCase();
        if (_attributesByName.containsKey(lcName)) {
            throw new RMRuntimeException("Attribute '" + attribute_.getName()
                    + "' added twice to " + this + "!");
        }
        putAttributesByName(lcName, attribute_);

        _gettersByAttributeName = null;
        _settersByAttributeName = null;
        _addersByAttributeName = null;
    }

    /**
     * Removes the given attribute from the list of attributes
     * 
     * @param attribute_
     */
    public void removeAttribute(AttributeDefinition attribute_) {
        // Removal from the list uses equals on the attribute object. The mapped column cache is
        // rebuilt immediately, then the name-map entry is dropped and the getter, setter and adder
        // maps are cleared.
        getAttributes();
        _attributes.remove(attribute_);
        Collections.sort(_attributes, new AttributeComparator());
        _mappedColumnNames = null;
        getMappedColumnNames();
        _attributesByName.remove(attribute_.getName().toLowerCase());

        _gettersByAttributeName = null;
        _settersByAttributeName = null;
        _addersByAttributeName = null;
    }

    /**
     * Leaves an empty but non-null list, so getAttributes does not merge from the ADF sources
     * again afterwards.
     */
    public void removeAllAttributes() {
        getAttributes();
        _attributes.clear();
        _mappedColumnNames = null;
        getMappedColumnNames();
        _attributesByName.clear();

        _gettersByAttributeName = null;
        _settersByAttributeName = null;
        _addersByAttributeName = null;
    }

    /**
     * Returns a new instance of the java class represented by this definition
     * 
     * @return Persistent
     */
    public E newInstance() {
        // Instantiates the Java class through ClassUtil and calls setDefaults on the new object
        // before returning it; a checked RMException is rethrown unchecked.
        try {
            E object = (E) ClassUtil.newInstance(getJavaClass());
            object.setDefaults();
            return object;
        } catch (RMException e_) {
            throw new RMRuntimeException(e_);
        }
    }

    /**
     * retrieves the persistant entity represented by this business object definition based on the given
     * 
     * @param key_
     * @return Persistent
     * @throws NoSuchObjectException
     */
    public E findByKey(Serializable key_) throws NoSuchObjectException {
        // Applies both row-level security and data security.
        return (findByKey(key_, null, true, true));
    }

    /**
     * retrieves the persistant entity represented by this business object definition based on the given
     * 
     * @param key_
     * @return Persistent
     * @throws PersistenceException
     */
    public E findByKey(Serializable key_, Collection<Attribute> eagerFetchAttributes_)
            throws PersistenceException {
        return (findByKey(key_, eagerFetchAttributes_, true, true));
    }

    public E findByKey(Serializable key_, boolean applyDataSecurity_)
            throws NoSuchObjectException {
        // Row-level security is always off in this overload; the flag controls only the dataset
        // expression.
        return findByKey(key_, null, false, applyDataSecurity_);
    }

    public E findByKey(Serializable key_, boolean applyRowLevelSecurity_, boolean applyDataSecurity_)
            throws NoSuchObjectException {
        return findByKey(key_, null, applyRowLevelSecurity_, applyDataSecurity_);
    }

    /**
     * Builds an equality expression on the key. A single key converts key_ through the key type's
     * toValue. A composite key requires a CompositeKey whose values are matched to the key
     * attributes by position, in getKeyAttributes order, and joined with AND. Zero keys, or a
     * value that is not a CompositeKey when the key is composite, throw RMRuntimeException.
     */
    private E findByKey(Serializable key_, Collection<Attribute> eagerFetchAttributes_,
            boolean applyRowLevelSecurity_, boolean applyDataSecurity_) throws NoSuchObjectException {
        Expression keyExpr = null;
        if (getKeyCount() == 0) {
            throw new RMRuntimeException("findByKey called on " + this
                    + " but no key attributes are defined!");
        } else if (getKeyCount() != 1) {
            if (key_ instanceof CompositeKey) {
                int index = 0;
                for (Attribute keyAttribute : getKeyAttributes()) {
                    Object keyValue = ((CompositeKey) key_).getValue(index);
                    Expression subExpr = keyAttribute.isEqualTo(keyValue);
                    if (keyExpr == null) {
                        keyExpr = subExpr;
                    } else {
                        keyExpr = keyExpr.and(subExpr);
                    }
                    index++;
                }
            } else {
                throw new RMRuntimeException("Expecting CompositeKey but received "
                        + key_.getClass().getName() + ", instead!");
            }
        } else {
            Attribute keyAttribute = getKeyAttribute();
            Object keyValue = keyAttribute.getType().toValue(key_);
            keyExpr = getKeyAttribute().isEqualTo(keyValue);
        }
        ObjectQuery query = null;
        if (applyRowLevelSecurity_) {
            // Row-level security is ANDed onto the key match, so an object hidden by row-level
            // security surfaces as NoSuchObjectException rather than being returned.
            Expression rls = getRowLevelSecurity().getWhere();
            if (rls != null) {
                keyExpr = keyExpr.and(rls);
            }
        }

        query = new ObjectQuery(this).where(keyExpr);
        if (eagerFetchAttributes_ != null) {
            for (Attribute eagerAttribute : eagerFetchAttributes_) {
                // Only plain AttributeDefinition entries become eager fetches; paths and other
                // attribute kinds in the collection are ignored.
                if (eagerAttribute instanceof AttributeDefinition) {
                    query.setEager(eagerAttribute);
                }
            }
        }
        // Logically deleted rows are included, so a lookup by key still finds an object marked as
        // deleted.
        query.setShowLogicalDeletes(true);

        if (!applyDataSecurity_) {
            query.setApplyDatasetExpression(false);
        }

        // An empty result throws NoSuchObjectException; when several rows match, the first one is
        // returned.
        ObjectList objects = query.execute();
        if (objects.size() == 0) {
            throw new NoSuchObjectException(getJavaClass(), key_);
        }
        E o = null;
        if (objects.size() > 0) {
            o = (E) objects.get(0);
        }
        return o;
    }

    /**
     * Returns a list of attributes comprising the key(s) of this business object.
     * 
     * @return List
     */
    public synchronized List<Attribute> getKeyAttributes() {
        // Collects the attributes flagged as part of the key, sorts them with AttributeComparator
        // and caches them with their count; the single key is cached as well when there is exactly
        // one. These caches are not cleared by setClassName, addAttribute or removeAttribute.
        if (_keyAttributes == null) {
            ArrayList<Attribute> keyAttributes = new ArrayList<Attribute>();
            for (Attribute attribute : getAttributes()) {
                if (attribute.isPartOfKey()) {
                    keyAttributes.add(attribute);
                }
            }
            Collections.sort(keyAttributes, new AttributeComparator());
            if (keyAttributes.size() == 1) {
                _keyAttribute = keyAttributes.get(0);
            }
            _keyAttributes = keyAttributes;
            _keyCount = _keyAttributes.size();
        }
        return _keyAttributes;
    }

    public boolean isInsertable() {
        // When a security manager exists and no application account is current, insert is refused
        // unless the manager is a DefaultDatasetSecurityManager marked optional; in every other
        // case the insert action's isAllowed decides.
        if (getSecurityManager() != null && Application.getInstance().getApplicationAccountId() == null) {
            if (!(getSecurityManager() instanceof DefaultDatasetSecurityManager)) {
                return false;
            }
            if (!((DefaultDatasetSecurityManager) getSecurityManager()).isOptional()) {
                return false;
            }
        }
        return createInsertAction().isAllowed();
    }

    public boolean isUpdatable(Persistent object_) {
        DataAction edit = createEditAction();
        // Requires both the general edit permission and that the edit action is enabled for this
        // particular object.
        if (edit.isAllowed() && edit.isEnabledFor(object_)) {
            return true;
        }
        return false;
    }

    public boolean isUpdatable() {
        DataAction edit = createEditAction();
        return edit.isAllowed();
    }

    public boolean isDeletable() {
        return createDeleteAction().isAllowed();
    }

    public boolean isDeletable(Persistent object_) {
        // Same two-step check as isUpdatable(Persistent), using the delete action.
        DataAction delete = createDeleteAction();
        if (delete.isAllowed() && delete.isEnabledFor(object_)) {
            return true;
        }
        return false;
    }

    public boolean isAllowed() {
        return getBoolean(ALLOWED);
    }

    public void setAllowed(boolean allowed_) {
        setBoolean(ALLOWED, allowed_);
    }

    public boolean isAllowAll() {
        return getBoolean(ALLOW_ALL);
    }

    public void setAllowAll(boolean allowAll_) {
        setBoolean(ALLOW_ALL, allowAll_);
    }

    public ObjectQuery<E> getRowLevelSecurity() {
        // The raw intermediate cast lets the application's query be returned as ObjectQuery<E>;
        // the cast is unchecked.
        return (ObjectQuery<E>) (ObjectQuery) Application.getInstance().getRowLevelSecurity(this);
    }

    public DataAction createInsertAction() {
        // Each call creates a fresh action from this definition's DataActionManager.
        return getDataActionManager().createInsert();
    }

    public DataAction createEditAction() {
        return getDataActionManager().createEdit();
    }

    public DataAction createDeleteAction() {
        return getDataActionManager().createDelete();
    }

    /**
     * A new instance of the given data action class for this definition, typed as that class.
     */
    @SuppressWarnings("unchecked")
    public <A extends DataAction> A createDataAction(Class<A> c) {
        return (A) getDataActionManager().createDataAction(c);
    }

    private DataActionManager getDataActionManager() {
        return DataActionManager.getDataActionManager(this);
    }

    public Type getType(String name_) {
        // Infers the type from the return class of the reflective getter through MetadataManager,
        // so it works for any property that has a getter, declared attribute or not; a missing
        // getter throws.
        HashMap getters = getGettersByAttributeName();
        Method m = (Method) getters.get(name_.toLowerCase());

        if (m == null) {
            throw new RMRuntimeException("Can not find a getter for " + name_ + "!");
        }
        return MetadataManager.getInstance().getType(
                m.getReturnType().getName());
    }

    /**
     * Returns the number of attributes comprising the key of this business object.
     * 
     * @return int
     */
    public int getKeyCount() {
        // -1 means not yet computed; the first call triggers getKeyAttributes, which sets the
        // count.
        if (_keyCount == -1) {
            getKeyAttributes();
        }
        return _keyCount;
    }

    /**
     * Returns this objects identifier.
     */
    public Serializable getIdentifier(Persistent object_) {
        // With exactly one key attribute the key's value is returned, with exactly two the object
        // itself is returned, and zero or three or more key attributes throw RMRuntimeException.
        if (getKeyCount() == 1) {
            return (Serializable) object_.getValue(getKeyAttribute());
        } else if (getKeyCount() == 2) {
            return object_;
        } else {
            throw new RMRuntimeException(this + " has a key count of "
                    + getKeyCount() + "!");
        }
    }

    public Serializable getPrimaryKey(Persistent object_) {
        // A composite key is built with its values in getKeyAttributes order, the same order
        // findByKey reads them in, so a key produced here can be passed back to findByKey.
        if (getKeyCount() == 1) {
            return getIdentifier(object_);
        }

        CompositeKey key = new CompositeKey();
        for (Attribute keyAttr : getKeyAttributes()) {
            key.addValue((Serializable) object_.getValue(keyAttr));
        }
        return key;
    }

    /**
     * Returns the attribute which is the key for this business objects definition. if more than one attribute comprises the
     * key, an exception is thrown.
     * 
     * @return Attribute
     */
    public Attribute getKeyAttribute() {
        // Throws UnsupportedOperationException unless exactly one key attribute exists, including
        // when there are none.
        if (_keyAttribute == null) {
            getKeyAttributes();
            if (_keyAttribute == null) {
                throw new UnsupportedOperationException(this
                        + " has more than one key attribute: " + _keyAttributes);
            }
        }
        return _keyAttribute;
    }

    public static BusinessObjectDefinition<? extends Persistent> getInstance(String className_) {
        // Casts whatever type MetadataManager has registered under the class name, so a type that
        // is not a business object definition causes ClassCastException.
        return ((BusinessObjectDefinition) MetadataManager.getInstance().
                getType(className_));
    }

    public BaseForm createDefaultForm() {
        // Form and table creation and their registries are delegated to the FormManager and
        // TableManager obtained for this definition.
        return FormManager.getFormManager(this).createDefaultForm();
    }

    public BaseTable createDefaultTable() {
        return TableManager.getTableManager(this).createDefaultTable();
    }

    public BaseTable createTable(Persistent object_) {
        return TableManager.getTableManager(this).createTable(object_);
    }

    public BaseForm createForm(Persistent object_) {
        return FormManager.getFormManager(this).createForm(object_);
    }

    public BaseForm createNamedForm(Persistent object_, String formRef_) {
        return FormManager.getFormManager(this).createNamedForm(object_, formRef_);
    }

    public BaseTable createNamedTable(Persistent object_, String tableRef_) {
        return TableManager.getTableManager(this).createNamedTable(object_, tableRef_);
    }

    public List<TableRegistryEntry> getTableRegistry() {
        return TableManager.getTableManager(this).getRegistry();
    }

    public List<FormRegistryEntry> getFormRegistry() {
        return FormManager.getFormManager(this).getRegistry();
    }

    public Collection<ObjectQuery<? extends Persistent>> getQueries() {
        return Application.getInstance().getQueries(this);
    }

    public List<DataAction> getDataActions() {
        // Falls back to the definition's own DataActionManager when Application.getInstance()
        // returns null.
        Application app = Application.getInstance();
        if (app != null) {
            return app.getDataActions(this);
        }
        return DataActionManager.getDataActionManager(this).getDataActions();
    }

    public long getNextSequence() {
        // Only SEQUENCE definitions draw numbers, from the sequence named by the
        // sequence-generator value; ASSIGNED, FOREIGN and any other stored type throw
        // RMRuntimeException.
        switch (getSequenceGeneratorType()) {
        case BusinessObjectDefinition.SEQUENCE: {
            String sequenceName = getSequenceGeneratorValue();
            return SequenceManager.getInstance().getNextSequence(sequenceName);
        }
        case BusinessObjectDefinition.ASSIGNED: {
            throw new RMRuntimeException(
                    "Can't call getNextSequence when sequence generator type is set to ASSIGNED");
        }
        case BusinessObjectDefinition.FOREIGN: {
            throw new RMRuntimeException(
                    "Can't call getNextSequence when sequence generator type is set to FOREIGN");
        }
        default:
            throw new RMRuntimeException();
        }
    }

    /**
     * Get workflow definitions for inserts by business object and dataset
     */
    public Collection<BusinessProcess> getWorkflowDefinitionsForInserted(Persistent o_) {
        // Skips the dataset lookup entirely when the cached flag says no active insert definitions
        // exist. In multi-customer mode it uses the dataset of the object's application account,
        // or the default dataset when the object has none; otherwise it uses the default dataset.
        // The result is an empty list when no definitions exist.
        Collection workflows = null;

        if (this.workflowDefinitionsForInsertedExist()) {
            // In MULTI_CUSTOMER mode, use the dataset of the object's account
            if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
                ApplicationAccount applicationAccount = o_.getApplicationAccount();
                if (applicationAccount == null) {
                    workflows = Dataset.getDefaultDataset().
                            getWorkflowDefinitionsForInserted(this);
                } else {
                    workflows = Dataset.getInstance(applicationAccount.getId()).
                            getWorkflowDefinitionsForInserted(this);
                }
            } // If we are not in MULTI_CUSTOMER mode, just get the default dataset workflow definitions
            else {
                workflows = Dataset.getDefaultDataset().
                        getWorkflowDefinitionsForInserted(this);
            }
        } else {
            workflows = new java.util.ArrayList(0);
        }

        return workflows;
    }

    /**
     * Get workflow definitions for updates by business object and dataset
     */
    public Collection<BusinessProcess> getWorkflowDefinitionsForUpdated(Persistent o_) {
        // Same dataset selection as the insert variant, driven by the cached update flag.
        Collection workflows = null;

        if (this.workflowDefinitionsForUpdatedExist()) {
            // In MULTI_CUSTOMER mode, use the dataset of the object's account
            if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
                ApplicationAccount applicationAccount = o_.getApplicationAccount();
                if (applicationAccount == null) {
                    workflows = Dataset.getDefaultDataset().
                            getWorkflowDefinitionsForUpdated(this);
                } else {
                    workflows = Dataset.getInstance(applicationAccount.getId()).
                            getWorkflowDefinitionsForUpdated(this);
                }
            } // If we are not in MULTI_CUSTOMER mode, just get the default dataset workflow definitions
            else {
                workflows = Dataset.getDefaultDataset().
                        getWorkflowDefinitionsForUpdated(this);
            }
        } else {
            workflows = new java.util.ArrayList(0);
        }

        return workflows;
    }

    /**
     * Get workflow definitions for ACTIONs by business object and dataset
     */
    public Collection<BusinessProcess> getWorkflowDefinitionsForAction(DataAction dataAction_) {
        // Unlike the insert and update variants, the multi-customer dataset is chosen from the
        // current application account id instead of from an object.
        Collection workflows = null;

        if (this.workflowDefinitionsForActionExist(dataAction_)) {
            // In MULTI_CUSTOMER mode, use the dataset of the current account
            if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
                String aaId = Application.getInstance().getApplicationAccountId();
                if (aaId == null) {
                    workflows = Dataset.getDefaultDataset().
                            getWorkflowsForAction(dataAction_);
                } else {
                    workflows = Dataset.getInstance(aaId).
                            getWorkflowsForAction(dataAction_);
                }
            } // If we are not in MULTI_CUSTOMER mode, just get the default dataset workflow definitions
            else {
                workflows = Dataset.getDefaultDataset().
                        getWorkflowsForAction(dataAction_);
            }
        } else {
            workflows = new java.util.ArrayList(0);
        }

        return workflows;
    }

    public synchronized boolean workflowDefinitionsForInsertedExist() {
        // Counts active "workdef" business processes for this class whose event is "insert" or
        // "insupd". Dataset security is off so the count covers every dataset, and the result is
        // cached until refreshWorkflowFlags runs.
        if (_workflowDefinitionsForInsertedExist == null) {
            List eventTypes = new ArrayList();
            eventTypes.add("insert");
            eventTypes.add("insupd");

            Expression expr = BusinessProcess.BUSINESS_OBJECT_CLASS_NAME.isEqualTo(getClassName()).
                    and(BusinessProcess.TYPE.isEqualTo("workdef").
                            and(BusinessProcess.STATUS.isEqualTo("active").
                                    and(BusinessProcess.EVENT.isContainedIn(eventTypes))));

            AttributeQuery query = new AttributeQuery(BusinessProcess.DEFINITION,
                    null, AttributeOperator.COUNT).where(expr);

            // turn off data security
            query.setApplyDatasetExpression(false);
            _workflowDefinitionsForInsertedExist = ((Number) query.execute().get(0)).intValue() > 0;
        }
        return _workflowDefinitionsForInsertedExist;
    }

    private synchronized boolean workflowDefinitionsForUpdatedExist() {
        // Same count as the insert flag, for the "update" and "insupd" events.
        if (_workflowDefinitionsForUpdatedExist == null) {
            List eventTypes = new ArrayList();
            eventTypes.add("update");
            eventTypes.add("insupd");

            Expression expr = BusinessProcess.BUSINESS_OBJECT_CLASS_NAME.isEqualTo(getClassName()).
                    and(BusinessProcess.TYPE.isEqualTo("workdef").
                            and(BusinessProcess.STATUS.isEqualTo("active").
                                    and(BusinessProcess.EVENT.isContainedIn(eventTypes))));

            AttributeQuery query = new AttributeQuery(BusinessProcess.DEFINITION,
                    null, AttributeOperator.COUNT).where(expr);

            // turn off data security
            query.setApplyDatasetExpression(false);

            _workflowDefinitionsForUpdatedExist = ((Number) query.execute().get(0)).intValue() > 0;
        }
        return _workflowDefinitionsForUpdatedExist;
    }

    public synchronized boolean workflowDefinitionsForActionExist(DataAction dataAction_) {
        // Fetches once the distinct data-action references of active "workdef" processes with
        // event "action" for this class across all datasets; each later call only tests membership
        // of the action's ref.
        if (_actionRefsForWhichWorkflowsDefined == null) {
            AttributeQuery query = new AttributeQuery(BusinessProcess.DEFINITION,
                    BusinessProcess.DATA_ACTION).where(BusinessProcess.TYPE.isEqualTo("workdef").
                            and(BusinessProcess.STATUS.isEqualTo("active").
                                    and(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME.isEqualTo(getClassName()).
                                            and(BusinessProcess.EVENT.isEqualTo("action")))));
            // turn off data security
            query.setApplyDatasetExpression(false);
            query.setDistinct(true);
            _actionRefsForWhichWorkflowsDefined = (List<String>) query.execute();
        }

        return _actionRefsForWhichWorkflowsDefined.contains(dataAction_.getRef());
    }

    public synchronized boolean activeWorkflowsExistOrUpdateWorkflowsDefined() {
        // True when update definitions exist; otherwise it counts active processes of type
        // "workflow" for this class across all datasets. setActiveWorkflowExists can force the
        // cached answer to true without a query.
        if (_activeWorkflowsExistOrUpdateWorkflowsDefined == null) {
            if (workflowDefinitionsForUpdatedExist()) {
                _activeWorkflowsExistOrUpdateWorkflowsDefined = true;
            } else {
                AttributeQuery query = new AttributeQuery(BusinessProcess.DEFINITION,
                        null, AttributeOperator.COUNT).where(BusinessProcess.TYPE.isEqualTo("workflow").
                                and(BusinessProcess.STATUS.isEqualTo("active").
                                        and(BusinessProcess.BUSINESS_OBJECT_CLASS_NAME.isEqualTo(getClassName()))));

                // turn off data security
                query.setApplyDatasetExpression(false);

                _activeWorkflowsExistOrUpdateWorkflowsDefined = ((Number) query.execute().get(0)).intValue() > 0;
            }
        }

        return _activeWorkflowsExistOrUpdateWorkflowsDefined;
    }

    public synchronized boolean anyExplicitlyAssignedObjects(Group group_) {
        // Loads once the distinct ids of groups that have explicit object assignments for this
        // class, then tests the group's id against that list;
        // refreshExplicitlyAssignedObjectsFlags clears the cache.
        if (_groupIdsWithExplicitlyAssignedObjects == null) {
            AttributeQuery query = AdfGroupObject.select(AdfGroupObject.group().id()).
                    where(AdfGroupObject.OBJECT_CLASS_NAME.isEqualTo(this.getClassName()));
            query.setDistinct(true);
            _groupIdsWithExplicitlyAssignedObjects = query.execute();
        }

        return _groupIdsWithExplicitlyAssignedObjects.contains(group_.getId());
    }

    public synchronized void refreshExplicitlyAssignedObjectsFlags() {
        refreshExplicitlyAssignedObjectsFlags(true);
    }

    public synchronized void refreshExplicitlyAssignedObjectsFlags(boolean notify_) {
        // Clearing makes the next anyExplicitlyAssignedObjects call query again; when notify_ is
        // true the class name is also broadcast as a REFRESH_EXPLICITLY_ASSIGNED_OBJECTS_FLAGS
        // event.
        _groupIdsWithExplicitlyAssignedObjects = null;

        if (notify_) {
            EventType.REFRESH_EXPLICITLY_ASSIGNED_OBJECTS_FLAGS.broadcast(getClassName());
        }
    }

    public synchronized void refreshWorkflowFlags() {
        refreshWorkflowFlags(true);
    }

    public synchronized void refreshWorkflowFlags(boolean notify_) {
        // Resets all four workflow caches and the Dataset-level flags for this definition, then
        // optionally broadcasts a REFRESH_WORKFLOW_FLAGS event carrying the class name.
        _workflowDefinitionsForInsertedExist = null;
        _workflowDefinitionsForUpdatedExist = null;
        _activeWorkflowsExistOrUpdateWorkflowsDefined = null;
        _actionRefsForWhichWorkflowsDefined = null;

        Dataset.refreshWorkflowFlags(this);

        if (notify_) {
            EventType.REFRESH_WORKFLOW_FLAGS.broadcast(getClassName());
        }
    }

    public synchronized void setActiveWorkflowExists() {
        // Sets the combined flag without a query; it stays true until refreshWorkflowFlags clears
        // it.
        _activeWorkflowsExistOrUpdateWorkflowsDefined = true;
    }

    @Override
    public Object toValue(Object value_) {
        // Null stays null, and an instance of the Java class is returned unchanged. Any other
        // Serializable is treated as a key and loaded with row-level security off and data
        // security on. A missing object, or a value that is not Serializable, throws
        // RMRuntimeException.
        if (value_ == null) {
            return null;
        }

        if (getJavaClass().isAssignableFrom(value_.getClass())) {
            return value_;
        }

        if (value_ instanceof Serializable) {
            try {
                return findByKey((Serializable) value_, false, true);
            } catch (NoSuchObjectException e) {
                throw new RMRuntimeException(e);
            }
        }
        throw new RMRuntimeException("Unable to convert '" + value_ + "' into a " + getName() + "!");
    }

    public boolean hasCompositeKey() {
        // getKeyAttribute is called only to fill the key caches; its exception for a key that is
        // not a single attribute is swallowed. The result is true only when more than one key
        // attribute exists.
        try {
            getKeyAttribute();
        } catch (UnsupportedOperationException apiue) {
            // There is not exactly one key attribute; checked below.
        }

        if (_keyAttributes != null) {
            if (_keyAttributes.size() > 1) {
                return true;
            }

            return false;
        } else {
            if (_keyAttribute != null) {
                return false;
            }
        }

        return false;
    }

    public void setSecurityManager(DatasetSecurityManager datasetSecurityManager_) {
        // May be set only once: a second call while a manager is set throws, and passing null
        // leaves the slot free for a later call.
        if (_securityManager != null) {
            throw new RMRuntimeException("Already set a DatasetSecurityManager on "
                    + this + "!");
        }
        _securityManager = datasetSecurityManager_;
        _securityManagerInitialized = true;
    }

    public void setDefaults(Persistent object_) {
        // For each attribute an explicit default wins. Otherwise creationDate and modificationDate
        // get the current Date when typed DATE, recordState gets 0 as Integer or Double, createdBy
        // and modifiedBy get the current application user when a user id is present and the type
        // is ApplicationUser, and currency gets Currency.getInstance(). Other attributes are left
        // untouched.
        for (Attribute attribute : getAttributes()) {
            Object defaultValue = attribute.getDefault();
            if (defaultValue != null) {
                object_.setValue(attribute, defaultValue);
            } else if (!attribute.getName().equals("creationDate") &&
                    !attribute.getName().equals("modificationDate")) {
                if (attribute.getName().equals("recordState")) {
                    if (attribute.getType().getJavaClass() == Integer.class) {
                        object_.setValue(attribute, new Integer(0));
                    } else if (attribute.getType().getJavaClass() == Double.class) {
                        object_.setValue(attribute, new Double(0.0));
                    }
                } else if (attribute.getName().equals("createdBy") &&
                        Application.getInstance() != null && Application.getInstance().getUserId() != null) {
                    if (attribute.getType() == ApplicationUser.DEFINITION) {
                        object_.setValue(attribute, Application.getInstance().getApplicationUser());
                    }
                } else if (attribute.getName().equals("modifiedBy") &&
                        Application.getInstance() != null && Application.getInstance().getUserId() != null) {
                    if (attribute.getType() == ApplicationUser.DEFINITION) {
                        object_.setValue(attribute, Application.getInstance().getApplicationUser());
                    }
                } else if (attribute.getName().equals("currency")) {
                    if (attribute.getType() == Currency.DEFINITION) {
                        object_.setValue(attribute, Currency.getInstance());
                    }
                }
            } else if (attribute.getType() == SimpleType.DATE) {
                object_.setValue(attribute, new Date());
            }
        }
        DatasetSecurityManager securityManager = getSecurityManager();
        // The security manager adds its own defaults afterwards, except for AdfGroup objects
        // before the system is initialized.
        if (securityManager != null) {
            if (!SystemInitializer.isInitialized() &&
                    _bod.getClassName().equals(AdfGroup.class.getName())) {
                return;
            }
            securityManager.setDefaults(object_);
        }
    }

    public Expression getDatasetExpression(Expression current_) {
        // Returns null when no security manager is set, which means no dataset restriction is
        // added.
        DatasetSecurityManager securityManager = getSecurityManager();
        if (securityManager != null) {
            return securityManager.getDatasetExpression(current_);
        }
        return null;
    }

    public ApplicationAccount getApplicationAccount(Persistent object_) {
        DatasetSecurityManager securityManager = getSecurityManager();
        if (securityManager != null) {
            return securityManager.getApplicationAccount(object_);
        }
        return null;
    }

    public DatasetSecurityManager getSecurityManager() {
        if (!_securityManagerInitialized) {
            _securityManagerInitialized = true;
        }
        return _securityManager;
    }

    @Override
    public String toString() {
        // Uses the definition's name Message, so the error messages built with "+ this" throughout
        // this class show the display name.
        return getName().toString();
    }

    public String toString(Persistent object_) {
        return _toStringEvaluator.toString(object_);
    }

    public String toTreeString(Persistent object_) {
        return _toTreeStringEvaluator.toString(object_);
    }

    /**
     * Returns an Object Query for the business object associated with this definition
     * 
     * @return ObjectQuery
     */
    public ObjectQuery<E> select() {
        return new ObjectQuery<E>(this);
    }

    public boolean isTableRegistered(BaseTable table_) {
        // Returns false when the registry is empty; with a null table any registered entry answers
        // true. Otherwise an entry matches when its table class is the table's class or one of its
        // superclasses.
        List<TableRegistryEntry> registry = TableManager.getTableManager(this).getRegistry();
        if (registry == null || registry.isEmpty()) {
            return false;
        }
        if (table_ == null) {
            return true;
        }
        for (TableRegistryEntry registryEntry : registry) {
            if (registryEntry.getTableClass().isAssignableFrom(table_.getClass())) {
                return true;
            }
        }
        return false;
    }

    public static BusinessObjectDefinition createAssociationBusinessObjectDefinition(
            BusinessObjectDefinition<? extends Persistent> ownerBod_, String attrName_) {
        // A separate association is created for each BOD/MultiSelect attribute combination.
        String ownerBodClassName = ownerBod_.getClassName();
        // The class name is the owner's simple class name followed by
        // StringUtil.createJavaIdentifier of the attribute name, placed in the multi-select
        // package.
        String className = AssociationClassFactory.MULTI_SELECT_PACKAGE_NAME + "."
                + ownerBodClassName.substring(ownerBodClassName.lastIndexOf(".") + 1)
                + StringUtil.createJavaIdentifier(attrName_, true);

        AssociationClassFactory associationFactory = AssociationClassFactory.getInstance();
        try {
            // The class is generated and registered through javassist before the definition is
            // constructed around its name; javassist failures are rethrown unchecked.
            associationFactory.createAndRegisterAssociationClass(className);
        } catch (NotFoundException e) {
            throw new RMRuntimeException(e);
        } catch (CannotCompileException e) {
            throw new RMRuntimeException(e);
        }

        BusinessObjectDefinition bod = new BusinessObjectDefinition(className);
        bod.setSequenceGeneratorType(SEQUENCE);
        bod.setBase(false);

        return bod;
    }

    public boolean isAssociation() {
        // True for classes generated by AssociationClassFactory; several capability flags below
        // return false for such definitions regardless of how they were set.
        return AssociationClassFactory.getInstance().isAssociationClass(getClassName());
    }

    public boolean isTableRegistered() {
        return isTableRegistered(null);
    }

    String getDisplayImpl() {
        return getString(DISPLAY_IMPL);
    }

    private void setDisplayImpl(String displayImpl_) {
        setString(DISPLAY_IMPL, displayImpl_);
    }

    String getTreeDisplayImpl() {
        return getString(TREE_DISPLAY_IMPL);
    }

    private void setTreeDisplayImpl(String treeDisplayImpl_) {
        setString(TREE_DISPLAY_IMPL, treeDisplayImpl_);
    }

    private void setDownloadLimit(int downloadLimit_) {
        setInt(DOWNLOAD_LIMIT, downloadLimit_);
    }

    public int getDownloadLimit() {
        // A stored 0 is read as not configured and replaced by DOWNLOADLIMIT, so a limit of 0
        // cannot mean zero rows.
        int downloadLimit = getInt(DOWNLOAD_LIMIT);
        if (downloadLimit == 0) {
            return DOWNLOADLIMIT;
        }
        return downloadLimit;
    }

    private void setEnableTickets(boolean enableTickets_) {
        setBoolean(ENABLE_TICKETS, enableTickets_);
    }

    public Boolean isEnableTickets() {
        // Returns the raw stored value cast to Boolean rather than going through getBoolean.
        return (Boolean) getValue(ENABLE_TICKETS);
    }

    public ArrayList<Attribute> getReorderedAttributes() {
        // Sorts all attributes with DefaultComparator except those typed Object or Serializable,
        // which are appended afterwards in their original order.
        ArrayList attributes = getAttributes();
        ArrayList reorderedAttributes = new ArrayList();
        ArrayList objectAttributes = new ArrayList();
        for (Attribute attribute : (ArrayList<Attribute>) attributes) {
            // Object and Serializable attributes are moved to the end of the list.
            if (attribute.getType().getClassName().equals(Object.class.getName()) ||
                    attribute.getType().getClassName().equals(Serializable.class.getName())) {
                objectAttributes.add(attribute);
                continue;
            }
            reorderedAttributes.add(attribute);
        }
        Collections.sort(reorderedAttributes, new DefaultComparator());
        if (!objectAttributes.isEmpty()) {
            reorderedAttributes.addAll(objectAttributes);
        }
        return reorderedAttributes;
    }

    public List<String> getMappedColumnNames() {
        // Built lazily from getReorderedAttributes, so column order follows that ordering, and
        // only AttributeDefinition entries contribute. The cached list itself is returned, and
        // addAttribute appends to it.
        if (_mappedColumnNames == null) {
            _mappedColumnNames = new ArrayList<String>();
            for (Attribute attr : getReorderedAttributes()) {
                if (attr instanceof AttributeDefinition) {
                    _mappedColumnNames.addAll(((AttributeDefinition) attr).getMappedColumnNames());
                }
            }
        }
        return _mappedColumnNames;
    }

    /**
     * Serialization writes only the class name through a proxy, and readResolve looks it up again
     * in MetadataManager, so a deserialized reference becomes the registered definition instead of
     * a detached copy.
     */
    private Object writeReplace() throws ObjectStreamException {
        return new BusinessObjectDefinitionProxy(getClassName());
    }

    private static class BusinessObjectDefinitionProxy implements Serializable {
        private static final long serialVersionUID = -7036474149959524427L;

        private String _className;

        private BusinessObjectDefinitionProxy(String className_) {
            _className = className_;
        }

        private Object readResolve() throws ObjectStreamException {
            return MetadataManager.getInstance().getType(_className);
        }
    }

    public void updateFrom(com.jalvolio.adf.BusinessObjectDefinition bod_) {
        // Appends bod_ to the merged sources. bod_ takes over the class name and extends value
        // when no class name is set yet or when it extends the current class, and setClassName
        // then clears the attribute caches so the next getAttributes call merges every source.
        // When the class name is unchanged, attributes already built do not pick up bod_.
        if (_bods == null) {
            _bods = new ArrayList<com.jalvolio.adf.BusinessObjectDefinition>();
        }
        _bods.add(bod_);
        if (getClassName() == null || (bod_.getExtends() != null) &&
                bod_.getExtends().equals(getClassName())) {
            setClassName(bod_.getClassName());
            _extends = bod_.getExtends();
        }
    }

    /**
     * Clears the attribute list, column-name cache, name map and getter, setter and adder maps so
     * they rebuild for the new class; the key, sort, search and remover caches are kept.
     */
    @Override
    protected void setClassName(String name_) {
        super.setClassName(name_);
        _attributes = null;
        _mappedColumnNames = null;
        _attributesByName = null;
        _gettersByAttributeName = null;
        _settersByAttributeName = null;
        _addersByAttributeName = null;
    }

    /**
     * Returns true if this BOD is configured as top level, default is false if not defined.
     * 
     * @return boolean
     */
    public boolean isTopLevel() {
        // False without an Application. Otherwise a true answer from the application wins; failing
        // that, the TOP_LEVEL property decides, accepting a Boolean or any value whose trimmed
        // text parses as true, ignoring case.
        if (Application.getInstance() == null) {
            return false;
        }

        Boolean topLevel = Application.getInstance().isTopLevelBusinessObject(this);
        if (!topLevel) {
            Object value = getValue(TOP_LEVEL);
            topLevel = value instanceof Boolean ? (Boolean) value
                    : value != null && Boolean.parseBoolean(value.toString().trim());
        }

        return topLevel;
    }

    /**
     * Returns true if the application reports this BOD as reportable, false if there is no application.
     * 
     * @return boolean
     */
    public boolean isReportable() {
        if (Application.getInstance() == null) {
            return false;
        }

        return Application.getInstance().isReportableBusinessObject(this);
    }

    /**
     * Returns a collection of Top Level attributes, usually used when a business object is defined as top level,
     * 
     * @return Collection
     */
    public Collection<Attribute> getTopLevelAttributes() {
        // Returns the attributes flagged top-level. If none are flagged, it switches the security
        // manager to the default role, collects the root attribute of every column of the default
        // table and every control of the default form, skips either one if building or validating
        // it fails, and then saves the result on the default role.
        Collection topLevelAttributes = new ArrayList<Attribute>();
        for (Attribute attribute : getAttributes()) {
            if (attribute instanceof AttributeDefinition &&
                    ((AttributeDefinition) attribute).isTopLevel()) {
                topLevelAttributes.add(attribute);
            }
        }
        if (topLevelAttributes.isEmpty()) {
            s_log.debug("lazily initializing top-level attributes...");
            // We'll pick up top level attributes on demand from the default table
            // and default form.
            Group defaultRole = DefaultRole.getInstance();
            // The group switch must be undone even when building fails, which is why the revert
            // sits in finally.
            Application.getInstance().getSecurityManager().setGroup(defaultRole);
            try {
                try {
                    BaseTable table = createDefaultTable();
                    table.validate();
                    for (Attribute attribute : table.getAttributes()) {
                        Attribute rootAttribute = attribute.getRootAttribute();

                        // The contains check keeps a root from being listed twice when several
                        // columns or controls share it, for example owner.name and owner.id both
                        // reducing to owner.
                        if (!topLevelAttributes.contains(rootAttribute)) {
                            topLevelAttributes.add(rootAttribute);
                        }
                    }
                } catch (Throwable t) {
                    // ignore tables that fail to build or validate
                }
                try {
                    BaseForm form = createDefaultForm();
                    form.validate();
                    for (Attribute attribute : form.getControlMap().keySet()) {
                        Attribute rootAttribute = attribute.getRootAttribute();

                        if (!topLevelAttributes.contains(rootAttribute)) {
                            topLevelAttributes.add(rootAttribute);
                        }
                    }
                } catch (Throwable t) {
                    // ignore forms that fail to build or validate
                }
            } finally {
                Application.getInstance().getSecurityManager().
                        revertToAssignedGroups();
            }
            // Saves whatever was collected, even an empty collection.
            saveTopLevelAttributes(defaultRole, topLevelAttributes);
        }
        return topLevelAttributes;
    }

    /**
     * Runs in a transaction that rolls back on any Throwable. It sets the TOP_LEVEL flag on the
     * role for each AttributeDefinition, skips paths and other kinds, and commits the role once at
     * the end.
     */
    @Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
    public void saveTopLevelAttributes(Group defaultRole_, Collection<Attribute> topLevelAttributes_) {
        for (Attribute attribute : topLevelAttributes_) {
            if (attribute instanceof AttributeDefinition) {
                defaultRole_.setValue((AttributeDefinition) attribute, AttributeDefinition.TOP_LEVEL,
                        true);
            }
        }

        defaultRole_.commit();
    }

    public Attribute self() {
        // Creates a new SelfAttribute on every call.
        return new SelfAttribute(this);
    }

    public Object getAttributeByRef(String ref_) {
        // Returns the first AttributeDefinition whose ref equals ref_, or null; the result is
        // declared as Object.
        for (Attribute attribute : getAttributes()) {
            if (attribute instanceof AttributeDefinition &&
                    ((AttributeDefinition) attribute).getRef().equals(ref_)) {
                return attribute;
            }
        }
        return null;
    }

    /**
     * Returns a collection of attributes comprising the ToString for this business object definition.
     * 
     * @return List
     */
    public synchronized List<Attribute> getToStringAttributes() {
        // Defaults to a list holding the sort-by attribute resolved with the search fallback but
        // not the key fallback, or an empty list when none resolves. The cached list is returned
        // directly.
        if (_toStringAttributes == null) {
            _toStringAttributes = new ArrayList<Attribute>();
            if (getSortByAttribute(true) != null) {
                _toStringAttributes.add(getSortByAttribute(true));
            }
        }
        return _toStringAttributes;
    }

    /**
     * Allows custom toString implementation
     * 
     * @param attributes_
     */
    public synchronized void setToStringAttributes(Attribute... attributes_) {
        // Clears and refills the existing list instead of replacing it, so callers holding the
        // list from getToStringAttributes see the change.
        if (_toStringAttributes == null) {
            _toStringAttributes = new ArrayList<Attribute>();
        } else {
            _toStringAttributes.clear();
        }
        for (Attribute attribute : attributes_) {
            _toStringAttributes.add(attribute);
        }
    }

    public void updateModificationDate(Persistent object_) {
        // Stamps the current Date only when a "modificationDate" attribute exists.
        Attribute modificationDateAttribute = getModificationDateAttribute();
        if (modificationDateAttribute != null) {
            object_.setValue(modificationDateAttribute, new Date());
        }
    }

    private Attribute getModificationDateAttribute() {
        // A negative result is cached as well, and the flag is not reset when attributes are later
        // added or removed.
        if (!_modificationDateAttributeInitialized) {
            if (isAttributeDefined("modificationDate")) {
                _modificationDateAttribute = getAttribute("modificationDate");
            }
            _modificationDateAttributeInitialized = true;
        }

        return _modificationDateAttribute;
    }

    public void updateModifiedBy(Persistent object_) {
        // Sets the current application user only when the attribute is typed ApplicationUser and a
        // user id is present; otherwise the value is left as it was.
        Attribute modifiedByAttribute = getModifiedByAttribute();
        if (modifiedByAttribute != null) {
            if (modifiedByAttribute.getType() == ApplicationUser.DEFINITION
                    && Application.getInstance() != null
                    && Application.getInstance().getUserId() != null) {
                object_.setValue(modifiedByAttribute, Application.getInstance().getApplicationUser());
            }
        }
    }

    private Attribute getModifiedByAttribute() {
        if (!_modifiedByAttributeInitialized) {
            if (isAttributeDefined("modifiedBy")) {
                _modifiedByAttribute = getAttribute("modifiedBy");
            }
            _modifiedByAttributeInitialized = true;
        }

        return _modifiedByAttribute;
    }

    /**
     * Looks up definitions by name in the dataset of the object's application account, or in the
     * default dataset when it has none; unlike the insert and update variants, this ignores
     * multi-customer mode. A null name returns an empty list.
     */
    public Collection<BusinessProcess> getNextWorkflowDefinitionsToExecute(Persistent o_, String nextWorkflowToExecuteName_) {
        Collection workflows = null;
        ApplicationAccount applicationAccount = o_.getApplicationAccount();

        if (nextWorkflowToExecuteName_ != null) {
            if (applicationAccount == null) {
                workflows = Dataset.getDefaultDataset().getWorkflowDefinitionsByName(nextWorkflowToExecuteName_);
            } else {
                workflows = Dataset.getInstance(applicationAccount.getId()).getWorkflowDefinitionsByName(nextWorkflowToExecuteName_);
            }
        } else {
            workflows = new java.util.ArrayList(0);
        }

        return workflows;
    }

    public org.apache.lucene.store.Directory getSearchDirectory() throws SearchException {
        // Opens a Lucene memory-mapped directory on the search directory file, creating a new
        // Directory on each call; an IOException becomes SearchException.
        try {
            return new MMapDirectory(getSearchDirectoryFile());
        } catch (IOException e) {
            throw new SearchException(e);
        }
    }

    public File getSearchDirectoryFile() {
        // Resolves to home/data/indexes/searchType; with no search type set, File's constructor
        // receives a null child and throws NullPointerException.
        File home = ApplicationProperties.getJalvolioHome();
        File data = new File(home, "data");
        File indexes = new File(data, "indexes");
        return new File(indexes, getSearchType());
    }

    public String getSearchType() {
        return _searchType;
    }

    public void setSearchType(String searchType) {
        // Also registers this definition in the static map read by getBySearchType. A later
        // definition with the same search type replaces the earlier entry, and an entry for this
        // definition's previous search type stays in the map.
        _searchType = searchType;
        s_businessObjectDefinitionsBySearchType.put(searchType, this);
    }

    public void setIndexBuilder(Class<? extends IndexBuilder> _indexBuilder) {
        this._indexBuilder = _indexBuilder;
    }

    public boolean isSearchable() {
        if (getSearchType() != null) {
            return true;
        }
        return false;
    }

    /**
     * Static and shared by all definitions; it is filled only by setSearchType and read only by
     * getBySearchType.
     */
    private static Map<String, BusinessObjectDefinition<? extends Persistent>> s_businessObjectDefinitionsBySearchType =
            new java.util.HashMap();

    public static BusinessObjectDefinition<? extends Persistent> getBySearchType(String searchType_) {
        return s_businessObjectDefinitionsBySearchType.get(searchType_);
    }

    public synchronized String getQuery() throws SearchException {
        // The check and the load both run under the definition's lock, so concurrent callers read
        // the resource only once.
        if (_query == null) {
            _query = createQuery();
        }
        return _query;
    }

    public String getQuery(String aaId) throws SearchException {
        // Prefers SQL stored in search_index for this search type and account id, falling back to
        // the resource SQL, then replaces every "[AA_ID]" placeholder with aaId. Both values are
        // embedded as SQL string literals with single quotes doubled, so a'b becomes 'a''b'.
        String query = null;

        ResultSet rs = JDBCUtil
                .executeQuery("select search_sql from search_index where entity_type = '"
                        + escapeSqlLiteral(getSearchType()) + "' and aa_id = '" + escapeSqlLiteral(aaId) + "'");
        // Only the first column of the first row is used when several rows match.
        if (rs.getRowCount() > 0) {
            query = rs.getRow(0).getString(0);
        }
        if (query == null) {
            query = getQuery();
        }

        // replace account id placeholder in query with actual value (if necessary)
        return StringUtil.replace(query, "[AA_ID]", aaId);
    }

    // doubles single quotes so the value can be embedded in a SQL string literal
    private static String escapeSqlLiteral(String value_) {
        // Null passes through, and the callers' string concatenation then turns it into the text
        // null.
        if (value_ == null) {
            return null;
        }
        return value_.replace("'", "''");
    }

    /**
     * The SQL is loaded from "com/jalvolio/search/sql/<searchType>.sql". Tabs are turned into
     * spaces, and getQuery() caches the result for the life of this definition.
     */
    private String createQuery() throws SearchException {
        // A failure to read the resource surfaces as SearchException.
        try {
            String resource = "com/jalvolio/search/sql/" + getSearchType()
                    + ".sql";
            String query = StreamUtil.getString(resource);

            return StringUtil.replace(query, "\t", " ");
        } catch (RMException e) {
            throw new SearchException(e);
        }
    }

    public synchronized String getQuery(String aaId, String key) throws SearchException {
        // Wraps the account query in a primary-key filter and substitutes the key literal for
        // "[KEY]". Example: a numeric key " 42 " becomes 42, giving "... WHERE PK = 42"; a
        // non-numeric key ab'c becomes ab''c inside the quotes the wrapper has already placed.
        String pkQuery = createPrimaryKeyQuery(getQuery(aaId));

        return StringUtil.replace(pkQuery, "[KEY]", toKeyLiteral(key));
    }

    // renders the key so it can be embedded in the primary key comparison
    private String toKeyLiteral(String key_) {
        // Numeric keys are parsed with BigDecimal and written back with toPlainString, so only a
        // number reaches the SQL: "1e3" becomes 1000 and "abc" throws RMRuntimeException.
        // Non-numeric keys only get their quotes doubled, because createPrimaryKeyQuery adds the
        // surrounding quotes.
        if (key_ == null) {
            return null;
        }
        if (isKeyQuoted()) {
            return escapeSqlLiteral(key_);
        }
        try {
            return new BigDecimal(key_.trim()).toPlainString();
        } catch (NumberFormatException e) {
            throw new RMRuntimeException("Invalid key '" + key_ + "' for " + this, e);
        }
    }

    public String getCountQuery(String aaId) throws SearchException {
        // Wraps the account query as a derived table and counts its rows; on MySQL the derived
        // table is given the alias t.
        StringBuffer countQuery = new StringBuffer();
        countQuery.append("SELECT COUNT(*) FROM (");
        countQuery.append(getQuery(aaId));
        countQuery.append(")");

        if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            countQuery.append(" as t ");
        }

        return countQuery.toString();
    }

    private String createPrimaryKeyQuery(String query_) throws SearchException {
        // The wrapped SQL must expose a column named PK. For example, "select ..." becomes "SELECT
        // * FROM (select ...) WHERE PK = [KEY]", with [KEY] in single quotes when the key
        // attribute is not numeric.
        StringBuffer pkQuery = new StringBuffer();
        pkQuery.append("SELECT * FROM (");
        pkQuery.append(query_);
        pkQuery.append(") ");

        if (DatabaseDialect.getDialect() == DatabaseDialect.MYSQL) {
            pkQuery.append("as t ");
        }

        pkQuery.append("WHERE PK = ");

        if (isKeyQuoted()) {
            pkQuery.append("'[KEY]'");
        } else {
            pkQuery.append("[KEY]");
        }

        return pkQuery.toString();
    }

    private boolean isKeyQuoted() {
        // Relies on getKeyAttribute, so a definition whose key is not exactly one attribute throws
        // UnsupportedOperationException here and in the key-query methods that call it.
        return !getKeyAttribute().isNumeric();
    }

    public void setAllowUserToResubmitWorkflow(boolean allowUserToRestartWorkflow_) {
        _allowUserToResubmitWorkflow = allowUserToRestartWorkflow_;
    }

    public boolean allowUserToResubmitWorkflow() {
        return _allowUserToResubmitWorkflow;
    }

    public void setExpansionAttributes(List<Attribute> expansionAttributes_) {
        _expansionAttributes = expansionAttributes_;
    }

    public boolean expands() {
        // True only for a non-null, non-empty expansion list.
        if (_expansionAttributes != null && !_expansionAttributes.isEmpty()) {
            return true;
        }
        return false;
    }

    public List<Attribute> getExpansionAttributes() {
        return _expansionAttributes;
    }

    public void setObsolete(boolean obsolete_) {
        _obsolete = obsolete_;
    }

    public boolean isObsolete() {
        return _obsolete;
    }

    public void setHighVolume(boolean highVolume_) {
        _highVolume = highVolume_;
    }

    public boolean isHighVolume() {
        return _highVolume;
    }

    public void setSegmentedByCustomer(boolean segmentedByCustomer_) {
        _segmentedByCustomer = segmentedByCustomer_;
    }

    public boolean isSegmentedByCustomer() {
        return _segmentedByCustomer;
    }

    public void setBatchUploadable(boolean batchUploadable_) {
        _batchUploadable = batchUploadable_;
    }

    public boolean isBatchUploadable() {
        // Association definitions never report as batch-uploadable; the same rule applies below to
        // the web-service, cloneable, save-as-template, bulk-update and BPM create-object flags.
        if (isAssociation()) {
            return false;
        }
        return _batchUploadable;
    }

    public void setWebServiceEnabled(boolean webServiceEnabled_) {
        _webServiceEnabled = webServiceEnabled_;
    }

    public boolean isWebServiceEnabled() {
        if (isAssociation()) {
            return false;
        }
        return _webServiceEnabled;
    }

    public void setCloneable(boolean cloneable_) {
        _cloneable = cloneable_;
    }

    public boolean isCloneable() {
        if (isAssociation()) {
            return false;
        }
        return _cloneable;
    }

    public void setCanBeSavedAsTemplate(boolean canBeSavedAsTemplate_) {
        _canBeSavedAsTemplate = canBeSavedAsTemplate_;
    }

    public boolean canBeSavedAsTemplate() {
        if (isAssociation()) {
            return false;
        }
        return _canBeSavedAsTemplate;
    }

    public void setCanCloneMultipleObjects(boolean canCloneMultipleObjects_) {
        _canCloneMultipleObjects = canCloneMultipleObjects_;
    }

    public boolean canCloneMultipleObjects() {
        return _canCloneMultipleObjects;
    }

    public void setSupportsExplicitRLS(boolean supportsExplicitRLS_) {
        _supportsExplicitRLS = supportsExplicitRLS_;
    }

    public boolean supportsExplicitRLS() {
        return _supportsExplicitRLS;
    }

    public void setPurgeable(boolean purgeable_) {
        _purgeable = purgeable_;
    }

    public boolean isPurgeable() {
        return _purgeable;
    }

    public void setBulkUpdateable(boolean bulkUpdateable_) {
        _bulkUpdateable = bulkUpdateable_;
    }

    public boolean isBulkUpdateable() {
        if (isAssociation()) {
            return false;
        }
        return _bulkUpdateable;
    }

    public void setTableCanBeCloned(boolean canCloneTable_) {
        _tableCanBeCloned = canCloneTable_;
    }

    public boolean canTableBeCloned() {
        return _tableCanBeCloned;
    }

    public String getExtends() {
        return _extends;
    }

    public IndexBuilder getIndexBuilder() {
        // A configured builder class is instantiated through ClassUtil.newInstance on every call
        // without being passed this definition, whereas the default builder is constructed with
        // it.
        if (_indexBuilder == null) {
            return new IndexBuilder(this);
        }
        try {
            return (IndexBuilder) ClassUtil.newInstance(_indexBuilder);
        } catch (RMException e) {
            throw new RMRuntimeException(e);
        }
    }

    public boolean isShowLogicalDeletes() {
        return _showLogicalDeletes;
    }

    public void setShowLogicalDeletes(boolean showLogicalDeletes_) {
        _showLogicalDeletes = showLogicalDeletes_;
    }

    public void setAssignedGeneratorSequenceType(boolean isAssignedGeneratorSequenceType_) {
        _isAssignedGeneratorSequenceType = isAssignedGeneratorSequenceType_;
    }

    public boolean isAssignedGeneratorSequenceType() {
        return _isAssignedGeneratorSequenceType;
    }

    /**
     * Makes sure the given value length does not exceed the configured size of a string attribute.
     * 
     * @param attribute_
     * @param valueLength_
     */
    public static void validateAttributeSize(Attribute attribute_, int valueLength_) {
        // Applies only to STRING attributes. The limit is the attribute's size when it is positive
        // and 3999 otherwise, and only lengths above the limit fail. Example: size 0 with a
        // 4000-character value throws, while size 50 with a 50-character value passes.
        if (attribute_.getType() == SimpleType.STRING) {
            int size = 3999; // default when no size is configured

            if (attribute_.getSize() > 0) {
                size = attribute_.getSize();
            }

            if (valueLength_ > size) {
                throw new AttributeValidationException(MessageAdministration.VALUE_IS_TOO_LONG_FOR_ATTRIBUTE.
                        args(attribute_.getFormLabel(), size));
            }
        }
    }

    public Set<Attribute> getSkipValidationOnSearchAttributes() {
        // Created on demand so callers can add to the returned set directly.
        if (_skipValidationOnSearchAttributes == null) {
            _skipValidationOnSearchAttributes = new HashSet<Attribute>();
        }
        return _skipValidationOnSearchAttributes;
    }

    /**
     * Allow particular Attributes on Manage Objects to be ignored.
     * 
     * @param attributes_
     */
    public void setSkipValidationOnSearchAttributes(Attribute... attributes_) {
        // Replaces the set's contents while keeping the same set instance.
        if (_skipValidationOnSearchAttributes == null) {
            _skipValidationOnSearchAttributes = new HashSet<Attribute>();
        } else {
            _skipValidationOnSearchAttributes.clear();
        }

        for (Attribute attribute_ : attributes_) {
            _skipValidationOnSearchAttributes.add(attribute_);
        }
    }

    public boolean shouldValidateSearchAttribute(Attribute attribute_) {
        // Returns false only for attributes registered as skipped; matching uses the attributes'
        // equals and hashCode.
        if (_skipValidationOnSearchAttributes == null) {
            _skipValidationOnSearchAttributes = new HashSet<Attribute>();
        }

        boolean result = true;
        if (_skipValidationOnSearchAttributes.contains(attribute_)) {
            result = false;
        }
        return result;
    }

    public static BusinessObjectDefinition<? extends Persistent> extractBusinessObjectDefinition(
            String ref_) {
        // Defaults lookFirst_ to false, so the last segment that names a business object
        // definition wins.
        return extractBusinessObjectDefinition(ref_, false);
    }

    /**
     * Returns the BusinessObjectDefinition for the class name that appears first, in relation to the 'lookFirst_' parameter's
     * true or false nature, in the provided reference.
     * 
     * @param ref_ Custom expression for which the first BusinessObjectDefinition is to be determined.
     * @return BusinessObjectDefinition (optional) configured for the potential qualifying prefix.
     */
    public static BusinessObjectDefinition<? extends Persistent> extractBusinessObjectDefinition(
            String ref_, boolean lookFirst_) {
        // Report Attribute Types
        if (ref_.startsWith("Persistent.")) {
            // Such references are resolved by SQLReportBusinessObjectDefinition and bypass the
            // segment scan below.
            return SQLReportBusinessObjectDefinition.getInstanceForRef(ref_);
        }
        // Splits on dots and trims each segment; with lookFirst_ false the segments are reversed
        // so the scan checks the last one first. Example: "Order.customer.name" is tried as name,
        // customer, Order when lookFirst_ is false, and starting from Order when it is true. The
        // first segment whose ref maps to a business object definition wins, and finding none
        // throws.
        StringTokenizer tokenizer = new StringTokenizer(ref_, ".");
        List tokens = new ArrayList();

        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken().trim();
            if (lookFirst_) {
                tokens.add(token);
            } else {
                tokens.add(0, token);
            }
        }
        MetadataManager mm = MetadataManager.getInstance();
        for (Iterator iterator = tokens.iterator(); iterator.hasNext();) {
            String token = (String) iterator.next();
            Type type = mm.getTypeByRef(token);
            if (type != null && type instanceof BusinessObjectDefinition) {
                return (BusinessObjectDefinition) type;
            }
        }
        throw new RMRuntimeException("Couldn't find a business object from '" + ref_ + "'!");
    }

    public ColumnDefinition getColumnDefinition(Attribute attribute_) {
        // The attribute's raw mapping string is used as the column name in the table named by the
        // table mapping.
        TableDefinition table = MetadataManager.getInstance().getTable(this.getTableMapping());
        return table.getColumn(attribute_.getMapping());
    }

    public void validateAttributeValueAgainstDBSize(Attribute attribute_, String value_)
            throws ValidationException {
        // Only VARCHAR columns on DB2 or Oracle are measured in the database, and only when the
        // value's character count exceeds a quarter of the column size; below that, or on other
        // dialects, nothing is checked. Example: for a column of size 4000, only values longer
        // than 1000 characters are measured.
        ColumnDefinition columnDefinition = getColumnDefinition(attribute_);
        if (columnDefinition.getType() == Types.VARCHAR) {
            if (!StringUtil.isEmptyString(value_)) {
                if (value_.length() > columnDefinition.getSize() / 4) {
                    String dbLengthQuery = null;

                    if (DatabaseDialect.getDialect() == DatabaseDialect.DB2) {
                        dbLengthQuery = "select length("
                                + DatabaseDialect.getDialect().getRightParameter(attribute_,
                                        value_, "param0", true) + ") from DUAL";
                        // The dialect renders the value as the named parameter ":param0"; swapping
                        // it for "?" lets the value array bind positionally.
                        dbLengthQuery = dbLengthQuery.replace(":param0", "?");
                    } else if (DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
                        dbLengthQuery = "select lengthb(?) from DUAL";
                    }

                    if (dbLengthQuery != null) {
                        int dbLength = 0;
                        try {
                            // The value is bound as a parameter, not concatenated, and
                            // executeCount returns the single number the query selects.
                            dbLength = JDBCUtil.executeCount(dbLengthQuery, null, new Object[] { value_ });
                        } catch (RMRuntimeException e) {
                            // On Oracle a SQL error (e.g. string literal too long) is handled by
                            // measuring the value in chunks of 1000 characters.
                            if (e.getCause() instanceof SQLException &&
                                    DatabaseDialect.getDialect() == DatabaseDialect.ORACLE) {
                                dbLength = 0;
                                // Example: a 2500-character value is measured as 1000, 1000 and
                                // 500 characters and the three results are summed; a value of
                                // exactly 2000 characters is measured as 1000, 1000 and then the
                                // empty remainder.
                                int length = 1000;
                                while (value_.length() >= length) {
                                    String remain = value_.substring(length);
                                    value_ = value_.substring(0, length);
                                    dbLength += JDBCUtil.executeCount(dbLengthQuery, null, new Object[] { value_ });
                                    value_ = remain;
                                }
                                dbLength += JDBCUtil.executeCount(dbLengthQuery, null, new Object[] { value_ });
                            } else {
                                // Any other failure, including every failure on DB2, becomes
                                // ValidationException.
                                throw new ValidationException(e);
                            }
                        }
                        // Compares against the full column size, not the quarter used to decide
                        // whether to measure.
                        int maxDBSize = columnDefinition.getSize();
                        if (dbLength > maxDBSize) {
                            throw new ValidationException(MessageAdministration.VALUE_EXCEEDS_MAXIMUM_ALLOWABLE_SIZE_IN_DB.
                                    args(attribute_.getFullName(), dbLength, maxDBSize));
                        }
                    }
                }
            }
        }
    }

    public void validateAttributeByteValueAgainstDBSize(Attribute attribute_, String value_)
            throws ValidationException {
        // Measures with String.getBytes(), which uses the platform default charset, and compares
        // against the column size; null values pass.
        if (value_ == null) {
            return;
        }

        ColumnDefinition columnDefinition = getColumnDefinition(attribute_);
        int valueByteLength = value_.getBytes().length;
        if (valueByteLength > columnDefinition.getSize()) {
            throw new ValidationException(MessageAdministration.VALUE_EXCEEDS_MAXIMUM_ALLOWABLE_SIZE_IN_DB.
                    args(attribute_.getFullName(), valueByteLength,
                            columnDefinition.getSize()));
        }
    }

    public boolean isExportImportable() {
        return _exportImportable;
    }

    public void setExportImportable(boolean exportable_) {
        _exportImportable = exportable_;
    }

    public boolean isValidBPMCreateObjectType() {
        if (isAssociation()) {
            return false;
        }
        return _isValidBPMCreateObjectType;
    }

    public void setIsValidBPMCreateObjectType(boolean isValidbpmCreateObjectType_) {
        _isValidBPMCreateObjectType = isValidbpmCreateObjectType_;
    }

    public boolean isValidForAttributeSelectionMode() {
        return _isValidForAttributeSelectionMode;
    }

    public void setIsValidForAttributeSelectionMode(boolean isValidForAttributeSelectionMode_) {
        _isValidForAttributeSelectionMode = isValidForAttributeSelectionMode_;
    }

    private List<Step> getInvalidBPMSteps() {
        return _invalidBPMSteps;
    }

    public void addInvalidBPMSteps(List<Step> steps_) {
        _invalidBPMSteps.addAll(steps_);
    }

    public boolean isInvalidBPMStepOption(Step step_) {
        // Matches on exact class, so a subclass of a registered step class is not treated as
        // invalid.
        Class stepClass = step_.getClass();
        for (Step invalidStep : getInvalidBPMSteps()) {
            if (stepClass.equals(invalidStep.getClass())) {
                return true;
            }
        }
        return false;
    }

    public void setSupportsMultiselectAttributes(boolean allowed_) {
        _supportsMultiselectAttributes = allowed_;
    }

    public boolean getSupportsMultiselectAttributes() {
        return _supportsMultiselectAttributes;
    }

    public int getMaxAttributeNameLength() {
        // Computed once as the size of the REF column in ADF_CONFIGURED_PROPERTY minus this
        // definition's ref length minus 1, with a floor of 0. Example: a column of size 255 and a
        // 20-character ref allow 234 characters.
        if (_maxAttributeNameLength < 0) {
            TableDefinition table = MetadataManager.getInstance().getTable("ADF_CONFIGURED_PROPERTY");
            ColumnDefinition columnDefinition = table.getColumn("REF");

            _maxAttributeNameLength = Math.max(0, columnDefinition.getSize() - getRef().length() - 1);
        }
        return _maxAttributeNameLength;
    }

    public int getMaxAttributeFormLabelLength() {
        // Computed once from the size of the FIELD_NAME column in FIELD_TRACKING.
        if (_maxAttributeFormLabelLength < 0) {
            TableDefinition table = MetadataManager.getInstance().getTable("FIELD_TRACKING");
            ColumnDefinition columnDefinition = table.getColumn("FIELD_NAME");
            _maxAttributeFormLabelLength = columnDefinition.getSize();
        }
        return _maxAttributeFormLabelLength;
    }

    /**
     * Checks whether the relatedAttribute_ is related to the parentAttribute_.
     * 
     * @param parentAttribute_
     * @param relatedAttribute_
     * @return boolean - true if the relatedAttribute_ is related to the parentAttribute_.
     */
    public boolean isRelatedAttribute(Attribute parentAttribute_, Attribute relatedAttribute_) {
        // A path is reduced to its root attribute first, so "owner.name" counts as related to
        // owner; a plain attribute must equal the parent itself.
        if (relatedAttribute_ instanceof AttributePath) {
            relatedAttribute_ = ((AttributePath) relatedAttribute_).getRootAttribute();
        }
        return ObjectUtil.equals(relatedAttribute_, parentAttribute_);
    }

    public void registerAccessCriteriaDefinition(AccessCriteriaDefinition accessCriteriaDefn_) {
        _accessCriteriaDefinition = accessCriteriaDefn_;
    }

    public boolean isAccessCriteriaAllowed(AttributeDefinition attribute_) {
        if (_accessCriteriaDefinition != null) {
            return _accessCriteriaDefinition.isAccessCriteriaAllowed(attribute_);
        }
        return false;
    }

    public boolean isAccessCriteriaAllowedForCustomAttributes() {
        if (_accessCriteriaDefinition != null) {
            return _accessCriteriaDefinition.isAllowedForCustomAttributes();
        }
        return false;
    }

    /**
     * Registers integer attributes with reference categories or validation values to use String operators.
     * 
     * @param attributes_
     */
    public void setApplyStringOperatorsToIntegers(Attribute... attributes_) {
        // Accepts only INTEGER attributes that have a validation reference category or validation
        // values; any other attribute is logged and skipped, and registrations accumulate across
        // calls.
        if (_integerAttributesToApplyStringOperatorsTo == null) {
            _integerAttributesToApplyStringOperatorsTo = new ArrayList();
        }
        for (Attribute attribute_ : attributes_) {
            if (attribute_.getType() == SimpleType.INTEGER &&
                    (attribute_.getValidationReferenceCategory() != null ||
                            attribute_.getValidationValues() != null)) {
                _integerAttributesToApplyStringOperatorsTo.add(attribute_);
            } else {
                s_log.warn("Attribute (" + attribute_.getName() + ") does not satisfy criteria to have String operators. ");
            }
        }
    }

    public boolean isSetApplyStringOperatorsToInteger(Attribute attribute_) {
        // A path is resolved to its last AttributeDefinition and checked on the definition that
        // declares it, so a registration made on a related definition is honored through paths
        // from here.
        AttributeDefinition attributeDefn = null;
        if (attribute_ instanceof AttributeDefinition) {
            attributeDefn = (AttributeDefinition) attribute_;
            return isSetApplyStringOperatorsToInteger(attributeDefn);
        } else if (attribute_ instanceof AttributePath) {
            attributeDefn = getAttributeDefinition((AttributePath) attribute_);

            // To handle Declared By scenarios
            return attributeDefn.getDeclaredBy().
                    isSetApplyStringOperatorsToInteger(attributeDefn);
        }
        return false;
    }

    public boolean isSetApplyStringOperatorsToInteger(AttributeDefinition attributeDefn_) {
        if (_integerAttributesToApplyStringOperatorsTo == null) {
            return false;
        }

        if (_integerAttributesToApplyStringOperatorsTo.contains(attributeDefn_)) {
            return true;
        }

        return false;
    }

    public AttributeDefinition getAttributeDefinition(AttributePath attribute_) {
        // Follows the right side of nested paths until an AttributeDefinition is reached; any
        // other kind of leaf throws.
        Attribute right = attribute_.getRight();
        if (right instanceof AttributeDefinition) {
            return (AttributeDefinition) right;
        } else if (right instanceof AttributePath) {
            return getAttributeDefinition((AttributePath) right);
        } else {
            throw new RMRuntimeException("unexpected attribute type");
        }
    }

    public List<PseudoAttributeDefinition> getPseudoAttributes() {
        // Null until registerPseudoAttributes is first called.
        return _pseudoAttributes;
    }

    public Expression getDefaultAccessCriteriaExpression(AttributeDefinition attribute_) {
        if (_accessCriteriaDefinition != null) {
            return _accessCriteriaDefinition.getDefaultAccessCriteriaExpression(attribute_);
        }
        return null;
    }

    public AccessCriteriaDefinition getAccessCriteriaDefinition() {
        return _accessCriteriaDefinition;
    }

    public void registerPseudoAttributes(PseudoAttributeDefinition... pseudoAttribDefns_) {
        // Registrations accumulate across calls, and duplicates are not filtered out.
        if (_pseudoAttributes == null) {
            _pseudoAttributes = new ArrayList<PseudoAttributeDefinition>();
        }
        for (PseudoAttributeDefinition pseudoAttribDefn_ : pseudoAttribDefns_) {
            _pseudoAttributes.add(pseudoAttribDefn_);
        }
    }

    /**
     * Returns whether specified Attribute object is allowed for the specified Persistent object based on the
     * AccessCriteriaDefinition.
     * 
     * @param object_
     * @return boolean
     */
    public boolean isAttributeAllowedBasedOnAccessCriteria(Attribute attribute_, Persistent object_) {
        // Uses the access criteria of the definition that declares the attribute, which need not
        // be this one. Attributes of other kinds, and attributes whose declaring definition has no
        // criteria registered, are allowed.
        AttributeDefinition attributeDefn = null;
        if (attribute_ instanceof AttributeDefinition) {
            attributeDefn = (AttributeDefinition) attribute_;
        } else if (attribute_ instanceof AttributePath) {
            attributeDefn = getAttributeDefinition((AttributePath) attribute_);
        }

        if (attributeDefn != null) {
            AccessCriteriaDefinition accessCriteriaDefn =
                    attributeDefn.getDeclaredBy().getAccessCriteriaDefinition();
            if (accessCriteriaDefn != null) {
                return accessCriteriaDefn.isAttributeAllowedBasedOnAccessCriteria(
                        attributeDefn, object_);
            }
        }
        return true;
    }

    public void setAllowInTypeSelection(boolean value_) {
        _allowInTypeSelection = value_;
    }

    public boolean allowInTypeSelection() {
        return _allowInTypeSelection;
    }

    public void setReferenceCategoriesWithIntegerCodeValues(String... referenceCategories_) {
        // Accumulates across calls; isReferenceCategoryWithIntegerCodeValues tests membership with
        // equals.
        if (_referenceCategoriesWithIntegerCodeValues == null) {
            _referenceCategoriesWithIntegerCodeValues = new ArrayList<String>();
        }
        for (String ref_ : referenceCategories_) {
            _referenceCategoriesWithIntegerCodeValues.add(ref_);
        }
    }

    public boolean isReferenceCategoryWithIntegerCodeValues(String referenceCategory_) {
        if (_referenceCategoriesWithIntegerCodeValues == null) {
            return false;
        }

        if (_referenceCategoriesWithIntegerCodeValues.contains(referenceCategory_)) {
            return true;
        }

        return false;
    }

    /**
     * Return attributes by column name.
     */
    private synchronized Attribute getAttributesByColumnName(String key_) {
        // These small accessors take the definition's lock, the same one held by getAttributes and
        // the other synchronized methods; the column map must already exist, which
        // getAttributeMappedToColumn ensures.
        return _attributesByColumnName.get(key_);
    }

    /**
     * Add an attribute by column name to the map.
     */
    private synchronized void putAttributesByColumnName(String key_, Attribute value_) {
        _attributesByColumnName.put(key_, value_);
    }

    /**
     * Return attributes by name.
     */
    private synchronized Attribute getAttributesByName(String key_) {
        // Requires _attributesByName to be non-null, so callers build it through getAttributes
        // first.
        return _attributesByName.get(key_);
    }

    /**
     * Add an attribute by name to the map.
     */
    private synchronized void putAttributesByName(String key_, Attribute value_) {
        _attributesByName.put(key_, value_);
    }

    /**
     * Add a getter by attribute name to the map.
     */
    private synchronized void putGettersByAttributeName(String key_, Method value_) {
        // The reflective maps written by these helpers are created at the start of
        // initMethodsByReflection.
        _gettersByAttributeName.put(key_, value_);
    }

    /**
     * Add a setter by attribute name to the map.
     */
    private synchronized void putSettersByAttributeName(String key_, Method value_) {
        _settersByAttributeName.put(key_, value_);
    }

    /**
     * Add an adder by attribute name to the map.
     */
    private synchronized void putAddersByAttributeName(String key_, Method value_) {
        _addersByAttributeName.put(key_, value_);
    }

    /**
     * Add a remover by attribute name to the map.
     */
    private synchronized void putRemoversByAttributeName(String key_, Method value_) {
        _removersByAttributeName.put(key_, value_);
    }

    /**
     * Add a remove-all method by attribute name to the map.
     */
    private synchronized void putRemoveAllersByAttributeName(String key_, Method value_) {
        _removeAllersByAttributeName.put(key_, value_);
    }

    public void setDrillableAttributes(Attribute... attributes_) {
        // Stores only the attribute names; getDrillableParameterNames returns the live list, which
        // is null until something is registered.
        if (_drillableAttributeNames == null) {
            _drillableAttributeNames = new ArrayList<String>();
        }
        for (Attribute attribute_ : attributes_) {
            _drillableAttributeNames.add(attribute_.getName());
        }
    }

    public List<String> getDrillableParameterNames() {
        return _drillableAttributeNames;
    }

    /**
     * Get all sub attribtues of a compound attribute subordinate to trigger class. For example: Supplement business has a
     * attribute of Shift. The Shift has a attribute of Supervisor on which a attribute of Name is defined. The compound
     * attribute Shift.Supervisor.Name. If the trigger class is set to Supervisor, the sub attribute is Name.
     * 
     * @param attribute_ The compound attribute.
     * @param bodType_ The BOD which starts to extract.
     * @return the sub att. Return null if there is no subordinate attributes after the trigger class or parameter is not a
     *         compound attribute.
     */
    public Attribute getSubAttributeOfType(Attribute attribute_, Type bodType_) {
        // Walks the path's attributes in order and, after the first one whose type equals
        // bodType_, chains every following attribute into a new path. Only the first match starts
        // the chain, and later segments of the same type are simply appended. The result is null
        // when the attribute is not a path, no segment has the type, or the matching segment is
        // the last one.
        AttributePath ret = null;
        if (!(attribute_ instanceof AttributePath)) {
            return ret;
        }
        boolean foundType = false;
        for (Attribute subAttribute : ((AttributePath) attribute_).getAttributes()) {
            if (!foundType) {
                if (ObjectUtil.equals(subAttribute.getType(), bodType_)) {
                    foundType = true;
                }
            } else {
                if (ret == null) {
                    ret = new AttributePath();
                }
                ret = new AttributePath(ret, subAttribute);
            }
        }
        return ret;
    }

    /*
     * Return true if there is a sub attribute of a trigger type in Compound attribute.
     */
    public boolean isAttributeOfType(Attribute attribute_, Type bodType_) {
        // An attribute that is not a path returns false even when its own type matches.
        if (!(attribute_ instanceof AttributePath)) {
            return false;
        }
        for (Attribute subAttribute : ((AttributePath) attribute_).getAttributes()) {
            if (ObjectUtil.equals(subAttribute.getType(), bodType_)) {
                return true;
            }
        }
        return false;
    }

    public boolean isShowLogicalDeletesOnBatchJob() {
        return _allowShowLogicalDeletesOnBatchJob;
    }

    public void setShowLogicalDeletesOnBatchJob(boolean showLogicalDeletesOnBatchJob_) {
        _allowShowLogicalDeletesOnBatchJob = showLogicalDeletesOnBatchJob_;
    }

    public void addSupportsConditionalWorkflowStep(Class<? extends Step> step_) {
        // Registration is by exact Class; isSupportsConditionalWorkflowStep does not consider
        // subclasses.
        _conditionallySupportedWorkFlowSteps.add(step_);
    }

    public boolean isSupportsConditionalWorkflowStep(Class<? extends Step> step_) {
        return _conditionallySupportedWorkFlowSteps.contains(step_);
    }
}
