/*
 * Empty serializable class; the fixed serialVersionUID is its only declared member.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_LoadBalancer_Global_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 6533523301658697125L;
}
