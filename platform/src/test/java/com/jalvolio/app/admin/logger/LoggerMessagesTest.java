package com.jalvolio.app.admin.logger;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.log.db.LogMessage;
import com.jalvolio.log.db.Logger;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.jalvolio.ui.form.RelatedTableTab;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.JDBCUtil;

import java.util.HashMap;
import java.util.Map;

/**
 * Administration › Loggers: a logger set to DEBUG in its form; the messages it then writes are
 * listed on its Messages tab, each with its level. A logger with no level of its own stores none.
 */
public class LoggerMessagesTest extends AbstractTest {

    /**
     * Named after this test class, so the logger's row and its messages belong to this test alone.
     */
    private static final String NAME = "com.jalvolio.app.admin.logger.LoggerMessagesTest";

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    private static Logger find() {
        return new ObjectQuery<Logger>(Logger.DEFINITION).where(Logger.NAME.isEqualTo(NAME)).execute().get(0);
    }

    public void testDebugLoggerListsItsMessages() throws Exception {
        com.jalvolio.log.Logger log = com.jalvolio.log.Logger.getLogger(NAME);
        // a logger in use is listed under Administration › Loggers
        log.isDebugEnabled();
        // Committed so that the logger's row exists before find() queries for it.
        PersistenceService.getInstance().commit();
        BaseForm form = Logger.DEFINITION.createForm(find());
        form.setMode(FormMode.EDIT);
        form.getControl(Logger.LEVEL).setValue(Integer.valueOf(com.jalvolio.log.Logger.LEVEL_DEBUG));
        form.saveChanges();

        log.debug("sample details");
        log.warn("sample warning");
        // inherits DEBUG, has no level of its own
        com.jalvolio.log.Logger.getLogger(NAME + ".Inherited").warn("sample inherited");
        // Committed so that the messages are in LOG before they are counted and listed.
        PersistenceService.getInstance().commit();
        // No row: a logger with no level of its own stores nothing, although it inherits DEBUG.
        assertEquals(0, JDBCUtil.executeQuery("SELECT COUNT(*) FROM LOG WHERE MESSAGE = ?", "sample inherited").getRow(0).getInt(0));

        // A new form, so the Messages tab lists what was written after the first form was saved.
        BaseForm view = Logger.DEFINITION.createForm(find());
        BaseTable messages = ((RelatedTableTab) view.selectTab(view.getRelatedTab(Logger.MESSAGES))).getTable();
        Map<String, Integer> levels = new HashMap<String, Integer>();
        for (int i = 0; i < messages.getRowCount(); i++) {
            LogMessage message = (LogMessage) messages.getObject(i);
            levels.put(message.getMessage(), message.getLevel());
        }
        // Keyed by message text: exactly the debug and warn messages of this logger, each with its
        // own level.
        assertEquals(2, levels.size());
        assertEquals(Integer.valueOf(com.jalvolio.log.Logger.LEVEL_DEBUG), levels.get("sample details"));
        assertEquals(Integer.valueOf(com.jalvolio.log.Logger.LEVEL_WARN), levels.get("sample warning"));
    }
}
