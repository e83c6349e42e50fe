/*
 * Deletes Region records through the shared hierarchy delete action, with a base rule requiring
 * RECORD_STATE to differ from 1.
 */
package com.jalvolio.app.region;

import com.jalvolio.app.hierarchy.DeleteHierarchyAction;
import com.jalvolio.model.Region;

public class DeleteRegionAction extends DeleteHierarchyAction
{
  public DeleteRegionAction()
  {
    super(Region.DEFINITION);
    setBaseRule(Region.RECORD_STATE.isNotEqualTo(1));
  }
}
