/*
 * Serves a JSON POST that translates a map of texts into a requested language, inside a
 * per-request RequestContext that is cleared once the translation work ends. The application
 * account is looked up by a fixed company name. Its branding supplies the product name and the
 * browser title, and its TextManager translates every other value. Keys and results both pass
 * through HtmlUtil.cleanUp.
 */
package com.jalvolio.rest;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.html.jsoup.HtmlUtil;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.rest.model.TranslationRequest;
import com.jalvolio.rest.model.TranslationResponse;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.util.JDBCUtil;

import java.util.Locale;
import java.util.Map;

import javax.servlet.ServletContext;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("/translationResource")
public class TranslationResource {

	private static final Logger s_log = Logger.getLogger(TranslationResource.class.getName());

	@Context
	ServletContext servletContext;

	@Context
	HttpServletRequest servletRequest;

	/**
	 * Translates the requested texts into the requested language.
	 */

	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public TranslationResponse translate(@Context HttpServletResponse servletResponse, TranslationRequest request) {
		RequestContext.createInstance(servletContext, getClass().getSimpleName(), servletRequest);
		ForgotUsernamePasswordUtility.resetCache(servletResponse);

		// Called before the try block, so a missing or duplicate account throws out of the method
		// instead of producing a failure response.
		ApplicationAccount applicationAccount = constructApplicationAccount();
		String aa_id = applicationAccount.getId();

		TranslationResponse response = new TranslationResponse();
		try {
			Locale locale = Language.getLocaleFromString(request.getLanguage());
			TextManager textManager = TextManager.getInstance(locale, applicationAccount);

			Map<String, String> responseMap = response.getTranslationMap();
			// Each request key is copied to the response; for PRODUCT_NAME and BROWSER_TITLE the
			// request value is ignored.
			for (Map.Entry<?, ?> text : request.getTranslationMap().entrySet()) {
				String key = (String) text.getKey();
				String translation = null;

				if ("PRODUCT_NAME".equals(key)) {
					translation = BrandingUtility.getProperty(aa_id, Branding.PRODUCT_NAME_SSM.getName());
				} else if ("BROWSER_TITLE".equals(key)) {
					translation = BrandingUtility.getProperty(aa_id, Branding.BROWSER_TITLE_SSM.getName());
				} else {
					// Other values are treated as message keys and translated for the locale and
					// the account.
					String value = (String) text.getValue();
					translation = getTranslations(value, textManager);
				}
				responseMap.put(HtmlUtil.cleanUp(key), HtmlUtil.cleanUp(translation));
			}

			response.setResponseMessage("Text has been translated");
		} catch (Exception exception) {
			s_log.error("An exception occured while trying to translate for locale " + request.getLanguage(), exception);
			// Any failure in the loop marks the whole response as failed; entries already added
			// stay in the map.
			response.setSuccess(false);
			response.setErrorMessage("Failed to translate");
		} finally {
			// Runs on both success and failure, so the context created at the top does not outlive
			// the request.
			RequestContext.clearInstance();
		}

		return response;
	}

	private String getTranslations(String key, TextManager textManager) {
		String value = new Message(key).getTranslatedText(textManager);
		return value;
	}

	private ApplicationAccount constructApplicationAccount() {
		String companyName = "Melnenix";
		ResultSet rs = JDBCUtil.executeQuery("SELECT aa_id FROM application_account WHERE company_name = ? AND record_state = 0", new Object[]{companyName});
		// Exactly one active row (record_state 0) is required; zero or several matches throw.
		if (rs.getRowCount() == 1) {
			// Only the id is set on a fresh instance, and the id is what the branding and
			// TextManager lookups here are given.
			ApplicationAccount aa = (ApplicationAccount) ApplicationAccount.DEFINITION.newInstance();
			aa.setId(rs.getRow(0).getString(0));
			return aa;
		} else {
			throw new RuntimeException("company_name [" + companyName + "] not found");
		}
	}
}
