/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Link  implements java.io.Serializable
{
	private static final long serialVersionUID = -7366051424064106553L;
}
