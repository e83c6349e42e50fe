package com.jalvolio.ui.report.folder;

import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.module.Folder;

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
}
