/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Agreement  implements java.io.Serializable
{
	private static final long serialVersionUID = -3764239729622072790L;
}
