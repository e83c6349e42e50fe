/*
 * Limits which reference rows a query can see to the current application account when
 * multi-customer mode is on, and stamps new references with that account. getDatasetExpression
 * scans the incoming query for a condition on the category attribute and returns a replacement
 * filter built from it. setDefaults fills the owner account on new objects. The constructor hands
 * the base manager the owner-account attribute id and the flag true.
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

import java.util.Iterator;
import java.util.List;

public class ReferenceDatasetSecurityManager extends DefaultDatasetSecurityManager {
    
    public ReferenceDatasetSecurityManager() {
        super(Reference.ownerAccount().id(), true);
    }

    /**
     * Returns null, meaning no restriction, unless multi-customer mode is on, a query expression
     * was given and an application instance exists. Otherwise it returns the filter built from the
     * first category condition that yields one, or null if none does.
     */
    public Expression getDatasetExpression(Expression current) {
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && current != null) {
            Application app = Application.getInstance();
            if (app != null) {
                String aaId = app.getApplicationAccountId();

                // With no account selected, only references with no owner account are visible.
                if (aaId == null) {
                    return Reference.OWNER_ACCOUNT.isNull();
                }

                // find properties that we can limit by.
                Operator operator;
                // Only sub-expressions whose left side is the category attribute count; the first
                // that produces a filter ends the scan.
                for (Expression subExpr : current.getExpressions()) {
                    if (subExpr.getLeft() == Reference.CATEGORY) {
                        if (subExpr.getRight() != null) {
                            operator = subExpr.getOperator();
                            // For IN, the right side is a List of category strings, and their
                            // reference expressions are ORed together. For example, IN ["A","B"]
                            // gives exprA.or(exprB); an empty list returns null.
                            if (operator == Operator.IN) {
                                Expression expression = null;
                                List rightSubExpression = (List) subExpr.getRight();
                                for (Iterator i = rightSubExpression.iterator(); i.hasNext();) {
                                    String category = (String) i.next();
                                    if (expression != null) {
                                        expression = expression.or(Dataset.getInstance().getReferenceExpression(category));    
                                    } else {
                                        expression = Dataset.getInstance().getReferenceExpression(category);
                                    }                                    
                                }
                                return expression;
                            } else {
                                String category = (String) subExpr.getRight();
                                // A category ending in "_acct_num", in any letter case (for
                                // example "Cust_ACCT_NUM"), is restricted to rows owned by the
                                // current account id.
                                if (category.toLowerCase().endsWith("_acct_num")) {
                                    return Reference.ownerAccount().isEqualTo(aaId);
                                }
                                // For any operator other than EQUAL_TO, no filter is returned
                                // here, and the scan moves on to the next sub-expression.
                                if (subExpr.getOperator() == Operator.EQUAL_TO) {
                                    return Dataset.getInstance().getReferenceExpression(category);
                                }
                            }
                        }
                    }
                }
            }
        }

        return null;
    }

    /**
     * Leaves the object unchanged when multi-customer mode is off or no application account is
     * selected.
     */
    public void setDefaults(Persistent object) {
        if (ApplicationProperties.MULTI_CUSTOMER_ENABLED) {
            if (Application.getInstance().getApplicationAccount() == null) {
                return;
            }
            object.setValue(Reference.OWNER_ACCOUNT, Application.getInstance().getApplicationAccount());
        }
    }
}
