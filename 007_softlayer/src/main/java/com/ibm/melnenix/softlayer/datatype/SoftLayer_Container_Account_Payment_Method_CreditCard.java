/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Account_Payment_Method_CreditCard  implements java.io.Serializable
{
	private static final long serialVersionUID = -8613524001720611582L;
}
