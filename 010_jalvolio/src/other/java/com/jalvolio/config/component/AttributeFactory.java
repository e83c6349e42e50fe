/*
 * Turns the configured values of one attribute entry into an AttributeDefinition, filling unset
 * settings with defaults. The column name comes from the last dotted segment of the ref and seeds
 * the labels, the mapping and the name. A derived attribute that has a mapping is built by
 * CalculatedAttributeFactory; every other attribute is built directly. Settings that depend on the
 * attribute kind are applied afterwards. When the attribute is loaded from XML, it is attached to
 * the business object definition named by the ref.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.FormulaException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.CalculatedAttributeFactory;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.List;

/**
 * A dynamic configureable factory for Attributes.
 */
public class AttributeFactory
extends ConfigurableFactory
{
    /**
     * The ref is expected to be dotted, ending in the column name; the factory type is the fixed
     * string attribute.
     */
    public AttributeFactory(String ref)
    {
        super("attribute", ref);
    }

    @Override
    public Configurable createInstance(Object parent)
    {
        String ref = getRef();
        // With no dot, lastIndexOf gives -1, so the whole ref becomes the column name. For
        // example, "Order.ship_date" gives "ship_date".
        int index = ref.lastIndexOf(".");
        String columnName = ref.substring(index + 1);
        Message defaultLabel = StringUtil.createLabel(new Message(columnName));
        // Labels fall back in a chain: the form label defaults to the label made from the column
        // name, and the column label defaults to the form label.
        Message formLabel = (Message) getValue(AttributeDefinition.FORM_LABEL);
        if (formLabel == null)
        {
            formLabel = defaultLabel;
        }
        Message columnLabel = (Message) getValue(AttributeDefinition.COLUMN_LABEL);
        if (columnLabel == null)
        {
            columnLabel = formLabel;
        }
        ControlType controlType = (ControlType) getValue(AttributeDefinition.CONTROL_TYPE);
        
        String currencyAttribute=(String)getValue(AttributeDefinition.CURRENCY_ATTRIBUTE);
        String currencyDateAttribute=(String)getValue(AttributeDefinition.CURRENCY_DATE_ATTRIBUTE);
        String defaultValue = (String) getValue(AttributeDefinition.DEFAULT);
        Message description = (Message) getValue(AttributeDefinition.DESCRIPTION);
        // Boolean and integer settings that are unset stay false or 0; each is read again only
        // after a null check, so unboxing never meets null.
        boolean editable = false;
        if (getValue(AttributeDefinition.EDITABLE) != null)
        {
            editable = (Boolean) getValue(AttributeDefinition.EDITABLE);
        }
        // Never read from configuration; every attribute is built with 0 here.
        int editAllSetting = 0;
        Format format = (Format) getValue(AttributeDefinition.FORMAT);
        if (format == null)
        {
            format = Format.NONE;
        }
        String getterImpl = (String) getValue(AttributeDefinition.GETTER_IMPL);
        MappingType mappingType = (MappingType) getValue(AttributeDefinition.MAPPING_TYPE);
        if (mappingType == null)
        {
            mappingType = MappingType.DIRECT;
        }
        String mapping = (String) getValue(AttributeDefinition.MAPPING);
        // Only a DIRECT attribute with no mapping borrows the column name. The trim that follows
        // then turns an explicitly blank mapping into null, so " " stays null even for DIRECT.
        if ((mapping == null) && (mappingType == MappingType.DIRECT))
        {
            mapping = columnName;
        }
        if (mapping != null)
        {
            mapping = mapping.trim();
            if (mapping.length() == 0)
            {
                mapping = null;
            }
        }
        // The attribute name defaults to the column name, just as the DIRECT mapping does.
        String name = (String) getValue(AttributeDefinition.NAME);
        if (name == null)
        {
            name = columnName;
        }
        int precision = 0;
        if (getValue(AttributeDefinition.PRECISION) != null)
        {
            precision = (Integer) getValue(AttributeDefinition.PRECISION);
        }
        boolean required = false;
        if (getValue(AttributeDefinition.REQUIRED) != null)
        {
            required = (Boolean) getValue(AttributeDefinition.REQUIRED);
        }
        boolean searchable = false;
        if (getValue(AttributeDefinition.SEARCHABLE) != null)
        {
            searchable = (Boolean) getValue(AttributeDefinition.SEARCHABLE);
        }
        String setterImpl = (String) getValue(AttributeDefinition.SETTER_IMPL);
        int size = 0;
        if (getValue(AttributeDefinition.SIZE) != null)
        {
            size = (Integer) getValue(AttributeDefinition.SIZE);
        }
        boolean sortable = false;
        if (getValue(AttributeDefinition.SORTABLE) != null)
        {
            sortable = (Boolean) getValue(AttributeDefinition.SORTABLE);
        }
        // An unset type defaults to STRING, and OBJECT is always replaced by SERIALIZABLE, so
        // OBJECT never reaches the built attribute.
        Type type = (Type) getValue(AttributeDefinition.TYPE);
        if (type == null)
        {
            type = SimpleType.STRING;
        }
        if (type == SimpleType.OBJECT)
        {
            type = SimpleType.SERIALIZABLE;
        }
        boolean unique = false;
        if (getValue(AttributeDefinition.UNIQUE) != null)
        {
            unique = (Boolean) getValue(AttributeDefinition.UNIQUE);
        }
        boolean partOfKey = false;
        if (getValue(AttributeDefinition.PART_OF_KEY) != null)
        {
        	partOfKey = (Boolean) getValue(AttributeDefinition.PART_OF_KEY);
        }
        int partOfKeySequence = 0;
        // The sequence is read only for key attributes, and negatives are clamped. For example, a
        // configured -3 becomes 0, and a non-key attribute keeps 0 whatever is configured.
        if (partOfKey && getValue(AttributeDefinition.PART_OF_KEY_SEQUENCE) != null)
        {
        	partOfKeySequence = (Integer) getValue(AttributeDefinition.PART_OF_KEY_SEQUENCE);
        	if (partOfKeySequence < 0){
        		partOfKeySequence = 0;
        	}
        }
        
        String validationType = (String) getValue (AttributeDefinition.VALIDATION_TYPE);
        String validationReferenceCategory = (String) getValue(AttributeDefinition.VALIDATION_REFERENCE_CATEGORY);
        String validationSQL = (String) getValue(AttributeDefinition.VALIDATION_SQL);
        String validationQueryRef = (String) getValue(AttributeDefinition.VALIDATION_QUERY);
        // An empty list is normalised to null, so the definition sees either null or at least one
        // value.
        List<ValidationValue> validationValues = (List) getValue(AttributeDefinition.VALIDATION_VALUES);
        if ((validationValues != null) && validationValues.isEmpty()){
            validationValues = null;
        }
        
        boolean multiCustomerEnabled = false; 
        if (getValue(AttributeDefinition.MULTI_CUSTOMER_ENABLED) != null)
        {
        	multiCustomerEnabled = (Boolean) getValue(AttributeDefinition.MULTI_CUSTOMER_ENABLED);
        }
        boolean scrubbingEnabled = false; 
        // Scrubbing defaults to false and is always set on the built attribute.
        if((Boolean) getValue(AttributeDefinition.SCRUBBING_ENABLED) != null){
        	scrubbingEnabled = (Boolean) getValue(AttributeDefinition.SCRUBBING_ENABLED); 
        }
        // Kept as a nullable Boolean so that an unset value leaves the attribute's own upper-case
        // default untouched instead of forcing false.
        Boolean isUpperCase = null; 
        if ((Boolean) getValue(AttributeDefinition.UPPER_CASE) != null){
        	isUpperCase = (Boolean) getValue(AttributeDefinition.UPPER_CASE);
        }

        AttributeDefinition attr = null;

        // A DERIVED attribute whose mapping is null, including one made null by the blank check
        // above, falls through to the plain constructor.
        if ((mappingType == MappingType.DERIVED) && (mapping != null))
        {
            try
            {
                // The calculated factory receives the same settings as the plain constructor,
                // apart from the two validation settings that only the plain constructor takes.
                attr = CalculatedAttributeFactory.getInstance()
                                             .createAttribute((BusinessObjectDefinition) parent,
                                                              columnLabel,
                                                              controlType,
                                                              defaultValue,
                                                              description,
                                                              editAllSetting,
                                                              editable,
                                                              formLabel,
                                                              format,
                                                              getterImpl,
                                                              mappingType,
                                                              mapping,
                                                              name,
                                                              required,
                                                              searchable,
                                                              setterImpl,
                                                              size,
                                                              sortable,
                                                              precision,
                                                              type,
                                                              unique,
                                                              validationReferenceCategory,
                                                              validationSQL,
                                                              validationValues,
                                                              multiCustomerEnabled,
                                                              currencyAttribute,
                                                              currencyDateAttribute);
            }
            catch (FormulaException e)
            {
                // Formula failures are rethrown unchecked, so callers of createInstance need not
                // declare FormulaException.
                throw new RMRuntimeException(e);
            }
        }
        else
        {
            attr = new AttributeDefinition((BusinessObjectDefinition) parent,
                                           columnLabel,
                                           controlType,
                                           defaultValue,
                                           description,
                                           editAllSetting,
                                           editable,
                                           formLabel,
                                           format,
                                           getterImpl,
                                           mappingType,
                                           mapping,
                                           name,
                                           required,
                                           searchable,
                                           setterImpl,
                                           size,
                                           sortable,
                                           precision,
                                           type,
                                           unique,
                                           validationReferenceCategory,
                                           validationSQL,
                                           validationValues,
                                           multiCustomerEnabled,
                                           currencyAttribute,
                                           currencyDateAttribute,
                                           validationType,
                                           validationQueryRef);
        }
        // The key flags are touched only for key attributes, so a non-key attribute keeps whatever
        // the constructor set.
        if(partOfKey)
        {
        	attr.setPartOfKey(partOfKey);
        	attr.setPartOfKeySequence(partOfKeySequence);
        }
        attr.setScrubbingEnabled(scrubbingEnabled);
        // Only the first matching branch runs. Numeric attributes take precedence, and the other
        // branches are chosen by the attribute's default control type, not by the configured
        // controlType.
        if (attr.isNumeric())
        {
            // Each range bound is set only when it is configured, so an attribute may end up with
            // a minimum, a maximum, both or neither.
            Integer minRange = null;
            if (getValue(AttributeDefinition.RANGE_MIN) != null)
            {
                minRange = (Integer) getValue(AttributeDefinition.RANGE_MIN);
                attr.setRangeMin(minRange);
            }

            Integer maxRange = null;
            if (getValue(AttributeDefinition.RANGE_MAX) != null)
            {
                maxRange = (Integer) getValue(AttributeDefinition.RANGE_MAX);
                attr.setRangeMax(maxRange);
            }
        }
        else if (attr.getDefaultControlType().equals(ControlType.POPUP_LIST))
        {
        	Expression expression = null;
        	// The row-level security expression is copied only for popup lists whose type is a
        	// business object definition, and it is stored even when it is null.
        	if (attr != null && attr.getType() instanceof BusinessObjectDefinition)
        	{
        		expression = (Expression) getValue(AttributeDefinition.ROW_LEVEL_SECURITY_QUERY);
        		attr.setValue(AttributeDefinition.ROW_LEVEL_SECURITY_QUERY, expression);
        	}
        }
        else if (attr.getDefaultControlType().equals(ControlType.TEXT_FIELD))
        {
        	// Text fields take a minimum length and the upper-case flag; text areas further down
        	// take only the upper-case flag.
        	Integer minLength = null;
        	if (getValue(AttributeDefinition.MIN_LENGTH) != null)
        	{
        		minLength = (Integer) getValue(AttributeDefinition.MIN_LENGTH);
        		attr.setMinLength(minLength);
        	}
        	if(isUpperCase != null){
        		attr.setUpperCase(isUpperCase);
        	}
        }
        else if (attr.getDefaultControlType().equals(ControlType.TEXT_AREA))
        {
        	if (isUpperCase != null)
        	{
        		attr.setUpperCase(isUpperCase);
        	}
        }
        
        return attr;
    }
    
    /**
     * Ignores the incoming parent and resolves the owning business object definition from the ref
     * instead. The new attribute is then registered on that definition before it is returned.
     */
    @Override
    public Configurable newInstanceFromXML (Object parent,
                                            Element root) {
        parent = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
        // The cast assumes the superclass produced an AttributeDefinition; the definition found
        // above is handed in as the parent.
        AttributeDefinition attribute = (AttributeDefinition) super.newInstanceFromXML(parent,
                                                                                       root);
        ((BusinessObjectDefinition) parent).addAttribute(attribute);

        return attribute;
    }
}
