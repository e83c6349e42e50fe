/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Attachment_Employee  implements java.io.Serializable
{
	private static final long serialVersionUID = -7122423687340071440L;
}
