package com.melnenix.echos.apptemplatesdk.api.validation.was.xml;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;

/**
 * Provides WebSphere-specific utility methods for reading and validating installed.xml data.
 *
 */
public class WebSphereInstallInfoReader {

    private final InstallInfo installInfo;
    private Set<String> fixedAPARs;
    
    public WebSphereInstallInfoReader(File installedXml) throws FileNotFoundException, IOException {
        installInfo = InstallInfoReader.getInstallInfo(installedXml);
    }

    /**
     * Convenience method - returns the version of the AppServer installation as
     * indicated by the "cic.info.version" property of the WAS package in the installed.xml file.
     * @return version
     */
    public String getApplicationServerVersion() {
        return getWebSpherePackage().getProperty("cic.info.version");
    }

    /**
     * Convenience method that asserts whether all APARs have been fixed in an
     * installation.
     * 
     * Note: if there are multiple packages and/or locations, a single "fixedAPARs"
     * collection is created and used for validation.
     * 
     * @param apars
     * @return true iff each APAR has been been applied; otherwise false
     */
    public boolean hasFixesForAPARs(Set<String> apars) {
        // An empty apars set always returns true.
        return getFixedAPARs().containsAll(apars);
    }

    /**
     * Assembles a collection of all APARs which have been fixed as indicated
     * by property fields with key ("cic.fixed.problem.displayId").
     * 
     * Note:
     * - if there are multiple packages and/or locations, a single "fixedAPARs"
     *   collection is returned.
     * 
     * @return collection of APARs
     */    
    public synchronized Set<String> getFixedAPARs() {        
        // Cached on first call, so the parsed file is scanned only once per reader.
        if (fixedAPARs == null) {
            Set<String> newFixedAPARs = new HashSet<String>();

            // Name and value pairs, so a key repeated across locations or packages keeps each value.
            Set<Map.Entry<String, String>> allProperties = new HashSet<Map.Entry<String, String>>();
            for (Location l : installInfo.getLocations()) {
                allProperties.addAll(l.getPropertyMap().entrySet());

                if (l.getPackages() != null) {
                    for (Package p : l.getPackages()) {
                        allProperties.addAll(getAllProperties(p));
                    }
                }
            }
            for (Map.Entry<String, String> propertyEntry : allProperties) {
                String key = propertyEntry.getKey();
                // Prefix match, so numbered variants such as "cic.fixed.problem.displayId.2" are
                // also collected.
                if (key.startsWith("cic.fixed.problem.displayId")) {
                    newFixedAPARs.add(propertyEntry.getValue());
                }
            }
            fixedAPARs = Collections.unmodifiableSet(newFixedAPARs);
        }
        
        return fixedAPARs;
    }
    
    /**
     * Obtains a reference to the WAS package within the installation.
     * Throws a RuntimeException if not found.
     * @return was
     */
    public Package getWebSpherePackage() {

        // filter by Location ID and kind
        Set<Location> locations = installInfo.getLocationByIdAndKind(".*WebSphere Application Server.*", "product");

        // filter by Package Name and Kind
        Package was = null;
        Iterator<Location> locationsItt = locations.iterator();
        while(locationsItt.hasNext() && was == null) {
            Location location = locationsItt.next();
            Set<Package> packages = location.getPackageByNameAndKind(".*WebSphere Application Server.*", "offering");
            // A location with zero or several matching offerings is skipped, and the search moves
            // on to the next location.
            if (packages.size() == 1) {
                was = packages.iterator().next();
            }
        }
        if (was == null) {
            throw new RuntimeException("No WebSphere package found!");
        }
        
        return was;
    }
    
    
    private Set<Map.Entry<String, String>> getAllProperties(Package p) {
        Set<Map.Entry<String, String>> result = new HashSet<Map.Entry<String, String>>();
        if (p.getPackages() != null) {
            for (Package p1 : p.getPackages()) {
                result.addAll(getAllProperties(p1));
            }
        }
        result.addAll(p.getPropertyMap().entrySet());
        return result;
    }
}
