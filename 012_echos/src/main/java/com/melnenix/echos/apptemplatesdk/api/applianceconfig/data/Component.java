/*
 * Models a configuration node whose PropertyScreen children hold PropertyGroups, which in turn
 * hold Property objects; most lookups walk screens, then groups, then properties, in child order.
 * Methods that resolve values or build paths also climb the getParent() chain, treating every
 * ancestor as a Component, so a nearer component's property shadows an ancestor's property of the
 * same name. Tree-wide searches and clean-ups are delegated to visitor objects passed to visit().
 * Screens must be attached and matched to templates through assignScreenTemplatesAfterLoad before
 * template-dependent calls such as the attachment filters can see template data.
 */
package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor.AttachmentPropertyFinder;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor.EnvAwarePropertyValueRemover;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor.SecurePropertyValueRemover;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor.ValidationMessageFinder;
import com.melnenix.echos.apptemplatesdk.api.applianceconfig.processor.ValidationMessageRemover;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.AttachmentPropertyTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;
import com.melnenix.echos.common.EchosSecureFieldEncryptor;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

public abstract class Component extends BaseNode {
    /**
     * Builds a new list on each call from the PropertyScreen children, so callers may add or
     * remove children while iterating the result.
     */
    public List<PropertyScreen> getScreens() {
        List<PropertyScreen> screens = new ArrayList<PropertyScreen>();
        List<Node> children = selectChildren(PropertyScreen.class);
        for (Node n : children) {
            screens.add((PropertyScreen) n);
        }
        return screens;
    }

    /**
     * Screens whose name has no matching template are detached from this component. Removing them
     * is safe here because the loop runs over the copy returned by getScreens(), not the live
     * child list.
     */
    protected void assignScreenTemplatesAfterLoad(List<PropertyScreenTemplate> list) {
        for (PropertyScreen screen : getScreens()) {
            String templateName = screen.getName();
            PropertyScreenTemplate t = findByName(list, templateName);
            if (t != null) {
                screen.assignTemplatesAfterLoad(t);
            } else {
                removeChild(screen);
            }
        }
    }

    /**
     * Returns the first template in list order whose name equals the given name, or null if none
     * matches.
     */
    private PropertyScreenTemplate findByName(List<PropertyScreenTemplate> list, String name) {
        PropertyScreenTemplate match = null;
        for (PropertyScreenTemplate t : list) {
            if (t.getName().equals(name)) {
                match = t;
                break;
            }
        }
        return match;
    }

    /**
     * Appends each screen as a child without clearing existing ones, so calling it twice adds the
     * screens twice.
     */
    public void setScreens(List<PropertyScreen> screens) {
        for (PropertyScreen s : screens) {
            addChild(s);
        }
    }

    /**
     * Silently does nothing when no property has this name. Expression properties take the text as
     * a raw value; all others go through setValue.
     */
    public void setPropertyValue(String name, String value) {
        Property property = findPropertyByName(name);
        if (property != null) {
            if (property.isExpression()) {
                property.setRawValue(value);
            } else {
                property.setValue(value);
            }
        }
    }

    public String getPropertyValue(String name) {
        Property property = findPropertyByName(name);
        return property != null ? property.getValue() : null;
    }

    /**
     * Searches screens in child order and returns the first match, so when two screens define the
     * same name the earlier screen wins.
     */
    public Property findPropertyByName(String name) {
        Property found = null;
        for (PropertyScreen screen : getScreens()) {
            found = screen.findPropertyByName(name);
            if (found != null) {
                break;
            }
        }
        return found;
    }

    public void saveLocalPropertiesToMap(Map<String, String> props) {
        for (Property p : getAllLocalProperties()) {
            p.saveToMap(props);
        }
    }

    /**
     * Includes properties on disabled screens and groups as well as disabled properties.
     */
    public List<Property> getAllLocalProperties() {
        return getLocalProperties(true);
    }

    private List<Property> getEnabledLocalProperties() {
        return getLocalProperties(false);
    }

    /**
     * With includeDisabled false, a disabled screen or group hides all of its properties, even
     * ones that are themselves enabled.
     */
    private List<Property> getLocalProperties(boolean includeDisabled) {
        List<Property> all = new ArrayList<Property>();
        for (PropertyScreen screen : getScreens()) {
            if (!includeDisabled && !screen.isEnabled()) {
                continue;
            }
            for (PropertyGroup group : screen.getGroups()) {
                if (!includeDisabled && !group.isEnabled()) {
                    continue;
                }
                for (Property p : group.getProperties()) {
                    if (!includeDisabled && !p.isEnabled()) {
                        continue;
                    }
                    all.add(p);
                }
            }
        }
        return all;
    }

    /**
     * Keyed by name; when names repeat, the property met last overwrites earlier ones, unlike
     * findPropertyByName, which keeps the first.
     */
    public Map<String, Property> getLocalProperties() {
        Map<String, Property> all = new HashMap<String, Property>();
        for (PropertyScreen screen : getScreens()) {
            for (PropertyGroup group : screen.getGroups()) {
                for (Property p : group.getProperties()) {
                    all.put(p.getName(), p);
                }
            }
        }
        return all;
    }

    @Override
    public boolean allowsChildren() {
        return true;
    }

    public List<Property> findAttachmentsForModule(String applicationName, String moduleName) {
        AttachmentPropertyFinder visitor = new AttachmentPropertyFinder();
        visitor.setApplicationName(applicationName);
        visitor.setModuleName(moduleName);
        visit(visitor);
        return visitor.getCollectedProperties();
    }

    /**
     * Passes null for both the application and module names, unlike findAttachmentsForModule.
     */
    public List<Property> findAttachments() {
        AttachmentPropertyFinder visitor = new AttachmentPropertyFinder();
        visitor.setApplicationName(null);
        visitor.setModuleName(null);
        visit(visitor);
        return visitor.getCollectedProperties();
    }

    /**
     * Same as findAttachments, except that the visitor is told to visit only appliance nodes
     * before the walk starts.
     */
    public List<Property> findAttachmentsInApplianceOnly() {
        AttachmentPropertyFinder visitor = new AttachmentPropertyFinder();
        visitor.setApplicationName(null);
        visitor.setModuleName(null);
        visitor.visitOnlyApplianceNodes();
        visit(visitor);
        return visitor.getCollectedProperties();
    }

    public void clearAllValidationMessages() {
        ValidationMessageRemover visitor = new ValidationMessageRemover();
        visitor.setApplicationName(null);
        visitor.setModuleName(null);
        visit(visitor);
    }

    public List<ValidationMessage> findAllValidationMessages() {
        ValidationMessageFinder visitor = new ValidationMessageFinder();
        visitor.setApplicationName(null);
        visitor.setModuleName(null);
        visit(visitor);
        return visitor.getCollectedMessages();
    }

    public void clearEnvironmentAwarePropertyValues() {
        EnvAwarePropertyValueRemover visitor = new EnvAwarePropertyValueRemover();
        visitor.setApplicationName(null);
        visitor.setModuleName(null);
        visitor.setRemoveExpressions(false);
        visit(visitor);
    }

    public void clearSecurePropertyValues() {
        SecurePropertyValueRemover visitor = new SecurePropertyValueRemover();
        visitor.setApplicationName(null);
        visitor.setModuleName(null);
        visitor.setRemoveExpressions(false);
        visit(visitor);
    }

    /**
     * Walks from this component up through its ancestors, and the first non-null value seen for a
     * name wins. For example, if this component has port=8080 and its parent has port=80, the map
     * holds 8080. If this component's port value is null, the parent's 80 is used instead.
     */
    public Map<String, String> getEnabledPropertiesMap() {
        Map<String, String> map = new HashMap<String, String>();
        Component currentComponent = this;
        while (currentComponent != null) {
            for (Property p : currentComponent.getEnabledLocalProperties()) {
                if (p.getValue() != null && !map.containsKey(p.getName())) {
                    map.put(p.getName(), p.getValue());
                }
            }
            currentComponent = (Component) currentComponent.getParent();
        }
        return map;
    }

    /**
     * Unlike getEnabledPropertiesMap, properties with null values still claim their name, so a
     * child's null-valued property hides the ancestor's property of the same name.
     */
    public List<Property> getEnabledProperties() {
        Map<String, Property> map = new HashMap<String, Property>();
        Component currentComponent = this;
        while (currentComponent != null) {
            for (Property p : currentComponent.getEnabledLocalProperties()) {
                if (!map.containsKey(p.getName())) {
                    map.put(p.getName(), p);
                }
            }
            currentComponent = (Component) currentComponent.getParent();
        }
        return new ArrayList<Property>(map.values());
    }

    /**
     * Uses the same child-first shadowing as getEnabledPropertiesMap, but rewrites values as they
     * are added.
     */
    public Map<String, String> getEnabledPropertiesMapWithModifiedAttachmentValues() {
        Map<String, String> map = new HashMap<String, String>();
        EchosSecureFieldEncryptor encryptor = new EchosSecureFieldEncryptor();
        Component currentComponent = this;
        while (currentComponent != null) {
            for (Property p : currentComponent.getEnabledLocalProperties()) {
                if (p.getValue() != null && !map.containsKey(p.getName())) {
                    // Secure values are stored encrypted.
                    map.put(p.getName(), p.isSecure() ? encryptor.encrypt(p.getValue()) : p.getValue());
                    if (p.getTemplate() instanceof AttachmentPropertyTemplate) {
                        AttachmentPropertyTemplate at = (AttachmentPropertyTemplate) p.getTemplate();
                        // For attachment properties, this put overwrites the value just stored,
                        // even an encrypted one, with the template's file name.
                        map.put(p.getName(), at.getFilename());
                    }
                    Map<String, String> implicitProps = EchosProvidedProperties.getImplicitProperties(p);
                    // The implicit entries, such as the URL-friendly companion key, are added with
                    // putAll and no containsKey check. They can therefore replace an entry already
                    // taken from a nearer component.
                    map.putAll(implicitProps);
                }
            }
            currentComponent = (Component) currentComponent.getParent();
        }
        return map;
    }

    /**
     * Copies the same map into a java.util.Properties object for callers that need that type.
     */
    public Properties getEnabledPropertiesWithModifiedAttachmentValues() {
        Map<String, String> propMap = getEnabledPropertiesMapWithModifiedAttachmentValues();
        Properties p = new Properties();
        p.putAll(propMap);
        return p;
    }

    @Override
    public String getIdPath(String delimiter) {
        String path = null;
        Component currentComponent = this;
        while (currentComponent != null) {
            String pathElement = String.valueOf(currentComponent.getId());
            if (path == null) {
                path = pathElement;
            } else {
                path = pathElement + delimiter + path;
            }
            currentComponent = (Component) currentComponent.getParent();
        }
        return path;
    }

    /**
     * Builds the path root first, as getIdPath does. A null name is concatenated as "null".
     */
    public String getNamePath(String delimiter) {
        String path = null;
        Component currentComponent = this;
        while (currentComponent != null) {
            String pathElement = currentComponent.getName();
            if (path == null) {
                path = pathElement;
            } else {
                path = pathElement + delimiter + path;
            }
            currentComponent = (Component) currentComponent.getParent();
        }
        return path;
    }

    public String getLabelPath(String delimiter) {
        String path = null;
        Component currentComponent = this;
        while (currentComponent != null) {
            // Defaults to the literal text "null" so that a component without a label still takes
            // up a path segment.
            String pathElement = "null";
            if (currentComponent.getLabel() != null) {
                pathElement = currentComponent.getLabel();
            }
            if (path == null) {
                path = pathElement;
            } else {
                path = pathElement + delimiter + path;
            }
            currentComponent = (Component) currentComponent.getParent();
        }
        return path;
    }

    public List<Property> getLocalAttachmentProperties() {
        return filterAttachmentProperties(getAllLocalProperties());
    }

    /**
     * Includes attachment properties inherited from ancestors, following the shadowing rules of
     * getEnabledProperties.
     */
    public List<Property> getEnabledAttachmentProperties() {
        return filterAttachmentProperties(getEnabledProperties());
    }

    /**
     * Selects properties whose property template is an AttachmentPropertyTemplate; any other
     * property, including one with no template, is dropped.
     */
    private List<Property> filterAttachmentProperties(List<Property> props) {
        List<Property> attachments = new ArrayList<Property>();
        for (Property p : props) {
            if (p.getPropertyTemplate() instanceof AttachmentPropertyTemplate) {
                attachments.add(p);
            }
        }
        return attachments;
    }
}
