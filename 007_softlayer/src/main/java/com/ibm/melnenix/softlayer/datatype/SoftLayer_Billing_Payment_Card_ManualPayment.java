/*
 * Empty class implementing Serializable and declaring just its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Payment_Card_ManualPayment  implements java.io.Serializable
{
	private static final long serialVersionUID = -7686976216902680072L;
}
