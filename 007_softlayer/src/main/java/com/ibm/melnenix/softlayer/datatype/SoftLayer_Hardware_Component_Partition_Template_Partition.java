/*
 * Serializable class with no instance fields, declaring only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_Partition_Template_Partition  implements java.io.Serializable
{
	private static final long serialVersionUID = 2732419668340488829L;
}
