package com.jalvolio.app.gateway;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.ibm.ssm.config.mgmt.service.ConfigServiceManager;
import com.jalvolio.app.branding.actions.DeployContentsAction;
import com.jalvolio.app.gateway.branding.ProductStylesBrandingForm;
import com.jalvolio.exception.RMException;
import com.jalvolio.exception.ValidationException;
import com.jalvolio.model.mdm.branding.Branding;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;

import java.io.IOException;

import stubs.config.ConfigServerStandIn;

/**
 * Branding pushed to the configuration server: a product styles package made on the gateway's form (Administration ›
 * Brandings › Create, type Product Styles) is refused with a colour that is none, then saved and deployed; its
 * styles reach the configuration server (its stand-in) under the suite's application name.
 */
public class BrandingPushTest extends AbstractTest {

    private ConfigServerStandIn server;

    @Override
    public void doSetup() throws RMException {
        try {
            // Port 0 is passed, and the URL used is whatever getUrl reports once the server has
            // started.
            server = new ConfigServerStandIn(0);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        server.start();
        System.setProperty(ConfigServiceManager.SERVER_URL_PROPERTY, server.getUrl());
    }

    @Override
    public void doTearDown() throws RMException {
        System.clearProperty(ConfigServiceManager.SERVER_URL_PROPERTY);
        server.stop();
    }

    public void testDeployedStylesReachTheConfigurationServer() throws Exception {
        Branding branding = (Branding) Branding.DEFINITION.newInstance();
        // The type is set before createForm, because the form returned depends on it, as the
        // instanceof check confirms.
        branding.setType(Branding.BrandingType.ProductStyles.name());
        BaseForm form = Branding.DEFINITION.createForm(branding);
        assertTrue(form instanceof ProductStylesBrandingForm);
        form.setMode(FormMode.EDIT);
        form.getControl(Branding.NAME).setValue("pushed styles");
        form.getControl(Branding.HEADER_BACKGROUND).setValue("no colour");
        try {
            form.saveChanges();
            fail("A header background that is no colour was saved");
        } catch (Exception e) {
            // The failure may surface as the ValidationException itself or wrapped one level as
            // its cause; deeper wrapping would fail this check.
            assertTrue(e instanceof ValidationException || e.getCause() instanceof ValidationException);
        }
        // After the refused save, the same form is corrected and saved again.
        form.getControl(Branding.HEADER_BACKGROUND).setValue("#003366");
        form.saveChanges();

        ((DeployContentsAction) form.getDataAction(DeployContentsAction.class)).performAction();
        assertEquals("#003366", server.getProperty("SUITE", Branding.HEADER_BACKGROUND.getName()).get("value"));
        assertEquals("admin", server.getProperty("SUITE", Branding.HEADER_BACKGROUND.getName()).get("actor"));
    }
}
