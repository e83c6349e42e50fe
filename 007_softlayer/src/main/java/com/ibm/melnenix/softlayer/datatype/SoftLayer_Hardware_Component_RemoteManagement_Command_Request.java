/*
 * Serializable class carrying no properties, only a fixed serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_RemoteManagement_Command_Request  implements java.io.Serializable
{
	private static final long serialVersionUID = 1910367422754961742L;
}
