/*
 * Two JSON POST endpoints run a two-step check of an external approval. The /code call looks up
 * the approval token. If the token's processor reports it active and it is not expired, the call
 * reuses or creates a verification code, emails it, and returns only the code's prefix and the
 * processor's display name. The /verify call rebuilds "prefix-code", checks its format, finds the
 * cached entry, runs the token's processor and removes the entry; a miss is counted against the
 * prefix. Both calls turn off response caching, hold an application instance opened as the admin
 * user, and dispose of it in finally.
 */
package com.jalvolio.app.auth.rest;

import com.jalvolio.app.auth.ExternalAuthToken;
import com.jalvolio.app.auth.ExternalAuthTokenHelper;
import com.jalvolio.app.auth.ExternalAuthTokenProcessor;
import com.jalvolio.app.auth.ExternalAuthTokenProcessorRegistry;
import com.jalvolio.app.auth.VerificationCodeCache;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StringUtil;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("/process")
public class ExternalAuthResource {
	/**
	 * Limit on failed attempts per prefix; once the count returned by countFailedAttempt reaches
	 * it, every cache entry for that prefix is dropped.
	 */
	private static final int MAX_VERIFICATION_ATTEMPTS = 5;
	
	private final static Logger s_log = Logger.getLogger(ExternalAuthResource.class);
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	@Path("/code")
	public ExternalAuthResponse generateVerificationCode(
			final ExternalAuthRequest appRequest,
			@Context HttpServletRequest request,
			@Context HttpServletResponse response
		) {
		// Declared outside the try so the finally block can dispose of it; it stays null if
		// creation throws, which cleanup tolerates.
		Application appInstance = null;
    	resetCache(response);

    	final String approvalCode = appRequest.getAuthCode();
    	final ExternalAuthResponse appResponse = new ExternalAuthResponse();
    	
    	if (StringUtil.isEmptyString(approvalCode)) {
    		appResponse.setSuccess(false);
	    	appResponse.setErrorMessage("NOT_ACCESSIBLE");
	    	return appResponse;
    	}
    	
    	final ExternalAuthTokenHelper helper = ExternalAuthTokenHelper.getInstance();
    	ExternalAuthTokenProcessor extAuthProcessor = null;
    		    
		try {
			appInstance = createApplicationInstance();
			
			final ExternalAuthToken token = helper.getToken(approvalCode);

			// An expired token is only logged here; the flag then decides which branch below runs.
			boolean isExpired = token.isExpired();
	    	if (isExpired) {
	    		s_log.error("Approval token is expired");
	    		s_log.error(token.toString());
	    	}
			extAuthProcessor = ExternalAuthTokenProcessorRegistry.getInstance().getProcessor(token.getType());

			final boolean isActive = extAuthProcessor.isActive(token);
			if (isActive && !isExpired) {
				
				String verificationCode = helper.getVerificationCode(approvalCode);
				final String pgmAppName = extAuthProcessor.getDisplayName();
				
				// Null means no code is cached for this approval yet, so a new one is made and
				// emailed; an existing code is reused and no email is sent again.
				if (verificationCode == null) {
					verificationCode = helper.generateVerificationCode(approvalCode);
					
					helper.sendVerificationCodeEmail(token, verificationCode, pgmAppName);
				}
				// Only the part before the first hyphen is returned, and /verify later joins it
				// back with the emailed part. For example, "1234-567890" gives the prefix "1234".
				final String[] prefix = verificationCode.split("-");
				
				appResponse.setProductName(pgmAppName);
		    	appResponse.setCodePrefix(prefix[0]);
			} else if (isActive && isExpired) {
				s_log.info("Approval token is expired and expire the approval");
				// Expire the approval
				token.setAction(null);
				// The processor runs with the action cleared, and its boolean result is ignored;
				// the caller gets an error either way.
				extAuthProcessor.process(token);
				appResponse.setSuccess(false);
				appResponse.setErrorMessage("EXTERNAL_AUTH_ERROR_MESSAGE");
			} else {
				// Reached whenever the processor reports the token as inactive, expired or not.
				appResponse.setSuccess(false);
		    	appResponse.setErrorMessage("NOT_ACCESSIBLE");
			}
		} catch (Exception e) {
			// Any failure in the lookup, the processor or the email gives the same generic error
			// to the caller.
			s_log.error(e);
			appResponse.setSuccess(false);
	    	appResponse.setErrorMessage("NOT_ACCESSIBLE");
	    	return appResponse;
		} finally {
			cleanupApplicationInstance(appInstance);
		}
	    
    	return appResponse;
	}
	
	@POST
    @Consumes(MediaType.APPLICATION_JSON)
    @Produces(MediaType.APPLICATION_JSON)
	@Path("/verify")
	public ExternalAuthResponse process(
			final ExternalAuthRequest appRequest,
			@Context HttpServletRequest request, 
			@Context HttpServletResponse response
		) {
		Application appInstance = null;

    	resetCache(response);
	
    	final ExternalAuthResponse appResponse = new ExternalAuthResponse();
    	ExternalAuthTokenProcessor extAuthProcessor = null;
    	
    	final String vCode = appRequest.getCode();
    	final String vPrefix = appRequest.getCodePrefix();
    	
    	// A null code yields null and the NOT_ACCESSIBLE path. A null prefix becomes the text
    	// "null", which then fails the numeric check.
    	final String verificationCode = (vCode == null) ? null : new StringBuilder(String.valueOf(vPrefix)).append("-").append(vCode).toString();
    	
    	final ExternalAuthTokenHelper helper = ExternalAuthTokenHelper.getInstance();
    	VerificationCodeCache.CacheEntry verificationCacheEntry = null;
		try {
			
			appInstance = createApplicationInstance();
			
			if (verificationCode != null) {
				
				// A badly formed code skips the cache lookup and is counted as a failed attempt,
				// the same as a cache miss.
				boolean isVerificationCodeValid = validateVerificationCode(vPrefix, vCode);
				if(isVerificationCodeValid) {
					verificationCacheEntry = helper.getFromCache(verificationCode);
				}
			
				if (verificationCacheEntry != null && isVerificationCodeValid) {
						
					final ExternalAuthToken token = helper.getToken(verificationCacheEntry.getApprovalCode());
					extAuthProcessor = ExternalAuthTokenProcessorRegistry.getInstance().getProcessor(token.getType());
					
					final boolean processToken = extAuthProcessor.process(token);
					// Removed after processing whatever process returned, so each code verifies
					// once; if process throws, the entry stays.
					helper.removeFromCache(verificationCode);
	
					if (!processToken) {
						appResponse.setSuccess(false);
				    	appResponse.setErrorMessage("EXTERNAL_AUTH_ERROR_MESSAGE");
					}
				} else { //Count the failed Attempt here
					
					// Counted by the submitted prefix, even when that prefix itself failed
					// validation.
					int verificationAttempts = helper.countFailedAttempt(vPrefix);
					
					if(verificationAttempts >= MAX_VERIFICATION_ATTEMPTS ){
						helper.removeCacheEntryWithPrefix(vPrefix);
						appResponse.setSuccess(false);
						appResponse.setFailedAttempts(verificationAttempts);
				    	appResponse.setErrorMessage("NOT_ACCESSIBLE");
					} else{
						appResponse.setSuccess(false);
						appResponse.setFailedAttempts(verificationAttempts);
			    		appResponse.setErrorMessage("INVALID_VERIFICATION_CODE");
					}
				}
			} else {
				appResponse.setSuccess(false);
				appResponse.setErrorMessage("NOT_ACCESSIBLE");
			}
		} catch (Exception e) {
			s_log.error(e);
			appResponse.setSuccess(false);
	    	appResponse.setErrorMessage("NOT_ACCESSIBLE");
	    	return appResponse;
		} finally {
			cleanupApplicationInstance(appInstance);
		}
	    
    	return appResponse;
	}
	
	private void resetCache(HttpServletResponse response) {
		// Stops browsers and proxies from caching responses that carry codes or prefixes.
		response.addHeader("Cache-Control", "no-cache, no-store, must-revalidate");
		response.addHeader("Pragma", "no-cache");
		response.setDateHeader("Expires", 0);
    }
	
	private boolean validateVerificationCode(String prefix, String code) {
		boolean isValid = true;
		
		// The prefix must be exactly 4 numeric characters and the code exactly 6. For example,
		// "0123"/"456789" passes, while "123"/"456789" fails on length.
		if ( StringUtil.isEmptyString(prefix) || !StringUtil.isNumeric(prefix) || prefix.length() != 4  || 
				StringUtil.isEmptyString(code) || !StringUtil.isNumeric(code) || code.length() != 6 ) {
			isValid = false;
			s_log.error(new StringBuilder("Invalid verification code:").append(prefix).append("-").append(code).toString());
		}
		return isValid;
	}
	
	private Application createApplicationInstance() throws PersistenceException {
		final AdminUser sysUser = AdminUser.getInstance();
		// Operations run under the admin user's authenticated instance, which must be released
		// through cleanupApplicationInstance.
		return Application.createAuthenticatedInstance(sysUser);
	}
	
	private void cleanupApplicationInstance(Application appInstance) { 
		if (null != appInstance) {
			appInstance.dispose();
			appInstance = null;
		}
	}	
}
