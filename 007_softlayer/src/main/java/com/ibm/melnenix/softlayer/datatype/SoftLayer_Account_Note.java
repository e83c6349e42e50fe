/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Note  implements java.io.Serializable
{
	private static final long serialVersionUID = 390760624168420992L;
}
