/*
 * Serializable class with no instance state beyond a fixed serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Monitoring_Agent_Configuration_Template_Group  implements java.io.Serializable
{
	private static final long serialVersionUID = 6562765096318924635L;
}
