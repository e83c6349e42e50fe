/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_External_Binding_Vendor  implements java.io.Serializable
{
	private static final long serialVersionUID = 2925931035422668604L;
}
