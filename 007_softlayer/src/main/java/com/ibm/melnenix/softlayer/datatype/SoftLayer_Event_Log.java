/*
 * Serializable type with no fields; it carries only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Event_Log  implements java.io.Serializable
{
	private static final long serialVersionUID = -6844603034785551412L;
}
