/*
 * Serializable type with no fields; it does not extend the record bean.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Domain_ResourceRecord_SrvType  implements java.io.Serializable
{
	private static final long serialVersionUID = -7091860347582982063L;
}
