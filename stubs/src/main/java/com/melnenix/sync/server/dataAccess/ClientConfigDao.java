/*
 * Stand-in for the client configuration DAO of the data-sync framework (DSF, com.melnenix.sync),
 * which no registry serves: where the sync server keeps its registered clients. The Spring
 * context hands it to client configurators; no caller here uses any of its members.
 */
package com.melnenix.sync.server.dataAccess;

public interface ClientConfigDao {
}
