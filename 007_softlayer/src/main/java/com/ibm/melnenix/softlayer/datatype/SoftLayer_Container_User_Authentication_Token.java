/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_User_Authentication_Token  implements java.io.Serializable
{
	private static final long serialVersionUID = -3892228923692066636L;
}
