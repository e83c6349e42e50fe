/*
 * Lays out the application's main area as a content pane holding a fixed, non-resizable vertical
 * split. The top pane holds the tab row, plus an enterprise search field when search indexes are
 * enabled. The bottom pane holds whatever setContent supplies, while windows are added to the
 * content pane beside the split and read back from there by getOpenWindows. Searches typed in the
 * field go through an overridable action listener that opens a search dialog.
 */
package com.jalvolio.ui.app;

import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;
import com.jalvolio.ui.misc.BaseContentPane;
import com.jalvolio.ui.misc.BaseLabel;
import com.jalvolio.ui.misc.BaseSplitPane;
import com.jalvolio.ui.misc.BaseTextField;
import com.jalvolio.ui.module.Module;
import com.jalvolio.ui.search.SearchDialog;
import com.jalvolio.ui.servlet.RequestContext;
import com.jalvolio.ui.tab.BaseTabbedPane;
import com.jalvolio.ui.tab.TabButtonRow;
import com.jalvolio.ui.window.BaseWindow;
import com.jalvolio.util.Mode;
import com.jalvolio.util.ResourcePath;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;
import nextapp.echo2.app.event.ActionListener;
import nextapp.echo2.app.layout.RowLayoutData;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

public class ApplicationTabbedPane extends BaseTabbedPane
{
	private BaseContentPane _cp = new BaseContentPane();
	private BaseSplitPane _split;
	
	public ApplicationTabbedPane(Collection<Module> modules)
	{
		super("tbra");
		
		// Fixed height of the top pane that holds the tab row. Because the separator has zero
		// height and resizing is off, the user cannot move the boundary.
		int height = 48;
		
		// vertical split: tab row on top, content below
		_split = new BaseSplitPane(BaseSplitPane.ORIENTATION_VERTICAL_TOP_BOTTOM, height);
		_split.setResizable(false);
		_split.setSeparatorHeight(new Extent(0));
		_cp.add(_split);
				
		for (Module module : modules)
		{
			this.addTab(module);
		}
		
	}

	@Override
	protected void addTabButtons(TabButtonRow tabButtons)
	{
		Row row = new Row();
		RowLayoutData rld = new RowLayoutData();
		rld.setAlignment(BaseAlignment.WEST);
		rld.setWidth(new Extent(100, Extent.PERCENT));
		tabButtons.setLayoutData(rld);
		row.add(tabButtons);
		
		// The search field appears only outside design mode, when the application enables
		// enterprise search, and when a count query finds at least one enabled search index. That
		// query runs each time the tab buttons are laid out.
		if (!Mode.isDesign() && Application.getInstance().showEnterpriseSearch())
		{
			AttributeQuery query = new AttributeQuery(SearchIndex.DEFINITION, null, AttributeOperator.COUNT)
				.where(SearchIndex.STATUS.isEqualTo("enabled"));
			// The COUNT query returns a single row, and its first element is unboxed as the number
			// of enabled indexes.
			int numIndexesBuilt = (Integer) query.execute().get(0);
			if (numIndexesBuilt > 0)
			{
				// add to the right of the tabs row
				Component searchField = createEnterpriseSearchField();
				rld = new RowLayoutData();
				rld.setAlignment(BaseAlignment.EAST);
				rld.setInsets(new Insets(0,0,15,0));
				searchField.setLayoutData(rld);
				row.add(searchField);
			}
		}
		Column col = new Column();
		col.add(row);
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(
			BaseImage.getImage(ResourcePath.STYLE_IBM_TAB, "tab-bg-plain2")));
		spld.setAlignment(BaseAlignment.SOUTHWEST);
		spld.setOverflow(SplitPaneLayoutData.OVERFLOW_HIDDEN);
		col.setLayoutData(spld);
		// The tab row becomes the split's first child. setContent relies on this, treating index 1
		// as the content slot.
		_split.add(col);
	}

	private Component createEnterpriseSearchField()
	{
		BaseTextField search = new BaseTextField();		
		search.setForeground(BaseColor.DEFAULT_TEXT_INVERSE);
		search.setPlaceholder(Message.SEARCH.getTranslatedText());
		search.setWidth(new Extent(200));
		search.setAdditionalStyle("border-radius:10px;background:#499dc3;border: 1px #499dc3 inset;padding: 4px 5px 2px 5px;");
		search.addActionListener(getEnterpriseSearchActionListener());
		// In Internet Explorer, a "Search:" label is placed before the field and both are returned
		// in a row.
		if (RequestContext.getInstance().isInternetExplorer())
		{
			// in IE, put a label before the text field and wrap both in a row
			Row row = new Row();
			BaseLabel l = new BaseLabel(Message.SEARCH.append(":"));
			l.setForeground(BaseColor.DEFAULT_TEXT_INVERSE);
			RowLayoutData rld = new RowLayoutData();
			rld.setInsets(new Insets(0,0,5,0));
			l.setLayoutData(rld);
			row.add(l);
			row.add(search);
			return row;
		}
		return search;
	}

	/**
	 * Provides developers the ability to subclass the default behavior
	 * <code>DefaultEnterpriseSearchActionListener</code> for performing
	 * enterprise searches.
	 *
	 * @return the <code>ActionListener</code> which performs the 
	 * 	actual search
	 */
	protected ActionListener getEnterpriseSearchActionListener()
	{
		return new DefaultEnterpriseSearchActionListener();
	}
	
	/**
	 * The default behavior associated with the search field
	 * on the right of the tabbed pane.  To modify this behavior,
	 * the developer can override the 'getEnterpriseSearchActionListener'
	 * of the ApplicationTabbedPane associated with the Application.
	 */
	private class DefaultEnterpriseSearchActionListener
		implements ActionListener
	{
		public DefaultEnterpriseSearchActionListener()
		{
		}

		@Override
		public void actionPerformed(ActionEvent e)
		{
			// The field is read and then cleared before validation, so it empties whether or not a
			// search runs. Null, empty or all-whitespace text shows an error dialog instead.
			String searchText = ((BaseTextField) e.getSource()).getText();
			((BaseTextField) e.getSource()).setText(null);
			if (searchText == null || searchText.trim().equals(""))
			{
				new MessageDialog(Message.ERROR, MessageCommon.PLEASE_PROVIDE_SEARCH_CRITERIA, Buttons.OK).setVisible(true);
			}
			else
			{
				try
				{
					new SearchDialog(searchText).setVisible(true);
				}
				catch (PersistenceException e2)
				{
					new ErrorDialog(e2).setVisible(true);
				}
			}
		}
	}
	
	
	@Override
	public void setContent(Component content)
	{
		// Removes any previous content at index 1, keeping the tab row at index 0, so the split
		// never holds more than two children.
		if (_split.getComponentCount() > 1)
		{
			_split.remove(1);
		}
		SplitPaneLayoutData spld = new SplitPaneLayoutData();
		spld.setBackground(Color.WHITE);
		content.setLayoutData(spld);
		_split.add(content);
	}
	
	@Override
	public Component getContainer()
	{
		return _cp;
	}
	
	void addWindow(BaseWindow window)
	{
		_cp.add(window);
	}
	
	/**
	 * Collects only the content pane's BaseWindow children in their current order. The split pane
	 * and any other components are skipped.
	 */
	List<BaseWindow> getOpenWindows()
	{
		List<BaseWindow> openWindows = new ArrayList<BaseWindow>();
		for (Component c : _cp.getComponents())
		{
			if (c instanceof BaseWindow)
			{
				openWindows.add((BaseWindow) c);
			}
		}
		return openWindows;
	}
}
