/*
 * Serializable class whose only declaration is its constant serialVersionUID value.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Monitoring_Agent_Configuration_Template_Group_Reference  implements java.io.Serializable
{
	private static final long serialVersionUID = -4140361993550133225L;
}
