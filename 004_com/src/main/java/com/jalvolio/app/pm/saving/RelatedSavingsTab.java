/*
 * Shows the Saving records related to an object as a non-stateful related-table tab. The tab is
 * built from the given relationship and the Saving creation-date attribute, and it switches off
 * the insert action on the table the parent tab creates, so rows cannot be added from here.
 */
package com.jalvolio.app.pm.saving;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.pm.Saving;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.Component;

/**Returns a list of <code>Saving</code> entities related to the given object, with inserting disabled. */
public class RelatedSavingsTab extends RelatedTableTab {

   public RelatedSavingsTab(Attribute relationship) {
      super(relationship, Saving.CREATION_DATE);
      setStateful(false);
   }

   @Override
   protected Component createRelatedContent(Persistent object) {
      BaseTable table = (BaseTable)super.createRelatedContent(object);
      InsertAction insertAction = (InsertAction) table.getDataAction(InsertAction.class);
      insertAction.setEnabled(false);
      insertAction.setIsEnabled(false);
      return table;
   }
}
