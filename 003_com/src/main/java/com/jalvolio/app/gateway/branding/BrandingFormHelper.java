/*
 * Binds four branding type values to the form classes that edit them, so the registry can choose a
 * form for a Branding record from its type. LoginBrandingForm comes from the parent package, and
 * the logo, product name and product style forms come from this package.
 */
package com.jalvolio.app.gateway.branding;

import com.jalvolio.app.branding.LoginBrandingForm;
import com.jalvolio.app.registry.FormRegistry;
import com.jalvolio.model.branding.Branding;

public class BrandingFormHelper extends com.jalvolio.app.branding.BrandingFormHelper
{
  /**
   * Registers the branding forms for each branding type.
   */
  public void registerForms()
  {
    FormRegistry formRegistry = FormRegistry.getInstance();
    // Each registration pairs the Branding definition with a condition that compares the TYPE
    // field to the enum constant's name, so a stored type matches only if it equals that name
    // exactly.
    formRegistry.registerForm(
        Branding.DEFINITION,
        Branding.TYPE.isEqualTo(Branding.BrandingType.LoginWorkflow.name()),
        LoginBrandingForm.class);
    formRegistry.registerForm(
        Branding.DEFINITION,
        Branding.TYPE.isEqualTo(Branding.BrandingType.NavbarLogos.name()),
        LogoBrandingForm.class);
    formRegistry.registerForm(
        Branding.DEFINITION,
        Branding.TYPE.isEqualTo(Branding.BrandingType.ProductNames.name()),
        ProductNameBrandingForm.class);
    formRegistry.registerForm(
        Branding.DEFINITION,
        Branding.TYPE.isEqualTo(Branding.BrandingType.ProductStyles.name()),
        ProductStylesBrandingForm.class);
  }
}
