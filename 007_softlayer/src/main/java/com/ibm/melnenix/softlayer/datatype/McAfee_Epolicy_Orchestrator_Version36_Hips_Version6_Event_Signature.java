/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class McAfee_Epolicy_Orchestrator_Version36_Hips_Version6_Event_Signature  implements java.io.Serializable
{
	private static final long serialVersionUID = 648944853223604239L;
}
