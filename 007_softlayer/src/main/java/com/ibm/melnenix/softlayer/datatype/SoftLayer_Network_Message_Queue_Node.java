/*
 * Serializable class without properties, holding just a constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Message_Queue_Node  implements java.io.Serializable
{
	private static final long serialVersionUID = 8452139388420708498L;
}
