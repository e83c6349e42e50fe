/*
 * Serializable class with no state apart from its version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Resource_Group_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 6436413971202807916L;
}
