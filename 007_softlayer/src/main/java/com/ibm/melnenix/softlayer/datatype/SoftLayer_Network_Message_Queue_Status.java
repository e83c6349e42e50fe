/*
 * Serializable type with no instance fields except its fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Message_Queue_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = 4460813580159204457L;
}
