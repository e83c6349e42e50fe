/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Agreement_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -3626232738646550658L;
}
