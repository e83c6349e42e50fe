package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;

/**
 * A class to handle tracking and processing SupplierOrganizationDTOs for sync: the suppliers sent to the other suite
 * applications. The DTO builder is set on the service by the sync configuration.
 */
public class SupplierOrganizationSyncService extends PostSyncCommitSynchronizationService<AbstractVsmDTOBuilder<SupplierOrganizationDTO>> {}
