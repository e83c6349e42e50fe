/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class McAfee_Epolicy_Orchestrator_Version36_Agent_Parent_Details  implements java.io.Serializable
{
	private static final long serialVersionUID = -2641276412366028664L;
}
