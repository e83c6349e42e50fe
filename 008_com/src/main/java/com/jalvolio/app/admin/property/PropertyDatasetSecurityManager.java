/*
 * Applies dataset security to Property records. A property's owning account is the account of the
 * dataset found by its configuration id, and setDefaults stamps new properties with the current
 * Configuration's id. getDatasetExpression narrows property queries. In multi-customer mode, with
 * a current account, the first property-name condition that mentions "lots.invoicereader."
 * delegates to the Dataset's property expression. Every other case restricts results to
 * configuration id 1. getDatasetAttribute returns null.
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

import java.util.List;

public class PropertyDatasetSecurityManager implements DatasetSecurityManager 
{
	/* (non-Javadoc)
	 * @see com.jalvolio.security.DatasetSecurityManager#getApplicationAccount(com.jalvolio.or.Persistent)
	 */
	public ApplicationAccount getApplicationAccount(Persistent object) 
	{
		// The object must be a Property; if no dataset matches its configuration id, the result is
		// null.
		Dataset dataset = Dataset.getDatasetForConfigId(((Property) object).getConfigurationId());
		if (dataset != null) 
		{
			return dataset.getApplicationAccount();
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.security.DatasetSecurityManager#getDatasetAttribute()
	 */
	public Attribute getDatasetAttribute() 
	{
		return null;
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.security.DatasetSecurityManager#getDatasetExpression(com.jalvolio.or.expression.Expression)
	 */
	public Expression getDatasetExpression(Expression current) 
	{
		// When the mode is off, the expression is null, or there is no application or account id,
		// control falls through to the configuration 1 filter.
		if (ApplicationProperties.MULTI_CUSTOMER_ENABLED && current != null) 
		{
			Application app = Application.getInstance();

			if(app != null) 
			{
				String aaId = app.getApplicationAccountId();

				if(aaId != null) 
				{
					List<Expression> subExpressions = current.getExpressions();
					for(Expression subExpr : subExpressions) 
					{
						// Only conditions whose left side is the very PROP_NAME attribute object
						// are examined.
						if(subExpr.getLeft() == Property.PROP_NAME) 
						{
							if(subExpr.getRight() != null) 
							{
								String onlyPropertyNameString = subExpr.getRight().toString();
								// The marker is matched regardless of case; its index is where the
								// dot search below starts.
								int containsLots = onlyPropertyNameString.toString().toLowerCase().indexOf("lots.invoicereader.");
								if(containsLots != -1) 
								{
									String originalPropertyNameString = subExpr.getRight().toString();

									// A prefix condition keeps the full name exactly as written.
									if(subExpr.getOperator() == Operator.STARTS_WITH) 
									{
										onlyPropertyNameString = originalPropertyNameString;
									} 
									else 
									{
										// For non-prefix conditions the name is reduced to
										// "LOTS.invoicereader." plus the segment between the
										// second and third dots after the match; for example
										// "lots.invoicereader.key.rest" gives
										// "LOTS.invoicereader.key". With fewer dots, the segment
										// runs to the end of the name.
										int start = onlyPropertyNameString.toString().toLowerCase().indexOf(".", containsLots);
										start = onlyPropertyNameString.toString().toLowerCase().indexOf(".", start + 1);
										int end = onlyPropertyNameString.toString().toLowerCase().indexOf(".", start + 1);
										onlyPropertyNameString = "LOTS.invoicereader." + onlyPropertyNameString.toString().substring(start + 1, end == -1 ? onlyPropertyNameString.length() : end);
									}
									
									// Returns at the first matching condition; any later
									// conditions are not examined.
									return Dataset.getInstance().getPropertyExpression(onlyPropertyNameString);
								}
							}
						}
					}
				}
			}
		}
		// The default filter, for example when no name condition mentions the marker, limits
		// results to properties of configuration id 1.
		return Property.CONFIGURATION_ID.isEqualTo(1L);
	}

	/* (non-Javadoc)
	 * @see com.jalvolio.security.DatasetSecurityManager#setDefaults(com.jalvolio.or.Persistent)
	 */
	public void setDefaults(Persistent object) 
	{
		((Property) object).setConfigurationId(Configuration.getInstance().getId());
	}
}
