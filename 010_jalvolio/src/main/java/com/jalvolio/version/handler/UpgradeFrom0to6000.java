package com.jalvolio.version.handler;

import com.jalvolio.version.MultiTaskUpgradeHandler;
import com.jalvolio.version.Version;

/**
 * Base upgrade handler, used when no version is stored yet; upgrades to version 6.0.0.0.
 * MultiTaskUpgradeHandlers can be used to simplify the definition of handlers that need to perform a set of tasks during an upgrade. 
 * 
 */
public class UpgradeFrom0to6000 extends MultiTaskUpgradeHandler
{
    public UpgradeFrom0to6000()
    {
        // A null from-version marks this as the handler for a database with no stored version;
        // getUpgradeHandler returns it for a null lookup.
        super(null, new Version(6, 0, 0, 0));
    }
}
