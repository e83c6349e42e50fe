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

/**
 * 
 * The ViewCurrentQueryAction generates a message dialog that shows either the 
 * last SQL statement run or the SQL that would be run if the table was refreshed.
 */
public class ViewCurrentQueryAction
extends AbstractAction {

	private BaseTable _table;
	
	/**
	 * Constructor.
	 * 
	 * @param baseTable the table whose current query is shown
	 */
	public ViewCurrentQueryAction(BaseTable baseTable) {
		super(MessageAdministration.VIEW_CURRENT_QUERY.append("..."), 
				MessageAdministration.VIEW_CURRENT_QUERY , 
			  BaseImage.getImage(ResourcePath.IMAGE_ICON, "view"));
			  
		this._table = baseTable;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		String query = null;
		// With no current query there is nothing to show, so an informational dialog appears
		// instead.
		if (_table.getCurrentQuery() == null) {
			new MessageDialog(MessageAdministration.VIEW_CURRENT_QUERY, 
						 	  MessageAdministration.NO_QUERY_TO_VIEW, 
						 	  Buttons.OK)
			.setVisible(true);
			return;
		}
		
		// An SQL table reports the statement that was actually run; other tables get an
		// approximate text built from the query parts.
		if (_table instanceof SQLTable) {
			query = ((SQLTable)_table).getLastSQLRun();
		} else {
			// @todo - format the version of the SQL so that it actually looks like SQL
			query = "SELECT FROM " + _table.getCurrentQuery().getFrom();
			if (_table.getCurrentQuery().getWhere() != null) {
				query += " WHERE " + _table.getCurrentQuery().getWhere();
			}
			if (_table.getCurrentOrderBy() != null 
					&& _table.getCurrentOrderBy().isEmpty() == false) {
				query += " ORDER BY ";
				for(OrderBy orderBy : _table.getCurrentOrderBy()) {
					query += orderBy + ", ";
				}
				// Removes the trailing ", " from the last ORDER BY entry, e.g. "a, b, " becomes
				// "a, b".
				query = query.substring(0, query.length() - 2);
			}
		}
		new MessageDialog(MessageAdministration.CURRENT_QUERY, 
					 	  new Message(query), 
					 	  Buttons.OK)
		.setVisible(true);
	}	
}
