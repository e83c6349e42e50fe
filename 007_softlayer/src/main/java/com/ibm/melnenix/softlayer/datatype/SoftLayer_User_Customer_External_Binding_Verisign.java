/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_User_Customer_External_Binding_Verisign  implements java.io.Serializable
{
	private static final long serialVersionUID = 4366163833135252214L;
}
