/*
 * Stand-in for the supplier DTO converter of the melnenix framework's utilities
 * (com.melnenix.framework.utility), which no registry serves: turns the SSO web service's supplier
 * DTO into the VSM sync DTO.
 */
package com.melnenix.framework.utility;

import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;

public class SupplierOrganizationDTOConverter {

	private SupplierOrganizationDTOConverter() {
	}

	/**
	 * The VSM sync DTO with the data of the given one; null for null. The framework DTO carries
	 * the VSM DTO's data as it is, so it is returned as such.
	 */
	public static SupplierOrganizationDTO convert(com.melnenix.framework.sync.dto.SupplierOrganizationDTO supplier) {
		return supplier;
	}
}
