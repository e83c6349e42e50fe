/*
 * Each step uses the id returned by the one before it, so domain creation, record creation, read
 * and delete must run in this order.
 */
package com.ibm.melnenix.softlayer.example;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnectionFactory;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerAccessException;
import com.ibm.melnenix.softlayer.services.DnsDomainResourceRecordService;
import com.ibm.melnenix.softlayer.services.DnsDomainService;

import java.util.Arrays;
import java.util.HashSet;

/**
 * The README's example: against an API server on this machine (e.g. the stand-in in stubs),
 * creates a DNS domain and a record in it, reads the record back with a mask and deletes it.
 * Usage: DnsRecordExample port userName apiKey
 */
public class DnsRecordExample {

	public static void main(String[] args) {
		// The factory takes the user name and then the API key, found at args[1] and args[2]. With
		// fewer than three arguments, an ArrayIndexOutOfBoundsException is thrown before any
		// request is made.
		SoftLayerConnectionFactory factory = new SoftLayerConnectionFactory(args[1], args[2]);
		factory.setProtocol("http");
		factory.setPrivateBaseHostName("127.0.0.1");
		// A non-numeric port throws NumberFormatException here, outside the try block, so it is
		// not reported as a refusal.
		factory.setPort(Integer.parseInt(args[0]));
		SoftLayerConnection con = factory.getConnection();
		try {
			SoftLayer_Dns_Domain domain = new SoftLayer_Dns_Domain();
			domain.setName("example.com");
			// The returned domain replaces the local one because only that object carries the id
			// the record needs below.
			domain = new DnsDomainService(con).createObject(domain);
			System.out.println("created domain " + domain.getName() + " (id " + domain.getId() + ")");

			SoftLayer_Dns_Domain_ResourceRecord record = new SoftLayer_Dns_Domain_ResourceRecord();
			record.setDomainId(domain.getId());
			record.setHost("www");
			record.setType("a");
			record.setData("10.0.0.5");
			record.setTtl(3600);
			record = new DnsDomainResourceRecordService(con).createObject(record);
			System.out.println("created record id " + record.getId());

			// This service is bound to the new record's id, so getObject and deleteObject act on
			// that record without taking it as an argument.
			DnsDomainResourceRecordService service = new DnsDomainResourceRecordService(con, record.getId(), null);
			SoftLayer_Dns_Domain_ResourceRecord read = service.getObject(new HashSet<String>(Arrays.asList("host", "type", "data", "ttl")));
			// Only the four masked properties are requested, and type must come back non-null for
			// toUpperCase to succeed.
			System.out.println("read back: " + read.getHost() + "." + domain.getName() + " " + read.getTtl() + " " + read.getType().toUpperCase() + " " + read.getData());

			System.out.println("deleted: " + service.deleteObject());
		} catch (SoftLayerAccessException e) {
			System.out.println("refused: " + e.getMessage().trim());
			System.exit(1);
		}
	}
}
