/*
 * Tests property saving through the administration property pane. Each test sets values on
 * property definitions' controls and clicks pane actions through the UI test base. It then checks
 * the stored value, the change-history table or the dialog message. The audit-filter test writes
 * the original value back in finally, commits and reloads. The SAML test commits and reloads to
 * show a refused save stored nothing. One test checks only the dataset lookup by configuration id.
 */
package com.jalvolio.app.admin.property;

import com.ibm.melnenix.unittest.framework.AbstractUIBasedTest;
import com.jalvolio.config.ApplicationProperties;
import com.jalvolio.config.PropertyDefinition;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.model.ConfigurationTracking;
import com.jalvolio.model.Dataset;
import com.jalvolio.or.PersistenceService;
import com.jalvolio.security.sso.SAMLSSOAdapter;
import com.jalvolio.ui.table.BaseTable;

/**
 * Properties as the administrator changes them under Administration › Properties: a property
 * saved with Update Properties is listed by the pane's Change History.
 */
public class PropertyChangeHistoryTest extends AbstractUIBasedTest {

    @Override
    public void doSetup() throws RMException {
    }

    @Override
    public void doTearDown() throws RMException {
    }

    public void testChangeHistoryListsTheChange() throws Exception {
        PropertyDefinition property = PropertyDefinition.SESSION_DAYS_TO_RETAIN;
        // The current value is parsed as an int and one is added, so the save is always a change:
        // 30 becomes "31". A non-numeric value throws NumberFormatException.
        String days = String.valueOf(Integer.parseInt(String.valueOf(property.getValue())) + 1);
        PropertyPane pane = new PropertyPane(property.getCategory().getUnTranslatedText(),
                property.getGroup().getUnTranslatedText());
        property.getControl().setValue(days);
        clickActionOnForm(pane, Message.UPDATE_PROPERTIES);
        // Both sides go through String.valueOf because getValue returns an Object.
        assertEquals(days, String.valueOf(property.getValue()));

        clickActionOnForm(pane, Message.CHANGE_HISTORY);
        // The history dialog's content is the table, and the test takes row 0 as this change.
        BaseTable history = (BaseTable) getTopDialog().getContent();
        assertTrue("The change history is empty", history.getRowCount() > 0);
        ConfigurationTracking change = (ConfigurationTracking) history.getObject(0);
        assertEquals(property.getName(), change.getPropName());
        assertEquals(days, change.getNewValue());
    }

    public void testAConfigurationBelongsToTheDatasetOfItsOwnAccount() throws Exception {
        Dataset account15 = Dataset.getInstance("AA15");
        // The dataset for configuration id 15 is expected to be the same instance as
        // getInstance("AA15"), and a different one for id 5.
        assertSame(account15, Dataset.getDatasetForConfigId(15));
        assertNotSame(account15, Dataset.getDatasetForConfigId(5));
    }

    public void testTheUserAuditFilterIsSavedWithNoEventsAndChangedAgain() throws Exception {
        PropertyDefinition property = PropertyDefinition.USER_AUDIT_EVENT_LOG_FILTER;
        // The original value is kept so that finally can restore it.
        String events = String.valueOf(property.getValue());
        PropertyPane pane = new PropertyPane(property.getCategory().getUnTranslatedText(),
                property.getGroup().getUnTranslatedText());
        try {
            // every event removed from the list
            property.getControl().setValue("");
            clickActionOnForm(pane, Message.UPDATE_PROPERTIES);
            // An empty selection is expected to be stored as "N/A".
            assertEquals("N/A", property.getValue());
            // and all put back, saved as Update Properties saves each property
            assertEquals(events, property.saveProperty(events, null));
        } finally {
            // The restore runs even when an assertion fails. It is committed, and the cache is
            // reloaded so later tests read the original value.
            property.saveOrUpdate(events);
            PersistenceService.getInstance().commit();
            ApplicationProperties.reload();
        }
    }

    public void testASamlSaveRefusedForNoKeystoreLeavesNothingForTheNextCommit() throws Exception {
        PropertyDefinition adapter = PropertyDefinition.SSO_ADAPTER;
        Object before = adapter.getValue();
        // The pane is built from the category alone, without a group.
        PropertyPane pane = new PropertyPane(adapter.getCategory().getUnTranslatedText());
        adapter.getControl().setValue(SAMLSSOAdapter.class.getName());
        // An unembedded certificate together with an empty keystore location is the combination
        // the save refuses with the message checked below.
        PropertyDefinition.SSO_CERTIFICATE_EMBEDDED_WITH_SAML.getControl().setValue(Boolean.FALSE);
        PropertyDefinition.SSO_KEYSTORE_LOCATION.getControl().setValue("");
        clickActionOnForm(pane, Message.UPDATE_PROPERTIES);
        assertEquals(Message.SINCE_CERTIFICATE_IS_NOT_EMBEDDED_WITH_SAML_PLEASE_PROVIDE_KEYSTORE_LOCATION_AND_PASSWORD
                .getTranslatedText(), getTopDialogMessage());
        // a later commit for something else
        PersistenceService.getInstance().commit();
        // The reload makes getValue read committed state, so an adapter value left pending by the
        // refused save would show up here.
        ApplicationProperties.reload();
        assertEquals(before, adapter.getValue());
    }
}
