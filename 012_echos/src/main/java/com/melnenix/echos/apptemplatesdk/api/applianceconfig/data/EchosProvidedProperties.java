/*
 * Defines the dotted property-name keys the platform supplies, and keeps a read-only set of the
 * ones treated as server-provided. The set is filled once in the static initializer and then
 * replaced with an unmodifiable view, so every caller of getEchosServerProps shares the same
 * instance, which cannot be changed. getImplicitProperties derives extra key/value pairs from a
 * single Property; Component merges them into its resolved property map.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.annotation.AnnotationType;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import org.apache.http.conn.util.InetAddressUtils;
import org.apache.log4j.Logger;

/**
 * The set of property names that ECHOS provides.
 */
public class EchosProvidedProperties {

    /**
     * Sixteen of these name constants are gathered into ECHOS_SERVER_PROPS below.
     */
    public static final String APPLICATION_TEMPLATE_DIR = "application.template.dir";
    public static final String APPLICATION_TEMPLATE_ECHOS_PLUGINS_DIR = "application.template.echos-plugins.dir";
    public static final String ATTACHMENTS_DIR = "attachments.dir";
    public static final String ECHOS_AGENT_TASK_DIR = "echos.agent.task.dir";
    public static final String ECHOS_APPLICATION_NAME = "echos.application.name";
    public static final String ECHOS_APPLICATION_VERSION = "echos.application.version";
    public static final String ECHOS_APPLICATION_SHARED_CODE_INSTALL_DIR = "echos.application.shared.code.install.dir";
    public static final String ECHOS_CONFIG_XML_FILE = "echos.config.xml.file";
    public static final String ECHOS_MODULE_NAME = "echos.module.name";
    public static final String ECHOS_MODULE_PID_FILE = "echos.module.pid.file";
    public static final String ECHOS_TEMPLATES_HOME = "echos.templates.home";
    public static final String ECHOS_TEMPLATESDK_HOME = "echos.templatesdk.home";
    public static final String ECHOS_VALIDATED_CONFIG_XML_FILE = "echos.validated.config.xml.file";
    public static final String INSTALL_DESTINATION_DIR = "install.destination.dir";
    public static final String INSTALL_RESOURCE_DIR = "install.resource.dir";

    /*
     * Directory for permanent shared-code installation.
     */
    public static final String APPLICATION_PERMANENT_LIB_INSTALL_DIR = "echos.application.permanent.shared.code.install.dir";

    /**
     * These three installation names are not added to ECHOS_SERVER_PROPS, so getEchosServerProps
     * does not report them.
     */
    public static final String ECHOS_INSTALLATION_ROOT_USER = "echos.installation.root.user";
    public static final String ECHOS_INSTALLATION_ROOT_USER_ENCRYPTED_PASSWORD = "echos.installation.root.user.encrypted.password";
    public static final String ECHOS_INSTALLATION_SUDO_ASKPASS_SCRIPT = "echos.installation.sudo.askpass";

    /**
     * This is the suffix applied to a property name to indicate that it is
     * designed to be compatible with URLs.
     */
    public static final String URL_FRIENDLY_PROPERTY_SUFFIX = ".urlfriendly";

    /**
     * Not final, because the static block reassigns it to an unmodifiable wrapper once it has been
     * filled.
     */
    private static Set<String> ECHOS_SERVER_PROPS;
    private static final Logger LOG = Logger.getLogger(EchosProvidedProperties.class);

    static {
        ECHOS_SERVER_PROPS = new HashSet<String>();
        ECHOS_SERVER_PROPS.add(APPLICATION_TEMPLATE_DIR);
        ECHOS_SERVER_PROPS.add(APPLICATION_TEMPLATE_ECHOS_PLUGINS_DIR);
        ECHOS_SERVER_PROPS.add(ATTACHMENTS_DIR);
        ECHOS_SERVER_PROPS.add(ECHOS_AGENT_TASK_DIR);
        ECHOS_SERVER_PROPS.add(ECHOS_APPLICATION_NAME);
        ECHOS_SERVER_PROPS.add(ECHOS_APPLICATION_VERSION);
        ECHOS_SERVER_PROPS.add(ECHOS_APPLICATION_SHARED_CODE_INSTALL_DIR);
        ECHOS_SERVER_PROPS.add(ECHOS_CONFIG_XML_FILE);
        ECHOS_SERVER_PROPS.add(ECHOS_MODULE_NAME);
        ECHOS_SERVER_PROPS.add(ECHOS_MODULE_PID_FILE);
        ECHOS_SERVER_PROPS.add(ECHOS_TEMPLATES_HOME);
        ECHOS_SERVER_PROPS.add(ECHOS_TEMPLATESDK_HOME);
        ECHOS_SERVER_PROPS.add(ECHOS_VALIDATED_CONFIG_XML_FILE);
        ECHOS_SERVER_PROPS.add(INSTALL_DESTINATION_DIR);
        ECHOS_SERVER_PROPS.add(INSTALL_RESOURCE_DIR);
        ECHOS_SERVER_PROPS.add(APPLICATION_PERMANENT_LIB_INSTALL_DIR);

        // From here on, any add or remove through the returned set throws
        // UnsupportedOperationException.
        ECHOS_SERVER_PROPS = Collections.unmodifiableSet(ECHOS_SERVER_PROPS);
    }

    /**
     * @return the set of properties that are provided by ECHOS (i.e. at config
     *         time)
     */
    public static final Set<String> getEchosServerProps() {
        // Returns the same shared read-only set on every call.
        return ECHOS_SERVER_PROPS;
    }

    /**
     * For a property whose template carries the NETWORK_ADDRESS annotation,
     * provides an additional URL-friendly property (IPv6 addresses wrapped in
     * square brackets).
     * 
     * @param p
     * 
     * @return Map containing keys/values that should be merged in with the base
     *         map/value provided by the property.
     */
    public static Map<String, String> getImplicitProperties(Property p) {
        // Stays empty when the property is null, has no template, or lacks the NETWORK_ADDRESS
        // annotation. Only the first two cases log a warning.
        Map<String, String> props = new HashMap<String, String>();

        if (p != null) {
            PropertyTemplate pTemplate = p.getPropertyTemplate();

            if (pTemplate != null) {
                if (pTemplate.findAnnotation(AnnotationType.NETWORK_ADDRESS) != null) {
                    String propName = p.getName();
                    String value = p.getValue();

                    if (value != null) {
                        // IPv6 literals are bracketed so they can be placed in a URL; for example,
                        // "fe80::1" becomes "[fe80::1]". IPv4 addresses and host names are left
                        // unchanged.
                        if (InetAddressUtils.isIPv6Address(value)) {
                            if (value.charAt(0) != '[') {
                                value = "[" + value + "]";
                            }
                        }
                    }

                    // The key is the property name plus ".urlfriendly", for example
                    // "db.host.urlfriendly". The entry is added even when the value is null.
                    props.put(propName + EchosProvidedProperties.URL_FRIENDLY_PROPERTY_SUFFIX, value);
                }
            } else {
                LOG.warn("Property [" + p.getName() + "] has no template!");
            }
        } else {
            LOG.warn("Property was null.  Returning empty map.");
        }

        return props;
    }
}
