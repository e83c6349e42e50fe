/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Secondary  implements java.io.Serializable
{
	private static final long serialVersionUID = 7502620755207623749L;
}
