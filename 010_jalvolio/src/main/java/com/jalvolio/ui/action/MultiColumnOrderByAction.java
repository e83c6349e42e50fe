/*
 * Lets the user pick a multi-column sort order for a table. On action it opens a popup editor
 * seeded with the table's business object definition and its current order. If the dialog closes
 * without being cancelled, the edited list is passed to the table's sort. The result is read only
 * in the dialog listener, so sorting happens only once the dialog reports that it has closed.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.or.OrderBy;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.OrderByListEditor;
import com.jalvolio.ui.misc.PopupCollectionDialog;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.ResourcePath;

import java.util.List;

import nextapp.echo2.app.event.ActionEvent;

/**
 * Used to set the column sort order of a <tt>BaseTable</tt>.
 */
public class MultiColumnOrderByAction extends AbstractAction {

	/** The <tt>BaseTable</tt>. */
	private BaseTable _table;

	/**
	 * Create the <tt>MultiColumnOrderByAction</tt> <tt>Action</tt>.
	 *
	 * @param table the <tt>BaseTable</tt>
	 */
	public MultiColumnOrderByAction(BaseTable table) {
		super(Message.SORT_RESULTS.append("..."), Message.SORT_RESULTS.append("..."),
			BaseImage.getImage(ResourcePath.IMAGE_ICON, "sort"));
		_table = table;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		final OrderByListEditor editor = new OrderByListEditor(_table.getBusinessObjectDefinition(), _table.getCurrentOrderBy());

		final PopupCollectionDialog dialog = new PopupCollectionDialog(Message.SORT_TABLE, 500, 300, editor);

		dialog.addListener(new DialogListener() {

			@Override
			public void dialogClosed(final BaseDialog d) {
				// A cancelled dialog leaves the table's existing order untouched.
				if (!d.isCanceled()) {
					@SuppressWarnings(value = { "unchecked" } )
					List<OrderBy> orderByValues = (List) editor.getValue();
					_table.sort(orderByValues);
				}
			}
		});

		dialog.setVisible(true);
	}
}
