/*
 * Builds a dashboard for a sub-module's business object holding one default attribute report per
 * eligible attribute, each counting records grouped by that attribute. An attribute qualifies when
 * it is mapped, not a collection, shown by default as a SELECT control and not named "currency".
 * Each report gets a ref derived from the dashboard ref, is marked allowed and is registered with
 * the ReportManager singleton as a base report before the list is attached to the dashboard.
 */
package com.jalvolio.report;

import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.misc.Size;
import com.jalvolio.ui.module.SubModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Default dashboard.
 * 
 */
public class DefaultDashboardDefinition extends DashboardDefinition {
	
	/**
	 * Constructor
	 */
	public DefaultDashboardDefinition(SubModule subModule, String ref) {
		super(
          MessageReport.SUB_MODULE_DASHBOARD.args(subModule.getBusinessObjectDefinition().getName()), 
          MessageReport.SUB_MODULE_DASHBOARD.args(subModule.getBusinessObjectDefinition().getName())
		);
		
		setRef(ref);
		
		BusinessObjectDefinition<? extends Persistent> bod = subModule.getBusinessObjectDefinition();
		List<ReportDefinition> reports = new ArrayList<ReportDefinition>();
		for (Attribute attribute : bod.getAttributes()) {
			if (
			      attribute.isMapped() &&
			      !attribute.isCollection() && 
			      attribute.getDefaultControlType() == ControlType.SELECT &&
			      !attribute.getName().equals("currency") // Not currency
			) {
				// Every fourth report is wide, starting with the first
				Size size = Size.NARROW;
				// The count is taken before this report is added, so the 1st, 5th, 9th reports
				// (sizes 0, 4, 8) are WIDE.
				if (reports.size() % 4 == 0)
					size = Size.WIDE;
				
				DefaultAttributeReport report = new DefaultAttributeReport(attribute, size, null);

				// Dashboard ref "d" and attribute "status" give "d.status"; addBaseReport keeps
				// the first report under a ref, so rebuilding with the same ref leaves the earlier
				// report registered.
				report.setRef(ref + "." + attribute.getName());
				report.setAllowed();
				
				reports.add(report);
				ReportManager.getInstance().addBaseReport(report);
			}
		}

		this.setReports(reports);
		setAllowed();
	}
}
