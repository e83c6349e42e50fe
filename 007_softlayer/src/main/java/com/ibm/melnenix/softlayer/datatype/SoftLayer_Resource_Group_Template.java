package com.ibm.melnenix.softlayer.datatype;

/**
 * Empty serializable type; equality falls back to identity.
 */
public class SoftLayer_Resource_Group_Template  implements java.io.Serializable
{
	private static final long serialVersionUID = -2922923273686239430L;
}
