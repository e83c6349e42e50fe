/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Security_Question  implements java.io.Serializable
{
	private static final long serialVersionUID = -7317546444803735948L;
}
