/*
 * Base for word-list classes: loads a properties resource into a caller's map and collects a map's
 * values into a set.
 */
package com.jalvolio.search.semantics;

import java.io.InputStream;
import java.util.HashSet;
import java.util.Map;
import java.util.Properties;
import java.util.Set;

public class GenericSemantics {
	
	protected static void loadProperties(String file, Map wordMap) {
		InputStream pStream = null;
		try {
			// A relative name resolves against this class's package. For a missing resource, load
			// throws and the catch returns, leaving the map unchanged.
			pStream = GenericSemantics.class.getResourceAsStream(file);
			Properties p = new Properties();
			p.load(pStream);
			
			wordMap.putAll(p);
		} catch (Throwable e) {
			return;
		} finally {
			if(null != pStream) {
			try {
					pStream.close();
				} catch (Exception e) {
					//not dealing with IO exceptions since files are in classpath
				}
			}
		}
	}
	public static Set<String> getSetFromMap(Map<String, String> wordMap) {
		Set<String> wordSet = new HashSet<String>();
		Set<Map.Entry<String, String>> words = wordMap.entrySet();
		for(Map.Entry<String, String> me :  words) {
			// Only values are kept, so equal values under different keys collapse into one entry.
			wordSet.add(me.getValue());
		}		
				
		return wordSet;
		
	}
}
