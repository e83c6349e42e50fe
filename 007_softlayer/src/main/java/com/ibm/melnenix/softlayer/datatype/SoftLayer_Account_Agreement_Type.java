/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Agreement_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 5069533192842980370L;
}
