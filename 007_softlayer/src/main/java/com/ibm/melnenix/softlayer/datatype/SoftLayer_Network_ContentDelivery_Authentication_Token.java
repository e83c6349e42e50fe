/*
 * Empty serializable class; only its serialVersionUID constant is declared here.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_ContentDelivery_Authentication_Token  implements java.io.Serializable
{
	private static final long serialVersionUID = 7100273689310892641L;
}
