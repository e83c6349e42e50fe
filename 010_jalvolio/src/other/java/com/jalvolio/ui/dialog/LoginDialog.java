/*
 * Builds the login window as one column: a prompt, a username field that can be prefilled from a
 * "username" cookie, a password field, optional forgot-username and forgot-password links, Login
 * and Cancel buttons, banner text and a closing note. Pressing Enter in either field or clicking
 * Login runs doOK, which requires non-blank trimmed values, logs the attempt and passes this
 * dialog to Application.doLogin. In dev mode the last entered pair is written to the user
 * Preferences root and reloaded into the fields the next time the dialog is built. Any failure
 * inside doOK is logged and shown in an ErrorDialog.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.Headless;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BasePasswordField;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.misc.Hyperlink;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.style.RMFillImageBorder;
import com.jalvolio.util.Mode;

import java.util.prefs.BackingStoreException;
import java.util.prefs.Preferences;

import javax.servlet.http.Cookie;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Font;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.PasswordField;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

public class LoginDialog extends BaseDialog implements BaseActionListener {

    /**
     * Registers this dialog as its action listener, so Enter here runs doOK through
     * actionPerformed.
     */
    private TextField _username;

    /**
     * Created only when the forgot links are shown (not design mode and security question/answer
     * enabled); otherwise it stays null.
     */
    private Hyperlink _forgotUserName;

    /**
     * Same condition as the username link; null when the links are not shown.
     */
    private Hyperlink _forgotPassword;

    /**
     * Also registers this dialog as its listener, so Enter here submits as well.
     */
    private PasswordField _password;

    public LoginDialog(final Message title) {

        // Buttons.NONE because the Login and Cancel buttons are built into the content column
        // below and call doOK and doCancel themselves.
        super(title, 550, 400, true, Buttons.NONE);

        setClosable(false);
        setMaximizable(false);
        setMinimizable(false);
        setOkButtonLabel(Message.LOGIN);

        this.setPositionX(null);
        this.setPositionY(null);

        // One-unit gray border with one-unit border and content insets on every side.
        RMFillImageBorder fillImgBorder = new RMFillImageBorder();
        fillImgBorder.setColor(BaseColor.GRAY);
        fillImgBorder.setBorderInsets(new Insets(1, 1, 1, 1));
        fillImgBorder.setContentInsets(new Insets(1, 1, 1, 1));
        this.setBorder(fillImgBorder);

        Column col = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();

        BaseLabel pl1 = new BaseLabel(MessageCommon.PLEASE_ENTER_YOUR_INFO);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        cld.setHeight(new Extent(40));
        pl1.setLayoutData(cld);
        col.add(pl1);

        BaseLabel l1 = new BaseLabel(MessageCommon.APP_USER_NAME.append(":"));
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        l1.setLayoutData(cld);
        col.add(l1);
        _username = new BaseTextField();
        _username.setRenderId("username");
        // The cookie prefill runs only with a live Application that is not Headless and with
        // remember-login-id enabled; a null cookie array or no cookie named "username" (compared
        // case-insensitively) leaves the field empty, and the first matching cookie wins.
        Application app = Application.getInstance();
        if (app != null) {
            if (!(app instanceof Headless)) {

                if (ApplicationProperties.shouldRememberLoginId()) {
                    Cookie cookies[] = Application.getInstance().getContext()
                            .getCookies();
                    if (cookies != null) {
                        for (Cookie cookie : cookies) {
                            if (cookie.getName().equalsIgnoreCase("username")) {
                                _username.setText(cookie.getValue());
                                break;
                            }
                        }
                    }
                }
            }
        }
        _username.addActionListener(this);
        _username.setWidth(new Extent(150));
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        cld.setHeight(new Extent(30));
        _username.setLayoutData(cld);
        col.add(_username);

        BaseLabel l2 = new BaseLabel(Message.PASSWORD.append(":"));
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        l2.setLayoutData(cld);
        col.add(l2);
        _password = new BasePasswordField();
        _password.setRenderId("password");
        _password.addActionListener(this);
        _password.setWidth(new Extent(150));
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        cld.setHeight(new Extent(40));
        _password.setLayoutData(cld);
        col.add(_password);

        // The forgot links are added only outside design mode when security question/answer is
        // enabled; the dialog then grows from 400 to 430 to make room for the extra row.
        if (!Mode.isDesign()
                && ApplicationProperties
                        .isUserSecurityQuestionAnswerEnabled()) {

            Row row = new Row();

            _forgotUserName = new Hyperlink(MessageAdministration.FORGOT_USERNAME_TITLE);
            _forgotUserName.addActionListener(
                    new BaseActionListener() {

                        // Both links share doForgotUserNamePassword and differ only in the enum
                        // value passed.
                        public void actionPerformed(ActionEvent e) {
                            doForgotUserNamePassword(ForgetUserNamePasswordEnum.FORGET_USERNAME);
                        }
                    });
            _forgotUserName.setWidth(new Extent(140));
            RowLayoutData rld = new RowLayoutData();
            rld.setWidth(new Extent(140));
            rld.setAlignment(BaseAlignment.WEST);
            rld.setInsets(new Insets(0,0,0,10));
            _forgotUserName.setLayoutData(rld);
            row.add(_forgotUserName);

            // Plain "|" text separating the two links; it has no listener.
            BaseLabel pipeLabel = new BaseLabel("|");
            RowLayoutData rldpipe = new RowLayoutData();
            rldpipe.setWidth(new Extent(3));
            rldpipe.setAlignment(BaseAlignment.WEST);
            rldpipe.setInsets(new Insets(0,0,20,10));
            pipeLabel.setLayoutData(rldpipe);
            row.add(pipeLabel);

            _forgotPassword = new Hyperlink(MessageAdministration.FORGOT_PASSWORD_TITLE);
            _forgotPassword.addActionListener(
                    new BaseActionListener() {

                        public void actionPerformed(ActionEvent e) {
                            doForgotUserNamePassword(ForgetUserNamePasswordEnum.FORGET_PASSWORD);
                        }
                    });
            _forgotPassword.setWidth(new Extent(150));
             rld = new RowLayoutData();
            rld.setWidth(new Extent(150));
            rld.setAlignment(BaseAlignment.WEST);
            rld.setInsets(new Insets(10, 0, 0, 10));
            _forgotPassword.setLayoutData(rld);
            row.add(_forgotPassword);

            col.add(row);

            this.setHeight(430);
        }

        BaseLabel pleaseNote = new BaseLabel(MessageCommon.APP_LOGIN_MESSAGE);

        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        cld.setHeight(new Extent(50));
        pleaseNote.setLayoutData(cld);
        col.add(pleaseNote);

        // Calls doOK directly, the same path that Enter in either field takes.
        BaseButton login = new BaseButton(Message.LOGIN.append("  "));
        login.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        });
        BaseButton cancel = new BaseButton(Message.CANCEL);
        cancel.getWidth();

        // doCancel is overridden below to only blank both fields, so this button does not run the
        // BaseDialog cancel handling.
        cancel.addActionListener(new BaseActionListener() {

            public void actionPerformed(ActionEvent e) {
                doCancel();
            }
        });
        Row row = new Row();
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(2, 0, 0, 0));
        cancel.setLayoutData(rld);
        row.add(login);
        row.add(cancel);

        cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        cld.setHeight(new Extent(50));
        row.setLayoutData(cld);
        col.add(row);


        // Banner text comes from ApplicationProperties, so what it shows depends on configuration.
        BaseLabel blankLabel =new BaseLabel(ApplicationProperties.getLoginDialogBannerText());
        cld = new ColumnLayoutData();
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        blankLabel.setLayoutData(cld);
        col.add(blankLabel);

        BaseLabel lcNote2 = new BaseLabel(MessageCommon.IBM_COPYRIGHT_LOGIN);
        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 15, 0, 0));
        cld.setAlignment(BaseAlignment.ALIGN_LEFT);
        lcNote2.setLayoutData(cld);
        col.add(lcNote2);

        this.setContent(col);

        // In dev mode both fields are filled from the user Preferences root, falling back to a
        // fixed default for each when nothing was stored yet; doOK writes the values back on each
        // submitted attempt.
        if (Mode.isDev()) { // for easy development

            Preferences prefs = Preferences.userRoot();
            _username.setText(prefs.get("username", "demo"));
            _password.setText(prefs.get("password", "demo"));
        }
        
        this.setClosable(false);
        this.setResizable(false);

        // Internet Explorer requests get 7 extra height units on top of the height already set:
        // 400 becomes 407, or 430 becomes 437 with the forgot links; with no RequestContext the
        // height is left alone.
        if( RequestContext.getInstance() != null ) {
            if( RequestContext.getInstance().isInternetExplorer() ) {
                setHeight( this.getHeight().getValue() + 7 );
            }
        }
        
        // Bold 12-unit default typeface in white for the title bar.
        this.setTitleFont(new Font(BaseFont.TYPEFACE_DEFAULT, Font.BOLD, new Extent(12)));
        this.setTitleForeground(Color.WHITE);

    }

    /**
     * Returns the raw field text, untrimmed, unlike the value doOK checks.
     */
    public String getUsername() {
        return _username.getText();
    }

    public String getPassword() {
        return _password.getText();
    }

    /**
     * Both fields are trimmed before checking, so input made only of spaces counts as empty; a
     * blank username or password shows an error MessageDialog and returns without calling doLogin.
     * The attempt is logged only after the username check passes, so a blank-username press leaves
     * no log entry.
     */
    public void doOK() {

        String username = _username.getText().trim();

        try {

            if (username.length() == 0) {
                new MessageDialog(Message.ERROR, Message.YOU_MUST_SUPPLY_A_VALUE_FOR_USERNAME, Buttons.OK).setVisible(true);
                return;
            }

            ActivityLogger.log("Login attempted: "+username);

            // The trimmed password is what dev mode stores below.
            String password = _password.getText().trim();
            if (password.length() == 0) {
                new MessageDialog(Message.ERROR, Message.YOU_MUST_SUPPLY_A_VALUE_FOR_PASSWORD, Buttons.OK).setVisible(true);
                return;
            }

            // Dev mode saves the trimmed pair and flushes and syncs it; a BackingStoreException is
            // wrapped in RMRuntimeException and lands in the catch below, so login is not
            // attempted.
            if (Mode.isDev()) {
                Preferences prefs = Preferences.userRoot();
                prefs.put("username", username);
                prefs.put("password", password);
                try {
                    prefs.flush();
                    prefs.sync();
                }
                catch (BackingStoreException bse) {
                    throw new RMRuntimeException(bse);
                }
            }

            // doLogin receives the dialog, not the trimmed strings, so anything it reads through
            // getUsername and getPassword is the untrimmed field text.
            Application.getInstance().doLogin(this);

        }
        catch (Throwable t) {
            // Every Throwable from the checks, logging, preference storage or doLogin is logged
            // with the trimmed username and shown in an ErrorDialog; the fields keep their text.
            ActivityLogger.log("Login failed: "+username);
            new ErrorDialog(t).setVisible(true);
        }

    }

    /**
     * Responds to action events from the text fields.
     */
    public void actionPerformed(ActionEvent e) {
        doOK();
    }

    public void setUsername(String username) {
        _username.setText(username);
    }

    public void setPassword(String password) {
        _password.setText(password);
    }

    /**
     * Any option other than FORGET_PASSWORD gets the username title. If the user from AdminUser
     * has no email, a FEATURE_NOT_AVAILABLE message is shown; otherwise
     * ForgetUserNamePasswordDialog opens with the chosen title and option.
     */
    private void doForgotUserNamePassword(ForgetUserNamePasswordEnum option) {
        Message titleMsg = null;
        if(option.equals(ForgetUserNamePasswordEnum.FORGET_PASSWORD)) {
            titleMsg = MessageAdministration.FORGOT_PASSWORD_TITLE;
        }else {
            titleMsg = MessageAdministration.FORGOT_USERNAME_TITLE;
        }

        if( AdminUser.getInstance().getUser().getEmail() == null)
            new MessageDialog( titleMsg, MessageAdministration.FEATURE_NOT_AVAILABLE, Buttons.OK).setVisible(true);
        else
            new ForgetUserNamePasswordDialog( titleMsg, option ).setVisible(true);
    }
    @Override
    public void doCancel() {
        _username.setText("");
        _password.setText("");
    }
}
