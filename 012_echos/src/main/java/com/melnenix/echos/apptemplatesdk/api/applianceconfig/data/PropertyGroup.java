package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PropertyGroup
 * 
 *  This holds the {@link Property} nodes of a {@link PropertyScreen}.
 *  A {@link PropertyGroupTemplate} is the template of this node.
 */
public class PropertyGroup extends BaseNode {

    public PropertyGroupTemplate getPropertyGroupTemplate() {
        return (PropertyGroupTemplate) getTemplate();
    }

    /**
     * This method is called during the load operation. Properties with no template of the same
     * name are dropped.
     */
    void assignTemplatesAfterLoad(PropertyGroupTemplate groupTemplate) {
        setTemplate(groupTemplate);
        // getProperties returns a fresh list, so removing a child inside this loop does not
        // disturb the iteration.
        for (Property p : getProperties()) {
            PropertyTemplate pt = findPropertyTemplate(groupTemplate, p.getName());
            if (pt != null) {
                p.assignTemplatesAfterLoad(pt);
            } else {
                removeChild(p);
            }
        }
    }

    /**
     * Names are compared exactly and the first match wins; every template property needs a
     * non-null name.
     */
    private static PropertyTemplate findPropertyTemplate(PropertyGroupTemplate groupTemplate, String name) {
        for (PropertyTemplate pt : groupTemplate.getProperties()) {
            if (pt.getName().equals(name)) {
                return pt;
            }
        }
        return null;
    }

    public List<Property> getProperties() {
        List<Property> properties = new ArrayList<Property>();
        // Only direct children that are properties are included, in child order.
        for (Node n : selectChildren(Property.class)) {
            properties.add((Property) n);
        }
        return properties;
    }

    /**
     * @return the direct child property with the given name, or null
     */
    public Property findPropertyByName(String name) {
        // Only direct children are searched; each property needs a non-null name.
        for (Property p : getProperties()) {
            if (p.getName().equals(name)) {
                return p;
            }
        }
        return null;
    }

    /**
     * One property per template property, in template order; a property takes the inherited
     * value of its name when there is one.
     */
    public static PropertyGroup newInstance(PropertyGroupTemplate groupTemplate, IdGenerator idGenerator,
            Map<String, String> inheritedValues) {
        PropertyGroup group = new PropertyGroup();
        group.setName(groupTemplate.getName());
        group.setLabel(groupTemplate.getLabel());
        group.setTemplate(groupTemplate);
        group.setEnabled(groupTemplate.getEnabled());
        // The group draws its id before any of its properties do.
        group.setId(idGenerator.generateNodeId());
        for (PropertyTemplate pt : groupTemplate.getProperties()) {
            // A null map means no value is inherited; a name missing from the map gives null.
            String inherited = inheritedValues != null ? inheritedValues.get(pt.getName()) : null;
            group.addChild(Property.newInstance(pt, idGenerator, inherited));
        }
        return group;
    }

    @Override
    public boolean allowsChildren() {
        return true;
    }

    @Override
    public void checkParentNodeType(Node node) {
        // Only a screen may hold groups, so addChild rejects any other parent.
        if (!(node instanceof PropertyScreen)) {
            throw new IllegalArgumentException(
                "Only "+PropertyScreen.class.getSimpleName()+" allowed as parent node.");
        }
    }
}
