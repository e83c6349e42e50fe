package com.ibm.melnenix.softlayer.datatype;

/**
 * Carries no state; Member.equals on type therefore matches only the same instance.
 */
public class SoftLayer_Resource_Group_Member_Type  implements java.io.Serializable
{
	private static final long serialVersionUID = -7838413461209117760L;
}
