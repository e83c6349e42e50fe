package com.ibm.melnenix.softlayer.datatype;

/**
 * Unlike the other enumerations here, this one does not override toString. Its string form is
 * therefore the constant name itself, for example "NETWORK_PUBLIC_WDC".
 */
public enum GetNetworkStatus_target
{
	/** Provide the results for all network types. */
	ALL,
	/** Provide the results for all network types in the Dallas network. */
	NETWORK_DALLAS,
	/** Provide the results for all network types in the Seattle network. */
	NETWORK_SEATTLE,
	/** Provide the results for all public network types. */
	NETWORK_PUBLIC,
	/** Provide the results for the public network in the Dallas network. */
	NETWORK_PUBLIC_DALLAS,
	/** Provide the results for the public network in the Seattle network. */
	NETWORK_PUBLIC_SEATTLE,
	/** Provide the results for the public network in the WDC network. */
	NETWORK_PUBLIC_WDC,
	/** Provide the results for all private network types. */
	NETWORK_PRIVATE,
	/** Provide the results for the private network in the Dallas network. */
	NETWORK_PRIVATE_DALLAS,
	/** Provide the results for the private network in the Seattle network. */
	NETWORK_PRIVATE_SEATTLE,
	/** Provide the results for the private network in the WDC network. */
	NETWORK_PRIVATE_WDC;
}
