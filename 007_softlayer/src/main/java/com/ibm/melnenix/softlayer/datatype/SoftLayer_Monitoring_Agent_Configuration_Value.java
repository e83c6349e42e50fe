/*
 * Empty serializable type; nothing is declared except the serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Monitoring_Agent_Configuration_Value  implements java.io.Serializable
{
	private static final long serialVersionUID = -505077821397332011L;
}
