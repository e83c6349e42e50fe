/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Utility_Message  implements java.io.Serializable
{
	private static final long serialVersionUID = -3950241349720641966L;
}
