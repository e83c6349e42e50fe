package com.jalvolio.or.jpa;

import com.jalvolio.jdbc.ConnectionPoolFactory;

import java.io.PrintWriter;
import java.sql.Connection;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.util.logging.Logger;

import javax.sql.DataSource;

/**
 * Hands the JPA provider the connections of the application's own pool. Closing such a connection
 * returns it to the pool.
 */
public class JPADataSourceAdapter implements DataSource {

    /**
     * Held only so the provider can read it back; getConnection never uses it.
     */
    private PrintWriter _logWriter;

    private int _loginTimeout;

    public Connection getConnection() throws SQLException {
        // Each call takes a connection from the pool; the caller must close it to hand it back.
        return ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
    }

    /**
     * The pool's connections all belong to one user, so the given user and password are not used.
     */
    public Connection getConnection(String username, String password) throws SQLException {
        return getConnection();
    }

    public PrintWriter getLogWriter() throws SQLException {
        return _logWriter;
    }

    public void setLogWriter(PrintWriter out) throws SQLException {
        _logWriter = out;
    }

    public int getLoginTimeout() throws SQLException {
        return _loginTimeout;
    }

    public void setLoginTimeout(int seconds) throws SQLException {
        _loginTimeout = seconds;
    }

    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        // The JDBC contract lets a data source without a parent logger throw this.
        throw new SQLFeatureNotSupportedException();
    }

    public <T> T unwrap(Class<T> iface) throws SQLException {
        // Only this adapter's own types can be unwrapped; it wraps no other object.
        if (iface.isInstance(this)) {
            return iface.cast(this);
        }
        throw new SQLException("Not a wrapper for " + iface.getName());
    }

    public boolean isWrapperFor(Class<?> iface) throws SQLException {
        return iface.isInstance(this);
    }
}
