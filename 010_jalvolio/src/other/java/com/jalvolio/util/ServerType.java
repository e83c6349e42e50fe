/*
 * Maps the configured server setting to one of four server kinds, each with a node-name suffix,
 * and caches the choice for later calls until reset.
 */
package com.jalvolio.util;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;

public enum ServerType {
  INTEGRATED_SERVER("Jalvolio"), JOB_SERVER("JobServer"), TELCO_INTERFACE("TelcoInterface"), APP_SERVER("TEM");

  private String _nodeNameSuffix;
  private static ServerType s_instance = null;

  private ServerType(String nodeNameSuffix) {
    _nodeNameSuffix = nodeNameSuffix;
  }

  public String getNodeNameSuffix() {
    return _nodeNameSuffix;
  }

  /**
   * Matching ignores case: "app" gives INTEGRATED_SERVER, "tem" gives APP_SERVER, "job" and "ti"
   * the other two; any other value throws and caches nothing, so each call tries again.
   */
  public static synchronized ServerType getInstance() {
    if (s_instance == null) {
      if (SystemProperties.SERVER.equalsIgnoreCase("app"))
        s_instance = INTEGRATED_SERVER;
      else if (SystemProperties.SERVER.equalsIgnoreCase("job"))
        s_instance = JOB_SERVER;
      else if (SystemProperties.SERVER.equalsIgnoreCase("tem"))
        s_instance = APP_SERVER;
      else if (SystemProperties.SERVER.equalsIgnoreCase("ti"))
        s_instance = TELCO_INTERFACE;
      else {
        throw new RMRuntimeException("Unrecognized jalvolio.server: " + SystemProperties.SERVER);
      }
    }
    return s_instance;
  }

  /**
   * Clears the cache so the next getInstance reads SystemProperties.SERVER afresh.
   */
  public static synchronized void reset() {
    s_instance = null;
  }
}
