/*
 * Lays out tabs as a single column. The tab button row sits at index 0, added by addTabButtons in
 * a 48 pixel high band over a horizontally repeated tab background. Below it is the selected tab's
 * content.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.ui.image.BackgroundImage;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.util.ResourcePath;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Insets;
import nextapp.echo2.app.layout.ColumnLayoutData;

public class SimpleTabbedPane extends BaseTabbedPane
{
    private Column _col = new Column();

    public SimpleTabbedPane()
    {
        super("tbrs");
    }

    @Override
    protected void addTabButtons(TabButtonRow tabButtons)
    {
        ColumnLayoutData cld = new ColumnLayoutData();
        cld.setBackgroundImage(BackgroundImage.createHorizontalBackgroundImage(BaseImage.getImage(ResourcePath.STYLE_IBM_TAB, "tab-bg-plain2")));
        cld.setHeight(new Extent(48));
        cld.setAlignment(BaseAlignment.WEST);
        tabButtons.setLayoutData(cld);

        _col.add(tabButtons);
    }

    @Override
    public void setContent(Component content)
    {
        // Index 1 holds the previous tab's content, so only one content component is shown at a
        // time.
        if (_col.getComponentCount() > 1)
        {
            _col.remove(1);
        }

        ColumnLayoutData cld = new ColumnLayoutData();
        // 10 pixels on the left, top and right, none at the bottom.
        cld.setInsets(new Insets(10, 10, 10, 0));
        content.setLayoutData(cld);

        _col.add(content);
    }

    @Override
    public Component getContainer()
    {
        return _col;
    }
}
