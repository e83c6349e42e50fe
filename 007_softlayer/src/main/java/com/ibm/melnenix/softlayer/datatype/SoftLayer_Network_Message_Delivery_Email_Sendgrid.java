/*
 * Serializable class declaring only its constant serialVersionUID and no instance fields.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Message_Delivery_Email_Sendgrid  implements java.io.Serializable
{
	private static final long serialVersionUID = -7333739625307306463L;
}
