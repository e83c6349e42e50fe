package com.jalvolio.metadata;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.IntProperty;
import com.jalvolio.config.MessageProperty;
import com.jalvolio.config.RangeProperty;
import com.jalvolio.config.StringProperty;
import com.jalvolio.config.component.AccessCriteriaExpressionProperty;
import com.jalvolio.config.component.ControlTypeProperty;
import com.jalvolio.config.component.DefaultProperty;
import com.jalvolio.config.component.EditAllSettingProperty;
import com.jalvolio.config.component.FormatProperty;
import com.jalvolio.config.component.GetterImplementationValidator;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.config.component.MappingProperty;
import com.jalvolio.config.component.MappingTypeProperty;
import com.jalvolio.config.component.SetterImplementationValidator;
import com.jalvolio.config.component.TypeProperty;
import com.jalvolio.config.component.ValidationExpressionProperty;
import com.jalvolio.config.component.ValidationQueryProperty;
import com.jalvolio.config.component.ValidationReferenceCategoryProperty;
import com.jalvolio.config.component.ValidationTypeProperty;
import com.jalvolio.config.component.ValidationValuesProperty;
import com.jalvolio.config.importexport.Exportable;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.Row;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.format.DateFormat;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.metadata.format.NumberWithSeparatorFormat;
import com.jalvolio.model.Currency;
import com.jalvolio.model.Reference;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.DateRangeRuntimeParameter;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.or.expression.ReplaceFunction;
import com.jalvolio.or.expression.RuntimeParameter;
import com.jalvolio.or.expression.SubstringFunction;
import com.jalvolio.or.multiselect.MultiSelectControl;
import com.jalvolio.report.DateResolution;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.app.AttributePropertyManager;
import com.jalvolio.ui.app.CustomAttributeDefinitionProperty;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.ControlFactory;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FileControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.LineControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.PasswordControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.expression.AttributeSelectionMode;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Extent;

public class AttributeDefinition extends ConfigurableObject implements Attribute, Serializable, Exportable
{
   private static final Logger s_log = Logger.getLogger( AttributeDefinition.class.getName() );

   public static final String COMPONENT_TYPE = "attribute";

   public static final ConfigurableProperty ALLOWED = new BooleanProperty(COMPONENT_TYPE, "allowed", true, Message.VIEW);
   public static final ConfigurableProperty COLUMN_LABEL = new MessageProperty(COMPONENT_TYPE, "columnLabel");
   public static final ConfigurableProperty CONTROL_TYPE = new ControlTypeProperty(COMPONENT_TYPE);
   public static final ConfigurableProperty CURRENCY_ATTRIBUTE = new StringProperty(COMPONENT_TYPE, "currencyAttribute", MessageAdministration.CURRENCY_ATTRIBUTE);
   public static final ConfigurableProperty CURRENCY_DATE_ATTRIBUTE = new StringProperty(COMPONENT_TYPE, "currencyDateAttribute", MessageAdministration.CURRENCY_DATE_ATTRIBUTE);
   public static final ConfigurableProperty DEFAULT = new DefaultProperty(COMPONENT_TYPE);
   public static final ConfigurableProperty DESCRIPTION = new MessageProperty(COMPONENT_TYPE, "description", ControlType.TEXT_AREA);
   public static final ConfigurableProperty EAGER = new BooleanProperty(COMPONENT_TYPE, "eager", true);
   public static final ConfigurableProperty EDIT_ALL_SETTING = new IntProperty(COMPONENT_TYPE, "editAllSetting");
   public static final ConfigurableProperty EDITABLE = new BooleanProperty(COMPONENT_TYPE, "editable", true, Message.EDIT);
   public static final ConfigurableProperty EXTERNALLY_UPDATABLE = new BooleanProperty(COMPONENT_TYPE, "externallyUpdatable", true, Message.EXTERNALLY_UPDATABLE);
   public static final ConfigurableProperty FORM_LABEL = new MessageProperty(COMPONENT_TYPE, "formLabel", MessageAdministration.FORM_LABEL);
   public static final ConfigurableProperty FORMAT = new FormatProperty();
   public static final ConfigurableProperty GETTER_IMPL = new ImplementationProperty(COMPONENT_TYPE, "getterImpl", Message.PROVIDE_THE_JAVA_CODE_THAT_WILL_RETURN_THE_VALUE_OF_THIS_ATTRIBUTE, new GetterImplementationValidator(), Message.GETTER_IMPLEMENTATION);
   public static final ConfigurableProperty MAPPING_TYPE = new MappingTypeProperty();
   public static final ConfigurableProperty MAPPING = new MappingProperty();
   public static final ConfigurableProperty ASSOCIATION_MAPPING = new StringProperty(COMPONENT_TYPE, "associationMapping", MessageAdministration.ASSOCIATION_MAPPING, ControlType.TEXT_FIELD);
   public static final ConfigurableProperty NAME = new StringProperty(COMPONENT_TYPE, "name");
   public static final ConfigurableProperty PART_OF_KEY = new BooleanProperty(COMPONENT_TYPE, "partOfKey", true);
   public static final ConfigurableProperty PART_OF_KEY_SEQUENCE = new IntProperty(COMPONENT_TYPE, "partOfKeySeq");
   public static final ConfigurableProperty PRECISION = new IntProperty(COMPONENT_TYPE, "precision");
   public static final ConfigurableProperty REQUIRED = new BooleanProperty(COMPONENT_TYPE, "required", false);
   public static final ConfigurableProperty SCRUBBING_ENABLED = new BooleanProperty(COMPONENT_TYPE, "scrubbingEnabled", false, MessageAdministration.SCRUBBING_ENABLED);
   public static final ConfigurableProperty SEARCHABLE = new BooleanProperty(COMPONENT_TYPE, "searchable", true, Message.SEARCH);
   public static final ConfigurableProperty SETTER_IMPL = new ImplementationProperty(COMPONENT_TYPE, "setterImpl", Message.PROVIDE_THE_JAVA_CODE_THAT_WILL_BE_USED_WHEN_THE_VALUE_OF_THIS_ATTRIBUTE_IS_SET, new SetterImplementationValidator(), Message.SETTER_IMPLEMENTATION);
   public static final ConfigurableProperty SIZE = new IntProperty(COMPONENT_TYPE, "size");
   public static final ConfigurableProperty SORTABLE = new BooleanProperty(COMPONENT_TYPE, "sortable", true, Message.SORT);
   public static final ConfigurableProperty TOP_LEVEL = new BooleanProperty(COMPONENT_TYPE, "topLevel", true, Message.TOP_LEVEL);
   public static final ConfigurableProperty TYPE = new TypeProperty();
   public static final ConfigurableProperty UNIQUE = new BooleanProperty(COMPONENT_TYPE, "unique", true, MessageAdministration.UNIQUE);
   public static final ConfigurableProperty VALIDATION_QUERY = new ValidationQueryProperty(COMPONENT_TYPE);
   public static final ConfigurableProperty VALIDATION_REFERENCE_CATEGORY = new ValidationReferenceCategoryProperty(COMPONENT_TYPE);
   public static final ConfigurableProperty VALIDATION_SQL = new StringProperty(COMPONENT_TYPE, "validationSql", Message.SQL, ControlType.TEXT_AREA, Message.N_A);
   public static final ConfigurableProperty VALIDATION_TYPE = new ValidationTypeProperty(COMPONENT_TYPE);
   public static final ConfigurableProperty VALIDATION_VALUES = new ValidationValuesProperty(COMPONENT_TYPE);
   public static final ConfigurableProperty EDIT_ALL_SETTING_PROPERTY = new EditAllSettingProperty(COMPONENT_TYPE, "editAll");
   public static final ConfigurableProperty MULTI_CUSTOMER_ENABLED = new BooleanProperty(COMPONENT_TYPE,"multiCustomerEnabled",false);
   public static final ConfigurableProperty MIN_LENGTH = new IntProperty(COMPONENT_TYPE, "minLength", MessageAdministration.MIN_LENGTH);
   public static final ConfigurableProperty RANGE_MIN = new RangeProperty(COMPONENT_TYPE,"minRange", MessageAdministration.MIN_RANGE);
   public static final ConfigurableProperty RANGE_MAX = new RangeProperty(COMPONENT_TYPE, "maxRange", MessageAdministration.MAX_RANGE);
   public static final ConfigurableProperty UPPER_CASE = new BooleanProperty(COMPONENT_TYPE, "upperCase", false, MessageAdministration.UPPER_CASE);
   public static final ConfigurableProperty ROW_LEVEL_SECURITY_QUERY = new ValidationExpressionProperty(COMPONENT_TYPE, "rowLevelSecurityQuery", AttributeSelectionMode.QUERY_MODE);
   public static final String VALIDATION_TYPE_QUERY = "validationQuery";
   public static final String VALIDATION_TYPE_REFERENCE_CATEGORY = "validationReferenceCategory";
   public static final String VALIDATION_TYPE_SQL = "validationSql";
   public static final String VALIDATION_TYPE_VALUES = "validationValues";
   public static final ConfigurableProperty ACCESS_CRITERIA_QUERY = new AccessCriteriaExpressionProperty(COMPONENT_TYPE, "accessCriteriaQuery", AttributeSelectionMode.PGM_SOURCING_EVENT_ACCESS_CRITERIA);

    static
    {
       ComponentFactory.getInstance().registerAttributeProperties();
    }

    private final BusinessObjectDefinition<? extends Persistent> _declaredBy;
    private com.jalvolio.adf.AttributeDefinition _attribute;

    private String _inverse;

    private Boolean _numeric;

    private boolean _custom = false;
    private boolean _dynamicallyMapped = true;

    String _searchByAttributeName;
    String _sortByAttributeName;

    private boolean _sortValidationValues = true;

    private boolean _unmappedCollection = false;
    private String _name;

    private ControlFactory _controlFactory;
    private AttributeManager _manager;

    private boolean _validationValuesInitialized;

    private String _validationValues;

    public AttributeDefinition(BusinessObjectDefinition<? extends Persistent> declaredBy, com.jalvolio.adf.AttributeDefinition attribute)
    {
       super(COMPONENT_TYPE, declaredBy.getRef() + "." + attribute.getName());

       _declaredBy = declaredBy;

       setBase(true);
       updateFrom(attribute);
    }

    void updateFrom(com.jalvolio.adf.AttributeDefinition attribute)
    {
       _attribute = attribute;

       setCurrencyAttribute(attribute.getCurrencyAttribute());
       setCurrencyDateAttribute(attribute.getCurrencyDateAttribute());

       _inverse = attribute.getInverse();

       _searchByAttributeName = attribute.getSearchByAttribute();
       _sortByAttributeName = attribute.getSortByAttribute();

       setPartOfKey(attribute.isPartOfKey());
       setPartOfKeySequence(attribute.getPartOfKeySequence());

       setMappingType(MappingType.decode(attribute.getMappingType().getValue()));

       // A collection attribute that is unmapped, derived or has no mapping type
       // is flagged as an unmapped collection.
       MappingType mappingType = getMappingType();
       // The check runs after setMappingType, so it sees the decoded mapping type. Once set, the
       // flag is never cleared, even if updateFrom runs again with different metadata.
       if (attribute.isCollection() &&
           (mappingType == null ||
            mappingType == MappingType.UNMAPPED ||
            mappingType == MappingType.DERIVED))
       {
          _unmappedCollection = true;
       }

       String name = attribute.getName();
       setName(name);

       int precision = attribute.getPrecision();
       setPrecision(precision);

       setSize(attribute.getSize());

       com.jalvolio.adf.Type attributeType = attribute.getType();
       if (attributeType == null)
       {
          throw new RMRuntimeException("Attribute '"+ attribute.getName() + "' (declared by " + _declaredBy.getName() + ") has a null type!");
       }
       setType(MetadataManager.getInstance().getType(attributeType.getClassName()));

       setControlType(ControlType.decode(_attribute.getControlType().getValue()));
       setDefault(_attribute.getDefault());

       Message msg = null;
       if( attribute.getDescription() != null )
       {
          msg = new Message(attribute.getDescription());
       }
       setDescription(msg);

       setEditable(_attribute.isEditable());
       setExternallyUpdatable(_attribute.isExternallyUpdatable());

       Message formLabel = null;
       if (_attribute.getLabel() != null)
       {
       		formLabel = new Message( _attribute.getLabel() );
       }
       if( formLabel == null || formLabel.trim().length() == 0 )
       {
          // No label specified, generate a label from the name
          formLabel = StringUtil.createLabel( new Message(attribute.getName()) );
       }
       setFormLabel( formLabel );

       setMapping(_attribute.getMapping());

       setRequired(_attribute.isRequired());

       setSearchable(_attribute.isSearchable());
       setSortable(_attribute.isSortable());
       setUnique(_attribute.isUnique());
       setValidationReferenceCategory(_attribute.getValidationReferenceCategory());
       setValidationSQL(_attribute.getValidationSQL());
       setMultiCustomerEnabled(_attribute.isMultiCustomerEnabled());
       // Blank or whitespace-only validation values become null and are marked as already
       // initialized. A non-blank string is kept trimmed and only decoded on the first call to
       // getValidationValues.
       _validationValues = _attribute.getValidationValues();
       if( _validationValues != null && _validationValues.trim().length() > 0 )
       {
          // decoded lazily when the validation values are first needed
          _validationValues = _validationValues.trim();
       }
       else
       {
          _validationValues = null;

          // nothing to decode
          _validationValuesInitialized = true;
       }

       Format format = null;
       // A format type of 0 means none was given, so the format is derived instead. Key attributes
       // get plain NUMBER or NONE, so their identifiers are shown without precision-based
       // formatting.
       if (_attribute.getFormatType() != null && _attribute.getFormatType().getValue() != 0)
       {
          format = Format.decode(_attribute.getFormatType().getValue(), precision);
       }
       else if( _attribute.isPartOfKey() )
       {
          if( isNumeric() )
          {
             format = Format.NUMBER;
          }
          else
          {
             format = Format.NONE;
          }
       }
       else if (isNumeric())
       {
          // use precision to format numbers
          format = Format.getNumberFormatter(getPrecision());
       }
       else if (isDate())
       {
          // use general date format
          format = Format.DATE;
       }
       else
       {
          // use default format for e.g. strings
          format = Format.NONE;
       }

       // Set custom formats for the year, quarter and month attributes of specific objects.
       if (_declaredBy.getClassName().equals("com.jalvolio.model.finance.Invoice"))
       {
          if (name.equals("year"))
          {
             format = Format.YEAR;
          }
          else if (name.equals("quarter"))
          {
             format = Format.QUARTER;
          }
          else if (name.equals("month"))
          {
             format = Format.MONTH;
          }
       }
       else if (_declaredBy.getClassName().equals("com.jalvolio.model.finance.BudgetItem"))
       {
          if (name.equals("year"))
          {
             format = Format.YEAR;
          }
          else if (name.equals("quarter"))
          {
             format = Format.QUARTER;
          }
          else if (name.equals("month"))
          {
             format = Format.MONTH;
          }
       }
       setFormat(format);

       setAllowed(true);

       Message columnLabel = null;
       if (_attribute.getColumnLabel() != null)
       {
          columnLabel = new Message( _attribute.getColumnLabel() );
       }
       if( columnLabel == null || columnLabel.trim().length() == 0 )
       {
          // No column label specified, use the label from the form.
          columnLabel = formLabel;
       }
       setColumnLabel( columnLabel );

       boolean eager = FetchStrategy.decode(_attribute.getFetchStrategy().getValue()) == FetchStrategy.EAGER;
       setEager(eager);

       // Get edit-all setting from metadata; a setting of 0 is resolved by the mapping type.
       int editAllSetting = _attribute.getShowInEditAll().getValue();
       // A setting of 0 means unset. Many-to-one and one-to-many mappings resolve to 2, everything
       // else to 1. Only the resolved value 1 turns the boolean edit-all property on.
       if( editAllSetting == 0 )
       {
          if( getMappingType() == MappingType.MANY_TO_ONE ||
          	  getMappingType() == MappingType.ONE_TO_MANY )
       	   {
       	   		editAllSetting = 2;
       	   }
           else
           {
        	   	editAllSetting = 1;
           }
       }
       setEditAllSetting(editAllSetting);
       // The boolean edit-all property mirrors the stored int, so both must be set together or
       // they drift apart.
       if (editAllSetting == 1)
       		setEditAllSettingProperty(true);
       else
    	    setEditAllSettingProperty(false);
    }

    /**
     * Builds a custom, unmapped attribute whose form and column labels are both generated from the
     * name. Edit-all is set to 2, and size and precision to 0.
     */
    public AttributeDefinition(BusinessObjectDefinition<? extends Persistent> declaredBy, String name, Type type)
    {
       this( declaredBy,
             StringUtil.createLabel( new Message(name) ),
             ControlType.DEFAULT,
             null,
             null,
             2,
             true,
             StringUtil.createLabel( new Message(name) ),
             Format.NONE,
             null,
             MappingType.UNMAPPED,
             null,
             name,
             false,
             false,
             null,
             0,
             false,
             0,
             type,
             false,
             null,
             null,
             null);
    }

    public AttributeDefinition(BusinessObjectDefinition<? extends Persistent> declaredBy,
          Message columnLabel,
          ControlType controlType,
          String defaultValue,
          Message description,
          int editAllSetting,
          boolean editable,
          Message formLabel,
          Format format,
          String getterImpl,
          MappingType mappingType,
          String mapping,
          String name,
          boolean required,
          boolean searchable,
          String setterImpl,
          int size,
          boolean sortable,
          int precision,
          Type type,
          boolean unique,
          String validationReferenceCategory,
          String validationSQL,
          List<ValidationValue> validationValues,
          boolean multiCustomerEnabled,
          String currencyAttribute,
          String currencyDateAttribute)
    {
       this( declaredBy, columnLabel, controlType, defaultValue, description, editAllSetting, editable, formLabel, format, getterImpl, mappingType, mapping, name, required, searchable, setterImpl, size, sortable, precision, type, unique, validationReferenceCategory, validationSQL, validationValues);
       setMultiCustomerEnabled(multiCustomerEnabled);
       setCurrencyAttribute(currencyAttribute);
       setCurrencyDateAttribute(currencyDateAttribute);
    }

    public AttributeDefinition(BusinessObjectDefinition<? extends Persistent> declaredBy,
          Message columnLabel,
          ControlType controlType,
          String defaultValue,
          Message description,
          int editAllSetting,
          boolean editable,
          Message formLabel,
          Format format,
          String getterImpl,
          MappingType mappingType,
          String mapping,
          String name,
          boolean required,
          boolean searchable,
          String setterImpl,
          int size,
          boolean sortable,
          int precision,
          Type type,
          boolean unique,
          String validationReferenceCategory,
          String validationSQL,
          List<ValidationValue> validationValues)
    {
       // Constructors for custom attributes never read metadata. They mark the attribute custom
       // and non-base, and validation values are taken as already decoded.
       super(COMPONENT_TYPE, declaredBy.getRef() + "." + name);

       _declaredBy = declaredBy;

       _custom = true;
       _dynamicallyMapped = true;
       setBase(false);
       setAllowed(true);
       setColumnLabel(columnLabel);
       setControlType(controlType);
       setDefault(defaultValue);
       setDescription(description);
       setEager(false);
       setEditAllSetting(editAllSetting);
       setEditable(editable);
       setExternallyUpdatable(false);
       setFormat(format);
       setFormLabel(formLabel);
       setGetterImpl(getterImpl);
       setMappingType(mappingType);
       setMapping(mapping);
       setName(name);
       setPartOfKey(false);
       setPrecision(precision);
       setRequired(required);
       setSearchable(searchable);
       setSetterImpl(setterImpl);
       setSortable(sortable);
       setSize(size);
       setType(type);
       setUnique(unique);
       setValidationReferenceCategory(validationReferenceCategory);
       setValidationSQL(validationSQL);
       // This must be set before setValidationValues, because getValidationValues would otherwise
       // try to decode the null raw string and overwrite the list.
       _validationValuesInitialized = true;
       setValidationValues(validationValues);
    }

    public AttributeDefinition(BusinessObjectDefinition<? extends Persistent> declaredBy,
          Message columnLabel,
          ControlType controlType,
          String defaultValue,
          Message description,
          int editAllSetting,
          boolean editable,
          Message formLabel,
          Format format,
          String getterImpl,
          MappingType mappingType,
          String mapping,
          String name,
          boolean required,
          boolean searchable,
          String setterImpl,
          int size,
          boolean sortable,
          int precision,
          Type type,
          boolean unique,
          String validationReferenceCategory,
          String validationSQL,
          List<ValidationValue> validationValues,
          boolean multiCustomerEnabled,
          String currencyAttribute,
          String currencyDateAttribute,
          String validationType,
          String validationQueryRef)
    {
       this( declaredBy, columnLabel, controlType, defaultValue, description, editAllSetting, editable, formLabel, format, getterImpl, mappingType, mapping, name, required, searchable, setterImpl, size, sortable, precision, type, unique, validationReferenceCategory, validationSQL, validationValues, multiCustomerEnabled, currencyAttribute, currencyDateAttribute);
       setValidationType(validationType);
       // A validation query reference is stored only when the type is a business object and the
       // validation type is the query type. In every other case it is dropped.
       if (getType() instanceof BusinessObjectDefinition && validationType != null && validationType.equals("validationQuery") && validationQueryRef  != null) {
          setString(VALIDATION_QUERY, validationQueryRef);
       }

    }

    /**
     * @return whether this attribute should be eagerly loaded by a Load Strategy.
     */
    public boolean isEager()
    {
       return getBoolean(EAGER);
    }

    private void setEager(boolean eager)
    {
       setBoolean(EAGER, eager);
    }

    /**
     * @return whether this attribute is allowed.
     */
    public boolean isAllowed()
    {
       return getBoolean(ALLOWED);
    }

    private void setAllowed(boolean allowed)
    {
       setBoolean(ALLOWED, allowed);
    }

    /**
     * @return whether the attribute may be used for search purposes.
     */
    public boolean isSearchable()
    {
       // Multi-customer segmented attributes are never searchable, whatever the stored flag says.
       boolean isSearchable = getBoolean(SEARCHABLE);
       if(isSearchable && isMultiCustomerSegmentedAttribute())
       {
    	   return false;
       }
       return isSearchable;
    }

    /**
     * Checks if the implementation of multi customer is enabled and the attribute is a customer segmented attribute
     */
    private boolean isMultiCustomerSegmentedAttribute()
    {
    	// Both the application-wide switch and this attribute's own flag must be on.
    	if(ApplicationProperties.MULTI_CUSTOMER_ENABLED && isMultiCustomerEnabled())
    	{
    		return true;
    	}
    	return false;
    }

    /**
     * @return Whether this attribute defines a customer segment.
     */
    public boolean isMultiCustomerEnabled()
    {
    	return getBoolean(MULTI_CUSTOMER_ENABLED);
    }

    /**
     * Sets the value of multiCustomerEnabled property. If multiCustomerEnabled property is set to true then
     * it defines an attribute for multiCustomerSegmentation.
     *
     * @param multiCustomerEnabled
     */
    public void setMultiCustomerEnabled(boolean multiCustomerEnabled)
    {
    	setBoolean(MULTI_CUSTOMER_ENABLED, multiCustomerEnabled);
    }

    /**
     * @return the minimum character length this attribute may have, if the minLength has been set.
     */
    public Integer getMinLength()
    {
    	// The null check lets "not set" be returned as null instead of getInt's value for an
    	// absent property.
    	if(getValue(MIN_LENGTH) == null) return null;
    	return getInt(MIN_LENGTH);
    }

    /**
     * Sets the minimum length this attribute can have.
     *
     * @param minLength
     */
    public void setMinLength(Integer minLength)
    {
    	setValue(MIN_LENGTH , minLength);
    }

    /**
     * @return the minimum range value, if set.
     */
    public Integer getRangeMin()
    {
    	if(getValue(RANGE_MIN) == null) return null;
    	return getInt(RANGE_MIN);
    }

    /**
     * Sets the minimum range value for this attribute.
     *
     * @param minRange
     */
    public void setRangeMin(Integer minRange)
    {
    	setValue(RANGE_MIN , minRange);
    }

    /**
     * @return the maximum range value, if set.
     */
    public Integer getRangeMax()
    {
    	if(getValue(RANGE_MAX) == null) return null;
    	return getInt(RANGE_MAX);
    }

    /**
     * Sets the maximum range value for this attribute.
     *
     * @param maxRange
     */
    public void setRangeMax(Integer maxRange)
    {
    	setValue(RANGE_MAX , maxRange);
    }

    /**
     * @return whether this attribute should be upper-cased when displayed and entered.
     */
    public boolean isUpperCase()
    {
    	return getBoolean(UPPER_CASE);
    }

    /**
     * Sets whether the attribute value should be upper-cased when
     * displayed and entered.
     * @param upperCase the upperCase to set
     */
    public void setUpperCase( boolean upperCase )
    {
       setBoolean( UPPER_CASE, upperCase );
    }

    /**
     * @return the query expression used to restrict the rows a user can view.
     */
    @Override
    public Expression getRowLevelSecurityQuery()
    {
    	return (Expression)getValue(ROW_LEVEL_SECURITY_QUERY);
    }

    /**
     * Sets the query expression used to restrict the rows a user can view.
     *
     * @param expression
     */
    public void setRowLevelSecurityQuery(Expression expression)
    {
    	setValue(ROW_LEVEL_SECURITY_QUERY, expression);
    }

    /**
     * @return the access criteria query expression.
     */
    public Expression getAccessCriteriaQuery()
    {
    	return (Expression)getValue(ACCESS_CRITERIA_QUERY);
    }

    /**
     * Sets the access criteria query expression.
     *
     * @param expression
     */
    public void setAccessCriteriaQuery(Expression expression)
    {
    	setValue(ACCESS_CRITERIA_QUERY, expression);
    }

    /**
     * @return whether this attribute is sortable, which requires it to be mapped or derived
     * with the sortable property set, and not to be a multi customer segmented attribute.
     */
    public boolean isSortable()
    {
        // The checks run in order: mapping and sort-by rules first, then multi-customer exclusion,
        // then the DB2 binary-column check. The last only runs when the earlier ones allowed
        // sorting.
        boolean isSortable = isSortable(null);

        if(isSortable && isMultiCustomerSegmentedAttribute())
        {
        	return false;
        }
        if (isSortable)
        {
        	isSortable = isSortableExt();
        }
        return isSortable;
    }

    public boolean isSortable (AttributeDefinition attributeToIgnore)
    {
        // An unmapped, non-derived attribute can only sort through a sort-by attribute that is
        // itself mapped or derived. Passing this attribute to the sort-by attribute's check keeps
        // the two from recursing into each other.
        if (!isMapped() && !isDerived())
        {
            // An unmapped attribute is only sortable through its sort-by attribute.
            Attribute sortByAttribute = getSortByAttribute();
            if (sortByAttribute != null && !sortByAttribute.isMapped() && !sortByAttribute.isDerived())
            {
                return false;
            }

            // A sort-by attribute that points back at this attribute gives false rather than
            // recursing forever.
            if( sortByAttribute != null && sortByAttribute != this )
            {
                return sortByAttribute.isSortable( this );
            }
            return false;
        }

        return getBoolean(SORTABLE);
    }

    private boolean isSortableExt()
    {
    	// This looks up the table and column for every direct non-boolean attribute on DB2. It
    	// assumes the mapping names a column of the declaring table.
    	if(!isBoolean() && getMappingType()==MappingType.DIRECT)
    	{
    		if(DatabaseDialect.getDialect() == DatabaseDialect.DB2)
    		{
    			// Turn off sorting for binary columns on DB2
    			TableDefinition tableDefn = MetadataManager.getInstance().getTable(getDeclaredBy().getTableMapping());
    			if(tableDefn.getColumn(getMapping()).isBinary())
    			{
    				return false;
    			}
    		}
    	}
        return true;
    }

    /**
     * Sets whether this attribute is sortable.
     *
     * @param sortable
     */
    public void setSortable(boolean sortable)
    {
       setBoolean(SORTABLE, sortable);
    }

    /**
     * @return the validation values this attribute may have.
     */
    @SuppressWarnings("unchecked")
    public ArrayList<ValidationValue> getValidationValues()
    {
    	// The first call decodes the raw string using the current type and sort flag. Later
    	// changes to either have no effect once decoding has happened.
    	if(!_validationValuesInitialized)
       {
          boolean sort = shouldSortValidationValues();
          setValidationValues(SelectControl.decodeValidationValues(getType(), _validationValues, sort));
          _validationValuesInitialized = true;
       }

    	Object validationValues = getValue(VALIDATION_VALUES);
    	if(validationValues instanceof ArrayList)
         {
            ArrayList<ValidationValue> validationValuesList = (ArrayList<ValidationValue>)validationValues;
            // An empty list is reported as null, so callers only need the null check.
            if (validationValuesList.size() == 0) return null;
            return validationValuesList;
         }
    	else return null;
    }

    private void setValidationValues(List<ValidationValue> validationValues)
    {
    	setValue(VALIDATION_VALUES, validationValues);
    }

    /**
     * @return the query that returns values this attribute may have.
     */
    public ObjectQuery<? extends Persistent> getValidationQuery()
    {
    	// Matches on the original reference of the type's queries, while setValidationQuery stores
    	// getRef(). The two only meet where those are equal. Returns null if the type is not a
    	// business object or nothing matches.
    	ObjectQuery<? extends Persistent> query = null;
       if( getType() instanceof BusinessObjectDefinition )
       {
          String queryRef = getString(VALIDATION_QUERY);
          if (queryRef != null) {
            BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)getType();

            for (ObjectQuery<? extends Persistent> aQuery : bod.getQueries())
            {
               if( ObjectUtil.equals(aQuery.getOrigRef(), queryRef))
               {
                  query = aQuery;
                  break;
               }
            }
          }

       }
       return query;

    }

    /**
     * Sets attribute validation query.
     */
    public void setValidationQuery(ObjectQuery<? extends Persistent> query)
    {
       if (query == null) {
          setString(VALIDATION_QUERY, null);
       } else {
          setString(VALIDATION_QUERY, query.getRef());
       }
    }




    /**
     * @return the sql that returns values this attribute may have.
     */
    public String getValidationSQL()
    {
    	return getString(VALIDATION_SQL);
    }

    private void setValidationSQL(String validationSQL)
    {
    	setString(VALIDATION_SQL, validationSQL);

    }

    public String getValidationReferenceCategory()
    {
    	return getString(VALIDATION_REFERENCE_CATEGORY);
    }

    private void setValidationReferenceCategory(String validationReferenceCategory)
    {
    	setString(VALIDATION_REFERENCE_CATEGORY,validationReferenceCategory);
    }


    public String getValidationType()
    {
        return getString(VALIDATION_TYPE);
    }

    public void setValidationType(String validationType)
    {
    	setString(VALIDATION_TYPE, validationType);
    }


    /**
     * @return whether the values in an attribute must be unique.
     */
    public boolean isUnique()
    {
    	return getBoolean(UNIQUE);
    }

    /**
     * Denotes whether the values in an attribute must be unique.
     * @param unique boolean flag indicates the values in an attribute should be unique or not.
     */
    public void setUnique(boolean unique)
    {
    	setBoolean(UNIQUE, unique);
    }

    public String getSetterImpl()
    {
       return getString(SETTER_IMPL);
    }

    private void setSetterImpl(String setterImpl)
    {
       setString(SETTER_IMPL, setterImpl);
    }

    /**
     * @return whether a value is required for this attribute.
     */
    public boolean isRequired()
    {
        // All fields from a primary key must be entered during data entry.
        if (isPartOfKey() || getBoolean(REQUIRED))
        {
           return true;
        }
        else
        {
           return false;
        }
    }

    /**
     * Indicates whether the attribute is required field or not.
     * @param required boolean flag indicates the attribute is required or not.
     */
    public void setRequired(boolean required)
    {
        setBoolean(REQUIRED, required);
    }

    /**
     * @return the mapping of the attribute within the database table.
     */
    public String getMapping()
    {
    	return getString(MAPPING);
    }

    public void setMapping(String mapping)
    {
    	setString(MAPPING, mapping);
    }

    public String getGetterImpl()
    {
       return getString(GETTER_IMPL);
    }

    private void setGetterImpl(String getterImpl)
    {
       setString(GETTER_IMPL, getterImpl);
    }

    /**
     * Sets currency attribute name
     */
    public void setCurrencyAttribute(String currencyAttributeName)
    {
       setString(CURRENCY_ATTRIBUTE, currencyAttributeName);
    }

    /**
     * Sets currency date attribute name.
     */
    public void setCurrencyDateAttribute(String currencyDateAttributeName)
    {
       setString(CURRENCY_DATE_ATTRIBUTE, currencyDateAttributeName);
    }

    /**
     * @return The format for the attribute.
     */
    public Format getFormat() {
       return (Format) getValue(FORMAT);
    }

    /**
     * Sets the format for the attribute.
     * @param format
     */
    public void setFormat(Format format) {
        setValue(FORMAT, format);
    }

    /**
     * @return whether this attribute should be displayed on the form allowing it to be edited.
     */
    public boolean isEditable()
    {
    	return getBoolean(EDITABLE);
    }

    /**
     * Denotes whether this attribute should be displayed on the form allowing it to be edited.
     * @param editable
     */
    public void setEditable(boolean editable)
    {
    	setBoolean(EDITABLE, editable);
    }

    /**
     * @return whether this attribute is permitted to be updated by a server program
     * which stores data into the database, or whether it is calculated in memory before
     * persisting to the database, and should not be updated by the client.
     */
    public boolean isExternallyUpdatable()
    {
        return getBoolean(EXTERNALLY_UPDATABLE);
    }

    /**
     * Sets whether this attribute is permitted to be updated externally.
     */
    private void setExternallyUpdatable(boolean externallyUpdatable)
    {
        setValue(EXTERNALLY_UPDATABLE, externallyUpdatable);
    }

    /**
     * @return the default value for the attribute, which may
     * be a hard-coded string to be converted using the type specified by the attribute,
     * or if constructed, a dynamic retrieval of a Runtime Parameter.
     */
    public Object getDefault()
    {
    	return getDefault(getType(), getString(DEFAULT));
    }

    /**
     * @return the default value for the attribute, which may
     * be a hard-coded string to be converted using the type specified by the attribute,
     * or if constructed, a dynamic retrieval of a Runtime Parameter.
     */
    public static Object getDefault (Type type, String stringValue)
    {
    	// Blank defaults give null. A leading "@" marks a runtime parameter to resolve. Anything
    	// else is converted by the type. Both failure paths are logged and give null, so a bad
    	// default never throws here.
    	if (stringValue != null) {
    		stringValue = stringValue.trim();
    	}

		if (stringValue == null || stringValue.length() == 0) {
			return null;
		}

		if (stringValue.startsWith("@")) {
			try {
				return RuntimeParameter.resolve(stringValue);
			}
			catch (RMException e) {
				s_log.error( e );
				return null;
			}
		}


		try
		{
			return type.toValue(stringValue);
		}
		catch( Throwable t )
		{
			s_log.error( "Unable to convert \"" + stringValue + "\" into a " + type + ": " + t );
			return null;
		}
    }

    private void setDefault(String defaultValue)
    {
       setValue(DEFAULT, defaultValue);
    }

    /**
     * @return the control type for the attribute, used when displaying the attribute on a form.
     */
    public ControlType getControlType()
    {
    	return (ControlType)getValue(CONTROL_TYPE);
    }

    private void setControlType(ControlType controlType)
    {
    	setValue(CONTROL_TYPE, controlType);
    }

    /**
     * @return the column label for the attribute, used when displaying the attribute within a column list,
     * as in grid columns.
     */
    public Message getColumnLabel()
    {
    	return getMessage(COLUMN_LABEL);
    }

    private void setColumnLabel(Message columnLabel)
    {
    	setMessage(COLUMN_LABEL, columnLabel);
    }

    /**
     * @return the label for the attribute, used when displaying the attribute on a form.
     */
    public Message getFormLabel()
    {
    	return getMessage(FORM_LABEL);
    }

    private void setFormLabel(Message formLabel)
    {
    	setMessage(FORM_LABEL, formLabel);
    }

    public Type getType()
    {
       return (Type) getValue(TYPE);
    }

    protected void setType(Type type)
    {
       setValue(TYPE, type);
    }

    /**
     * @return the maximum length of the attribute value for character types.
     */
    public int getSize()
    {
       return getInt(SIZE);
    }

    public void setSize(int size)
    {
       setInt(SIZE, size);
    }

    /**
     * @return The display precision for number-based attributes.
     */
    public int getPrecision()
    {
       return getInt(PRECISION);
    }

    public void setPrecision(int precision)
    {
       setInt(PRECISION, precision);
    }

    /**
     * @return the name of the attribute.
     */
    public String getName()
    {
       return _name;
    }

    public void setName( final String name )
    {
       _name = name;
       setString(NAME, name);
    }

    public MappingType getMappingType()
    {
    	return (MappingType)getValue(MAPPING_TYPE);
    }

    public void setMappingType( MappingType mappingType )
    {
       setValue(MAPPING_TYPE, mappingType);
    }

    public int getEditAllSetting()
    {
       return getInt(EDIT_ALL_SETTING);
    }

    private void setEditAllSetting(int editAllSetting)
    {
       setInt(EDIT_ALL_SETTING, editAllSetting);
    }

    /**
     * Gets the currency attribute
     *
     */
    public Attribute getCurrencyAttribute()
    {
       Attribute attribute = null;

       String currencyAttributeName = getString(CURRENCY_ATTRIBUTE);

       if (!StringUtil.isEmptyString(currencyAttributeName)) {
          attribute = getDeclaredBy().parseAttribute(currencyAttributeName);
       }

       return attribute;
    }

    /**
     * Gets the currency date attribute
     *
     */
    public Attribute getCurrencyDateAttribute()
    {
       Attribute attribute = null;

       String currencyDateAttributeName = getString(CURRENCY_DATE_ATTRIBUTE);

       if (!StringUtil.isEmptyString(currencyDateAttributeName)) {
          attribute = getDeclaredBy().parseAttribute(currencyDateAttributeName);
       }

       return attribute;
    }

    /**
     * @return Whether the attribute is mapped to an underlying database column.
     */
    public boolean isMapped()
    {
        // A null mapping type counts as mapped, since only UNMAPPED and DERIVED are excluded.
        if (this.getMappingType() == MappingType.UNMAPPED || this.getMappingType() == MappingType.DERIVED)
        {
            return false;
        }
        else
        {
            return true;
        }
    }

    /**
     * @return Whether the attribute value is calculated by a server-side expression, instead of a direct mapping.
     */
    public boolean isDerived()
    {
        if (this.getMappingType() == MappingType.DERIVED)
        {
            return true;
        }
        else
        {
            return false;
        }
    }

    public BusinessObjectDefinition<? extends Persistent> getDeclaredBy()
    {
       return _declaredBy;
    }

    /**
     * @return The full name of the attribute, which for this attribute is its name.
     */
    public String getFullName()
    {
       return getName();
    }

    protected void setLabel(Message label)
    {
    	setMessage(FORM_LABEL, label);
    	setMessage(COLUMN_LABEL, label);
    }

    /**
     * Denotes that attribute is part of unique identifier of the business object that can be used alone or in combination
     * with other attributes to retrieve the row. Primary key for a table or surrogate unique id.
     * @return whether the attribute is part of the key.
     */
    public boolean isPartOfKey()
    {
    	return getBoolean(PART_OF_KEY);
    }
    /**
     * Denotes that attribute is part of unique identifier of the business object that can be used alone or in combination
     * with other attributes to retrieve the row.
     * @param partOfKey The partOfKey to set.
     */
    public void setPartOfKey(boolean partOfKey)
    {
    	setBoolean(PART_OF_KEY, partOfKey);
    }

    /**
     * Sequence number of the attribute to be used for query restriction and row retrieval.
     * @return The partOfKeySeq.
     */
    public int getPartOfKeySequence()
    {
    	return getInt(PART_OF_KEY_SEQUENCE);
    }
    /**
     * Sequence number of the attribute to be used for query restriction and row retrieval.
     * @param partOfKeySequence The partOfKeySeq to set.
     */
    public void setPartOfKeySequence(int partOfKeySequence)
    {
       setInt(PART_OF_KEY_SEQUENCE, partOfKeySequence);
    }

	/**
	 * Answers true for anything flagged as an unmapped collection in updateFrom, even when the
	 * mapping type alone would not mark it as one. Otherwise a one-to-many or many-to-many
	 * mapping, or the LIST simple type, makes it a collection.
	 */
	public boolean isCollection()
	{
		// If the attribute was created due to the parsing of an unmapped collection property,
		// use a special flag as the final authority.
		if( _unmappedCollection )
		{
			return true;
		}
		MappingType mappingType = getMappingType();
		if( mappingType == MappingType.ONE_TO_MANY ||
			mappingType == MappingType.MANY_TO_MANY ||
			getType() == SimpleType.LIST )
		{
			return true;
		}
		return false;
	}

	public String getInverse()
	{
		return _inverse;
	}

	/**
	 * Creates a form control for the attribute based on its default control type.
	 */
	public FormControl createDefaultControl()
	{
		return createDefaultControl(null);
	}

	/**
	 * Creates a form control for the attribute based on its default control type,
	 * taking the mode of the given form into account.
	 */
	public FormControl createDefaultControl(BaseForm form)
	{
		return createControl(form, getDefaultControlType());
	}

	/**
	 * Constructs a form control to edit the attribute using the specified control type.
	 * @param controlType
	 */
	public FormControl createControl( ControlType controlType )
	{
		return createControl(null, controlType);
	}

	/**
	 * Sets the control factory to use to create controls for this attribute.
	 */
	public void setControlFactory( ControlFactory controlFactory )
	{
		_controlFactory = controlFactory;
	}

	/**
	 * Constructs a form control to edit the attribute using the specified control type.
	 * @param form
	 * @param controlType
	 */
	private FormControl createControl(BaseForm form, ControlType controlType)
	{
		FormControl ctrl = null;

		// The configuration-mode override is checked before the control factory, so a factory
		// cannot replace selects on configuration forms.
		if (controlType == null || controlType == ControlType.DEFAULT)
		{
			controlType = getDefaultControlType();
		}

		// Override for use in configuration forms
		if (form != null && form.getMode() == FormMode.CONFIGURATION &&
				controlType == ControlType.SELECT)
		{
			SelectControl select = new SelectControl(getFormLabel(), isRequired(), true, getType());
			select.setMode(FormMode.CONFIGURATION);
			ctrl = select;
			return ctrl;
		}

		// A custom factory wins whenever it returns a non-null control. If it returns null, the
		// built-in control types below are used.
		if (_controlFactory != null)
		{
			ctrl = _controlFactory.createControl(this, controlType);
			if (ctrl != null)
			{
				return ctrl;
			}
		}

		if (controlType == ControlType.TEXT_FIELD)
		{
			TextFieldControl control = null;
			if (isCurrency())
			{
				control = new CurrencyControl(getFormLabel(), isRequired());
				((CurrencyControl) control).setPrecision(getPrecision());
				control.setFormat(getFormat());

				if (getCurrencyAttribute() != null &&
				    getCurrencyAttribute() instanceof AttributePath)
				{
					((CurrencyControl) control).setCurrencyButtonEnabled(false);
				}
			}
			else if (isNumeric())
			{
				Format format = null;
				// Integer attributes always get the NUMBER format, ignoring the configured one.
				if (getType().getClassName().equals(Integer.class.getName()))
				{
					// Integers are displayed as numbers without any separators.
					format = Format.NUMBER;
				}
				else
				{
					format = getFormat();
				}
				//verify that the format precision is equal to the attribute precision otherwise replace the format
				if(format!= null && format instanceof NumberWithSeparatorFormat && ((NumberWithSeparatorFormat) format).getPrecision() != getPrecision())
				{
					format = Format.getNumberFormatter(getPrecision());
					setFormat(format);
				}
				control = new NumberControl(getFormLabel(), isRequired(), getType(), getPrecision(), format);
				if(getRangeMax()!= null)
				{
					control.setRangeMax(getRangeMax());
				}
				if(getRangeMin()!= null)
				{
					control.setRangeMin(getRangeMin());
				}
			}
			else
			{
				control = new TextFieldControl(getFormLabel(), isRequired(), getSize());
				control.setFormat(getFormat());
				control.setUpperCase(isUpperCase());
				if(getMinLength() != null)
				{
					control.setMinLength(getMinLength());
				}
			}

			// Heuristic-based field width: 8 pixels per character of the attribute size,
			// but no wider than 500 pixels; 100 pixels when no size is set.
			int width = 100;
			if (getSize() > 0)
			{
				width = Math.min(500, 8 * getSize());
			}
			control.setWidth(new Extent(width));

			ctrl = control;
		}
		else if (controlType == ControlType.TEXT_AREA)
		{
			ctrl = new TextAreaControl(getFormLabel(), isRequired(), getSize());
			ctrl.setUpperCase(isUpperCase());
		}
		else if (controlType == ControlType.SELECT)
		{

			SelectControl select = new SelectControl(getFormLabel(), isRequired(), true, getType());

			// Decide if a select is based on system-defined values or a query.
			String validationType = getValidationType();
			// Sources are tried in a fixed order: values, query, reference category, then SQL. A
			// null validation type accepts whichever comes first. An explicit type only allows its
			// own source.
			if ((validationType == null || ObjectUtil.equals(validationType, VALIDATION_TYPE_VALUES)) &&
				(getValidationValues() != null && getValidationValues().size() > 0))
			{
				ArrayList<ValidationValue> validationValues = getValidationValues();
				for (int i = 0, numValues = validationValues.size(); i < numValues; i++)
				{
					ValidationValue vv = validationValues.get(i);
					select.addOption(getType().toValue( vv.getValue()), vv.getDisplayValue());
				}
			}
			else if ((validationType == null || ObjectUtil.equals(validationType, VALIDATION_TYPE_QUERY)) &&
					 (getValidationQuery() != null))
			{
				select.setQuery(createQuery());
			}

		else if(((validationType == null || ObjectUtil.equals(validationType, VALIDATION_TYPE_REFERENCE_CATEGORY))&& getValidationReferenceCategory() != null && getValidationReferenceCategory().trim().length()>0))

			{
				select.setReferenceCategory(getValidationReferenceCategory());
			}


		else if ((validationType == null || ObjectUtil.equals(validationType, VALIDATION_TYPE_SQL)) &&
					 (getValidationSQL() != null && getValidationSQL().trim().length() > 0))
			{
				select.setQuery(getValidationSQL());
			}
			else
			{
				// With no validation source, booleans get true and false options and business
				// objects get a row-level-secured query. Other types get an empty select.
				if (getType().getJavaClass() == Boolean.class) {
					select.addOption(Boolean.TRUE);
					select.addOption(Boolean.FALSE);
				} else if (getType() instanceof BusinessObjectDefinition) {
					BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) getType();
					ObjectQuery q = createSelectQuery(bod);
					select.setQuery(q);
				}
			}

			ctrl = select;
		}
		else if( controlType == ControlType.MULTI_SELECT )
		{
			MultiSelectControl multiControl = new MultiSelectControl( this );
			ctrl = multiControl;
		}
		else if (controlType == ControlType.CHECKBOX)
		{
			ctrl = new CheckBoxControl(getFormLabel(), null, isRequired());
		}
		else if (controlType == ControlType.DATE_CHOOSER)
		{
			ctrl = new DateControl(getFormLabel(), isRequired());
			ctrl.setFormat(getFormat());
		}
		else if (controlType == ControlType.RADIO_BUTTON)
		{
			throw new UnsupportedOperationException("Radio buttons are not supported at this time!");
		}
		else if (controlType == ControlType.POPUP_LIST)
		{
			if (getType() instanceof BusinessObjectDefinition)
			{
				BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition) getType();
				PopupListControl popup = new PopupListControl( getFormLabel(), isRequired(), bod );
				popup.setRowLevelSecurity( createQuery() );
				if (getRowLevelSecurityQuery() != null)
				{
	                popup.setRowLevelSecurityQuery( getRowLevelSecurityQuery() );
				}
				ctrl = popup;
			}
			else
			{
				throw new UnsupportedOperationException("Popup list control selected for " + this +
						" but our type is not a Business Object: " + getType());
			}
		}
		else if (controlType == ControlType.FILE)
		{
			ctrl = new FileControl( getFormLabel(), isRequired() );
		}
		else if (controlType == ControlType.LINE)
		{
			ctrl = new LineControl();
		}
		else if (controlType == ControlType.TEXT)
		{
			ctrl = new TextControl();
		}
		else if (controlType == ControlType.PASSWORD)
		{
			ctrl = new PasswordControl(getFormLabel(), isRequired(), getSize());
			ctrl.setFormat(getFormat());
		}
		else
		{
			throw new RMRuntimeException("Don't know how to create a control for " + this + " (" + controlType + ")");
		}

		// Every built control, including factory-free line and text controls, gets its editability
		// and help text set here.
		if( !isEditable() )
		{
			ctrl.setEditable(false);
		}
		else
		{
			ctrl.setEditable(true);
		}

		if( getDescription() != null &&  !(getDescription().equals(Message.BLANK)))
		{
			ctrl.setHelpText(getDescription());
		}
		return ctrl;

	}

   private ObjectQuery<? extends Persistent> createQuery()
   {
      // Assumes the type is a business object. Callers only reach this for business-object types.
      BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)getType();
      ObjectQuery<? extends Persistent> query = bod.getRowLevelSecurity();

      // Apply the where clause of the validation query as an additional restriction.
      ObjectQuery<? extends Persistent> validationQuery = getValidationQuery();
      if( validationQuery != null )
      {
         Expression validationExpr = validationQuery.getWhere();
         if( validationExpr != null )
         {
            // The validation query's where clause narrows the row-level security query and is
            // combined with it using and.
            query = query.and( validationExpr );
         }
      }
      return query;
   }

   private <E extends Persistent> ObjectQuery<E> createSelectQuery(BusinessObjectDefinition<E> bod)
   {
    ObjectQuery<E> query = bod.getRowLevelSecurity();
    // Currencies sort by code. Other types keep any existing order, or else sort by the first
    // attribute whose name contains "name".
    if (bod == Currency.DEFINITION) {
       query = query.orderBy(Currency.CURRENCY_CODE);
    } else  {
     if (query.getOrderBy() == null) {
        for (Attribute attribute : bod.getAttributes()) {
           if (attribute.getName().toLowerCase().indexOf("name") != -1)  {
              if (s_log.isDebugEnabled()) {
                 s_log.debug("Ordering select dropdown of " + bod.getName() + " by " + attribute.getName());
              }
              query = query.orderBy(attribute);
              break;
           }
        }
     }
    }
    return query;

      }


   /**
     * @return the control type that should be by default used in a user interface component, based on the
     * type and other metadata situations, such as whether the value will be displayed from a select or validation list.
     */
	public ControlType getDefaultControlType()
	{
		ControlType controlType = getControlType();

		if( controlType == null || controlType == ControlType.DEFAULT )
		{
			Class type = getType().getJavaClass();
			ArrayList<ValidationValue> validationValues = getValidationValues();
			String validationSQL = getValidationSQL();
			String validationReferenceCategory = getValidationReferenceCategory();
			String validationType = getValidationType();
			// An explicit query validation type hides the other sources, so a query-validated
			// attribute falls through to a popup list for business-object types.
			if (ObjectUtil.equals(validationType, VALIDATION_TYPE_QUERY)) {
				validationValues = null;
				validationSQL = null;
				validationReferenceCategory = null;
			}
			if ((validationValues != null && validationValues.size() > 0) ||
				(validationSQL != null && validationSQL.trim().length() > 0 && !validationSQL.equalsIgnoreCase("None")) ||
				(validationReferenceCategory != null && validationReferenceCategory.trim().length()>0 && !validationReferenceCategory.equalsIgnoreCase("None")) ||
				(type == Boolean.class && (!isRequired())))
			{
				controlType = ControlType.SELECT;
			}
			else if (getType() instanceof BusinessObjectDefinition) {
				controlType = ControlType.POPUP_LIST;
			}
			else if (type == Date.class)
			{
				controlType = ControlType.DATE_CHOOSER;
			}
			else if (type == Boolean.class)
			{
				controlType = ControlType.CHECKBOX;
			}
			else if (type == String.class)
			{
                // Example: size 101 or more gives a text area, and 100 or less a text field.
                if (getSize() > 100)
                {
                    //arbitrary, but large fields of text should use a TEXT_AREA
                    controlType = ControlType.TEXT_AREA;
                } else {
                    controlType = ControlType.TEXT_FIELD;
                }
			}
			else
			{
				// For an undetermined type, use a default text field.
				controlType = ControlType.TEXT_FIELD;
			}
		}
		return controlType;
	}

	public boolean isNumeric()
    {
		// The result is cached on first use and never recomputed when the type changes. setNumeric
		// can override or reset it.
		if (_numeric == null) {
			// Consider any of Java's standard numeric types to be numeric.
			String typeName = this.getType().getClassName();
			if (typeName.equals(Integer.class.getName()) ||
	            typeName.equals(Float.class.getName()) ||
	            typeName.equals(Double.class.getName()) ||
	            typeName.equals(Short.class.getName()) ||
	            typeName.equals(Long.class.getName()) ||
	            typeName.equals(BigInteger.class.getName()) ||
	            typeName.equals(BigDecimal.class.getName()))
			{
				_numeric = Boolean.TRUE;
			}
			else
			{
				_numeric = Boolean.FALSE;
			}
		}
		return _numeric;
    }

	public boolean isDate()
    {
        return (getType().getClassName()).equals(Date.class.getName());
    }

	public Expression isEqualTo(Object value)
	{
		// Null equality becomes an IS NULL test, because comparing with null would match nothing.
		if( value == null )
		{
			return this.isNull();
		}
		return new Expression(this, Operator.EQUAL_TO, value);
	}

	public Expression isEqualToIgnoreCase(Object value)
	{
		return new Expression(this, Operator.EQUAL_TO_IGNORE_CASE, value);
	}

	public Expression isTrue() {
		return isEqualTo(Boolean.TRUE);
	}

	public Expression isFalse() {
		return isEqualTo(Boolean.FALSE);
	}

	public Expression isBefore(Date date) {
		return new Expression(this, Operator.LESS_THAN, date);
	}

	public Expression isAfter(Date date) {
		return new Expression(this, Operator.GREATER_THAN, date);
	}

	public Expression isLessThan( Object o ) {
		return new Expression(this, Operator.LESS_THAN, o);
	}

	public Expression isLessThanOrEqualTo( Object o ) {
		return new Expression(this, Operator.LESS_THAN_OR_EQUAL_TO, o);
	}

	public Expression isGreaterThan( Object o ) {
		return new Expression(this, Operator.GREATER_THAN, o);
	}

	public Expression isGreaterThanOrEqualTo( Object o ) {
		return new Expression(this, Operator.GREATER_THAN_OR_EQUAL_TO, o);
	}

	/**
	 * @param dateRange Range value to use in expression.
	 */
	public Expression isBetween( DateRangeRuntimeParameter dateRange )
	{
	      return new Expression(this, Operator.BETWEEN, dateRange);
	}


	/**
	 * @param left Range minimum.
	 * @param right Range maximum.
	 */
	public Expression isBetween( Object left, Object right )
	{
        // Both bounds are inclusive.
        return isGreaterThanOrEqualTo(left).and( isLessThanOrEqualTo(right) );
	}

    public Expression isContainedIn(Collection list) {
       return new Expression(this, Operator.IN, list);
    }

    public Expression isContainedInIgnoreCase(Collection<String> list) {
        return new Expression(this, Operator.IN_IGNORE_CASE, list);
     }

    public Expression isContainedIn(Object o) {
       // Only runtime parameters are accepted. Any other object throws, and collections must use
       // the Collection overload.
       if( o instanceof RuntimeParameter )
       {
          return new Expression(this, Operator.IN, o);
       }
       else
       {
          throw new IllegalArgumentException();
       }
    }

	public Expression isNotContainedIn(Collection list) {
	   return new Expression(this, Operator.NOT_IN, list);
	}

	public Expression startsWith(String s) {
		return new Expression(this, Operator.STARTS_WITH, s);
	}

	public Expression endsWith(String s) {
		return new Expression(this, Operator.ENDS_WITH, s);
	}

	public Expression contains(String s) {
		return new Expression(this, Operator.CONTAINS, s);
	}

	public Expression isNotContains(String s) {
		return new Expression(this, Operator.NOT_CONTAINS, s);
	}

	public Expression containsIgnoreCase(String s) {
        return new Expression(this, Operator.CONTAINS_IGNORE_CASE, s);
    }

	public Expression isNotEqualTo(Object value) {
		if( value == null ) {
			return this.isNotNull();
		}
		return new Expression(this, Operator.NOT_EQUAL_TO, value);
	}

	public Expression isNotEqualToIgnoreCase(Object value) {
		return new Expression(this, Operator.NOT_EQUAL_TO_IGNORE_CASE, value);
	}

	public Expression isNull()
    {
		return new Expression(this, Operator.IS_NULL, null);
    }

	public Expression isNotNull()
    {
		return new Expression(this, Operator.IS_NOT_NULL, null);
    }

    public Expression replace(String replace, String with) {
    	return new ReplaceFunction(this, replace, with);
    }

    public Expression substring(int start, int end) {
      return new SubstringFunction(this, start, end);
    }

    public boolean isBoolean() {
    	if (getType().getJavaClass() == Boolean.class) {
    		return true;
    	}
    	return false;
    }

	public void setCustom(boolean custom)
	{
		_custom = custom;
	}

	public boolean isCustom()
	{
		return _custom;
	}

	public void setDynamicallyMapped(boolean dynamicallyMapped)
	{
		_dynamicallyMapped = dynamicallyMapped;
	}

	public boolean isDynamicallyMapped()
	{
		return _dynamicallyMapped;
	}

	/**
	 * @return a preferred width for the attribute, according to its size and type.
	 */
    public int getPreferredWidth()
    {
       if( isDate() )
       {
          // %mm/dd/yyyy% should be enough space
          return 110;
       }
       else if( isNumeric() )
       {
          // %##,###,###.##% (this should cover most cases)
          return 110;
       }
       else
       {
          // Example: size 5 gives 40 after the lower clamp, size 50 gives 300, and size 100 gives
          // 400 after the upper clamp.
          int width = 200;
          if( getSize() > 0 )
          {
             // Heuristic: assume average width char of six pixels
             width = getSize() * 6;
          }

          // Restrict to 40 <= width <= 400
          if( width < 40 )
          {
             width = 40;
          }
          else if( width > 400 )
          {
             width = 400;
          }
          return width;
       }
    }

    /**
     * @return an appropriate alignment for displaying the attribute value.  If rendering on a form, appropriate alignment for the value of the attribute.
     * If rendering the column on a grid, appropriate alignment for the column itself.
     */
    public BaseAlignment getPreferredAlignment()
    {
       // Attributes with validation values or shown as selects align left even when they are
       // numeric.
       if (getValidationValues() != null && !getValidationValues().isEmpty())
       {
          // The validation values should be treated just like text by default.
       }
       else if( getDefaultControlType() == ControlType.SELECT )
       {
          // Select boxes should default to left alignment.
       }
       else if( isNumeric() )
       {
          return BaseAlignment.EAST;
       }

       // Default behavior is to align left
       return BaseAlignment.WEST;
    }

    /**
     * @return whether the attribute value may be viewed.
     */
    public boolean isViewable()
    {
       if (!isAllowed())
       {
          return false;
       }
       return true;
    }

    /**
     * For composite attributes such as AttributePath, each attribute is a leaf in a chain
     * contained by AttributePath.
     * @return The last attribute in a compound composite attribute, or <code>this</code> attribute.
     */
    public AttributeDefinition getLastAttribute()
    {
       return this;
    }

    public boolean isCurrency()
    {
       if (getFormat() == Format.CURRENCY)
       {
          return true;
       }
       return false;
    }

    public Attribute getSearchByAttribute()
    {
       return getManager().getSearchByAttribute();
    }

    public Attribute getSortByAttribute()
    {
       return getManager().getSortByAttribute();
    }

    private AttributeManager getManager()
    {
       // Created lazily on first use and reused after that.
       if( _manager == null )
       {
          _manager = ComponentFactory.getInstance().createAttributeManager(this);
       }
       return _manager;
    }

	public boolean isSettable()
	{
		return true;
	}

	public void setSearchable(boolean searchable)
	{
		setBoolean(SEARCHABLE, searchable);
	}

    public Attribute count()
    {
       return new AttributePath(new AttributePath(), this).count();
    }

    /*
     * Return a list of strings that contain the lower case database column names that make up the mapping
     */
    public List<String> getMappedColumnNames()
    {
      List<String> mappedColumnNames = new ArrayList<String>();
      String mapping = this.getMapping();
      if(mapping != null && mapping.length() > 0)
      {
         mapping = mapping.trim();
         String mappingSpec;
         int startAt = 0;
         // Splits on " AND " in any letter case. Example: "a.x = b.y and a.z = b.w" gives "x" and
         // "z" for non one-to-many mappings.
         int endAt = mapping.toUpperCase().indexOf(" AND ");
         while (endAt != -1)
         {
            mappingSpec = mapping.substring(startAt, endAt).trim();
            mappedColumnNames.add(extractColumnName(mappingSpec).toLowerCase());
            startAt = endAt + " AND ".length();
            endAt = mapping.toUpperCase().indexOf(" AND ", startAt);
         }
         mappingSpec = mapping.substring(startAt).trim();
         mappedColumnNames.add(extractColumnName(mappingSpec).toLowerCase());
      }
      return mappedColumnNames;
    }

    /*
     * Extract the database column name from a mappingSpec
     */
   private String extractColumnName(String mappingSpec)
   {
      // One-to-many takes the right side of the "="; other mappings take the left side. Any table
      // prefix is dropped, and for the left side so is everything from ";" on. Example: "T.COL;x =
      // U.C" gives "COL".
      if (this.getMappingType() == MappingType.ONE_TO_MANY)
      {
         int index = mappingSpec.indexOf("=");
         String rightSide = mappingSpec.substring(index + 1);
         String columnName = rightSide;
         index = rightSide.lastIndexOf(".");
         if (index != -1)
         {
            columnName = rightSide.substring(index + 1);
         }
         return columnName;
      }
      else
      {
         String leftSide = mappingSpec.toUpperCase();
         String columnName;
         int index = leftSide.indexOf("=");
         if (index != -1)
         {
            leftSide = mappingSpec.substring(0, index).trim();
         }
         columnName = leftSide;
         index = leftSide.lastIndexOf(".");
         if (index != -1)
         {
            columnName = leftSide.substring(index + 1);
         }
         index = columnName.indexOf(";");
         if (index != -1)
         {
            columnName = columnName.substring(0, index);
         }
         return columnName;
       }
   }

    /**
     * Returns the display value for this attribute based on its name and its value.
     * @param value
     */
    public Message getDisplayValue(Object value)
    {
       if( value == null ){
          return Message.NONE;
       }

       Message displayValue = null;

       /*
        * need to check the attribute codes first
        */
       Map<Object, Message> displayMap = getDisplayMap();
       if( displayMap != null )
       {
          // Values missing from the map, and the case where there is no map at all, fall back to
          // the format. When there is no format, toString is used.
          displayValue = getDisplayMap().get(value);
       }

       /*
        * if there's no match then we use the default value
        */
       if( displayValue == null )
       {
          Format format = getFormat();
          if( format != null )
          {
             displayValue = new Message( format.getFormattedValue(value) );
          }
          else
          {
             displayValue = new Message( value.toString() );
          }
       }

       return displayValue;
    }

    public Message getDescription()
    {
       return getMessage(DESCRIPTION);
    }

    public void setDescription( Message description )
    {
       setMessage(DESCRIPTION, description);
    }

    public boolean isTopLevel() {
       return getBoolean(TOP_LEVEL);
    }

    public Attribute getRootAttribute() {
       return this;
    }

    @Override
    public boolean equals(Object that) {
       if (that instanceof  Attribute) {
          final Attribute thatAttr = (Attribute) that;
          if (ObjectUtil.equals(this.getDeclaredBy(), thatAttr.getDeclaredBy()) && ObjectUtil.equals(this.getFullName(), thatAttr.getFullName())) {
             return true;
          }
          return false;
       }
       return false;
    }

    @Override
    public int hashCode() {
       StringBuffer sb = new StringBuffer();
       if (this.getDeclaredBy() != null) {
          sb.append(this.getDeclaredBy().getClassName() + ".");
       }
       if (this.getFullName() != null) {
          sb.append(this.getFullName());
       }
       return sb.toString().hashCode();
    }

   /**
    * @return the form label of the attribute.
    */
    @Override
   public String toString()
   {
       return toString(true);
   }

    public String toString(boolean displayLabels)
    {
       StringBuffer sb = new StringBuffer();
       if (displayLabels)
       {
          sb.append(getFormLabel());
       }
       else
       {
          if (isDynamicallyMapped())
          {
             sb.append("values.");
          }
          sb.append(getName());
       }
       return sb.toString();
    }

    public List<Attribute> getAttributesDerivedFrom() {
       throw new UnsupportedOperationException();
    }

	public DateResolution getDateResolution() {
		Format format = getFormat();
		if (format != null && format instanceof DateFormat) {
			return ((DateFormat) format).getDateResolution();
		}
		return null;
	}

	public boolean isCalculated() {
		return false;
	}

   public Expression getCalculatedExpression(AttributePath left, Object value) {
      throw new UnsupportedOperationException();
   }

   public Object getCalculatedValue(AttributePath left, Persistent object) {
      throw new UnsupportedOperationException();
   }

   public void setNumeric( Boolean numeric ) {
      _numeric = numeric;
   }

    public BusinessObjectDefinition<? extends Persistent> getLastDeclaredBy() {
        return getDeclaredBy();
     }

    public Map<Object, Message> getDisplayMap()
	{
    	Map<Object, Message> attributeCodeDisplayValueMap = null;
	        String validationType = getValidationType();
    		ArrayList<ValidationValue> validationValues = getValidationValues();

    		// Source priority matches createControl: values, then reference category, then SQL.
    		if((validationType == null || ObjectUtil.equals(validationType, VALIDATION_TYPE_VALUES)) && validationValues != null && !validationValues.isEmpty() )
    		{
    			attributeCodeDisplayValueMap = new HashMap<Object, Message>();
    			for( ValidationValue validationValue : validationValues )
 			{
 				attributeCodeDisplayValueMap.put(validationValue.getValue(), validationValue.getDisplayValue());
 			}
    		}
		//check reference category
 		else
 		{
 			String validationReferenceCategory = getValidationReferenceCategory();
	    	if((validationType == null || ObjectUtil.equals(validationType, VALIDATION_TYPE_REFERENCE_CATEGORY)) && validationReferenceCategory != null && validationReferenceCategory.length()>0 )
	    	{
	    		attributeCodeDisplayValueMap = new HashMap<Object, Message>();
	    		Map<String, Reference> referenceMap = Reference.getReferenceMap(validationReferenceCategory);
	    		Iterator refValueKeyIT = referenceMap.entrySet().iterator();

	    		while(refValueKeyIT.hasNext())
	        	{
	    		      Map.Entry me = (Map.Entry) refValueKeyIT.next();
	                  Reference reference = (Reference)me.getValue();
	        	      attributeCodeDisplayValueMap.put(me.getKey(), new Message(reference.getText()));
	        	}
	    	}
 			else
 			{
 				String validationSQL = getValidationSQL();
 				if((validationType == null || ObjectUtil.equals(validationType, VALIDATION_TYPE_SQL)) && validationSQL != null && validationSQL.length()>0 )
 			        	{
 			                        // SQL containing " :" is treated as parameterized and is not
 			                        // run. The result stays null, so display values fall back to
 			                        // formatting.
 			                        if (validationSQL.indexOf(" :") == -1)
 			                        {
 			                                attributeCodeDisplayValueMap = new HashMap<Object, Message>();

 			                                ResultSet rs = JDBCUtil.executeQuery(validationSQL);
 			                                int numRows = rs.getRowCount();
 			                                int numColumns = rs.getColumnNames().size();

 			                                // Use the last column as the display value.
 			                                int displayIndex = Math.max(0, numColumns - 1);

 			                                for( int i = 0; i < numRows; i++ )
 			                                {
 			                                        Row row = rs.getRow(i);
 			                                        Object code = row.getValue(0);
 			                                        String display = row.getValue(displayIndex) + "";
 			                                        attributeCodeDisplayValueMap.put(code, new Message(display) );
 			                                }
 			                        }
 			                        else if ( s_log.isDebugEnabled() )
 			                        {
 			                                s_log.debug("Delaying map initialization due to parameterized SQL: " + validationSQL);
 			                        }
                                               }
 			 	}
    	}
    	// An empty map is reported as null.
    	if( attributeCodeDisplayValueMap != null && attributeCodeDisplayValueMap.isEmpty() )
    	{
    		attributeCodeDisplayValueMap = null;
    	}
    	return attributeCodeDisplayValueMap;
    }

       /**
        * Test whether the this attribute can be included in an ObjectQuery sort clause.
        * Some attributes are enumerated values returned by a select query, and should always
        * be sorted independently.
        */
       public boolean supportsDatabaseSort() {
          // Only non-derived attributes with no validation source can be sorted in the database.
          // The others show display text that differs from the stored code.
          if (this.getMappingType() != MappingType.DERIVED &&
              (this.getValidationValues() == null || this.getValidationValues().isEmpty()) &&
              (this.getValidationReferenceCategory() == null || this.getValidationReferenceCategory().length() <= 0) &&
              (this.getValidationSQL() == null || this.getValidationSQL().length() <= 0)) {
             return true;
          } else {
             return false;
          }
       }

       private void setEditAllSettingProperty(boolean editAllSettingProperty)
       {
           setBoolean(EDIT_ALL_SETTING_PROPERTY, editAllSettingProperty);
       }

       public boolean getEditAllSettingProperty()
       {
          return getBoolean(EDIT_ALL_SETTING_PROPERTY);
       }

       /**
        * Whether validation values should be sorted for display.
        */
       public boolean shouldSortValidationValues()
       {
          return _sortValidationValues;
       }

       /**
        * Set whether validation values should be sorted for display.
        */
       public void setSortValidationValues(boolean sortValidationValues)
       {
          _sortValidationValues = sortValidationValues;
       }

       /**
         * @return true if scrubbing is enabled for the attribute.
         */
        public boolean isScrubbingEnabled()
        {
           return getBoolean(SCRUBBING_ENABLED);
        }

        /**
         * Enables/disables scrubbing.
         * @param scrubbingEnabled
         */
        public void setScrubbingEnabled(boolean scrubbingEnabled)
        {
           setBoolean(SCRUBBING_ENABLED, scrubbingEnabled);
        }

        public Attribute append(Attribute attribute)
        {
           return new AttributePath(new AttributePath(), this).append(attribute);
        }


        public void validateAttributeName(String name, Message nameLabel, BusinessObjectDefinition<? extends Persistent> declaredBy, boolean checkForExistingAttribute)
        throws ValidationException
        {
           if( name == null || name.trim().length() == 0 )
           {
              throw new ValidationException(MessageCommon.YOU_MUST_SPECIFY_A_VALUE_FOR_OBJECTS.args(nameLabel));
           }
           
           char[] nameArray = name.toCharArray();
           for( int i = 0; i < nameArray.length; i++ )
           {
              final char c = nameArray[i];
              // Only ASCII characters from 32 to 127 are allowed. The first character must be able
              // to start a Java identifier, and the rest must be able to continue one.
              if( c < 32 || c > 127 )
              {
                 throw new ValidationException(MessageAdministration.INVALID_CHARACTER_FOUND_IN_ATTRIBUTE_NAME.args(c));
              }
              if( i == 0 )
              {
                 // Must start with a java identifier start char
                 if( !Character.isJavaIdentifierStart(c) )
                 {
                    throw new ValidationException(MessageAdministration.INVALID_CHARACTER_FOUND_IN_ATTRIBUTE_NAME.args(c));             
                 }
              }
              else
              {
                 // Remaining chars must be java identifier part chars
                 if( !Character.isJavaIdentifierPart(c) )
                 {
                    throw new ValidationException(MessageAdministration.INVALID_CHARACTER_FOUND_IN_ATTRIBUTE_NAME.args(c));
                 }
              }
           }
           
           if (checkForExistingAttribute == true) {
              // Check to make sure no attributes of the declaring object have the same name
              for( Attribute attr : declaredBy.getAttributes() )
              {
                 // The comparison ignores case, so "Cost" clashes with "cost".
                 if( attr.getName().equalsIgnoreCase(name) )
                 {
                    throw new ValidationException(MessageAdministration.ANOTHER_ATTRIBUTE_ALREADY_EXISTS.args(name));
                 }
              }
           }
        }       

        /**
          * Verifies that the name and form label lengths are within the limits of the declaring object.
          */
        public void validateNameLabelLength() throws ValidationException {

           if (getName() != null && getName().length() > getDeclaredBy().getMaxAttributeNameLength()) {
              throw new ValidationException (MessageAdministration.VALUE_IS_TOO_LONG_FOR_ATTRIBUTE.args(NAME.getLabel(),getDeclaredBy().getMaxAttributeNameLength()));
           }

           String formLabel = getFormLabel().getUnTranslatedText();
           if (formLabel != null && formLabel.length() > getDeclaredBy().getMaxAttributeFormLabelLength()) {
              throw new ValidationException (MessageAdministration.VALUE_IS_TOO_LONG_FOR_ATTRIBUTE.args(FORM_LABEL.getLabel(),getDeclaredBy().getMaxAttributeFormLabelLength()));
           }

        }


        /**
          * Verifies that the attribute is valid and any custom properties are correctly configured.
          */
        @SuppressWarnings("unchecked")
        public void validateAttribute(AttributeDefinition attributeDefinition, Map<ConfigurableProperty, Object> valuesByProperty, Message nameLabel, boolean checkForExistingAttribute)
        throws ValidationException {

           validateAttributeName(attributeDefinition.getName(), nameLabel, _declaredBy, checkForExistingAttribute);
           validateNameLabelLength();

           // Custom attribute properties run their own validation after the name and label checks
           // pass.
           for( ConfigurableProperty property : ConfigurableProperty.getProperties(AttributeDefinition.COMPONENT_TYPE) ) {
              if( property instanceof CustomAttributeDefinitionProperty ) {
                 ((CustomAttributeDefinitionProperty)property).validate(_declaredBy, attributeDefinition, valuesByProperty);
              }
           }
        }

        /**
          * Callback used by the import/export file mechanism when an attribute is
          * attached to its declaring object as it is imported.
          */
        @SuppressWarnings("unchecked")
        public void notifyAttributeImported()
        {
           List<ConfigurableProperty> attributeProperties = getAttributePropertiesFromManager();

           if(attributeProperties != null)
           {

              for( ConfigurableProperty property : attributeProperties )
              {
                 if( property instanceof CustomAttributeDefinitionProperty )
                 {
                    // The unconfigured value is used, so any configured overrides are not passed
                    // to the property's callback.
                    Object currentValue = getUnconfiguredValue(property);
                    ((CustomAttributeDefinitionProperty)property).notifyAttributeSavedOrImported(property.toString(currentValue));
                 }
              }
           }          
        }

    /**
         * Get list of configuration properties for this attribute from the dynamic extension attribute property manager.
         */
        public List<ConfigurableProperty> getAttributePropertiesFromManager()
         {
           AttributePropertyManager attrManager = AttributePropertyManager.getAttributePropertyManager(_declaredBy);
           return (attrManager != null ? attrManager.getAttributeProperties() : null);
         }

    /** return true if this attribute represents a multi select control
    *
    * @return multi select control flag
    */

    public boolean isMultiSelect()
    {
           return ControlType.MULTI_SELECT.equals(this.getControlType());
    }

   /**
    * Return an expression that indicates whether this attribute contains the set of specified values.
    * @param value the a set of values.
    * @return true if this attribute contains the specified values, false otherwise.
    */
   public Expression containsSet(Object value) {
      return new Expression(this, Operator.CONTAINS_SET, value);
   }

   /**
    * Return an expression that indicates whether this attribute does not contain the set of specified values.
    * @param value the a set of values.
    * @return true if this attribute does not contain the specified values, false otherwise.
    */
   public Expression notContainsSet(Object value) {
      return new Expression(this, Operator.NOT_CONTAINS_SET, value);
   }

   /**
    * Return an expression that indicates whether this attribute contains only the values in the specified set.
    * @param value the a set of values.
    * @return true if this attribute contains only the values in the specified set, false otherwise.
    */
   public Expression inSet(Object value) {
      return new Expression(this, Operator.IN_SET, value);
   }

   /**
    * Return an expression that indicates whether this attribute does not contain only the values in the specified set.
    * @param value the a set of values.
    * @return true if this attribute does not contain only the values in the specified set, false otherwise.
    */
   public Expression notInSet(Object value) {
      return new Expression(this, Operator.NOT_IN_SET, value);
   }

   /**
    * Return an expression that indicates whether any item in this attribute is in the set of specified values.
    * @param value the a set of values.
    * @return true if this any items in this attribute are in the specified values, false otherwise.
    */
   public Expression anyInSet(Object value) {
      return new Expression(this, Operator.ANY_IN_SET, value);
   }

   /**
    * Return an expression that indicates whether any item in this attribute is not in the set of specified values.
    * @param value the a set of values.
    * @return true if this any items in this attribute are not in the specified values, false otherwise.
    */
   public Expression notAnyInSet(Object value) {
      return new Expression(this, Operator.NOT_ANY_IN_SET, value);
   }

   /**
    * Return an expression that indicates whether this attribute contains only the set of specified values.
    * @param value the a set of values.
    * @return true if this attribute contains only the values in the specified set, false otherwise.
    */
   public Expression isEqualToSet(Object value) {
      return new Expression(this, Operator.EQUAL_TO_SET, value);
   }

   /**
    * Return an expression that indicates whether this attribute does not contain only the set of specified values.
    * @param value the a set of values.
    * @return true if this attribute does not only contain the values in the specified set, false otherwise.
    */
   public Expression isNotEqualToSet(Object value) {
      return new Expression(this, Operator.NOT_EQUAL_TO_SET, value);
   }

    /**
     * Proxy class used for serialization.
     */
    protected static class AttributeDefinitionProxy implements Serializable
    {
       private final String _declaredByClassName;
       private final String _name;

       private AttributeDefinitionProxy(String declaredByClassName, String name)
       {
          _declaredByClassName = declaredByClassName;
          _name = name;
       }

        protected Object readResolve() throws ObjectStreamException
       {
          // Resolves to the shared instance held by MetadataManager, so deserialization never
          // creates duplicate definitions. Equality still relies on the declaring object and name.
          BusinessObjectDefinition bod = (BusinessObjectDefinition) MetadataManager.getInstance().getType(_declaredByClassName);
          return bod.getAttribute(_name);
       }
    }

    /**
     * Returns a proxy that subsequently allows the AttributeDefinition to be resolved to the instance in MetadataManager.
     * @return the proxy object representing this AttributeDefinition
     * @throws ObjectStreamException
     */
    protected Object writeReplace() throws ObjectStreamException
    {
       // Only the declaring class name and the attribute name are written. Any state not held by
       // the registered instance is lost.
       return new AttributeDefinitionProxy(getDeclaredBy().getClassName(), getName());
    }

}
