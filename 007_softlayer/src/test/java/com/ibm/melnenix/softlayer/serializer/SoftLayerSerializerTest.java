/*
 * Pins down the JSON that SoftLayerSerializer writes for request parameters and how it reads JSON
 * back into an array type.
 */
package com.ibm.melnenix.softlayer.serializer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord;

import java.io.ByteArrayOutputStream;

import org.junit.Test;

public class SoftLayerSerializerTest {

	/**
	 * Builds a record with only its host set, so the serialized form holds just complexType and
	 * host.
	 */
	private static SoftLayer_Dns_Domain_ResourceRecord record(String host) {
		SoftLayer_Dns_Domain_ResourceRecord record = new SoftLayer_Dns_Domain_ResourceRecord();
		record.setHost(host);
		return record;
	}

	@Test
	public void parametersCarryComplexTypesAndNestForSeveral() throws Exception {
		SoftLayer_Dns_Domain domain = new SoftLayer_Dns_Domain();
		domain.setName("example.com");
		domain.setResourceRecords(new SoftLayer_Dns_Domain_ResourceRecord[] { record("www") });
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		// With two parameters, the list is wrapped in an extra array inside parameters. A nested
		// array property keeps a complexType on each element.
		SoftLayerSerializer.serialize(new Object[] { domain, record("mail") }, out);
		assertEquals("{\"parameters\":[[{\"complexType\":\"SoftLayer_Dns_Domain\",\"name\":\"example.com\",\"resourceRecords\":"
				+ "[{\"complexType\":\"SoftLayer_Dns_Domain_ResourceRecord\",\"host\":\"www\"}]},"
				+ "{\"complexType\":\"SoftLayer_Dns_Domain_ResourceRecord\",\"host\":\"mail\"}]]}", out.toString("UTF-8"));
	}

	@Test
	public void singleObjectReadsAsOneElementArray() throws Exception {
		// A bare object rather than a JSON array still comes back as a one-element array, and the
		// literal null comes back as null rather than an empty array.
		SoftLayer_Dns_Domain_ResourceRecord[] records = SoftLayerSerializer.deserialize("{\"host\":\"www\",\"ttl\":60}", SoftLayer_Dns_Domain_ResourceRecord[].class);
		assertEquals(1, records.length);
		assertEquals(Integer.valueOf(60), records[0].getTtl());
		assertNull(SoftLayerSerializer.deserialize("null", SoftLayer_Dns_Domain_ResourceRecord[].class));
	}
}
