/*
 * Builds the application's main pane and gives the rest of the UI a way to move between modules,
 * sub-modules and windows. The constructor stacks the header above the tabbed module area in a
 * fixed split. When more than one account exists, it wraps that split in a bottom footer that
 * holds a dataset chooser, and it always adds a modal dimmer. Once built, the `_header` and
 * `_tabbedPane` fields do not change. Navigation calls go to the tabbed pane, and window
 * bookkeeping goes to both the tabbed pane and the header's menu bar.
 */
package com.jalvolio.ui.app;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.ApplicationAccount;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseContentPane;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSplitPane;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.table.GladdenSubModuleContent;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.window.BaseWindow;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

import tucana.echo2.app.ModalDimmer;

public class ApplicationContentPane
        extends BaseContentPane {

    private static final Logger s_log = Logger
            .getLogger(ApplicationContentPane.class.getName());

    private ApplicationHeader _header;

    private ApplicationTabbedPane _tabbedPane;

    /**
     * Overridable factory called from the constructor, so an override runs before any subclass
     * field initializers.
     */
    protected ApplicationHeader createApplicationHeader(List<Module> modules) {
        return new ApplicationHeader(modules);
    }

    public ApplicationContentPane(List<Module> modules) {
        super();
        // The header has to exist before the outer split is made, because the split takes its
        // separator position from the header's height.
        _header = createApplicationHeader(modules);
        BaseSplitPane split = createOuterSplitPane(_header);
        _tabbedPane = createApplicationTabbedPane(modules);
        // The tabbed pane's container becomes the second, lower pane of the outer split.
        split.add(_tabbedPane.getContainer());

        Application app = Application.getInstance();
        List<ApplicationAccount> applicationAccounts = app
                .getApplicationAccounts();

        // With zero or one account the footer is skipped and the split is added directly;
        // createFooter checks the same condition again.
        if (applicationAccounts.size() > 1) {
            // Height of the footer strip in pixels: 22 by default, 24 when the request comes from
            // Internet Explorer.
            int height = 22;

            if (RequestContext.getInstance().isInternetExplorer()) {
                height = 24;
            }

            // With bottom-to-top orientation the first child added is the fixed-height bottom
            // pane, so the footer is added before the main split.
            BaseSplitPane footerSplit = new BaseSplitPane(
                    BaseSplitPane.ORIENTATION_VERTICAL_BOTTOM_TOP, height);

            footerSplit.setResizable(false);
            footerSplit.setSeparatorHeight(new Extent(0));

            Component footer = createFooter(applicationAccounts);
            SplitPaneLayoutData spld = new SplitPaneLayoutData();
            spld.setBackground(BaseColor.SPLIT_PANE_SEPARATOR);
            spld.setAlignment(BaseAlignment.EAST);
            spld.setInsets(new Insets(0, 3, 1, 0));
            footer.setLayoutData(spld);

            footerSplit.add(footer);
            footerSplit.add(split);
            add(footerSplit);
        } else {
            add(split);
        }

        // The dimmer is added last, after the layout, at 0.2 opacity with an animation speed of
        // 100.
        ModalDimmer dimmer = new ModalDimmer();
        dimmer.setDimOpacity(0.2f);
        dimmer.setDimAnimationSpeed(100);
        add(dimmer);
    }

    protected ApplicationTabbedPane createApplicationTabbedPane(
            List<Module> modules) {
        return new ApplicationTabbedPane(modules);
    }

    /**
     * Returns a column that holds one right-aligned row: a grey bold dataset label followed by a
     * DatasetButton. If there is at most one account, the column is empty.
     */
    private Component createFooter(
            List<ApplicationAccount> applicationAccounts) {
        Column col = new Column();
        Application app = Application.getInstance();

        if (applicationAccounts.size() > 1) {
            Row row = new Row();
            Message label = ComponentFactory.getInstance().getDatasetLabel();
            BaseLabel datasetLabel = new BaseLabel(label);
            datasetLabel.setForeground(new Color(119, 119, 119));
            datasetLabel.setFont(BaseFont.DEFAULT_BOLD);
            row.add(datasetLabel);
            int numApplicationAccounts = applicationAccounts.size();
            ArrayList<String> datasetNames = new ArrayList<String>();

            for (int i = 0; i < numApplicationAccounts; i++) {
                ApplicationAccount applicationAccount = applicationAccounts
                        .get(i);

                // Accounts whose text is "System" or "unit-test", in any letter case, are left out
                // of the list; duplicate names are kept.
                if (!applicationAccount.toString().equalsIgnoreCase("System")
                        && !applicationAccount.toString().equalsIgnoreCase(
                                "unit-test"))
                    datasetNames.add(applicationAccount.toString());
            }

            // The list is sorted first and the "all" entry is inserted afterwards, so it always
            // comes first. For example, Beta, System, Alpha becomes (all), Alpha, Beta.
            Collections.sort(datasetNames);
            datasetNames
                    .add(0, Message.ALL_IN_PARENTHESES.getUnTranslatedText());
            String currentDatasetName = Message.ALL_IN_PARENTHESES
                    .getUnTranslatedText();

            // The preselected name is the same untranslated "all" text that heads the list, unless
            // an account id is set, in which case it is that account's text.
            if (app.getApplicationAccountId() != null) {
                currentDatasetName = app.getApplicationAccount().toString();
            }

            DatasetButton datasets = new DatasetButton(datasetNames,
                    currentDatasetName);
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(5, 0, 0, 0));
            datasets.setLayoutData(rld);
            row.add(datasets);
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setAlignment(BaseAlignment.EAST);
            row.setLayoutData(cld);
            col.add(row);
        }

        return col;
    }

    /**
     * Makes a top-to-bottom split with the header on top, a fixed separator at header.getHeight()
     * (38 in ApplicationHeader), no resizing and a zero-height separator.
     */
    protected BaseSplitPane createOuterSplitPane(ApplicationHeader header) {
        BaseSplitPane split = new BaseSplitPane(
                BaseSplitPane.ORIENTATION_VERTICAL_TOP_BOTTOM);
        split.setSeparatorPosition(new Extent(header.getHeight()));
        split.setResizable(false);
        split.setSeparatorHeight(new Extent(0));
        split.add(header);
        return split;
    }

    /**
     * Only the first BaseSplitPane child of the tab container is shown or hidden; the loop stops
     * there, and other children are left as they are.
     */
    public void setApplicationContentVisible(boolean visible) {
        Component c = _tabbedPane.getContainer();

        for (Component child : c.getComponents()) {
            if (child instanceof BaseSplitPane) {
                ((BaseSplitPane) child).setVisible(visible);
                break;
            }
        }
    }

    void selectModule(Module module) {
        _tabbedPane.selectTab(module);
    }

    void selectSubModule(SubModule subModule) {
        selectSubModule(subModule, null);
    }

    /**
     * Selects the module tab first. With a child value, the sub-module itself is selected only
     * under the Gladden style sheet; then the child is selected, and a Gladden content container
     * is also told to select the matching folder, passing false. Without a child value, only the
     * sub-module is selected.
     */
    void selectSubModule(SubModule subModule, Message childDisplayValue) {
        ModuleWithSubModules module = subModule.getModule();

        selectModule(module);

        if (childDisplayValue != null) {
            if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
                module.selectSubModule(subModule);
            }

            subModule.selectChild(childDisplayValue);

            if (subModule.getSelectableComponentContainer() instanceof GladdenSubModuleContent) {
                GladdenSubModuleContent container = (GladdenSubModuleContent) subModule
                        .getSelectableComponentContainer();
                container.selectFolder(childDisplayValue, false);
            }
        } else {
            module.selectSubModule(subModule);
        }
    }

    Module getSelectedModule() {
        return (Module) _tabbedPane.getSelectedTab();
    }

    SubModule getSubModuleFor(BusinessObjectDefinition bod) {
        return getSubModuleFor(bod, null);
    }

    /**
     * Searches each tab that has sub-modules, in tab order; an RMRuntimeException from the
     * per-module lookup just means the next module is tried. The first match is returned, and if
     * no module matches, a new exception is thrown.
     */
    SubModule getSubModuleFor(BusinessObjectDefinition bod, Message label) {
        for (BaseTab tab : _tabbedPane.getTabs()) {
            if (tab instanceof ModuleWithSubModules) {
                ModuleWithSubModules module = (ModuleWithSubModules) tab;

                try {
                    return getSubModuleFor(module, bod, label);
                } catch (RMRuntimeException e) {
                    // not in this module; try the next one
                }
            }
        }

        throw new RMRuntimeException("Could not locate a subModule for " + bod
                + "!");
    }

    public SubModule getSubModuleFor(Module module,
            BusinessObjectDefinition bod) {
        return getSubModuleFor(module, bod, null);
    }

    /**
     * A match needs the very same definition object (compared with ==) and, when a label is given,
     * an equal label. A module without sub-modules always ends in the exception. The search time
     * in milliseconds is logged at debug level.
     */
    public SubModule getSubModuleFor(Module module,
            BusinessObjectDefinition bod, Message label) {
        long t0 = System.currentTimeMillis();

        if (module instanceof ModuleWithSubModules) {
            ModuleWithSubModules mwsm = (ModuleWithSubModules) module;

            for (SubModule subModule : mwsm.getSubModules()) {
                if (label == null) {
                    if (subModule.getBusinessObjectDefinition() == bod) {
                        long t1 = System.currentTimeMillis();
                        s_log.debug("it took " + (t1 - t0)
                                + " to find an appropriate subModule for "
                                + bod);
                        return subModule;
                    }
                } else {
                    if (subModule.getBusinessObjectDefinition() == bod
                            && subModule.getLabel().equals(label)) {
                        long t1 = System.currentTimeMillis();
                        s_log.debug("it took " + (t1 - t0)
                                + " to find an appropriate subModule for "
                                + bod);
                        return subModule;
                    }
                }
            }
        }

        throw new RMRuntimeException("Could not locate a subModule for " + bod
                + " in " + module + "!");
    }

    /**
     * Returns the first sub-module that reports itself selected, or null when none is selected or
     * the module has no sub-modules.
     */
    public SubModule getSelectedSubModuleFor(Module module) {
        long t0 = System.currentTimeMillis();

        if (module instanceof ModuleWithSubModules) {
            ModuleWithSubModules mwsm = (ModuleWithSubModules) module;

            for (SubModule subModule : mwsm.getSubModules()) {
                if (subModule.isSelected()) {
                    long t1 = System.currentTimeMillis();
                    s_log.debug("it took " + (t1 - t0)
                            + " to find selected subModule for " + module);
                    return subModule;
                }
            }
        }

        return null;
    }

    /**
     * Builds a new list on each call, holding only those tabs that are Modules.
     */
    public Collection<Module> getModules() {
        ArrayList<Module> modules = new ArrayList<Module>();

        for (BaseTab tab : _tabbedPane.getTabs()) {
            if (tab instanceof Module) {
                Module module = (Module) tab;
                modules.add(module);
            }
        }

        return modules;
    }

    ApplicationMenuBar getMenuBar() {
        return _header.getMenuBar();
    }

    /**
     * The window is registered with the tabbed pane and also gets an entry in the menu bar's
     * window menu.
     */
    void addWindow(BaseWindow window) {
        _tabbedPane.addWindow(window);
        getMenuBar().addWindowMenu(window);
    }

    /**
     * Only the menu bar's window entry is removed here; the tabbed pane is not called.
     */
    void removeWindow(BaseWindow window) {
        getMenuBar().removeWindowMenu(window);
    }

    public List<BaseWindow> getOpenWindows() {
        return _tabbedPane.getOpenWindows();
    }

    /**
     * Walks the whole list and keeps the last element, so the result follows getOpenWindows order;
     * it is null when no window is open.
     */
    public BaseWindow getMostRecentlyOpenedWindow() {
        BaseWindow lastWindowAdded = null;

        for (BaseWindow window : this.getOpenWindows()) {
            lastWindowAdded = window;
        }

        return lastWindowAdded;
    }

    void reloadFavorites() {
        getMenuBar().reloadFavorites();
    }

}
