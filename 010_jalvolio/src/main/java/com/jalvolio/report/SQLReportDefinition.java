/*
 * Builds an SQL-style tabular report whose filters also become attributes of its
 * SQLReportBusinessObjectDefinition. The public constructor takes that definition from
 * getInstanceForRef, so reports with the same ref share one attribute map; the protected
 * no-argument constructor gets a private definition.
 */
package com.jalvolio.report;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.SimpleType;
import com.jalvolio.metadata.Type;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.report.filter.ReportFilterType;

import java.util.List;

public class SQLReportDefinition extends TabularReportDefinition {

	protected SQLReportDefinition() {
		super(new SQLReportBusinessObjectDefinition(), null, null, ReportStyle.SQL);
	}	
	
	public SQLReportDefinition(String ref) {
		super(SQLReportBusinessObjectDefinition.getInstanceForRef(ref), null, null, ReportStyle.SQL);
	}
	
	protected SQLReportDefinition(SQLReportDefinition reportDefinition) {
		super(reportDefinition);
	}

	public void addFilter(ReportFilter filter) {
		super.addFilter(filter);
		createAttribute(filter.getName(), filter.getType());
	}
	
	/**
	 * Clears every attribute before recreating one per filter, so the names of filters no longer
	 * in the list are dropped.
	 */
	public void setFilters(List<ReportFilter> filters) {
		super.setFilters(filters);
		SQLReportBusinessObjectDefinition from = (SQLReportBusinessObjectDefinition) getFrom();
		from.removeAllAttributes();
		for (ReportFilter filter: filters) {
			createAttribute(filter.getName(), filter.getType());
		}
	}
	
	/**
	 * Example: a DATE_RANGE filter named "period" yields a DATE attribute. Passing the same name
	 * again with any other filter type retypes that same object to STRING instead of adding a
	 * second one.
	 */
	public Attribute createAttribute(String attName, ReportFilterType type) {
		Type attType = SimpleType.STRING;
		if (type.equals(ReportFilterType.DATE_RANGE)) {
			attType = SimpleType.DATE;
		}
		SQLReportAttribute newAttribute = null; 
		SQLReportBusinessObjectDefinition from = (SQLReportBusinessObjectDefinition) getFrom();
		if (from.isAttributeDefined(attName)) {
			newAttribute = (SQLReportAttribute) from.getAttribute(attName);
			newAttribute.setType(attType);
		} else {
			newAttribute = new SQLReportAttribute(from, attName, attType);
			from.addAttribute(newAttribute);
		}
		return newAttribute;
	}
	
	public Object clone() {
		return new CustomSQLReportDefinition(this);
	}
	
}
