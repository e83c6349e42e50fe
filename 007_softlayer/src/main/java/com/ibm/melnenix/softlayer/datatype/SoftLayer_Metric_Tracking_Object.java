/*
 * Serializable class with no properties; just a fixed serialVersionUID is declared.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Metric_Tracking_Object  implements java.io.Serializable
{
	private static final long serialVersionUID = 6617967257422045584L;
}
