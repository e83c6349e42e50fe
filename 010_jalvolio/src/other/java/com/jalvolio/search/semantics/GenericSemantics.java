/*
 * Shared helpers for word-list semantics: loadProperties fills a map from a properties resource
 * and getSetFromMap collects that map's values into a set.
 */
package com.jalvolio.search.semantics;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class GenericSemantics {

    protected static void loadProperties(String propertiesFileName, Map wordMap) {

        InputStream wordEntriesStream = null;

        try {
            // The name is resolved relative to this class's package unless it starts with a slash.
            // A missing resource yields a null stream, which Properties.load rejects; the catch
            // swallows that and any other failure, so the map is left unchanged.
            wordEntriesStream = GenericSemantics.class.getResourceAsStream(propertiesFileName);

            Properties wordEntriesProperties = new Properties();
            wordEntriesProperties.load(wordEntriesStream);
            wordMap.putAll(wordEntriesProperties);
        } catch (Throwable ignore) {
        } finally {
            if (wordEntriesStream != null) {
                try {
                    wordEntriesStream.close();
                } catch (Exception ignore) {
                }
            }
        }
    }

    public static Set<String> getSetFromMap(Map<String, String> wordMap) {
        Set<String> wordSet = new HashSet<String>();
        Set<Map.Entry<String, String>> words = wordMap.entrySet();
        for (Map.Entry<String, String> me: words) {
            wordSet.add(me.getValue());
        }
        return wordSet;
    }
}
