/*
 * Serializable type that carries no data, only a fixed serialization version id.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Network_Storage_Evault_Vault_Task  implements java.io.Serializable
{
	private static final long serialVersionUID = 6485988396243702146L;
}
