package com.jalvolio.ui.report.folder;

import com.jalvolio.i18n.Message;
import com.jalvolio.report.DashboardDefinition;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.module.Folder;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The current user's own report folders: the root "My Reports" and the folders beneath it, kept
 * in the user's personal group.
 */
public class MyReportsFolder extends ReportsFolder
{
	/**
	 * The root folder of the user's reports.
	 */
	public MyReportsFolder()
	{
		super(Message.MY_REPORTS, true);
		// Sub folders made by createFolder are personal too.
		setPersonal(true);
	}

	private MyReportsFolder(Folder parent, Message name, boolean base)
	{
		super(parent, name, base);
		setPersonal(true);
	}

	protected Folder createFolder(Message name, boolean base)
	{
		return new MyReportsFolder(this, name, base);
	}

	protected Group getGroup()
	{
		return PersonalGroup.getInstance();
	}

	/**
	 * @return the user's reports filed in this folder, sorted. They are saved in the personal group
	 *         (Save Report), which the shared reports of ReportManager do not hold.
	 */
	public List<ReportDefinition> getReports()
	{
		List<ReportDefinition> reports = new ArrayList<ReportDefinition>();
		// Every "report" instance is fetched, then only those filed in this folder are kept.
		for (Object o : Application.getInstance().getSecurityManager().createInstances(null, null, "report"))
		{
			ReportDefinition report = (ReportDefinition) o;
			// Dashboards are reports too, but are left out of the folder's report list.
			if (!(report instanceof DashboardDefinition) && equals(report.getFolder()))
			{
				reports.add(report);
			}
		}
		// Sorted by ReportDefinition's natural order.
		Collections.sort(reports);
		return reports;
	}
}
