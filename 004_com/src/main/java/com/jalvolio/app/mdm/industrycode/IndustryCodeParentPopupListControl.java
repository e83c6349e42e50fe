package com.jalvolio.app.mdm.industrycode;

import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.table.BaseTable;

/**
 * Popup list for the parent of an industry code. The form narrows the codes offered to the selected
 * code type by changing the where clause of the popup table's row level security, so the table is
 * given its own copy of the definition's row level security query rather than the shared one.
 */
@SuppressWarnings("serial")
public class IndustryCodeParentPopupListControl extends PopupListControl {

	public IndustryCodeParentPopupListControl(Message label, boolean required, BusinessObjectDefinition<? extends Persistent> bod) {
		super(label, required, bod);
	}

	@Override
	@SuppressWarnings({"rawtypes", "unchecked"})
	protected void initTable(BaseTable table) {
		super.initTable(table);
		// The table's own row level security is preferred and the definition's is the fallback;
		// either way a new query is built from it, so narrowing the where clause leaves the
		// original untouched.
		ObjectQuery<? extends Persistent> rls = table.getRowLevelSecurity();
		if (rls == null) {
			rls = getBusinessObjectDefinition().getRowLevelSecurity();
		}
		// With no query anywhere, a query of the whole definition is set, so the form always has a
		// where clause to narrow.
		table.setRowLevelSecurity(rls == null ? new ObjectQuery(getBusinessObjectDefinition()) : new ObjectQuery(rls));
	}
}
