/*
 * Plugs Region into a parent module as a hierarchy sub-module, with all behaviour coming from
 * HierarchySubModule.
 */
package com.jalvolio.app.region;

import com.jalvolio.app.hierarchy.HierarchySubModule;
import com.jalvolio.model.Region;
import com.jalvolio.ui.module.ModuleWithSubModules;

public class RegionSubModule extends HierarchySubModule
{
  public RegionSubModule(ModuleWithSubModules module)
  {
    super(module, Region.DEFINITION);
  }
}
