/*
 * Holds a branding package's id, system flag and modification date. These are set only in the
 * constructor, with getters and no setters.
 */
package com.jalvolio.app.branding;

import java.util.Date;

public class BrandingPackage {

	private Long brandingId;
	private boolean isSystemPackage;
	private Date modificationDate;
	
	public BrandingPackage(Long brandingId, boolean isSystemPackage, Date modificationDate) {
		this.brandingId = brandingId;
		this.isSystemPackage = isSystemPackage;
		this.modificationDate = modificationDate;
	}
	
	public Long getBrandingId() {
		return brandingId;
	}
	
	public boolean isSystemPackage() {
		return this.isSystemPackage;
	}
	
	public Date getModificationDate() {
		return this.modificationDate;
	}
}
