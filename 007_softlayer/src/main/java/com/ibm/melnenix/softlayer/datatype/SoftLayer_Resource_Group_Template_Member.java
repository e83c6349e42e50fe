package com.ibm.melnenix.softlayer.datatype;

/**
 * No fields; instances compare equal only to themselves.
 */
public class SoftLayer_Resource_Group_Template_Member  implements java.io.Serializable
{
	private static final long serialVersionUID = 8210339877455426686L;
}
