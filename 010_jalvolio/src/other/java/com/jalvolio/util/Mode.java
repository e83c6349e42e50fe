package com.jalvolio.util;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.exception.RMRuntimeException;

/**
 * Possible modes in which the application can run, selected by the mode system property:
 * <UL>
 * <LI><STRONG>diagnostic</STRONG>: A mode used to diagnose problems.</LI>
 * <LI><STRONG>dev</STRONG>: A mode used to develop applications.</LI>
 * <LI><STRONG>prod</STRONG>:  A mode used in production.</LI>
 * <LI><STRONG>stealth</STRONG>:  A mode used in production.</LI>
 * <LI><STRONG>sandbox</STRONG>: A mode used to design/run a new application.</LI>
 * <LI><STRONG>design</STRONG>: A mode used to design an application.</LI>
 * </UL>
 *
 */
public enum Mode {

    /** Development mode */
    DEV,
    /** Prod mode */
    PRODUCTION,
    STEALTH,
    /** Set for running junit tests */
    UNIT_TEST,
    /** Diagnostic mode */
	DIAGNOSTIC,
	/** Mode used to design and run a new application. */
	SANDBOX,
	/** Mode used to design a new application. */
	DESIGN;

    
    private static Mode s_instance = null;

    /**
     * @return true if in development mode
     */
    public static boolean isDev() {
        // UNIT_TEST counts as development, so isDev is true under tests as well.
        return getInstance() == DEV || getInstance() == UNIT_TEST;
    }
	
    /**
     * @return true if in production mode
     */
    public static boolean isProduction() {
        return getInstance() == PRODUCTION;
    }

    /**
     * @return true if in stealth mode
     */
    public static boolean isStealth() {
        return getInstance() == STEALTH;
    }
	
    /**
	 * @return true if in unit test mode
	 */
	public static boolean isUnitTest() {
	    return getInstance() == UNIT_TEST;
	}

    /**
	 * @return true if in diagnostic mode
	 */
	public static boolean isDiagnostic() {
	    return getInstance() == DIAGNOSTIC;
	}
	
	public static boolean isSandbox() {
	    return getInstance() == SANDBOX;
	}
	
    public static boolean isDesign() {
	    return getInstance() == DESIGN;
	}
	
	/**
	 * Resolves the mode lazily from the mode system property on first use and caches it until
	 * reset or setMode. Matching is case-insensitive, so "PROD" selects PRODUCTION. No property
	 * value maps to UNIT_TEST; that mode is reached only through setMode.
	 */
	private static synchronized Mode getInstance() {
        if ( s_instance == null ) {
            if (SystemProperties.MODE.equalsIgnoreCase("prod")) {
                s_instance = PRODUCTION;
            } else if (SystemProperties.MODE.equalsIgnoreCase("dev")) {
                s_instance = DEV;
            } else if (SystemProperties.MODE.equalsIgnoreCase("stealth")) {
                s_instance = STEALTH;
            } else if (SystemProperties.MODE.equalsIgnoreCase("diagnostic")) { 
                s_instance = DIAGNOSTIC;
            } else if (SystemProperties.MODE.equalsIgnoreCase("sandbox")) {
                s_instance = SANDBOX;
            } else if (SystemProperties.MODE.equalsIgnoreCase("design")) {
                s_instance = DESIGN;
            } else {
				// An unrecognized value throws on every call, because nothing is cached on
				// failure.
				throw new RMRuntimeException("Unrecognized jalvolio.mode: " + SystemProperties.MODE );
            }
        }
        return s_instance;
    }
    
    
    /**
     * Resets the mode, causing it to be read from the system properties again on next access.
     */
    public static synchronized void reset() {
	   // Clearing the cache makes the next check re-read the property, which can then throw if the
	   // property is unrecognized.
	   s_instance = null;
    }

	/**
	 * Allows the mode to be set by software, instead of System Property; intended for use by unit tests.
	 * 
	 * @param mode  The mode to set
	 */
	public static synchronized void setMode(Mode mode) {
		// Setting null has the same effect as reset, so the next access reads the property.
		s_instance = mode;
	}

}
