/*
 * Gives a table header cell row column layout data with full cell height, the horizontally
 * repeated column header image and the caller's alignment; the same alignment is first passed to
 * the inherited style.
 */
package com.jalvolio.ui.style.ibm.table;

import com.jalvolio.ui.misc.BaseAlignment;
import com.jalvolio.ui.style.RMColumnLayoutData;

import nextapp.echo2.app.Extent;

public class TableHeaderCellRowStyle extends com.jalvolio.ui.style.anduin.table.TableHeaderCellRowStyle
{
    public TableHeaderCellRowStyle(BaseAlignment alignment)
    {
        super(alignment);
        RMColumnLayoutData cld = new RMColumnLayoutData();
        cld.setBackgroundImage(getHorizontalBackgroundImage("columnHeader"));
        cld.setHeight(new Extent(100, Extent.PERCENT));
        cld.setAlignment(alignment);
        setProperty("layoutData", cld);
    } 
}
