/*
 * Opens the table-customization dialog for one table, working on the current user's personal
 * group, and rebuilds that table when the dialog closes. regenerateTable keeps a popup-list table
 * in that mode across the rebuild. It then refreshes the selected table sub-module, if there is
 * one, so the change appears on screen.
 */
package com.jalvolio.ui.action;

import com.jalvolio.app.admin.group.CustomizeTableDialog;
import com.jalvolio.i18n.Message;
import com.jalvolio.security.Group;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableMode;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class CustomizationAction extends AbstractAction
{
	private BaseTable _table;

	public CustomizationAction(BaseTable table)
	{
		super(Message.CUSTOMIZE_TABLE_SMALL_T.append("..."), Message.CUSTOMIZE_TABLE.append("..."), BaseImage.getImage(ResourcePath.IMAGE_ICON, "table"));
		_table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e)
	{
		Group personalGroup = PersonalGroup.getInstance();

		CustomizeTableDialog dialog = new CustomizeTableDialog(_table, personalGroup);
		// The table is regenerated on every close, whether or not the dialog was cancelled.
		dialog.addListener(new DialogListener()
		{
			public void dialogClosed(BaseDialog d)
			{
				regenerateTable();
			}
		});
		dialog.setVisible(true);
	}

	public void regenerateTable()
	{
		// The mode is read before rebuild and set again afterwards, so a table in POPUP_LIST mode
		// stays in that mode.
		boolean popupList = _table.getMode().equals(TableMode.POPUP_LIST);
		_table.rebuild();
		if (popupList)
		{
			_table.setMode(TableMode.POPUP_LIST);
		}

		// Force the current TableSubModule to update
		if (Application.getInstance() instanceof ApplicationWithModules)
		{
			// Only applications with modules have a selected sub-module to refresh; the instanceof
			// checks skip the refresh in every other case.
			Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
			if (module != null && module instanceof ModuleWithSubModules)
			{
				SubModule subModule = ((ModuleWithSubModules) module).getSelectedSubModule();

				if (subModule != null && subModule instanceof TableSubModule)
				{
					((TableSubModule) subModule).getSubModuleRoot().refresh();
				}
			}
		}
	}
}
