/*
 * A horizontal bar built as a three-column grid whose cells are the left, center and right Rows
 * made in the constructor, placed with west, centered and east alignment. The add, get and remove
 * methods work on one of those rows, so components end up inside a row rather than in a grid cell
 * of their own. The bar spans the full width, or 99 percent when the request context reports
 * Internet Explorer. setBackground colors the grid and all three rows together.
 */
package com.jalvolio.ui.misc;

import com.jalvolio.ui.servlet.RequestContext;

import nextapp.echo2.app.Color;
import nextapp.echo2.app.Component;
import nextapp.echo2.app.Extent;
import nextapp.echo2.app.Row;
import nextapp.echo2.app.layout.GridLayoutData;

public class BaseBar extends BaseGrid {

    private Row _left;
    private Row _center;
    private Row _right;

    public BaseBar() {
        this(null);
    }

    public BaseBar(String styleName) {
        // Three columns, so the three rows added below fill exactly one grid row, in add order:
        // left, center, right.
        super(3);
        // A null style name leaves the style unset.
        if (styleName != null) setStyleName(styleName);
        _left = new Row();
        GridLayoutData gld = new GridLayoutData();
        gld.setAlignment(BaseAlignment.WEST);
        _left.setLayoutData(gld);
        add(_left);
        _center = new Row();
        gld = new GridLayoutData();
        gld.setAlignment(BaseAlignment.CENTERED);
        _center.setLayoutData(gld);
        add(_center);
        _right = new Row();
        gld = new GridLayoutData();
        gld.setAlignment(BaseAlignment.EAST);
        _right.setLayoutData(gld);
        add(_right);
        // With no request context the else branch applies and the width is 100 percent.
        RequestContext context = RequestContext.getInstance();
        if (context != null && context.isInternetExplorer()) {
            setWidth(new Extent(99, Extent.PERCENT));
        } else {
            setWidth(new Extent(100, Extent.PERCENT));
        }
    }

    public void addLeft(Component c) {
        _left.add(c);
    }

    public void addCenter(Component c) {
        _center.add(c);
    }

    public void addRight(Component c) {
        _right.add(c);
    }

    /**
     * index is a position among the right row's own children, passed unchanged to Row.add.
     */
    public void addRight(Component c, int index) {
        _right.add(c, index);
    }

    public Row getLeftRow() {
        return _left;
    }

    public Row getCenterRow() {
        return _center;
    }

    public Row getRightRow() {
        return _right;
    }

    public void removeAllFromRight() {
        _right.removeAll();
    }

    public void removeAllFromLeft() {
        _left.removeAll();
    }

    /**
     * When on, the left column keeps just the width its controls need (a select box there is not
     * squeezed by the others) and the center column takes the rest of the bar; when off, the
     * three columns share the bar as the browser lays them out.
     */
    public void autoAdjustControlWidth(boolean adjust) {
        // Column 0 is cleared each time, so only the center column's width differs between the two
        // modes.
        setColumnWidth(0, null);
        setColumnWidth(1, adjust ? new Extent(100, Extent.PERCENT) : null);
    }

    public void setLeftVisible(boolean visible) {
        _left.setVisible(visible);
    }

    public void setBackground(Color background) {
        // Each row is given the same color too, so one call colors the whole bar.
        super.setBackground(background);
        _left.setBackground(background);
        _center.setBackground(background);
        _right.setBackground(background);
    }
}
