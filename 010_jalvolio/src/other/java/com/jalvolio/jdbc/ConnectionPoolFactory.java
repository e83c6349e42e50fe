/*
 * Holds the single process-wide ConnectionPool. A caller may install one with setConnectionPool;
 * otherwise the first getConnectionPool call creates a stand-alone pool in unit-test mode or a
 * container-managed pool. Both methods synchronize on the factory, so the pool is created only
 * once.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.util.Mode;

public class ConnectionPoolFactory {

    private static final ConnectionPoolFactory s_instance = new ConnectionPoolFactory();

    private ConnectionPool _connectionPool;

    private ConnectionPoolFactory() {
    }

    public static ConnectionPoolFactory getInstance() {
        return s_instance;
    }

    /**
     * Sets the ConnectionPool that this factory will use and manage.
     */
    public synchronized void setConnectionPool(ConnectionPool connectionPool) {
        // Installing must happen before any getConnectionPool call, because that call fills the
        // field and a later set then throws.
        if (_connectionPool != null) {
            throw new RMRuntimeException("Connection pool has already been set!");
        }
        _connectionPool = connectionPool;
    }

    public synchronized ConnectionPool getConnectionPool() {
        if (_connectionPool == null) {
            if (Mode.isUnitTest()) {
                _connectionPool = new StandAloneConnectionPool("unit-test");
            } else {
                _connectionPool = new ConnectionPool(true);
            }
        }
        return _connectionPool;
    }
}
