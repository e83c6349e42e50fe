/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Metric_Data_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = 151061928222467396L;
}
