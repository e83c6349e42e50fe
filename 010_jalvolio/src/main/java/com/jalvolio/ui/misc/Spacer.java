/*
 * An empty Column whose only role is to take a fixed pixel width when it is laid out inside a Row.
 */
package com.jalvolio.ui.misc;

import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.layout.RowLayoutData;

/**
 * A width control for alignment purposes.
 */
public class Spacer extends Column {

    public Spacer(int width)
    {
        super();
        
        // The width goes through RowLayoutData, so it applies only when the parent is a Row.
        RowLayoutData rld = new RowLayoutData();
        rld.setWidth(new Extent(width));
        
        setLayoutData(rld);
    }

}
