/*
 * Adds no fields, so the parent's seven fields, equals and hashCode apply unchanged.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Domain_ResourceRecord_MxType extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord  implements java.io.Serializable
{
	private static final long serialVersionUID = 1079263036630029273L;
}
