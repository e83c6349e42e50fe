package com.melnenix.pebbles.app.merge;

import com.melnenix.pebbles.app.db.DatabaseManager;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * Determines whether a path may need a deep scan by looking it up in the
 * base table.
 */
public class DeepScanChecker {

	private final DatabaseManager dbMan;
	
	private final String sql;
	
	public DeepScanChecker(DatabaseManager dbMan, String baseTableName) {
		this.dbMan = dbMan;
		
		// The table name is concatenated into the SQL text because a bind parameter cannot name a
		// table; only the path is bound.
		sql = "SELECT COUNT(*) FROM " + baseTableName + " WHERE PATH = ?";
	}
	
	public boolean mayDeepScan(String path) throws SQLException {
		try (PreparedStatement query = dbMan.getConnection().prepareStatement(sql)) {
			query.setString(1, path);
			
			try (ResultSet rs = query.executeQuery()) {
				// An empty result counts as a match, so the method answers true unless the count is known
				// to be zero.
				return (!rs.next() || (rs.getInt(1) > 0));
			}
		}
	}	
	
}
