package com.melnenix.echos.apptemplatesdk.api.validation.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

/**
 * Opens JDBC connections for validators.
 */
public final class JdbcUtils {

	private JdbcUtils() {
	}

	/**
	 * Loads the driver class, when one is named, and connects.
	 */
	public static Connection getConnection(String driver, String url, String user, String password)
			throws ClassNotFoundException, SQLException {
		// Loading the class lets the driver register itself with DriverManager. With null, only
		// drivers already known to DriverManager are used.
		if (driver != null) {
			Class.forName(driver);
		}
		return DriverManager.getConnection(url, user, password);
	}
}
