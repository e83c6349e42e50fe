/*
 * Empty serializable class; its sole member is the serialVersionUID constant.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Hardware_Component_RemoteManagement  implements java.io.Serializable
{
	private static final long serialVersionUID = 4440360736433297456L;
}
