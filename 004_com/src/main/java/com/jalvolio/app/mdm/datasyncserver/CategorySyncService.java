package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.CategoryDTO;

/**
 * A class to handle tracking and processing CategoryDTOs for sync: the master categories sent to the other suite
 * applications. The DTO builder is set on the service by the sync configuration.
 */
public class CategorySyncService extends PostSyncCommitSynchronizationService<AbstractVsmDTOBuilder<CategoryDTO>> {}
