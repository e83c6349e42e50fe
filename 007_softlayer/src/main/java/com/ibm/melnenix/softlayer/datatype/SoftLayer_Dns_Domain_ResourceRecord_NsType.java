/*
 * Adds no fields; inherited equals matches it against base records with equal values.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Domain_ResourceRecord_NsType extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord  implements java.io.Serializable
{
	private static final long serialVersionUID = -5822429020319065386L;
}
