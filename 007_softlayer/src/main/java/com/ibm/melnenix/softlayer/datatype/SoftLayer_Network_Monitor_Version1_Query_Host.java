/*
 * Empty serializable class; its single member is the fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Monitor_Version1_Query_Host  implements java.io.Serializable
{
	private static final long serialVersionUID = -4210794401708157825L;
}
