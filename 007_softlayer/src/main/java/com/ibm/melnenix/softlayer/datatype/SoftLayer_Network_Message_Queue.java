/*
 * Empty serializable class whose only declaration is its fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Message_Queue  implements java.io.Serializable
{
	private static final long serialVersionUID = -2287070921018940898L;
}
