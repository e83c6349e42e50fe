/*
 * Renders an IFRAME tag as direct HTML for an Echo2 screen. Each setter stores its value and calls
 * resetHtml, which rebuilds the whole tag from the source, width, height and scrolling fields, so
 * the markup always matches the latest settings.
 */
package com.jalvolio.ui.misc;

import echopointng.DirectHtml;

import nextapp.echo2.app.Extent;

@SuppressWarnings("serial")
public class Iframe extends DirectHtml {

    private String _src;
    private Extent _width;
    private Extent _height;
    /**
     * Scrolling is on by default, and the SCROLLING="no" attribute is written only when it has
     * been turned off.
     */
    private boolean _scrolling = true;

    public Iframe(String src) {
        super("");
        _src = src;
        resetHtml();
    }

    public void setWidth(int width) {
        setWidth(new Extent(width));
    }

    public void setWidth(Extent width) {
        _width = width;
        resetHtml();
    }

    public void setHeight(int height) {
        setHeight(new Extent(height));
    }

    public void setHeight(Extent height) {
        _height = height;
        resetHtml();
    }

    public void setScrolling(boolean scrolling) {
        _scrolling = scrolling;
        resetHtml();
    }

    private void resetHtml() {
        StringBuffer html = new StringBuffer();
        html.append("<IFRAME SRC=\"");
        // quotes in the source would end the attribute early
        html.append(_src == null ? null : _src.replace("\"", "&quot;"));
        html.append("\"");

        if (_width != null) {
            html.append(" WIDTH=\"");
            // The Extent's number is written as is, with "%" added only for percent units, e.g.
            // Extent(80, PERCENT) gives WIDTH="80%" while pixel extents carry no unit.
            html.append(_width.getValue());
            if (_width.getUnits() == Extent.PERCENT) html.append("%");
            html.append("\"");
        }

        if (_height != null) {
            html.append(" HEIGHT=\"");
            html.append(_height.getValue());
            if (_height.getUnits() == Extent.PERCENT) html.append("%");
            html.append("\"");
        }

        html.append(" FRAMEBORDER=\"0\"");
        if (!_scrolling) html.append(" SCROLLING=\"no\"");

        html.append("/>");
        setText(html.toString());
    }
}
