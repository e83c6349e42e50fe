/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_MobileDevice_OperatingSystem  implements java.io.Serializable
{
	private static final long serialVersionUID = 370723211028614648L;
}
