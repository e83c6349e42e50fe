/*
 * Keeps an ordered list of tabs and, for each tab, two TabButtons in one shared row, one drawn
 * selected and one unselected, tracked in two maps keyed by tab. Clicking either button calls
 * selectTab. selectTab hides the old tab's selected button, shows the new tab's, and hands the new
 * tab's content to the subclass through setContent. The subclass receives the row through
 * addTabButtons when the first tab is added.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.app.IStoreApplication;
import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.i18n.Message;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.AttachmentTab;
import com.jalvolio.ui.form.ReportsTab;
import com.jalvolio.ui.form.TrackingTab;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.SelectableComponent;
import com.jalvolio.ui.misc.SelectableComponentContainer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import nextapp.echo2.app.Insets;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.layout.RowLayoutData;

public abstract class BaseTabbedPane
        implements BaseActionListener, SelectableComponentContainer
{
    private String _tabButtonRowStyleName;
    /**
     * Tab order; a tab's position here, doubled, is the row index of its selected button.
     */
    private List<BaseTab> _tabs = new ArrayList<BaseTab>();
    /**
     * Button in the selected look for each tab, visible only while that tab is selected.
     */
    private Map<SelectableComponent, TabButton> _selectedTabButtonsByTab = new HashMap<SelectableComponent, TabButton>();
    /**
     * Button in the unselected look for each tab; setSelectionVisible and setSelectionEnabled
     * change only this one.
     */
    private Map<SelectableComponent, TabButton> _unselectedTabButtonsByTab = new HashMap<SelectableComponent, TabButton>();
    private TabButtonRow _tabButtonRow;
    private BaseTab _selectedTab;
    /**
     * True by default; while true, switching to a different tab first closes the persistence
     * service instance.
     */
    private boolean _closePersistenceServiceOnTabSelect = true;

    public BaseTabbedPane(String tabButtonRowStyleName)
    {
        _tabButtonRowStyleName = tabButtonRowStyleName;
    }

    public void addTab(BaseTab tab)
    {
    	// The row is built lazily, so addTabButtons runs once, on the first addTab call.
    	if(_tabButtonRow == null) {
    		_tabButtonRow = new TabButtonRow(_tabButtonRowStyleName);
    		addTabButtons(_tabButtonRow);
    	}
		// New tabs go before any trailing Reports, Tracking and Attachment tabs.
		int index = _tabs.size();
		// Each check looks at a fixed position from the end and can lower index: for tabs [A,
		// Reports, Tracking, Attachment], index goes 4, 3, 2, 1.
		if (_tabs.size() > 0 && _tabs.get(_tabs.size()-1) instanceof AttachmentTab)
			index = _tabs.size() - 1;
		if (_tabs.size() > 1 && _tabs.get(_tabs.size()-2) instanceof TrackingTab)
			index = _tabs.size() - 2;
		if (_tabs.size() > 2 && _tabs.get(_tabs.size()-3) instanceof ReportsTab)
			index = _tabs.size() - 3;
		
		// Under IStoreApplication a trailing Tracking tab also stays last: for [A, Reports,
		// Tracking] the checks above leave index 3, and this lowers it to 2.
		if(Application.getInstance() instanceof IStoreApplication && _tabs.size() > 0) {
			if (_tabs.get(_tabs.size()-1) instanceof TrackingTab) {
				index = _tabs.size() - 1;
			}
		}		
		
		_tabs.add(index, tab);
	    tab.setContainer(this);
    	
        int leftInset = 0;
        // Only a tab added while the pane holds no buttons gets the 5 pixel left inset.
        if (_selectedTabButtonsByTab.isEmpty())
            leftInset = 5;

    	// Assumes the row holds exactly two buttons per tab, in tab order, so a tab at index 2
    	// puts its buttons at row positions 4 and 5.
    	int tabIndex = index * 2;
    	
        TabButton selectedTabButton = new TabButton(this, tab, true);
        _selectedTabButtonsByTab.put(tab, selectedTabButton);
        RowLayoutData rld = new RowLayoutData();
        rld.setInsets(new Insets(leftInset, 0, 0, 0));
        rld.setAlignment(BaseAlignment.SOUTHWEST);
        selectedTabButton.setLayoutData(rld);
        
        _tabButtonRow.add(selectedTabButton, tabIndex);
        
        // A new tab starts unselected, so only its unselected button stays visible.
        selectedTabButton.setVisible(false);

        TabButton unselectedTabButton = new TabButton(this, tab, false);
        unselectedTabButton.setLayoutData(rld);
        _unselectedTabButtonsByTab.put(tab, unselectedTabButton);

        // The unselected button gets its own layout data with the same inset and alignment.
        rld = new RowLayoutData();
        rld.setInsets(new Insets(leftInset, 0, 0, 0));
        rld.setAlignment(BaseAlignment.SOUTHWEST);
        unselectedTabButton.setLayoutData(rld);

		_tabButtonRow.add(unselectedTabButton, tabIndex+1);
    }

    public void removeTab(BaseTab tab)
    {
		// Drops the tab from the order and takes both of its buttons out of the maps and the row.
		_tabs.remove(tab);

		TabButton selectedTabButton = _selectedTabButtonsByTab.remove(tab);
		_tabButtonRow.remove(selectedTabButton);

		TabButton unselectedTabButton = _unselectedTabButtonsByTab.remove(tab);
		_tabButtonRow.remove(unselectedTabButton);
    }

    public Collection<BaseTab> getTabs()
    {
        return _tabs;
    }

    public BaseTab getSelectedTab()
    {
        return _selectedTab;
    }

	public BaseTab getLastTab() {
		if (_tabs.isEmpty())
			return null;
		else
			return _tabs.get(_tabs.size()-1);
	}

    public void selectTab(BaseTab tab)
    {
        selectTab(getTabIndex(tab));
    }

    private int getTabIndex(SelectableComponent tab)
    {
        int index = _tabs.indexOf(tab);

        if (index < 0)
        {
            throw new RMRuntimeException("Index for tab " + tab + " not found!");
        }

        return index;
    }

    private void selectTab(int index)
    {
        BaseTab tab = _tabs.get(index);
        // Reselecting the current tab does nothing, so the persistence service is closed only on a
        // real switch.
        if (tab != _selectedTab)
        {
            if (_closePersistenceServiceOnTabSelect)
            {
                PersistenceService.closeInstance();
            }

            if (_selectedTab != null)
            {
            	_selectedTab.setSelected(false);
                _selectedTabButtonsByTab.get(_selectedTab).setVisible(false);
                _unselectedTabButtonsByTab.get(_selectedTab).setVisible(true);
            }

            tab.setSelected(true);
            setContent(tab.getContent());

            _selectedTabButtonsByTab.get(tab).setVisible(true);
            _unselectedTabButtonsByTab.get(tab).setVisible(false);

            _selectedTab = tab;
        }
    }

    @Override
    public void setSelectionLabel(SelectableComponent sc, Message label)
    {
        if (!(sc instanceof BaseTab))
            throw new RMRuntimeException();

        if (!sc.getLabel().equals(label))
            sc.setLabel(label);

        // TabButton passes the label to its parts only when it is constructed. Both buttons are
        // therefore rebuilt and put back at the selected button's old row position and the one
        // after it.
        TabButton selectedTabButton = _selectedTabButtonsByTab.get(sc);
        int index = _tabButtonRow.indexOf(selectedTabButton);
        _tabButtonRow.remove(selectedTabButton);
        _selectedTabButtonsByTab.remove(sc);

        TabButton unselectedTabButton = _unselectedTabButtonsByTab.get(sc);
        _tabButtonRow.remove(unselectedTabButton);
        _unselectedTabButtonsByTab.remove(sc);

        selectedTabButton = new TabButton(this, (BaseTab) sc, true);
        _tabButtonRow.add(selectedTabButton, index);
        _selectedTabButtonsByTab.put(sc, selectedTabButton);

        unselectedTabButton = new TabButton(this, (BaseTab) sc, false);
        _tabButtonRow.add(unselectedTabButton, index+1);
        _unselectedTabButtonsByTab.put(sc, unselectedTabButton);

        // New buttons start visible, so visibility is reset from the current selection.
        if (sc == _selectedTab)
        {
            selectedTabButton.setVisible(true);
            unselectedTabButton.setVisible(false);
        }
        else
        {
            selectedTabButton.setVisible(false);
            unselectedTabButton.setVisible(true);
        }
    }

    @Override
    public void setSelectionVisible(SelectableComponent sc, boolean visible)
    {
    	// Only the unselected button changes, and selectTab makes it visible again whenever its
    	// tab loses selection.
    	_unselectedTabButtonsByTab.get(sc).setVisible(visible);
    }

    @Override
    public void setSelectionEnabled(SelectableComponent sc, boolean enabled)
    {
    	// TabButton.setEnabled also hides a disabled button and shows it again once enabled.
    	_unselectedTabButtonsByTab.get(sc).setEnabled(enabled);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        new MessageDialog(Message.ERROR, Message.MENU_ACTIONS_HAVE_NOT_YET_BEEN_IMPLEMENTED, Buttons.OK).setVisible(true);
    }

    public void setClosePersistenceServiceOnTabSelect(boolean closePersistenceServiceOnTabSelect)
    {
        _closePersistenceServiceOnTabSelect = closePersistenceServiceOnTabSelect;
    }

    /**
     * Called once, with the newly created row, when the first tab is added; the subclass must
     * place the row in its layout.
     */
    protected abstract void addTabButtons(TabButtonRow tabButtons);
}
