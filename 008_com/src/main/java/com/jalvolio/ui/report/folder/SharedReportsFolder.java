package com.jalvolio.ui.report.folder;

import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.module.Folder;

/**
 * The report folders shared by all users: the root "Shared Reports" and the folders beneath it,
 * kept in the system group. There is one root in the process; what a user may do with a folder is
 * read through the current session's groups each time (see Folder.isAllowed).
 */
public class SharedReportsFolder extends ReportsFolder
{
	/**
	 * One root per process, made on the first call of getInstance.
	 */
	private static SharedReportsFolder s_instance;

	private SharedReportsFolder()
	{
		super(Message.SHARED_REPORTS, true);
		setRef(SHARED_REPORT_FOLDER);
	}

	/**
	 * Sub folders are made only through createFolder, so every folder below the root is a
	 * SharedReportsFolder reading the system group.
	 */
	private SharedReportsFolder(Folder parent, Message name, boolean base)
	{
		super(parent, name, base);
	}

	/**
	 * @return the root of the shared report folders.
	 */
	public static synchronized SharedReportsFolder getInstance()
	{
		// Synchronized, so sessions calling at once cannot make two roots.
		if (s_instance == null)
		{
			s_instance = new SharedReportsFolder();
		}
		return s_instance;
	}

	/**
	 * Drops the loaded sub folders, so they are read again from the system group, e.g. after the
	 * groups were reloaded.
	 */
	public void reset()
	{
		setChildren(null);
	}

	protected Folder createFolder(Message name, boolean base)
	{
		return new SharedReportsFolder(this, name, base);
	}

	/**
	 * The shared folders are those the system group holds.
	 */
	protected void createInstances()
	{
		// Selects the refs that start with this folder's ref and a dot.
		SystemGroup.getInstance().createInstances(this, getRef() + '.', COMPONENT_TYPE);
	}

	protected Group getGroup()
	{
		return SystemGroup.getInstance();
	}
}
