/*
 * Represents one column of an SQL report as a metadata attribute, built from its declaring
 * definition, a name and a Type. Every override here calls the CustomAttribute version with the
 * same arguments, so all behaviour is inherited. SQLReportDefinition creates these for report
 * filters and stores them in SQLReportBusinessObjectDefinition, keyed by getName(). It calls
 * setType again when a filter with the same name comes back. Query methods such as isEqualTo or
 * isBetween return the parent's Expression objects, and the other getters and setters expose the
 * parent's display, validation and control settings.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.metadata.CustomAttribute;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.Type;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.DateRangeRuntimeParameter;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;

import java.util.ArrayList;
import java.util.Collection;

public class SQLReportAttribute extends CustomAttribute {

	/**
	 * The name is fixed here and this class has no setter for it, which matters because
	 * SQLReportBusinessObjectDefinition stores the attribute under that name. The type is applied
	 * only after the parent constructor returns, through the setType override below.
	 */
	public SQLReportAttribute(BusinessObjectDefinition<? extends Persistent> declaredBy, String name, Type type) {
		super(declaredBy, name);
		setType(type);
	}
	
	/**
	 * The text-matching predicates (contains, containsIgnoreCase, startsWith, endsWith) each take
	 * a String and return the parent's Expression unchanged.
	 */
	@Override
	public Expression contains(String amt) {
		return super.contains(amt);
	}

	@Override
	public Expression containsIgnoreCase(String amt) {
		return super.containsIgnoreCase(amt);
	}

	/**
	 * Unlike the predicates around it, this returns an Attribute rather than an Expression, taken
	 * from the parent.
	 */
	@Override
	public Attribute count() {
		return super.count();
	}

	/**
	 * Control creation goes through the parent both for an explicit ControlType and for the
	 * default one read and written by getDefaultControlType and setDefaultControlType.
	 */
	@Override
	public FormControl createControl(ControlType type) {
		return super.createControl(type);
	}

	@Override
	public FormControl createDefaultControl() {
		return super.createDefaultControl();
	}

	@Override
	public Expression endsWith(String amt) {
		return super.endsWith(amt);
	}

	@Override
	public Message getColumnLabel() {
		return super.getColumnLabel();
	}

	@Override
	public int getColumnWidth() {
		return super.getColumnWidth();
	}

	@Override
	public Attribute getCurrencyAttribute() {
		return super.getCurrencyAttribute();
	}

	@Override
	public Attribute getCurrencyDateAttribute() {
		return super.getCurrencyDateAttribute();
	}

	/**
	 * This is the definition passed to the constructor; SQLReportDefinition passes the same
	 * definition that it then adds the attribute to.
	 */
	@Override
	public BusinessObjectDefinition<? extends Persistent> getDeclaredBy() {
		return super.getDeclaredBy();
	}

	@Override
	public Object getDefault() {
		return super.getDefault();
	}

	@Override
	public ControlType getDefaultControlType() {
		return super.getDefaultControlType();
	}

	@Override
	public Message getDescription() {
		return super.getDescription();
	}


	@Override
	public Message getDisplayText() {
		return super.getDisplayText();
	}

	@Override
	public Message getDisplayValue(Object value) {
		return super.getDisplayValue(value);
	}

	@Override
	public int getEditAllSetting() {
		return super.getEditAllSetting();
	}

	@Override
	public Format getFormat() {
		return super.getFormat();
	}

	@Override
	public Message getFormLabel() {
		return super.getFormLabel();
	}

	@Override
	public String getFullName() {
		return super.getFullName();
	}

	@Override
	public String getInverse() {
		return super.getInverse();
	}

	@Override
	public String getMapping() {
		return super.getMapping();
	}

	@Override
	public MappingType getMappingType() {
		return super.getMappingType();
	}

	/**
	 * This is the key under which SQLReportBusinessObjectDefinition.addAttribute stores this
	 * attribute, and under which isAttributeDefined and getAttribute find it.
	 */
	@Override
	public String getName() {
		return super.getName();
	}

	@Override
	public int getPartOfKeySequence() {
		return super.getPartOfKeySequence();
	}

	@Override
	public int getPrecision() {
		return super.getPrecision();
	}

	@Override
	public BaseAlignment getPreferredAlignment() {
		return super.getPreferredAlignment();
	}

	@Override
	public Attribute getRootAttribute() {
		return super.getRootAttribute();
	}

	@Override
	public Attribute getSearchByAttribute() {
		return super.getSearchByAttribute();
	}

	@Override
	public int getSize() {
		return super.getSize();
	}

	@Override
	public Attribute getSortByAttribute() {
		return super.getSortByAttribute();
	}

	/**
	 * For attributes made by SQLReportDefinition.createAttribute, the type set is SimpleType.DATE
	 * for a DATE_RANGE filter and SimpleType.STRING for any other filter type.
	 */
	@Override
	public Type getType() {
		return super.getType();
	}

	@Override
	public ObjectQuery<? extends Persistent> getValidationQuery() {
		return super.getValidationQuery();
	}

	@Override
	public String getValidationReferenceCategory() {
		return super.getValidationReferenceCategory();
	}

	@Override
	public String getValidationSQL() {
		return super.getValidationSQL();
	}

	@Override
	public ArrayList<ValidationValue> getValidationValues() {
		return super.getValidationValues();
	}

	@Override
	public boolean isAllowed() {
		return super.isAllowed();
	}

	/**
	 * One overload takes a runtime date-range parameter and the other takes two separate bounds;
	 * both return the parent's Expression.
	 */
	@Override
	public Expression isBetween(DateRangeRuntimeParameter amt) {
		return super.isBetween(amt);
	}

	@Override
	public Expression isBetween(Object amt, Object amt2) {
		return super.isBetween(amt, amt2);
	}

	@Override
	public boolean isBoolean() {
		return super.isBoolean();
	}

	@Override
	public boolean isCollection() {
		return super.isCollection();
	}

	/**
	 * The Collection and single-Object overloads both defer to the parent. Only the Collection
	 * form has a negated counterpart, isNotContainedIn.
	 */
	@Override
	public Expression isContainedIn(Collection amt) {
		return super.isContainedIn(amt);
	}

	@Override
	public Expression isContainedIn(Object amt) {
		return super.isContainedIn(amt);
	}

	@Override
	public boolean isCurrency() {
		return super.isCurrency();
	}

	@Override
	public boolean isCustom() {
		return super.isCustom();
	}

	@Override
	public boolean isDate() {
		return super.isDate();
	}

	@Override
	public boolean isEager() {
		return super.isEager();
	}

	@Override
	public boolean isEditable() {
		return super.isEditable();
	}

	/**
	 * The comparison predicates, from isEqualTo through isLessThanOrEqualTo, take an Object
	 * operand and return the Expression the parent builds.
	 */
	@Override
	public Expression isEqualTo(Object amt) {
		return super.isEqualTo(amt);
	}

	@Override
	public Expression isEqualToIgnoreCase(Object amt) {
		return super.isEqualToIgnoreCase(amt);
	}

	@Override
	public boolean isExternallyUpdatable() {
		return super.isExternallyUpdatable();
	}

	@Override
	public Expression isFalse() {
		return super.isFalse();
	}

	@Override
	public Expression isGreaterThan(Object amt) {
		return super.isGreaterThan(amt);
	}

	@Override
	public Expression isGreaterThanOrEqualTo(Object amt) {
		return super.isGreaterThanOrEqualTo(amt);
	}

	@Override
	public Expression isLessThan(Object amt) {
		return super.isLessThan(amt);
	}

	@Override
	public Expression isLessThanOrEqualTo(Object amt) {
		return super.isLessThanOrEqualTo(amt);
	}

	@Override
	public Expression isNotContainedIn(Collection amt) {
		return super.isNotContainedIn(amt);
	}

	@Override
	public Expression isNotEqualTo(Object amt) {
		return super.isNotEqualTo(amt);
	}

	@Override
	public Expression isNotNull() {
		return super.isNotNull();
	}

	@Override
	public Expression isNull() {
		return super.isNull();
	}

	@Override
	public boolean isNumeric() {
		return super.isNumeric();
	}

	@Override
	public boolean isPartOfKey() {
		return super.isPartOfKey();
	}

	@Override
	public boolean isRequired() {
		return super.isRequired();
	}

	@Override
	public boolean isSearchable() {
		return super.isSearchable();
	}

	@Override
	public boolean isSettable() {
		return super.isSettable();
	}

	@Override
	public boolean isSortable() {
		return super.isSortable();
	}

	@Override
	public Expression isTrue() {
		return super.isTrue();
	}

	@Override
	public boolean isViewable() {
		return super.isViewable();
	}

	@Override
	public Expression replace(String amt, String amt2) {
		return super.replace(amt, amt2);
	}

	/**
	 * The label, alignment, default value, currency flag and search and sort settings all pass
	 * straight to the parent; none of them is checked here.
	 */
	@Override
	public void setColumnLabel(Message textFn) {
		super.setColumnLabel(textFn);
	}

	@Override
	public void setCurrency(boolean currencyAttribute) {
		super.setCurrency(currencyAttribute);
	}

	@Override
	public void setDefault(Object defaultValue) {
		super.setDefault(defaultValue);
	}

	@Override
	public void setDefaultControlType(ControlType defaultControlType) {
		super.setDefaultControlType(defaultControlType);
	}

	@Override
	public void setFormLabel(Message labelDefaultFormat) {
		super.setFormLabel(labelDefaultFormat);
	}

	@Override
	public void setPreferredAlignment(BaseAlignment preferredAlignment) {
		super.setPreferredAlignment(preferredAlignment);
	}

	@Override
	public void setSearchable(boolean searchable) {
		super.setSearchable(searchable);
	}

	@Override
	public void setSortable(boolean sortable) {
		super.setSortable(sortable);
	}

	@Override
	public void setSortByAttribute(Attribute sortBy) {
		super.setSortByAttribute(sortBy);
	}

	/**
	 * Called both by the constructor and by SQLReportDefinition.createAttribute when an attribute
	 * with the same name already exists, so the same object is retyped rather than replaced.
	 */
	@Override
	public void setType(Type type) {
		super.setType(type);
	}

	/**
	 * Validation can be given as a reference category, an SQL string or a list of ValidationValue.
	 * Each setter hands its value to the parent, and the matching getters above also call the
	 * parent.
	 */
	@Override
	public void setValidationReferenceCategory(String validationReferenceCategory) {
		super.setValidationReferenceCategory(validationReferenceCategory);
	}

	@Override
	public void setValidationSQL(String validationSQL) {
		super.setValidationSQL(validationSQL);
	}

	@Override
	public void setValidationValues(ArrayList<ValidationValue> validationValues) {
		super.setValidationValues(validationValues);
	}

	@Override
	public Expression startsWith(String amt) {
		return super.startsWith(amt);
	}

	/**
	 * Both toString forms delegate; the boolean form passes the alias choice through to the
	 * parent.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	@Override
	public String toString(boolean useAliases) {
		return super.toString(useAliases);
	}

	/**
	 * Returns the XML form produced by CustomAttribute.
	 */
	@Override
	public String toXML() {
		return super.toXML();
	}
	
}
