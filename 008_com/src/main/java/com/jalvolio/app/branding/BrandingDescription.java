/*
 * A ComponentDescription that also carries the Branding it describes. Name, type and new flag go
 * to the superclass.
 */
package com.jalvolio.app.branding;

import com.jalvolio.app.admin.util.ComponentDescription;
import com.jalvolio.model.branding.Branding;

public class BrandingDescription extends ComponentDescription {

	private Branding _branding;

	public BrandingDescription(Branding branding, String name, String type, boolean isNew) {
		super(name, type, isNew);
		_branding = branding;
	}

	public Branding getBranding() {
		return _branding;
	}
}
