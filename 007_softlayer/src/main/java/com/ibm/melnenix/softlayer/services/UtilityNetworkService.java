package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

public class UtilityNetworkService extends BaseService {

	/**
	 * The only constructor takes just a connection, and every call below passes false as the flag.
	 */
	public UtilityNetworkService(final SoftLayerConnection con) {
		super(con);
	}

	/**
	 * Send a ping to a requested IP or hostname.
	 *  
	 */
	public String ping(String network_address) throws SoftLayerObjectReadException {
		// The address is passed through as given and the remote output comes back as one String.
		return super.execute("ping", String.class, false, network_address);
	}

	/**
	 * Send a traceroute to a requested IP or hostname.
	 *  
	 */
	public String traceroute(String network_address) throws SoftLayerObjectReadException {
		// Runs remote "traceroute" on the address and returns its output as a String.
		return super.execute("traceroute", String.class, false, network_address);
	}

	/**
	 * Determine if a host is reachable by ping.
	 *  
	 */
	public Boolean isPingable(String network_address) throws SoftLayerObjectReadException {
		// Returns a Boolean rather than the ping output text.
		return super.execute("isPingable", Boolean.class, false, network_address);
	}

	/**
	 * Run the 'whois' command on a domain or IP address.
	 *  
	 */
	public String whois(String network_address) throws SoftLayerObjectReadException {
		// Runs remote "whois" on the domain or address and returns its output as a String.
		return super.execute("whois", String.class, false, network_address);
	}

	/**
	 * Looks up a host name with the given record type.
	 *  
	 */
	public String nsLookup(String hostname, String type) throws SoftLayerObjectReadException {
		// Passes the host name and the record type, in that order, as the two arguments.
		return super.execute("nsLookup", String.class, false, hostname, type);
	}
}
