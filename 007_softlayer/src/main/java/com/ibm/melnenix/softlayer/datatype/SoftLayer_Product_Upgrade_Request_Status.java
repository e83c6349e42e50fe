/*
 * Serializable type with no fields beyond its serialization version constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Product_Upgrade_Request_Status  implements java.io.Serializable
{
	private static final long serialVersionUID = -5117293773653017444L;
}
