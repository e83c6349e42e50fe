/*
 * Serializable type without any state other than its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Payment_Card_ChangeRequest  implements java.io.Serializable
{
	private static final long serialVersionUID = 3562052116478539239L;
}
