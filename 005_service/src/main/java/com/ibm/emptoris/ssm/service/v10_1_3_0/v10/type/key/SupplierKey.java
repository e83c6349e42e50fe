/*
 * Identifies a supplier so the service can look it up, and JAXB binds it to XML field by field.
 * getAttributeIdentifiers appends the name and value of every key field to the list the parent
 * class builds, in a fixed order. getBusinessObjectCriteria wraps the key in a SupplierCriteria,
 * and getBusinessObjectDefinition ties it to the supplier definition. The attributes that identify
 * the supplier are built lazily from the supplier definition by getSupplierUniqueAttributes.
 * useDataSourceUniqueAttributes can replace them with the data source's list, so the list read
 * later depends on whether that call came first.
 */
package com.ibm.emptoris.ssm.service.v10_1_3_0.v10.type.key;

import com.ibm.emptoris.ssm.service.v10_1_3_0.PersistentField;
import com.ibm.emptoris.ssm.service.v10_1_3_0.criteria.BusinessObjectCriteria;
import com.ibm.emptoris.ssm.service.v10_1_3_0.criteria.SupplierCriteria;
import com.jalvolio.exception.RMException;
import com.jalvolio.metadata.Attribute;
import com.jalvolio.metadata.BusinessObjectDefinition;
import com.jalvolio.model.mdm.DataSource;
import com.jalvolio.model.mdm.Supplier;
import com.jalvolio.or.Persistent;
import com.jalvolio.util.StringUtil;

import java.util.ArrayList;
import java.util.List;

import javax.xml.bind.annotation.XmlAccessType;
import javax.xml.bind.annotation.XmlAccessorType;
import javax.xml.bind.annotation.XmlRootElement;
import javax.xml.bind.annotation.XmlTransient;
import javax.xml.bind.annotation.XmlType;

/**
 * Identifies a supplier: by internal id, or by data source and the unique attributes of the
 * suppliers (those of the data source after useDataSourceUniqueAttributes).
 */
@XmlAccessorType(XmlAccessType.FIELD)
@XmlType(name = "SupplierKey")
@XmlRootElement(name = "supplierKey")
public class SupplierKey extends BusinessObjectKey {

	protected Long internalId;
	protected String masterId;
	protected DataSourceKey dataSource;
	protected String dataSourceAppId;
	protected String companyName;
	protected String legalName;
	protected String bvdNumber;
	protected String dunsNumber;
	protected String equifaxNumber;
	protected String erpNumber;
	protected String extId1;
	protected String extId2;
	protected String extId3;
	protected String extId4;
	protected String extId5;
	protected String federalTaxId;
	protected String sapId;
	protected String vatNumber;
	/**
	 * Null until getSupplierUniqueAttributes builds the default list or
	 * useDataSourceUniqueAttributes sets one. XmlTransient keeps it out of the XML form, so a key
	 * read from XML starts with null again and falls back to the default list.
	 */
	@PersistentField(isMapped = false)
	@XmlTransient
	protected List<Attribute> supplierUniqueAttributes;

	public SupplierKey() {
	}

	public Long getInternalId() {
		return internalId;
	}

	public void setInternalId(Long internalId) {
		this.internalId = internalId;
	}

	public String getMasterId() {
		return masterId;
	}

	public void setMasterId(String masterId) {
		this.masterId = masterId;
	}

	public DataSourceKey getDataSource() {
		return dataSource;
	}

	public void setDataSource(DataSourceKey dataSource) {
		this.dataSource = dataSource;
	}

	public String getDataSourceAppId() {
		return dataSourceAppId;
	}

	public void setDataSourceAppId(String dataSourceAppId) {
		this.dataSourceAppId = dataSourceAppId;
	}

	public String getCompanyName() {
		return companyName;
	}

	public void setCompanyName(String companyName) {
		this.companyName = companyName;
	}

	public String getLegalName() {
		return legalName;
	}

	public void setLegalName(String legalName) {
		this.legalName = legalName;
	}

	public String getBvdNumber() {
		return bvdNumber;
	}

	public void setBvdNumber(String bvdNumber) {
		this.bvdNumber = bvdNumber;
	}

	public String getDunsNumber() {
		return dunsNumber;
	}

	public void setDunsNumber(String dunsNumber) {
		this.dunsNumber = dunsNumber;
	}

	public String getEquifaxNumber() {
		return equifaxNumber;
	}

	public void setEquifaxNumber(String equifaxNumber) {
		this.equifaxNumber = equifaxNumber;
	}

	public String getErpNumber() {
		return erpNumber;
	}

	public void setErpNumber(String erpNumber) {
		this.erpNumber = erpNumber;
	}

	public String getExtId1() {
		return extId1;
	}

	public void setExtId1(String extId1) {
		this.extId1 = extId1;
	}

	public String getExtId2() {
		return extId2;
	}

	public void setExtId2(String extId2) {
		this.extId2 = extId2;
	}

	public String getExtId3() {
		return extId3;
	}

	public void setExtId3(String extId3) {
		this.extId3 = extId3;
	}

	public String getExtId4() {
		return extId4;
	}

	public void setExtId4(String extId4) {
		this.extId4 = extId4;
	}

	public String getExtId5() {
		return extId5;
	}

	public void setExtId5(String extId5) {
		this.extId5 = extId5;
	}

	public String getFederalTaxId() {
		return federalTaxId;
	}

	public void setFederalTaxId(String federalTaxId) {
		this.federalTaxId = federalTaxId;
	}

	public String getSapId() {
		return sapId;
	}

	public void setSapId(String sapId) {
		this.sapId = sapId;
	}

	public String getVatNumber() {
		return vatNumber;
	}

	public void setVatNumber(String vatNumber) {
		this.vatNumber = vatNumber;
	}

	@Override
	public BusinessObjectCriteria getBusinessObjectCriteria() throws RMException {
		// A new criteria object is built from the whole key on each call, so it reflects the field
		// values at the time of the call.
		return new SupplierCriteria(this);
	}

	@Override
	protected BusinessObjectDefinition<? extends Persistent> getBusinessObjectDefinition() {
		return Supplier.DEFINITION;
	}

	@Override
	protected List<String> getAttributeIdentifiers() {
		// Starts from the parent's identifiers and appends this class's fields after them,
		// internal id first, so the parent's entries keep their place at the front.
		List<String> identifiers = super.getAttributeIdentifiers();
		addAttributeIdentifier(identifiers, "internalId", internalId);
		addAttributeIdentifier(identifiers, "masterId", masterId);
		addAttributeIdentifier(identifiers, "dataSource", dataSource);
		addAttributeIdentifier(identifiers, "dataSourceAppId", dataSourceAppId);
		addAttributeIdentifier(identifiers, "companyName", companyName);
		addAttributeIdentifier(identifiers, "legalName", legalName);
		addAttributeIdentifier(identifiers, "bvdNumber", bvdNumber);
		addAttributeIdentifier(identifiers, "dunsNumber", dunsNumber);
		addAttributeIdentifier(identifiers, "equifaxNumber", equifaxNumber);
		addAttributeIdentifier(identifiers, "erpNumber", erpNumber);
		addAttributeIdentifier(identifiers, "extId1", extId1);
		addAttributeIdentifier(identifiers, "extId2", extId2);
		addAttributeIdentifier(identifiers, "extId3", extId3);
		addAttributeIdentifier(identifiers, "extId4", extId4);
		addAttributeIdentifier(identifiers, "extId5", extId5);
		addAttributeIdentifier(identifiers, "federalTaxId", federalTaxId);
		addAttributeIdentifier(identifiers, "sapId", sapId);
		addAttributeIdentifier(identifiers, "vatNumber", vatNumber);
		return identifiers;
	}

	/**
	 * Identifies the supplier by the unique attributes its data source defines for suppliers (or
	 * those of the supplier definition when the data source defines none), besides the internal id,
	 * master id and data source application id.
	 */
	public void useDataSourceUniqueAttributes() throws RMException {
		// The internal id, master id and data source application id always head the list, whatever
		// the data source defines. The contains checks below keep later duplicates of them out.
		List<Attribute> attributes = new ArrayList<Attribute>();
		attributes.add(Supplier.ID);
		attributes.add(Supplier.VSM_ID);
		attributes.add(Supplier.DATA_SOURCE_APP_ID);
		// Without a data source key there is nothing to ask, and names stays null. Otherwise the
		// key is resolved to its DataSource, which returns its unique attribute names for
		// suppliers as one comma-separated string.
		String names = getDataSource() == null ? null : ((DataSource) getDataSource().resolve(false)).getUniqueAttributes(Supplier.DEFINITION);
		// If no names come back, the definition's own unique attributes are used. These are the
		// same ones getSupplierUniqueAttributes adds by default, so the result then matches the
		// default list.
		if (StringUtil.isEmptyString(names)) {
			for (Attribute attribute : Supplier.DEFINITION.getUniqueAttributes()) {
				if (!attributes.contains(attribute)) {
					attributes.add(attribute);
				}
			}
		} else {
			// Example: names "dunsNumber, vatNumber" splits into "dunsNumber" and " vatNumber".
			// After trimming, the definition's attributes for those two names are added after the
			// three id attributes, unless one of them is already present.
			for (String name : names.split(",")) {
				Attribute attribute = Supplier.DEFINITION.getAttribute(name.trim());
				if (!attributes.contains(attribute)) {
					attributes.add(attribute);
				}
			}
		}
		// Replaces any list set before, including a default list that getSupplierUniqueAttributes
		// already built, so later reads return this list.
		supplierUniqueAttributes = attributes;
	}

	/**
	 * The attributes identifying the supplier; by default the internal id, master id, data source
	 * application id and the unique attributes of the supplier definition.
	 */
	public List<Attribute> getSupplierUniqueAttributes() {
		// Built only on the first call and then kept. Callers get the field itself, so changes
		// they make to the list stay on this key.
		if (supplierUniqueAttributes == null) {
			supplierUniqueAttributes = new ArrayList<Attribute>();
			supplierUniqueAttributes.add(Supplier.ID);
			supplierUniqueAttributes.add(Supplier.VSM_ID);
			supplierUniqueAttributes.add(Supplier.DATA_SOURCE_APP_ID);
			for (Attribute attribute : Supplier.DEFINITION.getUniqueAttributes()) {
				if (!supplierUniqueAttributes.contains(attribute)) {
					supplierUniqueAttributes.add(attribute);
				}
			}
		}
		return supplierUniqueAttributes;
	}
}
