package com.jalvolio.report;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.xml.Element;

import java.util.Date;

/**
 * A report definition that displays the results of a number of other ReportDefinitions
 */
public abstract class DashboardDefinition extends ReportDefinition
{
	/**
	 * New definition
	 */
	protected DashboardDefinition(Message name, Message description)
	{
		super(null, name, description, ReportStyle.DASHBOARD);
	}

	/**
	 * Add a report to this dashboard
	 */
	protected void addReport(ReportDefinition report)
	{
		// Report refs are stored as one comma separated string, as in CompositeReportDefinition.
		String reports = getString(REPORTS);
		if (reports == null || reports.trim().length() == 0)
			reports = report.getRef();
		else
			reports = new StringBuilder(reports).append(",").append(report.getRef()).toString();
		setString(REPORTS, reports);
	}

	/**
	 * Dashboards cannot be copied
	 * 
	 * @see ReportDefinition#clone()
	 * @see UnsupportedOperationException
	 */
	@Override
	public Object clone()
	{
		throw new UnsupportedOperationException();
	}

	/**
	 * Export this dashboard along with the reports it references
	 */
	@Override
	public Element export()
	{
		Element root = super.export();
		Element references = null;
		if (root.hasChild("references"))
			references = root.getChild("references");
		else
			references = root.addChild("references");
		for (ReportDefinition report : getReports())
			references.addChild(report.export());
		return root;
	}
	
	/**
	 * Create a dashboard for the given business object type 
	 */
	public static synchronized DashboardDefinition getDashboardDefinition(BusinessObjectDefinition<? extends Persistent> bod)
	{
		// Each business object type has one dashboard with the ref "SubModuleDashboard." plus the
		// type's ref; a stored one is reused.
		String ref = new StringBuilder("SubModuleDashboard.").append(bod.getRef()).toString();
		DashboardDefinition dashboard = (DashboardDefinition) ReportManager.getInstance().getReportByRef(ref);
		// create a default dashboard for this type
		if (dashboard == null)
		{
			Message name = MessageReport.SUB_MODULE_DASHBOARD.args(bod.getName());
			
			dashboard = new CustomDashboardDefinition(name);
			dashboard.setCreatedBy(Application.getInstance().getApplicationUser());
			dashboard.setCreationDate(new Date());
			dashboard.setRef(ref);
			
			// create this as a system object
			Group group = SystemGroup.getInstance();
			group.setValue(dashboard, ReportDefinition.NAME, dashboard.getName());
			group.setValue(dashboard, ReportDefinition.ALLOWED, Boolean.valueOf(dashboard.isAllowed()));
			group.setValue(dashboard, ReportDefinition.CREATED_BY, dashboard.getCreatedBy());
			group.setValue(dashboard, ReportDefinition.CREATION_DATE, dashboard.getCreationDate());
			group.setValue(dashboard, ReportDefinition.DEFAULT_STYLE, dashboard.getDefaultStyle());
			group.commit();
		}
		return dashboard;
	}
}
