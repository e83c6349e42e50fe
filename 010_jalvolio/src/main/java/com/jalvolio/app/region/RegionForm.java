/*
 * Builds the region detail form on the hierarchy form, adding a VSM_ID control and a related tab
 * for the region's countries, titled with the region-details message.
 */
package com.jalvolio.app.region;

import com.jalvolio.app.hierarchy.HierarchyForm;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.model.Region;

public class RegionForm extends HierarchyForm
{
  public RegionForm()
  {
    super(Region.DEFINITION, true);

    addControl(Region.VSM_ID);
    addRelatedTab(Region.COUNTRIES);
  }

  @Override
  protected Message getObjectDetailsMessage()
  {
    return MessageAdministration.REGION_DETAILS;
  }
}
