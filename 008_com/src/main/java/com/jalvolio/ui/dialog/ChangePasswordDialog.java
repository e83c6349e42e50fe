/*
 * Shows a fixed-position dialog in which a user changes their password, in one of three modes:
 * normal, expired or reset. The constructor builds one column of policy notes, a two-column grid
 * of labels and inputs, and a row of buttons, raising the dialog height for each extra line it
 * shows. Pressing Enter in a password field or clicking the change button runs doOK. doOK
 * validates the input, refetches the user, then passes the dialog itself to
 * Application.changePassword. The getters at the end expose the dialog's input, mode and user. A
 * security question and answer are saved only after that call returns without throwing.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.SecurityPolicyException;
import com.jalvolio.html.ElementAttributes;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.SecurityPolicyHelper;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BasePasswordField;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.misc.NoteLabel;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.util.RenderIdentifierUtil;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.PasswordField;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * Implements the listener itself so every password field can register this dialog and submit on
 * Enter.
 */
public class ChangePasswordDialog extends BaseDialog implements BaseActionListener{
		private static final Logger s_log = Logger.getLogger(ChangePasswordDialog.class.getName());
		
		/**
		 * _currentPassword stays null in reset mode because its field is never built, so reads
		 * must go through getCurrentPassword.
		 */
		private PasswordField _currentPassword, _newPassword, _confirmPassword;
		/**
		 * Both security controls are created only when _needSecurityQA is true and are null
		 * otherwise.
		 */
		private SelectControl _securityQuestion;
		private BaseTextField _securityAnswer;
		private ApplicationUser _user = null;
		/**
		 * Starts false and changes only through setSuccess; nothing in this class sets it.
		 */
		private boolean _success = false;
		
		// 0 = normal, 1 = password expired, 2 = reset password
		private int _mode = 0;

		/**
		 * Set in the constructor and read again in doOK to decide whether to check and save the
		 * question and answer.
		 */
		private boolean _needSecurityQA = false;
		
	    /**
	     * mode is 0 for normal, 1 for expired and 2 for reset; any other value shows neither the
	     * expired note nor reset behaviour.
	     */
	    public ChangePasswordDialog(ApplicationUser user, Message title, int mode) {
	        super(title, 500, 270, true, Buttons.NONE);
	        
	        // Grows from 270: an expired dialog with nonzero special and numeric minimums that
	        // also needs a question and answer gets 270 + 20 + 10 + 10 + 30 = 340.
	        int dialogHeight = 270;
	        _user = user;
	        _mode = mode;
	        
	        // The user is requred to change their password, therefore, we force them to do just that and we force this within the application context.
	        setClosable(false);
			setMaximizable(false);
			setMinimizable(false);
	        
	        setOkButtonLabel(Message.CHANGE_PASSWORD);
	        setPositionX(null);
	        setPositionY(null);  // Ensure the password change mechanism is centered.
	        
	        // Confiugure the layout of all components contained within the ChangePassword screen. 
	        Grid grid = new BaseGrid(2);
	        
	        Column col = new Column();
	        ColumnLayoutData cld = null;
	        
	        // Only the expired mode gets the extra note above the policy text.
	        if (mode == 1) {
	        	BaseLabel passwordExpiredMsg = new NoteLabel(Message.YOUR_PASSWORD_HAS_EXPIRED_AND_NEEDS_TO_BE_CHANGED);
	        	cld = new ColumnLayoutData();
	        	cld.setInsets(new Insets(0, 15, 0, 0));
	        	cld.setAlignment(BaseAlignment.WEST);
	        	passwordExpiredMsg.setLayoutData(cld);
	        	col.add(passwordExpiredMsg);
	        	
	        	dialogHeight += 20;
	        }
	        
	        // The minimum-length line is always present; each nonzero character-class minimum
	        // appends one newline-separated line and 10 pixels, so minimums of 1 special and 0 of
	        // the rest give two lines.
	        StringBuffer message = new StringBuffer();
	        message.append(Message.PASSWORD_MUST_BE_AT_LEAST_OBJECTS.args(ApplicationProperties.getPasswordMinimumLength()).getTranslatedText());
	        
	        if (ApplicationProperties.getMinimumNumberOfSpecialCharsInPassword().intValue() != 0) {
	        	message.append("\n");
	        	message.append(MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_SPECIAL_CHARACTERS_OBJECTS.args(ApplicationProperties.getMinimumNumberOfSpecialCharsInPassword()).getTranslatedText());
	        	dialogHeight += 10;
	        }
	        
	        if (ApplicationProperties.getMinimumNumberOfNumericCharsInPassword().intValue() != 0) {
	        	message.append("\n");
	        	message.append(MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_NUMERIC_CHARACTER_OBJECTS.args(ApplicationProperties.getMinimumNumberOfNumericCharsInPassword()).getTranslatedText());
	        	dialogHeight += 10;
	        }
	        
	        if (ApplicationProperties.getMinimumNumberOfUpperCaseCharsInPassword().intValue() != 0) {
	        	message.append("\n");
	        	message.append(MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_UPPER_CASE_OBJECTS.args(ApplicationProperties.getMinimumNumberOfUpperCaseCharsInPassword()).getTranslatedText());
	        	dialogHeight += 10;
	        }
	        
	        if (ApplicationProperties.getMinimumNumberOfLowerCaseCharsInPassword().intValue() != 0) {
	        	message.append("\n");
	        	message.append(MessageAdministration.PASSWORD_MUST_CONTAIN_MINIMUM_LOWER_CASE_OBJECTS.args(ApplicationProperties.getMinimumNumberOfLowerCaseCharsInPassword()).getTranslatedText());
	        	dialogHeight += 10;
	        }
	        
	        // Despite its name, this label carries the policy text and is shown in every mode.
	        BaseLabel passwordExpiredMsg = new NoteLabel(message.toString());
	        passwordExpiredMsg.setLineWrap(true);
        	cld = new ColumnLayoutData();
        	cld.setInsets(new Insets(0, 15, 0, 0));
        	cld.setAlignment(BaseAlignment.WEST);
        	passwordExpiredMsg.setLayoutData(cld);
        	col.add(passwordExpiredMsg);
	        
	        // Current Password
	        if (!isResetPassword()) {
		        BaseLabel currentPasswordLabel = renderLabel(grid, Message.CURRENT_PASSWORD);
		        _currentPassword = renderPasswordField(grid);
		        // aria-labelledby points at the label's client id so assistive tools announce the
		        // field by its label.
		        ElementAttributes.set(_currentPassword, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(currentPasswordLabel));
		        _currentPassword.setFocusTraversalParticipant(true);
		        _currentPassword.setFocusTraversalIndex(1);
	        }
	        
	        // New Password
	        BaseLabel newPasswordLabel = renderLabel(grid, Message.NEW_PASSWORD);
	        _newPassword = renderPasswordField(grid);
	        ElementAttributes.set(_newPassword, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(newPasswordLabel));
	        _newPassword.setFocusTraversalParticipant(true);
	        _newPassword.setFocusTraversalIndex(2);
	        
	        // Confirm Password
	        BaseLabel confirmPasswordLabel = renderLabel(grid, Message.CONFIRM_PASSWORD);
	        _confirmPassword = renderPasswordField(grid);
	        ElementAttributes.set(_confirmPassword, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(confirmPasswordLabel));
	        _confirmPassword.setFocusTraversalParticipant(true);
	        _confirmPassword.setFocusTraversalIndex(3);
	        
	        // Security Question
	        // Security Answer
	        
	        // Check if the security question and answer is applicable. If it is not then we do not need it.
	        // If they have not set their security questions before, we are forcing them to set it now and eventually to provide answers.
	        if(_user.isSecurityQuestionAndAnswerApplicable()) {
	        	UserPreferences userPref = UserPreferences.getInstance(_user);
	        	
	        	String securityQuestion = userPref.getString(ApplicationUser.SECURITY_QUESTION);
	        	String securityAnswer = userPref.getString(ApplicationUser.SECURITY_ANSWER);
	        	
	        	if(StringUtil.isEmptyString(securityQuestion) || StringUtil.isEmptyString(securityAnswer)) {
	        		_needSecurityQA = true;
	        	}
	        }
	        
	        if(_needSecurityQA) {
	        	// The label and select fill one grid row, like the password pairs.
	        	BaseLabel securityQuestionLabel = renderLabel(grid, MessageAdministration.PLEASE_SELECT_A_SECURITY_QUESTION.append(":"));
	        	_securityQuestion = new SelectControl();
	        	GridLayoutData gld = new GridLayoutData();
	            gld.setAlignment(BaseAlignment.WEST);
	            gld.setInsets(new Insets(10, 5, 0, 0));
	            
	            _securityQuestion.setLayoutData(gld);
	            
	            // Each option pairs the untranslated text of a question message with that message.
	            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_1.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_1);
	            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_2.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_2);
	            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_3.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_3);
	            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_4.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_4);
	            _securityQuestion.addOption(MessageAdministration.SECURITY_QUESTION_OPTION_5.getUnTranslatedText(), MessageAdministration.SECURITY_QUESTION_OPTION_5);
	            
	            // The render ids are fixed strings, unlike the password fields, whose ids depend
	            // on grid position.
	            _securityQuestion.setRenderId("securityQuestion");
	            _securityQuestion.setRequired(true);
	            _securityQuestion.setDisplayNullOption(false);
	            _securityQuestion.setMode(FormMode.EDIT);
	            _securityQuestion.setElementAttribute("aria-labelledby", RenderIdentifierUtil.getClientRenderId(securityQuestionLabel));
	            _securityQuestion.setFocusTraversalParticipant(true);
	            _securityQuestion.setFocusTraversalIndex(4);
	            
	            grid.add(_securityQuestion);
	            
	            BaseLabel securityAnswerLabel = renderLabel(grid, MessageAdministration.PLEASE_SELECT_A_SECURITY_ANSWER.append(":"));
	            _securityAnswer = new BaseTextField();
	            _securityAnswer.setRenderId("securityAnswer");
	            _securityAnswer.setWidth(new Extent(100, Extent.PERCENT));
	            // The answer field accepts at most 64 characters.
	            _securityAnswer.setMaximumLength(64);
	            ElementAttributes.set(_securityAnswer, "aria-labelledby", RenderIdentifierUtil.getClientRenderId(securityAnswerLabel));
	            
				gld = new GridLayoutData();
				gld.setAlignment(BaseAlignment.WEST);
				gld.setInsets(new Insets(10, 5, 5, 0));
				_securityAnswer.setLayoutData(gld);
				_securityAnswer.setFocusTraversalParticipant(true);
				_securityAnswer.setFocusTraversalIndex(5);
	            
	            grid.add(_securityAnswer);
	            
	            // One 30-pixel step covers both the question row and the answer row.
	            dialogHeight += 30;
	        }
	        
	        // Set the entire height of the dialog.
	        setHeight(dialogHeight);
	        
	        cld = new ColumnLayoutData();
	        cld.setAlignment(BaseAlignment.NORTH);
	        RequestContext context = RequestContext.getInstance();
	        // Without a request context, the non-Internet-Explorer insets are used.
	        if (context != null && context.isInternetExplorer()) {
	        	cld.setInsets(new Insets(5, 10, 0, 0));
	        	grid.setWidth(new Extent(100, Extent.PERCENT));
	        } else {
	        	cld.setInsets(new Insets(0, 10, 0, 0));
	        }
	        grid.setLayoutData(cld);
	        	        
	        // The label column takes 20% of the grid width and the inputs the rest.
	        grid.setColumnWidth(0, new Extent(20, Extent.PERCENT));
	        col.add(grid);
	        
	        // The button calls doOK directly, the same path as Enter in a password field.
	        BaseButton okButton = new BaseButton(Message.CHANGE_PASSWORD);
	        okButton.addActionListener(new BaseActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					doOK();
				}
	        });
	        okButton.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "ok"));
	        
	        RowLayoutData rld = new RowLayoutData();
			rld.setInsets(new Insets(5, 0, 0, 0));
	        okButton.setLayoutData(rld);
	        
	        BaseButton cancelButton = new BaseButton(Message.CANCEL);
	        // Cancel closes the dialog through close() without validating or saving anything.
	        cancelButton.addActionListener(new BaseActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					close();
				}
	        });
	        cancelButton.setIcon(BaseImage.getImage(ResourcePath.IMAGE_ICON, "cancel"));
	        // Both buttons share one RowLayoutData instance, so changing it moves both.
	        cancelButton.setLayoutData(rld);
	        
	        Row row = new Row();
	        row.add(okButton);
	        row.add(cancelButton);
	        cld = new ColumnLayoutData();
	        cld.setInsets(new Insets(0, 15, 10, 0));
	        cld.setAlignment(BaseAlignment.SOUTHEAST);
	        row.setLayoutData(cld);
	        col.add(row);
	        
	        // Set the content of the layout so that we can display the screen properly.
	        setContent(col);
	        
	        // Ensure that the application cannot be closed as we are forcing the change of the password.
			setClosable(false);
			// Repeats setClosable(false) after the content is set.
			setResizable(false);
	    }
	    
	    /**
	     * Adds a bold, unwrapped label to the next grid cell and returns it, so callers can link
	     * their field to its client id.
	     */
	    private BaseLabel renderLabel(Grid grid, Message label) {
	        BaseLabel currentPasswordLabel = new BaseLabel(label);
	        currentPasswordLabel.setLineWrap(false);
	        currentPasswordLabel.setFont(BaseFont.LABEL_BOLD);
	        GridLayoutData gld = new GridLayoutData();
	        gld.setAlignment(BaseAlignment.WEST);
	        gld.setInsets(new Insets(0, 5, 0, 0));
	        currentPasswordLabel.setLayoutData(gld);
	        grid.add(currentPasswordLabel);
	        
	        return currentPasswordLabel;
	    }
	    
		/**
		 * The id uses the component count before the field is added. In normal mode that gives
		 * password1, password3 and password5; in reset mode the new and confirm fields become
		 * password1 and password3.
		 */
		private PasswordField renderPasswordField(Grid grid){
	        PasswordField passwordField = new BasePasswordField();
			passwordField.setRenderId("password" + grid.getComponentCount());
	        // Enter in the field fires this dialog's actionPerformed, which submits the form.
	        passwordField.addActionListener(this);
	        
			passwordField.setWidth(new Extent(100, Extent.PERCENT));
	        // The length cap comes from the same helper that validates the change in doOK.
	        passwordField.setMaximumLength(SecurityPolicyHelper.getPasswordMaximumLength());
	        
	        GridLayoutData gld = new GridLayoutData();
	        gld.setAlignment(BaseAlignment.WEST);
	        gld.setInsets(new Insets(10, 5, 5, 0));
	        passwordField.setLayoutData(gld);
	        
	        grid.add(passwordField);
	        
	        return passwordField;
	    }
		
		@Override
		public void actionPerformed(ActionEvent event) {
			doOK();
		}

		@Override
		public void doOK() {
	    	SecurityPolicyHelper securityPolicyHelper = new SecurityPolicyHelper();
	    	try {
	    	    // In reset mode the current password passed is null.
	    	    securityPolicyHelper.validateChangePassword(_user, getCurrentPassword(), _newPassword.getText(), _confirmPassword.getText());
	    	} catch(SecurityPolicyException e) {
				// The policy exception's reason is shown and the dialog stays open for another
				// try.
				MessageDialog messageDialog = new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK);
				messageDialog.setVisible(true);
	    		return;
	    	}
	    	
	    	if(_needSecurityQA) {
	    		MessageDialog messageDialog = null;
	    		
	    		// The question is checked before the answer, so only one error shows per attempt.
	    		if(_securityQuestion.getValue() == null || _securityQuestion.getValue().equals(Message.NONE)) {
	    			messageDialog = new MessageDialog(Message.ERROR, MessageAdministration.PLEASE_SELECT_A_SECURITY_QUESTION, Buttons.OK);
	    		}
	    		else {
	    			// An answer made only of whitespace counts as missing.
	    			if(_securityAnswer.getText() == null || _securityAnswer.getText().trim().length() == 0) {
	    				messageDialog = new MessageDialog(Message.ERROR, MessageAdministration.PLEASE_PROVIDE_A_SECURITY_ANSWER, Buttons.OK);
	    			}
	    		}
	    		
	    		if(messageDialog != null) {
					messageDialog.setVisible(true);
		    		return;
	    		}
	    	}
	    	
	    	try {
	    		// Replaces the held user with a refetched copy before the change, and getUser then
	    		// returns that copy.
	    		_user = (ApplicationUser) _user.refetch();
	    		
	    		// Hands over the whole dialog so the change can read the new and current
	    		// passwords, mode and user from it.
	    		Application.getInstance().changePassword(this);
	    		LoginWorkflowUtility.createTrackingForPasswordChange(_user);
	    	} catch(Throwable e) {
	    		// Every throwable is logged; tracking is skipped if the change or the refetch
	    		// fails.
	    		s_log.error(e);
	    		// changePassword shows its own error; a failed reload of the user is shown here.
	    		if (e instanceof PersistenceException) {
	    			MessageDialog messageDialog = new MessageDialog(Message.ERROR, ((PersistenceException) e).getReason(), Buttons.OK);
	    			messageDialog.setVisible(true);
	    		}
	    		return;
	    	}
	    	
	    	// Runs only after the block above succeeded, so the Q&A is saved with the password
	    	// change.
	    	if(this._needSecurityQA) {
	    		try {
		    		LoginWorkflowUtility.saveSecurityQAPreferences(_securityQuestion.getValue(), _securityAnswer.getText(), _user);
		    	} catch(Throwable e) {
		    		s_log.error(e);
		    	}
	    	}
		}

		/**
		 * Returns the raw field text with no trimming.
		 */
		public String getNewPassword() {
			return _newPassword.getText();
		}
		
		public String getCurrentPassword() {
			// Guarded because the current-password field does not exist in reset mode.
			return isResetPassword() ? null : _currentPassword.getText();
		}

		/**
		 * True only for mode 1.
		 */
		public boolean isPasswordExpired() {
			if (_mode == 1) {
				return true;
			} else {
				return false;
			}
		}
		
		/**
		 * True only for mode 2, which also hides the current-password row.
		 */
		public boolean isResetPassword() {
			if (_mode == 2) {
				return true;
			} else {
				return false;
			}
		}

		/**
		 * After doOK reaches the refetch, this is the refetched user rather than the one passed to
		 * the constructor.
		 */
		public ApplicationUser getUser() {
			return _user;
		}

		/**
		 * Not called within this class, so _success keeps its default until outside code calls it.
		 */
		public void setSuccess(boolean success) {
			this._success = success;
		}

		public boolean isSuccess() {
			return _success;
		}
	}
