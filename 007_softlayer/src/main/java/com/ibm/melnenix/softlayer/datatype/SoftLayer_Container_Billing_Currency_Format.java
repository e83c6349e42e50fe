/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Billing_Currency_Format  implements java.io.Serializable
{
	private static final long serialVersionUID = 5108165316103186643L;
}
