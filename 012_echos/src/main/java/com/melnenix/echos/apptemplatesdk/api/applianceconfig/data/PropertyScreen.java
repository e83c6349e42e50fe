package com.melnenix.echos.apptemplatesdk.api.applianceconfig.data;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyGroupTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.PropertyScreenTemplate;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * PropertyScreen
 * 
 *  This can contain child {@link PropertyGroup} nodes.
 *  A {@link PropertyScreenTemplate} is the template of this node.
 */
public class PropertyScreen extends LicensedNode {

    
    public PropertyScreen() {
        super();
    }

    public PropertyScreenTemplate getPropertyScreenTemplate() {
        return (PropertyScreenTemplate)getTemplate();
    }
    
    private void setPropertyScreenTemplate(PropertyScreenTemplate propertyScreenTemplate) {
        setTemplate(propertyScreenTemplate);

    }
    
    /**
     * This method is called during the load operation.
     * 
     * @param propertyScreenTemplate
     */
    void assignTemplatesAfterLoad(PropertyScreenTemplate propertyScreenTemplate) {
        setPropertyScreenTemplate(propertyScreenTemplate);
        
        // assign group templates
        for (PropertyGroup g : getGroups()) {
            // Groups are matched to templates by name, so renaming a group template orphans the
            // saved group.
            PropertyGroupTemplate gt = propertyScreenTemplate.findGroupTemplateByName(g.getName());
            
            if (gt!=null) {
                g.assignTemplatesAfterLoad(gt);
            }
            else {
                // No matching template any more: drop this group from the model.
                removeChild(g);
            }
        }
    }
    
    /**
     * Obtains the child property groups.
     * @return the child groups
     */
    public List<PropertyGroup> getGroups() {
        List<PropertyGroup> groups = new ArrayList<PropertyGroup>();
        
        List<Node> children = selectChildren(PropertyGroup.class);
        for (Node n : children) {
            groups.add((PropertyGroup)n);
        }
        
        return groups;
    }
    
    public void setGroups(List<PropertyGroup> groups) {
        for (PropertyGroup g : groups) {
            addChild(g);
        }
    }
    
    /**
     * Finds a {@link Property} that has the given name, by searching 
     * the whole tree under this node.
     * 
     * @param name The property name to find.
     * @return Property, or null if not found.
     */
    public Property findPropertyByName(String name) {
        Property found = null;
        
        if (name!=null) {
            for (Node node : getChildren()) {
                // Direct Property children are matched here; any other child is searched in depth,
                // and the first hit in child order wins.
                if ((node instanceof Property) && name.equals(node.getName())) {
                    found = (Property)node;
                }
                else {
                    // Assumes any node found by that name is a Property; a non-Property with a
                    // matching name would fail the cast.
                    found = (Property)node.findChildByName(name);
                }
                if (found!=null) break;
            }
        }
        
        return found;
    }

    public static PropertyScreen newInstance(PropertyScreenTemplate screenTemplate, IdGenerator idGenerator,
    		Map<String, String> inheritedValues) {
        
        PropertyScreen screen = new PropertyScreen();
        screen.setName(screenTemplate.getName());
        screen.setLabel(screenTemplate.getLabel());
        screen.setPropertyScreenTemplate(screenTemplate);
        screen.setEnabled(screenTemplate.getEnabled());

        screen.setId(idGenerator.generateNodeId());

        List<PropertyGroup> groups = new ArrayList<PropertyGroup>();
        // Groups are created in template order and share the inherited values map, so the same
        // name inherits the same value on every screen.
        for (PropertyGroupTemplate groupTemplate : screenTemplate.getProperties()) {
            PropertyGroup group = PropertyGroup.newInstance(groupTemplate, idGenerator, inheritedValues);
            groups.add(group);
        }
        screen.setGroups(groups);
        
        return screen;
    }
    
    @Override
    public boolean allowsChildren() {
        return true;
    }

    @Override
    public void checkParentNodeType(Node node) {
        // A screen may belong to any Component, whether a module, application or appliance, but to
        // no other node type.
        if (!(node instanceof Component)) {
            throw new IllegalArgumentException(
                "Only "+Component.class.getSimpleName()+" allowed as parent node.");
        }
    }
}
