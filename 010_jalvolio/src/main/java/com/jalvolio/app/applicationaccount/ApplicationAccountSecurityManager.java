/*
 * Limits which application accounts a session may see. An object's account is the object itself,
 * cast to an account. The dataset attribute is the account ID. The filter expression restricts
 * rows to the IDs that the running Application reports.
 */
package com.jalvolio.app.applicationaccount;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.ui.app.Application;

public class ApplicationAccountSecurityManager implements DatasetSecurityManager {

  @Override
  public ApplicationAccount getApplicationAccount(Persistent object) {
    // Each object this manager handles must itself be an ApplicationAccount; any other type makes
    // the cast throw ClassCastException.
    return (ApplicationAccount) object;
  }

  @Override
  public Attribute getDatasetAttribute() {
    return ApplicationAccount.ID;
  }

  @Override
  public Expression getDatasetExpression(Expression current) {
    Application app = Application.getInstance();
    if (app == null) {
      // no application instance - no expression
      return null;
    }

    if (app.isSystemAdministrator()) {
      // System administrator can see everything
      return null;
    }

    // An account row passes only if its ID is in the session's account ID set; the incoming
    // current expression is not combined into the result.
    return ApplicationAccount.ID.isContainedIn(app.getApplicationAccountIds());
  }

  @Override
  public void setDefaults(Persistent object) {
  }
}
