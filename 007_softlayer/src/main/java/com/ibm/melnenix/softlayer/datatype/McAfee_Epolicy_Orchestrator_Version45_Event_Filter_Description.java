/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class McAfee_Epolicy_Orchestrator_Version45_Event_Filter_Description  implements java.io.Serializable
{
	private static final long serialVersionUID = 6010032899252651119L;
}
