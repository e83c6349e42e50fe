/*
 * Fills the #{host}, #{port} and #{database} placeholders of a JDBC URL template.
 */
package com.melnenix.echos.apptemplatesdk.api.validation.database;

import org.apache.http.conn.util.InetAddressUtils;

public class JdbcDriverUrlTemplate {
	private String template;

	public JdbcDriverUrlTemplate(String template) {
		this.template = template;
	}

	public String parse(String host, String port, String database) {
        // A bare IPv6 host is bracketed so its colons stay apart from the port separator, so "::1"
        // becomes "[::1]".
        if ( InetAddressUtils.isIPv6Address(host) && host.charAt(0)!='[' ) {
            host = "[" + host + "]";
        }
		// replace is literal, so a "$" or "\" in the values is copied as it is.
		String t = template.replace("#{host}", host);
		t = t.replace("#{port}", port);
		t = t.replace("#{database}", isNull(database, ""));
		return t;
	}

	private String isNull(String value, String defaultValue) {
		return (value != null) ? value : defaultValue;
	}

}
