/*
 * Serializable class with no fields or methods besides its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Account_Regional_Registry_Detail_Property_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 4915227396289723184L;
}
