/*
 * Base for a module whose screen is a set of sub modules, shown either as a Gladden layout of
 * primary and secondary sub modules or as an explorer pane with a tree beside one shared content
 * container. getSubModules builds the list lazily and caches it. Selecting the module picks a
 * default sub module from the user preferences or from the isDefault flag. Deselecting resets
 * every sub module and drops the cached list, explorer and container. setSelectedSubModule
 * switches which sub module is selected and places its content in the container.
 */
package com.jalvolio.ui.module;

import com.jalvolio.app.admin.group.CustomizeTableModule;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.app.util.UtilityManager;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.personalization.UserPreferences;
import com.jalvolio.personalization.general.DefaultFolderPreference;
import com.jalvolio.personalization.general.DefaultSubModulePreference;
import com.jalvolio.security.SystemGroup;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.inbox.InboxSubModule;
import com.jalvolio.ui.misc.ExplorerPane;
import com.jalvolio.ui.misc.SelectableComponent;
import com.jalvolio.ui.misc.SelectableComponentContainer;
import com.jalvolio.ui.misc.explorer.ExplorerTreeNodeRenderer;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.module.report.DashboardNode;
import com.jalvolio.ui.module.sqlquery.SQLQuerySubModule;
import com.jalvolio.ui.module.table.GladdenSubModuleContent;
import com.jalvolio.ui.module.table.SearchNode;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;
import com.jalvolio.ui.tree.AbstractTreeNode;

import echopointng.ContainerEx;
import echopointng.tree.TreePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;

public abstract class ModuleWithSubModules
extends Module
implements SelectableComponentContainer {
	/**
	 * Built by createContent. While it is still null, setSelected takes the simple
	 * selectDefaultSubModule path.
	 */
	private ModuleTree _tree;
	private ExplorerPane _explorer;
	/**
	 * Lazily filled cache of the allowed sub modules; set back to null when the module is
	 * deselected, so the next getSubModules call creates new instances.
	 */
	private ArrayList<SubModule> _subModules;
	private int _initSeparatorPosition;
	private boolean _initiallyCollapsed = false;
	/**
	 * A Column in Gladden mode and a ContainerEx otherwise. The explorer renderer returns this
	 * same container for every tree node, and setContent swaps what it holds.
	 */
	private Component _subModuleContainer;
	protected boolean _inboxVisible = true;
	private boolean _selectDefaultSubModule = true;

	protected ModuleWithSubModules(Message name, Message shortLabel, String iconName, int separatorPosition) {
		super(name, shortLabel, iconName);
		_initSeparatorPosition = separatorPosition;
	}

	protected void setInboxVisible(boolean isVisible) {
		_inboxVisible = isVisible;
	}

	protected void setInitiallyCollapsed() { _initiallyCollapsed = true; }

	/**
	 * The tree is built in both branches, so getTree and getRoot also work in Gladden mode.
	 */
	protected Component createContent() {
		_tree = new ModuleTree(this, getSubModules());
		// The Gladden layout applies only under a GladdenStyleSheet and never to customize-table,
		// administration or Clarity modules.
		if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet &&
			!(this instanceof CustomizeTableModule) && !(this instanceof AdministrationModule) &&
			!(this instanceof ClarityModule)) {
			_subModuleContainer = new Column();
			List<SubModule> primary = new ArrayList<SubModule>();
			List<SubModule> secondary = new ArrayList<SubModule>();
			for (SubModule aModule : getSubModules()) {
				if (aModule.isPrimary()) primary.add(aModule);
				else secondary.add(aModule);
			}
			// this is so modules that have no primary modules would still function
			if (primary.isEmpty()) {
				// For example, if three sub modules are all secondary, all three become primary
				// and the secondary list is left empty.
				primary = secondary;
				secondary = new ArrayList<SubModule>();
			}
			return new GladdenModuleContent(primary, secondary);
		}
		else {
			// Sized to 100% in both directions so the selected sub module's content fills the
			// explorer's content area.
			_subModuleContainer = new ContainerEx();
			((ContainerEx)_subModuleContainer).setWidth(new Extent(100, Extent.PERCENT));
			((ContainerEx)_subModuleContainer).setHeight(new Extent(100, Extent.PERCENT));
			_explorer = new ExplorerPane(_tree, new MyExplorerTreeNodeRenderer(this), _initSeparatorPosition, _initiallyCollapsed);
			return _explorer;
		}
	}

	/**
	 * Sets whether the default sub module is selected when this module gets selected.
	 */
	public void setSelectDefaultSubModule(boolean value) {
		_selectDefaultSubModule = value;
	}

	public void setSelected(boolean selected) {
		// Returning when the state is unchanged keeps a repeated call from resetting the sub
		// modules or redoing the default selection.
		if (isSelected() == selected) return;
		if (!selected) {
			// The resets run before super.setSelected, while the cached list still exists;
			// afterwards the caches are dropped.
			if (_subModules != null) for (SubModule aSubModule : _subModules) {
				aSubModule.reset();
			} 
			_subModules = null;
			_explorer = null;
			_subModuleContainer = null;
		}
		super.setSelected(selected);
		if (selected && _selectDefaultSubModule) {
			// With no tree yet, or under the Gladden style sheet, only the preference label and
			// isDefault are used; folder and query preferences are ignored.
			if (_tree == null || Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet) {
				selectDefaultSubModule();
				return;
			}
			boolean selectedSubModule = false;
			if (!selectedSubModule) {
				// The preference is keyed by this module together with its default-folder
				// preference.
				Message defaultSubModule = UserPreferences.getInstance().getMessage(new DefaultSubModulePreference(this, new DefaultFolderPreference(this)));
				if (defaultSubModule != null) {
					for (SubModule aSubModule : getSubModules()) {
						if (aSubModule.getLabel().equals(defaultSubModule)) {
							Message defaultFolder = UserPreferences.getInstance().getMessage(new DefaultFolderPreference(this));
							boolean selectedFolder = false;
							SearchNode searchNode = null;
							if (defaultFolder != null) {
								SubModuleTreeNode root = aSubModule.getSubModuleRoot();
								if (root != null) {
									// Scans the sub module root's children for a node named like
									// the preferred folder. A dashboard folder also collapses the
									// explorer.
									for (AbstractTreeNode aNode : root.getChildren()) {
										if (aNode.getName().equals(defaultFolder)) {
											aNode.setSelected();
											selectedFolder = true;
											if (aNode instanceof DashboardNode && _explorer != null) {
												_explorer.setCollapsed();
											}
											break;
										}
										else if (aNode instanceof SearchNode) {
											// Only SearchNodes met before a matching folder are
											// remembered, and a later one replaces an earlier one.
											searchNode = (SearchNode)aNode;
										}
									}
								}
							}
							// Example: the preferred folder is not among the children but a
							// SearchNode is, so the search node is selected instead.
							if (!selectedFolder && searchNode != null) {
								searchNode.setSelected();
							}
							selectedSubModule = true;
							break;
						}
					}
				}

				// Fallback when no sub module matches the preferred label: the first sub module
				// flagged isDefault is handled, and then the loop stops.
				if (!selectedSubModule) {
					for (SubModule aSubModule : getSubModules()) {
						if (aSubModule.isDefault()) {
							if (aSubModule instanceof TableSubModule) {
								Message defaultQuery = aSubModule.getDefaultQuery();
								boolean selectedQuery = false;
								if (defaultQuery != null) {
									for (ObjectQuery query : ((TableSubModule)aSubModule).getQueries()) {
										if (query.getName().equals(defaultQuery)) {
											// If selectChild throws, selectedQuery stays false,
											// the scan goes on to the next query, and the search
											// fallback below can still apply.
											try {
												((TableSubModule)aSubModule).selectChild(query.getName());
												selectedQuery = true;
												break;
											}
											catch (Throwable t) {}
										}
									}
								}
								if (!selectedQuery) {
									for (AbstractTreeNode aNode : aSubModule.getSubModuleRoot().getChildren()) {
										// Matches the node's text against the translated
										// "Search..." label.
										if (aNode.toString().equals(Message.SEARCH.append("...").getTranslatedText()))
										((TableSubModule)aSubModule).selectSearch();
									}
								}
								break;
							}
							else {
								selectSubModule(aSubModule);
								break;
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Tries the preferred label first, then the first isDefault sub module; if neither exists,
	 * nothing is selected.
	 */
	private void selectDefaultSubModule() {
		SubModule defaultSubModule = null;
		Message defaultSubModuleLabel = UserPreferences.getInstance().getMessage(new DefaultSubModulePreference(this, new DefaultFolderPreference(this)));
		if (defaultSubModuleLabel != null) {
	 		for (SubModule aSubModule : getSubModules()) {
				if (aSubModule.getLabel().equals(defaultSubModuleLabel)) {
					defaultSubModule = aSubModule;
					break;
				}
			}
		}
		if (defaultSubModule == null) {
	 		for (SubModule aSubModule : getSubModules()) {
				if (aSubModule.isDefault()) {
					defaultSubModule = aSubModule;
					break;
				}
			}
		}
		if (defaultSubModule != null) { selectSubModule(defaultSubModule); }
	}

	/**
	 * Requires the module to be selected already. Other selected sub modules are turned off first.
	 * The target itself is selected through the Gladden content or through the tree's selection
	 * path.
	 */
	public void selectSubModule(SubModule sm) {
		if (!isSelected()) throw new RMRuntimeException(
				"Can't start selecting subModules within a module " +
				"before selecting the module!");

		for (SubModule aSubModule : getSubModules()) {
			if (sm != aSubModule && aSubModule.isSelected()) {
				aSubModule.setSelected(false);
			}
		}
		if (!sm.isSelected()) {
			if (getContent() instanceof GladdenModuleContent) {
				GladdenModuleContent gmc = (GladdenModuleContent)getContent();
				gmc.selectSubModule(sm, null);
			}
			else {
				// Selects the tree path down to the sub module's root node.
				Object[] path = sm.getSubModuleRoot().getPath();
				getTree().setSelectionPath(new TreePath(path));
			}
		}
	}

	/**
	 * Does nothing if the sub module is already selected. Otherwise it deselects the rest, selects
	 * this one and puts its content into the container.
	 */
	public void setSelectedSubModule(SubModule sm) {
		if (!sm.isSelected()) {
			for (SubModule aSubModule : getSubModules()) {
				if (aSubModule.isSelected()) {
					aSubModule.setSelected(false);
				}
			}
			sm.setSelected(true);
			setContent(sm.getContent());
		}
	}

	/**
	 * Returns the first selected sub module in list order, or null if none is selected.
	 */
	public SubModule getSelectedSubModule() {
		for (SubModule subModule : getSubModules()) {
			if (subModule.isSelected()) return subModule;
		}
		return null;
	}

	/**
	 * @return Tree object containing all sub modules for this module
	 */
	public ModuleTree getTree() {
		return _tree;
	}

	/** @return The root node of the module tree, holding the sub modules as children. */
	public AbstractTreeNode getRoot() {
		// Needs the tree that createContent builds.
		return (AbstractTreeNode)(getTree().getModel().getRoot());
	}

	/** Create your subModules here.
	 * @return A list of sub module objects. */
	protected abstract List<SubModule> createSubModules();

	/**
	 * Creates the sub modules of this module, sorted.
	 * Custom sub modules are created through the security manager if includeCustomSubModules is true.
	 * The utility sub module is added only if includleUtilitySubModule is true.
	 */
	public final List<SubModule> createSubModules(boolean includeCustomSubModules, boolean includleUtilitySubModule) {
		// Order before sorting: the subclass's own sub modules, then custom ones, then the
		// utility. Collections.sort then reorders them by SubModule's natural ordering.
		List<SubModule> sm = new ArrayList<SubModule>();
		sm.addAll(createSubModules());
		if (includeCustomSubModules){
			Application app = Application.getInstance();
			if (app != null && app.getSecurityManager() != null) {
				// Custom sub modules are looked up by this module's ref plus "." under the type
				// "subModule", and each result is cast to SubModule.
				Collection c = app.getSecurityManager().createInstances(this, getRef() + ".", "subModule");
				for (Object anObj : c) {
					sm.add((SubModule)anObj);
				}
			}
		}        

		if (includleUtilitySubModule) {

			//check whether a utility sub module is already present
			boolean utilityAdded = false;
			for (SubModule module : sm) {
				// Compares labels ignoring case, so a utility sub module already present keeps a
				// second one from being added.
				if (module.getLabel().equalsIgnoreCase(Message.UTILITIES)) {
					utilityAdded = true;
					break;
				}
			}
			if (!utilityAdded) {
				//create the utility
				SubModule utility = UtilityManager.getInstance().createUtilitySubModule(this);
				// The manager may return null, in which case no utility sub module is added.
				if (utility != null) sm.add(utility);
			}
		}

		Collections.sort(sm);
		return sm;
	}

	/**
	 * Returns the allowed sub modules of this module, creating them on first use.
	 */
	@SuppressWarnings("unchecked")
	public List<SubModule> getSubModules() {
		if (_subModules == null){
			_subModules = new ArrayList<SubModule>();
			// The inbox goes in first, ahead of the already sorted list.
			if (_inboxVisible) {
				InboxSubModule inbox = new InboxSubModule(this);
				_subModules.add(inbox);
			}
			for (SubModule subModule : createSubModules(true, true)) {
				// A sub module is skipped when its business object definition exists and is not
				// allowed; otherwise it is kept only if it is allowed itself.
				if (subModule.getBusinessObjectDefinition() != null && !subModule.getBusinessObjectDefinition().isAllowed()) continue;
				if (subModule.isAllowed()) _subModules.add(subModule);
			}
			// Only when Clarity is disabled: allowed system queries whose MODULES list contains
			// this module's ref are sorted and wrapped in a single SQL query sub module, added
			// last.
			if (!ApplicationProperties.IS_CLARITY_ENABLED) {
				List<ObjectQuery<? extends Persistent>> sqlQueries = new ArrayList<ObjectQuery<? extends Persistent>>();
				SystemGroup systemGroup = SystemGroup.getInstance();
				for (Object anObj : systemGroup.createInstances(null, null, "query")) {
					ObjectQuery<? extends Persistent> query = (ObjectQuery<? extends Persistent>)anObj;
					List<String> moduleRefs = (List<String>)systemGroup.getFactory("query", query.getRef()).getValue(ObjectQuery.MODULES);
					if (moduleRefs != null && moduleRefs.contains(getRef()) && query.isAllowed()) sqlQueries.add(query);
				}
				if (!sqlQueries.isEmpty()) {
					Collections.sort(sqlQueries);
					_subModules.add(new SQLQuerySubModule(this, sqlQueries));
				}
			}
		}
		return _subModules;
	}

	public Component getContainer() {
		return _subModuleContainer;
	}

	/**
	 * Replaces the content of the sub module container with the given component.
	 */
	public void setContent(Component newComponent) {
		// Only a container that is Gladden content itself would manage its own sub module content;
		// GladdenModuleContent shows this container below its buttons, so the content goes into it.
		if (_subModuleContainer instanceof GladdenModuleContent) return;
		// If the component is already shown, nothing changes, which avoids removing it and adding
		// it back.
		for (Component comp : _subModuleContainer.getComponents()) {
			if (comp == newComponent) return;
		}
		_subModuleContainer.removeAll();
		if (newComponent != null) _subModuleContainer.add(newComponent);
	}

	/**
	 * Selection visibility, enabling and labels are not tracked by this container, so these
	 * callbacks do nothing.
	 */
	public void setSelectionVisible(SelectableComponent component, boolean selected) {}

	public void setSelectionEnabled(SelectableComponent component, boolean enabled) {}

	public void setSelectionLabel(SelectableComponent component, Message name) {}

	/**
	 * The account change goes only to the selected sub module and, if it has one, its Gladden
	 * content container.
	 */
	public void notifyApplicationAccountChanged() {
		SubModule subModule = getSelectedSubModule();
		if (subModule != null) {
			subModule.notifyApplicationAccountChanged();
			SelectableComponentContainer container = subModule.getSelectableComponentContainer();
			if (container instanceof GladdenSubModuleContent) {
				((GladdenSubModuleContent)container).notifyApplicationAccountChanged();
			}
		}
	}

	public String toString() {
		return getLabel().getTranslatedText();
	}

	/**
	 * Ignores the node it is given and always renders the module's shared sub module container.
	 */
	private final static class MyExplorerTreeNodeRenderer implements ExplorerTreeNodeRenderer {
		private ModuleWithSubModules _module;

		private MyExplorerTreeNodeRenderer(ModuleWithSubModules module) {
			_module = module;
		}

		public Component getRendering(AbstractTreeNode node) {
			return _module.getContainer();
		}
	}
}
