/*
 * Draws a horizontal line of a given thickness and color as a Column. For most browsers the
 * constructor adds an inner column whose layout data gives it the height and background. Under
 * Internet Explorer 6 no child is added; validate instead gives the Line itself layout data suited
 * to its parent, a height and background in a Column or only a background in a Grid.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.ui.servlet.RequestContext;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Column;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Grid;
import nextapp.echo2.app.layout.ColumnLayoutData;
import nextapp.echo2.app.layout.GridLayoutData;

/**
 * Line separators.
 */
@SuppressWarnings("serial")
public class Line extends Column {

    /**
     * Thickness and color are kept so validate can build the IE6 layout data later, once the
     * parent is known.
     */
    private int _thickness;
    private Color _color;

    public Line(int thickness) {
        // Lines made without a color use the table border color.
        this(thickness, BaseColor.TABLE_BORDER);
    }

    public Line(int thickness, Color color) {
        _thickness = thickness;
        _color = color;

        // IE6 gets its sizing from the layout data set in validate() instead
        if (RequestContext.getInstance() == null
                || !RequestContext.getInstance().isInternetExplorer6()) {
            Column col = new Column();
            ColumnLayoutData cld = new ColumnLayoutData();
            cld.setHeight(new Extent(thickness));
            cld.setAlignment(BaseAlignment.NORTH);
            if (color != null) cld.setBackground(color);
            col.setLayoutData(cld);
            add(col);
        }
    }

    public void validate() {
        // Layout data is set at most once, only after the line is attached and only if none was
        // set already; existing layout data is left alone.
        if (getParent() != null && getLayoutData() == null
                && RequestContext.getInstance() != null
                && RequestContext.getInstance().isInternetExplorer6()) {
            if (getParent() instanceof Column) {
                ColumnLayoutData cld = new ColumnLayoutData();
                cld.setHeight(new Extent(_thickness));
                cld.setBackground(_color);
                setLayoutData(cld);
            } else if (getParent() instanceof Grid) {
                GridLayoutData gld = new GridLayoutData();
                gld.setBackground(_color);
                setLayoutData(gld);
            }
        }
        
        // The parent validation runs in every case, after any layout data is set.
        super.validate();
    }
}
