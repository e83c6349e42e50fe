/*
 * Fills the product name and browser title groups of the branding form and sets their defaults. A
 * per-application field is added only when that application's name is in the installed-app list,
 * and the TOU and general fields are always added last. setDefaultValues checks the same five
 * names, so defaults are set for the same per-app fields that the populate methods add.
 */
package com.jalvolio.app.gateway.branding;

import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.ui.form.group.CollapsableControlGroup;

import java.util.List;

/**
 * Form for product name and browser title branding.
 */
public class ProductNameBrandingForm extends com.jalvolio.app.branding.ProductNameBrandingForm
{
  /**
   * Fetched once at class initialization and shared by all three methods, so the fields added and
   * the defaults set come from the same list.
   */
  private static List<String> installedApps = SuiteApplicationsProperty.getInstance().getInstalledAppNames();

  protected void populateProductNamesGroup()
  {
    // The note is shown as help text on the group
    ((CollapsableControlGroup)getGroup(MessageAdministration.BRANDING_PRODUCT_NAMES)).addHelpText(MessageVSM.PRODUCT_NAME_NOTE);
    // Controls are added in this order. For example, with only "SLM" and "ECM" installed, four
    // controls are added: PRODUCT_NAME_ECM, PRODUCT_NAME_SLM, PRODUCT_NAME_TOU and PRODUCT_NAME.
    if (installedApps.contains("ECM"))
    {
      addControl(Branding.PRODUCT_NAME_ECM);
    }
    if (installedApps.contains("PGM"))
    {
      addControl(Branding.PRODUCT_NAME_PGM);
    }
    if (installedApps.contains("ESP"))
    {
      addControl(Branding.PRODUCT_NAME_ESP);
    }
    // contains compares whole strings with equals, so the app must be listed exactly as "Spend",
    // with this capitalization.
    if (installedApps.contains("Spend"))
    {
      addControl(Branding.PRODUCT_NAME_SPEND);
    }
    if (installedApps.contains("SLM"))
    {
      addControl(Branding.PRODUCT_NAME_SLM);
    }
    addControl(Branding.PRODUCT_NAME_TOU);
    addControl(Branding.PRODUCT_NAME);
  }

  protected void populateBrowserTitlesGroup()
  {
    // The note is shown as help text on the group
    ((CollapsableControlGroup)getGroup(MessageAdministration.BRANDING_BROWSER_TITLES)).addHelpText(MessageVSM.BROWSER_TITLE_NOTE);
    // Uses the same app checks and order as populateProductNamesGroup, so each installed app that
    // gets a name field also gets a title field.
    if (installedApps.contains("ECM"))
    {
      addControl(Branding.BROWSER_TITLE_ECM);
    }
    if (installedApps.contains("PGM"))
    {
      addControl(Branding.BROWSER_TITLE_PGM);
    }
    if (installedApps.contains("ESP"))
    {
      addControl(Branding.BROWSER_TITLE_ESP);
    }
    if (installedApps.contains("Spend"))
    {
      addControl(Branding.BROWSER_TITLE_SPEND);
    }
    if (installedApps.contains("SLM"))
    {
      addControl(Branding.BROWSER_TITLE_SLM);
    }
    addControl(Branding.BROWSER_TITLE_TOU);
    addControl(Branding.BROWSER_TITLE);
  }

  protected void setDefaultValues(boolean isSystem)
  {
    // Defaults go only to per-app fields whose app is installed, plus the four shared TOU and
    // general fields, which are always added.
    if (installedApps.contains("SLM"))
    {
      setDefaultValue(Branding.PRODUCT_NAME_SLM, isSystem);
      setDefaultValue(Branding.BROWSER_TITLE_SLM, isSystem);
    }
    if (installedApps.contains("ESP"))
    {
      setDefaultValue(Branding.PRODUCT_NAME_ESP, isSystem);
      setDefaultValue(Branding.BROWSER_TITLE_ESP, isSystem);
    }
    if (installedApps.contains("ECM"))
    {
      setDefaultValue(Branding.PRODUCT_NAME_ECM, isSystem);
      setDefaultValue(Branding.BROWSER_TITLE_ECM, isSystem);
    }
    if (installedApps.contains("Spend"))
    {
      setDefaultValue(Branding.PRODUCT_NAME_SPEND, isSystem);
      setDefaultValue(Branding.BROWSER_TITLE_SPEND, isSystem);
    }
    if (installedApps.contains("PGM"))
    {
      setDefaultValue(Branding.PRODUCT_NAME_PGM, isSystem);
      setDefaultValue(Branding.BROWSER_TITLE_PGM, isSystem);
    }
    setDefaultValue(Branding.PRODUCT_NAME_TOU, isSystem);
    setDefaultValue(Branding.BROWSER_TITLE_TOU, isSystem);
    setDefaultValue(Branding.PRODUCT_NAME, isSystem);
    setDefaultValue(Branding.BROWSER_TITLE, isSystem);
  }
}
