package com.melnenix.echos.apptemplatesdk.api.validation.was.xml;

/**
 * &lt;xs:element name="property">
 * &lt;xs:attribute name="name" type="xs:string"/>
 * &lt;xs:attribute name="value" type="xs:string"/>
 * &lt;xs:element>
 */
public class Property {

    /**
     * Package.getPropertyMap keys by this name; a null name becomes a null HashMap key.
     */
    private String name;
    private String value;

    public String getName() {
        return name;
    }

    public String getValue() {
        return value;
    }
}
