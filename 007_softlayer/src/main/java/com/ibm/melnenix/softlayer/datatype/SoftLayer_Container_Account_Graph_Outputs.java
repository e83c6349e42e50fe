/*
 * Carries the outputs of an account graph: ticket, backup and usage figures kept as text, a start
 * and end date, an error text and raw image bytes. Values arrive through the fifteen-argument
 * constructor or through the setters. The getters hand back the stored references, including the
 * image array itself. equals and hashCode cover all fifteen fields with null-safe matching,
 * comparing the image by content and hashing it byte by byte. Both methods synchronize on the
 * instance and keep a guard field, so a re-entrant call on the same object returns early instead
 * of recursing.
 */
package com.ibm.melnenix.softlayer.datatype;

import java.io.Serializable;
import java.util.Calendar;

public class SoftLayer_Container_Account_Graph_Outputs implements Serializable {

	/**
	 * A fixed serialization id keeps serialized instances readable across builds; changing it
	 * breaks deserialization of data written under the old id.
	 */
	private static final long serialVersionUID = 1020879781561394869L;
	
	/**
	 * The count, usage and uptime fields are Strings, so equality is textual: "5" and "05" make
	 * two outputs unequal.
	 */
	private String closedTickets;
	private String completedBackupCount;
	private String conflictBackupCount;
	private Calendar endDate;
	private String failedBackupCount;
	private String graphError;
	/**
	 * The array is stored and returned without copying, so changing its bytes after setting or
	 * getting it changes this object's equality and hash.
	 */
	private byte[] graphImage;
	private String hardwareUptime;
	private String inboundUsage;
	private String openTickets;
	private String outboundUsage;
	private String pendingCustomerResponseTicketCount;
	private Calendar startDate;
	private String urlUptime;
	private String waitingEmployeeResponseTicketCount;
	
	/**
	 * Leaves every field null; such instances are equal to each other, and each hashes to 1.
	 */
	public SoftLayer_Container_Account_Graph_Outputs(){}
	
	/**
	 * Arguments are positional and many share the String type, so swapping two of them still
	 * compiles but stores values in the wrong fields; note that endDate comes before startDate.
	 */
	public SoftLayer_Container_Account_Graph_Outputs(String closedTickets,
			String completedBackupCount, String conflictBackupCount,
			Calendar endDate, String failedBackupCount, String graphError,
			byte[] graphImage, String hardwareUptime, String inboundUsage,
			String openTickets, String outboundUsage,
			String pendingCustomerResponseTicketCount, Calendar startDate,
			String urlUptime, String waitingEmployeeResponseTicketCount) {
		super();
		this.closedTickets = closedTickets;
		this.completedBackupCount = completedBackupCount;
		this.conflictBackupCount = conflictBackupCount;
		this.endDate = endDate;
		this.failedBackupCount = failedBackupCount;
		this.graphError = graphError;
		this.graphImage = graphImage;
		this.hardwareUptime = hardwareUptime;
		this.inboundUsage = inboundUsage;
		this.openTickets = openTickets;
		this.outboundUsage = outboundUsage;
		this.pendingCustomerResponseTicketCount = pendingCustomerResponseTicketCount;
		this.startDate = startDate;
		this.urlUptime = urlUptime;
		this.waitingEmployeeResponseTicketCount = waitingEmployeeResponseTicketCount;
	}


	public String getClosedTickets() {
		return closedTickets;
	}

	public void setClosedTickets(String closedTickets) {
		this.closedTickets = closedTickets;
	}

	public String getCompletedBackupCount() {
		return completedBackupCount;
	}

	public void setCompletedBackupCount(String completedBackupCount) {
		this.completedBackupCount = completedBackupCount;
	}

	public String getConflictBackupCount() {
		return conflictBackupCount;
	}

	public void setConflictBackupCount(String conflictBackupCount) {
		this.conflictBackupCount = conflictBackupCount;
	}

	public Calendar getEndDate() {
		return endDate;
	}

	public void setEndDate(Calendar endDate) {
		this.endDate = endDate;
	}

	public String getFailedBackupCount() {
		return failedBackupCount;
	}

	public void setFailedBackupCount(String failedBackupCount) {
		this.failedBackupCount = failedBackupCount;
	}

	public String getGraphError() {
		return graphError;
	}

	public void setGraphError(String graphError) {
		this.graphError = graphError;
	}

	/**
	 * Returns the very array this object holds, not a copy.
	 */
	public byte[] getGraphImage() {
		return graphImage;
	}

	public void setGraphImage(byte[] graphImage) {
		this.graphImage = graphImage;
	}

	public String getHardwareUptime() {
		return hardwareUptime;
	}

	public void setHardwareUptime(String hardwareUptime) {
		this.hardwareUptime = hardwareUptime;
	}

	public String getInboundUsage() {
		return inboundUsage;
	}

	public void setInboundUsage(String inboundUsage) {
		this.inboundUsage = inboundUsage;
	}

	public String getOpenTickets() {
		return openTickets;
	}

	public void setOpenTickets(String openTickets) {
		this.openTickets = openTickets;
	}

	public String getOutboundUsage() {
		return outboundUsage;
	}

	public void setOutboundUsage(String outboundUsage) {
		this.outboundUsage = outboundUsage;
	}

	public String getPendingCustomerResponseTicketCount() {
		return pendingCustomerResponseTicketCount;
	}

	public void setPendingCustomerResponseTicketCount(
			String pendingCustomerResponseTicketCount) {
		this.pendingCustomerResponseTicketCount = pendingCustomerResponseTicketCount;
	}

	public Calendar getStartDate() {
		return startDate;
	}

	public void setStartDate(Calendar startDate) {
		this.startDate = startDate;
	}

	public String getUrlUptime() {
		return urlUptime;
	}

	public void setUrlUptime(String urlUptime) {
		this.urlUptime = urlUptime;
	}

	public String getWaitingEmployeeResponseTicketCount() {
		return waitingEmployeeResponseTicketCount;
	}

	public void setWaitingEmployeeResponseTicketCount(
			String waitingEmployeeResponseTicketCount) {
		this.waitingEmployeeResponseTicketCount = waitingEmployeeResponseTicketCount;
	}
	
	/**
	 * Holds the object being compared while equals runs and is null otherwise; being
	 * non-transient, it is serialized with the data.
	 */
	private Object __equalsCalc = null;
	public synchronized boolean equals(Object obj) {
	    if (obj == null) return false;
	    if (this == obj) return true;
	    // The instanceof test accepts subclass instances, so a subclass object can compare equal
	    // when all fifteen fields match.
	    if (!(obj instanceof SoftLayer_Container_Account_Graph_Outputs)) return false;
	    SoftLayer_Container_Account_Graph_Outputs other = (SoftLayer_Container_Account_Graph_Outputs) obj;
	    // A call that re-enters equals on this instance during a comparison answers true only for
	    // the same object it is already comparing, which breaks recursion through cyclic
	    // references.
	    if (__equalsCalc != null) {
	        return (__equalsCalc == obj);
	    }
	    __equalsCalc = obj;
	    boolean _equals;
	    // Each field matches when both sides are null, or when this side is non-null and equal to
	    // the other side. The image uses Arrays.equals, which compares length and then each byte,
	    // so two distinct arrays with the same bytes match where plain array equals would compare
	    // identity only.
	    _equals = true && 
	        ((this.closedTickets==null && other.getClosedTickets()==null) || 
	         (this.closedTickets!=null &&
	          this.closedTickets.equals(other.getClosedTickets()))) &&
	        ((this.completedBackupCount==null && other.getCompletedBackupCount()==null) || 
	         (this.completedBackupCount!=null &&
	          this.completedBackupCount.equals(other.getCompletedBackupCount()))) &&
	        ((this.conflictBackupCount==null && other.getConflictBackupCount()==null) || 
	         (this.conflictBackupCount!=null &&
	          this.conflictBackupCount.equals(other.getConflictBackupCount()))) &&
	        ((this.endDate==null && other.getEndDate()==null) || 
	         (this.endDate!=null &&
	          this.endDate.equals(other.getEndDate()))) &&
	        ((this.failedBackupCount==null && other.getFailedBackupCount()==null) || 
	         (this.failedBackupCount!=null &&
	          this.failedBackupCount.equals(other.getFailedBackupCount()))) &&
	        ((this.graphError==null && other.getGraphError()==null) || 
	         (this.graphError!=null &&
	          this.graphError.equals(other.getGraphError()))) &&
	        ((this.graphImage==null && other.getGraphImage()==null) || 
	         (this.graphImage!=null &&
	          java.util.Arrays.equals(this.graphImage, other.getGraphImage()))) &&
	        ((this.hardwareUptime==null && other.getHardwareUptime()==null) || 
	         (this.hardwareUptime!=null &&
	          this.hardwareUptime.equals(other.getHardwareUptime()))) &&
	        ((this.inboundUsage==null && other.getInboundUsage()==null) || 
	         (this.inboundUsage!=null &&
	          this.inboundUsage.equals(other.getInboundUsage()))) &&
	        ((this.openTickets==null && other.getOpenTickets()==null) || 
	         (this.openTickets!=null &&
	          this.openTickets.equals(other.getOpenTickets()))) &&
	        ((this.outboundUsage==null && other.getOutboundUsage()==null) || 
	         (this.outboundUsage!=null &&
	          this.outboundUsage.equals(other.getOutboundUsage()))) &&
	        ((this.pendingCustomerResponseTicketCount==null && other.getPendingCustomerResponseTicketCount()==null) || 
	         (this.pendingCustomerResponseTicketCount!=null &&
	          this.pendingCustomerResponseTicketCount.equals(other.getPendingCustomerResponseTicketCount()))) &&
	        ((this.startDate==null && other.getStartDate()==null) || 
	         (this.startDate!=null &&
	          this.startDate.equals(other.getStartDate()))) &&
	        ((this.urlUptime==null && other.getUrlUptime()==null) || 
	         (this.urlUptime!=null &&
	          this.urlUptime.equals(other.getUrlUptime()))) &&
	        ((this.waitingEmployeeResponseTicketCount==null && other.getWaitingEmployeeResponseTicketCount()==null) || 
	         (this.waitingEmployeeResponseTicketCount!=null &&
	          this.waitingEmployeeResponseTicketCount.equals(other.getWaitingEmployeeResponseTicketCount())));
	    // Resetting the guard lets later comparisons run in full; an exception from a field
	    // comparison skips this reset.
	    __equalsCalc = null;
	    return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * Adds the hashes of the non-null fields to a start of 1, so field order does not affect the
	 * result; equal objects sum the same parts and therefore share a hash.
	 */
	public synchronized int hashCode() {
	    // A call that re-enters hashCode during a hash already in progress on this instance
	    // returns 0 rather than recursing.
	    if (__hashCodeCalc) {
	        return 0;
	    }
	    __hashCodeCalc = true;
	    int _hashCode = 1;
	    if (getClosedTickets() != null) {
	        _hashCode += getClosedTickets().hashCode();
	    }
	    if (getCompletedBackupCount() != null) {
	        _hashCode += getCompletedBackupCount().hashCode();
	    }
	    if (getConflictBackupCount() != null) {
	        _hashCode += getConflictBackupCount().hashCode();
	    }
	    if (getEndDate() != null) {
	        _hashCode += getEndDate().hashCode();
	    }
	    if (getFailedBackupCount() != null) {
	        _hashCode += getFailedBackupCount().hashCode();
	    }
	    if (getGraphError() != null) {
	        _hashCode += getGraphError().hashCode();
	    }
	    // Each byte is read through reflection as a boxed Byte, whose hash is the byte value, so
	    // the image adds the sum of its signed bytes: {10, -3, 7} adds 14. Reordering the bytes
	    // keeps the hash, while Arrays.equals still tells the arrays apart.
	    if (getGraphImage() != null) {
	        for (int i=0;
	             i<java.lang.reflect.Array.getLength(getGraphImage());
	             i++) {
	            java.lang.Object obj = java.lang.reflect.Array.get(getGraphImage(), i);
	            // A boxed byte is never null and never an array, so every element of this field is
	            // added; these checks only filter elements of object-reference arrays.
	            if (obj != null &&
	                !obj.getClass().isArray()) {
	                _hashCode += obj.hashCode();
	            }
	        }
	    }
	    if (getHardwareUptime() != null) {
	        _hashCode += getHardwareUptime().hashCode();
	    }
	    if (getInboundUsage() != null) {
	        _hashCode += getInboundUsage().hashCode();
	    }
	    if (getOpenTickets() != null) {
	        _hashCode += getOpenTickets().hashCode();
	    }
	    if (getOutboundUsage() != null) {
	        _hashCode += getOutboundUsage().hashCode();
	    }
	    if (getPendingCustomerResponseTicketCount() != null) {
	        _hashCode += getPendingCustomerResponseTicketCount().hashCode();
	    }
	    if (getStartDate() != null) {
	        _hashCode += getStartDate().hashCode();
	    }
	    if (getUrlUptime() != null) {
	        _hashCode += getUrlUptime().hashCode();
	    }
	    if (getWaitingEmployeeResponseTicketCount() != null) {
	        _hashCode += getWaitingEmployeeResponseTicketCount().hashCode();
	    }
	    // Clears the guard so the next call computes a real hash instead of returning 0.
	    __hashCodeCalc = false;
	    return _hashCode;
	}
	
}
