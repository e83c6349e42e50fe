/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Provisioning_Maintenance_Classification  implements java.io.Serializable
{
	private static final long serialVersionUID = -4079383603829354713L;
}
