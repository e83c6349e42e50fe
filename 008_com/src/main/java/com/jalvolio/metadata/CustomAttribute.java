/*
 * Describes a user-defined attribute of a business object definition that is known only by name,
 * not by a stored mapping, and plugs it into the generic Attribute contract. The constructor
 * resolves the type from the declaring definition and falls back to the String type, and setters
 * then fill in the label, validation sources, format, currency link and sort settings.
 * createControl reads those settings to build an Echo2 form control, choosing the widget and where
 * its options come from. Only isContainedIn, isContainedInIgnoreCase and isEqualTo build query
 * expressions; most other expression and mapping methods throw UnsupportedOperationException.
 * Equality and hashing depend only on the declaring definition and the name.
 */
package com.jalvolio.metadata;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.DateRangeRuntimeParameter;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.DateResolution;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.NumberControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;

import java.io.Serializable;
import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Extent;

public class CustomAttribute implements Attribute, Serializable {
	
	private static final long serialVersionUID = -2774626315133840674L;
	/**
	 * May be null: the constructor then skips the type lookup. getCurrencyAttribute and
	 * addDistinctOptions dereference or query through it, so they need a non-null owner.
	 */
	private BusinessObjectDefinition<? extends Persistent> _declaredBy;
	private String _name;
	private Message _label;
	private Message _columnLabel;
	/**
	 * Never null after construction unless setType(null) is called, because the constructor falls
	 * back to the String type.
	 */
	private Type _type;
	private BaseAlignment _preferredAlignment;
	private ArrayList<ValidationValue> _validationValues;
	private String _validationReferenceCategory;
	private String _validationSQL;
	private ControlType _defaultControlType;
	/**
	 * Tri-state cache: null means not worked out yet. isNumeric fills it from the type's class
	 * name on first use, and setNumeric overrides it. A later setType does not clear it, so a
	 * value already cached stays in force.
	 */
	private Boolean _numeric = null; // Will store if this is a numeric field or not
	private boolean _currency = false;
	private Object _default;
	/**
	 * Starts as this attribute, so sorting uses its own value until setSortByAttribute points
	 * elsewhere.
	 */
	private Attribute _sortByAttribute = this;
	private boolean _sortable = true;
	private Format _format = Format.NONE;
	/**
	 * Holds the unresolved attribute path. getCurrencyAttribute parses it into _currencyAttribute
	 * on first use and keeps that result, so changing the name after the first lookup has no
	 * effect on the cached attribute.
	 */
	private String _currencyAttributeName;
	private Attribute _currencyAttribute;

	public CustomAttribute(BusinessObjectDefinition<? extends Persistent> declaredBy, String name) {
		_declaredBy = declaredBy;
		_name = name;
		// The default form label is derived from the attribute name through
		// StringUtil.createLabel. setFormLabel can replace it.
		_label = StringUtil.createLabel(new Message(_name));
		if (declaredBy != null) {
			// Any Throwable from the lookup is swallowed. An unknown name therefore leaves _type
			// null and ends up with the String type below rather than failing construction.
			try {
				_type = declaredBy.getType(name);
			} catch (Throwable t) {
			}
		}
		if (_type == null) {
			_type = MetadataManager.getInstance().getType(String.class.getName());
		}
		// New attributes default to left-aligned text fields until the setters say otherwise.
		_preferredAlignment = BaseAlignment.WEST;
		_defaultControlType = ControlType.TEXT_FIELD;
	}

	public Format getFormat() {
		return _format;
	}
	
	public void setFormat(Format format) {
		_format = format;
	}

	/**
	 * Ignores _defaultControlType and the validation settings. It always returns a plain text
	 * field limited to 255 characters with an extent of 100.
	 */
	public FormControl createDefaultControl() {
		TextFieldControl control = new TextFieldControl(getFormLabel(), isRequired(), 255);
		control.setWidth(new Extent(100));
		return control;
	}

	/**
	 * Picks the widget by controlType, then disables editing when isEditable is false. Each branch
	 * either assigns ctrl or throws, so ctrl is non-null when the editable check is reached.
	 */
	public FormControl createControl(ControlType controlType) {
		FormControl ctrl = null;

		if (controlType == ControlType.TEXT_FIELD) {
			TextFieldControl control = null;
			if (isCurrency()) {
				control = new CurrencyControl(getFormLabel(), isRequired());
				// A currency attribute that is an AttributePath (reached through another object)
				// turns off the currency button on the control.
				if (getCurrencyAttribute() != null && getCurrencyAttribute() instanceof AttributePath) {
					((CurrencyControl)control).setCurrencyButtonEnabled(false);
				}
			} else 	if (isNumeric()) {
				control = new NumberControl(getFormLabel(), isRequired(), getType(), getPrecision(), getFormat());
			} else {
				control = new TextFieldControl(getFormLabel(), isRequired(), getSize());
			}
			// The width scales with getSize at 8 per unit, capped at 500, and is 100 when the size
			// is not positive. For example, size 30 gives 240 and size 80 gives 640, which is
			// capped to 500.
			int width = 100;
			if (getSize() > 0) {		
				width = Math.min(500, 8 * getSize());
			}
			control.setWidth(new Extent(width));
			ctrl = control;
		} else if (controlType == ControlType.TEXT_AREA) {
			ctrl = new TextAreaControl(getFormLabel(), isRequired(), getSize());
		} else if (controlType == ControlType.SELECT) {
			SelectControl select = new SelectControl(getFormLabel(), isRequired(), true, getType());
			// Option sources are tried in a fixed order: explicit validation values, validation
			// SQL, reference category, Boolean type, business-object type, and finally distinct
			// stored values. Only the first match is used, and strings that are blank after
			// trimming are treated as absent.
			if (getValidationValues() != null && getValidationValues().size() > 0) {
				//there is a set list of values, add each one as an option
				ArrayList validationValues = getValidationValues();
				int numValues = validationValues.size();
				for (int i = 0; i < numValues; i++) {
					ValidationValue vv = (ValidationValue) validationValues.get(i);
					select.addOption(vv.getValue(), vv.getDisplayValue());
				}
			} else if (getValidationSQL() != null && getValidationSQL().trim().length() > 0) {
				select.setQuery(getValidationSQL());
			} else if (getValidationReferenceCategory() != null && getValidationReferenceCategory().trim().length() > 0) {
				select.setReferenceCategory(getValidationReferenceCategory());
			} else if (getType().getJavaClass() == Boolean.class) {
				// Boolean attributes with no other option source get exactly two options, TRUE and
				// FALSE.
				select.addOption(Boolean.TRUE);
				select.addOption(Boolean.FALSE);
			} else if (getType() instanceof BusinessObjectDefinition) {
				// For an object-typed attribute, the select is filled by a query over that type,
				// ordered as createSelectQuery decides.
				BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) getType();
				ObjectQuery<? extends Persistent> q = createSelectQuery(bod);
				select.setQuery(q);
			} else {
				addDistinctOptions(select);
			}
			ctrl = select;
		} else if (controlType == ControlType.CHECKBOX) {
			ctrl = new CheckBoxControl(getFormLabel());
		} else if (controlType == ControlType.DATE_CHOOSER) {
			ctrl = new DateControl(getFormLabel(), isRequired());
		} else if (controlType == ControlType.RADIO_BUTTON) {
			throw new UnsupportedOperationException("Radio buttons are not supported at this time!");
		} else if (controlType == ControlType.POPUP_LIST) {
			if (getType() instanceof BusinessObjectDefinition) {
				ctrl = new PopupListControl(getFormLabel(), isRequired(), (BusinessObjectDefinition<? extends Persistent>)getType());
			} else {
				throw new UnsupportedOperationException("Popup list control selected for " + this + " but our type is not a Business Object: " + getType());
			}
		} else {
			// Any control type not handled above, including null, ends here.
			throw new RMRuntimeException();
		}
		
		if (!isEditable()) {
			ctrl.setEditable(false);
		}
		
		return ctrl;
	}

	/**
	 * Orders by the first attribute, in definition order, whose name contains "name" ignoring
	 * case. For attributes id, lastName, firstName, the query is ordered by lastName only. If no
	 * name matches, the query is unordered.
	 */
	private <E extends Persistent> ObjectQuery<E> createSelectQuery(BusinessObjectDefinition<E> bod) {
		ObjectQuery<E> query = new ObjectQuery<E>(bod);
		List<Attribute> attributes = bod.getAttributes();
		for (Attribute attribute : attributes) {
			if (attribute.getName().toLowerCase().indexOf("name") != -1) {
				query = query.orderBy(attribute);
				break;
			}
		}
		return query;
	}

	/**
	 * Fills the select from the data itself: it queries the declaring definition for the distinct
	 * non-null values of this attribute, sorted by the attribute, and adds each result as an
	 * option.
	 */
	private void addDistinctOptions(SelectControl select) {
		AttributeQuery query = new AttributeQuery(getDeclaredBy(), this);
		query = query.where(isNotNull());
		query = query.orderBy(this);
		query.setDistinct(true);
		Collection<Object> options = query.execute();
		for (Object option : options) {
			select.addOption(option);
		}
	}

	public BusinessObjectDefinition<? extends Persistent> getDeclaredBy() {
		return _declaredBy;
	}

	public ControlType getDefaultControlType() {
		return _defaultControlType;
	}
	
	public void setDefaultControlType(ControlType defaultControlType) {
		_defaultControlType = defaultControlType;
	}

	public String getInverse() {
		throw new UnsupportedOperationException();
	}

	public int getEditAllSetting() {
		return 2;
	}

	public Message getFormLabel() {
		return _label;
	}
	
	public void setFormLabel(Message label) {
		_label = label;
	}

	public String getMapping() {
		throw new UnsupportedOperationException();
	}

	public MappingType getMappingType() {
		throw new UnsupportedOperationException();
	}

	public String getName() {
		return _name;
	}

	/**
	 * There is no path prefix, so the full name equals the plain name. equals and hashCode both
	 * rely on this.
	 */
	public String getFullName() {
		return getName();
	}

	public int getPartOfKeySequence() {
		throw new UnsupportedOperationException();
	}

	public BaseAlignment getPreferredAlignment() {
		return _preferredAlignment;
	}
	
	public void setPreferredAlignment(BaseAlignment preferredAlignment) {
		_preferredAlignment = preferredAlignment;
	}

	public int getSize() {
		throw new UnsupportedOperationException();
	}
	
	public int getPrecision() {
		throw new UnsupportedOperationException();
	}

	public Type getType() {
		return _type;
	}
	
	public void setType(Type type) {
		_type = type;
	}

	public String getValidationReferenceCategory() {
		return _validationReferenceCategory;
	}

	public void setValidationReferenceCategory(String validationReferenceCategory) {
		_validationReferenceCategory = validationReferenceCategory;
	}

	public String getValidationSQL() {
		return _validationSQL;
	}

	public void setValidationSQL(String validationSQL) {
		_validationSQL = validationSQL;
	}

	public ArrayList<ValidationValue> getValidationValues() {
		return _validationValues;
	}

	public void setValidationValues(ArrayList<ValidationValue> validationValues) {
		_validationValues = validationValues;
	}

	public boolean isCollection() {
		return false;
	}

	/**
	 * Creates a 'between' expression from this attribute and a DateRangeRuntimeParameter
	 * Calling this method will cause a runtime exception to be thrown
	 * 
	 * @param dateRange
	 */
	public Expression isBetween(DateRangeRuntimeParameter dateRange) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Creates a 'between' expression with this attribute and two operands, left and right.
	 * Calling this method will cause a runtime exception to be thrown
	 * 
	 * @param left
	 * @param right
	 */
	public Expression isBetween(Object left, Object right) {
		throw new UnsupportedOperationException();
	}

	/**
	 * Creates an 'in' expression from this attribute and a collection.
	 * 
	 * @param col a collection
	 * @return an 'in' expression with this attribute as the <code>LeftOperand</code> and the supplied collection as the <code>RightOperand</code>
	 */
	public Expression isContainedIn(Collection col) {
		// The collection is passed straight into the expression as the right operand, without
		// being copied.
		return new Expression(this, Operator.IN, col);
	}

	public Expression isContainedInIgnoreCase(Collection<String> col) {
		return new Expression(this, Operator.IN_IGNORE_CASE, col);
	}

	public Expression isContainedIn(Object o) {
		throw new UnsupportedOperationException();
	}

	public Expression isNotContainedIn(Collection list) {
		throw new UnsupportedOperationException();
	}

	public boolean isEditable() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Creates an 'equal to' expression from this attribute and the supplied object.
	 * 
	 * @param value an object
	 * @return an 'equal to' expression with this attribute as the <code>LeftOperand</code> and the supplied object as the <code>RightOperand</code>
	 */
	public Expression isEqualTo(Object value) {
		return new Expression(this, Operator.EQUAL_TO, value);
	}

	public Expression isEqualToIgnoreCase(Object value) {
		throw new UnsupportedOperationException();
	}

	public Expression isTrue() {
		throw new UnsupportedOperationException();
	}

	public Expression isFalse() {
		throw new UnsupportedOperationException();
	}

	public Expression isNotEqualTo(Object value) {
		throw new UnsupportedOperationException();
	}

	public Expression isNotEqualToIgnoreCase(Object value) {
		throw new UnsupportedOperationException();
	}

	public Expression isNull() {
		throw new UnsupportedOperationException();
	}

	public Expression isNotNull() {
		throw new UnsupportedOperationException();
	}

	public boolean isPartOfKey() {
		return false;
	}

	public boolean isRequired() {
		return false;
	}

	public boolean isAllowed() {
		return true;
	}

	public boolean isViewable() {
		return true;
	}

	public Expression startsWith(String category) {
		throw new UnsupportedOperationException();
	}

	public Expression endsWith(String category) {
		throw new UnsupportedOperationException();
	}

	public Expression contains(String s) {
		throw new UnsupportedOperationException();
	}

	public Expression isNotContains(String s) {
		throw new UnsupportedOperationException();
	}

	public Expression containsIgnoreCase(String s) {
		throw new UnsupportedOperationException();
	}

	public void setNumeric(boolean numeric) {
		_numeric  = numeric;
	}
	
	/**
	 * Compares the type's class name against seven wrapper and big-number class names, and caches
	 * the answer in _numeric. For example, java.lang.Long gives true, while java.lang.String or
	 * java.lang.Byte gives false, because Byte is not listed.
	 */
	public boolean isNumeric() {
		if (_numeric == null) {
			String typeName = getType().getClassName();

			if (	typeName.equals(Integer.class.getName()) || 
					typeName.equals(Float.class.getName()) || 
					typeName.equals(Double.class.getName()) ||
					typeName.equals(Short.class.getName()) ||
					typeName.equals(Long.class.getName()) ||
					typeName.equals(BigInteger.class.getName()) ||
					typeName.equals(BigDecimal.class.getName())) {
				_numeric = Boolean.TRUE;
			}
			else _numeric = Boolean.FALSE;
		}
		return _numeric.booleanValue();
	}

	/**
	 * Recomputed on every call from the type's class name; nothing is cached here.
	 */
	public boolean isBoolean() {
		return getType().getClassName().equals(Boolean.class.getName());
	}

	public Expression isGreaterThan(Object o) {
		throw new UnsupportedOperationException();
	}

	public Expression isGreaterThanOrEqualTo(Object o) {
		throw new UnsupportedOperationException();
	}

	public Expression isLessThan(Object o) {
		throw new UnsupportedOperationException();
	}

	public Expression isLessThanOrEqualTo(Object o) {
		throw new UnsupportedOperationException();
	}

	public Message getDisplayText() {
		return getFormLabel();
	}

	public Object getDefault() {
		return _default;
	}

	public void setDefault(Object defaultValue) {
		_default = defaultValue;
	}

	public boolean isCurrency() {
		return _currency;
	}
	
	public void setCurrency(boolean currency) {
		_currency = currency;
	}

	/**
	 * Resolves the stored name through the declaring definition only once, and only when a name is
	 * set. With no name it returns null, or whatever was cached earlier.
	 */
	public Attribute getCurrencyAttribute() {
		if (_currencyAttributeName != null && _currencyAttribute == null) {
			_currencyAttribute = getDeclaredBy().parseAttribute(_currencyAttributeName);
		}
		return _currencyAttribute;
	}

	public Attribute getCurrencyDateAttribute() {
		return null;
	}

	public Attribute getSortByAttribute() {
		return _sortByAttribute;
	}
	
	public void setSortByAttribute(Attribute sortByAttribute) {
		_sortByAttribute = sortByAttribute;
	}
	
	/**
	 * Falls back to the form label while no separate column label has been set.
	 */
	public Message getColumnLabel() {
		if (_columnLabel == null) {
			return getFormLabel();
		}
		return _columnLabel;
	}

	public void setColumnLabel(Message columnLabel) {
		_columnLabel = columnLabel;
	}

	public int getColumnWidth() {
		return 0;
	}

	public Attribute getSearchByAttribute() {
		return this;
	}

	public boolean isEager() {
		return false;
	}

	public boolean isDate() {
		// Matches only java.util.Date by class name. Subclasses of Date give false.
		return getType().getClassName().equals(Date.class.getName());
	}

	public boolean isSortable() {
		return isSortable(null);
	}

	/**
	 * The argument is ignored. The result is just the flag set through setSortable, which defaults
	 * to true.
	 */
	public boolean isSortable(AttributeDefinition attributeToIgnore) {
		return _sortable;
	}

	public boolean isSearchable()
	{
		return false;
	}
	
	public String toXML() {
		return getName();
	}

	public Expression replace(String replace, String with) {
		throw new UnsupportedOperationException();
	}
	
	public void setSearchable(boolean searchable) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	public boolean isCustom() {
		return true;
	}

	public void setSortable(boolean sortable) {
		_sortable = sortable;
	}

	public Attribute count() {
		throw new UnsupportedOperationException();
	}

	/**
	 * Returns Message.NONE for null. Otherwise it turns the value into its string form and looks
	 * for the first validation value whose stored value equals that string. For example, Integer 3
	 * becomes "3" and maps to the display value of the entry stored as "3". With no match, or no
	 * validation list, the plain string is returned.
	 */
	public Message getDisplayValue(Object value)
	{
		if (value == null) {
			return Message.NONE;
		}
		Message stringValue = new Message(value.toString());
		ArrayList<ValidationValue> validationValues = getValidationValues();
		if (validationValues != null) {
			for (ValidationValue validationValue: validationValues) {
				// The match is on the string form of the value, so an entry matches only if its
				// stored value equals that string.
				if (validationValue.getValue().equals(stringValue.toString())) {
					return validationValue.getDisplayValue();
				}
			}
		} 
		return stringValue;
	}


	public boolean isSettable() {
		return true;
	}

	public String toString() {
		return toString(true);
	}
	
	/**
	 * true gives the translated form label, as used by the no-argument toString. false gives the
	 * raw name.
	 */
	public String  toString(boolean displayLabels) {
		if (displayLabels) {
			return getFormLabel().getTranslatedText();
		}
		return getName();
	}
	
	public boolean isExternallyUpdatable() {
		throw new UnsupportedOperationException();
	}

	public Message getDescription() {
		return null;
	}

	public ObjectQuery<? extends Persistent> getValidationQuery() {
		return null;
	}

	public Attribute getRootAttribute()
	{
		return this;
	}
	
	public boolean isMapped() {
		return false;
	}

	public boolean isDerived() {
		return false;
	}

	public List<Attribute> getAttributesDerivedFrom() {
		throw new UnsupportedOperationException();
	}
	
	public DateResolution getDateResolution() {
		return null;
	}
	
	public boolean isCalculated() {
		return false;
	}
	
	public Expression getCalculatedExpression(AttributePath left, Object rightOperand) {
		throw new UnsupportedOperationException();
	}
	
	public Object getCalculatedValue(AttributePath calcAttribute, Persistent rowObject) {
		throw new UnsupportedOperationException();
	}
	
	public String getCurrencyAttributeName() {
		return _currencyAttributeName;
	}
	
	public void setCurrencyAttributeName(String currencyAttributeName) {
		_currencyAttributeName = currencyAttributeName;
	}
	
	/**
	 * Any Attribute implementation counts as equal when its declaring definition and full name
	 * match. This makes a custom attribute and another attribute type with the same owner and name
	 * interchangeable as keys.
	 */
	public boolean equals(Object that) {
		if (that instanceof Attribute) {
			Attribute thatAttr = (Attribute)that;
			if (ObjectUtil.equals(this.getDeclaredBy(), thatAttr.getDeclaredBy()) && 
					ObjectUtil.equals(getFullName(), thatAttr.getFullName())) {
				return true;	
			} else {
				return false;
			} 
		} else {
			return false;
		}
	}
	
	/**
	 * Hashes a string built as the owner's class name, a dot, then the full name. For example,
	 * owner class com.x.Order and name discount give "com.x.Order.discount". Either part is left
	 * out when it is null.
	 */
	public int hashCode() {
		StringBuffer sb = new StringBuffer();
		if (getDeclaredBy() != null) {
			sb.append(getDeclaredBy().getClassName() + ".");
		}
		if (getFullName() != null) {	
			sb.append(getFullName());
		}
		return sb.toString().hashCode();
	}
	
	public BusinessObjectDefinition<? extends Persistent> getLastDeclaredBy()
	{
		return getDeclaredBy();
	}
	
	/**
	 * The result is true only when the mapping type is not DERIVED and none of the three
	 * validation sources (values list, reference category, SQL) is set. An empty list or an empty
	 * string counts as unset.
	 */
	public boolean supportsDatabaseSort()
	{
		return getMappingType() != MappingType.DERIVED && 
 				(getValidationValues() == null || getValidationValues().isEmpty()) &&
 				(getValidationReferenceCategory() == null || getValidationReferenceCategory().length() <= 0) &&
 				(getValidationSQL() == null || getValidationSQL().length() <= 0);
				
	}

	public Attribute append(Attribute attribute) {
		throw new UnsupportedOperationException();
	}

	public Integer getMinLength() {
		return null;
	}
	
	public Integer getRangeMax() {
		return null;
	}
	
	public Integer getRangeMin() {
		return null;
	}
	
	public Expression getRowLevelSecurityQuery()
	{
		return null;
	}
	
	/**
	 * Custom attributes report neither forced upper case nor multi-selection.
	 */
	public boolean isUpperCase() 			{return false;}
	public boolean isMultiSelect() 			{return false;}

	/**
	 * None of the set-membership expressions are available for custom attributes; each one throws.
	 */
	public Expression containsSet(Object value) 		{throw new UnsupportedOperationException();}
	public Expression notContainsSet(Object value) 		{throw new UnsupportedOperationException();}
	public Expression inSet(Object value) 				{throw new UnsupportedOperationException();}
	public Expression notInSet(Object value) 			{throw new UnsupportedOperationException();}
	public Expression anyInSet(Object value) 			{throw new UnsupportedOperationException();}
	public Expression notAnyInSet(Object value) 		{throw new UnsupportedOperationException();}
	public Expression isEqualToSet(Object value) 		{throw new UnsupportedOperationException();}
	public Expression isNotEqualToSet(Object value) 	{throw new UnsupportedOperationException();}
}
