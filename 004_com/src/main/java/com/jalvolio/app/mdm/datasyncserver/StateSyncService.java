package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.StateDTO;

/**
 * A class to handle tracking and processing StateDTOs for sync: the states sent to the other suite
 * applications. The DTO builder is set on the service by the sync configuration.
 */
public class StateSyncService extends PostSyncCommitSynchronizationService<AbstractVsmDTOBuilder<StateDTO>> {}
