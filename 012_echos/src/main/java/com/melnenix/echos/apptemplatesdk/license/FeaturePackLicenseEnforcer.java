package com.melnenix.echos.apptemplatesdk.license;

import com.melnenix.echos.apptemplatesdk.api.template.data.common.Licenseable;
import com.melnenix.echos.license.fp.FpReader;

import java.io.File;
import java.io.FilenameFilter;
import java.io.IOException;
import java.util.Map;
import java.util.Properties;

/**
 * A license enforcer that uses the files read by {@link FpReader}
 * to lookup whether a feature is enabled or not based on license ID.
 *
 */
public class FeaturePackLicenseEnforcer extends BaseLicenseEnforcer {

	public static final String FEATURE_PACK_FILE_EXTENSION = ".fp";
	private Properties licenseFlags = new Properties();
	private File featurePackFileLocation = null;
	private boolean didInit = false;

	/**
	 * Set the location of the feature pack files; if it's a file then only that file will be read;
	 * if it's a directory then any files in the directory with the feature pack file extension will be read;
	 * this must be called before {@link #isLicensed(Licenseable)} can be used
	 */
	public synchronized void setFeaturePackFileLocation(File featurePackFileLocation) throws IOException {
		// Only the first call after construction takes effect; later calls return without
		// rereading files or changing the location.
		if(didInit) return;
		this.featurePackFileLocation = featurePackFileLocation;
		this.licenseFlags = new Properties();

		// Stays empty when the location does not exist, so init still completes with no flags and
		// every licensed component reports false.
		File[] featurePackFiles = new File[0];

		if(featurePackFileLocation.exists()) {
			if(featurePackFileLocation.isDirectory()) {
				// if the feature pack location is a directory, filter for files with the feature pack extension
				featurePackFiles = featurePackFileLocation.listFiles(new FilenameFilter() {
					public boolean accept(File dir, String name) {
						// The extension match ignores case, so both ".FP" and ".fp" files are
						// read.
						return name.toLowerCase().endsWith(FEATURE_PACK_FILE_EXTENSION);
					}
				});
			} else {
				// if the feature pack file location is just a file, read it
				featurePackFiles = new File[]{featurePackFileLocation};
			}
		}

		for(File f : featurePackFiles) {
			FpReader featurePackReader = new FpReader();
			Properties tmpFile = featurePackReader.readFpFile(f);

			// check the temporary list of license flags from the feature pack file
			// just read and enter any flags that are not already true in my license flags
			// this ensures that flags that are true are not overwritten by false values
			for(Map.Entry<Object,Object> entry : tmpFile.entrySet()) {
				String key = (String)entry.getKey();
				String value = (String)entry.getValue();
				// A flag already true is never overwritten, so across several files true wins. For
				// example, if a.fp has X=true and b.fp has X=false, X stays true whatever the read
				// order.
				if(!Boolean.valueOf(licenseFlags.getProperty(key, "false"))) this.licenseFlags.put(key, value);
			}
		}

		// Set last, so an IOException from reading a file leaves the enforcer uninitialised and
		// the location can be set again.
		this.didInit = true;
	}

	@Override
	public boolean isLicensed(Licenseable l) {
		if(!didInit) throw new IllegalStateException("Must set the location for reading feature pack files before calling isLicensed()");
		// A component with no license ID is always treated as licensed; an ID absent from every
		// file counts as unlicensed.
		String licId = l.getComponentLicenseId();
		if(licId != null) {
			return Boolean.valueOf(licenseFlags.getProperty(licId, "false"));
		}

		return true;
	}

}
