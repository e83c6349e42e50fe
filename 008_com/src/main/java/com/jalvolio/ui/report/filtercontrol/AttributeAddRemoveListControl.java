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
import java.util.List;

/**
 * A add and remove list control used for multi value filter controls for list of
 * values
 */
class AttributeAddRemoveListControl extends AddRemoveListControl
{

   /**
    * The first select control used to create this control
    */
   private SelectControl _select;

   /**
    * The attribute for which this control is being created
    */
   private Attribute _attribute;

   /**
    * The list for the SelectControl
    */
   private List _options = new ArrayList();

   /**
    * Constructor
    * 
    * @param filter
    *           The filter for which this control is being created
    * @param select
    *           The first select control used to create this control
    * @throws ReportException
    *            thrown when the entity for the report cannot be found
    */
   AttributeAddRemoveListControl(ReportFilter filter, SelectControl select)
         throws ReportException
   {
      // Both constructors fix the list height at 150.
      super(filter.getLabel(), filter.isRequired(), 150);
      _select = select;
      try
      {
         // A persistence failure while loading options is rethrown as a ReportException so callers
         // handle one exception type.
         initOptions();
      }
      catch (PersistenceException e)
      {
         throw new ReportException(e);
      }
   }

   /**
    * Constructor
    * 
    * @param filter
    *           The filter for which this control is being created
    * @param attribute
    *           The attribute for which this control is being created
    * @throws ReportException
    *            thrown when the entity for the report cannot be found
    */
   AttributeAddRemoveListControl(ReportFilter filter, Attribute attribute)
         throws ReportException
   {
      super(filter.getLabel(), filter.isRequired(), 150);
      _attribute = attribute;
      try
      {
         initOptions();
      }
      catch (PersistenceException e)
      {
         throw new ReportException(e);
      }
   }

   /**
    * Initializes the options for the control
    * 
    * @throws PersistenceException
    *            thrown by the generic persistence layer
    */
   private void initOptions() throws PersistenceException
   {
      if (_select != null)
      {
         int numOptions = _select.getOptionCount();
         for (int i = 0; i < numOptions; i++)
         {
            Object option = _select.getOption(i);
            // Skips the select's placeholder entries (null or Null) so only real values can be
            // added.
            if (option != null && !(option instanceof Null))
            {
               _options.add(option);
            }
         }
      }
      else
      {
         // For a path attribute the values come from the final attribute in the path, queried
         // against the object that declares it.
         Attribute lastAttribute = _attribute;
         if (lastAttribute instanceof AttributePath)
         {
            List<Attribute> attributes = ((AttributePath) lastAttribute).getAttributes();
            lastAttribute = attributes.get(attributes.size() - 1);
         }
         // Attributes with no declaring object get no options, leaving the list empty.
         if (lastAttribute.getDeclaredBy() != null)
         {
            Expression rls = lastAttribute.getDeclaredBy().getRowLevelSecurity().getWhere();
            AttributeQuery query = new AttributeQuery(lastAttribute.getDeclaredBy(),
                  lastAttribute);


            // Applies the declaring object's row-level security so users only see values they may
            // view.
            if (rls != null)
            {
               query = query.where(rls);
            }
            // Distinct, sorted values, limited to 1000 rows.
            query.setDistinct(true);
            query.setThreshold(1000);
            List<OrderBy> orderBy = new ArrayList<OrderBy>();
            orderBy.add(new OrderBy(lastAttribute));
            query.setOrderBy(orderBy);
            for (Object option : query.executeMaybe())
            {
               _options.add(option);
            }
         }
      }

   }

   /**
    * @see com.jalvolio.ui.form.control.AddRemoveListControl#getChooseFromItems()
    */
   @Override
   protected List getChooseFromItems()
   {
      return _options;
   }
}
