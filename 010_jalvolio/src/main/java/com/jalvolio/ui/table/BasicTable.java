/*
 * A BaseTable whose form creation is refused: createForm always throws
 * UnsupportedOperationException.
 */
package com.jalvolio.ui.table;

import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;

public class BasicTable extends BaseTable {

	@Override
	protected BaseForm createForm(Persistent object) {
		throw new UnsupportedOperationException();
	}


}
