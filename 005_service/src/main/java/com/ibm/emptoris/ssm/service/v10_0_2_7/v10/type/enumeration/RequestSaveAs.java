package com.ibm.emptoris.ssm.service.v10_0_2_7.v10.type.enumeration;

import com.jalvolio.util.StringUtil;

import javax.xml.bind.annotation.XmlEnum;
import javax.xml.bind.annotation.XmlType;

/**
 * How a request is saved: as a draft or submitted.
 */
@XmlType(name = "RequestSaveAs")
@XmlEnum
public enum RequestSaveAs {

	DRAFT,
	SUBMIT;

	/**
	 * The value of the request's "submitted" attribute for a save-as name given in any case: "Yes" for
	 * SUBMIT, "No" for DRAFT; no name saves as draft.
	 *
	 * @throws IllegalArgumentException for an unknown name
	 */
	public static String convertToBusinessObjectValue(String saveAs) {
		if (StringUtil.isEmptyString(saveAs)) {
			return "No";
		}
		// The trim and upper-casing let " submit " and "Submit" both match SUBMIT. valueOf throws
		// IllegalArgumentException for any other name, including "YES".
		return valueOf(saveAs.trim().toUpperCase()) == SUBMIT ? "Yes" : "No";
	}
}
