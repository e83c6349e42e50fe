/*
 * Lays out the tab button row and the current tab content in one column, with the row at index 0
 * and the content at index 1. addTabButtons must add the row before setContent is first called.
 * setContent only removes the component at index 1.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.app.branding.BrandingUtility;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.misc.BaseColor;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

/**
 * <p>
 * A simple tabbed pane with the tab button row above the tab content.
 * </p>
 */
public class SimpleTabbedPane
        extends BaseTabbedPane {

    /**
     * Holds both the tab row and the content; it is the component that getContainer returns.
     */
    private Column _col;

    public SimpleTabbedPane() {
        super("tbrs");
        
        _col = new Column();
    }

    /**
     * @see BaseTabbedPane#addTabButtons(com.jalvolio.ui.tab.TabButtonRow)
     */
    @Override
    protected void addTabButtons(TabButtonRow tabButtons) {
        ColumnLayoutData cld = new ColumnLayoutData();
        // The row background is read from the branding menu background property and converted to a
        // colour by BaseColor.
        cld.setBackground(BaseColor.valueOf(BrandingUtility.getProperty(Branding.APP_MENU_BACKGROUND.getName())));
        // The 48-pixel height matches the height set by the ibm tab button end styles.
        cld.setHeight(new Extent(48));
        cld.setAlignment(BaseAlignment.WEST);
        tabButtons.setLayoutData(cld);
        _col.add(tabButtons);
    }

    @Override
    public void setContent(Component content) {
        // Replace the previous content, keeping the tab button row at index 0.
        if (_col.getComponentCount() > 1) {
            // For example, with 2 children the old content at index 1 is removed, and the add
            // below brings the count back to 2.
            _col.remove(1);
        }
        
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setInsets(new Insets(10, 10, 10, 0));
        // content must not be null, because its layout data is set directly here.
        content.setLayoutData(cld);
        _col.add(content);
    }

    @Override
    public Component getContainer() {
        return _col;
    }
   
}
