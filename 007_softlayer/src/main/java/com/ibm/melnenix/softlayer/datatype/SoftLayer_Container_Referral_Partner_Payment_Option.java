/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Referral_Partner_Payment_Option  implements java.io.Serializable
{
	private static final long serialVersionUID = -1757159755220914156L;
}
