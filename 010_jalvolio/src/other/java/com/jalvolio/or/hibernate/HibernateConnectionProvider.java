package com.jalvolio.or.hibernate;

import com.jalvolio.jdbc.ConnectionPoolFactory;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.connection.ConnectionProvider;

/** 
 * A bridge between Hibernate and its ConnectionProvider and the pre-existing
 *  ConnectionPool framework already in use in the application. The primary
 *  purpose is to eliminate configuration conflicts by using a single source of 
 *  configuration data. 
 */
public class HibernateConnectionProvider implements ConnectionProvider {

	public void configure(Properties props) throws HibernateException {
		// Do nothing
	}

	public Connection getConnection() throws SQLException {
		return ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
	}

	/**
	 * The second argument is always false here; its meaning is defined by the pool.
	 */
	public void closeConnection(Connection con) throws SQLException {
		ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, false);
	}

	public void close() throws HibernateException {
		// Do nothing
	}

	/**
	 * Returning false tells Hibernate not to release connections after each statement, so a
	 * session keeps its pooled connection until the session closes.
	 */
	public boolean supportsAggressiveRelease() {
		return false;
	}

}
