/*
 * Builds the image controls of the logo branding form: four standard logos with fixed pixel sizes,
 * plus an extra group of application logos that is added only when the installed-app list contains
 * "SLM" or "ECM". setMode repeats that same test, so it looks up the extra group only when
 * populateImagesGroup has created it.
 */
package com.jalvolio.app.gateway.branding;

import com.jalvolio.app.branding.LogoImageControl;
import com.jalvolio.config.property.system.SuiteApplicationsProperty;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.ui.form.FormMode;

import java.util.List;

/**
 * Form for logo branding.
 */
public class LogoBrandingForm extends com.jalvolio.app.branding.LogoBrandingForm
{
  /**
   * Read once, when the class is initialized, and used for every installed-app check in this form.
   */
  private static List<String> installedApps = SuiteApplicationsProperty.getInstance().getInstalledAppNames();

  /** Width of the additional application logos. */
  public static final int EXTRA_LOGO_WIDTH = 84;

  /** Height of the additional application logos. */
  public static final int EXTRA_LOGO_HEIGHT = 30;

  protected void populateImagesGroup()
  {
    /* Standard logos */
    addControl(new LogoImageControl(this, Branding.FAVORITE_ICON, 16, 16));
    addControl(new LogoImageControl(this, Branding.NAVBAR_LOGO, 29, 27));
    addControl(
        new LogoImageControl(this, Branding.LEFT_HEADER_LOGO, 29, 38));
    addControl(
        new LogoImageControl(this, Branding.RIGHT_HEADER_LOGO, 88, 38));

    /* Additional logos for applications - don't display this group if neither of the applications
     * are installed */
    if (installedApps.contains("SLM") || (installedApps.contains("ECM")))
    {
      // The report logo is added here only for "SLM" and the dialog logo only for "ECM", both at
      // EXTRA_LOGO_WIDTH by EXTRA_LOGO_HEIGHT, 84 by 30.
      addGroup(MessageVSM.ADDITIONAL_LOGOS_FOR_APPLICATIONS, 1);
      if (installedApps.contains("SLM"))
      {
        addControl(new LogoImageControl(
            this,
            Branding.REPORT_LOGO,
            EXTRA_LOGO_WIDTH,
            EXTRA_LOGO_HEIGHT));
      }
      if (installedApps.contains("ECM"))
      {
        addControl(new LogoImageControl(
            this,
            Branding.DIALOG_LOGO,
            EXTRA_LOGO_WIDTH,
            EXTRA_LOGO_HEIGHT));
      }
    }
  }

  @Override
  public void setMode(FormMode newMode)
  {
    super.setMode(newMode);
    // This condition must stay the same as the one in populateImagesGroup, because with neither
    // app installed the group was never added and there is nothing to look up.
    if (installedApps.contains("SLM") || (installedApps.contains("ECM")))
      getGroup(MessageVSM.ADDITIONAL_LOGOS_FOR_APPLICATIONS).setMode(newMode);
  }
}
