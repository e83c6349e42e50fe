/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Domain_Registration_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = 4803793088577745071L;
}
