/*
 * Lists the other versions of a process: every process with the same type and name but a different
 * ID, highest version first. It works by installing that query as row-level security on the tab's
 * table and then running the table's default query.
 */
package com.jalvolio.app.admin.bpm;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

/**
 * Shows other versions of a particular business process.
 */
class BusinessProcessVersionsTab
  extends RelatedTableTab
{
  BusinessProcessVersionsTab()
  {
    super(BusinessProcess.DEFINITION, Message.OTHER_VERSIONS);
    setIconName("history");
  }

  @Override
  protected void populateTable(BaseTable table, Persistent object)
  {
    // Other processes of the same type and name
    table.setActionBarVisible(false);
    table.setOptionsVisible(false);

    BusinessProcess thisProcess = (BusinessProcess) object;

    // For example, a process with ID 12, type procdef and a given name lists every other procdef
    // row with that exact name, excluding row 12, sorted with the highest VERSION first.
    ObjectQuery<BusinessProcess> rls = BusinessProcess.select()
      .where(BusinessProcess.ID.isNotEqualTo(thisProcess.getId())
        .and(BusinessProcess.TYPE.isEqualTo(thisProcess.getType())
          .and(BusinessProcess.NAME.isEqualTo(thisProcess.getName()))))
      .orderBy(BusinessProcess.VERSION, SortDirection.DESCENDING);
    // Row-level security is used so that the filter cannot be dropped by choosing another query in
    // the table.
    table.setRowLevelSecurity(rls);
    table.executeDefaultQuery();
  }
}
