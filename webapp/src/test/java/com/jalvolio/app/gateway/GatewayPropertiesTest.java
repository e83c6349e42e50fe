package com.jalvolio.app.gateway;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.app.admin.property.PropertyPane;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.window.BaseWindow;
import com.jalvolio.util.JDBCUtil;

import java.util.List;

/**
 * The gateway's settings under Administration › Properties: every definition sits in a category
 * (the screen's tree sorts them), a password is saved encrypted and read back as entered, and the
 * warnings an update shows are closed one after the other.
 */
public class GatewayPropertiesTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    /**
     * Each definition must carry a category; the definition's name is the assertion message, so a
     * failure names the property that lacks one.
     */
    public void testSettingsHaveCategoriesAndPasswordsAreStoredEncrypted() throws Exception {
        for (PropertyDefinition definition : PropertyManager.getInstance().getProperties()) {
            assertNotNull(definition.getName(), definition.getCategory());
        }
        assertTrue(PropertyManager.getInstance().getProperties().contains(GatewayPropertyDefinitions.ECM_SHARED_SECRET));

        // Saved and committed before the reload and the direct query, so both read what the
        // database now holds.
        GatewayPropertyDefinitions.DNB_DISCOVERY_PASSWORD.saveOrUpdate("Dnb#Secret1");
        PersistenceService.getInstance().commit();
        ApplicationProperties.reload();
        String stored = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE PROP_NAME = ?",
                GatewayPropertyDefinitions.DNB_DISCOVERY_PASSWORD.getName()).getRow(0).getString(0);
        // The raw column must not contain the entered text; the stored value is the failure
        // message.
        assertFalse(stored, stored.contains("Dnb#Secret1"));
        // Yet the getter returns the value exactly as entered.
        assertEquals("Dnb#Secret1", GatewayProperties.getDNBDiscoveryPassword());
    }

    /**
     * Update Properties in the category of the hierarchy languages shows their warning and the
     * restart notice at once: each dialog is stacked above the one before it (none at z-index 0,
     * which Echo2 leaves out and the browser then draws on top of the others), so the one taking
     * the input is the one seen, and its OK closes it.
     */
    public void testLanguageWarningIsClosedByItsOk() throws Exception {
        PropertyPane pane = new PropertyPane(GatewayPropertyDefinitions.HIERARCHY_LANGUAGE_DEFAULT.getCategory().getUnTranslatedText());
        clickActionOnForm(pane, Message.UPDATE_PROPERTIES);
        List<BaseWindow> windows = Application.getInstance().getOpenWindows();
        // Starts at 0, so the first window must already be above 0 and each later one above the
        // one before it.
        int zIndex = 0;
        boolean warned = false;
        for (BaseWindow window : windows) {
            assertTrue(window.getTitle(), window.getZIndex() > zIndex);
            zIndex = window.getZIndex();
            // Once a dialog shows the language warning, warned stays true for the rest of the
            // loop.
            warned |= window instanceof MessageDialog
                    && ((MessageDialog) window).getMessage().contains(MessageVSM.LANGUAGE_SELECT_WARNING.getTranslatedText());
        }
        assertTrue(warned);
        // One OK per window in the list taken before any click; each OK closes the topmost dialog.
        for (int i = windows.size(); i > 0; i--) {
            click(Message.OK);
        }
        assertTrue(Application.getInstance().getOpenWindows().isEmpty());
    }
}
