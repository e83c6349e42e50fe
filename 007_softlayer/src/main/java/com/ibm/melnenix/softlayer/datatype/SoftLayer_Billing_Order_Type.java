/*
 * Empty serializable class with only a serialVersionUID constant declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Billing_Order_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 5165026575482653685L;
}
