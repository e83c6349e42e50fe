/*
 * Holds one file record as a serializable bean: raw byte content plus its content type, three
 * Calendar timestamps, string id, name, owner and type, Integer isShared and version, and a
 * BigInteger size. equals compares all twelve fields by value, with the byte array compared
 * element by element, and hashCode adds up per-field hashes starting from 1. The two methods are
 * synchronized on the instance and share per-instance guard fields that cut off recursion.
 */
package com.ibm.melnenix.softlayer.datatype;

public class SoftLayer_Container_Utility_File_Entity  implements java.io.Serializable
{
	private static final long serialVersionUID = 2171359699625126040L;
	private byte[] content;
	private java.lang.String contentType;
	private java.util.Calendar createDate;
	private java.util.Calendar deleteDate;
	private java.lang.String id;
	private java.lang.Integer isShared;
	private java.util.Calendar modifyDate;
	private java.lang.String name;
	private java.lang.String owner;
	private java.math.BigInteger size;
	private java.lang.String type;
	private java.lang.Integer version;

	public SoftLayer_Container_Utility_File_Entity() {
	}

	/**
	 * The content array is stored by reference, not copied, so writes to the caller's array after
	 * construction change this object's equality and hash too.
	 */
	public SoftLayer_Container_Utility_File_Entity(
			byte[] content,
			java.lang.String contentType,
			java.util.Calendar createDate,
			java.util.Calendar deleteDate,
			java.lang.String id,
			java.lang.Integer isShared,
			java.util.Calendar modifyDate,
			java.lang.String name,
			java.lang.String owner,
			java.math.BigInteger size,
			java.lang.String type,
			java.lang.Integer version) {
		this.content = content;
		this.contentType = contentType;
		this.createDate = createDate;
		this.deleteDate = deleteDate;
		this.id = id;
		this.isShared = isShared;
		this.modifyDate = modifyDate;
		this.name = name;
		this.owner = owner;
		this.size = size;
		this.type = type;
		this.version = version;
	}

	/**
	 * Returns the stored array itself; writing into it changes this entity's content.
	 */
	public byte[] getContent() {
		return content;
	}

	public void setContent(byte[] content) {
		this.content = content;
	}

	public java.lang.String getContentType() {
		return contentType;
	}

	public void setContentType(java.lang.String contentType) {
		this.contentType = contentType;
	}

	public java.util.Calendar getCreateDate() {
		return createDate;
	}

	public void setCreateDate(java.util.Calendar createDate) {
		this.createDate = createDate;
	}

	public java.util.Calendar getDeleteDate() {
		return deleteDate;
	}

	public void setDeleteDate(java.util.Calendar deleteDate) {
		this.deleteDate = deleteDate;
	}

	public java.lang.String getId() {
		return id;
	}

	public void setId(java.lang.String id) {
		this.id = id;
	}

	public java.lang.Integer getIsShared() {
		return isShared;
	}

	public void setIsShared(java.lang.Integer isShared) {
		this.isShared = isShared;
	}

	public java.util.Calendar getModifyDate() {
		return modifyDate;
	}

	public void setModifyDate(java.util.Calendar modifyDate) {
		this.modifyDate = modifyDate;
	}

	public java.lang.String getName() {
		return name;
	}

	public void setName(java.lang.String name) {
		this.name = name;
	}

	public java.lang.String getOwner() {
		return owner;
	}

	public void setOwner(java.lang.String owner) {
		this.owner = owner;
	}

	public java.math.BigInteger getSize() {
		return size;
	}

	public void setSize(java.math.BigInteger size) {
		this.size = size;
	}

	public java.lang.String getType() {
		return type;
	}

	public void setType(java.lang.String type) {
		this.type = type;
	}

	public java.lang.Integer getVersion() {
		return version;
	}

	public void setVersion(java.lang.Integer version) {
		this.version = version;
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
		if (!(obj instanceof SoftLayer_Container_Utility_File_Entity))
			return false;
		SoftLayer_Container_Utility_File_Entity other = (SoftLayer_Container_Utility_File_Entity) obj;
		// A nested comparison reached while this instance is being compared returns true only for
		// the same object already in progress.
		if (__equalsCalc != null) {
			return (__equalsCalc == obj);
		}
		__equalsCalc = obj;
		boolean _equals;
		// Content uses Arrays.equals, so two distinct arrays with the same bytes in the same order
		// match, while Calendar fields use Calendar.equals, which also weighs calendar settings
		// besides the instant.
		_equals = true
				&& ((this.content == null && other.getContent() == null) || (this.content != null && java.util.Arrays.equals(this.content, other.getContent())))
				&& ((this.contentType == null && other.getContentType() == null) || (this.contentType != null && this.contentType.equals(other.getContentType())))
				&& ((this.createDate == null && other.getCreateDate() == null) || (this.createDate != null && this.createDate.equals(other.getCreateDate())))
				&& ((this.deleteDate == null && other.getDeleteDate() == null) || (this.deleteDate != null && this.deleteDate.equals(other.getDeleteDate())))
				&& ((this.id == null && other.getId() == null) || (this.id != null && this.id.equals(other.getId())))
				&& ((this.isShared == null && other.getIsShared() == null) || (this.isShared != null && this.isShared.equals(other.getIsShared())))
				&& ((this.modifyDate == null && other.getModifyDate() == null) || (this.modifyDate != null && this.modifyDate.equals(other.getModifyDate())))
				&& ((this.name == null && other.getName() == null) || (this.name != null && this.name.equals(other.getName())))
				&& ((this.owner == null && other.getOwner() == null) || (this.owner != null && this.owner.equals(other.getOwner())))
				&& ((this.size == null && other.getSize() == null) || (this.size != null && this.size.equals(other.getSize())))
				&& ((this.type == null && other.getType() == null) || (this.type != null && this.type.equals(other.getType())))
				&& ((this.version == null && other.getVersion() == null) || (this.version != null && this.version.equals(other.getVersion())));
		// Reset before returning so later comparisons test fields again rather than identity.
		__equalsCalc = null;
		return _equals;
	}

	private boolean __hashCodeCalc = false;
	/**
	 * 1 plus the hashes of the non-null fields (and array elements).
	 */
	public synchronized int hashCode() {
		// Re-entry while this instance is already hashing counts it as 0, which keeps a cycle
		// through this object from recursing.
		if (__hashCodeCalc) {
			return 0;
		}
		__hashCodeCalc = true;
		// With every field null the result stays 1.
		int _hashCode = 1;
		if (getContent() != null) {
			// Each byte is boxed through reflection and its Byte hash equals its signed value, so
			// content {10, 20} adds 30 and {-1, 1} adds 0; order does not matter, so {20, 10} adds
			// the same.
			for (int i = 0; i < java.lang.reflect.Array.getLength(getContent()); i++) {
				java.lang.Object obj = java.lang.reflect.Array.get(getContent(), i);
				if (obj != null && !obj.getClass().isArray()) {
					_hashCode += obj.hashCode();
				}
			}
		}
		if (getContentType() != null) {
			_hashCode += getContentType().hashCode();
		}
		if (getCreateDate() != null) {
			_hashCode += getCreateDate().hashCode();
		}
		if (getDeleteDate() != null) {
			_hashCode += getDeleteDate().hashCode();
		}
		if (getId() != null) {
			_hashCode += getId().hashCode();
		}
		if (getIsShared() != null) {
			_hashCode += getIsShared().hashCode();
		}
		if (getModifyDate() != null) {
			_hashCode += getModifyDate().hashCode();
		}
		if (getName() != null) {
			_hashCode += getName().hashCode();
		}
		if (getOwner() != null) {
			_hashCode += getOwner().hashCode();
		}
		// BigInteger hashes by value, so two equal sizes add the same amount.
		if (getSize() != null) {
			_hashCode += getSize().hashCode();
		}
		if (getType() != null) {
			_hashCode += getType().hashCode();
		}
		if (getVersion() != null) {
			// Worked example: content {10, 20}, version 3 and all else null give 1 + 30 + 3 = 34.
			_hashCode += getVersion().hashCode();
		}
		// Cleared so the next call computes a fresh sum rather than the 0 returned on re-entry.
		__hashCodeCalc = false;
		return _hashCode;
	}
}
