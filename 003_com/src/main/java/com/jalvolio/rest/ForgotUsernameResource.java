/*
 * Handles a POST carrying a JSON email address and mails the usernames of the active users
 * matching it to that address. The work runs inside a temporary admin-authenticated application
 * from ForgotUsernamePasswordUtility, localized from the language cookie and disposed in the
 * finally block on every path. An invalid address or a mail failure yields success=false with a
 * translated error, while an unmatched address gets the same message as a successful send.
 */
package com.jalvolio.rest;

import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.rest.model.ForgotUsernameRequest;
import com.jalvolio.rest.model.ForgotUsernameResponse;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.LoginWorkflowUtility;
import com.jalvolio.util.StringUtil;

import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.log4j.Logger;

/**
 * A REST resource for allowing a user to retrieve lost username
 *
 */
@Path("/forgotUsername")
public class ForgotUsernameResource
{
    private static final Logger s_log = Logger.getLogger(ForgotUsernameResource.class.getName());

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public ForgotUsernameResponse forgotUsername(ForgotUsernameRequest emailAddressJson, @Context HttpServletRequest request,
            @Context HttpServletResponse servletResponse)
    {

        // Set before any processing so that every outcome, errors included, carries the no-cache
        // headers.
        ForgotUsernamePasswordUtility.resetCache(servletResponse);
        ForgotUsernameResponse response = new ForgotUsernameResponse();
        Application app = null;
        try
        {
            // Created inside the try so a setup failure reaches the generic catch, and kept in app
            // so finally can dispose it.
            app = ForgotUsernamePasswordUtility.initApplication(request);

            String emailAddress = emailAddressJson.getEmailAddress();
            if(StringUtil.isValidEmailAddress(emailAddress))
            {
                // Several active users may share the address; one email is built from the whole
                // list rather than one per user.
                List<ApplicationUser> activeUsers = LoginWorkflowUtility.getMatchingActiveUsers(emailAddress);
                if(activeUsers.size() == 0)
                {
                    //Same message as when the email is sent, so the response does not show whether the address matched
                    response.setResponseMessage(MessageAdministration.YOUR_USER_NAME_HAS_BEEN_SENT_IF_NO_EMAIL_CHECK_OR_CALL.getTranslatedText());
                    return response;
                }
                try
                {
                    Message subject = MessageAdministration.FORGOT_USERNAME_NOTIFICATION;
                    String emailSubject = LoginWorkflowUtility.prepareEmailSubject(activeUsers, subject);
                    StringBuilder emailBody = LoginWorkflowUtility.prepareEmailBody(activeUsers);
                    ForgotUsernamePasswordUtility.sendEmail(emailSubject,emailBody.toString(),emailAddress);
                    response.setResponseMessage(MessageAdministration.YOUR_USER_NAME_HAS_BEEN_SENT_IF_NO_EMAIL_CHECK_OR_CALL.getTranslatedText());
                }
                catch (RMException e)
                {
                    // A mail failure is logged and answered with its own translated error, unlike
                    // the generic catch below, whose message is a fixed untranslated string.
                    s_log.error(e);
                    response.setSuccess(false);
                    response.setErrorMessage(MessageAdministration.ERROR_OCCURRED_WHILE_SENDING_EMAIL.getTranslatedText());
                }
            }
            else
            {
                response.setSuccess(false);
                response.setErrorMessage(Message.PLEASE_ENTER_A_VALID_EMAIL_ADDRESS.getTranslatedText());
            }
        }
        catch (Exception exception)
        {
            // Any other exception, including one from building the application, ends here; the
            // return inside the catch still runs the finally block.
            s_log.error("Exception occured while executing forgot username for "+emailAddressJson.getEmailAddress(),exception);
            response.setSuccess(false);
            response.setErrorMessage("Failed to process correctly");
            return response;
        }
        finally
        {
            ForgotUsernamePasswordUtility.cleanupApplication(app);
        }
        return response;
    }
}
