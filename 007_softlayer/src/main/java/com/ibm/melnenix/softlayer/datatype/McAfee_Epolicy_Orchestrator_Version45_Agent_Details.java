/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class McAfee_Epolicy_Orchestrator_Version45_Agent_Details  implements java.io.Serializable
{
	private static final long serialVersionUID = 4269472527588283470L;
}
