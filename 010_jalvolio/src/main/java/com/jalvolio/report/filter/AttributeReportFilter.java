/*
 * Report filter bound to one attribute of a business object, whose name and form label become the
 * filter's name and label. The full constructor picks the filter type from the report's default
 * style and the allowed number of values, then stores the validation settings through setters.
 * createControl pairs the filter with an AttributeReportFilterControl.
 */
package com.jalvolio.report.filter;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ValidationValue;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.ReportStyle;
import com.jalvolio.report.ValidationType;
import com.jalvolio.ui.report.filtercontrol.AttributeReportFilterControl;
import com.jalvolio.ui.report.filtercontrol.ReportFilterControl;

import java.util.List;

public class AttributeReportFilter extends ReportFilter {

	public AttributeReportFilter(ReportDefinition report, ReportFilter filter) {
		super(report, filter);
	}

	/**
	 * Short form with no operator, one value, default validation and no validation category, SQL,
	 * values or expression, so the type is SINGLE_VALUE unless the report style is SQL.
	 */
	public AttributeReportFilter(ReportDefinition report,
		BusinessObjectDefinition<? extends Persistent> from, Attribute attribute,
		boolean required) {
			this(report, from, attribute, null, required, 1, ValidationType.DEFAULT, null, null, null, null);
	}

	public AttributeReportFilter(ReportDefinition report,
		BusinessObjectDefinition<? extends Persistent> from, Attribute attribute,
		Operator operator, boolean required, int maxValues,
		ValidationType validationType, String validationReferenceCategory,
		String validationSQL, List<ValidationValue> validationValues,
		Expression validationExpression) {

		super(report, from, inferType(maxValues, report.getDefaultStyle()),
			attribute, createName(attribute), createLabel(attribute), operator,
			required);

		setMaxValues(maxValues);
		setValidationReferenceCategory(validationReferenceCategory);
		setValidationSQL(validationSQL);
		setValidationType(validationType);
		setValidationValues(validationValues);
		setValidationExpression(validationExpression);
	}

	/**
	 * A null attribute gives a null name rather than failing, so the super call can still run.
	 */
	private static String createName(Attribute attribute) {
		if(attribute == null) {
			return null;
		}
		return attribute.getName();
	}

	private static Message createLabel(Attribute attribute) {
		if(attribute == null) {
			return null;
		}
		return attribute.getFormLabel();
	}

	/**
	 * SQL-style reports get free-text entry whatever maxValues is. Otherwise maxValues 1 gives
	 * SINGLE_VALUE and any other count, for example 0 or 5, gives MULTI_VALUE.
	 */
	private static ReportFilterType inferType(int maxValues, ReportStyle reportStyle) {
		if(reportStyle.equals(ReportStyle.SQL)) {
			return ReportFilterType.ENTER_TEXT;
		}

		if(maxValues == 1) {
			return ReportFilterType.SINGLE_VALUE;
		} else {
			return ReportFilterType.MULTI_VALUE;
		}
	}

	@Override
	public ReportFilterControl createControl() throws ReportException {
		return new AttributeReportFilterControl(this);
	}
}
