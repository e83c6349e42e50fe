/*
 * The public constructor fixes the report style to ReportStyle.TABULAR, while subclasses such as
 * SQLReportDefinition pass their own style through the protected constructor. clone returns a new
 * CustomTabularReportDefinition built from this definition.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;

public abstract class TabularReportDefinition extends ReportDefinition {

	public TabularReportDefinition(BusinessObjectDefinition<? extends Persistent> from, Message name, Message description) {
		this(from, name, description, ReportStyle.TABULAR);
	}
	
	protected TabularReportDefinition(BusinessObjectDefinition<? extends Persistent> from, Message name, Message description, ReportStyle style) {
		super(from, name, description, style);
	}
	
	protected TabularReportDefinition(TabularReportDefinition source) {
		super(source);
	}
	
	public Object clone() {
		return new CustomTabularReportDefinition(this);
	}
	
}
