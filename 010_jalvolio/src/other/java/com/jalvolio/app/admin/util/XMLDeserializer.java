/*
 * Turns an exported XML document whose root is "components" into a list of ComponentDescription
 * objects describing what an import would create or change. deserialize sends each top-level child
 * by element name to a handler for components, business processes, groups, batch upload
 * definitions or event configurations. Component elements are walked recursively: factories build
 * Configurable instances, and new business object definitions are registered with MetadataManager
 * while shared maps record which types already existed and which were added. Each handler checks
 * the database or metadata to mark its description new or existing. When SQL access is disabled,
 * implementation-class properties are dropped and a flag carried into the descriptions is set.
 */
package com.jalvolio.app.admin.util;

import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.SystemProperties;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.exception.InvalidXMLException;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.MappingType;
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.BatchUploadColumnDefinition;
import com.jalvolio.model.BatchUploadDefinition;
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

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The group given to the constructor decides which role or group isNew checks forms, tables,
 * queries and actions against. It also decides whether event configurations are imported at all.
 * Instance fields carry state between the handlers of one deserialize run.
 */
public class XMLDeserializer {

	/**
	 * Element and attribute names of the export format, matched by exact, case-sensitive
	 * comparison in the handlers below.
	 */
	public final static String XML_COMPONENTS = "components";
	public final static String XML_COMPONENT = "component";
	public final static String XML_PROCESS = "process";
	public final static String XML_GROUP = "group";
	public final static String XML_AUDIT_RULE = "rule";
	public final static String XML_PROPERTY = "property";
	public final static String XML_PROPERTY_UPDATE = "update";
    public final static String XML_ATTRIBUTE_TYPE = "type";
    public final static String XML_ATTRIBUTE_REF = "ref";
    public final static String XML_ATTRIBUTE_NAME = "name";
    public final static String XML_ATTRIBUTE_APPLICATIONS = "applications";
    public final static String XML_ATTRIBUTE_BASE = "base";
    public final static String XML_ATTRIBUTE_VALUE = "value";
    public final static String XML_ATTRIBUTE_XMLREP = "xmlRep";
	public final static String XML_FEED_CONFIGURATION = "feedConfiguration";
	public final static String XML_BATCH_UPLOAD_DEFINITION = "batchUploadDefinition";
	public final static String XML_EVENT_CONFIG = "eventConfig";
	public final static String XML_EVENT_CONFIGS = "eventConfigs";
	public final static String XML_EVENT_CONFIG_ACTION = "eventconfigaction";
	public final static String XML_CONDITION = "condition";
	public final static String XML_ACTION = "action";
	public final static String XML_EVENT_CONFIG_CONDITION_GROUP = "eventConfigConditionGroup";

	/**
	 * Business object definitions, keyed by ref, that were already present in MetadataManager when
	 * a component with the same ref was imported. The existing type is stored, not the imported
	 * one. Cleared at the start of each deserialize and passed to every ConfigurableDescription
	 * built in that run.
	 */
	private Map<String, BusinessObjectDefinition<? extends Persistent>> _componentsToRestore = 
			new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
	/**
	 * Business object definitions that processNode added to MetadataManager during this run, keyed
	 * by ref. Cleared together with the restore map at the start of deserialize.
	 */
	private Map<String, BusinessObjectDefinition<? extends Persistent>> _componentsToRemove = 
			new HashMap<String, BusinessObjectDefinition<? extends Persistent>>();
	private AdfGroup _groupToImportUnder;
	/**
	 * Set to true whenever an implementation property is skipped because SQL access is disabled,
	 * then passed into group and component descriptions. Nothing in this class sets it back to
	 * false, so once set it stays true for this instance.
	 */
	private boolean _isImplPropFound = false;
	/**
	 * The last "table" property value seen while walking a component tree. Nested components such
	 * as attributes read it for mapping validation. processComponent resets it to null after each
	 * top-level component.
	 */
	private String _currentTable = null;

	private static final Logger s_log = Logger.getLogger(XMLDeserializer.class.getName());

	public XMLDeserializer(AdfGroup groupToImportUnder) {
		_groupToImportUnder = groupToImportUnder;
	}


	/**
	 * Runs one import pass over the document and returns descriptions in document order. Non-fatal
	 * problems are appended to errors, while an InvalidXMLException or NoParentFound from any
	 * child aborts the whole pass. Both type maps are cleared first, because every
	 * ConfigurableDescription of this run receives them.
	 */
	public List<ComponentDescription> deserialize(XMLDocument doc, List<String> errors)
					    throws InvalidXMLException, NoParentFound {
		_componentsToRestore.clear();
		_componentsToRemove.clear();
		Element root = doc.getRoot();
		// A document rooted at, for example, "component" is rejected here, before any child is
		// read.
		if (!root.getName().equals(XML_COMPONENTS)) { 
		  throw new InvalidXMLException(Message.ROOT_ELEMENT_SHOULD_BE_XML_COMPONENTS.args(XML_COMPONENTS));
		}
		ArrayList<ComponentDescription> result = new ArrayList<ComponentDescription>();
		for (Element child : root.getChildren()) {
		  processNode(errors, result, child);
		}
		return result;
	}


	/**
	 * Dispatches on the element name. Children with any other name, such as "rule" or
	 * "feedConfiguration", are skipped without an error. Only top-level "eventConfigs" elements
	 * are handled as a form import (isFormImport true).
	 */
	protected void processNode(List<String> errors, ArrayList<ComponentDescription> result, Element node) 
			throws NoParentFound, InvalidXMLException {
		String name = node.getName();
		if(name.equals(XML_COMPONENT)) {
			processComponent(errors, result, node);			
		} 
		else if (name.equals(XML_PROCESS)) {
			processBusinessProcess(errors, result, node);
		}
		else if(name.equals(XML_GROUP)) {
			processGroup(result, node);
		}
		else if(name.equals(XML_BATCH_UPLOAD_DEFINITION)){
			processBatchUploadDefinition(result, node);
		}
		else if(name.equals(XML_EVENT_CONFIGS)){
			processEventConfiguration(result, node, true);
		}
	}


	/**
	 * A group element stores its full definition as an XML string in its xmlRep attribute, which
	 * is parsed into a second document. The name and ref attributes of that inner root are
	 * required. applications and external stay null when absent. The result is one
	 * AdfGroupDescription holding permissions, property updates, component inserts and group
	 * securities.
	 */
	private void processGroup(ArrayList<ComponentDescription> result, Element componentRoot) 
			throws InvalidXMLException {	

	    String xmlRep = componentRoot.getAttribute(XML_ATTRIBUTE_XMLREP).getValue();
	    XMLDocument serializedGroup = new XMLDocument(xmlRep);
	    Element serializedGroupRoot = serializedGroup.getRoot();	      
	    String name = serializedGroupRoot.getAttribute(XML_ATTRIBUTE_NAME).getValue();
	    String ref = serializedGroupRoot.getAttribute(XML_ATTRIBUTE_REF).getValue();
	    String applications = null;
	    if (serializedGroupRoot.hasAttribute(XML_ATTRIBUTE_APPLICATIONS)) {
	      applications = serializedGroupRoot.getAttribute(XML_ATTRIBUTE_APPLICATIONS).getValue();
	    }
	    String external = null;
	    if (serializedGroupRoot.hasAttribute("external")) {
	      external = serializedGroupRoot.getAttribute("external").getValue();
	    }
	    // Permissions are keyed by BORef, so a repeated BORef replaces the earlier entry.
	    HashMap<String, AdfGroupDescription.PermissionDesc> permissions = new HashMap<String, AdfGroupDescription.PermissionDesc>();
	    ArrayList<AdfConfiguredProperty> updates = new ArrayList<AdfConfiguredProperty>();
	    ArrayList<AdfConfiguredProperty> inserts = new ArrayList<AdfConfiguredProperty>();
	    ArrayList<AdfGroupSecurity> securities = new ArrayList<AdfGroupSecurity>();
	    
	    // Only "permissionDesc" children are read; other child elements of the serialized group
	    // are ignored.
	    for (Element child : serializedGroupRoot.getChildren()) {
	      if (child.getName().equals("permissionDesc")) {
	        String BORef = child.getAttribute("BORef").getValue();
	        // Boolean.parseBoolean returns true only for "true" in any case, so a missing or
	        // misspelled value reads as false.
	        boolean view   = Boolean.parseBoolean(child.getAttribute("view").getValue());
	        boolean insert = Boolean.parseBoolean(child.getAttribute("insert").getValue());
	        boolean edit   = Boolean.parseBoolean(child.getAttribute("edit").getValue());
	        boolean delete = Boolean.parseBoolean(child.getAttribute("delete").getValue());
	        AdfGroupDescription.PermissionDesc permDesc = new AdfGroupDescription.PermissionDesc(view, insert, edit, delete);
	        permissions.put(BORef, permDesc);
	        // Each child of "configurableDesc" is one of three kinds: a "security" entry, an
	        // "update" element carrying a property value, or a "component" element whose children
	        // are property values.
	        for (Element descChild : child.getChild("configurableDesc").getChildren()) {						
            // For a security entry, an existing AdfGroupSecurity is looked up by the entry's group
            // name and this group's ref. The first match is reused. With no match, a new one is
            // created only if a group with that name exists; otherwise the entry is skipped.
            if (descChild.getAttribute(XML_ATTRIBUTE_TYPE) != null) {
              if (descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue() != null) {
                if (descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue().equalsIgnoreCase("security")) {
                  String groupName = descChild.getAttribute(XML_ATTRIBUTE_NAME).getValue();
                  
                  ObjectList<AdfGroupSecurity> existingSecurities = 
                      AdfGroupSecurity.select().where(AdfGroupSecurity.group().name().
                      isEqualTo(groupName).and(AdfGroupSecurity.allowedGroup().ref().
                      isEqualTo(ref))).execute();
                  
                  AdfGroupSecurity groupSecurity = null;
                  if (existingSecurities.isEmpty()) {
                    AdfGroup thisGroup = getGroupBasedOnName(groupName);
                    if (thisGroup == null) {
                      continue;
                    }
                    groupSecurity = (AdfGroupSecurity) AdfGroupSecurity.DEFINITION.newInstance();
                    groupSecurity.setGroup(thisGroup);
                  } else {
                    groupSecurity = (AdfGroupSecurity) existingSecurities.get(0);
                  }
                  // Without view access, edit and grant are forced off. For example, view=false
                  // with edit=true still gives a non-editable record. Note that grant is read from
                  // the permissionDesc element, not from the entry.
                  groupSecurity.setViewable(view);
                  boolean grant = Boolean.parseBoolean(child.getAttribute("grant").getValue());
                  if (view) {
                    groupSecurity.setEditable(edit);
                    groupSecurity.setGrantable(grant);
                  } else {
                    groupSecurity.setEditable(false);
                    groupSecurity.setGrantable(false);
                  }
                  securities.add(groupSecurity);
                  // Continuing here keeps a security entry from also being treated as an update or
                  // a component below.
                  continue;
                }
              }
            }
	          
	          // The literal string "null" marks a property with no value, and such a property is
	          // not imported.
	          if (descChild.getName().equals(XML_PROPERTY_UPDATE)) {
	            String propName = descChild.getAttribute(XML_ATTRIBUTE_NAME).getValue();
	            String value = descChild.getAttribute(XML_ATTRIBUTE_VALUE).getValue();
	            String type = descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue();
	            if (value.equals("null")) {
	              continue;  
	            }
	            //If admin doesn't own SQL access filter out impl properties
	            if (!SystemProperties.SQL_ACCESS_ENABLED && isImplProperty(type, propName)) {
	              _isImplPropFound = true;
	              continue;
	            }
	            AdfConfiguredProperty property = 
	                (AdfConfiguredProperty)AdfConfiguredProperty.DEFINITION.newInstance();
	            property.setValue(value);
	            property.setName(propName);
	            property.setRef(descChild.getAttribute(XML_ATTRIBUTE_REF).getValue());
	            property.setComponentType(descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue());
	            updates.add(property);
	          } 

	          // Each child of a component entry becomes an insert. It takes its name and value
	          // from the child, but its ref and component type from the enclosing component
	          // element.
	          if (descChild.getName().equals(XML_COMPONENT)) {
	            for (Element componentChild : descChild.getChildren()) {
	              String value = componentChild.getAttribute(XML_ATTRIBUTE_VALUE).getValue();
	              if (value.equals("null")) {
	                continue;  
	              }
	              String propName = componentChild.getAttribute(XML_ATTRIBUTE_NAME).getValue();
	              String type = descChild.getAttribute(XML_ATTRIBUTE_TYPE).getValue();
	              //If admin doesn't own SQL access filter out impl properties
	              if (!SystemProperties.SQL_ACCESS_ENABLED && isImplProperty(type, propName)) {
	                _isImplPropFound = true;
	                continue;
	              }
	              AdfConfiguredProperty property = 
	                  (AdfConfiguredProperty)AdfConfiguredProperty.DEFINITION.newInstance();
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

	    // The group counts as new when no AdfGroup with the same ref is stored yet.
	    ObjectList<AdfGroup> sameGroups = 
	        AdfGroup.DEFINITION.select().where(AdfGroup.REF.isEqualTo(ref)).execute();
	    result.add(new AdfGroupDescription(permissions, updates, inserts, ref, name, 
	    				applications, "Role/Group", external, sameGroups.isEmpty(),
	    				_isImplPropFound, securities));
	}


	/**
	 * Looks up a group by name and returns the first match, or null when none exists. If several
	 * groups share a name, the query's result order decides which one is returned.
	 */
	private AdfGroup getGroupBasedOnName(String name) {
    ObjectList<AdfGroup> groups = 
        AdfGroup.select().where(AdfGroup.NAME.isEqualTo(name)).execute();
    if (groups.isEmpty()) {         
      return null;
    }
    return (AdfGroup)groups.get(0);
	}


	/**
	 * Adds one BusinessProcessDescription, always marked new, or adds an error and returns. When
	 * SQL access is disabled, a process whose serialized XML contains the Java step class name is
	 * refused with a translated message, and nothing is added for it.
	 */
	private void processBusinessProcess(List<String> errors, ArrayList<ComponentDescription> result,
			Element componentRoot) throws InvalidXMLException {
		if (!SystemProperties.SQL_ACCESS_ENABLED) {
			if (componentRoot.toXML(0).indexOf("com.jalvolio.bpm.step.JavaStep") > 0) {
				errors.add(MessageAdministration.IMPORT_OF_WF_BP_WITH_JAVASTEP_IS_DISABLED
						.getTranslatedText());
				return;
			}
		}
		// Two formats are accepted. Without a name or xmlRep attribute, the element itself is the
		// process and gets a unique name below. Otherwise xmlRep is parsed, and the name attribute
		// is used unchanged.
		if (!componentRoot.hasAttribute(XML_ATTRIBUTE_NAME) || !componentRoot.hasAttribute("xmlRep")) {
			BusinessProcess bp = new BusinessProcess(componentRoot);
			String name = null;
			int copyNum = 1;
			// Tries the process's own name first, then "Copy (2) of X", "Copy (3) of X" and so on,
			// until no stored process of the same type has that name. For example, if "Approve"
			// and "Copy (2) of Approve" both exist, the name becomes "Copy (3) of Approve". The
			// loop only ends through the break.
			while (true) {
				// Find a unique name for process.
				if (name == null) {
					String proposedName = null;
					if (copyNum <= 1) {
						proposedName = bp.getName();
					} else {
						proposedName = "Copy (" + copyNum + ") of " + bp.getName();
					}
					ObjectList<BusinessProcess> sameProcesses = BusinessProcess.
							select().where(BusinessProcess.TYPE.isEqualTo(bp.getType()).
							and(BusinessProcess.NAME.isEqualTo(proposedName))).execute();
					if (sameProcesses.isEmpty()) {
						name = proposedName;
						break;
					} else {
						copyNum ++;
					}
				}
			}
			bp.setName(name);
			boolean isNew = true;
			result.add(new BusinessProcessDescription(bp, name, "BusinessProcess/Workflow", isNew));
		} else {
			String name = componentRoot.getAttribute(XML_ATTRIBUTE_NAME).getValue();
			String xmlRep = componentRoot.getAttribute("xmlRep").getValue();
			BusinessProcess bp = new BusinessProcess(new XMLDocument(xmlRep));
			result.add(new BusinessProcessDescription(bp, name, "BusinessProcess/Workflow", true));
		}
	}


    /**
     * Handles one top-level component element. Its type, ref and base attributes are read and its
     * newness is decided. processNode then builds the component tree, and the element's direct
     * "update" and "eventConfigs" children are turned into property updates and event
     * configuration descriptions.
     */
    private void processComponent(List<String> errors, ArrayList<ComponentDescription> result,
            Element componentRoot)
                    throws NoParentFound, InvalidXMLException {
            String typeName = componentRoot.getAttribute(XML_ATTRIBUTE_TYPE).getValue();
            String ref = componentRoot.getAttribute(XML_ATTRIBUTE_REF).getValue();
            String isBase = componentRoot.getAttribute(XML_ATTRIBUTE_BASE).getValue();
        	// isNew runs before processNode, which may add types to MetadataManager and so change
        	// what later lookups find.
        	boolean isNew = isNew(ref, typeName);
        	if (ref != null && typeName != null) {
        		List<String> processNodeErrors = new ArrayList<String>();
        		boolean nodeHasError = false;
        		// The walk starts with a null parent and collects its errors separately, so they
        		// can be judged before being added to the shared list.
        		ArrayList<Configurable> subcomponents = processNode(componentRoot, null, processNodeErrors);
        		// Clearing the table here stops one component's table from being used to validate
        		// mappings in the next component.
        		_currentTable = null;
        	    if (!processNodeErrors.isEmpty()) {
        	    	// If there are no subcomponents in the XML, this is a top form component that had a problem.
        	    	//  So we will want to report the problem and dismantle the import.
        	    	if (subcomponents.size() == 0) {
        	    		nodeHasError = true;
        	    	}
        	    	errors.addAll(processNodeErrors);
        	    }
        
        		ArrayList<AdfConfiguredProperty> updates = new ArrayList<AdfConfiguredProperty>();
        	
        		List<ComponentDescription> eventConfigDescriptions = new ArrayList<ComponentDescription>();
        	
        		// Only direct children are scanned here. Nested components handle their own
        		// "property" children inside processNode.
        		for (Element child : componentRoot.getChildren()) {                
        			if (child.getName().equals(XML_PROPERTY_UPDATE)) {
        				String name = child.getAttribute(XML_ATTRIBUTE_NAME).getValue();
        				String value = child.getAttribute(XML_ATTRIBUTE_VALUE).getValue();
        				String type = child.getAttribute(XML_ATTRIBUTE_TYPE).getValue();
        				if (value.equals("null")) {
        					continue;  
        				}
        				//If admin doesn't own SQL access filter out impl properties
        				if (!SystemProperties.SQL_ACCESS_ENABLED && isImplProperty(type, name)) {
        					_isImplPropFound = true;
        					continue;
        				}
        				AdfConfiguredProperty property = 
        						(AdfConfiguredProperty)AdfConfiguredProperty.DEFINITION.newInstance();
        				property.setValue(value);
        				property.setName(name);
        				property.setRef(child.getAttribute(XML_ATTRIBUTE_REF).getValue());
        				property.setComponentType(child.getAttribute(XML_ATTRIBUTE_TYPE).getValue());
        				updates.add(property);
        			}

        			// Event configurations nested in a component are processed as non-form
        			// imports, so they are always marked new and carry an empty label.
        			if(child.getName().equals(XML_EVENT_CONFIGS)) {
        				processEventConfiguration(eventConfigDescriptions, child, false);
        			}
        		}

        		// When the top node failed, its errors are still reported, but no description is
        		// added.
        		if (!nodeHasError) {
        			ConfigurableDescription description = new ConfigurableDescription(ref, typeName,
        					isNew, subcomponents, updates, _componentsToRestore, _componentsToRemove,
        					eventConfigDescriptions, _isImplPropFound);
                	// Boolean.valueOf(String) gives true only for "true" in any case.
                	description.setBase(Boolean.valueOf(isBase));
        			result.add(description);
        		}
            } else {
            	// Reached when either the ref or the type attribute value is null.
            	throw new InvalidXMLException(Message.CORRUPTED_XML_NO_REF_OF_TYPE_DETECTED);
            }
    }


	/**
	 * Builds one BatchUploadDefinitionDescription from the definition serialized in xmlRep. A
	 * stored definition with the same name is reused, and every attribute is overwritten from the
	 * XML. A malformed number in the record state, position or width makes Double.parseDouble or
	 * Integer.parseInt throw NumberFormatException, which is not caught here.
	 */
	private void processBatchUploadDefinition(ArrayList<ComponentDescription> result, 
		Element componentRoot) throws InvalidXMLException {	
	
	    String xmlRep = componentRoot.getAttribute(XML_ATTRIBUTE_XMLREP).getValue();
	    XMLDocument serializedBatchUploadDefinition = new XMLDocument(xmlRep);
	    Element serializedBatchUploadDefinitionRoot = serializedBatchUploadDefinition.getRoot();	      
	    
	    String definitionName =
			serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.DEFINITION_NAME.getName())
			.getValue();
	    // Check if there is already one existing with the name we are trying to import
	    boolean isNew = false;
	    List<BatchUploadDefinition> definitions = 
	    	BatchUploadDefinition.DEFINITION.select().where(BatchUploadDefinition.DEFINITION_NAME.isEqualTo(
	    			definitionName)).execute();
	    BatchUploadDefinition definition = null;
	    // isNew is true only when no definition has this name. Otherwise the first match is
	    // updated in place.
	    if(definitions.isEmpty()){
	    	isNew = true;
	    	definition = (BatchUploadDefinition) BatchUploadDefinition.DEFINITION.newInstance();
	    }
	    else {
	    	definition = definitions.get(0);
	    }
	    
	    definition.setDefinitionName(definitionName);
	    definition.setDefinitionType(serializedBatchUploadDefinitionRoot.getAttribute(
	    	BatchUploadDefinition.DEFINITION_TYPE.getName()).getValue());
	    definition.setObjectClassName(serializedBatchUploadDefinitionRoot.getAttribute(
	    	BatchUploadDefinition.OBJECT_CLASS_NAME.getName()).getValue());
	    definition.setSkipRequiredFieldsValidation(Boolean.parseBoolean(
	    	serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.SKIP_REQUIRED_FIELDS_VALIDATION
	    			.getName()).getValue()));
	    definition.setPositional(Boolean.parseBoolean(
	    	serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.POSITIONAL.getName())
	    			.getValue()));
	    definition.setFixedWidth(Boolean.parseBoolean(
	    	serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.FIXED_WIDTH.getName())
	    			.getValue()));
	    definition.setRecordState(Double.parseDouble(
	    	serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.RECORD_STATE.getName())
	    			.getValue()));
	    definition.setAutoCreateParentEntities(Boolean.parseBoolean(
		    	serializedBatchUploadDefinitionRoot.getAttribute(BatchUploadDefinition.AUTO_CREATE_PARENT_ENTITIES
		    			.getName()).getValue()));
	    
	    // Remove the existing columns, as will build new columns from XML
	    definition.removeAllColumnDefinitions();
	    
	    // For each column in the XML build it and add it to the definition object
	    for(Element columnElement : serializedBatchUploadDefinitionRoot.getChildren()){
	    	// Every child of the serialized root is read as a column, whatever its element name.
	    	// Its position and width must parse as integers.
	    	BatchUploadColumnDefinition column = (BatchUploadColumnDefinition) BatchUploadColumnDefinition
	    			.DEFINITION.newInstance();
	    	column.setAttributeName(columnElement.getAttribute(
	    			BatchUploadColumnDefinition.ATTRIBUTE_NAME.getName()).getValue());
		    column.setColumnLabel(columnElement.getAttribute(
		    		BatchUploadColumnDefinition.COLUMN_LABEL.getName()).getValue());
		    column.setColumnPosition(Integer.parseInt(
		    		columnElement.getAttribute(BatchUploadColumnDefinition.COLUMN_POSITION.getName())
		    		.getValue()));
		    column.setColumnWidth(Integer.parseInt(
		    		columnElement.getAttribute(BatchUploadColumnDefinition.COLUMN_WIDTH.getName()).getValue()));
		    column.setColumnUsage(columnElement.getAttribute(BatchUploadColumnDefinition.COLUMN_USAGE.getName())
		    		.getValue());
		    definition.addColumnDefinition(column);
	    }

	    // Reports the definition under its name with a fixed type label.
	    result.add(new BatchUploadDefinitionDescription(definition, definitionName, 
	    		"Batch Upload Definition", isNew));
	}

    /**
     * Recursively builds Configurable instances for one component element and all nested
     * "component" children. It returns them as one flat list in depth-first, parent-before-child
     * order. The parent argument is the instance built for the enclosing element, or null at the
     * top.
     */
    private ArrayList<Configurable> processNode(Element element, Configurable parent, List<String> errors) 
            throws NoParentFound, InvalidXMLException {
        ArrayList<Configurable> res = new ArrayList<Configurable>();
        String typeName = element.getAttribute(XML_ATTRIBUTE_TYPE).getValue();
        String ref = element.getAttribute(XML_ATTRIBUTE_REF).getValue();
        String isBase = element.getAttribute(XML_ATTRIBUTE_BASE).getValue();
        
        Boolean mappingTypePropFound = false;
        Boolean tablePropFound = false;
        
        // When a ref has more segments than the parent's ref plus one, the parent is re-resolved
        // from the ref itself. For example, with parent "Order.form1" (length 11) and control
        // "Order.form1.grpA.ctrl1", the last dot is at 16, which is greater than 11. The control
        // is therefore attached to control group "Order.form1.grpA". A direct child such as
        // "Order.form1.ctrl" (last dot at 11) keeps the given parent.
        if (parent != null) {
	        int lastDotPos = ref.lastIndexOf('.');
	        if (lastDotPos > parent.getRef().length()) {
	        	String realParentRef = ref.substring(0, lastDotPos);
	        	if (typeName.equals("controlGroup")) {
	        		parent = getExistingComponent(realParentRef, "form");
	        	}
	        	else if (typeName.equals("control")) {
	        		parent = getExistingComponent(realParentRef, "controlGroup");
	        	}
	        	else if (typeName.equals("column")) {
	        		parent = getExistingComponent(realParentRef, "table");
	        	}
	        }
        }
        else if (typeName.equals("subModule")){
        	// Handle subModules 
          parent = getExistingComponent(ref.substring(0, ref.indexOf('.')), "module");
        }
        
        
        Configurable configurableInstance = null;
        // A base component reuses the existing instance. No properties are applied, nothing is
        // created or registered, and only its children are processed. Queries are always rebuilt
        // through a factory.
        if (isBase.equalsIgnoreCase("true") && !typeName.equals("query")) {
        	// Use base instance
            configurableInstance = getExistingComponent(ref, typeName);
        }
        else {
        	ConfigurableFactory factory = getFactory(typeName, ref);
                	     
        	for (Element child : element.getChildren()) {
        		if (child.getName().equals(XML_PROPERTY)) {
        			String name = child.getAttribute(XML_ATTRIBUTE_NAME).getValue();
        			String value = child.getAttribute(XML_ATTRIBUTE_VALUE).getValue();
        			
        			// Ignore default validation attributes
               	 	if (
               	 		!value.equals("null") && 
               	 		!((name.equalsIgnoreCase("validationReferenceCategory") || 
               	 		name.equalsIgnoreCase("validationSql") || 
               	 		name.equalsIgnoreCase("validationValues"))
               	 		&& value.equalsIgnoreCase("none"))
        			   ) {
        				
        				// These flags are set before the implementation filter, so a table or
        				// mapping type is still validated even if the property itself is skipped.
        				if (name.equalsIgnoreCase("mappingType")) {
        					mappingTypePropFound = true;
        				}
        				else if (name.equalsIgnoreCase("table")){
        					tablePropFound = true;
        					// Stored in the field so that nested components, such as attributes
        					// under a business object, validate their mappings against this table.
        					_currentTable = value;
        				}
	        			//If admin doesn't own SQL access filter out impl properties
	        			if (!SystemProperties.SQL_ACCESS_ENABLED && isImplProperty(typeName,name)) {
	        				//Set a flag so the Admin can be notified after the import completes.
	        	  			_isImplPropFound = true;
	                	 	continue;
	                	}
	        			AdfConfiguredProperty property = (AdfConfiguredProperty)AdfConfiguredProperty.DEFINITION.newInstance();
	        			property.setValue(value);
	        			property.setName(name);	        			
	        			property.setRef(ref);
	        			// Properties are given to the factory before newInstance, so the created
	        			// instance is built with them.
	        			factory.setProperty(property);
	
	        		}
        		}
        	}
        	
        	// An unknown table throws, which aborts the whole deserialize rather than adding an
        	// error.
        	if (tablePropFound) {
        		if (!isTableValid(_currentTable)) {
        			throw new InvalidXMLException(MessageAdministration.TABLE_0_IS_INVALID.args(_currentTable));	
        		}
        	}
        	        	
        	// Mappings are checked only when this node set a mappingType and a table is known,
        	// either from this node or from an ancestor.
        	if (mappingTypePropFound && _currentTable != null) {
        		
        		ConfigurableProperty mappingTypeProperty;
        		
        		try {
        			mappingTypeProperty = ConfigurableProperty.getProperty(typeName, "mappingType");
        		}
        		catch (RMException r) {
        			throw new InvalidXMLException(MessageAdministration.COULD_NOT_FIND_MAPPINGTYPE_PROPERTY);
        		}
        		
        		// Reads back the mappingType value the factory received above. The mapping value
        		// is read the same way.
        		MappingType mappingType = (MappingType) factory.getValue(mappingTypeProperty);
        		
        		ConfigurableProperty mappingProperty;
        		
        		try {
        			mappingProperty = ConfigurableProperty.getProperty(typeName, "mapping");
        		}
        		catch (RMException r) {
        			throw new InvalidXMLException(MessageAdministration.COULD_NOT_FIND_MAPPING_PROPERTY);
        		}
        		
				String mappingValue = (String) factory.getValue(mappingProperty);
        		
				if (!isColumnValid(mappingValue, mappingType)) {
        			throw new InvalidXMLException(MessageAdministration.TABLE_0_IS_INVALID.args(mappingValue));
        		}
        		
        	}

            boolean shouldRegister;

        	// The instance is created from the business object named in the ref for a top-level
        	// attribute. It is created from a fresh table or form when the parent is a registry
        	// entry, because table and form factories produce registry entries. Otherwise the
        	// parent, possibly null, is passed on.
        	if (typeName.equals("attribute") && parent == null) {
            	configurableInstance = factory.newInstance(
            		AdfConfiguredProperty.extractBusinessObjectDefinition(ref));
            }
            else if (parent instanceof TableRegistryEntry) {
            	configurableInstance = factory.newInstance(((TableRegistryEntry) parent).createTable());
            }
            else if (parent instanceof FormRegistryEntry) {
            	configurableInstance = factory.newInstance(((FormRegistryEntry) parent).createForm());
            }
            else {
            	configurableInstance = factory.newInstance(parent);
            }
            // Added before validation, so a failed attribute is removed again below.
            res.add(configurableInstance);
            
			// If MetadataManager already has a type with this ref, the existing type is recorded
			// for restoring and nothing is registered. Otherwise the new definition is recorded
			// for removal, added as a type, and given insert, edit and delete data actions.
			if (configurableInstance instanceof BusinessObjectDefinition<?>) {
            	BusinessObjectDefinition<? extends Persistent> bod = 
            		(BusinessObjectDefinition<? extends Persistent>) configurableInstance;
            	MetadataManager metadataManager = MetadataManager.getInstance();
            	shouldRegister = true;
            	for (Type type : metadataManager.getTypes()) {
            		if (type.getRef().equals(bod.getRef())) {
            			_componentsToRestore.put(type.getRef(), (BusinessObjectDefinition<? extends Persistent>) type);
	   					shouldRegister = false;
	   					break;
            		}
            	}
            	if (shouldRegister) {
            		_componentsToRemove.put(bod.getRef(), bod);
           	   		metadataManager.addType(bod);
           	   		
           	   		DataActionManager dataActionMgr = DataActionManager.getDataActionManager(bod);
           	   		
           	   		dataActionMgr.registerDataAction(InsertAction.class);
           	   		dataActionMgr.registerDataAction(EditAction.class);
           	   		dataActionMgr.registerDataAction(DeleteAction.class);
           	   		
           		} 
            }
			else if (configurableInstance instanceof AttributeDefinition){
				AttributeDefinition attributeDefinition = (AttributeDefinition) configurableInstance;
				// An attribute's parent must be a business object definition. At the top level,
				// the definition comes from the ref instead. An attribute name that is already
				// defined is not added again, so the existing attribute stays in place.
				BusinessObjectDefinition<? extends Persistent> bod = (BusinessObjectDefinition<? extends Persistent>) parent;
				if (bod == null) {
					bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
				}
				try {
					attributeDefinition.validateAttributeName(
							attributeDefinition.getName(), Message.ATTRIBUTE, bod, false);
					if (!bod.isAttributeDefined(attributeDefinition.getName())) {
						bod.addAttribute(attributeDefinition);
					}
				} catch (ValidationException e) {
					// A validation failure becomes an error message, and this instance is dropped.
					// Its children are still processed below.
					errors.add(e.getMessage());
					res.remove(configurableInstance);
				}
			}        	
        }

        // Children use this node's instance as their parent, including a reused base instance. A
        // RMRuntimeException from one child is recorded, and its siblings continue. Any other
        // exception propagates.
        for (Element child : element.getChildren()) {
            if (child.getName().equals(XML_COMPONENT)) {
                try {
                    res.addAll(processNode(child, configurableInstance, errors));
                } catch (RMRuntimeException e) {
        	    	errors.add(e.getMessage());
                }
            }
        }
        return res;
    }


    private boolean isTableValid(String table) {
    	MetadataManager mm = MetadataManager.getInstance();
    	
    	if (mm.isTableDefined(table)) {
    		return true;
    	}
    	return false;
	}


	/**
	 * Returns whether the mapping value names an existing column. DERIVED is always accepted, and
	 * DIRECT checks the column in the current table. For ONE_TO_MANY and MANY_TO_ONE, the table is
	 * the text before the first '.' in the part before the first '='. For
	 * "LINE.ORDER_ID=ORDER.ID", that part is "LINE.ORDER_ID" and the table is "LINE". The column
	 * comes from MetadataManager.extractColumnName. A failed join check or any other mapping type
	 * logs the error below and returns false.
	 */
	private boolean isColumnValid(String value, MappingType mappingType) {
		MetadataManager mm = MetadataManager.getInstance();
		
    	if (mappingType == MappingType.DERIVED) {
    		return true; 	
    	}
    	if (mappingType == MappingType.DIRECT){
    		// _currentTable is non-null here because processNode calls this method only after a
    		// table was seen.
    		return mm.getTable(_currentTable).isColumnDefined(value);
    	}
    	if (mappingType == MappingType.ONE_TO_MANY) {
    		String rightSide = null;
    		String rightSideTable = null;
    		
    		if (value == null) {
    			return false;
    		}
    		
    		if (value.indexOf('=') != -1) {
    			rightSide = value.substring(0, value.indexOf('='));
    		}
    		if (rightSide != null && rightSide.indexOf('.') != -1) {
    			rightSideTable = rightSide.substring(0, rightSide.indexOf('.'));
    		}
    		
    		String rightSideColumn = mm.extractColumnName(value, mappingType);
            if (rightSideColumn != null && rightSideTable != null) {
            	if (mm.getTable(rightSideTable).isColumnDefined(rightSideColumn))
            		
            		return true;
            }
        }
    	else if (mappingType == MappingType.MANY_TO_ONE) {
    		String leftSide = null;
    		String leftSideTable = null;
    		
    		if (value == null) {
    			return false;
    		}
    		
    		if (value.indexOf('=') != -1) {
    			leftSide = value.substring(0, value.indexOf('='));
    		}
    		if (leftSide != null && leftSide.indexOf('.') != -1) {
    			leftSideTable = leftSide.substring(0, leftSide.indexOf('.'));
    		}
    		
    		String leftSideColumn = mm.extractColumnName(value, mappingType);
            if (leftSideColumn != null & leftSideTable != null) {
            	if (mm.getTable(leftSideTable).isColumnDefined(leftSideColumn)) {
            		
            		return true;
            	}
            }
    	}
    	
    	s_log.error("Import failed because of unsupported mapping type in XML file.");
    	return false;
	}


	/**
     * Gets the factory for creating a configurable of the given component type.
     */
    private ConfigurableFactory getFactory(String componentType, String ref) {
    	ConfigurableFactory factory = null;
    	
    	// Forms and tables are built by their registry-entry factories. This is why processNode
    	// creates a child's form or table from a registry-entry parent. Every other type, queries
    	// included, uses a factory of its own type name.
    	if (componentType.equals("query")) {        	            		
        	factory = ConfigurableFactory.getFactory(componentType, ref);
        }
        else if (componentType.equals("form")) {
        	// Forms are created through FormRegistryEntries
    		factory = ConfigurableFactory.getFactory("formRegistryEntry", ref);
        }
        else if (componentType.equals("table")) {
        	// Tables are created through TableRegistryEntries
    		factory = ConfigurableFactory.getFactory("tableRegistryEntry", ref);
        }
    	else {
            factory = ConfigurableFactory.getFactory(componentType, ref);
        }
    	return factory;
    }


    /**
     * Decides whether a component of the given type is not yet present. A form or table is present
     * if its manager's registry has the ref, or if the import group's created instances or
     * registry entries for that business object contain it. Queries, actions and attributes are
     * checked against their parent business object. A subModule is checked against the default
     * role's instances. Any other type counts as new.
     */
    @SuppressWarnings("unchecked")
    private boolean isNew(String ref, String type) throws NoParentFound {
    	Role defaultRole = null;
		ApplicationSecurityManager appSecurityManager = 
		      Application.getInstance().getSecurityManager();
		
		// The default role is needed only for the subModule check.
		for (Role role : GroupManager.getInstance().getRoles()) {
	    	if (role.isDefault()) {
	    		defaultRole = role;
	    		break;
	    	}
	    }
		
    	if (type.equals("businessObject")) {
    		try {
    			return getExistingComponent(ref, type) == null;
    		}
    		catch (NoParentFound e) {
    			return true;
    		}
    	}
    	if (type.equals("form")) {
    		if (getExistingComponent(ref, type) != null) {
    			return false;
    		}
			Group currentGroup = getGroupOrRole(_groupToImportUnder.getRef());
			BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
			Collection instances = 
				currentGroup.createInstances(bod, bod.getRef()+".", "form");
			if (isFromCollection(instances, ref)) {
				return false;
			}
			instances = currentGroup.getFormRegistryEntries(bod);
			return !isFromCollection(instances, ref);
    	}
    	if (type.equals("table")) {
    		if (getExistingComponent(ref, type) != null) {
    			return false;
    		}
			Group currentGroup = getGroupOrRole(_groupToImportUnder.getRef());
			BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
			Collection instances = 
				currentGroup.createInstances(bod, bod.getRef()+".", "table");
			if (isFromCollection(instances, ref)) {
				return false;
			}
			instances = currentGroup.getTableRegistryEntries(bod);
			return !isFromCollection(instances, ref);
    	}

    	if (type.equals("query")) {
    		// A query ref without a dot is a system-wide query. For "Order.openOrders", the parent
    		// business object is "Order", and the query is checked against the import group's
    		// queries for it.
    		int dotPos = ref.lastIndexOf('.');
    		if (dotPos == -1) {
    			return !isFromCollection(SystemGroup.getInstance().getQueries(), ref);
    		}
			String parentBORef = ref.substring(0, dotPos);
    		BusinessObjectDefinition<Persistent> bo = 
    						(BusinessObjectDefinition<Persistent>)
    						getExistingComponent(parentBORef, "businessObject");
    		return !isFromCollection(getGroupOrRole(_groupToImportUnder.getRef()).getQueries(bo), ref);
    	}     	
    	if (type.equals("subModule")) {
			String parentBORef = ref.substring(0, ref.lastIndexOf('.'));
			ModuleWithSubModules module = (ModuleWithSubModules)getExistingComponent(parentBORef, "module");
			Collection instances = defaultRole.createInstances(module, module.getRef() + ".",
					"subModule");
			return !isFromCollection(instances, ref);
		}
    	if (type.equals("attribute")) {
			String parentBORef = ref.substring(0, ref.lastIndexOf('.'));
			BusinessObjectDefinition<Persistent> bo = 
						(BusinessObjectDefinition<Persistent>)
						getExistingComponent(parentBORef, "businessObject");
    		return !bo.isAttributeDefined(ref.substring(ref.lastIndexOf('.') + 1));
    	}
    	if (type.equals("action")) {
			String parentBORef = ref.substring(0, ref.lastIndexOf('.'));
			BusinessObjectDefinition<Persistent> bo = 
						(BusinessObjectDefinition<Persistent>)
						getExistingComponent(parentBORef, "businessObject");
            Group group = getGroupOrRole(_groupToImportUnder.getRef());
						
			// The security manager is switched to the import group so that getDataActions returns
			// the actions visible to that group. It is then reverted to the assigned groups.
			appSecurityManager.setGroup(group);
            boolean isNew = !isFromCollection(bo.getDataActions(), ref);
			appSecurityManager.revertToAssignedGroups();
            return isNew;
    	}
    	return true;
    }


	/**
	 * Linear search by ref. Each element is cast to Configurable, so the collection must hold only
	 * Configurables.
	 */
	private boolean isFromCollection(Collection elems, String ref) {
    	for (Object elem : elems) {
    		if (((Configurable)elem).getRef().equals(ref)) {
    			return true;
    		}
    	}
    	return false;
    }


	/**
	 * Finds a live component by ref and type. It returns null when nothing matches or the type is
	 * not one of table, form, module, controlGroup or businessObject. Tables and forms are newly
	 * created from the matching registry entry. For a controlGroup such as "Order.form1.grpA",
	 * form "Order.form1" is created and its group "grpA" is looked up.
	 */
	@SuppressWarnings("unchecked")
	private Configurable getExistingComponent(String ref, String type) throws NoParentFound {
		Configurable component = null;
		if (type.equals("table")) {
			BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
			TableManager tableManager =	TableManager.getTableManager(bod);
			for (TableRegistryEntry entry : (Collection<TableRegistryEntry>) tableManager.getRegistry()) {
				if (entry.getRef().equals(ref)) {
					component = entry.createTable();
					break;
				}
			}
	    }
		else if (type.equals("form")) {
			BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
			FormManager formManager = FormManager.getFormManager(bod);
			for (FormRegistryEntry entry : (Collection<FormRegistryEntry>) formManager.getRegistry()) {
				if (entry.getRef().equals(ref)) {
					component = entry.createForm();
					break;
				}
			}
	    }
		else if (type.equals("module")) {
	    	for (Module module : (Collection<Module>) ApplicationWithModules.getInstanceWithModules().getModules()) {
	    		if (module.getRef().equals(ref)) {
	    			component = module;
	    			break;
	    		}
	    	}
	    }
	    else if (type.equals("controlGroup")) {
	    	BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
	    	FormManager formManager = FormManager.getFormManager(bod);
	    	String ctrlGroupName = ref.substring(ref.lastIndexOf('.') + 1);
	    	String formRef = ref.substring(0, ref.lastIndexOf('.'));
	    	for (FormRegistryEntry entry : (Collection<FormRegistryEntry>) formManager.getRegistry()) {
				if (entry.getRef().equals(formRef)) {
					BaseForm baseForm = entry.createForm();
					component = (CollapsableControlGroup) baseForm.getGroup(new Message(ctrlGroupName));
					break;
				}
			}
    	}
    	else if (type.equals("businessObject")) {
    		BusinessObjectDefinition<? extends Persistent> bod = fetchBOD(ref);
    		component = bod;
    	}
    	return component;
    }


	private Group getGroupOrRole(String ref) {
    	return GroupManager.getInstance().getGroupOrRole(ref);
	}        


	/**
	 * Converts the runtime failure to resolve a business object from a ref into the checked
	 * NoParentFound, so callers must handle it.
	 */
	private BusinessObjectDefinition<? extends Persistent> fetchBOD(String ref) throws NoParentFound {
		try {
			return AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
		} catch (RMRuntimeException e) {
			throw new NoParentFound(e);
		}
	}


	/**
	 * Lists the properties that name implementation classes, by component type. They are withheld
	 * from imports when SQL access is disabled. For example, a control's "onChangeImpl" is
	 * skipped, while a control's "label" is not listed.
	 */
	private boolean isImplProperty(String type, String propName) {
    	if (type.equals("businessObject") &&
           (propName.equals("displayImpl") || propName.equals("treeDisplayImpl"))) {
            return true;
    	}
    	if (type.equals("attribute") &&
           (propName.equals("setterImpl") || propName.equals("getterImpl"))) {
            return true;
    	}
    	if (type.equals("formRegistryEntry") &&
           (propName.equals("impl"))) {
            return true;
    	} 
    	if (type.equals("control") &&
           (propName.equals("impl") || propName.equals("onChangeImpl") ||
            propName.equals("onSetImpl") || propName.equals("onValidateImpl"))) {
            return true;
    	}  
    	if (type.equals("action") &&
               (propName.equals("impl"))) {
    		return true;
    	} 
    	return false;
    }
    
	
	/**
	 * Adds one EventConfigDescription per child of an "eventConfigs" element. When the import
	 * group is not the default role, it logs a warning and adds nothing, both for top-level and
	 * for component-nested configurations.
	 */
	private void processEventConfiguration(List<ComponentDescription> result, Element node, boolean isFormImport) {
		int childcount = node.getChildCount();
		//Event configurations are imported under the default role only.
		if(!_groupToImportUnder.getRef().equalsIgnoreCase("Roles.Root.Default")) {
			s_log.warn("Event configurations were not imported since the role under which we are trying to import is not the default role");
			return;
		}
		
		String controlLabel = "";
		
		for(int i = 0; i < childcount; i++) {
			boolean isNew = true;
			Element eventConfigElement = node.getChild(i);
			EventConfig eventConfig = EventConfig.fromXML(eventConfigElement);
			String eventConfigRef = eventConfigElement.getAttribute(EventConfig.REF.getName()).getValue();
			String eventTypeCode = eventConfigElement.getAttribute(EventConfig.EVENT_TYPE.getName()).getValue();
			// For a top-level import, an entry is existing when a stored config has the same ref,
			// event type and group id. The label joins the ref up to its last dot with the name
			// attribute. For example, ref "Order.form1.ctrl" with name "Amount" gives
			// "Order.form1.Amount".
			if(isFormImport) {
				
				Expression where = EventConfig.REF.isEqualTo(eventConfigRef).and(EventConfig.EVENT_TYPE
						.isEqualTo(eventTypeCode)).and(EventConfig.group().id().isEqualTo(
						_groupToImportUnder.getId()));
				
				//see if this config already exists
				AttributeQuery countQuery = EventConfig.selectCount().where(where);
				// A count query returns a single row whose first value is the count.
				Integer count = (Integer)countQuery.execute().get(0);
				if(count > 0)
					isNew = false;
				
				controlLabel = eventConfigRef.substring(0, eventConfigRef.lastIndexOf(".") + 1);
				controlLabel += eventConfigElement.getAttribute("name").getValue();
			}
			
			Message eventType = EventConfig.getEventType(eventTypeCode);
			
			// The description's type text is the event configuration label followed by the event
			// type message for the code.
			EventConfigDescription configDescription = new EventConfigDescription(eventConfig, controlLabel,
				MessageAdministration.EVENT_CONFIGURATION + " - " + eventType, isNew);
			
			result.add(configDescription);
		}
	}
}
