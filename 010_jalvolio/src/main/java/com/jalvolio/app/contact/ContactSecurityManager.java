/*
 * Limits contacts to those reachable from the session's application accounts through the contact's
 * users. An object's account is the account of the first user in the contact's user set, or null
 * when it has none. The filter is null when there is no application or no login. Otherwise it
 * matches on the logged-in user's default account, widened to all session accounts when no single
 * account is chosen, or replaced by a match on the chosen account.
 */
package com.jalvolio.app.contact;

import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Contact;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.DefaultDatasetSecurityManager;
import com.jalvolio.ui.app.Application;

import java.util.Set;

public class ContactSecurityManager extends DefaultDatasetSecurityManager {
  public ContactSecurityManager(Attribute attribute) {
    super(attribute);
  }

  @Override
  public ApplicationAccount getApplicationAccount(Persistent object) {
    Contact contact = (Contact) object;
    Set<ApplicationUser> users = contact.getUsers();
    if (users == null || users.isEmpty()) {
      return null;
    } else {
      // With several users, the set's iteration order decides whose account is returned.
      return users.iterator().next().getApplicationAccount();
    }
  }

  @Override
  public Attribute getDatasetAttribute() {
    // The path runs contact → users → their account links → account → customer account.
    return Contact.users().applicationUserAccounts().account().customerAccount();
  }

  @Override
  public Expression getDatasetExpression(Expression current) {
    Application app = Application.getInstance();
    if (app == null || !app.isLoggedIn()) {
      // no application or not logged in - no expression
      return null;
    }
    String defaultAaId = Application.getInstance().getApplicationUser().getDefaultApplicationAccount().getId();
    // This default-account match is kept only in the branch that widens with or; the
    // single-account branch assigns a fresh expression.
    Expression expr = Contact.users().defaultApplicationAccount().id().isEqualTo(defaultAaId);
    if (app.getApplicationAccountId() == null) {
      // We're at a level where we can see all account data.
      expr = expr.or(Contact.users().applicationUserAccounts().account().id().isContainedIn(app.getApplicationAccountIds()));
    } else {
      // We're at a level where we can see only one account's data.
      expr = Contact.users().applicationUserAccounts().account().id().isEqualTo(app.getApplicationAccountId());
    }
    return expr;
  }

  @Override
  public void setDefaults(Persistent object) {
  }
}
