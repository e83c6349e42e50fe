/*
 * Serves a GET returning, as JSON, what a client needs for the current user's inactivity timeout:
 * suite application base URLs, timing values and translated message fragments. The user comes from
 * the security principal; an application for that user is created under a fresh
 * PersistenceService, and both are released in the finally block. A missing principal or any
 * RMException is rethrown as an RMRuntimeException carrying its message.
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
public class SessionTimeoutConfig
{
    @Context private SecurityContext securityContext;

    private List<String> getSuiteAppUrls(ApplicationUser user)
    {
        List<String> ret = new ArrayList<String>();
        // The VSM base URL is always first and added without checks; the filter in the loop
        // applies only to the installed applications.
        ret.add(SuiteApplicationDefinition.getBaseUrl("VSM"));

        for(String appName : SuiteApplicationsProperty.getInstance().getInstalledAppNames())
        {
            if(user.isSuiteAppEnabled(appName) && // enabled for the user
                !"PGM".equals(appName) && // no PGM timeout
                // no ECM timeout for external users unless ECM access is enabled for them
                (!"ECM".equals(appName) || !user.isExternalUser() || GatewayProperties.isECMAccessEnabledForExternalUsers()))
                    ret.add(SuiteApplicationDefinition.getBaseUrl(appName));
        }
        return ret;
    }

    private Map<String,Integer> getProperties()
    {
        Map<String,Integer> ret = new HashMap<String, Integer>();

        int idleSeconds = ApplicationProperties.MAX_INACTIVE_INTERVAL;
        ret.put( "timeout", idleSeconds );
        ret.put( "countdown", GatewayProperties.getInactivityTimeoutCountdown() );
        // Heartbeat is half the idle timeout, capped at 600 seconds: an idle timeout of 1800 gives
        // min(900, 600) = 600, while 900 gives 450.
        int heartbeat = Math.min( idleSeconds / 2, 10*60 ); // min of 10m, or half of idle
        ret.put( "heartbeat", heartbeat );
        return ret;
    }

    private Map<String,String> getMessages(ApplicationUser user)
    {
        Map<String,String> ret = new HashMap<String,String>();

        // The text is formatted with the placeholder "000" and then split around it into the parts
        // before and after the value. Example: "Ends in 000 seconds" gives pre "Ends in " and post
        // " seconds".
        String message = MessageVSM.INACTIVITY_TIMEOUT_MESSAGE.args( "000" ).getTranslatedText( user );
        int zzz = message.indexOf( "000" );
        // When the translated text lacks the placeholder, the whole text becomes message_pre and
        // message_post is a single space.
        if ( zzz == -1 )
        {
            ret.put( "message_pre", message );
            ret.put( "message_post", " " );
        }
        else
        {
            ret.put( "message_pre", message.substring( 0, zzz ) );
            // Adding 3 skips the three characters of the placeholder.
            ret.put( "message_post", message.substring( 0 + zzz + 3 ) );
        }

        ret.put( "message_link", MessageVSM.INACTIVITY_TIMEOUT_LINK.getTranslatedText( user ) );
        ret.put( "message_done", MessageVSM.LOGIN_SCREEN_TIMEOUT.getTranslatedText( user ) );

        return ret;
    }

    /**
     * Holder whose getters expose the three parts for JSON output; its constructor is private, so
     * instances come from the enclosing class.
     */
    public static class SessionTimeoutProperties
    {
        private List<String> suiteAppUrls;
        private Map<String,Integer> properties;
        private Map<String,String> messages;
        private SessionTimeoutProperties( List<String> suiteAppUrls, Map<String,Integer> properties, Map<String,String> messages )
        {
            this.suiteAppUrls = suiteAppUrls;
            this.properties = properties;
            this.messages = messages;
        }

        public List<String> getSuiteAppUrls() { return this.suiteAppUrls; }
        public Map<String,Integer> getProperties() { return this.properties; }
        public Map<String,String> getMessages() { return this.messages; }
    }

    @GET
    @Produces("application/json")
    public SessionTimeoutProperties get()
    {
        Application appInstance = null;
        try
        {
            String username = null;
            // Without a principal the request fails before any application is created, so finally
            // has nothing to dispose and only clears the persistence instance.
            if(securityContext != null && securityContext.getUserPrincipal() != null)
                username = securityContext.getUserPrincipal().getName();

            if(username == null)
                throw new RMException(new Message("Missing User Principal!"));
            // A new PersistenceService replaces any installed one on every call, unlike
            // initPersistenceService, and the finally block clears it again.
            PersistenceService.setInstance(new PersistenceService());

            //Note : Leaving it to return RMException by the method below stack when something goes wrong.
            appInstance = DoAction.createApplicationInstance(username);
            ApplicationUser user = (ApplicationUser)appInstance.getApplicationUser();
            return new SessionTimeoutProperties(getSuiteAppUrls( user ), getProperties(), getMessages( user ));
        }
        catch (RMException e)
        {
            //Needful catch to be changed with RMRuntimeException
            throw new RMRuntimeException(e.getMessage());
        }
        finally
        {
            // The application is disposed before the persistence instance is cleared; appInstance
            // stays null if creation failed, so then only the clear runs.
            if(appInstance != null)
                appInstance.dispose();
            PersistenceService.clearInstance();
        }
    }
}
