/*
 * Empty serializable class declaring only a fixed serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Metric_Tracking_Object_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 2982704372815571517L;
}
