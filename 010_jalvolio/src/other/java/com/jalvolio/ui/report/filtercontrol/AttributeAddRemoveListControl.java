/*
 * Builds an add/remove list for a report filter whose choose-from items are gathered once, at
 * construction. Options come either from an existing select control, skipping null and Null
 * entries, or from a distinct, ordered query on the attribute's declaring definition, narrowed by
 * that definition's row-level security where clause. Persistence failures while loading are
 * rethrown as ReportExceptions.
 */
package com.jalvolio.ui.report.filtercontrol;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.AttributePath;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.OrderBy;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportException;
import com.jalvolio.report.filter.ReportFilter;
import com.jalvolio.ui.form.control.AddRemoveListControl;
import com.jalvolio.ui.form.control.Null;
import com.jalvolio.ui.form.control.SelectControl;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class AttributeAddRemoveListControl extends AddRemoveListControl {

   private SelectControl _select;
   private Attribute _attribute;

   private List _options = new ArrayList();

   // It is possible that the select control has a static list, so used whenever it is available instead
   // of recreating the select manually from the attribute.
   AttributeAddRemoveListControl(ReportFilter filter, SelectControl select) throws ReportException {
      super(filter.getLabel(), filter.isRequired(), 150);
      _select = select;
      try {
         initOptions();
      } catch (PersistenceException e) {
         throw new ReportException(e);
      }
   }

   AttributeAddRemoveListControl(ReportFilter filter, Attribute attribute) throws ReportException {
      super(filter.getLabel(), filter.isRequired(), 150);
      _attribute = attribute;
      try {
         initOptions();
      } catch (PersistenceException e) {
         throw new ReportException(e);
      }
   }

   private void initOptions() throws PersistenceException {
      // Only the select constructor sets _select and the attribute constructor leaves it null, so
      // this test picks the source of the options.
      if(_select != null) {
         int numOptions = _select.getOptionCount();
         for(int i=0; i<numOptions; i++) {
            Object option = _select.getOption(i);
            if(option != null && !(option instanceof Null)) {
               _options.add(option);
            }
         }
      } else {
         Attribute lastAttribute = _attribute;
   
         // Get the last attribute if this is a multi-element attribute. 
         if (lastAttribute instanceof AttributePath) {
            List<Attribute> attributes = ((AttributePath) lastAttribute).getAttributes();
            lastAttribute = attributes.get(attributes.size() -1);
         }
   
         // When the last attribute has no declaring definition, no query runs and the option list
         // stays empty.
         if(lastAttribute.getDeclaredBy() != null) {
            Expression rls = lastAttribute.getDeclaredBy().getRowLevelSecurity().getWhere();
   
            AttributeQuery query = new AttributeQuery(lastAttribute.getDeclaredBy(), lastAttribute);
            
            if(rls != null) {
               query = query.where(rls);
            }
            // Distinct values sorted by the attribute itself give one entry per value in value
            // order, and the threshold caps how many are loaded.
            query.setDistinct(true);
            query.setThreshold(1000); // 1000 results at most;
   
            List<OrderBy> orderBy = new ArrayList<OrderBy>();
            orderBy.add(new OrderBy(lastAttribute));
            query.setOrderBy(orderBy);
   
            Iterator results = query.executeMaybe().iterator();
            while(results.hasNext()) {
               _options.add(results.next());
            }
         }
      }

   }

   /**
    * Returns the list filled by initOptions itself, not a copy.
    */
   protected List getChooseFromItems() {
      return _options;
   }
}
