/*
 * Shows a group's module settings as an editable table with one row per module. Each row has a
 * name column, an allowed checkbox in column 1 and a default radio button in column 2. The
 * constructor gathers the module values from the root's ModuleNode children and installs a cell
 * provider that ties the two control columns together. For a system administrator editing a
 * DefaultRole, an add action runs a chain of dialogs: name prompt, optional comment prompt, then a
 * commit of a new CustomModule plus a create tracking record. The tracking overrides limit history
 * to module entries for this group.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.security.role.DefaultRole;
import com.jalvolio.config.BooleanProperty;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.BaseButtonGroup;
import com.jalvolio.ui.button.BaseRadioButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ConfigurationCommentPromptDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.form.control.CheckBoxControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.RadioButtonControl;
import com.jalvolio.ui.module.CustomModule;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.cell.DefaultTableCellProvider;
import com.jalvolio.ui.table.cell.SelectAllHeaderCell;
import com.jalvolio.ui.tree.AbstractTreeNode;

import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.event.ActionEvent;

import org.springframework.transaction.annotation.Propagation;
import org.springframework.transaction.annotation.Transactional;

class ModuleTable extends ConfigurableTable {
	private static final Logger s_log = Logger.getLogger(ModuleTable.class.getName());

	/**
	 * One button group shared by every row's default radio button; createTableCell assigns it to
	 * each button.
	 */
	private BaseButtonGroup _rbGroup = new BaseButtonGroup();

	ModuleTable(ConfigurableTreeNode root, Group group) {
		super(root, group, MessageReport.MODULE, "module", true);

		// Update instance data with all the module-specific data
		List<Module> configurableObjects = new ArrayList<Module>();

		// Children that are not ModuleNode instances are skipped, so the configurable objects
		// follow the tree's child order.
		for (AbstractTreeNode child : root.getChildren()) {
			if (child instanceof ModuleNode) {
				configurableObjects.add((Module)child.getValue());
			}
		}

		setConfigurableObjects(configurableObjects);
		setCellProvider(new MyTableCellProvider(this));

		Application application = Application.getInstance();

		// The add action exists only when both conditions hold, so other roles and
		// non-administrators never see it.
		if (application.isSystemAdministrator() && group instanceof DefaultRole) {
			BaseButton add = new BaseButton(MessageAdministration.ADD_MODULE);
			add.setIconName("new");
			add.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Null means there is no earlier name to restore, unlike the re-prompt after a
					// cancelled comment.
					doAddModule(null);
				}
			});
			addDataAction(add);
		}
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void doAddModule(final String enteredText) {
		PromptDialog prompt =
			new PromptDialog(
				MessageAdministration.ADD_MODULE,
				ControlType.TEXT_FIELD,
				true,
				Message.NAME,
				Buttons.OK_CANCEL);

		// When the comment dialog is cancelled, the prompt reopens through doAddModule with this
		// text, so the typed name is kept.
		prompt.setText(new Message(enteredText));
		prompt.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog d) {
					PromptDialog prompt = (PromptDialog)d;

					// Cancelling here ends the flow with nothing created.
					if (prompt.isCanceled()) {
						return;
					}

					promptCommentDialogForAddModule(prompt.getText());
				}
			});

		prompt.setVisible(true);
	}

	/**
	 * Returns false on both paths. When a comment is needed, the real work happens later in the
	 * dialog callback. Cancelling the comment loops back to the name prompt instead of dropping
	 * the new module.
	 */
	final boolean promptCommentDialogForAddModule(final String moduleTitle) {
		if (ConfigurationCommentPromptDialog.shouldDisplayCommentPrompt()) {
			final ConfigurationCommentPromptDialog promptDialog = new ConfigurationCommentPromptDialog();
			promptDialog.addListener(new DialogListener() {
					public void dialogClosed(BaseDialog commentDialog) {
						if (!commentDialog.isCanceled()) {
							completeAddModule(moduleTitle, promptDialog.getEnteredText());
						} else {
							doAddModule(moduleTitle);
						}
					}
				});
			promptDialog.setVisible(true);

			return false;
		} else {
			completeAddModule(moduleTitle, null);

			return false;
		}
	}

	private void completeAddModule(String moduleTitle, String configurationComment) {
		// Stored first because doAddModuleProcessing reads it back through
		// getConfigurationCommentForTracking for the tracking record. It is null when no comment
		// prompt was shown.
		setConfigurationCommentForTracking(configurationComment);

		doAddModuleProcessing(moduleTitle);
	}

	@Transactional(propagation = Propagation.REQUIRED, rollbackFor = Throwable.class)
	private void doAddModuleProcessing(final String name) {
		Message label = new Message(name);
		// The one Message serves as both full and short label.
		Message shortLabel = label;

		final CustomModule module = new CustomModule(label, shortLabel, null);
		// A new module starts allowed but not default, so it cannot take the default away from an
		// existing module.
		setValue(module, Module.ALLOWED, Boolean.valueOf(true));
		setValue(module, Module.DEFAULT, Boolean.valueOf(false));
		setValue(module, Module.LABEL, label);
		setValue(module, Module.SHORT_LABEL, shortLabel);

		try {
			// Set flag to prevent GC from automatically prompting the user for a comment
			setShouldDisplayCommentPromptForTracking(false);
			// On a validation or persistence failure the error is shown and the method returns
			// before any tracking record is written.
			commitAndRefresh();
		} catch (final ValidationException e) {
			new ErrorDialog(e).setVisible(true);

			return;
		} catch (PersistenceException e) {
			new ErrorDialog(e).setVisible(true);

			return;
		}

		// Tracking runs only after a successful commit. A failure here is only logged, and the
		// committed module stays.
		try {
			final ConfigurationTracking configurationTracking =
				ConfigurationTracking.createTrackingForConfiguration(
					module,
					getGroup().getAdfGroup(),
					getConfigurationCommentForTracking());

			configurationTracking.setCategory(ConfigurationTracking.CATEGORY_CREATE);
			configurationTracking.commit();
		} catch (Exception e) {
			s_log.error(e);
		}
	}

	@Override protected ObjectQuery<ConfigurationTracking> getTrackingQuery() {
		// Filters by this group's id and the configured-property table, then adds the module
		// expression and any ordering.
		ObjectQuery trackingQuery =
			ConfigurationTracking.select().
				and(ConfigurationTracking.GROUP_ID.isEqualTo(getGroup().getId())).
					and(ConfigurationTracking.TABLE.isEqualTo(AdfConfiguredProperty.DEFINITION.getTableMapping()));

		if (getTrackingExpression() != null) {
			trackingQuery = trackingQuery.and(getTrackingExpression());
		}

		if (getOrderByClause() != null) {
			trackingQuery.setOrderBy(getOrderByClause());
		}

		return trackingQuery;
	}

	@Override protected Expression getTrackingExpression() {
		// The or sits inside the and. Rows must be of the module component type and either name an
		// editable property or carry one of the tracking categories, such as the create record
		// written by doAddModuleProcessing.
		Expression trackingExpression =
			ConfigurationTracking.COMPONENT_TYPE.isEqualTo("module").
				and(ConfigurationTracking.PROP_NAME.isContainedIn(getPropertyNames()).
				or(ConfigurationTracking.CATEGORY.isContainedIn(getTrackingCategories())));

		return trackingExpression;
	}

	@Override protected List<ConfigurableProperty> getEditableProperties() {
		List<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();

		// List order fixes column order: index 0 is table column 1 and index 1 is column 2. The
		// cell provider relies on column 2 being the default radio.
		properties.add(Module.ALLOWED);
		properties.add(Module.DEFAULT);

		return properties;
	}

	@Override protected Message getRevertPrompt() {
		return Message.REVERT_SETTINGS_ON_THIS_SCREEN_ONLY;
	}

	@Override protected Message getRevertRecursivelyPrompt() {
		return Message.REVERT_ALL_MODULES_BACK_TO_THEIR_BASE_CONFIGURATION;
	}

	@Override protected String getComponentTypeNameForTracking() {
		return "module";
	}

	@Override protected String getFieldNameForTracking() {
		// Untranslated text keeps the stored tracking field name independent of the user's
		// language.
		return Message.MODULES.getUnTranslatedText();
	}

	/**
	 * Header cell whose select-all or clear-all action is applied to every row of its column.
	 */
	private static final class MySelectAllHeaderCell extends SelectAllHeaderCell {
		private int _column;

		private MySelectAllHeaderCell(BaseTable table, Message columnLabel, int column) {
			super(table, columnLabel, true);

			_column = column;
		}

		public void actionPerformed(ActionEvent e) {
			// A select-all event yields true and sets every control in the column; otherwise the
			// column is cleared to false.
			Object value = new Boolean(isSelectAllEvent(e));
			BaseTable table = getTable();
			Attribute attribute = table.getAttribute(_column);
			int numRows = table.getRowCount();

			for (int i = 0; i < numRows; i++) {
				ConfigurableTableRow row = (ConfigurableTableRow)table.getRow(i);
				FormControl ctrl = (FormControl)row.getControl(attribute);

				// Controls that are not editable keep their value.
				if (ctrl.isEditable()) {
					ctrl.setValue(value);
				}

				// Note: If we need a multi-selectable default radio button control (or checkbox control), the following code should
				// be slightly altered.
				FormControl radioControl = (FormControl)row.getControl(table.getAttribute(2));

				// Clearing any column also clears the default radio in column 2, even on rows
				// whose control was not editable. This keeps the rule that a module that is not
				// allowed cannot be default.
				if (value.equals(Boolean.FALSE)) {
					radioControl.setValue(Boolean.FALSE);
				}
			}
		}
	}

	final static class MyTableCellProvider extends DefaultTableCellProvider {
		private MyTableCellProvider(BaseTable table) {
			super(table);
		}

		public Component createHeaderCell(BaseTable table, Attribute attribute) {
			int col = table.getColumnIndex(attribute);

			// Column 0 is the name column with no editable property behind it. Other columns map
			// to property index col - 1, for example column 2 to index 1, the default property.
			if (col == 0) {
				return super.createHeaderCell(table, attribute);
			}

			ConfigurableProperty configurable = (ConfigurableProperty)((ConfigurableTable)table).getEditableProperties().get(col - 1);

			if (configurable instanceof BooleanProperty) {
				// Boolean columns get a select-all header, and their label gets a trailing
				// question mark.
				return new MySelectAllHeaderCell(table, attribute.getColumnLabel().append("?"), col);
			} else {
				return super.createHeaderCell(table, attribute);
			}
		}

		public Component createTableCell(BaseTable table, final int row, Attribute attribute) {
			final BaseTable moduleTable = table;
			// Fixed positions: column 1 holds the allowed checkbox and column 2 the default radio,
			// matching getEditableProperties.
			Attribute viewableAttribute = moduleTable.getAttribute(1);
			final Attribute defaultAttribute = moduleTable.getAttribute(2);

			final ConfigurableTableRow tableRow = (ConfigurableTableRow)moduleTable.getRow(row);
			// The row count is captured once, when the cell is created, and the default listener
			// below loops over that many rows.
			final int rowCount = moduleTable.getRowCount();

			final CheckBoxControl viewableControl = (CheckBoxControl)tableRow.getControl(viewableAttribute);
			final RadioButtonControl defaultControl = (RadioButtonControl)tableRow.getControl(defaultAttribute);
			BaseRadioButton radioBtn = (BaseRadioButton)defaultControl.getControl();

			// All default radio buttons of the table share one button group
			BaseButtonGroup rbGroup = ((ModuleTable)moduleTable)._rbGroup;

			// A button is assigned the shared group when it has none or belongs to a different
			// group, so every default button ends up in the table's one group.
			if (radioBtn.getGroup() == null) {
				radioBtn.setGroup(rbGroup);
			} else {
				if (!radioBtn.getGroup().equals(rbGroup)) {
					radioBtn.setGroup(rbGroup);
				}
			}

			// Add special handlers for viewable and default controls

			// 1. Auto-set default control to false when viewable is false
			viewableControl.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						// Unchecking allowed also clears this row's default.
						if (viewableControl.getValue().equals(Boolean.FALSE)) {
							defaultControl.setValue(Boolean.FALSE);
						}
					}
				});

			// 2. Auto-set other default controls to false when a default control is set to true
			defaultControl.addActionListener(new BaseActionListener() {
					public void actionPerformed(ActionEvent e) {
						if (defaultControl.getValue().equals(Boolean.TRUE)) {
							// Clears every other row's default that is true, so at most one module
							// stays default apart from the button group.
							for (int i = 0; i < rowCount; ++i) {
								if (i != row) {
									ConfigurableTableRow defaultRow = (ConfigurableTableRow)moduleTable.getRow(i);
									RadioButtonControl radioControl = (RadioButtonControl)defaultRow.getControl(defaultAttribute);

									if (radioControl.getValue().equals(Boolean.TRUE)) {
										radioControl.setValue(Boolean.FALSE);
									}
								}
							}
						}
					}
				});

			// The listeners are attached to the row's controls before the default provider builds
			// the cell.
			return super.createTableCell(moduleTable, row, attribute);
		}
	}
}
