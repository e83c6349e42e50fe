package com.melnenix.echos.apptemplatesdk.api.validation.was.xml;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

/**
 * &lt;xs:element name="package">
 * &lt;xs:complexType>             
 * &lt;xs:attribute name="id" type="xs:string"/>
 * &lt;xs:attribute name="kind" type="xs:string"/>
 * &lt;xs:attribute name="name" type="xs:string"/>
 * &lt;xs:attribute name="version" type="xs:string"/>
 * &lt;xs:element name="property" minOccurs="0" maxOccurs="unbounded" type="property"/>
 * &lt;xs:element name="package" minOccurs="0" maxOccurs="unbounded" type="package"/>
 * &lt;xs:complexType>             
 * &lt;xs:element>
 */
public class Package {

    protected Set<Property> properties;
    protected Map<String, String> propMap;

    private String id;
    private String kind;
    private String name;
    private String version;
    private Set<Package> packages;

    public String getKind() {
        return kind;
    }

    public String getName() {
        return name;
    }

    public Set<Package> getPackages() {
        return packages;
    }

    /**
     * Null when no property has that name.
     */
    public String getProperty(String key) {
        return getPropertyMap().get(key);
    }

    /**
     * Lazily builds an unmodifiable name-to-value map of the properties; a package without
     * property elements has an empty map.
     */
    public synchronized Map<String, String> getPropertyMap() {
        // Built once and cached, so changes to the properties after the first call are not seen.
        // Synchronized so concurrent first calls build the map only once.
        if (propMap == null) {
            Map<String, String> newPropMap = new HashMap<String, String>();
            if (properties != null) {
                for (Property p : properties) {
                    // A later property of the same name overwrites an earlier one. The set fixes
                    // no order, so which value wins is not fixed either.
                    newPropMap.put(p.getName(), p.getValue());
                }
            }
            propMap = Collections.unmodifiableMap(newPropMap);
        }
        return propMap;
    }
}
