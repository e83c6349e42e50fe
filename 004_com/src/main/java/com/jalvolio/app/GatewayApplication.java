/*
 * Shared base for the gateway applications: it sets the browser window title, builds headless
 * instances for work done without a browser, answers role and redirect questions, and sets up
 * client session-expiry handling. createAuthenticatedInstance makes a HeadlessGatewayApplication
 * and registers it as the current Application. It also registers that instance's persistence
 * service as the global PersistenceService, and only then logs the given user in. Reports cover
 * exactly what the subclass returns from getTopLevelBusinessObjects.
 */
package com.jalvolio.app;

import com.jalvolio.app.mdm.supplier.action.CreateMasterSupplierAction;
import com.jalvolio.app.mdm.supplier.action.CreateSupplierAction;
import com.jalvolio.config.AppServerContextProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.SystemUser;
import com.jalvolio.ui.action.EditOptionsAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.app.DrillTask;
import com.jalvolio.version.VersionManager;

import java.util.List;

import nextapp.echo2.app.Window;
import nextapp.echo2.webcontainer.ContainerContext;
import nextapp.echo2.webrender.ClientConfiguration;

public abstract class GatewayApplication extends ApplicationWithModules {

    public GatewayApplication() {
        super(AppServerContextProperties.BROWSER_TITLE);
    }

    @Override
    public Window init() {
        // super.init() may return null; the title is only applied when a window exists, and a null
        // is passed back unchanged.
        Window win = super.init();
        if (win != null) {
            win.setTitle(AppServerContextProperties.BROWSER_TITLE);
        }
        return win;
    }

    public static Application createAuthenticatedInstance(SystemUser user) throws PersistenceException {
        Application app = createHeadlessInstance();
        // Login runs only after createHeadlessInstance has registered both the application and its
        // persistence service, so setLoggedIn runs with both already registered.
        app.setLoggedIn(user.getUserId());
        return app;
    }

    private static GatewayApplication createHeadlessInstance() {
        GatewayApplication app = new HeadlessGatewayApplication();
        // Registration order matters: the application becomes the current instance first, then its
        // persistence service is installed as the global one.
        setInstance(app);
        PersistenceService.setInstance(app.getPersistenceService());
        return app;
    }

    public String getVersion() {
        // Joins the translated release label and the version manager's version with one space
        // between them.
        StringBuffer version = new StringBuffer();
        version.append(MessageAdministration.RELEASE.getTranslatedText());
        version.append(" ");
        version.append(VersionManager.getInstance().getVersion());

        return version.toString();
    }

    /**
     * The gateway applications report on their top-level business objects.
     */
    @Override
    public List<BusinessObjectDefinition<? extends Persistent>> getReportableBusinessObjects() {
        // Whatever the subclass returns is passed through as is, so for HeadlessGatewayApplication
        // this is null.
        return getTopLevelBusinessObjects();
    }

    public boolean isUserDataSteward() {
        // A data steward needs both unrestricted access to Supplier and permission to create
        // master suppliers.
        return Supplier.DEFINITION.isAllowAll() && new CreateMasterSupplierAction().isAllowed();
    }

    public boolean isUserDataRequestor() {
        // The requestor checks demand the opposite of both steward checks, so no user can be both,
        // though a user can be neither.
        return Supplier.DEFINITION.isAllowed() && !Supplier.DEFINITION.isAllowAll() &&
            new CreateSupplierAction().isAllowed() && !new CreateMasterSupplierAction().isAllowed();
    }
    
    public boolean shouldCreateIndexBuilderJob(Persistent persistent) {
        return true;
    }
    
    public boolean showEnterpriseSearch() {
        ApplicationUser user = getApplicationUser();

        // The current user must be the mdm ApplicationUser subtype for this cast to succeed.
        return ((com.jalvolio.model.mdm.ApplicationUser) user).isInternal();
    }

    protected boolean shouldRedirectForDrillTask(DrillTask drillTask) {
        try {
            // A missing drill task, or one that does not drill to an action, always redirects.
            if (drillTask == null || !drillTask.isDrillToAction()) {
                return true;
            }
            
            String actionClassName = drillTask.getDrillToAction().getClass().getName();
            // This compares exact class names, so a subclass of EditOptionsAction still counts as
            // a different action and redirects.
            if (!EditOptionsAction.class.getName().equals(actionClassName)) {
                return true;
            } 

            // If action is "edit-options", don't redirect to edit-options page
            return false;
            
        } catch (RMException ex){ 
            // Checked RMException from the drill task is rethrown unchecked so callers need not
            // declare it.
            throw new RMRuntimeException(ex);
        }
    }

    protected boolean isIgnoreCheckApplications() {
        return true;
    }

    protected void setSessionExpiredMessage(final String msg) {
        String uri = PropertyDefinition.SSO_LOGOUT_URL_VALUE.getDefaultString();
        ContainerContext cc = getContext();
        // Without a container context nothing is configured and the call does nothing.
        if (cc != null) {
            ClientConfiguration clientConfiguration = new ClientConfiguration();
            clientConfiguration.setProperty("sessionExpirationMessage", MessageVSM.AUTH_EXPIRED.getTranslatedText());
            // Expiry goes to the logout URL with timeout=true added, while server errors go to the
            // bare URL; a value U gives U?timeout=true and U.
            clientConfiguration.setProperty("sessionExpirationUri", uri + "?timeout=true");
            clientConfiguration.setProperty("serverErrorMessage", MessageVSM.AJAX_ERROR.getTranslatedText());
            clientConfiguration.setProperty("serverErrorUri", uri);
            cc.setClientConfiguration(clientConfiguration);
        }
    }

}
