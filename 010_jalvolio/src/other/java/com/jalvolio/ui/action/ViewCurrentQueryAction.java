/*
 * Shows the table's current query as text in a message dialog, or a notice when there is none. SQL
 * tables show the last SQL they ran. Other tables get a readable outline built from the query's
 * FROM part, with WHERE and ORDER BY added when present.
 */
package com.jalvolio.ui.action;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.or.OrderBy;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.sql.SQLTable;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.event.ActionEvent;

public class ViewCurrentQueryAction
extends AbstractAction {
    private BaseTable _table;

    public ViewCurrentQueryAction(BaseTable baseTable) {
        super(MessageAdministration.VIEW_CURRENT_QUERY.append("..."), MessageAdministration.VIEW_CURRENT_QUERY, BaseImage.getImage(ResourcePath.IMAGE_ICON, "view"));
        this._table = baseTable;
    }

    public void actionPerformed(ActionEvent e) {
        String query = null;
        if (this._table.getCurrentQuery() == null) {
            new MessageDialog(MessageAdministration.VIEW_CURRENT_QUERY, MessageAdministration.NO_QUERY_TO_VIEW, Buttons.OK).setVisible(true);
            return;
        }
        if (this._table instanceof SQLTable) {
            query = ((SQLTable)this._table).getLastSQLRun();
        } else {
            // The outline has no column list, and each part is rendered by its own string form.
            query = "SELECT FROM " + this._table.getCurrentQuery().getFrom();
            if (this._table.getCurrentQuery().getWhere() != null) {
                query = query + " WHERE " + this._table.getCurrentQuery().getWhere();
            }
            // Each OrderBy is appended with a trailing ", ", and the last two characters are then
            // cut off: for entries a and b the text ends " ORDER BY a, b, " and becomes " ORDER BY
            // a, b". The empty check keeps a bare ORDER BY out.
            if (this._table.getCurrentOrderBy() != null && !this._table.getCurrentOrderBy().isEmpty()) {
                query = query + " ORDER BY ";
                for (OrderBy orderBy : this._table.getCurrentOrderBy()) {
                    query = query + orderBy + ", ";
                }
                query = query.substring(0, query.length() - 2);
            }
        }
        // The built text is wrapped in a new Message, so it is shown as is.
        new MessageDialog(MessageAdministration.CURRENT_QUERY, new Message(query), Buttons.OK).setVisible(true);
    }
}
