/*
 * Validates usernames and password changes against the password policy, throwing
 * SecurityPolicyException with a translated message at the first rule broken. validateNewUsername
 * and validateChangePassword are the two entry points. The change path first checks that the
 * required fields are present and match, then runs validateNewPassword, which applies the
 * character, length, username, dictionary and reuse rules in a fixed order. Most limits and on/off
 * switches are read from ApplicationProperties on each call, so configuration changes apply to the
 * next validation. The static getters expose fixed bounds kept as constants in this class.
 */
package com.jalvolio.security;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.SecurityPolicyException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.PreviousPassword;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.SortDirection;
import com.jalvolio.security.auth.DefaultAuthenticationProvider;
import com.jalvolio.ui.app.Application;
import com.jalvolio.util.StreamUtil;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class SecurityPolicyHelper {

    private static final Logger s_log = Logger.getLogger(SecurityPolicyHelper.class.getName());

    /**
     * Fixed bounds returned by the static getters at the end. Validation reads its limits from
     * ApplicationProperties, except validatePasswordLength, which uses the maximum password length
     * here.
     */
    private static final int USERNAME_MINIMUM_LENGTH = 2;

    private static final int USERNAME_MAXIMUM_LENGTH = 256;

    private static final int PASSWORD_MINIMUM_LENGTH = 6;

    private static final int PASSWORD_MAXIMUM_LENGTH = 32;

    private static final int PASSWORD_MINIMUM_REUSE_COUNTER = 0;

    private static final int PASSWORD_MAXIMUM_REUSE_COUNTER = 100;

    private static final int LOGIN_FAILED_ATTEMPTS_MINIMUM = 3; 

    private static final int LOGIN_FAILED_ATTEMPTS_MAXIMUM = 20; 

    private static final int PASSWORD_MINIMUM_UPPERCASE_CHARACTERS = 0;

    private static final int PASSWORD_MINIMUM_LOWERCASE_CHARACTERS = 0;

    private static final int PASSWORD_MINIMUM_NUMERIC_CHARACTERS = 0;

    private static final int PASSWORD_MINIMUM_SPECIAL_CHARACTERS = 0;

    /**
     * Checks run in the order uniqueness, length, then spaces, so a name that is both taken and
     * too short reports only that it is taken.
     */
    public void validateNewUsername(String id, String userName) throws SecurityPolicyException {

        checkUniqueUsername(id, userName);
        validUsernameLength(userName);
        checkUserNameHasNoSpaces(userName);

    } //validateNewUsername

    private void checkUniqueUsername(String userId, String userName) throws SecurityPolicyException {

        if (ApplicationUser.isUsernameInUse(userId, userName)) {
            throw new SecurityPolicyException(Message.SELECTED_USERNAME_IS_ALREADY_IN_USE_OBJECTS.args(userName));
        }

    }   //checkUniqueUsername

    /**
     * Both configured bounds are inclusive; with a minimum of 2, a one-character name is rejected
     * and a two-character name passes.
     */
    private void validUsernameLength(String userName) throws SecurityPolicyException {

        if (userName.length() < ApplicationProperties.getUserNameMinimumLength()) {
            throw new SecurityPolicyException(Message.USERNAME_LENGTH_CANNOT_BE_LESS_THAN.args(ApplicationProperties.getUserNameMinimumLength()));
        } else if (userName.length() > ApplicationProperties.getUserNameMaximumLength()) {
            throw new SecurityPolicyException(Message.USERNAME_LENGTH_CANNOT_BE_MORE_THAN.args(ApplicationProperties.getUserNameMaximumLength()));
        }

    }   //validUsernameLength

    /**
     * Only an ASCII space inside the trimmed name counts, so leading or trailing spaces pass while
     * the name a b fails; tabs are not looked for. The whole check is skipped when the
     * configuration allows spaces.
     */
    private void checkUserNameHasNoSpaces(String userName) throws SecurityPolicyException {

        if (!ApplicationProperties.allowSpacesInUsername()) {
            if (userName.trim().indexOf(" ") != -1) {
                throw new SecurityPolicyException(Message.USERNAME_CANNOT_HAVE_SPACES);
            }
        }

    }   //checkUserNameHasNoSpaces

    /**
     * The stored hash is read first and handed to the reuse check. The current password may be
     * left blank only while the user's reset link is active. Blank new and confirm values are
     * reported before the two are compared, and the full policy runs last.
     */
    public void validateChangePassword(ApplicationUser user, String oldPassword, String newPassword, String confirmNewPassword) throws SecurityPolicyException {

        String oldHashedPassword = user.getPassword();

        //The Reset Password link is not active and no Current Password was entered into the form
        if (!user.isResetPasswordLinkActive() && isEmpty(oldPassword)) {
            //If the user arrived here via a Reset Password link, and the link hasn't expired yet, then the Current Password wouldn't be required.
            //On the other hand, if the reset hash has been set, then the Forgot Password process was served, but the link has gone dead.
            if (user.getResetHash() != null) {
                throw new SecurityPolicyException(MessageAdministration.RESET_PASSWORD_LINK_EXPIRED);
            }
            throw new SecurityPolicyException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_CURRENT_PASSWORD);
        }

        // Whitespace-only values count as empty, so a new password of three spaces is reported as
        // missing rather than failing the whitespace rule.
        if (isEmpty(newPassword)) {
            throw new SecurityPolicyException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_NEW_PASSWORD);
        } else if (isEmpty(confirmNewPassword)) {
            throw new SecurityPolicyException(Message.YOU_MUST_SUPPLY_A_VALUE_FOR_CONFIRM_PASSWORD);
        }

        validConfirmPassword(newPassword, confirmNewPassword);

        validateNewPassword(user, oldHashedPassword, newPassword);

    }   //validateChangePassword

    private void validConfirmPassword(String newPassword, String confirmPassword) throws SecurityPolicyException {

        // Compared exactly, with case and surrounding spaces significant.
        if (!newPassword.equals(confirmPassword)) {
            throw new SecurityPolicyException(Message.NEW_PASSWORD_AND_CONFIRM_PASSWORD_NEED_TO_BE_THE_SAME);
        }

    }   //validConfirmPassword

    /**
     * Returns true for null and for strings made only of whitespace.
     */
    private boolean isEmpty(String value) {

        if (value != null && !value.trim().equals("")) {
            return false;
        } else {
            return true;
        }

    }   //isEmpty

    /**
     * Rules stop at the first failure, in this order: length, then the two-of-three character mix,
     * then the upper, lower, numeric and special counts. After those come the configurable
     * username-sequence, repetition and consecutive rules, the username match and the dictionary.
     * Reuse is last, and it is the only step that hashes the password and queries stored history.
     */
    private void validateNewPassword(ApplicationUser user, String oldHashedPassword, String newPassword) throws SecurityPolicyException {

        validatePasswordLength(newPassword);

        validatePasswordForAlpaNumericChars(newPassword);

        validatePasswordForMinUpperChars(newPassword);

        validatePasswordForMinLowerChars(newPassword);

        validatePasswordForMinNumericChars(newPassword);

        validatePasswordForSpecialChars(newPassword);

        if (!ApplicationProperties.allowUsernameCharsInPassword()) {
            validatePasswordForUsernameCharSequence(newPassword, user);
        }

        if (!ApplicationProperties.allowPasswordCharsRepeat()) {
            validPasswordCharactersRepeat(newPassword);
        }

        if (!ApplicationProperties.allowConsecutiveIdenticalCharsInPassword()) {
            validPasswordNoConsecutiveChars(newPassword);
        }

        // Case-insensitive, so the username Admin rejects the password ADMIN.
        if (user.getUsername().equalsIgnoreCase(newPassword)) {
            throw new SecurityPolicyException(Message.NEW_PASSWORD_CANNOT_BE_SAME_AS_USERNAME);
        }

        if (ApplicationProperties.shouldCheckPasswordsAgainstDictionary()) {
            validPasswordNoDictionaryWord(newPassword);
        }

        if (s_log.isDebugEnabled()) {
            s_log.debug("Password Reuse Counter " + ApplicationProperties.getPasswordReuseCounter());
        }

        // A reuse counter of zero turns history checking off entirely, including the comparison
        // with the current password.
        if (ApplicationProperties.getPasswordReuseCounter() > 0){
            validPasswordUniqueAcrossXGen(user, oldHashedPassword, newPassword);
        }

    }   //validateNewPassword

    /**
     * Reads the word list from the classpath one line at a time and rejects the password if any
     * line of at least five characters occurs anywhere inside it, ignoring case. For example, were
     * apple a line in the list, myApple9 would be rejected because its lowercase form contains
     * apple. Shorter lines are skipped.
     */
    private static void validPasswordNoDictionaryWord(String newPassword) throws SecurityPolicyException {

        newPassword = newPassword.toLowerCase();

        InputStream is = null;
        InputStreamReader isr = null;
        BufferedReader br = null;
        int wordThreshold = 5;
        try {
            String resource = "com/jalvolio/security/words/words.csv";
            is = StreamUtil.getStream(resource);
            // A missing word list is a runtime failure rather than a policy failure, so the
            // password change stops with RMRuntimeException.
            if (is == null) {
                throw new RMRuntimeException(resource + " is missing!");
            }
            isr = new InputStreamReader(is);
            br = new BufferedReader(isr);
            String word = br.readLine();
            while (word != null) {
                if (word.length() >= wordThreshold) {
                    word = word.toLowerCase();
                    if (newPassword.indexOf(word.toLowerCase()) != -1) {
                        s_log.debug("New password is based on a dictionary word");
                        throw new SecurityPolicyException(Message.NEW_PASSWORD_CANNOT_BE_BASED_ON_A_DICTIONARY_WORD);
                    }
                }
                word = br.readLine();
           }
        } catch (IOException e) {
            // Read errors are wrapped in RMRuntimeException the same way.
            throw new RMRuntimeException(e);
        } finally {
            // Each reader is closed, outermost first, and a failure while closing is ignored so it
            // cannot replace the result or the exception of the read.
            if (br != null) {
                try {
                    br.close();
                 } catch (IOException e) {
                    // Ignore.
                 }
            }
            if (isr != null) {
                try {
                    isr.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    // Ignore.
                }
            }
        }

    }   //validPasswordNoDictionaryWord

    /**
     * @param newPassword -  The new password coming in from the form.  It is hashed before being compared with the current and previous password hashes.
     */
    private void validPasswordUniqueAcrossXGen(ApplicationUser user, String oldHashedPassword, String newPassword) throws SecurityPolicyException {

        //Hash the new password so it can be compared with the stored hashes.
        if (Application.getInstance().getAuthenticationProvider() instanceof DefaultAuthenticationProvider) {
            // The value is replaced by its hash only when the default authentication provider is
            // in use; otherwise it stays as entered.
            DefaultAuthenticationProvider dap = (DefaultAuthenticationProvider)Application.getInstance().getAuthenticationProvider();
            newPassword = dap.getHashedPassword(user, newPassword);
        }

        // The current password counts as generation one and is checked whenever this method runs;
        // the hash comparison ignores case.
        if (newPassword.equalsIgnoreCase(oldHashedPassword)) {
            throw new SecurityPolicyException(Message.NEW_PASSWORD_CANNOT_BE_SAME_AS_CURRENT_PASSWORD);
        }

        // Generations are numbered from the current password as one, so stored history is searched
        // for generations 2 up to the reuse counter. With a counter of 1, only the current
        // password is checked and the method returns here.
        int passwordGenerationToCheck = 2;

        boolean valid = passwordGenerationToCheck > ApplicationProperties.getPasswordReuseCounter();
        if (valid) {
            return;
        }

        ObjectQuery previousPasswordsQuery = PreviousPassword.select()
                .where(PreviousPassword.user().id().isEqualTo(user.getId()))
                .orderBy(PreviousPassword.PASSWORD_CREATION_DATE, SortDirection.DESCENDING);
        ObjectList previousPasswordsList = previousPasswordsQuery.execute();
        // History is scanned newest first; each non-matching entry advances the generation, and
        // the loop stops once the generation passes the counter. With a counter of 3, the two most
        // recent previous passwords are compared: after the first miss the generation is 3, after
        // the second it is 4, and the loop ends.
        for (Object object:previousPasswordsList) {
            PreviousPassword previousPassword = (PreviousPassword)object;

            if (newPassword.equalsIgnoreCase(previousPassword.getPassword())) {
                throw new SecurityPolicyException(Message.NEW_PASSWORD_IS_SAME_AS_ONE_OF_YOUR_PREVIOUS_PASSWORDS_YOUR.args(ApplicationProperties.getPasswordReuseCounter()));
            } else {
                passwordGenerationToCheck++;
                valid = passwordGenerationToCheck > ApplicationProperties.getPasswordReuseCounter();
                if (valid) {
                    break;
                }
            }
        }

    } //validPasswordUniqueAcrossXGen

    /**
     * The minimum comes from configuration, while the maximum is this class's fixed 32. The
     * boundaries themselves pass, so with a minimum of 6 a six-character password is accepted.
     */
    private void validatePasswordLength(String password) throws SecurityPolicyException {

        if (password.length() < ApplicationProperties.getPasswordMinimumLength()) {
            throw new SecurityPolicyException(Message.PASSWORD_NEEDS_TO_BE_AT_LEAST_OBJECTS.args(ApplicationProperties.getPasswordMinimumLength()));
        } else if (password.length() > SecurityPolicyHelper.getPasswordMaximumLength()) {
            throw new SecurityPolicyException(MessageCommon._0_CAN_BE_AT_MOST_1_CHARACTERS_LONG.args(Message.PASSWORD.getTranslatedText(), SecurityPolicyHelper.getPasswordMaximumLength()));
        }

    }   //validatePasswordLength

    /**
     * Each character is classed as a letter, a digit or other, and the password must contain at
     * least two of those three classes. For example, abcdef fails, while abc123 and abc!de pass.
     * The error message lists the four configured minimums.
     */
    private void validatePasswordForAlpaNumericChars(String password) throws SecurityPolicyException {

        boolean isAlpha = false;
        boolean isNumeric = false;
        boolean isSpecialChar = false;

        int minimumLowerCaseChars = ApplicationProperties.getMinimumNumberOfLowerCaseCharsInPassword();
        int minimumUpperCaseChars = ApplicationProperties.getMinimumNumberOfUpperCaseCharsInPassword();
        int minimumNumericChars = ApplicationProperties.getMinimumNumberOfNumericCharsInPassword();
        int minimumSpecialChars = ApplicationProperties.getMinimumNumberOfSpecialCharsInPassword();

        if (minimumLowerCaseChars == 0
            || minimumUpperCaseChars == 0
            || minimumNumericChars == 0
            || minimumSpecialChars == 0) {
           return; //The character mix is only checked when every minimum is set
        }

        for (int i = 0; i < password.length(); i++) {
            if (Character.isLetter(password.charAt(i))) {
                isAlpha = true;
            } else if (Character.isDigit(password.charAt(i))) {
                isNumeric = true;
            } else {
                isSpecialChar = true;
            }
        }

        if (!(isAlpha && isNumeric) && !(isAlpha && isSpecialChar) && !(isNumeric && isSpecialChar)) {
            throw new SecurityPolicyException(MessageAdministration.PASSWORD_MUST_HAVE_AT_LEAST_OBJECTS.args(minimumLowerCaseChars, minimumUpperCaseChars, minimumNumericChars, minimumSpecialChars));
        }

    }   //validatePasswordForAlpaNumericChars

    /**
     * Rejects any run of three identical characters in a row: aab passes, and aaab fails at its
     * third a. Passwords shorter than three characters are never rejected here.
     */
    private void validPasswordNoConsecutiveChars(String password) throws SecurityPolicyException {

        for (int i = 2; i < password.length(); i++) {
            if (password.charAt(i) == password.charAt(i - 1) && password.charAt(i) == password.charAt(i - 2)) {
                throw new SecurityPolicyException(Message.PASSWORD_MUST_NOT_CONTAIN_MORE_THAN);
            }
        }

    }   //validPasswordNoConsecutiveChars

    /**
     * Counts characters that are neither letters nor digits, but rejects the password as soon as a
     * character is a control or whitespace character. A tab is both, and because the control test
     * comes first, it reports the control-character message.
     */
    private void validatePasswordForSpecialChars(String password) throws SecurityPolicyException {

        int specialCaseCharCount = 0;

        for (int i = 0; i < password.length(); i++) {

            if (!Character.isLetterOrDigit(password.charAt(i))) {
                specialCaseCharCount++;
            }

            if (Character.isISOControl(password.charAt(i))) {
                throw new SecurityPolicyException(Message.PASSWORD_CANNOT_CONTAIN_CONTROL_CHARACTERS);
            }

            if (Character.isWhitespace(password.charAt(i))) {
                throw new SecurityPolicyException(Message.PASSWORD_CANNOT_CONTAIN_WHITE_SPACE_CHARACTERS);
            }

        }

        if (specialCaseCharCount < ApplicationProperties.getMinimumNumberOfSpecialCharsInPassword()) {
             throw new SecurityPolicyException(MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_SPECIAL_CHARACTERS_OBJECTS.args(ApplicationProperties.getMinimumNumberOfSpecialCharsInPassword()));
        }

    }   //validatePasswordForSpecialChars

    /**
     * Compares every three-character window of the username with every window of the password,
     * case-sensitively. Username jsmith and password xsmi9 share smi and fail, while XSMI9 passes.
     * If either string is shorter than three characters, nothing is checked.
     */
    private void validatePasswordForUsernameCharSequence(String password, ApplicationUser user) throws SecurityPolicyException {

        String username = user.getUsername();

         for (int i = 0; i + 2 < username.length(); i++) {
             for (int j = 0; j + 2 < password.length(); j++) {
                 if (username.charAt(i) == password.charAt(j) && username.charAt(i + 1) == password.charAt(j + 1) && username.charAt(i + 2) == password.charAt(j + 2)) {
                   throw new SecurityPolicyException(MessageAdministration.PASSWORD_MUST_NOT_CONTAIN_SEQUENCE_OF_THREE_OR_MORE_CHARACTERS_FROM_USERNAME);
                 }
             }
         }

    }   //validatePasswordForUsernameCharSequence

    /**
     * Rejects any character that occurs twice anywhere, not only side by side: abca fails on its
     * two a characters. The pairwise scan grows with the square of the length, and the earlier
     * length check caps that length at 32.
     */
    private void validPasswordCharactersRepeat(String password) throws SecurityPolicyException {

        for (int i = 0; i < password.length(); i++) {
             for (int j = 1; i + j < password.length(); j++) {
                 if (password.charAt(i) == password.charAt(i + j)) {
                     throw new SecurityPolicyException(MessageAdministration.PASSWORD_CANNOT_CONTAIN_REPEATING_CHARACTERS_OR_NUMBERS);
                 }
             }
         }

    }   //validPasswordCharactersRepeat

    /**
     * Counts characters that Character.isUpperCase accepts, which includes letters outside ASCII;
     * a configured minimum of zero always passes. The lower-case and numeric checks below follow
     * the same pattern with their own configured minimums.
     */
    private void validatePasswordForMinUpperChars(String password) throws SecurityPolicyException {

        int upperCaseCharCount = 0;

        for (int i = 0; i < password.length(); i++) {
            if (Character.isUpperCase(password.charAt(i))) {
                upperCaseCharCount++;
            }
        }

        if (upperCaseCharCount < ApplicationProperties.getMinimumNumberOfUpperCaseCharsInPassword()) {
            throw new SecurityPolicyException(MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_UPPER_CASE_OBJECTS.args(ApplicationProperties.getMinimumNumberOfUpperCaseCharsInPassword()));
        }

    }   //validatePasswordForMinUpperChars

    private void validatePasswordForMinLowerChars(String password) throws SecurityPolicyException {

        int lowerCaseCount = 0;

        for (int i = 0; i < password.length(); i++) {
            if (Character.isLowerCase(password.charAt(i))) {
                lowerCaseCount++;
            }
        }

        if (lowerCaseCount < ApplicationProperties.getMinimumNumberOfLowerCaseCharsInPassword()) {
            throw new SecurityPolicyException(MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_LOWER_CASE_OBJECTS.args(ApplicationProperties.getMinimumNumberOfLowerCaseCharsInPassword()));
        }

    }   //validatePasswordForMinLowerChars

    private void validatePasswordForMinNumericChars(String password) throws SecurityPolicyException {

        int numericCount = 0;

        for (int i = 0; i < password.length(); i++) {
            if (Character.isDigit(password.charAt(i))) {
                numericCount++;
            }
        }

        if (numericCount < ApplicationProperties.getMinimumNumberOfNumericCharsInPassword()) {
            throw new SecurityPolicyException(MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_NUMERIC_CHARACTER_OBJECTS.args(ApplicationProperties.getMinimumNumberOfNumericCharsInPassword()));
        }

    }   //validatePasswordForMinNumericChars

    public static int getUsernameMaximumLength() {
        return USERNAME_MAXIMUM_LENGTH;
    }   //getUsernameMaximumLength

    public static int getUsernameMinimumLength() {
        return USERNAME_MINIMUM_LENGTH;
    }   //getUsernameMinimumLength
    
    public static int getLoginFailedAttemptsMaximum() {
        return LOGIN_FAILED_ATTEMPTS_MAXIMUM;
    }   //getLoginFailedAttemptsMaximum

    public static int getLoginFailedAttemptsMinimum() {
        return LOGIN_FAILED_ATTEMPTS_MINIMUM;
    }   //getLoginFailedAttemptsMinimum

    public static int getPasswordMinimumLength() {
        return PASSWORD_MINIMUM_LENGTH;
    }   //getPasswordMinimumLength

    public static int getPasswordMaximumLength() {
        return PASSWORD_MAXIMUM_LENGTH;
    }   //getPasswordMaximumLength

    public static int getPasswordMaximumReuseCounter() {
        return PASSWORD_MAXIMUM_REUSE_COUNTER;
    }   //getPasswordMaximumReuseCounter

    public static int getPasswordMinimumReuseCounter() {
        return PASSWORD_MINIMUM_REUSE_COUNTER;
    }   //getPasswordMinimumReuseCounter

    public static int getPasswordMinimumUpperCaseCharacters() {
        return PASSWORD_MINIMUM_UPPERCASE_CHARACTERS;
    }   //getPasswordMinimumUpperCaseCharacters

    public static int getPasswordMinimumLowerCaseCharacters() {
        return PASSWORD_MINIMUM_LOWERCASE_CHARACTERS;
    }   //getPasswordMinimumLowerCaseCharacters

    public static int getPasswordMinimumNumericCharacters() {
        return PASSWORD_MINIMUM_NUMERIC_CHARACTERS;
    }   //getPasswordMinimumNumericCharacters

    public static int getPasswordMinimumSpecialCharacters() {
        return PASSWORD_MINIMUM_SPECIAL_CHARACTERS;
    }   //getPasswordMinimumSpecialCharacters

} //SecurityPolicyHelper
