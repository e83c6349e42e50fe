package com.jalvolio.app.mdm.datasyncserver;

import com.melnenix.vsm.sync.dto.CountryDTO;

/**
 * A class to handle tracking and processing CountryDTOs for sync: the countries sent to the other suite
 * applications. The DTO builder is set on the service by the sync configuration.
 */
public class CountrySyncService extends PostSyncCommitSynchronizationService<AbstractVsmDTOBuilder<CountryDTO>> {}
