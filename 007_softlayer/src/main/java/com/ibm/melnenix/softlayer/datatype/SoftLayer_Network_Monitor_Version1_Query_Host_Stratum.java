/*
 * Serializable class with no properties, only its constant serialVersionUID declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Monitor_Version1_Query_Host_Stratum  implements java.io.Serializable
{
	private static final long serialVersionUID = -351168412697630205L;
}
