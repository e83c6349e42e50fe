/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class McAfee_Epolicy_Orchestrator_Version36_Antivirus_Event_AccessProtection  implements java.io.Serializable
{
	private static final long serialVersionUID = -177518615272846815L;
}
