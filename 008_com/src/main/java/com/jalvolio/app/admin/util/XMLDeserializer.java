/*
 * Turns an exported XML document into a list of ComponentDescription objects that describe what an
 * import would create or update. deserialize checks the root element and passes each top-level
 * child to processNode. processNode routes the child by its element name and by the business
 * object definition the caller selected: components, business processes, groups, batch upload
 * definitions, event configurations or branding. A child that fits no route adds an error message.
 * Component elements are walked recursively into Configurable instances through factories, and
 * business object definitions built along the way are registered in MetadataManager and tracked in
 * two maps shared by the descriptions of one call. Several handlers query stored records to decide
 * whether each description is new, and when SQL access is disabled, properties holding
 * implementation code are dropped and flagged.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.app.branding.BrandingDescription;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.AdfGroupSecurity;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.security.ApplicationSecurityManager;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.security.Role;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.DeleteAction;
import com.jalvolio.ui.action.EditAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.app.DataActionManager;
import com.jalvolio.ui.app.FormManager;
import com.jalvolio.ui.app.FormRegistryEntry;
import com.jalvolio.ui.app.TableManager;
import com.jalvolio.ui.app.TableRegistryEntry;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * XML deserializer and associated components.<br>
 */
public class XMLDeserializer
{
    //components
    public static final String XML_COMPONENTS = "components";
    /**
     * Element name of a configurable component. processNode accepts it at the top level only when
     * AdfGroup.DEFINITION is selected, and the recursive walk descends only into children with
     * this name.
     */
    public static final String XML_COMPONENT = "component";
    public static final String XML_PROCESS = "process";
    public static final String XML_GROUP = "group";
    public static final String XML_AUDIT_RULE = "rule";
    public static final String XML_PROPERTY = "property";
    /**
     * Element name of property updates for existing components, read by processComponent and, as a
     * literal, by processGroup.
     */
    public static final String XML_PROPERTY_UPDATE = "update";
    public static final String XML_ATTRIBUTE_TYPE = "type";
    public static final String XML_ATTRIBUTE_REF = "ref";
    public static final String XML_ATTRIBUTE_NAME = "name";
    public static final String XML_ATTRIBUTE_APPLICATIONS = "applications";
    public static final String XML_ATTRIBUTE_BASE = "base";
    public static final String XML_ATTRIBUTE_VALUE = "value";
    /**
     * Attribute holding a whole serialized XML document as a string; the group, batch upload
     * definition and business process handlers parse it with a new XMLDocument.
     */
    public static final String XML_ATTRIBUTE_XMLREP = "xmlRep";
    public static final String XML_FEED_CONFIGURATION = "feedConfiguration";
    public static final String XML_BATCH_UPLOAD_DEFINITION = "batchUploadDefinition";
    public static final String XML_EVENT_CONFIG = "eventConfig";
    public static final String XML_EVENT_CONFIGS = "eventConfigs";
    public static final String XML_EVENT_CONFIG_ACTION = "eventconfigaction";
    public static final String XML_CONDITION = "condition";
    public static final String XML_ACTION = "action";
    public static final String XML_EVENT_CONFIG_CONDITION_GROUP = "eventConfigConditionGroup";
    public static final String XML_BRANDING = "branding";

    /**
     * Business object definitions already registered in MetadataManager when a component with the
     * same ref was built, keyed by ref. The map is filled during the recursive walk and passed to
     * every ConfigurableDescription built in processComponent.
     */
    private Map<String,BusinessObjectDefinition<? extends Persistent>> _componentsToRestore = new HashMap<String,BusinessObjectDefinition<? extends Persistent>>();
    /**
     * Business object definitions that the walk itself registered in MetadataManager, together
     * with insert, edit and delete actions, keyed by ref. The map is passed along with the restore
     * map.
     */
    private Map<String,BusinessObjectDefinition<? extends Persistent>> _componentsToRemove = new HashMap<String,BusinessObjectDefinition<? extends Persistent>>();
    /**
     * Only this group's ref and id are read later. They choose the group or role used to decide
     * whether forms, tables, queries and actions are new, and the ref must name the default role
     * for event configurations to be imported.
     */
    private AdfGroup _groupToImportUnder;
    /**
     * Set when an implementation-code property is skipped because SQL access is disabled.
     * deserialize does not reset it, so once set it stays true for later calls on this instance
     * and is copied into every later group and component description.
     */
    private boolean _isImplPropFound = false;

    /**
     * Initialize the XMLDeserializer with the AdfGroup to import components under.
     * @param groupToImportUnder The group to import components under.
     */
    public XMLDeserializer(AdfGroup groupToImportUnder)
    {
        _groupToImportUnder = groupToImportUnder;
    }

    /**
     * Read in the information from XML and return list of components.<br>
     *
     * Here's an example of what the XML file looks like:
     *
     * <components>
     * <component ref='AgedReceivables' base='false' type='businessObject'>
     * ...<property name='abbreviatedName' value='AgedReceivable' type='businessObject'/>
     * ...<component ref='AgedReceivables.agedReceivableID' base='false' type='attribute'>
     * ......<property name='displayLabel' value='Aged Receivable ID' type='attribute'/>
     * ......<property name='displayWidth' value='20' type='attribute'/>
     * ......<property name='minSearchLength' value='20' type='attribute'/>
     * ......<property name='scale' value='0' type='attribute'/>
     * ......<property name='unique' value='true' type='attribute'/>
     * ....</component>
     * </component>
     * <component ref='Receivables' base='false' type='businessObject'>
     * ...<component ref='Receivables.Table.MyUnpaidTable' base='false' type='table'>
     * ......<property name='restriction' value='ORDERID IS NOT NULL' type='table'/>
     * ......<component ref='Receivables.Table.MyUnpaidTable.orderStatus' base='false' type='column'>
     * .........<property name='width' value='40' type='column'/>
     * ......</component>
     * ...</component>
     * ...<component ref='Receivables.Table.default' base='false' type='table'/>
     * </component>
     * </components>
     *
     * Ancestors vs. Parents: an ancestor component is a component among the first levels of this XML file.
     *
     * @param doc the document.
     * @param errors the list of error messages.
     * @return a list of ComponentDescription where each ComponentDescription corresponds to one of the ancestors' components.
     * @throws InvalidXMLException.
     * @throws NoParentFound
     */
    public List<ComponentDescription> deserialize(XMLDocument doc, List<String> errors, BusinessObjectDefinition bod) throws InvalidXMLException, NoParentFound
    {
        // Reset the components to restore
        _componentsToRestore.clear();
        // Both maps are cleared on each call because the recursive component walk adds to them and
        // every ConfigurableDescription of this call receives the same two maps.
        _componentsToRemove.clear();

        Element root = doc.getRoot();
        // Any root other than components is rejected before a child is read, so no partial result
        // is returned.
        if(!root.getName().equals(XML_COMPONENTS))
        {
            throw new InvalidXMLException(Message.ROOT_ELEMENT_SHOULD_BE_XML_COMPONENTS.args(XML_COMPONENTS));
        }

        ArrayList<ComponentDescription> result = new ArrayList<ComponentDescription>();
        // Children are handled in document order, so descriptions appear in result in the same
        // order as their elements; a child that fails routing or validation adds messages to
        // errors instead.
        List<Element> children = root.getChildren();
        for (Element child : children)
        {
            processNode(errors, result, child,bod);
        }

        return result;
    }

    /**
     * Process an XML node and return corresponding component object.
     * @param errors - error messages
     * @param result - resulted component description
     * @param node - current node to be processed
     * @param bod - BusinessObjectDefinition parent for attributes, tables, subModules and controls to be attached to in XML
     * @throws NoParentFound when the node parent level components cannot be found to attach a component to
     * @throws InvalidXMLException
     */
    protected void processNode(List<String> errors, ArrayList<ComponentDescription> result, Element node, BusinessObjectDefinition bod) throws NoParentFound, InvalidXMLException
    {
        // The element name picks the handler, and the selected definition must match it. For
        // example, a process element imported while AdfGroup.DEFINITION is selected falls through
        // every branch and records a mismatch message instead of throwing.
        String name = node.getName();

        if (name.equals(XML_COMPONENT))
        {
            // Component, group and eventConfigs elements all require AdfGroup.DEFINITION, so one
            // import into groups can carry all three kinds.
            if(bod == AdfGroup.DEFINITION)
            {
                processComponent(errors, result, node);
                return;
            }
        }
        else if (name.equals(XML_PROCESS))
        {
            if(bod == BusinessProcess.DEFINITION)
            {
                processBusinessProcess(errors, result, node);
                return;
            }
        }
        else if (name.equals(XML_GROUP))
        {
            if(bod == AdfGroup.DEFINITION)
            {
                processGroup(errors, result, node);
                return;
            }
        }
        else if (name.equals(XML_BATCH_UPLOAD_DEFINITION))
        {
            if(bod == BatchUploadDefinition.DEFINITION)
            {
                processBatchUploadDefinition(result, node);
                return;
            }
        }
        else if (name.equals(XML_EVENT_CONFIGS))
        {
            if(bod == AdfGroup.DEFINITION)
            {
                // true marks a standalone import: existing configurations are counted to set
                // isNew, and a control label is built for each entry.
                processEventConfiguration(result, node, true);
                return;
            }
        }
        else if (name.equals(XML_BRANDING))
        {
            if(bod == Branding.DEFINITION)
            {
                processBranding(result, node);
                return;
            }
        }
        // Reached for an unknown element name or when the name does not match the selected
        // definition; each successful branch above returns before this point.
        String bodName = bod.getName().toString();
        errors.add(MessageAdministration.FILE_OBJECT_DOESNT_MATCH_BOD_SELECTED.args(name, bodName).toString());
    }

    /**
     * Contract: Every permission description has the same ref as the group, for now.
     * @param errors the list of error messages.
     * @param result the list of group description.
     * @param componentRoot the group root element.
     */
    private void processGroup(List<String> errors, ArrayList<ComponentDescription> result, Element componentRoot) throws InvalidXMLException
    {
        // The group element carries its content as a nested document in xmlRep, which is parsed on
        // its own. The nested root supplies name, ref and the permissionDesc children.
        String xmlRep = componentRoot.getAttribute(XML_ATTRIBUTE_XMLREP).getValue();
        XMLDocument serializedGroup = new XMLDocument(xmlRep);
        Element serializedGroupRoot = serializedGroup.getRoot();

        String name = serializedGroupRoot.getAttribute(XML_ATTRIBUTE_NAME).getValue();
        String ref = serializedGroupRoot.getAttribute(XML_ATTRIBUTE_REF).getValue();

        // applications and external are optional and stay null when the attribute is absent.
        String applications = null;
        if(serializedGroupRoot.hasAttribute(XML_ATTRIBUTE_APPLICATIONS))
            applications = serializedGroupRoot.getAttribute(XML_ATTRIBUTE_APPLICATIONS).getValue();

        String external = null;
        if(serializedGroupRoot.hasAttribute("external"))
            external = serializedGroupRoot.getAttribute("external").getValue();

        // permissions is keyed by BORef, so when a BORef repeats, only the flags of the last
        // permissionDesc for it are kept.
        HashMap<String, AdfGroupDescription.PermissionDesc> permissions = new HashMap<String, AdfGroupDescription.PermissionDesc>();
        ArrayList<AdfConfiguredProperty> updates = new ArrayList<AdfConfiguredProperty>();
        ArrayList<AdfConfiguredProperty> inserts = new ArrayList<AdfConfiguredProperty>();
        ArrayList<AdfGroupSecurity> securities = new ArrayList<AdfGroupSecurity>();

        List<Element> permissionDescElements = serializedGroupRoot.getChildren();
        for (Element child : permissionDescElements)
        {
            // Only permissionDesc children are read; children with any other name are ignored.
            if (child.getName().equals("permissionDesc"))
            {
                String BORef = child.getAttribute("BORef").getValue();
                // Boolean.parseBoolean yields true only for the text true, ignoring case, so any
                // other value turns the permission off.
                boolean view = Boolean.parseBoolean(child.getAttribute("view").getValue());
                boolean insert = Boolean.parseBoolean(child.getAttribute("insert").getValue());
                boolean edit = Boolean.parseBoolean(child.getAttribute("edit").getValue());
                boolean delete = Boolean.parseBoolean(child.getAttribute("delete").getValue());

                AdfGroupDescription.PermissionDesc permDesc = new AdfGroupDescription.PermissionDesc(view, insert, edit, delete);
                permissions.put(BORef, permDesc);

                // Each child of configurableDesc is a security entry, an update entry or a
                // component entry, told apart by its type attribute or by its element name.
                for(Element descChild : child.getChild("configurableDesc").getChildren())
                {
                    // A security entry is checked first and ends with continue, so it is never
                    // also read as an update or component entry, even when its element name
                    // matches.
                    if(descChild.getAttribute("type")!=null && descChild.getAttribute("type").getValue()!=null
                          && descChild.getAttribute("type").getValue().equalsIgnoreCase("security"))
                    {
                        String groupName = descChild.getAttribute("name").getValue();
                        // Looks for a stored security row that links the named group to this
                        // group's ref. If one exists it is reused and overwritten; otherwise a new
                        // row is created for the named group.
                        ObjectList<AdfGroupSecurity> existingSecurities = AdfGroupSecurity.select().where(AdfGroupSecurity.group().name().isEqualTo(groupName).and(AdfGroupSecurity.allowedGroup().ref().isEqualTo(ref))).execute();
                        AdfGroupSecurity groupSecurity = null;
                        if(existingSecurities.isEmpty())
                        {
                            AdfGroup thisGroup = getGroupBasedOnName(groupName);
                            // No row is produced when no AdfGroup has that name.
                            if(thisGroup==null)
                                continue;
                            groupSecurity = AdfGroupSecurity.DEFINITION.newInstance();
                            groupSecurity.setGroup(thisGroup);
                        }
                        else
                            groupSecurity = existingSecurities.get(0);
                        // The view, edit and grant flags come from the enclosing permissionDesc,
                        // not from the security entry itself.
                        groupSecurity.setViewable(view);

                        boolean grant = Boolean.parseBoolean(child.getAttribute("grant").getValue());

                        // Edit and grant are kept only when view is true. For example, view=false
                        // with edit=true gives a row that is neither editable nor grantable.
                        if (view)
                        {
                            groupSecurity.setEditable(edit);
                            groupSecurity.setGrantable(grant);
                        }
                        else
                        {
                            groupSecurity.setEditable(false);
                            groupSecurity.setGrantable(false);
                        }
                        securities.add(groupSecurity);
                        continue;
                    }
                    // Update entries become configured properties applied to existing components.
                    if (descChild.getName().equals("update"))
                    {
                        String propName = descChild.getAttribute(XML_ATTRIBUTE_NAME).getValue();
                        String value = descChild.getAttribute(XML_ATTRIBUTE_VALUE).getValue();
                        String type = descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue();

                        // The literal text null marks an unset value, and such an entry is skipped
                        // rather than stored.
                        if (value.equals("null"))
                        {
                            continue;
                        }

                        // With SQL access disabled, implementation-code properties are dropped and
                        // the instance flag is set instead.
                        if(!SystemProperties.SQL_ACCESS_ENABLED && isImplProperty(type, propName))
                        {
                            _isImplPropFound = true;
                            continue;
                        }

                        // The ref and component type are copied from the entry's own attributes;
                        // name and value were read above.
                        AdfConfiguredProperty property = AdfConfiguredProperty.DEFINITION.newInstance();
                        property.setValue(value);
                        property.setName(propName);
                        property.setRef(descChild.getAttribute(XML_ATTRIBUTE_REF).getValue());
                        property.setComponentType(descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue());

                        updates.add(property);
                    }

                    // The children of a component entry are the properties of a component added
                    // under this group. Type and ref come from the component entry, while name and
                    // value come from each child.
                    if (descChild.getName().equals("component"))
                    {
                        List<Element> addedDescComponents = descChild.getChildren();
                        for (Element componentChild : addedDescComponents)
                        {
                            String value = componentChild.getAttribute(XML_ATTRIBUTE_VALUE).getValue();
                            if (value.equals("null"))
                            {
                                continue;
                            }
                            String propName = componentChild.getAttribute(XML_ATTRIBUTE_NAME).getValue();
                            String type = descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue();

                            // The type passed to isImplProperty is the component entry's type,
                            // because the property children carry none.
                            if(!SystemProperties.SQL_ACCESS_ENABLED && isImplProperty(type,propName))
                            {
                                _isImplPropFound = true;
                                continue;
                            }

                            AdfConfiguredProperty property = AdfConfiguredProperty.DEFINITION.newInstance();
                            property.setValue(value);
                            property.setName(componentChild.getAttribute(XML_ATTRIBUTE_NAME).getValue());
                            property.setRef(descChild.getAttribute(XML_ATTRIBUTE_REF).getValue());
                            property.setComponentType(descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue());

                            inserts.add(property);
                        }
                    }
                }
            }
        }

        // A group counts as new only when no stored AdfGroup has its ref and none has its name; a
        // match on either one makes it existing.
        ObjectList<AdfGroup> sameGroups = AdfGroup.DEFINITION.select().where(AdfGroup.REF.isEqualTo(ref)).execute();
        ObjectList<AdfGroup> sameGroupsWithName = AdfGroup.DEFINITION.select().where(AdfGroup.NAME.isEqualTo(name)).execute();
        boolean isNew = sameGroups.isEmpty() && sameGroupsWithName.isEmpty();
        // Inserts are validated before updates, and both append to the shared errors list.
        validateConfiguredProperties(inserts, errors);
        validateConfiguredProperties(updates, errors);
        // Any message already in errors, including ones from top-level elements processed earlier,
        // suppresses this group's description.
        if(errors.isEmpty())
            result.add(new AdfGroupDescription(permissions, updates, inserts, ref, name, applications, "Groups/Roles", external, isNew, _isImplPropFound, securities));
    }

    /**
     * Returns the first AdfGroup with exactly this name, or null when none matches; it is used to
     * find the target group of a security entry.
     */
    private AdfGroup getGroupBasedOnName(String name)
    {
        ObjectList<AdfGroup> groups = AdfGroup.select().where(AdfGroup.NAME.isEqualTo(name)).execute();
        if(groups.isEmpty())
            return null;

        return groups.get(0);
    }

    /**
     * If there is an existing process with the same name, the imported name is changed slightly,
     * for example by prepending “Copy (2) of”.
     *
     * @param errors
     * @param result
     * @param componentRoot
     * @throws InvalidXMLException
     */
    private void processBusinessProcess(List<String> errors, ArrayList<ComponentDescription> result, Element componentRoot) throws InvalidXMLException
    {
        // With SQL access disabled, a process whose serialized text contains the JavaStep class
        // name is rejected with a translated message and nothing is added.
        if(!SystemProperties.SQL_ACCESS_ENABLED && componentRoot.toXML(0).indexOf("com.jalvolio.bpm.step.JavaStep") > 0)
        {
            errors.add(MessageAdministration.IMPORT_OF_WF_BP_WITH_JAVASTEP_IS_DISABLED.getTranslatedText());
            return;
        }

        // An element missing either the name or the xmlRep attribute is read directly as a process
        // element; an element with both takes the branch at the end.
        if(!componentRoot.hasAttribute(XML_ATTRIBUTE_NAME) || !componentRoot.hasAttribute(XML_ATTRIBUTE_XMLREP))
        {
            BusinessProcess bp = new BusinessProcess(componentRoot);

            String name = null;
            int copyNum = 1;
            // Tries the plain name first, then "Copy (2) of" plus the name, then "Copy (3) of",
            // and so on, checking each time for a stored process of the same type and name. If
            // "Approve" and "Copy (2) of Approve" exist, the import is named "Copy (3) of
            // Approve".
            while(name==null)
            {
                String tentativeName = null;
                if(copyNum <= 1)
                    tentativeName = bp.getName();
                else
                    tentativeName = new StringBuilder("Copy (").append(copyNum).append(") of ").append(bp.getName()).toString();

                ObjectList<BusinessProcess> sameProcesses = BusinessProcess.select().where(BusinessProcess.TYPE.isEqualTo(bp.getType()).and(BusinessProcess.NAME.isEqualTo(tentativeName))).execute();
                if(sameProcesses.isEmpty())
                    name = tentativeName;
                else
                    copyNum++;
            }
            bp.setName(name);

            // Because the name was made unique, this path always reports the process as new.
            boolean isNew = true;
            result.add(new BusinessProcessDescription(bp, name, "Business Process/Workflow", isNew));
            return;
        }
        //If new model, we should use name and xmlRep, not good to use componentRoot.toXMLString()
        String name = componentRoot.getAttribute(XML_ATTRIBUTE_NAME).getValue();
        String xmlRep = componentRoot.getAttribute(XML_ATTRIBUTE_XMLREP).getValue();

        // Here the process is built from the nested xmlRep document and the name attribute is used
        // as given, with no uniqueness check; this path also always reports the process as new.
        BusinessProcess bp = new BusinessProcess(new XMLDocument(xmlRep));
        result.add(new BusinessProcessDescription(bp, name, "BusinessProcess/Workflow", true));
    }

    /**
     * Builds one ConfigurableDescription for a top-level component element. The recursive walk
     * yields its configurable instances, direct update children yield property updates, and direct
     * eventConfigs children yield event configuration descriptions.
     */
    private void processComponent(List<String> errors, ArrayList<ComponentDescription> result, Element componentRoot) throws NoParentFound, InvalidXMLException
    {
        String typeName = componentRoot.getAttribute(XML_ATTRIBUTE_TYPE).getValue();
        String ref = componentRoot.getAttribute(XML_ATTRIBUTE_REF).getValue();
        String isBase = componentRoot.getAttribute(XML_ATTRIBUTE_BASE).getValue();

        // isNew may look up stored forms, tables, modules, queries, attributes or business objects
        // for this ref and type, and it can throw NoParentFound, which reaches the caller.
        boolean isNew = isNew(ref, typeName);

        if ((ref == null) || (typeName == null))
        {
           throw new InvalidXMLException(Message.CORRUPTED_XML_NO_REF_OF_TYPE_DETECTED);
        }

        List<String> processNodeErrors = new ArrayList<String>();
        boolean nodeHasError = false;
        // Errors from the walk go into a local list first, so the method can tell whether the walk
        // produced any instance at all.
        ArrayList<Configurable> subcomponents = processNode(componentRoot, null, processNodeErrors);
        if(!processNodeErrors.isEmpty())
        {
            // No subcomponent could be created, so the whole node is treated as failed.
            if(subcomponents.size() == 0)
                nodeHasError = true;

            errors.addAll(processNodeErrors);
        }

       ArrayList<AdfConfiguredProperty> updates = new ArrayList<AdfConfiguredProperty>();
       List<ComponentDescription> eventConfigDescriptions = new ArrayList<ComponentDescription>();
       for(Element child : componentRoot.getChildren())
       {
           // Only direct update children of the top-level element are collected; update elements
           // nested deeper are not read by this loop.
           if (child.getName().equals(XML_PROPERTY_UPDATE))
           {
               String name = child.getAttribute(XML_ATTRIBUTE_NAME).getValue();
               String value = child.getAttribute(XML_ATTRIBUTE_VALUE).getValue();
               String type = child.getAttribute(XML_ATTRIBUTE_TYPE).getValue();
               if (value.equals("null"))
               {
                   continue;
               }

               if(!SystemProperties.SQL_ACCESS_ENABLED && isImplProperty(type, name))
               {
                   _isImplPropFound = true;
                   continue;
               }

               AdfConfiguredProperty property = AdfConfiguredProperty.DEFINITION.newInstance();

               property.setValue(value);
               property.setName(name);
               property.setRef(child.getAttribute(XML_ATTRIBUTE_REF).getValue());
               property.setComponentType(child.getAttribute(XML_ATTRIBUTE_TYPE).getValue());

               updates.add(property);
           }

           // Event configurations nested in a component are processed with isFormImport false, so
           // each is reported as new and its control label stays empty.
           if (child.getName().equals(XML_EVENT_CONFIGS))
           {
               processEventConfiguration(eventConfigDescriptions,child,false);
           }
       }

       // Validating the updates appends to the same errors list, which may also hold messages from
       // earlier top-level elements.
       validateConfiguredProperties(updates,errors);

       // A description is added only when errors is still empty for the whole call so far, not
       // just for this element.
       if(!nodeHasError && errors.isEmpty())
       {
           ConfigurableDescription description = new ConfigurableDescription(ref, typeName, isNew,
                                                                                       subcomponents, updates, _componentsToRestore,_componentsToRemove, eventConfigDescriptions,_isImplPropFound);
           // Boolean.valueOf turns any base value other than true, ignoring case, into false.
           description.setBase(Boolean.valueOf(isBase));
          result.add(description);
      }
   }


    /**
     * Process a single branding node of the imported document.
     * An existing branding object with the same UUID is updated.
     *
     * @param result This routine maintains a collection of objects to be imported.
     * This will be populated by the branding object.
     * @param componentRoot Current branding node.
     */
    private void processBranding(ArrayList<ComponentDescription> result, Element componentRoot) throws InvalidXMLException
    {
        // The branding is identified by its UUID attribute. A match reuses the first stored
        // record; otherwise a new record is created with this type and UUID.
        String UUID = componentRoot.getAttribute(Branding.UU_ID.getName()).getValue();
        String brandingType = componentRoot.getAttribute("type").getValue();

        Branding branding = null;
        boolean isNew = false;
        Expression whereClause = Branding.UU_ID.isEqualTo(UUID);
        List<Branding> brandings = Branding.DEFINITION.select().where(whereClause).execute();
        if(brandings.isEmpty())
        {
            isNew = true;
            branding = Branding.DEFINITION.newInstance();
            branding.setType(brandingType);
            branding.setUuId(UUID);
        }
        else
        {
            //There should be only one.
            branding = brandings.get(0);
        }

        // Every child element is read as a name and value pair whatever its element name, and a
        // later child with the same name overwrites an earlier one.
        HashMap<String, String> map = new HashMap<String, String>();
        List<Element> properties = componentRoot.getChildren();
        for(Element property : properties)
        {
            String name = property.getAttribute(XML_ATTRIBUTE_NAME).getValue();
            String value = property.getAttribute(XML_ATTRIBUTE_VALUE).getValue();
            // Branding.toXML writes each value URL-encoded, so it is decoded back here.
            try
            {
                map.put(name, URLDecoder.decode(value, "UTF-8"));
            }
            catch (UnsupportedEncodingException e)
            {
                // UTF-8 is a charset every Java platform must support, so this wrapping only
                // satisfies the checked exception.
                throw new InvalidXMLException(e);
            }
        }
        // The decoded map is applied to the found or newly created branding before it is wrapped
        // in the description.
        branding.fromXML(map);
        result.add(new  BrandingDescription(branding,branding.getName(),"branding", isNew));

    }

    /**
     * Matches a stored batch upload definition by name and overwrites its fields and columns from
     * the nested xmlRep document, or creates a new one when the name is unused.
     */
    private void processBatchUploadDefinition(ArrayList<ComponentDescription> result, Element componentRoot) throws InvalidXMLException
    {
        String xmlRep = componentRoot.getAttribute(XML_ATTRIBUTE_XMLREP).getValue();
        XMLDocument serializedBatchUploadDefinition = new XMLDocument(xmlRep);
        Element serializedBatchUploadDefinitionRoot = serializedBatchUploadDefinition.getRoot();

        String definitionName = serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.DEFINITION_NAME.getName()).getValue();
        boolean isNew = false;
        // The definition name is the only key used for matching, so two definitions with the same
        // name always land on the same stored record.
        List<BatchUploadDefinition> definitions = BatchUploadDefinition.DEFINITION.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(definitionName)).execute();

        BatchUploadDefinition definition = null;
        if(definitions.isEmpty())
        {
            isNew = true;
            definition = BatchUploadDefinition.DEFINITION.newInstance();
        }
        else
            definition = definitions.get(0);

        definition.setDefinitionName(definitionName);
        definition.setDefinitionType(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.DEFINITION_TYPE.getName()).getValue());
        definition.setObjectClassName(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.OBJECT_CLASS_NAME.getName()).getValue());
        // parseBoolean yields false for any text other than true, ignoring case, while the Double
        // and Integer parses below throw NumberFormatException on text that is not a number.
        definition.setSkipRequiredFieldsValidation(Boolean.parseBoolean(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.SKIP_REQUIRED_FIELDS_VALIDATION.getName()).getValue()));
        definition.setPositional(Boolean.parseBoolean(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.POSITIONAL.getName()).getValue()));
        definition.setFixedWidth(Boolean.parseBoolean(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.FIXED_WIDTH.getName()).getValue()));
        definition.setRecordState(Double.parseDouble(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.RECORD_STATE.getName()).getValue()));
        definition.setAutoCreateParentEntities(Boolean.parseBoolean(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.AUTO_CREATE_PARENT_ENTITIES.getName()).getValue()));
        // Download currency and download reference are optional and keep their current values when
        // the attribute is absent.
        if(serializedBatchUploadDefinitionRoot.hasAttribute(BatchUploadDefinition.DOWNLOAD_CURRENCY.getName()))
            definition.setDownloadCurrency(Boolean.parseBoolean(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.DOWNLOAD_CURRENCY.getName()).getValue()));
        if(serializedBatchUploadDefinitionRoot.hasAttribute(BatchUploadDefinition.DOWNLOAD_REFERENCE.getName()))
            definition.setDownloadReference(serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.DOWNLOAD_REFERENCE.getName()).getValue());

        // Existing columns are removed first, so the imported column list replaces the old one
        // instead of merging with it.
        definition.removeAllColumnDefinitions();

        // Every child of the nested root is read as a column; its element name is not checked.
        for(Element columnElement : serializedBatchUploadDefinitionRoot.getChildren())
        {
            BatchUploadColumnDefinition column = BatchUploadColumnDefinition.DEFINITION.newInstance();
            column.setAttributeName(columnElement.getAttribute(BatchUploadColumnDefinition.ATTRIBUTE_NAME.getName()).getValue());
            column.setColumnLabel(columnElement.getAttribute(BatchUploadColumnDefinition.COLUMN_LABEL.getName()).getValue());
            column.setColumnPosition(Integer.parseInt(columnElement.getAttribute(BatchUploadColumnDefinition.COLUMN_POSITION.getName()).getValue()));
            column.setColumnWidth(Integer.parseInt(columnElement.getAttribute(BatchUploadColumnDefinition.COLUMN_WIDTH.getName()).getValue()));
            column.setColumnUsage(columnElement.getAttribute(BatchUploadColumnDefinition.COLUMN_USAGE.getName()).getValue());
            definition.addColumnDefinition(column);
        }
        result.add(new  BatchUploadDefinitionDescription(definition, definitionName, "Batch Upload Definition", isNew));
    }

   /**
    * Recursively builds Configurable instances for a component element and every nested component
    * element, in pre-order: this element's instance first, then each child's results. parent is
    * the instance built for the enclosing element, or null at the top level.
    */
   private ArrayList<Configurable> processNode(Element element, Configurable parent, List<String> errors) throws NoParentFound
   {
       ArrayList<Configurable> res = new ArrayList<Configurable>();

       // type, ref and base are read from every component element, including nested ones.
       String typeName = element.getAttribute(XML_ATTRIBUTE_TYPE).getValue();
       String ref = element.getAttribute(XML_ATTRIBUTE_REF).getValue();
       String isBase = element.getAttribute(XML_ATTRIBUTE_BASE).getValue();

       if(parent != null)
       {
           // When the ref has more dot segments than the parent's ref, the real parent is found
           // from the ref instead. For parent "Orders.Form.main" and control
           // "Orders.Form.main.Details.amount", realParentRef is "Orders.Form.main.Details",
           // fetched as a control group. Only controlGroup, control and column do this lookup.
           int lastDotPos = ref.lastIndexOf('.');
           if(lastDotPos > parent.getRef().length())
           {
               String realParentRef = ref.substring(0, lastDotPos);

               if(typeName.equals("controlGroup"))
                   parent = getExistingComponent(realParentRef, "form");
               else if(typeName.equals("control"))
                   parent = getExistingComponent(realParentRef, "controlGroup");
               else if(typeName.equals("column"))
               {
                   parent = getExistingComponent(realParentRef, "table");
               }
           }
       }
       else
       {
           // A top-level subModule is attached to the module named by its ref up to the first dot.
           if(typeName.equals("subModule"))
               parent = getExistingComponent(ref.substring(0, ref.indexOf('.')), "module");
       }

       Configurable configurableInstance = null;

       // Base components are fetched, not rebuilt, and their property children are ignored.
       // Queries are always rebuilt, even when marked base. A fetched instance is not added to
       // res; it serves only as the parent for nested components.
       if (isBase.equalsIgnoreCase("true") && !typeName.equals("query"))
       {
           configurableInstance = getExistingComponent(ref, typeName);
       }
       else
       {
           ConfigurableFactory factory = getFactory(typeName, ref);
           List<Element> children = element.getChildren();
           for(Element child : children)
           {
               if (child.getName().equals(XML_PROPERTY))
               {
                   String name = child.getAttribute(XML_ATTRIBUTE_NAME).getValue();
                   String value = child.getAttribute(XML_ATTRIBUTE_VALUE).getValue();

                   // The text null means unset. For the three validation property names, the value
                   // none is treated the same way.
                   if(value.equals("null"))
                       continue;

                   if((name.equalsIgnoreCase("validationReferenceCategory")
                           || name.equalsIgnoreCase("validationSql") || name.equalsIgnoreCase("validationValues"))
                             && value.equalsIgnoreCase("none"))
                       continue;

                   // The element's own type is checked here, and implementation properties are
                   // dropped when SQL access is disabled.
                   if(!SystemProperties.SQL_ACCESS_ENABLED && isImplProperty(typeName,name))
                   {
                       _isImplPropFound = true;
                       continue;
                   }

                   AdfConfiguredProperty property = AdfConfiguredProperty.DEFINITION.newInstance();
                   property.setValue(value);
                   property.setName(name);
                   property.setRef(ref);
                   // Properties are collected in the factory before newInstance is called below,
                   // and factory.getValuesByProperty reads them back later for attribute
                   // validation.
                   factory.setProperty(property);
               }
           }

           // Tables and forms are created from their registry entry, so the new component gets a
           // real table or form as its parent; any other parent, including null, is passed as it
           // is.
           if(typeName.equals("attribute") && parent==null)//no parent BO was given, so the attribute is created against the BO from its ref to be able to validate the attribute def and its config props.
               configurableInstance = factory.newInstance(AdfConfiguredProperty.extractBusinessObjectDefinition(ref));
           else if(parent instanceof TableRegistryEntry)
               configurableInstance = factory.newInstance(((TableRegistryEntry)parent).createTable());
           else if(parent instanceof FormRegistryEntry)
               configurableInstance = factory.newInstance(((FormRegistryEntry)parent).createForm());
           else
               configurableInstance = factory.newInstance(parent);
           // A non-base instance is added before the type checks below, so a failed attribute
           // validation has to remove it again.
           res.add(configurableInstance);

           // A business object whose ref is already registered goes into the restore map with the
           // registered type and is not registered again. A new one is added to MetadataManager
           // with insert, edit and delete actions and goes into the remove map.
           if (configurableInstance instanceof BusinessObjectDefinition)
           {

               BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)configurableInstance;
               MetadataManager metadataManager = MetadataManager.getInstance();
               boolean shouldRegister = true;
               // The search stops at the first registered type with an equal ref.
               for (Type type: metadataManager.getTypes())
               {
                   if (type.getRef().equals(bod.getRef()))
                   {
                       _componentsToRestore.put(type.getRef(), (BusinessObjectDefinition)type);
                       shouldRegister = false;
                       break;
                   }
               }
               if (shouldRegister)
               {
                   _componentsToRemove.put(bod.getRef(), bod);
                   metadataManager.addType(bod);
                   DataActionManager dataActionMgr = DataActionManager.getDataActionManager(bod);
                   dataActionMgr.registerDataAction(InsertAction.class);
                   dataActionMgr.registerDataAction(EditAction.class);
                   dataActionMgr.registerDataAction(DeleteAction.class);
               }
           }
           else if (configurableInstance instanceof AttributeDefinition)
           {
               //Perform attribute validations.
               AttributeDefinition attributeDefinition = (AttributeDefinition) configurableInstance;
               // parent is cast to a business object definition here; with no parent, the
               // definition is resolved from the attribute's ref.
               BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition)parent;
               if(bod==null)
                   bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
               try
               {
                   // On success the attribute is added to the definition only if no attribute of
                   // that name exists. On failure its message is recorded and the instance is
                   // removed from res, but its nested components are still walked below.
                   attributeDefinition.validateAttribute(attributeDefinition, factory.getValuesByProperty(), Message.ATTRIBUTE, false);
                   if(!bod.isAttributeDefined(attributeDefinition.getName()))
                       bod.addAttribute(attributeDefinition);
               }
               catch(ValidationException e)
               {
                   errors.add(e.getMessage());
                   res.remove(configurableInstance);
               }
           }
       }

       // Children are walked for base and non-base components alike, with this element's instance,
       // which may be null, as their parent.
       List<Element> children = element.getChildren();
       for(Element child : children)
       {
           if (child.getName().equals(XML_COMPONENT))
           {
               try
               {
                   // Results from each child subtree are appended after this element's own
                   // instance, which gives the pre-order layout.
                   res.addAll(processNode(child, configurableInstance, errors));
               }
               catch(RMRuntimeException e)
               {
                   // An RMRuntimeException from one child subtree is recorded, that subtree's
                   // results are dropped, and the walk moves on to the next sibling.
                   errors.add(e.getMessage());
               }
           }
       }

       return res;
   }

   /**
    * Get ConfigurableFactory from XML ref & type.
    */
   private ConfigurableFactory getFactory(String componentType, String ref)
   {
       // Forms and tables are built through the registry-entry factories; every other type,
       // including query, uses its own name as the factory key.
       ConfigurableFactory factory = null;
       if (componentType.equals("query"))
       {
           factory = ConfigurableFactory.getFactory(componentType,ref);
       }
       else if (componentType.equals("form")) //form has a different registry entry
       {
           factory = ConfigurableFactory.getFactory("formRegistryEntry",ref);
       }
       else if (componentType.equals("table"))//table has a different registry entry
       {
           factory = ConfigurableFactory.getFactory("tableRegistryEntry",ref);
       }
       else
       {
           factory = ConfigurableFactory.getFactory(componentType,ref);
       }
       return factory;
   }

   /**
    * Decides per component type whether the ref names something that is not stored yet; any type
    * not handled below counts as new.
    */
   private boolean isNew(String ref, String type) throws NoParentFound
   {
       Role defaultRole = null;
       ApplicationSecurityManager appSecurityManager = Application.getInstance().getSecurityManager();

       // The first role marked default is used only by the subModule branch, and it stays null
       // when no role is marked.
       for(Role role: GroupManager.getInstance().getRoles())
       {
           if(role.isDefault())
           {
               defaultRole = role;
               break;
           }
       }

       try
       {
           // A business object is new when its ref cannot be resolved, and a NoParentFound from
           // that lookup is also read as new.
           if (type.equals("businessObject"))
           {
               //If this bod doesn't exist in the db, it's a new one
               if(getExistingComponent(ref, type)==null)
                   return true;
               return false;
           }
       }
       catch(NoParentFound nf)
       {
           //Parent not found means error, so no matter what this must be new
           return true;
       }


       //For form see if registry entrys exist for it, or if it's defined by the import already
       if (type.equals("form"))
       {
           //If the form already exists in the registry, it isn't new
           if(getExistingComponent(ref, type) != null)
               return false;

           //If it comes from the same group or the default role, then it is certainly not new.
           Group currentGroup = getGroupOrRole(_groupToImportUnder.getRef());
           // A form not found in the registry still counts as existing when the import group
           // creates an instance with that ref under the business object's ref prefix, or lists it
           // among its form registry entries.
           BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
           Collection instances = currentGroup.createInstances(bod,  bod.getRef() + ".", "form");

           if (isFromCollection(instances, ref))
               return false;

           // The second check covers forms the group already holds as registry entries, as opposed
           // to instances it creates.
           instances = currentGroup.getFormRegistryEntries(bod);
           return !isFromCollection(instances, ref);

       }

       // Tables get the same three checks as forms, using table instances and table registry
       // entries.
       if (type.equals("table"))
       {

           //If the table already exists in the registry, it isn't new
           if(getExistingComponent(ref, type) != null)
               return false;

           //If it comes from the same group or the default role, then it is certainly not new.
           Group currentGroup = getGroupOrRole(_groupToImportUnder.getRef());
           BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
           Collection instances = currentGroup.createInstances(bod,  bod.getRef() + ".", "table");
           if (isFromCollection(instances,ref))
             return false;

           instances = currentGroup.getTableRegistryEntries(bod);
           return !isFromCollection(instances,ref);
       }

       //For query compare to systemgroup, so take ref up to the last point first
       if (type.equals("query"))
       {
           // A query ref with no dot is compared with the system group's queries. Otherwise the
           // part before the last dot names its business object, and the import group's queries
           // for it are searched; "Orders.open" is looked up among the queries for "Orders".
           int dotPos = ref.lastIndexOf('.');
           if(dotPos == -1) //those we should always compare to system group
               return !isFromCollection(SystemGroup.getInstance().getQueries(), ref);

           String parentBORef = ref.substring(0,dotPos);
           BusinessObjectDefinition<Persistent> bo = (BusinessObjectDefinition<Persistent>)getExistingComponent(parentBORef,"businessObject");
           return !isFromCollection(getGroupOrRole(_groupToImportUnder.getRef()).getQueries(bo), ref);
       }

       //For submodule compare to default role
       if (type.equals("subModule"))
       {
           // A subModule is new unless the default role creates an instance with the same ref
           // under its module, which is named by the ref before the last dot.
           String parentBORef = ref.substring(0,ref.lastIndexOf('.'));
           ModuleWithSubModules module = (ModuleWithSubModules)getExistingComponent(parentBORef,"module");

           Collection instances = defaultRole.createInstances(module, module.getRef() + ".", "subModule");
           return !isFromCollection(instances,ref);
       }

       //For attribute, just compare to parent BO
       if (type.equals("attribute"))
       {
           // An attribute is new when its business object, named by the ref before the last dot,
           // has no attribute named by the text after it; "Orders.total" checks for "total" on
           // "Orders".
           String parentBORef = ref.substring(0,ref.lastIndexOf('.'));
           BusinessObjectDefinition<Persistent> bo = (BusinessObjectDefinition<Persistent>)getExistingComponent(parentBORef,"businessObject");
           return !bo.isAttributeDefined(ref.substring(ref.lastIndexOf('.')+1) );
       }

       if (type.equals("action"))
       {
           //For action, it is already the same uuid if it was in the BO
           String parentBORef = ref.substring(0,ref.lastIndexOf('.'));
           BusinessObjectDefinition<Persistent> bo = (BusinessObjectDefinition<Persistent>)getExistingComponent(parentBORef,"businessObject");
           Group group = getGroupOrRole(_groupToImportUnder.getRef());
           // The security manager is switched to the import group so that getDataActions reflects
           // that group, and it is reverted before returning.
           appSecurityManager.setGroup(group);
           boolean isNew = !isFromCollection(bo.getDataActions(), ref);
           appSecurityManager.revertToAssignedGroups();
           return isNew;
       }
       return true; //anything else should be new

   }

   /**
    * Check if collection of objects has the object we're needing,
    * That is, search for componente with the same ref.
    *
    */
   private boolean isFromCollection(Collection elems, String ref)
   {
       // Scans the collection for an exact, case-sensitive ref match and returns false for an
       // empty collection; every element is cast to Configurable.
       for(Object elem: elems)
       {
           if(((Configurable)elem).getRef().equals(ref))
            return true;
       }
       return false;
   }

   /**
    * Gets the existing component with the reference and type.
    * Will retrieve an existing form, table, module, control group or business object if it exists.
    *
    * Throws NoParentFound if the specified reference doesn't have a known root parent.
    * @param ref - Ref of the component.
    * @param type - Type of the component.
    *
    */
   private Configurable getExistingComponent(String ref, String type) throws NoParentFound
   {
       // Returns null when the business object exists but no matching table, form, module or
       // control group does, and for any type not listed. Resolving the business object from the
       // ref is what raises NoParentFound.
       Configurable component = null;

       if(type.equals("table"))
       {
           BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
           TableManager tableManager = TableManager.getTableManager(bod);
           for(TableRegistryEntry entry: (Collection<TableRegistryEntry>)tableManager.getRegistry())
           {
               if(entry.getRef().equals(ref))
               {
                   component = entry.createTable();
                   break;
               }
           }
       }
       else if(type.equals("form"))
       {
           BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
           FormManager formManager = FormManager.getFormManager(bod);
           for(FormRegistryEntry entry: (Collection<FormRegistryEntry>)formManager.getRegistry())
           {
               if(entry.getRef().equals(ref))
               {
                   component = entry.createForm();
                   break;
               }
           }
       }
       else if(type.equals("module"))
       {
           // Modules are searched across the whole application with modules, not per business
           // object, so no business object lookup happens for this type.
           for(Module module: ApplicationWithModules.getInstanceWithModules().getModules())
           {
               if(module.getRef().equals(ref))
               {
                   component = module;
                   break;
               }
           }
       }
       else if(type.equals("controlGroup"))
       {
           BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
           FormManager formManager = FormManager.getFormManager(bod);
           // The control group name is the text after the last dot. The form is matched on the
           // ref up to that dot.
           String ctrlGroupName = ref.substring(ref.lastIndexOf('.')+1);
           int dotPos = ref.lastIndexOf('.');
           // For "Orders.Form.main.Details", the form ref is "Orders.Form.main" and the group name
           // is "Details"; a ref without a dot is used whole for both.
           String formRef = dotPos == -1 ? ref : ref.substring(0, dotPos);
           for(FormRegistryEntry entry: (Collection<FormRegistryEntry>)formManager.getRegistry())
           {
               if(entry.getRef().equals(formRef))
               {
                   BaseForm baseForm = entry.createForm();
                   // The group is looked up by a Message built from its name and cast to
                   // CollapsableControlGroup.
                   component = (CollapsableControlGroup)baseForm.getGroup(new Message(ctrlGroupName));
                   break;
               }
           }
       }
       else if(type.equals("businessObject"))
       {
           // The resolved business object definition is itself the component; NoParentFound arises
           // when it cannot be resolved.
           BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
           component = bod;
       }

       return component;
   }


   /**
    * Gets the Group or Role instance with the unique ref.
    *
    * @param ref
    */
   private Group getGroupOrRole(String ref)
   {
       //Because you can create system groups as subgroups of user groups,
       //we can get the same ref for group or role, so getGroup() is not what you want here.
       //You should retrieve the exact group following the group hierarchy, not a long random search.
       return GroupManager.getInstance().getGroupOrRole(ref);
   }

   /**
    * Fetch a BusinessObjectDefinition object from it's complete ref.
    * @param ref
    */
   private BusinessObjectDefinition<? extends Persistent> fetchBOD(String ref) throws NoParentFound
   {
       try
       {
           // Any RMRuntimeException from resolving the ref is wrapped in NoParentFound, so callers
           // can tell a missing business object apart from other failures.
           return AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
       }
       catch(RMRuntimeException e)
       {
           //This will happen when the ancestors are missing in the current app instance,
           //Or if referenced not directly a BOD that doesn't exists
           throw new NoParentFound(e);
       }
   }

   /**
    * Gets whether the property of the given component type holds implementation code.
    * @param type
    * @param propName
    *
    */
   private boolean isImplProperty(String type, String propName)
   {
       // These type and property pairs are the only ones dropped when SQL access is disabled; for
       // example, ("control", "onChangeImpl") gives true while ("table", "impl") gives false. Type
       // names are compared exactly, so "formRegistryEntry" matches but "form" does not.
       if(type.equals("businessObject") &&  (propName.equals("displayImpl") || propName.equals("treeDisplayImpl")))
       {
           return true;
       }
       if(type.equals("attribute") &&  (propName.equals("setterImpl") || propName.equals("getterImpl")))
       {
           return true;
       }
       if(type.equals("formRegistryEntry") &&  propName.equals("impl"))
       {
           return true;
       }
       if(type.equals("control") &&  (propName.equals("impl") || propName.equals("onChangeImpl") || propName.equals("onSetImpl") || propName.equals("onValidateImpl"))  )
       {
           return true;
       }
       if(type.equals("action") &&  propName.equals("impl"))
       {
           return true;
       }
       return false;
   }

   /**
    * Shared by the event configuration and attribute validation warnings.
    */
   private static final Logger s_log = Logger.getLogger(XMLDeserializer.class.getName());

   /**
    * Turns each child of an eventConfigs element into an EventConfigDescription, but only when
    * importing under the default role; under any other role a warning is logged and nothing is
    * added.
    */
   private void processEventConfiguration(List<ComponentDescription> result, Element node, boolean isFormImport)
   {
	   int childcount = node.getChildCount();

	   // The ref is compared ignoring case.
	   if(!_groupToImportUnder.getRef().equalsIgnoreCase("Roles.Root.Default"))
	   {  //log warning message
		   s_log.warn("Event configurations were not imported since the role under which we are trying to import is not the default role");
		   return;
	   }

	   // The label is declared outside the loop, so it stays empty for every entry when
	   // isFormImport is false.
	   String controlLabel = "";
	   for(int i=0; i<(childcount); i++)
	   {
		   boolean isNew = true;
		   // Every child is treated as an event configuration and is fetched by index.
		   Element eventConfigElement = node.getChild(i);
		   EventConfig eventConfig = EventConfig.fromXML(eventConfigElement);
		   String eventConfigRef = eventConfigElement.getAttribute(EventConfig.REF.getName()).getValue();
		   String eventTypeCode = eventConfigElement.getAttribute(EventConfig.EVENT_TYPE.getName()).getValue();

		   if(isFormImport)
		   {
			   // In a standalone import, a configuration counts as existing when at least one
			   // stored record has the same ref, event type and import group id.
			   Expression where = EventConfig.REF.isEqualTo(eventConfigRef).and(EventConfig.EVENT_TYPE.isEqualTo(eventTypeCode)).and(EventConfig.group().id().isEqualTo(_groupToImportUnder.getId()));
			   AttributeQuery countQuery = EventConfig.selectCount().where(where);
			   Integer count = (Integer)countQuery.execute().get(0);
			   if(count > 0)
				   isNew = false;
			   // The label is the ref up to and including its last dot, followed by the name
			   // attribute: ref "Orders.Form.main.status" with name "Status" gives
			   // "Orders.Form.main.Status". With no dot, lastIndexOf gives -1, so the label is
			   // just the name.
			   controlLabel = eventConfigRef.substring(0, eventConfigRef.lastIndexOf(".")+1)+eventConfigElement.getAttribute("name").getValue();
		   }
		   Message eventType = EventConfig.getEventType(eventTypeCode);
		   // The description's category text joins the translated event configuration label and
		   // the translated event type with " - ".
		   result.add(new EventConfigDescription(eventConfig, controlLabel,MessageAdministration.EVENT_CONFIGURATION.getTranslatedText()+" - "+eventType.getTranslatedText(), isNew));
	   }
   }

   /*
    * Validate the attribute configured properties in the passed propertyList and add any failures to errors.
    */
   private void validateConfiguredProperties(List<AdfConfiguredProperty> propertyList, List<String> errors)
   {
       // Groups attribute properties by ref with one factory per attribute, so several properties
       // of the same attribute are validated together; properties of other component types are
       // skipped.
       Map<String, ConfigurableFactory> attributeMap = new HashMap<String, ConfigurableFactory>();
       for(AdfConfiguredProperty property : propertyList)
       {
           try
           {
               if("attribute".equals(property.getComponentType()))
               {
                   // The first property seen for a ref creates that ref's factory, and later
                   // properties for the same ref are added to it.
                   ConfigurableFactory factory = attributeMap.get(property.getRef());

                   if(factory==null)
                   {
                       factory = getFactory("attribute", property.getRef());
                       attributeMap.put(property.getRef(), factory);
                   }

                   factory.setProperty(property);
             }
           }
           catch(Exception ex)
           {
               //If there was a exception here, we cannot create the attribute.
               //There will be other errors to describe this somehow.
               errors.add(ex.getMessage());
           }
       }

       // If adding any property failed, or errors already held messages from earlier work, no
       // attribute is validated.
       if(!errors.isEmpty())
           return;

       Iterator<String> keyIt = attributeMap.keySet().iterator();
       while(keyIt.hasNext())
       {
           try
           {
               String ref = keyIt.next();
               ConfigurableFactory factory = attributeMap.get(ref);
               AttributeDefinition attributeDefinition = null;
               // The attribute name is everything after the first dot, so ref "Orders.total" gives
               // "total".
               int index = ref.indexOf('.');
               String attrName = ref.substring(index+1);
               BusinessObjectDefinition bod = null;
               try
               {
                   bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
               }
               catch(RMRuntimeException e)
               {
                   // An unresolvable business object skips validation for this attribute only; a
                   // warning is logged and no error is added.
                   s_log.warn("Couldn't find a business object from '"+ref+"'. Attribute validation is not performed.");
                   continue;
               }

               // A stored attribute is validated against the collected values; otherwise a new
               // instance is built from the factory and validated without being added to the
               // business object.
               if(bod.isAttributeDefined(attrName))
                   attributeDefinition = (AttributeDefinition) bod.getAttribute(attrName);
               else
                  attributeDefinition = (AttributeDefinition)factory.newInstance(bod);
               // Only ValidationException is caught in this loop: its message is appended and the
               // next attribute is still validated.
               attributeDefinition.validateAttribute(attributeDefinition, factory.getValuesByProperty(), Message.ATTRIBUTE, false);
           }
           catch(ValidationException ex)
           {
               //If there was a exception here, we cannot create the attribute.
               //There will be other errors to describe this somehow.
               errors.add(ex.getMessage());
           }
       }
   }
}
