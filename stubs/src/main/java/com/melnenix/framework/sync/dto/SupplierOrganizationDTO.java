/*
 * Stand-in for the supplier DTO of the melnenix framework's sync DTOs
 * (com.melnenix.framework.sync.dto), which no registry serves: a supplier organization as the SSO
 * web service takes it. It carries the same data as the VSM sync DTO of the same name.
 */
package com.melnenix.framework.sync.dto;

/**
 * A supplier organization sent to the SSO web service; SupplierOrganizationDTOConverter turns it
 * into the VSM sync DTO.
 */
public class SupplierOrganizationDTO extends com.melnenix.vsm.sync.dto.SupplierOrganizationDTO {
	private static final long serialVersionUID = 1L;
}
