/*
 * Translates a map of message keys into the language named in the request, returning the
 * translated texts under the same map keys. A TextManager for the requested locale is built
 * against an application account found by a fixed company name. Any failure, that lookup included,
 * yields success=false and a generic error.
 */
package com.jalvolio.rest;

import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.rest.model.TranslationRequest;
import com.jalvolio.rest.model.TranslationResponse;
import com.jalvolio.util.JDBCUtil;

import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;

import org.apache.log4j.Logger;

/**
 * A REST resource for translating texts into the requested language
 *
 */
@Path("/translationResource")
public class TranslationResource
{
    private static final Logger s_log = Logger.getLogger(TranslationResource.class.getName());

    @POST
    @Consumes("application/json")
    @Produces("application/json")
    public TranslationResponse translate(@Context HttpServletResponse servletResponse,
                                         TranslationRequest request)
    {
        ForgotUsernamePasswordUtility.resetCache(servletResponse);
        TranslationResponse response = new TranslationResponse();
        try
        {
            Locale locale = Language.getLocaleFromString(request.getLanguage());
            TextManager textManager = TextManager.getInstance(locale,constructApplicationAccount());
            // Each value is used as a message key and each map key is copied unchanged; a
            // non-String key or value throws ClassCastException, which the catch turns into a
            // failure response, leaving entries already added in the map.
            for(Map.Entry<?, ?> text: request.getTranslationMap().entrySet())
            {
                response.getTranslationMap().put((String) text.getKey(),getTranslations((String)text.getValue(),textManager));
            }
            response.setResponseMessage("Text has been translated");
        }
        catch (Exception exception)
        {
            s_log.error("An exception occured while trying to translate for locale "+request.getLanguage(),exception);
            response.setSuccess(false);
            response.setErrorMessage("Failed to translate");
        }
        return response;
    }

    private String getTranslations(String key,TextManager textManager)
    {
        return new Message(key).getTranslatedText(textManager);
    }

    private ApplicationAccount constructApplicationAccount()
    {
        // The lookup runs on every translate call and counts only rows with record_state 0;
        // exactly one must match, and zero or several matches both throw, which translate reports
        // as a failure.
        final String AA_LOOKUP = "SELECT aa_id FROM application_account WHERE company_name = ? AND record_state = 0";
        ResultSet rs =
            JDBCUtil.executeQuery(AA_LOOKUP, new Object[] { "Melnenix" });
        if (rs.getRowCount() == 1)
        {
            ApplicationAccount aa = ApplicationAccount.DEFINITION.newInstance();
            aa.setId(rs.getRow(0).getString(0));
            return aa;
        }
        throw new RuntimeException("company_name [Melnenix] not found");
    }
}
