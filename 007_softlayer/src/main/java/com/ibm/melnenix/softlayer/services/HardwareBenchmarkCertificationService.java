/*
 * Reads one benchmark certification record, plus the account, hardware and result file linked to
 * it, over the connection handed to BaseService. Each getter passes three things to the inherited
 * getAttribute: an attribute name, the class it expects back, and the flag true. It then casts the
 * returned value to that same class, so if the class literal and the cast target ever disagree,
 * the call fails at run time with ClassCastException. Each pair of overloads differs only in
 * whether a mask set is also forwarded.
 */
package com.ibm.melnenix.softlayer.services;

import com.ibm.melnenix.softlayer.datatype.SoftLayer_Account;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware;
import com.ibm.melnenix.softlayer.datatype.SoftLayer_Hardware_Benchmark_Certification;
import com.ibm.melnenix.softlayer.provider.SoftLayerConnection;
import com.ibm.melnenix.softlayer.provider.exception.SoftLayerObjectReadException;

import java.util.Set;

@SuppressWarnings("all")

public class HardwareBenchmarkCertificationService extends BaseService{

	/**
	 * Takes only the connection and passes it to BaseService, giving no local id or global
	 * identifier.
	 */
	public HardwareBenchmarkCertificationService (SoftLayerConnection con) {
		super(con);
	}
	
	/**
	 * Forwards the connection, local id and global identifier unchanged to BaseService.
	 */
	public HardwareBenchmarkCertificationService (SoftLayerConnection con, Integer id, String globalIdentifier) {
		super(con, id, globalIdentifier);
	}
    
	public SoftLayer_Hardware_Benchmark_Certification getObject() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Benchmark_Certification) super.getAttribute("Object", SoftLayer_Hardware_Benchmark_Certification.class, true);
	}
	public SoftLayer_Hardware_Benchmark_Certification getObject(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware_Benchmark_Certification) super.getAttribute("Object", SoftLayer_Hardware_Benchmark_Certification.class, true, mask);
	}
	public SoftLayer_Account getAccount() throws  SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true);
	}
	public SoftLayer_Account getAccount(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Account) super.getAttribute("Account", SoftLayer_Account.class, true, mask);
	}
	public SoftLayer_Hardware getHardware() throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware) super.getAttribute("Hardware", SoftLayer_Hardware.class, true);
	}
	public SoftLayer_Hardware getHardware(Set<String> mask) throws  SoftLayerObjectReadException {
		return (SoftLayer_Hardware) super.getAttribute("Hardware", SoftLayer_Hardware.class, true, mask);
	}
	/**
	 * The result file is requested as byte[].class and cast to raw bytes, so callers get the file
	 * content with no decoding done here.
	 */
	public byte[] getResultFile() throws  SoftLayerObjectReadException {
		return (byte[]) super.getAttribute("ResultFile", byte[].class, true);
	}
	public byte[] getResultFile(Set<String> mask) throws  SoftLayerObjectReadException {
		return (byte[]) super.getAttribute("ResultFile", byte[].class, true, mask);
	}
}
