/*
 * Serializable type with no properties beyond its constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Location_Group_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -7094830384568683421L;
}
