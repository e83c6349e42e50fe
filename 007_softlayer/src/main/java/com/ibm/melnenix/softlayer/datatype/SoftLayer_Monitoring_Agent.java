/*
 * Serializable type carrying no properties, just its serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Monitoring_Agent  implements java.io.Serializable
{
	private static final long serialVersionUID = 4220440645477615495L;
}
