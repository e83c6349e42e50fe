/*
 * Shows a fixed-size dialog with OK and Cancel that either emails a user-name reminder to an
 * entered address or walks a user through a password reset, depending on the mode passed to the
 * constructor. The constructor builds one of two layouts into a two-column grid, and doOK runs the
 * matching workflow on each press of OK. In password mode with the security-question feature on,
 * the visibility of the question label and of the reset-link label tells doOK which pass to run:
 * pass 0 picks a question, pass 1 checks the answer and resets the password, and pass 2 emails a
 * reset link. Each outcome is shown in a MessageDialog. Input errors keep this dialog open; other
 * outcomes close it when the message is dismissed.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.FieldTracking;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.auth.AuthenticationProvider;
import com.jalvolio.security.auth.AuthenticationProviderFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.util.UuidUtil;

import java.util.Date;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

import org.apache.log4j.Logger;

/**
 * This class is responsible for showing dialog for forget username/password
 * 
 */

public class ForgetUserNamePasswordDialog extends BaseDialog {
    /**
     * Set once in the constructor; it decides both the layout and which workflow doOK runs.
     */
    private ForgetUserNamePasswordEnum _mode;
    /**
     * Looked up again from the user-name field on every doForgetPassword call, so it reflects the
     * current input rather than an earlier pass.
     */
    private ApplicationUser _user;
    /**
     * Created only in user-name mode and stays null in password mode.
     */
    private BaseTextField _emailAddress;
    /**
     * Created only in password mode. After pass 0 it is switched to view mode, so the name cannot
     * change between passes.
     */
    private TextFieldControl _userName;
    /**
     * Created only when the security-question feature is on. Otherwise this field, the answer
     * field and both of their labels stay null.
     */
    private SelectControl _securityQuestion;
    private BaseTextField _securityAnswer;
    /**
     * Its visibility marks that pass 0 has already run, and doOK reads it to choose the next pass.
     */
    private BaseLabel _questionLbl;
    private BaseLabel _answerLbl;

     /**
      * Created in password mode whether or not the feature is on. It is shown only after a failed
      * answer check, and doOK treats its visibility as the signal to run pass 2.
      */
     private BaseLabel _resetPasswordLinkLbl;
    
    /**
     * Read from application properties by the field initializer, which runs before the constructor
     * body. The layout built in the constructor depends on it already being set, and a later
     * change to the property does not affect a dialog that is already open.
     */
    boolean  _isUserSecurityQuestionAnswerEnabled = ApplicationProperties.isUserSecurityQuestionAnswerEnabled();
    private static final Logger s_log = Logger.getLogger(ForgetUserNamePasswordDialog.class.getName());

    /**
     * Disables the frame's close, maximize and minimize controls and builds the layout for the
     * given mode into a grid, which is wrapped in a column and set as the dialog content.
     */
    public ForgetUserNamePasswordDialog(Message title, ForgetUserNamePasswordEnum mode) {
        super(title, 670, 200, true, Buttons.OK_CANCEL);
        setClosable(false);
        setMaximizable(false);
        setMinimizable(false);
        setPositionX(null);
        setPositionY(null);
        _mode = mode;
        // Two columns, so each label shares a row with its control.
        Grid grid = new BaseGrid(2);
        // Any mode other than FORGET_USERNAME gets the password layout.
        if (mode.equals(ForgetUserNamePasswordEnum.FORGET_USERNAME)) {
            doLayoutForgotUserName(grid);
        } else {
            doLayoutForgotPassword(grid);
        }
        Column col = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.NORTH);
        cld.setInsets(new Insets(0, 10, 0, 0));
        grid.setLayoutData(cld);
        col.add(grid);
        setContent(col);
        setResizable(false);

        if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
            // Internet Explorer needs 7 extra pixels of height
            this.setHeight(this.getHeight().getValue()+7);
        }

    }

    /**
     * Adds the user-name row, then the hidden question and answer rows when the feature is on,
     * then the hidden reset-link label. The grid places children in the order they are added, so
     * this order fixes the on-screen order.
     */
    private void doLayoutForgotPassword(Grid grid) {
        BaseLabel l1 = new BaseLabel(Message.USERNAME.append(":"));
        l1.setFont(BaseFont.LABEL_BOLD);
        GridLayoutData gld = new GridLayoutData();
        gld.setAlignment(BaseAlignment.WEST);
        gld.setInsets(new Insets(0, 5, 0, 0));
        l1.setLayoutData(gld);
        grid.add(l1);

        _userName = new TextFieldControl(Message.USERNAME);
        _userName.setMode(FormMode.EDIT);
        _userName.setRenderId("username");
        _userName.setWidth(new Extent(150));
        // Ties the field to its label for screen readers through the label's client render id.
        ElementAttributes.set(_userName.getControl(), "aria-labelledby", RenderIdentifierUtil.getClientRenderId(l1));
        gld = new GridLayoutData();
        gld.setAlignment(BaseAlignment.WEST);
        gld.setInsets(new Insets(10, 5, 0, 0));
        _userName.setLayoutData(gld);
        grid.add(_userName);

        if (_isUserSecurityQuestionAnswerEnabled ) {
            // These controls start hidden; toggleControls makes them visible
            _questionLbl = new BaseLabel(MessageAdministration.PLEASE_SELECT_A_SECURITY_QUESTION.append(":"));
            _questionLbl.setFont(BaseFont.LABEL_BOLD);
            GridLayoutData gld1 = new GridLayoutData();
            gld1.setAlignment(BaseAlignment.WEST);
            gld1.setInsets(new Insets(0, 5, 0, 0));
            _questionLbl.setLayoutData(gld1);
            _questionLbl.setVisible(false);
            grid.add(_questionLbl);

            _securityQuestion = new SelectControl(MessageAdministration.PLEASE_SELECT_A_SECURITY_QUESTION, false);
            // Five options are added in this order. getPreselectedSecurityQuestion indexes them
            // with a hash modulo 5, so adding or removing an option must change that divisor as
            // well.
            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_1.getUnTranslatedText(),
                    MessageAdministration.SECURITY_QUESTION_OPTION_1);
            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_2.getUnTranslatedText(),
                    MessageAdministration.SECURITY_QUESTION_OPTION_2);
            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_3.getUnTranslatedText(),
                    MessageAdministration.SECURITY_QUESTION_OPTION_3);
            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_4.getUnTranslatedText(),
                    MessageAdministration.SECURITY_QUESTION_OPTION_4);
            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_5.getUnTranslatedText(),
                    MessageAdministration.SECURITY_QUESTION_OPTION_5);
            _securityQuestion.setRenderId("securityQuestion");
            _securityQuestion.setWidth(new Extent(300));
            _securityQuestion.setRequired(true);
            _securityQuestion.setDisplayNullOption(false);
            GridLayoutData gld2 = new GridLayoutData();
            gld2.setAlignment(BaseAlignment.WEST);
            gld2.setInsets(new Insets(10, 5, 0, 0));
            _securityQuestion.setLayoutData(gld2);
            _securityQuestion.setMode(FormMode.EDIT);
            _securityQuestion.setEditable(false);
            _securityQuestion.setVisible(false);
            grid.add(_securityQuestion);

            _answerLbl = new BaseLabel(MessageAdministration.PLEASE_SELECT_A_SECURITY_ANSWER.append(":"));
            _answerLbl.setFont(BaseFont.LABEL_BOLD);
            GridLayoutData gld3 = new GridLayoutData();
            gld3.setAlignment(BaseAlignment.WEST);
            gld3.setInsets(new Insets(0, 5, 0, 0));
            _answerLbl.setLayoutData(gld3);
            _answerLbl.setVisible(false);
            grid.add(_answerLbl);
            
            _securityAnswer = new BaseTextField();
            _securityAnswer.setRenderId("securityAnswer");
            _securityAnswer.setWidth(new Extent(150));
            // Caps typed answers at 64 characters.
            _securityAnswer.setMaximumLength(64);
            ElementAttributes.set(_securityAnswer, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(_answerLbl));
            gld = new GridLayoutData();
            gld.setAlignment(BaseAlignment.WEST);
            gld.setInsets(new Insets(10, 5, 0, 0));
            _securityAnswer.setLayoutData(gld);
            _securityAnswer.setVisible(false);
            grid.add(_securityAnswer);            
        }        
         // Added with blank text and hidden. toggleControls(2) shows it, and doOK then runs pass
         // 2.
         _resetPasswordLinkLbl = new BaseLabel(Message.BLANK);
        GridLayoutData gld4 = new GridLayoutData();
        gld4.setAlignment(BaseAlignment.WEST);
        gld4.setInsets(new Insets(0, 5, 0, 0));
        _resetPasswordLinkLbl.setLayoutData(gld4);
        _resetPasswordLinkLbl.setVisible(false);
        grid.add(_resetPasswordLinkLbl);        
     
        
    }

    /**
     * Builds a single row: a bold email label and a free-text field that is validated when OK is
     * pressed.
     */
    private void doLayoutForgotUserName(Grid grid) {
        BaseLabel l1 = new BaseLabel(Message.EMAIL_ADDRESS.append(":"));
        l1.setFont(BaseFont.LABEL_BOLD);
        GridLayoutData gld = new GridLayoutData();
        gld.setAlignment(BaseAlignment.WEST);
        gld.setInsets(new Insets(0, 5, 0, 0));
        l1.setLayoutData(gld);
        grid.add(l1);
        
        _emailAddress = new BaseTextField();
        _emailAddress.setRenderId("emailAddress");
        _emailAddress.setWidth(new Extent(150));
        // Ties the field to its label for screen readers through the label's client render id.
        ElementAttributes.set(_emailAddress, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(l1));
        gld = new GridLayoutData();
        gld.setAlignment(BaseAlignment.WEST);
        gld.setInsets(new Insets(10, 5, 0, 0));
        _emailAddress.setLayoutData(gld);
        grid.add(_emailAddress);
    }

    /**
     * Validates the typed address, finds the active users under it, and sends one email listing
     * them to that same address. When no user matches, it returns the same message as a successful
     * send, so the reply does not reveal whether the address is known. An RMException from
     * building or sending the email becomes the sending-error message.
     */
    private Message doForgetUserName() {
        if (!StringUtil.isValidEmailAddress(_emailAddress.getText())) {
            return Message.PLEASE_ENTER_A_VALID_EMAIL_ADDRESS;
        }
        List<ApplicationUser> activeUsers = LoginWorkflowUtility.getMatchingActiveUsers(_emailAddress.getText());
        if (activeUsers.size() == 0) {
            return MessageAdministration.YOUR_USER_NAME_HAS_BEEN_SENT_IF_NO_EMAIL_CHECK_OR_CALL;
        }
        try {
            Message subject = MessageAdministration.FORGOT_USERNAME_NOTIFICATION;
            String emailSubject = LoginWorkflowUtility.prepareEmailSubject(activeUsers, subject);
            StringBuilder emailBody = LoginWorkflowUtility.prepareEmailBody(activeUsers);
            LoginWorkflowUtility.sendEmail(emailSubject, emailBody.toString(), _emailAddress.getText());
            return MessageAdministration.YOUR_USER_NAME_HAS_BEEN_SENT_IF_NO_EMAIL_CHECK_OR_CALL;
        } catch (RMException e) {
            s_log.error(e);
            return MessageAdministration.ERROR_OCCURRED_WHILE_SENDING_EMAIL;
        }

    }
    
    /**
     * Picks a question for a name that has no stored one. The same input always gets the same
     * question, whether or not the user exists. Example: "ab" hashes to 97*31+98 = 3105, and 3105
     * % 5 = 0, so the first option is chosen.
     */
    private String getPreselectedSecurityQuestion(){
        String userNameInput = (String)_userName.getValue();
        int  userHash = userNameInput.hashCode();
        // For the cases where user has entered something which has a negative hash
        if (userHash < 0)
            userHash = userHash * -1;
        int index = userHash % 5;
        return _securityQuestion.getOption(index).toString();
    }
    
    /**
     * Freezes the user name by switching its control to view mode and setting back the value read
     * just before. It then shows the question and answer rows for pass 1 or the reset-link label
     * for pass 2; any other value hides both sets.
     */
    private void toggleControls(int pass) {
        //Note: Use the pass value to decide which set of controls to be made visible.
        String userNameInput = (String)_userName.getValue();
        _userName.setMode(FormMode.VIEW);
        _userName.setValue(userNameInput);
        if(_isUserSecurityQuestionAnswerEnabled) {
            _questionLbl.setVisible(pass==1);
            _securityQuestion.setVisible(pass==1);
            _answerLbl.setVisible(pass==1);
            _securityAnswer.setVisible(pass==1);
        }
        _resetPasswordLinkLbl.setVisible(pass==2);
    }

    /**
     * Runs one step of the password workflow and returns the message to show. After pass 0 it
     * returns null, which asks doOK to reveal the question. The user and the stored question and
     * answer are read again on every call. Pass 1 resets the password and emails it; any other
     * non-zero pass emails a reset link instead.
     */
    private Message doForgetPassword(int pass) {
        String userNameInput = (String)_userName.getValue();
        // Empty input stops here before any lookup, so doOK shows an error and stays on the same
        // pass.
        if (StringUtil.isEmptyString(userNameInput)) {
            return MessageAdministration.PLEASE_ENTER_A_VALID_USERNAME;
        }
         _user = LoginWorkflowUtility.getFirstMatchingUserFromUsername(userNameInput);
        String theSecurityQuestion = null;
        String theSecurityAnswer = null;
 
        if(_isUserSecurityQuestionAnswerEnabled) {
            if (_user != null) {
                try{
                    UserPreferences userPref = UserPreferences.getInstance(_user);                
                    theSecurityQuestion = userPref.getString(ApplicationUser.SECURITY_QUESTION);
                    theSecurityAnswer = userPref.getString(ApplicationUser.SECURITY_ANSWER);
                }
                catch(Exception e){
                    // Preferences that cannot be read are logged at debug level and treated as no
                    // stored question or answer.
                    s_log.debug(e);
                    theSecurityQuestion = null;
                    theSecurityAnswer = null;
                }
            }
            // An unknown user, or one without a stored question, still gets a question, so pass 0
            // looks the same for every entered name.
            if(pass == 0) {
                if (StringUtil.isEmptyString(theSecurityQuestion))
                    theSecurityQuestion = getPreselectedSecurityQuestion();
                _securityQuestion.setValue(theSecurityQuestion);
                // null tells the caller to show the security question next
                return null;
            }
        }
        if(pass == 1) {
            // Only an active user who may reset the password gets past here. With the feature on,
            // everyone else gets the same reply as a wrong answer.
            if (_user != null && LoginWorkflowUtility.isUserActive(_user) && _user.isResetPasswordApplicable() ) {
                if (_user.isSecurityQuestionAndAnswerApplicable()) {
                    // The selected question must equal the stored one exactly, and a null stored
                    // question never does. The answer is compared ignoring case, so "Paris"
                    // matches "paris".
                    if(!_securityQuestion.getValue().toString().equals(theSecurityQuestion)) {
                        return MessageAdministration.USERNAME_OR_SECURITY_ANSWER_INCORRECT;
                    }
                    if(!_securityAnswer.getText().equalsIgnoreCase(theSecurityAnswer)) {
                            return MessageAdministration.USERNAME_OR_SECURITY_ANSWER_INCORRECT;
                    }
                }
                try {
                    // Clears the reset hash and time that pass 2 writes and saves, then emails the
                    // new password and records an audit entry. The commit comes last, and any
                    // exception along the way returns the sending-error message.
                    String newPassword = _user.resetPasswordForUser();
                    _user.setResetHash(null);
                    _user.setResetTime(null);
                    _user.saveOrUpdate();
                    String emailBody = _user.getForgetPasswordBodyText(newPassword);
                    LoginWorkflowUtility.sendEmail(MessageAdministration.FORGOT_PASSWORD_NOTIFICATION.getTranslatedText(_user),
                            emailBody, _user.getEmail());
                    FieldTracking fieldTracking = FieldTracking.createTrackingForDataAction(_user,
                            MessageAdministration.FORGOT_PASSWORD_TITLE.getTranslatedText(_user), Message.N_A, Message.N_A,
                            Message.N_A, MessageAdministration.FORGOT_PASSWORD_TITLE);
                    fieldTracking.saveOrUpdate();
                    PersistenceService.getInstance().commit();
                    return _isUserSecurityQuestionAnswerEnabled ?  MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_IF_NO_EMAIL_CALL : 
                        MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_IF_NO_EMAIL_CHECK_OR_CALL;
                    
                } catch (Exception e1) {
                    s_log.error(e1);
                    return MessageAdministration.ERROR_OCCURRED_WHILE_SENDING_EMAIL;
                    }
            }
            else {
                // With the feature off there is no answer to get wrong, so an unknown or
                // ineligible user gets the same reply as a successful reset.
                if (!_isUserSecurityQuestionAnswerEnabled)
                    return MessageAdministration.YOUR_PASSWORD_HAS_BEEN_RESET_IF_NO_EMAIL_CHECK_OR_CALL;
                return MessageAdministration.USERNAME_OR_SECURITY_ANSWER_INCORRECT;
            }
        }
        else {
            //Note: Reset Password link implementation. 
            if (_user != null && LoginWorkflowUtility.isUserActive(_user) && _user.isResetPasswordApplicable() ) {
                try {
                    // A fresh UUID is the one-time secret. Only its hash, computed by the
                    // authentication provider with the user's uuId, is stored along with the
                    // current time. The plain value goes into the email body.
                    String newPassword = UuidUtil.newUuid();
                    AuthenticationProvider authProvider = AuthenticationProviderFactory.getInstance().getAuthenticationProvider();
                    String resetHash = authProvider.getHashedPassword("SSM", newPassword, (String)_user.getValue("uuId"));
                    _user.setResetHash(resetHash);
                    _user.setResetTime(new Date());
                    _user.saveOrUpdate();
                    String emailBody = _user.getResetPasswordBodyText(newPassword);
                    LoginWorkflowUtility.sendEmail(MessageAdministration.RESET_PASSWORD_LINK.getTranslatedText(_user),
                           emailBody, _user.getEmail());
                    FieldTracking fieldTracking = FieldTracking.createTrackingForDataAction(_user,
                            MessageAdministration.FORGOT_PASSWORD_TITLE.getTranslatedText(_user), Message.N_A, Message.N_A,
                            Message.N_A, MessageAdministration.RESET_PASSWORD_LINK);
                    fieldTracking.saveOrUpdate();
                    // The commit follows the email and the audit record, so a failure in either
                    // returns the sending-error message.
                    PersistenceService.getInstance().commit();
                    return MessageAdministration.A_LINK_HAS_BEEN_SENT_TO_THE_EMAIL_IN_YOUR_PROFILE ;
                } catch (Exception e1) {
                    s_log.error(e1);
                    return MessageAdministration.ERROR_OCCURRED_WHILE_SENDING_EMAIL;
                    }
            }
          else {
              // The reply matches the success message, so it does not reveal which user names
              // exist or qualify.
              return MessageAdministration.A_LINK_HAS_BEEN_SENT_TO_THE_EMAIL_IN_YOUR_PROFILE ;            
          }
        }
        
    }

    /**
     * Chooses the workflow from the mode. In password mode with the feature on, it also looks at
     * which marker label is visible: neither means pass 0, the question label means pass 1, and
     * the reset-link label means pass 2. With the feature off, every press runs pass 1.
     */
    @Override
    public void doOK() {
        Message message = null;
        if (_mode.equals(ForgetUserNamePasswordEnum.FORGET_USERNAME)) {
            message = doForgetUserName();
        } else if((_isUserSecurityQuestionAnswerEnabled) && 
                (!_questionLbl.isVisible()) && (!_resetPasswordLinkLbl.isVisible())) { 
            // first step with security question enabled: look up the question
            message = doForgetPassword(0);
            // if message null then control needs to go to pass 1 with security question enabled
            if(message ==null) {
                // Returns without showing a message. The dialog stays open with the question rows
                // revealed for the next press.
                toggleControls(1);
                return;
                }
        }else if((_isUserSecurityQuestionAnswerEnabled) && 
                (_resetPasswordLinkLbl.isVisible())) { 
            // pass 2 with security question enabled
            message = doForgetPassword(2);
        }else{
            message = doForgetPassword(1);
            // A wrong answer switches the dialog to the reset-link step and relabels OK. The error
            // dialog below is still shown.
            if(MessageAdministration.USERNAME_OR_SECURITY_ANSWER_INCORRECT.equals(message)) {
                // Offer the reset password link instead
                toggleControls(2);
                this.setOkButtonLabel(Message.RESET_PASSWORD);
            }
        }

        // Messages are matched on their untranslated text, so the checks do not depend on the
        // user's language.
        String rawText = message.getUnTranslatedText();
        // Input errors open an error dialog and leave this dialog open for another try.
        if (MessageAdministration.PLEASE_ENTER_A_VALID_USERNAME.getUnTranslatedText().equals(rawText)
                || Message.PLEASE_ENTER_A_VALID_EMAIL_ADDRESS.getUnTranslatedText().equals(rawText)
                || MessageAdministration.USERNAME_OR_SECURITY_ANSWER_INCORRECT.getUnTranslatedText().equals(rawText)) {
            new MessageDialog(Message.ERROR, message, Buttons.OK).setVisible(true);
        } else {
            Message severity = Message.INFO;
            // A sending failure is shown with error severity but, like a success, still closes
            // this dialog afterwards.
            if (MessageAdministration.ERROR_OCCURRED_WHILE_SENDING_EMAIL.getUnTranslatedText().equals(rawText)) {
                severity = Message.ERROR;
            }
            MessageDialog dialog = new MessageDialog(severity, message, Buttons.OK);
            // Closing this dialog waits until the user dismisses the message dialog.
            BaseDialog parentDialog = this;            
            dialog.addListener(new DialogListener() {
                @Override
                public void dialogClosed(BaseDialog d) {
                    parentDialog.close();
                }
            });
            dialog.setVisible(true);
        }
    }

}
