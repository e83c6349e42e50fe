/*
 * Draws one tab header as a row of left edge, optional icon, label and right edge, each built in
 * the selected or unselected look. Every part reports its action to this row, which asks the
 * owning pane to select the tab. BaseTabbedPane keeps one button of each look per tab and shows
 * one of them.
 */
package com.jalvolio.ui.tab;

import com.jalvolio.ui.action.BaseActionListener;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.app.ApplicationTabbedPane;
import com.jalvolio.ui.image.BaseImage;
import com.jalvolio.ui.style.gladden.GladdenStyleSheet;

import nextapp.echo2.app.Row;
import nextapp.echo2.app.event.ActionEvent;

public class TabButton extends Row implements BaseActionListener
{
    private BaseTabbedPane _tabPane;
    private BaseTab _tab;

    protected TabButton(BaseTabbedPane tabPane, BaseTab tab, boolean selected)
    {
        _tab = tab;
        _tabPane = tabPane;

        TabButtonLeft left = new TabButtonLeft(selected);
        left.setFocusTraversalParticipant(false);
        left.addActionListener(this);
        add(left);

        // The Gladden skin shows no icons on application tabs
        boolean showIcon = true;
		if (Application.getInstance().getStyleSheet() instanceof GladdenStyleSheet && tabPane instanceof ApplicationTabbedPane) {
			showIcon = false;
		}
		
		if(showIcon) {
	        // BaseTab returns null here unless setDisplayIcon(true) was called; on null the icon
	        // part is skipped.
	        String iconName = tab.getIconName();
	        if(iconName != null)
	        {
	            // The image name is the icon name plus 24, so an icon named folder loads folder24
	            // from the tab's icon path.
	            BaseImage iconImg = BaseImage.getImage(tab.getIconPath(),iconName + "24");
	            TabButtonIcon icon = new TabButtonIcon(selected,iconImg);
	            // The icon takes focus only when the tab has no label
	            if((tab.getLabel() != null && tab.getLabel().length() > 0))
	            {
	                icon.setFocusTraversalParticipant(false);
	            }
	            else 
	            {
	                icon.setFocusTraversalParticipant(true);
	            }
	            icon.addActionListener(this);
	            // The icon's tooltip comes from the tab description
	            if(tab.getDescription() != null)
	            {
	                icon.setToolTipText(tab.getDescription().getTranslatedText());
	            }
	            add(icon);
	        }
		}

        TabButtonMiddle middle = new TabButtonMiddle(selected, tab.getLabel());
        // The label part always takes keyboard focus; the edges never do.
        middle.setFocusTraversalParticipant(true);
        middle.addActionListener(this);
        add(middle);

        TabButtonRight right = new TabButtonRight(selected);
        right.setFocusTraversalParticipant(false);
        right.addActionListener(this);
        add(right);
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        _tabPane.selectTab(_tab);
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        // Acts only on a change and ties visibility to the enabled state: disabling hides the
        // button, and enabling shows it again.
        if (isEnabled() != enabled)
        {
            super.setEnabled(enabled);

            if (enabled)
            {
                setVisible(true);
            }
            else
            {
                setVisible(false);
            }
        }
    }

}
