/*
 * Serializable class with no fields besides its constant serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Metric_Tracking_Object_Data  implements java.io.Serializable
{
	private static final long serialVersionUID = -8190452516197221367L;
}
