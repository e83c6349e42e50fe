/*
 * Builds an attribute definition for a business object from configured values looked up by
 * AttributeDefinition keys, filling defaults for anything absent. Derived attributes with a
 * formula mapping go through the calculated-attribute factory. All others become plain definitions
 * that also receive properties from any attribute property manager registered for the business
 * object. Type-specific settings such as ranges, row-level security, minimum length and upper case
 * are applied afterwards, according to whether the attribute is numeric or which default control
 * it uses. When built from XML, the new attribute is attached to the business object named by the
 * ref.
 */
package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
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
import com.jalvolio.ui.app.AttributePropertyManager;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;

import java.util.List;

/**
 * Factory class for creating Attributes from the system xml configuration file.
 *
 */
public class AttributeFactory
		extends ConfigurableFactory {

	public AttributeFactory(final String ref) {
		super("attribute", ref);
	}

	@Override
	public Configurable createInstance(final Object parent) {
		String ref = getRef();
		// The column name is the text after the last dot, so a ref of customer.first_name gives
		// first_name; a ref without a dot is used whole because lastIndexOf returns -1.
		int index = ref.lastIndexOf(".");
		String columnName = ref.substring(index + 1);

		Message defaultLabel = StringUtil.createLabel(new Message(columnName));
		Message formLabel = (Message)getValue(AttributeDefinition.FORM_LABEL);
		// Labels fall back in a chain: the form label defaults to a label made from the column
		// name, and the column label defaults to the form label.
		if (formLabel == null) {
			formLabel = defaultLabel;
		}
		Message columnLabel = (Message)getValue(AttributeDefinition.COLUMN_LABEL);
		if (columnLabel == null) {
			columnLabel = formLabel;
		}

		// Values read without a fallback, such as the control type and the currency attributes,
		// pass through as null when absent.
		ControlType controlType = (ControlType)getValue(AttributeDefinition.CONTROL_TYPE);
		String currencyAttribute = (String)getValue(AttributeDefinition.CURRENCY_ATTRIBUTE);
		String currencyDateAttribute = (String)getValue(AttributeDefinition.CURRENCY_DATE_ATTRIBUTE);
		String defaultValue = (String)getValue(AttributeDefinition.DEFAULT);
		Message description = (Message)getValue(AttributeDefinition.DESCRIPTION);

		// Boolean and numeric options follow the same pattern below: false or 0 when the value is
		// absent, otherwise the configured value.
		boolean editable = false;
		if (getValue(AttributeDefinition.EDITABLE) != null) {
			editable = (Boolean)getValue(AttributeDefinition.EDITABLE);
		}

		// Always 0 here; no configured value feeds it.
		int editAllSetting = 0;

		Format format = (Format)getValue(AttributeDefinition.FORMAT);
		if (format == null) {
			format = Format.NONE;
		}

		String getterImpl = (String)getValue(AttributeDefinition.GETTER_IMPL);

		MappingType mappingType = (MappingType)getValue(AttributeDefinition.MAPPING_TYPE);
		if (mappingType == null) {
			mappingType = MappingType.DIRECT;
		}

		// Only a direct mapping defaults to the column name, and a blank mapping trims to null, so
		// a derived attribute with no formula falls through to the plain definition branch below.
		String mapping = (String)getValue(AttributeDefinition.MAPPING);
		if (mapping == null && mappingType == MappingType.DIRECT) {
			mapping = columnName;
		}
		if (mapping != null) {
			mapping = mapping.trim();
			if (mapping.length() == 0) {
				mapping = null;
			}
		}

		String name = (String)getValue(AttributeDefinition.NAME);
		if (name == null) {
			name = columnName;
		}

		int precision = 0;
		if (getValue(AttributeDefinition.PRECISION) != null) {
			precision = (Integer)getValue(AttributeDefinition.PRECISION);
		}

		boolean required = false;
		if (getValue(AttributeDefinition.REQUIRED) != null) {
			required = (Boolean)getValue(AttributeDefinition.REQUIRED);
		}

		boolean searchable = false;
		if (getValue(AttributeDefinition.SEARCHABLE) != null) {
			searchable = (Boolean)getValue(AttributeDefinition.SEARCHABLE);
		}

		String setterImpl = (String)getValue(AttributeDefinition.SETTER_IMPL);

		int size = 0;
		if (getValue(AttributeDefinition.SIZE) != null) {
			size = (Integer)getValue(AttributeDefinition.SIZE);
		}

		boolean sortable = false;
		if (getValue(AttributeDefinition.SORTABLE) != null) {
			sortable = (Boolean)getValue(AttributeDefinition.SORTABLE);
		}

		Type type = (Type)getValue(AttributeDefinition.TYPE);
		if (type == null) {
			type = SimpleType.STRING;
		}
		// An OBJECT type is stored as SERIALIZABLE, and an absent type means STRING.
		if (type == SimpleType.OBJECT) {
			type = SimpleType.SERIALIZABLE;
		}

		boolean unique = false;
		if (getValue(AttributeDefinition.UNIQUE) != null) {
			unique = (Boolean)getValue(AttributeDefinition.UNIQUE);
		}

		boolean partOfKey = false;
		if (getValue(AttributeDefinition.PART_OF_KEY) != null) {
			partOfKey = (Boolean)getValue(AttributeDefinition.PART_OF_KEY);
		}

		int partOfKeySequence = 0;
		// The key sequence is read only for key attributes, and a negative value is clamped to 0,
		// so -2 becomes 0.
		if (partOfKey) {
			if (getValue(AttributeDefinition.PART_OF_KEY_SEQUENCE) != null) {
				partOfKeySequence = (Integer)getValue(AttributeDefinition.PART_OF_KEY_SEQUENCE);
				if (partOfKeySequence < 0) {
					partOfKeySequence = 0;
				}
			}
		}

		String validationType = (String)getValue(AttributeDefinition.VALIDATION_TYPE);
		String validationReferenceCategory = (String)getValue(
				AttributeDefinition.VALIDATION_REFERENCE_CATEGORY);

		String validationSQL = (String)getValue(AttributeDefinition.VALIDATION_SQL);
		String validationQueryRef = (String)getValue(AttributeDefinition.VALIDATION_QUERY);
		List<ValidationValue> validationValues =
			(List)getValue(AttributeDefinition.VALIDATION_VALUES);
		// An empty list is treated like no list at all.
		if (validationValues != null && validationValues.isEmpty()) {
			validationValues = null;
		}

		boolean multiCustomerEnabled = false;
		if (getValue(AttributeDefinition.MULTI_CUSTOMER_ENABLED) != null) {
			multiCustomerEnabled = (Boolean)getValue(AttributeDefinition.MULTI_CUSTOMER_ENABLED);
		}

		boolean scrubbingEnabled = false;
		if ((Boolean)getValue(AttributeDefinition.SCRUBBING_ENABLED) != null) {
			scrubbingEnabled = (Boolean)getValue(AttributeDefinition.SCRUBBING_ENABLED);
		}
		// Left null when unset, so setUpperCase is called below only when a value was configured.
		Boolean isUpperCase = null;
		if ((Boolean)getValue(AttributeDefinition.UPPER_CASE) != null) {
			isUpperCase = (Boolean)getValue(AttributeDefinition.UPPER_CASE);
		}

		AttributeDefinition attr = null;
		// The calculated path receives neither validationType nor validationQueryRef and skips the
		// attribute property manager; formula errors are rethrown as RMRuntimeException.
		if (mappingType == MappingType.DERIVED && mapping != null) {
			try {
				attr = CalculatedAttributeFactory.getInstance().createAttribute(
					(BusinessObjectDefinition)parent, columnLabel, controlType, defaultValue,
					description, editAllSetting, editable, formLabel, format, getterImpl,
					mappingType, mapping, name, required, searchable, setterImpl, size, sortable,
					precision, type, unique, validationReferenceCategory, validationSQL,
					validationValues, multiCustomerEnabled, currencyAttribute, currencyDateAttribute);
			} catch (FormulaException e) {
				throw new RMRuntimeException(e);
			}
		} else {
			attr = new AttributeDefinition((BusinessObjectDefinition)parent, columnLabel, controlType,
				defaultValue, description, editAllSetting, editable, formLabel, format, getterImpl,
				mappingType, mapping, name, required, searchable, setterImpl, size, sortable,
				precision, type, unique, validationReferenceCategory, validationSQL,
				validationValues, multiCustomerEnabled, currencyAttribute, currencyDateAttribute,
				validationType, validationQueryRef);

			// Set up any attribute properties from registered attr property managers
			AttributePropertyManager attrManager =
				AttributePropertyManager.getAttributePropertyManager((BusinessObjectDefinition)parent);
			if (attrManager != null) {
				List<ConfigurableProperty> attributeProperties =
					attrManager.getAttributeProperties();
				// Each registered property is copied across, even when its configured value is
				// null.
				for (ConfigurableProperty attributeProperty: attributeProperties) {
					Object value = getValue(attributeProperty);
					attr.setValue(attributeProperty, value);
				}
			}
		}

		// Key settings are applied only for key attributes.
		if (partOfKey) {
			attr.setPartOfKey(partOfKey);
			attr.setPartOfKeySequence(partOfKeySequence);
		}

		// Access criteria are set only when an expression was configured.
		Expression accessCriteriaExpression = (Expression)getValue(
				AttributeDefinition.ACCESS_CRITERIA_QUERY);
		if (accessCriteriaExpression != null) {
			attr.setValue(AttributeDefinition.ACCESS_CRITERIA_QUERY,
					accessCriteriaExpression);
		}

		// Set properties for specific data types.
		attr.setScrubbingEnabled(scrubbingEnabled);
		// Range limits are set only when configured; the branches are exclusive, so a numeric
		// attribute never gets a minimum length or the upper-case flag.
		if (attr.isNumeric()) {
			Integer minRange = null;
			if (getValue(AttributeDefinition.RANGE_MIN) != null) {
				minRange = (Integer)getValue(AttributeDefinition.RANGE_MIN);
				attr.setRangeMin(minRange);
			}
			Integer maxRange = null;
			if (getValue(AttributeDefinition.RANGE_MAX) != null) {
				maxRange = (Integer)getValue(AttributeDefinition.RANGE_MAX);
				attr.setRangeMax(maxRange);
			}
		} else if (attr.getDefaultControlType().equals(ControlType.POPUP_LIST)) {
			Expression expression = null;
			// Row-level security is stored only when the attribute's type is a business object,
			// and is set even if no expression was configured.
			if (attr != null && attr.getType() instanceof BusinessObjectDefinition<?>) {
				expression = (Expression)getValue(AttributeDefinition.ROW_LEVEL_SECURITY_QUERY);
				attr.setValue(AttributeDefinition.ROW_LEVEL_SECURITY_QUERY, expression);
			}
		} else if (attr.getDefaultControlType().equals(ControlType.TEXT_FIELD)) {
			Integer minLength = null;
			if (getValue(AttributeDefinition.MIN_LENGTH) != null) {
				minLength = (Integer)getValue(AttributeDefinition.MIN_LENGTH);
				attr.setMinLength(minLength);
			}
			if (isUpperCase != null) {
				attr.setUpperCase(isUpperCase);
			}
		} else if (attr.getDefaultControlType().equals(ControlType.TEXT_AREA)) {
			if (isUpperCase != null) {
				attr.setUpperCase(isUpperCase);
			}
		}

		String associationMapping = (String)getValue(AttributeDefinition.ASSOCIATION_MAPPING);
		if (associationMapping != null) {
			attr.setValue(AttributeDefinition.ASSOCIATION_MAPPING, associationMapping);
		}

		return attr;
	}

	@Override
	public Configurable newInstanceFromXML(Object parent, final Element root) {
		// The parent passed in is replaced by the business object extracted from the ref, which
		// also receives the new attribute once it is built.
		parent = AdfConfiguredProperty.extractBusinessObjectDefinition(getRef());
		AttributeDefinition attribute = (AttributeDefinition)super.newInstanceFromXML(parent, root);
		((BusinessObjectDefinition)parent).addAttribute(attribute);
		return attribute;
	}

}
