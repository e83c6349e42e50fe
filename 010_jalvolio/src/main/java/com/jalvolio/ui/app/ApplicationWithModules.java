/*
 * Builds the main window of a module-based application. initUI filters the subclass's module list
 * by access rules, applies a skin, picks a starting module and installs an ApplicationContentPane
 * built from the allowed modules. Most public methods below forward to that pane, so they need
 * initUI to have succeeded and doLogout not to have cleared it since; only getSelectedModule and
 * getSelectedSubModule check for a missing pane and return null. When no module is allowed, initUI
 * shows an error dialog and returns false without creating the pane.
 */
package com.jalvolio.ui.app;

import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.style.StyleSheetFactory;
import com.jalvolio.util.Mode;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.StyleSheet;
import nextapp.echo2.app.Window;

/**
 * A type of Application that contains a container for
 * Modules.
 */
public abstract class ApplicationWithModules extends Application {

    private static final Logger s_log = Logger.getLogger(ApplicationWithModules.class.getName());

    /**
     * Created in initUI and reset to null by doLogout; it holds the module tabs, menu bar and
     * selection state that the delegating methods rely on.
     */
    private ApplicationContentPane _applicationContentPane;

    protected ApplicationWithModules(String title) {
        super(title);
    }

    /**
     * The full module list before access filtering; getAllowedModules keeps its order, so the
     * first entry that survives filtering is the last-resort start module.
     */
    public abstract List<Module> getAllModules();

    /**
     * Builds the pane before calling selectModule, because selectModule delegates to the pane. The
     * login dialog is closed and the window content is replaced only after selection, so an
     * exception thrown earlier leaves the login dialog on screen.
     */
    @Override
    public boolean initUI(final Window win, BaseDialog loginDialog) {
        s_log.debug("initializing UI...");

        List<Module> allowedModules = getAllowedModules();
        // The user can only acknowledge this dialog, and closing it disposes the whole
        // application; returning false tells the caller that no UI was built.
        if (allowedModules.isEmpty()) {
            MessageDialog dialog = new MessageDialog(Message.ERROR, Message.WE_ARE_UNABLE_TO_AUTHORIZE_ACCESS_AT_THIS_TIME, Buttons.OK);
            dialog.addListener(new DialogListener() {
                @Override
                public void dialogClosed(BaseDialog closedDialog) {
                    ApplicationWithModules.this.dispose();
                }
            });
            dialog.setVisible(true);
            return false;
        }

        // Uses the configured default skin unless enableDefaultSkinPreference is on; in that case
        // the user's stored preference replaces it, even when that preference is null. A null name
        // leaves the current style sheet in place.
        String styleSheetName = ApplicationProperties.defaultSkinPreference();
        if (ApplicationProperties.enableDefaultSkinPreference()) {
            styleSheetName = UserPreferences.getInstance().getString(StyleSheetFactory.PREFERENCE_DEFAULT);
        }
        if (styleSheetName != null) {
            StyleSheet styleSheet = StyleSheetFactory.getInstance().getStyleSheet(styleSheetName);
            setStyleSheet(styleSheet, false);
        }

        // Switch to short-labels only if we allow for too many modules (more than 8)
        if (allowedModules.size() > 8) {
            // Overwrites the label on each module object before the pane is built, so the pane
            // shows the short labels; for example, 9 allowed modules switch to short labels and 8
            // keep their full labels.
            for (Module module : allowedModules) {
                module.setLabel(module.getShortLabel());
            }
        }

        _applicationContentPane = ComponentFactory.getInstance().createApplicationContentPane(allowedModules);

        // Chooses the start module in three steps: the module whose ref matches the user's stored
        // default, then the first module flagged isDefault, then the first allowed module. A
        // stored ref for a module that has been filtered out is ignored. get(0) cannot fail
        // because the empty case already returned.
        Module moduleToSelect = null;
        String defaultModuleRef = UserPreferences.getInstance().getString(Module.PREFERENCE_DEFAULT);
        if (defaultModuleRef != null) {
            for (Module module : allowedModules) {
                if (module.getRef().equals(defaultModuleRef)) {
                    moduleToSelect = module;
                    break;
                }
            }
        }

        if (moduleToSelect == null) {
            for (Module module : allowedModules) {
                if (module.isDefault()) {
                    moduleToSelect = module;
                    break;
                }
            }
        }

        if (moduleToSelect == null) {
            moduleToSelect = allowedModules.get(0);
        }

        selectModule(moduleToSelect);

        if (loginDialog != null) {
            loginDialog.close();
        }

        win.setContent(_applicationContentPane);
        return true;
    }

    /**
     * Drops a module when its display BOD exists but is not allowed, when the module itself is not
     * allowed, in design mode when it is neither an AdministrationModule nor a ClarityModule, or
     * when it is a ClarityModule and IS_CLARITY_ENABLED is false. For example, in design mode with
     * that flag false, only AdministrationModule instances remain.
     */
    public List<Module> getAllowedModules() {
        List<Module> allowedModules = new ArrayList<Module>();
        for (Module module : getAllModules()) {
            // If the module has a defined display BOD and the user is not allowed access 
            // to that BOD then neither are they allowed access to this module 
            if (module.getBusinessObjectDefinition() != null && 
                    !module.getBusinessObjectDefinition().isAllowed()) {
                continue;
            }

            if (!module.isAllowed()) {
                continue;
            }

            if (Mode.isDesign() && 
                !(module instanceof AdministrationModule) &&
                !(module instanceof ClarityModule)) {
                continue;
            }

            if (module instanceof ClarityModule && 
                !ApplicationProperties.IS_CLARITY_ENABLED) {
                continue;    
            }

            allowedModules.add(module);
        }
        return allowedModules;
    }

    /**
     * Clears the pane after the superclass logout. From then on the two getSelected methods return
     * null, and the other delegating methods need initUI to run again.
     */
    @Override
    public void doLogout() {
        super.doLogout();
        _applicationContentPane = null;
    }

    /**
     * Only the currently selected module is told about the account change, and only when it has
     * sub-modules. Before initUI, or after logout, getSelectedModule returns null, and instanceof
     * is false for null, so no module is notified.
     */
    @Override
    public void setApplicationAccount(ApplicationAccount applicationAccount) {
        super.setApplicationAccount(applicationAccount);
        Module selectedModule = getSelectedModule();
        if (selectedModule instanceof ModuleWithSubModules) {
            ((ModuleWithSubModules) selectedModule).notifyApplicationAccountChanged();
        }
    }

    @Override
    public void reloadLanguages() {
    }

    @Override
    public void reloadFavorites() {
        _applicationContentPane.reloadFavorites();
    }

    public Collection<Module> getModules() {
        return _applicationContentPane.getModules();
    }

    public void selectModule(Module module) {
        _applicationContentPane.selectModule(module);
    }

    public void selectSubModule(SubModule subModule) {
        _applicationContentPane.selectSubModule(subModule);
    }

    public void selectSubModule(SubModule subModule, Message childDisplayValue) {
        _applicationContentPane.selectSubModule(subModule, childDisplayValue);
    }

    public SubModule getSubModuleFor(BusinessObjectDefinition bod) {
        return _applicationContentPane.getSubModuleFor(bod);
    }

    public SubModule getSubModuleFor(BusinessObjectDefinition bod, Message label) {
        return _applicationContentPane.getSubModuleFor(bod, label);
    }

    public SubModule getSubModuleFor(Module module, BusinessObjectDefinition bod) {
        return _applicationContentPane.getSubModuleFor(module, bod);
    }

    public SubModule getSubModuleFor(Module module, BusinessObjectDefinition bod, Message label) {
        return _applicationContentPane.getSubModuleFor(module, bod, label);
    }

    public Module getSelectedModule() {
        if (_applicationContentPane != null) {
            return _applicationContentPane.getSelectedModule();
        }
        return null;
    }

    /**
     * Returns the sub-module currently chosen inside the currently selected module, not in any
     * other module.
     */
    public SubModule getSelectedSubModule() {
        if (_applicationContentPane != null) {
            return _applicationContentPane.getSelectedSubModuleFor(_applicationContentPane.getSelectedModule());
        }
        return null;
    }

    public ApplicationMenuBar getMenuBar() {
        return _applicationContentPane.getMenuBar();
    }

    /**
     * Casts the shared instance returned by getInstance, so it throws ClassCastException when that
     * instance is not an ApplicationWithModules.
     */
    public static ApplicationWithModules getInstanceWithModules() {
        return (ApplicationWithModules) getInstance();
    }
}
