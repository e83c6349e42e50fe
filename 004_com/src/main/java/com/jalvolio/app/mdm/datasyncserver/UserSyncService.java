package com.jalvolio.app.mdm.datasyncserver;

/**
 * A class to handle tracking and processing UserDTOs for sync: the users (contacts and users) sent to the other suite
 * applications. The DTO builder is set on the service by the sync configuration.
 */
public class UserSyncService extends PostSyncCommitSynchronizationService<UserDTOBuilder> {}
