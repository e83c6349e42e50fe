/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Address_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -5629608376001201176L;
}
