/*
 * Starts a local sync server and a local HTTP server that records each request it receives, then
 * points the web program's Spring configuration at them through system properties. The test loads
 * that configuration, registers one more client that maps six DTO classes to paths on the same
 * local server, and asks each service in the registry to sync a stored object. Every delivery
 * lands in one queue. Each call to receive takes the oldest delivery, checks its path and turns
 * its XML back into a DTO, so the assertions must follow the order of the sync calls. Teardown
 * closes the context, if one was made, and stops both servers.
 */
package com.jalvolio.app.mdm.datasyncserver;

import com.ibm.melnenix.unittest.framework.AbstractTest;
import com.jalvolio.exception.RMException;
import com.jalvolio.model.mdm.Category;
import com.jalvolio.model.mdm.Country;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Region;
import com.jalvolio.model.mdm.State;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.model.metadata.AdfGroup;
import com.jalvolio.or.ObjectQuery;
import com.jalvolio.or.Persistent;
import com.jalvolio.ui.form.BaseForm;
import com.jalvolio.ui.form.FormMode;
import com.melnenix.sync.client.config.HttpSyncClientConfigurator;
import com.melnenix.sync.common.SyncAction;
import com.melnenix.sync.common.config.HttpSyncClientConfig;
import com.melnenix.sync.server.stub.SyncServerStandIn;
import com.melnenix.sync.service.SynchronizationService;
import com.melnenix.sync.service.SynchronizationServiceRegistry;
import com.melnenix.vsm.sync.dto.CategoryDTO;
import com.melnenix.vsm.sync.dto.CountryDTO;
import com.melnenix.vsm.sync.dto.HierarchyDTO;
import com.melnenix.vsm.sync.dto.RegionDTO;
import com.melnenix.vsm.sync.dto.StateDTO;
import com.melnenix.vsm.sync.dto.SupplierOrganizationDTO;
import com.melnenix.vsm.sync.dto.UserDTO;
import com.melnenix.vsm.sync.dto.UserGroupDTO;
import com.sun.net.httpserver.HttpServer;
import com.thoughtworks.xstream.XStream;

import java.io.InputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URI;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Scanner;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import org.springframework.context.support.FileSystemXmlApplicationContext;

/**
 * Data sync, server side: the gateway's sync services of the web program's Spring configuration
 * (the "serviceRegistry" bean VSMDataSyncHelper reads) build the DTO of a changed supplier, user,
 * group, category, region, country and state and hand it to the data-sync server, which delivers
 * it to the clients registered with it: the supplier sync client the configuration registers
 * (SupplierHttpSyncClient's registration, for the "Spend" channel) and another suite application
 * taking every DTO.
 */
public class DataSyncServerTest extends AbstractTest {

    /**
     * Created with port 0, so it listens on a free port; that port is read back to build the
     * server URLs.
     */
    private SyncServerStandIn _server;
    /**
     * Plays the part of every registered client: the configured supplier client and the second
     * client both post here, because both are given this server's port.
     */
    private HttpServer _client;
    /**
     * Set only inside the test, so teardown must cope with null.
     */
    private FileSystemXmlApplicationContext _context;
    /**
     * Holds path and body pairs in arrival order; the handler thread adds to it and the test
     * thread takes from it.
     */
    private final BlockingQueue<String[]> _received = new LinkedBlockingQueue<String[]>();

    @Override
    public void doSetup() throws RMException {
        // The checked IOException from starting the servers is wrapped, because doSetup may throw
        // only RMException.
        try {
            _server = new SyncServerStandIn(0);
            // the suite application's sync client servlets, as posted to by the sync server
            _client = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            // A context on "/" receives every path, so deliveries to any servlet path are all
            // recorded.
            _client.createContext("/", exchange -> {
                try (InputStream in = exchange.getRequestBody(); Scanner body = new Scanner(in, "UTF-8")) {
                    // The "\A" delimiter makes the Scanner read the whole body as a single token.
                    _received.add(new String[] {exchange.getRequestURI().getPath(), body.useDelimiter("\\A").next()});
                }
                // A length of -1 means an empty response body; the message is already queued
                // before the sender sees the 200.
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            _client.start();
        } catch (Exception e) {
            throw new RMException(e);
        }
        // This runs after both servers have started, so their real ports are known.
        String server = "http://127.0.0.1:" + _server.getPort();
        System.setProperty("dsf.server.urls", server);
        System.setProperty("com.ibm.spend.backend.url", server + "/expensemap");
        System.setProperty("jalvolio.server.port", String.valueOf(_client.getAddress().getPort()));
    }

    @Override
    public void doTearDown() throws RMException {
        // The context is null when the test did not get as far as creating it.
        if (_context != null) {
            _context.close();
        }
        // A delay of 0 stops at once, without waiting for open exchanges.
        _client.stop(0);
        _server.stop();
    }

    /**
     * Takes the first match and throws when the query finds nothing.
     */
    private <T extends Persistent> T first(ObjectQuery<T> query) {
        List<T> found = query.execute();
        return found.get(0);
    }

    /** The DTO the client next receives at the path. */
    private Object receive(String path) throws Exception {
        // Waits up to 20 seconds; on a timeout the queue returns null and the assertion names the
        // expected path.
        String[] message = _received.poll(20, TimeUnit.SECONDS);
        assertNotNull("nothing delivered to " + path, message);
        // Only the oldest delivery is checked, so a delivery to any other path fails here.
        assertEquals(path, message[0]);
        XStream xstream = new XStream();
        // The XStream instance accepts only types under com.melnenix; "**" also covers their
        // subpackages.
        xstream.allowTypesByWildcard(new String[] {"com.melnenix.**"});
        return xstream.fromXML(message[1]);
    }

    private static SynchronizationService<?> service(SynchronizationServiceRegistry registry, Class<?> dto) {
        return registry.retrieve(dto);
    }

    public void testChangesAreDeliveredToRegisteredClients() throws Exception {
        // The "file:" path is relative to the working directory, so the test has to run from the
        // webapp module.
        _context = new FileSystemXmlApplicationContext("file:src/main/webapp/WEB-INF/applicationContext.xml");
        SynchronizationServiceRegistry registry = (SynchronizationServiceRegistry) _context.getBean("serviceRegistry");
        // the configuration registers the supplier client; another application registers for all DTOs
        ((HttpSyncClientConfigurator) _context.getBean("spendClientConfigurator")).doConfigure();
        // Each class name maps to "/pgm/sync/" plus its simple name, so CategoryDTO goes to
        // /pgm/sync/CategoryDTO; SupplierOrganizationDTO is left out, so suppliers reach only the
        // supplier client.
        Map<String, String> servlets = new HashMap<String, String>();
        for (Class<?> dto : new Class<?>[] {UserDTO.class, UserGroupDTO.class, CategoryDTO.class, RegionDTO.class,
                CountryDTO.class, StateDTO.class}) {
            servlets.put(dto.getName(), "/pgm/sync/" + dto.getSimpleName());
        }
        HttpSyncClientConfig pgm = new HttpSyncClientConfig();
        pgm.setClientId("PGM");
        pgm.setApplicationName("PGM");
        pgm.setPort(_client.getAddress().getPort());
        pgm.setClassToServlet(servlets);
        HttpSyncClientConfigurator pgmClient = new HttpSyncClientConfigurator();
        pgmClient.setConfiguration(Collections.singleton(pgm));
        // Registers with the same sync server URL that doSetup stored in the property.
        pgmClient.setSyncServerUrls(Collections.singleton(new URI(System.getProperty("dsf.server.urls"))));
        pgmClient.doConfigure();

        // a supplier of the Spend data source is sent on its data source's channel to the supplier client
        List<com.jalvolio.model.DataSource> spend = DataSource.DEFINITION.select()
                .where(com.jalvolio.model.DataSource.NAME.isEqualTo("Spend")).execute();
        // Reuses a "Spend" data source if there is one and otherwise commits a new one.
        DataSource ds = spend.isEmpty() ? null : (DataSource) spend.get(0);
        if (ds == null) {
            ds = (DataSource) DataSource.DEFINITION.newInstance();
            ds.setName("Spend");
            ds.commit();
        }
        // The timestamp makes the company name unique, so first finds this supplier.
        String name = "Synced Supplies " + System.currentTimeMillis();
        BaseForm form = Supplier.DEFINITION.createForm(Supplier.DEFINITION.newInstance());
        form.setMode(FormMode.EDIT);
        form.getControl(Supplier.COMPANY_NAME).setValue(name);
        form.getControl(Supplier.DATA_SOURCE).setValue(ds);
        form.saveChanges();
        Supplier supplier = first(Supplier.DEFINITION.select().where(Supplier.COMPANY_NAME.isEqualTo(name)));
        // The second argument is the channel; the supplier client is the one listening on "Spend".
        service(registry, SupplierOrganizationDTO.class).sync(supplier.getId().toString(), "Spend");
        SupplierOrganizationDTO supplierDTO = (SupplierOrganizationDTO) receive("/melnenix/syncClient/supplier");
        assertEquals(name, supplierDTO.getCompanyName());
        assertEquals("Spend", supplierDTO.getDataSource());
        assertEquals(supplier.getId(), supplierDTO.getId());

        // the administrator, then reference and hierarchy data, go to the application taking them
        com.jalvolio.model.ApplicationUser admin = first(com.jalvolio.model.mdm.ApplicationUser.DEFINITION.select()
                .where(com.jalvolio.model.mdm.ApplicationUser.USERNAME.isEqualTo("admin")));
        // Called with no channel, so the user goes to the second client's path.
        service(registry, UserDTO.class).sync(admin.getId());
        assertEquals("admin", ((UserDTO) receive("/pgm/sync/UserDTO")).getUserName());

        Category category = Category.DEFINITION.newInstance();
        category.setCode("SY" + System.currentTimeMillis() % 100000);
        category.setName("Synced category");
        category.setDataSource(DataSource.getMaster());
        category.commit();
        // The channel argument joins the master data source's name and "PGM" with a comma.
        service(registry, CategoryDTO.class).sync(category.getId().toString(), DataSource.getMaster().getName() + ",PGM");
        assertEquals(category.getCode(), ((HierarchyDTO) receive("/pgm/sync/CategoryDTO")).getCode());

        AdfGroup group = first(AdfGroup.select());
        service(registry, UserGroupDTO.class).sync(group.getId().toString(), "PGM", SyncAction.UPDATE);
        assertEquals(group.getName(), ((HierarchyDTO) receive("/pgm/sync/UserGroupDTO")).getName());

        Region region = (Region) first(Region.DEFINITION.select());
        service(registry, RegionDTO.class).sync(region.getId().toString());
        assertEquals(region.getCode(), ((HierarchyDTO) receive("/pgm/sync/RegionDTO")).getCode());

        // Only a state that has a country can be used, because the DTO's parent is checked against
        // that country.
        com.jalvolio.model.State state = first(State.select().where(State.COUNTRY.isNotNull()));
        service(registry, StateDTO.class).sync(state.getId().toString());
        HierarchyDTO stateDTO = (HierarchyDTO) receive("/pgm/sync/StateDTO");
        assertEquals(state.getName(), stateDTO.getName());
        // The state's parent id is its country's code, not a database id.
        assertEquals(state.getCountry().getCountryCode(), stateDTO.getParentId());

        // The country service is keyed by the country code.
        service(registry, CountryDTO.class).sync(state.getCountry().getCountryCode());
        assertEquals(state.getCountry().getName(), ((HierarchyDTO) receive("/pgm/sync/CountryDTO")).getName());

        // a channel no registered client is in reaches nobody
        service(registry, UserDTO.class).sync(admin.getId(), "ECM");
        // A two-second wait that returns null shows that nothing was delivered on "ECM".
        assertNull(_received.poll(2, TimeUnit.SECONDS));
    }
}
