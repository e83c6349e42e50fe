/*
 * Keeps one process-wide ConnectionPool, created on first request: a StandAloneConnectionPool in
 * unit-test mode, otherwise a container-managed ConnectionPool. Both accessors lock the same
 * singleton instance.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.util.Mode;

public class ConnectionPoolFactory
{
    private static final ConnectionPoolFactory s_instance = new ConnectionPoolFactory();
    private ConnectionPool _connectionPool;

    private ConnectionPoolFactory()
    {
        // do nothing.
    }

    public static ConnectionPoolFactory getInstance()
    {
        return s_instance;
    }

    /**
     * Works only before any pool exists, including one created lazily by getConnectionPool, so a
     * caller that needs its own pool must set it first; a second call throws.
     */
    public synchronized void setConnectionPool(ConnectionPool connectionPool)
    {
        if(_connectionPool != null)
        {
            throw new RMRuntimeException("Connection pool has already been set!");
        }
        _connectionPool = connectionPool;
    }

    public synchronized ConnectionPool getConnectionPool()
    {
        if(_connectionPool == null)
        {
            if(Mode.isUnitTest())
            {
                _connectionPool = new StandAloneConnectionPool();
            }
            else
            {
                _connectionPool = new ConnectionPool(true);
            }
        }

        return _connectionPool;
    }
}
