/*
 * Empty serializable class; the serialVersionUID constant is its only member.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Currency  implements java.io.Serializable
{
	private static final long serialVersionUID = 6638920815695526135L;
}
