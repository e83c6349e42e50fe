/*
 * Serves a GET that returns JSON the client uses for session-timeout handling: the base URLs of
 * the suite applications the caller may use, timing values in seconds, and localized message
 * parts. Setup and teardown match the user endpoints: the principal comes from the security
 * context, a per-request persistence service and authenticated instance are created, and both are
 * released in finally. Here an RMException is rethrown unchecked instead of being sent back as a
 * text body.
 */
package com.jalvolio.rest;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.property.system.SuiteApplicationDefinition;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.app.Application;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import javax.ws.rs.GET;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.SecurityContext;

@Path("/session-timeout-config")
public class SessionTimeoutConfig {
   @Context
   private SecurityContext securityContext;

   private List<String> getSuiteAppUrls(ApplicationUser user) {
      List<String> ret = new ArrayList<String>();
      // The VSM base URL always comes first, whatever the installed applications are.
      ret.add(SuiteApplicationDefinition.getBaseUrl("VSM"));

      for (String appName : SuiteApplicationsProperty.getInstance().getInstalledAppNames()) {
		// PGM is left out even when it is installed and enabled for the user.
		if (user.isSuiteAppEnabled(appName) && !"PGM".equals(appName)) {
			if ("ECM".equals(appName)){
				// external users get ECM only when access is enabled for them
				if (!user.isExternalUser() || GatewayProperties.isECMAccessEnabledForExternalUsers()){
					ret.add(SuiteApplicationDefinition.getBaseUrl(appName));
				}
			} else {
				ret.add(SuiteApplicationDefinition.getBaseUrl(appName));
			}
      }

	  }

      return ret;
   }

   private Map<String, Integer> getProperties() {
      Map<String, Integer> ret = new HashMap<String, Integer>();

      // This idle limit is reported as "timeout", and the heartbeat below is derived from it.
      int idleSeconds = ApplicationProperties.MAX_INACTIVE_INTERVAL;
      ret.put("timeout", idleSeconds);
      ret.put("countdown", GatewayProperties.getInactivityTimeoutCountdown());

      // Heartbeat at half the session timeout, capped at 600 seconds.
      int heartbeat = Math.min(idleSeconds / 2, 600);
      // For example, a 1800-second timeout gives min(900, 600) = 600, and a 600-second timeout
      // gives 300.
      ret.put("heartbeat", heartbeat);

      return ret;
   }

   private Map<String, String> getMessages(ApplicationUser user) {
      Map<String, String> ret = new HashMap<String, String>();

      // The message is rendered with "000" as a placeholder and then split at it, so the client
      // can put its countdown between the two parts. For example, "Session ends in 000 seconds"
      // gives "Session ends in " and " seconds".
      String message = MessageVSM.INACTIVITY_TIMEOUT_MESSAGE.args("000").getTranslatedText(user);
      int zzz = message.indexOf("000");
      if (zzz == -1) { // message has no replaceable token
         ret.put("message_pre", message);
         // When the translation drops the token, the whole text goes in the first part and the
         // second part is a single space.
         ret.put("message_post", " ");
      } else {
         ret.put("message_pre", message.substring(0, zzz));
         // Adding 3 skips the three characters of the placeholder.
         ret.put("message_post", message.substring(zzz + 3));
      }
      ret.put("message_link", MessageVSM.INACTIVITY_TIMEOUT_LINK.getTranslatedText(user));

      return ret;
   }

   /**
    * The response body. The constructor is private, so only this resource creates one, and its
    * values are exposed only through the getters.
    */
   public static class SessionTimeoutProperties {
      private List<String> suiteAppUrls;
      private Map<String, Integer> properties;
      private Map<String, String> messages;

      private SessionTimeoutProperties(List<String> suiteAppUrls, Map<String, Integer> properties,
            Map<String, String> messages) {
         this.suiteAppUrls = suiteAppUrls;
         this.properties = properties;
         this.messages = messages;
      }

      public List<String> getSuiteAppUrls() {
         return this.suiteAppUrls;
      }

      public Map<String, Integer> getProperties() {
         return this.properties;
      }

      public Map<String, String> getMessages() {
         return this.messages;
      }
   }

   @GET
   @Produces("application/json")
   public SessionTimeoutProperties get() {
      Application appInstance = null;

      try {
         String username = null;
         if (this.securityContext != null && this.securityContext.getUserPrincipal() != null) {
            username = this.securityContext.getUserPrincipal().getName();
         }
         if (username == null) {
            throw new RMException(new Message("Missing User Principal!"));
         }

         PersistenceService.setInstance(new PersistenceService());
         appInstance = DoAction.createApplicationInstance(username);
         ApplicationUser user = (ApplicationUser) appInstance.getApplicationUser();

         return new SessionTimeoutProperties(getSuiteAppUrls(user), getProperties(), getMessages(user));
      } catch (RMException e) {
         // Converted to an unchecked exception, so it propagates out of the resource method.
         throw new RMRuntimeException(e.getMessage());
      } finally {
         if (appInstance != null) {
            appInstance.dispose();
         }
         PersistenceService.clearInstance();
      }
   }
}
