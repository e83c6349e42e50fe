/*
 * Exercises the service classes over HTTP against a SoftLayerApiStandIn server that is started
 * once for the class and shared, along with its stored objects, by every test. Live tests go
 * through one shared connection: they create objects first, then read, edit or delete them through
 * fresh service instances bound to the returned ids. Each live test uses its own domain names, so
 * objects left by other tests do not change its results. The URL tests use a preview connection
 * and compare the last URL it holds with the expected REST path, query and encoding.
 */
package com.ibm.melnenix.softlayer.services;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord_AType;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Security_Ssh_Key;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnectionFactory;
import com.ibm.melnenix.softlayer.provider.SoftLayerPreviewConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectDeleteException;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;
import com.ibm.melnenix.softlayer.stub.SoftLayerApiStandIn;

import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.GregorianCalendar;
import java.util.HashSet;
import java.util.TimeZone;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The services' jobs through a real connection to the API stand-in on 127.0.0.1.
 */
public class SoftLayerServicesTest {

	private static SoftLayerApiStandIn standIn;
	private static SoftLayerConnection con;

	@BeforeClass
	public static void startStandIn() throws Exception {
		// The server is built with port 0, and connect and preview read the real port back through
		// getPort, so it must be started before either is called.
		standIn = new SoftLayerApiStandIn(0, "user", "key");
		standIn.start();
		con = connect("key");
	}

	@AfterClass
	public static void stopStandIn() {
		standIn.stop();
	}

	/**
	 * Only the key varies, so a test can open a second connection whose credentials the server
	 * rejects.
	 */
	private static SoftLayerConnection connect(String key) {
		SoftLayerConnectionFactory factory = new SoftLayerConnectionFactory("user", key);
		factory.setProtocol("http");
		factory.setPrivateBaseHostName("127.0.0.1");
		factory.setPort(standIn.getPort());
		return factory.getConnection();
	}

	/** Records each request instead of sending it. */
	private static SoftLayerPreviewConnection preview() {
		SoftLayerConnectionFactory factory = new SoftLayerConnectionFactory("user", "key");
		factory.setProtocol("http");
		factory.setPrivateBaseHostName("127.0.0.1");
		factory.setPort(standIn.getPort());
		return factory.getPreviewConnection();
	}

	/**
	 * Only the name is set; ids come from the server on create.
	 */
	private static SoftLayer_Dns_Domain domain(String name) {
		SoftLayer_Dns_Domain domain = new SoftLayer_Dns_Domain();
		domain.setName(name);
		return domain;
	}

	@Test
	public void readsObjectsAndPropertiesWithMaskAndLimit() throws Exception {
		SoftLayer_Account account = new SoftLayer_Account();
		account.setDomains(new SoftLayer_Dns_Domain[] { domain("a.example"), domain("b.example"), domain("c.example") });
		con.create(new Expression("SoftLayer_Account"), account);

		AccountService accounts = new AccountService(con);
		assertNull(accounts.getObject().getDomains());
		assertEquals(3, accounts.getObject(Collections.singleton("domains")).getDomains().length);
		// No mask, offset 1 and limit 1 select one domain from the three created above; the
		// second, b.example, comes back.
		SoftLayer_Dns_Domain[] page = accounts.getDomains(null, 1, 1);
		assertEquals(1, page.length);
		assertEquals("b.example", page[0].getName());

		SoftLayer_Hardware template = new SoftLayer_Hardware();
		template.setHostname("web1");
		// The id returned by createObject is the only link between the creating service and the
		// id-bound one used next.
		Integer id = new HardwareService(con).createObject(template).getId();
		assertEquals("web1", new HardwareService(con, id, null).getObject(Collections.singleton("hostname")).getHostname());
	}

	@Test
	public void createsEditsAndDeletesObjects() throws Exception {
		SoftLayer_Security_Ssh_Key key = new SecuritySshKeyService(con).createObject(new SoftLayer_Security_Ssh_Key(null, "ssh-rsa AAAA", "laptop"));
		assertNotNull(key.getId());
		SecuritySshKeyService byId = new SecuritySshKeyService(con, key.getId(), null);
		// Only the non-null field of the template changes; the assertion below shows the id and
		// key text keep their created values.
		assertTrue(byId.editObject(new SoftLayer_Security_Ssh_Key(null, null, "desktop")));
		assertEquals(new SoftLayer_Security_Ssh_Key(key.getId(), "ssh-rsa AAAA", "desktop"), byId.getObject());
		assertTrue(byId.deleteObject());
		// Reading a deleted key must throw SoftLayerObjectReadException; returning anything makes
		// fail end the test.
		try {
			byId.getObject();
			fail("read a deleted key");
		} catch (SoftLayerObjectReadException expected) {
		}

		SoftLayer_Dns_Domain_ResourceRecord www = new SoftLayer_Dns_Domain_ResourceRecord();
		www.setHost("www");
		SoftLayer_Dns_Domain_ResourceRecord mail = new SoftLayer_Dns_Domain_ResourceRecord();
		mail.setHost("mail");
		// The created records come back in the order sent, so index 1 is the mail record.
		SoftLayer_Dns_Domain_ResourceRecord[] created = new DnsDomainResourceRecordService(con).createObjects(new SoftLayer_Dns_Domain_ResourceRecord[] { www, mail });
		assertEquals(2, created.length);
		assertEquals("mail", created[1].getHost());
	}

	@Test
	public void callsNamedMethods() throws Exception {
		SoftLayer_Virtual_Guest template = new SoftLayer_Virtual_Guest();
		template.setHostname("db1");
		// The guest service is bound to the id of a freshly created guest, so the power calls act
		// on that guest only.
		VirtualGuestService guest = new VirtualGuestService(con, new VirtualGuestService(con).createObject(template).getId(), null);
		assertTrue(guest.powerOff());
		// After powerOff the power state key name is HALTED; after powerOn a masked read shows
		// RUNNING.
		assertEquals("HALTED", guest.getPowerState().getKeyName());
		assertTrue(guest.powerOn());
		assertEquals("RUNNING", guest.getObject(Collections.singleton("powerState")).getPowerState().getKeyName());

		Integer domainId = new DnsDomainService(con).createObject(domain("example.org")).getId();
		// Host, data and time to live are passed as arguments; the returned record carries the
		// domain id, type "a" and the TTL as given.
		SoftLayer_Dns_Domain_ResourceRecord_AType a = new DnsDomainService(con, domainId, null).createARecord("www", "10.0.0.5", 3600);
		assertEquals(domainId, a.getDomainId());
		assertEquals("a", a.getType());
		assertEquals(Integer.valueOf(3600), a.getTtl());
	}

	@Test
	public void recordMadeThroughTheDomainIsServedByTheRecordService() throws Exception {
		Integer domainId = new DnsDomainService(con).createObject(domain("records.example")).getId();
		// A record made through the domain service is then reached by id through the record
		// service, which also finds its parent domain.
		Integer id = new DnsDomainService(con, domainId, null).createARecord("api", "192.0.2.7", 900).getId();
		DnsDomainResourceRecordService record = new DnsDomainResourceRecordService(con, id, null);
		assertEquals("records.example", record.getDomain().getName());
		SoftLayer_Dns_Domain_ResourceRecord change = new SoftLayer_Dns_Domain_ResourceRecord();
		change.setData("192.0.2.8");
		assertTrue(record.editObject(change));
		assertEquals("192.0.2.8", record.getObject().getData());
		assertTrue(record.deleteObject());
		// After deleting its only record the domain lists no resource records.
		assertEquals(0, new DnsDomainService(con, domainId, null).getResourceRecords().length);
	}

	@Test
	public void getByDomainNameFindsTheDomainOfThatName() throws Exception {
		// A second domain with another name is created so the lookup below must filter by name
		// rather than return every domain.
		new DnsDomainService(con).createObject(domain("other.example"));
		Integer id = new DnsDomainService(con).createObject(domain("wanted.example")).getId();
		new DnsDomainService(con, id, null).createARecord("www", "192.0.2.1", 60);
		SoftLayer_Dns_Domain[] found = new DnsDomainService(con).getByDomainName("wanted.example", Collections.singleton("resourceRecords"));
		assertEquals(1, found.length);
		assertEquals(id, found[0].getId());
		assertEquals("www", found[0].getResourceRecords()[0].getHost());
		assertEquals(id, new DnsDomainService(con).getByDomainName("wanted.example")[0].getId());
	}

	@Test
	public void txtRecordWithSpacesIsCreatedAndReadBack() throws Exception {
		Integer domainId = new DnsDomainService(con).createObject(domain("txt.example")).getId();
		// The record data holds a space and an equals sign, and must read back unchanged.
		Integer id = new DnsDomainService(con, domainId, null).createTxtRecord("txt", "v=spf1 -all", 300).getId();
		assertEquals("v=spf1 -all", new DnsDomainResourceRecordService(con, id, null).getObject().getData());
	}

	@Test
	public void httpErrorBecomesTheServiceException() throws Exception {
		try {
			// A connection with the wrong key gets a failed response, which the service turns into
			// SoftLayerObjectReadException carrying the server's message.
			new AccountService(connect("wrong")).getObject();
			fail("wrong key accepted");
		} catch (SoftLayerObjectReadException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("Access denied"));
		}
		try {
			// Deleting an id the server does not hold surfaces as SoftLayerObjectDeleteException
			// naming that id.
			new SecuritySshKeyService(con, 999999, null).deleteObject();
			fail("deleted a missing key");
		} catch (SoftLayerObjectDeleteException e) {
			assertTrue(e.getMessage(), e.getMessage().contains("with id 999999"));
		}
	}

	@Test
	public void lookupsSendTheirArgument() throws Exception {
		SoftLayerPreviewConnection preview = preview();
		String root = "http://127.0.0.1:" + standIn.getPort() + "/rest/v3/";
		new NetworkSubnetService(preview).getSubnetForIpAddress("10.1.2.3");
		assertEquals(root + "SoftLayer_Network_Subnet/getSubnetForIpAddress/10.1.2.3", preview.getLastURL().toString());
		new NetworkVlanService(preview).getPrivateVlanByIpAddress("10.1.2.3", Collections.singleton("id"), 0, 1);
		// Mask and limit travel in the query string, whose parameter order is not fixed, so the
		// path is checked exactly and the parameters as a set; resultLimit is written as offset
		// then limit, here 0,1.
		String[] url = preview.getLastURL().toString().split("\\?");
		assertEquals(root + "SoftLayer_Network_Vlan/getPrivateVlanByIpAddress/10.1.2.3", url[0]);
		assertEquals(new HashSet<String>(Arrays.asList("objectMask=id", "resultLimit=0,1")), new HashSet<String>(Arrays.asList(url[1].split("&"))));
		// by name, date and graph
		new AccountAddressService(preview).getNetworkAddress("Main Office");
		// The argument becomes a path segment with its space percent-encoded, so "Main Office"
		// becomes Main%20Office.
		assertEquals(root + "SoftLayer_Account_Address/getNetworkAddress/Main%20Office", preview.getLastURL().toString());
		new DnsSecondaryService(preview).getByDomainName("example.org");
		assertEquals(root + "SoftLayer_Dns_Secondary/getByDomainName/example.org", preview.getLastURL().toString());
		new EventLogService(preview).getAllEventNames("CCI", Collections.singleton("id"), 0, 5);
		url = preview.getLastURL().toString().split("\\?");
		assertEquals(root + "SoftLayer_Event_Log/getAllEventNames/CCI", url[0]);
		assertEquals(new HashSet<String>(Arrays.asList("objectMask=id", "resultLimit=0,5")), new HashSet<String>(Arrays.asList(url[1].split("&"))));
		// For an id-bound service the id comes before the method name, and each argument follows
		// as its own path segment.
		new NetworkApplicationDeliveryControllerLoadBalancerServiceGroupService(preview, 3, null).getGraphImage("connections", "hour");
		assertEquals(root + "SoftLayer_Network_Application_Delivery_Controller_LoadBalancer_Service_Group/3/getGraphImage/connections/hour", preview.getLastURL().toString());
		Calendar start = new GregorianCalendar(TimeZone.getTimeZone("GMT-06:00"));
		// Clearing first leaves every time field at zero, so the start is midnight with no
		// milliseconds.
		start.clear();
		start.set(2024, Calendar.MARCH, 1);
		// The end is a copy moved one day on, so both calendars share the same fixed offset.
		Calendar end = (Calendar) start.clone();
		end.add(Calendar.DAY_OF_MONTH, 1);
		new MetricTrackingObjectService(preview, 7, null).getBandwidthData(start, end, "public", 300);
		// Each calendar is sent as an ISO-8601 timestamp with its offset, colons encoded as %3A,
		// followed by the remaining arguments as segments.
		assertEquals(root + "SoftLayer_Metric_Tracking_Object/7/getBandwidthData/2024-03-01T00%3A00%3A00-06%3A00/2024-03-02T00%3A00%3A00-06%3A00/public/300", preview.getLastURL().toString());
	}

	@Test
	public void attributesAreReadUnderTheirName() throws Exception {
		SoftLayerPreviewConnection preview = preview();
		// The path segment is Attributes rather than getAttributes, so this property is requested
		// under its own name.
		new HardwareService(preview, 5, null).getAttributes();
		assertEquals("http://127.0.0.1:" + standIn.getPort() + "/rest/v3/SoftLayer_Hardware/5/Attributes", preview.getLastURL().toString());
	}
}
