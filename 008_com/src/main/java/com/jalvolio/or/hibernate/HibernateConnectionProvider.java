/*
 * Supplies Hibernate with JDBC connections borrowed from the connection pool held by
 * ConnectionPoolFactory and hands closed connections back to that pool. Its configure and close
 * methods do nothing, so the pool's lifecycle is not controlled from here.
 */
package com.jalvolio.or.hibernate;

import com.jalvolio.config.SystemProperties;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.log.Logger;

import java.sql.Connection;
import java.sql.SQLException;
import java.util.Properties;

import org.hibernate.HibernateException;
import org.hibernate.connection.ConnectionProvider;

/**
 * A Hibernate Connection Provider which serves out connections.
 *
 */
public class HibernateConnectionProvider implements ConnectionProvider {
	
	private static final Logger s_log = Logger.getLogger(HibernateConnectionProvider.class.getName());
	
	/* (non-Javadoc)
	 * @see org.hibernate.connection.ConnectionProvider#configure(java.util.Properties)
	 */
	public void configure(Properties props) throws HibernateException {
		// NO-OP
	}
	
	/* (non-Javadoc)
	 * @see org.hibernate.connection.ConnectionProvider#getConnection()
	 */
	public Connection getConnection() throws SQLException {
		// When ENABLE_CC_LOGS is set, every borrow and every return is logged at info level, which
		// helps trace connection use.
		if (SystemProperties.ENABLE_CC_LOGS) {
            s_log.info("zz HibernateConnectionProvider.getConnection().");
        }
		return ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
	}
	
	/* (non-Javadoc)
	 * @see org.hibernate.connection.ConnectionProvider#closeConnection(java.sql.Connection)
	 */
	public void closeConnection(Connection con) throws SQLException {
		if (SystemProperties.ENABLE_CC_LOGS) {
			s_log.info("zz HibernateConnectionProvider.closeConnection(),con-" + con);
		}
		// Connections are returned to the pool rather than closed, so the pool decides what
		// happens to them next.
		ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, false);
	}
	
	/* (non-Javadoc)
	 * @see org.hibernate.connection.ConnectionProvider#supportsAggressiveRelease()
	 */
	public boolean supportsAggressiveRelease() {
		// False tells Hibernate not to release the connection after each statement.
		return false;
	}
	
	/* (non-Javadoc)
	 * @see org.hibernate.connection.ConnectionProvider#close()
	 */
	public void close() throws HibernateException {
		// NO-OP
	}

}
