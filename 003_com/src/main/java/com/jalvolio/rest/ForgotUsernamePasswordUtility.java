/*
 * Static helpers used by the REST resources here: they build a headless context and an application
 * authenticated as the admin user, optionally localized from a "language" cookie, and tear it down
 * again. Callers pair initApplication with cleanupApplication in a finally block. Other helpers
 * manage the process-wide PersistenceService, delegate to login-workflow and configuration code,
 * add no-cache headers, and map a username to one of five security questions.
 */
package com.jalvolio.rest;

import com.jalvolio.app.GatewayApplication;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.LoginWorkflowUtility;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.CookieUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public class ForgotUsernamePasswordUtility
{
    /**
     * The untranslated texts of the five question options, filled once in the static block; their
     * order matters because getPreselectedSecurityQuestion picks by index 0 to 4.
     */
    private static final List<String> _securityQuestions = new ArrayList<String>();
    static
    {
        _securityQuestions.add(MessageAdministration.SECURITY_QUESTION_OPTION_1.getUnTranslatedText());
        _securityQuestions.add(MessageAdministration.SECURITY_QUESTION_OPTION_2.getUnTranslatedText());
        _securityQuestions.add(MessageAdministration.SECURITY_QUESTION_OPTION_3.getUnTranslatedText());
        _securityQuestions.add(MessageAdministration.SECURITY_QUESTION_OPTION_4.getUnTranslatedText());
        _securityQuestions.add(MessageAdministration.SECURITY_QUESTION_OPTION_5.getUnTranslatedText());
    }

    public static void cleanupApplication(Application app)
    {
        if(app != null)
            app.dispose();
    }

    public static void cleanupPersistenceService()
    {
        PersistenceService.closeInstance();
    }

    public static void initPersistenceService() throws Exception
    {
        // A PersistenceService is created only when none is installed, so repeated calls keep the
        // existing instance.
        if(PersistenceService.getInstance() == null)
            PersistenceService.setInstance(new PersistenceService());
    }

    public static Application initApplication(HttpServletRequest request) throws Exception
    {
        // The cookie is read after the application exists because the locale is set on that
        // application; without the cookie it keeps the locale it was created with.
        Application app = initApplication();

        Cookie langCookie = CookieUtil.getCookieByName("language",request.getCookies());
        if(langCookie != null)
        {
            String lang = langCookie.getValue();
            Locale locale = Language.getLocaleFromString(lang);
            app.setLocale(locale);
        }

        return app;
    }

    public static Application initApplication() throws Exception
    {
        // The headless request context is created before the application, which is authenticated
        // as the admin user, so no logged-in user is needed.
        RequestContext.createHeadlessInstance();
        return GatewayApplication.createAuthenticatedInstance(AdminUser.getInstance());
    }

    public static boolean isUserSecurityQuestionAnswerEnabled()
    {
        return ApplicationProperties.isUserSecurityQuestionAnswerEnabled();
    }

    public static boolean isUserActive(ApplicationUser user)
    {
        return LoginWorkflowUtility.isUserActive(user);
    }

    public static String getPreselectedSecurityQuestion(String username)
    {
        String userNameInput = username;
        // The same username always yields the same question. Example: a hash of -7 becomes 7, and
        // 7 % 5 = 2 selects the third option.
        int userHash = userNameInput.hashCode();
        if(userHash < 0 ) userHash *= -1;
        // Integer.MIN_VALUE stays negative after negation
        int index = Math.abs(userHash%5);
        return _securityQuestions.get(index);
    }

    public static void sendEmail(String emailSubject, String emailBody,String emailTo) throws RMException
    {
        LoginWorkflowUtility.sendEmail(emailSubject,emailBody,emailTo);
    }

    public static void resetCache(HttpServletResponse response)
    {
        response.addHeader("Cache-Control", "no-cache, no-store, must-revalidate"); // HTTP 1.1.
        response.addHeader("Pragma", "no-cache"); // HTTP 1.0.
        // An Expires date of 0 is the epoch, so caches treat the response as already expired.
        response.setDateHeader("Expires", 0); // Proxies.
    }
}
