/*
 * Stores the table's current query under a name the user enters. A click checks that a current
 * query exists, then opens a prompt. On OK the name is checked, the query is marked allowed, owned
 * by the current account and saved. Then the open module's query tree or the table's menus are
 * refreshed so the new query shows. A failed check or save keeps the prompt open.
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
 * Action to save the table's current query under a name entered by the user.
 */
public class SaveQueryAction extends AbstractAction {

	public static final Message NO_QUERY_TO_SAVE = new Message("No query to save!");
	public static final Message SAVE_QUERY = new Message("Save Query");

	private BaseTable _table;

	public SaveQueryAction(BaseTable baseTable) {
		super(SAVE_QUERY.append("..."), SAVE_QUERY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "save_query"));
		_table = baseTable;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Without a current query there is nothing to name, so only a notice appears and no prompt
		// opens.
		if (_table.getCurrentQuery() == null) {
			new MessageDialog(SAVE_QUERY, NO_QUERY_TO_SAVE, Buttons.OK).setVisible(true);
			return;
		}
		new QueryPromptDialog(_table).setVisible(true);
	}

	@SuppressWarnings("serial")
	private static final class QueryPromptDialog extends PromptDialog {
		private BaseTable _table;

		private QueryPromptDialog(BaseTable table) {
			super(Message.ENTER_QUERY_NAME, ControlType.TEXT_FIELD, Message.QUERY_NAME.append(":"), Buttons.OK_CANCEL);
			setMaximizable(false);
			_table = table;
		}

		/**
		 * @see com.jalvolio.ui.dialog.BaseDialog#doOK()
		 */
		@Override
		public void doOK() {
			Message queryName = new Message(getEnteredText());
			String name = queryName.toString();
			// First the service's name rule, then the character check, whose non-empty result is
			// inserted into the error message; either failure returns before saving.
			if (!PersonalizationService.isValidQueryName(name)) {
				new MessageDialog(Message.INFORMATION, Message.PLEASE_ENTER_VALID_QUERY_NAME_LESS_THAN_OR_EQUAL_TO_50_CHARACTERS_LONG, Buttons.OK).setVisible(true);
				return;
			}
			String errMsg = StringUtil.isValidName(name);
			if (errMsg != null && errMsg.length() != 0) {
				new MessageDialog(Message.ERROR, Message.INVALID_CHARACTER_FOUND_IN.args(errMsg, "Query Name"), Buttons.OK).setVisible(true);
				return;
			}
			// A failed save shows the error and returns before super.doOK, so the prompt stays
			// open for another try.
			try {
				saveQuery(queryName);
			} catch (PersonalizationException e) {
				new ErrorDialog(e).setVisible(true);
				return;
			}
			super.doOK();
		}

		private void saveQuery(Message queryName) throws PersonalizationException {
			ObjectQuery query = _table.getCurrentQuery();
			// The table's live query object is changed in place, so the table's current query
			// itself takes the name, sort order and flags.
			query.setName(queryName);
			// The sort order is copied only when the table has a non-empty one.
			if (_table.getCurrentOrderBy() != null && !_table.getCurrentOrderBy().isEmpty())
				query.setOrderBy(_table.getCurrentOrderBy());
			query.setAllowed(true);
			query.setRowLevelSecurity(false);
			String applicationAccountId = Application.getInstance().getApplicationAccountId();
			query.setOwner(applicationAccountId);
			PersonalizationService.getInstance().save(query);
			// When the selected sub-module is a table sub-module, a query whose source type
			// matches it gets its tree refreshed and its new node selected.
			if (Application.getInstance() instanceof ApplicationWithModules) {
				Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();

				if (module != null && module instanceof ModuleWithSubModules) {
					SubModule subModule = ((ModuleWithSubModules) module).getSelectedSubModule();
					if (subModule != null && subModule instanceof TableSubModule) {
						if (!query.getFrom().getName().equals(subModule.getBusinessObjectDefinition().getName())) {
							// HACK: creating new query from another module
							for (SubModule sModule : ((ModuleWithSubModules) module).getSubModules()) {
								if (sModule.getBusinessObjectDefinition() != null && query.getFrom().getName().equals(sModule.getBusinessObjectDefinition().getName())) {
									((TableSubModule) sModule).getSubModuleRoot().refresh();
									break;
								}
							}
						} else {
							((TableSubModule) subModule).getSubModuleRoot().refresh();
							((TableSubModule) subModule).getSubModuleRoot().getChildStartingWith(queryName).setSelected();
						}
					}
				}
			}
			// For this application type the table's named-query list, options menu and data are
			// reloaded after the query is flagged personal.
			if (Application.getInstance() instanceof IStoreApplication) {
				_table._actionBar.updateNamedQueries();
				_table.getCurrentQuery().setPersonal(true);
				_table.reloadOptionsMenu();
				_table.refresh();
			}
		}
	}
}
