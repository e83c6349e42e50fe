/*
 * Serializable type with no fields; it declares only its serialVersionUID.
 */
package com.ibm.melnenix.softlayer.datatype;

public class McAfee_Epolicy_Orchestrator_Version36_Policy_Object  implements java.io.Serializable
{
	private static final long serialVersionUID = -5954214777558129087L;
}
