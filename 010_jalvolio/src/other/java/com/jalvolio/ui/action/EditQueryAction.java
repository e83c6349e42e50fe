/*
 * Lets the user rename or delete the table's current saved query through a prompt dialog. The
 * action first checks that the table has a current query, then opens QueryPromptDialog, which is
 * pre-filled with that query's name and adds a Delete button. OK validates the entered name and,
 * if it differs by more than letter case, saves the rename through PersonalizationService; Delete
 * removes the query through the same service. After either change, the selected table sub-module's
 * side panel is refreshed when the application has modules. The table's named queries, view and
 * options menu are reloaded when it is a store application.
 */
package com.jalvolio.ui.action;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.exception.PersonalizationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.ControlType;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.personalization.PersonalizationService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Edit current query prompt
 */
public class EditQueryAction extends AbstractAction {

	/** base table */
	private BaseTable _table;

	/**
	 * Edit current query prompt dialog
	 * 
	 * @param table base table
	 */
	public EditQueryAction(BaseTable table) {
		super(Message.EDIT_QUERY.append("..."), Message.EDIT_QUERY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "edit"));
		_table = table;
	}

	/**
	 * @see nextapp.echo2.app.event.ActionListener#actionPerformed(nextapp.echo2.app.event.ActionEvent)
	 */
	public void actionPerformed(ActionEvent e) {

		// The dialog's constructor reads the current query's name, so the dialog must not be built
		// without a current query.
		if (_table.getCurrentQuery() == null) {
			new MessageDialog(Message.EDIT_QUERY, Message.NO_QUERY_TO_EDIT, Buttons.OK).setVisible(true);
			return;
		}
		new QueryPromptDialog(_table).setVisible(true);
	}

	/**
	 * Prompt for a new query name; it acts on whatever query is current in the table when a button
	 * is pressed.
	 */
	private static final class QueryPromptDialog extends PromptDialog {

		/** base table */
		private BaseTable _table;

		/**
		 * query prompt dialog
		 * 
		 * @param table table lookup
		 */
		private QueryPromptDialog(BaseTable table) {
			super(Message.EDIT_QUERY_NAME_SMALL_Q, ControlType.TEXT_FIELD, Message.EDIT_QUERY_NAME_BIG_Q.append(":"), Buttons.OK_CANCEL);
			setMaximizable(false);
			_table = table;
			setText(_table.getCurrentQuery().getName());
			// Delete sits beside OK and Cancel in the dialog pane; pressing it calls doDelete,
			// which closes the dialog itself once the delete succeeds.
			BaseButton delete = new BaseButton(Message.DELETE);
			delete.setIconName("cancel");
			delete.addActionListener(new BaseActionListener() {
				public void actionPerformed(ActionEvent e) {
					doDelete();
				}
			});
			getInternalDialogPane().addButton(delete);
		}

		/**
		 * If the service throws, an error dialog appears and the prompt stays open with the table
		 * left unchanged.
		 */
		public void doDelete() {
			ObjectQuery query = _table.getCurrentQuery();
			// The name is captured before the delete and the table calls below, so the closing
			// message names the query that was removed.
			Message queryName = query.getName();
			try {
				PersonalizationService.getInstance().delete(query);
			} catch (PersonalizationException e) {
				new ErrorDialog(e).setVisible(true);
				return;
			}
			// The two blocks test independently, so an application of both types gets both the
			// side-panel refresh and the table reload.
			if (Application.getInstance() instanceof ApplicationWithModules) {
				Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
				if (module != null && module instanceof ModuleWithSubModules) {
					SubModule subModule = ((ModuleWithSubModules)module).getSelectedSubModule();
					if (subModule != null && subModule instanceof TableSubModule) {
						((TableSubModule)subModule).getSubModuleRoot().refresh();
					}
				}
			}
			if (Application.getInstance() instanceof IStoreApplication) {
				// The deleted query is dropped from the table by name before the default query
				// runs and the named-query list, view and options menu are rebuilt.
				_table.removeQuery(_table.getCurrentQuery().getName());
				_table.executeDefaultQuery();
				_table._actionBar.updateNamedQueries();
				_table.refresh();
				_table.reloadOptionsMenu();
			}
			new MessageDialog(Message.INFORMATION, new Message("Deleted query "+queryName), Buttons.OK).setVisible(true);
			// Clearing the cancelled flag before closing records the delete as a completed action,
			// not a cancel.
			_cancelled = false;
			close();
		}

		/**
		 * @see com.jalvolio.ui.dialog.PromptDialog#doOK()
		 */
		public void doOK() {

			// Every rejection path below returns without closing; only an unchanged name or a
			// successful rename reaches super.doOK.
			String queryName = getEnteredText();

			// check valid query name
			if (PersonalizationService.isValidQueryName(queryName)) {
				
				String name = queryName.toString();
				// isValidName returns an error text rather than a boolean: null or empty means the
				// name passed, and anything else is put inside the invalid-character message.
				String errMsg = StringUtil.isValidName(name);
				if (errMsg != null && errMsg.length() != 0) {
					new MessageDialog(Message.ERROR, Message.INVALID_CHARACTER_FOUND_IN.args(errMsg, "Query Name"), Buttons.OK).setVisible(true);
					return;
				}
				
				
				
				// query name changed?
				if (_table.getCurrentQuery().getName().equalsIgnoreCase(queryName)) {
					super.doOK();
					return;
				}

				// edit query
				try {
					// The entered text is wrapped in a new Message before it becomes the query's
					// name.
					editQuery(new Message(queryName));
				} catch (PersonalizationException e) {
					new ErrorDialog(e).setVisible(true);
					return;
				}

				super.doOK();

			} else {
				// A name that fails isValidQueryName ends here with a hint, and the prompt stays
				// open for another try.
				new MessageDialog(Message.INFORMATION, Message.PLEASE_ENTER_VALID_QUERY_NAME_LESS_THAN_OR_EQUAL_TO_50_CHARACTERS_LONG, Buttons.OK).setVisible(true);
			}
		}

		/**
		 * Edit Query
		 * 
		 * @param queryName query name
		 * @throws PersonalizationException if the query cannot be edited
		 */
		private void editQuery(Message queryName) throws PersonalizationException {

			// The name is set on the live query object before saving; if edit throws, the previous
			// name is restored.
			ObjectQuery query = _table.getCurrentQuery();
			Message oldName = query.getName();

			// update name
			query.setName(queryName);

			// edit
			try {
				PersonalizationService.getInstance().edit(query);
			} catch (PersonalizationException e) {
				query.setName(oldName);
				throw e;
			}

			// update in side panel
			if (Application.getInstance() instanceof ApplicationWithModules) {
				Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
				if (module != null && module instanceof ModuleWithSubModules) {
					SubModule subModule = ((ModuleWithSubModules)module).getSelectedSubModule();
					if (subModule != null && subModule instanceof TableSubModule) {
						((TableSubModule)subModule).getSubModuleRoot().refresh();
						((TableSubModule)subModule).getSubModuleRoot().getChildStartingWith(queryName).setSelected();
					}
				}
			}
			// Store applications also rebuild the named-query list, redraw the table and reload
			// the options menu to reflect the renamed query.
			if (Application.getInstance() instanceof IStoreApplication) {
				_table._actionBar.updateNamedQueries();
				_table.refresh();
				_table.reloadOptionsMenu();
			}
		}
	}
}
