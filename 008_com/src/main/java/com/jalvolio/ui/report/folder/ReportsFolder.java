package com.jalvolio.ui.report.folder;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.report.ReportManager;
import com.jalvolio.security.Group;
import com.jalvolio.ui.module.Folder;

import java.util.List;

/**
 * A folder of reports, saved in the group that holds its kind of folders (the user's own or the
 * shared ones). Its sub folders are of the same kind.
 */
public abstract class ReportsFolder extends Folder
{
	protected ReportsFolder(Message name, boolean base)
	{
		super(name, base);
	}

	protected ReportsFolder(Folder parent, Message name, boolean base)
	{
		super(parent, name, base);
	}

	/**
	 * @return the reports filed in this folder that the selected account may see, sorted.
	 */
	public List<ReportDefinition> getReports()
	{
		return ReportManager.getInstance().getReports(this);
	}

	/**
	 * @return the group the folder is saved in.
	 */
	protected abstract Group getGroup();

	protected void commit()
	{
		try
		{
			// Saved in the subclass's group, e.g. the personal group for MyReportsFolder.
			save(getGroup());
		}
		catch (PersistenceException e)
		{
			// commit declares no checked exception, so a persistence failure is rethrown
			// unchecked.
			throw new RMRuntimeException(e);
		}
	}
}
