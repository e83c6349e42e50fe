/*
 * Lists references by subcategory and text and handles new rows and deletes. A new row takes its
 * category from the current query's condition. Delete gathers the ids and distinct categories of
 * the selected rows and rejects a selection that mixes shared and account-owned rows. Shared rows
 * under a selected account, with multi-customer on, are passed to Reference.copyReferences per
 * category instead of the base delete. Every touched category is reset afterwards.
 */
package com.jalvolio.app.admin.reference;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.Reference;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;

import java.util.ArrayList;
import java.util.List;

/**
 * The ReferenceTable is used to display {@link com.jalvolio.model.Reference}s
 * 
 * @see BaseTable
 */
public class ReferenceTable extends BaseTable
{
   /**
    * Constructor
    */
   public ReferenceTable()
   {
      super(Reference.DEFINITION);
      addColumn(Reference.SUBCATEGORY, true);
      addColumn(Reference.TEXT);
   }

   /**
    * Used to set defaults from the query
    */
   @Override
   protected void setDefaults(Persistent newObject)
   {
      super.setDefaults(newObject);
      
      Reference reference = (Reference) newObject;
      // Only a where clause whose left side is an Attribute is inspected. For category = 'X', the
      // new row gets category "X"; otherwise the category stays as the superclass left it.
      if ((getCurrentQuery() != null) && (getCurrentQuery().getWhere() != null) && (getCurrentQuery().getWhere().getLeft() != null)
            && (getCurrentQuery().getWhere().getLeft() instanceof Attribute))
      {
         Attribute attribute = (Attribute) getCurrentQuery().getWhere().getLeft();
         
         if (attribute == Reference.CATEGORY)
         {
            reference.setCategory(getCurrentQuery().getWhere().getRight().toString());
         }
      }
   }

   /**
    * @see com.jalvolio.ui.table.BaseTable#doDelete()
    */
   @Override
   public void doDelete() throws ValidationException, PersistenceException
   {
      List<TableRowInterval> intervals = getSelectionIntervals();
      List<String> categories = new ArrayList<String>();
      List<Long> referenceIdsToDelete = new ArrayList<Long>();
      
      // used to look for a mix of customer specific and non-customer specific within
      // the same action!
      int numSpecific = 0;
      // Rows without an owner account count as agnostic; rows with one count as specific.
      int numAgnostic = 0;
      
      for (TableRowInterval interval : intervals)
      {
         int firstRow = interval.getFirstRow();
         int lastRow = interval.getLastRow();

         // Both ends of each interval are included, and each row is rechecked with isSelected.
         for (int i = firstRow; i <= lastRow; ++i)
         {
            if (isSelected(i))
            {
               Reference reference = (Reference) getObject(i);
               referenceIdsToDelete.add(reference.getId());
               if (reference.getOwnerAccount() == null)
               {
                  numAgnostic++;
               }
               else
               {
                  numSpecific++;
               }
               // Categories are de-duplicated and keep first-seen order, so each is copied and
               // reset once.
               if (!categories.contains(reference.getCategory()))
               {
                  categories.add(reference.getCategory());
               }
            }
         }
      }
      
      // For example, two shared rows plus one owned row are rejected before anything is copied or
      // deleted.
      if (numAgnostic > 0 && numSpecific > 0)
      {
         throw new ValidationException(MessageAdministration.PLEASE_SELECT_A_SPECIFIC_CUSTOMER_BEFORE_ATTEMPTING_THIS_ACTION);
      }
      
      boolean needToRefresh = false;
      
      // For each category not overridden by the dataset, copyReferences receives the full id list
      // of the selection. In this branch the base delete is never called.
      if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && numAgnostic > 0 && Application.getInstance().getApplicationAccountId() != null)
      {   
         // Now look at the categories referenced by this delete, and for each category
         // make a new copy
         
         for (String category : categories)
         {
            // Copy if the reference is not locked
            if (!Dataset.getInstance().overridesReference(category))
            {
               Reference.copyReferences(category, referenceIdsToDelete);
            }
         }
         needToRefresh = true;
      }
      else
      {
         super.doDelete();
      }

      for (String category : categories)
      {
         // Runs after either branch, so cached values for every affected category are reset.
         Reference.reset(category);
      }
      
      if (needToRefresh)
      {
         // Only the copy path refreshes here, to show the rows that copyReferences produced.
         refresh();
      }
   }
}
