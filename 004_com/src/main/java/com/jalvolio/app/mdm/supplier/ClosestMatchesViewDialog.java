package com.jalvolio.app.mdm.supplier;

import com.ibm.melnenix.ssm.indexserver.EnterpriseSolrSearchServer;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;

import java.util.List;

/**
 * The closest matches dialog for the supplier's view page.
 */
public class ClosestMatchesViewDialog extends BaseDialog {

	private Supplier _source;

	private SupplierClosestMatchesTable _table;

	private List<Supplier> _fuzzyMatchSuppliers;

	public ClosestMatchesViewDialog(Supplier source, List<Supplier> fuzzyMatchSuppliers) {

		// The title shows the count of the list as passed in, before the source supplier is
		// removed below, so it can be one higher than the rows shown.
		super(MessageVSM.FOUND_CLOSEST_MATCHES_WARNING.args(fuzzyMatchSuppliers.size(),
				Supplier.DEFINITION.getName()), 850, 550, true, Buttons.OK_CANCEL);

		setOkButtonLabel(MessageVSM.ADD_NEW_SUPPLIER_ANYWAY.args(Supplier.DEFINITION.getName()));
		setEnforceRowSelection(false);
		setModal(true);

		_source = source;

		_fuzzyMatchSuppliers = fuzzyMatchSuppliers;

		// Remove the source supplier from the result list, since it would
		// otherwise match itself.
		if (_fuzzyMatchSuppliers.size() > 0) {
			// This mutates the caller's list; remove relies on Supplier equality, and nothing
			// changes when the source is absent.
			_fuzzyMatchSuppliers.remove(_source);
		}

		refresh();
	}

	/**
	 * Refreshes the dialogs components.
	 */
	private void refresh() {

		_table = new SupplierClosestMatchesTable();

		// With the search index disabled the table is wrapped in a tab component; with it enabled
		// the table is shown directly.
		if (!EnterpriseSolrSearchServer.getInstance().isSearchIndexEnabled(
				Supplier.DEFINITION)) {
			setContent(new ClosestMatchTabComponent(_table));
		} else {
			setContent(_table);
		}
	}

	/**
	 * Contains the closest matching suppliers.
	 **/
	private class SupplierClosestMatchesTable extends SupplierTable {

		private SupplierClosestMatchesTable() {

			addColumn(Supplier.SCORE);

			setSearchable(false);
			setActionBarVisible(false);
			setOptionsVisible(false);
			removeAllDataActions();
			setRowSelectionColumnVisible(false);

			setPageSize(PREFERENCE_DEFAULT_PAGE_SIZE.getInt());

			// Assign the suppliers parameter to the tables object list
			setObjects(new DefaultObjectList(_fuzzyMatchSuppliers));

			reloadOptionsMenu();
		}
	}

}
