/*
 * Narrows Lucene search hits to documents whose "key" field holds a value returned by an
 * RLSProfile's SQL query. getDocIdSet runs that query on a pooled JDBC connection and collects the
 * first column of every row. PrimaryKeyDocIdSet then turns each value into its term number in the
 * reader's field cache for "key" and marks it in a bit set. PrimaryKeyDocIdSetIterator walks
 * document ids upward and stops on each document whose term number is marked.
 */
package com.jalvolio.search;

import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.log.Logger;

import java.io.IOException;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.List;

import org.apache.lucene.index.IndexReader;
import org.apache.lucene.search.DocIdSet;
import org.apache.lucene.search.DocIdSetIterator;
import org.apache.lucene.search.FieldCache;
import org.apache.lucene.search.Filter;
import org.apache.lucene.util.OpenBitSet;

public class RLSFilter extends Filter
{
	private static final Logger s_log = Logger.getLogger(RLSFilter.class.getName());
	
	private RLSProfile _rlsProfile;
	
	public RLSFilter(RLSProfile rlsProfile)
	{
		_rlsProfile = rlsProfile;
 	}
	
	/**
	 * The query runs again on every call. A SQLException is logged and rethrown as an IOException
	 * carrying only its message, and the finally block returns the connection to the pool on both
	 * paths.
	 */
	@Override
	public DocIdSet getDocIdSet(IndexReader reader) throws IOException
	{
		s_log.debug(new StringBuilder("Fetching RLS for RLSProfile using the following SQL:  ")
				.append(_rlsProfile.getSQL()).toString());
		
		Connection con = null;
		Statement stmt = null;
		ResultSet rs = null;
		
		try
		{
			long t0 = System.currentTimeMillis();
			
			//build the list of keys that are allowed
			con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
			stmt = con.createStatement();
			rs = stmt.executeQuery(_rlsProfile.getSQL());
			
			List<String> keys = new ArrayList<String>();
			
			// Only column 1 is read, and a key repeated across rows just sets the same bit twice.
			while(rs.next())
				keys.add(rs.getString(1));
			
			rs.close();
			stmt.close();
			
			long t1 = System.currentTimeMillis();
			
			s_log.debug(new StringBuilder("Initialized RLSFilter for ").append(keys.size()).append(" keys in ")
					.append(t1-t0).append("ms").toString());
			
			//create the object that will execute this filter
			return new PrimaryKeyDocIdSet(FieldCache.DEFAULT.getStringIndex(reader, "key"), keys);
		} catch (SQLException e) {
			s_log.error(e);
			throw new IOException(e.getMessage());
		} finally {
			//close result set
			if(rs != null)
				try { rs.close(); } catch(SQLException e) {/*ignore*/}
			//close statement
			if(stmt != null)
				try { stmt.close(); } catch(SQLException e) {/*ignore*/}
			//reset the connection and return it to the connection pool
			if(con != null)
				ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
		}
	}
	
	private static final class PrimaryKeyDocIdSet extends DocIdSet
	{
		private FieldCache.StringIndex _fcsi;
		private OpenBitSet _openBitSet;
		
		private PrimaryKeyDocIdSet(FieldCache.StringIndex fcsi, List<String> keys)
		{
			_fcsi = fcsi;
			// Sized to the lookup array, so every term number binarySearchLookup can return fits.
			_openBitSet = new OpenBitSet(fcsi.lookup.length);
			
			for(String key : keys) {
				int termNumber = fcsi.binarySearchLookup(key);
				
				// Only positive results are kept: a key absent from the index gives a negative
				// number, and slot 0 is never marked.
				if(termNumber > 0) _openBitSet.fastSet(termNumber);
			}
		}
		
		@Override
		public DocIdSetIterator iterator()
		{
			return new PrimaryKeyDocIdSetIterator(_openBitSet, _fcsi);
		}
		
		@Override
		public boolean isCacheable()
		{
			return true;
		}
	}
	
	private static final class PrimaryKeyDocIdSetIterator extends DocIdSetIterator
	{
		private int _doc = -1;
		private OpenBitSet _openBitSet;
		private FieldCache.StringIndex _fcsi;
		
		private PrimaryKeyDocIdSetIterator(OpenBitSet openBitSet, FieldCache.StringIndex fcsi)
		{
			_openBitSet = openBitSet;
			_fcsi = fcsi;
		}

		@Override
		public int docID()
		{
			return _doc;
		}

		/**
		 * Example: with order {0, 2, 1} and only bit 2 set, the first call tries document 0 (term
		 * 0, unset) and returns 1 (term 2). The next call tries document 2 (term 1), and then
		 * index 3 runs off the array.
		 */
		@Override
		public int nextDoc()
		{
			try
			{
				while(!_openBitSet.fastGet(_fcsi.order[++_doc]));
			} catch (ArrayIndexOutOfBoundsException e) {
				// Integer.MAX_VALUE is Lucene's marker for no more documents.
				_doc = Integer.MAX_VALUE;
			}
			
			return _doc;
		}

		@Override
		public int advance(int target)
		{
			try
			{
				// The target itself is tested first, so a matching target is returned as is.
				_doc = target;
				while(!_openBitSet.fastGet(_fcsi.order[_doc]))
					_doc++;
			} catch (ArrayIndexOutOfBoundsException e) {
				_doc = Integer.MAX_VALUE;
			}
			
			return _doc;
		}
	}
}
