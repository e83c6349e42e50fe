/*
 * Serializable class with no members other than a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Auxiliary_Press_Release_Media_Partner  implements java.io.Serializable
{
	private static final long serialVersionUID = 2005841707437631655L;
}
