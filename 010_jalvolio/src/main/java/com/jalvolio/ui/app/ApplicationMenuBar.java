/*
 * Builds the application's menu bar. The constructor walks the given modules once and collects
 * insert, search and view actions into maps keyed by module or table submodule. It then turns
 * those maps into Create, Search and View menus ordered by module and by action, followed by a
 * Favorites menu (outside design mode) and a Window menu. Both of those menus are kept in fields
 * because later calls change them: reloadFavorites refills Favorites from stored bookmarks, and
 * addWindowMenu and removeWindowMenu add or drop one item per open window. newInstance builds a
 * new bar from the same header and modules and hands it to the header.
 */
package com.jalvolio.ui.app;

import com.jalvolio.app.admin.bpm.BusinessProcessSubModule;
import com.jalvolio.app.admin.bpm.WorkflowSubModule;
import com.jalvolio.app.admin.group.GroupSubModule;
import com.jalvolio.app.admin.implementation.ImplementationSubModule;
import com.jalvolio.app.module.AdministrationModule;
import com.jalvolio.app.user.ViewQueryToolAction;
import com.jalvolio.app.util.UtilitySubModule;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.log.Logger;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.metadata.AdfConfiguredProperty;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.security.PersonalGroup;
import com.jalvolio.ui.ComponentFactory;
import com.jalvolio.ui.action.AbstractAction;
import com.jalvolio.ui.action.Action;
import com.jalvolio.ui.action.AddToFavoritesAction;
import com.jalvolio.ui.action.ArrangeAllWindowsAction;
import com.jalvolio.ui.action.CloseAllWindowsAction;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.action.EditFavoritesAction;
import com.jalvolio.ui.action.InsertAction;
import com.jalvolio.ui.action.SearchAction;
import com.jalvolio.ui.action.SelectNodeAction;
import com.jalvolio.ui.action.SelectWindowAction;
import com.jalvolio.ui.action.StartTracingAction;
import com.jalvolio.ui.action.ViewAction;
import com.jalvolio.ui.dialog.LoginDialog;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.menu.BaseMenuBar;
import com.jalvolio.ui.menu.BaseMenuItem;
import com.jalvolio.ui.misc.bookmark.Bookmark;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SearchableSubModule;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.report.ClarityModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.window.BaseWindow;
import com.jalvolio.util.DefaultComparator;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ResourcePath;

import echopointng.MenuItem;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

import nextapp.echo2.app.event.ActionEvent;

public class ApplicationMenuBar extends BaseMenuBar
{
	private static final Logger s_log = Logger.getLogger(ApplicationMenuBar.class.getName());
	private ApplicationHeader _header;
	private List<Module> _modules;
	private BaseMenu _window;
	private BaseMenu _favorites;
	private ShowHideAnnouncementsAction _showHideAnnouncements;

	/**
	 * Create, Search and View menus are built only when the header asks for them. Favorites and
	 * Window are built in every case. Each open window other than a LoginDialog gets an item, so a
	 * bar built after windows are opened, for example by newInstance, still lists them.
	 */
	ApplicationMenuBar(ApplicationHeader header, List<Module> modules)
	{
		super(true);
		_header = header;
		_modules = modules;
		if (_header.showInsertSearchView())
		{
			// create a map for all the actions for the create and search menu
			Map<ModuleWithSubModules,ArrayList<Action>> insertActionsByModule = new HashMap<ModuleWithSubModules,ArrayList<Action>>();
			Map<ModuleWithSubModules,ArrayList<Action>> searchActionsByModule = new HashMap<ModuleWithSubModules,ArrayList<Action>>();
			Map<TableSubModule,ArrayList<Action>> viewActionsBySubModule = new HashMap<TableSubModule,ArrayList<Action>>();
			for (Module module : modules)
			{
				// ClarityModule instances never contribute actions. In design mode only the
				// AdministrationModule does.
				if (module instanceof ModuleWithSubModules && !(module instanceof ClarityModule))
				{
					if (Mode.isDesign() && !(module instanceof AdministrationModule))
					{
						continue;
					}
					ModuleWithSubModules mwsm = (ModuleWithSubModules) module;
					ArrayList<Action> createActions = new ArrayList<Action>();
					ArrayList<Action> searchActions = new ArrayList<Action>();
					// Each module gets map entries before its submodules are checked, so a module
					// can end up with empty lists. Only non-empty lists become module submenus
					// below, but the top-level Create and Search menus are added whenever either
					// map has any key.
					insertActionsByModule.put(mwsm, createActions);
					searchActionsByModule.put(mwsm, searchActions);
					for (SubModule subModule : mwsm.getSubModules())
					{
						if (subModule instanceof TableSubModule)
						{
							TableSubModule tsm = (TableSubModule) subModule;
							if (tsm.shouldBeAddedInMenuBar())
							{
								if (Mode.isDesign() && !isSubModuleAllowed(subModule))
								{
									continue;
								}
								BusinessObjectDefinition<? extends Persistent> bod = subModule.getBusinessObjectDefinition();
								if (bod != null)
								{
									// add an "insert" action for all insertable bods in all modules
									if(bod.isInsertable())
									{
										// This continue leaves the whole submodule, not just its
										// insert action, so it also gets no view or search
										// actions.
										if(!module.shouldShowCreateInMenubar(bod))
										{
											continue;
										}
										DataAction insert = new InsertAction(mwsm, bod,
											tsm.getBusinessObjectName(), tsm.getIconName(), tsm.getLabel());
										createActions.add(insert);
									}
									
									// add "view" actions
									ArrayList<Action> viewActions = new ArrayList<Action>();
									List<String> viewNames = new ArrayList<String>();
									// The table is reset before its row-level security and queries
									// are read, so the views reflect its current definition.
									tsm.resetTable();
									ObjectQuery rls = null;
									try
									{
										rls = tsm.getTable().getRowLevelSecurity();
									}
									catch (Throwable t) 
									{
										// avoid crashing the admin page if someone modifies the row level security
										// query to point to an entity that doesn't exist.  this way some of the views
										// for this table will display - better than crashing the whole thing
										s_log.error(t);
										// Skipping here also drops this submodule's search action,
										// while the other submodules are still processed.
										continue;
									}
									// When everything is visible, the row-level security query
									// comes first in the view list under its own name.
									if (tsm.isAllVisible() && rls != null)
									{
										Message rlsName = rls.getName();
										viewActions.add(new ViewAction(mwsm, bod, rlsName, tsm.getLabel()));
										viewNames.add(rlsName.getTranslatedText());
									}
									Collection<ObjectQuery<? extends Persistent>> queries = tsm.getTable().getQueries();
									for (ObjectQuery query : queries)
									{
										// When not everything is visible, row-level security
										// queries are hidden. So are queries whose name begins
										// with the "All" text followed by a space.
										if (!tsm.isAllVisible() && (query.isRowLevelSecurity() || query.getName().startsWith(Message.ALL_TEXT.append(" "))))
										{
											// don't add these unless all is visible
											continue;
										}
										// Duplicates are detected by translated name. If the
										// row-level security view was added above as "Mine" and
										// the table also has a query named "Mine", only one "Mine"
										// item results.
										if (viewNames.contains(query.getName().getTranslatedText()))
										{
											// don't add duplicate views
											continue;
										}
										viewActions.add(new ViewAction(mwsm, bod, query.getName(), tsm.getLabel()));
										viewNames.add(query.getName().getTranslatedText());
									}
									// Only submodules with at least one view get an entry. The
									// View menu loop below treats a missing entry as "no submenu".
									if (viewActions.size() > 0)
									{
										viewActionsBySubModule.put(tsm, viewActions);
									}
								}
								// add a "search" action
								if (tsm.isSearchVisible())
								{
									searchActions.add(new SearchAction(mwsm, bod,
										subModule.getIconName(), subModule.getLabel()));
								}
							}
						}
						else if (subModule instanceof SearchableSubModule)
						{
							// A searchable submodule gets one search item per child of its root
							// node, with no business object definition involved.
							for (AbstractTreeNode node : subModule.getSubModuleRoot().getChildren())
							{
								searchActions.add(new SelectNodeAction(subModule, node,
									subModule.getIconName()));
							}
						}
					}
				}
			}
			
			// add "create" menu
			if (!insertActionsByModule.isEmpty())
			{
				BaseMenu create = this.addMenu(Message.CREATE);
				// The TreeSet orders modules by their natural ordering. Within each module,
				// actions are sorted with DefaultComparator before being added.
				for (Iterator<ModuleWithSubModules> iterator =
					new TreeSet<ModuleWithSubModules>(insertActionsByModule.keySet()).iterator();
					iterator.hasNext();)
				{
					ModuleWithSubModules module = iterator.next();
					ArrayList<Action> createActions = insertActionsByModule.get(module);
					if (!createActions.isEmpty())
					{
						Collections.sort(createActions, new DefaultComparator());
						BaseMenu moduleMenu = create.addMenu(module.getLabel());
						for (Action action : createActions)
						{
							moduleMenu.addMenuItem(action);
						}
					}
				}
			}
			
			
			// add "search" menu
			if (!searchActionsByModule.isEmpty())
			{
				BaseMenu search = this.addMenu(Message.SEARCH);
				for (Iterator<ModuleWithSubModules> iterator =
					new TreeSet<ModuleWithSubModules>(searchActionsByModule.keySet()).iterator();
					iterator.hasNext();)
				{
					ModuleWithSubModules module = iterator.next();
					ArrayList<Action> searchActions = searchActionsByModule.get(module);
					if (!searchActions.isEmpty())
					{
						Collections.sort(searchActions, new DefaultComparator());
						BaseMenu moduleMenu = search.addMenu(module.getLabel());
						for (Action action : searchActions)
						{
							moduleMenu.addMenuItem(action);
						}
					}
				}
			}
			
			// add "view" menu
			BaseMenu view = this.addMenu(Message.VIEW);
			
			// sort the modules
			List<Module> sortedModules = new ArrayList<Module>(modules);
			// The View menu orders modules with DefaultComparator, not with the TreeSet used for
			// Create and Search. Only modules with view entries produce submenus.
			Collections.sort(sortedModules, new DefaultComparator());
			for (Module module : sortedModules)
			{
				if (!(module instanceof ModuleWithSubModules))
				{
					continue;
				}
				ModuleWithSubModules mwsm = (ModuleWithSubModules) module;
				BaseMenu moduleMenu = null;
				for (SubModule subModule : mwsm.getSubModules())
				{
					if (subModule instanceof TableSubModule)
					{
						TableSubModule tsm = (TableSubModule) subModule;
						ArrayList<Action> viewActions = viewActionsBySubModule.get(tsm);
						if (viewActions != null)
						{
							if (moduleMenu == null)
							{
								// lazily create the corresponding module menu
								moduleMenu = view.addMenu(module.getLabel());
							}
							BaseMenu subModuleMenu = moduleMenu.addMenu(tsm.getBusinessObjectPlural());
							for (Action action : viewActions)
							{
								subModuleMenu.addMenuItem(action);
							}
						}
					}
				}
			}
			// The separator goes in only when module submenus sit above the tracing and query tool
			// items.
			if (view.getComponentCount() > 0)
			{
				view.addSeparator();
			}
			StartTracingAction startTracingAction = new StartTracingAction();
			if (startTracingAction.isAllowed())
			{
				view.addMenuItem(startTracingAction);
			}
			if (Mode.isDesign())
			{
				ViewQueryToolAction viewQueryToolAction = new ViewQueryToolAction();
				if (viewQueryToolAction.isAllowed())
				{
					view.addMenuItem(viewQueryToolAction);
				}
			}
		}
		else
		{
			// add "view" menu (only item is query tool) during design if not showing insert/search/view
			if (Mode.isDesign())
			{
				BaseMenu view = this.addMenu(Message.VIEW);
				ViewQueryToolAction viewQueryToolAction = new ViewQueryToolAction();
				if (viewQueryToolAction.isAllowed())
				{
					view.addMenuItem(viewQueryToolAction);
				}
			}
		}
		
		// add the "favorites" menu
		if (!Mode.isDesign())
		{
			_favorites = this.addMenu(Message.FAVORITES);
			this.reloadFavorites();
		}
		
		// add the "window" menu with an item for each open window
		_window = this.addMenu(Message.WINDOW);
		_window.addMenuItem(new ArrangeAllWindowsAction());
		if (_header instanceof AnnouncementApplicationHeader)
		{
			_showHideAnnouncements = new ShowHideAnnouncementsAction((AnnouncementApplicationHeader)_header);
			_window.addMenuItem(_showHideAnnouncements);
		}
		_window.addSeparator();
		ComponentFactory.getInstance().augmentWindowMenu(_window);
		_window.addMenuItem(new CloseAllWindowsAction());
		List<BaseWindow> openWindows = Application.getInstance().getOpenWindows();
		for (BaseWindow window : openWindows)
		{
			if (window instanceof LoginDialog)
			{
				// special window that may be open until user has logged in successfully, 
				// so don't provide a menu for it
				continue;
			}
			this.addWindowMenu(window);
		}
	}
	
	/**
	 * The Window menu's item that shows or hides the announcement banner; null when the header
	 * has no banner.
	 */
	public AbstractAction getShowHideAnnouncementsAction()
	{
		return _showHideAnnouncements;
	}

	/**
	 * Rebuilds the whole Favorites menu from scratch: the add item, a separator, one submenu per
	 * business object definition in the order the bookmarks first mention it, a separator if there
	 * were any bookmarks, and the edit item.
	 */
	public void reloadFavorites()
	{
		// get rid of the old stuff
		_favorites.removeAll();
		
		// add the button for putting the current item in favorites
		_favorites.addMenuItem(new AddToFavoritesAction());
		
		// add a separator
		_favorites.addSeparator();
		
		// add all the favorites, organized by bod
		PersonalGroup personalGroup = PersonalGroup.getInstance();
		// Every returned element is cast to Bookmark below, so the collection must hold only
		// Bookmark instances.
		Collection bookmarks = personalGroup.createInstances(/*dbi*/null, "Favorite.", "bookmark");
		// collect a submenu for each bod as bods are encountered
		Map<BusinessObjectDefinition<? extends Persistent>,BaseMenu> menusByBod = new HashMap<BusinessObjectDefinition<? extends Persistent>,BaseMenu> ();
		for (Object o : bookmarks)
		{
			Bookmark bookmark = (Bookmark)o;
			String ref = bookmark.getRef();
			// Submenus are keyed by definition. For example, three bookmarks referring to two
			// definitions produce two submenus, one holding two items and one holding one.
			BusinessObjectDefinition<? extends Persistent> bod = AdfConfiguredProperty.extractBusinessObjectDefinition(ref);
			BaseMenu menu = menusByBod.get(bod);
			if (menu == null)
			{
				BaseImage icon = BaseImage.getImage(ResourcePath.IMAGE_ICON, bod.getIconPath());
				menu = _favorites.addMenu(icon, bod.getPlural());
				menusByBod.put(bod, menu);
			}
			menu.addMenuItem(bookmark);
		}
		if (!bookmarks.isEmpty())
			_favorites.addSeparator();

		// add the button for editing favorites
		_favorites.addMenuItem(new EditFavoritesAction());
	}
	
	/**
	 * Inserts at component count minus two, so the last two components stay at the end. With five
	 * components, the new item goes to index 3.
	 */
	public void addWindowMenu(BaseWindow window)
	{
		_window.add(new WindowMenuItem(window), _window.getComponentCount()-2);
	}
	
	/**
	 * Matches by window identity and removes only the first matching item. A window with no item
	 * leaves the menu unchanged.
	 */
	public void removeWindowMenu(BaseWindow window)
	{
		for (MenuItem menuItem : _window.getMenuItems()) 
		{
			if(menuItem instanceof WindowMenuItem)
			{
				BaseWindow aWin = ((WindowMenuItem) menuItem).getWindow();
				if(aWin == window)
				{
					_window.remove(menuItem);
					return;
				}
			}
		}
	}

	/**
	 * True only for the six listed submodule kinds. In design mode it filters which table
	 * submodules contribute actions.
	 */
	private boolean isSubModuleAllowed(SubModule subModule)
	{
		if (subModule instanceof BusinessProcessSubModule ||
				 subModule instanceof WorkflowSubModule ||
				 subModule instanceof TableSubModule ||
				 subModule instanceof ImplementationSubModule ||
				 subModule instanceof GroupSubModule ||
				 subModule instanceof UtilitySubModule)
	    {
	      return true;
	    }
	    return false;
	}

	
	/**
	 * Keeps its window so that removeWindowMenu can find the item to remove.
	 */
	private static final class WindowMenuItem extends BaseMenuItem
	{
		private BaseWindow _window;
		
		private WindowMenuItem(BaseWindow window)
		{
			super(new SelectWindowAction(window), /*generateMnemonic*/false);
			_window = window;
		}
		
		private BaseWindow getWindow()
		{
			return _window;
		}
	}

	/**
	 * Toggles the header's announcement banner; its text names what the next click does.
	 */
	private static final class ShowHideAnnouncementsAction extends AbstractAction
	{
		private AnnouncementApplicationHeader _header;

		private ShowHideAnnouncementsAction(AnnouncementApplicationHeader header)
		{
			// The header shows its banner as soon as it is built (after this menu bar), so the
			// first click hides it.
			super(MessageAdministration.ANNOUNCEMENT_BANNER_HIDE, MessageAdministration.ANNOUNCEMENT_BANNER_HIDE, null);
			_header = header;
		}

		/**
		 * Toggles first, then re-reads the header's state, so the label always follows the actual
		 * banner state rather than counting clicks.
		 */
		public void actionPerformed(ActionEvent e)
		{
			_header.showHideAnnouncements();
			update();
		}

		private void update()
		{
			// An index of -1 means the banner is not shown. The application's visibility flag and
			// the item text are both set from this one value.
			boolean shown = _header._indexBanner != -1;
			Application.getInstance().setAnnouncementsVisible(shown);
			Message text = shown ? MessageAdministration.ANNOUNCEMENT_BANNER_HIDE : MessageAdministration.ANNOUNCEMENT_BANNER_SHOW;
			setText(text);
			setDescription(text);
		}
	}

	/**
	 * The header's _menuBar is pointed at the new bar, so the header then works with this
	 * replacement rather than with the old instance.
	 */
	@Override
	public BaseMenuBar newInstance() 
	{
		ApplicationMenuBar mb = new ApplicationMenuBar(_header, _modules);
		_header._menuBar = mb;
		return mb;
	}
}
