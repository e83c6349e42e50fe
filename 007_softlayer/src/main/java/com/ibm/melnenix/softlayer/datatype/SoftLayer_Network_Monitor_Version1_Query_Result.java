/*
 * Empty serializable type: no fields or methods beyond its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Network_Monitor_Version1_Query_Result  implements java.io.Serializable
{
	private static final long serialVersionUID = 1218443083695683629L;
}
