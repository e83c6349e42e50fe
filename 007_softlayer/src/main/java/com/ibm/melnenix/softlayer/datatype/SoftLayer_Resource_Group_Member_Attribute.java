package com.ibm.melnenix.softlayer.datatype;

/**
 * No fields, so the member's Arrays.equals over these compares by identity.
 */
public class SoftLayer_Resource_Group_Member_Attribute  implements java.io.Serializable
{
	private static final long serialVersionUID = 8924037130822016773L;
}
