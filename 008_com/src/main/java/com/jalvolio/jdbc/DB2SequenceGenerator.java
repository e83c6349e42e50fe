/*
 * Hands out consecutive ranges of ids from a named DB2 sequence. The constructor reads the
 * sequence's INCREMENT from the catalog for the current schema and fails unless exactly one row
 * matches. Each getNextBatch then fetches NEXTVAL once and returns the range from that value
 * through value plus increment minus one. Both take a connection from the global pool, close the
 * statement in finally and then return the connection with commit.
 */
package com.jalvolio.jdbc;

import com.jalvolio.exception.RMRuntimeException;
import com.jalvolio.log.Logger;

import java.sql.Connection;
import java.sql.SQLException;
import java.sql.Statement;

/**
 * User-defined sequences are created using the following command:<br />
 * <br />
 * <code>
 * CREATE SEQUENCE ${sequence_name}<br />
 * <br />
 * START WITH 1000<br />
 * INCREMENT BY 100<br />
 * NOMINVALUE<br />
 * NOMAXVALUE<br />
 * ORDER;<br />
 * </ code>
 */
public class DB2SequenceGenerator extends SequenceGenerator
{
    private static final Logger s_log = Logger.getLogger(DB2SequenceGenerator.class.getName());
    /**
     * Width of every batch, read once from the catalog in the constructor.
     */
    private int _incrementBy;

    public DB2SequenceGenerator(String sequenceName)
    {
        super(sequenceName);
        if(s_log.isDebugEnabled())
        {
            s_log.debug("Initializing sequence generator for '" + sequenceName + "'");
        }
        java.sql.Connection con = null;
        Statement stmt = null;
        try
        {
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            stmt = con.createStatement();
            // The sequence name is matched case-insensitively by uppercasing both sides, while the
            // schema must equal SchemaManager's schema name exactly.
            ResultSet rs =
                new ResultSet(stmt.executeQuery("SELECT INCREMENT FROM SYSCAT.SEQUENCES WHERE UPPER(SEQNAME) = '" + sequenceName.toUpperCase() + "' AND SEQSCHEMA = '" + SchemaManager.getInstance().getSchemaName() + "'"));
            // Zero rows and more than one row are both rejected as a missing sequence.
            if(rs.getRowCount() != 1)
            {
                throw new RMRuntimeException("User sequence '" + sequenceName + "' has not been created!");
            }
            else
            {
                _incrementBy = rs.getRow(0).getInt("INCREMENT");
                if(s_log.isDebugEnabled())
                {
                    s_log.debug("SequenceGenerator for '" + sequenceName + "' initialized, incrementBy " + _incrementBy);
                }
            }
        }
        catch(SQLException e)
        {
            throw new RMRuntimeException(e);
        }
        finally
        {
            if(stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch(SQLException e)
                {
                    // ignore;
                }
            }
            if(con != null)
            {
                // returnConnection commits, closes and unregisters the connection; the statement
                // has already been closed just above.
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }

    /**
     * Retrieves and returns the next batch of sequence longs.
     */
    @Override
    protected SequenceBatch getNextBatch()
    {
        Connection con = null;
        Statement stmt = null;

        try
        {
            s_log.debug("getting next batch of sequences for " + getSequenceName() + " (increment by is set to " + _incrementBy + ")");
            con = ConnectionPoolFactory.getInstance().getConnectionPool().getConnection();
            stmt = con.createStatement();

            String sql = "SELECT " + getSequenceName() + ".NEXTVAL FROM DUAL";
            if(s_log.isDebugEnabled())
            {
                s_log.debug(sql);
            }

            ResultSet rs = new ResultSet(stmt.executeQuery(sql));
            // Takes column 0 of the first row, the NEXTVAL value.
            long firstSequence = rs.getRow(0).getLong(0);
            // The batch spans incrementBy values starting at NEXTVAL: with NEXTVAL 1000 and an
            // increment of 100 it runs from 1000 to 1099.
            long lastSequence = firstSequence + _incrementBy - 1;

            return new SequenceBatch(firstSequence, lastSequence);
        }
        catch(SQLException e)
        {
            // SQL errors are wrapped; finally still closes the statement and returns the
            // connection with commit.
            throw new RMRuntimeException(e);
        }
        finally
        {
            if(stmt != null)
            {
                try
                {
                    stmt.close();
                }
                catch(SQLException e)
                {
                    // ignore;
                }
            }
            if(con != null)
            {
                ConnectionPoolFactory.getInstance().getConnectionPool().returnConnection(con, true);
            }
        }
    }
}
