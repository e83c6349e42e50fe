/*
 * Builds a ReportFilter for a parent report from configured values, and resolves the business
 * object definition a filter is read against. createInstance reads the type, label, name, operator
 * and required flag, obtains the attribute and constructs the concrete class for the type. It then
 * applies the common settings and the default. getBusinessObjectDefinition prefers the filter's
 * own from attribute and otherwise uses the parent report's definition.
 */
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

public class ReportFilterFactory extends ConfigurableFactory
 {
	ReportFilterFactory(String ref)
	 {
		super("filter", ref);
	}

	@Override
	public Configurable createInstance(Object parent)
	 {
		// The parent must be a ReportDefinition; it is handed to every filter constructor.
		ReportDefinition report = (ReportDefinition) parent;

		BusinessObjectDefinition<? extends Persistent> from = (BusinessObjectDefinition) getValue(ReportFilter.FROM);
		ReportFilterType filterType = (ReportFilterType) getValue(ReportFilter.TYPE);

		boolean required = false;

		if (getValue(ReportFilter.REQUIRED) != null)
			required = (Boolean) getValue(ReportFilter.REQUIRED);

		Message label = (Message) getValue(ReportFilter.LABEL);

		String name = (String) getValue(ReportFilter.NAME);

		Operator operator = (Operator) getValue(ReportFilter.OPERATOR);

		Attribute attribute = null;

		// For SQL reports, the attribute is obtained from the report by filter name and type.
		// Otherwise it must be configured, except for top-results filters, which take no
		// attribute.
		if (report instanceof SQLReportDefinition) // For SQL Reports get or create attribute
		 {
			attribute = ((SQLReportDefinition) report).createAttribute(name, filterType);
		}
		else
		 {
			attribute = (Attribute) getValue(ReportFilter.ATTRIBUTE);
			if (attribute == null && filterType != ReportFilterType.TOP_RESULTS)
			 {
				throw new RMRuntimeException("Could not reestablish attribute for " + filterType + " filter");
			}
		}

		// Zero when unset; only the multi-value, text and single-value filters receive it.
		int maxValues = 0;

		if (getValue(ReportFilter.MAX_VALUES) != null)
			maxValues = (Integer) getValue(ReportFilter.MAX_VALUES);

		ReportFilter filter = null;

		switch(filterType)
		 {
			case DATE_RANGE:
			 {
				filter = new DateRangeReportFilter(report, from, attribute, required);

				// A missing validation type falls back to DEFAULT, both here and for the attribute
				// filters below.
				ValidationType validationType = (ValidationType) getValue(ReportFilter.VALIDATION_TYPE);
				if (validationType == null)
					validationType = ValidationType.DEFAULT;

				List<ValidationValue> validationValues = (List<ValidationValue>) getValue(ReportFilter.VALIDATION_VALUES);
				filter.setValidationType(validationType);
				filter.setValidationValues(validationValues);
				break;
			}
			case MULTI_VALUE:
			case ENTER_TEXT:
			case SINGLE_VALUE:
			 {
				String validationReferenceCategory = (String) getValue(ReportFilter.VALIDATION_REFERENCE_CATEGORY);
				String validationSQL = (String) getValue(ReportFilter.VALIDATION_SQL);

				ValidationType validationType = (ValidationType) getValue(ReportFilter.VALIDATION_TYPE);
				if (validationType == null)
					validationType = ValidationType.DEFAULT;

				java.util.List<ValidationValue> validationValues = (java.util.List<ValidationValue>) getValue(ReportFilter.VALIDATION_VALUES);
				Expression validationExpression = (Expression) getValue(ReportFilter.VALIDATION_EXPRESSION);

				// Attribute filters receive the operator, limit and all validation settings
				// through the constructor rather than setters.
				filter = new AttributeReportFilter(report, from, attribute, operator, required, maxValues, validationType, validationReferenceCategory, validationSQL,
				    validationValues, validationExpression);

				break;
			}

			case EXPRESSION:
			 {
				filter = new ExpressionReportFilter(report, from, attribute, required);
				break;
			}
			case TOP_RESULTS:
			 {
				filter = new TopResultsReportFilter(report, required);
				break;
			}
			default:
			 {
				throw new RMRuntimeException("Unrecognized filter type: " + filterType);
			}
		}

		// Settings shared by every filter type are applied after construction, whichever branch
		// ran.
		filter.setType(filterType);
		filter.setLabel(label);
		filter.setName(name);
		filter.setOperator((Operator) getValue(ReportFilter.OPERATOR));

		// The configured default, possibly null, is passed through as is.
		ReportFilterDefault defaultValue = (ReportFilterDefault) getValue(ReportFilter.DEFAULT);
		filter.setReportFilterDefault(defaultValue);

		filter.setRef(getRef());

		return filter;
	}

	/**
	 * A from attribute is looked up by type name through MetadataManager. Without it, the parent
	 * report's definition is used, and with neither the result is null.
	 */
	@Override
	protected BusinessObjectDefinition getBusinessObjectDefinition(Object parent, Element root)
	 {
		if (root.hasAttribute("from"))
		 {
			String fromClassName = root.getAttribute("from").getValue();
			return (BusinessObjectDefinition) MetadataManager.getInstance().getType(fromClassName);
		}

		if (parent != null)
		 {
			ReportDefinition report = (ReportDefinition) parent;
			return report.getFrom();
		}

		return null;
	}
}
