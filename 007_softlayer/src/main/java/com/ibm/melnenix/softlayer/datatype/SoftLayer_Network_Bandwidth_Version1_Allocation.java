/*
 * Serializable class without fields; only a constant serialVersionUID is declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Bandwidth_Version1_Allocation  implements java.io.Serializable
{
	private static final long serialVersionUID = 3593139006165251550L;
}
