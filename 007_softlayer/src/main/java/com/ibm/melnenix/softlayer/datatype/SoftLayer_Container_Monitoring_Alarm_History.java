/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Monitoring_Alarm_History  implements java.io.Serializable
{
	private static final long serialVersionUID = -5368461569702583587L;
}
