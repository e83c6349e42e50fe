/*
 * Gives the select-all header cell row column layout data that fills the full cell height over the
 * horizontally repeated column header image, set after the inherited style is built.
 */
package com.jalvolio.ui.style.ibm.table;

import com.jalvolio.ui.style.RMColumnLayoutData;

import nextapp.echo2.app.Extent;

public class SelectAllHeaderCellRowStyle extends com.jalvolio.ui.style.anduin.table.SelectAllHeaderCellRowStyle
{
    public SelectAllHeaderCellRowStyle()
    {
        RMColumnLayoutData cld = new RMColumnLayoutData();
        cld.setBackgroundImage(getHorizontalBackgroundImage("columnHeader")); 
        cld.setHeight(new Extent(100, Extent.PERCENT));
        setProperty("layoutData", cld);
    } 
}
