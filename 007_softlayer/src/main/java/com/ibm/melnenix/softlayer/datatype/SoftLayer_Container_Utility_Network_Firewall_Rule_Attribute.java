/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Utility_Network_Firewall_Rule_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = -1444287357024288938L;
}
