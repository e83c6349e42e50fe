/*
 * Serializable class declaring nothing beyond a constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Monitor_Version1_Incident  implements java.io.Serializable
{
	private static final long serialVersionUID = -6827977266530521041L;
}
