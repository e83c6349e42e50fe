/*
 * Scopes application-user data by application account. getDatasetExpression builds the filter only
 * when an application instance exists and someone is logged in; otherwise it returns null. With no
 * single current account id, the filter matches users whose default account equals the logged-in
 * user's default account, or who are linked to any of the session's account ids. With a current
 * account id, it is replaced by a match on users linked to that one account. setDefaults leaves
 * new objects unchanged.
 */
package com.jalvolio.app.user;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DatasetSecurityManager;
import com.jalvolio.ui.app.Application;

public class ApplicationUserSecurityManager implements DatasetSecurityManager {

    public ApplicationAccount getApplicationAccount(Persistent object) {
        ApplicationUser appUser = (ApplicationUser) object;
        return appUser.getDefaultApplicationAccount();
    }

    public Attribute getDatasetAttribute() {
        return ApplicationUser.applicationUserAccounts().account().customerAccount();
    }

    public Expression getDatasetExpression(Expression current) {
        Application app = Application.getInstance();
        if (app != null && app.isLoggedIn()) {
            String defaultAaId = Application.getInstance().getApplicationUser().getDefaultApplicationAccount().getId();
            Expression expr = ApplicationUser.defaultApplicationAccount().id().isEqualTo(defaultAaId);
            if (app.getApplicationAccountId() == null) {
                expr = expr.or(ApplicationUser.applicationUserAccounts().account().id().isContainedIn(
                        app.getApplicationAccountIds()));
            } else {
                expr = ApplicationUser.applicationUserAccounts().account().id().isEqualTo(
                        app.getApplicationAccountId());
            }
            return expr;
        }
        return null;
    }

    public void setDefaults(Persistent object) {
        // nothing
    }
}
