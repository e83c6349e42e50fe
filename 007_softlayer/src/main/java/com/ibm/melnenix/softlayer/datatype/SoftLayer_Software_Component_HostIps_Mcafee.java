/*
 * Adds no fields or behaviour to SoftLayer_Software_Component and exists as its own serializable
 * subtype. The no-argument constructor leaves every inherited property unset. The full constructor
 * forwards all thirteen values to the superclass, so whatever that constructor stores is this
 * object's state.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Software_Component_HostIps_Mcafee extends com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component  implements java.io.Serializable
{
	private static final long serialVersionUID = 8553458113864637991L;

	public SoftLayer_Software_Component_HostIps_Mcafee() {
	}

	public SoftLayer_Software_Component_HostIps_Mcafee(
			java.lang.Integer hardwareId,
			java.lang.Integer id,
			java.lang.String manufacturerActivationCode,
			java.lang.String manufacturerLicenseInstance,
			java.lang.Long passwordCount,
			java.lang.Long passwordHistoryCount,
			java.lang.Long averageInstallationDuration,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Billing_Item billingItem,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware hardware,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password_History[] passwordHistory,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_Component_Password[] passwords,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Software_License softwareLicense,
			com.ibm.melnenix.softlayer.datatype.SoftLayer_Virtual_Guest virtualGuest) {
		// Arguments are forwarded in declaration order, so this list must match the superclass
		// signature exactly. Swapping same-typed neighbours such as the two Integer ids or the
		// Long counts would still compile but store the values in the wrong properties.
		super(
			hardwareId,
			id,
			manufacturerActivationCode,
			manufacturerLicenseInstance,
			passwordCount,
			passwordHistoryCount,
			averageInstallationDuration,
			billingItem,
			hardware,
			passwordHistory,
			passwords,
			softwareLicense,
			virtualGuest);
	}
}
