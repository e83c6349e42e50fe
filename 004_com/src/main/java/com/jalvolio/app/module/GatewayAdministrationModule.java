/*
 * Adjusts the administration submodule list inherited from AdministrationModule for a gateway
 * deployment. It removes the first SearchSubModule and appends five gateway submodules, ending
 * with GatewaySystemSubModule. It then removes the first SystemSubModule found in list order,
 * where entries from the parent list come before the appended ones.
 */
package com.jalvolio.app.module;

import com.ibm.melnenix.ssm.indexserver.ui.SearchIndexSubModule;
import com.jalvolio.app.admin.search.SearchSubModule;
import com.jalvolio.app.admin.system.GatewaySystemSubModule;
import com.jalvolio.app.admin.system.SystemSubModule;
import com.jalvolio.app.gateway.org.OrganizationSubModule;
import com.jalvolio.app.gateway.tou.TermsOfUseSubModule;
import com.jalvolio.ui.module.SubModule;
import com.jalvolio.ui.module.service.WebServiceSubModule;

import java.util.Iterator;
import java.util.List;

public class GatewayAdministrationModule extends AdministrationModule {
  protected List<SubModule> createSubModules() {
    List<SubModule> subModules = super.createSubModules();
    for (SubModule subModule : subModules) {
      if (subModule instanceof SearchSubModule) {
        // The break right after remove is needed: continuing the for-each after modifying the list
        // would throw ConcurrentModificationException.
        subModules.remove(subModule);
        break;
      }
    }
    subModules.add(new SearchIndexSubModule(this));
    subModules.add(new DsfMonitorModule(this));
    subModules.add(new OrganizationSubModule(this));
    subModules.add(new TermsOfUseSubModule(this));
    subModules.add(new GatewaySystemSubModule(this));
    
    Iterator<SubModule> subModuleItt = subModules.iterator();
    // Iterator.remove lets the list be changed during iteration; only the first match is dropped.
    while (subModuleItt.hasNext()) {
      if (subModuleItt.next() instanceof SystemSubModule) {
        subModuleItt.remove();
        break;
      }
    }
    
    return subModules;
  }

  protected SubModule createWebServiceSubModule() {
    return new WebServiceSubModule(this);
  }

  /**
   * Returns null, so no SQL query submodule is offered here.
   */
  protected SubModule createSQLQuerySubModule() {
    return null;
  }
}
