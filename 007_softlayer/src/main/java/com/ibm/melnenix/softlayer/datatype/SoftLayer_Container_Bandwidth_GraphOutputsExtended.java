/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Bandwidth_GraphOutputsExtended  implements java.io.Serializable
{
	private static final long serialVersionUID = -3288209010463226383L;
}
