package com.ibm.melnenix.ssm.indexserver;

import com.jalvolio.exception.RMException;

import java.util.ArrayList;
import java.util.List;

/**
 * Writes the supplier common name mappings ("company=company, companies, corp;...", the value of
 * the common name property) into the synonyms file of the Solr core's configuration directory:
 * each mapping becomes the Solr rule "company, companies, corp => company", in lower case. The
 * server uses them once its configuration is reloaded.
 */
public class SolrSearchSynonymUpdator {

	public static final String SYNONYMS_FILE = "synonyms.txt";

	public SolrSearchSynonymUpdator(String mappings) throws RMException {
		List<String> lines = new ArrayList<String>();
		if (mappings != null) {
			// For example, "Company=Company, Corp;bad" gives the single line "company, corp =>
			// company".
			for (String mapping : mappings.toLowerCase().split(";")) {
				String[] parts = mapping.trim().split("=");
				// "a=b=c" and "a=" do not split into exactly two parts, so they are skipped. An
				// empty target is skipped too.
				if (parts.length != 2 || parts[0].trim().length() == 0) {
					continue;
				}
				StringBuilder names = new StringBuilder();
				for (String name : parts[1].split(",")) {
					name = name.trim();
					if (name.length() > 0) {
						if (names.length() > 0) {
							names.append(", ");
						}
						names.append(name);
					}
				}
				// A mapping whose names are all empty writes no line.
				if (names.length() > 0) {
					lines.add(names + " => " + parts[0].trim());
				}
			}
		}
		// This uses the stop words writer, so the same rules apply when there is no directory.
		SolrSearchStopWordsUpdator.writeConfigurationFile(SYNONYMS_FILE, lines);
	}
}
