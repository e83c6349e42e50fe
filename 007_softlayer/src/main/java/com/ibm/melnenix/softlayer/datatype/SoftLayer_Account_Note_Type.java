/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Note_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 4425586463626625568L;
}
