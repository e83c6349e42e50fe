/*
 * Parses installed.xml into InstallInfo, Location, Package and Property beans using one XStream
 * instance configured in a static initializer. That configuration maps element names to classes,
 * reads id, kind, name, path, value and version from attributes, and gathers repeated child
 * elements into the beans' Set fields as implicit collections. Only a listed set of types may be
 * instantiated. getInstallInfo opens the file, deserializes its root element and closes the stream
 * on every path.
 */
package com.melnenix.echos.apptemplatesdk.api.validation.was.xml;

import com.thoughtworks.xstream.XStream;
import com.thoughtworks.xstream.security.NoTypePermission;
import com.thoughtworks.xstream.security.NullPermission;
import com.thoughtworks.xstream.security.PrimitiveTypePermission;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.util.Collection;

/**
 * Provides read access to WebSphere Application Server installation information using the 
 * installed.xml. The "installed" information is
 * type-safely marshalled into a Bean hierarchy allowing property access.
 *
 */
public class InstallInfoReader {

    /**
     * Shared by all getInstallInfo calls; it is configured only in the static block.
     */
    private static XStream serializer;

    /*
     * Construct the XStream Alias metadata.
     */
    static {
        
        serializer = new XStream();
        
        // restrict the types that may be instantiated to the installed.xml bean hierarchy
        serializer.addPermission(NoTypePermission.NONE);
        // After all types are denied, only nulls, primitives, any Collection implementation and
        // the listed bean types and String are allowed back.
        serializer.addPermission(NullPermission.NULL);
        serializer.addPermission(PrimitiveTypePermission.PRIMITIVES);
        // The whole Collection hierarchy is allowed so that the beans' Set fields can be
        // instantiated.
        serializer.allowTypeHierarchy(Collection.class);
        // Any other class named by the XML is rejected by XStream with an exception during
        // fromXML.
        serializer.allowTypes(new Class[] {
            InstallInfo.class, Location.class, Package.class, Property.class, String.class
        });
        
        // define metadata for "property"
        serializer.alias("property", Property.class);
        // name and value are attributes, e.g. <property name="k" value="v"/>.
        serializer.useAttributeFor(Property.class, "name");
        serializer.useAttributeFor(Property.class, "value");
        
        // define metadata for "package"
        serializer.alias("package", Package.class);
        // Packages nest: child package and property elements go straight into the packages and
        // properties sets, with no wrapper element.
        serializer.addImplicitCollection(Package.class, "packages", "package", Package.class);
        serializer.addImplicitCollection(Package.class, "properties", "property", Property.class);
        serializer.useAttributeFor(Package.class, "id");
        serializer.useAttributeFor(Package.class, "kind");
        serializer.useAttributeFor(Package.class, "name");
        serializer.useAttributeFor(Package.class, "version");
        
        // define metadata for "location"
        serializer.alias("location", Location.class);
        serializer.addImplicitCollection(Location.class, "packages", "package", Package.class);
        serializer.addImplicitCollection(Location.class, "properties", "property", Property.class);
        serializer.useAttributeFor(Location.class, "id");
        serializer.useAttributeFor(Location.class, "kind");
        serializer.useAttributeFor(Location.class, "path");
        
        // define metadata for installInfo
        serializer.alias("installInfo", InstallInfo.class);
        serializer.addImplicitCollection(InstallInfo.class, "properties", "property", Property.class);
        serializer.addImplicitCollection(InstallInfo.class, "locations", "location", Location.class);
        serializer.omitField(InstallInfo.class, "xmlns:installed");
        serializer.omitField(InstallInfo.class, "xmlns:xsi");
        serializer.omitField(InstallInfo.class, "xsi:schemaLocation");
            
    }

    
    /**
     * Construct the JavaBean tree
     */
    public static InstallInfo getInstallInfo(File installedXml) throws FileNotFoundException, IOException {

        // A null or missing file raises FileNotFoundException here, and the message names the path
        // or null.
        if (installedXml != null && installedXml.exists()) {
            BufferedInputStream in = null;
            try {
                in = new BufferedInputStream(new FileInputStream(installedXml));
                // The cast expects an installInfo root element; another allowed root, such as
                // location, gives ClassCastException.
                return (InstallInfo) serializer.fromXML(in);
            } finally {
                // The finally block also runs after the return and when parsing throws, so the
                // file is closed either way.
                if (in != null) {
                    in.close();
                }
            }
        } else {
            throw new FileNotFoundException("File not found [" + installedXml + "]");
        }
    }
}
