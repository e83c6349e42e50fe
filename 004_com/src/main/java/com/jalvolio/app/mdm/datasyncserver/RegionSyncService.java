package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.RegionDTO;

/**
 * A class to handle tracking and processing RegionDTOs for sync: the regions sent to the other suite
 * applications. The DTO builder is set on the service by the sync configuration.
 */
public class RegionSyncService extends PostSyncCommitSynchronizationService<AbstractVsmDTOBuilder<RegionDTO>> {}
