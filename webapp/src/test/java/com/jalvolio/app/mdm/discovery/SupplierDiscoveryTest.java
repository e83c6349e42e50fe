/*
 * Starts two local HTTP services on free ports, each accepting only its own credentials. The
 * second holds its company records directly, while the first is filled by posting three companies
 * through DNBClient. Dataset properties then enable both providers, point them at these services
 * and store their passwords encrypted with TEA. Each test looks a provider up by name, fills
 * search-form controls that it finds by their labels, and searches; changing a password property
 * afterwards makes the next search fail. Teardown stops both services and signs the administrator
 * in again, because the onboarding test signs in as another user.
 */
package com.jalvolio.app.mdm.discovery;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.app.mdm.discovery.dnb.DNBClient;
import com.jalvolio.app.mdm.supplier.action.OnboardDiscoveredSupplierAction;
import com.jalvolio.app.security.role.DataStewardRole;
import com.jalvolio.exception.RMException;
import com.jalvolio.i18n.Message;
import com.jalvolio.i18n.MessageVSM;
import com.jalvolio.model.Dataset;
import com.jalvolio.model.mdm.ApplicationUser;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.DataSourceRule;
import com.jalvolio.model.mdm.DataSourceRule.RuleType;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.metadata.ApplicationUserGroup;
import com.jalvolio.or.ObjectList;
import com.jalvolio.security.AdminUser;
import com.jalvolio.ui.app.Application;
import com.jalvolio.ui.dialog.BaseDialog;
import com.jalvolio.ui.dialog.MessageDialog;
import com.jalvolio.ui.form.group.ControlGroup;
import com.jalvolio.ui.table.BaseTable;
import com.jalvolio.util.TEA;
import com.jalvolio.ui.form.control.FormControl;

import nextapp.echo2.app.event.ActionEvent;

import stubs.discovery.DnbApiStandIn;
import stubs.discovery.EquifaxApiStandIn;

/**
 * Supplier discovery through D&B and Equifax: the provider the system property
 * supplier.discoveryProviders names, enabled and pointed at the service in the properties, searches
 * the companies the service holds from its search form (D&B also fills in a supplier by its D-U-N-S
 * number); wrong credentials are refused.
 */
public class SupplierDiscoveryTest extends AbstractTest {

    /**
     * Configured with an API key, a username and a password; a search made with other credentials
     * is refused.
     */
    private DnbApiStandIn _dnb;
    private EquifaxApiStandIn _equifax;
    private String _url;

    @Override
    public void doSetup() throws RMException {
        try {
            // Port 0 gives a free port; the last three arguments are the only credentials it
            // accepts.
            _dnb = new DnbApiStandIn(0, "key-18", "steward", "secret");
            _equifax = new EquifaxApiStandIn(0, "requestor", "secret");
            // Of the three companies, two are in Austin and one is in Boston; the city searches
            // depend on that split.
            _equifax.add("{\"id\":\"EFX-1001\",\"companyName\":\"Acme Widgets\",\"city\":\"Austin\",\"numEmployees\":120}");
            _equifax.add("{\"id\":\"EFX-1002\",\"companyName\":\"Bolt Supply\",\"city\":\"Austin\"}");
            _equifax.add("{\"id\":\"EFX-1003\",\"companyName\":\"Acme Tools\",\"city\":\"Boston\"}");
        } catch (java.io.IOException e) {
            throw new RMException(e);
        }
        // The URL property and the three DNBClient posts below use this same base.
        _url = "http://127.0.0.1:" + _dnb.getPort() + "/DnBAPI-13/rest";
        // as -Dsupplier.discoveryProviders=D&B,Equifax gives it at the start
        GatewayProperties.DISOVERY_PROVIDER = "D&B,Equifax";
        // Administration > Properties
        setProperty("LOTS.mdm.DNB_DISCOVERY_ENABLED", "true");
        setProperty("LOTS.mdm.DNB_DISCOVERY_URL", _url);
        setProperty("LOTS.mdm.DNB_DISCOVERY_KEY", "key-18");
        setProperty("LOTS.mdm.DNB_DISCOVERY_USERNAME", "steward");
        setProperty("LOTS.mdm.DNB_DISCOVERY_PASSWORD", TEA.getInstance().encrypt("secret"));
        // Uses the plain password, while the property holds it encrypted.
        DNBClient client = new DNBClient("key-18", "steward", "secret");
        // Posts to "/companies"; the final two arguments are passed as 0 as they stand.
        client.sendRequest(_url + "/companies", "{\"dunsNumber\":\"150483782\",\"companyName\":\"Acme Widgets\",\"city\":\"Austin\",\"countryCode\":\"US\",\"website\":\"www.acme.example\"}", 0, 0);
        client.sendRequest(_url + "/companies", "{\"dunsNumber\":\"804735132\",\"companyName\":\"Acme Tools\",\"city\":\"Boston\",\"countryCode\":\"US\"}", 0, 0);
        // This company's D-U-N-S number is the one the enrich step later looks up.
        client.sendRequest(_url + "/companies", "{\"dunsNumber\":\"060902413\",\"companyName\":\"Bolt Supply\",\"city\":\"Austin\",\"countryCode\":\"US\"}", 0, 0);
    }

    @Override
    public void doTearDown() throws RMException {
        _dnb.stop();
        _equifax.stop();
        // Puts the administrator back as the signed-in user for the next test.
        Application.getInstance().setLoggedIn(AdminUser.getInstance().getUser().getUserId());
    }

    /** As Administration > Properties keeps it (the password stored encrypted). */
    private static void setProperty(String name, String value) {
        // Changes the dataset's properties in place, so a later search made with the same form
        // picks up the new value.
        Dataset.getInstance().getProperties().setProperty(name, value);
    }

    private static FormControl prompt(DiscoverySearchForm form, Message label) {
        for (ControlGroup group : form.getControlGroups()) {
            for (FormControl control : group.getControls()) {
                // Compares untranslated label text, so the lookup does not depend on the locale;
                // controls without a label are skipped.
                if (control.getLabel() != null && label.getUnTranslatedText().equals(control.getLabel().getUnTranslatedText())) {
                    return control;
                }
            }
        }
        // Fails the test if the form has no control with that label.
        throw new AssertionError("no prompt " + label);
    }

    /** The provider as Discovery offers it: registered, named at the start and enabled. */
    private static DiscoveryServiceProvider provider(String name) {
        // The name must be among the enabled discovery data sources, which needs both the provider
        // list and the enabled property.
        assertTrue(DataSource.getEnabledDiscoveryProviderDataSources().contains(name));
        for (DiscoveryServiceProvider provider : DiscoveryServiceProviderFactory.getInstance().getProviders()) {
            if (name.equals(provider.getName())) {
                return provider;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    public void testDnbSearchAndEnrich() throws Exception {
        DiscoveryServiceProvider dnb = provider("D&B");

        DiscoverySearchForm form = dnb.createSearchForm();
        // The lower-case fragment "acme" matches both Acme companies, and the results come back
        // with Acme Tools first.
        prompt(form, MessageVSM.COMPANY_NAME).setValue("acme");
        ObjectList<Supplier> found = form.search();
        assertEquals(2, found.size());
        assertEquals("Acme Tools", found.get(0).getCompanyName());
        assertEquals("Acme Widgets", found.get(1).getCompanyName());
        assertEquals("150483782", found.get(1).getDunsNumber());

        // The name still holds "acme", so adding Austin leaves only Acme Widgets, because Acme
        // Tools is in Boston.
        prompt(form, Message.CITY).setValue("Austin");
        found = form.search();
        assertEquals(1, found.size());
        assertEquals("www.acme.example", found.get(0).getWebsite());

        Supplier supplier = Supplier.DEFINITION.newInstance();
        supplier.setDunsNumber("060902413");
        // enrich fills the supplier from its D-U-N-S number and finds the Bolt Supply record
        // posted in setup.
        dnb.enrich(supplier);
        assertEquals("Bolt Supply", supplier.getCompanyName());

        setProperty("LOTS.mdm.DNB_DISCOVERY_PASSWORD", TEA.getInstance().encrypt("wrong"));
        try {
            form.search();
            fail("the service took a wrong password");
        } catch (DiscoveryException e) {
            // The cause's text has to contain the HTTP status 401.
            assertTrue(String.valueOf(e.getCause()), String.valueOf(e.getCause()).contains("401"));
        }
    }

    /** A new user with only the Data Steward role (Administration > users > roles), signed in. */
    private static void signInAsDataSteward() throws Exception {
        // The timestamp keeps the username unique across runs.
        String name = "steward" + System.currentTimeMillis();
        ApplicationUser steward = (ApplicationUser) ApplicationUser.DEFINITION.newInstance();
        steward.setUsername(name);
        steward.setDisplayName(name);
        steward.setUserStatus(ApplicationUser.ACTIVE);
        steward.setDefaultApplicationAccount(AdminUser.getInstance().getUser().getDefaultApplicationAccount());
        steward.commit();
        ApplicationUserGroup grant = ApplicationUserGroup.DEFINITION.newInstance();
        grant.setUser(steward);
        // The role is granted through a group reference made of "Roles.Root." and the role's name.
        grant.setGroupRef("Roles.Root." + DataStewardRole.NAME);
        grant.commit();
        Application.getInstance().setLoggedIn(steward.getUserId());
    }

    /** Equifax enabled and pointed at its stand-in, with the data source its suppliers belong to. */
    private DataSource enableEquifax() throws Exception {
        setProperty("LOTS.mdm.EQUIFAX_DISCOVERY_ENABLED", "true");
        setProperty("LOTS.mdm.EQUIFAX_DISCOVERY_URL", "http://127.0.0.1:" + _equifax.getPort() + "/equifax/search");
        setProperty("LOTS.mdm.EQUIFAX_DISCOVERY_USERNAME", "requestor");
        setProperty("LOTS.mdm.EQUIFAX_DISCOVERY_PASSWORD", TEA.getInstance().encrypt("secret"));
        // Commits the data source only on the first call, then reads it back by name in either
        // case.
        if (DataSource.findByName("Equifax") == null) {
            DataSource ds = (DataSource) DataSource.DEFINITION.newInstance();
            ds.setName("Equifax");
            ds.commit();
        }
        return DataSource.findByName("Equifax");
    }

    public void testEquifaxSearch() throws Exception {
        enableEquifax();

        DiscoverySearchForm form = provider("Equifax").createSearchForm();
        // Austin matches EFX-1001 and EFX-1002, in that order; EFX-1003 is in Boston.
        prompt(form, Message.CITY).setValue("Austin");
        ObjectList<Supplier> found = form.search();
        assertEquals(2, found.size());
        assertEquals("Acme Widgets", found.get(0).getCompanyName());
        // The service's id becomes the supplier's data source app id, and its city becomes the
        // legal address city.
        assertEquals("EFX-1001", found.get(0).getDataSourceAppId());
        assertEquals(Integer.valueOf(120), found.get(0).getNumEmployees());
        assertEquals("Austin", found.get(0).getLegalAddress().getCity());
        assertEquals("Bolt Supply", found.get(1).getCompanyName());
        assertEquals("Equifax", found.get(1).getDataSource().getName());

        // The city is still Austin, so "acme tools" matches nothing, because that company is in
        // Boston.
        prompt(form, MessageVSM.COMPANY_NAME).setValue("acme tools");
        assertTrue(form.search().isEmpty());

        setProperty("LOTS.mdm.EQUIFAX_DISCOVERY_PASSWORD", TEA.getInstance().encrypt("wrong"));
        try {
            form.search();
            fail("the service took a wrong password");
        } catch (DiscoveryException e) {
            // This provider reports bad credentials by message, not through the exception's cause.
            assertEquals("invalid credentials", e.getMessage());
        }
    }

    /**
     * Two companies found through Equifax, listed in the discovery results as Discovery lists them:
     * a found company's form opens from its row; Onboard... on both, answered Yes, stores them active
     * in the Equifax data source, enriched, and its active Create Master Supplier rule gives each
     * one master.
     */
    public void testOnboardFoundCompanies() throws Exception {
        DataSource ds = enableEquifax();
        signInAsDataSteward();
        DataSourceRule rule = DataSourceRule.DEFINITION.newInstance();
        rule.setName("Onboard " + System.currentTimeMillis());
        rule.setType(RuleType.CREATE_MASTER_SUPPLIER.name());
        rule.setStatus(DataSource.RULE_STATUS_ACTIVE);
        rule.setPriority(Integer.valueOf(1));
        rule.setDataSource(ds);
        rule.commit();
        // Added to the data source's rule list in memory as well, next to the commit.
        ds.getRules().add(rule);
        // The rule's timestamped name prefixes both new companies, so the name search finds
        // exactly these two.
        String name = rule.getName();
        _equifax.add("{\"id\":\"" + name + "-1\",\"companyName\":\"" + name + " A\",\"city\":\"Austin\",\"website\":\"www.a.example\",\"stockSymbol\":\"ONBA\"}");
        _equifax.add("{\"id\":\"" + name + "-2\",\"companyName\":\"" + name + " B\",\"numEmployees\":40}");

        DiscoverySearchForm form = provider("Equifax").createSearchForm();
        prompt(form, MessageVSM.COMPANY_NAME).setValue(name);
        BaseTable results = Supplier.DEFINITION.createDefaultTable();
        results.addDataAction(new OnboardDiscoveredSupplierAction());
        results.setPreserveSelectionsAcrossPages(false);
        results.setObjects(form.search());
        assertEquals(2, results.getRowCount());
        // doActionPerformed opens the row's form; the city has been mapped into the legal address.
        assertEquals("Austin", ((Supplier) results.doActionPerformed(0).getObject()).getLegalAddress().getCity());
        // as closing that form does
        results.refreshRow(0);

        // Selects rows 0 through 1, that is both companies.
        results.setSelectionInterval(0, 1);
        // The action runs with a null event and opens a confirmation dialog.
        results.getDataAction(OnboardDiscoveredSupplierAction.class).actionPerformed((ActionEvent) null);
        // Yes
        ((BaseDialog) Application.getInstance().getMostRecentlyOpenedWindow()).doOK();
        MessageDialog done = (MessageDialog) Application.getInstance().getMostRecentlyOpenedWindow();
        assertEquals("Onboarded 2 Supplier(s) successfully.", done.getMessage());
        done.doOK();

        for (String company : new String[] {name + " A", name + " B"}) {
            Supplier supplier = Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(company).and(Supplier.DATA_SOURCE.isEqualTo(ds)))
                .execute().get(0);
            assertEquals(Supplier.STATUS_ACTIVE, supplier.getStatus());
            // Record state 0 and a master record are both expected once onboarding is done.
            assertEquals(Integer.valueOf(0), supplier.getRecordState());
            assertNotNull(company, supplier.getMasterRecord());
            // Exactly one supplier with that company name sits in the master data source, so the
            // rule made one master and no duplicate.
            assertEquals(company, 1, Supplier.select().where(Supplier.COMPANY_NAME.isEqualTo(company)
                .and(Supplier.DATA_SOURCE.isEqualTo(DataSource.getMaster()))).execute().size());
            // Only company A was given a stock symbol and a city.
            if (company.endsWith("A")) {
                assertEquals("ONBA", supplier.getStockSymbol());
                assertEquals("Austin", supplier.getLegalAddress().getCity());
            }
        }
    }
}
