/*
 * Holds the limits of a password policy twice over, as counts and as ready sentences, together
 * with the security question state. Each field is set through its own setter and read back through
 * its getter. Nothing in the class ties a count to its sentence, or the required flag to the list
 * of questions, so the code that fills the response keeps them consistent.
 */
package com.jalvolio.rest.model;

import java.io.Serializable;
import java.util.Map;

import javax.xml.bind.annotation.XmlRootElement;

/**
 * JSON answer listing the password policy the new password of a change must meet (each rule as a
 * number and as a sentence), and, when the user has no security question and answer yet, the
 * security questions to choose from. It is successful until an error is set.
 */
@XmlRootElement
public class PasswordRequirementsResponse implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Starts true and is not touched by setErrorMessage, so reporting a failure takes an explicit
	 * setIsSuccess(false) besides the message.
	 */
	private boolean isSuccess = true;
	private String errorMessage;
	/**
	 * Defaults to 0 when never set, so a reader cannot tell an unset minimum length from a limit
	 * of zero. The same holds for the four counts below.
	 */
	private int passwordMustBeAtlestSize;
	private int passwordMinSplChars;
	private int passwordMinNumChars;
	private int passwordMinNumUpCaseChars;
	private int passwordMinNumLowerCaseChars;
	/**
	 * Free text with no link to the count above it: setting passwordMustBeAtlestSize does not fill
	 * this sentence. The same goes for each Msg field through passwordMinNumLowerCaseCharsMsg.
	 */
	private String passwordMustBeAtlestSizeMsg;
	private String passwordMinSplCharsMsg;
	private String passwordMinNumCharsMsg;
	private String passwordMinNumUpCaseCharsMsg;
	private String passwordMinNumLowerCaseCharsMsg;
	/**
	 * These three rules have only a sentence here, with no count or flag beside them, so a client
	 * learns them as text alone.
	 */
	private String allowConsecutiveIdenticalCharsInPasswordMsg;
	private String allowPasswordCharsRepeatMsg;
	private String allowUsernameCharsInPasswordMsg;
	/**
	 * A single question text, kept apart from the map of choices below; the class requires neither
	 * to be set.
	 */
	private String securityQuestion;
	/**
	 * Defaults to false. Nothing here sets it from whether listOfSecurityQuestions is filled, so
	 * the two are set separately.
	 */
	private boolean securityQuestionRequired;
	/**
	 * Starts null, so a response whose questions were never set carries no map, and a reader must
	 * check for null before iterating it.
	 */
	private Map<String, String> listOfSecurityQuestions;

	/**
	 * The get prefix on a name that already starts with is gives the bean property the name
	 * isSuccess.
	 */
	public boolean getIsSuccess() {
		return isSuccess;
	}

	public void setIsSuccess(boolean isSuccess) {
		this.isSuccess = isSuccess;
	}

	public String getErrorMessage() {
		return errorMessage;
	}

	public void setErrorMessage(String errorMessage) {
		this.errorMessage = errorMessage;
	}

	public int getPasswordMustBeAtlestSize() {
		return passwordMustBeAtlestSize;
	}

	public void setPasswordMustBeAtlestSize(int passwordMustBeAtlestSize) {
		this.passwordMustBeAtlestSize = passwordMustBeAtlestSize;
	}

	public int getPasswordMinSplChars() {
		return passwordMinSplChars;
	}

	public void setPasswordMinSplChars(int passwordMinSplChars) {
		this.passwordMinSplChars = passwordMinSplChars;
	}

	public int getPasswordMinNumChars() {
		return passwordMinNumChars;
	}

	public void setPasswordMinNumChars(int passwordMinNumChars) {
		this.passwordMinNumChars = passwordMinNumChars;
	}

	public int getPasswordMinNumUpCaseChars() {
		return passwordMinNumUpCaseChars;
	}

	public void setPasswordMinNumUpCaseChars(int passwordMinNumUpCaseChars) {
		this.passwordMinNumUpCaseChars = passwordMinNumUpCaseChars;
	}

	public int getPasswordMinNumLowerCaseChars() {
		return passwordMinNumLowerCaseChars;
	}

	public void setPasswordMinNumLowerCaseChars(int passwordMinNumLowerCaseChars) {
		this.passwordMinNumLowerCaseChars = passwordMinNumLowerCaseChars;
	}

	public String getPasswordMustBeAtlestSizeMsg() {
		return passwordMustBeAtlestSizeMsg;
	}

	public void setPasswordMustBeAtlestSizeMsg(String passwordMustBeAtlestSizeMsg) {
		this.passwordMustBeAtlestSizeMsg = passwordMustBeAtlestSizeMsg;
	}

	public String getPasswordMinSplCharsMsg() {
		return passwordMinSplCharsMsg;
	}

	public void setPasswordMinSplCharsMsg(String passwordMinSplCharsMsg) {
		this.passwordMinSplCharsMsg = passwordMinSplCharsMsg;
	}

	public String getPasswordMinNumCharsMsg() {
		return passwordMinNumCharsMsg;
	}

	public void setPasswordMinNumCharsMsg(String passwordMinNumCharsMsg) {
		this.passwordMinNumCharsMsg = passwordMinNumCharsMsg;
	}

	public String getPasswordMinNumUpCaseCharsMsg() {
		return passwordMinNumUpCaseCharsMsg;
	}

	public void setPasswordMinNumUpCaseCharsMsg(String passwordMinNumUpCaseCharsMsg) {
		this.passwordMinNumUpCaseCharsMsg = passwordMinNumUpCaseCharsMsg;
	}

	public String getPasswordMinNumLowerCaseCharsMsg() {
		return passwordMinNumLowerCaseCharsMsg;
	}

	public void setPasswordMinNumLowerCaseCharsMsg(String passwordMinNumLowerCaseCharsMsg) {
		this.passwordMinNumLowerCaseCharsMsg = passwordMinNumLowerCaseCharsMsg;
	}

	public String getAllowConsecutiveIdenticalCharsInPasswordMsg() {
		return allowConsecutiveIdenticalCharsInPasswordMsg;
	}

	public void setAllowConsecutiveIdenticalCharsInPasswordMsg(String allowConsecutiveIdenticalCharsInPasswordMsg) {
		this.allowConsecutiveIdenticalCharsInPasswordMsg = allowConsecutiveIdenticalCharsInPasswordMsg;
	}

	public String getAllowPasswordCharsRepeatMsg() {
		return allowPasswordCharsRepeatMsg;
	}

	public void setAllowPasswordCharsRepeatMsg(String allowPasswordCharsRepeatMsg) {
		this.allowPasswordCharsRepeatMsg = allowPasswordCharsRepeatMsg;
	}

	public String getAllowUsernameCharsInPasswordMsg() {
		return allowUsernameCharsInPasswordMsg;
	}

	public void setAllowUsernameCharsInPasswordMsg(String allowUsernameCharsInPasswordMsg) {
		this.allowUsernameCharsInPasswordMsg = allowUsernameCharsInPasswordMsg;
	}

	public String getSecurityQuestion() {
		return securityQuestion;
	}

	public void setSecurityQuestion(String securityQuestion) {
		this.securityQuestion = securityQuestion;
	}

	public boolean isSecurityQuestionRequired() {
		return securityQuestionRequired;
	}

	public void setSecurityQuestionRequired(boolean securityQuestionRequired) {
		this.securityQuestionRequired = securityQuestionRequired;
	}

	/**
	 * The security questions to choose from, keyed by their untranslated text, valued by their
	 * text in the user's language.
	 */
	public Map<String, String> getListOfSecurityQuestions() {
		return listOfSecurityQuestions;
	}

	/**
	 * Keeps the caller's map itself, without copying, so later changes to that map show in this
	 * response.
	 */
	public void setListOfSecurityQuestions(Map<String, String> listOfSecurityQuestions) {
		this.listOfSecurityQuestions = listOfSecurityQuestions;
	}
}
