/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Password_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 8331011974324010074L;
}
