package com.jalvolio.app.module;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.category.CategorySubModule;
import com.jalvolio.app.mdm.discovery.DiscoverySubModule;
import com.jalvolio.app.mdm.supplier.SupplierSubModule;
import com.jalvolio.app.region.RegionSubModule;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.ui.module.ModuleWithSubModules;
import com.jalvolio.ui.module.SubModule;

import java.util.ArrayList;
import java.util.List;

/**
 * Virtual Supply Master module: categories, regions and suppliers, plus supplier discovery when an
 * Equifax or D&B discovery provider is configured.
 */
public class VirtualSupplierMasterModule extends ModuleWithSubModules {
  public VirtualSupplierMasterModule() {
    super(MessageVSM.VIRTUAL_SUPPLIER_MASTER, MessageVSM.VIRTUAL_SUPPLIER_MASTER, "supplier", 225);
  }

  protected List<SubModule> createSubModules() {
    // Sub-modules are added in the order they are displayed.
    List<SubModule> subModules = new ArrayList<SubModule>();
    subModules.add(new CategorySubModule(this));
    subModules.add(new RegionSubModule(this));
    subModules.add(new SupplierSubModule(this));
    // Discovery comes last and is present only when either discovery provider is configured;
    // otherwise there are three sub-modules.
    if (GatewayProperties.isDiscoveryProvider("Equifax") || GatewayProperties.isDiscoveryProvider("D&B")) {
      subModules.add(new DiscoverySubModule(this));
    }
    return subModules;
  }

  public String getLegacyCode() {
    return "vsm";
  }
}
