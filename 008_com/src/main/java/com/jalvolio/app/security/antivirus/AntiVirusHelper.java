/*
 * Lazily builds a single shared AntiVirusFacade backed by a Clam scan engine whose host and port
 * come from application properties. reset clears the cached scanner so the next getScanner call
 * rebuilds it from the current properties. isAntiVirusEnabled is true only when a scanner could be
 * built.
 */
package com.jalvolio.app.security.antivirus;

import com.melnenix.framework.security.antivirus.AntiVirusFacade;
import com.melnenix.framework.security.antivirus.providers.clam.ClamScanEngine;
import com.jalvolio.config.ApplicationProperties;

/**
 * Helper class for obtaining an AntiVirusFacade
 * 
 */

public class AntiVirusHelper {

  private static final AntiVirusHelper s_instance = new AntiVirusHelper();
  private final int _sessionTimeOut = 20000;
  private AntiVirusFacade _scanner;

  private AntiVirusHelper() {
  }

  public static AntiVirusHelper getInstance() {
    return s_instance;
  }

  public synchronized AntiVirusFacade getScanner() {
    if (_scanner == null) {
      // With no server name configured, the scanner stays null, so every later call repeats this
      // check.
      if (ApplicationProperties.ATTACHMENTS_ANTI_VIRUS_SERVER_NAME != null) {
        ClamScanEngine provider = new ClamScanEngine();
        provider.setHost(ApplicationProperties.ATTACHMENTS_ANTI_VIRUS_SERVER_NAME);
        provider.setPort(ApplicationProperties.ATTACHMENTS_ANTI_VIRUS_SERVER_PORT);
        provider.setTimeout(_sessionTimeOut);
        _scanner = new AntiVirusFacade();
        _scanner.setProvider(provider);
      }
    }
    return _scanner;
  }

  public synchronized void reset() {
    _scanner = null;
  }

  public boolean isAntiVirusEnabled() {
    if (getScanner() != null) {
      return true;
    }
    return false;
  }

}
