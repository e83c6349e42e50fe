/*
 * Builds a login window that cannot be closed and whose single content column holds the username
 * and password fields, optional forgot-username and forgot-password links, its own login and
 * cancel buttons, and notice labels. An action from either field or a click on login runs doOK.
 * doOK rejects a blank username or password, saves both to user preferences in dev mode, then
 * passes this dialog to Application.doLogin. Any failure is logged and shown in an error dialog.
 * The username may be prefilled from a cookie, but in dev mode the preference values replace it
 * because they are set later; cancel only empties the fields.
 */
package com.jalvolio.ui.dialog;

import com.jalvolio.config.AppServerContextProperties;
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

import nextapp.echo2.app.Alignment;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.PasswordField;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.TextField;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;

/** Login dialog used to gather and return login credentials
 */
public class LoginDialog extends BaseDialog implements BaseActionListener {
    private TextField _username;

    /**
     * Both link fields stay null unless the links are built, which happens only outside design
     * mode and when security question answers are enabled.
     */
    private Hyperlink _forgotUserName;

    private Hyperlink _forgotPassword;

    private PasswordField _password;

    public LoginDialog(Message title) {
        // The dialog is built with Buttons.NONE, so the login and cancel buttons are built by hand
        // further down and placed inside the content column.
        super(title, 550, 400, true, Buttons.NONE);

        setClosable(false);
        setMaximizable(false);
        setMinimizable(false);
        setOkButtonLabel(Message.LOGIN);
        setPositionX(null);
        setPositionY(null);

        RMFillImageBorder fillImgBorder = new RMFillImageBorder();
        fillImgBorder.setColor(BaseColor.GRAY);
        fillImgBorder.setBorderInsets(new Insets(1, 1, 1, 1));
        fillImgBorder.setContentInsets(new Insets(1, 1, 1, 1));
        setBorder(fillImgBorder);

        Column col = new Column();
        ColumnLayoutData cld = new ColumnLayoutData();

        BaseLabel pl1 = new BaseLabel(MessageCommon.PLEASE_ENTER_YOUR_INFO);

        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(Alignment.ALIGN_LEFT);
        cld.setHeight(new Extent(40));
        pl1.setLayoutData(cld);

        col.add(pl1);

        BaseLabel l1 = new BaseLabel(MessageCommon.APP_USER_NAME.append(":"));

        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(Alignment.ALIGN_LEFT);
        l1.setLayoutData(cld);

        col.add(l1);

        _username = new BaseTextField();
        _username.setRenderId("username");

        // Prefill the username from the "username" cookie, if present
        Application app = Application.getInstance();
        // The cookie is read only when an Application instance exists, it is not Headless, and
        // remembering the login id is configured on.
        if (app != null && !(app instanceof Headless) && ApplicationProperties.shouldRememberLoginId()) {
            Cookie[] cookies = Application.getInstance().getContext().getCookies();
            if (cookies != null) {
                for (Cookie cookie : cookies) {
                    // The cookie name is matched without regard to case, and the first match wins
                    // because of the break.
                    if (cookie.getName().equalsIgnoreCase("username")) {
                        _username.setText(cookie.getValue());
                        break;
                    }
                }
            }
        }

        // Registering this dialog as the listener routes the field's action to actionPerformed,
        // which calls doOK.
        _username.addActionListener(this);

        _username.setWidth(new Extent(150));

        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(Alignment.ALIGN_LEFT);
        cld.setHeight(new Extent(30));
        _username.setLayoutData(cld);

        col.add(_username);

        BaseLabel l2 = new BaseLabel(Message.PASSWORD.append(":"));

        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(Alignment.ALIGN_LEFT);
        l2.setLayoutData(cld);

        col.add(l2);

        _password = new BasePasswordField();
        _password.setRenderId("password");
        _password.addActionListener(this);

        _password.setWidth(new Extent(150));

        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(Alignment.ALIGN_LEFT);
        cld.setHeight(new Extent(40));
        _password.setLayoutData(cld);

        col.add(_password);

        if (!Mode.isDesign() && ApplicationProperties.isUserSecurityQuestionAnswerEnabled()) {
            Row row = new Row();

            _forgotUserName = new Hyperlink(MessageAdministration.FORGOT_USERNAME);
            _forgotUserName.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doForgotUserNamePassword(ForgetUserNamePasswordEnum.FORGET_USERNAME);
                }
            });
            _forgotUserName.setWidth(new Extent(140));

            RowLayoutData rld = new RowLayoutData();
            rld.setWidth(new Extent(140));
            rld.setAlignment(BaseAlignment.WEST);
            rld.setInsets(new Insets(0, 0, 0, 10));
            _forgotUserName.setLayoutData(rld);

            row.add(_forgotUserName);

            BaseLabel pipeLabel = new BaseLabel("|");
            RowLayoutData rldpipe = new RowLayoutData();
            rldpipe.setWidth(new Extent(3));
            rldpipe.setAlignment(BaseAlignment.WEST);
            rldpipe.setInsets(new Insets(0, 0, 20, 10));
            pipeLabel.setLayoutData(rldpipe);
            row.add(pipeLabel);

            _forgotPassword = new Hyperlink(MessageAdministration.FORGOT_PASSWORD);
            _forgotPassword.addActionListener(new BaseActionListener() {
                public void actionPerformed(ActionEvent e) {
                    doForgotUserNamePassword(ForgetUserNamePasswordEnum.FORGET_PASSWORD);
                }
            });
            _forgotPassword.setWidth(new Extent(150));

            RowLayoutData rld1 = new RowLayoutData();
            rld1.setWidth(new Extent(150));
            rld1.setAlignment(BaseAlignment.WEST);
            rld1.setInsets(new Insets(10, 0, 0, 10));
            _forgotPassword.setLayoutData(rld1);

            row.add(_forgotPassword);

            col.add(row);
            // The extra row of links needs more room, so the height goes from the 400 passed to
            // the constructor to 430.
            super.setHeight(430);
        }

        BaseLabel pleaseNote = new BaseLabel(MessageCommon.APP_LOGIN_MESSAGE);

        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 0, 0, 0));
        cld.setAlignment(Alignment.ALIGN_LEFT);
        cld.setHeight(new Extent(50));
        pleaseNote.setLayoutData(cld);

        col.add(pleaseNote);

        BaseButton login = new BaseButton(Message.LOGIN.append("  "));

        login.addActionListener(new BaseActionListener() {
            public void actionPerformed(ActionEvent e) {
                doOK();
            }
        });

        BaseButton cancel = new BaseButton(Message.CANCEL);
        // The width is read here, but the result is discarded.
        cancel.getWidth();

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
        cld.setAlignment(Alignment.ALIGN_LEFT);
        cld.setHeight(new Extent(50));
        row.setLayoutData(cld);

        col.add(row);

        BaseLabel blankLabel = new BaseLabel(ApplicationProperties.getLoginDialogBannerText());
        cld = new ColumnLayoutData();
        cld.setAlignment(Alignment.ALIGN_LEFT);
        blankLabel.setLayoutData(cld);
        col.add(blankLabel);

        BaseLabel lcNote2 = new BaseLabel(MessageCommon.IBM_COPYRIGHT_LOGIN_WITH_PRODUCT_DELIVERY_YEAR.args(AppServerContextProperties.LAST_PRODUCT_DELIVERY_YEAR));

        cld = new ColumnLayoutData();
        cld.setInsets(new Insets(0, 15, 0, 0));
        cld.setAlignment(Alignment.ALIGN_LEFT);
        lcNote2.setLayoutData(cld);

        col.add(lcNote2);

        // The content is assembled completely before it is handed to the dialog.
        setContent(col);

        // This runs after the cookie prefill, so in dev mode the stored preference values
        // overwrite any cookie username; "demo" is the fallback when no value is stored.
        if (Mode.isDev()) {
            Preferences prefs = Preferences.userRoot();
            _username.setText(prefs.get("username", "demo"));
            _password.setText(prefs.get("password", "demo"));
        }

        setClosable(false);
        setResizable(false);
        // Internet Explorer gets a slightly taller dialog
        if (RequestContext.getInstance() != null && RequestContext.getInstance().isInternetExplorer()) {
            // This adds 7 to whatever height is already set, for example 400 becomes 407, or 430
            // becomes 437 when the link row is present.
            this.setHeight(this.getHeight().getValue() + 7);
        }
        this.setTitleFont(BaseFont.DEFAULT_BOLD);
        this.setTitleForeground(BaseColor.DEFAULT_WHITE);

    }

    /** Gets the username
     */
    public String getUsername() {
        // Returns the raw field text; unlike doOK, it does not trim whitespace.
        return _username.getText();
    }

    /** Gets the password
     */
    public String getPassword() {
        return _password.getText();
    }

    /** Validates the entered credentials and attempts the login */
    public void doOK() {
        // Trimming makes input made only of spaces count as empty, so "  " is rejected just as ""
        // is.
        String username = _username.getText().trim();

        try {
            if (username.length() == 0) {
                (new MessageDialog(Message.ERROR, Message.YOU_MUST_SUPPLY_A_VALUE_FOR_USERNAME, Buttons.OK)).setVisible(true);
                // Returning here means a blank username is never written to the activity log; the
                // same early exit happens for a blank password after the attempt has been logged.
                return;
            }

            ActivityLogger.log("Login attempted: " + username);

            String password = _password.getText().trim();

            if (password.length() == 0) {
                (new MessageDialog(Message.ERROR, Message.YOU_MUST_SUPPLY_A_VALUE_FOR_PASSWORD, Buttons.OK)).setVisible(true);
                return;
            }

            if (Mode.isDev()) {
                Preferences prefs = Preferences.userRoot();
                prefs.put("username", username);
                prefs.put("password", password); // not secure but this is just
                // development
                try {
                    // flush and sync push the stored values to the preferences backing store. If
                    // either fails, the wrapped exception is caught by the outer catch below, so
                    // doLogin is not reached and the attempt is logged as failed.
                    prefs.flush();
                    prefs.sync();
                } catch (BackingStoreException e) {
                    throw new RMRuntimeException(e);
                }
            }

            // The dialog itself is passed in, so the login code can read the credentials through
            // getUsername and getPassword, which return the untrimmed text.
            Application.getInstance().doLogin(this);

        } catch (Throwable t) {
            // Catching Throwable covers the blank-field paths' absence of errors as well as any
            // exception or error from the preference store or from doLogin, so no failure escapes
            // the button handler.
            ActivityLogger.log("Login failed: " + username);
            (new ErrorDialog(t)).setVisible(true);
        }
    }

    /** Actions from the username and password fields trigger the login */
    public void actionPerformed(ActionEvent e) {
        // This method is shared by the username and password fields, so an action from either one
        // starts the same login attempt as the login button.
        doOK();
    }

    /** Sets the username
     */
    public void setUsername(String username) {
        _username.setText(username);
    }

    /** Sets the password
     */
    public void setPassword(String password) {
        _password.setText(password);
    }

    /**
     * Opens the recovery dialog for the chosen option, or a notice that the feature is
     * unavailable.
     */
    private void doForgotUserNamePassword(ForgetUserNamePasswordEnum option) {
        // get the title msg
        Message titleMsg = null;
        // Any option other than FORGET_PASSWORD gets the forgot-username title.
        if (option.equals(ForgetUserNamePasswordEnum.FORGET_PASSWORD)) {
            titleMsg = MessageAdministration.FORGOT_PASSWORD_TITLE;
        } else {
            titleMsg = MessageAdministration.FORGOT_USERNAME_TITLE;
        }

        // The null check looks at the email of the user held by AdminUser, not at anything typed
        // into this dialog. When that email is null, only a notice is shown and no recovery dialog
        // opens.
        if (AdminUser.getInstance().getUser().getEmail() == null) {
            // if the email is null notify user that feature is not available
            (new MessageDialog(titleMsg, MessageAdministration.FEATURE_NOT_AVAILABLE, Buttons.OK)).setVisible(true);
        } else {
            (new ForgetUserNamePasswordDialog(titleMsg, option)).setVisible(true);
        }
    }

    /**
     * Called to clear the values entered in this login dialog
     */
    public void doCancel() {
        // Only the two fields are emptied; the dialog stays open because it was made non-closable.
        _username.setText("");
        _password.setText("");
    }

}
