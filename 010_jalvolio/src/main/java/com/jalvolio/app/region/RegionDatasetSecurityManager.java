/*
 * Narrows the default dataset security, keyed on the region's owner account id, to rows whose TYPE
 * is "region". It also stamps that type on every new object in setDefaults.
 */
package com.jalvolio.app.region;

import com.jalvolio.model.Region;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DefaultDatasetSecurityManager;

public class RegionDatasetSecurityManager extends DefaultDatasetSecurityManager
{
  public RegionDatasetSecurityManager()
  {
    super(Region.ownerAccount().id());
  }

  @Override
  public Expression getDatasetExpression(Expression current)
  {
    Expression hierExpr = Region.TYPE.isEqualTo("region");
    Expression expr = super.getDatasetExpression(current);
    // When the parent adds no filter, the type test alone becomes the dataset restriction.
    if (expr == null)
      return hierExpr;

    return hierExpr.and(expr);
  }

  @Override
  public void setDefaults(Persistent object)
  {
    super.setDefaults(object);

    Region region = (Region)object;
    region.setType("region");
  }
}
