/*
 * Holds one DNS resource record (data, domain id, host, id, MX priority, TTL and type) as a
 * serializable bean whose fields are all nullable Strings or Integers. equals compares all seven
 * fields with null matching null, and hashCode adds the non-null field hashes to 1; both are
 * synchronized and guarded by per-instance re-entry flags. The domain bean compares and hashes its
 * record array through these two methods.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Dns_Domain_ResourceRecord  implements java.io.Serializable
{
	private static final long serialVersionUID = -5768226520362710102L;
	private java.lang.String data;
	private java.lang.Integer domainId;
	private java.lang.String host;
	private java.lang.Integer id;
	private java.lang.Integer mxPriority;
	private java.lang.Integer ttl;
	private java.lang.String type;

	public SoftLayer_Dns_Domain_ResourceRecord() {
	}

	/**
	 * Three Integer parameters run in a row (id, mxPriority, ttl), and domainId sits beside them,
	 * so a swapped argument still compiles; pass values in exactly this order.
	 */
	public SoftLayer_Dns_Domain_ResourceRecord(
			java.lang.String data,
			java.lang.Integer domainId,
			java.lang.String host,
			java.lang.Integer id,
			java.lang.Integer mxPriority,
			java.lang.Integer ttl,
			java.lang.String type) {
		this.data = data;
		this.domainId = domainId;
		this.host = host;
		this.id = id;
		this.mxPriority = mxPriority;
		this.ttl = ttl;
		this.type = type;
	}

	public java.lang.String getData() {
		return data;
	}

	public void setData(java.lang.String data) {
		this.data = data;
	}

	public java.lang.Integer getDomainId() {
		return domainId;
	}

	public void setDomainId(java.lang.Integer domainId) {
		this.domainId = domainId;
	}

	public java.lang.String getHost() {
		return host;
	}

	public void setHost(java.lang.String host) {
		this.host = host;
	}

	public java.lang.Integer getId() {
		return id;
	}

	public void setId(java.lang.Integer id) {
		this.id = id;
	}

	public java.lang.Integer getMxPriority() {
		return mxPriority;
	}

	public void setMxPriority(java.lang.Integer mxPriority) {
		this.mxPriority = mxPriority;
	}

	public java.lang.Integer getTtl() {
		return ttl;
	}

	public void setTtl(java.lang.Integer ttl) {
		this.ttl = ttl;
	}

	public java.lang.String getType() {
		return type;
	}

	public void setType(java.lang.String type) {
		this.type = type;
	}

	// guards against endless recursion when object graphs refer back to this instance
	private java.lang.Object __equalsCalc = null;
	/**
	 * Field by field, two nulls in the same field counting as equal.
	 */
	public synchronized boolean equals(java.lang.Object obj) {
		if (obj == null)
			return false;
		if (this == obj)
			return true;
		// instanceof also admits the record subclasses, which add no fields, so a
		// SoftLayer_Dns_Domain_ResourceRecord_MxType and a plain record with identical fields
		// compare equal in both directions.
		if (!(obj instanceof SoftLayer_Dns_Domain_ResourceRecord))
			return false;
		SoftLayer_Dns_Domain_ResourceRecord other = (SoftLayer_Dns_Domain_ResourceRecord) obj;
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Each clause checks null on this side only: a null field here matches only a null there,
		// and a non-null field uses its own equals, which returns false for a null argument.
		_equals = true
				&& ((this.data == null && other.getData() == null) || (this.data != null && this.data.equals(other.getData())))
				&& ((this.domainId == null && other.getDomainId() == null) || (this.domainId != null && this.domainId.equals(other.getDomainId())))
				&& ((this.host == null && other.getHost() == null) || (this.host != null && this.host.equals(other.getHost())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.mxPriority == null && other.getMxPriority() == null) || (this.mxPriority != null && this.mxPriority.equals(other.getMxPriority())))
				&& ((this.ttl == null && other.getTtl() == null) || (this.ttl != null && this.ttl.equals(other.getTtl())))
				&& ((this.type == null && other.getType() == null) || (this.type != null && this.type.equals(other.getType())));
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// Re-entry returns 0, so a cycle adds nothing to the outer sum.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// Example: ttl 3600, mxPriority 10, all else null gives 1 + 3600 + 10 = 3611, since an
		// Integer hashes to its value.
		int _hashCode = 1;
		if (getData() != null) {
			_hashCode += getData().hashCode();
		}
		if (getDomainId() != null) {
			_hashCode += getDomainId().hashCode();
		}
		if (getHost() != null) {
			_hashCode += getHost().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getMxPriority() != null) {
			_hashCode += getMxPriority().hashCode();
		}
		if (getTtl() != null) {
			_hashCode += getTtl().hashCode();
		}
		if (getType() != null) {
			_hashCode += getType().hashCode();
		}
		__hashCodeCalc = false;
		return _hashCode;
	}
}
