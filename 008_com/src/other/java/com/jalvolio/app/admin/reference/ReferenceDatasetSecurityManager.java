/*
 * Limits which Reference rows are visible, and fills in their owner account, when
 * ApplicationProperties.MULTI_CUSTOMER_ENABLED is on. getDatasetExpression reads the CATEGORY
 * condition of an incoming query and returns an extra filter built from the current Application's
 * account id. setDefaults writes the current application account onto a new object. With
 * multi-customer off, both methods do nothing.
 */
package com.jalvolio.app.admin.reference;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.Reference;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.ui.app.Application;

import java.util.List;

public class ReferenceDatasetSecurityManager extends DefaultDatasetSecurityManager
{
   public ReferenceDatasetSecurityManager()
   {
      super(Reference.ownerAccount().id(), true);
   }

   /*
    * The expression we get here can be one or more of the following:
    * 
    * Examples:
    * 
    * category = '<something>'
    * 
    * category in ('thing1','thing2')
    * 
    * We're only looking at the category portion of the expression
    */
   @Override
   public Expression getDatasetExpression(Expression expression)
   {
      // With multi-customer off, no extra filter is added, so callers get null.
      if (!ApplicationProperties.MULTI_CUSTOMER_ENABLED)
      {
         return null;
      }

      if (expression != null)
      {
         /*
          * If we have an application account id then either use the one in the
          * category or none.
          */
         Application app = Application.getInstance();
         if (app != null)
         {
            String aaId = app.getApplicationAccountId();

            if (aaId == null)
            {
               // With no application account selected, only references without an owner account
               // are shown.
               return Reference.OWNER_ACCOUNT.isNull();
            }
            else
            {
               // The first CATEGORY term with a non-null right side that yields a filter is
               // returned. Other terms, and CATEGORY operators other than IN and EQUAL_TO whose
               // value doesn't end in "_acct_num", are skipped.
               for (Expression subExpr : expression.getExpressions())
               {
                  if (subExpr.getLeft() == Reference.CATEGORY
                        && subExpr.getRight() != null)
                  {
                     if (subExpr.getOperator() == Operator.IN)
                     {
                        Expression expr = null;
                        @SuppressWarnings("unchecked")
                        List<String> rightSubExpression = (List<String>) subExpr
                              .getRight();
                        // The per-category dataset expressions are ORed together, so in ('a','b')
                        // gives expr(a) or expr(b). An empty list returns null.
                        for (String category : rightSubExpression)
                        {
                           if (expr != null)
                           {
                              expr = expr.or(Dataset.getInstance()
                                    .getReferenceExpression(category));
                           }
                           else
                           {
                              expr = Dataset.getInstance()
                                    .getReferenceExpression(category);
                           }
                        }
                        return expr;
                     }
                     else
                     {
                        String category = (String) subExpr.getRight();
                        // The check ignores case, so "Cust_ACCT_NUM" also matches. Such categories
                        // are filtered by owner account equal to the current account id, whatever
                        // the operator.
                        if (category.toLowerCase().endsWith("_acct_num"))
                        {
                           return Reference.ownerAccount().isEqualTo(aaId);
                        }
                        else if (subExpr.getOperator() == Operator.EQUAL_TO)
                        {
                           return Dataset.getInstance()
                                 .getReferenceExpression(category);
                        }
                     }
                  }
               }
            }
         }
      }

      // Reached when the expression or the Application is null, or when no CATEGORY term produced
      // a filter.
      return null;
   }

   @Override
   public void setDefaults(Persistent object)
   {
      if (!ApplicationProperties.MULTI_CUSTOMER_ENABLED)
      {
         return;
      }

      // With no application account, the owner is left unset.
      if (Application.getInstance().getApplicationAccount() == null)
      {
         // fail silently
         return;
      }

      object.setValue(Reference.OWNER_ACCOUNT, Application.getInstance()
            .getApplicationAccount());
   }
}
