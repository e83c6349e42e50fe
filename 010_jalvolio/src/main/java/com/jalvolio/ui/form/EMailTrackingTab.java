/*
 * Shows, in a read-only email table, the emails recorded against the form's object.
 * createRelatedContent builds the table first and then calls setObject, which needs that table to
 * exist. setObject matches emails by the upper-cased table mapping of the object's definition and
 * by the object's primary key as a string, ordered by creation date. For example, a mapping
 * "customer" with key 42 selects emails whose table name is "CUSTOMER" and whose table id is "42".
 */
package com.jalvolio.ui.form;

import com.jalvolio.app.mail.EmailTable;
import com.jalvolio.i18n.Message;
import com.jalvolio.mail.Email;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.table.BaseTable;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;

public class EMailTrackingTab extends RelatedTableTab {

   private EmailTable _emailTable;

   public EMailTrackingTab() {

      super(Email.DEFINITION, Message.E_MAIL_TRACKING);
   }

   @Override
   protected Component createRelatedContent(Persistent object) {

      Column col = new Column();

      _emailTable = new EmailTable();
      // Query selectors, advanced search, insert and delete are hidden, so the table can only show
      // emails, not create or remove them.
      _emailTable.setQueriesVisible(false);
      _emailTable.setAdvanceSearchLinkVisible(false);
      _emailTable.setPageSize(BaseTable.PREFERENCE_DEFAULT_PAGE_SIZE.getInt());
      _emailTable.getInsertDataAction().setVisible(false);
      _emailTable.getDeleteDataAction().setVisible(false);

      col.add(_emailTable);

      setObject(object);

      return col;
   }

   @Override
   public void setObject(Persistent object) {

      BusinessObjectDefinition<? extends Persistent> bod = object.getDefinition();
      String tableName = bod.getTableMapping().toUpperCase();
      String key = object.getPrimaryKey().toString();

      ObjectQuery<Email> trackingQuery = Email.select().where(Email.TABLE_NAME.isEqualTo(tableName).and(Email.TABLE_ID.isEqualTo(key))).orderBy(Email.CREATION_DATE);

      // Row-level security is applied to the query before it runs, so the listed objects come from
      // the restricted query.
      _emailTable.setRowLevelSecurity(trackingQuery);
      _emailTable.setObjects(trackingQuery.execute(), trackingQuery);
   }
}
