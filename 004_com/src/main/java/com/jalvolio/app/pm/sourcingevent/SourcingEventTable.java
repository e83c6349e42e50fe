/*
 * Lists sourcing events with name, code, type, status and business-unit columns and without a
 * delete action, and reloads its rows from SourcingEventHelper whenever a column is sorted. Each
 * sort call flips one stored direction and passes it to the helper, along with the name and code
 * criteria stored by setSortCriteria. The result decides whether rows are replaced, the table is
 * cleared or a message is shown.
 */
package com.jalvolio.app.pm.sourcingevent;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessagePGM;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.pm.SourcingEvent;
import com.jalvolio.or.DefaultObjectList;
import com.jalvolio.or.SortDirection;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.table.BaseTable;

public class SourcingEventTable extends BaseTable {
   /**
    * One direction is shared by all columns. Starting at ASCENDING, the first sort requests ASC
    * and stores DESCENDING; the next requests DESC and stores ASCENDING, even if a different
    * column is clicked.
    */
   private SortDirection sortDirection = SortDirection.ASCENDING;
   private  String _nameCriteria;
   private  String _codeCriteria;
   
   public SourcingEventTable() {
      super(SourcingEvent.DEFINITION);
      addColumn(SourcingEvent.NAME);
      addColumn(SourcingEvent.CODE);
      addColumn(SourcingEvent.EVENT_TYPE);
      addColumn(SourcingEvent.STATUS);
      addColumn(SourcingEvent.BUSINESS_UNIT_NAME);
      removeDeleteAction();
   }

   @Override
   public void sort(Attribute attribute) {
       if (attribute != null) {
           String sortingOrder = null;
           if (sortDirection.equals(SortDirection.DESCENDING))  {
               sortingOrder = "DESC";
               sortDirection = SortDirection.ASCENDING;
           }
           else
           {
               sortingOrder = "ASC";
               sortDirection = SortDirection.DESCENDING;
           }
           try {
               DefaultObjectList<SourcingEvent> sourcingEvents = SourcingEventHelper.getInstance().sortSourcingEvents(attribute.getName(), sortingOrder, _nameCriteria, _codeCriteria);
               if (sourcingEvents != null) {
                   // An empty result clears the table and reports no records. A null result is
                   // reported as the sourcing application not running, and an RMException shows
                   // its message in an error dialog.
                   if (sourcingEvents.size() == 0) {
                        reset();
                        new MessageDialog(Message.NO_RECORDS_FOUND, Message.NO_RECORDS_FOUND, Buttons.OK).setVisible(true);
                   }
                   if (sourcingEvents.size() > 0)
                        setObjects(sourcingEvents);
               } else {
                   new MessageDialog(MessagePGM.SOURCING_EVENT_SEARCH,MessagePGM.SOURCING_APPLICATION_IS_NOT_RUNNING, Buttons.OK).setVisible(true);
               }
           } catch (RMException e) {
               new MessageDialog(Message.ERROR, MessagePGM.SOURCING_SEARCH_SERVICES_EXCEPTION.args(e.getMessage()), Buttons.OK).setVisible(true);
           }
       }
   }
   
    /**
     * Stores the filters passed to later sort calls. Until this is called, both are sent as null.
     */
    public void setSortCriteria(String name, String code) {
        _nameCriteria = name;
        _codeCriteria = code;
    }

}
