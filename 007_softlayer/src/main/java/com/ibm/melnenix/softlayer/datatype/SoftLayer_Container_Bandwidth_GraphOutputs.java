/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Bandwidth_GraphOutputs  implements java.io.Serializable
{
	private static final long serialVersionUID = -978613627853829660L;
}
