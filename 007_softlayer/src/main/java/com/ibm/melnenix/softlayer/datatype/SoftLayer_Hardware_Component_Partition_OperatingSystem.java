/*
 * Serializable class declaring nothing but a fixed serialVersionUID constant value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_Partition_OperatingSystem  implements java.io.Serializable
{
	private static final long serialVersionUID = 7431097583275158672L;
}
