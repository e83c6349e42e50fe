/*
 * Stand-in for the contract DTO of the contract server's sync DTOs (com.melnenix.contract.sync),
 * which no registry serves: a contract as the contract server sends it to its sync clients.
 */
package com.melnenix.contract.sync.common;

import java.io.Serializable;
import java.util.Calendar;

/**
 * A contract. createdBy is the login of the user who created it.
 */
public class ContractDTO implements Serializable {
	private static final long serialVersionUID = 1L;

	private String uuId;
	private Long contractNumber;
	private String name;
	private String title;
	private String type;
	private String status;
	private String notes;
	private Double contractTotal;
	private String createdBy;
	private Calendar effectiveStartDate;
	private Calendar effectiveEndDate;
	private Calendar terminationDate;
	private Calendar lastModificationDate;

	public String getUuId() {
		return uuId;
	}

	public Long getContractNumber() {
		return contractNumber;
	}

	public String getName() {
		return name;
	}

	public String getTitle() {
		return title;
	}

	public String getType() {
		return type;
	}

	public String getStatus() {
		return status;
	}

	public String getNotes() {
		return notes;
	}

	public Double getContractTotal() {
		return contractTotal;
	}

	public String getCreatedBy() {
		return createdBy;
	}

	public Calendar getEffectiveStartDate() {
		return effectiveStartDate;
	}

	public Calendar getEffectiveEndDate() {
		return effectiveEndDate;
	}

	public Calendar getTerminationDate() {
		return terminationDate;
	}

	public Calendar getLastModificationDate() {
		return lastModificationDate;
	}
}
