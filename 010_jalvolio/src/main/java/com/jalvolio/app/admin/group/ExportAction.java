/*
 * Builds XML exports of configuration objects, taken from the open admin form or from the rows
 * selected in a table, and offers each export as a downloadable .xml file. actionPerformed picks
 * an export routine by the runtime class of the form or table. Each routine fills a "components"
 * root, either from the objects themselves or from the configured properties of an AdfGroup. The
 * finished document goes to the static doExport(XMLDocument, String), which encodes it and queues
 * the download. resetState enables the action in the same form or table context.
 */
package com.jalvolio.app.admin.group;

import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionForm;
import com.jalvolio.app.admin.batchuploaddefinition.BatchUploadDefinitionTable;
import com.jalvolio.app.admin.bpm.BusinessProcessForm;
import com.jalvolio.app.admin.bpm.BusinessProcessTable;
import com.jalvolio.app.admin.bpm.WorkflowTable;
import com.jalvolio.app.admin.sqlquery.SQLQueryNode;
import com.jalvolio.app.branding.BrandingForm;
import com.jalvolio.app.branding.BrandingTable;
import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.bpm.BusinessProcess;
import com.jalvolio.config.Configurable;
import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.AttributeDefinition;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.Type;
import com.jalvolio.model.BatchUploadDefinition;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.model.metadata.EventConfig;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.file.DownloadFileCommand;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.util.ResourcePath;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import java.io.ByteArrayInputStream;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Set;

import nextapp.echo2.app.event.ActionEvent;

public class ExportAction extends DataAction
{
   /**
    * Used only to record the encoding failure in doExport before it falls back to the default
    * charset.
    */
   private static final Logger s_log = Logger.getLogger(ExportAction.class.getName());

   /**
    * Group whose AdfGroup supplies configured properties for the configurable exports; it is null
    * when the action is built by the no-argument or the definition constructor.
    */
   private Group _group;

   /**
    * Default constructor.
    */
   public ExportAction()
   {
      // The cast selects the Group constructor; a bare null would match both single-argument
      // constructors and not compile.
      this((Group)null);
   }

   public ExportAction(Group group)
   {
      super(Message.EXPORT, Message.EXPORT_COMPONENT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "export"), true, true);
      _group = group;
      
   }

   public ExportAction(BusinessObjectDefinition<? extends Persistent> bod)   
   {
      // _group is not assigned here, so it stays null for actions built from a definition.
      super(bod, Message.EXPORT, bod.getDescription(), BaseImage.getImage(ResourcePath.IMAGE_ICON, "export"), true, true);
   }

   /**
    * Resolves the AdfGroup to read configured properties from and refreshes it, so the export
    * reflects stored values. For example, a query with ref "orders" is read from the system group,
    * while "orders.open" is read from the given group.
    */
   private AdfGroup getAdfGroup(Configurable configurable, Group group)
   {
      // Queries whose ref has no dot are taken from the system group
      String ref = configurable.getRef();
      if (configurable.getComponentType().equals("query") && !ref.contains("."))
         group = SystemGroup.getInstance();          
      
      AdfGroup adfGroup = group.getAdfGroup();
      try
      {
         adfGroup.refresh();
      }
      catch (PersistenceException e)
      {
         // A refresh failure is rethrown unchecked, so the export stops before any document is
         // built.
         throw new RMRuntimeException(e);
      }
      return adfGroup;
   }

   @Override
   public void actionPerformed(ActionEvent e)
   {
      // A form takes precedence over a table: a form exports its single object, a table exports
      // every selected row.
      BaseForm form = getForm();
      BaseTable table = getTable();
      if (form != null)
      {
         ArrayList<Persistent> exportables = new ArrayList<Persistent>(1);
         exportables.add(form.getObject());
         // The branches are tested in order, so QueryForm and BusinessObjectForm must stay ahead
         // of the general ConfigurableForm branch or they would lose their own export paths.
         if (form instanceof GroupForm)
         {
            doGroupExport(exportables);
         }
         else if (form instanceof BusinessProcessForm)
         {
            doProcessExport(exportables);
         }
         else if (form instanceof BatchUploadDefinitionForm)
         {
            doBatchUploadDefinitionExport(exportables);
         }
         else if (form instanceof BrandingForm)
         {
            doBrandingExport(exportables);
         }
         else if (form instanceof QueryForm)
         {
            ConfigurableForm confForm = (ConfigurableForm)form;
            
            Configurable object = confForm.getConfigurable();
            AdfGroup adfGroup = getAdfGroup(object,_group);
            
            // A non-base query is exported as its configured properties; a base query is cast to
            // ObjectQuery and exported with its own exportable properties.
            if (!object.isBase())
            {
               doExport(object, adfGroup);
            }
            else
            {
               doObjectQueryExport((ObjectQuery)object, adfGroup);
            }
            
         }
         else if (form instanceof BusinessObjectForm)
         {
            BusinessObjectForm businessObjectForm = (BusinessObjectForm)form;
            BusinessObjectDefinition object = (BusinessObjectDefinition)businessObjectForm.getConfigurable();
            
            // The group itself is passed, not a resolved AdfGroup; doBusinessObjectExport applies
            // the system-group rule and refreshes it.
            doBusinessObjectExport(object, _group);
         }            
         else if (form instanceof ConfigurableForm)
         {
            ConfigurableForm confForm = (ConfigurableForm)form;
            Configurable object = confForm.getConfigurable();
            AdfGroup adfGroup = getAdfGroup(object,_group);
            doExport(object, adfGroup);
         }
         
         
         else
         {
            // An unknown form class gets an error dialog naming that class, and nothing is
            // downloaded.
            new MessageDialog(Message.ERROR,
                  Message.DON_T_KNOW_HOW_TO_EXPORT_FROM_OBJECTS.args(form.getClass().getName()),
                  Buttons.OK).setVisible(true);               
         }
      }
      else if (table != null)
      {
         ArrayList<Persistent> exportables = new ArrayList<Persistent>();         
         for (TableRowInterval tableRowInterval : table.getSelectionIntervals())
         {
            // Intervals are inclusive at both ends, so a selection of rows 2 to 4 adds three
            // objects, in interval order.
            for (int i = tableRowInterval.getFirstRow(); i <= tableRowInterval.getLastRow(); i++)
            {
               exportables.add(table.getObject(i));
            }
         }
         if (table instanceof GroupTable)
         {
            doGroupExport(exportables);
         }
         else if (table instanceof BusinessProcessTable || table instanceof WorkflowTable)
         {
            // Process and workflow tables share one export, because both hold BusinessProcess
            // objects.
            doProcessExport(exportables);
         }
         else if (table instanceof BatchUploadDefinitionTable)
         {
            doBatchUploadDefinitionExport(exportables);
         }
         else if (table instanceof BrandingTable)
         {
            doBrandingExport(exportables);
         }
         else
         {
            // As with forms, an unknown table class produces only an error dialog.
            new MessageDialog(Message.ERROR,
                  Message.DON_T_KNOW_HOW_TO_EXPORT_FROM_OBJECTS.args(table.getClass().getName()),
                  Buttons.OK).setVisible(true);
         }
      }
   }

   @Override
   public void resetState() 
   {
      // Mirrors the dispatch in actionPerformed: a form is checked before a table.
      BaseForm form = getForm();
      BaseTable table = getTable();
      if (form != null)
      {
         boolean enabled = true;
         if (form instanceof ConfigurableForm)
         {
            ConfigurableForm confForm = (ConfigurableForm)form;            
            Configurable object = confForm.getConfigurable();
            // A ConfigurableForm stays enabled only for these configurable kinds; an ObjectQuery
            // qualifies only when the form's root node is a QueryNode or SQLQueryNode. Every other
            // form is enabled.
            enabled =
                  object instanceof BusinessObjectDefinition ||
                  object instanceof BaseTable ||
                  object instanceof AttributeDefinition ||
                  object instanceof DataAction ||
                  object instanceof SubModule ||
                  object instanceof BaseForm ||
                  (object instanceof ObjectQuery && (
                        confForm.getRoot() instanceof QueryNode ||
                        confForm.getRoot() instanceof SQLQueryNode));
         }
         setEnabled(enabled);
      }
      else if (table != null)
      {
         // In table context the action is forced visible and enabled only while at least one row
         // is selected.
         if (!isVisible()) setVisible(true);
         setEnabled(table.getSelectionCount() > 0);
      }
   }
   
   /**
    * Selects the configured properties at ref or below it. Update entries are appended straight to
    * componentRootNode as a side effect; the rest are bucketed by depth below ref. With
    * attributeComponent true only "attribute" entries are kept, with false they are skipped.
    */
   private static ArrayList<ArrayList<AdfConfiguredProperty>> getEntriesByLevel(String ref,
         AdfGroup adfGroup, Element componentRootNode, boolean attributeComponent)
   {
      ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevel = new ArrayList<ArrayList<AdfConfiguredProperty>>(5);
      for (AdfConfiguredProperty configured : adfGroup.getConfiguredProperties())
      {
         if (attributeComponent ? !configured.getComponentType().equals("attribute") :
            configured.getComponentType().equals("attribute")) continue;
         
         // The "ref." prefix test keeps ref "order" from matching "orders.x" while still matching
         // "order.x".
         if (configured.getRef().equals(ref) || 
               configured.getRef().indexOf(ref + ".") == 0)
         {
            if (configured.isUpdate())
            {
               Element node = new Element("update");
               node.setAttribute("name", configured.getName());
               node.setAttribute("ref", configured.getRef());
               node.setAttribute("value", configured.getValue());
               node.setAttribute("type", configured.getComponentType());
               componentRootNode.addChild(node);
            }
            else
            {
               // Depth comes from the remainder after ref: for ref "order", "order" gives [""]
               // (level 0), "order.status" gives ["", "status"] (level 1), and "order.status.code"
               // gives level 2.
               String[] parts = configured.getRef().substring(ref.length()).split("\\.");
               // Grows the list so index parts.length - 1 exists; levels in between may stay
               // empty.
               if (parts.length > entriesByLevel.size())
               {
                  for (int i = entriesByLevel.size(); i < parts.length; i++)
                  {
                     entriesByLevel.add(new ArrayList<AdfConfiguredProperty>());
                  }
               }
               entriesByLevel.get(parts.length - 1).add(configured);
            }
         }
      }
		return entriesByLevel;
   }
   /**
    * Turns depth buckets into nested "component" elements. Shallow levels are processed first, so
    * a parent's element is normally in nodesByRef before its children look it up. Each entry's
    * value becomes a "property" child of the element for its ref.
    */
   private static void insertNodeOfEentries(String ref,
         ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevel, Element componentRootNode)
   {
      HashMap<String, Element> nodesByRef = new HashMap<String, Element>();
      // The root component is pre-registered, so entries at level 0 attach directly to
      // componentRootNode.
      nodesByRef.put(ref, componentRootNode);
      for (ArrayList<AdfConfiguredProperty> entries : entriesByLevel)
      {
         for (AdfConfiguredProperty entry : entries)
         {
            String entryRef = entry.getRef();
            // Concatenation turns a null value into the text "null" rather than failing.
            String value = "" + entry.getValue();
            if (entry.getName().equals(AttributeDefinition.MAPPING.toString()))
            {
               // Only mapping values are altered this way; every other value keeps '+' as is.
               value = value.replace("+", "%2B");
            }
            Element node = new Element("property");
            node.setAttribute("name", entry.getName());
            node.setAttribute("value", value);
            Element insertPoint = nodesByRef.get(entryRef);
            // No element yet for this ref, so one is created. Entries here are below ref and
            // contain a dot, so pos is never -1.
            if (insertPoint == null)
            {
               int pos = entryRef.lastIndexOf('.');
               // The parent is the ref minus its last segment, e.g. "order.status.code" gives
               // "order.status".
               String parentRef = entryRef.substring(0, pos);
               Element parentNode = nodesByRef.get(parentRef);
               // When the parent ref had no properties of its own it has no element, so the new
               // component nests directly under the root; e.g. "order.a.b" with nothing at
               // "order.a".
               if (parentNode == null) parentNode = componentRootNode;
               insertPoint = new Element("component");
               insertPoint.setAttribute("ref", entryRef);
               insertPoint.setAttribute("type", entry.getComponentType());
               insertPoint.setAttribute("base", "false");
               parentNode.addChild(insertPoint);
               nodesByRef.put(entryRef, insertPoint);
            }
            insertPoint.addChild(node);
         }
      }
   }

   /**
    * Exports a business object definition in three stages. First its own fixed list of definition
    * properties goes on the root component. Then configured properties from the group's AdfGroup
    * are added in two passes, attribute components and then all others. Last comes any event
    * configuration. The file is named customer.type.ref.
    */
   protected void doBusinessObjectExport(BusinessObjectDefinition configurable, Group group)
   {
      String ref = configurable.getRef();
      XMLDocument xmlDoc = new XMLDocument();
      Element root = xmlDoc.getRoot();
      root.setName("components");

      Element componentRootNode = new Element("component");
      root.addChild(componentRootNode);
      componentRootNode.setAttribute("ref", ref);
      componentRootNode.setAttribute("type", configurable.getComponentType());
      componentRootNode.setAttribute("base", "" + configurable.isBase());
      
      ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
      properties.add(Type.CLASS_NAME);
      properties.add(BusinessObjectDefinition.DISPLAY_IMPL);
      properties.add(Type.NAME);
      properties.add(BusinessObjectDefinition.PHYSICAL_DELETE);
      properties.add(BusinessObjectDefinition.PLURAL);
      properties.add(BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE);
      properties.add(BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE);
      properties.add(BusinessObjectDefinition.TABLE_MAPPING);
      properties.add(BusinessObjectDefinition.TREE_DISPLAY_IMPL);
      properties.add(BusinessObjectDefinition.DOWNLOAD_LIMIT);
      properties.add(BusinessObjectDefinition.ENABLE_TICKETS);
      for (ConfigurableProperty entry : properties)
      {
         // Properties without a value are omitted, not written as "null".
         if (configurable.getValue(entry) == null) continue;
         Element node = new Element("property");
         String value = "" + configurable.getValue(entry);
         node.setAttribute("name", entry.getName());
         node.setAttribute("value", value);
         componentRootNode.addChild(node);
      } 

      // Same system-group rule as getAdfGroup, applied to the group before its AdfGroup is read.
      if (configurable.getComponentType().equals("query") && !ref.contains("."))
         group = SystemGroup.getInstance(); 
      
      AdfGroup adfGroup = group.getAdfGroup();
      try
      {
         adfGroup.refresh();
      }
      catch (PersistenceException e)
      {
         throw new RMRuntimeException(e);
      }
      
      // The attribute pass runs first, so attribute updates and components come before other
      // component types in the output. Each pass keeps its own ref-to-element map.
      ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevelForAttribute = getEntriesByLevel(ref,
            adfGroup, componentRootNode, true);
      insertNodeOfEentries(ref, entriesByLevelForAttribute, componentRootNode);
      ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevelForOtherThanAttribute = getEntriesByLevel(ref,
            adfGroup, componentRootNode, false);
      insertNodeOfEentries(ref, entriesByLevelForOtherThanAttribute, componentRootNode);
      
      // Include event configuration
      Element evenconfigs = EventConfig.doEventConfigurationExport(ref, adfGroup, null);
      if (evenconfigs != null && evenconfigs.getChildCount() > 0)
         componentRootNode.addChild(evenconfigs);  
      
      // E.g. customer "All", type "query", ref "orders" gives "All.query.orders", downloaded as
      // All.query.orders.xml.
      String fileName = getCustomerName() + "." + configurable.getComponentType() + "." + configurable.getRef();      
      doExport(xmlDoc, fileName);
   }

   /**
    * Generic configurable export: the same filtering, depth bucketing and nesting as
    * getEntriesByLevel plus insertNodeOfEentries, done inline in a single pass over all component
    * types. For BaseForm configurables it also adds event configuration.
    */
   private void doExport(Configurable configurable, AdfGroup adfGroup)
   {
      String ref = configurable.getRef();
      XMLDocument xmlDoc = new XMLDocument();
      Element root = xmlDoc.getRoot();
      root.setName("components");

      Element componentRootNode = new Element("component");
      root.addChild(componentRootNode);
      componentRootNode.setAttribute("ref", ref);
      componentRootNode.setAttribute("type", configurable.getComponentType());
      componentRootNode.setAttribute("base", "" + configurable.isBase());
      ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevel = new ArrayList<ArrayList<AdfConfiguredProperty>>(5);
      for (AdfConfiguredProperty configured : adfGroup.getConfiguredProperties())
      {
         if (configured.getRef().equals(ref) || 
             configured.getRef().indexOf(ref + ".") == 0)
         {
            if (configured.isUpdate())
            {
               Element node = new Element("update");
               node.setAttribute("name", configured.getName());
               node.setAttribute("ref", configured.getRef());
               node.setAttribute("value", configured.getValue());
               node.setAttribute("type", configured.getComponentType());
               componentRootNode.addChild(node);
            }
            else
            {
               String[] parts = configured.getRef().substring(ref.length()).split("\\.");
               if (parts.length > entriesByLevel.size())
               {
                  for (int i = entriesByLevel.size(); i < parts.length; i++)
                  {
                     entriesByLevel.add(new ArrayList<AdfConfiguredProperty>());
                  }
               }
               entriesByLevel.get(parts.length - 1).add(configured);
            }
         }
      }
      HashMap<String, Element> nodesByRef = new HashMap<String, Element>();
      nodesByRef.put(ref, componentRootNode);

      // Include event configuration
      if (configurable instanceof BaseForm)
      {
         Element eventConfigList = EventConfig.doEventConfigurationExport(ref, adfGroup, configurable);
         if (eventConfigList != null && eventConfigList.getChildCount() > 0)
            root.addChild(eventConfigList);
      }

      // Level order matters for the same reason as in insertNodeOfEentries: parents get their
      // element before deeper refs look it up.
      for (ArrayList<AdfConfiguredProperty> entries : entriesByLevel)
      {
         for (AdfConfiguredProperty entry : entries)
         {
            String entryRef = entry.getRef();
            String value = "" + entry.getValue();
            if (entry.getName().equals(AttributeDefinition.MAPPING.toString()))
            {
               value = value.replace("+", "%2B");
            }
            Element node = new Element("property");
            node.setAttribute("name", entry.getName());
            node.setAttribute("value", value);
            Element insertPoint = nodesByRef.get(entryRef);
            if (insertPoint == null)
            {
               int pos = entryRef.lastIndexOf('.');
               String parentRef = entryRef.substring(0, pos);
               Element parentNode = nodesByRef.get(parentRef);
               if (parentNode == null) parentNode = componentRootNode;
               insertPoint = new Element("component");
               insertPoint.setAttribute("ref", entryRef);
               insertPoint.setAttribute("type", entry.getComponentType());
               insertPoint.setAttribute("base", "false");
               parentNode.addChild(insertPoint);
               nodesByRef.put(entryRef, insertPoint);
            }
            insertPoint.addChild(node);
         }
      }

      String fileName = getCustomerName() + "." + configurable.getComponentType() + "." + configurable.getRef();      
      doExport(xmlDoc, fileName);
   }

   /**
    * Writes one "group" element per group, holding its ref and its full XML as the xmlRep
    * attribute string.
    */
   private void doGroupExport(Collection<Persistent> exportables)
   {
      // An empty selection is rejected before getName, which reads the first element.
      if (exportables.isEmpty()) return;      
      
      XMLDocument xmlDoc = new XMLDocument();
      Element root = xmlDoc.getRoot();
      root.setName("components");
      String name = "";
      for (Persistent exportable : exportables)
      {
         Group group = (Group)exportable;
         name = group.getRef();
         Element node = new Element("group");
         root.addChild(node);
         node.setAttribute("name", name);
         node.setAttribute("xmlRep", group.toXML());
      }
      doExport(xmlDoc, getName(exportables));
   }

   /**
    * Exports a base query from its exportable properties. Update entries for exactly this ref, not
    * for descendants, are written as "update" elements, and their names are removed from the map.
    * Each name therefore appears once, either as an update or as a plain property.
    */
   private void doObjectQueryExport(ObjectQuery query, AdfGroup adfGroup)
   {
      String ref = query.getRef();
      XMLDocument xmlDoc = new XMLDocument();
      Element root = xmlDoc.getRoot();
      root.setName("components");

      Element componentRootNode = new Element("component");
      root.addChild(componentRootNode);
      componentRootNode.setAttribute("ref", ref);
      componentRootNode.setAttribute("type", query.getComponentType());
      componentRootNode.setAttribute("base", "true");

      HashMap<String, String> exportablePropsMap = query.getExportableProperties();
      Set<AdfConfiguredProperty> configuredProperties = adfGroup.getConfiguredProperties();
      for (AdfConfiguredProperty configured : configuredProperties)
      {
         if (configured.getRef().equals(ref) && configured.isUpdate())
         {
            exportablePropsMap.remove(configured.getName());
            Element node = new Element("update");
            node.setAttribute("name", configured.getName());
            node.setAttribute("value", configured.getValue());
            node.setAttribute("ref", configured.getRef());
            node.setAttribute("type", configured.getComponentType());
            componentRootNode.addChild(node);
         }
      }

      for (String key : exportablePropsMap.keySet())
      {
         Element node = new Element("property");
         node.setAttribute("name", key);
         node.setAttribute("value", exportablePropsMap.get(key));
         componentRootNode.addChild(node);
      }
      
      // Unlike the other exports, the file name is only the query ref, with no customer or type
      // prefix.
      doExport(xmlDoc, query.getRef());
   }

   /**
    * Shared final step: serialises the document, encodes it as UTF-8 and queues a text/xml
    * download named name + ".xml", with the byte count as its size.
    */
   public static void doExport(XMLDocument xmlDoc, String name)
   {
      byte[] bytes; 
      try
      {
         bytes = xmlDoc.toXML().getBytes("UTF-8");
      }
      catch (UnsupportedEncodingException e)
      {
         s_log.error(e);
         // Every Java platform must support UTF-8, so this fallback to the default charset is not
         // expected to run.
         bytes = xmlDoc.toXML().getBytes();
      }
      
      int size = bytes.length;
      ByteArrayInputStream is = new ByteArrayInputStream(bytes);
      // The download is queued on the application, not sent from inside this call.
      Application.getInstance().enqueueCommand(new DownloadFileCommand(is, "text/xml", name + ".xml", size));
   }
   
   /**
    * Each process builds its own XML document; only that document's root element is moved under
    * the shared "components" root.
    */
   private void doProcessExport(List<Persistent> exportables) {

      if (exportables.isEmpty()) return;      
      
      XMLDocument xmlDoc = new XMLDocument();
      Element root = xmlDoc.getRoot();
      root.setName("components");
      
      for (Persistent exportable: exportables) {
         BusinessProcess process = (BusinessProcess)exportable;
         root.addChild(process.toXML().getRoot());
      }
      
      doExport(xmlDoc, getName(exportables));
   }
   
   /**
    * Same shape as the group export: one "batchUploadDefinition" element per definition, holding
    * its name and its XML as an attribute string.
    */
   private void doBatchUploadDefinitionExport(Collection<Persistent> exportables)
   {
      if (exportables.isEmpty()) return;      
      
      XMLDocument xmlDoc = new XMLDocument();
      Element root = xmlDoc.getRoot();
      root.setName("components");
      String name = "";
      for (Persistent exportable : exportables)
      {
         BatchUploadDefinition definition = (BatchUploadDefinition)exportable;
         name = definition.getDefinitionName();
         Element node = new Element("batchUploadDefinition");
         root.addChild(node);
         node.setAttribute("name", name);
         node.setAttribute("xmlRep", definition.toXML());
      }
      doExport(xmlDoc, getName(exportables));
   }
   
   /**
    * A package with logo files is downloaded by BrandingUtility as an archive, so only a plain
    * document is left to download here.
    */
   private void doBrandingExport(ArrayList<Persistent> exportables)
   {
      // Returning early keeps getName, which reads the first element, away from an empty list.
      if (exportables.isEmpty()) return;

      // A null document means BrandingUtility produced nothing for this method to download.
      XMLDocument doc = BrandingUtility.doBrandingExport(exportables);
      if (doc != null)
      {
         doExport(doc, getName(exportables));
      }
   }
   
   protected String getCustomerName()
   {
      // With no application account the prefix is "All".
      if (Application.getInstance().getApplicationAccount() != null)
      {
         return Application.getInstance().getApplicationAccount().getCompanyName();
      }
      
      return "All";
   }
   
   /**
    * Builds "customer.type.names": the type comes from the first object, and the names of all
    * objects have spaces turned into hyphens and are joined with "_". E.g. processes "Order Flow"
    * and "Refund" with no account give "All.<type>.Order-Flow_Refund"; an unrecognised class gives
    * "All..".
    */
   protected String getName(Collection<Persistent> exportables)
   {
      String name = "";
      String typeOfExport = "";
      String CustomerName = getCustomerName();
      
      // The collection must be non-empty, or next() throws; every caller checks this first.
      Persistent persistentObject = exportables.iterator().next();

      if (persistentObject instanceof BatchUploadDefinition)
      {
         typeOfExport = BatchUploadDefinition.DEFINITION.getSimpleName();
         
         // Each loop casts every element to the first element's class, so the selection must hold
         // a single kind of object.
         for (Persistent exportable : exportables)
         {
            BatchUploadDefinition batchUploadDefinition = (BatchUploadDefinition)exportable;
            if (name.length() > 0) name += "_";
            name += StringUtil.replace(batchUploadDefinition.getDefinitionName(), " ", "-");
         }
      }
      else if (persistentObject instanceof Branding)
      {
         typeOfExport = Branding.DEFINITION.getSimpleName();
         
         for (Persistent exportable : exportables)
         {
            Branding branding = (Branding)exportable;
            if (name.length() > 0) name += "_";
            name += StringUtil.replace(branding.getName(), " ", "-");
         }
      }
      else if (persistentObject instanceof BusinessProcess)
      {
         typeOfExport = BusinessProcess.DEFINITION.getSimpleName();
         
         for (Persistent exportable : exportables)
         {
            BusinessProcess process = (BusinessProcess)exportable;
            if (name.length() > 0) name += "_";
            name += StringUtil.replace(process.getName(), " ", "-");
         }
      }
      else if (persistentObject instanceof Group)
      {
         typeOfExport = ((Group)persistentObject).getTypeName();
         
         for (Persistent exportable : exportables)
         {
            Group g = (Group)exportable;
            if (name.length() > 0) name += "_";
            name += StringUtil.replace(g.getRef(), " ", "-");
         }
      }
      
      return CustomerName + "." + typeOfExport + "." + name;
   }
}
