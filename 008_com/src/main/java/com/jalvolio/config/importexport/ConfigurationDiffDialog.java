/*
 * Compares two exported group-configuration XML documents, one loaded from a file (source, shown
 * as "value in file") and one exported from the running system (target, shown as "value here"),
 * and lets the user copy file values into live groups. ConfigurationDiffForm reads its filter
 * checkboxes and builds a ConfigurationDiffTree: the root pairs group elements by ref, each group
 * node adds one node per selected component type, and each type node asks getComponentDifferences
 * for per-component results. getComponentDifferences merges getUpdates and getInserts, which
 * compare property values read by getStringValue. Component nodes open a
 * ComponentDifferencesDialog whose tables turn file strings into typed values and write them into
 * the Group. After a sync the form re-exports the target and rebuilds the tree, restoring expanded
 * nodes by label.
 */
package com.jalvolio.config.importexport;

import com.jalvolio.config.ConfigurableProperty;
import com.jalvolio.config.component.ConfigurableFactory;
import com.jalvolio.config.component.ImplementationProperty;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.Group;
import com.jalvolio.security.GroupManager;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.action.RefreshAction;
import com.jalvolio.ui.button.ActionButton;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.DialogListener;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseFont;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.HeadingLabel;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.BaseTableRow;
import com.jalvolio.ui.table.TableRowInterval;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.tree.BaseTree;
import com.jalvolio.util.ObjectUtil;
import com.jalvolio.util.StringUtil;
import com.jalvolio.xml.Element;
import com.jalvolio.xml.XMLDocument;

import echopointng.tree.TreePath;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * Maximized dialog whose only content is a ConfigurationDiffForm. The static helpers below compute
 * the differences that the tree nodes and the synchronize actions share.
 */
public class ConfigurationDiffDialog extends BaseDialog
{
    /**
     * Used by ComponentDifferencesTable.doSynchronize to log a value that fails conversion.
     */
    private final static Logger s_log = Logger.getLogger(ConfigurationDiffDialog.class.getName());

    /**
     * updatable decides whether group nodes look up live Group objects; without them the
     * synchronize buttons are not added and group synchronization does nothing.
     */
    public ConfigurationDiffDialog(XMLDocument source, XMLDocument target, boolean updatable)
    {
        super(MessageAdministration.CONFIGURATION_DIFF, 800, 500, false, Buttons.CLOSE);
        setMaximized(true);
        setContent(new ConfigurationDiffForm(source, target, updatable));
    }

    /**
     * Returns update differences first, then insert differences. getInserts also returns refs
     * present on both sides, and this filter keeps only source-only inserts when newSource is set
     * and target-only inserts when newTarget is set. So an insert present in both documents is
     * never listed, even if its properties differ. Example: newSource=true, newTarget=false keeps
     * a ref found only in the file and drops a ref found in both. If all three flags are false,
     * the list is empty.
     */
    private static List<ComponentDifferences> getComponentDifferences(Element sourceGroupNode, Element targetGroupNode, String componentType, boolean newSource, boolean newTarget, boolean modifications)
    {
        List<ComponentDifferences> componentDifferences = new ArrayList<ConfigurationDiffDialog.ComponentDifferences>();
        if (modifications)
        {
            componentDifferences.addAll(getUpdates(sourceGroupNode, targetGroupNode, componentType));
        }
        // Skips the insert scan entirely when neither kind of new component is requested.
        if (newSource || newTarget)
        {
            for (ComponentDifferences compDiff : getInserts(sourceGroupNode, targetGroupNode, componentType, newSource, newTarget))
            {
                if ((newSource && compDiff.existsInSource() && !compDiff.existsInTarget()) ||
                    (newTarget && !compDiff.existsInSource() && compDiff.existsInTarget()))
                {
                    componentDifferences.add(compDiff);
                }
            }
        }
        return componentDifferences;
    }
    /**
     * Collects the children of the "inserts" element under the plural-named element for this type
     * (for example "query" gives the name returned by StringUtil.getPlural) in both group
     * elements, keyed by their "ref" attribute. If a ref repeats on one side, the later element
     * replaces the earlier one in the map. The result holds one ComponentDifferences per ref that
     * has at least one difference, marked as an insert and recording which sides it exists on.
     */
    private static List<ComponentDifferences> getInserts(Element sourceGroupNode, Element targetGroupNode, String componentType, boolean newSource, boolean newTarget)
    {
        List<ComponentDifferences> componentDifferences = new ArrayList<ConfigurationDiffDialog.ComponentDifferences>();
        Map<String, Element>       sourceInsertsByRef   = new HashMap<String, Element>();
        Map<String, Element>       targetInsertsByRef   = new HashMap<String, Element>();
        List<String>               allRefs              = new ArrayList<String>();
        if (sourceGroupNode.hasChild(StringUtil.getPlural(componentType)))
        {
            Element componentsNode = sourceGroupNode.getChild(StringUtil.getPlural(componentType));
            if (componentsNode.hasChild("inserts"))
            {
                for (Element insert : componentsNode.getChild("inserts").getChildren())
                {
                    String ref = insert.getAttribute("ref").getValue();
                    sourceInsertsByRef.put(ref, insert);
                    // allRefs keeps each ref once across both documents, so a ref present on both
                    // sides is compared once rather than twice.
                    if (!allRefs.contains(ref)) { allRefs.add(ref); }
                }
            }
        }
        if (targetGroupNode.hasChild(StringUtil.getPlural(componentType)))
        {
            Element componentsNode = targetGroupNode.getChild(StringUtil.getPlural(componentType));
            if (componentsNode.hasChild("inserts"))
            {
                for (Element insert : componentsNode.getChild("inserts").getChildren())
                {
                    String ref = insert.getAttribute("ref").getValue();
                    targetInsertsByRef.put(ref, insert);
                    if (!allRefs.contains(ref)) { allRefs.add(ref); }
                }
            }
        }
        // Sorts refs by String order so the tree lists components alphabetically regardless of
        // document order.
        Collections.sort(allRefs);
        for (String ref : allRefs)
        {
            Element sourceInsert = sourceInsertsByRef.get(ref);
            Element targetInsert = targetInsertsByRef.get(ref);
            // Skips source-only refs unless newSource is set, and target-only refs unless
            // newTarget is set; refs present on both sides always pass this test.
            if ((newSource || !((sourceInsert != null) && (targetInsert == null))) && (newTarget || !((sourceInsert == null) && (targetInsert != null))))
            {
                ComponentDifferences cd = null;
                for (ConfigurableProperty property : ConfigurableProperty.getProperties(componentType))
                {
                    String sourceValue = getStringValue(sourceInsert, property);
                    String targetValue = getStringValue(targetInsert, property);
                    // For a one-sided ref the missing element makes getStringValue return null, so
                    // every property of the type is recorded, even one whose value is null on both
                    // sides. For a two-sided ref only unequal values count.
                    if ((sourceInsert == null) || (targetInsert == null) || !ObjectUtil.equals(sourceValue, targetValue))
                    {
                        // The ComponentDifferences is created lazily, so a ref whose properties
                        // all match produces no entry at all.
                        if (cd == null)
                        {
                            boolean existsInSource = sourceInsert != null;
                            boolean existsInTarget = targetInsert != null;
                            cd = new ComponentDifferences(componentType, ref, true, existsInSource, existsInTarget);
                            componentDifferences.add(cd);
                        }
                        cd.addDifference(new Difference(property, sourceValue, targetValue));
                    }
                }
            }
        }
        // Reorders each component's differences by property order (Difference.compareTo) rather
        // than the order getProperties returned.
        for (ComponentDifferences cd : componentDifferences)
        {
            cd.sort();
        }
        return componentDifferences;
    }
    /**
     * Same collection as getInserts but over the "updates" children, with no source-only or
     * target-only special case. A ref present on one side only is compared against a null element,
     * so just the properties that have a value on the present side become differences. Entries are
     * built with the three-argument constructor, so both exists flags are true and isInsert is
     * false.
     */
    private static List<ComponentDifferences> getUpdates(Element sourceGroupNode, Element targetGroupNode, String componentType)
    {
        List<ComponentDifferences> componentDifferences = new ArrayList<ConfigurationDiffDialog.ComponentDifferences>();
        Map<String, Element>       sourceUpdatesByRef   = new HashMap<String, Element>();
        Map<String, Element>       targetUpdatesByRef   = new HashMap<String, Element>();
        List<String>               allRefs              = new ArrayList<String>();
        if (sourceGroupNode.hasChild(StringUtil.getPlural(componentType)))
        {
            Element componentsNode = sourceGroupNode.getChild(StringUtil.getPlural(componentType));
            if (componentsNode.hasChild("updates"))
            {
                for (Element update : componentsNode.getChild("updates").getChildren())
                {
                    String ref = update.getAttribute("ref").getValue();
                    sourceUpdatesByRef.put(ref, update);
                    if (!allRefs.contains(ref)) { allRefs.add(ref); }
                }
            }
        }
        if (targetGroupNode.hasChild(StringUtil.getPlural(componentType)))
        {
            Element componentsNode = targetGroupNode.getChild(StringUtil.getPlural(componentType));
            if (componentsNode.hasChild("updates"))
            {
                for (Element update : componentsNode.getChild("updates").getChildren())
                {
                    String ref = update.getAttribute("ref").getValue();
                    targetUpdatesByRef.put(ref, update);
                    if (!allRefs.contains(ref)) { allRefs.add(ref); }
                }
            }
        }
        // Alphabetical ref order, matching getInserts.
        Collections.sort(allRefs);
        for (String ref : allRefs)
        {
            Element sourceUpdate = sourceUpdatesByRef.get(ref);
            Element targetUpdate = targetUpdatesByRef.get(ref);
            ComponentDifferences cd = null;
            for (ConfigurableProperty property : ConfigurableProperty.getProperties(componentType))
            {
                String sourceValue = getStringValue(sourceUpdate, property);
                String targetValue = getStringValue(targetUpdate, property);
                // ObjectUtil.equals compares the two strings that getStringValue produced. When a
                // property is absent on both sides, both values are null, so it does not count as
                // a difference.
                if (!ObjectUtil.equals(sourceValue, targetValue))
                {
                    if (cd == null)
                    {
                        cd = new ComponentDifferences(componentType, ref, false);
                        componentDifferences.add(cd);
                    }
                    cd.addDifference(new Difference(property, sourceValue, targetValue));
                }
            }
        }
        for (ComponentDifferences cd : componentDifferences)
        {
            cd.sort();
        }
        return componentDifferences;
    }
    /**
     * Reads one property as text. A null element gives null. An attribute of the property's name
     * wins over a child element of the same name. A child element gives its text for an
     * ImplementationProperty, and otherwise its whole serialized XML from toXML(0), so nested
     * values are compared as complete XML strings. If neither form is present, the result is null.
     */
    private static String getStringValue(Element e, ConfigurableProperty property)
    {
        String stringValue = null;
        if (e != null)
        {
            String propName = property.getName();
            if (e.hasAttribute(propName))
            {
                stringValue = e.getAttribute(propName).getValue();
            }
            else if (e.hasChild(propName))
            {
                if (property instanceof ImplementationProperty)
                {
                    stringValue = e.getChild(propName).getText();
                }
                else
                {
                    stringValue = e.getChild(propName).toXML(0);
                }
            }
        }
        return stringValue;
    }

    /**
     * Form with the filter controls and a column holding the current diff tree. _tree is
     * package-visible because the form-level synchronize reads its group nodes.
     */
    static final class ConfigurationDiffForm extends PlainForm
    {
        /**
         * The file document stays fixed for the life of the form.
         */
        private XMLDocument _source;
        /**
         * Replaced by a fresh export whenever doRefresh(true) runs, so later comparisons see
         * values written by a synchronize.
         */
        private XMLDocument _target;
        private boolean _updatable;

        /**
         * Multi-choice of component type keys; its value is read as a List of type strings on each
         * refresh.
         */
        private ButtonGroupControl _componentTypes;
        /**
         * Multi-choice of the three display categories added below; doRefresh tests membership of
         * those message constants in its value.
         */
        private ButtonGroupControl _components;
        private Column             _treeContainer;
        /**
         * Null until the constructor's first doRefresh; replaced by a new tree on every refresh.
         */
        ConfigurationDiffTree      _tree;

        private ConfigurationDiffForm(XMLDocument source, XMLDocument target, boolean updatable)
        {
            _source = source;
            _target = target;
            _updatable = updatable;

            setActionBarVisible(true);

            addStandardDataAction(new ActionButton(new RefreshAction(this)));

            // Form-wide synchronize; it asks for confirmation first (see doSynchronizeAll).
            BaseButton syncAll = new BaseButton(MessageAdministration.SYNCHRONIZE_ALL);
            syncAll.setIconName("refresh");
            syncAll.addActionListener(new BaseActionListener()
            {
                public void actionPerformed(ActionEvent event)
                {
                    doSynchronizeAll();
                }
            });
            addStandardDataAction(syncAll);

            addGroup(MessageAdministration.CONFIGURATION_DIFF, 1);

            // Offers every known component type and preselects all of them except report and
            // filter, which stay available but unticked.
            _componentTypes = new ButtonGroupControl(MessageAdministration.COMPONENT_TYPES_TO_COMPARE, true, List.class);
            List<String> componentTypes = new ArrayList<String>();
            for (String componentType : ConfigurableProperty.getComponentTypes())
            {
                _componentTypes.addChoice(componentType, StringUtil.getPlural(StringUtil.createLabel(new Message(componentType))));
                if (!componentType.equals("report") && !componentType.equals("filter"))
                {
                    componentTypes.add(componentType);
                }
            }
            _componentTypes.setValue(componentTypes);
            _componentTypes.setVerticalOrientation(4);
            addControl(_componentTypes);

            // Preselects only modifications to base components, so new components on either side
            // stay hidden until the user ticks those choices.
            _components = new ButtonGroupControl(MessageAdministration.COMPONENT_TYPES_TO_SHOW, true, List.class);
            _components.addChoice(MessageAdministration.NEW_COMPONENTS_FOUND_IN_THE_FILE_THAT_ARENT_PRESENT_HERE);
            _components.addChoice(MessageAdministration.NEW_COMPONENTS_ADDED_HERE_THAT_ARENT_FOUND_IN_THE_FILE);
            _components.addChoice(MessageAdministration.MODIFICATIONS_TO_BASE_COMPONENTS);

            List<Message> components = new ArrayList<Message>();
            components.add(MessageAdministration.MODIFICATIONS_TO_BASE_COMPONENTS);

            _components.setValue(components);
            _components.setVerticalOrientation(1);

            addControl(_components);

            _componentTypes.setMode(FormMode.EDIT);
            _components.setMode(FormMode.EDIT);

            validate();

            // The container always holds exactly one tree after a refresh; doRefresh reads
            // component 0 to recover the old tree's expanded paths.
            _treeContainer = new Column();
            add(_treeContainer);

            // The first build compares against the target document passed in, with no re-export.
            doRefresh(false);
        }

        /**
         * After confirmation, each group node synchronizes with its own refresh disabled, and the
         * form refreshes once at the end instead of once per group. Group nodes built without a
         * live Group change nothing.
         */
        final void doSynchronizeAll()
        {
            MessageDialog dialog = new MessageDialog(MessageAdministration.SYNCHRONIZE_ALL,
                                                     MessageAdministration.SYNCHRONIZE_ALL_QUESTION,
                                                     Buttons.OK_CANCEL);
            dialog.addListener(new DialogListener()
            {
                public void dialogClosed(BaseDialog dialog)
                {
                    if (!dialog.isCanceled())
                    {
                        for (ConfigurationDiffGroupNode groupNode : _tree.getGroupNodes())
                        {
                            groupNode.doSynchronizeAll(false);
                        }
                        doRefresh();
                    }
                }
            });
            dialog.setVisible(true);
        }
        /**
         * Always re-exports the target, because after a synchronize the document passed in no
         * longer matches the live groups.
         */
        public void doRefresh()
        {
            doRefresh(true);
        }
        /**
         * Steps run in a fixed order: expanded paths are taken from the old tree before removeAll
         * discards it, then the new tree is built with the current filter values, then matching
         * nodes are expanded again.
         */
        private void doRefresh(boolean updateTarget)
        {
            if (updateTarget)
            {
                // Rebuilds the target from GroupManager's current export so the diff reflects what
                // is now stored.
                _target = new XMLDocument(GroupManager.getInstance().export());
            }
            List<TreePath> expandedPaths = null;
            if (_treeContainer.getComponentCount() > 0)
            {
                ConfigurationDiffTree tree = (ConfigurationDiffTree)_treeContainer.getComponent(0);
                expandedPaths = tree.getExpandedPaths();
            }
            _treeContainer.removeAll();
            List<String> componentTypes = (List<String>)_componentTypes.getValue();
            List<String> components     = (List<String>)_components.getValue();
            // Each display flag is true when its category is ticked in the second checkbox group.
            boolean newSource    = components.contains(MessageAdministration.NEW_COMPONENTS_FOUND_IN_THE_FILE_THAT_ARENT_PRESENT_HERE);
            boolean newTarget    = components.contains(MessageAdministration.NEW_COMPONENTS_ADDED_HERE_THAT_ARENT_FOUND_IN_THE_FILE);
            boolean modifications= components.contains(MessageAdministration.MODIFICATIONS_TO_BASE_COMPONENTS);
            _tree = new ConfigurationDiffTree(this, _source, _target, _updatable, componentTypes, newSource, newTarget, modifications);
            if (expandedPaths != null)
            {
                // Replays each old TreePath on the new tree. The first element maps to the new
                // root, and each later element is matched by toString against the current node's
                // children. The walk stops at the first label with no match, and the deepest
                // matched node is expanded. Example: a path root → group → type whose type node
                // vanished after a synchronize expands just the group node. The root itself is
                // never expanded this way.
                for (TreePath path : expandedPaths)
                {
                    AbstractTreeNode parent = null;
                    for (Object element : path.getPath())
                    {
                        if (parent != null)
                        {
                            AbstractTreeNode child  = null;
                            for (AbstractTreeNode aChild : parent.getChildren())
                            {
                                if (aChild.toString().equals(element.toString()))
                                {
                                    child = aChild;
                                    break;
                                }
                            }
                            if (child != null)
                            {
                                parent = child;
                            }
                            else
                            {
                                break;
                            }
                        }
                        else
                        {
                            parent = _tree.getRoot();
                        }
                    }
                    if (parent != null && parent != _tree.getRoot())
                    {
                        parent.setExpanded();
                    }
                }
            }
            // Indents the tree inside its column.
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setInsets(new Insets(10, 20, 0, 0));
            _tree.setLayoutData(cld);
            _treeContainer.add(_tree);
        }
    }
    /**
     * Tree whose root is a ConfigurationDiffTreeRoot built from the form's current settings.
     */
    static final class ConfigurationDiffTree extends BaseTree
    {
        private ConfigurationDiffTree(ConfigurationDiffForm form, XMLDocument source, XMLDocument target, boolean updatable, List<String> componentTypes, boolean newSource, boolean newTarget, boolean modifications)
        {
            setRoot(new ConfigurationDiffTreeRoot(form, this, source, target, updatable, componentTypes, newSource, newTarget, modifications));
        }
        /**
         * The casts hold because the root's createChildren creates only ConfigurationDiffGroupNode
         * children.
         */
        final List<ConfigurationDiffGroupNode> getGroupNodes()
        {
            AbstractTreeNode root = getRoot();
            List<ConfigurationDiffGroupNode> groupNodes = new ArrayList<ConfigurationDiffGroupNode>();
            for (AbstractTreeNode child : root.getChildren())
            {
                groupNodes.add((ConfigurationDiffGroupNode)child);
            }
            return groupNodes;
        }
    }
    /**
     * Invisible root holding both documents and the filter settings, which it passes down to every
     * group node it creates.
     */
    private final static class ConfigurationDiffTreeRoot extends AbstractTreeNode
    {
        private ConfigurationDiffForm _form;
        private XMLDocument _source;
        private XMLDocument _target;
        private boolean     _updatable;
        private List<String> _componentTypes;
        private boolean _newSource;
        private boolean _newTarget;
        private boolean _modifications;

        private ConfigurationDiffTreeRoot(ConfigurationDiffForm form, BaseTree tree, XMLDocument source, XMLDocument target, boolean updatable, List<String> componentTypes, boolean newSource, boolean newTarget, boolean modifications)
        {
            super(tree);
            _form = form;
            _source = source;
            _target = target;
            _updatable = updatable;
            _componentTypes = componentTypes;
            _newSource = newSource;
            _newTarget = newTarget;
            _modifications= modifications;
        }

        public boolean isLeaf() { return false; }
        /**
         * Builds one group node per group ref in either document. Group order is source groups
         * first in document order, then target-only groups, with no sorting. A live Group is
         * looked up only when updatable; otherwise it stays null, which disables synchronizing. A
         * group node is kept only when isLeaf reports false for it.
         */
        protected Collection<? extends AbstractTreeNode> createChildren()
        {
            List<ConfigurationDiffGroupNode> children = new ArrayList<ConfigurationDiffGroupNode>();

            List<String> allGroupRefs = getAllGroupRefs(_source, _target);
            Element sourceGroups = _source.getRoot();
            Element targetGroups = _target.getRoot();

            for (String groupRef : allGroupRefs)
            {
                Element sourceGroupNode = getGroupNode(sourceGroups, groupRef);
                Element targetGroupNode = getGroupNode(targetGroups, groupRef);

                Group group = null;
                if (_updatable)
                {
                    group = GroupManager.getInstance().getGroupOrRole(groupRef);
                }
                ConfigurationDiffGroupNode confDiffGroupNode = new ConfigurationDiffGroupNode(group, _form, getTree(), this, sourceGroupNode, targetGroupNode, _componentTypes, _newSource, _newTarget, _modifications);
                if (!confDiffGroupNode.isLeaf())
                {
                    children.add(confDiffGroupNode);
                }
            }
            return children;
        }

        /**
         * Clicking the root does nothing.
         */
        public void doTreeNodeClicked()
        {
        }

        /**
         * Linear scan of the root's children for the first element whose "ref" equals groupRef.
         * Children without a ref attribute are skipped, and null means the group is absent from
         * that document.
         */
        private static Element getGroupNode(Element groups, String groupRef)
        {
            for (Element child : groups.getChildren())
            {
                if (child.hasAttribute("ref"))
                {
                    if (ObjectUtil.equals(child.getAttribute("ref").getValue(), groupRef))
                    {
                        return child;
                    }
                }
            }
            return null;
        }
        /**
         * Reads the "ref" attribute of every child of each document root. Each ref is kept once,
         * with source refs first.
         */
        private static List<String> getAllGroupRefs(XMLDocument source, XMLDocument target)
        {
            List<String> groupRefs = new ArrayList<String>();

            Element sourceGroups = source.getRoot();
            for (Element sourceGroupNode : sourceGroups.getChildren())
            {
                String sourceGroupRef = sourceGroupNode.getAttribute("ref").getValue();
                if (!groupRefs.contains(sourceGroupRef)) { groupRefs.add(sourceGroupRef); }
            }
            Element targetGroups = target.getRoot();
            for (Element targetGroupNode : targetGroups.getChildren())
            {
                String targetGroupRef = targetGroupNode.getAttribute("ref").getValue();
                if (!groupRefs.contains(targetGroupRef)) { groupRefs.add(targetGroupRef); }
            }
            return groupRefs;
        }
    }
    /**
     * Tree node for one group or role, holding both group elements and the live Group (null when
     * not updatable), plus the settings it passes to its component type nodes.
     */
    final static class ConfigurationDiffGroupNode extends AbstractTreeNode
    {
        private Group _group;
        private ConfigurationDiffForm _form;
        private Element _sourceGroupNode;
        private Element _targetGroupNode;
        private List<String> _componentTypes;
        private boolean _newSource, _newTarget, _modifications;

        /**
         * Uses the "role" icon when the ref on either side starts with "Roles.", otherwise
         * "group".
         */
        private ConfigurationDiffGroupNode(Group group, ConfigurationDiffForm form, BaseTree tree, AbstractTreeNode parent, Element sourceGroupNode, Element targetGroupNode, List<String> componentTypes, boolean newSource, boolean newTarget, boolean modifications)
        {
            super(tree, parent, createTitle(sourceGroupNode, targetGroupNode));
            _group = group;
            _form = form;
            _sourceGroupNode = sourceGroupNode;
            _targetGroupNode = targetGroupNode;
            _componentTypes = componentTypes;
            _newSource = newSource;
            _newTarget = newTarget;
            _modifications = modifications;
            if (((sourceGroupNode != null) && sourceGroupNode.getAttribute("ref").getValue().startsWith("Roles.")) ||
                ((targetGroupNode != null) && targetGroupNode.getAttribute("ref").getValue().startsWith("Roles.")))
            {
                setIconName("role");
            }
            else
            {
                setIconName("group");
            }
        }
        /**
         * A group missing on one side is titled with a message carrying the other side's ref. A
         * two-sided group is titled "name (ref)" from the source element. Example: name "Sales",
         * ref "G1" gives "Sales (G1)".
         */
        private static Message createTitle(Element sourceGroupNode, Element targetGroupNode)
        {
            if (sourceGroupNode == null)
            {
                return MessageAdministration.GROUP_EXISTS_HERE_BUT_NOT_IN_FILE.args(targetGroupNode.getAttribute("ref").getValue());
            }
            if (targetGroupNode == null)
            {
                return MessageAdministration.GROUP_EXISTS_IN_FILE_BUT_NOT_HERE.args(sourceGroupNode.getAttribute("ref").getValue());
            }
            String title = new StringBuilder(String.valueOf(sourceGroupNode.getAttribute("name").getValue())).append(" (").append(sourceGroupNode.getAttribute("ref").getValue()).append(")").toString();
            return new Message(title);
        }
        /**
         * Creates children only when the group exists in both documents, so a one-sided group has
         * no type nodes. Each selected type gets a node, kept only when isLeaf reports false for
         * it.
         */
        protected Collection<? extends AbstractTreeNode> createChildren()
        {
            List<ConfigurationDiffComponentTypeNode> children = new ArrayList<ConfigurationDiffComponentTypeNode>();
            if ((_sourceGroupNode != null) && (_targetGroupNode != null))
            {
                for (String componentType : _componentTypes)
                {
                    ConfigurationDiffComponentTypeNode compTypeNode = new ConfigurationDiffComponentTypeNode(_group, _form, getTree(), this, _sourceGroupNode, _targetGroupNode, componentType, _newSource, _newTarget, _modifications);
                    if (!compTypeNode.isLeaf())
                    {
                        children.add(compTypeNode);
                    }
                }
            }
            return children;
        }

        /**
         * Clicking a group asks for confirmation and then synchronizes that group with a refresh.
         */
        public void doTreeNodeClicked()
        {
            MessageDialog dialog = new MessageDialog(MessageAdministration.SYNCHRONIZE_ALL,
                                                     MessageAdministration.SYNCHRONIZE_ALL_QUESTION,
                                                     Buttons.OK_CANCEL);
            dialog.addListener(new DialogListener()
            {
                public void dialogClosed(BaseDialog dialog)
                {
                    if (!dialog.isCanceled())
                    {
                        doSynchronizeAll(true);
                    }
                }
            });
            dialog.setVisible(true);
        }

        /**
         * Requires a live Group and both group elements; otherwise it does nothing, not even
         * refresh. For each selected type it builds a throwaway type node just to test isLeaf,
         * then recomputes that type's differences. Those go into a dialog that is never shown,
         * whose doSynchronizeAll(false) writes every difference, because the new tables have no
         * selected rows. The form refresh happens only when doRefresh is true and only after all
         * types are done.
         */
        final void doSynchronizeAll(boolean doRefresh)
        {
            if ((_group != null) && (_sourceGroupNode != null) && (_targetGroupNode != null))
            {
                for (String componentType : _componentTypes)
                {
                    ConfigurationDiffComponentTypeNode compTypeNode = new ConfigurationDiffComponentTypeNode(_group, _form, getTree(), this, _sourceGroupNode, _targetGroupNode, componentType, _newSource, _newTarget, _modifications);
                    if (!compTypeNode.isLeaf())
                    {
                        List<ComponentDifferences> componentDifferences = getComponentDifferences(_sourceGroupNode, _targetGroupNode, componentType, _newSource, _newTarget, _modifications);
                        new ComponentDifferencesDialog(_group, _form, componentDifferences).doSynchronizeAll(false);
                    }
                }
                if (doRefresh)
                {
                    _form.doRefresh();
                }
            }
        }
    }
    /**
     * Tree node for one component type within a group. Its children are computed from
     * getComponentDifferences with the node's stored filter flags.
     */
    private final static class ConfigurationDiffComponentTypeNode extends AbstractTreeNode
    {
        private Group _group;
        private ConfigurationDiffForm _form;
        private Element _sourceGroupNode;
        private Element _targetGroupNode;
        private String _componentType;
        private boolean _newSource, _newTarget, _modifications;

        private ConfigurationDiffComponentTypeNode(Group group, ConfigurationDiffForm form, BaseTree tree, AbstractTreeNode parent, Element sourceGroupNode, Element targetGroupNode, String componentType, boolean newSource, boolean newTarget, boolean modifications)
        {
            // The label is the pluralized display label of the type key.
            super(tree, parent, StringUtil.getPlural(StringUtil.createLabel(new Message(componentType))));
            _group = group;
            _form = form;
            _sourceGroupNode = sourceGroupNode;
            _targetGroupNode = targetGroupNode;
            _componentType = componentType;
            _newSource = newSource;
            _newTarget = newTarget;
            _modifications = modifications;

            // The type key doubles as the icon name, except for the keys mapped below; filter
            // reuses the report icon.
            String iconName = componentType;
            if (componentType.equals("businessObject"))
            {
                iconName = "businessobject";
            }
            else if (componentType.equals("controlGroup"))
            {
                iconName = "control-group";
            }
            else if (componentType.equals("filter"))
            {
                iconName = "report";
            }
            else if (componentType.equals("subModule"))
            {
                iconName = "submodule";
            }
            else if (componentType.equals("tableRegistryEntry"))
            {
                iconName = "table";
            }
            else if (componentType.equals("formRegistryEntry"))
            {
                iconName = "form";
            }
            else if (componentType.equals("bulkQuery"))
            {
                iconName = "bulk-update";
            }
            setIconName(iconName);
        }
        /**
         * One leaf per ComponentDifferences, in the order getComponentDifferences returns: updates
         * first, then inserts, each group sorted by ref.
         */
        protected Collection<? extends AbstractTreeNode> createChildren()
        {
            List<ConfigurationDiffComponentNode> children = new ArrayList<ConfigurationDiffComponentNode>();
            for (ComponentDifferences compDiff : getComponentDifferences(_sourceGroupNode, _targetGroupNode, _componentType, _newSource, _newTarget, _modifications))
            {
                children.add(new ConfigurationDiffComponentNode(_group, _form, getTree(), this, compDiff));
            }
            return children;
        }

        /**
         * Opens one dialog listing all components of this type. It relies on each child's value
         * being the ComponentDifferences given to ConfigurationDiffComponentNode.
         */
        public void doTreeNodeClicked()
        {
            List<ComponentDifferences> componentDifferences = new ArrayList<ConfigurationDiffDialog.ComponentDifferences>();
            for(AbstractTreeNode child : getChildren())
            {
                componentDifferences.add((ComponentDifferences)child.getValue());
            }
            new ComponentDifferencesDialog(_group, _form, componentDifferences).setVisible(true);
        }
    }
    /**
     * Leaf node whose value is one ComponentDifferences. It shows the "new" icon for inserts and
     * "edit" for updates.
     */
    private final static class ConfigurationDiffComponentNode extends AbstractTreeNode
    {
        private Group _group;
        private ConfigurationDiffForm _form;

        private ConfigurationDiffComponentNode(Group group, ConfigurationDiffForm form, BaseTree tree, AbstractTreeNode parent, ComponentDifferences compDiff)
        {
            super(tree, parent, compDiff);
            _group = group;
            _form = form;
            if (compDiff.isInsert())
            {
                setIconName("new");
            }
            else
            {
                setIconName("edit");
            }
        }
        /**
         * Never asked for children in practice, since isLeaf is always true.
         */
        protected Collection<? extends AbstractTreeNode> createChildren()
        {
            return null;
        }

        public boolean isLeaf() { return true; }
        /**
         * Opens a dialog for just this component.
         */
        public void doTreeNodeClicked()
        {
            ComponentDifferences compDiff = (ComponentDifferences)getValue();
            new ComponentDifferencesDialog(_group, _form, compDiff).setVisible(true);
        }
        /**
         * Builds the label shown in the tree, which doRefresh also matches when restoring expanded
         * paths. Example: an update ref "q1" with 3 differences gives "q1 (3 differences)". A
         * source-only insert gives "q1 (not present in target)", and a target-only insert gives
         * the "present in target" text.
         */
        public String toString()
        {
            ComponentDifferences compDiff = (ComponentDifferences)getValue();
            StringBuffer sb = new StringBuffer();
            sb.append(compDiff.getRef());
            if (compDiff.isInsert())
            {
                if (compDiff.existsInSource() && compDiff.existsInTarget())
                {
                    sb.append(" (");
                    sb.append(compDiff.getDifferences().size());
                    sb.append(" differences)");
                }
                else if (compDiff.existsInSource())
                {
                    sb.append(" (not present in target)");
                }
                else
                {
                    sb.append(" (present in target but not found in source)");
                }
            }
            else
            {
                sb.append(" (");
                sb.append(compDiff.getDifferences().size());
                sb.append(" differences)");
            }
            return sb.toString();
        }
    }
    /**
     * Dialog showing one ComponentDifferencesTable per component. _tables keeps them in display
     * order so doSynchronizeAll can visit each one.
     */
    final static class ComponentDifferencesDialog extends BaseDialog
    {
        private Group _group;
        private ConfigurationDiffForm _form;
        private List<ComponentDifferencesTable> _tables = new ArrayList<ComponentDifferencesTable>();

        private ComponentDifferencesDialog(Group group, ConfigurationDiffForm form, ComponentDifferences compDiff)
        {
            this(group, form, createList(compDiff));
        }
        /**
         * The list must not be empty, because both this constructor and createTitle read element
         * 0. With several components it stacks a heading and a table for each, with a
         * right-aligned synchronize-all button only when a live Group exists. A single component
         * gets its table as the whole content.
         */
        private ComponentDifferencesDialog(Group group, ConfigurationDiffForm form, List<ComponentDifferences> componentDiffernces)
        {
            super(createTitle(componentDiffernces), 850, 550, false, Buttons.CLOSE);
            _group = group;
            _form = form;

            if (componentDiffernces.size() > 1)
            {
                Column col = new Column();

                if (group != null)
                {
                    BaseButton syncAll = new BaseButton(MessageAdministration.SYNCHRONIZE_ALL);
                    syncAll.setIconName("refresh");
                    syncAll.addActionListener(new BaseActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            doSynchronizeAll(true);
                        }
                    });
                    Row row = new Row();
                    row.add(syncAll);
                    ColumnLayoutData cld = new ColumnLayoutData();
                    cld.setAlignment(BaseAlignment.EAST);
                    row.setLayoutData(cld);
                    col.add(row);
                }
                for (ComponentDifferences compDiff : componentDiffernces)
                {
                    BaseLabel l = new HeadingLabel(compDiff.getRef(), 2);
                    l.setFont(BaseFont.LABEL_BIG);
                    l.setForeground(BaseColor.JALVOLIO_BLUE);
                    ColumnLayoutData cld = new ColumnLayoutData();
                    cld.setAlignment(BaseAlignment.WEST);
                    cld.setInsets(new Insets(0, 30, 0, 0));
                    l.setLayoutData(cld);
                    col.add(l);
                    ComponentDifferencesTable table = new ComponentDifferencesTable(this, compDiff);
                    col.add(table);
                    _tables.add(table);
                }

                setContent(col);
            }
            else
            {
                ComponentDifferencesTable table = new ComponentDifferencesTable(this, componentDiffernces.get(0));
                _tables.add(table);
                setContent(table);
            }
        }
        /**
         * Each table writes its selected rows, or all rows when none are selected, without closing
         * anything. If closeAndRefresh is true, the dialog then closes and the form refreshes
         * once.
         */
        final void doSynchronizeAll(boolean closeAndRefresh)
        {
            for (ComponentDifferencesTable table : _tables)
            {
                table.doSynchronize(false);
            }
            if (closeAndRefresh)
            {
                close();
                getConfigurationDiffDialog().doRefresh();
            }
        }
        /**
         * A single component is titled by its ref. Several are titled by the label of the first
         * entry's type; lists built by a type node share one type.
         */
        private static Message createTitle(List<ComponentDifferences> componentDifferences)
        {
            if (componentDifferences.size() == 1)
            {
                return MessageAdministration.COMPONENT_DIFFERENCES.args(componentDifferences.get(0).getRef());
            }
            return MessageAdministration.COMPONENT_DIFFERENCES.args(StringUtil.createLabel(new Message(componentDifferences.get(0).getComponentType())));
        }
        private static List<ComponentDifferences> createList(ComponentDifferences compDiff)
        {
            List<ComponentDifferences> list = new ArrayList<ComponentDifferences>();
            list.add(compDiff);
            return list;
        }
        /**
         * Returns the owning form, which is what callers use to refresh.
         */
        private ConfigurationDiffForm getConfigurationDiffDialog() { return _form; }
    }
    /**
     * Three-column table (property, value in file, value here) for one component. Its rows
     * correspond by index to the component's difference list.
     */
    final static class ComponentDifferencesTable extends BaseTable
    {
        private ComponentDifferencesDialog _dialog;
        private ComponentDifferences _compDiff;

        private ComponentDifferencesTable(ComponentDifferencesDialog dialog, ComponentDifferences compDiff)
        {
            _dialog = dialog;
            _compDiff = compDiff;
            addColumn(Message.PROPERTY);
            addColumn(MessageAdministration.VALUE_IN_FILE);
            addColumn(MessageAdministration.VALUE_HERE);

            setActionBarVisible(true);
            getDownloadTableToExcelAction();
            setSearchable(false);
            setQueriesVisible(false);
            setSortable(false);

            // One-sided inserts cannot be selected. A target-only insert also gets no synchronize
            // button, while a source-only insert gets one when a live Group exists.
            if (compDiff.isInsert() && !compDiff.existsInSource())
            {
                // Present in target but not found in source
                setSelectable(false);
            }
            else
            {
                if (compDiff.isInsert() && !compDiff.existsInTarget())
                {
                    // Not present in target
                    setSelectable(false);
                }
                else
                {
                    setSelectable(true);
                }
                if (dialog._group != null)
                {
                    BaseButton sync = new BaseButton(MessageAdministration.SYNCHRONIZE);
                    sync.setIconName("refresh");
                    sync.addActionListener(new BaseActionListener()
                    {
                        public void actionPerformed(ActionEvent e)
                        {
                            doSynchronize(true);
                        }
                    });
                    addDataAction(sync);
                }
            }

            // Rows are added in getDifferences order, and sorting is disabled above, so row n
            // always maps to difference n, which doSynchronize relies on.
            List<BaseTableRow> rows = new ArrayList<BaseTableRow>();
            for (Difference diff : compDiff.getDifferences())
            {
                BaseTableRow row = new BaseTableRow(this);
                row.addValue(diff.getProperty());
                row.addValue(diff.getSourceValue());
                row.addValue(diff.getTargetValue());
                rows.add(row);
            }
            setRows(rows);
        }

        /**
         * Picks the differences whose rows are selected, or all of them when nothing is selected.
         * It converts each file value to a typed value and writes the results into the Group as
         * one committed batch. The step is all or nothing: one conversion failure means nothing is
         * written for this component. Differences with no file value are skipped, so a target-only
         * insert changes nothing.
         */
        final void doSynchronize(boolean closeAndRefresh)
        {
            List<Difference> differences = _compDiff.getDifferences();
            List<Difference> differencesToSync = new ArrayList<Difference>();
            for (TableRowInterval interval : getSelectionIntervals())
            {
                // Walks every row of each selection interval and keeps those isSelected confirms,
                // using the row number as an index into the difference list.
                for (int row = interval.getFirstRow(); row <= interval.getLastRow(); row++)
                {
                    if (isSelected(row))
                    {
                        differencesToSync.add(differences.get(row));
                    }
                }
            }
            if (differencesToSync.isEmpty())
            {
                // Uses the component's own list directly; it is only read below.
                differencesToSync = differences;
            }

            // Reads the outer classes' private fields directly, which nested classes of the same
            // top-level class may do.
            String   ref    = _compDiff._ref;
            Group    group  = _dialog._group;
            boolean insert  = _compDiff._insert;
            Map<ConfigurableProperty, Object> valuesByProperty = new HashMap<ConfigurableProperty, Object>();
            for (Difference diff : differencesToSync)
            {
                Object value = null;
                if (diff.getSourceValue() == null)
                {
                    // Nothing in the file to copy
                    continue;
                }
                // Wraps the file string in a configured-property record (type, ref, name, value)
                // so the property's toValue can parse it into its typed form.
                AdfConfiguredProperty configured = AdfConfiguredProperty.DEFINITION.newInstance();
                configured.setComponentType(diff.getProperty().getComponentType());
                configured.setRef(ref);
                configured.setName(diff.getProperty().getName());
                configured.setValue(diff.getSourceValue());
                try
                {
                    value = diff.getProperty().toValue(configured, null);

                    // A null result is still stored; it later turns into unsetValue instead of
                    // setValue.
                    valuesByProperty.put(diff.getProperty(), value);
                }
                catch (Throwable t)
                {
                    s_log.error(t);

                    // Invalid value
                    valuesByProperty.clear();

                    break;
                }
            }
            // When the map is empty, because no file values were present or a conversion failed,
            // nothing is set and nothing is committed. The close and refresh below still run if
            // requested.
            if (!valuesByProperty.isEmpty())
            {
                // Iteration follows HashMap order, not property order. The insert flag tells the
                // Group whether the ref is an insert or an update of a base component.
                for (ConfigurableProperty property : valuesByProperty.keySet())
                {
                    Object value = valuesByProperty.get(property);
                    if (value == null)
                    {
                        group.unsetValue(ref, property, insert);
                    }
                    else
                    {
                        group.setValue(ref, property, value, insert);
                    }
                }
                // A single commit covers every value set or unset above.
                group.commit();

                // See if we need to add a query to the group
                if (_compDiff.isInsert() && _compDiff.getComponentType().equals("query"))
                {
                    // For an inserted query, the Group must provide a factory for the ref before a
                    // query object can be created and added.
                    ConfigurableFactory factory = group.getFactory(_compDiff.getComponentType(), _compDiff.getRef());
                    if (factory == null)
                    {
                        // We've saved the new value but since there's not an implementation ready for it we can't add it to the group
                        new MessageDialog(Message.ERROR, MessageAdministration.COULDNT_FIND_FACTORY_FOR_QUERY.args(_compDiff.getRef()), Buttons.OK).setVisible(true);
                        // Returning here skips the close and refresh below, even when
                        // closeAndRefresh is true.
                        return;
                    }
                    else
                    {
                        ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>)factory.newInstance(null);
                        group.addQuery(query);
                    }
                }
            }
            if (closeAndRefresh)
            {
                _dialog.close();
                _dialog.getConfigurationDiffDialog().doRefresh();
            }
        }

        /**
         * Null values, meaning the property is absent on that side, display as blank cells.
         */
        public Message getNullText(Attribute attribute) { return Message.BLANK; }
    }
    /**
     * Result of comparing one component ref within one type: its differences, whether it came from
     * inserts or updates, and on which sides it exists.
     */
    final static class ComponentDifferences implements Serializable
    {
        private String _componentType;
        private String _ref;
        /**
         * Filled through addDifference and returned as is by getDifferences, so the table rows and
         * doSynchronize index the same list.
         */
        private List<Difference> _differences = new ArrayList<Difference>();
        private boolean _insert;
        private boolean _existsInSource;
        private boolean _existsInTarget;

        /**
         * Used for updates; both exists flags are set to true.
         */
        private ComponentDifferences(String componentType, String ref, boolean insert)
        {
            this(componentType, ref, insert, true, true);
        }
        private ComponentDifferences(String componentType, String ref, boolean insert, boolean existsInSource, boolean existsInTarget)
        {
            _componentType = componentType;
            _ref = ref;
            _insert = insert;
            _existsInSource = existsInSource;
            _existsInTarget = existsInTarget;
        }
        private String getComponentType() { return _componentType; }
        private String getRef() { return _ref; }
        private List<Difference> getDifferences() { return _differences; }
        /**
         * Orders differences by Difference.compareTo, that is, by property.
         */
        private void sort() { Collections.sort(_differences); }
        private boolean isInsert() { return _insert; }
        private boolean existsInSource() { return _existsInSource; }
        private boolean existsInTarget() { return _existsInTarget; }
        private void addDifference(Difference difference) { _differences.add(difference); }
    }
    /**
     * One property whose text differs between the two sides. A null value means that side has no
     * value for the property, or has no such component at all.
     */
    private final static class Difference implements Comparable<Difference>, Serializable
    {
        private ConfigurableProperty _property;
        private String _sourceValue;
        private String _targetValue;

        private Difference(ConfigurableProperty property, String sourceValue, String targetValue)
        {
            _property = property;
            _sourceValue = sourceValue;
            _targetValue = targetValue;
        }
        private ConfigurableProperty getProperty() { return _property; }
        private String getSourceValue() { return _sourceValue; }
        private String getTargetValue() { return _targetValue; }
        /**
         * Orders by the property's own compareTo. Comparing with null returns 0.
         */
        public int compareTo(Difference that)
        {
            if (that != null)
            {
                return getProperty().compareTo(that.getProperty());
            }
            return 0;
        }
    }
}
