/*
 * REST endpoints under /pwd let an authenticated user read the password rules and then submit a
 * password change. Each endpoint does its work only when the request carries a user principal;
 * without one it returns a freshly built, unfilled response object. Each sets no-cache headers,
 * builds an Application through ForgotUsernamePasswordUtility.initApplication and releases it in a
 * finally block. Failures are logged and returned as isSuccess false plus a translated message
 * rather than thrown. The requirements call also reports whether a security question and answer
 * must still be chosen, and the submit call saves that pair after a successful change when the
 * stored pair is incomplete.
 */
package com.jalvolio.rest;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.SecurityPolicyException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.rest.model.ChangePasswordRequest;
import com.jalvolio.rest.model.ChangePasswordResponse;
import com.jalvolio.rest.model.PasswordRequirementsResponse;
import com.jalvolio.security.SecurityPolicyHelper;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.LoginWorkflowUtility;
import com.jalvolio.util.StringUtil;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.ws.rs.Consumes;
import javax.ws.rs.GET;
import javax.ws.rs.POST;
import javax.ws.rs.Path;
import javax.ws.rs.Produces;
import javax.ws.rs.core.Context;
import javax.ws.rs.core.MediaType;

import org.apache.log4j.Logger;

@Path("/pwd")
public class ChangePasswordResource {
	private final static Logger s_log = Logger.getLogger(ChangePasswordResource.class.getName());
	
	/**
	 * Returns the configured password limits both as numbers and as translated sentences, plus the
	 * caller's security question state. The limits and rule sentences are set before the user
	 * lookup, so they stay in the response even if the lookup throws an RMException; the response
	 * then also carries isSuccess false and that exception's reason.
	 */
	@Path("requirements")
	@Produces(MediaType.APPLICATION_JSON)
	@GET
	public PasswordRequirementsResponse getRequirementsForChangePassword(@Context HttpServletRequest request,
			@Context HttpServletResponse servletResponse) {
		
		// Set no-cache headers.
		ForgotUsernamePasswordUtility.resetCache(servletResponse);
		PasswordRequirementsResponse response = new PasswordRequirementsResponse();
		// Declared outside the try so the finally block can pass it to cleanupApplication even
		// when a later step throws; it is still null there if initApplication itself fails.
		Application app = null;
		if (request.getUserPrincipal() != null) {
			try {
				String username = null;
				ApplicationUser user = null;
				boolean needSecurityQA = false;
				Map<String, String> securityQuestions = new HashMap<String, String>();
				app = ForgotUsernamePasswordUtility.initApplication(request);

				// Retrieve the password requirements information
				int passwordMustBeAtlestSize = ApplicationProperties.getPasswordMinimumLength();
				int passwordMinSplChars = ApplicationProperties.getMinimumNumberOfSpecialCharsInPassword();
				int passwordMinNumChars = ApplicationProperties.getMinimumNumberOfNumericCharsInPassword();
				int passwordMinNumUpCaseChars = ApplicationProperties.getMinimumNumberOfUpperCaseCharsInPassword();
				int passwordMinNumLowerCaseChars = ApplicationProperties.getMinimumNumberOfLowerCaseCharsInPassword();

				boolean allowConsecutiveIdenticalCharsInPassword = ApplicationProperties
						.allowConsecutiveIdenticalCharsInPassword();
				boolean allowPasswordCharsRepeat = ApplicationProperties.allowPasswordCharsRepeat();
				boolean allowUsernameCharsInPassword = ApplicationProperties.allowUsernameCharsInPassword();

				// set the properties of the response
				response.setPasswordMustBeAtlestSize(passwordMustBeAtlestSize);
				response.setPasswordMinSplChars(passwordMinSplChars);
				response.setPasswordMinNumChars(passwordMinNumChars);
				response.setPasswordMinNumUpCaseChars(passwordMinNumUpCaseChars);
				response.setPasswordMinNumLowerCaseChars(passwordMinNumLowerCaseChars);

				String passwordMustBeAtlestSizeMsg = Message.PASSWORD_MUST_BE_AT_LEAST_OBJECTS
						.args(passwordMustBeAtlestSize).getTranslatedText();

				String passwordMinSplCharsMsg = MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_SPECIAL_CHARACTERS_OBJECTS
						.args(passwordMinSplChars).getTranslatedText();

				String passwordMinNumCharsMsg = MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_NUMERIC_CHARACTER_OBJECTS
						.args(passwordMinNumChars).getTranslatedText();

				String passwordMinNumUpCaseCharsMsg = MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_UPPER_CASE_OBJECTS
						.args(passwordMinNumUpCaseChars).getTranslatedText();

				String passwordMinNumLowerCaseCharsMsg = MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_LOWER_CASE_OBJECTS
						.args(passwordMinNumLowerCaseChars).getTranslatedText();

				// Each yes/no rule is sent as a sentence built with a Y or N message argument; the
				// three booleans themselves are never set on the response.
				String allowConsecutiveIdenticalCharsInPasswordMsg = MessageAdministration.ALLOW_MORE_THAN_TWO_CONSECUTIVE_IDENTICAL_CHARACTERS_IN_PASSWORD_Y_N
						.args(allowConsecutiveIdenticalCharsInPassword ? Message.YES_BIG_Y
								: Message.NO_BIG_N)
						.getTranslatedText();

				String allowPasswordCharsRepeatMsg = MessageAdministration.ALLOW_REPEATING_CHARACTERS_OR_NUMBERS_IN_PASSWORD_Y_N
						.args(allowPasswordCharsRepeat ? Message.YES_BIG_Y : Message.NO_BIG_N)
						.getTranslatedText();

				String allowUsernameCharsInPasswordMsg = MessageAdministration.ALLOW_THREE_OR_MORE_CHARACTERS_FROM_USERNAME_IN_PASSWORD_Y_N
						.args(allowUsernameCharsInPassword ? Message.YES_BIG_Y : Message.NO_BIG_N)
						.getTranslatedText();

				response.setPasswordMustBeAtlestSizeMsg(passwordMustBeAtlestSizeMsg);
				response.setPasswordMinSplCharsMsg(passwordMinSplCharsMsg);
				response.setPasswordMinNumCharsMsg(passwordMinNumCharsMsg);
				response.setPasswordMinNumUpCaseCharsMsg(passwordMinNumUpCaseCharsMsg);
				response.setPasswordMinNumLowerCaseCharsMsg(passwordMinNumLowerCaseCharsMsg);

				response.setAllowConsecutiveIdenticalCharsInPasswordMsg(allowConsecutiveIdenticalCharsInPasswordMsg);
				response.setAllowPasswordCharsRepeatMsg(allowPasswordCharsRepeatMsg);
				response.setAllowUsernameCharsInPasswordMsg(allowUsernameCharsInPasswordMsg);

				// The user is looked up by principal name within the application account, and that
				// user's language and country then become the Application locale.
				username = request.getUserPrincipal().getName();
				try {
					user = ApplicationUser.findByCustomer(app.getApplicationAccountId(), username);
					app.setLocale(new Locale(user.getLanguage().getLanguageCode(), user.getLanguage().getCountryCode()));
					// needSecurityQA becomes true only when the question and answer apply to this
					// user and either the stored question or the stored answer is empty. The
					// stored question is returned as it is, even when empty, so the client can
					// show it.
					if (user.isSecurityQuestionAndAnswerApplicable()) {
						UserPreferences userPref = UserPreferences.getInstance(user);
						String securityQuestion = userPref.getString(ApplicationUser.SECURITY_QUESTION);
						String securityAnswer = userPref.getString(ApplicationUser.SECURITY_ANSWER);
						
						response.setSecurityQuestion(securityQuestion);
						if(StringUtil.isEmptyString(securityQuestion) || StringUtil.isEmptyString(securityAnswer)) {
							needSecurityQA = true;
						}
					}
					// The five predefined questions go into a map keyed by untranslated text with
					// the translated text as value, so the client can display the translation and
					// send back the key. The list and the required flag are set only in this case;
					// otherwise neither is set.
					if(needSecurityQA) {
						securityQuestions.put(MessageAdministration.SECURITY_QUESTION_OPTION_1.getUnTranslatedText(),
								MessageAdministration.SECURITY_QUESTION_OPTION_1.getTranslatedText());
						securityQuestions.put(MessageAdministration.SECURITY_QUESTION_OPTION_2.getUnTranslatedText(),
								MessageAdministration.SECURITY_QUESTION_OPTION_2.getTranslatedText());
						securityQuestions.put(MessageAdministration.SECURITY_QUESTION_OPTION_3.getUnTranslatedText(),
								MessageAdministration.SECURITY_QUESTION_OPTION_3.getTranslatedText());
						securityQuestions.put(MessageAdministration.SECURITY_QUESTION_OPTION_4.getUnTranslatedText(),
								MessageAdministration.SECURITY_QUESTION_OPTION_4.getTranslatedText());
						securityQuestions.put(MessageAdministration.SECURITY_QUESTION_OPTION_5.getUnTranslatedText(),
								MessageAdministration.SECURITY_QUESTION_OPTION_5.getTranslatedText());
						
						response.setListOfSecurityQuestions(securityQuestions);
						response.setSecurityQuestionRequired(needSecurityQA);
					}
				} catch (RMException e) {
					// An RMException from the lookup or the preferences reports its own translated
					// reason. Any other exception reaches the outer handler, which uses the
					// generic reset-passwords error text instead.
					s_log.error("Exception occured while getting requirements for change password for user " + username,
							e);
					response.setIsSuccess(false);
					response.setErrorMessage(e.getReason().getTranslatedText());
				}
			} catch (Exception e) {
				s_log.error(e);
				response.setIsSuccess(false);
				response.setErrorMessage(MessageVSM.RESET_PASSWORDS_ERROR.getTranslatedText());
			} finally {
				ForgotUsernamePasswordUtility.cleanupApplication(app);
			}
		}
		return response;
	}

	/**
	 * Validates and changes the caller's password from the JSON body, then stores a new security
	 * question and answer if the stored pair was incomplete. The order matters: validatePassword
	 * runs first, so a policy rejection throws before changePassword is reached. The question and
	 * answer are saved only after changePassword returns, so a failed change never stores them.
	 */
	@Produces(MediaType.APPLICATION_JSON)
	@Consumes(MediaType.APPLICATION_JSON)
	@POST
	@Path("submit")
	public ChangePasswordResponse submitChangePassword(@Context HttpServletRequest request,
			@Context HttpServletResponse servletResponse, ChangePasswordRequest changePwdRequest) {
		// Set no-cache headers.
		ForgotUsernamePasswordUtility.resetCache(servletResponse);
		ChangePasswordResponse response = new ChangePasswordResponse();
		Application app = null;
		if (request.getUserPrincipal() != null) {
			try {
				app = ForgotUsernamePasswordUtility.initApplication(request);
				ApplicationUser user = null;
				boolean needSecurityQA = false;
				String username = request.getUserPrincipal().getName();
				// Look up the user within the application account
				user = ApplicationUser.findByCustomer(app.getApplicationAccountId(), username);

				// Whether a new question and answer must be saved is recomputed from the stored
				// preferences, not taken from the request, using the same empty-question-or-answer
				// test as the requirements call.
				if (user.isSecurityQuestionAndAnswerApplicable()) {
					UserPreferences userPref = UserPreferences.getInstance(user);
					String securityQuestion = userPref.getString(ApplicationUser.SECURITY_QUESTION);
					String securityAnswer = userPref.getString(ApplicationUser.SECURITY_ANSWER);
					
					if (StringUtil.isEmptyString(securityQuestion) || StringUtil.isEmptyString(securityAnswer)) {
						needSecurityQA = true;
					}
				}
				
				validatePassword(user, changePwdRequest);
				changePassword(app, user, changePwdRequest);
				if (needSecurityQA) {
					// Save the security question and answer chosen during change password.
					LoginWorkflowUtility.saveSecurityQAPreferences(changePwdRequest.getSecurityQuestion(), changePwdRequest.getSecurityAnswer(), user);
				}
				response.setIsSuccess(true);
				// This success text is a fixed English string, not a translated message like the
				// error texts.
				response.setResponseMessage("Password changed successfully");
			} catch (SecurityPolicyException e) {
				// SecurityPolicyException, AuthenticationException, InvalidLoginException and
				// RMException each report the translated reason they carry. They are caught before
				// the broader Exception and Throwable handlers, which would otherwise take them.
				s_log.error(e);
				response.setIsSuccess(false);
				response.setErrorMessage(e.getReason().getTranslatedText());
			} catch (AuthenticationException e) {
				s_log.error(e);
				response.setIsSuccess(false);
				response.setErrorMessage(e.getReason().getTranslatedText());
			} catch (InvalidLoginException e) {
				s_log.error(e);
				response.setIsSuccess(false);
				response.setErrorMessage(e.getReason().getTranslatedText());
			} catch (RMException exception) {
				s_log.error(exception);
				response.setIsSuccess(false);
				response.setErrorMessage(exception.getReason().getTranslatedText());
			} catch (Exception exception) {
				// Any other Exception gets the generic reset-passwords text, while a Throwable
				// that is not an Exception, such as an Error, reports its raw message.
				s_log.error(exception);
				response.setIsSuccess(false);
				response.setErrorMessage(MessageVSM.RESET_PASSWORDS_ERROR.getTranslatedText());
			} catch (Throwable error) {
				s_log.error(error);
				response.setIsSuccess(false);
				response.setErrorMessage(error.getMessage());
			} finally {
				ForgotUsernamePasswordUtility.cleanupApplication(app);
			}
		}
		return response;
	}

	/**
	 * Builds a new SecurityPolicyHelper for each call and gives it the current, new and confirmed
	 * passwords. Any SecurityPolicyException it throws propagates to submitChangePassword, which
	 * reports its reason.
	 */
	private void validatePassword(ApplicationUser user, ChangePasswordRequest changePwdRequest) throws SecurityPolicyException {
		SecurityPolicyHelper securityPolicyHelper = new SecurityPolicyHelper();
		// validate old password, new password and confirmed new password
		securityPolicyHelper.validateChangePassword(user, changePwdRequest.getCurrentPassword(),
				changePwdRequest.getNewPassword(), changePwdRequest.getConfirmedNewPassword());
	}

	private void changePassword(Application application, ApplicationUser user, ChangePasswordRequest request)
			throws PersistenceException, AuthenticationException, InvalidLoginException {
		// The local user is replaced by the result of refetch, and that instance is the one passed
		// to the provider and to the tracking call. The caller still holds the earlier instance,
		// which is the one later given to saveSecurityQAPreferences. The tracking entry is created
		// only if the provider's changePassword returns without throwing.
		user = (ApplicationUser) user.refetch();
		application.getAuthenticationProvider().changePassword(user, request.getCurrentPassword(),
				request.getNewPassword());
		// Create tracking message for this change
		LoginWorkflowUtility.createTrackingForPasswordChange(user);
	}
}
