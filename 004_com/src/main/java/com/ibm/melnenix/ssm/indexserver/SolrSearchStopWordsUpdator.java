package com.ibm.melnenix.ssm.indexserver;

import com.jalvolio.app.gateway.GatewayProperties;
import com.jalvolio.exception.RMException;
import com.jalvolio.log.Logger;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.apache.commons.io.FileUtils;

/**
 * Writes the search stop words (the comma-separated value of the stop words property) into the
 * stop words file of the Solr core's configuration directory, one lower-case word a line. The
 * server uses them once its configuration is reloaded.
 */
public class SolrSearchStopWordsUpdator {
	private static final Logger s_log = Logger.getLogger(SolrSearchStopWordsUpdator.class.getName());

	public static final String STOP_WORDS_FILE = "stopwords.txt";

	/**
	 * The constructor writes the file at once. A null or empty value writes an empty file.
	 */
	public SolrSearchStopWordsUpdator(String stopWords) throws RMException {
		List<String> lines = new ArrayList<String>();
		if (stopWords != null) {
			for (String word : stopWords.split(",")) {
				// Words are trimmed and lower-cased, and empty entries are dropped. For example, "
				// The,AND,,a" gives the lines "the", "and" and "a".
				word = word.trim().toLowerCase();
				if (word.length() > 0) {
					lines.add(word);
				}
			}
		}
		writeConfigurationFile(STOP_WORDS_FILE, lines);
	}

	/**
	 * Replaces a file of the Solr configuration directory (GatewayProperties.getSolrConfDirectory)
	 * with the given lines. Without a configuration directory (no index server home set) nothing
	 * is written.
	 */
	static void writeConfigurationFile(String fileName, List<String> lines) throws RMException {
		File confDirectory = GatewayProperties.getSolrConfDirectory();
		// Without a home or directory, there is only a warning; the caller gets no exception.
		if (GatewayProperties.INDEX_SERVER_HOME == null || !confDirectory.isDirectory()) {
			s_log.warn("No search index configuration directory (ssm.indexserver.home); " + fileName + " is not written");
			return;
		}
		StringBuilder text = new StringBuilder();
		for (String line : lines) {
			text.append(line).append("\n");
		}
		try {
			// The whole file is replaced, in UTF-8, with each line ending in "\n".
			FileUtils.writeStringToFile(new File(confDirectory, fileName), text.toString(), "UTF-8");
		} catch (IOException e) {
			throw new RMException(e);
		}
	}
}
