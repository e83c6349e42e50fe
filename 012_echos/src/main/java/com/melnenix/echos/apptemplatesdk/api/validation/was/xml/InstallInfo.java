/*
 * Root bean that InstallInfoReader fills from installed.xml: top-level property elements and
 * location elements, each collected into a Set by XStream implicit collections.
 * getLocationByIdAndKind filters locations, and getProperty looks names up in a map built once
 * from the properties.
 */
package com.melnenix.echos.apptemplatesdk.api.validation.was.xml;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * &lt;xs:element name="installInfo">
 * &lt;xs:complexType>             
 * &lt;xs:element name="properties" minOccurs="0" maxOccurs="unbounded" type="property"/>
 * &lt;xs:element name="location" minOccurs="0" maxOccurs="unbounded" type="location"/>
 * &lt;xs:complexType>             
 * &lt;xs:element>
 */
public class InstallInfo {
    
    /**
     * Filled by the reader; getPropMap iterates it, so it must be set before the first getProperty
     * call.
     */
    protected Set<Property> properties;
    /**
     * Cache for getPropMap, null until the first lookup and never rebuilt afterwards, so a later
     * setProperties call is not seen by getProperty.
     */
    protected Map<String, String> propMap;

    private Set<Location> locations;    
    
    public Set<Location> getLocations() {
        return locations;
    }

    public void setLocations(Set<Location> locations) {
        this.locations = locations;
    }

    /**
     * @return the properties
     */
    public Set<Property> getProperties() {
        return properties;
    }

    /**
     * @param properties the properties to set
     */
    public void setProperties(Set<Property> properties) {
        this.properties = properties;
    }  

    /**
     * Kind must be exactly equal while the regex must match the whole id; e.g. regex .*Server.*
     * with kind product selects id "App Server" of kind product.
     */
    public Set<Location> getLocationByIdAndKind(String regex, String kind) {
        Set<Location> allLocations = this.getLocations();
        Set<Location> matches = new HashSet<Location>();
        Pattern p = Pattern.compile(regex);
        for (Location l : allLocations) {
            String k = l.getKind();
            if (k.equals(kind) && p.matcher(l.getId()).matches()) {
                matches.add(l);
            }
        }
        return matches;
    }
    
    public String getProperty(String key) {
        return getPropMap().get(key);
    }
    
    /**
     * Lazily builds an unmodifiable name-to-value map of the properties.
     */
    private synchronized Map<String, String> getPropMap() {
        if (propMap == null) {
            Map<String, String> newPropMap = new HashMap<String, String>();
            for (Property p : properties) {
                // When names repeat, the last one iterated wins, and Set iteration order is
                // unspecified.
                newPropMap.put(p.getName(), p.getValue());
            }
            propMap = Collections.unmodifiableMap(newPropMap);
        }
        return propMap;
    }
}
