package com.jalvolio.log.log4j;

import com.jalvolio.jdbc.ConnectionPool;
import com.jalvolio.jdbc.ConnectionPoolFactory;
import com.jalvolio.jdbc.SequenceManager;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.system.Node;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.Timestamp;

import org.apache.log4j.AppenderSkeleton;
import org.apache.log4j.Level;
import org.apache.log4j.spi.ErrorCode;
import org.apache.log4j.spi.LoggingEvent;

/**
 * Stores the messages of the loggers of the LOGGER table (Administration › Loggers) as rows of the
 * LOG table, which a logger's Messages tab lists ({@link LogMessage}). A message of a logger that
 * has no level of its own, or no row there, is not stored.
 */
public class DatabaseAppender extends AppenderSkeleton {

    /** Takes the logger's id from its row, so no row is inserted for a logger the table lacks. */
    private static final String INSERT = "INSERT INTO LOG (LOG_ID, CREATION_DATE, LEVEL, LOGGER_ID, MESSAGE, NODE_ID, THREAD)"
            + " SELECT ?, ?, ?, LOGGER_ID, ?, ?, ? FROM LOGGER WHERE NAME = ?";

    /** Set while a message is stored, so what the storing logs itself is not stored in turn. */
    private boolean _appending = false;

    /** Inserts the message with its level as the LOG table keeps it: 0 (debug) to 3 (error).
     * @param event The message to store.
     */
    protected void append(LoggingEvent event) {
        // only the loggers of the LOGGER table have a level of their own (set at start and by their form)
        if (_appending || event.getLogger().getLevel() == null) {
            return;
        }
        _appending = true;

        // A null rendered message is stored as the text "null". Stack trace lines follow it, one
        // per line.
        StringBuilder message = new StringBuilder(String.valueOf(event.getRenderedMessage()));
        String[] throwable = event.getThrowableStrRep();
        if (throwable != null) {
            for (String line : throwable) {
                message.append("\n").append(line);
            }
        }
        // Cut to the MESSAGE column's size, trace included. For example, with size 4000 only the
        // first 4000 characters are kept.
        int size = LogMessage.MESSAGE.getSize();
        Level level = event.getLevel();

        ConnectionPool pool = ConnectionPoolFactory.getInstance().getConnectionPool();
        Connection con = null;
        try {
            con = pool.getConnection();
            PreparedStatement stmt = con.prepareStatement(INSERT);
            try {
                stmt.setLong(1, SequenceManager.getInstance().getNextSequence(LogMessage.DEFINITION.getSequenceGeneratorValue()));
                stmt.setTimestamp(2, new Timestamp(event.getTimeStamp()));
                // FATAL is also stored as 3, and TRACE as 0. WARN gives 2.
                stmt.setInt(3, level.isGreaterOrEqual(Level.ERROR) ? 3 : level.isGreaterOrEqual(Level.WARN) ? 2 : level.isGreaterOrEqual(Level.INFO) ? 1 : 0);
                stmt.setString(4, message.length() > size ? message.substring(0, size) : message.toString());
                stmt.setInt(5, Node.getInstance().getId());
                stmt.setString(6, event.getThreadName());
                // This binds the WHERE NAME of the select, so a logger without a row inserts
                // nothing and raises no error.
                stmt.setString(7, event.getLoggerName());
                stmt.executeUpdate();
            } finally {
                // The statement is closed before its connection goes back to the pool.
                stmt.close();
            }
        } catch (Exception e) {
            // the message is still written by the other appenders; the caller goes on
            errorHandler.error("Could not store the message in the LOG table", e, ErrorCode.WRITE_FAILURE);
        } finally {
            if (con != null) {
                try {
                    pool.returnConnection(con, true);
                } catch (RuntimeException e) {
                    errorHandler.error("Could not store the message in the LOG table", e, ErrorCode.WRITE_FAILURE);
                }
            }
            // Cleared in finally, so one failed insert does not stop later messages from being
            // stored.
            _appending = false;
        }
    }

    /** Nothing to release: each message takes a pooled connection and returns it. */
    public void close() {
    }

    /** The message is stored as it is given, so no layout is needed.
     * @return false.
     */
    public boolean requiresLayout() {
        return false;
    }
}
