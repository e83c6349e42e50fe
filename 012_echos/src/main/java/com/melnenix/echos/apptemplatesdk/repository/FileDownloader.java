package com.melnenix.echos.apptemplatesdk.repository;

import java.io.File;
import java.io.IOException;
import java.net.URL;

import org.apache.commons.io.FileUtils;

/**
 * Fetches a package from a URL into a local file.
 */
public class FileDownloader {

	/**
	 * Parent directories of the target are created, and an existing file is overwritten. Any I/O
	 * failure is rethrown unchecked, naming both the URL and the target.
	 */
	public void downloadFile(URL source, File target) {
		try {
			FileUtils.copyURLToFile(source, target);
		} catch (IOException e) {
			throw new RuntimeException("Failed to download " + source + " to " + target.getAbsolutePath(), e);
		}
	}
}
