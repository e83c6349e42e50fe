package com.ibm.melnenix.ssm.indexserver.ui;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Sub-module of the gateway administration that lists the Solr search indexes (one per searchable
 * type and account) with their status. An index is enabled or disabled from here (the registered
 * EnableSearchIndexAction), and the search configuration of the Solr server (stop words, common
 * name mappings) is reloaded.
 */
public class SearchIndexSubModule extends TableSubModule {

	/**
	 * Everything the sub-module shows comes from the SearchIndex definition: the table below and
	 * the actions registered for SearchIndex.DEFINITION.
	 */
	public SearchIndexSubModule(ModuleWithSubModules module) {
		super(module, SearchIndex.DEFINITION);
	}

	@Override
	protected BaseTable createTable() {
		return new SearchIndexTable();
	}

	/**
	 * List of search indexes keyed by entity type.
	 */
	private static final class SearchIndexTable extends BaseTable {
		private SearchIndexTable() {
			super(SearchIndex.DEFINITION);

			addColumn(SearchIndex.ENTITY_TYPE, true);
			addColumn(SearchIndex.STATUS);
			addColumn(SearchIndex.PERCENT_COMPLETE);
			addColumn(SearchIndex.ROW_COUNT);
			addColumn(SearchIndex.MODIFICATION_DATE);

			// The reload action is added by this table itself. Only EnableSearchIndexAction is
			// registered for SearchIndex in the registry.
			addDataAction(new ReloadSearchConfigurationAction());
		}
	}

	/**
	 * Reloads the search configuration of the Solr server after a confirmation. It needs no
	 * selection.
	 */
	private static final class ReloadSearchConfigurationAction extends DataAction {

		private ReloadSearchConfigurationAction() {
			super(SearchIndex.DEFINITION, MessageVSM.RELOAD_SEARCH_INDEXES_ACTION, MessageVSM.RELOAD_SEARCH_INDEXES_ACTION_DESC,
					BaseImage.getImage(ResourcePath.IMAGE_ICON, "refresh"), true, false);
		}

		/**
		 * Always enabled, whatever is selected, because the reload acts on the server's
		 * configuration as a whole and not on one index.
		 */
		@Override
		public void resetState() {
			setEnabled(true);
		}

		public void actionPerformed(ActionEvent evt) {
			MessageDialog confirm = new MessageDialog(MessageVSM.RELOAD_SEARCH_INDEXES_ACTION, MessageVSM.RELOAD_SEARCH_INDEXES_ACTION_CONFIRM, Buttons.YES_NO);
			confirm.addListener(new DialogListener() {
				public void dialogClosed(BaseDialog dialog) {
					// The reload runs only when the dialog was not canceled.
					if (!dialog.isCanceled()) {
						try {
							EnterpriseSolrSearchServer.getInstance().reloadSearchConfiguration();
						} catch (Exception e) {
							new ErrorDialog(e).setVisible(true);
						}
					}
				}
			});
			// Nothing is reloaded here. The work happens in the listener once the dialog closes.
			confirm.setVisible(true);
		}
	}
}
