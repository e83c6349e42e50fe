/*
 * Serializable type with no state beyond its constant serialVersionUID declaration.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_Partition_Template  implements java.io.Serializable
{
	private static final long serialVersionUID = -1149716048842267516L;
}
