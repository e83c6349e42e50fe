/*
 * A resizable split pane with the "default" style and a gray separator. Any child that is a
 * BaseTree is pinned to the top-left corner of its pane before being added, and other children are
 * added unchanged.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.ui.tree.BaseTree;

import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.IllegalChildException;
import nextapp.echo2.app.SplitPane;
import nextapp.echo2.app.layout.SplitPaneLayoutData;

public class BaseSplitPane extends SplitPane {
    
    public BaseSplitPane(int orientation) {
        this(orientation, 0);
    }

    public BaseSplitPane(int orientation, int initSeparatorPosition) {
        // A position of zero or less passes null, which leaves the separator position unset
        // instead of placing it at 0 pixels.
        super(orientation, initSeparatorPosition > 0 ? new Extent(initSeparatorPosition) : null);
        setStyleName("default");
        setResizable(true);
        setSeparatorColor(BaseColor.GRAY3);
    }
    
    /**
     * @see nextapp.echo2.app.SplitPane#add(nextapp.echo2.app.Component, int)
     */
    @Override
    public void add(Component c, int n) throws IllegalChildException {
        if (c instanceof BaseTree)
        {
        	// Existing layout data is reused so its other settings survive; layout data of any
        	// other type would throw ClassCastException here.
        	SplitPaneLayoutData spld = (SplitPaneLayoutData) c.getLayoutData();
        	if (spld == null)
        	{
        		spld = new SplitPaneLayoutData();
        	}
            spld.setAlignment(BaseAlignment.NORTHWEST);
            c.setLayoutData(spld);
        }
        super.add(c, n);
    }
}
