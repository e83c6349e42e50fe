/*
 * Registers the session-timeout resource as a JAX-RS application and holds static helpers shared
 * by the user and contact endpoints. The helpers open an authenticated application instance for a
 * username, find exactly one contact by email, build a form for service calls, and decide whether
 * one user may administer another. Each endpoint uses them in order: create the instance, load the
 * target, check authorization, then run an action through a form from createForm.
 */
package com.jalvolio.rest;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.org.Organization;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.ObjectList;
import com.jalvolio.security.UserId;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.DoNothingFormCloseHandler;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import javax.ws.rs.core.Application;

public class DoAction extends Application {
   /**
    * Registers additional handlers.
    * 
    * @return A collection of the HTTP handlers.
    */
   public Set<Class<?>> getClasses() {
      // Only SessionTimeoutConfig is listed in the returned set.
      Set<Class<?>> classes = new HashSet<Class<?>>();

      classes.add(SessionTimeoutConfig.class);

      return classes;
   }

   public static com.jalvolio.ui.app.Application createApplicationInstance(String username) throws RMException {
      ApplicationUser user = (ApplicationUser) ApplicationUser.findByUsername(username);
      // The user's default account supplies the account id and company name for the identity. The
      // last UserId argument is passed as null.
      ApplicationAccount account = user.getDefaultApplicationAccount();
      UserId userId = new UserId(account.getId(), account.getCompanyName(), user.getId(), username, null);

      return com.jalvolio.ui.app.Application.createAuthenticatedInstance(userId);
   }

   public static ApplicationUser findContactByEmail(String contactEmail) throws RMException {
      // Matches either the internal or the external contact type, and compares the email without
      // regard to case.
      ObjectList<com.jalvolio.model.ApplicationUser> contacts = ApplicationUser.select().where(
            ApplicationUser.TYPE.isContainedIn(Arrays.asList(ApplicationUser.UserType.Internal_Contact.name(),
                  ApplicationUser.UserType.External_Contact.name())).and(
                  ApplicationUser.contact().email().isEqualToIgnoreCase(contactEmail))).execute();
      // Exactly one match is required. Zero or several matches raise an RMException, which the
      // endpoints send back as the response text.
      if (contacts.isEmpty()) {
         throw new RMException(new Message("Contact not found with email address: " + contactEmail));
      }
      if (contacts.size() > 1) {
         throw new RMException(new Message("Multiple contacts found with email address: " + contactEmail));
      }
      return (ApplicationUser) contacts.get(0);
   }

   /**
    * The form is set so that closing it and its after-insert and after-update steps do nothing,
    * and required-field checks are skipped, because it is driven by a service call rather than a
    * screen.
    */
   public static BaseForm createForm(BusinessObjectDefinition bod) {
      FormManager formManager = FormManager.getFormManager(bod);
      BaseForm form = formManager.createDefaultForm();
      form.setCloseHandler(new DoNothingFormCloseHandler());
      form.setPostInsertAction(BaseForm.PostInsertAction.DO_NOTHING);
      form.setPostUpdateAction(BaseForm.PostUpdateAction.DO_NOTHING);
      form.setSkipRequiredFieldsValidation(true);
      form.setServiceRequest(true);
      return form;
   }

   /**
    * An admin actor is always allowed. A non-admin acting on themselves is refused. Otherwise the
    * actor needs canAdministerUsers and must also match on scope: an external actor may act on
    * external users of their own supplier or of a supplier of one of their suite applications, and
    * an internal actor may act on internal users in their organization or any of its descendants.
    * Every other case returns false.
    */
   public static boolean canActorAdministerUser(ApplicationUser actor, ApplicationUser user) {
      boolean canActorAdministerUser = false;

      if (actor.isAdminUser()) {
         canActorAdministerUser = true;
      } else if (actor.getId().equals(user.getId())) {
         // do nothing
      } else if (actor.canAdministerUsers(user)) {
         if (actor.isExternal()) {
            Supplier userSupplier = user.getSupplier();
            if (user.isExternal() && (userSupplier != null)) {
               List<Long> supplierIds = new ArrayList<Long>();
               Supplier supplier = actor.getSupplier();
               if (supplier != null) {
                  supplierIds.add(supplier.getId());
               }
               // For example, an actor with supplier 5 and applications with supplier 7 and none
               // gives the ids [5, 7], so a user whose supplier is 7 is allowed.
               for (SuiteApplication suiteApp : actor.getApplications()) {
                  supplier = suiteApp.getSupplier();
                  if (supplier != null) {
                     supplierIds.add(supplier.getId());
                  }
               }
               if (supplierIds.contains(userSupplier.getId())) {
                  canActorAdministerUser = true;
               }
            }
         } else if (actor.isInternal()) {
            Organization userOrganization = user.getOrganization();
            if (user.isInternal() && (userOrganization != null)) {
               List<Long> organizationIds = new ArrayList<Long>();
               Organization organization = actor.getOrganization();
               // An actor with no organization leaves the list empty, so no internal user can
               // match.
               if (organization != null) {
                  organizationIds.add(organization.getId());
                  // Adding the descendants lets an actor manage the whole subtree below their own
                  // organization.
                  for (Organization childOrg : organization.getDescendants()) {
						organizationIds.add(childOrg.getId());
					}
               }
               if (organizationIds.contains(userOrganization.getId())) {
                  canActorAdministerUser = true;
               }
            }
         }
      }

      return canActorAdministerUser;
   }
}
