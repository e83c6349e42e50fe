package com.ibm.melnenix.softlayer.datatype;

/**
 * No equals override, so role arrays in Member compare element by identity.
 */
public class SoftLayer_Resource_Group_Role  implements java.io.Serializable
{
	private static final long serialVersionUID = -5532852421608302158L;
}
