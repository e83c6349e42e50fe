package com.jalvolio.app.mdm.datasyncserver;

/**
 * A class to handle tracking and processing OrganizationDTOs for sync
 * @see OrganizationDTOBuilder
 */
public class OrganizationSyncService extends PostSyncCommitSynchronizationService<OrganizationDTOBuilder> {}
