package com.jalvolio.rest;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.rest.model.ForgotPasswordRequest;
import com.jalvolio.rest.model.ForgotPasswordResponse;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.LoginWorkflowUtility;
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

@Path("/forgotPassword")
public class ForgotPasswordResource {
	
	private final static Logger s_log = Logger.getLogger(ForgotPasswordResource.class.getName());
	/**
	 * Set only on the per-request workflow instance created in forgotPassword, never on the
	 * instance the framework calls.
	 */
	private ApplicationUser _user = null;
	
	@POST
	@Consumes(MediaType.APPLICATION_JSON)
	@Produces(MediaType.APPLICATION_JSON)
	public ForgotPasswordResponse forgotPassword(ForgotPasswordRequest forgotPasswordInput,
			@Context HttpServletRequest request, @Context HttpServletResponse response) {
		// Set no-cache headers.
		ForgotUsernamePasswordUtility.resetCache(response);
		ForgotPasswordResponse forgotPasswordResponse = new ForgotPasswordResponse();
		Application app = null;
		try {
			app = ForgotUsernamePasswordUtility.initApplication(request);
			String username = forgotPasswordInput.getUsername();
			boolean isFirstPass = forgotPasswordInput.isFirstPass();
			
			if(!StringUtil.isEmptyString(username)) {
				forgotPasswordResponse.setUsername(username);
				// Each request works on its own workflow instance
				ForgotPasswordResource workflow = new ForgotPasswordResource();
				// Find the first matching user
				workflow._user = LoginWorkflowUtility.getFirstMatchingUserFromUsername(username);
				
				if(isFirstPass) {
					workflow.workflowForFirstPass(forgotPasswordResponse);
				} else {
					workflow.workflowForSecondPass(forgotPasswordResponse, forgotPasswordInput);
				}
			} else {
				forgotPasswordResponse.setIsSuccess(false);
				forgotPasswordResponse.setErrorMessage(MessageAdministration.PLEASE_ENTER_A_VALID_USERNAME.getTranslatedText());
			}
		} catch(Exception exception) {
			s_log.error(exception);
			forgotPasswordResponse.setIsSuccess(false);
			// The client gets a generic text, and the detail is only logged.
			forgotPasswordResponse.setErrorMessage("Failed to process correctly");
		} finally {
			// This runs even when initApplication threw and app is still null.
			ForgotUsernamePasswordUtility.cleanupApplication(app);
		}
		return forgotPasswordResponse;
	}
	
	private void workflowForFirstPass(ForgotPasswordResponse response) {
		// Security question answer is enabled
		if (ForgotUsernamePasswordUtility.isUserSecurityQuestionAnswerEnabled()) {
			// Gets the security question and answer for the user
			setSecurityQuestionAndAnswer(response);
			
			if(StringUtil.isEmptyString(response.getSecurityQuestion())) {
				response.setSecurityQuestion(ForgotUsernamePasswordUtility.getPreselectedSecurityQuestion(response.getUsername()));
			}
		}
	}
	
	private void workflowForSecondPass(ForgotPasswordResponse response, ForgotPasswordRequest forgotPasswordInput) {
		String securityAnswer = null;
		String userAnsweredSecurityQuestion = forgotPasswordInput.getSecurityQuestion();
		String userAnsweredSecurityAnswer = forgotPasswordInput.getSecurityAnswer();
		
		// gets the correct security question and answer, if user ans security question is enabled
		if (ForgotUsernamePasswordUtility.isUserSecurityQuestionAnswerEnabled()) {
			securityAnswer = setSecurityQuestionAndAnswer(response);
		}
		
		// Check if user exists, is active and password reset is allowed for the user
		if ((_user != null && ForgotUsernamePasswordUtility.isUserActive(_user)) && _user.isResetPasswordApplicable()) {
			if (_user.isSecurityQuestionAndAnswerApplicable()) {
				// The question must match exactly, while the answer is compared ignoring case.
				if ((userAnsweredSecurityQuestion.equals(response.getSecurityQuestion()))
						&& (userAnsweredSecurityAnswer.equalsIgnoreCase(securityAnswer))) {
					// The security question and answer provided by the user is
					// valid
					resetPasswordAndSendEmail(response, true);
				} else {
					// The security question and answer given by user was incorrect
					response.setIsSuccess(false);
					response.setErrorMessage(MessageAdministration.USERNAME_OR_SECURITY_ANSWER_INCORRECT.getTranslatedText());
				}
			} else {
				// Security question answer not applicable for the user
				resetPasswordAndSendEmail(response, false);
			}
		} else {
			// The user is either non existent, not active or password reset is not allowed for the user
			if(!ForgotUsernamePasswordUtility.isUserSecurityQuestionAnswerEnabled()) {
				// This reply is the same one a real reset gives when security questions are off,
				// and isSuccess is left unchanged.
				response.setResponseMessage(MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_IF_NO_EMAIL_CHECK_OR_CALL.getTranslatedText());
			} else {
				response.setIsSuccess(false);
				response.setErrorMessage(MessageAdministration.USERNAME_OR_SECURITY_ANSWER_INCORRECT.getTranslatedText());	
			}
		}
	}
	
	/**
	 * Resets the user's password and emails the new one. After a security answer the confirmation
	 * message depends on whether security question answer is enabled; otherwise it is always the
	 * check-or-call one.
	 */
	private void resetPasswordAndSendEmail(ForgotPasswordResponse response, boolean answeredSecurityQuestion) {
		try {
			// The password is reset before the email is sent. If sending fails, the reset has
			// already happened and only the email error is reported.
			String newPassword = _user.resetPasswordForUser();
			String emailBody = _user.getForgetPasswordBodyText(newPassword);
			ForgotUsernamePasswordUtility.sendEmail(MessageAdministration.FORGOT_PASSWORD_NOTIFICATION.getTranslatedText(_user),
					emailBody, _user.getEmail());
			// The call-only message is used just when an answer was checked and the feature is
			// still enabled.
			response.setResponseMessage(answeredSecurityQuestion && ForgotUsernamePasswordUtility.isUserSecurityQuestionAnswerEnabled() ? MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_IF_NO_EMAIL_CALL
					.getTranslatedText() : MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_IF_NO_EMAIL_CHECK_OR_CALL
							.getTranslatedText());
		} catch (Exception e) {
			s_log.error("Exception while resetting password for user " + _user.getDisplayName(), e);
			response.setIsSuccess(false);
			response.setErrorMessage(MessageAdministration.ERROR_OCCURRED_WHILE_SENDING_EMAIL.getTranslatedText());
		}
	}
	
	/**
	 * Puts the user's stored security question on the response and returns the stored answer. The
	 * answer is null when no user matched or the preferences could not be read.
	 */
	private String setSecurityQuestionAndAnswer(ForgotPasswordResponse response) {
		String securityAnswer = null;
		if (_user != null) {
			try {
				UserPreferences userPref = UserPreferences.getInstance(_user);
				response.setSecurityQuestion(userPref.getString(ApplicationUser.SECURITY_QUESTION));
				securityAnswer = userPref.getString(ApplicationUser.SECURITY_ANSWER);
			} catch (Exception e) {
				// On a read failure the question is cleared, so the first pass falls back to the
				// preselected question.
				s_log.debug(e);
				response.setSecurityQuestion(null);
			}
		} else {
			 // An unknown username still gets a question, derived from the username, so the first
			 // pass answers the same way whether or not the user exists.
			 response.setSecurityQuestion(ForgotUsernamePasswordUtility.getPreselectedSecurityQuestion(response.getUsername()));
		}
		return securityAnswer;
	}
}
