package com.jalvolio.metadata.format;

/**
 * An IPv4 address in dotted form, such as 192.168.0.1.
 */
public class IPAddressFormat extends TextFormat {

	IPAddressFormat() {
		// Each of the four parts runs from 0 to 255, so 256 matches no part.
		super(110, "IP Address", "((25[0-5]|2[0-4][0-9]|1?[0-9]?[0-9])\\.){3}(25[0-5]|2[0-4][0-9]|1?[0-9]?[0-9])");
	}
}
