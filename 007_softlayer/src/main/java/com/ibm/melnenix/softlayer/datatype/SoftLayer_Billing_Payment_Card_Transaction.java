/*
 * Serializable class with no members apart from its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Payment_Card_Transaction  implements java.io.Serializable
{
	private static final long serialVersionUID = 8638434772516916197L;
}
