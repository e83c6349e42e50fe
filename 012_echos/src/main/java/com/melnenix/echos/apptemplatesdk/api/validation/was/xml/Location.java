package com.melnenix.echos.apptemplatesdk.api.validation.was.xml;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import java.util.regex.Pattern;

/**
 * &lt;xs:element name="location">
 * &lt;xs:complexType>             
 * &lt;xs:attribute name="id" type="xs:string"/>
 * &lt;xs:attribute name="kind" type="xs:string"/>
 * &lt;xs:attribute name="path" type="xs:string"/>
 * &lt;xs:element name="properties" minOccurs="0" maxOccurs="unbounded" type="property"/>
 * &lt;xs:element name="package" minOccurs="0" maxOccurs="unbounded" type="package"/>
 * &lt;xs:complexType>             
 * &lt;xs:element>
 */
public class Location {
    
    protected Set<Property> properties;
    protected Map<String, String> propMap;   
    
    private String id;
    private String kind;
    private String path;
    private Set<Package> packages;  

    public String getId() {
        return id;
    }

    /**
     * @param id The id to set.
     */
    public void setId(String id) {
        this.id = id;
    }

    public String getKind() {
        return kind;
    }

    /**
     * @param kind The kind to set.
     */
    public void setKind(String kind) {
        this.kind = kind;
    }

    public String getPath() {
        return path;
    }

    /**
     * @param path The path to set.
     */
    public void setPath(String path) {
        this.path = path;
    }

    public Set<Package> getPackages() {
        return packages;
    }

    /**
     * @param packages The packages to set.
     */
    public void setPackages(Set<Package> packages) {
        this.packages = packages;
    }

    public String getProperty(String key) {
        return getPropertyMap().get(key);
    }

    /**
     * Lazily builds an unmodifiable name-to-value map of the properties; a location without
     * property elements has an empty map.
     */
    public synchronized Map<String, String> getPropertyMap() {
        // Computed once and cached.
        if (propMap == null) {
            Map<String, String> newPropMap = new HashMap<String, String>();
            if (properties != null) {
                for (Property p : properties) {
                    newPropMap.put(p.getName(), p.getValue());
                }
            }
            propMap = Collections.unmodifiableMap(newPropMap);
        }
        return propMap;
    }

    /**
     * The name must fully match the regex and the kind must be equal; a null packages set throws a
     * NullPointerException.
     */
    public Set<Package> getPackageByNameAndKind(String regex, String packageKind) {

        Set<Package> allPackages = this.getPackages();
        Set<Package> matches = new HashSet<Package>();
        Pattern p = Pattern.compile(regex);
        for (Package l : allPackages) {
            String k = l.getKind();
            if (k.equals(packageKind) && p.matcher(l.getName()).matches()) {
                matches.add(l);
            }
        }
        return matches;
    }
}
