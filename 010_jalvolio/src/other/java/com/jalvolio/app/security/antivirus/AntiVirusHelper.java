package com.jalvolio.app.security.antivirus;

import com.melnenix.framework.security.antivirus.AntiVirusFacade;
import com.melnenix.framework.security.antivirus.providers.clam.ClamScanEngine;
import com.jalvolio.config.ApplicationProperties;

/**
 * Process-wide holder for the anti-virus scanner. The scanner is built lazily from
 * ApplicationProperties and can be dropped with reset() so that the next call reads the current
 * configuration.
 */
public class AntiVirusHelper
{
    private static final AntiVirusHelper    s_instance  = new AntiVirusHelper();

    private AntiVirusFacade                 _scanner;
    
    /**
     * The Timeout for the anti virus scan to complete.
     */
    private final int                       _sessionTimeOut = 20000;
    
    /** Constructor for the AntiVirusHelper object */
    private AntiVirusHelper()
    {
        
    }

    public static AntiVirusHelper getInstance()
    {
        return s_instance;
    }

    /**
     * Returns the initialised Anti Virus scanner, note this may be null if the Anti Virus
     * functionality is not enabled.
     * 
     * @return The Scanner or Null
     */
    public synchronized AntiVirusFacade getScanner()
    {
        // Builds the scanner only when none exists and a server name is configured. If no server
        // name is set, this keeps returning null on every call, and callers must treat null as
        // "anti-virus disabled".
        if (_scanner == null && ApplicationProperties.ATTACHMENTS_ANTI_VIRUS_SERVER_NAME != null)
        {      
            // Instantiate the ClamAV engine and set the parameters
            ClamScanEngine provider= new ClamScanEngine();
            provider.setHost(ApplicationProperties.ATTACHMENTS_ANTI_VIRUS_SERVER_NAME);
            provider.setPort(ApplicationProperties.ATTACHMENTS_ANTI_VIRUS_SERVER_PORT);
            provider.setTimeout(_sessionTimeOut);
            
            // Add the ClamAV engine to the anti virus scanner
            _scanner= new AntiVirusFacade();
            // The engine is attached only after host, port and timeout are set. So the facade
            // never holds a half-configured provider.
            _scanner.setProvider(provider);
        }
        
        return _scanner;
    }
    
    /**
     * Set the Anti Virus scanner to null, this should be used when the configuration
     * of anti virus changes. The Singleton will be lazily reinitialised the next time the 
     * scanner is referenced.
     */
    public synchronized void reset()
    {
        _scanner = null;
    }

    /**
     * Not a pure check: when a server is configured and no scanner exists yet, this builds one.
     */
    public boolean isAntiVirusEnabled()
    {
        return getScanner() != null;
    }
}
