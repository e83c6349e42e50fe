/*
 * Holds the single run mode for the whole process and answers which mode it is. On first query the
 * mode is read from SystemProperties.MODE and matched, ignoring case, against prod, dev, stealth,
 * diagnostic, sandbox and design. The result is cached in s_instance until reset or setMode
 * replaces it. Every read and write of that cache goes through a synchronized static method.
 */
package com.jalvolio.util;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;

public enum Mode {
    DEV, PRODUCTION, STEALTH, UNIT_TEST, DIAGNOSTIC, SANDBOX, DESIGN;

    /**
     * Cached mode, null until first resolved. The is* checks read it through getInstance, and
     * reset and setMode write it.
     */
    private static Mode s_instance = null;

    /**
     * UNIT_TEST also counts as development, so isDev is true in both DEV and UNIT_TEST.
     */
    public static boolean isDev() {
        if (getInstance() == Mode.DEV || getInstance() == Mode.UNIT_TEST)
            return true;

        return false;
    }

    public static boolean isProduction() {
        if (getInstance() == Mode.PRODUCTION)
            return true;

        return false;
    }

    public static boolean isStealth() {
        if (getInstance() == Mode.STEALTH)
            return true;

        return false;
    }

    public static boolean isUnitTest() {
        if (getInstance() == Mode.UNIT_TEST)
            return true;

        return false;
    }

    public static boolean isDiagnostic() {
        if (getInstance() == Mode.DIAGNOSTIC)
            return true;

        return false;
    }

    public static boolean isSandbox() {
        if (getInstance() == Mode.SANDBOX)
            return true;

        return false;
    }

    public static boolean isDesign() {
        if (getInstance() == Mode.DESIGN)
            return true;

        return false;
    }

    /**
     * No property value maps to UNIT_TEST, so that mode can only come from setMode. On an
     * unrecognized value s_instance stays null, so every later query reads the property again and
     * throws again.
     */
    private static synchronized Mode getInstance() {
        if (s_instance == null) {
            if (SystemProperties.MODE.equalsIgnoreCase("prod")) {
                s_instance = Mode.PRODUCTION;
            } else if (SystemProperties.MODE.equalsIgnoreCase("dev")) {
                s_instance = Mode.DEV;
            } else if (SystemProperties.MODE.equalsIgnoreCase("stealth")) {
                s_instance = Mode.STEALTH;
            } else if (SystemProperties.MODE.equalsIgnoreCase("diagnostic")) {
                s_instance = Mode.DIAGNOSTIC;
            } else if (SystemProperties.MODE.equalsIgnoreCase("sandbox")) {
                s_instance = Mode.SANDBOX;
            } else if (SystemProperties.MODE.equalsIgnoreCase("design")) {
                s_instance = Mode.DESIGN;
            } else {
                throw new RMRuntimeException("Unrecognized jalvolio.mode: " + SystemProperties.MODE);
            }
        }

        return s_instance;
    }

    /**
     * Clears the cache so the next query reads SystemProperties.MODE again.
     */
    public static synchronized void reset() {
        s_instance = null;
    }

    // Overrides the mode read from the system properties
    public static synchronized void setMode(Mode mode) {
        // Passing null has the same effect as reset.
        s_instance = mode;
    }
}
