/*
 * Empty serializable class with nothing declared beyond its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Firewall_Module_Context_Interface  implements java.io.Serializable
{
	private static final long serialVersionUID = -2182417423991851539L;
}
