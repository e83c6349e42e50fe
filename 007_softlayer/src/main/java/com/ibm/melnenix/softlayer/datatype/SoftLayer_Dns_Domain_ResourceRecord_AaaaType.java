/*
 * Adds no fields, reusing the parent record's accessors, equals and hashCode unchanged.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Domain_ResourceRecord_AaaaType extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Dns_Domain_ResourceRecord  implements java.io.Serializable
{
	private static final long serialVersionUID = -6133046285630708310L;
}
