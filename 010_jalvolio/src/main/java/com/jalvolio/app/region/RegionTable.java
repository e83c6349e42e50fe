/*
 * Lists regions in the hierarchy table, given the type "region", plus a VSM_ID column.
 */
package com.jalvolio.app.region;

import com.jalvolio.app.hierarchy.HierarchyTable;
import com.jalvolio.model.Region;

public class RegionTable extends HierarchyTable
{
  public RegionTable()
  {
    super(Region.DEFINITION, new String[] {"region"});

    addColumn(Region.VSM_ID, true);
  }
}
