package com.jalvolio.app.gateway;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.config.PropertyManager;
import com.jalvolio.exception.RMException;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.util.JDBCUtil;

/**
 * The gateway's settings under Administration › Properties: every definition sits in a category
 * (the screen's tree sorts them), and a password is saved encrypted and read back as entered.
 */
public class GatewayPropertiesTest extends AbstractTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testSettingsHaveCategoriesAndPasswordsAreStoredEncrypted() throws Exception {
        for (PropertyDefinition definition : PropertyManager.getInstance().getProperties()) {
            assertNotNull(definition.getName(), definition.getCategory());
        }
        assertTrue(PropertyManager.getInstance().getProperties().contains(GatewayPropertyDefinitions.ECM_SHARED_SECRET));

        GatewayPropertyDefinitions.DNB_DISCOVERY_PASSWORD.saveOrUpdate("Dnb#Secret1");
        PersistenceService.getInstance().commit();
        ApplicationProperties.reload();
        String stored = JDBCUtil.executeQuery("SELECT CURRENT_VALUE FROM PROPERTY WHERE PROP_NAME = ?",
                GatewayPropertyDefinitions.DNB_DISCOVERY_PASSWORD.getName()).getRow(0).getString(0);
        assertFalse(stored, stored.contains("Dnb#Secret1"));
        assertEquals("Dnb#Secret1", GatewayProperties.getDNBDiscoveryPassword());
    }
}
