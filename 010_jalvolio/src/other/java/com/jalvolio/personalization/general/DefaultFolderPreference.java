/*
 * Preference for the default folder of one module with sub-modules. Its select control is built
 * once and filled from the tree of whichever sub-module was last passed to setSubModule, so the
 * folder list follows the chosen sub-module. A sub-module given before the control exists is
 * remembered and applied when the control is created.
 */
package com.jalvolio.personalization.general;

import com.jalvolio.config.Configurable;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.personalization.MessagePreference;
import com.jalvolio.security.Group;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.module.tree.TreeSubModuleTreeNode;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.tree.AbstractTreeNode;

public class DefaultFolderPreference extends MessagePreference
{
	private String _moduleRef;
	private SelectControl _select;
	private SubModule _lastSelectedSubModule;
	private String _name;

	public DefaultFolderPreference(ModuleWithSubModules module)
	{
		super(module.getLabel(), Message.DEFAULTS, Message.DEFAULT_FOLDER, null);
		_moduleRef = module.getRef();
	}

	public DefaultFolderPreference(String name)
	{
		super(new Message(name), Message.DEFAULTS, Message.DEFAULT_FOLDER, null);
		_name = name;
	}

	protected boolean shouldRegister()
	{
		return false;
	}

	/**
	 * A module-built instance derives its name from the module ref: ref "sales" gives
	 * "sales.DefaultQueryPreference", a suffix that UserPreferences.getPreference maps back to a
	 * folder preference. A name-built instance returns the name it was given.
	 */
	public String getName()
	{
		if (_name == null)
		{
			StringBuffer name = new StringBuffer();
			name.append(_moduleRef);
			name.append(".");
			name.append("DefaultQueryPreference");
			_name = name.toString();
		}
		return _name;
	}

	public FormControl createControl(Group group, Configurable configurable)
	{
		if (_select != null)
		{
			// Each instance owns a single control, and a second call throws instead of replacing
			// the control that setSubModule updates.
			throw new RMRuntimeException();
		}
		_select = new SelectControl(getLabel(), false);
		_select.setNullText(Message.DEFAULT);
		_select.setInvalidOptionMode(2);

		if (_lastSelectedSubModule != null)
		{
			setSubModule(_lastSelectedSubModule);
		}

		return _select;
	}

	void setSubModule(SubModule sm)
	{
		// Recorded even when no control exists yet, so createControl can apply it later.
		_lastSelectedSubModule = sm;

		if (_select != null)
		{
			_select.removeAllOptions();

			if (sm != null)
			{
				if (sm instanceof TableSubModule)
				{
					((TableSubModule) sm).setExecuteRowCounts(false);
				}

				Module module = sm.getModule();
				boolean wasSelected = module.isSelected();
				// An unselected module is selected for a while, with default sub-module selection
				// turned off, so its tree can be read; both settings are restored after the
				// options are added.
				if (!wasSelected)
				{
					((ModuleWithSubModules) module).setSelectDefaultSubModule(false);
					module.setSelected(true);
				}

				AbstractTreeNode parent = null;

				if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet)
				{
					parent = sm.getSubModuleRoot();
				}
				else
				{
					// use the sub module's node under the tree root, or the root if there is none
					parent = sm.getModule().getTree().getRoot();
					AbstractTreeNode n = null;
					for (Object obj : parent.getChildren())
					{
						n = (AbstractTreeNode) obj;
						if (n instanceof SubModuleTreeNode)
						{
							if (((SubModuleTreeNode) n).getSubModule() == sm)
							{
								parent = (AbstractTreeNode) n;
								break;
							}
						}
					}
				}

				AbstractTreeNode child = null;

				for (Object obj : parent.getChildren())
				{
					child = (AbstractTreeNode) obj;

					// The folder options are the parent's direct children other than sub-module
					// tree nodes, added by name.
					if (!(child instanceof TreeSubModuleTreeNode))
					{
						_select.addOption(child.getName());
					}
				}
				if (!wasSelected)
				{
					module.setSelected(false);
					((ModuleWithSubModules) module).setSelectDefaultSubModule(true);
				}
			}
			// Runs even when sm is null, which leaves an empty option list with the current value
			// set.
			Message value = getMessage();
			_select.setValue(value);
		}
	}
}
