package com.ibm.melnenix.unittest.framework;

import com.jalvolio.app.admin.group.BusinessObjectsNode;
import com.jalvolio.app.admin.group.ConfigurableTable;
import com.jalvolio.app.admin.group.ConfigurableTreeNode;
import com.jalvolio.app.admin.group.GroupSubModule;
import com.jalvolio.app.admin.util.ImportUtilityDialog;
import com.jalvolio.app.admin.util.ImportUtilityPane;
import com.jalvolio.app.currency.CurrencyTable;
import com.jalvolio.app.currency.action.ActivateCurrencyAction;
import com.jalvolio.app.user.ApplicationUserForm;
import com.jalvolio.app.util.UtilitySubModule;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.file.FileException;
import com.jalvolio.file.FileManager;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageReport;
import com.jalvolio.jdbc.dialect.DatabaseDialect;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.metadata.ColumnDefinition;
import com.jalvolio.metadata.TableDefinition;
import com.jalvolio.model.ApplicationUser;
import com.jalvolio.model.Currency;
import com.jalvolio.or.ObjectList;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.or.Persistent;
import com.jalvolio.or.expression.Expression;
import com.jalvolio.report.ReportDefinition;
import com.jalvolio.security.Group;
import com.jalvolio.ui.action.DataAction;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationWithModules;
import com.jalvolio.ui.button.BaseButton;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.InternalDialogPane;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.dialog.PromptDialog;
import com.jalvolio.ui.file.FileControl;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormDialog;
import com.jalvolio.ui.form.PlainForm;
import com.jalvolio.ui.form.control.ButtonGroupControl;
import com.jalvolio.ui.form.control.CurrencyControl;
import com.jalvolio.ui.form.control.DateControl;
import com.jalvolio.ui.form.control.FormControl;
import com.jalvolio.ui.form.control.PopupListControl;
import com.jalvolio.ui.form.control.PopupListDialog;
import com.jalvolio.ui.form.control.RadioButtonControl;
import com.jalvolio.ui.form.control.SelectControl;
import com.jalvolio.ui.form.control.TextAreaControl;
import com.jalvolio.ui.form.control.TextFieldControl;
import com.jalvolio.ui.form.group.CollapsableControlGroup;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.form.group.TableControlGroup;
import com.jalvolio.ui.menu.BaseMenu;
import com.jalvolio.ui.misc.BaseGrid;
import com.jalvolio.ui.misc.BaseSelectField;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.SubModuleTreeNode;
import com.jalvolio.ui.module.report.ReportFolderSubModuleNode;
import com.jalvolio.ui.module.report.ReportIcon;
import com.jalvolio.ui.module.report.SharedReportsSubModule;
import com.jalvolio.ui.module.table.TableSubModule;
import com.jalvolio.ui.tab.BaseTab;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.ui.table.InternalTable;
import com.jalvolio.ui.table.TableRow;
import com.jalvolio.ui.tree.AbstractTreeNode;
import com.jalvolio.ui.window.BaseWindow;
import com.jalvolio.util.JDBCUtil;

import echopointng.Menu;
import echopointng.MenuBar;
import echopointng.MenuItem;

import java.io.File;
import java.net.URL;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import nextapp.echo2.app.CheckBox;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.RadioButton;
import nextapp.echo2.app.filetransfer.UploadSelect;

import org.junit.Assert;

/**
 * AbstractUIBasedTest extends AbstractTest with assistance selecting
 * rows, creating search criteria, and performing assertion checks on the UI.
 */
public abstract class AbstractUIBasedTest extends AbstractTest
{


    /**
     * Select a module.
     *
     * @param label the label of the module you want to select.
     */
    protected void selectModule(Message label)
    {
        for (Module module : ApplicationWithModules.getInstanceWithModules().getModules())
        {
            // Module labels are matched ignoring case and the first match wins; no module matching
            // throws.
            if (module.getLabel().equalsIgnoreCase(label))
            {
                ApplicationWithModules.getInstanceWithModules().selectModule(module);
                return;
            }
        }
        throw new RMRuntimeException("Module '" + label + "' not found!");
    }

    /**
     * Select the subModule for the current selected module.
     *
     * @param label the label of the subModule you want to select.
     */
    protected SubModule selectSubModule(Message label)
    {
        Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if (module instanceof ModuleWithSubModules)
        {
            ModuleWithSubModules mws = (ModuleWithSubModules) module;
            for (SubModule subModule : mws.getSubModules())
            {
                // The submodule is searched only within the currently selected module, so
                // selectModule must run first.
                if (subModule.getLabel().equalsIgnoreCase(label))
                {
                    mws.selectSubModule(subModule);
                    return subModule;
                }            
            }
        }
        throw new RMRuntimeException("SubModule '" + label + "' not found!");
    }

    /**
     * Get the current selected subModule table.
     */
    protected BaseTable getTable()
    {
        // Returns null when the selected submodule is not a table submodule, even though
        // getTableSubModule already throws in that case.
        SubModule tsm = getTableSubModule();
        BaseTable table = null;
        if (tsm instanceof TableSubModule)
        {
        	table = ((TableSubModule) tsm).getTable();
        }
        return table;
    }

    /**
     * Get the form shown in the top dialog.
     *
     * @return BaseForm the found form.
     */
    public BaseForm getFirstTopForm()
    {
        BaseDialog dialog = getTopDialog();
        if(dialog instanceof FormDialog)
        {
        	return ((FormDialog)dialog).getForm();
        }
        else if (dialog instanceof MessageDialog && ((MessageDialog)dialog).getTitle().equalsIgnoreCase(Message.ERROR.toString()))
        {
            throw new ComponentNotFoundException(getTopDialogMessage());
        }
        else if (dialog instanceof ErrorDialog)
        {
            throw new ComponentNotFoundException(getTopDialogMessage());
        }
        throw new RMRuntimeException("No Base Form found open!");
    }
    
    protected BaseDialog getTopDialog()
    {
        // The most recently opened window counts as the top dialog; anything other than a
        // BaseDialog is rejected.
        BaseWindow topWindow = Application.getInstance().getMostRecentlyOpenedWindow();
        if (topWindow == null)
        {
            throw new RMRuntimeException("No windows are open!");
        }
        if (!(topWindow instanceof BaseDialog))
        {
            throw new ComponentNotFoundException("Top window is not a BaseDialog, it's a " + topWindow.getClass().getName() + "!") ;
        }
        return (BaseDialog)topWindow;            
    }
    
    
    protected String getTopDialogMessage()
    {
    	BaseDialog dialog = getTopDialog();
    	String messageText = null;
    	
    	// Returns null for any dialog that is not a MessageDialog.
    	if (dialog instanceof MessageDialog)
        {
            MessageDialog messageDialog = (MessageDialog)dialog;
            messageText = messageDialog.getMessage();
        }
    	return messageText;
    }
    
    
    /**
     * Click the action related to its label.
     *
     * @param label the action label.
     */
    protected void click(Message label)
    {
    	// OK is handled separately through the dialog's own doOK, so it works even when no button
    	// labelled OK exists.
    	if(Message.OK.equalsIgnoreCase(label))
    	{
    		getTopDialog().doOK();
    		return;
    	}
    	BaseButton button = getDataActionOnTopDialog(label);
    	button.doAction();

    }

	private BaseButton getDataActionOnTopDialog(Message label)
			throws ComponentNotFoundException
	{
		// Form data actions are collected before the dialog pane's buttons, so when both carry the
		// same label the form's action is returned.
		BaseDialog topDialog = this.getTopDialog();
		ArrayList<BaseButton> buttons = new ArrayList<>();
    	if(topDialog instanceof FormDialog)
    	{
    		FormDialog fd = (FormDialog)topDialog;
	    	BaseForm form = fd.getForm();
	    	for(Component dataAction : form.getDataActions())
	    	{
	    		if(dataAction instanceof BaseButton)
	    		{
	    			buttons.add((BaseButton)dataAction);
	    		}
	    	}
    	}
    	
    	InternalDialogPane idp = topDialog.getInternalDialogPane();
    	for(Component button : idp.getButtons())
    	{
    		if(button instanceof BaseButton)
    		{
    			buttons.add((BaseButton)button);
    		}
    	}
    	// actionsFound builds a list of the buttons checked so far, but it is not included in the
    	// thrown message.
    	StringBuffer actionsFound = new StringBuffer();
    	for(BaseButton button : buttons)
    	{
    		if(actionsFound.length() > 0)
    		{
    			actionsFound.append(", ");
    		}
    		actionsFound.append(button.getText());
    		// The button text is compared against label.toString() ignoring case, so the label's
    		// toString must yield its displayed text for a match.
    		if(button.getText().equalsIgnoreCase(label.toString()))
    		{
    			return button;
    		}
    	}
    	throw new ComponentNotFoundException("Data action '" + label + "' not found! ");
	}
    
    /**
     * Select/get the current selected subModule table object.
     */
    protected TableSubModule getTableSubModule()
    {
        // Both the selected module and its selected submodule are required; in any other state
        // this throws.
        Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if (module instanceof ModuleWithSubModules)
        {
            ModuleWithSubModules mws = (ModuleWithSubModules) module;
            SubModule subModule = mws.getSelectedSubModule();
            if (subModule instanceof TableSubModule)
            {
                return (TableSubModule)subModule;
            }
        }
        throw new RMRuntimeException("TableSubModule is not currently selected!");        
    }
    /**
     * Checks that the first row matchs the expression.
     *
     * @param expr expression to be compare to first row
     */
    protected void assertFirstRowEquals(Expression expr)
    {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();
        assertFirstRowEquals(table, expr);
    }

    /**
     * Checks that the first row matchs the expression.
     *
     * @param expr expression to be compare to first row
     */
    protected void assertFirstRowEquals(BaseTable table, Expression expr)
    {
        // An empty table fails with "No rows found!" rather than returning false.
        if (table.getTotalRowCount() < 1)
        {
            throw new RMRuntimeException("No rows found!");
        }

        Persistent object = table.getObject(0);
        if (!expr.evaluate(object))
        {
            throw new RMRuntimeException(expr + " does not resolve to true for first object");
        }
    }

    /**
     * Selected the object in the row parameter, and returned the selected object.<br>
     * Make sure to close the form after calling.
     *
     * @param row 0 based row index
     * selection in form
     * @return Persistent the object.
     */
    protected Persistent selectRow(int row)
    {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();
        BaseForm form;
        try
        {
            // Opening the row leaves its form open; the caller is responsible for closing it.
            form = table.doActionPerformed(row);
            return form.getObject();
        }
        catch (RMException e)
        {
            throw new RMRuntimeException(e);
        }
    }

    /**
     * Selected a group in group subModule.
     *
     * @param nodeLabel the group you want to select.
     * @return Component the content of the selected group.
     */
    protected Component getContentOfNode(Message nodeLabel)
    {
        Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if (module instanceof ModuleWithSubModules)
        {
            ModuleWithSubModules mws = (ModuleWithSubModules) module;
            for (SubModule subModule : mws.getSubModules())
            {
                if (subModule.isSelected())
                {
                    // Only direct children of the selected submodule's root are searched by label.
                    AbstractTreeNode node = subModule.getSubModuleRoot().getChild(nodeLabel);
                    if (node != null)
                    {
                        node.doTreeNodeClicked();
                        Component contentOfNode = subModule.getContent();
                        // A PlainForm is validated before it is returned, so its controls are
                        // built when the caller inspects them.
                        if (contentOfNode instanceof PlainForm)
                        {
                            ((PlainForm) contentOfNode).invokeValidate(); 
                        }
                        return contentOfNode;
                    }            
                }
            }
        }
        throw new RMRuntimeException(Message.CHILD_NODE_NOT_FOUND_OBJECTS.args(nodeLabel).getTranslatedText());
    }

    protected void clickPopUpControl(FormControl formControl)
    {
        if (!(formControl instanceof PopupListControl)) {
            throw new RMRuntimeException("Only popup list control should be taken!");
        }
        
        PopupListControl popupListControl = (PopupListControl) formControl;
        popupListControl.doPopup();        
    }
    
    protected BaseTable getPopupTable(FormControl formControl)
    {
        clickPopUpControl(formControl);
        BaseDialog popupDialog = getTopDialog();
        // The popup is expected to open synchronously as the new top dialog; the first
        // InternalDialogPane whose content is a BaseTable is returned.
        for (Component component : popupDialog.getComponents()) 
        {
            if (component instanceof InternalDialogPane) 
            {
                InternalDialogPane dialogPane = (InternalDialogPane) component; 
                Component content = dialogPane.getContent();    
                if (content instanceof BaseTable) {
                    return (BaseTable)content;
                }
            }
        }
        throw new RMRuntimeException("No Popup table found");
    }
    
    /**
     * Returns a list of Components inside a Menu Item 
     * of the Main Menu
     */
    protected Component[] getMenuOptions(String baseMenuLabel, String subMenuLabel1, String subMenuLabel2)
    {
        MenuBar menuBar = ApplicationWithModules.getInstanceWithModules().getMenuBar();

        Component[] comp;
        
        for (Component component : menuBar.getComponents()) 
        {
            // Every menu bar entry is cast to BaseMenu and every child to Menu or MenuItem, so any
            // other component type throws ClassCastException; labels are compared case-sensitively
            // as plain strings.
            Menu baseMenu = (BaseMenu)component;
            if (baseMenu.getText().equals(baseMenuLabel))
            {
                for (Component component1 : baseMenu.getComponents()) 
                {
                    Menu subMenu1 = (Menu)component1;
                    
                    if(subMenu1.getText().equals(subMenuLabel1) )
                    {
                        for (Component component2 : subMenu1.getComponents()) 
                        {
                            MenuItem subMenu2 = (MenuItem)component2;
                            if(subMenu2.getText().equals(subMenuLabel2) )
                            {
                                comp = subMenu2.getComponents();
                                return comp;
                            }                                
                        }
                    }
                }
            }
        }
        // null is returned when the path is not found, whereas clickMenu throws in the same
        // situation.
        return null;
    } 
    
    /**
     * Clicks the MenuItem based on the option selected
     */
    protected void clickMenu( String baseMenuLabel, String subMenuLabel1, String subMenuLabel2 )
    {
        MenuBar menuBar = ApplicationWithModules.getInstanceWithModules().getMenuBar();

        for (Component component : menuBar.getComponents()) 
        {
            Menu baseMenu = (BaseMenu)component;
            if (baseMenu.getText().equals(baseMenuLabel))
            {
                for (Component component1 : baseMenu.getComponents()) 
                {
                    Menu subMenu1 = (Menu)component1;
                    
                    if(subMenu1.getText().equals(subMenuLabel1) )
                    {
                        for (Component component2 : subMenu1.getComponents()) 
                        {
                            MenuItem subMenu2 = (MenuItem)component2;
                            if(subMenu2.getText().equals(subMenuLabel2) )
                            {
                                subMenu2.doAction();
                                return;
                            }                                
                        }
                    }
                }
            }
        }
        throw new RMRuntimeException("Invalid menu/menu item specified");
    }     

    /**
     * Get the options menu of the table that is currently showing.
     *
     * @return BaseMenu the options menu for current active table.
     */
    protected BaseMenu getTableOptionsMenu()
    {
    	return getTableOptionsMenu(getTable());
    }
    
    
    /**
     * Get the options menu of the table.
     *
     * @return BaseMenu the options menu for current active table.
     */
    protected BaseMenu getTableOptionsMenu(BaseTable table)
    {
    	// A null table gives a null menu, which clickTableOptionsMenuItem reports as a missing
    	// item.
    	return table == null ? null : table.getOptionsMenu();			
    }

    /**
     * Click Table Options Menu Item.
     */
    protected void clickTableOptionsMenuItem(Message label)
    {
        clickTableOptionsMenuItem(label, getTable());
    }

    /**
     * Click Table Options Menu Item.
     *
     * @param label the options menu label you want to click.
     */
    protected void clickTableOptionsMenuItem(Message label, BaseTable table)
    {
    	BaseMenu menu = getTableOptionsMenu(table);
    	if(menu != null)
    	{
    		for(MenuItem mi : menu.getMenuItems())
    		{
    			if(mi.getText().equalsIgnoreCase(label.toString()))
    			{
    				// The action is triggered through the item's model, ignoring case in the label
    				// match.
    				mi.getModel().doAction();
    				return;
    			}
    		}
    	}
    	throw new ComponentNotFoundException("Table Options Menu Item '" + label + "' not found! ");
    }

	/**
     * Select a query.
     *
     * @param label the query label.
     */
    protected void selectQuery(Message label)
    {
        TableSubModule tsm = getTableSubModule();
        tsm.selectChild(label);
    }

    /**
     * Create the search criteria.
     *
     * @param expr the expression that need to put in the search.
     */
    protected void search(Expression expr)
    {
    	this.search(expr, false);
    }

    /**
     * Create the search criteria.
     *
     * @param expr the expression that need to put in the search.
     */
    protected void search(Expression expr, boolean shouldShowLogicalDeletes)
    {
        // select and perform the search
        TableSubModule tsm = getTableSubModule();
        tsm.selectSearch();
        BaseTable table = tsm.getTable();
        // The query runs against the table's own business object definition, and logical deletes
        // are shown only when requested.
        ObjectQuery query = new ObjectQuery<>(table.getBusinessObjectDefinition());
        query = query.where(expr);
        query.setShowLogicalDeletes(shouldShowLogicalDeletes);

        table.search(query);        
    }

    /**
     * select the recently view, so you can see the larst object you select.
     *
     */
    protected void selectRecentlyViewed()
    {
        TableSubModule tsm = getTableSubModule();
        tsm.selectRecentlyViewed();
    }
    /**
     * Select a single row after a search or a fetch.
     * @param rowNumber 0 based row on table
     */
    protected void setTableRowSelection(int rowNumber)
    {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();
        // The index must satisfy 0 <= rowNumber < total row count; for example, with 3 rows, index
        // 3 throws. A negative index is not checked here.
        if (table.getTotalRowCount() < 1 || table.getTotalRowCount() <= rowNumber )
        {
            throw new RMRuntimeException("No rows found!");
        }
        table.selectRow(rowNumber);       
    }

    /**
     * Create the Search the criteria, by linking an attribute and a value.
     *
     * @param attribute the attribute you want to link in the search.
     * @param value the value you want to link in the search.
     */
    protected void search(Attribute attribute, Object value)
    {
        TableSubModule tsm = getTableSubModule();
        tsm.selectSearch();
        BaseTable table = tsm.getTable();
        ObjectQuery<? extends Persistent> query = table.getBusinessObjectDefinition().select().where(attribute.isEqualTo(value));
        table.search(query);        
    }
    
    /**
     * Checks the first nth-row matchs the expresion.
     *
     * @param expr expression to be compare to first row
     * @param rowCount the number of row to check.
     */
    protected void assertNRowEquals(Expression expr, int rowCount)
    {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();

        // With rowCount 0 the loop is skipped; any table that has at least one row passes.
        if (table.getTotalRowCount() < 1 || table.getTotalRowCount() < rowCount)
        {
            throw new RMRuntimeException("No rows found!");
        }

        for (int i = 0; i < rowCount; i++)
        {
            Persistent object = table.getObject(i);
            if (!expr.evaluate(object))
            {
                throw new RMRuntimeException(expr + " does not resolve to true for object(" + i + ")");
            }
        }
    }
    /**
     * Checks the last row to matche the expresion.
     *
     * @param expr expression to be compare to last row
     */
    protected void assertLastRowEquals(Expression expr)
    {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();

        if (table.getTotalRowCount() < 1)
        {
            throw new RMRuntimeException("No rows found!");
        }

        // The last row index is total - 1, e.g. 5 rows checks index 4; the failure message still
        // says "first object".
        Persistent object = table.getObject(table.getTotalRowCount() - 1);
        if (!expr.evaluate(object))
        {
            throw new RMRuntimeException(expr + " does not resolve to true for first object");
        }
    }

    /**
     * Get the persistent object by passed row number.
     *
     * @param rowNumber row number of the object, which is retrieved
     * @return Persistent the object.
     */
    protected Object getRow(int rowNumber)
    {
        TableSubModule tsm = getTableSubModule();
        BaseTable table = tsm.getTable();

        if (table.getTotalRowCount() < 1 || table.getTotalRowCount() <= rowNumber)
        {
            throw new RMRuntimeException("No rows found!");
        }

        Object object = table.getObject(rowNumber);
        return object;
    }
    

    /**
     * Click an action based on its label.
     * If the label is not found among the buttons directly, their subcomponents
     * are searched for a matching button of the actions bar.
     * 
     * @param dialogPane
     * @param label
     */
    protected void clickActionOnDialogPane(InternalDialogPane dialogPane, Message label)
    {
        clickAction(dialogPane.getButtons(), label);
    }
    
    /**
     * Click an action based on its label.
     * If the label is not found among the actions directly, their subcomponents
     * are searched for a matching button of the actions bar.
     * 
     * @param form
     * @param label
     */
    protected void clickActionOnForm(BaseForm form, Message label)
    {
        clickAction(form.getDataActions(), label);
    }
    
    /**
     * Click an action based on its label.
     * If the label is not found among the buttons directly, their subcomponents
     * are searched for a matching button of the actions bar.
     * 
     * @param buttons
     * @param label
     */
    protected void clickAction(List<Component> buttons, Message label)
    {
        // The loop stops after the first click; nothing is reported if no button matches.
        for ( Component button : buttons )
        {
            boolean found = clickAction( button, label );
            if( found )
            {
                break;
            }
        }
    }
        
    /**
     * This method will click the button based on text value, and is recursive in that will 
     * recurse the components interleaved to finalize the actual button component within a button
     * action bar.
     * 
     * On a positive result on clicking the button, this method will return true, which
     * stops the recursion.
     * 
     * @param component
     * @param label
     * @return true if a matching button was clicked
     */
    protected boolean clickAction(Component component, Message label)
    {
        if (component instanceof BaseButton)
        {
        	BaseButton nextButton = (BaseButton) component;
            // Buttons are matched on translated text, ignoring case.
            if (nextButton.getText().equalsIgnoreCase(label.getTranslatedText()))
            {
                nextButton.doAction();
                return true;
            }
        }
        
        // The search is depth-first, so a nested button whose text matches can be clicked before a
        // later top-level button with the same text.
        int count = component.getComponentCount();
        for (int i = 0; i < count; i++)
        {
            Component childComponent = component.getComponent(i);
            if( clickAction( childComponent, label ) )
                return true;
        }

        return false;
    }
        
    /**
     * Assert if an action is available for the form based on its label.
     *
     * @param label the label of the action you want to assert.
     */
    protected void assertActionAvailableOnForm(Message label)
    {
    	try
        {
			// Only the existence of the action is checked here; the lookup throws
			// ComponentNotFoundException when it is missing, and that is rethrown as
			// RMRuntimeException.
			getDataActionOnTopDialog(label);
		}
        catch (ComponentNotFoundException e)
        {
			throw new RMRuntimeException(e);
		}
    }
    
    /**
     * Assert if an action is available for the table based on its label.
     *
     * @param table the table contain the action.
     * @param label the label of the action you want to assert.
     */
    protected void assertActionAvailableOnTable(BaseTable table, Message label)
    {
    	try
        {
			getDataActionOnTable(table, label);
		}
        catch (ComponentNotFoundException e)
        {
			throw new RMRuntimeException(e);
		}
    }    
    
    /**
     * Click an action based on its label.
     *
     * @param label the label of the action you want to click.
     */
    protected void clickTableAction(Message label)
    {
		BaseTable table = null;
        // With no window open the table comes from the selected submodule; with any window open,
        // the top window must be a popup list dialog, or getTopDialog throws or null is returned.
        if(Application.getInstance().getMostRecentlyOpenedWindow() == null)
        {
        	table = this.getTable();
        }
        else
        {
        	table = this.getPopupDialogTable();
        }
        
        if(table == null)
        {
        	throw new RMRuntimeException("Cannot proceed with data action " + label + ". No table found.");
        }
        
        DataAction action = getDataActionOnTable(table, label);
        action.doAction();    	
    }
     
    /**
     * Click an action based on its label.
     *
     * @param tab the tab containing the table
     * @param actionLabel the label of the action you want to click.
     */
    protected void clickTableActionOnTab(BaseTab tab, Message actionLabel)
    {
    	if(tab == null)
    	{
    		throw new RMRuntimeException("Cannot proceed without a tab");
    	}
    	
    	BaseTable table = this.getTableOnTab(tab);        
        if(table == null)
        {
        	throw new RMRuntimeException("Cannot proceed with data action " + actionLabel + ". No table found.");
        }
        DataAction action = getDataActionOnTable(table, actionLabel);
        action.doAction();    	
    }

	private DataAction getDataActionOnTable(BaseTable table, Message label)
	{
		DataAction action = null;
        
        for(DataAction da : table.getDataActions())
        {
        	// Table data actions are compared against the untranslated label text, whereas dialog
        	// buttons are compared against the translated text or toString.
        	if(da.getText().equalsIgnoreCase(label.getUnTranslatedText()))
        	{
        		action = da;
        		break;
        	}
        }
        
        if(action == null)
        {
        	throw new ComponentNotFoundException("Data action '" + label + "' not found!");
        }
		return action;
	}     
    
    /**
     * Find the table inside a popup window.
     *
     * 
     * @return BaseTable the popup table, null if not found.
     */
    protected BaseTable getPopupDialogTable()
    {
    	BaseTable table = null;
        // The top dialog is fetched twice here; both calls throw if no dialog is open.
        if (this.getTopDialog() instanceof PopupListDialog)
        {
            PopupListDialog dialog = (PopupListDialog) this.getTopDialog();
            for (Component component : dialog.getComponents())
            {
                if (component instanceof InternalDialogPane)
                {
                    InternalDialogPane dialogPane = (InternalDialogPane) component;
                    // The content of the InternalDialogPane is cast to BaseTable without a type
                    // check; if several panes exist, the last one wins.
                    table = (BaseTable) dialogPane.getContent();
                }
            }
        }
        return table;
    }

    /**
     * Select a tab.
     *
     * @param tabLabel the tab label.
     * @return BaseTab the tab you found.
     */
    protected BaseTab clickTab(String tabLabel)
    {
    	BaseDialog dialog = getTopDialog();
    	
    	if(dialog instanceof FormDialog)
    	{
    		FormDialog fd = (FormDialog)dialog;
	    	BaseForm form = fd.getForm();
            BaseTab tab = getRelatedTab(form, tabLabel);
            if(tab != null)
            {
            	// selectTab's result is returned, and a top dialog that is not a FormDialog falls
            	// through to the exception.
            	return form.selectTab(tab);
            }
    	}
        throw new RMRuntimeException("Tab Selected '" + tabLabel + "'not found!");
    }

    /**
     * Close all open windows.
     *
     */
    protected void closeAllWindows()
    {
        Application.getInstance().closeAllWindows();
    }

    private static BaseTab getRelatedTab(BaseForm form, String tabLabel)
    {
        for (BaseTab tab : form.getTabs())
        {
            // Tab labels are compared case-sensitively here, unlike most label lookups in this
            // class.
            if (tab.getLabel().equals(tabLabel))
            {
                return tab;
            }
        }
        return null;
    }

    /**
     * Retrieve the table contained inside a BaseTab.
     *
     * @param tab the tab that has a table.
     * @return BaseTable the table in tab.
     */
    protected BaseTable getTableOnTab(BaseTab tab)
    {
        Component component = tab.getContent();
        return this.getFirstChildTable(component);
    }
    
    /**
     * Retrieve the table of the first table control group of a form.
     *
     * @param form the form that has a table.
     * @return BaseTable the table on the form, null if none.
     */
    protected BaseTable getTableOnForm(BaseForm form)
    {
    	BaseTable table = null;
    	for(ControlGroup group : form.getControlGroups())
    	{
    		// The first TableControlGroup wins; null is returned when the form has none.
    		if(group instanceof TableControlGroup)
    		{
    			TableControlGroup tableControlGroup = (TableControlGroup)group;
    			table = tableControlGroup.getTable();
    			return table;
    		}
    	}
        return table;
    }    

    /**
     * Retrieve the table contained inside a BaseTab.
     *
     * @param component the component that should have a table as a child.
     * @return BaseTable the table in tab.
     */
    protected BaseTable getFirstChildTable(Component component)
    {
        // Only BaseTable and Column children are considered, and the first Column found is
        // searched exclusively; a table in a later sibling is never reached, and an empty Column
        // ends in the exception thrown from the recursive call.
        for (Component child : component.getComponents())
        {
            if (child instanceof BaseTable)
            {
                return (BaseTable) child;
            }
            if (child instanceof Column)
            {
                return getFirstChildTable((Column) child);
            }
        }
        throw new RMRuntimeException("No Table components found in tab");
    }

    
    private FormControl getFirstFormControlOfType(BaseForm form, Class<? extends FormControl> type)
    {
    	for(ControlGroup group : form.getControlGroups())
    	{
    		for(FormControl ctrl : group.getControls())
    		{
    			// Subclasses of the requested type also match; groups and controls are scanned in
    			// the form's order and null is returned if none match.
    			if(type.isAssignableFrom(ctrl.getClass()))
    			{
    				return ctrl;
    			}
    		}
    	}
    	return null;
    }
    
    /**
     * Recursively retrieve the first component of the given type, starting
     * with the component itself.
     *
     * @param component the component to search.
     * @param type the type of component wanted.
     * @return Component the first matching component, null if none.
     */
    protected Component getFirstComponentOfType(Component component, Class<? extends Component> type)
    {
    	// isAssignableFrom also matches subclasses, and the component itself is tested before its
    	// children, giving a depth-first, pre-order search.
    	if(type.isAssignableFrom(component.getClass()))
    	{
    		return component;
    	}
    	
        for (Component child : component.getComponents())
        {
        	Component comp = getFirstComponentOfType(child, type);
        	if(comp != null)
        	{
        		return comp;
        	}
        }
        return null;
    }

    /**
     * Retrieve the first button group control contained in the selected dialog, or 
     * in any of its children.
     *
     * @return ButtonGroupControl the first button group control.
     */
    protected ButtonGroupControl getFirstButtonGroupControl()
    {
    	BaseDialog dialog = getTopDialog();
        Component content = dialog.getContent();
        ButtonGroupControl ctrl = null;
        
        if(content instanceof BaseForm)
        {
        	// The form's control groups are searched first, then the full component tree of the
        	// content; only when both find nothing is the exception thrown. The other
        	// getFirst...Control methods follow the same order.
        	ctrl = ((ButtonGroupControl) getFirstFormControlOfType((BaseForm)content, ButtonGroupControl.class));
        }
        if(ctrl == null)
        {
        	ctrl = ((ButtonGroupControl) getFirstComponentOfType(content , ButtonGroupControl.class));
        }
        if(ctrl == null)
        {
        	throw new RMRuntimeException("No button group control found!");
        }
        
        return ctrl;
    }

    /**
     * Retrieve the first available check box contained in the selected dialog.
     *
     * @return CheckBox the first check box.
     */
    protected CheckBox getFirstCheckBox()
    {
    	BaseDialog dialog = getTopDialog();
        // Check boxes are looked up by component tree alone, without consulting the form's control
        // groups first.
        CheckBox ctrl = ((CheckBox) getFirstComponentOfType(dialog.getContent() , CheckBox.class));
        
        if(ctrl == null)
        {
        	throw new RMRuntimeException("No checkboxes found!");
        }
        
        return ctrl;
    }

    /**
     * Retrieve the first currency control contained in the selected dialog, or 
     * in any of its children.
     *
     * @return CurrencyControl the first currency control.
     */
    protected CurrencyControl getFirstCurrencyControl()
    {
    	BaseDialog dialog = getTopDialog();
        Component content = dialog.getContent();
        
        CurrencyControl ctrl = null;
        
    	if(content instanceof BaseForm)
    	{
    		ctrl = ((CurrencyControl) getFirstFormControlOfType((BaseForm)content, CurrencyControl.class));
    	}
    	if(ctrl == null)
    	{
    		ctrl = ((CurrencyControl) getFirstComponentOfType(content , CurrencyControl.class));
    	}
    	if(ctrl == null)
        {
        	throw new RMRuntimeException("No currency control found!");
        }
        
        return ctrl;
    }

    

    /**
     * Retrieve the first date control contained in the selected dialog, or
     * in any of its children.
     *
     * @return DateControl the first date control.
     */
    protected DateControl getFirstDateControl()
    {
    	BaseDialog dialog = getTopDialog();
        Component content = dialog.getContent();
        
        DateControl ctrl = null;
        
        if(content instanceof BaseForm)
        {
        	ctrl =  ((DateControl) getFirstFormControlOfType((BaseForm)content, DateControl.class));
        }
        if(ctrl == null)
        {
        	ctrl = ((DateControl) getFirstComponentOfType(content , DateControl.class));
        }
        if(ctrl == null)
        {
        	throw new RMRuntimeException("No date control found!");
        }
        
        return ctrl;
    }

    /**
     * Retrieve the first file control contained in the selected dialog,
     * or in any of its children.
     *
     * @return FileControl the first file control.
     */
    protected FileControl getFirstFileControl()
    {
    	BaseDialog dialog = getTopDialog();
    	
        FileControl ctrl = null;
        Component content = dialog.getContent();
    	
    	if(content instanceof BaseForm)
    	{
    		ctrl =  ((FileControl) getFirstFormControlOfType((BaseForm)content, FileControl.class));
    	}
    	if(ctrl == null)
    	{
    		ctrl = ((FileControl) getFirstComponentOfType(content , FileControl.class));
    	}
    	if(ctrl == null)
        {
        	throw new RMRuntimeException("No file control found!");
        }
        
        return ctrl;
    }

    /**
     * Retrieve the first radio button control contained in the selected dialog, or 
     * in any of its children.
     *
     * @return RadioButtonControl the first radio button control.
     */
    protected RadioButtonControl getFirstRadioButtonControl()
    {
    	BaseDialog dialog = getTopDialog();
        Component content = dialog.getContent();
        
        RadioButtonControl ctrl = null;
        
        if(content instanceof BaseForm)
        {
        	ctrl = ((RadioButtonControl) getFirstFormControlOfType((BaseForm)content, RadioButtonControl.class));
        }
        if(ctrl == null)
        {
        	ctrl = ((RadioButtonControl) getFirstComponentOfType(content , RadioButtonControl.class));
        }
        if(ctrl == null)
        {
        	throw new RMRuntimeException("No radio button controls found!");
        }
        
        return ctrl;
    }

    /**
     * Retrieve the first select control contained in the selected dialog, or 
     * in any of its children.
     *
     * @return SelectControl the first select control.
     */
    protected SelectControl getFirstSelectControl()
    {
    	BaseDialog dialog = getTopDialog();
        
        Component content = dialog.getContent();
        
        SelectControl ctrl = null;
        
        if(content instanceof BaseForm)
        {
        	ctrl =  ((SelectControl) getFirstFormControlOfType((BaseForm)content, SelectControl.class));
        }
        if(ctrl == null)
        {
        	ctrl = ((SelectControl) getFirstComponentOfType(content, SelectControl.class));
        }
        
        if(ctrl == null)
        {
        	throw new RMRuntimeException("No select control found!");
        }
        
        return ctrl;
    }
    

    /**
     * Retrieve the first textarea control contained in the selected dialog,
     * or in any of its children.
     *
     * @return TextAreaControl the textarea control.
     */
    protected TextAreaControl getFirstTextAreaControl()
    {
    	BaseDialog dialog = getTopDialog();
    	
        Component content = dialog.getContent();
        
        TextAreaControl ctrl = null;
        
        if(content instanceof BaseForm)
        {
        	ctrl =  ((TextAreaControl) getFirstFormControlOfType((BaseForm)content, TextAreaControl.class));
        }
        if(ctrl == null)
        {
        	ctrl = ((TextAreaControl) getFirstComponentOfType(content , TextAreaControl.class));
        }
        
        if(ctrl == null)
        {
        	throw new RMRuntimeException("No textarea control found!");
        }
        
        return ctrl;
    }

    
    /**
     * Retrieve the first text field control contained in the selected dialog,
     * or in any of its children.
     *
     * @return TextFieldControl the first text field control.
     */
    protected TextFieldControl getFirstTextFieldControl()
    {
    	BaseDialog dialog = getTopDialog();
    	
        TextFieldControl ctrl = null;

        Component content = dialog.getContent();
    	
    	if(content instanceof BaseForm)
    	{
    		ctrl =  ((TextFieldControl) getFirstFormControlOfType((BaseForm)content, TextFieldControl.class));
    	}
    	if(ctrl == null)
    	{
    		ctrl = ((TextFieldControl) getFirstComponentOfType(content , TextFieldControl.class));
    	}
    	if(ctrl == null)
        {
        	throw new RMRuntimeException("No textfield control found!");
        }
        
        return ctrl;
    }
    
    protected UploadSelect getUploadSelect(Component component)
    {
    	return (UploadSelect)getFirstComponentOfType(component, UploadSelect.class);
    }
    
    
    private void getCheckBoxes(List<CheckBox> collection, Component component, boolean checkedOnly)
    {
        if(component instanceof CheckBox)
        {
        	CheckBox check = (CheckBox)component;
        	// contains() prevents duplicates, because getCheckBoxes(boolean) walks the form's
        	// controls and then the whole content, which reaches the same boxes again; the check
        	// is linear, so large forms cost O(n squared).
        	if(!collection.contains(check) && (!checkedOnly || check.isSelected()))
        	{
        		collection.add(check);
        	}
        }
        
        for(Component child : component.getComponents())
        {
        	getCheckBoxes(collection, child, checkedOnly);
        }
    }
    
    protected List<CheckBox> getCheckBoxes(boolean checkedOnly)
    {
    	BaseDialog dialog = getTopDialog();
    	
    	List<CheckBox> checkBoxes = new ArrayList<>();
    	
        Component content = dialog.getContent();

        if(content instanceof BaseForm)
    	{
    		for(ControlGroup group : ((BaseForm)content).getControlGroups())
    		{
    			for(FormControl ctrl : group.getControls())
    			{
    				getCheckBoxes(checkBoxes, ctrl, checkedOnly);
    			}
    		}
    	}
        // This second walk also picks up check boxes outside the control groups; list order is the
        // group-walk order first, followed by any remaining boxes in tree order.
        getCheckBoxes(checkBoxes, content, checkedOnly);
        return checkBoxes;
    }    
    
    private void getRadioButtons(List<RadioButton> collection, Component component, boolean selectedOnly)
    {
        if(component instanceof RadioButton)
        {
        	RadioButton radio = (RadioButton)component;
        	// Same duplicate guard as for check boxes, since the public method walks form controls
        	// and then the full content tree.
        	if(!collection.contains(radio) && (!selectedOnly || radio.isSelected()))
        	{
        		collection.add(radio);
        	}
        }
        
        for(Component child : component.getComponents())
        {
        	getRadioButtons(collection, child, selectedOnly);
        }
    }
    
    
    protected List<RadioButton> getRadioButtons(boolean selectedOnly)
    {
    	BaseDialog dialog = getTopDialog();
    	
    	List<RadioButton> radioButtons = new ArrayList<>();
    	
        Component content = dialog.getContent();

        if(content instanceof BaseForm)
    	{
    		for(ControlGroup group : ((BaseForm)content).getControlGroups())
    		{
    			for(FormControl ctrl : group.getControls())
    			{
    				getRadioButtons(radioButtons, ctrl, selectedOnly);
    			}
    		}
    	}
        getRadioButtons(radioButtons, content, selectedOnly);
        return radioButtons;
    }    
    
    private FormControl getFirstControlOnFormWithLabel(BaseForm form, Message label)
    {
    	for(ControlGroup group : form.getControlGroups())
    	{
    		for(FormControl ctrl : group.getControls())
    		{
    			if(ctrl.getLabel().equalsIgnoreCase(label))
    			{
    				return ctrl;
    			}
    		}
    	}
    	return null;
    }    
    
    private FormControl getFirstControlWithLabel(Component component, Message label)
    {
        if((component instanceof FormControl) && ((FormControl)component).getLabel().equalsIgnoreCase(label))
        {
        	return (FormControl)component;
        }
        
        for(Component child : component.getComponents())
        {
        	FormControl ctrl = getFirstControlWithLabel(child, label);
        	if(ctrl != null)
        	{
        		return ctrl;
        	}
        }
        return null;
    }
    
    protected FormControl getControlByLabel(Component component, Message label)
    {
    	FormControl ctrl = null;
    	
    	// The form's control groups are checked before a full tree walk, so a control registered
    	// in a group wins over one found earlier in component order.
    	if(component instanceof BaseForm)
    	{
    		ctrl = getFirstControlOnFormWithLabel((BaseForm)component, label);
    	}
    	if(ctrl == null)
    	{
    		ctrl = getFirstControlWithLabel(component, label);	
    	}
    	return ctrl;
    }
    
    
    protected FormControl getControlByLabel(Message label)
    {
    	BaseDialog dialog = getTopDialog();
    	
        Component content = dialog.getContent();
        FormControl ctrl = this.getControlByLabel(content, label);
        if(ctrl == null)
        {
        	throw new RMRuntimeException("No control found with label '" + label + "'");
        }
    	return ctrl;
    }
    
    private CollapsableControlGroup getFirstGroupOnFormWithTitle(BaseForm form, Message title)
    {
    	for(ControlGroup group : form.getControlGroups())
    	{
    		if(group instanceof CollapsableControlGroup)
    		{
    			CollapsableControlGroup ctrlGroup = (CollapsableControlGroup)group;
    			if(ctrlGroup.getTitle().equalsIgnoreCase(title))
    			{
    				return ctrlGroup;
    			}    	
    		}
    	}
    	return null;
    }    
    
    public CollapsableControlGroup getFirstGroupWithTitle(Component component, Message title)
    {
        if((component instanceof CollapsableControlGroup))
        {
        	CollapsableControlGroup ctrlGroup = (CollapsableControlGroup)component;
        	if(ctrlGroup.getTitle().equalsIgnoreCase(title))
        	{
        		return ctrlGroup;
        	}
        }
        
        for(Component child : component.getComponents())
        {
        	CollapsableControlGroup ctrlGroup = getFirstGroupWithTitle(child, title);
        	if(ctrlGroup != null)
        	{
        		return ctrlGroup;
        	}
        }
        return null;
    }
    
    public CollapsableControlGroup getControlGroup(Message title)
    {
    	BaseDialog dialog = getTopDialog();
    	CollapsableControlGroup ctrlGroup = null;
        Component content = dialog.getContent();
    	
    	// Form control groups are searched first, then the whole component tree; null is returned
    	// if no collapsable group has that title, with no exception.
    	if(content instanceof BaseForm)
    	{
    		ctrlGroup = getFirstGroupOnFormWithTitle((BaseForm)content, title);
    	}
    	if(ctrlGroup == null)
    	{
    		ctrlGroup = getFirstGroupWithTitle(content, title);
    	}
    	return ctrlGroup;
    }
    
    private FormControl getFirstFormControlForAttribute(Component component, Attribute attribute)
    {
        // equals is called on the attribute passed in, so a control with a null attribute simply
        // does not match.
        if(component instanceof FormControl && attribute.equals(((FormControl)component).getAttribute()))
        {
        	return (FormControl)component;
        }
        
        for(Component child : component.getComponents())
        {
        	FormControl control = getFirstFormControlForAttribute(child, attribute);
        	if(control != null)
        	{
        		return control;
        	}
        }
        return null;
    }
    
    protected FormControl getFormControl(Attribute attribute)
    {
    	FormControl ctrl = null;
    	BaseDialog dialog = getTopDialog();
    	
        Component content = dialog.getContent();
        
        if(content instanceof BaseForm)
        {
        	// The form's own attribute lookup is tried first, and the recursive component search
        	// only runs when it finds nothing.
        	ctrl = ((BaseForm)content).getControl(attribute);
        }
        if(ctrl == null)
        {
        	ctrl = getFirstFormControlForAttribute(content, attribute);
        }
        if(ctrl == null)
        {
        	throw new RMRuntimeException("No control found for attriubte: "+ attribute.getName());
        }
        return ctrl;
    }
    
    

    
    protected boolean isSelected(Message subModuleLabel, Message childDisplayValue)
    {	
    	Module module = ApplicationWithModules.getInstanceWithModules().getSelectedModule();
        if (module instanceof ModuleWithSubModules)
        {
            ModuleWithSubModules mws = (ModuleWithSubModules) module;
            for (SubModule subModule : mws.getSubModules())
            {
                // Only a submodule that matches the label and is also selected is considered, so
                // asking about an unselected submodule ends in the "Path not found" exception.
                if (subModule.getLabel().equalsIgnoreCase(subModuleLabel) && subModule.isSelected())
                {
                    // The child is matched by the start of its display value, so the first node
                    // whose text begins with that value is used; a null result throws
                    // NullPointerException here rather than the path message below.
                    AbstractTreeNode child = subModule.getSubModuleRoot().getChildStartingWith(childDisplayValue);
                    return child.isSelected();
                }            
            }
        }
        throw new RMRuntimeException("Path not found " + subModuleLabel + "->" + childDisplayValue);
    }
    

    /**
     * Select the search option for current subModule.
     */
    protected void selectSearch()
    {
    	TableSubModule tsm = getTableSubModule();
        tsm.selectSearch();    	
    }

    /**
     * Method to call render method of InternalTable
     */
    protected InternalTable doRenderTable( BaseTable table )
    {
        InternalTable internalTable = null;
        for (Component component : table.getComponents())
        {
            if (component instanceof InternalTable)
            {
                internalTable = (InternalTable) component;
                // Every InternalTable child is rendered, and the last one found is returned; null
                // is returned if there is none.
                internalTable.doRender();
            }
        }
        return internalTable;
    }
    
    
    /**
     * Search and select first row of search results from a pop up table. 
     * 
     * @param query
     */
    protected void searchAndSelectFromPopup( ObjectQuery< ? extends Persistent> query )
    {
        BaseDialog topDialog = getTopDialog();
        if ( topDialog instanceof PopupListDialog )
        {
            PopupListDialog popupListDialog = (PopupListDialog) topDialog;
            // The pane content is cast to BaseTable without a check, and the search replaces the
            // table's current rows.
            BaseTable table = (BaseTable) popupListDialog.getInternalDialogPane().getContent();
            
            table.search( query );
            // getRowCount must be greater than 0 after the search, otherwise the assertion fails
            // before any selection.
            Assert.assertTrue( table.getRowCount() > 0 );
            
            // select only the first row, even when more rows were found
            table.setSelectionInterval( 0, 0 );

            // OK is sent to whatever is the top dialog at this point, which is still the popup
            // since nothing has opened since it was checked.
            getTopDialog().doOK();
        }
        else
        {
            Assert.fail("PopUp is not selected.");
        }
    }
    
    /**
     * Create Application User.
     * @param userName
     */
    public void createApplicationUser(String userName)
    {
        selectModule(MessageAdministration.ADMINISTRATION);        
        selectSubModule(Message.USERS);
        // doInsert is expected to return an ApplicationUserForm for the Users submodule; the cast
        // fails for any other form.
        ApplicationUserForm userForm  = (ApplicationUserForm)getTable().doInsert();                 
        userForm.getControl(ApplicationUser.contact().firstName()).setValue(userName);
        userForm.getControl(ApplicationUser.contact().lastName()).setValue(userName);
        userForm.getControl(ApplicationUser.DISPLAY_NAME).setValue(userName);                  
        userForm.getControl(ApplicationUser.USERNAME).setValue(userName);
        // The user name doubles as first name, last name, display name, login and email prefix, so
        // it has to be valid in all of these places.
        userForm.getControl(ApplicationUser.contact().email()).setValue(userName + "@test.com");                        
        // Save is followed by two OK clicks and a close, matching the dialogs that saving a user
        // opens; if one more or one fewer dialog appears, the clicks land on the wrong window.
        click(Message.SAVE);
        click(Message.OK);
        click(Message.OK);
        getTopDialog().close();
    }

    /**
     * Delete an existing user
     * @param userName
     * @throws RMException
     */
    protected void deleteUser(String userName) throws RMException
    {
        // Every user whose username matches is deleted, not only the first.
        ObjectList<ApplicationUser> users = ApplicationUser.select().where( ApplicationUser.USERNAME.isEqualTo(userName)).execute();                    
        if (users != null && !users.isEmpty())
        {
            for (ApplicationUser user : users)
            {
                user.delete();
            }
        }
        // The commit runs even when no user matched, so it also flushes any other pending changes
        // in the persistence session.
        PersistenceService.getInstance().commit();
    }

    /**
     * Method to submit comments on a prompt dialog.
     * @param comments
     */
    protected void submitCommentsOnPromptDialog(Message comments)
    {
        BaseDialog dialog = getTopDialog();
        if (dialog instanceof PromptDialog)
        {
            // The top dialog is fetched a second time here; it is the same window that was checked
            // just above.
            PromptDialog promptDialog = (PromptDialog)getTopDialog();
            promptDialog.setText(comments);
            promptDialog.doOK();
        }
        else
        {
            // Assert.fail ends the test when the top dialog is not a prompt.
            Assert.fail("Top dialog is not a prompt dialog");
        }
    }
 
    /**
     * Context: shared reports
     * 
     * Selects the shared reports directory and looks for a specified shared reports folder
     * within shared reports.
     *   
     * @param folderName
     */
    protected ReportFolderSubModuleNode selectSharedReportsFolder(Message folderName)
    {
        // The cast requires that the currently selected module offers a SHARED_REPORTS submodule
        // of type SharedReportsSubModule.
        SharedReportsSubModule submodule = (SharedReportsSubModule) selectSubModule(Message.SHARED_REPORTS);
        
        // The root is clicked before the folder so that the folder node is looked up under a
        // freshly displayed root; a null child for an unknown folder name fails on the next click.
        submodule.getSubModuleRoot().doTreeNodeClicked();
        ReportFolderSubModuleNode reportFolder = (ReportFolderSubModuleNode) submodule.getSubModuleRoot().getChild(folderName);                 
        reportFolder.doTreeNodeClicked();
        
        return reportFolder;
    }
    
    /**
     * Retrieves the first reports icon found in the shared reports folder
     * and clicks it.
     * 
     * @param reportFolder
     */
    protected void executeFirstReport(ReportFolderSubModuleNode reportFolder)
    {
        Component folderComponents = reportFolder.getContent();
        for (Component component : folderComponents.getComponents())
        {
            if (component instanceof ReportIcon)
            {
                ReportIcon reportIcon = (ReportIcon) component;
                reportIcon.doExecute();
                return;
            }
        }
       // Reached only when the folder holds no ReportIcon among its direct children; nested
       // components are not searched.
       Assert.fail("Cannot find reports in folder " + reportFolder.getName());
    }
 
    /**
     * Select the roles subModule and return the "business objects" table for the "role" specified.
     * The user should make sure that the role actually contains business objects.
     * 
     * @param role
     * @return
     * @throws RMException
     */
    protected ConfigurableTable createBusinessObjectsTableForRole(String role) throws RMException
    {        
        selectModule(MessageAdministration.ADMINISTRATION);
        GroupSubModule submodule = (GroupSubModule) selectSubModule( Message.ROLES );
        
        // The role name is wrapped in a new Message, so the tree lookup compares it as text; the
        // role must also have a BUSINESS_OBJECTS child, or the cast or call on a null child fails.
        AbstractTreeNode adminRoleTreeNode = submodule.getSubModuleRoot().getChild( new Message(role) );
        BusinessObjectsNode businessObjectsNode = (BusinessObjectsNode) adminRoleTreeNode.getChild(Message.BUSINESS_OBJECTS);
        
        businessObjectsNode.doTreeNodeClicked();
        ConfigurableTable businessObjectsTable = (ConfigurableTable) businessObjectsNode.getContent();
        // Validation is invoked so the table is built before its rows are read.
        businessObjectsTable.validate();
        
        return businessObjectsTable;
    }
    
    /**
     * We want to retrieve a specific row in the business objects table (of a particular role)
     * whose first column holds the business object name.
     * 
     * @param table
     * @param bod
     * @return
     */
    protected TableRow getRolesBusinessObjectTableRow(BaseTable table, BusinessObjectDefinition< ? extends Persistent> bod)
    {
        String bodName = bod.getName().getTranslatedText();
        
        for ( TableRow row : table.getModel().getRows() )
        {
            // Column 0 must hold the translated business object name; row values are compared with
            // equals, so a non-String value never matches.
            if ( row.getValue(0).equals(bodName) )
            {
                return row;
            }
        }
        throw new RMRuntimeException("Could not find a table row for '" + bodName + "' !");
    }
        
    /**
     * Retrieves the "Security" customize node for a specific business object under a specific role.
     * 
     * @param submodule
     * @param role
     * @param bod
     * @return
     */
    protected ConfigurableTreeNode selectRoleBOSecurityNode(GroupSubModule submodule, Message role, BusinessObjectDefinition< ? extends Persistent> bod)
    {
        // Each level is looked up by label: role, then BUSINESS_OBJECTS, then the object's name,
        // then SECURITY; a missing level gives a null node and fails on the next call.
        AbstractTreeNode roleTreeNode = submodule.getSubModuleRoot().getChild( role );            
        AbstractTreeNode bodTreeNode = roleTreeNode.getChild( Message.BUSINESS_OBJECTS );
        AbstractTreeNode contractBONode = bodTreeNode.getChild( bod.getName() );
        return (ConfigurableTreeNode)contractBONode.getChild( Message.SECURITY );
    }

    protected ReportIcon getReportIconInSharedReports( Message sharedReportsFolder, String reportName )
    {
        selectModule(Message.REPORTS);
        SubModule subModule = selectSubModule(Message.SHARED_REPORTS);
        SubModuleTreeNode treeNode = (SubModuleTreeNode) subModule.getSubModuleRoot().getChild(sharedReportsFolder);
        treeNode.doTreeNodeClicked();
        
        BaseGrid grid = (BaseGrid) treeNode.getContent();
        
        for ( Component comp : grid.getComponents() )
        {
            // Every direct child of the grid is cast to ReportIcon, so any other component in the
            // grid throws ClassCastException.
            ReportIcon reportIcon = (ReportIcon) comp;
            ReportDefinition report = reportIcon.getReportToRun();
            // Report names are compared by untranslated text and case-sensitively; null is
            // returned when nothing matches.
            if (reportName.equals(report.getName().getUnTranslatedText()))
                return reportIcon;
        }
        
        return null;
    }

    protected boolean containsFirstLevelComponent( Component parentComponent, Component childComponent )
    {        
        for ( Component c : parentComponent.getComponents() )
        {
            // Only direct children are compared, using equals, with no recursion into
            // grandchildren.
            if ( c.equals( childComponent ) )
            {
                return true;
            }
        }
        return false;
    }
    
    /**
     * Imports groups or roles file under to same group / role in root node.
     * 
     * @param filePathForClassLoader
     * @param role
     */
    protected TableRow importGroupsOrRoles( String filePathForClassLoader, Object role )
    {
        File sourceFile = getResourceFromPath( filePathForClassLoader );
        return importGroupsOrRoles( sourceFile, role );        
    }

    protected TableRow importGroupsOrRoles( File sourceFile, Object role )
    {
        ImportUtilityPane importUtilityPane = prepareImportWithBO( sourceFile, Group.DEFINITION );
        
        // The import pane's control groups are addressed by position, so this relies on the group
        // holding the "import under" select field being the second one (index 1); reordering the
        // pane's groups changes which field gets the role.
        final CollapsableControlGroup controlGroup = (CollapsableControlGroup) importUtilityPane.getControlGroups().get(1);
        BaseSelectField groupToImportUnder = (BaseSelectField) getFirstComponentOfType(controlGroup , BaseSelectField.class);
        Assert.assertNotNull( groupToImportUnder );
        
        groupToImportUnder.setSelectedItem( role );
        return completeImportAfterSelectingBO( importUtilityPane, MessageReport.IMPORTED_SUCCESSFULLY );
    }
    
    /**
     * @param fileName
     * @return
     */
    private File getResourceFromPath( String fileName )
    {
        // The file is resolved through the thread's context class loader, so the path is relative
        // to the classpath root, e.g. "data/roles.txt", with no leading slash.
        ClassLoader classLoader = Thread.currentThread().getContextClassLoader();
        URL url = classLoader.getResource( fileName );

        if ( url == null )
        {
            // Assert.fail throws, so the null URL is never dereferenced.
            Assert.fail("Could not find '" + fileName + "' file!");
        }
        
        return new File( url.getPath() );
    }

    /**
     * Imports BO under given node in its parent object.
     * 
     * @param sourceFile the file to import
     * @param businessObject To Be Imported e.g PersonalPreferenceDefinition.prototype
     * @throws FileException 
     */
    protected TableRow importBusinessObjectNotGroupOrRole( File sourceFile, Object businessObject ) throws FileException
    {
        ImportUtilityPane importUtilityPane = prepareImportWithBO( sourceFile, businessObject );
        return completeImportAfterSelectingBO( importUtilityPane , MessageReport.IMPORTED_SUCCESSFULLY );
    }

    /**
     * Imports a Workflow Definition.
     * 
     * @param sourceFile the file to import
     * @param businessObject To Be Imported
     * @param workflowVersion
     */
    protected TableRow importBusinessObjectWorkflow( File sourceFile, Object businessObject, String workflowVersion )
    {
        ImportUtilityPane importUtilityPane = prepareImportWithBO( sourceFile, businessObject );      
        return completeImportAfterSelectingBO( importUtilityPane , Message.BUSINESS_PROCESS_WORKFLOW_IMPORTED_AS_VERSION_OBJECT_AND_SET_TO_INACTIVE_FOR_YOUR_REVIEW.args( workflowVersion ) );
    }
        
    /**
     * Complete the import after selecting 
     * @param importUtilityPane
     * @param successMessage
     * @return Import Table Row
     */
    private TableRow completeImportAfterSelectingBO( ImportUtilityPane importUtilityPane, Message successMessage )
    {
        // Every BaseButton in the data actions overwrites the previous one, so the button clicked
        // is the last BaseButton in the list, not the first.
        BaseButton importButton = null;
        for (Component dataAction : importUtilityPane.getDataActions())
        {
            if (dataAction instanceof BaseButton)
            {
                importButton = (BaseButton)dataAction;
            }
        }
        
        Assert.assertNotNull(importButton);
        importButton.doAction();
        
        // Clicking import opens a new dialog, which must now be the most recently opened window;
        // the assertion stops the test before the table lookup if a different dialog came up.
        BaseDialog importUtilityDialog = getTopDialog();
        Assert.assertTrue(importUtilityDialog instanceof ImportUtilityDialog);

        BaseTable table = getFirstChildTable(importUtilityDialog.getContent());
        // All rows in the import dialog's table are selected before OK, so every entry found in
        // the file is imported.
        table.selectAllRows(true);
        
        importUtilityDialog.doOK();
        
        // After OK the results dialog is the top window, and its content is expected to be the
        // results table itself; the cast fails if it is anything else.
        BaseDialog baseDialog = getTopDialog();
        BaseTable resultsTable = (BaseTable) baseDialog.getContent();
        TableRow row = resultsTable.getRow(0);        
        // Only the first result row is checked, and column 2 is taken to hold the status message,
        // which must equal the expected message object.
        Assert.assertEquals(row.getValue(2), successMessage);
        
        // ok for results dialog
        baseDialog.doOK();    
        return row;
    }
    
    /**
     * Prepare an import with the business object
     * 
     * @param sourceFile
     * @param businessObject
     * @return
     */
    private ImportUtilityPane prepareImportWithBO( File sourceFile, Object businessObject )
    {
        selectModule(MessageAdministration.ADMINISTRATION);
        UtilitySubModule utilitySub = (UtilitySubModule) selectSubModule( Message.UTILITIES );        
        AbstractTreeNode importTreeNode = utilitySub.getSubModuleRoot().getChild(Message.IMPORT_UTILITY);            
        
        importTreeNode.doTreeNodeClicked();
        // The tree node was already clicked, and getContentOfNode clicks it again through the
        // selected submodule and validates the content if it is a PlainForm, so the pane returned
        // is freshly validated.
        Component contentOfNode = getContentOfNode( Message.IMPORT_UTILITY );
        Assert.assertTrue( contentOfNode instanceof ImportUtilityPane );
        ImportUtilityPane importUtilityPane = (ImportUtilityPane) contentOfNode;

        // Setup source - destination paths for import
        File defaultHome = FileManager.getDefaultJalvolioHome();
        String tmpDir = importUtilityPane.getTmpDirName();
        File destDir = new File(defaultHome, tmpDir);
        File destFile = new File(destDir, sourceFile.getName());

        // If destDir does not already exist, create it
        try
        {
            // mkdirs also creates missing parent directories; its boolean result is not checked,
            // and a failure here shows up in the copy that follows.
            if (!destDir.exists())
                destDir.mkdirs();

            // Copy the import file into the import pane's temp directory.
            Files.copy(sourceFile.toPath(), destFile.toPath());
        }
        catch (Exception e)
        {
            // This assertion only checks that the caught exception is not null, so a failed copy
            // does not stop the test here; the exception's message is used as the assertion text.
            Assert.assertNotNull(e.getMessage(), e);
        }        
                
        // Business object selection
        SelectControl boControl = (SelectControl) getControlByLabel(importUtilityPane, Message.BUSINESS_OBJECT);
        boControl.setValue(businessObject);
        boControl.doActionPerformed();

        return importUtilityPane;        
    }

    public void addCustomAttributeFromFile(TableDefinition table, CustomAttributeConfig attributeConfiguration, URL attributeFileUrl) 
        throws RMException 
    {
        // The length is fixed at -1, filterable is false and the column is nullable with no
        // default, so only name, type, size and precision come from the configuration.
        ColumnDefinition tableColumn = new ColumnDefinition(
                table,                                     // table
                attributeConfiguration.getName(),          // name
                false,                                     // filterable
                -1,                                        // length
                attributeConfiguration.getType(),          // type
                attributeConfiguration.getSize(),          // size
                attributeConfiguration.getPrecision(),     // precision
                true,                                      // isNullable
                null                                       // defaultValue
                );
        
        // url.getPath() keeps URL escaping, so a path with spaces or other escaped characters
        // yields a File that does not exist; the same applies in getResourceFromPath.
        File customAttributeFile = new File(attributeFileUrl.getPath());
        importCustomAttribute(customAttributeFile, tableColumn);
    }
    
    
    /**
     * Specify the physical .txt export file to import, and then attempt the import.
     * @param file
     * @throws PersistenceException
     */
    private void importCustomAttribute(File file, ColumnDefinition tableColumn) throws PersistenceException
    {
        // create the column
        try
        {
            // Any failure adding the column is swallowed, so a test can run again after the column
            // already exists in the table.
            JDBCUtil.executeUpdate(tableColumn.getAddColumnDDL());
        } 
        catch (Throwable t) 
        {
            // ignore error
        }        
        
        // Reorganize the table on DB2
        if (DatabaseDialect.getDialect() == DatabaseDialect.DB2)
        {
            JDBCUtil.executeReorgTable(tableColumn.getTable().getName());
        }
        
        // The custom attribute file goes through the groups/roles import under DEFAULT_ROLE, and
        // the persistence layer is reloaded afterwards so the new column becomes visible to
        // metadata.
        importGroupsOrRoles( file, MessageAdministration.DEFAULT_ROLE );
        PersistenceService.reload();        
    }
    
    /**
     * Immutable holder for the parameters of a custom column: name, SQL type code, size and
     * precision.
     */
    protected static class CustomAttributeConfig
    {
        private final String _name;
        private final int _type;
        private final int _size;
        private final int _precision;

        public CustomAttributeConfig(String name, int colType, int size, int precision)
        {
            _name = name;
            _type = colType;
            _size = size;
            _precision = precision;
        }

        public String getName()
        {
            return _name;
        }

        public int getType()
        {
            return _type;
        }

        public int getSize()
        {
            return _size;
        }

        public int getPrecision()
        {
            return _precision;
        }
    }
    
    public void activateCurrency(String currencyCode)
    {
    	// All windows are closed first so that getTable reads the currency submodule's table and
    	// not a dialog left over from an earlier step.
    	closeAllWindows();
    	
    	selectModule(MessageAdministration.ADMINISTRATION);
    	selectSubModule(Message.CURRENCY);
    	
    	// See if re-activation is needed.
    	this.getTable().search(Currency.select().
				       where(Currency.CURRENCY_CODE.isEqualTo(currencyCode)));
    	// Any count other than 1, including 0 or several matches, leads to activation.
    	if(this.getTable().getRowCount() == 1)
    	{
    		return;
    	}
    	
    	// Otherwise the activate action opens a dialog whose content is taken to be a
    	// CurrencyTable; the first row of its search for the code is selected and the activate
    	// button is clicked by its translated, argument-filled label.
    	this.getTable().getDataAction(ActivateCurrencyAction.class).doAction();
    	CurrencyTable activateCurrencyTable = (CurrencyTable)this.getTopDialog().getContent();
    	activateCurrencyTable.search(Currency.select().where(Currency.CURRENCY_CODE.isEqualTo(currencyCode)));
    	activateCurrencyTable.selectRow(0);
    	this.click(Message.ACTIVATE_OBJECTS.args(Message.CURRENCY));
    }
}
