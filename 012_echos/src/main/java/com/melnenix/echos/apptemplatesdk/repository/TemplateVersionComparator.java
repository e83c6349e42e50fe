/*
 * Orders templates of the four supported kinds by their "<version>_<build>" template version
 * string, newest first, so a list sorted with it has the highest version at index 0. In the
 * version part, letters and hyphens are stripped, the rest is split on dots, and the pieces are
 * compared numerically one by one. When those match, the longer version wins, then the higher
 * build number. A string without exactly one underscore counts as "0_0", and a non-numeric
 * component counts as Integer.MIN_VALUE.
 */
package com.melnenix.echos.apptemplatesdk.repository;

import com.melnenix.echos.apptemplatesdk.api.template.data.appliance.ApplianceTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ApplicationTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.ExtensionTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.application.LicenseTemplate;
import com.melnenix.echos.apptemplatesdk.api.template.data.common.BaseTemplate;

import java.util.Comparator;

import org.apache.log4j.Logger;

public class TemplateVersionComparator implements Comparator<BaseTemplate>{
	
	private static final Logger logger = Logger.getLogger(TemplateVersionComparator.class);
	
	/**
	 * Non-numeric components sort lowest; version is the whole version string, used only in the
	 * warning.
	 */
	private int toInt(String val, String version) {
		try {
			return Integer.parseInt(val);
		} catch (NumberFormatException e) {
			// Unexpected version string value. Map to low value.
			logger.warn("Unsupported template version: [" + version + "].  Assigning low sort value.");
			// Any parseable component is at least Integer.MIN_VALUE, so a malformed component
			// never sorts above a numeric one.
			return Integer.MIN_VALUE;
		}
	}

	@Override
	public int compare(BaseTemplate t1, BaseTemplate t2) {
		
		String t1TemplateVersion = null;
		String t2TemplateVersion = null;
		
		// Extract version numbers
		if (t1 instanceof ApplicationTemplate) {
			t1TemplateVersion = ((ApplicationTemplate)t1).getTemplateVersion();
			
		} else if (t1 instanceof ApplianceTemplate) {
			t1TemplateVersion = ((ApplianceTemplate)t1).getTemplateVersion();
			
		} else if (t1 instanceof LicenseTemplate) {
			t1TemplateVersion = ((LicenseTemplate)t1).getTemplateVersion();
			
		} else if (t1 instanceof ExtensionTemplate) {
			t1TemplateVersion = ((ExtensionTemplate)t1).getTemplateVersion();
			
		} else {
			// Any other type is rejected; a null argument also reaches this branch and throws
			// NullPointerException from getClass.
			throw new RuntimeException("Unsupported template type [" + t1.getClass().getCanonicalName() + "]");
		}
		
		if (t2 instanceof ApplicationTemplate) {
			t2TemplateVersion = ((ApplicationTemplate)t2).getTemplateVersion();
			
		} else if (t2 instanceof ApplianceTemplate) {
			t2TemplateVersion = ((ApplianceTemplate)t2).getTemplateVersion();
			
		} else if (t2 instanceof LicenseTemplate) {
			t2TemplateVersion = ((LicenseTemplate)t2).getTemplateVersion();
			
		} else if (t2 instanceof ExtensionTemplate) {
			t2TemplateVersion = ((ExtensionTemplate)t2).getTemplateVersion();
			
		} else {
			throw new RuntimeException("Unsupported template type [" + t2.getClass().getCanonicalName() + "]");
		}
	
		// For example, "R2.1_15" splits into "R2.1" and "15"; a string with no underscore, or with
		// more than one, gives a length other than 2 and is treated as "0_0".
		String[] t1Version_build = t1TemplateVersion.split("_");
		String[] t2Version_build = t2TemplateVersion.split("_");
		
		if (t1Version_build.length != 2) {
			// Invalid version & build number
			t1Version_build = new String[] { "0", "0" };
		}
		
		if (t2Version_build.length != 2) {
			// Invalid version & build number
			t2Version_build = new String[] { "0", "0" };
		}
		
		String t1Version = t1Version_build[0].toLowerCase()
						.replaceAll("[a-z\\-]*", ""); // Remove letters like: R1, R2 to decipher real number available "1", "2"
		String t2Version = t2Version_build[0].toLowerCase()
						.replaceAll("[a-z\\-]*", ""); // Remove letters like: R1, R2 to decipher real number available "1", "2"
		
		// For example, "r2.1" is cleaned to "2.1" and split into "2" and "1"; a version part that
		// was only letters becomes an empty string, which splits into a single empty component
		// that toInt maps to Integer.MIN_VALUE.
		String[] t1VersionComponents = t1Version.split("\\.");
		String[] t2VersionComponents = t2Version.split("\\.");
	
		// Loop through and compare the version numbers; higher versions sort first
		for (int i=0; (i < t2VersionComponents.length) || (i < t1VersionComponents.length); i++) {
			
			// The result is negated so that higher versions sort first: for 2.1 against 1.9,
			// Integer.compare(2, 1) gives 1 and the method returns -1, placing t1 first.
			if ((i < t2VersionComponents.length) && (i < t1VersionComponents.length)) {
				int t1C = toInt(t1VersionComponents[i], t1TemplateVersion);
				int t2C = toInt(t2VersionComponents[i], t2TemplateVersion);
				int diff = Integer.compare(t1C, t2C);
				
				if (diff != 0) {
					return - diff;
				}
				
			} else	if (i < t1VersionComponents.length) {
				//case 1.0.0 vs 1.0
				return -1;
				
			} else	if (i < t2VersionComponents.length) {
				//case 1.0 vs 1.0.0
				return 1;
			}
			
		} // end for
		
		// Reached only when every version component matches and both have the same count; for
		// "1.0_20" against "1.0_7", the compare gives 1 and -1 is returned, so build 20 sorts
		// first.
		int t1Bn = toInt(t1Version_build[1], t1TemplateVersion);
		int t2Bn = toInt(t2Version_build[1], t2TemplateVersion);
		int diff = Integer.compare(t1Bn, t2Bn);
		
		if (diff != 0) {
			return - diff;
		}
	
		// Equal strings after stripping compare as 0; for example, "R1.0_5" and "1.0_5" tie
		// because the letters are removed.
		return 0;
		
	}

}
