/*
 * Defines what the metadata layer knows about one attribute of a business object and what it can
 * build from it. Besides labels, formats, sizes, ranges and validation sources, it produces query
 * Expression objects from values, as EmailFile.findByKey does with ID.isEqualTo(id). It also
 * creates form controls and reports flags for keys, sorting, searching, derivation and
 * calculation. Attribute paths appear here too: getCalculatedValue and getCalculatedExpression
 * take an AttributePath base, and append adds a step.
 */
package com.jalvolio.metadata;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.DateRangeRuntimeParameter;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.DateResolution;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.misc.BaseAlignment;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public interface Attribute
{
	public FormControl createDefaultControl();
	public FormControl createControl(ControlType controlType);

	Object getDefault();
	boolean supportsDatabaseSort();
	/**
	 * AttributeManager parses the configured sort and search names against the definition returned
	 * here.
	 */
	BusinessObjectDefinition<? extends Persistent> getDeclaredBy();
	BusinessObjectDefinition<? extends Persistent> getLastDeclaredBy();
	ControlType getDefaultControlType();
	Format getFormat();
	String getInverse();
	Message getFormLabel();
	Message getColumnLabel();
	boolean isEager();
	String getMapping();
	int getEditAllSetting();
	MappingType getMappingType();
	public String getFullName();
	String getName();
	/**
	 * AttributeComparator orders attributes by this number only when both are key attributes; it
	 * is not consulted for any other pair.
	 */
	int getPartOfKeySequence();
	BaseAlignment getPreferredAlignment();
	public int getSize();
	public int getPrecision();
	/**
	 * When this returns a BusinessObjectDefinition, AttributeManager extends the sort attribute
	 * with that definition's own getSortByAttribute.
	 */
	public Type getType();
	public String getValidationReferenceCategory();
	ObjectQuery<? extends Persistent> getValidationQuery();
	public String getValidationSQL();
	public ArrayList<ValidationValue> getValidationValues();
	/**
	 * The Expression methods from here on turn a value into a condition that can be passed to
	 * ObjectQuery.where, as findByKey does with isEqualTo.
	 */
	public Expression isBetween(DateRangeRuntimeParameter parameter);
	public Expression isBetween(Object start, Object end);
	boolean isCollection();
	public Expression isContainedIn(Collection values);
	public Expression isContainedIn(Object value);
	public Expression isNotContainedIn(Collection values);
	boolean isEditable();
	public Expression isEqualTo(Object value);
	public Expression isEqualToIgnoreCase(Object value);
	public Expression isNotEqualTo(Object value);
	public Expression isNotEqualToIgnoreCase(Object value);
	public Expression isNull();
	public Expression isNotNull();
	boolean isPartOfKey();
	boolean isRequired();
	public boolean isAllowed();
	public boolean isViewable();
	public Expression startsWith(String value);
	public Expression endsWith(String value);
	public Expression contains(String value);
	public Expression isNotContains(String value);
	public Expression containsIgnoreCase(String value);
	boolean isNumeric();
	boolean isCurrency();
	public boolean isBoolean();
	public boolean isDate();
	public Expression isLessThan(Object value);
	public Expression isLessThanOrEqualTo(Object value);
	public Expression isGreaterThan(Object value);
	public Expression isGreaterThanOrEqualTo(Object value);
	public Expression isTrue();
	public Expression isFalse();
	public String toString(boolean useFormLabel);
	Attribute getCurrencyAttribute();
	Attribute getCurrencyDateAttribute();
	/**
	 * AttributeManager resolves the same pair for an AttributeDefinition, with each name falling
	 * back to the other and then to the attribute itself.
	 */
	public Attribute getSortByAttribute();
	public boolean isSortable();
	public boolean isSortable(AttributeDefinition AttributeDefinition);
	public boolean isSearchable();
	public Attribute getSearchByAttribute();
	public Expression replace(String search, String replace);
	public void setSearchable(boolean searchable);
	public boolean isCustom();
	public Attribute count();
	public Message getDisplayValue(Object value);
	public boolean isSettable();
	public boolean isExternallyUpdatable();
	public Message getDescription();
	public Attribute getRootAttribute();
	public boolean isMapped();
	public boolean isDerived();
	public List<Attribute> getAttributesDerivedFrom();
	public boolean isCalculated();
	public DateResolution getDateResolution();
	public Object getCalculatedValue(AttributePath basePath, Persistent object);
	public Expression getCalculatedExpression(AttributePath basePath, Object value);
	public Attribute append(Attribute attribute);
	public boolean isUpperCase();
	public Integer getRangeMin();
	public Integer getRangeMax();
	public Integer getMinLength();
	public Expression getRowLevelSecurityQuery();

}
