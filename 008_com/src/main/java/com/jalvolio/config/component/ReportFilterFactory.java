package com.jalvolio.config.component;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.SQLReportDefinition;
import com.jalvolio.report.ValidationType;
import com.jalvolio.report.filter.AttributeReportFilter;
import com.jalvolio.report.filter.DateRangeReportFilter;
import com.jalvolio.report.filter.ExpressionReportFilter;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.ReportFilterDefault;
import com.jalvolio.report.filter.ReportFilterType;
import com.jalvolio.report.filter.TopResultsReportFilter;
import com.jalvolio.xml.Element;

import java.util.List;

public class ReportFilterFactory extends ConfigurableFactory {
	
	ReportFilterFactory(String ref) {
		super("filter", ref);
		
	}

	/**
	 * Builds a filter from the configured values; the parent must be a ReportDefinition or the
	 * cast fails.
	 */
	public Configurable createInstance(Object parent) {
		ReportDefinition report = (ReportDefinition)parent;
		BusinessObjectDefinition<? extends Persistent> from = (BusinessObjectDefinition<? extends Persistent>)getValue(ReportFilter.FROM);
		ReportFilterType filterType = (ReportFilterType)getValue(ReportFilter.TYPE);
		boolean required = false;
		// REQUIRED and MAX_VALUES fall back to false and 0 when unset, since unboxing a null would
		// throw.
		if (getValue(ReportFilter.REQUIRED) != null)
			required = (Boolean)getValue(ReportFilter.REQUIRED);
		Message label = (Message)getValue(ReportFilter.LABEL);
		String name = (String)getValue(ReportFilter.NAME);
		Operator operator = (Operator)getValue(ReportFilter.OPERATOR);
		Attribute attribute = null;
		// SQL reports derive the attribute from the filter name and type instead of the stored
		// ATTRIBUTE value.
		if (report instanceof SQLReportDefinition)
			attribute = ((SQLReportDefinition)report).createAttribute(name, filterType);
		else{
			attribute = (Attribute)getValue(ReportFilter.ATTRIBUTE);
			//top results doesn't set an attribute
			if (attribute == null && filterType != ReportFilterType.TOP_RESULTS)
				throw new RMRuntimeException("Could not reestablish attribute for "+filterType+" filter");
		}
			
		int maxValues = 0;
		if (getValue(ReportFilter.MAX_VALUES) != null)
			maxValues = (Integer)getValue(ReportFilter.MAX_VALUES);
		
		ReportFilter filter = null;
		// A null filter type throws NullPointerException here before the default branch is
		// reached.
		switch (filterType){
			case DATE_RANGE:
				filter = new DateRangeReportFilter(report, from, attribute, required);
				ValidationType validationType = (ValidationType)getValue(ReportFilter.VALIDATION_TYPE);
				if (validationType == null)
					validationType = ValidationType.DEFAULT;
				List<ValidationValue> validationValues = (List<ValidationValue>)getValue(ReportFilter.VALIDATION_VALUES);
				filter.setValidationType(validationType);
				filter.setValidationValues(validationValues);
				break;
			case MULTI_VALUE:
			case SINGLE_VALUE:
			case ENTER_TEXT:
				String validationReferenceCategory = (String)getValue(ReportFilter.VALIDATION_REFERENCE_CATEGORY);
				String validationSQL = (String)getValue(ReportFilter.VALIDATION_SQL);
				// This branch reuses the validationType and validationValues variables declared in
				// the DATE_RANGE case, which Java allows because a switch shares one scope.
				validationType = (ValidationType)getValue(ReportFilter.VALIDATION_TYPE);
				if (validationType == null)
					validationType = ValidationType.DEFAULT;
				validationValues = (List<ValidationValue>)getValue(ReportFilter.VALIDATION_VALUES);
				Expression validationExpression = (Expression)getValue(ReportFilter.VALIDATION_EXPRESSION);
				filter = new AttributeReportFilter(report, from, attribute, operator, required, maxValues, 
					validationType, validationReferenceCategory, validationSQL, validationValues, validationExpression);
				break;
			case TOP_RESULTS:
				filter = new TopResultsReportFilter(report, required);
				break;
			case EXPRESSION:
				filter = new ExpressionReportFilter(report, from, attribute, required);
				break;
			default:
				throw new RMRuntimeException("Unrecognized filter type: "+filterType);
		}
		
		// These setters run for every type, so TOP_RESULTS filters still get a label, name,
		// operator and default.
		filter.setType(filterType);
		filter.setLabel(label);
		filter.setName(name);
		filter.setOperator((Operator)getValue(ReportFilter.OPERATOR));
		
		ReportFilterDefault defaultValue = (ReportFilterDefault)getValue(ReportFilter.DEFAULT);
		filter.setReportFilterDefault(defaultValue);
	
		filter.setRef(getRef());
		return filter;
	}
	
	/**
	 * A "from" attribute on the element overrides the report's from clause; with neither present,
	 * null is returned.
	 */
	protected BusinessObjectDefinition getBusinessObjectDefinition(Object parent, Element root) {
		BusinessObjectDefinition<? extends Persistent> bod = null;
		//the report filter can overwrite the from clause
		if (root.hasAttribute("from")) {
			String fromClassName = root.getAttribute("from").getValue();
			return (BusinessObjectDefinition) MetadataManager.getInstance().getType(fromClassName);
		}
		else if (parent != null) {
			ReportDefinition report = (ReportDefinition)parent;
			return report.getFrom();
		}
		return bod;
	}
}
