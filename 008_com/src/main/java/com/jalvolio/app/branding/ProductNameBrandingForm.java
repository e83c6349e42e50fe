/*
 * Builds a branding form with two one-column groups, product names and browser titles, each on its
 * own row with one untranslated control. Setting the object applies defaults based on the
 * branding's system-package flag, and setting the mode passes it to both groups.
 */
package com.jalvolio.app.branding;

import com.jalvolio.i18n.MessageAdministration;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.model.branding.Branding;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.control.FormControl;

public class ProductNameBrandingForm extends BrandingForm {

	public ProductNameBrandingForm() {
		super(Branding.BrandingType.ProductNames.name());
		startNewRow();
		addGroup(MessageAdministration.BRANDING_PRODUCT_NAMES, 1);
		populateProductNamesGroup();
		startNewRow();
		addGroup(MessageAdministration.BRANDING_BROWSER_TITLES, 1);
		populateBrowserTitlesGroup();
	}

	/**
	 * Do NOT translate strings on this form.
	 */
	@Override
	public FormControl addControl(Attribute attribute) {
		FormControl formControl = super.addControl(attribute);
		// The parent may return null, so the translation flag is changed only on a control that
		// was created.
		if (formControl != null) {
			formControl.setTranslateTextEnabled(false);
		}
		return formControl;
	}

	protected void populateProductNamesGroup() {
		addControl(Branding.PRODUCT_NAME);
	}

	protected void populateBrowserTitlesGroup() {
		addControl(Branding.BROWSER_TITLE);
	}

	/**
	 * Sets the default values, depending on whether this is the system package.
	 */
	protected void setDefaultValues(boolean isSystem) {
			// Both fields get the same flag, so their defaults always follow the same case.
			setDefaultValue(Branding.PRODUCT_NAME, isSystem);
			setDefaultValue(Branding.BROWSER_TITLE, isSystem);
	}

	@Override
	public void setObject(Persistent object) {
		super.setObject(object);
		// The object must be a Branding because of the cast; a null system flag counts as false.
		boolean isSystem = Boolean.TRUE.equals(((Branding)object).isSystemPackage());
		setDefaultValues(isSystem);
	}

	@Override
	public void setMode(FormMode mode) {
		super.setMode(mode);
		getGroup(MessageAdministration.BRANDING_PRODUCT_NAMES).setMode(mode);
		getGroup(MessageAdministration.BRANDING_BROWSER_TITLES).setMode(mode);
	}

}
