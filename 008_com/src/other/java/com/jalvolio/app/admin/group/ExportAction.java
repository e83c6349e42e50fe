/*
 * Builds XML exports of administration objects and hands them to the browser as a download.
 * actionPerformed takes the single object of the attached form, or every selected row of the
 * attached table, and dispatches on the form or table class to one builder. Each builder fills an
 * XMLDocument under a "components" root. Configurable exports walk the AdfGroup's configured
 * properties, writing update entries as "update" nodes and all other entries as "property" nodes
 * nested in "component" nodes by ref depth. Every builder ends in the static doExport(XMLDocument,
 * String), which encodes the text and queues the download; resetState uses the same form-or-table
 * context to set the enabled state.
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
import com.jalvolio.metadata.MetadataManager;
import com.jalvolio.metadata.TableDefinition;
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
  private static final Logger s_log = Logger.getLogger(ExportAction.class.getName());
  /**
   * Group whose AdfGroup supplies configured properties for configurable exports; it stays null
   * with the no-argument constructor and with the BusinessObjectDefinition constructor.
   */
  private Group _group;

  public ExportAction()
  {
    // With a null group, getAdfGroup falls back to the system group.
    this((Group)null);
  }

  public ExportAction(Group agroup)
  {
    super(Message.EXPORT, Message.EXPORT_COMPONENT, BaseImage.getImage(ResourcePath.IMAGE_ICON, "export"), true, true);
    _group = agroup;
  }

  /**
   * This constructor leaves _group unset, so it is null.
   */
  public ExportAction(BusinessObjectDefinition<? extends Persistent> bod)
  {
    super(bod, Message.EXPORT, bod.getDescription(), BaseImage.getImage(ResourcePath.IMAGE_ICON, "export"), true, true);
  }

  /**
   * The group may be null when the action was built without one; then, as for top-level queries,
   * the system group is used.
   */
  private AdfGroup getAdfGroup(Configurable configurable, Group group)
  {
    // A ref with no dot counts as top level: a query with ref "orders" reads the system group,
    // while one with ref "orders.filter" reads the given group. When group is null the ref is not
    // examined and the system group is used directly.
    String ref = configurable.getRef();
    // top-level queries are configured on the system group
    if(group == null || (configurable.getComponentType().equals("query") && ref.indexOf(".") < 0))
    {
      group = SystemGroup.getInstance();
    }

    AdfGroup adfGroup = group.getAdfGroup();

    try
    {
      // The group is refreshed from persistence before its configured properties are read; a
      // PersistenceException is rethrown unchecked, which aborts the export.
      adfGroup.refresh();
    }
    catch(PersistenceException e)
    {
      throw new RMRuntimeException(e);
    }
    return adfGroup;
  }

  @Override
  public void actionPerformed(ActionEvent e)
  {
    // A form takes precedence over a table; if both are set, the table is ignored.
    BaseForm _form = getForm();
    BaseTable table = getTable();

    if(_form != null)
    {
      // The single object is wrapped in a list so the collection-based builders can be shared with
      // the table path.
      ArrayList<Persistent> exportables = new ArrayList<Persistent>(1);
      exportables.add(_form.getObject());

      // The branches are tested in order, so QueryForm is matched before the general
      // ConfigurableForm branch; QueryForm is cast to ConfigurableForm, so it would otherwise
      // reach that branch.
      if((_form) instanceof GroupForm)
      {
        doGroupExport(exportables);
      }
      else
        if((_form) instanceof BusinessProcessForm)
        {
          doProcessExport(exportables);
        }
        else if((_form) instanceof BatchUploadDefinitionForm)
        {
          doBatchUploadDefinitionExport(exportables);
        }
        else if((_form) instanceof BrandingForm)
        {
          doBrandingExport(exportables);
        }
        else if((_form) instanceof QueryForm)
        {
          ConfigurableForm confForm = (ConfigurableForm) _form;
          Configurable object = confForm.getConfigurable();
          AdfGroup adfGroup = getAdfGroup(object, _group);

          // A non-base query is exported as its group overlay only; a base query also carries its
          // own exportable properties, merged with updates by doObjectQueryExport.
          if(!object.isBase())
          {
            doExport(object, adfGroup);
          }
          else
          {
            doObjectQueryExport((ObjectQuery) object, adfGroup);
          }
        }
        else if((_form) instanceof BusinessObjectForm)
        {
          BusinessObjectForm businessObjectForm = (BusinessObjectForm) _form;
          com.jalvolio.metadata.BusinessObjectDefinition definition = (com.jalvolio.metadata.BusinessObjectDefinition) businessObjectForm.getConfigurable();
          // The raw _group is passed rather than a resolved AdfGroup, because
          // doBusinessObjectExport picks and refreshes the group itself.
          doBusinessObjectExport(definition, _group);
        }
        else if((_form) instanceof ConfigurableForm)
        {
          ConfigurableForm confForm = (ConfigurableForm) _form;
          Configurable object = confForm.getConfigurable();
          AdfGroup adfGroup = getAdfGroup(object, _group);
          doExport(object, adfGroup);
        }
        else
        {
          // Form types with no matching branch get an error dialog that names the form class.
          new MessageDialog(Message.ERROR, Message.DON_T_KNOW_HOW_TO_EXPORT_FROM_OBJECTS.args(_form.getClass().getName()), Buttons.OK).setVisible(true);
        }
    }
    else if(table != null)
    {
      ArrayList<Persistent> exportables = new ArrayList<Persistent>();
      // Every row of every selection interval is collected, with first and last rows both
      // included. For intervals 2..4 and 7..7 the list is rows 2, 3, 4, 7 in that order. With no
      // selection the list is empty, and each builder returns before writing anything.
      TableRowInterval[] selectionIntervals = table.getSelectionIntervals();
      TableRowInterval[] intervals = selectionIntervals;
      int i = intervals.length;
      int j = 0;

      do
      {
        // The outer loop steps j over the intervals and the inner loop steps k over the rows of
        // one interval; both stop by break.
        if(j >= i)
        {
          break;
        }

        TableRowInterval interval = intervals[j];
        int k = interval.getFirstRow();

        do
        {
          if(k > interval.getLastRow())
          {
            break;
          }

          exportables.add(table.getObject(k));
          k++;
        }
        while(true);

        j++;
      }
      while(true);

      if((table) instanceof GroupTable)
      {
        doGroupExport(exportables);
      }
      else if(((table) instanceof BusinessProcessTable) || ((table) instanceof WorkflowTable))
      {
        doProcessExport(exportables);
      }
      else if((table) instanceof BatchUploadDefinitionTable)
      {
        doBatchUploadDefinitionExport(exportables);
      }
      else if((table) instanceof BrandingTable)
      {
        doBrandingExport(exportables);
      }
      else
      {
        new MessageDialog(Message.ERROR, Message.DON_T_KNOW_HOW_TO_EXPORT_FROM_OBJECTS.args(table.getClass().getName()), Buttons.OK).setVisible(true);
      }
    }
  }

  private void doBrandingExport(ArrayList<Persistent> exportables)
  {
    // An empty list is returned early; getName reads the first element and would fail on it.
    if(exportables.isEmpty())
    {
      return;
    }

    XMLDocument doc = BrandingUtility.doBrandingExport(exportables);

    // A null document from the branding utility means no download is queued.
    if(doc != null)
    {
      doExport(doc, getName(exportables));
    }
  }

  @Override
  public void resetState()
  {
    BaseForm form = getForm();
    BaseTable table = getTable();

    if(form != null)
    {
      // Forms that are not configurable forms keep the action enabled.
      boolean enabled = true;

      if(form instanceof ConfigurableForm)
      {
        ConfigurableForm confForm = (ConfigurableForm) form;
        Configurable object = confForm.getConfigurable();
        // A configurable form enables export only for a business object definition, table,
        // attribute definition, data action, sub-module or form, or for an ObjectQuery whose form
        // root is a QueryNode or SQLQueryNode; any other configurable disables it.
        enabled = object instanceof com.jalvolio.metadata.BusinessObjectDefinition || ((object) instanceof BaseTable) || ((object) instanceof AttributeDefinition) || ((object) instanceof DataAction)
            || ((object) instanceof SubModule) || ((object) instanceof BaseForm) || (((object) instanceof ObjectQuery) && (((confForm.getRoot()) instanceof QueryNode) || ((confForm.getRoot()) instanceof SQLQueryNode)));

        // Row-level security and security forms are disabled even when their configurable passed
        // the check above.
        if(((confForm) instanceof RowLevelSecurityForm) || ((confForm) instanceof SecurityForm))
        {
          enabled = false;
        }
      }

      setEnabled(enabled);
    }
    else if(table != null)
    {
      // In table context the action is always made visible, and it is enabled only while at least
      // one row is selected.
      if(!isVisible())
      {
        setVisible(true);
      }

      setEnabled(table.getSelectionCount() > 0);
    }
  }

  /**
   * Collects adfGroup's configured properties for ref and its descendants, taking only
   * attribute-type entries when attributeComponent is true and only the other types when it is
   * false. Update entries are appended straight to componentRootNode as "update" nodes and are not
   * returned; all other entries are returned grouped by depth below ref, index 0 holding entries
   * on ref itself.
   */
  private static ArrayList<ArrayList<AdfConfiguredProperty>> getEntriesByLevel(String ref, AdfGroup adfGroup, Element componentRootNode, boolean attributeComponent)
  {
    ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevel = new ArrayList<ArrayList<AdfConfiguredProperty>>(5);

    for(AdfConfiguredProperty configured : adfGroup.getConfiguredProperties())
    {
      boolean typeMatches;
      if (attributeComponent)
        typeMatches = configured.getComponentType().equals("attribute");
      else
        typeMatches = !configured.getComponentType().equals("attribute");

      // Matching on ref + "." keeps a ref such as "order" from picking up entries of a sibling
      // such as "orders".
      if (typeMatches && (configured.getRef().equals(ref) || configured.getRef().indexOf(ref + ".") == 0))
      {
        if(configured.isUpdate())
        {
          com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("update");
          node.setAttribute("name", configured.getName());
          node.setAttribute("ref", configured.getRef());
          node.setAttribute("value", configured.getValue());
          node.setAttribute("type", configured.getComponentType());
          componentRootNode.addChild(node);
        }
        else
        {
          // group entries by nesting depth below the component ref
          String parts[] = configured.getRef().substring(ref.length()).split("\\.");

          // Empty buckets are added up to the needed depth so the get below is in range; a level
          // with no entries stays as an empty list.
          if(parts.length > entriesByLevel.size())
          {
            for(int k = entriesByLevel.size(); k < parts.length; k++)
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
   * Turns depth-grouped entries into nested "component" nodes holding "property" children.
   * nodesByRef starts with ref mapped to componentRootNode, and levels are handled shallowest
   * first, so a parent's component node is created before any deeper entry looks it up. Each call
   * starts a new map, so component nodes made by one call are not reused by another.
   */
  private static void insertNodeOfEentries(String ref, ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevel, com.jalvolio.xml.Element componentRootNode)
  {
    HashMap<String, com.jalvolio.xml.Element> nodesByRef = new HashMap<String, com.jalvolio.xml.Element>();
    nodesByRef.put(ref, componentRootNode);

    for(ArrayList<AdfConfiguredProperty> entries : entriesByLevel)
    {
      for(AdfConfiguredProperty entry : entries)
      {
        String entryRef = entry.getRef();
        String value = "" + entry.getValue();

        if(entry.getName().equals(AttributeDefinition.MAPPING.toString()))
        {
          // Plus signs in mapping values are written as %2B.
          value = value.replace("+", "%2B");
        }

        com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("property");
        node.setAttribute("name", entry.getName());
        node.setAttribute("value", value);
        com.jalvolio.xml.Element insertPoint = nodesByRef.get(entryRef);

        if(insertPoint == null)
        {
          // Every entry reaching this point has a ref longer than ref itself, so it contains a
          // dot. The parent ref drops the last segment, for example "a.b.c" becomes "a.b". A
          // parent with no entries of its own never got a component node, so the child is attached
          // to the root component instead.
          String parentRef = entryRef.substring(0, entryRef.lastIndexOf('.'));
          com.jalvolio.xml.Element parentNode = nodesByRef.get(parentRef);

          if(parentNode == null)
          {
            parentNode = componentRootNode;
          }

          insertPoint = new com.jalvolio.xml.Element("component");
          insertPoint.setAttribute("ref", entryRef);
          insertPoint.setAttribute("type", entry.getComponentType());
          // Component nodes created below the root are always marked as non-base.
          insertPoint.setAttribute("base", "false");
          parentNode.addChild(insertPoint);
          nodesByRef.put(entryRef, insertPoint);
        }

        insertPoint.addChild(node);
      }
    }
  }

  /**
   * Exports a business object definition as one component node. It holds, in order: the table
   * definition for associations, the fixed definition properties that have values, update nodes
   * and nested properties for attribute-type entries, the same for all other entry types, and
   * finally the event configuration.
   */
  protected void doBusinessObjectExport(com.jalvolio.metadata.BusinessObjectDefinition configurable, Group group)
  {
    String ref = configurable.getRef();
    XMLDocument xmlDoc = new XMLDocument();
    com.jalvolio.xml.Element root = xmlDoc.getRoot();
    root.setName("components");
    com.jalvolio.xml.Element componentRootNode = new com.jalvolio.xml.Element("component");
    root.addChild(componentRootNode);
    componentRootNode.setAttribute("ref", ref);
    componentRootNode.setAttribute("type", configurable.getComponentType());
    componentRootNode.setAttribute("base", "" + configurable.isBase());

    // For an association, the table definition named by its table mapping is exported as a string
    // and stored as a property node. Any failure is wrapped in RMRuntimeException and ends the
    // export.
    if(configurable.isAssociation())
    {
      try
      {
        String tableMapping = configurable.getTableMapping();
        TableDefinition tableDef = MetadataManager.getInstance().getTable(tableMapping);
        String base64String = TableDefinition.exportCustomTableAsString(tableDef);
        com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("property");
        node.setAttribute("name", com.jalvolio.metadata.BusinessObjectDefinition.TABLE_DEFINITION.getName());
        node.setAttribute("value", base64String);
        componentRootNode.addChild(node);
      }
      catch(Exception exception)
      {
        throw new RMRuntimeException(exception);
      }
    }

    // This list fixes which definition properties are written and in what order; a property whose
    // value is null gets no node.
    ArrayList<ConfigurableProperty> properties = new ArrayList<ConfigurableProperty>();
    properties.add(Type.CLASS_NAME);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.DISPLAY_IMPL);
    properties.add(Type.NAME);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.PHYSICAL_DELETE);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.PLURAL);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.SEQUENCE_GENERATOR_TYPE);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.SEQUENCE_GENERATOR_VALUE);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.TABLE_MAPPING);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.TREE_DISPLAY_IMPL);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.DOWNLOAD_LIMIT);
    properties.add(com.jalvolio.metadata.BusinessObjectDefinition.ENABLE_TICKETS);

    for(ConfigurableProperty property : properties)
    {
      if(configurable.getValue(property) == null)
      {
        continue;
      }

      com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("property");
      String value = "" + configurable.getValue(property);
      node.setAttribute("name", property.getName());
      node.setAttribute("value", value);
      componentRootNode.addChild(node);
    }

    // Applies the same top-level query rule as getAdfGroup, switching to the system group.
    if(configurable.getComponentType().equals("query") && ref.indexOf(".") < 0)
    {
      group = SystemGroup.getInstance();
    }

    AdfGroup adfGroup = group.getAdfGroup();

    try
    {
      adfGroup.refresh();
    }
    catch(PersistenceException e)
    {
      throw new RMRuntimeException(e);
    }

    com.jalvolio.xml.Element eventConfigs;

    // Attribute-type entries are handled in a first pass and all other types in a second; each
    // getEntriesByLevel call also appends its update nodes, so attribute updates come first.
    ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevelForAttribute = getEntriesByLevel(ref, adfGroup, componentRootNode, true);
    insertNodeOfEentries(ref, entriesByLevelForAttribute, componentRootNode);
    ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevelForOtherThanAttribute = getEntriesByLevel(ref, adfGroup, componentRootNode, false);
    insertNodeOfEentries(ref, entriesByLevelForOtherThanAttribute, componentRootNode);
    // Event configuration for ref is appended inside the component node, and only when it has at
    // least one child.
    eventConfigs = EventConfig.doEventConfigurationExport(ref, adfGroup, null);

    if(eventConfigs != null && eventConfigs.getChildCount() > 0)
    {
      componentRootNode.addChild(eventConfigs);
    }

    // The file name is customer, component type and ref joined by dots; doExport adds ".xml",
    // giving for example "All.query.orders.xml" when no account is set.
    String fileName = getCustomerName() + "." + configurable.getComponentType() + "." + configurable.getRef();
    doExport(xmlDoc, fileName);
  }

  /**
   * Exports a configurable as one component node, like doBusinessObjectExport but with no fixed
   * property list and a single pass over all entry types. Update nodes are appended during the
   * scan, and property nodes nested by depth are added afterwards.
   */
  private void doExport(Configurable configurable, AdfGroup adfGroup)
  {
    String ref = configurable.getRef();
    XMLDocument xmlDoc = new XMLDocument();
    com.jalvolio.xml.Element root = xmlDoc.getRoot();
    root.setName("components");
    com.jalvolio.xml.Element componentRootNode = new com.jalvolio.xml.Element("component");
    root.addChild(componentRootNode);
    componentRootNode.setAttribute("ref", ref);
    componentRootNode.setAttribute("type", configurable.getComponentType());
    componentRootNode.setAttribute("base", "" + configurable.isBase());

    ArrayList<ArrayList<AdfConfiguredProperty>> entriesByLevel = new ArrayList<ArrayList<AdfConfiguredProperty>>(5);

    for(AdfConfiguredProperty configured : adfGroup.getConfiguredProperties())
    {
      // Matches ref itself or any descendant ref, as in getEntriesByLevel but with no filter on
      // component type.
      if(configured.getRef().equals(ref) || configured.getRef().indexOf(ref + ".") == 0)
      {
        if(configured.isUpdate())
        {
          com.jalvolio.xml.Element updateNode = new com.jalvolio.xml.Element("update");
          updateNode.setAttribute("name", configured.getName());
          updateNode.setAttribute("ref", configured.getRef());
          updateNode.setAttribute("value", configured.getValue());
          updateNode.setAttribute("type", configured.getComponentType());
          componentRootNode.addChild(updateNode);
        }
        else
        {
          // Depth bucketing as in getEntriesByLevel: for ref "a", an entry on "a.b" splits into
          // two pieces and goes to level 1.
          String parts[] = configured.getRef().substring(ref.length()).split("\\.");

          if(parts.length > entriesByLevel.size())
          {
            for(int i = entriesByLevel.size(); i < parts.length; i++)
            {
              entriesByLevel.add(new ArrayList<AdfConfiguredProperty>());
            }
          }

          entriesByLevel.get(parts.length - 1).add(configured);
        }
      }
    }

    HashMap<String, com.jalvolio.xml.Element> nodesByRef = new HashMap<String, com.jalvolio.xml.Element>();
    nodesByRef.put(ref, componentRootNode);

    // Only forms get event configuration, and it is added to the document root as a sibling of the
    // component node, not inside it.
    if(configurable instanceof BaseForm)
    {
      com.jalvolio.xml.Element eventConfigList = EventConfig.doEventConfigurationExport(ref, adfGroup, configurable);

      if(eventConfigList != null && eventConfigList.getChildCount() > 0)
      {
        root.addChild(eventConfigList);
      }
    }

    for(ArrayList<AdfConfiguredProperty> entries : entriesByLevel)
    {
      for(AdfConfiguredProperty entry : entries)
      {
        String entryRef = entry.getRef();
        String value = "" + entry.getValue();

        if(entry.getName().equals(AttributeDefinition.MAPPING.toString()))
        {
          value = value.replace("+", "%2B");
        }

        com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("property");
        node.setAttribute("name", entry.getName());
        node.setAttribute("value", value);
        // Entries on ref itself map to the root component; deeper refs get a component node on
        // first use, so every later entry with the same ref goes into the same node.
        com.jalvolio.xml.Element insertPoint = nodesByRef.get(entryRef);

        if(insertPoint == null)
        {
          // The parent ref drops the last segment; if that parent has no node, the child is
          // attached to the root component, as in insertNodeOfEentries.
          String parentRef = entryRef.substring(0, entryRef.lastIndexOf('.'));
          com.jalvolio.xml.Element parentNode = nodesByRef.get(parentRef);

          if(parentNode == null)
          {
            parentNode = componentRootNode;
          }

          insertPoint = new com.jalvolio.xml.Element("component");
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

  private void doGroupExport(Collection<Persistent> exportables)
  {
    // An empty collection is returned early because getName needs a first element.
    if(exportables.isEmpty())
    {
      return;
    }

    XMLDocument xmlDoc = new XMLDocument();
    com.jalvolio.xml.Element root = xmlDoc.getRoot();
    root.setName("components");
    String name = "";

    for(Persistent exportable : exportables)
    {
      // Each group becomes one "group" node, with its ref as the name and its whole XML text
      // stored in the xmlRep attribute.
      Group group = (Group) exportable;
      name = group.getRef();
      com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("group");
      root.addChild(node);
      node.setAttribute("name", name);
      node.setAttribute("xmlRep", group.toXML());
    }

    String fileName = getName(exportables);
    doExport(xmlDoc, fileName);
  }

  /**
   * Encodes the document and queues it as a download named name + ".xml" with type text/xml. The
   * size passed is the byte length of the encoded text, which can exceed its character count once
   * non-ASCII characters are present.
   */
  public static void doExport(XMLDocument xmlDoc, String name)
  {
    byte bytes[];
    int size;

    try
    {
      bytes = xmlDoc.toXML().getBytes("UTF-8");
    }
    catch(UnsupportedEncodingException e)
    {
      s_log.error(e);
      // If UTF-8 is reported as unsupported, the error is logged and the platform default charset
      // is used instead.
      bytes = xmlDoc.toXML().getBytes();
    }

    size = bytes.length;
    ByteArrayInputStream is = new ByteArrayInputStream(bytes);
    // The download is queued on the application as a command, not written directly from this
    // method.
    Application.getInstance().enqueueCommand(new DownloadFileCommand(is, "text/xml", name + ".xml", size));
  }

  private void doProcessExport(List<Persistent> exportables)
  {
    if(exportables.isEmpty())
      return;

    XMLDocument xmlDoc = new XMLDocument();
    com.jalvolio.xml.Element root = xmlDoc.getRoot();
    root.setName("components");

    for(Persistent exportable : exportables)
    {
      BusinessProcess process = (BusinessProcess) exportable;
      // The root element of each process's own XML document is placed directly under the shared
      // "components" root.
      root.addChild(process.toXML().getRoot());
    }

    String fileName = getName(exportables);
    doExport(xmlDoc, fileName);
  }

  private void doBatchUploadDefinitionExport(Collection<Persistent> exportables)
  {
    if(exportables.isEmpty())
    {
      return;
    }

    XMLDocument xmlDoc = new XMLDocument();
    com.jalvolio.xml.Element root = xmlDoc.getRoot();
    root.setName("components");
    String name = "";

    for(Persistent exportable : exportables)
    {
      // Each definition becomes one "batchUploadDefinition" node carrying its name and its XML
      // text in xmlRep.
      BatchUploadDefinition definition = (BatchUploadDefinition) exportable;
      name = definition.getDefinitionName();
      com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("batchUploadDefinition");
      root.addChild(node);
      node.setAttribute("name", name);
      node.setAttribute("xmlRep", definition.toXML());
    }

    String fileName = getName(exportables);
    doExport(xmlDoc, fileName);
  }

  protected String getCustomerName()
  {
    // The account's company name prefixes file names; "All" is used when no application account is
    // set.
    if(Application.getInstance().getApplicationAccount() != null)
    {
      return Application.getInstance().getApplicationAccount().getCompanyName();
    }
    else
    {
      return "All";
    }
  }

  protected String getName(Collection<Persistent> exportables)
  {
    String typeOfExport = "";
    String customerName = getCustomerName();
    // Precondition: exportables is not empty, since next() on an empty iterator throws. The type
    // segment comes from the first element only, and it stays empty for types not listed, which
    // leaves two dots in a row.
    Persistent persistentObject = (Persistent) exportables.iterator().next();

    if(persistentObject instanceof BatchUploadDefinition)
    {
      typeOfExport = BatchUploadDefinition.DEFINITION.getSimpleName();
    }
    else if(persistentObject instanceof Branding)
    {
      typeOfExport = Branding.DEFINITION.getSimpleName();
    }
    else if(persistentObject instanceof BusinessProcess)
    {
      typeOfExport = BusinessProcess.DEFINITION.getSimpleName();
    }
    else if(persistentObject instanceof Group)
    {
      Group group = (Group) persistentObject;
      typeOfExport = group.getTypeName();
    }

    // The current time in milliseconds makes names differ between exports of the same type, for
    // example "All.<type>.<millis>".
    String fileName = customerName + "." + typeOfExport + "." + System.currentTimeMillis();
    return fileName;
  }

  /**
   * Exports a base query as a component marked base="true". Its own exportable properties become
   * property nodes, except those replaced by update entries of the group on exactly this ref. The
   * file name is the query ref alone, with no customer prefix.
   */
  private void doObjectQueryExport(ObjectQuery query, AdfGroup adfGroup)
  {
    String ref = query.getRef();
    XMLDocument xmlDoc = new XMLDocument();
    com.jalvolio.xml.Element root = xmlDoc.getRoot();
    root.setName("components");
    com.jalvolio.xml.Element componentRootNode = new com.jalvolio.xml.Element("component");
    root.addChild(componentRootNode);
    componentRootNode.setAttribute("ref", ref);
    componentRootNode.setAttribute("type", query.getComponentType());
    componentRootNode.setAttribute("base", "true");
    HashMap<String, String> exportablePropsMap = query.getExportableProperties();
    Set<AdfConfiguredProperty> configuredProperties = adfGroup.getConfiguredProperties();

    for(AdfConfiguredProperty configured : configuredProperties)
    {
      // Only update entries on exactly this ref are used; descendant refs and non-update entries
      // are skipped.
      if(!configured.getRef().equals(ref) || !configured.isUpdate())
      {
        continue;
      }

      // updated properties replace the query's own exportable value
      exportablePropsMap.remove(configured.getName());
      com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("update");
      node.setAttribute("name", configured.getName());
      node.setAttribute("value", configured.getValue());
      node.setAttribute("ref", configured.getRef());
      node.setAttribute("type", configured.getComponentType());
      componentRootNode.addChild(node);
    }

    // Remaining properties are written in the map's key order.
    for(String key : exportablePropsMap.keySet())
    {
      com.jalvolio.xml.Element node = new com.jalvolio.xml.Element("property");
      node.setAttribute("name", key);
      node.setAttribute("value", exportablePropsMap.get(key));
      componentRootNode.addChild(node);
    }

    doExport(xmlDoc, query.getRef());
  }

  @Override
  public boolean shouldDisplayAsWorkflowAction()
  {
    // Always false, so this action is never offered as a workflow action.
    return false;
  }
}
