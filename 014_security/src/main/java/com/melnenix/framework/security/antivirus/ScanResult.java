package com.melnenix.framework.security.antivirus;

import java.util.List;

/**
 * Outcome of one scan: clean, infected (with the viruses found, when the engine names them) or
 * error (with an error key).
 */
public class ScanResult {

	public enum ScanResultStatus {
		CLEAN, INFECTED, ERROR
	}

	private final ScanResultStatus status;

	/**
	 * Null unless set.
	 */
	private List<VirusInfo> virusInfoList;

	private String errorCode;

	public ScanResult(ScanResultStatus status) {
		this.status = status;
	}

	public boolean isInfected() {
		return status == ScanResultStatus.INFECTED;
	}

	/**
	 * A CLEAN result is neither infected nor error.
	 */
	public boolean isError() {
		return status == ScanResultStatus.ERROR;
	}

	public void setVirusInfoList(List<VirusInfo> virusInfoList) {
		this.virusInfoList = virusInfoList;
	}

	public void setErrorCode(String errorCode) {
		this.errorCode = errorCode;
	}

	/**
	 * @return the names of the viruses found, separated by ", "; empty when the engine named none
	 */
	public String getSimpleVirusNameString() {
		StringBuilder names = new StringBuilder();
		// A null list gives the empty string.
		if (virusInfoList != null) {
			for (VirusInfo virus : virusInfoList) {
				// Separator only between names: "A" and "B" give "A, B"; a null name is appended
				// as "null".
				if (names.length() > 0)
					names.append(", ");
				names.append(virus.getVirusName());
			}
		}
		return names.toString();
	}
}
