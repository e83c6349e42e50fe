/*
 * Provides a data sync monitoring entry in a module's navigation tree and caches MBean-server
 * proxies for reaching the sync servers. createSubModuleRoot builds a private root node whose
 * children are a standard server node plus, when the suite.apps system property lists Spend, a
 * Spend server node. getProxiedMBeanServer creates at most one proxy per server id and passes it
 * the submodule root as its server-switch listener. The root's onServerSwitch handler collapses,
 * selects and re-expands the node. Installed-app checks read suite.apps once and keep the answer
 * in static fields.
 */
package com.jalvolio.app.mdm.datasyncserver.monitor;

import com.jalvolio.app.mdm.datasyncserver.monitor.intf.DsfServerSwitchListener;
import com.jalvolio.app.mdm.datasyncserver.monitor.jmx.DsfProxiedMBeanServer;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.ui.form.DescriptionForm;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;

import java.net.URI;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import nextapp.echo2.app.Component;

public class DsfMonitorSubModule extends SubModule {

    /**
     * Icon name shared by both constructors and the root node's description form.
     */
    private static final String iconName = "undefined";

    /**
     * Proxies keyed by server id; only read and written inside the synchronized
     * getProxiedMBeanServer.
     */
    private final Map<String, DsfProxiedMBeanServer> dsfProxiedServers = new HashMap<String, DsfProxiedMBeanServer>();


    // Uses the standard data sync label for the DSF monitoring node
    public DsfMonitorSubModule(ModuleWithSubModules module) {
        super(module, MessageVSM.DATA_SYNC, iconName);
    }
    
    // Uses a custom label for the DSF monitoring node
    public DsfMonitorSubModule(ModuleWithSubModules module, Message _dsfMonitorNodeLabel) {
        super(module, _dsfMonitorNodeLabel, iconName);
    }

    /**
     * Create the standard DSF monitoring submodule tree node
     */
    public SubModuleTreeNode createSubModuleRoot(BaseTree tree, AbstractTreeNode parent) {
        return new DsfMonitorSubModuleRoot(tree, parent, this);
    }
    
    /**
     * The submodule itself has no content; the root tree node supplies a DescriptionForm instead.
     */
    protected Component createContent() {
        return null;
    }

    protected Message getModuleDescription() {
        return MessageVSM.DATA_SYNC_GENERIC_DESCRIPTION;
    }

    protected Message getModuleLabel() {
        return MessageVSM.DATA_SYNC;
    }

    /** 
     * Return an MBeanServer that will proxy requests to the sync servers
     * Cache the server and return if available
     */
    public synchronized DsfProxiedMBeanServer getProxiedMBeanServer(String serverId, Set<URI> dsfServerBaseURIs, String notificationServletPath) {
        // Only the first call for a given serverId uses its URIs and servlet path; later calls
        // with the same id get the cached proxy, and their arguments are ignored.
        DsfProxiedMBeanServer dsfServer = dsfProxiedServers.get(serverId);
        if (dsfServer == null) {
            dsfServer = new DsfProxiedMBeanServer(dsfServerBaseURIs, notificationServletPath, 
                                                  (DsfServerSwitchListener)getSubModuleRoot());
            dsfProxiedServers.put(serverId, dsfServer);
        }
        return dsfServer;
    }

    
    private static class DsfMonitorSubModuleRoot extends SubModuleTreeNode implements DsfServerSwitchListener {

        final DsfMonitorSubModule thisModule;

        DsfMonitorSubModuleRoot(BaseTree tree, AbstractTreeNode parent, DsfMonitorSubModule subModule) {
            super(tree, parent, subModule, subModule.getModuleLabel());
            thisModule = subModule;
        }

        protected Component createContent() {
            return new DescriptionForm(thisModule.getModuleLabel(), thisModule.getModuleDescription(), iconName);
        }


        // The standard DSF server node, plus a Spend node when Spend is installed
        protected Collection<? extends AbstractTreeNode> createChildren() {

          ArrayList<AbstractTreeNode> children = new ArrayList<AbstractTreeNode>();

          // The standard server node is always the first child; the Spend node, when present,
          // follows it.
          children.add(new DsfServerTreeNode(getTree(), this, getSubModule())); 
          
          if (isSpendInstalled()) {
              children.add(new SpendDsfServerTreeNode(getTree(), this, getSubModule()));
          }
          
          return children;
        }
        
        // Whether the contracts ("ecm") app is listed in suite.apps; computed once
        private static volatile Boolean contractsInstalled = null;
        
        /**
         * A null cache field means not yet computed. The property is lowercased, split on commas
         * and each entry trimmed, so "ecm, spend" counts as installed, while an unset property
         * yields one empty entry and false.
         */
        private static boolean isContractsInstalled() {
            if (contractsInstalled == null) {
                String[] apps = System.getProperty("suite.apps", "").toLowerCase().split(",");
                for (String app : apps) {
                    if ("ecm".equals(app.trim())) {
                        contractsInstalled = Boolean.TRUE;
                        break;
                    }
                }
                if (contractsInstalled == null) {
                    contractsInstalled = Boolean.FALSE;
                }
            }
            return contractsInstalled;
        }

        /**
         * Null means the suite.apps check has not run yet; afterwards it holds TRUE or FALSE for
         * the life of the class.
         */
        private static volatile Boolean spendInstalled = null;
        
        private static boolean isSpendInstalled() {
            if (spendInstalled == null) {
                String[] apps = System.getProperty("suite.apps", "").toLowerCase().split(",");
                for (String app : apps) {
                    // Matches case-insensitively after trimming, so "SPEND" and " spend " both
                    // count as installed.
                    if ("Spend".equalsIgnoreCase(app.trim())) {
                        spendInstalled = Boolean.TRUE;
                        break;
                    }
                }
                if (spendInstalled == null) {
                    spendInstalled = Boolean.FALSE;
                }
            }
            return spendInstalled;
        }
        

        /**
         * Refreshes the node after a server switchover by collapsing,
         * re-selecting and re-expanding it.
         */
        @Override
        public void onServerSwitch() {
            setCollapsed();
            setSelected();
            setExpanded();
            doTreeNodeClicked();
        }
    }
    
    
}
