/*
 * Table of sites with name and type columns for the Site definition.
 */
package com.jalvolio.app.site;

import com.jalvolio.file.site.Site;
import com.jalvolio.ui.table.BaseTable;

public class SiteTable
        extends BaseTable
{
    public SiteTable()
    {
        super(Site.DEFINITION);
        addColumn(Site.NAME, true);
        addColumn(Site.TYPE);
    }
}
