/*
 * Dialog holding the query tool form with a close button; its shared logger also records
 * statements that form executes.
 */
package com.jalvolio.ui.misc.query;

import com.jalvolio.log.Logger;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormDialog;

public class QueryToolDialog extends FormDialog {

	public static final Logger s_log = Logger.getLogger(QueryToolDialog.class.getName());
	
	public QueryToolDialog() {
		super(new QueryToolForm(), Buttons.CLOSE, true);
	}

}
