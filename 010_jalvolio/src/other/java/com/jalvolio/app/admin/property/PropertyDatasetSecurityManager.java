/*
 * Supplies the dataset filter for property records. When multi-customer mode is on and an
 * application account is signed in, the first property-name condition that mentions
 * lots.invoicereader. is used. It is reduced to an invoice reader prefix, and the dataset
 * expression for that prefix is returned. In every other case the filter is configuration id 1.
 * New properties get the current configuration id, and a property's account comes from the dataset
 * of its configuration.
 */
package com.jalvolio.app.admin.property;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.Configuration;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.Property;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.or.expression.Operator;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.ui.app.Application;

public class PropertyDatasetSecurityManager implements DatasetSecurityManager
{
    public Attribute getDatasetAttribute()
    {
        return null;
    }

    public Expression getDatasetExpression(Expression currentDatasetExp)
    {
    	if (ApplicationProperties.MULTI_CUSTOMER_ENABLED &&
            currentDatasetExp != null) {
            Application app = Application.getInstance();
        	if (app != null) {
        		String aaId = app.getApplicationAccountId();
        		if (aaId != null) {
        	    	/*
        	    	 * determine the dataset from the current security expression.
        	    	 */
        	    	for (Expression subExpr : currentDatasetExp.getExpressions()) {
           	    		// Only conditions on the property name that have a right-hand value are
           	    		// used. The first one that matches returns at once.
           	    		if (subExpr.getLeft() == Property.PROP_NAME &&
           	    			subExpr.getRight() != null) {
           	    			String right = subExpr.getRight().toString();

           	    			/*
           	    			 * attempt to determine the dataset from the
           	    			 * invoice reader segment of the property name.
           	    			 */
           	    			int i = right.toString().toLowerCase().indexOf("lots.invoicereader.");
           	    			if (i != -1) {
           	    				/*
           	    				 * reduce the property name to its
           	    				 * invoice reader prefix.
           	    				 */
           	    				String propName = subExpr.getRight().toString();
           	    				// For a STARTS_WITH condition the value is already a prefix and is
           	    				// used whole. Otherwise, for "LOTS.invoicereader.acme.timeout", i
           	    				// moves to the dot at 4 and then to the one at 18, and j to the
           	    				// one at 23, giving "LOTS.invoicereader.acme".
           	    				if (subExpr.getOperator() != Operator.STARTS_WITH) {
               	    				i = right.toString().toLowerCase().indexOf(".", i);
               	    				i = right.toString().toLowerCase().indexOf(".", i + 1);
               	    				// With no dot after that segment the segment runs to the end of the name.
               	    				int j = right.toString().toLowerCase().indexOf(".", i + 1);
               	    				if (j == -1) {
               	    					j = right.length();
               	    				}
               	    				propName = "LOTS.invoicereader." + right.toString().substring(i + 1, j);
           	    				}

               	    			/*
               	    			 * return the dataset expression
               	    			 * for the property prefix.
               	    			 */
               	    			return Dataset.getInstance()
    			                    	.getPropertyExpression(propName);
           	    			}
           	    		}
        	    	}
        		}
        	}
    	}

    	/*
    	 * default to the system configuration.
    	 */
        return Property.CONFIGURATION_ID.isEqualTo(1l);
    }

    public void setDefaults(Persistent object)
    {
        ((Property) object).setConfigurationId(
            Configuration.getInstance().getId());
    }

	public ApplicationAccount getApplicationAccount(Persistent object)
	{
        Dataset dataset = 
    		Dataset.getDatasetForConfigId(
				((Property) object).getConfigurationId());

        // A configuration with no dataset yields no account.
        if (dataset != null) {
            return (dataset.getApplicationAccount());
        }

		return (null);
	}
}
