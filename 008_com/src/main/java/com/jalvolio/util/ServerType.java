/*
 * Identifies which kind of server this JVM runs as and gives each kind a node-name suffix.
 * getInstance resolves the kind once and caches it in s_instance until reset clears it.
 */
package com.jalvolio.util;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;

public enum ServerType
{
  INTEGRATED_SERVER("Jalvolio"), JOB_SERVER("JobServer"), TELCO_INTERFACE("TelcoInterface"), APP_SERVER("TEM"), DESIGN_CONSOLE("DC");

  private String _nodeNameSuffix = null;

  private static ServerType s_instance = null;

  private ServerType(String nodeNameSuffix)
  {
    this._nodeNameSuffix = nodeNameSuffix;
  }

  public String getNodeNameSuffix()
  {
    return this._nodeNameSuffix;
  }

  /**
   * Resolves once from design mode or the jalvolio.server property and caches the result until
   * reset.
   */
  public static synchronized ServerType getInstance()
  {
    if (s_instance == null) {
      // Design mode takes precedence over the property. Otherwise the property value is matched
      // case-insensitively; note that "tem" maps to APP_SERVER while "app" maps to
      // INTEGRATED_SERVER.
      if (Mode.isDesign()) {
        s_instance = DESIGN_CONSOLE;
      }
      else if (SystemProperties.SERVER.equalsIgnoreCase("app"))
        s_instance = INTEGRATED_SERVER;
      else if (SystemProperties.SERVER.equalsIgnoreCase("job"))
        s_instance = JOB_SERVER;
      else if (SystemProperties.SERVER.equalsIgnoreCase("tem"))
        s_instance = APP_SERVER;
      else if (SystemProperties.SERVER.equalsIgnoreCase("ti")) {
        s_instance = TELCO_INTERFACE;
      }
      else
        throw new RMRuntimeException("Unrecognized jalvolio.server: " + SystemProperties.SERVER);
    }
    return s_instance;
  }

  public static synchronized void reset() {
    s_instance = null;
  }
}
