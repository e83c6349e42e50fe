/*
 * Resets a user's password on behalf of the authenticated caller, as a JAX-RS POST endpoint. It
 * takes the caller's name from the security context, installs a per-request persistence service
 * and application instance, and checks whether the caller may administer the target user. For
 * active targets it runs the reset action. Every outcome is returned as HTTP 200 plain text, and
 * the finally block always tears down the per-request state.
 */
package com.jalvolio.rest;

import com.jalvolio.app.user.ResetPasswordAction;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.suiteapplication.SuiteApplication;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.form.BaseForm;

import java.io.IOException;

import javax.ws.rs.FormParam;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;
import javax.ws.rs.core.Response;
import javax.ws.rs.core.SecurityContext;

@Path("/resetPassword")
public class ResetPassword {
   @Context
   private SecurityContext securityContext;

   @POST
   public Response resetPassword(@FormParam("username") String username) throws IOException {
      Application appInstance = null;

      try {
         String actorName = null;
         if (this.securityContext != null && this.securityContext.getUserPrincipal() != null) {
            actorName = this.securityContext.getUserPrincipal().getName();
         }
         if (actorName == null) {
            throw new RMException(new Message("Missing User Principal!"));
         }

         // The persistence service must be installed before the application instance and user
         // lookups that follow; the finally block clears it again.
         PersistenceService.setInstance(new PersistenceService());
         appInstance = DoAction.createApplicationInstance(actorName);
         ApplicationUser actor = (ApplicationUser) appInstance.getApplicationUser();

         ApplicationUser user = (ApplicationUser) ApplicationUser.findByUsername(username);

         if (!DoAction.canActorAdministerUser(actor, user)) {
            // if actor not authorized by normal methods, an internal actor with
            // 'ESP' enabled may still reset the password of an external user
            boolean enabledForSourcing = false;
            // Any single enabled "ESP" suite application is enough, so the loop stops at the first
            // match.
            for (SuiteApplication suiteApplication : actor.getApplications()) {
               if (("ESP").equals(suiteApplication.getName())) {
                  // Comparing with Boolean.TRUE treats a null result as not enabled.
                  if (Boolean.TRUE.equals(suiteApplication.isEnabled())) {
                     enabledForSourcing = true;
                     break;
                  }
               }
            }
            // The fallback passes only when all three hold: the actor has ESP enabled, the actor
            // is internal and the target is external.
            if (!enabledForSourcing || !actor.isInternal() || !user.isExternal()) {
               throw new RMException(new Message("User: " + actorName + " is not authorized to administer: " + username));
            }
         }
         // An inactive user's password is not reset, yet the caller still receives "OK".
         if (user.isActive()) {
            BaseForm form = DoAction.createForm(ApplicationUser.DEFINITION);
            form.setObject(user);

            DataAction action = new ResetPasswordAction();
            action.setForm(form);
            action.doAction();
         }

         return Response.ok().entity("OK").type(MediaType.TEXT_PLAIN_TYPE).build();
      } catch (RMException e) {
         // Failures also return status 200, so clients must compare the body with "OK" to detect
         // success.
         return Response.ok().entity(e.getMessage()).type(MediaType.TEXT_PLAIN_TYPE).build();
      } finally {
         // This is null when the failure happened before the instance was created, such as a
         // missing principal.
         if (appInstance != null) {
            appInstance.dispose();
         }
         PersistenceService.clearInstance();
      }
   }
}
