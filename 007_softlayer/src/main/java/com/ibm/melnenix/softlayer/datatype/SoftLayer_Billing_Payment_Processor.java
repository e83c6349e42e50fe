/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Payment_Processor  implements java.io.Serializable
{
	private static final long serialVersionUID = 1156732341224883238L;
}
