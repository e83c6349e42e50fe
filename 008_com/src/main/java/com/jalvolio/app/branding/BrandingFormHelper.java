/*
 * Maps each branding type to its form class in the shared FormRegistry. Each key is
 * Branding.DEFINITION plus a condition that TYPE equals the enum constant's name.
 */
package com.jalvolio.app.branding;

import com.jalvolio.app.registry.FormRegistry;
import com.jalvolio.model.branding.Branding;

/**
 * Helper to register the branding form for each branding type.
 */
public class BrandingFormHelper {

	/**
	 * Must run before a branding form is requested. Only the four types LoginWorkflow,
	 * NavbarLogos, ProductNames and ProductStyles get a form from this method.
	 */
	public void registerForms() {
		FormRegistry registry = FormRegistry.getInstance();
		registry.registerForm(Branding.DEFINITION,
				Branding.TYPE.isEqualTo(Branding.BrandingType.LoginWorkflow.name()),
				LoginBrandingForm.class);
		registry.registerForm(Branding.DEFINITION,
				Branding.TYPE.isEqualTo(Branding.BrandingType.NavbarLogos.name()),
				LogoBrandingForm.class);
		registry.registerForm(Branding.DEFINITION,
				Branding.TYPE.isEqualTo(Branding.BrandingType.ProductNames.name()),
				ProductNameBrandingForm.class);
		registry.registerForm(Branding.DEFINITION,
				Branding.TYPE.isEqualTo(Branding.BrandingType.ProductStyles.name()),
				ProductStylesBrandingForm.class);
	}
}
