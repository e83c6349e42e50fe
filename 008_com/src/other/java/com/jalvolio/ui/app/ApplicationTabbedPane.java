/*
 * A tabbed pane that lays itself out inside a content pane holding a non-resizable split pane. The
 * first child of the split is a column with the tab buttons and, when enabled indexes exist, an
 * enterprise search field. Whatever setContent receives sits after it. The same content pane also
 * receives BaseWindow instances, and getOpenWindows finds them by scanning its children. Pressing
 * enter in the search field goes to an ActionListener that validates the text and opens a
 * SearchDialog.
 */
package com.jalvolio.ui.app;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageCommon;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.AttributeOperator;
import com.jalvolio.or.AttributeQuery;
import com.jalvolio.or.PersistenceException;
import com.jalvolio.search.SearchIndex;
import com.jalvolio.ui.button.Buttons;
import com.jalvolio.ui.dialog.ErrorDialog;
import com.jalvolio.ui.dialog.MessageDialog;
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

/**
 * Application tabbed pane that also holds the enterprise search field.
 */
public class ApplicationTabbedPane extends BaseTabbedPane {

    private BaseContentPane _cp = new BaseContentPane();

    private BaseSplitPane _split;

    public ApplicationTabbedPane(Collection<Module> modules) {
        super("tbra");

        // The value 48 is passed as BaseSplitPane's second argument. The separator gets zero
        // height and resizing is turned off, so the top area cannot be dragged.
        int height = 48;

        _split = new BaseSplitPane(5, height);
        _split.setResizable(false);
        _split.setSeparatorHeight(new Extent(0));

        // _cp is what getContainer returns, so the split pane is the first child of the component
        // that later also receives windows.
        _cp.add(_split);

        // Each module becomes one tab, in the collection's iteration order.
        for (Module module : modules) {
            addTab(module);
        }
    }

    @Override
    protected void addTabButtons(TabButtonRow tabButtons) {
        // Create a new row as the holder of the tab-button-row
        Row row = new Row();
        RowLayoutData rld = new RowLayoutData();
        rld.setAlignment(BaseAlignment.WEST);
        // Giving the tab buttons 100% width pushes an optional search field to the far right of
        // the row.
        rld.setWidth(new Extent(100, Extent.PERCENT));
        tabButtons.setLayoutData(rld);
        row.add(tabButtons);

        // Only show the enterprise search field when there is an enabled index.
        if (!Mode.isDesign() && Application.getInstance().showEnterpriseSearch()) {
            // This is a COUNT query over SearchIndex rows whose STATUS equals "enabled". The first
            // element of the result is cast to Integer, so the query must return at least one
            // element. A count of 0 leaves the row with tab buttons only.
            AttributeQuery query = new AttributeQuery(SearchIndex.DEFINITION, null, AttributeOperator.COUNT)
                    .where(SearchIndex.STATUS.isEqualTo("enabled"));
            int numIndexesBuilt = ((Integer) query.execute().get(0)).intValue();
            if (numIndexesBuilt > 0) {
                Component searchField = createEnterpriseSearchField();
                rld = new RowLayoutData();
                rld.setAlignment(BaseAlignment.EAST);
                // Insets are left, top, right, bottom, so the field keeps 15px of space on its
                // right edge.
                rld.setInsets(new Insets(0, 0, 15, 0));
                searchField.setLayoutData(rld);
                row.add(searchField);
            }
        }

        Column col = new Column();
        col.add(row);

        // The column takes the menu background from branding. Overflow is hidden so the row cannot
        // spill out of the split's pane.
        SplitPaneLayoutData spld = new SplitPaneLayoutData();
        spld.setBackground(BaseColor.valueOf(BrandingUtility.getProperty(Branding.APP_MENU_BACKGROUND.getName())));
        spld.setAlignment(BaseAlignment.SOUTHWEST);
        spld.setOverflow(SplitPaneLayoutData.OVERFLOW_HIDDEN);
        col.setLayoutData(spld);

        _split.add(col);
    }

    private Component createEnterpriseSearchField() {
        boolean internetExplorer = RequestContext.getInstance().isInternetExplorer();

        BaseTextField search = new BaseTextField();
        search.setPlaceholder(Message.SEARCH.getTranslatedText());
        search.setWidth(new Extent(200));

        BaseColor color = BaseColor.valueOf(BrandingUtility.getProperty(Branding.SEARCH_BACKGROUND.getName()));

        // The same branding color is used for both background and border, so the border only shows
        // as an inset edge around a box rounded at 10px.
        StringBuilder searchStyle = new StringBuilder("background:").append(color.toString()).append(";")
                .append("border-width:1px;").append("border-style:inset;").append("border-color:").append(color.toString())
                .append(";").append("border-radius:10px;").append("padding:4px 5px 2px 5px;");
        search.setAdditionalStyle(searchStyle.toString());

        color = BaseColor.valueOf(BrandingUtility.getProperty(Branding.SEARCH_FOREGROUND.getName()));
        search.setForeground(color);
        // The listener comes from an overridable method, so subclasses can replace what a search
        // does.
        search.addActionListener(getEnterpriseSearchActionListener());

        // For Internet Explorer, show a label in front of the field.
        if (internetExplorer) {
            Row row = new Row();

            BaseLabel l = new BaseLabel(Message.SEARCH.append(":"));
            l.setForeground(BaseColor.valueOf(BrandingUtility.getProperty(Branding.APP_MENU_FOREGROUND.getName())));
            RowLayoutData rld = new RowLayoutData();
            rld.setInsets(new Insets(0, 0, 5, 0));
            l.setLayoutData(rld);

            row.add(l);
            row.add(search);

            return row;
        }

        return search;
    }

    protected ActionListener getEnterpriseSearchActionListener() {
        return new DefaultEnterpriseSearchActionListener();
    }

    private class DefaultEnterpriseSearchActionListener implements ActionListener {
        public DefaultEnterpriseSearchActionListener() {
            // default constructor
        }

        @Override
        public void actionPerformed(ActionEvent e) {
            // Pull the search string out of the search text box
            String searchText = ((BaseTextField) e.getSource()).getText();

            // Clear out the value in the search box so another
            // search can be typed.
            ((BaseTextField) e.getSource()).setText(null);

            // Null, empty or whitespace-only text, for example "   " which trims to "", shows an
            // error dialog instead of searching.
            if (searchText == null || searchText.trim().equals("")) {
                new MessageDialog(Message.ERROR, MessageCommon.PLEASE_PROVIDE_SEARCH_CRITERIA, Buttons.OK).setVisible(true);
                return;
            }

            try {
                // SearchDialog's constructor may throw PersistenceException. In that case no
                // search dialog appears and the exception is shown in an ErrorDialog.
                new SearchDialog(searchText).setVisible(true);
                return;
            } catch (PersistenceException e2) {
                new ErrorDialog(e2).setVisible(true);
            }
        }
    }

    @Override
    public void setContent(Component content) {
        // Only the child at index 1 is removed, and only when more than one child exists. The
        // child at index 0, the tab-button column, is kept. The new content is then appended after
        // it.
        if (_split.getComponentCount() > 1) {
            _split.remove(1);
        }
        SplitPaneLayoutData spld = new SplitPaneLayoutData();
        // This replaces any layout data the content already had and gives it a white background.
        spld.setBackground(Color.WHITE);
        content.setLayoutData(spld);

        _split.add(content);
    }

    /**
     * @return the container component in which tabs are placed
     */
    @Override
    public Component getContainer() {
        return _cp;
    }

    /**
     * Adds a <code>BaseWindow</code> to the application.
     */
    void addWindow(BaseWindow window) {
        // Windows become children of _cp beside the split pane, not of the split itself.
        _cp.add(window);
    }

    List<BaseWindow> getOpenWindows() {
        List<BaseWindow> openWindows = new ArrayList<>();
        // The split pane and any other non-window child are skipped. Each call builds a new list
        // in child order.
        for (Component c : _cp.getComponents()) {
            if (c instanceof BaseWindow) {
                openWindows.add((BaseWindow) c);
            }
        }

        return openWindows;
    }
}
