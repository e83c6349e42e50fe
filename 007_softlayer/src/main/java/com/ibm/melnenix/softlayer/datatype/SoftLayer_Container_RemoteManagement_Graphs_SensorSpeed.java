/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_RemoteManagement_Graphs_SensorSpeed  implements java.io.Serializable
{
	private static final long serialVersionUID = 4998526816811944278L;
}
