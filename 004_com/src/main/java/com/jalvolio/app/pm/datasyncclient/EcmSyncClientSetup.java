/*
 * Lazily builds one shared HttpSyncClientConfigurator that registers this application as client
 * "PGM". It then points the configurator at the URL in GatewayProperties.ECM_URL and starts
 * configuration asynchronously. The constructor sets the configuration and server URLs before
 * starting, so the asynchronous setup sees both.
 */
package com.jalvolio.app.pm.datasyncclient;

import com.melnenix.sync.client.config.HttpSyncClientConfigurator;
import com.melnenix.sync.common.config.HttpSyncClientConfig;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.log.Logger;
import com.jalvolio.version.VersionManager;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.net.URI;
import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class EcmSyncClientSetup {

  private static EcmSyncClientSetup _instance = null;

  private HttpSyncClientConfigurator _configurator = null;

  private final String PGM = "PGM";

  private static final Logger s_log = Logger.getLogger(EcmSyncClientSetup.class.getName());

  private EcmSyncClientSetup() throws FileNotFoundException, IOException {
    _configurator = new HttpSyncClientConfigurator();
    Set<HttpSyncClientConfig> configs = new HashSet<HttpSyncClientConfig>();

    HttpSyncClientConfig config = _getSyncClientConfig();

    configs.add(config);
    _configurator.setConfiguration(configs);

    try {
      Set<URI> ecmUriSet = new HashSet<URI>();
      ecmUriSet.add(new URI(GatewayProperties.ECM_URL));
      _configurator.setSyncServerUrls(ecmUriSet);
    } catch (URISyntaxException e) {
      // This exception escapes the constructor, leaving _instance null, so the next getInstance
      // call tries again.
      throw new IllegalArgumentException("Invalid URI: " + GatewayProperties.ECM_URL, e);
    }
    _configurator.doConfigureAsynchronously();
  }

  /**
   * Uses the port from SystemProperties, the running version from VersionManager, and a single
   * mapping from the contract DTO class name to the contract sync servlet path.
   */
  private HttpSyncClientConfig _getSyncClientConfig() {
    HttpSyncClientConfig config = new HttpSyncClientConfig();
    config.setClientId(PGM);
    config.setPort(SystemProperties.PORT);
    config.setMessageSerializerClassName("com.melnenix.msgbus.XStreamMessageSerializer");
    config.setApplicationName(PGM);
    config.setApplicationVersion(VersionManager.getInstance().getVersion().toString());
    Map<String, String> classToServletMapping = new HashMap<String, String>();
    classToServletMapping.put("com.melnenix.contract.sync.common.ContractDTO", "melnenix/syncClient/contract");
    config.setClassToServlet(classToServletMapping);

    s_log.info("Setting up sync client to "+GatewayProperties.ECM_URL);

    return config;
  }

  /**
   * Replaces the configurator that getInstance callers receive, without starting a new
   * configuration.
   */
  public void setConfigurator(HttpSyncClientConfigurator configurator) {
    _configurator = configurator;
  }

  public HttpSyncClientConfigurator getConfigurator() {
    return _configurator;
  }

  /**
   * The first call builds the instance and later calls return the same object.
   */
  public static EcmSyncClientSetup getInstance() throws FileNotFoundException, IOException {
    if (_instance == null) {
      _instance = new EcmSyncClientSetup();
    }
    return _instance;
  }
}
