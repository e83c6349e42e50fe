/*
 * Serializable type with no properties, holding only its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_LoadBalancer_Global_Account  implements java.io.Serializable
{
	private static final long serialVersionUID = 4467807929260186423L;
}
