/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Contact  implements java.io.Serializable
{
	private static final long serialVersionUID = 7618715634679705185L;
}
