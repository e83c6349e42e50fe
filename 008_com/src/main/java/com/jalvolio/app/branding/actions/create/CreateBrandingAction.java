/*
 * Decides whether a branding record may be created: it is allowed when at least one of the four
 * type-specific create actions is allowed, and it is hidden from the administration module.
 */
package com.jalvolio.app.branding.actions.create;

import com.jalvolio.model.branding.Branding;
import com.jalvolio.ui.action.InsertAction;

public class CreateBrandingAction extends InsertAction
{
	public CreateBrandingAction()
	{
		super( Branding.DEFINITION );
	}

	@Override
	public boolean isAllowed()
	{
		// All four sub-actions are built and asked before the test, so each isAllowed runs even
		// when an earlier one already returns true.
		boolean createLoginBrandingTypeAllowed = new CreateLoginBrandingTypeAction().isAllowed();
		boolean createProductNameTypeBrandingTypeAllowed = new CreateProductNameBrandingTypeAction().isAllowed();
		boolean createProductNameLogosBrandingTypeAllowed = new CreateProductLogosBrandingTypeAction().isAllowed();
		boolean createProductNameStylesBrandingTypeAllowed = new CreateProductStylesBrandingTypeAction().isAllowed();

		if (createLoginBrandingTypeAllowed || 
			createProductNameTypeBrandingTypeAllowed || 
			createProductNameLogosBrandingTypeAllowed ||
			createProductNameStylesBrandingTypeAllowed)
		{
			return true;
		}
		else
		{
			return false;
		}
	}

	@Override
	public boolean shouldDisplayInAdministrationModule() {
		return false;
	}
}
