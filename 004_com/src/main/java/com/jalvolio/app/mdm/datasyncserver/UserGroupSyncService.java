package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.UserGroupDTO;

/**
 * A class to handle tracking and processing UserGroupDTOs for sync: the application groups and roles sent to the other suite
 * applications. The DTO builder is set on the service by the sync configuration.
 */
public class UserGroupSyncService extends PostSyncCommitSynchronizationService<AbstractVsmDTOBuilder<UserGroupDTO>> {}
