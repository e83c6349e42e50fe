/*
 * Holds the per-session state of an Echo2 web application: the logged-in user, the current
 * application and customer account, group and role refs, security manager, locale, stylesheet,
 * open windows and a pending drill request. init builds the main window and then reuses a
 * logged-in session, authenticates through an SSO adapter, or shows a login pane. doLogin and
 * setLoggedIn fill the user state, and the subclass's initUI builds the screen. A drill request
 * parsed from URL parameters is held in _drillTask or queued as an Echo2 task, and it runs only
 * once login has produced a UI. doLogout and dispose clear this state and redirect the browser,
 * and static factories build headless instances that are authenticated without a browser.
 */
package com.jalvolio.ui.app;

import com.melnenix.audit.SimpleUserAuditEvent;
import com.melnenix.audit.UserAuditEventStatus;
import com.melnenix.audit.UserAuditEventType;
import com.jalvolio.app.admin.audit.UserAuditEventService;
import com.jalvolio.app.user.EnableShowLoginAction;
import com.jalvolio.app.user.ViewPreferencesAction;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.RMProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.InvalidLoginException;
import com.jalvolio.exception.PasswordExpiredException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Language;
import com.jalvolio.i18n.LocaleListenerUtil;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.i18n.TextManager;
import com.jalvolio.inbox.InboxItem;
import com.jalvolio.jdbc.ResultSet;
import com.jalvolio.jdbc.TracedQuery;
import com.jalvolio.log.ActivityLogger;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.format.Format;
import com.jalvolio.model.Announcement;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.model.ApplicationGroup;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Currency;
import com.jalvolio.model.CustomerAccount;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.NoSuchObjectException;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.SortDirection;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.personalization.Preference;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.SystemUser;
import com.jalvolio.security.UserId;
import com.jalvolio.security.auth.AuthenticationException;
import com.jalvolio.security.auth.AuthenticationProvider;
import com.jalvolio.security.auth.AuthenticationProviderFactory;
import com.jalvolio.security.sso.SAMLSSOAdapter;
import com.jalvolio.security.sso.SSOAdapter;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.EditOptionsAction;
import com.jalvolio.ui.action.InboxAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ChangePasswordDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.LoginDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.DebugConsole;
import com.jalvolio.ui.misc.JalvolioServerDelayMessage;
import com.jalvolio.ui.module.report.EditReportDialog;
import com.jalvolio.ui.report.ExecuteReportDialog;
import com.jalvolio.ui.report.folder.MyReportsFolder;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.servlet.RequestParameters;
import com.jalvolio.ui.servlet.SessionManager;
import com.jalvolio.ui.style.StyleSheetFactory;
import com.jalvolio.ui.style.StyleSheetListener;
import com.jalvolio.ui.style.StyledProperty;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.window.ApplicationWindow;
import com.jalvolio.ui.window.BaseWindow;
import com.jalvolio.util.JDBCUtil;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.ResourcePath;

import java.io.ObjectStreamException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.servlet.http.Cookie;
import javax.servlet.http.HttpSession;

import nextapp.echo2.app.ApplicationInstance;
import nextapp.echo2.app.Command;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.ContentPane;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Style;
import nextapp.echo2.app.StyleSheet;
import nextapp.echo2.app.TaskQueueHandle;
import nextapp.echo2.app.Window;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webcontainer.ContainerInstance;
import nextapp.echo2.webcontainer.command.BrowserRedirectCommand;
import nextapp.echo2.webcontainer.command.BrowserSetCookieCommand;
import nextapp.echo2.webrender.ClientConfiguration;

import org.hibernate.proxy.HibernateProxy;
import org.hibernate.proxy.HibernateProxyHelper;

/**
 * Subclasses supply initUI, reloadLanguages, reloadFavorites, getVersion and the top-level and
 * reportable business-object lists. The instance for the current request is reached through the
 * Echo2 active instance, so getInstance only works on a thread where setInstance or Echo2 has
 * bound it.
 */
public abstract class Application extends ApplicationInstance
{
    static final Logger s_log = Logger.getLogger(Application.class.getName());
    /**
     * Starts as the literal default and is overwritten by the static block below with the first
     * column of the VERSION table's single row. Any Throwable in that block is caught, so a
     * missing table, a failed query or a wrong row count leaves the default in place.
     */
    public static String NAME = "Ardenvale";
    static {
        try {
            ResultSet rs = JDBCUtil.executeQuery("SELECT SUBSYSTEM FROM VERSION");
            // Exactly one row is accepted, so zero rows also throws here. The throw is caught by
            // the catch below, so NAME stays at its default.
            if (rs.getRowCount() != 1) {
                throw new RMRuntimeException("More than one row found in the VERSION table!");
            }
            NAME = rs.getRow(0).getString(0);
            s_log.debug("Application/Subsystem name: " + NAME);
        }
        catch (Throwable t) {
        }
    }
    
    /**
     * Assigned in the second static initializer near dispose, once per class load, and returned by
     * getStarted.
     */
    private static final Date s_started;
    /**
     * Name of the initial-request parameter that isSSOLoginMode reads. Only the exact value "true"
     * switches an SSO-enabled application to the manual login pane.
     */
    private static final String s_showLogin = "showLogin";
    
    private final String _title;
    /**
     * Transient, so it is not serialized. getPersistenceService recreates it lazily when it is
     * null, and dispose sets it to null.
     */
    private transient PersistenceService _ps;
    /**
     * Replaced whenever the locale changes, a user logs in or the application account changes,
     * because each instance is built for a locale and an account.
     */
    private TextManager _textMgr;
    /**
     * Mirrors the stylesheet passed to super.setStyleSheet. getStyleSheet returns this field, and
     * setStyleSheet compares against it by identity.
     */
    private StyleSheet _ss;
    private ApplicationSecurityManager _securityManager;
    private Currency _baseCurrency;
    /**
     * Definitions the user may open in a form. Rebuilt by initDrillableBusinessObjects at login
     * and on account change, emptied at logout, and read by isDrillable.
     */
    private final ArrayList<BusinessObjectDefinition<? extends Persistent>> _drillableBusinessObjects = new ArrayList<BusinessObjectDefinition<? extends Persistent>>();
    private DebugConsole _console;
    private String _username;
    /**
     * Holds the password exactly as the user supplied it. Set in doLogin and setLoggedIn, and
     * nulled in doLogout.
     */
    private String _unhashedPassword;
    private String _hashedPassword;
    private String _userId;
    private String _userToken;
    /**
     * Filled in step with _customerAccountIds by initApplicationAccount, doLogin and
     * reloadApplicationAccounts, which each add an application account id and its customer account
     * id together.
     */
    private final List<String> _applicationAccountIds = new ArrayList<String>();
    private final List<String> _customerAccountIds = new ArrayList<String>();
    /**
     * Ids of the ApplicationGroup behind each resolvable group ref of the user, plus the primary
     * group. Rebuilt on every setLoggedIn.
     */
    private final List<String> _applicationGroupIds = new ArrayList<String>();
    private String _primaryApplicationGroupId;
    private String _currentApplicationAccountId;
    private String _currentApplicationAccountName;
    private String _currentCustomerAccountId;
    /**
     * Kept to the 15 most recent entries by logActivity.
     */
    private final ArrayList<String> _recentActivity = new ArrayList<String>();
    /**
     * Incremented by setBusy and decremented by clearBusy, so isBusy is true while any setBusy
     * call has no matching clearBusy. readResolve resets it to zero.
     */
    private int _busyCounter = 0;
    /**
     * Set by the redirect paths (logout, SSO error, authentication error URL) to mark that the
     * session has ended. Read through isDisposed.
     */
    private boolean _disposed = false;
    private boolean _loggedIn = false;
    private boolean _loggedInViaSSO = false;
    /**
     * At most one drill request waits here until a UI exists. processQueuedDrillTasks clears it
     * and then runs it, and clearTaskQueue drops it.
     */
    private DrillTask _drillTask;
    private InboxAction _inbox;
    /**
     * The main window, created once by init. A second call to init throws while this is set, and
     * getDefaultWindow returns it.
     */
    protected Window _win;
    /**
     * setRequestStart copies _tracing here. setRequestEnd switches tracing off only when it was
     * already on at request start. So tracing switched on during request N stays on through
     * request N+1 and ends after it.
     */
    private boolean _wasTracing = false;
    private boolean _tracing = false;
    private boolean _tracingStarted = false;
    private List<TracedQuery> _tracedQueries;
    private long _requestStart;
    private long _lastRequestResponseTime;
    /**
     * Set by isSSOLoginMode when the showLogin parameter is "true". It makes init redirect after
     * showing the login pane and makes redirectToURL skip the SSO logout path.
     */
    private boolean _manualLoginMode = false;
    private MyReportsFolder _myReportsFolder;
    /**
     * Null until setLoggedIn, and nulled again on logout or a rejected login. isAdministrator,
     * isSystemAdministrator and isClarityUser dereference it, so they need a logged-in user.
     */
    private List<String> _groupRefs;
    private List<Long> _adfGroupIds;
    /**
     * Created lazily by enqueueTask and removed by clearTaskQueue. It is shared by drill tasks
     * queued from init and setRequestParameters.
     */
    private TaskQueueHandle _taskQueue;
    /**
     * Starts true and is set again by setBusy. isStateChanged returns it and resets it, so each
     * change is reported once.
     */
    private boolean _stateChanged = true;
    /**
     * Starts with the concrete subclass's simple name. isSSOEnabled matches these codes
     * case-insensitively against the configured SSO application list.
     */
    private final List<String> _codes = new ArrayList<String>();
    /**
     * Set by setLoggedIn when the servlet request carries a non-empty remote user name, and
     * cleared at logout.
     */
    private boolean _validateRemoteUser;
    private boolean _announcementsVisible = false;

    public Application(String title)
    {
        // The runtime class name is the default code, so a subclass is SSO-enabled if its simple
        // name appears in the SSO application list, unless setCode replaces it.
        _codes.add(getClass().getSimpleName());

        _title = title;
        // The JVM default locale is used until a language parameter, a cookie or the user's
        // language replaces it.
        _textMgr = TextManager.getInstance(Locale.getDefault());

        StyleSheetFactory ssf = StyleSheetFactory.getInstance();
        StyleSheet styleSheet = ssf.getStyleSheet( ApplicationProperties.defaultSkinPreference());
        if (styleSheet == null) {
            styleSheet = ssf.getDefaultStyleSheet();
        }
        // Passes false so the stylesheet is set without calling initUI, because the main window
        // does not exist before init. _ss is still null here, so the identity check in
        // setStyleSheet passes for any non-null sheet.
        setStyleSheet(styleSheet, false);

        RequestContext requestContext = RequestContext.getInstance();
        // The request context is null outside a servlet request, and then the session timeout and
        // image registration are skipped.
        if (requestContext != null)
        {
            requestContext.setTimeout(ApplicationProperties.MAX_INACTIVE_INTERVAL);

            BaseImage busy = BaseImage.getImage(ResourcePath.IMAGE_ICON, "busy.gif");
            ContainerInstance ci = requestContext.getContainerInstance();
            if (ci != null) {
                // Registers the busy icon in the container's id table so it can be served by id.
                ci.getIdTable().register(busy);
            }
        }
    }

    private String getTitle()
    {
        // Builds "<title>[ - <account name>][ <mode tag>]". Mode tags are tested in order and only
        // the first match is added. For example, title "Portal", account "North" and dev mode give
        // "Portal - North [Dev]".
        StringBuffer title = new StringBuffer();
        title.append(_title);
        if (_currentApplicationAccountName != null) {
            title.append(" - ");
            title.append(_currentApplicationAccountName);
        }

        if (Mode.isDev()) {
            title.append(" [Dev]");
        }
        else if (Mode.isDiagnostic()) {
            title.append(" [Diagnostic]");
        }
        else if (Mode.isSandbox()) {
            title.append(" [SB]");
        }
        else if (Mode.isDesign() ) {
            title.append(" [Design Console]");
        }

        return title.toString();
    }

    /**
     * Asks the factory singleton on every call, so a change of provider in the factory takes
     * effect on the next login or password change.
     */
    public AuthenticationProvider getAuthenticationProvider() {
        return AuthenticationProviderFactory.getInstance().getAuthenticationProvider();
    }

    public static Application getInstance() {
        // Casts the Echo2 instance bound to the current thread. The result is null when none is
        // bound.
        return (Application)getActive();
    }

    public static void setInstance(Application app) {
        Application existing = (Application)getActive();
        // Only one instance may be active on a thread, so an existing one is logged as an error
        // and disposed. Its dispose also clears the active slot before the new instance is set.
        if (existing != null) {
            s_log.error("Attempt to set " + app  + " as new active instance but " + getActive() +" is already active!");
            existing.dispose();
        }
        setActive(app);
    }

    public static void clearInstance() {
        setActive(null);
    }

    @Override
    public void setLocale(Locale locale) {
        // Routes to the two-argument form with reinitUI true, so a real language or country change
        // rebuilds the UI.
        setLocale(locale, true);
    }

    public void setLanguageCookie(Locale locale) {
        // The cookie is not given a max age, so under the servlet Cookie default it lasts for the
        // browser session. It is sent with the next response through an Echo2 command.
        Cookie cookie = new Cookie("language", locale.toString());
        cookie.setPath("/");
        cookie.setHttpOnly(true);
        enqueueCommand(new BrowserSetCookieCommand(cookie));
    }

    public void changeLocale(Locale locale)
    {
        // Every Application instance in the same HTTP session belongs to the same user. Each one
        // must end up in the new locale, but each instance can only safely change itself on its
        // own request thread.
        HttpSession session = RequestContext.getInstance().getRequest().getSession();
        List<Application> apps = SessionManager.getInstance().getApplicationInstances(session);
        for (Application app : apps) {
            if (app == this) {
                // set the locale in this thread so any windows opened after changing the locale display
                // will be correct
                setLocale(locale, true);
                setLanguageCookie(locale);
            }
            else {
                // set the locale in the first request thread on all other concurrent sessions for the
                // same user (Application instances)
                enqueueSetLocaleTask(app, locale);
            }
        }
    }

    protected void enqueueSetLocaleTask(final Application app, final Locale locale)
    {
        // A one-shot queue on the target instance. The task removes its own queue after running,
        // so no empty queue is left behind on the other instance.
        TaskQueueHandle taskQueue = app.createTaskQueue();
        app.enqueueTask(taskQueue, new Runnable() {
            public void run() {
                // The single-argument setLocale rebuilds that instance's UI when the language or
                // country differs.
                app.setLocale(locale);
                app.removeTaskQueue(taskQueue);
            }
        });
    }

    /**
     * Only language and country are compared. A change of variant alone does nothing, while en_US
     * to en_GB replaces the text manager, updates the client messages, sets the Echo2 locale and,
     * if reinitUI is true, notifies locale listeners and calls initUI.
     */
    protected void setLocale(Locale locale, boolean reinitUI)
    {
        // only reinit the UI when the language or country changes
        if (!ObjectUtil.equals(locale.getLanguage(), getLocale().getLanguage()) ||
            !ObjectUtil.equals(locale.getCountry(), getLocale().getCountry()))
        {
            // Built for the new locale and the current application account. getApplicationAccount
            // loads the account through the persistence service, so this needs one on the thread.
            _textMgr = TextManager.getInstance(locale, getApplicationAccount());
            setServerDelayMessage(MessageCommon.PLEASE_WAIT.getTranslatedText());
            setSessionExpiredMessage(Message.SESSION_EXPIRED.getTranslatedText());
            super.setLocale(locale);
            if (reinitUI) {
                // Listeners are notified before initUI runs, so components that stay in place see
                // the new locale before the screen is rebuilt.
                fireLocaleChanged();
                initUI(getWindow(), null);
            }
        }
    }

    @Override
    public void setStyleSheet(StyleSheet styleSheet)
    {
        // Public setter from Echo2, which always rebuilds the UI through initUI.
        setStyleSheet(styleSheet, true);
    }

    public void setStyleSheet(StyleSheet styleSheet, boolean reinitUI)
    {
        // Identity comparison against _ss, so passing the current sheet again does nothing at all.
        if (getStyleSheet() != styleSheet) {
            super.setStyleSheet(styleSheet);
            fireStyleSheetChanged();
            _ss = styleSheet;
            // With reinitUI the whole UI is rebuilt by initUI. Otherwise listeners are notified
            // and, for any sheet other than GladdenStyleSheet, the default window's background is
            // cleared so the sheet's own setting applies.
            if (reinitUI) {
                initUI(getWindow(), null);
            }
            else {
                fireStyleSheetChanged();

                Window win = getDefaultWindow();
                if (win != null && !(styleSheet instanceof GladdenStyleSheet)) {
                    win.setBackground(null);
                }
            }
        }
    }

    /**
     * Returns the field, not the Echo2 value. It is null until the constructor's setStyleSheet
     * call succeeds.
     */
    public StyleSheet getStyleSheet() {
        return _ss;
    }

    private void fireStyleSheetChanged() {
        Window win = getDefaultWindow();
        if (win != null) {
            fireStyleSheetChanged(win);
        }
    }

    /**
     * Depth-first walk from the given component. Each StyleSheetListener is notified before its
     * children, so a parent can adjust before its children react.
     */
    private void fireStyleSheetChanged(Component c)
    {
        if (c instanceof StyleSheetListener) {
            ((StyleSheetListener)c).styleSheetChanged();
        }
        Component[] children = c.getComponents();
        for (int i = 0; i < children.length; i++) {
            fireStyleSheetChanged(children[i]);
        }
    }

    /**
     * Does nothing before init has created the default window.
     */
    private void fireLocaleChanged() {
        Window win = getDefaultWindow();
        if (win != null) {
            LocaleListenerUtil.fireLocaleChanged(win);
        }
    }

    public TextManager getTextManager() {
        return _textMgr;
    }

    public ApplicationUser getApplicationUser()
    {
        // Looks the user up again on each call, so callers always get a freshly loaded object. The
        // result is null before login and after logout.
        if (_userId == null) return null;
        try {
            return ApplicationUser.findByKey(_userId);
        }
        catch (PersistenceException e) {
            // A lookup failure is wrapped unchecked so callers need not declare
            // PersistenceException.
            throw new RMRuntimeException(e);
        }
    }

    public void setApplicationUser(ApplicationUser user) throws PersistenceException {
        // Goes through the full setLoggedIn, including the security manager and personal group
        // setup. It does nothing if this user is already logged in.
        setLoggedIn(user.getUserId());
    }

    public ApplicationSecurityManager getSecurityManager() {
        return _securityManager;
    }

    public ContainerContext getContext() {
        // Echo2 stores the container context as a context property. Several callers here check it
        // for null before use.
        return (ContainerContext)getContextProperty(ContainerContext.CONTEXT_PROPERTY_NAME);
    }

    public PersistenceService getPersistenceService() {
        // Created on first use. A headless instance may instead have an externally managed service
        // injected through setPersistenceService.
        if (_ps == null)
        {
            _ps = new PersistenceService();
        }
        return _ps;
    }

    public void setPersistenceService(PersistenceService ps)
    {
        _ps = ps;
    }

    public Window init()
    {
        // init may run only once per instance. A second call throws because the main window
        // already exists.
        if (_win != null) {
            throw new RMRuntimeException();
        }

        _win = createApplicationWindow();
        // The bare title is set first and replaced after initApplicationAccount, when the account
        // name and mode tag are known.
        _win.setTitle(_title);
        setServerDelayMessage(MessageCommon.PLEASE_WAIT.getTranslatedText());
        boolean needToRedirect = false;
        // Only installs this instance's service as the thread's service when none is set, so an
        // existing thread-level service is kept.
        if (PersistenceService.getInstance() == null) {
            PersistenceService.setInstance(getPersistenceService());
        }

        // The application account is derived from the host name before anything user-specific, so
        // login and SSO both see the account that the URL selects.
        initApplicationAccount();
        _win.setTitle(getTitle());

        Map parameterMap = getContext().getInitialRequestParameterMap();
        // Only logs the initial parameters when debug logging is on.
        for(Object key : parameterMap.keySet())
        {
            if (s_log.isDebugEnabled()) {
                s_log.debug("ParameterMap key : " + key);
                s_log.debug("ParameterMap value for above key : " + parameterMap.get(key));
            }
        }

        RequestContext appCtx = RequestContext.getInstance();
        String webAppName = appCtx.getWebappName();
        String servletMapping = appCtx.getServletMapping();

        // Applies a language parameter or cookie before the login pane or UI is built, so they
        // appear in that locale.
        initLocaleByCookie(parameterMap);

        boolean processQueuedDrillTasks = false;

        // The base hook returns null. A subclass that returns a logged-in instance from the
        // session lets this new instance take over the login without asking again.
        Application existingApp = getExistingApplicationFromSession();
        if (existingApp != null && existingApp.isLoggedIn()) {
            ApplicationUser user = existingApp.getApplicationUser();
            try {
                user.setLastAccessDate(new Date());
                user.commit();
                // The user id is resolved for the account selected by this instance's URL, not the
                // other instance's account.
                setLoggedIn(user.getUserId(_currentApplicationAccountId));
            }
            catch (PersistenceException e) {
                showError(_win, e);
            }
            // initUI reports whether any modules were found. A held drill runs only when a screen
            // with modules exists.
            boolean modulesFound = initUI(_win, null);
            if (modulesFound) {
                processQueuedDrillTasks = true;
            }
        }
        else
        {
            boolean isSSOLoginMode = isSSOLoginMode();
            if (s_log.isDebugEnabled()) {
                s_log.debug("isSSOLoginMode: " + isSSOLoginMode);
            }
            if (isSSOLoginMode)
            {
                // server, uri and port are added to the same parameter map that is passed to the
                // SSO adapter, so the adapter can see where the request arrived.
                String uri = getContext().getServletUri();
                String server = appCtx.getServer();
                s_log.debug("incoming domain name = " + server);
                int port = appCtx.getPort();
                parameterMap.put("server", server);
                parameterMap.put("uri", uri);
                parameterMap.put("port", new Integer(port));
                try
                {
                    SSOAdapter ssoAdapter = getSSOAdapter();
                    if (s_log.isDebugEnabled()) {
                        s_log.debug("Sending SSO authentication request to: " + ssoAdapter.getClass().getName());
                    }

                    ApplicationUser user = ssoAdapter.authenticateRequest(parameterMap);
                    // A null user means SSO did not authenticate. The browser goes to the SSO
                    // error URL, or to the SSO logout URL when no error URL is configured, either
                    // directly or through a message pane with that link.
                    if(user == null)
                    {
                        String ssoURL = getSSOErrorURL();
                        if(ssoURL == null)
                        {
                            ssoURL = ApplicationProperties.getSSOLogoutURLValue();
                        }
                        if(ApplicationProperties.getSSOByPassErrorDialog())
                        {
                            redirectAndDispose(ssoURL);
                            needToRedirect = false;
                        }
                        else
                        {
                            showSSOMessageDialog(_win, MessageAdministration.SSO_AUTHENTICATION_FAILED, ssoURL);
                        }
                    }
                    else
                    {
                        // The base method returns null. A subclass can send the user to a workflow
                        // page before the login finishes, and then the instance is disposed.
                        String redirectUrl = getPostLoginWorkflowRedirectUrl(user);
                        if(redirectUrl != null)
                        {
                            redirectAndDispose(redirectUrl);
                            needToRedirect = false;
                        }
                        else
                        {
                            // workflows are disabled while the SSO user is authorized and saved
                            user.setWorkflowsEnabled(false);
                            // Builds the security manager and runs the design-console and
                            // multi-customer checks. On failure it shows an error dialog that
                            // disposes this instance when closed, and returns false.
                            boolean isAuthPass = performUserLoginAuthorization(user);
                            user.setWorkflowsEnabled(true);

                            if (isAuthPass)
                            {
                                // The last-access update is committed with workflows off as well,
                                // and they are switched back on afterwards.
                                user.setWorkflowsEnabled(false);
                                user.setLastAccessDate(new Date());
                                user.commit();
                                user.setWorkflowsEnabled(true);
                                _loggedInViaSSO = true;
                                // initSecurityManager is false because
                                // performUserLoginAuthorization has already built a security
                                // manager for this user.
                                setLoggedIn(user.getUserId(_currentApplicationAccountId), true, false);
                                boolean modulesFound = initUI(_win, null);
                                if (modulesFound) {
                                    processQueuedDrillTasks = true;
                                }
                            }
                        }
                    }
                }
                catch(AuthenticationException e)
                {
                    // With a SAML adapter the error is logged and shown as an initialization
                    // failure dialog. With any other adapter it is rethrown unchecked.
                    showErrorDialogOrThrowException(e);
                }
                catch(PersistenceException e)
                {
                    showErrorDialogOrThrowException(e);
                }
            }
            else
            {
                // The plain login pane. In manual login mode (showLogin=true) the browser is later
                // redirected to the bare servlet URL, which carries no query string.
                showLogin(_win);
                if (_manualLoginMode) {
                    needToRedirect = true;
                }
            }
        }

        setSessionExpiredMessage(Message.SESSION_EXPIRED.getTranslatedText());

        // Only one drill is held at a time, and a held drill from an earlier request wins. For the
        // base class shouldRedirectForDrillTask returns true, so the drill waits in _drillTask
        // until doLogin runs it after the redirect and login.
        if (_drillTask == null && getContext() != null && DrillTask.isDrill(parameterMap))
        {
            try {
                _drillTask = new DrillTask(parameterMap);
                needToRedirect = shouldRedirectForDrillTask(_drillTask);
                if (!needToRedirect) {
                    processQueuedDrillTasks = true;
                }
                // A drill to edit options is not run now unless the user may view preferences. It
                // then stays in _drillTask.
                if (_drillTask != null && _drillTask.getDrillToAction() instanceof EditOptionsAction) {
                    ViewPreferencesAction viewPreferencesAction = new ViewPreferencesAction();
                    if (!viewPreferencesAction.isAllowed()) {
                        processQueuedDrillTasks = false;
                    }
                }
                // Insert drills go onto the Echo2 task queue instead of running inline, and they
                // cancel the redirect.
                if (_drillTask != null && _drillTask.getDrillToAction() instanceof InsertAction) {
                    needToRedirect = false;
                    processQueuedDrillTasks = false;
                    enqueueTask(_drillTask);
                }

            }
            catch (RMException e) {
                s_log.error(e);
            }
        }

        // Runs the held drill now, because a UI with modules exists or the subclass chose not to
        // redirect.
        if (processQueuedDrillTasks) {
            processQueuedDrillTasks();
        }

        if (needToRedirect) {
            // Redirects to "/<webapp>/<servlet mapping>", which drops the initial query string.
            BrowserRedirectCommand redirect = new BrowserRedirectCommand("/"+webAppName+"/"+servletMapping);
            enqueueCommand(redirect);
        }

        return _win;
    }

    // return true if a redirect is needed
    protected boolean shouldRedirectForDrillTask(DrillTask drillTask) {
        return true;
    }

    /**
     * Hook for subclasses that keep a logged-in instance in the HTTP session. The base returns
     * null, so every init here logs in from scratch.
     */
    protected Application getExistingApplicationFromSession() {
        return null;
    }

    protected void initLocaleByCookie(Map parameterMap)
    {
        // Empty means no language was requested. The locale is then left unchanged.
        String lang = "";
        if (parameterMap.containsKey("language"))
        {
            String[] locale = (String[])parameterMap.get("language");
            // Request parameter values arrive as arrays, and only the first value is used.
            lang = locale[0];
        }

        if (getContext() != null)
        {
            Cookie[] cookies = getContext().getCookies();
            if (cookies != null)
            {
                // A language cookie is read after the parameter, so it wins. For example,
                // ?language=de with a cookie of fr gives fr. Cookie names are compared
                // case-insensitively, and the first match is used.
                for (Cookie cookie : cookies)
                {
                    if (cookie.getName().equalsIgnoreCase("language"))
                    {
                        lang = cookie.getValue();
                        break;
                    }
                }
            }
        }

        if (lang.length() > 0)
        {
            Locale locale = Language.getLocaleFromString(lang);
            // Sets both the window locale and the application locale without a UI rebuild, since
            // init builds the UI afterwards. The cookie is rewritten so later visits keep the
            // choice.
            _win.setLocale(locale);
            setLocale(locale, false);
            setLanguageCookie(locale);
        }
    }

    /**
     * Factory hook so subclasses can supply their own main window type.
     */
    protected ApplicationWindow createApplicationWindow() {
        return new ApplicationWindow();
    }

    protected void initApplicationAccount()
    {
        // Resets the account lists to just the account that the request's host name selects. For
        // example, a host that maps to account A leaves the lists as [A] and [customer of A],
        // while an unmapped host leaves both lists empty and the current ids and name null.
        _applicationAccountIds.clear();
        _customerAccountIds.clear();

        String server = RequestContext.getInstance().getServer();
        s_log.debug("incoming domain name = " + server);
        _currentApplicationAccountId = ApplicationAccount.getApplicationAccountId(server);
        _currentCustomerAccountId = null;
        if (_currentApplicationAccountId != null) {
            _applicationAccountIds.add(_currentApplicationAccountId);
            _currentCustomerAccountId = CustomerAccount.getCustomerAccountId(_currentApplicationAccountId);
            _customerAccountIds.add(_currentCustomerAccountId);
        }
        if (_currentApplicationAccountId == null) {
            _currentApplicationAccountName = null;
        }
        else {
            _currentApplicationAccountName = getApplicationAccount(_currentApplicationAccountId).getCompanyName();
        }
    }

    private String getAuthenticationErrorUrl()
    {
        // Reads an optional custom property. The result is empty when the property is absent or
        // empty, or when reading it throws, so callers only test its length.
        RMProperties prop = ApplicationProperties.getCustomProperties();
        String authenticationErrorUrl = "";
        try
        {
            if((prop.getString("LOTS.sso.AUTHENTICATION_ERROR_URL_VALUE") != null)
               && (prop.getString("LOTS.sso.AUTHENTICATION_ERROR_URL_VALUE").length() > 0))
            {
                authenticationErrorUrl = prop.getString("LOTS.sso.AUTHENTICATION_ERROR_URL_VALUE");
            }
        }
        catch(Exception e)
        {}

        return authenticationErrorUrl;
    }

    protected void showError(Window win, Throwable t) {
        String authenticationErrorUrl = getAuthenticationErrorUrl();
        // An AuthenticationException sends the browser to the configured error URL and marks the
        // active instance disposed. Every other error, or an empty URL, is shown as an ErrorDialog
        // added to the given window's content pane.
        if(t instanceof AuthenticationException && (authenticationErrorUrl.length() > 0))
        {
            s_log.error(t);
            BrowserRedirectCommand redirect = new BrowserRedirectCommand(authenticationErrorUrl);
            Application.getInstance().enqueueCommand(redirect);
            Application.getInstance().setDisposed(true);
        }
        else
        {
            ContentPane cp = win.getContent();
            cp.add(new ErrorDialog(t));
        }
    }

    /**
     * Called from the login dialog. It authenticates, then rechecks SSO permission, builds the UI,
     * forces a password change if needed, stores a username cookie and finally runs a held drill.
     */
    public void doLogin(LoginDialog dialog) throws Throwable {

        // Closes the thread's persistence service instance before the account is re-derived from
        // the host, so a previous attempt or logout on this instance does not carry over.
        PersistenceService.closeInstance();
        initApplicationAccount();

        UserId userId = new UserId(_currentApplicationAccountId, _currentApplicationAccountName, null, dialog.getUsername(), dialog.getPassword());
        ApplicationUser user = doLogin(userId);

        EnableShowLoginAction ssoAction = new EnableShowLoginAction();
        // When SSO is enabled for this application, logging in through the login pane needs
        // EnableShowLoginAction permission. Without it the user state set by doLogin is rolled
        // back before the error is thrown.
        if(isSSOEnabled() && !ssoAction.isAllowed())
        {
            _userId = null;
            _username = null;
            _loggedIn = false;
            _securityManager = null;
            _applicationGroupIds.clear();
            _primaryApplicationGroupId = null;
            _groupRefs = null;
            _adfGroupIds = null;
            throw new AuthenticationException(MessageAdministration.YOU_ARE_NOT_AUTHORIZED_TO_ACCESS_SHOW_LOGIN);
        }
        // Without any modules there is nothing more to do, so the password check, cookie and drill
        // are skipped.
        boolean modulesFound = initUI(getWindow(), dialog);
        if (!modulesFound) {
            return;
        }
        // True when security questions apply to the user and hasAnsweredSecurityQuestion returns
        // false. An expired password or unanswered questions both replace the screen with the
        // change-password pane.
        boolean hasAnsweredSecQA = user.isSecurityQuestionAndAnswerApplicable() && !hasAnsweredSecurityQuestion();

        if (user.hasPasswordExpired() || hasAnsweredSecQA)
        {
            showChangePassword(user, true);
        }

        Cookie cookie = new Cookie("username", _username);
        // 7 × 24 × 60 × 60 = 604800 seconds.
        cookie.setMaxAge(7 * 24 * 60 * 60); // 7 days
        BrowserSetCookieCommand cookieCommand = new BrowserSetCookieCommand(cookie);
        enqueueCommand(cookieCommand);

        // Runs a drill held from the URL that arrived before login. If doLogin found an expired
        // password, clearTaskQueue has already dropped it.
        processQueuedDrillTasks();
    }

    // this has to throw an exception if the login is invalid, it does NOT return null
    protected ApplicationUser doLogin(UserId userId) throws InvalidLoginException, AuthenticationException {

        _unhashedPassword = userId.getPassword();

        if (s_log.isDebugEnabled())
            s_log.debug("in doLogin(" + userId + ")");

        // With no account from the host name, the account given in the UserId is used.
        if (_currentApplicationAccountId == null) {
            _currentApplicationAccountId = userId.getApplicationAccountId();
            _currentApplicationAccountName = userId.getApplicationAccountName();
        }
        // Adds the account and its customer account as a pair unless the account is already
        // listed.
        if (_currentApplicationAccountId != null && !_applicationAccountIds.contains(_currentApplicationAccountId)) {
            _applicationAccountIds.add(_currentApplicationAccountId);
            _currentCustomerAccountId = CustomerAccount.getCustomerAccountId(_currentApplicationAccountId);
            _customerAccountIds.add(_currentCustomerAccountId);
        }

        // First see if the user exists in this application account
        ApplicationUser user = null;
        try {
            user = ApplicationUser.findByCustomer(_currentApplicationAccountId, userId.getUsername());
        }
        catch (RMException e) {
            // Any lookup failure is reported as an invalid username or password, so the reply does
            // not say which part was wrong.
            throw new InvalidLoginException(Message.INVALID_USERNAME_PASSWORD);
        }

        if(Mode.isDesign() && !user.isDesignConsoleUser())
        {
            throw new AuthenticationException(MessageAdministration.USER_IS_NOT_AUTHORIZED_TO_ACCESS_DESIGN_CONSOLE);
        }

        // If that succeeds, authenticate according to the default authentication scheme.
        user.setLoggingIn(true);
        try {
            getAuthenticationProvider().authenticate(_currentApplicationAccountId, userId.getUsername(), userId.getPassword());
        }
        finally {
            user.setLoggingIn(false);
        }

        // for regular users (not headless app, not admin, not system admin), reject an incoming URL without an
        // application account when multi customer is enabled, unless configured to allow it
        if (RequestContext.getInstance() != null) {
            String incomingURL = RequestContext.getInstance().getServer();
            String incomingURLApplicationAccountId = ApplicationAccount.getApplicationAccountId(incomingURL);
            // With multi-customer enabled and no allow-all setting, a URL whose host maps to no
            // account is rejected unless the instance is Headless, the username is "admin" or the
            // user has the System Administrator role. For example, an ordinary user on such a host
            // is refused.
            if (!(this instanceof Headless) && !ApplicationProperties.ALLOW_MULTI_CUSTOMER_URL_FOR_ALL && incomingURLApplicationAccountId == null && ApplicationProperties.MULTI_CUSTOMER_ENABLED && !"admin".equals(userId.getUsername())
                    && !user.getRoleRefs().contains("Roles.Root.System Administrator")) {
                throw new AuthenticationException(Message.ONLY_SYSTEM_ADMINISTRATORS_ARE_ALLOWED.args(RequestContext.getInstance().getUrl()));
            }
        }

        if (s_log.isDebugEnabled()) {
            s_log.debug("user = " + user);
        }

        ApplicationAccount defaultApplicationAccount = null;
        // A URL-selected account takes precedence over the user's default account.
        if (_currentApplicationAccountId != null) {
            defaultApplicationAccount = getApplicationAccount();
        }
        else {
            defaultApplicationAccount = user.getDefaultApplicationAccount();
        }
        if (defaultApplicationAccount == null) {
            throw new AuthenticationException(Message.USER_OBJECTS_HAS_NOT_BEEN_ASSIGNED.args(userId.getUsername()));
        }

        // A non-null, non-zero record state marks the account offline. A null state is accepted.
        if (defaultApplicationAccount.getRecordState() != null && defaultApplicationAccount.getRecordState().doubleValue() != 0.0) {
            throw new AuthenticationException(Message.CUSTOMER_IS_CURRENTLY_OFFLINE.args(defaultApplicationAccount, defaultApplicationAccount.getId() ));
        }

        _userId = user.getId();
        _username = user.getUsername();
        // The UserId gets the resolved database id so that setLoggedIn can match and store it.
        userId.setUserId(_userId);
        try {
            setLoggedIn(userId);
        }
        catch (PersistenceException e) {
            // Persistence failures during setup are reported as authentication failures, so
            // callers see one exception type.
            throw new AuthenticationException(e);
        }

        if (user.hasPasswordExpired()) {
            // Also clears _drillTask, so no drill runs while the expired password is being
            // changed.
            clearTaskQueue(); // drop any queued drills while the expired password is being changed
        }
        // Headless logins are not written to the user audit log.
        if (!(this instanceof Headless)) {
            writeUserAuditEvent(UserAuditEventType.USER_LOGIN);
        }

        return user;
    }

    public void setLoggedIn(UserId userId) throws PersistenceException
    {
        // Initializes the personal group and builds a security manager.
        setLoggedIn(userId, true, true);
    }

    public void setLoggedIn(UserId userId, boolean initializePersonalGroup) throws PersistenceException
    {
        setLoggedIn(userId, initializePersonalGroup, true);
    }

    /**
     * This must ONLY be called with user id's that have been properly authenticated
     */
    private void setLoggedIn(UserId userId, boolean initializePersonalGroup, boolean initSecurityManager) throws PersistenceException
    {
        // Calling again for the user who is already logged in does nothing, so repeated calls from
        // init or setApplicationUser do not rebuild the security state.
        if (_loggedIn && ObjectUtil.equals(_userId, userId.getUserId())) {
            return;
        }

        _username = userId.getUsername();
        _userId = userId.getUserId();
        _unhashedPassword = userId.getPassword();
        ApplicationUser user = getApplicationUser();
        // Keeps the stored password of the user record in the hashed-password field.
        _hashedPassword = user.getPassword();

        // without a current Application Account, take it from the UserId or the user's default
        if (_currentApplicationAccountId == null) {
            String aaId = userId.getApplicationAccountId();
            if (aaId != null) {
                _currentApplicationAccountId = aaId;
                _currentApplicationAccountName = userId.getApplicationAccountName();
                _currentCustomerAccountId = CustomerAccount.getCustomerAccountId(aaId);
            }
            else {
                ApplicationAccount defaultApplicationAccount = user.getDefaultApplicationAccount();
                if (defaultApplicationAccount == null) {
                    // With no account from anywhere, the login cannot continue.
                    throw new PersistenceException(Message.USER_HAS_NOT_BEEN_ASSIGNED_DEFAULT_CUSTOMER.args(_username));
                }
                _currentApplicationAccountId = defaultApplicationAccount.getId();
                _currentApplicationAccountName = defaultApplicationAccount.getCompanyName();
                _currentCustomerAccountId = defaultApplicationAccount.getCustomerAccount().getId();
            }
            reloadApplicationAccounts(user);
        }

        _applicationGroupIds.clear();
        for (String groupRef : user.getGroupRefs()) {
            Group group = GroupManager.getInstance().getGroup(groupRef);
            // Group refs that the GroupManager cannot resolve are skipped with a warning instead
            // of failing the login.
            if (group == null) {
                s_log.warn("Group '" + groupRef + "' not found!");
                continue;
            }
            ApplicationGroup appGroup = group.getApplicationGroup();
            _applicationGroupIds.add(appGroup.getId());
        }
        ApplicationGroup primaryAppGroup = user.getPrimaryApplicationGroup();
        if (primaryAppGroup != null) {
            _primaryApplicationGroupId = primaryAppGroup.getId();
            // The primary group is added only when the loop has not already added it, so it
            // appears once.
            if (!_applicationGroupIds.contains(_primaryApplicationGroupId)) {
                _applicationGroupIds.add(_primaryApplicationGroupId);
            }
        }

        if (initSecurityManager) {
            _securityManager = new ApplicationSecurityManager(user, initializePersonalGroup);
        }

        // Role and group refs drive isAdministrator and the role checks. The ADF group ids are
        // then selected by those refs.
        _groupRefs = user.getGroupAndRoleRefs(isIgnoreCheckApplications());
        _adfGroupIds = AdfGroup.select(AdfGroup.ID).where(AdfGroup.REF.isContainedIn(_groupRefs)).execute();

        initDrillableBusinessObjects();

        // The user's language is applied before the text manager is rebuilt, so the text manager
        // uses the final locale.
        initializeDefaultLocale(user);
        performAdditionalInitialization(user);

        _textMgr = TextManager.getInstance(getLocale(), getApplicationAccount());

        _loggedIn = true;
        _validateRemoteUser = false;

        RequestContext reqCtx = RequestContext.getInstance();

        if(reqCtx != null && reqCtx.getRequest() != null)
        {

            String remoteUser = reqCtx.getRequest().getRemoteUser();
            // A non-empty remote user on the servlet request means the container has authenticated
            // the request, and shouldValidateRemoteUser then returns true.
            if(remoteUser != null && remoteUser.length() > 0)
            {
                _validateRemoteUser = true;
            }

        }
        ActivityLogger.log("User logged in");
    }

    /**
     * Hook for subclasses to set up extra per-user state at the end of setLoggedIn, before the
     * text manager is rebuilt.
     */
    protected void performAdditionalInitialization(ApplicationUser user) {
    }

    public boolean hasAnsweredSecurityQuestion()
    {
        // Reads the user's preferences for the active instance. Both the answer and the question
        // must be non-blank for the question to count as answered.
        UserPreferences up = UserPreferences.getInstance(Application.getInstance().getApplicationUser());
        String secAnswer = up.getString(ApplicationUser.SECURITY_ANSWER);
        String secQuestion = up.getString(ApplicationUser.SECURITY_QUESTION);
        if (secAnswer.trim().length() > 0 && secQuestion.trim().length() > 0) {
            return true;
        }
        return false;
    }

    /**
     * Rebuilds the list by scanning every metadata type. A business object is drillable when the
     * user may access it and its form manager has at least one registry entry.
     */
    private void initDrillableBusinessObjects()
    {
        _drillableBusinessObjects.clear();

        MetadataManager mm = MetadataManager.getInstance();
        int numTypes = mm.getTypeCount();
        for (int i = 0; i < numTypes; i++)
        {
            if (mm.getType(i) instanceof BusinessObjectDefinition)
            {
                BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>)mm.getType(i);
                if(bod.isAllowed() && !FormManager.getFormManager(bod).getAllRegistryEntries().isEmpty()) {
                    _drillableBusinessObjects.add(bod);
                }
            }
        }
    }

    private void initializeDefaultLocale(ApplicationUser user) {
        Language language = user.getLanguage();
        // With no stored language, it is taken from the language cookie if present, otherwise from
        // the default language preference. A value found this way is set on the user but not
        // committed here.
        if (language == null) {
            String lang = "";
            if (getContext() != null)
            {
                Cookie[] cookies = getContext().getCookies();
                if (cookies != null)
                {
                    for (Cookie cookie : cookies)
                    {
                        if (cookie.getName().equalsIgnoreCase("language"))
                        {
                            lang = cookie.getValue();
                            break;
                        }
                    }
                }
            }

            if (lang.length() > 0)
            {
                Locale locale = Language.getLocaleFromString(lang);
                language = Language.findByCodes(locale.getLanguage(), locale.getCountry());
            }
            else
            {
                language = (Language)Language.PREFERENCE_DEFAULT.getValue();
            }

            if (language != null) {
                user.setLanguage(language);
            }
        }
        // The window locale is set only after init has created it. The application locale changes
        // without a UI rebuild, and non-headless instances also get a language cookie.
        if (language != null) {
            Locale locale = language.getLocale();
            if (_win != null)
                _win.setLocale(locale);
            setLocale(locale, false);

            if (!(this instanceof Headless)) {
                setLanguageCookie(locale);
            }
        }
    }

    /**
     * Hooks that read the SSO settings from ApplicationProperties. Subclasses can override them
     * per application or per user.
     */
    protected SSOAdapter getSSOAdapter()
    {
        return ApplicationProperties.getSSOAdapter();
    }

    protected boolean shouldSSOByPassLogOutDialog()
    {
        return ApplicationProperties.getSSOByPassLogOutDialog();
    }

    protected String getSSOErrorURL()
    {
        return ApplicationProperties.getSSOErrorURLValue();
    }

    protected String getSSOLogoutURLForUser(ApplicationUser user)
    {
        return ApplicationProperties.getSSOLogoutURLValue();
    }

    public void doLogout()
    {
        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz Application.doLogout() entry");
        }
        if (s_log.isDebugEnabled()) {
            s_log.debug("in doLogout");
        }

        // Read before the user fields are cleared, because getApplicationUser returns null once
        // _userId is null.
        String logoutURL = getSSOLogoutURLForUser(getApplicationUser());
        if (!( this instanceof Headless) && Application.getInstance() != null)
        {
            // Commits the user's personal group when a security manager exists. This runs only for
            // a browser instance that is still the active instance.
            ApplicationSecurityManager secMgr = getSecurityManager();
            if (secMgr !=null)
                secMgr.getPersonalGroup().commit(false);
        }
        _drillTask = null;
        if (_console != null) {
            _console.close();
        }
        // A logout audit event is written only for a user who was logged in, and never for
        // headless instances.
        if (_loggedIn && !(this instanceof Headless)) {
            writeUserAuditEvent(UserAuditEventType.USER_LOGOUT);
        }
        PersistenceService.closeInstance();

        _username = null;
        _hashedPassword = null;
        _unhashedPassword = null;
        _userId = null;
        _applicationGroupIds.clear();
        _primaryApplicationGroupId = null;
        _securityManager = null;
        _baseCurrency = null;
        _drillableBusinessObjects.clear();
        _inbox = null;
        _loggedIn = false;
        _loggedInViaSSO = false;
        _myReportsFolder = null;
        _groupRefs = null;
        _adfGroupIds = null;
        _validateRemoteUser = false;
        // Also drops a held drill and the Echo2 task queue, so nothing queued for the old user
        // runs later.
        clearTaskQueue();

        // Restores the account that the request's host name selects, since login may have chosen
        // the user's default account.
        initApplicationAccount(); // need to set back to initial URL identified AA

        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz Application.doLogout() near exit");
        }

        redirectToURL(logoutURL);
        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz Application.doLogout() exit");
        }
    }
    /**
     * Writes the user's login or logout to the user audit event log.
     */
    private void writeUserAuditEvent(UserAuditEventType type)
    {
        // Every event is written with SUCCESS status and the current username. doLogout calls this
        // before clearing _username.
        UserAuditEventService.getInstance().writeToAuditEventLog(new SimpleUserAuditEvent(type, UserAuditEventStatus.SUCCESS, _username));
    }

    public void redirectToURL(String logoutURL)
    {
        // Under unit tests no browser command is sent, and the instance is only marked disposed.
        if (Mode.isUnitTest()) {
            _disposed = true;
            return;
        }
        if(isSSOEnabled() && !_manualLoginMode)
        {
            // SSO logout redirects straight to the logout URL only when bypass is configured and
            // the URL is non-empty. Otherwise a message pane with the URL is shown, and the
            // instance is not marked disposed.
            if(shouldSSOByPassLogOutDialog() && logoutURL != null && logoutURL.length() > 0)
            {
                BrowserRedirectCommand redirect = new BrowserRedirectCommand(logoutURL);
                enqueueCommand(redirect);
                _disposed = true;
            }
            else
            {
                showSSOMessageDialog(getWindow(), MessageAdministration.YOU_ARE_LOGGED_OUT_OF_THE_SSO_SESSION, logoutURL);
            }
        }
        else
        {
            RequestContext ctx = RequestContext.getInstance();
            String webAppName = ctx.getWebappName();
            String servletMapping = ctx.getServletMapping();
            // Outside SSO, or in manual login mode, the browser returns to "/<webapp>/<servlet
            // mapping>".
            BrowserRedirectCommand redirect = new BrowserRedirectCommand("/"+webAppName+"/"+servletMapping);
            enqueueCommand(redirect);
            _disposed = true;
        }

        if (s_log.isDebugEnabled()) {
            s_log.debug("exiting doLogout");
        }

    }

    private boolean performUserLoginAuthorization(ApplicationUser user)
    {
        boolean isAuthorized = true;
        try
        {
            // _userId is set first because ApplicationSecurityManager and later checks may look
            // the user up through this instance.
            _userId = user.getId();
            _securityManager = new ApplicationSecurityManager(user);
            if(Mode.isDesign() && !user.isDesignConsoleUser())
            {
                throw new AuthenticationException(MessageAdministration.USER_IS_NOT_AUTHORIZED_TO_ACCESS_DESIGN_CONSOLE);
            }
            else
            {
                if (RequestContext.getInstance() != null && !(this instanceof Headless) && !ApplicationProperties.ALLOW_MULTI_CUSTOMER_URL_FOR_ALL)
                {
                    String requestUrl = RequestContext.getInstance().getUrl();
                    String serverName = RequestContext.getInstance().getServer();
                    String incomingURLApplicationAccountId = ApplicationAccount.getApplicationAccountId(serverName);
                    // Same rule as in doLogin: on a host that maps to no account with
                    // multi-customer enabled, only "admin" or a System Administrator may continue.
                    if (incomingURLApplicationAccountId == null && ApplicationProperties.MULTI_CUSTOMER_ENABLED && !"admin".equals(user.getUsername()) && !user.getRoleRefs().contains("Roles.Root.System Administrator"))
                    {
                        throw new AuthenticationException(Message.ONLY_SYSTEM_ADMINISTRATORS_ARE_ALLOWED.args(requestUrl));
                    }
                }
                // Subclass hook that runs last and can throw AuthenticationException to reject the
                // user.
                performAdditionalUserLoginAuthorization();
            }
        }
        catch(Exception exc)
        {
            // Any exception, including unchecked ones, is shown to the user in a dialog that
            // disposes the instance when closed, and the method returns false.
            s_log.error(exc);
            showErrorDialogAndDispose(exc.getMessage());
            isAuthorized = false;
        }
        return isAuthorized;
    }

    /**
     * Empty in the base class. Throwing here rejects an SSO login through
     * performUserLoginAuthorization.
     */
    protected void performAdditionalUserLoginAuthorization()  throws AuthenticationException
    {
    }

    private void showErrorDialogAndDispose(String message)
    {
        MessageDialog dialog = new MessageDialog(Message.ERROR, message, Buttons.OK);
        dialog.addListener(new DialogListener()
        {
            public void dialogClosed(BaseDialog d) {
                // Disposing when the dialog is closed logs out and clears the instance, so the
                // user cannot continue after a failed SSO authorization.
                Application.this.dispose();
            }
        });
        dialog.setVisible(true);
    }

    /**
     * Builds the main screen for the logged-in user. The dialog is the login or password dialog
     * that led here, or null. It returns false when the user has no modules, and callers then skip
     * the drill and post-login steps.
     */
    public abstract boolean initUI(Window win, BaseDialog dialog);

    public ApplicationWindow getWindow() {
        // Cast of the Echo2 default window. It is null before init.
        return (ApplicationWindow) getDefaultWindow();
    }

    private void showLogin(Window win) {
        // The welcome message includes getTitle, so it shows the account name and mode tag.
        LoginContentPane login = new LoginContentPane(Message.WELCOME_TO_OBJECTS.args(getTitle()));
        win.setContent(login);
    }

    private void showSSOMessageDialog(Window win, Message msg, String url)
    {
        // Replaces the whole window content with an SSO message and the given URL.
        SSOMessageContentPane pane = new SSOMessageContentPane(Message.SSO_MESSAGE, msg, url);
        win.setContent(pane);
    }

    private void redirectAndDispose(String url)
    {
        BrowserRedirectCommand redirect = new BrowserRedirectCommand(url);
        // Uses the thread's active instance rather than this one. Marking it disposed ends the
        // session after the redirect is sent.
        Application.getInstance().enqueueCommand(redirect);
        Application.getInstance().setDisposed(true);
    }

    /**
     * Hooks with null defaults. A non-null redirect URL diverts the browser after SSO
     * authentication.
     */
    public String getPostLoginWorkflowRedirectUrl(ApplicationUser user)
    {
        return null;
    }

    public ApplicationAccount getDefaultApplicationAccount() {
        return null;
    }

    public ApplicationAccount getApplicationAccount() {
        return getApplicationAccount(_currentApplicationAccountId);
    }

    /**
     * A null id gives null. A load failure becomes an unchecked exception without the cause
     * attached.
     */
    private static ApplicationAccount getApplicationAccount(String aaId) {
        if (aaId == null) {
            return null;
        }
        try {
            return (ApplicationAccount)PersistenceService.getInstance().load(ApplicationAccount.class, aaId);
        }
        catch (PersistenceException e) {
            throw new RMRuntimeException();
        }
    }

    public String getApplicationAccountId() {
        return _currentApplicationAccountId;
    }

    public String getCustomerAccountId() {
        return _currentCustomerAccountId;
    }

    public String getApplicationAccountName() {
        return _currentApplicationAccountName;
    }

    /**
     * Returns the live lists, so changes made by callers change this instance's state.
     */
    public List<String> getApplicationAccountIds() {
        return _applicationAccountIds;
    }

    public List<String> getCustomerAccountIds() {
        return _customerAccountIds;
    }

    public List<String> getApplicationGroupIds() {
        return _applicationGroupIds;
    }

    public List<Long> getAdfGroupIds() {
        return _adfGroupIds;
    }

    public String getApplicationGroupId() {
        return _primaryApplicationGroupId;
    }

    public void setApplicationAccount(ApplicationAccount applicationAccount) {
        setApplicationAccount(applicationAccount, true);
    }

    /**
     * Does nothing when the new id equals the current id, which includes null to null. Otherwise
     * open windows are closed (report dialogs stay), the account fields are replaced, the security
     * state is optionally rebuilt and report dialogs are refreshed.
     */
    public void setApplicationAccount(ApplicationAccount applicationAccount, boolean initSecurityManager) {

        String newApplicationAccountId = null;
        if (applicationAccount != null) {
            newApplicationAccountId = applicationAccount.getId();
        }

        if (ObjectUtil.equals(newApplicationAccountId, _currentApplicationAccountId)) {
            return;
        }

        if (_win != null) {
            for(BaseWindow window : getOpenWindows()) {
                // Report dialogs stay open and are refreshed below for the new account. All other
                // windows are closed because they show data from the old account.
                if (!(window instanceof  ExecuteReportDialog) && !(window instanceof EditReportDialog) ) // report dialogs stay open
                {
                    window.close();
                }
            }
        }

        if (applicationAccount == null) {
            _currentApplicationAccountId = null;
            _currentApplicationAccountName = null;
            _currentCustomerAccountId = null;
        }
        else {
            _currentApplicationAccountId = applicationAccount.getId();
            _currentApplicationAccountName = applicationAccount.getCompanyName();
            _currentCustomerAccountId = applicationAccount.getCustomerAccount().getId();
        }

        if (initSecurityManager) {
            // Rebuilds the security manager, role refs, ADF group ids and drillable objects,
            // because these depend on the account.
            ApplicationUser user = getApplicationUser();
            _securityManager = new ApplicationSecurityManager(user);
            _groupRefs = user.getGroupAndRoleRefs(false);
            _adfGroupIds = AdfGroup.select(AdfGroup.ID).where(AdfGroup.REF.isContainedIn(_groupRefs)).execute();
            initDrillableBusinessObjects();
        }

        // Text is rebuilt for the new account.
        _textMgr = TextManager.getInstance(getLocale(), getApplicationAccount());

        // reload existing reports dialogs
        for (BaseWindow window : getOpenWindows()) {
            if (window instanceof ExecuteReportDialog) {
                ((ExecuteReportDialog)window).refresh();
            }
        }
        if (_win == null) {
            return;
        }
    }

    public CustomerAccount getCustomerAccount() {
        // Null when no customer account is current. A missing record becomes an unchecked
        // exception.
        if (_currentCustomerAccountId == null) {
            return null;
        }
        try {
            return CustomerAccount.findByKey(_currentCustomerAccountId);
        }
        catch (NoSuchObjectException e) {
            throw new RMRuntimeException();
        }
    }

    public List<ApplicationAccount> getApplicationAccounts()
    {
        // Loads every account in the id list with one query.
        return ApplicationAccount.select().where(ApplicationAccount.ID.isContainedIn(getApplicationAccountIds())).execute();
    }

    public Currency getBaseCurrency() {
        // Loaded once per instance and cached until logout clears it.
        if (_baseCurrency == null) {
            try {
                _baseCurrency = Currency.findByKey("USD");
                // Calling toString forces one read while the object is loaded, so later use does
                // not start from an unread object.
                _baseCurrency.toString(); // prime the persistent object with a read
            }
            catch (NoSuchObjectException e) {
                throw new RMRuntimeException(e);
            }
        }
        return _baseCurrency;
    }

    public FormDialog drillTo(Persistent object) throws NoSuchObjectException {
        return drillTo (object, true);
    }

    public FormDialog drillTo(BusinessObjectDefinition<? extends Persistent> bod, Serializable id, boolean showLogicalDeletes) throws NoSuchObjectException {
        Persistent object = null;
        // ADF groups are looked up through the GroupManager by numeric id, so the id's string form
        // must parse as a long.
        if(bod == AdfGroup.DEFINITION)
        {
            object = GroupManager.getInstance().getGroupById(Long.parseLong(String.valueOf(id)));
        }
        else
        {
            // A definition the user may not access is reported as not found, the same as a missing
            // object.
            if (!bod.isAllowed()) {
                throw new NoSuchObjectException(bod.getJavaClass(), id);
            }
            object = bod.findByKey(id);
        }
        return drillTo(object, showLogicalDeletes);
    }

    public FormDialog drillTo(BusinessObjectDefinition<? extends Persistent> bod, Serializable id) throws NoSuchObjectException {
        return drillTo (bod, id, true);
    }

    public FormDialog drillTo(Persistent object, boolean showLogicalDeletes) throws NoSuchObjectException
    {
        // When logical deletes are hidden, a logically deleted object is reported as not found.
        // For example, drillTo(obj, false) on a deleted obj throws NoSuchObjectException.
        if (!showLogicalDeletes && object.isLogicallyDeleted())
        {
            throw new NoSuchObjectException(object.getDefinition(), object.getIdentifier());
        }

        // if a form is already open, make the dialog that contains it active
        FormDialog formDialog = getFormHandle(object);
        // When a form for the same saved object is already open, that dialog is brought to the
        // front and returned instead of opening a second one.
        if (formDialog != null)
        {
            Application.getInstance().setWindowOnTop(formDialog);
            return formDialog;
        }
        // Opening an inbox item marks it read. A failure is shown in an error dialog and does not
        // stop the drill.
        if (object instanceof InboxItem) {
            try {
                ((InboxItem)object).markRead();
            }
            catch (RMException e) {
                new ErrorDialog(e).setVisible(true);
            }
        }

        if (object instanceof InboxItem) {
            try {
                ((InboxItem)object).markRead();
            }
            catch (RMException e) {
                new ErrorDialog(e).setVisible(true);
            }
        }

        // Subclass hook that picks the form. The dialog has no buttons, so the form's own actions
        // drive it.
        BaseForm form = getDrillToForm(object);
        FormDialog dialog = new FormDialog(form, Buttons.NONE, true);

        // After cancel, insert or update the form returns to view mode instead of closing.
        form.setPostCancelUpdateAction(BaseForm.PostCancelUpdateAction.VIEW);
        form.setPostInsertAction(BaseForm.PostInsertAction.VIEW);
        form.setPostUpdateAction(BaseForm.PostUpdateAction.VIEW);

        dialog.setVisible(true);
        return dialog;
    }

    protected BaseForm getDrillToForm(Persistent object) {
        return object.getDefinition().createForm(object);
    }

    public boolean isDrillable(BusinessObjectDefinition bod) {
        // Empty before login and after logout, so nothing is drillable then.
        return _drillableBusinessObjects.contains(bod);
    }

    public void closeAllFormDialogs() {
        // Works on a snapshot list, so closing a dialog does not disturb the loop.
        for (FormDialog formDialog : getOpenFormDialogs()) {
            formDialog.close();
        }
   }

    public void closeAllWindows() {
        for (BaseWindow window : getOpenWindows()) {
            window.close();
        }
    }

    public List<FormDialog> getOpenFormDialogs()
    {
        List<FormDialog> formDialogs = new ArrayList<FormDialog>();
        for (BaseWindow window : getOpenWindows()) {
            if (window instanceof FormDialog) {
                formDialogs.add((FormDialog)window);
            }
        }
        return formDialogs;
    }

    public List<BaseWindow> getOpenWindows()
    {
        ApplicationWindow window = getWindow();
        // Before init there is no main window, and the result is an empty list.
        if (window == null) {
            return new ArrayList<BaseWindow>();
        }
        return (window).getOpenWindows();
    }

    public DebugConsole getDebugConsole() {
        return _console;
    }

    public void setDebugConsole(DebugConsole console) {
        // A second console cannot replace an open one. The current one must first be cleared by
        // passing null.
        if (_console != null && console != null) {
            throw new RMRuntimeException();
        }
        _console = console;
    }

    public String getUserId() {
        return _userId;
    }

    protected void setUserId(String userId)
    {
        _userId = userId;
    }

    public String getUsername() {
        return _username;
    }

    public String getUnhashedPassword() {
        return _unhashedPassword;
    }

    public String getHashedPassword() {
        return _hashedPassword;
    }

    public boolean isAdministrator() {
        // Needs a logged-in user, because _groupRefs is null otherwise. The Administrator role,
        // system administrators and the built-in "admin" username all count.
        if (_groupRefs.contains("Roles.Root.Administrator")) {
            return true;
        }
        if (isSystemAdministrator()) {
            return true; // system admins are implicitly admins
        }
        if("admin".equals(_username)) {
            return true; // built in admin is implicitly an administrator
        }
        return false;
    }

    public boolean isSystemAdministrator()
    {
        // The built-in "admin" username counts as system administrator without any role. Otherwise
        // the System Administrator role ref is required.
        if("admin".equals(_username))
        {
            return true;
        }
        if (_groupRefs.contains("Roles.Root.System Administrator"))
        {
            return true;
        }
        return false;
    }

    /**
     * @return <code>true</code> if the current user is a Clarity User, i.e. a user which has been assigned the "Clarity User" role.
     */
    public boolean isClarityUser()
    {
        if (_groupRefs.contains("Roles.Root.Clarity User"))
        {
            return true;
        }
        return false;
    }

    public List<String> getGroupRefs() {
        return _groupRefs;
    }

    public List<ObjectQuery<? extends Persistent>> getQueries() {
        // These delegate to the security manager, which exists only after login.
        return _securityManager.getQueries();
    }

    public List<ObjectQuery<? extends Persistent>> getQueries(BusinessObjectDefinition<? extends Persistent> bod) {
        return _securityManager.getQueries(bod);
    }

    public List<DataAction> getDataActions(BusinessObjectDefinition<? extends Persistent> bod) {
        return _securityManager.getDataActions(bod);
    }

    public ObjectQuery<? extends Persistent> getRowLevelSecurity(BusinessObjectDefinition<? extends Persistent> bod) {
        return _securityManager.getRowLevelSecurity(bod);
    }

    public Object getStyledProperty(StyledProperty property)
    {
        // Reads the "default" style registered for Application in the current stylesheet and looks
        // the property up by its string name.
        Style registry = getStyle(Application.class, "default");
        return registry.getProperty(property.toString());
    }

    public String getStyledPropertyAsString(StyledProperty property)
    {
        Object style = getStyledProperty(property);
        return (style == null ? null : style.toString());
    }

    /**
     * Returns the currently open window which was the most recently opened.
     */
    public BaseWindow getMostRecentlyOpenedWindow() {
        // Echo2 content panes hold windows as children. An ApplicationContentPane tracks its own
        // order, a login pane returns its dialog, and any other pane gives the last BaseWindow
        // among its children, or null when there is none.
        Window window = getWindow();
        if (window == null) {
            return null;
        }
        ContentPane cp = window.getContent();
        if (cp == null) {
            return null;
        }
        if (cp instanceof ApplicationContentPane) {
            return ((ApplicationContentPane)cp).getMostRecentlyOpenedWindow();
        }
        else if (cp instanceof LoginContentPane) {
            return ((LoginContentPane)cp).getLoginDialog();
        }
        else {
            BaseWindow lastWindow = null;
            Component[] components = cp.getComponents();
            for (Component c : components) {
                if (c instanceof BaseWindow) {
                    lastWindow = (BaseWindow)c;
                }
            }
            return lastWindow;
        }
    }

    /**
     * A new window opened above a modal window is made modal too. It is also stacked one z-index
     * above the most recent window, the first one at 1: Echo2 sends no z-index of 0, and the
     * browser then draws such a window above the windows opened with it, over the modal one.
     */
    public void addWindow(BaseWindow window) {
        ActivityLogger.log("Window opened: " + window.getTitle());
        BaseWindow lastWindow = getMostRecentlyOpenedWindow();
        if (lastWindow != null && lastWindow.isModal()) {
            window.setModal(true);
        }
        // For example, when the most recent window has z-index 4 the new one gets 5. With no
        // window open it gets 1.
        window.setZIndex(lastWindow != null ? lastWindow.getZIndex() + 1 : 1);
        // An ApplicationContentPane records the window in its own list. Any other pane just
        // receives the window as a child.
        ContentPane cp = getWindow().getContent();
        if (cp instanceof ApplicationContentPane) {
            ((ApplicationContentPane)cp).addWindow(window);
        }
        else {
            cp.add(window);
        }
    }

    public void removeWindow(BaseWindow window) {
        ActivityLogger.log("Window closed: " + window.getTitle());
        // Detaches the window from its parent component first, then lets an ApplicationContentPane
        // drop it from its own list.
        Component parent = window.getParent();
        if (parent != null) {
            parent.remove(window);
        }
        ContentPane cp = getWindow().getContent();
        if (cp instanceof ApplicationContentPane) {
            ((ApplicationContentPane)cp).removeWindow(window);
        }
    }

    /**
     * When set, dispose returns at once, leaving the session intact.
     */
    private boolean _ignoreDispose = false;

    static {
        // Records the time the class was initialized.
        s_started = new Date();
    }

    public void setIgnoreDispose(boolean ignoreDispose) {
        _ignoreDispose = ignoreDispose;
    }

    @Override
    public void dispose()
    {
        if (_ignoreDispose) {
            return;
        }
        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz Application.dispose() entry");
        }
        ActivityLogger.log("Application disposed");
        // Ensures a persistence service is bound during doLogout, which may commit and audit.
        if (PersistenceService.getInstance() == null) {
            PersistenceService.setInstance(getPersistenceService());
        }
        try {
            // A failing logout must not stop the teardown, so all errors are swallowed.
            doLogout();
        }
        catch (Throwable t) {
            // swallow
        }
        finally {
            // The thread's service is closed and unbound even when doLogout fails.
            PersistenceService.closeInstance();
            PersistenceService.clearInstance();
        }
        super.dispose();
        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz Application.dispose(), super.dispose() called.");
        }
        _ps = null;
        _loggedIn = false;

        // Unbinds this instance and the request context from the thread after Echo2 cleanup.
        clearInstance();
        RequestContext.clearInstance();

        if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz Application.dispose() exit.");
        }
    }

    private void showChangePassword(ApplicationUser user, boolean hasPasswordExpired)
    {
        // Replaces the main window content with the change-password pane. The dialog cannot be
        // moved.
        ChangePasswordContentPane changePassword = new ChangePasswordContentPane(user, Message.CHANGE_YOUR_PASSWORD, hasPasswordExpired);
        changePassword.getChangePasswordDialog().setMovable(false);
        getWindow().setContent(changePassword);
        if (s_log.isDebugEnabled()) {
            s_log.debug("Showing change password");
        }
    }

    public void changePassword(ChangePasswordDialog dialog) throws Throwable
    {
        try {
            ApplicationUser user = dialog.getUser();

            getAuthenticationProvider().changePassword(user, dialog.getCurrentPassword(), dialog.getNewPassword());
            // After an expired or reset password the main screen is built from scratch. A
            // voluntary change just closes the dialog and confirms.
            if (dialog.isPasswordExpired() || dialog.isResetPassword()) {
                initUI(getWindow(), dialog);
                return;
            }
            dialog.close();
            new MessageDialog(Message.PASSWORD_CHANGED, Message.YOUR_PASSWORD_HAS_BEEN_SUCCESSFULLY_CHANGED, Buttons.OK).setVisible(true);
        }
        catch (AuthenticationException e) {
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            throw e;
        }
        catch (InvalidLoginException e) {
            new MessageDialog(Message.ERROR, e.getReason(), Buttons.OK).setVisible(true);
            throw e;
        }
        catch (Throwable t) {
            s_log.error(t);
            Message msg = null;
            if (t instanceof RMException) {
                msg = ((RMException)t).getReason();
            }
            else {
                msg = new Message(t.getMessage());
            }
            new MessageDialog(Message.ERROR, msg, Buttons.OK).setVisible(true);
            throw t;
        }
    }

    public InboxAction getInboxAction()
    {
        // Created on first use and dropped at logout.
        if (_inbox == null) {
            _inbox = new InboxAction();
        }
        return _inbox;
    }

    public abstract void reloadLanguages();

    public void reloadApplicationAccounts(ApplicationUser user)
    {
        _applicationAccountIds.clear();
        _customerAccountIds.clear();
        // Accounts without a customer account are skipped, so both lists only get matching pairs.
        for (ApplicationAccount appAcct : user.getApplicationAccounts()) {
            if (appAcct.getCustomerAccount() == null) {
                continue;
            }
            _applicationAccountIds.add(appAcct.getId());
            _customerAccountIds.add(appAcct.getCustomerAccount().getId());
        }
    }

    public abstract void reloadFavorites();

    /**
     * Synchronized with enqueueTask and clearTaskQueue. While a drill is held, new parameters are
     * ignored.
     */
    public synchronized void setRequestParameters(RequestParameters parameters)
    {
        if (_drillTask != null) {
            return;
        }

        // Before login a drill is held until doLogin runs it. After login it is queued as an Echo2
        // task. Parse failures are only logged.
        if (!isLoggedIn() && DrillTask.isDrill(parameters)) {
            try {
                _drillTask = new DrillTask(parameters);
            }
            catch (RMException e) {
                s_log.error(e);
                //TODO - should probably show an alert here if drill task causes an exception
            }
        }

        if (isLoggedIn()) {
            try {
                enqueueTask(new DrillTask(parameters));
            }
            catch (RMException e) {
                s_log.error(e);
                //TODO - should probably show an alert here if drill task causes an exception
            }
        }
    }

    /**
     * Returns the window created by init, or null before init.
     */
    public Window getDefaultWindow() {
        return _win;
    }

    private void processQueuedDrillTasks() {
        if (_drillTask != null) {
            // The field is cleared before running, so the task cannot run again even if it throws.
            DrillTask task = _drillTask;
            _drillTask = null;
            task.run();
        }
    }

    /**
     * Create a headless Application which is authenticated with the given UserId.
     */
    public static Application createAuthenticatedInstance(SystemUser user) throws PersistenceException {
        // The SystemUser's UserId is trusted as already authenticated, and no password check is
        // made.
        Application app = createHeadlessInstance();
        app.setLoggedIn(user.getUserId());
        return app;
    }

    /**
     * Create a headless Application which is authenticated with the given UserId.
     */
    public static Application createAuthenticatedInstance(UserId userId) throws PersistenceException {
        return createAuthenticatedInstance(userId, true);
    }

    /**
     * Create a headless Application which is authenticated with the given UserId.
     */
    public static Application createAuthenticatedInstance(UserId userId, boolean initializePersonalGroup) throws PersistenceException {
        // Skips password checks and goes straight to setLoggedIn. initializePersonalGroup controls
        // whether the security manager sets up the personal group.
        Application app = createHeadlessInstance();
        app.setLoggedIn(userId, initializePersonalGroup);
        return app;
    }

    /**
     * Create a headless Application which is authenticated with the given UserId.
     */
    public static Application createInstance(UserId userId) throws InvalidLoginException, AuthenticationException, PasswordExpiredException
    {
        return createInstance(userId, false);
    }

    /**
     * Create a headless Application which is authenticated with the given UserId.
     */
    public static Application createInstance(UserId userId, boolean isMessageServiceRequest) throws InvalidLoginException, AuthenticationException, PasswordExpiredException
    {
        return createInstance(userId, isMessageServiceRequest, false);
    }

    /**
     * Create a headless Application which is authenticated with the given UserId.
     */
    public static Application createInstance(UserId userId, boolean isMessageServiceRequest, boolean isWebServiceRequest) throws InvalidLoginException, AuthenticationException, PasswordExpiredException
    {
        Application app = createHeadlessInstance();

        // Unlike createAuthenticatedInstance, this runs the full doLogin with credential checks.
        // An expired password is refused unless the call comes from a message service or web
        // service.
        ApplicationUser user = app.doLogin(userId);
        if (!isMessageServiceRequest && !isWebServiceRequest && user.hasPasswordExpired()) {
            throw new PasswordExpiredException(Message.YOUR_PASSWORD_HAS_EXPIRED_AND_NEEDS_TO_BE_CHANGED);
        }
        return app;
    }

    private static Application createHeadlessInstance()
    {
        // A headless request context is created before the instance, because the constructor reads
        // RequestContext.
        RequestContext.createHeadlessInstance();

        Application app = new HeadlessApplication();
        // Becomes the active instance and disposes any other instance already bound to the thread.
        setInstance(app);

        PersistenceService ps = PersistenceService.getInstance();
        // A service with an externally managed transaction is reused so the caller's transaction
        // stays in control. Otherwise the instance's own service is bound to the thread.
        if (ps != null && ps.isExternallyManagedTransaction()) {
            app.setPersistenceService(ps);
        } else {
            PersistenceService.setInstance(app.getPersistenceService());
        }

        return app;
    }

    public void logActivity(Object o)
    {
        // Each entry is prefixed with the current date and time. When a 16th entry is added, the
        // oldest is removed, so at most 15 are kept.
        _recentActivity.add(Format.DATE_WITH_TIME.getFormattedValue(new Date()) + ": " + o);
        if (_recentActivity.size() > 15) {
            _recentActivity.remove(0);
        }
    }

    public List<String> getRecentActivity() {
        return _recentActivity;
    }

    public void setHashedPassword(String hashedPassword) {
        _hashedPassword = hashedPassword;
    }

    public void setUnhashedPassword(String unhashedPassword) {
        _unhashedPassword = unhashedPassword;
    }

    public FormDialog getFormHandle(Persistent object)
    {
        for (FormDialog formDialog : getOpenFormDialogs())
        {
            // Only saved objects match. The form object's class must be assignable from the
            // target's class and the primary keys must be equal, so a form showing a superclass of
            // the target also matches.
            BaseForm baseForm = formDialog.getForm();
            Persistent formObject = baseForm.getObject();
            if (formObject != null && formObject.isSaved()) {
                if (formObject.getClass().isAssignableFrom(object.getClass()) &&
                    formObject.getPrimaryKey().equals(object.getPrimaryKey()))
                {
                    return formDialog;
                }
            }
        }
        return null;
    }

    public FormDialog getNewFormHandle(Persistent object)
    {
        for (FormDialog formDialog : getOpenFormDialogs())
        {
            BaseForm baseForm = formDialog.getForm();
            Persistent formObject = baseForm.getObject();
            // Forms without an object or without a primary key are skipped.
            if (formObject == null || formObject.getPrimaryKey() == null){
                continue;
            }
            Class<? extends Persistent> formObjectClass = formObject.getClass();
            // Hibernate proxies are unwrapped without initializing them, so a proxy class does not
            // break the class comparison.
            if(formObject instanceof HibernateProxy)
                formObjectClass = HibernateProxyHelper.getClassWithoutInitializingProxy(formObject);

            Class<? extends Persistent> objectClass = object.getClass();
            if(object instanceof HibernateProxy)
                objectClass = HibernateProxyHelper.getClassWithoutInitializingProxy(object);

            if (formObjectClass.isAssignableFrom(objectClass) &&
                formObject.getPrimaryKey().equals(object.getPrimaryKey()))
            {
                return formDialog;
            }
        }
        return null;
    }

    public void setBusy() {
        _stateChanged = true;
        _busyCounter++;
    }

    public void clearBusy() {
        // Not bounded below, so calls must pair with setBusy for isBusy to return to false.
        _busyCounter--;
    }

    public boolean isBusy() {
        if (_busyCounter != 0) {
            return true;
        }
        return false;
    }

    public boolean isDisposed() {
        return _disposed;
    }

    public void setWindowOnTop(BaseWindow window)
    {
        // Removing the window and adding it again moves it to the end of its parent's children.
        // The window must have a parent.
        Component parent = window.getParent();
        parent.remove(window);
        parent.add(window);
    }

    public void arrangeAllWindows()
    {
        // Cascades the windows at 750×450, starting at (40,40) and stepping 30 each. Z-indices run
        // from the window count downward, so the first window is on top. For example, three
        // windows get (40,40,z3), (70,70,z2) and (100,100,z1).
        int x = 40;
        int y = 40;
        int z;
        List<BaseWindow> openWindows = getOpenWindows();
        int numWindows = openWindows.size();
        z = numWindows;
        for (BaseWindow window : openWindows) {
            window.setWidth(750);
            window.setHeight(450);
            window.setMaximized(false);
            window.setMinimized(false);
            window.setPositionX(new Extent(x));
            window.setPositionY(new Extent(y));
            window.setZIndex(z);
            x += 30;
            y += 30;
            z--;
        }
    }

    public void minimizeAllWindows()
    {
        for (BaseWindow window : getOpenWindows()) {
            window.setMinimized(true);
        }
    }

    public boolean isLoggedIn() {
        return _loggedIn;
    }

    public boolean isLoggedInViaSSO() {
        return _loggedInViaSSO;
    }

    public boolean isTracing() {
        return _tracing;
    }

    public void setTracing(boolean tracing) {
        // Switching tracing either way discards the collected queries.
        _tracing = tracing;
        _tracedQueries = null;
    }

    public boolean isTracingStarted() {
        return _tracingStarted;
    }

    public void setTracingStarted(boolean tracingStarted) {
        _tracingStarted = tracingStarted;
    }

    public List<TracedQuery> getTracedQueries() {
        // Returns a new empty list when nothing has been traced, so adding to it has no effect.
        if (_tracedQueries == null) {
            return new ArrayList<TracedQuery>();
        }
        return _tracedQueries;
    }

    public void traceQuery(String sql, long duration) {
        // A row count of -1 marks it as unknown.
        traceQuery(sql, duration, -1);
    }

    public void traceQuery(String sql, long duration, int numRows) {
        if (_tracedQueries == null) {
            _tracedQueries =  new ArrayList<TracedQuery>();
        }
        if (sql == null) {
            // Null SQL is recorded as "?" so each TracedQuery has text.
            sql = "?";
        }
        _tracedQueries.add(new TracedQuery(sql, duration, numRows));
    }

    public void setRequestStart() {
        _wasTracing = _tracing;
        _requestStart = System.currentTimeMillis();
    }

    public void setRequestEnd() {
        // Elapsed milliseconds since setRequestStart, which must run first.
        _lastRequestResponseTime = System.currentTimeMillis() - _requestStart;
        if (_wasTracing) {
            _tracing = false;
        }
    }

    public long getLastRequestResponseTime() {
        return _lastRequestResponseTime;
    }

    public abstract List<BusinessObjectDefinition<? extends Persistent>> getTopLevelBusinessObjects();
    public abstract List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects();
    public abstract String getVersion();
    public String getPoweredByVersion() {
        return null;
    }

    public static final Date getStarted() {
        return s_started;
    }

    public boolean isTopLevelBusinessObject(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // Definitions that are not base definitions always count as top-level. Base definitions
        // must be in the subclass's list, and a null list means none are.
        if (!bod.isBase()) {
            return true; // Overridden top-level objects
        }
        List<BusinessObjectDefinition<? extends Persistent>> topLevelObjects = getTopLevelBusinessObjects();
        if (topLevelObjects != null && topLevelObjects.contains(bod)) {
            return true;
        }
        return false;
    }

    public boolean isReportableBusinessObject(BusinessObjectDefinition<? extends Persistent> bod)
    {
        // A null list from the subclass means nothing is reportable.
        List<BusinessObjectDefinition<? extends Persistent>> reportableObjects = getReportableBusinessObjects();
        if (reportableObjects != null && reportableObjects.contains(bod)) {
            return true;
        }
        return false;
    }

    public void setServerDelayMessage(String msg)
    {
        // Without a container context, as in headless instances, nothing is set.
        ContainerContext cc = getContext();
        if (cc != null) {
            cc.setServerDelayMessage(new JalvolioServerDelayMessage(msg));
        }
    }

    protected void setSessionExpiredMessage(String msg)
    {
        // Both client URIs come from the default of the SSO logout URL property. For a default U,
        // session expiry sends the browser to U?timeout=true and server errors go to U. The expiry
        // text is the AUTH_EXPIRED message.
        String uri = PropertyDefinition.SSO_LOGOUT_URL_VALUE.getDefaultString();

        ContainerContext cc = getContext();
        if (cc != null) {
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setProperty("sessionExpirationMessage", MessageAdministration.AUTH_EXPIRED.getTranslatedText());
            clientConfiguration.setProperty("sessionExpirationUri", uri + "?timeout=true");
            clientConfiguration.setProperty("serverErrorMessage", MessageAdministration.AJAX_ERROR.getTranslatedText());
            clientConfiguration.setProperty("serverErrorUri", uri);
            cc.setClientConfiguration(clientConfiguration);
        }
    }

    public boolean isSSOLoginMode()
    {
        boolean isSSOLoginMode = false;

        // SSO login applies only when this application is SSO-enabled and not under unit tests. It
        // is the default unless the showLogin parameter is exactly "true", which also switches on
        // manual login mode as a side effect.
        if(isSSOEnabled() && !Mode.isUnitTest())
        {
            isSSOLoginMode = true;
            Map parameterMap = getContext().getInitialRequestParameterMap();
            String[] showLoginParameter = (String[])parameterMap.get(s_showLogin);
            if(showLoginParameter != null && showLoginParameter.length != 0)
            {
                String showLoginValue = showLoginParameter[0];
                if(showLoginValue != null && showLoginValue.equals("true"))
                {
                    isSSOLoginMode = false;
                    _manualLoginMode = true;
                }
            }
            else
            {
                isSSOLoginMode = true;
            }
        }

        return isSSOLoginMode;
    }

    protected boolean isSSOEnabled()
    {
    	boolean ssoEnabled = false;
    	String value = ApplicationProperties.getSSOEnabledApplications();
    	if(value != null)
    	{
    		// The property is a comma-separated list. Any entry that equals one of this instance's
    		// codes, ignoring case, enables SSO.
    		String[] ssoEnabledApps =  value.split(",");
			for(String ssoEnabledApp:ssoEnabledApps){
				for(String code:getCodes()){
					if(code.equalsIgnoreCase(ssoEnabledApp)){
						ssoEnabled = true;
						break;
					}
				}
			}
    	}
        return ssoEnabled;
    }

    public void setDisposed(boolean disposed)
    {
        _disposed = disposed;
    }

    public MyReportsFolder getMyReportsFolder()
    {
        if (_myReportsFolder == null) {
            _myReportsFolder = new MyReportsFolder();
        }
        return _myReportsFolder;
    }

    public Command[] getCommands() {
        // Returns the commands queued in Echo2's server update manager for the next response.
        return getUpdateManager().getServerUpdateManager().getCommands();
    }

    public void clearCommands() {
        // Always throws UnsupportedOperationException.
        throw new UnsupportedOperationException();
    }

    public Object readResolve() throws ObjectStreamException{
        // A deserialized instance starts with no busy calls, so isBusy returns false after the
        // session is restored.
        _busyCounter = 0;
        return this;
    }

    private synchronized void enqueueTask(Runnable task) {
        // The queue is created lazily and shared by all drill tasks. It is synchronized with
        // clearTaskQueue so a task cannot be added to a queue that is being removed.
        if (_taskQueue == null) {
            _taskQueue = createTaskQueue();
        }
        enqueueTask(_taskQueue, task);
    }

    public synchronized void clearTaskQueue() {
        // Drops both the held drill and every queued task.
        _drillTask = null;
        if (_taskQueue != null) {
            removeTaskQueue(_taskQueue);
            _taskQueue = null;
        }
    }

    public boolean isStateChanged() {
        // Read-and-reset: the first call after construction or after setBusy returns true, and
        // later calls return false until the next change.
        boolean wasStateChanged = _stateChanged;
        _stateChanged = false;
        return wasStateChanged;
    }

    /**
     * The default implementation of this method is to simply return a deep clone of the object using the serialization
     * mechanism. Sub-classes should override this method and provide a more efficient implementation.
     * @return a deep clone of the object
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return ObjectUtil.deepCloneUsingSerialization(this);
    }

    public String getUserToken() {
        return _userToken;
    }

    public void setUserToken(String token) {
        _userToken = token;
    }

    /**
     * Sets an application code
     */
    protected void setCode(String code) {
        // Replaces every code, including the default class name, so SSO matching then uses only
        // the new code. addCode appends instead.
        _codes.clear();
        _codes.add(code);
    }

    protected void addCode(String code) {
        _codes.add(code);
    }

    public List<String> getCodes() {
        return _codes;
    }

    /**
     * Hooks with fixed defaults that subclasses override to change indexing, preference display,
     * enterprise search and delete tracking.
     */
    public boolean shouldCreateIndexBuilderJob(Persistent persistent) {
        return false;
    }

    public boolean showPreference(Preference preference) {
        return true;
    }

    public boolean showEnterpriseSearch() {
        return false;
    }

    public void setValidateRemoteUser(boolean validateRemoteUser) {
        _validateRemoteUser = validateRemoteUser;
    }

     public boolean shouldValidateRemoteUser() {
        return _validateRemoteUser;
    }

     public boolean shouldtrackPhysicalDeleteForAllObjects()
     {
    	 return false;
     }

     protected boolean isIgnoreCheckApplications()
     {
    	 return false;
     }

     public boolean isAnnouncementsVisible() {
         return _announcementsVisible;
     }

     public void setAnnouncementsVisible(boolean announcementsVisible) {
         _announcementsVisible = announcementsVisible;
     }

     public List<Announcement> getAnnouncements()
     {
         // Announcements must be enabled and active today. With a current account, that account's
         // own announcements and unowned ones are shown; without one, only unowned ones are shown.
         // The subclass can add criteria, and newest start times come first.
         Date today = new Date();

         // Part 1: Common restrictions, such as whether or not enabled or today's date within start & end
         Expression exp = Announcement.ENABLED.isTrue().and(Announcement.START_TIME.isLessThanOrEqualTo(today)).and(
                 Announcement.END_TIME.isGreaterThanOrEqualTo(today));

         // Part 2: Customer-specific restrictions
         if (_currentApplicationAccountId != null) {
             exp = exp.and(Announcement.OWNER_ACCOUNT.isEqualTo(getApplicationAccount()).or(Announcement.OWNER_ACCOUNT.isNull()));
         }
         else {
             exp = exp.and(Announcement.OWNER_ACCOUNT.isNull());
         }

         // Part 3: Any additional, implementation-specific restrictions. This is an ["empty"] hook point for the implementations
         Expression additional = getAdditionalAnnouncementDisplayCriteria();
         if( additional != null)
         {
            exp = exp.and(additional);
         }

         ObjectList<Announcement> announcements = Announcement.select().where(exp).orderBy(Announcement.START_TIME, SortDirection.DESCENDING).execute();
         // Returns null, not an empty list, when nothing matches.
         if (announcements.isEmpty()) return null;
         return announcements;
     }

     /**
      * Hook for subclass-specific announcement criteria. Null adds none.
      */
     protected Expression getAdditionalAnnouncementDisplayCriteria()
     {
        return null;
     }

    private void showErrorDialogOrThrowException(Exception e)
    {
        // Under a SAML adapter failures become an initialization-failure dialog. Under any other
        // adapter they propagate unchecked out of init.
        if (ApplicationProperties.getSSOAdapter() instanceof com.jalvolio.security.sso.SAMLSSOAdapter)
        {
            s_log.error(e);
            showError(_win, new RMException(MessageAdministration.INITIALIZATION_FAILURE));
        }
        else
        {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Gets the highest window, unless includeMinimized is false then it gets the highest un-minimized window.
     * @param includeMinimized - flag to ignore minimized windows.
     * @return BaseWindow - the highest window
     */
    public BaseWindow getHighestWindow(boolean includeMinimized) {

        List<BaseWindow> openWindows = Application.getInstance().getOpenWindows();
        // Starting at -1 lets any window with a non-negative z-index qualify. Because the
        // comparison is strict, among equal z-indices the earliest window in the list is kept. The
        // result is null when no window qualifies.
        int highestZIndex = -1;
        BaseWindow highestWindow = null;
        for (BaseWindow win : openWindows ){
            if(win.getZIndex() > highestZIndex){
                // With includeMinimized false, windows minimized to the tray are skipped.
                if(includeMinimized ||
                        (!includeMinimized && !win.isMinimizedToTray())){
                        highestZIndex = win.getZIndex();
                        highestWindow = win;
                }
             }
        }
        return highestWindow;
    }

    /**
     * Gets the lowest Z-index window.
     * @return BaseWindow - the lowest Z index window
     */
    public BaseWindow getLowestWindow(){

        List<BaseWindow> openWindows = Application.getInstance().getOpenWindows();
        // Starting at Integer.MAX_VALUE lets any window qualify. Among equal z-indices the first
        // is kept, and the result is null only when no window is open.
        int lowestZIndex = Integer.MAX_VALUE;
        BaseWindow lowestWindow = null;
        for (BaseWindow win : openWindows ){
            if(win.getZIndex() < lowestZIndex){
                lowestZIndex = win.getZIndex();
                lowestWindow = win;
            }
        }
        return lowestWindow;
    }

    @Deprecated
    @Override
    public void setFocusedComponent(Component component) {
        // The Echo2 entry point sets focus without the explicit flag.
        setFocusedComponent(component, false);
    }

    public void setFocusedComponent(Component component, boolean explicitly) {
        // Explicit focus first clears the client update manager's focusedComponent application
        // property, and then sets focus on the server side.
        if (explicitly) {
            getUpdateManager().getClientUpdateManager().setApplicationProperty("focusedComponent", null);
        }
        super.setFocusedComponent(component);
    }
}
