package com.jalvolio.ui.module;

import com.jalvolio.i18n.Message;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.misc.BaseFont;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Content of a module with sub modules under the Gladden style sheet: a row of buttons for the
 * primary sub modules, a row for the secondary ones, and below them the module's container, which
 * shows the selected sub module's content.
 */
public class GladdenModuleContent extends Column
{
	private ModuleWithSubModules _module;
	private Map<SubModule, BaseButton> _buttonsBySubModule = new HashMap<SubModule, BaseButton>();

	public GladdenModuleContent(List<SubModule> primary, List<SubModule> secondary)
	{
		List<SubModule> all = new ArrayList<SubModule>(primary);
		all.addAll(secondary);
		if (!all.isEmpty())
		{
			// The first sub module's module is used for all of them. With no sub modules it stays
			// null: no container is added and selectSubModule must not be called.
			_module = all.get(0).getModule();
		}

		// The primary row is always added, even when empty; the secondary row only when it has
		// buttons.
		add(createRow(primary, BaseFont.DEFAULT_BOLD));
		if (!secondary.isEmpty())
		{
			add(createRow(secondary, BaseFont.DEFAULT));
		}

		if (_module != null && _module.getContainer() != null)
		{
			Component container = _module.getContainer();
			ColumnLayoutData cld = new ColumnLayoutData();
			// Insets run left, top, right, bottom: 5 pixels above the container separate it from
			// the button rows.
			cld.setInsets(new Insets(0, 5, 0, 0));
			container.setLayoutData(cld);
			add(container);
		}
	}

	private Row createRow(List<SubModule> subModules, BaseFont font)
	{
		Row row = new Row();
		ColumnLayoutData cld = new ColumnLayoutData();
		// 5 pixels left, above and right of each row of buttons.
		cld.setInsets(new Insets(5, 5, 5, 0));
		row.setLayoutData(cld);
		for (final SubModule subModule : subModules)
		{
			BaseButton button = new BaseButton(subModule.getLabel());
			button.setFont(font);
			button.addActionListener(new BaseActionListener()
			{
				public void actionPerformed(ActionEvent e)
				{
					selectSubModule(subModule, null);
				}
			});
			RowLayoutData rld = new RowLayoutData();
			// 15 pixels right of each button space it from the next.
			rld.setInsets(new Insets(0, 0, 15, 0));
			button.setLayoutData(rld);
			row.add(button);
			// A sub module listed twice keeps only its last button in the map, so the earlier
			// button is never disabled.
			_buttonsBySubModule.put(subModule, button);
		}
		return row;
	}

	/**
	 * Selects the sub module, showing its content below the buttons, and then the child of its
	 * tree with the given display value when one is given.
	 */
	public void selectSubModule(SubModule subModule, Message childDisplayValue)
	{
		_module.setSelectedSubModule(subModule);
		for (Map.Entry<SubModule, BaseButton> entry : _buttonsBySubModule.entrySet())
		{
			// The selected sub module's button is disabled to mark it as current; every other
			// button is enabled again.
			entry.getValue().setEnabled(entry.getKey() != subModule);
		}
		// The buttons pass no child, so a click changes only the sub module.
		if (childDisplayValue != null)
		{
			subModule.selectChild(childDisplayValue);
		}
	}
}
