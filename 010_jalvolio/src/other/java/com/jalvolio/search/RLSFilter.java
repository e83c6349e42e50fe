/*
 * A Lucene filter that limits search hits to the documents whose "key" field matches a primary key
 * returned by the profile's SQL. getDocIdSet runs the query over a pooled connection and collects
 * the first column of each row. It then marks those keys by their term number in the FieldCache
 * string index of "key". The iterator walks documents in id order and accepts a document when the
 * term number of its key is marked. The bitset is indexed by term number, not by document id.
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

/**
 * Filters a result set based on row level security.
 */
public class RLSFilter extends Filter {
   private static final Logger s_log = Logger.getLogger(RLSFilter.class.getName());
   private RLSProfile _rlsProfile;

   /**
    * Constructs a <code>RLSFilter</code> with the provided row level security profile.
    *
    * @param rlsProfile The {@link RLSProfile} that this filter is enforcing.
    */
   public RLSFilter(RLSProfile rlsProfile) {
      _rlsProfile = rlsProfile;
   }

   /**
    * {@inheritDoc}
    */
   public DocIdSet getDocIdSet(IndexReader reader) throws IOException {
      s_log.debug("Fetching RLS for RLSProfile using the following SQL:  " + _rlsProfile.getSQL());

      Connection con = null;
      Statement stmt = null;
      ResultSet rs = null;

      try {
         long t0 = System.currentTimeMillis();
         // The connection is taken from the shared pool, and the finally block always hands it
         // back.
         con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
         stmt = con.createStatement();

         rs = stmt.executeQuery(_rlsProfile.getSQL());
         List<String> keys = new ArrayList<String>();

         while (rs.next()) {
            keys.add(rs.getString(1));
         }

         // These are closed early on success; the finally block closes them again and ignores any
         // SQLException from that.
         rs.close();
         stmt.close();

         long t1 = System.currentTimeMillis();
         s_log.debug("Initialized RLSFilter for " + keys.size() + " keys in " + (t1 - t0) + "ms");

         return new PrimaryKeyDocIdSet(FieldCache.DEFAULT.getStringIndex(reader, "key"), keys);
      }
      catch (SQLException e) {
         s_log.error(e);
         // Filter.getDocIdSet may only throw IOException, so the SQL failure is logged and only
         // its message is carried on.
         throw new IOException(e.getMessage());
      }
      finally {
         if (rs != null) {
            try {rs.close();} catch (SQLException e) {}
         }

         if (stmt != null) {
            try {stmt.close();} catch (SQLException e) {}
         }

         if (con != null) {
            ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
         }
      }
   }

   private final static class PrimaryKeyDocIdSet extends DocIdSet {
      private FieldCache.StringIndex _fcsi;
      private OpenBitSet _openBitSet;

      private PrimaryKeyDocIdSet(FieldCache.StringIndex fcsi, List<String> keys) {
         _fcsi = fcsi;
         // There is one bit per distinct term of the "key" field, because lookup holds every term
         // in sorted order.
         _openBitSet = new OpenBitSet(fcsi.lookup.length);

         for (String key : keys) {
            // A key missing from the index gives a negative result and is skipped. Term number 0
            // is the slot for documents that have no key, so a result of 0 is not marked either.
            // Example: with lookup [null, "A", "B", "C"] and keys "A" and "C", bits 1 and 3 are
            // set.
            int termNumber = fcsi.binarySearchLookup(key);

            if (termNumber > 0) {
               _openBitSet.fastSet(termNumber);
            }
          }
      }

      public DocIdSetIterator iterator() {
         return new PrimaryKeyDocIdSetIterator(_openBitSet, _fcsi);
      }

      public boolean isCacheable() {
         return true;
      }
   }

   private final static class PrimaryKeyDocIdSetIterator extends DocIdSetIterator {
      /**
       * Starts at -1, before the first document, so the first nextDoc checks document 0.
       */
      private int _doc = -1;
      private OpenBitSet _openBitSet;
      private FieldCache.StringIndex _fcsi;

      private PrimaryKeyDocIdSetIterator(OpenBitSet openBitSet, FieldCache.StringIndex fcsi) {
         _openBitSet = openBitSet;
         _fcsi = fcsi;
      }

      public int docID() {
         return _doc;
      }

      public int nextDoc() {
         try {
            // order[doc] is the term number of that document's key. Example: with order [3, 2, 0,
            // 1] and bits {1, 3}, the calls return 0 and then 3. The next call runs past the end
            // of order, and the caught exception sets _doc to Integer.MAX_VALUE, which ends the
            // iteration.
            while (! _openBitSet.fastGet(_fcsi.order[++_doc])) {;}
         }
         catch (ArrayIndexOutOfBoundsException e) {
            _doc = Integer.MAX_VALUE;
         }

         return _doc;
      }

      public int advance(int target) {
         try {
            // Unlike nextDoc, the target document itself is tested first; a target past the last
            // document ends the iteration at Integer.MAX_VALUE.
            _doc = target;

            while (! _openBitSet.fastGet(_fcsi.order[_doc])) {
               _doc++;
            }
         }
         catch (ArrayIndexOutOfBoundsException e) {
            _doc = Integer.MAX_VALUE;
         }

         return _doc;
      }
   }
}
