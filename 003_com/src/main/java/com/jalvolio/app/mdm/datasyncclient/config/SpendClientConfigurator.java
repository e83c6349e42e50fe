/*
 * Works out which sync server endpoints a client should register with, starting from a backend URL
 * read from a system property. getSpendHostUrl cuts that URL off where its context-root path
 * begins. getSyncServerUrls rebuilds it with a fixed servlet path, caches the resulting set and
 * hands it to the parent configurator. doConfigure and doConfigureAsynchronously call
 * getSyncServerUrls first and defer to the parent only when the set is non-empty; otherwise they
 * log a warning.
 */
package com.jalvolio.app.mdm.datasyncclient.config;

import com.melnenix.sync.client.config.HttpSyncClientConfigurator;
import com.melnenix.sync.server.dataAccess.ClientConfigDao;
import com.jalvolio.log.Logger;

import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashSet;
import java.util.Set;

/**
 * A data sync client configurator that determines the right server(s) to
 * connect to by inspecting the value of "com.ibm.spend.backend.url".
 */
public class SpendClientConfigurator extends HttpSyncClientConfigurator {

    private static final String SPEND_CLIENT_ID = "Spend";
    
    private static final String SPEND_DSF_SERVLET_BASE_PATH = "/expensemap";

    private static final String SPEND_CONTEXT_ROOT = "expensemap";

    
    public static String getSpendHostUrl() {
        String backendUrl = System.getProperty("com.ibm.spend.backend.url");
        if (backendUrl != null) {
            int pathPos = backendUrl.toLowerCase().indexOf('/'+SPEND_CONTEXT_ROOT);
            if (pathPos > 0) {
               backendUrl = backendUrl.substring(0, pathPos);
            }
            
        }
        return backendUrl;
    }

    private static final Logger LOG = Logger.getLogger(SpendClientConfigurator.class);

    /**
     * Null until the first getSyncServerUrls call; after that it holds the computed set, which the
     * synchronized getter returns on every later call.
     */
    private volatile Set<URI> syncServerURIs = null;

    private ClientConfigDao ccd;

    
    public synchronized Set<URI> getSyncServerUrls() {
        if (syncServerURIs != null) {
            return syncServerURIs;
        }
        
        // Computed only once; the set stays cached even if it ends up empty
        syncServerURIs = new HashSet<URI>();
        String spendBackendUrl = null;  // only used for detail error message
        try {
            spendBackendUrl = getSpendHostUrl();
            if (spendBackendUrl != null) {
                URI clientURI = new URI(spendBackendUrl);
                clientURI = new URI(clientURI.getScheme(), null, clientURI.getHost(), clientURI.getPort(),
                                    SPEND_DSF_SERVLET_BASE_PATH, null, null);
                syncServerURIs.add(clientURI);
            }
            
        } catch (URISyntaxException urx) {
            throw new RuntimeException("Bad URI for Spend client: ["+spendBackendUrl+ "]");
        }

        if (LOG.isDebugEnabled()) {
            StringBuilder sb = new StringBuilder("Using Spend server URIs: [");
            for (URI uri : syncServerURIs) {
                sb.append(uri.toString()).append(',');
            }
            // Turns the trailing comma into the closing bracket, so two URIs log as "[a,b]" and an
            // empty set, having no comma, logs as "[]".
            int commaPos = sb.lastIndexOf(",");
            if (commaPos > -1) {
                sb.setCharAt(commaPos, ']');
            } else {
                sb.append(']');
            }
            LOG.debug(sb.toString());
        }

        // Reached only on the first call, since later calls return the cached set above; registers
        // the computed set with the parent configurator.
        super.setSyncServerUrls(syncServerURIs);
        return syncServerURIs;
    }

    
    public void setClientConfigDao(ClientConfigDao ccd) {
        this.ccd = ccd;
    }


    /*
     * Configures the client if any server endpoint is known.
     */
    @Override
    public void doConfigure() {
        // Need to have some servers to register to
        if (getSyncServerUrls().size() > 0) {
            super.doConfigure();
        } else {
            logNotConfiguring();
        }
    }

    /**
     *  Configures the client asynchronously if any server endpoint is known.
     */
    @Override
    public void doConfigureAsynchronously() {
        if (getSyncServerUrls().size() > 0) {
            super.doConfigureAsynchronously();
        } else {
            logNotConfiguring();
        }
    }

    private static void logNotConfiguring() {
        LOG.warn("Not configuring DSF client for Spend since there are no available server endpoints.");
    }
}
